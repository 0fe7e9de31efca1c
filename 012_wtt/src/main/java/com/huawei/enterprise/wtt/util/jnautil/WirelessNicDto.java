/*
 * Serializable description of a wireless network card: its JNA GUID, its name, its MAC address as
 * text, and an int state. The state is a plain int that defaults to 0 when not set. No field is
 * checked or converted here.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import com.sun.jna.platform.win32.Guid.GUID;
import java.io.Serializable;

/**
 * A wireless network card.
 */
public class WirelessNicDto implements Serializable {
    private static final long serialVersionUID = -2474206865158592561L;

    private GUID guid;

    private String name;

    private String mac;

    private int state;

    public GUID getGuid() {
        return guid;
    }

    public void setGuid(GUID guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
