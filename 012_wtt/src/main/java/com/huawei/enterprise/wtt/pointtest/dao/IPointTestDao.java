package com.huawei.enterprise.wtt.pointtest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Data access for point tests. Each method maps one-to-one onto a named SQL statement in the
 * implementation, except deleteHistoryRecord, which issues several deletes for one record id.
 */
public interface IPointTestDao extends IBaseDao, Serializable {

    /**
     * [manually insert one piece of Test Record] <dt>Function : insertTestRecord</dt>
     * 
     * @param testRecordEntity
     *            TestRecordEntity
     */
    void insertTestRecord(TestRecordEntity testRecordEntity);

    /**
     * [Get Point Object info by id] <dt>Function : queryPointObjectInfo</dt>
     * 
     * @param strPointObjId
     *            String
     * @return testObjectEntity TestObjectEntity
     */
    TestObjectEntity queryPointObjectInfo(String strPointObjId);

    /**
     * [Get Point Object Record list] <dt>Function : queryTestRecord</dt>
     * 
     * @param strPointObjId
     *            String
     * @return List<TestRecordEntity>
     */
    List<TestRecordEntity> queryTestRecord(String strPointObjId);

    /**
     * [Get Point Object template] <dt>Function : queryPointObjTpl</dt>
     * 
     * @param type
     *            String
     * @return List<TemplateEntity>
     */
    List<TemplateEntity> queryPointObjTpl(String type);

    /**
     * [Get Point Object tpl] <dt>Function : queryPointTplByPointObjId</dt>
     * 
     * @param strPointObjId
     *            String
     * @return TemplateEntity
     */
    TemplateEntity queryPointTplByPointObjId(String strPointObjId);
    
    /**
     * [update tpl for Point Object] <dt>Function : updatePointTplByPointObjId</dt>
     * 
     * @param testObjectEntity
     *            TestObjectEntity
     */
    void updatePointTplByPointObjId(TestObjectEntity testObjectEntity);
    
    /**
     * [Delete history Record by record id] <dt>Function : deleteHistoryRecord</dt>
     * 
     * @param strRecordId
     *            String
     */
    void deleteHistoryRecord(String strRecordId);

    /**
     * [Get Test Result by Point Object ID] 
     * <dt>Function : queryTestResult</dt>
     * 
     * @param strPointObjId
     *            String
     * @return TestRecordEntity
     */
    TestRecordEntity queryTestResult(String strPointObjId);

    /**
     * [Get Test Record ID by Object ID] 
     * <dt>Function : queryPointObjRecordID</dt>
     * 
     * @param strPointObjId
     *            String
     * @return String
     */
    String queryPointObjRecordID(String strPointObjId);
    
    /**
     * [Get Test Record by Object ID and testing status] 
     * <dt>Function : queryPointObjTestingRecordID</dt>
     * 
     * @param strPointObjId
     *            String
     * @return List<TestRecordEntity>
     */
    List<TestRecordEntity> queryPointObjTestingRecordID(String strPointObjId);

    /**
     * [Get Point Object test item list by tpl id] 
     * <dt>Function : queryPointTestItemList</dt>
     * 
     * @param strTplId
     *            String
     * @return List<TestitemParameterEntity> 
     *            List<TestitemParameterEntity>
     */
    List<TestitemParameterEntity> queryPointTestItemList(String strTplId);

    /**
     * [save testing result info] 
     * <dt>Function : insertRowdataBasic</dt>
     * 
     * @param rawdataBasicList
     *            List<TestRawdataBasicEntity>
     */
    void insertRowdataBasic(List<TestRawdataBasicEntity> rawdataBasicList);

    /**
     * [get the RSSI & SNR status] 
     * <dt>Function : queryRssiSNR</dt>
     * 
     * @param strRecordID
     *            String
     * @return List<TestResultEntity>
     */
    List<TestResultEntity> queryRssiSNR(String strRecordID);

    /**
     * [select ssid list use tpl id] 
     * <dt>Function : getSsidInfo</dt>
     * 
     * @param strTplId
     *            String
     * @return List<String>
     */
    List<String> getSsidInfo(String strTplId);
        
    /**
     * [get Project info with PrintNode] 
     * <dt>Function : queryProjectInfo</dt>
     * 
     * @param strPrintNodeId
     *            String
     * @return ProjectEntity
     */
    ProjectEntity queryProjectInfo(String strPrintNodeId);

    /**
     * [select template info]
     * <dt>Function : queryDefTpl</dt>
     * @param iType
     *            int
     * @return TemplateEntity
     */
    TemplateEntity queryDefTpl(int iType);

    /**
     * [update Tpl Id in Project]
     * <dt>Function : updateProjectRoamTplId</dt>
     * @param projectEntity
     *            ProjectEntity
     */
    void updateProjectRoamTplId(ProjectEntity projectEntity);

    /**
     * [get tpl info]
     * <dt>Function : queryProjectInfoByRoamTplId</dt>
     * @param projectEntity
     *            ProjectEntity
     * @return TemplateEntity
     */
    TemplateEntity queryProjectInfoByRoamTplId(ProjectEntity projectEntity);
}
