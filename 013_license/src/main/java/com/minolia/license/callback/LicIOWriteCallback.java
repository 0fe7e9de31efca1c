package com.minolia.license.callback;

import com.minolia.license.common.LicenseCallbackException;

/**
 * Writes persistent data of the licence library.
 */
public interface LicIOWriteCallback {

    /**
     * @param type the data type
     * @param data the bytes to write
     * @param offset the offset to write at
     * @throws LicenseCallbackException if the data can't be written
     */
    void write(int type, byte[] data, long offset) throws LicenseCallbackException;
}
