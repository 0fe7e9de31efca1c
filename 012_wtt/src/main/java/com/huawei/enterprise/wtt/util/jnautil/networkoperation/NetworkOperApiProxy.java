/*
 * Binds the native NetworkOperApi library through JNA, with stdcall on Windows and the C
 * convention elsewhere. verifyAdapter passes the adapter name as a native string and gets its
 * result back in the status array.
 */
package com.huawei.enterprise.wtt.util.jnautil.networkoperation;

import com.sun.jna.Native;
import com.sun.jna.win32.StdCallLibrary;

public interface NetworkOperApiProxy extends StdCallLibrary
{
    
	NetworkOperApiProxy INSTANCE = (NetworkOperApiProxy) Native.loadLibrary("NetworkOperApi",
            NetworkOperApiProxy.class,
            java.util.Collections.singletonMap(OPTION_CALLING_CONVENTION, com.sun.jna.Platform.isWindows() ? STDCALL_CONVENTION : com.sun.jna.Function.C_CONVENTION));
	
	void verifyAdapter(String adpterName,byte[]status);
    

    
}
