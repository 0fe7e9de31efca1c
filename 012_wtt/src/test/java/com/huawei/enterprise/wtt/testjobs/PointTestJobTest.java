/*
 * Runs a full point test against the simulated network and local servers. It first writes the
 * parameters of template '2' straight into the database as the template pages would, ties each
 * item to the office SSID, and upserts the test object that points at that template. It then
 * starts the test through the Flex service, polls its progress for up to about ten minutes, and
 * checks every item's status and stored results. Finally it checks the RSSI statistics of one BSS
 * against each other and against the configured noise floor, and that the RSSI, ping and DHCP
 * views each have chart tabs.
 */
package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The point test of a test point with every item of itemFilter.xml (01 RSSI/SNR, 02
 * association, 03 DHCP, 07 ping, 08 web browser, 09 HTTP download, 12 e-mail) against the simulated
 * network and the local servers; the results are stored, and the RSSI and ping results are shown
 * with their charts.
 */
public class PointTestJobTest extends WttJobTestBase
{
    /**
     * The items run and checked. Each gets a completed flag and a related-SSID row.
     */
    private static final String[] ITEMS = {"01", "02", "03", "07", "08", "09", "12"};

    private static void param(String item, String name, String value)
    {
        // Exactly one row must change, so a wrong item or parameter name fails at once with
        // "item/name" as the message.
        assertEquals(item + "/" + name, 1, jdbc.update("UPDATE TBL_TESTER_TESTITEM_PARAMETER SET STR_VALUE = ? "
            + "WHERE STR_TPL_ID = '2' AND STR_TESTITEM_ID = ? AND I_SUB_ID = 0 AND STR_NAME = ?", value, item, name));
    }

    /** The point test template as the template pages leave it: one SSID, every item set. */
    private static void pointTemplate() throws Exception
    {
        EnCoder coder = new EnCoder();
        param("14", "ssidName", OFFICE);
        param("14", "encrypt", "2");
        param("14", "encryptPassword", coder.encodePWS(OFFICE_KEY));
        // Binds the template to the MAC of the first network card the service lists.
        param("14", "networkCardValue", flex.getNetworkCardList().get(0).getMac());
        param("14", "setComplete", "1");
        param("01", "testTime", "6");
        param("01", "minRssi", "-90");
        param("01", "maxWaveValue", "40");
        param("01", "minSignalDistComp", "-60");
        param("02", "testNum", "2");
        param("02", "testInterval", "1");
        param("02", "maxRelateTime", "3000");
        param("03", "testNum", "2");
        param("03", "testInterval", "1");
        param("03", "maxIPGetRelateTime", "1000");
        param("03", "day", "1");
        param("07", "webServerURL", "127.0.0.2");
        param("07", "testNum", "3");
        param("08", "webURL", httpUrl("index.html"));
        param("08", "testNum", "2");
        param("08", "firstMaxOvertime", "3000");
        param("08", "maxloadTime", "5000");
        param("08", "webMaxOvertime", "10000");
        param("09", "longDisFileAddress", httpUrl("download.bin"));
        param("09", "testNum", "1");
        param("09", "threadNum", "2");
        param("09", "maxSpeed", "100000000");
        // the attachment as the template page uploads it: the template keeps its name
        flex.uploadFileToServer("12", new byte[64 * 1024], "mail-attachment.bin");
        param("12", "emailAddress", "tester@" + servers.getProperty("smtp.host"));
        param("12", "username", "tester");
        param("12", "password", coder.encodePWS("tester"));
        param("12", "sendServer", servers.getProperty("smtp.host"));
        param("12", "attachment", "mail-attachment.bin");
        param("12", "testNum", "1");
        // Old SSID links of template '2' are removed first, so only the rows inserted below
        // remain.
        jdbc.update("DELETE FROM TBL_TESTER_RELATE_SSID WHERE STR_TPL_ID = '2'");
        for (String item : ITEMS)
        {
            param(item, "setComplete", "1");
            jdbc.update("INSERT INTO TBL_TESTER_RELATE_SSID (STR_TPL_ID, STR_TESTITEM_ID, I_TESTITEM_SUB_ID, "
                + "STR_SSID_NAME, I_SSID_SUB_ID, STR_SSID_SELECT) VALUES ('2', ?, 0, ?, 0, '1')", item, OFFICE);
        }
        // H2's MERGE with KEY (ID) updates 'job-point' if it exists and inserts it otherwise, so a
        // rerun does not fail on the key.
        jdbc.update("MERGE INTO TBL_TESTER_TEST_OBJECT (ID, STR_PROJ_NODE_ID, STR_NAME, I_TYPE, STR_POINTTEST_TPL_ID) "
            + "KEY (ID) VALUES ('job-point', 'job-node', 'point 1', 0, '2')");
    }

