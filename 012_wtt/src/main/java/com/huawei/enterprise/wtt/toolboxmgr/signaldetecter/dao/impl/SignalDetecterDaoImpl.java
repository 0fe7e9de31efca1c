/*
 * Implements the signal detection DAO by handing each call to an inherited BaseDaoImpl helper,
 * together with a named mapped-statement id. The SQL itself sits in the mappings that match these
 * ids. The results come back as plain objects and are cast to the type the interface declares.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.ApDetecterDataEntity;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.dao.ISignalDetecterDao;

import java.sql.Timestamp;
import java.util.List;

/**
 * Dao Impl
 * 
 */
public class SignalDetecterDaoImpl extends BaseDaoImpl implements ISignalDetecterDao {
	private static final long serialVersionUID = 3052435835918106365L;
	/**
	 * These ids must match the mapping definitions exactly. A misspelt id shows up only at run
	 * time, when the method that uses it is called.
	 */
	private static final String SQL_TOOLBOX_GET_VENDOR_MAC = "MacEntity.getVendorByMac";
	private static final String SQL_TOOLBOX_DELETE_AP_DETECTER_DATA = "ApDetecterDataEntity.deleteApDetecterData";
	private static final String SQL_TOOLBOX_GET_AP_DETECTER_DATA = "ApDetecterDataEntity.getApDetecterData";
	private static final String SQL_TOOLBOX_INSERT_AP_DETECTER_DATA = "ApDetecterDataEntity.insertApDetecterData";
	private static final String SQL_TOOLBOX_GET_AP_DETECTER_TIMEDATA = "ApDetecterDataEntity.getApDetecterTimeData";

	@Override
	public String getVendorByMac(String macStr) {
		return (String) queryForObject(SQL_TOOLBOX_GET_VENDOR_MAC, macStr);
	}

	@Override
	public void deleteApDetecterData() {
		// No parameter is passed, so only the mapped statement's own conditions decide which rows
		// are deleted.
		delete(SQL_TOOLBOX_DELETE_AP_DETECTER_DATA);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ApDetecterDataEntity> getApDetecterData(ApDetecterDataEntity apDetecterDataEntity) {
		// The warning is suppressed because the helper returns an untyped list. Element types are
		// never checked here, so the mapping must produce ApDetecterDataEntity objects, or callers
		// fail later when they read the elements.
		return queryForList(SQL_TOOLBOX_GET_AP_DETECTER_DATA, apDetecterDataEntity);
	}

	@Override
	public void insertApDetecterData(ApDetecterDataEntity apDetecterDataEntity) {
		insert(SQL_TOOLBOX_INSERT_AP_DETECTER_DATA, apDetecterDataEntity);
	}

	@Override
	public Timestamp getApDetecterTime(String detecterId) {
		// If the mapped result is not a Timestamp, this cast throws ClassCastException. A null
		// result passes through as null.
		return (Timestamp)queryForObject(SQL_TOOLBOX_GET_AP_DETECTER_TIMEDATA, detecterId);
	}
}
