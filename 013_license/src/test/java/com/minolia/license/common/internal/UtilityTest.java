package com.minolia.license.common.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Error messages and the conversions to and from native buffers.
 */
public class UtilityTest {

    @Test
    public void errorMessagesComeFromTheNativeSide() {
        assertEquals("Manager: Invalid parameter: a value is missing (null)", Utility.getErrorMessage(2013265937L));
        assertEquals("Simple suite: Simple interface is not initialised",
                Utility.getErrorMessage(2013266064L, false));
        assertEquals("Error code 12345", Utility.getErrorMessage(12345L, true));
    }

    @Test
    public void stringsBecomeNativeBuffers() {
        assertArrayEquals(new byte[] {'a', 'b', 0}, Utility.stringToByte("ab"));
        assertArrayEquals(new byte[] {'a', 'b'}, Utility.getBytes("ab"));
        byte[] buffer = new byte[3];
        Utility.fillByte(buffer, "abcdef");
        assertArrayEquals(new byte[] {'a', 'b', 'c'}, buffer);
    }

    @Test
    public void nativeBuffersBecomeStrings() {
        byte[] buffer = {'a', 0, 'b', 0, 0};
        assertEquals("a", Utility.nullByteToString(buffer));
        assertArrayEquals(new byte[] {'a', 0, 'b'}, Utility.byteArrayTrim(buffer));
        assertEquals("a\0b", Utility.byteToString(buffer));
        assertEquals(4294967295L, Utility.intToLong(-1));
    }
}
