package com.minolia.license.callback;

/**
 * Told when the licence state of the node changes.
 */
public interface LicNodeStateNotifyCallback {

    /**
     * @param status the new state
     * @param serverId the server id
     */
    void nodeStateNotify(long status, long serverId);
}
