/*
 * Runs three named queries through the inherited queryForList and returns each result list as is.
 * The caller's entity is passed on as the query parameter. Two lookups take and return
 * TestResultEntity, and one uses RssiDetailEntity.
 */
package com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.IRssiDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.entity.RssiDetailEntity;

import java.util.List;

public class RssiDetailDaoImpl extends BaseDaoImpl implements IRssiDetailDao
{
    
    private static final long serialVersionUID = -8049584932343975147L;

    public List<TestResultEntity> queryRssiInfo(TestResultEntity paramEntity)
    {
        // The filter values come only from the fields set on paramEntity.
        return this.queryForList("TestResultEntity.getResultByRecId1", paramEntity);
    }

    public List<TestResultEntity> querySsidInfo(TestResultEntity paramEntity)
    {
        return this.queryForList("TestResultEntity.getSsidInfoByRecId1", paramEntity);
    }

    /**
     * The parameter and result types differ from the two lookups above.
     */
    public List<RssiDetailEntity> queryProcInfo(RssiDetailEntity paramEntity)
    {
        return this.queryForList("RssiDetailEntity.getProcValue", paramEntity);
    }
}
