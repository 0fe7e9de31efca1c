/*
 * Serves the module's webapp folder from an embedded Jetty server on a free local port and checks
 * four ways in. These are the index action with an encoded start token, the guard's refusal for a
 * page reached without one, a Flex AMF call to the guard check, and a multipart upload that must
 * land in the upload folder. The server starts once per class after the working folder is reset,
 * and every request builds its URL from the port held in base.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.util.Arrays;

import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.huawei.enterprise.unikit.util.guardutil.EnCoder;

import flex.messaging.io.amf.client.AMFConnection;

/**
 * The web application as web.xml joins it (the same webapp folder the start
 * command serves): the index page with the start token, the guard's refusal page, the Flex remoting
 * endpoint and the upload servlet.
 */
public class WebAppJobTest
{
    private static Server server;

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception
    {
        WttContextTestBase.prepareWorkingDir();
        // Port 0 lets the system choose a free port, which is read back after start.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        // The path is relative to the working folder target/wtt-test, two levels below the module.
        WebAppContext app = new WebAppContext("../../src/main/webapp", "/");
        // Classes come from the test class path before the webapp's own.
        app.setParentLoaderPriority(true);
        // JSP support without annotation scanning (xwork brings an older ASM)
        app.setAttribute("org.eclipse.jetty.containerInitializers",
            Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        // Starts the initializers set just above, so that JSP pages compile.
        app.addBean(new ServletContainerInitializersStarter(app), true);
        server.setHandler(app);
        server.start();
        // The first connector's local port is only known once the server has started.
        base = "http://127.0.0.1:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stopServer() throws Exception
    {
        server.stop();
    }

    @Test
    public void indexGuardRemotingAndUpload() throws Exception
    {
        // The token encodes "wlan" followed by the current time in milliseconds. URL encoding
        // keeps the encoded text intact in the query string.
        String token = URLEncoder.encode(new EnCoder().encodePWS("wlan" + System.currentTimeMillis()), "UTF-8");
        String index = get("/wttIndex.action?unikit=" + token);
        // The page body is passed as the failure message, so a failed check shows what was served.
        assertTrue(index, index.contains("WttIndexAction: index") && index.contains("GuardError: authError"));
        assertTrue(get("/projectIndex_init.action").contains("Licence check failed"));

        AMFConnection amf = new AMFConnection();
        amf.connect(base + "/messagebroker/amf");
        // Casting to Number and comparing doubles accepts whichever numeric type the AMF answer
        // decodes to.
        assertEquals(1.0, ((Number)amf.call("common.flexservice.WttFlexService.requestGuardCheck")).doubleValue(), 0);
        amf.close();

        String boundary = "wttboundary";
        HttpURLConnection upload = (HttpURLConnection)new URL(base + "/app/upload").openConnection();
        upload.setDoOutput(true);
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = upload.getOutputStream())
        {
            // A hand-written multipart body with CRLF line ends, one file part named "file", and
            // the boundary closed with a trailing "--". ISO-8859-1 writes each character as one
            // byte.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"plan.pdf\"\r\n"
                + "Content-Type: application/pdf\r\n\r\n%PDF-1.4 test\r\n--" + boundary + "--\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(200, upload.getResponseCode());
        // The path is relative to the working folder, where the upload folder was copied.
        assertTrue(new File("uploadfile/imagefile/temp/pdf/plan.pdf").isFile());
    }

    private static String get(String path) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection)new URL(base + path).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream())
        {
            // HttpURLConnection throws from getInputStream on a status of 400 or above, so get
            // fails on any error page instead of returning its body.
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }
}
