package com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao.entity.RoamDetailEntity;

import java.util.List;

/**
 * DAO for the roam detail screen; each query resolves to a statement id looked up by name in the
 * SQL mapping, so renaming a method here does not change which statement runs.
 */
public abstract interface IRoamDetailDao extends IBaseDao
{
    /**
     * 获取测试结果/相关信息
     * @param paramEntity
     * @return List<TestResultEntity>
     */
    public abstract List<TestResultEntity> queryRoamInfo(TestResultEntity paramEntity);
    
    /**
     * 获取项目信息
     * @param recordId
     * @return RoamDetailEntity
     */
    public abstract RoamDetailEntity queryProjInfo(String recordId);
    
    /**
     * 获取历史漫游信息
     * @param recordId
     * @return List<RoamDetailEntity>
     */
    public abstract List<RoamDetailEntity> queryHistInfo(String recordId);
    
    /**
     * 获取过程数据
     * @param paramEntity
     * @return List<RoamDetailEntity>
     */
    public abstract List<RoamDetailEntity> queryProcInfo(RoamDetailEntity paramEntity);
}
