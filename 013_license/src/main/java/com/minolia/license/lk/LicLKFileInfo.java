/*
 * Combines a licence key file's generic header with the list of its features.
 */
package com.minolia.license.lk;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a licence key file.
 */
public class LicLKFileInfo {

    private LicLKGenericHeader genericHeader;
    /**
     * Starts as an empty list. The getter hands out the live list, and the setter replaces it
     * without copying.
     */
    private List<LicLKFeatureInfo> lkFeatInfo = new ArrayList<LicLKFeatureInfo>();

    public LicLKGenericHeader getGenericHeader() {
        return genericHeader;
    }

    public void setGenericHeader(LicLKGenericHeader genericHeader) {
        this.genericHeader = genericHeader;
    }

    public List<LicLKFeatureInfo> getLkFeatInfo() {
        return lkFeatInfo;
    }

    public void setLkFeatInfo(List<LicLKFeatureInfo> lkFeatInfo) {
        this.lkFeatInfo = lkFeatInfo;
    }
}
