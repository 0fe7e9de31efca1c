/*
 * Reads wireless adapters, scan results, available networks and the current connection's signal
 * quality through the Windows Native Wifi functions exposed by WlanapiProxy. Apart from
 * getEssList, which takes a handle argument, the query methods first call openHandle, which stores
 * the client handle in the static winHandleRef they share. Each then maps the returned native
 * buffer onto a Wlanapi struct, copies fields into DTOs and releases the buffer with
 * freeWlanMemory. getBssList pairs BSS entries with the ESS list for a privacy string and parses
 * their IEs with IeParser for rate and secondary-channel data.
 */
package com.huawei.enterprise.wtt.util.jnautil.signaldetecter;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.EssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.IeParser;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.Wlanapi;
import com.huawei.enterprise.wtt.util.jnautil.WlanapiProxy;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Guid;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.LinkedList;
import java.util.List;

public class SignalDetecterForWin7
{
    private static UniKitLog log = new UniKitLog(SignalDetecterForWin7.class);
    /**
     * Static and shared by all methods and instances. openHandle replaces it, so it must run
     * before getValue() is read.
     */
    private static WinNT.HANDLEByReference winHandleRef;

    /** 打开句柄. */
    public static void openHandle() throws BusinessException
    {
        winHandleRef = WlanUtil.getOpenHandleRef();
    }

    /**
     * Builds one WirelessNicDto per non-null entry, holding its GUID, the GUID string stored as
     * the MAC, its description and its state. A non-zero return code yields an empty list.
     */
    public static List<WirelessNicDto> getNicList() throws BusinessException
    {
        log.info("getNicList start");
        List<WirelessNicDto> lstNic = new LinkedList<WirelessNicDto>();
        // 打开句柄
        openHandle();
        PointerByReference pp = new PointerByReference();

        // 枚举无线网卡
        int ret = WlanapiProxy.INST.WlanEnumInterfaces(winHandleRef.getValue(), Pointer.NULL, pp);
        if (ret != 0)
        {
            log.error("getNicList failed");
            return lstNic;
        }

        // getPointer().getPointer(0) reads the buffer address the API wrote into pp, the same
        // value as pp.getValue(). The struct is mapped over that native buffer, which stays valid
        // until freeWlanMemory.
        Wlanapi.WLAN_INTERFACE_INFO_LIST lstIntf = new Wlanapi.WLAN_INTERFACE_INFO_LIST(pp.getPointer().getPointer(0));
        WirelessNicDto nic = null;
        for (int i = 0; i < lstIntf.dwNumberOfItems; i++)
        {
            Wlanapi.WLAN_INTERFACE_INFO info = lstIntf.InterfaceInfo[i];
            if (null != info)
            {
                nic = new WirelessNicDto();
                // The GUID is copied out of the list, which is freed below.
                Guid.GUID guid = new Guid.GUID();
                WlanUtil.copyGUIDData(guid, info.InterfaceGuid);
                nic.setGuid(guid);
                nic.setMac(WlanUtil.getGUIDString(info.InterfaceGuid));
                if (WlanUtil.isXP())
                {
                    // On XP, the text after the last hyphen of the description is cut off.
                    nic.setName(trimInterfaceDescription(new String(info.strInterfaceDescription).trim()));
                }
                else
                {
                    nic.setName(new String(info.strInterfaceDescription).trim());
                }
                nic.setState(info.isState);
                lstNic.add(nic);
            }
        }
        // Freed only after every field has been copied out of the mapped struct.
        freeWlanMemory(pp.getValue());
        log.info("getNicList end");
        return lstNic;
    }

    /**
     * AP扫描. true:扫描成功 false:扫描失败.
     *
     * @param nic 无线网卡
     * @return boolean 扫描结果
     * @throws BusinessException Exception
     */
    public boolean scan(WirelessNicDto nic) throws BusinessException
    {
        // 打开句柄
        openHandle();
        // Requests a scan for the adapter's GUID with no SSID or IE filter. The return code is
        // checked only after a fixed 2000 ms pause, so a failed request still takes two seconds.
        Guid.GUID.ByReference guidRef = new Guid.GUID.ByReference();
        WlanUtil.copyGUIDData(guidRef, nic.getGuid());
        int ret = WlanapiProxy.INST.WlanScan(
                winHandleRef.getValue(),
                guidRef,
                null,
                null,
                Pointer.NULL);

        try
        {
            // An interrupted pause is logged and the method goes on to report the scan result.
            Thread.sleep(2000L);
        }
        catch (InterruptedException ex)
        {
            log.error("AP scan,sleep interrupted error.");
        }

        if (ret != 0)
        {
            log.error("AP scan failed!");
            return false;
        }

        return true;
    }

