package com.huawei.enterprise.wtt.roampointmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.RoamPointEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Data access for roam points, roam objects, their templates and test records; each method maps to
 * one named statement, and an empty single-row query yields null rather than an exception.
 */
public interface IRoamPointMgrDao extends IBaseDao
{
    /**
     * 插入Roam点
     * @param entity
     */
    void insertRoamPoint(RoamPointEntity entity);
    
    /**
     * 更新Roam点的下一个点ID
     * @param entity
     */
    void updateRoamNextPointID(RoamPointEntity entity);
    
    /**
     * 根据ID获得巡测点信息
     * @param id
     * @return
     */
    RoamPointEntity queryRoamPoint(String id);
    
    /**
     * 获得项目的巡测默认模板
     * @param proId
     * @return
     */
    TemplateEntity getDefaultRoamTestTpl(String proId);
    
    /**
     * 创建巡测对象
     * @param entity
     */
    void insertRoamLine(TestObjectEntity entity);
    
    /**
     * 查询当前子图下所有巡测信息
     * @param subImgId
     * @return
     */
    List<RoamPointEntity> queryRoamPointInitList(String subImgId);
    
    /**
     * 更新巡测点的坐标
     * @param mapPoint
     */
    void updateRoamPoint(Map<String, String> mapPoint);
    
    /**
     * 更新巡测点坐标和巡测点名称
     * @param mapPoint
     */
    void updateRoamPointInBasic(Map<String, String> mapPoint);
    
    /**
     * 根据巡测对象查询巡测信息
     * @param roamPointID
     * @return
     */
    TestObjectEntity queryrRoamInfoByPointID(String roamPointID);
    
    /**
     * 根据巡测对象ID查询其使用的模板ID
     * @param strPointObjId
     * @return
     */
    TemplateEntity queryRoamTplByPointObjId(String strPointObjId);
    
    /**
     * 为巡测对象设置其所使用的模板
     * @param entity
     */
    void updateRoamTplByPointObjId(TestObjectEntity entity);
    
    /**
     * 查询巡测模板
     * @param type
     * @return
     */
    List<TemplateEntity> queryRoamObjTpl(int type);
    
    /**
     * 删除巡测点
     * @param deleteRoamPointIds
     */
    void deleteRoamLine(List<String> deleteRoamPointIds);
    
    /**
     * 查询巡测对象名称
     * @param strRoamObjId
     * @return
     */
    String queryRoamObjectByRoamObjId(String strRoamObjId);
    
    /**
     * 删除巡测对象
     * @param deleteRoamObjID
     */
    void deleteRoamObject(List<String> deleteRoamObjID);
    
    /**
     * 默认的模板信息
     * @param projID
     * @return
     */
    TemplateEntity selectRoamDefTpl(String projID);
    
    /**
     * 根据巡测对象Id查询这条巡测线的第一个点
     * @param strRoamObjId
     * @return
     */
    RoamPointEntity queryRoamFirstPoint(String strRoamObjId);
    
    /**
     * 查询当前子图下所有巡测信息
     * @param subImgId
     * @return
     */
    List<TestObjectEntity> queryTestCruiseInitList(String subImgId);
    
    /**
     * 根据巡测对象Id查询巡测对象信息
     * @param strRoamObjId
     * @return
     */
    TestObjectEntity queryRoamObjectInfo(String strRoamObjId);
    
    /**
     * 插入测试记录信息
     * @param recordEntity
     */
    void insertTestRecord(TestRecordEntity recordEntity);
    
    /**
     * 查询在某个时间点前找出各个终端RSSI最小的那个测试数据
     * @param entity
     * @return
     */
    List<String> queryRssiDataRecord(TestRawdataBasicEntity entity);
    
    /**
     * 插入点击巡测点测试的基础数据
     * @param entity
     */
    void insertClickPointBasicData(TestRawdataBasicEntity entity);
    
    /**
     * 根据巡测点Id查询巡测点
     * @param pointId
     * @return
     */
    RoamPointEntity queryPreRoamPoint(String pointId);
    
    /**
     * 查询点击某一个巡测点之前所有数据中最早的那条数据的时间戳
     * @param basicEntity
     * @return
     */
    Timestamp queryStartClickPointTime(TestRawdataBasicEntity basicEntity);
    
    /**
     * 获得巡测点测试结果
     * @param strPointObjId
     * @return
     */
    TestRecordEntity queryTestResult(String strPointObjId);
    
    /**
     * 根据巡测对象ID，查询所有巡测点
     * @param roamObjId
     * @return
     */
    List<RoamPointEntity> queryRoamPointOfLine(String roamObjId);
    
    /**
     * 根据该巡测点的一次测试记录ID查询距离当前时间最近的那条记录
     * @param testRecId
     * @return
     */
    Timestamp queryTheLatestDataTime(String testRecId);
    
    /**
     * 根据testRecordId删除测试记录相关的数据
     * @param testRecId
     */
    void deleteRecordRelateData(String testRecId);
    
    /**
     * 根据巡检对象objectId删除巡检对象相关的数据
     * @param objectId
     */
    void deleteRoamObjData(String objectId);
    
    /**
     * 查询基础数据由RecID
     * @param recordId
     * @return
     */
    List<TestRawdataBasicEntity> selectBasicDataByRecId(String recordId);
    
    /**
     * 查询第一条巡测点
     * @return
     */
    List<RoamPointEntity> getOneRoamObjectId();
    
    /**
     * 查询巡测对象的测试状态
     * @param ids
     * @return
     */
    List<String> queryStatesByIds(List<String> ids);
    
    /**
     * 查询巡测点的历史数据
     * @param ids
     * @return
     */
    Integer queryTotalByRoamObjIds(List<String> ids);
    
    /**
     * 删除巡测对应的历史数据
     * @param ids
     */
    void deleteRecordByRoamObjID(List<String> ids);
    
    /**
     * Returns null when no project matches the given ID.
     */
    ProjectEntity queryProjectInfo(String projectId);
    
    /**
     * Looks up the default template by template type; the type is an int code passed straight
     * through to the statement.
     */
    TemplateEntity queryDefTpl(int type);
    
    /**
     * 更新projectID对应的默认模板为TplID的值
     * @param entity
     */
    void updateProjectRoamTplId(ProjectEntity entity);
    
    /**
     * 查询当前项目的巡测默认模板
     * @param entity
     * @return
     */
    TemplateEntity queryProjectInfoByRoamTplId(ProjectEntity entity);
}
