package com.minolia.license.common.internal;

/**
 * description: internal class, the caller can not call. Gets SDK version information.
 *
 */
public final class LicInternalBuildVersion {

    /**
     * current SDK version string.
     */
    private static final String VERSION = "AdaptiveLMV100R002C05B024";

    /**
     * get SDK version string.
     *
     * @return string
     */
    public String getVersion() {
        // Fixed string compiled into the class; it does not query the native library.
        return VERSION;
    }

}
