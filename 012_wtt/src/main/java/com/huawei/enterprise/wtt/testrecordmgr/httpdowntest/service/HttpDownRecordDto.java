package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the HTTP download result grid for one test record. The continuing flag and the detail rows
 * are kept side by side in one object.
 */
public class HttpDownRecordDto implements Serializable {

    /** 序列化ID */
    private static final long serialVersionUID = 479652623087239458L;

    /** 存储服务器正在进行下载测试*/
    private boolean continuing;
    
    /** 页面显示详细信息 */
    private List<HttpDownDetailDto> rows;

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
    public List<HttpDownDetailDto> getRows() {
	return rows;
    }

    /**
     * 
     * @param rows
     *            the rows to set
     */
    public void setRows(List<HttpDownDetailDto> rows) {
	this.rows = rows;
    }

}
