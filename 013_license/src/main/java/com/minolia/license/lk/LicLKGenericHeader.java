/*
 * Holds a licence key file's generic header. The country, creator, custom and office fields are
 * raw bytes; the creation time and serial number are strings.
 */
package com.minolia.license.lk;

/**
 * Generic header of a licence key file.
 */
public class LicLKGenericHeader {

    /**
     * The byte fields are kept and returned by reference, with no decoding or copying. Callers
     * must convert them to text themselves, and changing a returned array changes this object too.
     */
    private byte[] fileCountry;
    private byte[] fileCreator;
    private byte[] fileCustom;
    private byte[] fileOffice;
    private String fileCreateTime;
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

    public String getFileSN() {
        return fileSN;
    }

    public void setFileSN(String fileSN) {
        this.fileSN = fileSN;
    }
}
