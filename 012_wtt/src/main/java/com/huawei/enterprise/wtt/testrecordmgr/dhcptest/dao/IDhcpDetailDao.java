/*
 * Query contract for DHCP test details: results by recId and tempid, chart rows by trecId and
 * subTplId, and SSID info for a filter entity.
 */
package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao.entity.DhcpChartEntity;

import java.io.Serializable;
import java.util.List;

public interface IDhcpDetailDao extends IBaseDao, Serializable
{
	public List<TestResultEntity> queryDhcpDetail(final String recId,final String tempid);
	
	public List<DhcpChartEntity> queryDhcpChart(final String trecId,final String subTplId);
	
	public List<TestResultEntity> querySsidInfo(final TestResultEntity entity);
}
