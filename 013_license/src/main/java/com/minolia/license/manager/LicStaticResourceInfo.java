/*
 * Describes one resource item the manager registers: id, unit type, client number, step size,
 * default, minimum and maximum, name, description, dependent item ids and two callbacks. Stored as
 * given: nothing here checks that the default lies between minVal and maxVal, or that stepSize is
 * positive.
 */
package com.minolia.license.manager;

import com.minolia.license.callback.LicGetConfigCallback;
import com.minolia.license.callback.LicGetEvaluationCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Static information of one resource item of the licence manager.
 */
public class LicStaticResourceInfo {

    private long resourceId;
    private long resUnitType;
    /**
     * Stored with no bounds check; zero and negative values are accepted like any other.
     */
    private long clientNumber;
    private long stepSize;
    private long defaultVal;
    private long minVal;
    private long maxVal;
    private String resItemName;
    private String resItemDesc;
    /**
     * Starts as an empty list, so a resource with no dependencies needs no setter call.
     */
    private List<Long> dependentItemsList = new ArrayList<Long>();
    /**
     * Both callbacks stay null until set; the getters are named getGetConfig and getGetEvaluate.
     */
    private LicGetConfigCallback getConfig;
    private LicGetEvaluationCallback getEvaluate;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public long getResUnitType() {
        return resUnitType;
    }

    public void setResUnitType(long resUnitType) {
        this.resUnitType = resUnitType;
    }

    public long getClientNumber() {
        return clientNumber;
    }

    public void setClientNumber(long clientNumber) {
        this.clientNumber = clientNumber;
    }

    public long getStepSize() {
        return stepSize;
    }

    public void setStepSize(long stepSize) {
        this.stepSize = stepSize;
    }

    public long getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(long defaultVal) {
        this.defaultVal = defaultVal;
    }

    public long getMinVal() {
        return minVal;
    }

    public void setMinVal(long minVal) {
        this.minVal = minVal;
    }

    public long getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(long maxVal) {
        this.maxVal = maxVal;
    }

    public String getResItemName() {
        return resItemName;
    }

    public void setResItemName(String resItemName) {
        this.resItemName = resItemName;
    }

    public String getResItemDesc() {
        return resItemDesc;
    }

    public void setResItemDesc(String resItemDesc) {
        this.resItemDesc = resItemDesc;
    }

    public List<Long> getDependentItemsList() {
        return dependentItemsList;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setDependentItemsList(List<Long> dependentItemsList) {
        this.dependentItemsList = dependentItemsList;
    }

    public LicGetConfigCallback getGetConfig() {
        return getConfig;
    }

    public void setGetConfig(LicGetConfigCallback getConfig) {
        this.getConfig = getConfig;
    }

    public LicGetEvaluationCallback getGetEvaluate() {
        return getEvaluate;
    }

    public void setGetEvaluate(LicGetEvaluationCallback getEvaluate) {
        this.getEvaluate = getEvaluate;
    }
}
