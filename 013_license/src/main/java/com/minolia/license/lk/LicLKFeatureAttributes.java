/*
 * Holds the text attributes of one feature of a licence key file: the attribute string, the ESN,
 * the feature name, the product name and the product version.
 */
package com.minolia.license.lk;

/**
 * Attributes of a feature of a licence key file.
 */
public class LicLKFeatureAttributes {

    /**
     * All five fields are strings that stay null until set; they are stored as given, without
     * trimming or checks.
     */
    private String attrib;
    private String esn;
    private String featName;
    private String prdName;
    private String prdVer;

    public String getAttrib() {
        return attrib;
    }

    public void setAttrib(String attrib) {
        this.attrib = attrib;
    }

    public String getEsn() {
        return esn;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public String getFeatName() {
        return featName;
    }

    public void setFeatName(String featName) {
        this.featName = featName;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdVer() {
        return prdVer;
    }

    public void setPrdVer(String prdVer) {
        this.prdVer = prdVer;
    }
}
