/*
 * Every method forwards to a helper inherited from BaseDaoImpl (insert, update, delete,
 * queryForObject or queryForList), passing a mapped statement id of the form
 * "Namespace.statementName" and one parameter. Statements live in several namespaces: roam point,
 * test object, template, test record, raw data and project. Single-row reads cast the untyped
 * helper result to the declared return type. The class keeps no state of its own beyond its
 * serialVersionUID. The delete methods that take one id run two or three statements in a fixed
 * sequence.
 */
package com.huawei.enterprise.wtt.roampointmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.RoamPointEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.roampointmgr.dao.IRoamPointMgrDao;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * 数据访问层对象
 * 
 */
public class RoamPointMgrDaoImpl extends BaseDaoImpl implements IRoamPointMgrDao
{
    /** 序列号 */
    private static final long serialVersionUID = -4779690207894399557L;
    
    /**
     * 插入Roam点
     * @param entity
     */
    public void insertRoamPoint(RoamPointEntity entity)
    {
        // The whole entity is the statement parameter, so the mapped insert reads the point's
        // fields from it.
        insert("RoamPointEntity.insertRoamPoint",entity);
    }
    
    /**
     * 更新Roam点的下一个点ID
     * @param entity
     */
    public void updateRoamNextPointID(RoamPointEntity entity)
    {
        // Only the update statement decides which columns change; the caller passes the same
        // RoamPointEntity type used for insertion.
        update("RoamPointEntity.updateRoamNextPointID",entity);
    }
    
    /**
     * 根据ID获得巡测点信息
     * @param id
     * @return
     */
    public RoamPointEntity queryRoamPoint(String id)
    {
       // queryPreRoamPoint runs this same statement id, so both methods return the same row for
       // the same id.
       return (RoamPointEntity)queryForObject("RoamPointEntity.queryRoamPointByID",id);
    }
    
    /**
     * 获得项目的巡测默认模板
     * @param proId
     * @return
     */
    public TemplateEntity getDefaultRoamTestTpl(String proId)
    {
        // Looks up the template through the roam point template namespace, keyed by project id.
        return (TemplateEntity)queryForObject("RoamPointObjectTpl.getRoamPointTplByProId", proId);
    }
    
    /**
     * 创建巡测对象
     * @param entity
     */
    public void insertRoamLine(TestObjectEntity entity)
    {
        // A roam line is stored as a TestObjectEntity through the test point insert statement.
        insert("TestObjectEntity.insertTestPoint",entity);
    }
    
    /**
     * 查询当前子图下所有巡测信息
     * @param subImgId
     * @return
     */
    public List<RoamPointEntity> queryRoamPointInitList(String subImgId)
    {
        // Returns the list unchecked from queryForList; the element type rests on the statement's
        // result mapping.
        return queryForList("RoamPointObjectTpl.queryAllRoamInfoByNodeID", subImgId);
    }
    
    /**
     * 更新巡测点的坐标
     * @param mapPoint
     */
    public void updateRoamPoint(Map<String, String> mapPoint)
    {
        // The map carries string keys and values for the statement; this call targets the roam
        // point table namespace.
        update("RoamPointEntity.updateRoamPoint", mapPoint);
    }
    
    /**
     * 更新巡测点坐标和巡测点名称
     * @param mapPoint
     */
    public void updateRoamPointInBasic(Map<String, String> mapPoint)
    {
        // Uses the same map shape as updateRoamPoint but runs a statement in the raw data basic
        // namespace, so callers can apply one map to both.
        update("TestRawdataBasicEntity.updateRoamPoint", mapPoint);
    }
    
    /**
     * 根据巡测对象查询巡测信息
     * @param roamPointID
     * @return
     */
    public TestObjectEntity queryrRoamInfoByPointID(String roamPointID)
    {
        return (TestObjectEntity)queryForObject("RoamPointObjectTpl.queryRoamInfoByID", roamPointID);
    }
    
    /**
     * 根据巡测对象ID查询其使用的模板ID
     * @param strPointObjId
     * @return
     */
    public TemplateEntity queryRoamTplByPointObjId(String strPointObjId)
    {
        return (TemplateEntity)queryForObject("RoamPointObjectTpl.getRoamTplByPointObjId", strPointObjId);
    }
    
