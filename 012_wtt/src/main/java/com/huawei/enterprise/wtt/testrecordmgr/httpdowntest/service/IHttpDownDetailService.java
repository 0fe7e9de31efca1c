package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;

import java.io.Serializable;
import java.util.List;

/**
 * httpDown测试详细结果提供service interface
 * 
 */
public interface IHttpDownDetailService extends Serializable {

    /**
     * 取得http下载所需数据
     * 
     * @param recordId 测试记录Id
     * @return DTO
     * @throws BusinessException 异常
     */
    DataGridRecordDto searchForHttpDownInfo(String recordId)
    	throws BusinessException;
    
    /**
     * 取得http多线程下载所需数据
     * 
     * @param recordId 测试记录Id
     * @return DTO
     */
    List<HttpDownThreadDetailDto> searchForThreadHttpDownInfo(
        String recordId);

    /**
     * 清空Web Server 中的cache 数据
     */
    void clearAll();
    
    /**
     * 获取测试状态
     * @param testRecordId testRecordId
     * @return status
     * @throws BusinessException 异常
     */
    String getTestStat(String testRecordId) throws BusinessException;
}
