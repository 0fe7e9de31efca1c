package com.minolia.license.callback;

/**
 * Gives the configured value of an item.
 */
public interface LicGetConfigCallback {

    /**
     * @param itemId the item id
     * @return the configured value; a negative value is an error
     */
    long getConfig(long itemId);
}
