/*
 * Implements the roam-detail DAO by passing each call to the inherited BaseDaoImpl query helpers
 * with a fixed statement id and the caller's argument. It adds no logic of its own and returns
 * results as the helper gives them.
 */
package com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao.IRoamDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao.entity.RoamDetailEntity;

import java.util.List;

public class RoamDetailDaoImpl extends BaseDaoImpl implements
        IRoamDetailDao
{
    /**
     * 序列化
     */
    private static final long serialVersionUID = -8049584932343975147L;
    
    /**
     * 获取测试结果/相关信息
     * @param paramEntity
     * @return List<TestResultEntity>
     */
    public List<TestResultEntity> queryRoamInfo(TestResultEntity paramEntity)
    {
        return queryForList("TestResultEntity.getResultByRecId",paramEntity);
    }

    @Override
    public List<RoamDetailEntity> queryProcInfo(RoamDetailEntity paramEntity)
    {
        return queryForList("RoamDetailEntity.getProcValue",paramEntity);
    }

    @Override
    public RoamDetailEntity queryProjInfo(String recordId)
    {
        // queryForObject is typed to return Object, which is why the cast is needed. A non-null
        // result of another type throws ClassCastException here, while null passes through the
        // cast unchanged.
        return (RoamDetailEntity)queryForObject("RoamDetailEntity.getProjInfo",recordId);
    }

    @Override
    public List<RoamDetailEntity> queryHistInfo(String recordId)
    {
        return queryForList("RoamDetailEntity.getHistRoamInfo",recordId);
    }

}
