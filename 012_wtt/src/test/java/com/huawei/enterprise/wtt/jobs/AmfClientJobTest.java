package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.huawei.enterprise.wtt.server.WttAmfClient;

/**
 * The README's AMF client (the front end's part) against the web application: with no licence it
 * calls nothing but the licence page; after the free trial it passes lists of DTOs that hold DTOs as
 * the method's declared types, and prints a business error's message.
 */
public class AmfClientJobTest
{
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        WttContextTestBase.prepareWorkingDir();
        // Port 0 lets the system pick a free port, so runs never clash over a fixed one.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext app = new WebAppContext("../../src/main/webapp", "/");
        // Parent-first loading makes the web application use the classes already on the test
        // classpath.
        app.setParentLoaderPriority(true);
        server.setHandler(app);
        server.start();
        // Must come after start(): the connector has no local port until it is bound.
        System.setProperty("wtt.amf.url",
            "http://127.0.0.1:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/messagebroker/amf");
    }

    @AfterClass
    public static void stopServer() throws Exception
    {
        server.stop();
    }

    @Test
    public void guardDeclaredTypesAndBusinessError() throws Exception
    {
        // Order matters. Before freeAuth there is no licence and the guard refuses the call; every
        // later call relies on the trial applied next.
        assertEquals("licence guard: 1, searchAllProject not called", call("WttFlexService.searchAllProject"));
        assertEquals("0.0", call("UniKitFlexService.freeAuth"));
        call("WttFlexService.updateSsidSetInfo", "2", "14", "[{\"ssidName\":\"WTT-Office\",\"encrypt\":\"0\"}]", "");
        String ping = call("WttFlexService.getPingTestInfo", "2", "07");
        assertTrue(ping, ping.contains("\"cmpSsidList\":[{\"ssidName\":\"WTT-Office\""));
        // The saved address is changed and read back to show the edit is stored. A call with no
        // result prints "null".
        assertEquals("null", call("WttFlexService.savePingTestInfo", "07", ping.replace("127.0.0.1", "127.0.0.2")));
        assertTrue(call("WttFlexService.getPingTestInfo", "2", "07").contains("\"webServerURL\":\"127.0.0.2\""));
        assertEquals("error: The record no longer exists; refresh the list.",
            call("WttFlexService.chkDataExsit", "none"));
    }

    private static String call(String method, String... args) throws Exception
    {
        String[] all = new String[args.length + 1];
        all[0] = "common.flexservice." + method;
        System.arraycopy(args, 0, all, 1, args.length);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured, and the finally block restores System.out so a failing call does not
        // leave it redirected for later tests.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            WttAmfClient.main(all);
        }
        finally
        {
            System.setOut(out);
        }
        // the last line: the server in this JVM logs to the same stream
        String[] lines = printed.toString("UTF-8").trim().split("\n");
        // With no output, the split gives [""], so the result is "" rather than an exception.
        return lines[lines.length - 1];
    }
}
