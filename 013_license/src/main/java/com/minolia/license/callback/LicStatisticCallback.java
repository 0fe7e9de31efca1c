package com.minolia.license.callback;

/**
 * Gets the usage statistics that a client reports for an item.
 */
public interface LicStatisticCallback {

    /**
     * @param clientId the client id
     * @param operatorId the operator id
     * @param itemId the item id
     * @param minVal the least value used
     * @param maxVal the most value used
     * @param avgVal the average value used
     */
    void statistic(long clientId, long operatorId, long itemId, long minVal, long maxVal, long avgVal);
}
