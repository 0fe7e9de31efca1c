package com.huawei.enterprise.wtt.util.jnautil.networkoperation;

import java.io.Serializable;

/**
 * 
 *  提供JNA方式调用Dll的功能类  
 *  
 *
 */
public final class NetworkOper implements Serializable
{
    /**
	 * tag UID
	 */
	private static final long serialVersionUID = -6467636852468066969L;

	/**
	 * Static helpers only.
	 */
	private NetworkOper()
    {
    }
	
	
    /**
     * verify the adapter, the result is written into status
     */
    public static void verifyAdapter(String adpterName,byte[]status)
    {
        NetworkOperApiProxy.INSTANCE.verifyAdapter(adpterName,status);
    }
    
}
