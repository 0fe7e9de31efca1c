package com.huawei.enterprise.wtt.apinfomgr.dao;

import com.huawei.enterprise.wtt.common.model.ApBasicEntity;
import com.huawei.enterprise.wtt.common.model.ApSsidEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * Ap资源提供外部接口
 *
 */
public interface IApResourceDao extends Serializable {
	
	/**
	 * AP资源提供
	 * @param prjId
	 * @return AP基本数据
	 */
	List<ApBasicEntity> queryApBasicByPrjId(String prjId);
	
    /**
     * @param apId
     * @return 返回AP的SSID数据
     */
    List<ApSsidEntity> querySsidByApIds(String apId);
}
