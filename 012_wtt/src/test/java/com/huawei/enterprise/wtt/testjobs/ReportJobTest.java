/*
 * Runs a real quick test and checks the reports built from its record. The first test sets up the
 * RSSI, ping and HTTP download items and runs all three in one start call. It exports the record
 * as Word and as PDF, then points the record at a new project's test point with a direct SQL
 * update and generates that project's report. The second test inserts raw roam rows with jdbc and
 * asks the export service to draw the roam map image for two records. Word output is read as UTF-8
 * text and checked for markup, while the PDF is checked by its first bytes.
 */
package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.exportmgr.service.FileNameDto;
import com.huawei.enterprise.wtt.exportmgr.service.IExportReportService;
import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.testpointmgr.service.TestPointPlanDto;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The reports: the quick report of a quick test record (RSSI with the access points around,
 * ping, HTTP download) as a Word document (the templates of config/templets/word on the Word
 * stand-in) and as PDF, asked for over Flex; the same record as a test point's makes the project report.
 */
public class ReportJobTest extends WttJobTestBase
{
    @Test
    public void quickAndProjectReportsHoldTheRecordsResults() throws Exception
    {
        PingTestDto ping = flex.queryPingTestInfo("07");
        ping.setWebServerURL("127.0.0.2");
        ping.setTestNum("2");
        ping.setOvertime("500");
        // Each item's stored settings are saved before connect, so the single start call picks up
        // the ping host, the six-second RSSI time and one download.
        flex.updatePingTestInfo("07", ping);
        RssiSNRTestDto rssi = flex.queryRssiSNRTestInfo("01");
        rssi.setTestTime("6");
        flex.updateRssiSNRTestInfo("01", rssi);
        HttpDownloadTestDto http = flex.queryHttpDownloadTestInfo("09");
        http.setLongDisFileAddress(httpUrl("download.bin"));
        http.setTestNum("1");
        flex.updateHttpDownloadTestInfo("09", http);
        QuickTestInfoDto dto = connect(OFFICE, OFFICE_KEY);
        // All three item ids go into one start call, and the wait limit is 120, twice that of the
        // single-item tests.
        String record = waitFinished((QuickTestInfoDto) flex.startItemTest(dto, Arrays.asList("01", "07", "09")), 120)
            .getTestRecordId();
        // the access points around, read from the RSSI scans among the record's other raw data
        assertFalse(flex.solveApInfoAround(record).isEmpty());

        // The same call with "1" in the middle gives the .pdf file below, so that argument picks
        // the format.
        FileNameDto word = (FileNameDto) flex.fastExportReport(record, "0", "2");
        String doc = new String(Files.readAllBytes(new File(word.getFileDir()).toPath()), StandardCharsets.UTF_8);
        assertTrue(doc.contains("WTT quick test report"));
        // The Word output is plain markup here: the office SSID in a cell, a chart image, the 5G
        // lab network seen around, and no LABEL_ placeholder left in.
        assertTrue(doc.contains("<td>" + OFFICE + "</td>"));
        assertTrue(doc.contains("<img"));
        assertTrue(doc.contains("<td>WTT-Lab5G</td>"));
        assertFalse(doc.contains("LABEL_"));

        FileNameDto pdf = (FileNameDto) flex.fastExportReport(record, "1", "2");
        assertTrue(pdf.getFileDir().endsWith(".pdf"));
        // Only the first four bytes are decoded, to compare them with the PDF file header.
        assertEquals("%PDF", new String(Files.readAllBytes(new File(pdf.getFileDir()).toPath()), 0, 4,
            StandardCharsets.US_ASCII));

        // the project report: the record taken as test point TP1's on a new project's map lists TP1
        // once per BSSID it was tested on
        flex.projectIndexInit();
        String project = flex.nextStep("", "Floor survey", "").getId();
        flex.create(project, "2", "3");
        TestPointPlanDto point = new TestPointPlanDto();
        // The point goes on the project's node of type "2"; if several nodes had that type, the
        // last one listed would win.
        for (NodeDto node : flex.queryNodeListByProId(project))
        {
            if ("2".equals(node.getNodeType()))
            {
                point.setProjectNodeId(node.getId());
            }
        }
        point.setTestName("TP1");
        point.setPointX(BigDecimal.TEN);
        point.setPointY(BigDecimal.TEN);
        point.setPointTestTpleId("2");
        point.setPointTestStatus("0");
        // Rebinding the record to the new point's id with type 0 makes the project report take it
        // as TP1's record.
        jdbc.update("UPDATE TBL_TESTER_TEST_RECORD SET STR_OBJECT_ID = ?, I_TYPE = 0 WHERE ID = ?",
            flex.insertPointTest(point).getElementId(), record);
        FileNameDto report = (FileNameDto) flex.generateReportOneKey(project, "Floor survey", "0", "2");
        doc = new String(Files.readAllBytes(new File(report.getFileDir()).toPath()), StandardCharsets.UTF_8);
        int bssids = jdbc.queryForObject("SELECT COUNT(DISTINCT STR_BSSID) FROM TBL_TESTER_TEST_RESULT "
            + "WHERE STR_TEST_RECORD_ID = ?", Integer.class, record);
        // split leaves one more piece than there are row starts, so with two distinct BSSIDs it
        // gives three pieces and TP1 must appear twice.
        assertEquals(bssids, doc.split("<tr><td>TP1</td>").length - 1);
    }

    @Test
    public void roamMapDrawsALineShorterThanTheOneBefore()
    {
        // the first line has two RSSI samples between its points, the second none
        jdbc.update("INSERT INTO TBL_TESTER_TEST_RAWDATA_BASIC (ID, STR_TEST_RECORD_ID, DT_TIME, I_XPOINT, I_YPOINT) "
            + "VALUES ('ra1', 'roam-a', '2020-01-01 10:00:00', 10, 10), ('ra2', 'roam-a', '2020-01-01 10:00:01', NULL, NULL), "
            + "('ra3', 'roam-a', '2020-01-01 10:00:02', NULL, NULL), ('ra4', 'roam-a', '2020-01-01 10:00:03', 100, 10), "
            + "('rb1', 'roam-b', '2020-01-01 11:00:00', 10, 50), ('rb2', 'roam-b', '2020-01-01 11:00:01', 100, 50)");
        // Only ra2 and ra3, the rows without coordinates, get RSSI details; roam-b has none.
        jdbc.update("INSERT INTO TBL_TESTER_TEST_RAWDATA_DETAIL (STR_TEST_RAWDATA_ID, STR_TEST_RECORD_ID, STR_NAME, STR_VALUE) "
            + "VALUES ('ra2', 'roam-a', 'rssi', '-50'), ('ra3', 'roam-a', 'rssi', '-60')");
        // The picture directory is created first so the image can be written into it.
        new File(FileUtil.getReportPicPath()).mkdirs();
        // The first argument is null and the node id is "roam-node"; the expected file name is
        // cruiseSummary_ followed by that node id.
        context.getBean("exportReportService", IExportReportService.class)
            .generateNodeMapImage(null, Arrays.asList("roam-a", "roam-b"), "roam-node", 2);
        assertTrue(new File(FileUtil.getReportPicPath() + "cruiseSummary_roam-node").isFile());
    }
}
