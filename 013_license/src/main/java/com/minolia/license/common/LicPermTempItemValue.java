/*
 * Mutable bean that holds the permanent and temporary values of one item side by side. Both
 * default to 0, and nothing here combines them.
 */
package com.minolia.license.common;

/**
 * Permanent and temporary value of an item.
 */
public class LicPermTempItemValue {

    private long permanentValue;
    private long temporaryValue;

    public long getPermanentValue() {
        return permanentValue;
    }

    public void setPermanentValue(long permanentValue) {
        this.permanentValue = permanentValue;
    }

    public long getTemporaryValue() {
        return temporaryValue;
    }

    public void setTemporaryValue(long temporaryValue) {
        this.temporaryValue = temporaryValue;
    }
}
