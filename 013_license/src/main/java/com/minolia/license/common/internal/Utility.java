package com.minolia.license.common.internal;

import com.minolia.license.common.LicenseException;

/**
 * Conversions between Java values and the native buffers of the licence library, and the error
 * messages of its codes.
 */
public final class Utility {

    private Utility() {
    }

    /**
     * Gives the manager's message for an error code.
     * @param errorCode the error code
     * @return the message
     * @throws LicenseException if the code does not fit a native long
     */
    public static String getErrorMessage(long errorCode) throws LicenseException {
        // Defaults to the manager's messages, not the simple suite's.
        return getErrorMessage(errorCode, true);
    }

    /**
     * Gives the message of the native library for an error code.
     * @param errorCode the error code
     * @param isALM true for the manager's messages, false for the simple suite's
     * @return the message, or "Error code N" when the library has none
     * @throws LicenseException if the code does not fit a native long
     */
    public static String getErrorMessage(long errorCode, boolean isALM) throws LicenseException {
        LicErrorCodeMap errMap = new LicErrorCodeMap();
        errMap.errorCode = new LicNativeLong(errorCode);
        if (isALM) {
            LicLoadLibrary.CLibrary.INSTANCE.LM_GetErrMessage_ForJava(errMap);
        } else {
            LicLoadLibrary.CLibrary.INSTANCE.LS_GetErrMessage_ForJava(errMap);
        }
        String message = nullByteToString(errMap.errorMessage);
        // An empty buffer means the library had no text for the code, so the result is, for
        // example, "Error code 42".
        if (message.isEmpty()) {
            return "Error code " + errorCode;
        }
        return message;
    }

    /**
     * @param data the text
     * @return its bytes followed by a NUL, as a C string
     */
    public static byte[] stringToByte(String data) {
        // Uses the platform charset. The extra zeroed byte of the new array is the C terminator,
        // so "ab" gives 3 bytes.
        byte[] text = data.getBytes();
        byte[] result = new byte[text.length + 1];
        System.arraycopy(text, 0, result, 0, text.length);
        return result;
    }

    /**
     * @param data the text
     * @return its bytes
     */
    public static byte[] getBytes(String data) {
        return data.getBytes();
    }

    /**
     * @param data a native buffer
     * @return the buffer without its trailing NUL bytes
     */
    public static byte[] byteArrayTrim(byte[] data) {
        int len = data.length;
        // Drops only trailing NULs. An all-NUL buffer gives an empty array, and a NUL in the
        // middle stays.
        while (len > 0 && data[len - 1] == 0) {
            len--;
        }
        byte[] result = new byte[len];
        System.arraycopy(data, 0, result, 0, len);
        return result;
    }

    /**
     * @param data a native buffer
     * @return the text up to the first NUL byte
     */
    public static String nullByteToString(byte[] data) {
        int len = 0;
        // Stops at the first NUL, unlike byteArrayTrim. A buffer with no NUL is read whole.
        while (len < data.length && data[len] != 0) {
            len++;
        }
        return new String(data, 0, len);
    }

    /**
     * @param data a native buffer
     * @return the text of the buffer without its trailing NUL bytes
     */
    public static String byteToString(byte[] data) {
        return new String(byteArrayTrim(data));
    }

    /**
     * @param value a 4-byte native value
     * @return the value read as unsigned
     */
    public static long intToLong(int value) {
        // Masks off the sign extension, so -1 becomes 4294967295.
        return value & 0xFFFFFFFFL;
    }

    /**
     * Copies the text into a fixed native buffer, cut to the buffer's length.
     * @param buffer the buffer
     * @param data the text
     */
    public static void fillByte(byte[] buffer, String data) {
        byte[] text = data.getBytes();
        // Copies no terminator and leaves the rest of the buffer as it was. Longer text is cut
        // without notice.
        System.arraycopy(text, 0, buffer, 0, Math.min(text.length, buffer.length));
    }
}
