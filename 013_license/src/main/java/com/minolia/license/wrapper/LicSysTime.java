/*
 * Maps a native date-and-time record through JNA: a two-byte year followed by six one-byte fields.
 */
package com.minolia.license.wrapper;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * This is Structure class which maps to the SYSTEMTIME structure.
 */
public final class LicSysTime extends Structure {

    public short year;
    public byte month;
    public byte date;
    public byte hour;
    public byte minute;
    public byte second;
    public byte week;

    @Override
    protected List<String> getFieldOrder() {
        // JNA lays fields out in this order; each name must match a public field exactly.
        return Arrays.asList("year", "month", "date", "hour", "minute", "second", "week");
    }

}
