package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.wtt.jobs.WttContextTestBase;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.BeforeClass;

/**
 * Runs the WTT back end as the web application does (the server tests' Spring context and Flex
 * service bean) on the stand-ins: the simulated wireless adapter of stubs/wlan-native, the Windows
 * commands of stubs/wincmd (first on the PATH of the test run) and the local servers of
 * stubs/wtt-servers. The simulated signal period is WLANSIM_PERIOD seconds.
 */
public abstract class WttJobTestBase extends WttContextTestBase
{
    /** The simulated network the jobs connect to (stubs/wlan-native). */
    protected static final String OFFICE = "WTT-Office";

    protected static final String OFFICE_KEY = "office1234";

    protected static File root;

    protected static Properties servers;

    @BeforeClass
    public static void startStandIns() throws Exception
    {
        // basedir defaults to ../.. when unset. root is the parent of that directory, the one
        // holding stubs.
        root = new File(System.getProperty("basedir", "../..")).getAbsoluteFile().getParentFile();
        // JNA reads jna.library.path when it first loads a library, so this must be set before any
        // native call.
        System.setProperty("jna.library.path", new File(root, "stubs/wlan-native/target/native").getPath());
        // Only the first PATH entry counts. Canonical files let different spellings of the same
        // directory compare equal. An unset PATH makes getenv return null, and this line throws.
        assertEquals("stubs/wincmd/bin must come first on the PATH of the test run (ping, ipconfig)",
            new File(root, "stubs/wincmd/bin").getCanonicalFile(),
            new File(System.getenv("PATH").split(File.pathSeparator)[0]).getCanonicalFile());
        // the main page loads the test items of itemFilter.xml and starts the adapter's event
        // listener, which connecting waits on
        flex.quickTestInit();
        flex.startEventListener();
        startLocalServers();
    }

    /**
     * Connects the adapter to the strongest access point of an SSID the way the quick test page
     * does (card list, AP scan, user check that associates).
     */
    protected static QuickTestInfoDto connect(String ssid, String key) throws Exception
    {
        // Always uses the first network card.
        WirelessNicDto nic = flex.getNetworkCardList().get(0);
        BssInfoDto best = null;
        java.util.List<BssInfoDto> aps = flex.getApData(nic);
        for (BssInfoDto ap : aps)
        {
            // RSSI strings must parse as integers, or parseInt throws. On equal RSSI the first AP
            // seen is kept.
            if (ssid.equals(ap.getSsid())
                && (null == best || Integer.parseInt(ap.getRssi()) > Integer.parseInt(best.getRssi())))
            {
                best = ap;
            }
        }
        assertNotNull(ssid + " not seen", best);
        QuickTestInfoDto dto = new QuickTestInfoDto();
        dto.setSelectedNetworkCard(nic.getMac());
        dto.setSsid(best.getSsid());
        dto.setBssid(best.getBssid());
        dto.setPrivacy(best.getPrivacy());
        // The whole scan list goes along with the chosen AP.
        dto.setApList(aps);
        dto = flex.validateUseName(nic, dto, "", key, "");
        // The connect is expected to return check result "1".
        assertEquals("1", dto.getCheckResult());
        return dto;
    }

    /** Waits until the test threads of a quick test report 100 %. */
    protected static QuickTestInfoDto waitFinished(QuickTestInfoDto dto, long seconds) throws Exception
    {
        // Polls at least once and then once a second until the deadline. A run still unfinished
        // after the deadline fails the test.
        long end = System.currentTimeMillis() + seconds * 1000L;
        QuickTestInfoDto state = flex.getProcess(dto);
        while (!state.isAllFinished() && System.currentTimeMillis() < end)
        {
            Thread.sleep(1000L);
            state = flex.getProcess(dto);
        }
        assertTrue("not finished in " + seconds + " s", state.isAllFinished());
        return state;
    }

    /** Address of a local server from stubs/wtt-servers/localservers.properties. */
    protected static String httpUrl(String path)
    {
        return "http://" + servers.getProperty("http.host") + ":" + servers.getProperty("http.port") + "/" + path;
    }

    private static void startLocalServers() throws Exception
    {
        File dir = new File(root, "stubs/wtt-servers");
        servers = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, "localservers.properties")))
        {
            servers.load(in);
        }
        String host = servers.getProperty("http.host");
        int port = Integer.parseInt(servers.getProperty("http.port"));
        // A server already listening on the configured port, such as one started by an earlier
        // test class, is reused rather than started again.
        if (listening(host, port))
        {
            return;
        }
        // The classpath is the compiled server classes plus the contents of classpath.txt, trimmed
        // of its trailing line break.
        String cp = new File(dir, "target/classes") + File.pathSeparator
            + new String(Files.readAllBytes(new File(dir, "target/classpath.txt").toPath())).trim();
        // Starts the servers on the same JVM as the tests. Their output and errors both go to
        // target/servers.log.
        Process serverProcess = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp,
            "com.huawei.enterprise.stubs.wtt.LocalTestServers", "localservers.properties").directory(dir)
            .redirectErrorStream(true).redirectOutput(new File(dir, "target/servers.log")).start();
        // Kills the server process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(serverProcess::destroy));
        // Waits up to 30 s (60 × 500 ms) for the port to open.
        for (int i = 0; i < 60 && !listening(host, port); i++)
        {
            Thread.sleep(500L);
        }
        assertTrue("local test servers did not start", listening(host, port));
    }

    /**
     * True when a TCP connect to the address succeeds. The socket is closed again at once.
     */
    private static boolean listening(String host, int port)
    {
        try (Socket s = new Socket(host, port))
        {
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
