package com.minolia.license.common.internal;

import com.minolia.license.als.LicenseSimpleInterface;
import com.minolia.license.common.LicenseException;

/**
 * Functions for tests and tools that drive the licence library.
 */
public final class LicTestabilityFunc {

    private LicTestabilityFunc() {
    }

    /**
     * Shuts the simple suite down.
     * @throws LicenseException if the native side refuses
     */
    public static void shutdown() throws LicenseException {
        // Acts on the instance that getInstance returns, and no error is caught here.
        LicenseSimpleInterface.getInstance().shutdown();
    }
}
