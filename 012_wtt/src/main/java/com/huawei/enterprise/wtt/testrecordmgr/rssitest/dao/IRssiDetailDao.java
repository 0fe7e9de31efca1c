package com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.entity.RssiDetailEntity;

import java.util.List;

/**
 * RSSI详细结果画面DAO
 */
public abstract interface IRssiDetailDao extends IBaseDao
{
    /**
     * 获取RSSI测试结果
     * @param paramEntity
     * @return List<TestResultEntity>
     */
    public abstract List<TestResultEntity> queryRssiInfo(TestResultEntity paramEntity);
    
    /**
     * 获取SSID信息
     * @param paramEntity
     * @return List<TestResultEntity>
     */
    public abstract List<TestResultEntity> querySsidInfo(TestResultEntity paramEntity);
    
    /**
     * 获取测试信息结果
     * @param paramEntity
     * @return List<RssiDetailEntity>
     */
    public abstract List<RssiDetailEntity> queryProcInfo(RssiDetailEntity paramEntity);
    
}