    /**
     * 为巡测对象设置其所使用的模板
     * @param entity
     */
    public void updateRoamTplByPointObjId(TestObjectEntity entity)
    {
        // The entity carries both the object id and the template id for the update.
        update("TestObjectEntity.updateRoamTplByPointObjId",entity);
    }
    
    
    /**
     * 查询巡测模板
     * @param type
     * @return
     */
    public List<TemplateEntity> queryRoamObjTpl(int type)
    {
        // The int type is boxed to an Integer when passed as the statement parameter.
        return queryForList("TemplateEntity.selectPointObjTplInfo", type);
    }
    
    /**
     * 查询巡测对象名称
     * @param strRoamObjId
     * @return
     */
    public String queryRoamObjectByRoamObjId(String strRoamObjId)
    {
        return (String)queryForObject("TestObjectEntity.selectRoamObjectName", strRoamObjId);
    }
    
    /**
     * 删除巡测点
     * @param deleteRoamPointIds
     */
    public void deleteRoamLine(List<String> deleteRoamPointIds)
    {
         // The whole id list is one parameter, so one delete statement covers every id in it.
         delete("RoamPointEntity.deleteRoamTplByPointObjId", deleteRoamPointIds);
    }
    
    /**
     * 删除巡测对象
     * @param deleteRoamObjID
     */
    public void deleteRoamObject(List<String> deleteRoamObjID)
    {
        // As with deleteRoamLine, the list of object ids is handed to a single delete statement.
        delete("TestObjectEntity.deleteTestObjectListByProjectNodeId",deleteRoamObjID);
    }
    
    /**
     * 默认的模板信息
     * @param projID
     * @return
     */
    public TemplateEntity selectRoamDefTpl(String projID)
    {
        return (TemplateEntity)queryForObject("RoamPointObjectTpl.getRoamDefTpl", projID);
    }
    
    /**
     * 根据巡测对象Id查询这条巡测线的第一个点
     * @param strRoamObjId
     * @return
     */
    public RoamPointEntity queryRoamFirstPoint(String strRoamObjId)
    {
        return (RoamPointEntity)queryForObject("RoamPointEntity.queryRoamFirstPointByID", strRoamObjId);
    }
    
    /**
     * 查询当前子图下需要巡测的数据
     * @param subImgId
     * @return
     */
    public List<TestObjectEntity> queryTestCruiseInitList(String subImgId)
    {
        return queryForList("TestObjectEntity.queryCruiseTestInitListBysubimgId", subImgId);
    }
    
    /**
     * 根据巡测对象Id查询巡测对象信息
     * @param strRoamObjId
     */
    public TestObjectEntity queryRoamObjectInfo(String strRoamObjId)
    {
        return (TestObjectEntity)queryForObject("TestObjectEntity.selectTestObjectInfo", strRoamObjId);
    }
    
    /**
     * 插入测试记录信息
     * @param recordEntity
     */
    public void insertTestRecord(TestRecordEntity recordEntity)
    {
        insert("TestRecordEntity.insertInfo", recordEntity);
    }
    
    /**
     * 查询在某个时间点前找出各个终端RSSI最小的那个测试数据
     * @param entity
     * @return
     */
    public List<String> queryRssiDataRecord(TestRawdataBasicEntity entity)
    {
        // Returns one string per row of the statement's result, keyed by the fields set on the
        // entity.
        return queryForList("RoamPointObjectTpl.getRssiDataFromDetail", entity);
    }
    
    /**
     * 插入点击巡测点测试的基础数据
     * @param entity
     */
    public void insertClickPointBasicData(TestRawdataBasicEntity entity)
    {
        insert("TestRawdataBasicEntity.insertInfo", entity);
    }

    /**
     * 根据巡测点Id查询巡测点
     * @param pointId
     * @return
     */
    public RoamPointEntity queryPreRoamPoint(String pointId)
    {
        // Same statement as queryRoamPoint; the id passed in here is that of the earlier point.
        return (RoamPointEntity)queryForObject("RoamPointEntity.queryRoamPointByID",pointId);
    }
    
    /**
     * 查询点击某一个巡测点之前所有数据中最早的那条数据的时间戳
     * @param basicEntity
     * @return
     */
    public Timestamp queryStartClickPointTime(TestRawdataBasicEntity basicEntity)
    {
        // The entity's fields filter the raw data rows whose time is read.
        return (Timestamp)queryForObject("TestRawdataBasicEntity.queryClickPointTime", basicEntity);
    }
    
