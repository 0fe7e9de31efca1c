/*
 * Holds the outcome of a licence key comparison: a minorError code and one LicItemCompareResult
 * per item.
 */
package com.minolia.license.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of comparing a licence key with the current one.
 */
public class LicLKCompare {

    private long minorError;
    /**
     * Starts as an empty list; getItemResult returns this same list, so callers can fill it in
     * place.
     */
    private List<LicItemCompareResult> itemResult = new ArrayList<LicItemCompareResult>();

    public long getMinorError() {
        return minorError;
    }

    public void setMinorError(long minorError) {
        this.minorError = minorError;
    }

    public List<LicItemCompareResult> getItemResult() {
        return itemResult;
    }

    public void setItemResult(List<LicItemCompareResult> itemResult) {
        this.itemResult = itemResult;
    }
}
