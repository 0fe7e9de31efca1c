package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * refer to struct varStream_t: a native buffer and its size.
 */
public class LicVarStream extends Structure {

    /**
     * The structure embedded by value.
     */
    public static class ByValue extends LicVarStream implements Structure.ByValue {
    }

    /**
     * Byte count of the buffer pcStream points to; JNA does not tie the two, so set both together.
     */
    public LicNativeLong uiBufSize = new LicNativeLong();

    /**
     * Use ByValue where the native call passes or returns the struct itself rather than a pointer
     * to it.
     */
    public Pointer pcStream;
}
