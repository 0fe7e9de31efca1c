/*
 * Service contract for the ping detail page: a data grid of ping results for a record, and that
 * record's test status.
 */
package com.huawei.enterprise.wtt.testrecordmgr.pingtest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;

import java.io.Serializable;

public interface IPingDetailService extends Serializable
{
    public DataGridRecordDto searchForPingInfo(String testRecordId);

    /**
     * PingDetailAction treats a returned "1" as "still testing".
     */
    public String getTestStat(String testRecordId) throws BusinessException;
    
 
}
