package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.RoamRecordDto;

/**
 * A .phu survey (map, three roam points, connected AP, scan
 * result, ping plan and four pings, made by hand) becomes a map, a roam line and a passed record
 * whose results and RSSI and ping charts are shown.
 */
public class PhuImportJobTest extends WttContextTestBase
{
    @Test
    public void importSurveyAndShowRoamResults() throws Exception
    {
        flex.projectIndexInit();
        String project = flex.nextStep("", "Imported", "").getId();
        flex.create(project, "2", "3");
        Map<String, Object> file = new HashMap<String, Object>();
        file.put("name", "survey.phu");
        file.put("bytes", Files.readAllBytes(Paths.get(getClass().getResource("/survey.phu").toURI())));
        List<Map<String, Object>> files = new ArrayList<Map<String, Object>>();
        files.add(file);
        flex.importData(files, "3");

        String map = null;
        String line = null;
        for (NodeDto node : flex.queryNodeListByProId(project))
        {
            map = "survey floor".equals(node.getNodeName()) ? node.getId() : map;
            line = "5".equals(node.getNodeType()) ? node.getId() : line;
        }
        assertEquals(3, flex.queryRoamPointInitList(map).size());
        String record = flex.queryNewestTestRecord(line);
        assertTrue(flex.searchForHistInfo(record).get(0).getRecordVisName().startsWith("2026-12-12 10:00:00"));

        RoamRecordDto result = flex.searchForRoamInfo(record);
        assertEquals("4", result.getRows().get(0).getPingTotalCount());
        assertEquals("1", result.getRows().get(0).getPingFailCount());
        assertEquals(2, result.getFileBytes().size());
        assertTrue(result.getFileBytes().get(0).length > 0 && result.getFileBytes().get(1).length > 0);
    }

    @Test
    public void eventsEndingBeforeTheLastPointAreImported() throws Exception
    {
        // the roam event moves from after the line's last point (3000) into the line
        String record = importSurvey("Events", survey(3200, 1700));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(
            "SELECT COUNT(*) FROM TBL_TESTER_EVENT WHERE STR_TEST_RECORD_ID = ?", Integer.class, record));
    }

    @Test
    public void connectionRecordsEndingBeforeTheLastPointAreImported() throws Exception
    {
        // the last AP record moves before the line's last point: all four RSSI values are kept
        String record = importSurvey("Last AP inside", survey(3500, 2800));
        assertEquals(Integer.valueOf(4), jdbc.queryForObject("SELECT COUNT(*) FROM TBL_TESTER_TEST_RAWDATA_DETAIL"
            + " WHERE STR_TEST_RECORD_ID = ? AND STR_NAME = '_rssi'", Integer.class, record));
        // every AP record lies before the line: no SSID, so the line is skipped
        assertNull(importSurvey("All AP before", survey(1100, 400, 1900, 500, 2500, 600, 3500, 700)));
    }

    @Test
    public void pingTemplateAndPingsComeFromAnyTestPlan() throws Exception
    {
        // the plan packet (bytes 0x105 to 0x125) twice: the ping packets belong to the second plan only
        byte[] phu = survey();
        ByteArrayOutputStream twoPlans = new ByteArrayOutputStream();
        twoPlans.write(phu, 0, 0x125);
        twoPlans.write(phu, 0x105, 0x125 - 0x105);
        twoPlans.write(phu, 0x125, phu.length - 0x125);
        RoamRecordDto result = flex.searchForRoamInfo(importSurvey("Two plans", twoPlans.toByteArray()));
        assertEquals("4", result.getRows().get(0).getPingTotalCount());
        // the ping template lies before the line's first point
        result = flex.searchForRoamInfo(importSurvey("Early template", survey(1500, 150)));
        assertEquals("4", result.getRows().get(0).getPingTotalCount());
        // every ping lies before the line's first point
        assertNotNull(importSurvey("Early pings", survey(1200, 110, 1600, 120, 2200, 130, 2600, 140)));
    }

    @Test
    public void zeroMinRssiReferenceDisablesTheRssiCheck() throws Exception
    {
        String minRssi = "UPDATE TBL_TESTER_TESTITEM_PARAMETER SET STR_VALUE = ? WHERE STR_TPL_ID = '3'"
            + " AND STR_NAME = 'minRssi'";
        jdbc.update(minRssi, "0");
        try
        {
            RoamRecordDto result = flex.searchForRoamInfo(importSurvey("No RSSI limit", survey()));
            assertEquals("3", result.getRows().get(0).getRoamRssiRslt());
        }
        finally
        {
            jdbc.update(minRssi, "-75");
        }
    }

    /**
     * survey.phu with the packet at each tick given first in a pair moved to the second one (the
     * packets follow the 256-byte head and the 5-byte device block)
     */
    private static byte[] survey(int... moves) throws Exception
    {
        byte[] phu = Files.readAllBytes(Paths.get(PhuImportJobTest.class.getResource("/survey.phu").toURI()));
        ByteBuffer packets = ByteBuffer.wrap(phu).order(ByteOrder.LITTLE_ENDIAN);
        for (int at = 261; at < phu.length; at += 10 + packets.getInt(at + 5))
        {
            for (int i = 0; i < moves.length; i += 2)
            {
                if (packets.getInt(at + 1) == moves[i])
                {
                    packets.putInt(at + 1, moves[i + 1]);
                    break;
                }
            }
        }
        return phu;
    }

    /** imports the .phu into a new project with roam template 3; the roam line's newest record or null */
    private static String importSurvey(String project, byte[] phu) throws Exception
    {
        flex.projectIndexInit();
        String id = flex.nextStep("", project, "").getId();
        flex.create(id, "2", "3");
        Map<String, Object> file = new HashMap<String, Object>();
        file.put("name", "survey.phu");
        file.put("bytes", phu);
        flex.importData(Collections.singletonList(file), "3");
        String line = null;
        for (NodeDto node : flex.queryNodeListByProId(id))
        {
            line = "5".equals(node.getNodeType()) ? node.getId() : line;
        }
        return null == line ? null : flex.queryNewestTestRecord(line);
    }
}
