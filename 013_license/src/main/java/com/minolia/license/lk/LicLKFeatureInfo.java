/*
 * Pairs a feature's attributes with its raw resource and function blocks.
 */
package com.minolia.license.lk;

/**
 * Feature of a licence key file with its resource and function blocks.
 */
public class LicLKFeatureInfo {

    private LicLKFeatureAttributes featInfo;
    /**
     * Both byte arrays are stored and returned by reference, so any change a caller makes to them
     * shows through this object. Both are null until set.
     */
    private byte[] resource;
    private byte[] function;

    public LicLKFeatureAttributes getFeatInfo() {
        return featInfo;
    }

    public void setFeatInfo(LicLKFeatureAttributes featInfo) {
        this.featInfo = featInfo;
    }

    public byte[] getResource() {
        return resource;
    }

    public void setResource(byte[] resource) {
        this.resource = resource;
    }

    public byte[] getFunction() {
        return function;
    }

    public void setFunction(byte[] function) {
        this.function = function;
    }
}
