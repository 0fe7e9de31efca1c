/*
 * Drives the signal detector through flex. A scan is started on the first card that getNic
 * returns, polled with startingScan while it runs, and ended with stopScan. Between start and stop
 * the tests read the listed BSSIDs, the beacon periods, and the live RSSI for an "SSID(BSSID)"
 * key. After stopping, they count the rows the detector saved in TBL_TESTER_AP_DETECTER_DATA. The
 * row helper polls once and picks one BSSID. The last test builds the two web actions with new and
 * autowires them from the Spring context before opening their screens.
 */
package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SignalDetecterDto;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.web.ApLocateAction;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.web.SignalDetecterAction;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The signal detector and AP locate: a running scan of the adapter lists the access points
 * with a chart, and the RSSI of one BSSID follows the moving signal; an access point out of reach
 * stays listed as offline while the scan goes on.
 */
public class SignalDetectorJobTest extends WttJobTestBase
{
    private static final String OFFICE_AP = "02:57:54:00:00:01";

    private static final String GUEST_AP = "02:57:54:00:00:03";

    @Test
    public void detectorScansAndLocatesAnAccessPointByMac() throws Exception
    {
        String nic = flex.getNic(3, 1000).get(0).getMac();
        flex.startScan(nic);
        // Five seconds let the running scan collect entries before the first poll.
        Thread.sleep(5000L);
        SignalDetecterDto scan = flex.startingScan("all", "", "false");
        Set<String> bssids = new HashSet<String>();
        for (BssInfoDto row : scan.getRows())
        {
            bssids.add(row.getBssid());
        }
        assertTrue(bssids.toString(), bssids.contains(OFFICE_AP));
        assertTrue(scan.getFileBytes().length > 0);
        // the beacon period lies past the one-byte BOOLEAN of the native BSS entry
        for (BssInfoDto ap : flex.getApData(flex.getNetworkCardList().get(0)))
        {
            // The BSSID is the assertion message, so a failure names the AP whose period is not
            // 100.
            assertEquals(ap.getBssid(), 100, ap.getBeaconPeriod());
        }

        Set<String> rssi = new HashSet<String>();
        // Six reads 1.5 s apart must each return a value, and at least two of them must differ.
        for (int i = 0; i < 6; i++)
        {
            // The key is the SSID followed by the BSSID in parentheses.
            String value = flex.getRssiByMac(OFFICE + "(" + OFFICE_AP + ")");
            assertNotNull(value);
            rssi.add(value);
            Thread.sleep(1500L);
        }
        flex.stopScan();
        assertTrue("live RSSI does not move: " + rssi, rssi.size() > 1);
        assertNotEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM TBL_TESTER_AP_DETECTER_DATA", Integer.class));
    }

    /**
     * Each call polls the running scan afresh and returns null when the BSSID is not listed.
     */
    private static BssInfoDto row(String bssid)
    {
        for (BssInfoDto row : flex.startingScan("all", "", "false").getRows())
        {
            if (bssid.equals(row.getBssid()))
            {
                return row;
            }
        }
        return null;
    }

    @Test
    public void detectorKeepsScanningPastAnAccessPointGoingOffline() throws Exception
    {
        flex.startScan(flex.getNic(3, 1000).get(0).getMac());
        // WTT-Guest fades out of reach once every two periods; the detector then shows it offline
        BssInfoDto guest = null;
        // The loop polls once a second, at most 120 times, and stops early once the guest AP's
        // state is "5"; a missing row keeps it polling.
        for (int i = 0; i < 120 && (null == guest || !"5".equals(guest.getState())); i++)
        {
            Thread.sleep(1000L);
            guest = row(GUEST_AP);
        }
        assertEquals("5", guest.getState());
        // An offline AP's RSSI text begins with "N/A(", and that text is also the message if the
        // check fails.
        assertTrue(guest.getRssi(), guest.getRssi().startsWith("N/A("));
        String last = row(OFFICE_AP).getScanTimeLast();
        Thread.sleep(3000L);
        // The office AP's last scan time, read three seconds apart, must change, which shows the
        // scan went on after the guest AP dropped out.
        assertNotEquals("the scan has stopped", last, row(OFFICE_AP).getScanTimeLast());
        flex.stopScan();
        // The guest AP's offline periods are stored as rows with I_RSSI 0.
        assertNotEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM TBL_TESTER_AP_DETECTER_DATA WHERE STR_MAC = ? "
            + "AND I_RSSI = 0", Integer.class, GUEST_AP));
    }

    @Test
    public void locateAndDetectorScreensOpenWithTheCards() throws Exception
    {
        ApLocateAction locate = new ApLocateAction();
        context.getAutowireCapableBeanFactory().autowireBean(locate);
        // openApLocate fills both the card list and the AP and MAC list on the action's DTO;
        // scanNic fills only the card list.
        locate.openApLocate();
        assertFalse(locate.getSignalDetecterDto().getLstNic().isEmpty());
        assertFalse(locate.getSignalDetecterDto().getLstApAndMac().isEmpty());
        SignalDetecterAction detector = new SignalDetecterAction();
        context.getAutowireCapableBeanFactory().autowireBean(detector);
        detector.scanNic();
        assertFalse(detector.getSignalDetecterDto().getLstNic().isEmpty());
    }
}
