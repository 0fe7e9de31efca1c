/*
 * Implements the imported license callback interfaces for the GuardFileAuthorization that the
 * constructor stores. The machine identity string it returns is built from the entries of
 * ESNManager.getMacList().
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.minolia.license.callback.LicGetMachineEsnCallback;
import com.minolia.license.callback.LicIOReadCallBack;
import com.minolia.license.callback.LicIOWriteCallback;

import java.util.List;

/**
 * An callback object to guard license
 * 
 */
class GuardLicenseCallback implements LicGetMachineEsnCallback, LicIOReadCallBack, LicIOWriteCallback {
    
    /**
     * The GuardFileAuthorization Instance which operate the authorization
     */
    final GuardFileAuthorization authorization;

    /**
     * @param authorization The GuardFileAuthorization Instance which operate the authorization
     */
    GuardLicenseCallback(GuardFileAuthorization authorization) {
        this.authorization = authorization;
    }

    @Override
    public final String esn() {
        List macList = ESNManager.getMacList();
        // A null or empty list gives an empty string rather than null, so callers always receive a
        // String.
        if (null == macList || macList.isEmpty()) {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        int size = macList.size();
        // Entries are joined with one semicolon between each pair and none at the end, e.g. ["a",
        // "b", "c"] gives "a;b;c". Each entry is cast to String, so a non-String element raises
        // ClassCastException.
        for (int i = 0; i < size; i++) {
            buf.append((String) macList.get(i));
            if (i != size - 1) {
                buf.append(";");
            }
        }
        return buf.toString();
    }

    @Override
    public final void write(int index, byte[] data, long offset) {
    }

    @Override
    public final byte[] read(int index, long offset, long length) {
        return new byte[0];
    }
}
