/*
 * Mutable bean carrying three longs for the licence key: its type, its policy and its deadline.
 */
package com.minolia.license.common;

/**
 * Type, policy and deadline of the licence key.
 */
public class LicLicenseKeyTypeInfo {

    private long lkType;
    private long lkPolicy;
    /**
     * Unlike swDeadline in LicLicenseFeature, this deadline is a number rather than a string, and
     * this class does not say what unit it counts.
     */
    private long lkDeadline;

    public long getLkType() {
        return lkType;
    }

    public void setLkType(long lkType) {
        this.lkType = lkType;
    }

    public long getLkPolicy() {
        return lkPolicy;
    }

    public void setLkPolicy(long lkPolicy) {
        this.lkPolicy = lkPolicy;
    }

    public long getLkDeadline() {
        return lkDeadline;
    }

    public void setLkDeadline(long lkDeadline) {
        this.lkDeadline = lkDeadline;
    }
}
