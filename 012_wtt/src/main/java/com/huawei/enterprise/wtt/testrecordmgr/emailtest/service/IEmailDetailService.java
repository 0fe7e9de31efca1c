package com.huawei.enterprise.wtt.testrecordmgr.emailtest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;

import java.io.Serializable;

/**
 * 类    名：IEmailDetailService
 * 功能描述: 邮件收发详细数据展示
 */
public interface IEmailDetailService extends Serializable {
    
    /**
     * 【一句话功能简述】详细数据展示
     * @param testRecordId 测试记录ID
     * @return 返回详细数据
     */
    DataGridRecordDto searchForEmailInfo(String testRecordId);
    
    /**
     * 取测试状态
     * @param recId 测试记录ID
     * @return 测试状态
     * @throws BusinessException 业务异常
     */
    public String getTestStat(String recId) throws BusinessException; 
}
