package com.minolia.license.callback;

import com.minolia.license.common.LicenseCallbackException;

/**
 * Told when the controlled value of an item changes.
 */
public interface LicItemChangeCallback {

    /**
     * @param operatorId the operator id
     * @param itemId the item id
     * @param newValue the new value
     * @param oldValue the old value
     * @throws LicenseCallbackException if the change is not taken
     */
    void getItemChangeConfig(long operatorId, long itemId, long newValue, long oldValue)
            throws LicenseCallbackException;
}
