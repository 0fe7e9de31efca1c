/*
 * Sets up roam template "3" with test item "00", stores a test object and a two-point roam line,
 * and starts a roam test from the first point. The returned record id filters every later query.
 * The test then polls for a roam event and for filled result statistics, stops the test, waits for
 * the ping side to end, and recomputes the smallest switch time from the roam events to check the
 * stored one.
 */
package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.wtt.roampointmgr.service.RoamPointDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RangeTestSetDto;
import com.huawei.enterprise.wtt.util.testutil.roamtest.roamping.RoamPing;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The roam test on a roam line of two points: ping and RSSI run while the simulated signal
 * moves from one BSS of the SSID to the other; the roam is recorded with its switch time, which the
 * result's switch time statistics are taken from, and the pings with their figures.
 */
public class RoamTestJobTest extends WttJobTestBase
{
    /**
     * Builds a point of test object "job-roam" at y 10; an empty pre or next id marks an end of
     * the line, as in the rows stored below.
     */
    private static RoamPointDto point(String id, String pre, String next, int x)
    {
        RoamPointDto p = new RoamPointDto();
        p.setElementId(id);
        p.setPrePointId(pre);
        p.setNextPointId(next);
        p.setTestPointId("job-roam");
        p.setPointX(x);
        p.setPointY(10);
        return p;
    }

    @Test
    public void roamTestRecordsRoamsWithTheirSwitchTime() throws Exception
    {
        String nic = flex.getNetworkCardList().get(0).getMac();
        RangeTestSetDto set = flex.queryRoamSetInfo("3", "00");
        set.setPingIpUrl("127.0.0.2");
        set.setSsidName(OFFICE);
        set.setEncrypt("2");
        set.setEncryptPassword(OFFICE_KEY);
        set.setIsEncryptPwdChange("1");
        flex.updateRoamSetInfo("3", set, nic);
        // MERGE with KEY (ID) updates a row whose id already exists, so a rerun doesn't fail on a
        // duplicate key; the object points at template '3', the one configured above.
        jdbc.update("MERGE INTO TBL_TESTER_TEST_OBJECT (ID, STR_PROJ_NODE_ID, STR_NAME, I_TYPE, STR_ROAM_TPL_ID) "
            + "KEY (ID) VALUES ('job-roam', 'job-node', 'roam line', 1, '3')");
        jdbc.update("MERGE INTO TBL_TESTER_ROAM_POINT (ID, STR_PRE_POINT_ID, STR_NEXT_POINT_ID, STR_TEST_POINT_ID, "
            + "I_XPOINT, I_YPOINT) KEY (ID) VALUES ('job-p1', '', 'job-p2', 'job-roam', 10, 10), "
            + "('job-p2', 'job-p1', '', 'job-roam', 100, 10)");

        String record = flex.startRoamTest(point("job-p1", "", "job-p2", 10));
        String roamParam = null;
        // Polls once a second, for at most 90 seconds, and stops at the first roam event.
        for (int i = 0; i < 90 && null == roamParam; i++)
        {
            Thread.sleep(1000L);
            List<String> found = jdbc.queryForList("SELECT STR_PARAM FROM TBL_TESTER_EVENT WHERE STR_TEST_RECORD_ID = ? "
                + "AND STR_MSG = 'wtt.testmgr.roamtest.msg.roamhappened'", String.class, record);
            roamParam = found.isEmpty() ? null : found.get(0);
        }
        assertTrue("no roam recorded", null != roamParam);
        // the next RSSI scan of the new BSS writes the switch time into the result; a ping is read at each
        // scan and writes its figures
        Map<String, Object> result = null;
        // Keeps polling, up to 30 times, while there is no row, minSwitchTime is missing or "0",
        // or pingResultTestCount is missing or below 3.
        for (int i = 0; i < 30 && (null == result || Arrays.asList(null, "0").contains(result.get("MINSW"))
            || null == result.get("PINGS") || Integer.parseInt((String) result.get("PINGS")) < 3); i++)
        {
            Thread.sleep(1000L);
            // Each statistic is its own row keyed by STR_NAME; MAX(CASE ...) folds the three into
            // one row, with string values.
            result = jdbc.queryForMap("SELECT MAX(CASE STR_NAME WHEN 'minSwitchTime' THEN STR_VALUE END) MINSW, "
                + "MAX(CASE STR_NAME WHEN 'roamCount' THEN STR_VALUE END) ROAMS, "
                + "MAX(CASE STR_NAME WHEN 'pingResultTestCount' THEN STR_VALUE END) PINGS FROM TBL_TESTER_TEST_RESULT "
                + "WHERE STR_TEST_RECORD_ID = ? AND STR_TESTITEM_ID = '00'", record);
        }
        assertFalse(flex.getRssiData(point("job-p2", "job-p1", "", 100), record, "head").isEmpty());
        flex.stopRoamTest();
        // the ping half stops with the test
        boolean left = true;
        // Checks every 500 ms, up to 10 times, for a child process whose command line holds
        // "bin/ping" or a live thread with a RoamPing frame on its stack.
        for (int i = 0; i < 10 && left; i++)
        {
            Thread.sleep(500L);
            left = ProcessHandle.current().descendants().anyMatch(p -> p.info().commandLine().orElse("").contains("bin/ping"))
                || Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                    .anyMatch(frame -> frame.getClassName().equals(RoamPing.class.getName())));
        }
        assertFalse("a ping process or the ping thread is left", left);

        long switchTime = Long.MAX_VALUE;
        for (String roam : jdbc.queryForList("SELECT STR_PARAM FROM TBL_TESTER_EVENT WHERE STR_TEST_RECORD_ID = ? "
            + "AND STR_MSG = 'wtt.testmgr.roamtest.msg.roamhappened'", String.class, record))
        {
            // Each roam parameter holds two Timestamp strings joined by '&'; the switch time is
            // the second minus the first in milliseconds, so 10:00:00.000 and 10:00:01.250 on one
            // day give 1250.
            String[] times = roam.split("&");
            switchTime = Math.min(switchTime, Timestamp.valueOf(times[1]).getTime() - Timestamp.valueOf(times[0]).getTime());
        }
        // The stored minimum must equal the smallest switch time over all roam events, compared as
        // text.
        assertEquals(String.valueOf(switchTime), result.get("MINSW"));
        assertTrue(switchTime > 0);
        assertTrue(Integer.parseInt((String) result.get("ROAMS")) >= 1);
        assertTrue(Integer.parseInt((String) result.get("PINGS")) >= 3);
    }
}
