/*
 * Maps each IPointTestDao method onto exactly one named statement run through the insert, update,
 * delete, batchInsert, queryForObject or queryForList calls inherited from BaseDaoImpl. The only
 * exception is deleteHistoryRecord, which issues four deletes for the same record id. The class
 * keeps no state of its own beyond constant statement names, so the methods can be called in any
 * order. Single-row lookups cast the returned object to the declared type. List lookups return
 * whatever the inherited queryForList yields.
 */
package com.huawei.enterprise.wtt.pointtest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.pointtest.dao.IPointTestDao;

import java.util.List;

public class PointTestDaoImpl extends BaseDaoImpl implements IPointTestDao {
    private static final long serialVersionUID = -7271168968844173856L;
    /**
     * Each constant is a statement name of the form "Entity.statement". Several methods further
     * down pass their statement names as string literals instead, so a search for a statement has
     * to cover both forms.
     */
    private static final String SQL_POINT_TEST_INSERT_INFO = "TestRecordEntity.insertInfo";
    private static final String SQL_POINT_OBJECT_SELECT_INFO = "TestObjectEntity.selectTestObjectInfo";
    private static final String SQL_POINT_OBJECT_RECORD_SELECT_INFO = 
            "TestRecordEntity.selectPointRecordByPointObjectId";
    private static final String SQL_POINT_OBJECT_RESULT_SELECT_INFO = 
            "TestRecordEntity.selectPointResultByPointObjectId";
    private static final String SQL_POINT_OBJECT_RECORD_ID = 
            "TestRecordEntity.selectPointResultRecordID";
    
    private static final String SQL_POINT_OBJECT_TPL_SELECT_INFO =
            "TemplateEntity.selectPointObjTplInfo";
    private static final String SQL_POINT_OBJECT_TPL_SELECT_BY_ID =
            "PointTest.getPointTplByPointObjId";
    private static final String SQL_POINT_OBJECT_TPL_UPDATE_BY_ID =
            "TestObjectEntity.updateTplByPointObjId";
    private static final String SQL_POINT_OBJECT_RECORD_DELETE_BY_ID =
            "TestRecordEntity.deleteHistoryRecordById";
    private static final String SQL_RESULT_RECORD_DELETE_BY_ID =
            "TestResultEntity.deleteResultByRecordId";
    private static final String SQL_BASIC_RECORD_DELETE_BY_ID =
            "TestRawdataBasicEntity.deleteRawdataBasicByRecordId";
    private static final String SQL_DETAIL_RECORD_DELETE_BY_ID =
            "TestRawdataDetailEntity.deleteRawdataDetailByRecordId";
    private static final String SQL_QUERY_POINT_TESTITEMS_BY_ID =
            "TestitemParameterEntity.queryPointTestItemList";
    private static final String SQL_RAWDATABASIC_INSERT_INFO =
            "TestRawdataBasicEntity.insertInfo";


    @Override
    public void insertTestRecord(TestRecordEntity testRecordEntity) {
        insert(SQL_POINT_TEST_INSERT_INFO, testRecordEntity);
    }
    
    @Override
    public TestObjectEntity queryPointObjectInfo(String strPointObjId) {
        // The result is cast, so the statement must yield a TestObjectEntity, otherwise the cast
        // throws ClassCastException.
        return (TestObjectEntity) queryForObject(SQL_POINT_OBJECT_SELECT_INFO, strPointObjId);
    }
    
    @Override
    public List<TestRecordEntity> queryTestRecord(String strPointObjId) {
        return queryForList(SQL_POINT_OBJECT_RECORD_SELECT_INFO, strPointObjId);
    }
    
    @Override
    public List<TemplateEntity> queryPointObjTpl(String type) {
        // The type string is parsed before the query runs. For example, "2" becomes the int 2,
        // while a null or non-numeric value such as "a" throws NumberFormatException and no query
        // is made.
        return queryForList(SQL_POINT_OBJECT_TPL_SELECT_INFO, 
                Integer.parseInt(type));
    }
    
