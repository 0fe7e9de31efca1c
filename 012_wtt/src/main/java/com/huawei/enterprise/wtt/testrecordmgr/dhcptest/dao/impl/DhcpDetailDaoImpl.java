/*
 * DAO for DHCP test details. Each method either builds a parameter object or takes one from the
 * caller, then passes it with a named statement id to the inherited queryForList and returns that
 * list.
 */
package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao.IDhcpDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao.entity.DhcpChartEntity;

import java.util.List;

public class DhcpDetailDaoImpl extends BaseDaoImpl implements IDhcpDetailDao
{
	private static final long serialVersionUID = -3770306855479300886L;
	
	private static final String SQL_DHCP_DETAIL_GETALL = "TestResultEntity.getResultByRecId1";

	@Override
	public List<TestResultEntity> queryDhcpDetail(final String recId,final String tempid)
	   {
		   // recId goes into testRecordId and tempid into testitemId, in the reverse of the
		   // argument order.
		   TestResultEntity entity = new TestResultEntity();
		   entity.setTestitemId(tempid);
		   entity.setTestRecordId(recId);
		   return queryForList(SQL_DHCP_DETAIL_GETALL, entity);
	}
	
	@Override
    public List<DhcpChartEntity> queryDhcpChart(String trecId, String subTplId)
	{
	  
		DhcpChartEntity entity = new DhcpChartEntity();
		entity.setTestRecordId(trecId);
		// subTplId is stored in the testParamId field, so that is the value the chart statement
		// receives.
		entity.setTestParamId(subTplId);
 
		return queryForList("DhcpResultChartEntity.getDetailByTestItemId", entity);
	}
    
    @Override
    public List<TestResultEntity> querySsidInfo(final TestResultEntity entity)
    {
        // The entity is passed on unchanged, so whichever fields the caller set act as the
        // filters.
        return queryForList("TestResultEntity.getSsidInfoByRecId1", entity);
    }
}
