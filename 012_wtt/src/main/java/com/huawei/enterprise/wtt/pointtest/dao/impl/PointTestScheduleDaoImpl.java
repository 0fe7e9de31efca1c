/*
 * Reads point-test progress for one node through three named statements inherited from
 * BaseDaoImpl. One statement lists schedule rows, and two return counts cast to Integer. Each
 * method runs its own query.
 */
package com.huawei.enterprise.wtt.pointtest.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.PointTestSchedule;
import com.huawei.enterprise.wtt.pointtest.dao.IPointTestScheduleDao;

import java.util.List;

public class PointTestScheduleDaoImpl extends BaseDaoImpl implements IPointTestScheduleDao {
    private static final long serialVersionUID = -2728985925478722960L;

    @Override
    public List<PointTestSchedule> queryPointTestInfoByNodeId(String nodeId) {
        return  queryForList("PointTestSchedule.getPointTestByNodeId", nodeId);
    }

    @Override
    public Integer queryAllCountByNodeId(String nodeId) {
        // The total count and the tested count come from separate queries. A caller that combines
        // them, for example tested 3 of 12, gets values read at two different moments.
        return  (Integer)queryForObject("PointTestSchedule.getAllCountByNodeId", nodeId);
    }

    @Override
    public Integer queryTestedCountByNodeId(String nodeId) {
        return  (Integer)queryForObject("PointTestSchedule.getTestedCountByNodeId", nodeId);
    }
}