    @Test
    public void pointTestRunsEveryItemAndShowsItsResults() throws Exception
    {
        pointTemplate();
        flex.startPointTest("job-point");
        // Polls once a second for at most 600 rounds and stops as soon as progress reaches 100.
        for (int i = 0; i < 600 && flex.getState().getProcVal().intValue() < 100; i++)
        {
            Thread.sleep(1000L);
        }
        assertEquals(100, flex.getState().getProcVal().intValue());
        // A copy of the status map, so later changes by the test threads do not alter what the
        // loop checks and prints.
        Map<String, String> status = new HashMap<String, String>(TestThreadMgrUtil.getInstance().getRsltMap());
        String record = flex.getState().getTestRecordId();
        for (String item : ITEMS)
        {
            // Every item must report status "3" and have at least one result row in this record.
            assertEquals("item " + item + " of " + status, "3", status.get(item));
            assertTrue("no stored result for " + item, 0 < jdbc.queryForObject("SELECT COUNT(*) FROM "
                + "TBL_TESTER_TEST_RESULT WHERE STR_TEST_RECORD_ID = ? AND STR_TESTITEM_ID = ?", Integer.class, record, item));
        }
        // RSSI statistics of a measured BSS: average within the range, fluctuation = max - min, and
        // SINR at most the signal over the noise floor (noise and non-WLAN interference in mW)
        Map<String, Object> rssi = jdbc.queryForMap("SELECT MAX(CASE STR_NAME WHEN 'minRssi' THEN STR_VALUE END) MINR, "
            + "MAX(CASE STR_NAME WHEN 'maxRssi' THEN STR_VALUE END) MAXR, MAX(CASE STR_NAME WHEN 'averageRssi' THEN "
            + "STR_VALUE END) AVGR, MAX(CASE STR_NAME WHEN 'maxWaveValue' THEN STR_VALUE END) WAVE, MAX(CASE STR_NAME "
            + "WHEN 'minSignalDistComp' THEN STR_VALUE END) SINR FROM TBL_TESTER_TEST_RESULT WHERE STR_TEST_RECORD_ID = ? "
            + "AND STR_TESTITEM_ID = '01' AND STR_BSSID = (SELECT MIN(STR_BSSID) FROM TBL_TESTER_TEST_RESULT WHERE "
            + "STR_TEST_RECORD_ID = ? AND STR_NAME = 'averageRssi')", record, record);
        // The pivot query took one value per name for the BSS with the smallest BSSID that has an
        // average. For example, min -60, max -50 and average -55 pass the range check and require
        // a fluctuation of 10.
        int min = Integer.parseInt((String) rssi.get("MINR"));
        int max = Integer.parseInt((String) rssi.get("MAXR"));
        int avg = Integer.parseInt((String) rssi.get("AVGR"));
        assertTrue(min <= avg && avg <= max);
        assertEquals(max - min, Integer.parseInt((String) rssi.get("WAVE")));
        // Converts each dBm figure to mW as 10^(dBm/10) and adds the two noise terms. For example,
        // -95 and -100 dBm give about 3.16e-10 + 1e-10 = 4.16e-10 mW.
        double noiseMw = Math.pow(10, (Double.parseDouble(UniKitResourceUtil.getResourceValue("signal.hotYawp"))
            + Double.parseDouble(UniKitResourceUtil.getResourceValue("signal.hotQuot"))) / 10)
            + Math.pow(10, Double.parseDouble(UniKitResourceUtil.getResourceValue("signal.noWlanDist")) / 10);
        // Converted back, that example noise is about -93.8 dBm, so with a max of -50 the stored
        // SINR may be at most 43.8.
        assertTrue(Integer.parseInt((String) rssi.get("SINR")) <= max - 10 * Math.log10(noiseMw));
        // Each of the three views must return at least one picture tab for the record.
        assertFalse(flex.searchRssiInfo(record).getPicTabs().isEmpty());
        assertFalse(flex.searchForPingInfo(record).getPicTabs().isEmpty());
        assertFalse(flex.searchForDhcpInfo(record).getPicTabs().isEmpty());
    }
}
