/*
 * Mutable holder of one resource item: id, unit type, default, minimum and maximum values, name
 * and description, the ids of dependent items, and the config and item-change callbacks; setters
 * store values unchecked.
 */
package com.minolia.license.als;

import com.minolia.license.callback.LicGetConfigCallback;
import com.minolia.license.callback.LicItemChangeCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Static information of one resource item of a stand-alone node.
 */
public class LicNodeStaticResourceInfo {

    private long resourceId;
    private long resUnitType;
    private long defaultVal;
    /**
     * No setter compares minmVal, defaultVal and maxVal; any long is stored, so keeping them in
     * order is up to whoever fills the item.
     */
    private long minmVal;
    private long maxVal;
    private String resItemName;
    private String resItemDesc;
    /**
     * Starts as an empty ArrayList that the getter hands out itself, so items added through it
     * belong to this object; setDependentItemsList replaces it and accepts null.
     */
    private List<Long> dependentItemsList = new ArrayList<Long>();
    /**
     * Both callbacks stay null until their setters are called.
     */
    private LicGetConfigCallback getConfig;
    private LicItemChangeCallback itemChange;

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

    public long getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(long defaultVal) {
        this.defaultVal = defaultVal;
    }

    public long getMinmVal() {
        return minmVal;
    }

    public void setMinmVal(long minmVal) {
        this.minmVal = minmVal;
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

    public void setDependentItemsList(List<Long> dependentItemsList) {
        this.dependentItemsList = dependentItemsList;
    }

    public LicGetConfigCallback getGetConfig() {
        return getConfig;
    }

    public void setGetConfig(LicGetConfigCallback getConfig) {
        this.getConfig = getConfig;
    }

    public LicItemChangeCallback getItemChange() {
        return itemChange;
    }

    public void setItemChange(LicItemChangeCallback itemChange) {
        this.itemChange = itemChange;
    }
}