    /**
     * Returns only entries that matched an ESS with a non-empty privacy string. A null adapter, or
     * no buffer from the API, gives an empty list.
     */
    public List<BssInfoDto> getBssList(WirelessNicDto nic) throws BusinessException
    {
        log.info("getBssList start");
        List<BssInfoDto> lstBssInfo = new LinkedList<BssInfoDto>();
        if (nic == null)
        {
            log.info("WirelessNicDto is null.");
            return lstBssInfo;
        }
        // 打开句柄
        openHandle();
        WinNT.HANDLE handle = winHandleRef.getValue();

        // 取扫描得到的ap列表
        Guid.GUID.ByReference guidRef = new Guid.GUID.ByReference();
        WlanUtil.copyGUIDData(guidRef, nic.getGuid());
        int dot11BssType = 3;
        // Whether privacy is required. If this parameter is set to TRUE, only BSS
        // entries that have privacy enabled will be returned.
        // If this parameter is set to FALSE, all BSS entries will be returned.
        int bSecurityEnabled = 1;

        PointerByReference pp = new PointerByReference();
        // The return code is not read; the next step judges success by whether a buffer pointer
        // came back.
        WlanapiProxy.INST.WlanGetNetworkBssList(
                handle,
                guidRef,
                null,
                dot11BssType,
                bSecurityEnabled,
                Pointer.NULL,
                pp);

        if (null == pp.getValue())
        {
            log.info("PointerByReference is null!");
            return lstBssInfo;
        }

        Wlanapi.WLAN_BSS_LIST statWlan = new Wlanapi.WLAN_BSS_LIST(pp.getPointer().getPointer(0));
        log.info("statWlan.dwNumberOfItems = " + statWlan.dwNumberOfItems);

        // 获取网卡可以连接的 essinfo列表
        List<EssInfoDto> lstEss = new LinkedList<EssInfoDto>();
        // The ESS list is fetched only when there are BSS entries to match against.
        if (statWlan.dwNumberOfItems > 0)
        {
            lstEss = getEssList(handle, guidRef);
        }

        // 数据的开始地址为8.dwTotalSize dwNumberOfltems 这两个字段占的大小
        int num = 8;
        // Holds one parsed IE result per BSS entry, indexed like the entries; the
        // secondary-channel check below tolerates a null slot.
        Wlanapi.TYPE_N_SETTINGS[] typeNSettings = new Wlanapi.TYPE_N_SETTINGS[statWlan.dwNumberOfItems];
        Wlanapi.WLAN_BSS_ENTRY nw = null;
        int len = 0;
        int bssInfoSize = statWlan.dwNumberOfItems;
        for (int bssIndex = 0; bssIndex < bssInfoSize; bssIndex++)
        {
            nw = statWlan.wlanBssEntries[bssIndex];
            BssInfoDto bssInfo = new BssInfoDto();

            // 获取SSID
            len = nw.dot11Ssid.ucSSID.length < nw.dot11Ssid.uSSIDLength ? nw.dot11Ssid.ucSSID.length
                    : nw.dot11Ssid.uSSIDLength;
            // The SSID length is capped by the buffer size: a reported 40 with a 32-byte buffer
            // reads 32 bytes, so new String never reads past the array.
            bssInfo.setSsid(new String(nw.dot11Ssid.ucSSID, 0, len));

            bssInfo.setBssid(WlanUtil.getMacAddress(nw.dot11Bssid));
            bssInfo.setRssi(String.valueOf(nw.lRssi));
            bssInfo.setChannel(WlanUtil.convertToChannel(nw.ulChCenterFrequency));
            bssInfo.setBeaconPeriod(nw.usBeaconPeriod);
            bssInfo.setInfrastructure(WlanUtil.getBssTypeString(nw.dot11BssType));

            // 设置privacy
            for (EssInfoDto ess : lstEss)
            {
                // The first ESS with the same SSID supplies the privacy as "<auth>-<cipher>", so
                // every BSS of one SSID gets the same value.
                if (ess.getSsid().equals(bssInfo.getSsid()))
                {
                    String pri = WlanUtil.getAuthAlgoString(ess.getDefaultAuthAlgorithm()) +
                            "-" + WlanUtil.getCipherAlgoString(ess.getDefaultCipherAlgorithm());
                    bssInfo.setPrivacy(pri);
                    break;
                }
            }

            // privacy为空时设为空字符串
            if (StringUtil.isEmpty(bssInfo.getPrivacy()))
            {
                log.info("No privacy ssid is " + bssInfo.getSsid());
                log.info("No privacy bssid is " + bssInfo.getBssid());
                // Storing "" keeps the TKIP/WEP indexOf checks below from seeing null; such
                // entries are later left out of the list.
                bssInfo.setPrivacy("");
            }

            // 加密方式为TKIP或WEP时的速率标识
            boolean maxRateFlg = bssInfo.getPrivacy().indexOf("TKIP") >= 0 || bssInfo.getPrivacy().indexOf("WEP") >= 0;

            // 获取Rates
            int minLength = nw.wlanRateSet.uRateSetLength > nw.wlanRateSet.usRateSet.length ?
                            nw.wlanRateSet.usRateSet.length :
                            nw.wlanRateSet.uRateSetLength;
            // IEs are read from the list buffer itself. num is the current entry's offset from the
            // buffer start (an 8-byte header, then each entry's size), and ulIeOffset is relative
            // to that entry. Example: the second entry's IEs start at 8 + entry size + its
            // ulIeOffset.
            byte[] iEs = pp.getPointer().getPointer(0).getByteArray(num + nw.ulIeOffset, nw.ulIeSize);
            // 解析IE中的数据
            typeNSettings[bssIndex] = IeParser.parse(iEs);
            num += nw.size();

            // Rates use the rate set up to minLength, the smaller of the reported count and the
            // array length, together with the parsed IE settings and the TKIP/WEP flag.
            bssInfo.setRates(WlanUtil.getRatesForWin7(
                    nw.wlanRateSet.usRateSet,
                    typeNSettings[bssIndex],
                    minLength,
                    maxRateFlg));
            
            bssInfo.setState(WlanUtil.setState(bssInfo.getRssi()));
            // 设置辅助频段
            if (null != typeNSettings[bssIndex]
                    && typeNSettings[bssIndex].secondaryChannel > 0)
            {
                bssInfo.setSecondaryChannel(typeNSettings[bssIndex].secondaryChannel);
            }
            // privacy为空的不需要加入list中
            if (StringUtil.isEmpty(bssInfo.getPrivacy()))
            {
                // BSS entries whose SSID matched no ESS end up here and are dropped.
                log.info("In for setvalue cycle, bssInfo.getPrivacy() is empty");
            }
            else
            {
                int lens = nw.dot11Ssid.ucSSID.length;
                int cnt = 0;
                for (int j = 0; j < lens; j++)
                {
                    // Sums every byte of the full SSID buffer, not only the first uSSIDLength
                    // bytes. A sum of 0 is treated as a hidden SSID and reported as empty.
                    cnt += nw.dot11Ssid.ucSSID[j];
                }
                // 隐藏SSID,ssid响应全0的处理机制
                if (0 == cnt)
                {
                    bssInfo.setSsid("");
                }
                lstBssInfo.add(bssInfo);
            }
        }
        // Freed only after the loop, because each entry's IE bytes are read from this same buffer.
        freeWlanMemory(pp.getValue());
        log.info("getBssList end");
        return lstBssInfo;
    }

