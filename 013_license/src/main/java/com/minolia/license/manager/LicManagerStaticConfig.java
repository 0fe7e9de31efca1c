/*
 * Collects the settings the licence manager is started with: mode, client, resource and function
 * counts, two memory sizes, a report timeout, an operator limit, product and version strings, and
 * the manager's address and port. Values are stored exactly as given, with no range checks or
 * defaults other than Java's zero and null.
 */
package com.minolia.license.manager;

/**
 * Static configuration of the licence manager.
 */
public class LicManagerStaticConfig {

    private long managerMode;
    private long clientCount;
    private long resCount;
    private long funCount;
    private long safeMemSize;
    private long lkMemSize;
    private long reportTimeout;
    private long maxOperatorNum;
    private String product;
    private String version;
    /**
     * Kept as text; nothing here parses or resolves the address.
     */
    private String managerIp;
    /**
     * The only int field, while the counts and sizes are long; no check limits it to the 0..65535
     * TCP port range.
     */
    private int managerPort;

    public long getManagerMode() {
        return managerMode;
    }

    public void setManagerMode(long managerMode) {
        this.managerMode = managerMode;
    }

    public long getClientCount() {
        return clientCount;
    }

    public void setClientCount(long clientCount) {
        this.clientCount = clientCount;
    }

    public long getResCount() {
        return resCount;
    }

    public void setResCount(long resCount) {
        this.resCount = resCount;
    }

    public long getFunCount() {
        return funCount;
    }

    public void setFunCount(long funCount) {
        this.funCount = funCount;
    }

    public long getSafeMemSize() {
        return safeMemSize;
    }

    public void setSafeMemSize(long safeMemSize) {
        this.safeMemSize = safeMemSize;
    }

    /**
     * The accessor pair for lkMemSize is spelt getLKMemSize and setLKMemSize, with capital LK.
     */
    public long getLKMemSize() {
        return lkMemSize;
    }

    public void setLKMemSize(long lkMemSize) {
        this.lkMemSize = lkMemSize;
    }

    public long getReportTimeout() {
        return reportTimeout;
    }

    public void setReportTimeout(long reportTimeout) {
        this.reportTimeout = reportTimeout;
    }

    public long getMaxOperatorNum() {
        return maxOperatorNum;
    }

    public void setMaxOperatorNum(long maxOperatorNum) {
        this.maxOperatorNum = maxOperatorNum;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getManagerIp() {
        return managerIp;
    }

    public void setManagerIp(String managerIp) {
        this.managerIp = managerIp;
    }

    public int getManagerPort() {
        return managerPort;
    }

    public void setManagerPort(int managerPort) {
        this.managerPort = managerPort;
    }
}
