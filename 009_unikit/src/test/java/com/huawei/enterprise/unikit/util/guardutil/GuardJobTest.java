/*
 * Checks the GuardError codes returned by the licence-guard entry points in four cases: with no
 * licence, after a free-trial licence is written, during W3 activation against a local HTTP server
 * that refuses authentication, and for uploaded files that are not licences. Before and after each
 * test, removeLicence deletes both licence locations, so no test sees a licence left by another.
 * After each test, stopServer releases port 8131 if a server was started.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.unikit.guardmgr.service.impl.GuardMgrServiceImpl;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Licence guard job, run in the test home (config/license/License_config.properties points the
 * W3 activation at 127.0.0.1:8131).
 */
public class GuardJobTest
{
    /**
     * The same file name is used for the licence in the working directory and for the copy in the
     * system folder.
     */
    private static final String LICENSE_FILE = "900547007354030549";

    private final File licence = new File(System.getProperty("user.dir"), LICENSE_FILE);

    /**
     * On a system without drive letters this path is relative to the working directory. The
     * free-trial test expects the guard to write its second copy there.
     */
    private final File systemCopy = new File("C:" + File.separator + "WINDOWS", LICENSE_FILE);

    /**
     * It stays null unless startRefusingLicenceServer ran, which is why stopServer checks for
     * null.
     */
    private HttpServer licenceServer;

    /**
     * Counts requests to /auth, so the W3 test can tell which user names reach authentication.
     */
    private final AtomicInteger authRequests = new AtomicInteger();

    /**
     * It runs both before and after each test. delete() just returns false when the file is
     * absent, so a missing licence is not an error.
     */
    @Before
    @After
    public void removeLicence()
    {
        licence.delete();
        systemCopy.delete();
    }

    @After
    public void stopServer()
    {
        if (licenceServer != null)
        {
            // A delay of zero stops the server at once, freeing port 8131 for the next test.
            licenceServer.stop(0);
        }
    }

    /** Licence-server stand-in: its page names the W3 host; authentication always refuses. */
    private void startRefusingLicenceServer() throws Exception
    {
        licenceServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 8131), 0);
        // HttpServer routes each request to the longest matching context path, so "/" serves every
        // path except those under /auth.
        licenceServer.createContext("/", exchange -> {
            byte[] page = "<html>w3.example</html>".getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(page);
            }
        });
        licenceServer.createContext("/auth", exchange -> {
            authRequests.incrementAndGet();
            // A length of -1 sends the 401 with no body, and close() ends the exchange.
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        licenceServer.start();
    }

    @Test
    public void withoutLicenceTheGuardRefuses()
    {
        // removeLicence has just deleted both files, so the guard finds no licence.
        assertEquals(GuardError.LICENSE_ERROR_OTHERS, GuardOperation.requestAuthorization());
    }

    @Test
    public void freeTrialLicenceIsBoundToTheMachine()
    {
        // A successful free trial leaves a licence in both locations.
        assertEquals(GuardError.LICENSE_AUTH_OK, new FreeAuthorization().authorization());
        assertTrue(licence.isFile());
        assertTrue(systemCopy.isFile());

        // This machine reports no network adapter (no ipconfig), so the licence's ESN never matches.
        assertEquals(GuardError.LICENSE_ERROR_ESN, GuardOperation.requestAuthorization());
    }

    @Test
    public void w3ActivationIsRefused() throws Exception
    {
        // Nothing listens on 8131 yet, so activation cannot connect.
        assertEquals(GuardError.LICENSE_W3_CONNECT_FAIL, new W3Authorization("ab12", "pw").authorization());

        startRefusingLicenceServer();
        assertEquals(GuardError.LICENSE_W3_PASSWORD_FAIL, new W3Authorization("abc", "pw").authorization());
        // "abc" is refused without any /auth request, while "ab12" reaches /auth once; both end in
        // a password failure.
        assertEquals(0, authRequests.get());
        assertEquals(GuardError.LICENSE_W3_PASSWORD_FAIL, new W3Authorization("ab12", "pw").authorization());
        assertEquals(1, authRequests.get());
        // A refused activation writes no licence.
        assertFalse(licence.exists());
    }

    @Test
    public void invalidLicenceFilesAreRefused() throws Exception
    {
        File file = File.createTempFile("licence", ".lic");
        Files.write(file.toPath(), "not a licence".getBytes(StandardCharsets.US_ASCII));

        // Both file-based paths reject text that is not a licence, and neither writes a licence
        // file.
        assertEquals(GuardError.LICENSE_ERROR_OTHERS, new ApplyFileAuthorization(file).authorization());
        assertEquals(GuardError.LICENSE_ERROR_OTHERS, new GuardFileAuthorization(file).authorization());
        // As uploaded through the guard action (a file) and through Flex (its bytes).
        assertEquals(GuardError.LICENSE_ERROR_OTHERS, new GuardMgrServiceImpl().applyAuth(file));
        // guardAuth takes the file's bytes, not the file.
        assertEquals(GuardError.LICENSE_ERROR_OTHERS, new GuardMgrServiceImpl().guardAuth(Files.readAllBytes(file.toPath())));
        assertFalse(licence.exists());
        file.delete();
    }
}
