package com.huawei.enterprise.wtt.eventmgr.service;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps event log rows together with a flag for a continued test record.
 */
public class EventLogRecordDto implements Serializable {
    /**
     *描述:serialVersionUID
     */
    private static final long serialVersionUID = -5023939053116589926L;

    /**
     *描述:记录续测
     */
    private boolean continuing;
    
    /**
     *描述: list
     */
    private List<EventLogInfoDto> rows;
    
    
    
    /**
     * @return 返回 continuing
     */
    public boolean isContinuing() {
        return continuing;
    }

    /**
     * @param continuing 要设置的 continuing
     */
    public void setContinuing(boolean continuing) {
        this.continuing = continuing;
    }

    /**
     * 描述：getter method <br>
     * @return List<EventLogInfoDto>
     */
    public List<EventLogInfoDto> getRows() {
        return rows;
    }

    /**
     * 描述：setter method <br>
     * @param rows
     */
    public void setRows(List<EventLogInfoDto> rows) {
        this.rows = rows;
    }

}
