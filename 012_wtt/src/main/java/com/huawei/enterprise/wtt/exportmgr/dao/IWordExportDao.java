package com.huawei.enterprise.wtt.exportmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.ApRelatedConnectionEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemExpEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemIdEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestRecordIdEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestRoamEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 导出模板Dao接口
 *
 */
public interface IWordExportDao extends IBaseDao, Serializable

{
    
    /**
     * 根据节点ID，得到工程信息
     * @param nodeIdList 节点ID集合
     * @return 工程信息
     */
    List<String> getPrjInfo(List<String> nodeIdList);
    
    /**
     * 根据节点ID，得到节点名称
     * @param pid 父节点ID
     * @return 节点名称
     */
    String getNodeNameById(String pid);
    
    /**
     * 根据测试记录Id
     * @param testRecordId  测试记录id
     * @return queryTestRecordByIds  测试记录
     */
    TestRecordEntity queryTestRecordByIds(String testRecordId);
    
    /**
     * 根据测试记录Id
     * @param testRecordList  测试记录Id
     * @return queryTestPointByIds  测试记录
     */
    List<TestObjectEntity> queryTestPointByIds(List<String> testRecordList);
    
    /**
     * 查询所有测试项结果
     * @param testObjIdList  测试记录id
     * @return queryAllDetail  测试记录
     */
    List<TestItemExpEntity> queryPointAllTestItemByIds(List<String> testObjIdList);
    
    /**
     * 查询所有测试项结果
     * @param testObjIdList  测试记录id
     * @return queryAllDetail  测试记录
     */
    List<TestRoamEntity> queryRoamAllTestItemByIds(List<String> testObjIdList);
    
    /**
     * 查询对应测试节点的测试记录
     * @param nodeId  测试节点Id
     * @return queryRecordsByNodeId  测试记录
     */
    List<TestRecordEntity> queryRecordsByNodeId(String nodeId);
    
    /**
     * 查询对应测试点关联的测试项
     * @param typeIdList  
     * @return queryTestItem 测试记录
     */
    List<TestItemIdEntity> queryTestItem(List<String> typeIdList);
    
    /**
     * 查询测试记录的id数组
     * @param nodeIds
     * @return
     */
    List<TestRecordIdEntity> queryTestRecordByNodeIds(List<String> nodeIds);
    
    /**
     * 查询上传记录明细
     * @param taskIdList
     * @return
     */
    List<TestItemExpEntity> queryAllPointDetail(List<String> taskIdList);
    
    /**
     * 查询fast上传记录明细
     * @param taskIdList
     * @return
     */
    List<TestItemExpEntity> queryAllFastDetail(List<String> taskIdList);
    
    /**
     * 查询AP关联信息
     * @param taskIdList
     * @return
     */
    List<ApRelatedConnectionEntity> queryApConnectionInfo(List<String> taskIdList);
}
