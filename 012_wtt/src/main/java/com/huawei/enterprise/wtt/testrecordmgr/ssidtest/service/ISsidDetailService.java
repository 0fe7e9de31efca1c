package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;

/**
 * Ssid质量查询
 */
public interface ISsidDetailService extends Serializable {

    /**
     * 查询该条测试记录的ssid详细
     * 
     * @param testRecordId  :String testRecordId测试记录Id
     * @return :SsidRecordDto ssid测试详细模型
     * @throws BusinessException 业务异常
     */
    SsidRecordDto searchForSsidInfo(String testRecordId) throws BusinessException;

    /**
     * 查询该测试记录的后台进程是否存在
     * 
     * @param testRecordId  :String 测试记录Id
     * @return :String 测试进程状态
     * @throws BusinessException 업무예외
     */
    String getTestStat(String testRecordId) throws BusinessException;
}
