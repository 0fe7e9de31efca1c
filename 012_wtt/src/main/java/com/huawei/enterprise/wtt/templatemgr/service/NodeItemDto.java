package com.huawei.enterprise.wtt.templatemgr.service;

import java.io.Serializable;

/**
 * 节点测试项DTO
 * 
 */
public class NodeItemDto implements Serializable {
    
    /**
     * Fixed serial version so serialized NodeItemDto instances stay readable across builds; change
     * it only when the field layout changes incompatibly, or deserialization of older data will
     * fail.
     */
    private static final long serialVersionUID = -8684021902673144895L;

    /**
     * Each field holds one test item's state for a node template as a String. The class applies no
     * default and no validation, so any field may be null until set.
     */
    private String rssiTest;
    
    private String apRelate;
    
    private String dhcpTest;
    
    private String pingTest;
    
    private String webTest;
    
    private String httpTest;
    
    private String emailTest;

    /**
     * @return Returns the rssiTest.
     */
    public String getRssiTest() {
        // Returns the stored reference unchanged; null means the value was never set.
        return rssiTest;
    }

    /**
     * @param rssiTest The rssiTest to set.
     */
    public void setRssiTest(String rssiTest) {
        this.rssiTest = rssiTest;
    }

    /**
     * @return Returns the apRelate.
     */
    public String getApRelate() {
        return apRelate;
    }

    /**
     * @param apRelate The apRelate to set.
     */
    public void setApRelate(String apRelate) {
        this.apRelate = apRelate;
    }

    /**
     * @return Returns the dhcpTest.
     */
    public String getDhcpTest() {
        return dhcpTest;
    }

    /**
     * @param dhcpTest The dhcpTest to set.
     */
    public void setDhcpTest(String dhcpTest) {
        this.dhcpTest = dhcpTest;
    }

    /**
     * @return Returns the pingTest.
     */
    public String getPingTest() {
        return pingTest;
    }

    /**
     * @param pingTest The pingTest to set.
     */
    public void setPingTest(String pingTest) {
        this.pingTest = pingTest;
    }

    /**
     * @return Returns the webTest.
     */
    public String getWebTest() {
        return webTest;
    }

    /**
     * @param webTest The webTest to set.
     */
    public void setWebTest(String webTest) {
        this.webTest = webTest;
    }

    /**
     * @return Returns the httpTest.
     */
    public String getHttpTest() {
        return httpTest;
    }

    /**
     * @param httpTest The httpTest to set.
     */
    public void setHttpTest(String httpTest) {
        this.httpTest = httpTest;
    }

    /**
     * @return Returns the emailTest.
     */
    public String getEmailTest() {
        return emailTest;
    }

    /**
     * @param emailTest The emailTest to set.
     */
    public void setEmailTest(String emailTest) {
        this.emailTest = emailTest;
    }
}
