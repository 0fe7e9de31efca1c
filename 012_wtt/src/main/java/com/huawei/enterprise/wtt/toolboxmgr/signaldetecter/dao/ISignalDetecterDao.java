/*
 * Declares data access for signal detection: it looks up a vendor by MAC string, clears, queries
 * and inserts ApDetecterDataEntity rows, and reads a timestamp for a detector id.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.ApDetecterDataEntity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public interface ISignalDetecterDao extends IBaseDao,Serializable{
	String getVendorByMac(String macStr);
	void deleteApDetecterData();
	List<ApDetecterDataEntity> getApDetecterData(ApDetecterDataEntity apDetecterDataEntity);
	void insertApDetecterData(ApDetecterDataEntity apDetecterDataEntity);
	Timestamp getApDetecterTime(String detecterId);
}
