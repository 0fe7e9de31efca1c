/*
 * Declares the test-point service: creating, listing, renaming, updating the status and signal of
 * test points, deleting points and their records, and summarising record totals and states for a
 * set of point IDs, with Serializable required of every implementation.
 */
package com.huawei.enterprise.wtt.testpointmgr.service;

import com.huawei.enterprise.wtt.pointtest.service.PointTestTplDto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ITestPointService extends Serializable
{
    TestPointPlanDto insertPointTest(TestPointPlanDto dto);
    
    List<TestPointPlanDto> queryTestPointInitList(String subImgId, String nodeKbn);
    List<TestPointPlanDto> queryAllTestPointInitList(List<String> subImgIds);
    void updateTestPoint(Map<String, String> mapPoint);
    void deleteTestPointList(List<String> deleteTestPointIds);
    void deleteRecordByTpID(List<String> deleteTestPointIds);
    void updateTestPointName(TestPointPlanDto dto);
    PointTestTplDto getDefaultPointTestTpl(String proId);
    /**
     * Returns the status the point held before this update.
     */
    String updateTestPointStatus(TestPointPlanDto dto);
    void updateTestPointRssi(TestPointPlanDto dto);
    void deleteTestPointByNodeID(String nodeId);
    Map<String, String> searchTotalByIds(List<String> ids);
    String queryTestPointObjStatById(String strTestPointObjId);
    TestPointPlanDto queryTestPointObj(String strTestPointObjId);
}