    @Override
    public TemplateEntity queryPointTplByPointObjId(String strPointObjId) {
        return (TemplateEntity) queryForObject(SQL_POINT_OBJECT_TPL_SELECT_BY_ID, 
                strPointObjId);
    }
    
    @Override
    public void updatePointTplByPointObjId(TestObjectEntity testObjectEntity) {
        update(SQL_POINT_OBJECT_TPL_UPDATE_BY_ID, testObjectEntity);
    }
    
    /**
     * Removes a test record together with the rows keyed by its id in the result, raw basic and
     * raw detail tables. All four deletes take the same id.
     */
    @Override
    public void deleteHistoryRecord(String strRecordId) {
        // The deletes run one after another. If one of them throws, the deletes after it in this
        // method are not reached.
        delete(SQL_POINT_OBJECT_RECORD_DELETE_BY_ID, strRecordId);
        delete(SQL_RESULT_RECORD_DELETE_BY_ID, strRecordId);
        delete(SQL_BASIC_RECORD_DELETE_BY_ID, strRecordId);
        delete(SQL_DETAIL_RECORD_DELETE_BY_ID, strRecordId);
    }

    @Override
    public TestRecordEntity queryTestResult(String strPointObjId) {
        return (TestRecordEntity) queryForObject(
                SQL_POINT_OBJECT_RESULT_SELECT_INFO, strPointObjId);
    }

    @Override
    public String queryPointObjRecordID(String strPointObjId) {
        // The statement is expected to return a single id value, which is cast to String.
        return (String) queryForObject(SQL_POINT_OBJECT_RECORD_ID, strPointObjId);
    }
    
    @Override
    public List<TestRecordEntity> queryPointObjTestingRecordID(String strPointObjId) {
        // Despite the method name, this returns full TestRecordEntity rows, not ids.
        return queryForList(
                "TestRecordEntity.selectPointRecordID", strPointObjId);
    }

    @Override
    public List<TestitemParameterEntity> queryPointTestItemList(String strTplId) {
        return queryForList(
                SQL_QUERY_POINT_TESTITEMS_BY_ID, strTplId);
    }

    @Override
    public void insertRowdataBasic(List<TestRawdataBasicEntity> rawdataBasicList) {
        // The whole list is handed to one batchInsert call rather than inserted row by row.
        batchInsert(SQL_RAWDATABASIC_INSERT_INFO, rawdataBasicList);
    }

    @Override
    public List<TestResultEntity> queryRssiSNR(String strRecordID) {
        return queryForList("TestResultEntity.getRssiSNRResult", strRecordID);
    }

    @Override
    public List<String> getSsidInfo(String strTplId) {
        // Returns plain strings, one per SSID name found for the template id.
        return queryForList("TestitemParameterEntity.querySsidNameById", strTplId);
    }
    
    @Override
    public ProjectEntity queryProjectInfo(String strPrintNodeId) {
        return (ProjectEntity) queryForObject(
                "ProjectEntity.getProInfoByID", strPrintNodeId);
    }

    @Override
    public TemplateEntity queryDefTpl(int iType) {
        // The int type is boxed to Integer when passed as the query parameter.
        return (TemplateEntity) queryForObject(
                "TemplateEntity.selectDefTplInfo", iType);
    }

    @Override
    public void updateProjectRoamTplId(ProjectEntity projectEntity) {
        // The whole ProjectEntity is the parameter object, so the statement reads the project key
        // and the new template id from its fields.
        update("ProjectEntity.updatetTplId", projectEntity);
    }

    @Override
    public TemplateEntity queryProjectInfoByRoamTplId(ProjectEntity projectEntity) {
        // The ProjectEntity is used as the lookup parameter, but the result is cast to
        // TemplateEntity rather than ProjectEntity.
        return (TemplateEntity) queryForObject(
                "PointTest.getPointTplByRoamId", projectEntity);
    }
}
