/*
 * Backs the roam-test detail page. Its setters take the test record id plus the project node,
 * object and strKbnId values before an action method runs. Each action method logs its start and
 * end and returns "success". init passes testRecordId and the recordList field to the service's
 * searchHistInfo, and whatever that call leaves in the list reaches the page through
 * getRecordList. deleteRslt passes testRecordId to the service's deleteRslt.
 */
package com.huawei.enterprise.wtt.testrecordmgr.roamtest.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RecordDropdownModel;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class RoamDetailAction extends PageAction
{
    private static final long serialVersionUID = -2059696681199098300L;

    private static UniKitLog log = new UniKitLog(RoamDetailAction.class);

    /**
     * 测试记录ID
     */
    private String testRecordId;

    /**
     * 项目节点名称
     */
    private String strProjNodeId;

    /**
     * 对象名称
     */
    private String strObjectId;

    /**
     * 规格
     */
    private String strKbnId;

    /**
     * Created empty once per action instance and never replaced here, so whatever searchHistInfo
     * puts into it during init is what getRecordList later returns.
     */
    private List<RecordDropdownModel> recordList =  new ArrayList<RecordDropdownModel>();
    /**
     * 测试结果service
     */
    @Resource
    private IRoamDetailService roamDetailService;
    
    /**
     * @param testRecordId the testRecordId to set
     */
    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }
    
    /**
     * @return the testRecordId
     */
    public String getTestRecordId()
    {
        return testRecordId;
    }

    /**
     * @return the strProjNodeId
     */
    public String getStrProjNodeId()
    {
        return strProjNodeId;
    }

    /**
     * @param strProjNodeId the strProjNodeId to set
     */
    public void setStrProjNodeId(String strProjNodeId)
    {
        this.strProjNodeId = strProjNodeId;
    }

    /**
     * @return the strObjectId
     */
    public String getStrObjectId()
    {
        return strObjectId;
    }

    /**
     * @param strObjectId the strObjectId to set
     */
    public void setStrObjectId(String strObjectId)
    {
        this.strObjectId = strObjectId;
    }
    

    /**
     * @return the strKbnId
     */
    public String getStrKbnId()
    {
        return strKbnId;
    }

    /**
     * @param strKbnId the strKbnId to set
     */
    public void setStrKbnId(String strKbnId)
    {
        this.strKbnId = strKbnId;
    }

    /**
     * 测试结果画面初始化
     */
    public String init()
    {
        log.info("RoamDetailAction init Start");

        // testRecordId must be set before this call. It is passed on unchecked, so a null id
        // reaches the service as null. The list argument is the only way results come back, since
        // searchHistInfo returns void.
        roamDetailService.searchHistInfo(recordList,testRecordId);

        log.info("RoamDetailAction init End");
        return "success";
    }
    
    /**
     * 获取测试数据和结果数据
     * @return success
     * @throws BusinessException 
     */
    public String getProcRslt() throws BusinessException
    {
        log.info("RoamDetailAction getProcRslt Start");

        log.info("RoamDetailAction getProcRslt End");
        return "success";
    }
    
    /**
     * 删除测试结果数据
     * @return success
     */
    public String deleteRslt()
    {
        log.info("RoamDetailAction deleteRslt Start");

        // Same id rule as in init: the call uses whatever testRecordId holds, null included.
        // roamDetailService is filled by @Resource injection, and if it was never injected this
        // line throws NullPointerException.
        roamDetailService.deleteRslt(testRecordId);

        log.info("RoamDetailAction deleteRslt End");
        return "success";
    }

    public List<RecordDropdownModel> getRecordList()
    {
        return recordList;
    }
}
