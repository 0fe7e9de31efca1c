package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 多线程下载页面表格
 * 
 */
public class HttpDownThreadRecordDto implements Serializable {

	/** 序列化ID */
	private static final long serialVersionUID = -177184130333296323L;

	/**
	 * True while the test behind these rows is still running. Same meaning as the flag in
	 * HttpDownRecordDto, with its own separate copy.
	 */
	private boolean continuing;

	/** 页面显示详细信息 */
	private List<HttpDownThreadDetailDto> rows;

	/**
	 * @return the continuing
	 */
	public boolean isContinuing() {
		return continuing;
	}

	/**
	 * @param continuing
	 *            the continuing to set
	 */
	public void setContinuing(boolean continuing) {
		this.continuing = continuing;
	}

	/**
	 * 
	 * @return the rows
	 */
	public List<HttpDownThreadDetailDto> getRows() {
		return rows;
	}

	/**
	 * 
	 * @param rows
	 *            the rows to set
	 */
	public void setRows(List<HttpDownThreadDetailDto> rows) {
		this.rows = rows;
	}
	
}
