/*
 * Lists the Wi-Fi access points seen by one wireless adapter, going through its NDIS device driver
 * rather than the WLAN API. `getBssList` opens the adapter with `open` and queries the BSSID list
 * through `controlDevice`, growing the buffer once if it is too small. It also fetches ESS data
 * through `openHandle` and the Win7 helper. Each BSSID entry is then turned into a `BssInfoDto`,
 * and entries that end up with no privacy string are dropped. The device handle and buffer size
 * are kept per instance; the WLAN handle is static and shared.
 */
package com.huawei.enterprise.wtt.util.jnautil.signaldetecter;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.EssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.IeParser;
import com.huawei.enterprise.wtt.util.jnautil.NtDDNdis;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.Wlanapi;
import com.sun.jna.Memory;
import com.sun.jna.platform.win32.Guid;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.WinBase;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;

import java.util.LinkedList;
import java.util.List;

public class SignalDetecterForXP {

    //log
    private static UniKitLog log = new UniKitLog(SignalDetecterForXP.class);

    /**
     * WLAN 句柄
     */
    private static WinNT.HANDLEByReference winHandleRef;

    /**
     * 网卡属性类
     */
    private WirelessNicDto wirelessNicDto;

    /**
     * 设备句柄
     */
    private WinNT.HANDLE handle;

    /**
     * 缓存大小，初始值为20k，按需增加
     */
    private int bssidMemSize = 20 * 1024;

    /**
     * 
     * 打开winapi
     */
    public static void openHandle() throws BusinessException {
        // Writes the static field that all instances share; `getBssList` calls this before every
        // use of `winHandleRef`, so the handle is fetched again on each scan.
        winHandleRef = WlanUtil.getOpenHandleRef();
    }

    /**
     * 打开网卡设备,返回true代表成功，false代表失败
     */
    public boolean open(WirelessNicDto nic) {

        if (nic == null) {
            return false;
        }

        wirelessNicDto = nic;

        // Builds a device path of the form \\.\{GUID} from the adapter's GUID, which `CreateFile`
        // opens as the adapter device.
        String file = String.format("\\\\.\\{%s}", WlanUtil.getGUIDString(wirelessNicDto.getGuid()));

        // Closing any earlier handle first keeps repeated `open` calls on one instance from
        // leaving the old handles open.
        if (handle != null && !WinBase.INVALID_HANDLE_VALUE.equals(handle)) {
            Kernel32.INSTANCE.CloseHandle(handle);
        }

        // The adapter is opened read-only and shares read and write with other users; the handle
        // stays in the field for every later `controlDevice` call.
        handle = Kernel32.INSTANCE.CreateFile(file, WinNT.GENERIC_READ, WinNT.FILE_SHARE_READ | WinNT.FILE_SHARE_WRITE,
            null, WinNT.OPEN_EXISTING, 0, null);

        if (WinBase.INVALID_HANDLE_VALUE.equals(handle)) {
            return false;
        }

        return true;
    }

    /**
     * 调用网络连接设备的IOControl接口
     * 
     * @param oidcode 网卡接口oid
     * @param data 数据存储内存块
     * @param bytesreturned 数据内存块长度
     * @return true成功 false失败
     */
    public boolean controlDevice(Memory oidcode, Memory data, IntByReference bytesreturned) {
        int dataSize = 0;

        if (data != null) {
            // The block's length is passed as the output size; a null block gives an output size
            // of zero.
            dataSize = (int) data.size();
        }

        // Every query uses the same IOCTL with the OID in the input block, and it goes to whatever
        // adapter the last `open` call selected.
        boolean suc =
            Kernel32.INSTANCE.DeviceIoControl(handle, NtDDNdis.IOCTL_NDIS_QUERY_GLOBAL_STATS, oidcode,
                (int) oidcode.size(), data, dataSize, bytesreturned, null);

        return suc;

    }