    /**
     * 获得巡测点测试结果
     * @param strPointObjId
     * @return
     */
    public TestRecordEntity queryTestResult(String strPointObjId)
    {
        return (TestRecordEntity)queryForObject("TestRecordEntity.selectPointResultByPointObjectId", strPointObjId);
    }
    
    /**
     * 根据巡测对象ID，查询所有巡测点
     * @param roamObjId
     * @return
     */
    public List<RoamPointEntity> queryRoamPointOfLine(String roamObjId)
    {
        // Runs a list statement through queryForList, so every point of the line is returned,
        // however many rows the statement yields.
        return queryForList("RoamPointEntity.queryAllRoamPointByID", roamObjId);
    }
    
    /**
     * 根据该巡测点的一次测试记录ID查询距离当前时间最近的那条记录
     * @param testRecId
     * @return
     */
    public Timestamp queryTheLatestDataTime(String testRecId)
    {
        // Keyed only by the test record id, unlike queryStartClickPointTime, which takes a whole
        // entity.
        return (Timestamp)queryForObject("TestRawdataBasicEntity.queryLatestDataTime",testRecId);
    }
    
    /**
     * Removes a test record's data in three calls with the same id: detail raw data first, then
     * basic raw data, then the history record itself.
     */
    @Override
    public void deleteRecordRelateData(String testRecId)
    {
        delete("TestRawdataDetailEntity.deleteRawdataDetailByRecordId", testRecId);
        delete("TestRawdataBasicEntity.deleteRawdataBasicByRecordId", testRecId);
        delete("TestRecordEntity.deleteHistoryRecordById",testRecId);
    }

    /**
     * Deletes the object's roam points before the test object row, both keyed by the same object
     * id.
     */
    @Override
    public void deleteRoamObjData(String objectId)
    {
        delete("RoamPointEntity.deleteRoamPointByRoamObjId", objectId);
        delete("TestObjectEntity.deleteTestObjectByRoamObjId", objectId);
    }

    @Override
    public List<TestRawdataBasicEntity> selectBasicDataByRecId(String recordId)
    {
        // The cast to a typed list is unchecked; element types come from the statement's result
        // mapping.
        return (List<TestRawdataBasicEntity>)queryForList("TestRawdataBasicEntity.queryBasicDataByRecId", recordId);
    }

    /**
     * The only method here that passes no parameter; it returns a list even though a single point
     * is looked for.
     */
    public List<RoamPointEntity> getOneRoamObjectId()
    {
        return queryForList("RoamPointEntity.queryOneRoamPoint");
    }

    @Override
    public List<String> queryStatesByIds(List<String> ids)
    {
        // The id list is one parameter, and one status string comes back per result row.
        return queryForList("TestObjectEntity.queryStatus", ids);
    }

    @Override
    public Integer queryTotalByRoamObjIds(List<String> ids)
    {
        // Reads a single Integer from the record namespace for the whole id list.
        return (Integer)queryForObject("TestRecordEntity.selectHistoryRecordByPointObjIds", ids);
    }

    @Override
    public void deleteRecordByRoamObjID(List<String> ids)
    {
        // Deletes records for every id in the list with one statement.
        delete("TestRecordEntity.deleteRecordByTestPointId", ids);
    }

    @Override
    public ProjectEntity queryProjectInfo(String projectId)
    {
        return (ProjectEntity)queryForObject("ProjectEntity.getProInfoByID", projectId);
    }

    @Override
    public TemplateEntity queryDefTpl(int type)
    {
        // The int type is boxed, and the statement yields at most the one default template read
        // here.
        return (TemplateEntity)queryForObject("TemplateEntity.selectDefTplInfo", type);
    }

    @Override
    public void updateProjectRoamTplId(ProjectEntity entity)
    {
        // The ProjectEntity supplies both the project id and the new template id to the update.
        update("ProjectEntity.updatetTplId",entity);
    }

    @Override
    public TemplateEntity queryProjectInfoByRoamTplId(ProjectEntity entity)
    {
        // Passes the whole ProjectEntity rather than an id string, unlike getDefaultRoamTestTpl.
        return (TemplateEntity)queryForObject("RoamPointObjectTpl.getRoamPointTplByRoamId",entity);
    }
}
