/*
 * Quick-test data access that passes each call to the base DAO with a fixed statement ID: one
 * record insert, a batch insert of raw-data rows, a list query of item IDs by type, and a
 * single-value query for an item's parameter.
 */
package com.huawei.enterprise.wtt.quicktest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.quicktest.dao.IQuickTestDao;

import java.util.List;

/**
 * 
 * <p>
 * Title:QuickTestDaoImpl接口的实现类
 * </p>
 * <p>
 * Description:主要有关快速检测画面的信息的Dao层
 * </p>
 * 
 */
public class QuickTestDaoImpl extends BaseDaoImpl implements IQuickTestDao
{

    private static final long serialVersionUID = -647908854219339152L;

    // 插入记录
    private static final String SQL_QUICK_TEST_INSERT_INFO = "TestRecordEntity.insertInfo";

    // 插入检测数据
    private static final String SQL_RAWDATABASIC_INSERT_INFO = "TestRawdataBasicEntity.insertInfo";

    // 查询测试项目部分参数
    private static final String SQL_TESTER_TESTITEM_PARAMETER_QUERY_PARAMS_VALUE = "TestitemParameterEntity.queryQuickItemsParamValue";

    /**
     * Inserts one row per call, with the entity itself as the statement parameter.
     */
    public void insertTestRecord(TestRecordEntity vo)
    {
        insert(SQL_QUICK_TEST_INSERT_INFO, vo);
    }
    
    /**
     * Hands the whole list to batchInsert in a single call instead of inserting entity by entity.
     */
    public void insertRowdataBasic(List<TestRawdataBasicEntity> entityList)
    {
        batchInsert(SQL_RAWDATABASIC_INSERT_INFO, entityList);
    }

    /*
     * 用于返回相关功能的itemId ，用于UpdTestItemStat（更新过程需要这里的数据）
     */
    public List<String> getItemIds(String type)
    {
        // sql语句的传参，类型为String，返回值类型是List
        return (List<String>) queryForList("TestitemEntity.getItemIds", type);

    }

    /**
     * The queryForObject result is cast to String, so the mapped statement must yield a string;
     * any other result type throws ClassCastException here.
     */
    public String queryQuickItemChecked(String itemId)
    {
        // sql语句的传参，类型为String，返回值类型是String
        return (String) queryForObject(SQL_TESTER_TESTITEM_PARAMETER_QUERY_PARAMS_VALUE, itemId);

    }
}
