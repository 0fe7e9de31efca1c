/*
 * Holds one SSID's connection settings as a serializable bean. It has an int sub-id and string
 * fields for the network name, BSSID, privacy, login credentials and a separate authentication
 * group (mode, URL, user name, password). Each field is reached only through its plain getter and
 * setter, which do no checks, so null or empty values pass through unchanged.
 */
package com.huawei.enterprise.wtt.util.testutil.model;

import java.io.Serializable;

/**
 * An SSID to test, with the credentials to connect to it.
 */
public class SSIDInfoModel implements Serializable {
    /**
     * Fixed serialVersionUID: changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2481040521166681822L;

    /**
     * A primitive, so it reads 0 until set, while every String field reads null until set.
     */
    private int ssidSubId;

    private String ssidName;

    private String bssid;

    private String privacy;

    private String userName;

    private String password;

    /**
     * Starts a second credential group (authen, its URL, user name and password), stored apart
     * from the userName/password pair above.
     */
    private String authen;

    private String authenURL;

    private String authenUsername;

    private String authenPassword;

    public int getSsidSubId() {
        return ssidSubId;
    }

    public void setSsidSubId(int ssidSubId) {
        this.ssidSubId = ssidSubId;
    }

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthen() {
        return authen;
    }

    public void setAuthen(String authen) {
        this.authen = authen;
    }

    public String getAuthenURL() {
        return authenURL;
    }

    public void setAuthenURL(String authenURL) {
        this.authenURL = authenURL;
    }

    public String getAuthenUsername() {
        return authenUsername;
    }

    public void setAuthenUsername(String authenUsername) {
        this.authenUsername = authenUsername;
    }

    public String getAuthenPassword() {
        return authenPassword;
    }

    public void setAuthenPassword(String authenPassword) {
        this.authenPassword = authenPassword;
    }
}
