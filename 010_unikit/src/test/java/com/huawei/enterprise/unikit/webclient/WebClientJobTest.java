package com.huawei.enterprise.unikit.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.unikit.guardmgr.service.impl.GuardMgrServiceImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * WebClient job: started as the README says, in its install folder, on a display (the one set, or
 * an Xvfb started here), it shows its window and opens the server's default URL with a fresh
 * start token that the server side accepts.
 */
public class WebClientJobTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainOpensTheDefaultUrlWithAStartToken() throws Exception
    {
        final BlockingQueue<URI> requests = new ArrayBlockingQueue<URI>(10);
        // Port 0 lets the system pick a free port; the settings below are written with the port
        // actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The queue holds 10 URIs; add throws once it is full.
            requests.add(exchange.getRequestURI());
            byte[] page = "<html><body>index</body></html>".getBytes(StandardCharsets.US_ASCII);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();

        // The install folder: the module's settings, with the default URL on this test's server.
        File home = tmp.newFolder("home");
        new File(home, "config").mkdirs();
        // Properties files are read as ISO-8859-1, so reading and writing in that charset keeps
        // every other setting byte for byte.
        String settings = new String(Files.readAllBytes(Paths.get("config", "sysConfigs.properties")),
            StandardCharsets.ISO_8859_1).replaceAll("client.defaultUrl=.*",
            "client.defaultUrl=http://127.0.0.1:" + server.getAddress().getPort() + "/wttIndex.action");
        Files.write(new File(home, "config/sysConfigs.properties").toPath(), settings.getBytes(StandardCharsets.ISO_8859_1));

        Process xvfb = null;
        String display = System.getenv("DISPLAY");
        if (display == null || display.isEmpty())
        {
            // Xvfb picks a free display number and writes it on its output once it is ready.
            xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1280x800x24").start();
            display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream(),
                StandardCharsets.US_ASCII)).readLine().trim();
        }
        // The client runs in a new JVM with this test's classpath, in the home folder so it reads
        // home/config as its settings.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), WebClient.class.getName()).directory(home)
            .redirectErrorStream(true).redirectOutput(new File(home, "webclient.log"));
        builder.environment().put("DISPLAY", display);
        Process client = builder.start();
        try
        {
            // The client waits about 18 s for the local server port before it opens the page.
            URI request = requests.poll(60, TimeUnit.SECONDS);
            assertNotNull("no page request; log: " + new String(Files.readAllBytes(new File(home, "webclient.log").toPath())),
                request);
            assertEquals("/wttIndex.action", request.getPath());
            assertTrue(request.getQuery().startsWith("unikit="));
            // The token after "unikit=" must be accepted by the server-side check.
            assertTrue(new GuardMgrServiceImpl().requestParamsCheck(request.getQuery().substring("unikit=".length())));
            assertTrue(client.isAlive());
        }
        finally
        {
            // Runs even when an assertion fails, so no client, Xvfb or server outlives the test.
            client.destroy();
            client.waitFor(10, TimeUnit.SECONDS);
            if (xvfb != null)
            {
                xvfb.destroy();
            }
            server.stop(0);
        }
    }
}
