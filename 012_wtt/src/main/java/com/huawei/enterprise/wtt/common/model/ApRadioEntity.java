/*
 * Holds one radio's settings for the AP given by apId: the radio id, frequency, channel, frdband
 * and power, as plain fields with getters and setters.
 */
package com.huawei.enterprise.wtt.common.model;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

public class ApRadioEntity extends PageEntity {
    /**
     * Fixed identifier for Java serialization; changing it stops instances written under the old
     * value from being read back.
     */
    private static final long serialVersionUID = 9047556453666748245L;
    private String apId;
    /**
     * frequency is text while the other radio values are int; no conversion happens here.
     */
    private String frequency;
    /**
     * The int fields default to 0, so an unset radio id, channel, frdband or power cannot be told
     * apart from an explicit 0.
     */
    private int radioId;
    private int channel;
    private int frdband;
    private int power;

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
    
    public int getRadioId() {
        return radioId;
    }

    public void setRadioId(int radioId) {
        this.radioId = radioId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getFrdband() {
        return frdband;
    }

    public void setFrdband(int frdband) {
        this.frdband = frdband;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

}
