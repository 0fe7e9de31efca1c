/*
 * Gathers DHCP measurements for one adapter through the native DhcpOperApi binding and stores them
 * in a DhcpInfo. getDhcpInfo turns the adapter GUID into a native struct and times the renew call
 * on the wall clock. It reads the remaining lease as a 4-byte buffer decoded by getIntnByBytes,
 * and records both native status strings. A number is stored only when its status reads "0".
 */
package com.huawei.enterprise.wtt.util.jnautil.dhcpoperation;

import com.huawei.enterprise.wtt.util.jnautil.apinfodetecter.ApInfoStruct;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Guid;

import java.io.Serializable;

import org.jfree.util.Log;

/**
 * 
 *  DHCP能力,封装接口 
 *  
 *
 */
public final class DhcpApiOper implements Serializable
{
    public static final int START_INDEX = 0;
    
    public static final int END_INDEX = 8;
    
    
    
    
    
    
    /**
     * tag UID
     */
    private static final long serialVersionUID = 7874592105196683995L;

    private DhcpApiOper()
    {
    }
    
    /**
     * 
     * @param guid
     * @param dhcpInfo
     */
    public static synchronized void getDhcpInfo(Guid.GUID guid,DhcpInfo dhcpInfo)
    {
        
        // Static synchronized, so concurrent callers take turns on the class lock. Any exception
        // is logged and swallowed, and fields not yet set keep their previous values (-1 and "" on
        // a fresh DhcpInfo).
        try
        {
        	  ApInfoStruct.MGUID gu = new ApInfoStruct.MGUID();
              gu.data1 = new NativeLong(guid.Data1);
              gu.data2 = guid.Data2;
              gu.data3 = guid.Data3;
              System.arraycopy(guid.Data4, 0, gu.data4, 0, 8);
              // write() copies the Java fields into the struct's native memory, so the pointer
              // handed to the native calls sees the GUID just copied in.
              gu.write();
              Pointer pGuid = gu.getPointer();
            
            byte[] delayTime = new byte[4];
            byte[] leaseTime = new byte[4];
            byte[] delayStatus = new byte[4];
            byte[] leaseStatus = new byte[4];
            long startTime = System.currentTimeMillis() ;
            DhcpApiProxy.INSTANCE.renewIPDelay(pGuid, delayTime, delayStatus);
            long endTime = System.currentTimeMillis();
            DhcpApiProxy.INSTANCE.getDhcpLeaseTime(pGuid, leaseTime, leaseStatus);
            // trim() also strips the NUL padding of the 4-byte buffers, so "0" followed by three
            // zero bytes compares equal to "0".
            String strDelayStatus = new String(delayStatus).trim();
            String strLeaseStatus = new String(leaseStatus).trim();
            if("0".equals(strLeaseStatus))
            {
                int iLeaseTime = getIntnByBytes(leaseTime);
                dhcpInfo.setLeaseTime(iLeaseTime);
            }
            if("0".equals(strDelayStatus))
            {
                dhcpInfo.setGetterIPDelay((int)(endTime - startTime));
            }
            dhcpInfo.setDelayStatus(strDelayStatus);
            dhcpInfo.setLeaseStatus(strLeaseStatus);
        }
        catch (Exception e)
        {
            Log.error("getDhcpInfo", e);
        }
        
    }
    
    /**
     * Reads the bytes as an unsigned little-endian number: each byte is made non-negative, then
     * multiplied by 16 twice per index step, which is 256^i. Example: {0x10, 0x0E, 0, 0} gives 16
     * + 14*256 = 3600.
     */
    public static int getIntnByBytes(byte[] bs)
    {
        //将byte转换成int
        int n = 0 ;
        int b = 0 ;
        for(int i =bs.length -1;i>= 0;i--){
            b = bs[i];
            if(b<0){
                b = 256 + b;
            }
            for(int j = 0 ;j <i*2 ;j++){
                b*=16;
            }
            n+=b;
        }
        return  n;
    }
    
}
