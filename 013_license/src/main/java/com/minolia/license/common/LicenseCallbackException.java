package com.minolia.license.common;

/**
 * Thrown by an application callback that fails; the licence library then gets an error.
 */
public class LicenseCallbackException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Carries no message or cause, and the bridges that catch it return only a generic native
     * error.
     */
    public LicenseCallbackException() {
        super();
    }
}
