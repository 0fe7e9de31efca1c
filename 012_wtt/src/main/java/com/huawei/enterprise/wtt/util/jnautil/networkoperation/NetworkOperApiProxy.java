package com.huawei.enterprise.wtt.util.jnautil.networkoperation;

import com.sun.jna.Native;
import com.sun.jna.win32.StdCallLibrary;

public interface NetworkOperApiProxy extends StdCallLibrary
{
    
	/**
	 * Loads NetworkOperApi with the stdcall convention when this interface is first used.
	 */
	NetworkOperApiProxy INSTANCE = (NetworkOperApiProxy) Native.loadLibrary("NetworkOperApi",
            NetworkOperApiProxy.class);
	
	/**
	 * The String is passed to native code as a C string; status is an out buffer.
	 */
	void verifyAdapter(String adpterName,byte[]status);
    

    
}
