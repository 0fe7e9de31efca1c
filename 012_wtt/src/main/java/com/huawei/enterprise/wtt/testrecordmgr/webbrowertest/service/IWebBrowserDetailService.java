/*
 * Declares the web-browser detail service: a data grid of results for a test record, and a status
 * lookup in which "1" means the test is running.
 */
package com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;

import java.io.Serializable;

public interface IWebBrowserDetailService extends Serializable {
    
    DataGridRecordDto searchForWebBrowserInfo(String testRecordId);
    
    /**
     * 查询历史纪录和实时数据关联测试实例的测试状态
     * 1---执行中
     * @param testRecordId
     * @throws BusinessException
     */
    String getTestStat(String testRecordId) throws BusinessException;
    
}
