package com.huawei.enterprise.wtt.pointtest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.PointTestSchedule;

import java.io.Serializable;
import java.util.List;

/**
 * Data access for the per-node point test schedule. The two count methods return Integer, so a
 * caller has to allow for a null result before unboxing.
 */
public interface IPointTestScheduleDao extends IBaseDao, Serializable {
    /**
     * [get the point info by node id] 
     * <dt>Function : queryPointTestInfoByNodeId</dt>
     * 
     * @param nodeId
     *            String
     * @return List<PointTestSchedule>
     */
    List<PointTestSchedule> queryPointTestInfoByNodeId(String nodeId);

    /**
     * [get the total point count by node id] 
     * <dt>Function : queryAllCountByNodeId</dt>
     * 
     * @param nodeId
     *            String
     * @return Integer
     */
    Integer queryAllCountByNodeId(String nodeId);

    /**
     * [get the tested point count by node id] 
     * <dt>Function : queryTestedCountByNodeId</dt>
     * 
     * @param nodeId
     *            String
     * @return Integer
     */
    Integer queryTestedCountByNodeId(String nodeId);
}
