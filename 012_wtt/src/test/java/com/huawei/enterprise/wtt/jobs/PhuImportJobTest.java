package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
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
            // If several nodes match, the last one wins; if none does, map and line stay null and
            // the queries below get null.
            map = "survey floor".equals(node.getNodeName()) ? node.getId() : map;
            line = "5".equals(node.getNodeType()) ? node.getId() : line;
        }
        assertEquals(3, flex.queryRoamPointInitList(map).size());
        String record = flex.queryNewestTestRecord(line);
        // The record is named after the survey's own timestamp, not the import time.
        assertTrue(flex.searchForHistInfo(record).get(0).getRecordVisName().startsWith("2026-12-12 10:00:00"));

        RoamRecordDto result = flex.searchForRoamInfo(record);
        // The survey's four pings with one failure; the counts come back as strings.
        assertEquals("4", result.getRows().get(0).getPingTotalCount());
        assertEquals("1", result.getRows().get(0).getPingFailCount());
        // Two charts, RSSI and ping, each of which must be non-empty.
        assertEquals(2, result.getFileBytes().size());
        assertTrue(result.getFileBytes().get(0).length > 0 && result.getFileBytes().get(1).length > 0);
    }
}
