package com.huawei.enterprise.wtt.historyrecordmgr.service;

import java.math.BigDecimal;
import java.util.List;

/**
 * 历史记录列表dto
 *
 */
public class HistoryRecordDto  {
    /**
     * 序列化UID
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 总记录数
     */
    private int total;
    
    /**
     * 当前页码数
     */
    private BigDecimal pageNumber;
    
    /**
     * 总页码数
     */
    private BigDecimal pageCount;
    
    /**
     * 数据列表
     */
    private List<HistoryDetailDto> rows;

    /**
     * 功能说明 : 获取 total
     * 
     * @return total total
     */
    public int getTotal() {
        return total;
    }

    /**
     * 功能说明 : 设置 total
     * 
     * @param total total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 功能说明 : 获取 rows
     * 
     * @return rows rows
     */
    public List<HistoryDetailDto> getRows() {
        // Returns the list as held, with no copy, and null until setRows has been called.
        return rows;
    }

    /**
     * 功能说明 : 设置 rows
     * 
     * @param rows rows
     */
    public void setRows(List<HistoryDetailDto> rows) {
        this.rows = rows;
    }

    /**
     * 功能说明 : 获取 pageNumber
     * 
     * @return pageNumber pageNumber
     */
    public BigDecimal getPageNumber() {
        // pageNumber and pageCount are BigDecimal while total is an int, so callers must convert
        // between the two types.
        return pageNumber;
    }

    /**
     * 功能说明 : 设置 pageNumber
     * 
     * @param pageNumber pageNumber
     */
    public void setPageNumber(BigDecimal pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 功能说明 : 获取 pageCount
     * 
     * @return pageCount pageCount
     */
    public BigDecimal getPageCount() {
        // Nothing here keeps pageCount consistent with total or with the size of rows; whoever
        // fills the dto must set all three.
        return pageCount;
    }

    /**
     * 功能说明 : 设置 pageCount
     * 
     * @param pageCount pageCount
     */
    public void setPageCount(BigDecimal pageCount) {
        this.pageCount = pageCount;
    }
}
