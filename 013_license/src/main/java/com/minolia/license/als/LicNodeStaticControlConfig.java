/*
 * Plain holder of a node's function and resource counts, two memory sizes and the product and
 * version strings; fields start at 0 or null and setters store any value unchecked.
 */
package com.minolia.license.als;

/**
 * Static control configuration of a stand-alone (simple suite) node, handed to the native side at init.
 */
public class LicNodeStaticControlConfig {

    private long funCount;
    private long resCount;
    private long safeMemSize;
    private long lkMemSize;
    private String product;
    private String version;

    public long getFunCount() {
        return funCount;
    }

    public void setFunCount(long funCount) {
        this.funCount = funCount;
    }

    public long getResCount() {
        return resCount;
    }

    public void setResCount(long resCount) {
        this.resCount = resCount;
    }

    public long getSafeMemSize() {
        return safeMemSize;
    }

    public void setSafeMemSize(long safeMemSize) {
        this.safeMemSize = safeMemSize;
    }

    /**
     * The accessors spell LK in capitals, so JavaBeans introspection names this property
     * LKMemSize, not lkMemSize.
     */
    public long getLKMemSize() {
        return lkMemSize;
    }

    public void setLKMemSize(long lkMemSize) {
        this.lkMemSize = lkMemSize;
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
}
