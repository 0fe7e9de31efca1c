/*
 * Implements the test-point DAO by handing each call to a helper inherited from BaseDaoImpl
 * (insert, update, delete, queryForObject or queryForList), together with a fixed statement ID and
 * the caller's argument as the single parameter. Results are cast from the helper's untyped return
 * value to the type the interface declares. Statement IDs are grouped by prefix: TestObjectEntity,
 * TestRecordEntity and PointTestTpl. Apart from what the base class holds, no state is kept
 * between calls.
 */
package com.huawei.enterprise.wtt.testpointmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.testpointmgr.dao.ITestPointMgrDao;

import java.util.List;
import java.util.Map;

public class TestPointMgrDaoImpl extends BaseDaoImpl implements ITestPointMgrDao
{
    private static final long serialVersionUID = 1329346670285021669L;

    @Override
    public void insertTestPoint(TestObjectEntity entity)
    {
        insert("TestObjectEntity.insertTestPoint", entity);
    }

    @Override
    public void updateTestPoint(Map<String, String> mapPoint)
    {
        update("TestObjectEntity.updateTestPoint", mapPoint);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<TestObjectEntity> queryTestPointInitList(String subImgId)
    {
        // The unchecked cast is suppressed, so the element type of the list depends on the result
        // mapping of the named statement, not on a runtime check.
        return (List<TestObjectEntity>)queryForList("TestObjectEntity.queryPointTestInitListBysubimgId", subImgId);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<TestObjectEntity> queryAllTestPointInitList(List<String> subImgIds)
    {
        // The whole list of sub-image IDs is passed as one parameter object, and the mapped
        // statement decides how its entries are matched.
        return (List<TestObjectEntity>)queryForList("TestObjectEntity.queryAllPointTestInitListBysubimgIds", subImgIds);
    }

    @Override
    public void deleteTestPoint(List<String> testPointId)
    {
        // The ID list goes over as a single parameter, and the statement named here decides which
        // rows the entries select.
        delete("TestObjectEntity.deleteTestObjectListByProjectNodeId", testPointId);
        
    }

    @Override
    public void updateTestPointName(TestObjectEntity entity)
    {
        update("TestObjectEntity.updateTestPointName", entity);
    }
    
    @Override
    public TemplateEntity getDefaultPointTestTpl(String proId)
    {
        // A null result is handled by the service, which then returns an empty template DTO.
        return (TemplateEntity)queryForObject("PointTestTpl.getPointTplByProId", proId);
    }

    @Override
    public void updateTestPointStatus(TestObjectEntity entity)
    {
        update("TestObjectEntity.updateTestPointStatus", entity);
    }

    @Override
    public void updateTestPointRssi(TestObjectEntity entity)
    {
        update("TestObjectEntity.updateTestPointRssi", entity);
    }

    @Override
    public void deleteTestPointByNodeID(String nodeId)
    {
        delete("TestObjectEntity.deleteTestObjectByProjectNodeId", nodeId);
    }


    @Override
    public Integer queryTotalByPointObjIds(List<String> ids)
    {
        // searchTotalByIds calls toString on this value without checking it, so this statement
        // must yield a count for any list the service passes in.
        return (Integer)queryForObject("TestRecordEntity.selectHistoryRecordByPointObjIds", ids);
    }

    @Override
    public void deleteRecordByTestPointID(List<String> ids)
    {
        delete("TestRecordEntity.deleteRecordByTestPointId", ids);
    }

    @Override
    public Integer queryTestPointCount(List<String> ids)
    {
        return null;
    }

    @Override
    public String queryNewestTimeByIds(List<String> ids)
    {
        // The time comes back as the statement's string value and is not parsed into a date here.
        return (String)queryForObject("TestRecordEntity.selectNewestRecordByPointObjIds", ids);
    }
    
    @Override
    public String queryOldestTimeByIds(List<String> ids)
    {
        return (String)queryForObject("TestRecordEntity.selectOldestRecordByPointObjIds", ids);
    }
    
    @Override
    public Integer querySuccessPassCount(List<String> ids)
    {
        // The count is cast straight to Integer, so the statement has to produce an
        // integer-compatible value.
        return (Integer)queryForObject("TestRecordEntity.selectPassCountByPointObjIds", ids);
    }

    @Override
    public TestObjectEntity queryTestPointObjById(String strTestPointObjId)
    {
        return (TestObjectEntity)queryForObject("TestObjectEntity.queryTestPointObjById", strTestPointObjId);
    }

    @Override
    public TestRecordEntity queryTestResult(String strPointObjId)
    {
        return (TestRecordEntity)queryForObject("TestRecordEntity.selectPointRsltByPointObjectId", strPointObjId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<String> queryStatesByIds(List<String> ids)
    {
        // One status string is returned per matched row, and searchTotalByIds scans this list for
        // the value "1".
        return (List<String>)queryForList("TestObjectEntity.queryStatus", ids);
    }

    @Override
    public String queryStatusByObjId(String objId)
    {
        // updateTestPointStatus reads this before it overwrites the status, so that it can return
        // the earlier value.
        return (String)queryForObject("TestObjectEntity.queryObjStatus", objId);
    }
}
