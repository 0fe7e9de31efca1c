/*
 * Runs quick-test items end to end through the flex facade and the connect and waitFinished
 * helpers of WttJobTestBase. Results are checked on the returned QuickTestInfoDto and, through
 * jdbc, in the record tables. The ping helper rewrites the stored ping item "07", connects to the
 * office network, starts only that item and waits with a limit of 60. Its callers cover a
 * reachable host, and an unknown host whose queued alarm events are drained and counted. Another
 * test runs the RSSI item "01" against a BSSID that no scan reports, and the last calls the
 * service's AP filter directly.
 */
package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.wtt.quicktest.service.IQuickTestService;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The quick test: network cards, AP scan, connect, one test item with its progress, then
 * stop and cancel; and the ping rules it rests on (Windows ping output read back into results).
 */
public class QuickTestJobTest extends WttJobTestBase
{
    /** This machine, reached through the ping stand-in (127.0.0.1 itself is never pinged). */
    private static final String LOCAL_HOST = "127.0.0.2";

    /**
     * The settings are saved before connecting, so the started item uses this host and count with
     * an overtime of 500. When start returns anything other than a QuickTestInfoDto, the
     * parameters were refused, and that value appears in the assertion message.
     */
    private QuickTestInfoDto ping(String host, String count) throws Exception
    {
        PingTestDto ping = flex.queryPingTestInfo("07");
        ping.setWebServerURL(host);
        ping.setTestNum(count);
        ping.setOvertime("500");
        flex.updatePingTestInfo("07", ping);
        QuickTestInfoDto dto = connect(OFFICE, OFFICE_KEY);
        Object started = flex.startItemTest(dto, Collections.singletonList("07"));
        assertTrue("item parameters incomplete: " + started, started instanceof QuickTestInfoDto);
        return waitFinished((QuickTestInfoDto) started, 60);
    }

    @Test
    public void quickTestPingsOverTheConnectedAccessPoint() throws Exception
    {
        QuickTestInfoDto init = flex.quickTestInit();
        // The initial state selects the first card in the list, identified by its MAC.
        assertEquals(flex.getNetworkCardList().get(0).getMac(), init.getSelectedNetworkCard());

        QuickTestInfoDto done = ping(LOCAL_HOST, "3");
        assertEquals(100, done.getProgressValue());
        // The item result is compared as a raw code: "3" here, and "2" for the unknown host.
        assertEquals("3", done.getItemsResult().get("07"));
        // Each successful echo is stored as a detail row named pingResultSuccess with value 1, so
        // three pings must give three rows.
        assertEquals(3, (int) jdbc.queryForObject("SELECT COUNT(*) FROM TBL_TESTER_TEST_RAWDATA_DETAIL "
            + "WHERE STR_TEST_RECORD_ID = ? AND STR_NAME = 'pingResultSuccess' AND STR_VALUE = '1'", Integer.class, done.getTestRecordId()));

        assertTrue(flex.stopItemTest(done).isStopped());
        // Cancelling after the stop deletes the record row itself, which the count of 0 checks.
        flex.cancleItemTest(done);
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM TBL_TESTER_TEST_RECORD WHERE ID = ?",
            Integer.class, done.getTestRecordId()));
    }

    @Test
    public void pingFailsWhenTheHostIsUnknown() throws Exception
    {
        // The empty loop drains events queued by earlier tests, so the count below sees only this
        // test's alarms.
        while (null != EventAlarmUtil.convertEventInfo(null))
        {
            continue;
        }
        assertEquals("2", ping("no-such-host.invalid", "2").getItemsResult().get("07"));
        // the failed item raises its alarm once
        Thread.sleep(1000L);
        int alarms = 0;
        // Every queued event is taken off, but only those whose type and subtype are both "7" are
        // counted.
        for (EventAlarmType event = EventAlarmUtil.convertEventInfo(null); null != event;
            event = EventAlarmUtil.convertEventInfo(null))
        {
            alarms += "7".equals(event.getType()) && "7".equals(event.getSubType()) ? 1 : 0;
        }
        assertEquals(1, alarms);
    }

    @Test
    public void rssiFailsWhenTheTestedAccessPointIsNeverSeen() throws Exception
    {
        RssiSNRTestDto rssi = flex.queryRssiSNRTestInfo("01");
        rssi.setTestTime("3");
        flex.updateRssiSNRTestInfo("01", rssi);
        QuickTestInfoDto dto = connect(OFFICE, OFFICE_KEY);
        // a BSSID of the network that no scan shows
        dto.setBssid(dto.getBssid().substring(0, dto.getBssid().length() - 1) + "9");
        Object started = flex.startItemTest(dto, Collections.singletonList("01"));
        assertTrue("item parameters incomplete: " + started, started instanceof QuickTestInfoDto);
        assertEquals("2", waitFinished((QuickTestInfoDto) started, 60).getItemsResult().get("01"));
    }

    private static BssInfoDto ap(String ssid, String rssi)
    {
        BssInfoDto ap = new BssInfoDto();
        ap.setSsid(ssid);
        ap.setRssi(rssi);
        return ap;
    }

    /**
     * getfilterApList edits the list in place: the four entries become two, and the first is the
     * office AP at -40, not the one at -60.
     */
    @Test
    public void apListKeepsTheStrongestApOfEachSsidAmongApsWithoutSsid()
    {
        List<BssInfoDto> aps = new ArrayList<BssInfoDto>();
        aps.add(ap(OFFICE, "-40"));
        aps.add(ap("WTT-Public", "-50"));
        aps.add(ap(null, "-55"));
        aps.add(ap(OFFICE, "-60"));
        context.getBean("quickTestService", IQuickTestService.class).getfilterApList(aps);
        assertEquals(2, aps.size());
        assertEquals("-40", aps.get(0).getRssi());
    }
}
