/*
 * Backs IWordExportDao by mapping each method to a named statement in the WordExport namespace.
 * The statement runs through the inherited queryForList or queryForObject, and the caller's
 * argument is passed unchanged as the parameter object. Raw results are cast to typed lists, so
 * element types depend on the statements' result mappings, and a mismatch shows up only when
 * elements are read. getNodeNameById is the only method that runs no query.
 */
package com.huawei.enterprise.wtt.exportmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.IWordExportDao;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.ApRelatedConnectionEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemExpEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemIdEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestRecordIdEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestRoamEntity;

import java.util.List;

/**
 * 导出模板Dao类
 *
 */
public class WordExportDaoImpl extends BaseDaoImpl implements IWordExportDao
{

    private static final long serialVersionUID = -2994730099795232126L;
    
    /** 
     * 根据节点ID，得到工程信息
     * @param NodeIdList
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<String> getPrjInfo(List<String> NodeIdList) {
        // The statement id, getNodeId, differs from the method name. The result is cast to a list
        // of strings, one per row the statement returns for the given node ids.
        return (List<String>)queryForList("WordExport.getNodeId", NodeIdList);
    }
    
    /**
     * 根据节点ID，得到节点名称
     * @param pid
     * @return
     */
    @Override
    public String getNodeNameById(String pid) {
        return null;
    }
    
    /**
     * 根据测试记录Id
     * @param testRecordId
     * @return 测试记录
     */
    @Override
    public TestRecordEntity queryTestRecordByIds(String testRecordId)
    {
        // Uses queryForObject, so the statement is expected to yield one row. The cast assumes it
        // maps to TestRecordEntity.
        return (TestRecordEntity)queryForObject("WordExport.getRecordListByRecordId",testRecordId);
    }
    
    /**
     * 根据测试点Id
     * @param testRecordList
     * @return queryTestPointByIds 测试记录
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestObjectEntity> queryTestPointByIds(List<String> testRecordList)
    {
        // The whole id list is passed as one parameter object, and the statement decides how to
        // expand it into the query. The unchecked raw list is returned without a cast.
        return queryForList("WordExport.getPointInfo",testRecordList);
    }
    
    /**
     * 查询所有测试项结果
     * @param testRecordList  测试记录id
     * @return queryAllDetail  测试记录
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestItemExpEntity> queryPointAllTestItemByIds(List<String> testRecordList)
    {
        // Runs over the same kind of id list as queryRoamAllTestItemByIds but uses a different
        // statement and element type. The two methods return separate views of the results.
        return queryForList("WordExport.getTestItemExpEntityInfoList", testRecordList);
    }
    
    /**
     * 查询所有测试项结果
     * @param testRecordList  测试记录id
     * @return queryAllDetail  测试记录
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestRoamEntity> queryRoamAllTestItemByIds(List<String> testRecordList)
    {
        // Fills TestRoamEntity rows from WordExport.getTestRoamExpEntityInfoList for the given
        // ids.
        return queryForList("WordExport.getTestRoamExpEntityInfoList", testRecordList);
    }
    
    /**
     * 查询对应测试节点的测试记录
     * @param nodeId  测试节点Id
     * @return queryRecordsByNodeId  测试记录
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestRecordEntity> queryRecordsByNodeId(String nodeId)
    {
        // The only list query that takes a single node id string rather than a list.
        return queryForList("WordExport.getRecordListByNodeId", nodeId);
    }
    
    /**
     * 查询对应测试点关联的测试项id
     * @param typeIdList  
     * @return queryTestItem 测试记录
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestItemIdEntity> queryTestItem(List<String> typeIdList)
    {
        // The raw result is cast to TestItemIdEntity rows. The unchecked cast succeeds whatever
        // the rows actually hold.
        return (List<TestItemIdEntity>)queryForList("WordExport.getTestItem", typeIdList);
    }
    
    /**
     * 查询测试记录的id数组
     * @param nodeIds
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestRecordIdEntity> queryTestRecordByNodeIds(List<String> nodeIds)
    {
        // Yields TestRecordIdEntity rows, each pairing a record id with its node id, for the given
        // node ids.
        return (List<TestRecordIdEntity>)queryForList("WordExport.getTestRecordIds", nodeIds);
    }
    
    /**
     * 查询上传记录明细
     * @param taskIdList
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestItemExpEntity> queryAllPointDetail(List<String> taskIdList)
    {
        // Reads detail rows with WordExport.getTestPointDetail. queryAllFastDetail returns the
        // same entity type from a separate statement.
        return (List<TestItemExpEntity>)queryForList("WordExport.getTestPointDetail", taskIdList);
    }
    
    /**
     * 查询fast上传记录明细
     * @param taskIdList
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TestItemExpEntity> queryAllFastDetail(List<String> taskIdList)
    {
        // Same shape as queryAllPointDetail, but the rows come from
        // WordExport.getFastTestPointDetail.
        return (List<TestItemExpEntity>)queryForList("WordExport.getFastTestPointDetail", taskIdList);
    }
    
    /**
     * 查询AP关联信息
     * @param taskIdList
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<ApRelatedConnectionEntity> queryApConnectionInfo(List<String> taskIdList)
    {
        // Each row carries AP and test-point coordinates taken from WordExport.getRelatedPoints.
        return (List<ApRelatedConnectionEntity>)queryForList("WordExport.getRelatedPoints", taskIdList);
    }


}
