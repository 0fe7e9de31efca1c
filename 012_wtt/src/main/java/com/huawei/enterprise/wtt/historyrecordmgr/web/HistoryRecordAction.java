/*
 * Web actions for the history record page. init and initTreeGrid only log and return the success
 * view. deleteData, chkDataExsit and updateData read request parameters and hand them to
 * historyRecordService. deleteData and chkDataExsit answer with AJAX_FORWORD, and updateData
 * relies on recordName having been set through its setter before it runs.
 */
package com.huawei.enterprise.wtt.historyrecordmgr.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.historyrecordmgr.service.IHistoryRecordService;

import javax.annotation.Resource;

public class HistoryRecordAction extends PageAction {
    /**
     * 序列化UID
     */
    private static final long serialVersionUID = 1384937712986273444L;

    /**
     * log
     */
    private static UniKitLog log = new UniKitLog(HistoryRecordAction.class);

    /**
     * historyRecordService
     */
    @Resource
    private IHistoryRecordService historyRecordService;

    /**
     * recordName
     */
    private String recordName;
    
    
    /**
     * 功能说明 : 获取 recordName
     * 
     * @return recordName recordName
     */
    public String getRecordName() {
        return recordName;
    }

    /**
     * 功能说明 : 设置 recordName
     * 
     * @param recordName recordName
     */
    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    /**
     * 功能说明 : 初始画面初始化历史记录
     * 
     * @return String
     * @throws BusinessException BusinessException
     */
    public String init() throws BusinessException {
        log.info("HistoryRecord_initAction Start");

        log.info("HistoryRecord_initAction End");
        return "success";
    }

    /**
     * 功能说明 : tree初始化
     * 
     * @return String
     * @throws BusinessException BusinessException
     */
    public String initTreeGrid() throws BusinessException {
        log.info("HistoryRecord_initTreeGridAction Start");
        return "success";
    }

    /**
     * 功能说明 : 删除记录
     * 
     * @return String
     * @throws BusinessException BusinessException
     */
    public String deleteData() throws BusinessException {
        log.info("HistoryRecord_deleteData Start");
        // The url parameter carries the packed recordId:parentId list that deleteHistoryRecord
        // splits on semicolons and colons.
        String url = (String) getRequestParam("url");
        historyRecordService.deleteHistoryRecord(url);
        // This call only logs and returns success; its result is ignored and the response stays
        // AJAX_FORWORD.
        initTreeGrid();
        log.info("HistoryRecord_deleteData End");
        return AJAX_FORWORD;
    }

    /**
     * 功能说明 : 校验测试数据存在性
     * 
     * @return String
     * @throws BusinessException BusinessException
     */
    public String chkDataExsit() throws BusinessException {
        log.info("HistoryRecord_chkDataExsit Start");
        String recordId = (String) getRequestParam("recordId");
        TestRecordEntity recordEntity = historyRecordService.getRecordData(recordId);
        // A null record means the id no longer exists, so the request fails with a
        // BusinessException carrying the message key wtt.testmgr.pointTest.message.refreash
        // instead of returning normally.
        if (null == recordEntity) {
            throw new BusinessException("wtt.testmgr.pointTest.message.refreash", null);
        }
        log.info("HistoryRecord_chkDataExsit End");
        return AJAX_FORWORD;
    }

    /**
     * 功能说明 : 修改记录名称
     * 
     * @return String
     * @throws BusinessException BusinessException
     */
    public String updateData() throws BusinessException {
        log.info("HistoryRecord_updateData Start");
        String id = (String) getRequestParam("id");
        // The name comes from the recordName field rather than a request parameter, so it is null
        // unless set before this call; the same id renames both record and group rows.
        historyRecordService.updateHistoryRecordName(id, recordName);
        log.info("HistoryRecord_updateData End");
        return "success";
    }
}
