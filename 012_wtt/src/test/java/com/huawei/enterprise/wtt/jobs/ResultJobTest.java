/*
 * Seeds the database directly with one ping record, its result rows and its raw delay samples. It
 * then drives the Flex service to read the record's detail, list and rename its history entry, and
 * delete it, checking that its raw rows go with it. A second test seeds a roam record whose two
 * raw samples fall within one second and counts the chart images returned. Both tests share the
 * context, Flex service and JdbcTemplate that the base class starts once per class.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;

import com.huawei.enterprise.wtt.historyrecordmgr.service.HistoryDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.pingtest.service.PingDetailDto;

/**
 * A quick-test ping record (rows as the test threads write them) is listed in the history,
 * shown with its grid and delay chart, renamed and deleted with its raw data; a roam record is shown
 * with its charts.
 */
public class ResultJobTest extends WttContextTestBase
{
    /**
     * The record id that every insert in the ping test points to, so the detail, rename and delete
     * calls all act on these rows.
     */
    private static final String REC = "rec-ping";

    @Test
    public void pingRecordDetailsHistoryAndDelete() throws Exception
    {
        jdbc.update("INSERT INTO TBL_TESTER_TEST_RECORD (ID, STR_NAME, I_TYPE, STR_TPL_ID, STR_GROUP_ID, STR_SSID, STR_BSSID,"
            + " I_STAT, DT_TIME) VALUES (?, 'quick ping', 2, '1', '', 'office', '00:11', 3, CURRENT_TIMESTAMP())", REC);
        // Each row is a result name, value and reference. The first row names the item itself, and
        // a null reference is stored as SQL NULL.
        String[][] results = {{"07", "3", null}, {"testNum", "3", "3"}, {"pingSuccessNum", "2", null},
            {"pingFailNum", "1", null}, {"avgOvertime", "12", "100"}, {"succeed", "66%", "90"}};
        for (String[] row : results)
        {
            jdbc.update("INSERT INTO TBL_TESTER_TEST_RESULT (STR_TEST_RECORD_ID, STR_TESTITEM_ID, STR_NAME, STR_VALUE,"
                + " STR_REFERENCE, STR_SSID, STR_BSSID, STR_SUB_TPL_ID) VALUES (?, '07', ?, ?, ?, 'office', '00:11', '')",
                REC, row[0], row[1], row[2]);
        }
        // Three samples, one of them zero. Each becomes a raw basic row "raw0" to "raw2" with one
        // detail row holding its delay, linked by that raw id.
        int[] delays = {12, 0, 15};
        for (int i = 0; i < delays.length; i++)
        {
            jdbc.update("INSERT INTO TBL_TESTER_TEST_RAWDATA_BASIC (ID, STR_TESTITEM_ID, STR_TEST_RECORD_ID, DT_TIME,"
                + " STR_SSID, STR_BSSID, STR_SUB_TPL_ID) VALUES (?, '07', ?, CURRENT_TIMESTAMP(), 'office', '00:11', '')",
                "raw" + i, REC);
            jdbc.update("INSERT INTO TBL_TESTER_TEST_RAWDATA_DETAIL (STR_TEST_RAWDATA_ID, STR_TEST_RECORD_ID, STR_NAME,"
                + " STR_VALUE, STR_VALUE_TYPE) VALUES (?, ?, 'pingResultDelayTime', ?, '2')", "raw" + i, REC,
                String.valueOf(delays[i]));
        }

        // The grid's first row carries the summary numbers. The first picture tab's first SSID
        // chart must hold image bytes, drawn from the three delay samples.
        DataGridRecordDto detail = flex.searchForPingInfo(REC);
        PingDetailDto measured = (PingDetailDto)detail.getRows().get(0);
        assertEquals("2", measured.getPingSuccessNum());
        // The ratio is expected as the stored "66%" followed by ":1", not as the bare stored
        // value.
        assertEquals("66%:1", measured.getPingSuccessRatio());
        assertTrue(detail.getPicTabs().get(0).getSsidPics().get(0).getFileBytes().length > 0);

        List<HistoryDetailDto> history = flex.refreshData();
        // The access point column joins the record's SSID and BSSID as "ssid(bssid)".
        assertEquals("office(00:11)", history.get(0).getAp());
        flex.updateRecordName(REC, "renamed");
        assertEquals("renamed", flex.refreshData().get(0).getName());
        // Delete takes the id with a trailing colon. Afterwards the history is empty and no raw
        // detail row of the record is left.
        flex.deleteRecord(REC + ":");
        assertTrue(flex.refreshData().isEmpty());
        assertEquals(Integer.valueOf(0), jdbc.queryForObject(
            "SELECT COUNT(*) FROM TBL_TESTER_TEST_RAWDATA_DETAIL WHERE STR_TEST_RECORD_ID = ?", Integer.class, REC));
    }

    @Test
    public void roamRecordWithSamplesWithinOneSecond() throws Exception
    {
        String rec = "rec-roam";
        jdbc.update("INSERT INTO TBL_TESTER_TEST_RESULT (STR_TEST_RECORD_ID, STR_TESTITEM_ID, STR_NAME, STR_VALUE,"
            + " STR_REFERENCE, STR_SSID, STR_BSSID, STR_SUB_TPL_ID) VALUES (?, '00', 'roamCount', '0', '', 'office',"
            + " '00:11', '')", rec);
        // two RSSI samples 450 ms apart
        String[] times = {"2026-01-01 10:00:00.05", "2026-01-01 10:00:00.5"};
        // Each sample gets a raw basic row with its own timestamp and three detail rows (_ssid,
        // _bssid, _rssi) for the same BSS.
        for (int i = 0; i < times.length; i++)
        {
            jdbc.update("INSERT INTO TBL_TESTER_TEST_RAWDATA_BASIC (ID, STR_TESTITEM_ID, STR_TEST_RECORD_ID, DT_TIME,"
                + " STR_SSID, STR_BSSID, STR_SUB_TPL_ID) VALUES (?, '00', ?, ?, 'office', '00:11', '')",
                "roam" + i, rec, Timestamp.valueOf(times[i]));
            for (String[] detail : new String[][] {{"_ssid", "office"}, {"_bssid", "00:11"}, {"_rssi", "-50"}})
            {
                jdbc.update("INSERT INTO TBL_TESTER_TEST_RAWDATA_DETAIL (STR_TEST_RAWDATA_ID, STR_TEST_RECORD_ID,"
                    + " STR_NAME, STR_VALUE, STR_VALUE_TYPE) VALUES (?, ?, ?, ?, '2')", "roam" + i, rec, detail[0],
                    detail[1]);
            }
        }

        // Two samples at .05 and .5 of the same second still yield two entries of file bytes.
        assertEquals(2, flex.searchForRoamInfo(rec).getFileBytes().size());
    }
}
