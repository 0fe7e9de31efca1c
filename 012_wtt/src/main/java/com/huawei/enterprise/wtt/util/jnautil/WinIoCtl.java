package com.huawei.enterprise.wtt.util.jnautil;

/**
 * Windows设备控制码 (winioctl.h CTL_CODE).
 */
public final class WinIoCtl {

    /**
     * FILE_DEVICE_PHYSICAL_NETCARD (<code>0x17</code>): the device type of NDIS miniports.
     */
    static final int FILE_DEVICE_PHYSICAL_NETCARD = 0x00000017;

    /**
     * FILE_ANY_ACCESS (<code>0</code>).
     */
    static final int FILE_ANY_ACCESS = 0;

    /**
     * Holds only constants and a static helper, so it is never instantiated.
     */
    private WinIoCtl() {
    }

    /**
     * Builds the control code of an NDIS query, as CTL_CODE(FILE_DEVICE_PHYSICAL_NETCARD, function,
     * method, FILE_ANY_ACCESS). Example: function 0 and method 2 (METHOD_OUT_DIRECT) give 0x00170002.
     */
    public static int getNdisCtrlCode(int function, int method) {
        // Bits: device type from 16, access 14-15, function 2-13, method 0-1; a function above
        // 0xFFF or a method above 3 overlaps the next field.
        return (FILE_DEVICE_PHYSICAL_NETCARD << 16) | (FILE_ANY_ACCESS << 14) | (function << 2) | method;
    }
}
