package com.minolia.license.callback;

import com.minolia.license.common.LicenseCallbackException;

/**
 * Reads persistent data of the licence library.
 */
public interface LicIOReadCallBack {

    /**
     * @param type the data type
     * @param length the most bytes to read
     * @param offset the offset to read from
     * @return the bytes read, empty or null when there are none
     * @throws LicenseCallbackException if the data can't be read
     */
    byte[] read(int type, long length, long offset) throws LicenseCallbackException;
}
