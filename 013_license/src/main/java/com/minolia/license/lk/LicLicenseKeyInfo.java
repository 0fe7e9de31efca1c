/*
 * Holds the header of a licence key file. The country, creator, custom and office fields are raw
 * bytes, as in LicLKGenericHeader. The creation time, ESN, product version, product name and
 * serial number are strings. Each field is set and read independently, with no checks.
 */
package com.minolia.license.lk;

/**
 * Header information of the licence key file.
 */
public class LicLicenseKeyInfo {

    /**
     * The byte arrays are stored and handed out by reference, so a caller changing a returned
     * array changes this object. Nothing here decodes them to text.
     */
    private byte[] fileCountry;
    private byte[] fileCreator;
    private byte[] fileCustom;
    private byte[] fileOffice;
    /**
     * The string fields are kept exactly as set and are null until then; the creation time is not
     * parsed.
     */
    private String fileCreateTime;
    private String fileEsn;
    private String filePrdVersion;
    private String fileProduct;
    private String fileSN;

    public byte[] getFileCountry() {
        return fileCountry;
    }

    public void setFileCountry(byte[] fileCountry) {
        this.fileCountry = fileCountry;
    }

    public byte[] getFileCreator() {
        return fileCreator;
    }

    public void setFileCreator(byte[] fileCreator) {
        this.fileCreator = fileCreator;
    }

    public byte[] getFileCustom() {
        return fileCustom;
    }

    public void setFileCustom(byte[] fileCustom) {
        this.fileCustom = fileCustom;
    }

    public byte[] getFileOffice() {
        return fileOffice;
    }

    public void setFileOffice(byte[] fileOffice) {
        this.fileOffice = fileOffice;
    }

    public String getFileCreateTime() {
        return fileCreateTime;
    }

    public void setFileCreateTime(String fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }

    public String getFileEsn() {
        return fileEsn;
    }

    public void setFileEsn(String fileEsn) {
        this.fileEsn = fileEsn;
    }

    public String getFilePrdVersion() {
        return filePrdVersion;
    }

    public void setFilePrdVersion(String filePrdVersion) {
        this.filePrdVersion = filePrdVersion;
    }

    public String getFileProduct() {
        return fileProduct;
    }

    public void setFileProduct(String fileProduct) {
        this.fileProduct = fileProduct;
    }

    public String getFileSN() {
        return fileSN;
    }

    public void setFileSN(String fileSN) {
        this.fileSN = fileSN;
    }
}
