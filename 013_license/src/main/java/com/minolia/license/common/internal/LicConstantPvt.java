package com.minolia.license.common.internal;

import com.sun.jna.NativeLong;

/**
 * Private constants shared with the native licence library.
 */
public final class LicConstantPvt {

    /** Success, as returned to the native side. */
    public static final NativeLong LIC_OK_NATIVE = new NativeLong(0);

    /** Generic failure, as returned to the native side. */
    public static final NativeLong LIC_ERROR = new NativeLong(1);

    /** Timer type: relative (periodic from now). */
    public static final LicNativeLong RELTIMER = new LicNativeLong(0);

    /** Timer type: absolute (at a given time). */
    public static final LicNativeLong ABSTIMER = new LicNativeLong(1);

    /** Timer mode: fires once. */
    public static final LicNativeLong TIMER_MODE_ONCE = new LicNativeLong(0);

    /** Timer mode: fires repeatedly. */
    public static final LicNativeLong TIMER_MODE_REPEAT = new LicNativeLong(1);

    /**
     * Constants only, never instantiated. The bridges return LIC_OK_NATIVE when the user callback
     * returns, and LIC_ERROR when they turn a failure into a native error.
     */
    private LicConstantPvt() {
    }
}
