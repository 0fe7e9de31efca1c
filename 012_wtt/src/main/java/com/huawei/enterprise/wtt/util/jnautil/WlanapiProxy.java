/*
 * JNA binding to the native Windows WLAN library, loaded once into INST. A caller opens a client
 * handle, passes it to the query, scan, connect and profile calls, and closes it with
 * WlanCloseHandle. Each int return is the native status code. Results the library allocates come
 * back through PointerByReference and are released with WlanFreeMemory.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.platform.win32.Guid;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;
import com.sun.jna.win32.StdCallLibrary;

public interface WlanapiProxy extends StdCallLibrary {
    /**
     * The library loads during interface initialization; if it cannot be found, initialization
     * fails and every later use of INST throws.
     */
    WlanapiProxy INST =
        (WlanapiProxy) Native.loadLibrary("Wlanapi",
            WlanapiProxy.class,
            java.util.Collections.singletonMap(OPTION_CALLING_CONVENTION, com.sun.jna.Platform.isWindows() ? STDCALL_CONVENTION : com.sun.jna.Function.C_CONVENTION));

    /**
     * The negotiated version and the handle come back through the reference arguments; every other
     * call here except WlanFreeMemory takes this handle first.
     */
    int WlanOpenHandle(int dwClientVersion, Pointer pReserved, IntByReference pdwNegotiatedVersion,
            WinNT.HANDLEByReference phClientHandle);

    int WlanCloseHandle(WinNT.HANDLE hClientHandle, Pointer pReserved);

    /**
     * The list is library-allocated; Wlanapi.WLAN_INTERFACE_INFO_LIST(Pointer) sizes its array
     * from the count at offset 0.
     */
    int WlanEnumInterfaces(WinNT.HANDLE hClientHandle, Pointer pReserved, PointerByReference ppInterfaceList);

    /**
     * JNA picks this overload or the next from the Java argument types; OpCode takes the native
     * opcode value, not an enum ordinal.
     */
    int WlanQueryInterface(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, int OpCode,
            Pointer pReserved, IntByReference pdwDataSize, Wlanapi.WLAN_STATISTICS.ByReference[] ppData,
            Pointer pWlanOpcodeValueType);

    int WlanQueryInterface(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, int OpCode,
            Pointer pReserved, IntByReference pdwDataSize, PointerByReference ppData, Pointer pWlanOpcodeValueType);

    int WlanGetAvailableNetworkList(WinNT.HANDLE hClientHandle, Guid.GUID pInterfaceGuid, int dwFlags,
            Pointer pReserved, PointerByReference ppAvailableNetworkList);

    /**
     * bSecurityEnabled is an int because native BOOL is four bytes; WLAN_BSS_LIST(Pointer) reads
     * the item count at offset 4.
     */
    int WlanGetNetworkBssList(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid,
            Wlanapi.DOT11_SSID pDot11Ssid, int dot11BssType, int bSecurityEnabled, Pointer pReserved,
            PointerByReference ppWlanBssList);

    int WlanConnect(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid,
            Wlanapi.WLAN_CONNECTION_PARAMETERS.ByReference pConnectionParameters, Pointer pReserved);

    /**
     * The profile XML comes back as a native pointer; the caller reads it as a wide string and
     * frees it with WlanFreeMemory.
     */
    int WlanGetProfile(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, WString strProfileName,
            Pointer pReserved, PointerByReference pstrProfileXml, IntByReference pdwFlags,
            IntByReference pdwGrantedAccess);

    int WlanSetProfile(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, int dwFlags,
            WString strProfileXml, byte[] strAllUserProfileSecurity, boolean bOverwrite, Pointer pReserved,
            IntByReference pdwReasonCode);

    int WlanDisconnect(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, Pointer pReserved);

    int WlanScan(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, Wlanapi.DOT11_SSID pDot11Ssid,
            Wlanapi.WLAN_RAW_DATA.ByReference pIeData, Pointer pReserved);

    /**
     * JNA can release a callback once Java no longer references it, so keep funcCallback reachable
     * while it is registered.
     */
    int WlanRegisterNotification(WinNT.HANDLE hClientHandle, int dwNotifSource, boolean bIgnoreDuplicate,
            Wlanapi.WLAN_NOTIFICATION_CALLBACK funcCallback, Pointer pCallbackContext, Pointer pReserved,
            IntByReference pdwPrevNotifSource);

    /**
     * The native parameter is a wide string, so byteXml must already hold UTF-16LE text with a
     * two-byte terminator.
     */
    int WlanSetProfile(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, int dwFlags, byte[] byteXml,
            byte[] strAllUserProfileSecurity, boolean bOverwrite, Pointer pReserved, IntByReference pdwReasonCode);

    void WlanFreeMemory(Pointer pMemory);

    int WlanDeleteProfile(WinNT.HANDLE hClientHandle, Guid.GUID.ByReference pInterfaceGuid, WString strProfileName,
            Pointer pReserved);

}
