package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.wtt.eventmgr.service.EventInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;

import org.junit.Test;

/**
 * The Wi-Fi event listener: the adapter's notifications come back from the Flex service as
 * connect (1), roam (3) and link loss (8) events, each stored.
 */
public class EventListenerJobTest extends WttJobTestBase
{
    /** Next event of a type, skipping others; the simulated signal roams and fades within two periods. */
    private static EventInfoDto next(String type, long seconds) throws Exception
    {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Polls without a pause until the deadline; events of other types are dropped.
        while (System.currentTimeMillis() < end)
        {
            EventInfoDto event = flex.getEventInfo();
            if (type.equals(event.getType()))
            {
                return event;
            }
        }
        throw new AssertionError("no event " + type + " in " + seconds + " s");
    }

    private static void waitForSignal(String ssid, int dbm, long seconds) throws Exception
    {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end)
        {
            for (BssInfoDto ap : flex.getApData(flex.getNetworkCardList().get(0)))
            {
                // Signal strengths arrive as integer text; the wait ends only when the signal is
                // strictly above the limit.
                if (ssid.equals(ap.getSsid()) && Integer.parseInt(ap.getRssi()) > dbm)
                {
                    return;
                }
            }
            // Two seconds between scans.
            Thread.sleep(2000L);
        }
        throw new AssertionError(ssid + " never above " + dbm + " dBm");
    }

    @Test
    public void listenerReportsConnectRoamAndLoss() throws Exception
    {
        flex.startEventListener();
        // events of earlier connections are taken off the queue first
        while (null != EventAlarmUtil.convertEventInfo(null))
        {
            continue;
        }
        // A baseline count, so events stored by earlier connections do not count toward the check
        // below.
        int stored = jdbc.queryForObject("SELECT COUNT(*) FROM TBL_TESTER_EVENT", Integer.class);

        connect(OFFICE, OFFICE_KEY);
        // Read right after connecting, to compare with the BSSID after the roam.
        String firstBssid = flex.getCurrentAPInfo().getBssid();
        assertEquals(OFFICE, next("1", 20).getSsid());

        EventInfoDto roamed = next("3", 90);
        // After roam event 3, the current AP must differ from the first one.
        assertNotEquals(firstBssid, flex.getCurrentAPInfo().getBssid());
        assertTrue(roamed.getMsg().length() > 0);

        // the open network fades out once a double period: join it while it is strong
        waitForSignal("WTT-Guest", -70, 200);
        // An empty key joins the open network.
        connect("WTT-Guest", "");
        next("1", 20);
        next("8", 200);
        // Connect, roam, connect and loss make at least four events stored since the baseline.
        assertTrue(jdbc.queryForObject("SELECT COUNT(*) FROM TBL_TESTER_EVENT", Integer.class) >= stored + 4);
    }
}
