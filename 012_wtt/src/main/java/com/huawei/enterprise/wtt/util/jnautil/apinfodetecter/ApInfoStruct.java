/*
 * Declares the GUID layout that the native wBssApi call reads: a native long, two shorts and an
 * 8-byte array. The field declaration order is the memory order.
 */
package com.huawei.enterprise.wtt.util.jnautil.apinfodetecter;

import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

/**
 * 本地接口使用的结构体
 */
public class ApInfoStruct
{
    /**
     * GUID结构体
     */
    public static class MGUID extends Structure
    {
        public static class ByReference extends MGUID implements Structure.ByReference
        {
        }
        
        public static class ByValue extends MGUID implements Structure.ByValue
        {
        }
        
        public NativeLong data1;
        
        public short data2;
        
        public short data3;
        
        /**
         * Sized to exactly 8 bytes because ApInfo copies 8 bytes of Data4 into it.
         */
        public byte[] data4 = new byte[8];
    }
}
