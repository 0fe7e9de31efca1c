package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.wtt.exportmgr.service.FileNameDto;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Job 6, the reports: the quick report of a quick test record (RSSI with the access points around,
 * ping, HTTP download) as a Word document (the templates of config/templets/word on the Word
 * stand-in) and as PDF, asked for over Flex.
 */
public class ReportJobTest extends WttJobTestBase
{
    @Test
    public void quickReportHoldsTheRecordsResults() throws Exception
    {
        PingTestDto ping = flex.queryPingTestInfo("07");
        ping.setWebServerURL("127.0.0.2");
        ping.setTestNum("2");
        ping.setOvertime("500");
        flex.updatePingTestInfo("07", ping);
        RssiSNRTestDto rssi = flex.queryRssiSNRTestInfo("01");
        rssi.setTestTime("6");
        flex.updateRssiSNRTestInfo("01", rssi);
        HttpDownloadTestDto http = flex.queryHttpDownloadTestInfo("09");
        http.setLongDisFileAddress(httpUrl("download.bin"));
        http.setTestNum("1");
        flex.updateHttpDownloadTestInfo("09", http);
        QuickTestInfoDto dto = connect(OFFICE, OFFICE_KEY);
        String record = waitFinished((QuickTestInfoDto) flex.startItemTest(dto, Arrays.asList("01", "07", "09")), 120)
            .getTestRecordId();
        // the access points around, read from the RSSI scans among the record's other raw data
        assertFalse(flex.solveApInfoAround(record).isEmpty());

        FileNameDto word = (FileNameDto) flex.fastExportReport(record, "0", "2");
        String doc = new String(Files.readAllBytes(new File(word.getFileDir()).toPath()), StandardCharsets.UTF_8);
        assertTrue(doc.contains("WTT quick test report"));
        assertTrue(doc.contains("<td>" + OFFICE + "</td>"));
        assertTrue(doc.contains("<img"));
        assertTrue(doc.contains("<td>WTT-Lab5G</td>"));
        assertFalse(doc.contains("LABEL_"));

        FileNameDto pdf = (FileNameDto) flex.fastExportReport(record, "1", "2");
        assertTrue(pdf.getFileDir().endsWith(".pdf"));
        assertEquals("%PDF", new String(Files.readAllBytes(new File(pdf.getFileDir()).toPath()), 0, 4,
            StandardCharsets.US_ASCII));
    }
}
