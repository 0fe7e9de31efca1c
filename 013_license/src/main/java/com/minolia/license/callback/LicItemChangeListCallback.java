package com.minolia.license.callback;

import com.minolia.license.common.LicItemChangeInfo;
import com.minolia.license.common.LicenseCallbackException;

import java.util.List;

/**
 * Told when the values of a list of items change.
 */
public interface LicItemChangeListCallback {

    /**
     * @param operatorId the operator id
     * @param itemChangeList the changed items
     * @throws LicenseCallbackException if the change is not taken
     */
    void getItemChangeListConfig(long operatorId, List<LicItemChangeInfo> itemChangeList)
            throws LicenseCallbackException;
}