    /**
     * 获取Ess信息.
     *
     * @param handle 句柄
     * @param guidRef 网卡guid
     * @return List<EssInfoDto> ESS信息
     */
    public static List<EssInfoDto> getEssList(WinNT.HANDLE handle, Guid.GUID.ByReference guidRef)
    {
        log.info("getEssList start");
        List<EssInfoDto> lstEss = new LinkedList<EssInfoDto>();

        // Uses the caller's handle instead of calling openHandle. A non-zero return gives an empty
        // list.
        PointerByReference pp = new PointerByReference();
        int ret = WlanapiProxy.INST.WlanGetAvailableNetworkList(
                handle,
                guidRef,
                0,
                Pointer.NULL,
                pp);

        if (ret != 0)
        {
            log.error("getEssList failed");
            return lstEss;
        }

        Wlanapi.WLAN_AVAILABLE_NETWORK_LIST statWlan = new Wlanapi.WLAN_AVAILABLE_NETWORK_LIST(pp.getPointer().getPointer(0));
        // Stops at the smaller of the reported count and the mapped array's length.
        for (int i = 0; i < statWlan.dwNumberOfItems && i < statWlan.Network.length; i++)
        {
            Wlanapi.WLAN_AVAILABLE_NETWORK nw = statWlan.Network[i];
            EssInfoDto ess = new EssInfoDto();
            ess.setSsid(new String(nw.dot11Ssid.ucSSID, 0, nw.dot11Ssid.uSSIDLength));
            ess.setSignalQuality(nw.wlanSignalQuality);
            ess.setDefaultAuthAlgorithm(nw.dot11DefaultAuthAlgorithm);
            ess.setDefaultCipherAlgorithm(nw.dot11DefaultCipherAlgorithm);
            lstEss.add(ess);
        }
        freeWlanMemory(pp.getValue());
        log.info("getEssList end");
        return lstEss;
    }

