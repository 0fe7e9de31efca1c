/*
 * Drives the manager-side calls of the config and operation maps and checks that each one fails
 * with a LicenseException carrying the REFUSED code. It also checks that a refused enable leaves
 * no manager sender behind. Only the error code is compared; the exception message serves as the
 * assertion message.
 */
package com.minolia.license.manager.internal.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.minolia.license.common.LicenseException;
import com.minolia.license.lk.LicVerifyResult;
import com.minolia.license.manager.LicManagerStaticConfig;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The manager side reaches the native stand-in, which refuses it.
 */
public class LicenseManagerMapTest {

    /**
     * The code each refused manager call is expected to carry.
     */
    private static final long REFUSED = 2013266431L;

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Unlike the simple-interface test, the message prefix is not checked; the message is only
     * shown when the codes differ.
     */
    private static void assertRefused(long code, Call call) throws Exception {
        try {
            call.run();
            fail("the licence call passed");
        } catch (LicenseException e) {
            assertEquals(e.getMessage(), code, e.getErrorCode());
        }
    }

    @Test
    public void managerCallsAreRefused() throws Exception {
        final LicenseManagerConfigMap configMap = new LicenseManagerConfigMap();
        // Static setup runs before init; the test expects the refusal from init, not from missing
        // static state.
        LicenseManagerConfigMap.initStaticInfo();
        final LicManagerStaticConfig cfg = new LicManagerStaticConfig();
        cfg.setProduct("WTT");
        cfg.setVersion("V100");
        cfg.setFunCount(1);
        // The loopback address keeps the manager's communication on the local machine.
        cfg.setManagerIp("127.0.0.1");
        assertRefused(REFUSED, () -> configMap.init(cfg));
        // Called after the refused init, and is refused in turn.
        assertRefused(REFUSED, () -> configMap.enable());
        // the refused enable stops the communication server it started and drops its sender
        assertNull(configMap.getManagerSndIf());

        final LicenseManagerOperationMap operationMap = new LicenseManagerOperationMap();
        File lkFile = File.createTempFile("lkfile", ".dat");
        lkFile.deleteOnExit();
        Files.write(lkFile.toPath(), "licence key file made for the test".getBytes());
        // The stream is closed by try-with-resources after verification is refused.
        try (FileInputStream in = new FileInputStream(lkFile)) {
            assertRefused(REFUSED, () -> operationMap.verifyLicenseKey(in, new LicVerifyResult()));
        }
        // Reading the machine ESN is refused too.
        assertRefused(REFUSED, () -> operationMap.getMachineESN());
    }
}
