/*
 * Read-only AP lookup: fetches AP basic rows by project ID and SSID rows by AP ID, each through
 * one base-DAO query with an inline statement key.
 */
package com.huawei.enterprise.wtt.apinfomgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.apinfomgr.dao.IApResourceDao;
import com.huawei.enterprise.wtt.common.model.ApBasicEntity;
import com.huawei.enterprise.wtt.common.model.ApSsidEntity;

import java.util.List;

/**
 * 
 * 提供AP信息的资源类
 *
 */
public class ApResourceDao extends BaseDaoImpl implements IApResourceDao {

    private static final long serialVersionUID = 1932488371850640329L;

    @Override
	public List<ApBasicEntity> queryApBasicByPrjId(String prjId) {
		return queryForList("ApResource.getApBasicByPrjId", prjId);
	}

    /**
     * @param apId
     * @return 返回AP的SSID数据
     */
	@Override
	public List<ApSsidEntity> querySsidByApIds(String apId) {
		// Takes one AP ID string, not a list, as the query parameter.
		return queryForList("ApResource.getApSsidByApId", apId);
	}

}
