package com.minolia.license.common;

/**
 * Thrown when a licence operation fails; carries the error code of the licence library.
 */
public class LicenseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Kept beside the message so callers can branch on the native code without parsing text.
     */
    private final long errorCode;

    /**
     * @param message the error message
     * @param errorCode the error code
     */
    public LicenseException(String message, long errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public long getErrorCode() {
        return errorCode;
    }
}
