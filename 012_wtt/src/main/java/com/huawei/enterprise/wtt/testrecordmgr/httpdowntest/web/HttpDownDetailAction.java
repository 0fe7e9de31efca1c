/*
 * Backs the HTTP download result pages: init clears both result tables and asks the detail service
 * to clear its cached data, while initDataGrid and initThreadDataGrid each ask the service for the
 * status of the record in testRecordId and reply with JSON. testRecordId must be set before either
 * grid call, because it goes straight to getTestStat. Every action method here returns "success".
 */
package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service.IHttpDownDetailService;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * httpDown 测试详细结果提供Action
 * 
 */
public class HttpDownDetailAction extends BaseAction {

	/** serialVersionUID */
	private static final long serialVersionUID = 7947587162722970033L;

	private static UniKitLog log = new UniKitLog(HttpDownDetailAction.class);

	/** 查看测试记录ID */
	private String testRecordId;

	/** http下载测试结果表格 */
	private DataGridRecordDto httpDownRecordDto;

	/** http多线程下载测试结果表格 */
	private DataGridRecordDto httpDownThreadRecordDto = null;
	
	/** http下载测试详细信息service */
	@Resource
	private IHttpDownDetailService httpDownDetailServiceImpl;


	/**
	 * @return the testRecordId
	 */
	public String getTestRecordId() {
		return testRecordId;
	}

	/**
	 * @param testRecordId
	 *            the testRecordId to set
	 */
	public void setTestRecordId(String testRecordId) {
		this.testRecordId = testRecordId;
	}
	
	/**
	 * @return the httpDownDetailServiceImpl
	 */
	public IHttpDownDetailService getHttpDownDetailServiceImpl() {
		return httpDownDetailServiceImpl;
	}

	/**
	 * @param httpDownDetailServiceImpl
	 *            the httpDownDetailServiceImpl to set
	 */
	public void setHttpDownDetailServiceImpl(
	    IHttpDownDetailService httpDownDetailServiceImpl) {

		this.httpDownDetailServiceImpl = httpDownDetailServiceImpl;
	}

	/**
	 * 测试结果初始化
	 * 
	 * @throws BusinessException
	 *             异常
	 * @return String
	 */
	public String init() throws BusinessException {
		log.info("HttpDownDetailAction init start!");
		// Drops the tables built by earlier grid requests on this action before the service cache
		// is cleared, so no stale table outlives the reset.
		httpDownThreadRecordDto = null;
		httpDownRecordDto = null;
		httpDownDetailServiceImpl.clearAll();
		log.info("HttpDownDetailAction init end!");
		return "success";
	}

	/**
	 * HTTP下载表格读取
	 * 
	 * @throws BusinessException
	 *             异常
	 * @return String
	 */
	public String initDataGrid() throws BusinessException {
		log.info("HttpDownDetailAction initDataGrid start!");
		// 1：正在测试 其他：未测试
		String ret = httpDownDetailServiceImpl.getTestStat(testRecordId);
		// A new object is built on each call, so flags from an earlier request never carry over.
		httpDownRecordDto = new DataGridRecordDto();
		// Comparing from the literal side means a null status takes the else branch; for example
		// status "2" or null both give continuing "0".
		if ("1".equals(ret)) {
			httpDownRecordDto.setContinuing("1");
		} else {
			httpDownRecordDto.setContinuing("0");
		}
		// The reply body is the JSON text built from the DTO's bean properties by net.sf.json.
		setResponse(JSONObject.
		    fromObject(httpDownRecordDto).toString());
		log.info("HttpDownDetailAction initDataGrid end!");
		return "success";
	}

	/**
	 * HTTP多线程下载表格读取
	 * 
	 * @throws BusinessException
	 *             异常
	 * @return String
	 */
	public String initThreadDataGrid() throws BusinessException {
		log.info("HttpDownDetailAction initThreadDataGrid start!");
		// 1：正在测试 其他：未测试
		String ret = httpDownDetailServiceImpl.getTestStat(testRecordId);
		// Same steps as initDataGrid, but the result is kept in the multi-thread table field.
		httpDownThreadRecordDto = new DataGridRecordDto();
		// Only status "1" marks the thread test as still running.
		if ("1".equals(ret)) {
			httpDownThreadRecordDto.setContinuing("1");
		} else {
			httpDownThreadRecordDto.setContinuing("0");
		}
		setResponse(JSONObject.
		    fromObject(httpDownThreadRecordDto).toString());
		log.info("HttpDownDetailAction initThreadDataGrid end!");
		return "success";
	}
	
}
