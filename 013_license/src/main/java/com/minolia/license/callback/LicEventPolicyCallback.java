package com.minolia.license.callback;

/**
 * Told when a licence policy event occurs.
 */
public interface LicEventPolicyCallback {

    /**
     * @param resultId the policy result id
     * @param requiredData the data the policy needs
     */
    void eventPolicy(long resultId, long requiredData);
}
