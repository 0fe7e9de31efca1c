/*
 * Serializable entry of the available network list: the SSID, an int signal quality, and the
 * default authentication and cipher algorithm codes. The algorithm codes are plain ints with no
 * mapping here, and all three ints read 0 when not set.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import java.io.Serializable;

/**
 * An ESS (SSID) of the available network list with its default security.
 */
public class EssInfoDto implements Serializable {
    private static final long serialVersionUID = 2228244251005048223L;

    private String ssid;

    /**
     * Any int is stored, because no range is enforced here.
     */
    private int signalQuality;

    private int defaultAuthAlgorithm;

    private int defaultCipherAlgorithm;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    public void setSignalQuality(int signalQuality) {
        this.signalQuality = signalQuality;
    }

    public int getDefaultAuthAlgorithm() {
        return defaultAuthAlgorithm;
    }

    public void setDefaultAuthAlgorithm(int defaultAuthAlgorithm) {
        this.defaultAuthAlgorithm = defaultAuthAlgorithm;
    }

    public int getDefaultCipherAlgorithm() {
        return defaultCipherAlgorithm;
    }

    public void setDefaultCipherAlgorithm(int defaultCipherAlgorithm) {
        this.defaultCipherAlgorithm = defaultCipherAlgorithm;
    }
}
