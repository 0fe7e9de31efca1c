package com.huawei.enterprise.wtt.util.jnautil.apinfodetecter;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.win32.StdCallLibrary;

/**
 * wBssApi本地库接口
 */
public interface ApInfoApiProxy extends StdCallLibrary
{
    /**
     * 对象实例化 
     */
    ApInfoApiProxy INSTANCE = (ApInfoApiProxy) 
        Native.loadLibrary("wBssApi", ApInfoApiProxy.class,
            java.util.Collections.singletonMap(OPTION_CALLING_CONVENTION, com.sun.jna.Platform.isWindows() ? STDCALL_CONVENTION : com.sun.jna.Function.C_CONVENTION));
    
    /**
     * 获取wlan信息
     * @param handleRef
     * @param pInfo
     * @param ssid
     * @param bssid
     * @param result
     */
    void getApInfo(WinNT.HANDLEByReference handleRef, Pointer pInfo, byte[] ssid, byte[] bssid, byte[] result);
}
