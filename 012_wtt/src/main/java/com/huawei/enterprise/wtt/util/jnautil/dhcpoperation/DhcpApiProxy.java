/*
 * Binds the native DhcpOperApi library through JNA, using stdcall on Windows and the C convention
 * elsewhere. Each method fills caller-supplied byte arrays, which JNA copies back after the call.
 */
package com.huawei.enterprise.wtt.util.jnautil.dhcpoperation;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.win32.StdCallLibrary;

public interface DhcpApiProxy extends StdCallLibrary
{
    
    DhcpApiProxy INSTANCE = (DhcpApiProxy) Native.loadLibrary("DhcpOperApi",
            DhcpApiProxy.class,
            java.util.Collections.singletonMap(OPTION_CALLING_CONVENTION, com.sun.jna.Platform.isWindows() ? STDCALL_CONVENTION : com.sun.jna.Function.C_CONVENTION));
    
    void getDhcpLeaseTime(Pointer guid,byte[] outLeaseTime,byte[] outStatus);
    
    void renewIPDelay(Pointer guid,byte[] delay,byte[] outStatus);
    

  
}
