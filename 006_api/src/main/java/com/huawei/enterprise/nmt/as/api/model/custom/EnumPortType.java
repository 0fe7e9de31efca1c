/*
 * Maps each interface type constant to its XML text, which differs from the constant name. For
 * example, GIGABIT_ETHERNET is written as GigabitEthernet. value returns that text, and fromValue
 * finds the constant again with a linear scan.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EnumPortType")
@XmlEnum
public enum EnumPortType
{
    @XmlEnumValue("GigabitEthernet")
    GIGABIT_ETHERNET("GigabitEthernet"),
    @XmlEnumValue("XGigabitEthernet")
    X_GIGABIT_ETHERNET("XGigabitEthernet"),
    @XmlEnumValue("Ethernet")
    ETHERNET("Ethernet"),
    @XmlEnumValue("Eth-Trunk")
    ETH_TRUNK("Eth-Trunk"),
    @XmlEnumValue("vlanif")
    VLANIF("vlanif"),
    @XmlEnumValue("loopback")
    LOOP_BACK("loopback"),
    @XmlEnumValue("Tunnel")
    TUNNEL("Tunnel"),
    @XmlEnumValue("Cellular")
    CELLULAR("Cellular"),
    @XmlEnumValue("NULL")
    NULL("NULL"),
    @XmlEnumValue("Ip-Trunk")
    IP_TRUNK("Ip-Trunk"),
    @XmlEnumValue("Dialer")
    DIALER("Dialer"),
    @XmlEnumValue("Serial")
    SERIAL("Serial"),
    @XmlEnumValue("Virtual-Template")
    VIRTUAL_TEMPLATE("Virtual-Template"),
    @XmlEnumValue("Epon")
    EPON("Epon");
    

    private final String value;

    EnumPortType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static EnumPortType fromValue(String v)
    {
        for (EnumPortType c : EnumPortType.values())
        {
            // The match is exact and case-sensitive. "Eth-Trunk" finds ETH_TRUNK, but "eth-trunk",
            // the constant name "ETH_TRUNK" or null reach the throw.
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
