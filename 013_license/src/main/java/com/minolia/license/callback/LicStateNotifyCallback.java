package com.minolia.license.callback;

/**
 * Told when the state of a licence client changes.
 */
public interface LicStateNotifyCallback {

    /**
     * @param esnFlag the ESN state
     */
    void stateNotify(long esnFlag);
}