    /* XP环境下获取bssid列表 */
    public List<BssInfoDto> getBssList(WirelessNicDto nic) throws BusinessException {
        List<BssInfoDto> lstBss = new LinkedList<BssInfoDto>();

        open(nic);

        /* 获取所有bssid（OID_802_11_BSSID_LIST_SCAN） */
        Memory oidcode = new Memory(4);
        oidcode.setInt(0, 0x0D01011A);

        IntByReference bytesreturned = new IntByReference();

        // `bssidMemSize` lives on the instance, so once it has grown, later scans on this object
        // start with the larger buffer.
        Memory mpBSSIDList = new Memory(bssidMemSize);

        /* OID_802_11_BSSID_LIST */
        oidcode.setInt(0, 0x0D010217);
        bytesreturned.setValue(0);

        if (!controlDevice(oidcode, mpBSSIDList, bytesreturned)) {
            /* 当提供的缓冲区太小时（ERROR_MORE_DATA） */
            if (234 != Kernel32.INSTANCE.GetLastError()) {
                return lstBss;
            }

            /* 按需为缓冲区重新分配空间 */
            int resize = bytesreturned.getValue() + 256;
            bssidMemSize = resize;
            mpBSSIDList = new Memory(bssidMemSize);
            bytesreturned.setValue(0);

            /* 再次获取bssid信息 */
            if (!controlDevice(oidcode, mpBSSIDList, bytesreturned)) {
                return lstBss;
            }
        }

        /* 获取ESS信息 */
        Guid.GUID.ByReference guidRef = new Guid.GUID.ByReference();
        WlanUtil.copyGUIDData(guidRef, nic.getGuid());

        openHandle();

        // The ESS list supplies authentication and cipher names, which below overwrite the
        // NDIS-based privacy for any entry with a matching SSID.
        List<EssInfoDto> lstEss = SignalDetecterForWin7.getEssList(winHandleRef.getValue(), guidRef);

        /* 解析bssid列表的返回值 */
        NtDDNdis.NDIS80211BSSIDLISTEX bssStructList = new NtDDNdis.NDIS80211BSSIDLISTEX(mpBSSIDList);

        // Holds one parsed settings entry per BSSID, at the same index the loop uses.
        Wlanapi.TYPE_N_SETTINGS[] typeNSettings = new Wlanapi.TYPE_N_SETTINGS[bssStructList.numberOfItems];

        for (int i = 0; i < bssStructList.numberOfItems; i++) {

            NtDDNdis.NDISWLANBSSIDEX bssidEx = bssStructList.bssid[i];

            // Reads `iELength` bytes starting at offset `size()-4` of the entry and parses them.
            // The result supplies the secondary channel and the rate settings used below.
            byte[] iEs = bssidEx.getPointer().getByteArray(bssidEx.size() - 4, bssidEx.iELength);

            typeNSettings[i] = IeParser.parse(iEs);

            BssInfoDto bssInfo = new BssInfoDto();
            // Only the first `ssidLength` bytes are decoded, using the platform default charset.
            bssInfo.setSsid(new String(bssidEx.ssid.ssid, 0, bssidEx.ssid.ssidLength));
            bssInfo.setBssid(WlanUtil.getMacAddress(bssidEx.macAddress));
            bssInfo.setRssi(String.valueOf(bssidEx.rssi));
            /* 频道设置 */
            int channel = WlanUtil.convertToChannel(bssidEx.configuration.dSConfig);
            bssInfo.setChannel(channel);
            
    		/* 设置副频道 */
    		if ((null != typeNSettings[i]) && (typeNSettings[i].secondaryChannel > 0))
    		{
    			bssInfo.setSecondaryChannel(typeNSettings[i].secondaryChannel);
    		}
            bssInfo.setBeaconPeriod(bssidEx.configuration.beaconPeriod);
            /* 获取接入方式 */
            String infrastructure =
                NtDDNdis.NDIS_802_11_NETWORK_INFRASTRUCTURE.getName(bssidEx.infrastructureMode);
            bssInfo.setInfrastructure(infrastructure);
            /* 获取加密方式privacy；Ndis802_11AuthModeShared 老的wep认证 ，未加密 */
            int privacy = bssidEx.privacy;
            // The default is "WEP" when `privacy` equals the ordinal of
            // `Ndis802_11AuthModeShared`, and empty otherwise.
            bssInfo.setPrivacy((privacy == NtDDNdis.NDIS_802_11_AUTHENTICATION_MODE.Ndis802_11AuthModeShared.ordinal())
                ? "WEP"
                : "");

            /* 获取WPA或WPA2的加密方式 */
            for (EssInfoDto ess : lstEss) {

                // The first ESS with the same SSID wins and replaces the value with "auth-cipher".
                // Because the match is on SSID alone, every BSSID sharing an SSID gets the same
                // string.
                if (ess.getSsid().equals(bssInfo.getSsid())) {
                    String pri =
                        WlanUtil.getAuthAlgoString(ess.getDefaultAuthAlgorithm()) + '-'
                            + WlanUtil.getCipherAlgoString(ess.getDefaultCipherAlgorithm());
                    bssInfo.setPrivacy(pri);
                    break;
                }

            }
            
            // Entries whose privacy is still empty are only logged and never added to the returned
            // list.
            if (StringUtil.isEmpty(bssInfo.getPrivacy())) {
                log.info("No privacy ssid is " + bssInfo.getSsid());
                log.info("No privacy bssid is "+bssInfo.getBssid());
            } else {

                /* 获取速率 */
                boolean maxRateFlg =
                    (bssInfo.getPrivacy().indexOf("TKIP") >= 0)
                        || (bssInfo.getPrivacy().indexOf("WEP") >= 0);
                String rateStr = WlanUtil.getRates(bssidEx.supportedRates, typeNSettings[i], maxRateFlg);
				bssInfo.setRates(rateStr);

                // 界面显示信号质量
                bssInfo.setState(WlanUtil.setState(bssInfo.getRssi()));

                lstBss.add(bssInfo);

            }
        }


        return lstBss;
    }



}
