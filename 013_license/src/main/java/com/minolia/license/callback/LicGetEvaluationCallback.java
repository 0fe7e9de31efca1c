package com.minolia.license.callback;

/**
 * Gives the evaluation value of an item.
 */
public interface LicGetEvaluationCallback {

    /**
     * @param itemId the item id
     * @return the evaluation value; a negative value is an error
     */
    long getEvaluationValue(long itemId);
}
