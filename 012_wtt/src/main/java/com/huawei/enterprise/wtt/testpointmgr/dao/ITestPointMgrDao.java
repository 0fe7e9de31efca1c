package com.huawei.enterprise.wtt.testpointmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;

import java.util.List;
import java.util.Map;

/**
 * DAO for test point objects (TestObjectEntity) and their test records; each method runs one
 * mapped SQL statement by id.
 */
public interface ITestPointMgrDao extends IBaseDao
{
    /**
     * insert data
     * 
     * @param entity entity
     */
    void insertTestPoint(TestObjectEntity entity);
    
    /**
     * update data
     * 
     * @param mapPoint mapPoint
     */
    void updateTestPoint(Map<String, String> mapPoint);
    
    /**
     * 根据图纸信息查询
     * 
     * @param subImgId subImgId
     * @return TestObjectEntities
     */
    List<TestObjectEntity> queryTestPointInitList(String subImgId);
    
    /**
     * 根据图纸信息查询所有
     * 
     * @param subImgIds subImgIds
     * @return TestObjectEntities
     */
    List<TestObjectEntity> queryAllTestPointInitList(List<String> subImgIds);
    
    /**
     * 删除测试设备对象
     * 
     * @param testPointId list
     */
    void deleteTestPoint(List<String> testPointId);
    
    /**
     * 修改测试对象名称
     * 
     * @param entity entity
     */
    void updateTestPointName(TestObjectEntity entity);
    
    /**
     * 获取默认测试计划
     * 
     * @param proId proId
     * @return TemplateEntity
     */
    TemplateEntity getDefaultPointTestTpl(String proId);
    
    /**
     * 修改测试对象状态
     * 
     * @param entity entity
     */
    void updateTestPointStatus(TestObjectEntity entity);
    
    /**
     * 修改测试对象信号
     * 
     * @param entity entity
     */
    void updateTestPointRssi(TestObjectEntity entity);
    
    /**
     * 删除计点测工程对应的测试对象
     * 
     * @param nodeId String
     */
    void deleteTestPointByNodeID(String nodeId);
    
    /**
     * 查询测试点对应的测试记录总数
     * 
     * @return Integer
     * @param ids PointObjIDs
     */
    Integer queryTotalByPointObjIds(List<String> ids);
    
    /**
     * 查询测试点数量
     * 
     * @return Integer
     * @param ids TestPointObjIdList
     */
    Integer queryTestPointCount(List<String> ids);
    
    /**
     * 获取最新测试时间
     * 
     * @return String
     * @param ids TestPointObjIdList
     */
    String queryNewestTimeByIds(List<String> ids);
    
    /**
     * 获取最旧测试时间
     * 
     * @return String
     * @param ids TestPointObjIdList
     */
    String queryOldestTimeByIds(List<String> ids);
    
    /**
     * 获取测试点成功数
     * 
     * @return Integer
     * @param ids TestPointObjIdList
     */
    Integer querySuccessPassCount(List<String> ids);
    
    /**
     * Looks up one test point object by its element ID; the service reads its status and rebuilds
     * a DTO from it after updates.
     */
    TestObjectEntity queryTestPointObjById(String strTestPointObjId);
    
    /**
     * 查询测试结果
     * 
     * @param strPointObjId TestObjID
     * @return result TestResult
     */
    TestRecordEntity queryTestResult(String strPointObjId);
    
    /**
     * 删除测试点对应的测试记录
     * 
     * @param deleteTestPointIds
     */
    void deleteRecordByTestPointID(List<String> deleteTestPointIds);
    
    /**
     * queryStatesByIds
     * 
     * @return List
     * @param ids idList
     */
    List<String> queryStatesByIds(List<String> ids);
    
    /**
     * queryStatusByObjId
     * 
     * @return String
     * @param objId objid
     */
    String queryStatusByObjId(String objId);
}
