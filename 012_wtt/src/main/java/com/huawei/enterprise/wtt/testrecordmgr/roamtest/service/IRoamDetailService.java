/*
 * Declares the roam-test detail operations in two styles. The void search methods return nothing,
 * so they can only deliver results through the DTO or list passed in. The searchFor methods return
 * their result instead. Because the interface extends Serializable, every implementation must be
 * serializable as well.
 */
package com.huawei.enterprise.wtt.testrecordmgr.roamtest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RecordDropdownModel;

import java.io.Serializable;
import java.util.List;

public interface IRoamDetailService extends Serializable
{

    public abstract void searchProjInfo(RoamRecordDto roamRecordDto, String recordId) throws BusinessException;
    
    public abstract void searchHistInfo(List<RecordDropdownModel> recordList, String recordId);
    
    public abstract List<RecordDropdownModel> searchForHistInfo(String recordId);

    
    public abstract void searchRoamDetail(RoamRecordDto roamRecordDto, String recordId) throws BusinessException;
    
    public abstract RoamRecordDto searchForRoamInfo(String recordId) throws BusinessException;
    
    /**
     * 测试结果删除
     * @param recordId 测试记录ID
     */
    public abstract void deleteRslt(String recordId);
}
