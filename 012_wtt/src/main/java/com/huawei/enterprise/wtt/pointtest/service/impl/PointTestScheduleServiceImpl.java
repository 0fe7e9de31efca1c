/*
 * Answers point-test schedule queries for one node by passing them to the injected DAO and
 * reshaping what it returns. Entity lists become DTOs that carry only the element ID, point name
 * and status. The two node counts are either joined into a "tested/total" string or returned in a
 * map. Both count methods share the two private helpers, so each call runs two separate DAO count
 * queries.
 */
package com.huawei.enterprise.wtt.pointtest.service.impl;

import com.huawei.enterprise.wtt.common.model.PointTestSchedule;
import com.huawei.enterprise.wtt.pointtest.dao.IPointTestScheduleDao;
import com.huawei.enterprise.wtt.pointtest.service.IPointTestScheduleService;
import com.huawei.enterprise.wtt.pointtest.service.PointTestScheduleDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class PointTestScheduleServiceImpl implements IPointTestScheduleService {

    private static final long serialVersionUID = -1956362833425902143L;

    /**
     * Injected by the container, and every public method goes through it, so the service works
     * only once resource injection has run.
     */
    @Resource
    private IPointTestScheduleDao pointTestScheduleDao;

    /**
     * 查询指定节点的测试调度信息
     * 
     * @param nodeId 测试节点ID
     * @return List<PointTestScheduleDto>
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestScheduleService#queryPointTestInfoByNodeId(java.lang.String)
     */
    @Override
    public List<PointTestScheduleDto> queryPointTestInfoByNodeId(String nodeId) {

        List<PointTestScheduleDto> dtos = new ArrayList<PointTestScheduleDto>();

        PointTestScheduleDto dto = null;

        // Each entity becomes exactly one DTO in the DAO's order, and an empty result gives an
        // empty list.
        List<PointTestSchedule> entities = pointTestScheduleDao.queryPointTestInfoByNodeId(nodeId);

        for (PointTestSchedule entity : entities)
        {
            // A fresh DTO is made on each pass so the list entries never share one object.
            dto = new PointTestScheduleDto();

            dto.setElementId(entity.getElementId());

            dto.setPointName(entity.getPointName());

            dto.setStatus(entity.getStatus());

            dtos.add(dto);
        }

        return dtos;
    }

    /**
     * 计算测点进度
     * 格式：已测试点/测点总数
     * @param nodeId 节点ID
     * @return String
     */
    @Override
    public String queryTestedPercentage(String nodeId) {

        StringBuffer percentage = new StringBuffer();

        // The total and tested counts come from two separate queries. Example: total 12 and tested
        // 5 give "5/12". A null Integer is appended through append(Object) as the text "null".
        Integer allCount = queryAllCount(nodeId);

        Integer testCount = queryTestCount(nodeId);

        percentage.append(testCount);

        percentage.append('/');

        percentage.append(allCount);

        return percentage.toString();
    }

    /**
     * 查询当前节点的测点总数
     * @param nodeId 节点ID
     * @return Integer
     */
    private Integer queryAllCount(String nodeId) {
        return pointTestScheduleDao.queryAllCountByNodeId(nodeId);
    }

    /**
     * 查询当前节点的已测测点总数
     * @param nodeId 节点ID
     * @return Integer
     */
    private Integer queryTestCount(String nodeId) {
        return pointTestScheduleDao.queryTestedCountByNodeId(nodeId);
    }

    /**
     * 查询当前节点的测点总数和已测测点总数
     * @param nodeId 节点ID
     * @return Map<String, Object>
     */
    @Override
    public Map<String, Object> queryPointTestCount(String nodeId) {

        Map<String, Object> count = new HashMap<String, Object>();

        Integer allCount = queryAllCount(nodeId);

        Integer testCount = queryTestCount(nodeId);

        // Callers read the counts under the keys "allCount" and "tested", and either value may be
        // null if the DAO returns null.
        count.put("allCount", allCount);

        count.put("tested", testCount);

        return count;
    }

}
