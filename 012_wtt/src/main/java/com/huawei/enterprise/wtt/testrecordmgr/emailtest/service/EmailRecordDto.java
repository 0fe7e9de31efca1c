package com.huawei.enterprise.wtt.testrecordmgr.emailtest.service;

import java.io.Serializable;
import java.util.List;

/**
 * 类    名：EmailRecordDto
 * 功能描述: 邮件收发详细数据Dto
 */
public class EmailRecordDto implements Serializable {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2370579409310174720L;
    
    /**
     * Defaults to false, which callers read as a finished test unless it is set.
     */
    private boolean continuing;
    
    /**
     * Stays null until it is set, so a serializer sees null rather than an empty list.
     */
    private List<EmailDetailDto> rows;
    
    /**
     * total is an int set separately from rows; nothing keeps it equal to rows.size(), so paging
     * can report more rows than are loaded.
     */
    private int total;
    
    /**
     * 获取方法
     * @return continuing
     */
    public boolean isContinuing() {
        return continuing;
    }
    
    /**
     * set 方法
     * @param continuing continuing
     */
    public void setContinuing(boolean continuing) {
        this.continuing = continuing;
    }

    /**
     * 获取方法
     * @return rows
     */
    public List<EmailDetailDto> getRows() {
        return rows;
    }
    
    /**
     * set 方法
     * @param rows rows
     */
    public void setRows(List<EmailDetailDto> rows) {
        this.rows = rows;
    }
    
    /**
     * 获取方法
     * @return  total
     */
    public int getTotal() {
        return total;
    }
    
    /**
     * set 方法
     * @param total total
     */
    public void setTotal(int total) {
        this.total = total;
    }
    
}
