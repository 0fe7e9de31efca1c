package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service;

import com.huawei.enterprise.wtt.testrecordmgr.common.model.TestParamTabDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Ssid测试记录用模型
 */
public class SsidRecordDto implements Serializable {

    /**
     * 继承参数 :long
     */
    private static final long serialVersionUID = -6806499545065012502L;

    /**
     * 表格数据 :List<SsidDetailDto>
     */
    private List<SsidDetailDto> rows;

    /**
     * 后台进程是否存在 :String
     */
    private String continuing;

    /**
     * 图表Tab :List<TestParamTabDto>
     */
    private List<TestParamTabDto> picTabs = new ArrayList<TestParamTabDto>();

    /**
     * getter
     * 
     * @return List<SsidDetailDto>
     */
    public List<SsidDetailDto> getRows() {
        return rows;
    }

    /**
     * setter
     * 
     * @param rows :List<SsidDetailDto>
     */
    public void setRows(List<SsidDetailDto> rows) {
        // rows has no default, so it stays null until set; JSON output then shows no rows instead
        // of an empty array.
        this.rows = rows;
    }

    /**
     * getter
     * 
     * @return String
     */
    public String getContinuing() {
        return continuing;
    }

    /**
     * setter
     * 
     * @param continuing :String
     */
    public void setContinuing(String continuing) {
        // Uses "1" for a running background process and "0" otherwise, as set by the detail
        // action.
        this.continuing = continuing;
    }

    /**
     * getter
     * 
     * @return List<TestParamTabDto>
     */
    public List<TestParamTabDto> getPicTabs() {
        // Starts as an empty list, never null, so callers can add tabs without a check unless
        // setPicTabs replaced it with null.
        return picTabs;
    }

    /**
     * setter
     * 
     * @param picTabs :List<TestParamTabDto>
     */
    public void setPicTabs(List<TestParamTabDto> picTabs) {
        this.picTabs = picTabs;
    }
}
