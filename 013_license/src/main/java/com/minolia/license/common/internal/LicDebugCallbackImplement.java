package com.minolia.license.common.internal;

import com.minolia.license.callback.LicDebugHandlerCallback;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicDebugCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_DEBUG_HANDLER {

    /**
     * The position plus one is the native level, so reordering this array changes the mapping in
     * both directions.
     */
    private static final String[] LOG_LEVELS = {"DEBUG", "INFO", "WARNING", "ERROR"};

    private final LicDebugHandlerCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicDebugCallbackImplement(LicDebugHandlerCallback userObj) {
        itfObj = userObj;
    }

    public LicDebugHandlerCallback getItfObj() {
        return itfObj;
    }

    /**
     * @param logLevel DEBUG, INFO, WARNING or ERROR
     * @return the level from 1 (DEBUG) to 4 (ERROR), 0 when unknown
     */
    public static long getLogLevel(String logLevel) {
        for (int i = 0; i < LOG_LEVELS.length; i++) {
            // The match is exact and case-sensitive, so "debug" or null yields 0.
            if (LOG_LEVELS[i].equals(logLevel)) {
                return i + 1L;
            }
        }
        return 0L;
    }

    @Override
    public NativeLong invoke(NativeLong nLogLevel, Pointer sLogMsg) {
        // The level is clamped so the index stays in range: level 0 maps to DEBUG and level 7 maps
        // to ERROR.
        int level = (int) Math.max(1L, Math.min(nLogLevel.longValue(), LOG_LEVELS.length));
        itfObj.log(LOG_LEVELS[level - 1], sLogMsg.getString(0));
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
