package com.huawei.enterprise.wtt.pointtest.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Service view of the point test schedule for one node: point details, counts, and a percentage
 * returned as a String.
 */
public interface IPointTestScheduleService extends Serializable {

    /**
     * [get the point info by node id] 
     * <dt>Function : queryPointTestInfoByNodeId</dt>
     * 
     * @param nodeId
     *            String
     * @return List<PointTestScheduleDto>
     */
    List<PointTestScheduleDto> queryPointTestInfoByNodeId(String nodeId);


    /**
     * [get the point count info by node id] 
     * <dt>Function : queryPointTestCount</dt>
     * 
     * @param nodeId
     *            String
     * @return Map<String, Object>
     */
    Map<String , Object> queryPointTestCount(String nodeId);

    /**
     * [get the point test percentage by node id] 
     * <dt>Function : queryTestedPercentage</dt>
     * 
     * @param nodeId
     *            String
     * @return String
     */
    String queryTestedPercentage(String nodeId);
}
