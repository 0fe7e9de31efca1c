/*
 * Drives each call of LicenseSimpleInterface, plus the shutdown, and checks that each one fails
 * with a LicenseException that has the expected code and a message starting with "Simple suite: ".
 * Most calls expect the REFUSED code from the native side. Registering static control info expects
 * another code because it is refused before the native call, and an empty product name expects a
 * third. Output holders passed to the refused calls are checked to stay empty.
 */
package com.minolia.license.als;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.minolia.license.callback.LicenseSimpleSuiteCallbacks;
import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicTestabilityFunc;
import com.minolia.license.lk.LicLicenseKeyInfo;
import com.minolia.license.lk.LicPermTempKeyItemInfo;
import com.minolia.license.lk.LicVerifyResult;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The calls of the file licence guard reach the native stand-in, which refuses each of them.
 */
public class LicenseSimpleInterfaceTest {

    /**
     * The error code expected from each call that reaches the native side and is turned down.
     */
    private static final long REFUSED = 2013266431L;

    /**
     * Lets a lambda throw checked exceptions, which Runnable does not allow.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Fails when the call returns normally; only LicenseException is caught, so any other
     * exception ends the test, and the AssertionError from fail is not swallowed by the catch.
     */
    private static void assertRefused(long code, Call call) throws Exception {
        try {
            call.run();
            fail("the licence call passed");
        } catch (LicenseException e) {
            assertEquals(code, e.getErrorCode());
            assertTrue(e.getMessage(), e.getMessage().startsWith("Simple suite: "));
        }
    }

    /**
     * Builds a minimal node config for the given product: one function, version V100, safe memory
     * 1024 and key memory 256 * 1024 = 262144.
     */
    private static LicNodeStaticControlConfig config(String product) {
        LicNodeStaticControlConfig cfg = new LicNodeStaticControlConfig();
        cfg.setFunCount(1);
        cfg.setProduct(product);
        cfg.setVersion("V100");
        cfg.setSafeMemSize(1024L);
        cfg.setLKMemSize(256L * 1024L);
        return cfg;
    }

    @Test
    public void guardCallsAreRefused() throws Exception {
        final LicenseSimpleInterface itf = LicenseSimpleInterface.getInstance();
        // The init call is refused, so the node stays uninitialised for the calls after it.
        assertRefused(REFUSED, () -> itf.controlInit(config("WTT")));

        final LicenseSimpleSuiteCallbacks callbacks = new LicenseSimpleSuiteCallbacks();
        // The ESN callback returns a fixed string; the refusal happens however the callback
        // answers.
        callbacks.setGetMachineEsnCallback(() -> "00:11:22:33:44:55");
        assertRefused(REFUSED, () -> itf.registerCallback(callbacks));

        final LicNodeStaticFunctionInfo func = new LicNodeStaticFunctionInfo();
        func.setFunctionId(1);
        func.setFuncName("wtt.function");
        // refused before the native call: the node never got initialised
        assertRefused(2013266064L, () -> itf.registerStaticControlInfo(
                new ArrayList<LicNodeStaticResourceInfo>(), Collections.singletonList(func)));

        // A string that is not a key; the call is still expected to fail with REFUSED.
        assertRefused(REFUSED, () -> itf.setProductKeyAndEnable("not-a-key"));

        // A temporary file with plain text as its content is deleted when the JVM exits.
        File lkFile = File.createTempFile("lkfile", ".dat");
        lkFile.deleteOnExit();
        Files.write(lkFile.toPath(), "licence key file made for the test".getBytes());
        final LicVerifyResult result = new LicVerifyResult();
        // try-with-resources closes the stream even if the assertion fails.
        try (FileInputStream in = new FileInputStream(lkFile)) {
            assertRefused(REFUSED, () -> itf.activateLicenseKey(in, true, result));
        }
        // The refused activation left the item result list at size 0.
        assertEquals(0, result.getItemResultList().size());

        final List<LicPermTempKeyItemInfo> items = new ArrayList<LicPermTempKeyItemInfo>();
        assertRefused(REFUSED, () -> itf.getPermTempLKInfo(new LicLicenseKeyInfo(), items));
        // The refused query added no items to the caller's list.
        assertTrue(items.isEmpty());

        // The shutdown is refused with the same code as the other native calls.
        assertRefused(REFUSED, () -> LicTestabilityFunc.shutdown());
    }

    @Test
    public void controlInitChecksTheProductBeforeTheNativeSide() throws Exception {
        // An empty product name gets a different code from REFUSED, matching the test name's claim
        // that the product is checked before the native side.
        assertRefused(2013266072L, () -> LicenseSimpleInterface.getInstance().controlInit(config("")));
    }
}
