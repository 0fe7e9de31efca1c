/*
 * Carries the outcome of a licence-key check: an error code, four descriptive strings and a list
 * of per-item results. The list starts empty and is filled by whoever runs the check, so an empty
 * list means no item results were recorded.
 */
package com.minolia.license.lk;

import com.minolia.license.item.LicItemResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of verifying or activating a licence key: the key error and the items in error.
 */
public class LicVerifyResult {

    private long lkErrorCode;
    private String lkLSN;
    private String prdName;
    private String prdVer;
    private String lkEsn;
    /**
     * Starts as an empty list, so getItemResultList never returns null unless a caller passes null
     * to the setter.
     */
    private List<LicItemResult> itemResultList = new ArrayList<LicItemResult>();

    public long getLkErrorCode() {
        return lkErrorCode;
    }

    public void setLkErrorCode(long lkErrorCode) {
        this.lkErrorCode = lkErrorCode;
    }

    public String getLKLSN() {
        return lkLSN;
    }

    public void setLKLSN(String lkLSN) {
        this.lkLSN = lkLSN;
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

    public String getLKEsn() {
        return lkEsn;
    }

    public void setLKEsn(String lkEsn) {
        this.lkEsn = lkEsn;
    }

    public List<LicItemResult> getItemResultList() {
        return itemResultList;
    }

    /**
     * Replaces the list reference instead of copying its entries, so the caller's list becomes
     * this object's list.
     */
    public void setItemResultList(List<LicItemResult> itemResultList) {
        this.itemResultList = itemResultList;
    }
}