    /**
     * 去掉描述后面的名称.
     *
     * @param description 网卡描述
     * @return String 网卡描述
     */
    private static String trimInterfaceDescription(String description)
    {
        // Cuts at the last hyphen and trims, so "Adapter A-1 - Miniport" becomes "Adapter A-1".
        // Text without a hyphen, and null or empty input, come back unchanged.
        if (!StringUtil.isEmpty(description))
        {
            int index = description.lastIndexOf("-");
            if (-1 == index)
            {
                return description;
            }
            else
            {
                return description.substring(0, index).trim();
            }
        }
        else
        {
            return description;
        }
    }

    /**
     * Releases a buffer allocated by the native Wlan API.
     */
    private static void freeWlanMemory(Pointer p)
    {
        // Null is skipped, so callers may pass a reference the API never filled.
        if (p != null)
        {
            WlanapiProxy.INST.WlanFreeMemory(p);
        }
    }

    /**
     * Returns the signal quality from the current-connection attributes given by
     * WlanQueryInterface. A null adapter or a non-zero return code gives -1.
     */
    public static int getCurrQuality(WirelessNicDto nic) throws BusinessException
    {
        log.info("getCurrQuality start");
        if (nic == null)
        {
            return -1;
        }
        openHandle();
        WinNT.HANDLE handle = winHandleRef.getValue();
        Guid.GUID.ByReference guidRf = new Guid.GUID.ByReference();
        WlanUtil.copyGUIDData(guidRf, nic.getGuid());

        PointerByReference pData = new PointerByReference();
        IntByReference size = new IntByReference();
        int ret = WlanapiProxy.INST.WlanQueryInterface(handle, guidRf,
                                             Wlanapi.WLAN_INTF_OPCODE.wlan_intf_opcode_current_connection.getId(),
                                             Pointer.NULL, size, pData, Pointer.NULL);
        Wlanapi.WLAN_CONNECTION_ATTRIBUTES att;
        if (0 == ret)
        {
            att = new Wlanapi.WLAN_CONNECTION_ATTRIBUTES(pData.getPointer().getPointer(0));
            int quality = att.wlanAssociationAttributes.wlanSignalQuality;
            // The quality is copied into a local before its buffer is freed.
            freeWlanMemory(pData.getValue());
            return quality;
        }
        else
        {
            log.error("WlanQueryInterface error : " + ret);
        }

        return -1;

    }

    /**
     * Maps quality to a message key in steps of 20 with exclusive lower bounds: 81 and up is very
     * good, 61–80 good, 41–60 normal, 21–40 bad, and 1–20 very bad. Zero or the -1 error value
     * gives an empty string.
     */
    public static String getQualityDesc(WirelessNicDto nic) throws BusinessException
    {
        int quality = getCurrQuality(nic);
        log.info("WlanQueryInterface quality " + quality);
        if (80 < quality)
        {
            return "wtt.eventmgr.eventmgr.labal.verygood";
        }
        else if (60 < quality)
        {
            return "wtt.eventmgr.eventmgr.labal.good";
        }
        else if (40 < quality)
        {
            return "wtt.eventmgr.eventmgr.labal.normal";
        }
        else if (20 < quality)
        {
            return "wtt.eventmgr.eventmgr.labal.bad";
        }
        else if (0 < quality)
        {
            return "wtt.eventmgr.eventmgr.labal.verybad";
        }
        else
        {
            return "";
        }
    }

}
