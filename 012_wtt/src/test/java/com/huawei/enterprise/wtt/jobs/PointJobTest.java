/*
 * Builds and tears down elements on one map node through the flex facade of WttContextTestBase.
 * Two test points are inserted; one is moved and the other deleted. An AP then gets an SSID entry,
 * which is updated, and a link to the remaining point; the link and the AP are removed again.
 * Finally two roam points and a roam line are inserted, their chaining is checked, and they are
 * deleted together. After each step the matching query checks the stored state before the next
 * step uses it.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.huawei.enterprise.wtt.apinfomgr.service.ApInfoBasicDto;
import com.huawei.enterprise.wtt.apinfomgr.service.ApSsidInfoDto;
import com.huawei.enterprise.wtt.apinfomgr.service.PointRelateApLinkDto;
import com.huawei.enterprise.wtt.roampointmgr.service.RoamPointDto;
import com.huawei.enterprise.wtt.testpointmgr.service.TestPointPlanDto;

/**
 * Test points, APs with their SSIDs and links, roam points and lines on a map.
 */
public class PointJobTest extends WttContextTestBase
{
    /**
     * Every point, AP, link and line built here uses this node id, and the node queries below
     * filter on it.
     */
    private static final String MAP = "map-1";

    @Test
    public void pointsApsAndRoamLines()
    {
        String point = flex.insertPointTest(point("TP1", 100, 80)).getElementId();
        String other = flex.insertPointTest(point("TP2", 200, 120)).getElementId();
        // Only the id and pointX are sent, and the point reads back with X 110, so sending just
        // the changed field is enough to move it.
        Map<String, String> move = new HashMap<String, String>();
        move.put("elementId", point);
        move.put("pointX", "110");
        flex.updateTestPoint(move);
        flex.deleteTestPointList(Arrays.asList(other));
        List<TestPointPlanDto> points = flex.queryTestPointInitList(MAP, "0");
        assertEquals(1, points.size());
        // getPointX is a BigDecimal, so the value is compared through intValue.
        assertEquals(110, points.get(0).getPointX().intValue());

        ApInfoBasicDto ap = new ApInfoBasicDto();
        ap.setProjectNodeId(MAP);
        ap.setApName("AP-1");
        String apId = flex.insertApInfo(ap).getElementId();
        ApSsidInfoDto ssid = new ApSsidInfoDto();
        ssid.setElementId(apId);
        ssid.setSsid("office");
        ssid.setBssid("00:11:22:33:44:56");
        flex.insertApSsidInfo(ssid);
        assertEquals("office", flex.queryApSsidInfoList(Arrays.asList(apId)).get(0).getSsid());
        Map<String, String> update = new HashMap<String, String>();
        update.put("elementId", apId);
        // The update is keyed by the element id together with the unchanged BSSID, and only the
        // SSID changes, from office to guest.
        update.put("bssid", "00:11:22:33:44:56");
        update.put("ssid", "guest");
        flex.updateApSsidInfo(update);
        assertEquals("guest", flex.queryApSsidInfoList(Arrays.asList(apId)).get(0).getSsid());
        PointRelateApLinkDto link = new PointRelateApLinkDto();
        link.setApId(apId);
        link.setNodeId(MAP);
        link.setTestPointId(point);
        flex.insertPointRelateApLinkInfo(link);
        assertEquals(1, flex.queryPointRelateApLinkInfoByNodeID(MAP).size());
        // The link is removed by test point id before the AP is deleted; both node queries must
        // then be empty.
        flex.deletePointRelateApLinkInfoByPointID(Arrays.asList(point));
        flex.deleteApList(Arrays.asList(apId));
        assertTrue(flex.queryPointRelateApLinkInfoByNodeID(MAP).isEmpty());
        assertTrue(flex.queryApInfoInitList(Arrays.asList(MAP)).isEmpty());

        String first = flex.insertRoamPoint(roamPoint(10, 10)).getElementId();
        String second = flex.insertRoamPoint(roamPoint(60, 20)).getElementId();
        TestPointPlanDto line = point("Corridor", 0, 0);
        line.setRoamTplId("3");
        String lineId = flex.insertRoamLine(line).getElementId();
        List<RoamPointDto> roam = flex.queryRoamPointInitList(MAP);
        assertEquals(2, roam.size());
        // The first roam point names the second as its next point, so points are chained in
        // insertion order, and the line's first point is the first one inserted.
        assertEquals(second, flex.queryRoamPoint(first).getNextPointId());
        assertEquals(first, flex.queryRoamFirstPoint(lineId).getElementId());
        // Line ids and point ids go in separate lists; afterwards the map lists no roam points.
        flex.deleteRoamObject(Arrays.asList(lineId), Arrays.asList(first, second));
        assertTrue(flex.queryRoamPointInitList(MAP).isEmpty());
    }

    /**
     * Fills a test point on MAP with template "2" and status "0". The roam line reuses it at 0, 0
     * and then gets its roam template id.
     */
    private static TestPointPlanDto point(String name, int x, int y)
    {
        TestPointPlanDto dto = new TestPointPlanDto();
        dto.setProjectNodeId(MAP);
        dto.setTestName(name);
        dto.setPointX(new BigDecimal(x));
        dto.setPointY(new BigDecimal(y));
        dto.setPointTestTpleId("2");
        dto.setPointTestStatus("0");
        return dto;
    }

    private static RoamPointDto roamPoint(int x, int y)
    {
        RoamPointDto dto = new RoamPointDto();
        dto.setPointX(x);
        dto.setPointY(y);
        return dto;
    }
}
