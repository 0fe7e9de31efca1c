/*
 * Carries the inputs that TestSummaryView.process reads after casting the generic report
 * parameter: the per-node record ID lists used for the table rows and the node DTOs used for the
 * totals and charts.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import com.huawei.enterprise.unikit.util.fileutil.wordutil.ReportViewParam;
import com.huawei.enterprise.wtt.exportmgr.web.SubImgDto;

import java.util.List;
import java.util.Map;

/**
 * 参数使用类
 * 
 */
public class WttReportViewParam extends ReportViewParam
{
    
    /**
     * Keyed by node ID. Each value maps "point" and "cruise" to record IDs, and process needs both
     * keys to be present.
     */
    private Map<String, Map<String, List<String>>> projectMap;
    
    private List<SubImgDto> subImgDtos;
    
    private List<String> recordIds;
    
    public List<String> getRecordIds() {
        return recordIds;
    }
    
    public void setRecordIds(List<String> recordIds) {
        this.recordIds = recordIds;
    }
    
    public Map<String, Map<String, List<String>>> getProjectMap() {
        return projectMap;
    }
    
    public void setProjectMap(Map<String, Map<String, List<String>>> projectMap) {
        this.projectMap = projectMap;
    }
    
    public List<SubImgDto> getSubImgDtos() {
        return subImgDtos;
    }
    
    public void setSubImgDtos(List<SubImgDto> subImgDtos) {
        this.subImgDtos = subImgDtos;
    }
}
