/*
 * Static helpers for the Windows WLAN API wrapper. They format GUIDs, MAC addresses, rate lists,
 * channels and algorithm codes as display strings, grade signal strength, detect Windows XP, and
 * manage one shared WLAN client handle. Both rate builders follow the same steps: convert raw
 * codes to Mbps in a float array with 32 spare slots, let addTypeNRates fill those slots, sort,
 * then emit unique nonzero values in descending order. getOpenHandleRef lazily opens the handle
 * kept in a static field. closeHandleRef releases it and clears the field, so a later get opens a
 * new one.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Guid;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;

import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * 
 * WlanUtil.java<br>
 * 各种WLAN系统的方法集成类
 * 
 */
public final class WlanUtil
{
    /**
     * Multiplier turning a raw rate count into Mbps, so a raw 108 becomes 54.
     */
    private static final float RATE_UNIT_MBPS = 0.5F;
    
    /**
     * Raw code mapped directly to 5.5 Mbps instead of the truncated (int)(11 × 0.5) = 5.
     */
    private static final int RATE_5_5_MBPS_CODE = 11;

    private static final float RATE_5_5_MBPS = 5.5F;

    /**
     * Single handle shared by the whole process; null means no handle is open.
     */
    private static WinNT.HANDLEByReference handleRef = null;
    /**
     * 
     * WlanUtil 构造方法
     */
    private WlanUtil()
    {
    }
    
    /**
     * 
     * 构造秒表示
     * 
     * @param timeInSec 以秒为单位的计数值
     * @return 秒表示
     */
    public static String getSecondTimeStr(long timeInSec)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                
        // SimpleDateFormat.format treats the long as milliseconds since the epoch and renders it
        // in the default time zone. A new formatter per call keeps formatter state from being
        // shared between threads.
        return sdf.format(timeInSec);
    }
    
    /**
     * 
     * 创建GUID的显示字符串
     * 
     * @param guid GUID
     * @return GUID的显示字符串
     */
    public static String getGUIDString(Guid.GUID guid)
    {
        StringBuilder sb = new StringBuilder();

        // Data1, Data2 and Data3 become 8-, 4- and 4-digit hex groups. Formatter's X conversion
        // shows negative short values as their unsigned 16-bit form.
        sb.append(String.format("%08X-%04X-%04X-", guid.Data1,
                guid.Data2, guid.Data3));

        for (int i = 0; i < guid.Data4.length; i++)
        {
            sb.append(String.format("%02X", guid.Data4[i]));

            // A hyphen after the second Data4 byte splits the eight bytes into groups of 4 and 12
            // hex digits, giving the 8-4-4-4-12 layout.
            if (i == 1)
            {
                sb.append("-");
            }
        }

        return sb.toString();
    }
    /**
     * 
     * 创建MAC地址
     * 
     * @param mac Mac地址Byte数组
     * @return Mac地址显示字符串[xx:xx:xx:xx:xx:xx]
     */
    public static String getMacAddress(byte[] mac)
    {
        String ret;

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < mac.length; i++)
        {
            // Each byte becomes two uppercase hex digits plus a colon. Formatter renders negative
            // bytes as their unsigned value, so -1 prints as FF.
            sb.append(String.format("%02X:", mac[i]));
        }

        ret = sb.toString();
        // Drops the trailing colon. An empty array skips this and returns an empty string.
        if (sb.length() > 0)
        {
            ret = sb.substring(0, sb.length() - 1);
        }

        return ret;
    }
    /**
     * 
     * 创建速率列表
     * 
     * @param rates 速率数组
     * @param typeNSettings N settings
     * @param length 速率个数
     * @param flg 为true时不添加N速率
     * @return 速率列表显示字符串
     */
    public static String getRatesForWin7(short[] rates, 
            Wlanapi.TYPE_N_SETTINGS typeNSettings, int length, boolean flg)
    {
        String result;
        
        StringBuilder sb = new StringBuilder();
        
        // 预留32个N速率的位置
        float[] rateFloat = new float[length + 32]; 
        
        for (int i = 0; i < length; i++)
        {
            // The mask reads the short as unsigned, giving 0 to 65535.
            int rate = rates[i] & 0xffff;
            
            // Raw values above 4095 keep only their low byte, so 0x800B becomes 11 and then 5.5
            // Mbps. At or below 4095 the value is used whole, so a raw 11 there yields (int)5.5 =
            // 5.
            if (rate > 4095)
            {
                rate = rate & 0xff;
                
                if (rate == WlanUtil.RATE_5_5_MBPS_CODE)
                {
                    rateFloat[i] = WlanUtil.RATE_5_5_MBPS;
                }
                else
                {
                    rateFloat[i] = (int)(rate * WlanUtil.RATE_UNIT_MBPS);
                }
            }
            else
            {
                rateFloat[i] = (int)(rate * WlanUtil.RATE_UNIT_MBPS);
            }
            
        }
            
        if (!flg)
        {
            addTypeNRates(typeNSettings,rateFloat,length);
        }
        
        // Unused slots stay zero and sort before any positive rate.
        Arrays.sort(rateFloat);
        
        // Walks from the highest value down, appends a value only when it differs from its lower
        // neighbour, and stops at the first zero. For example, sorted [0,0,1,2,2,5.5,54] yields
        // "54.0,5.5,2.0,1.0,".
        for (int i = rateFloat.length - 1; i >= 0; i--)
        {
            if ((rateFloat[i] == 0) || (rateFloat[i] == rateFloat[i - 1]))
            {
                if (rateFloat[i] == 0)
                {
                    break;
                }
            }
            else
            {
                sb.append(rateFloat[i]).append(",");
            }
        }
        
        result = sb.toString();
        if (sb.length() > 0)
        {
            // Cuts the trailing comma; with no rates the result is an empty string.
            result = sb.substring(0, sb.length() - 1);
        }
        
        // Strips ".0" from each value, so "54.0,5.5,2.0,1.0" becomes "54,5.5,2,1".
        result = result.replaceAll("\\.0", "");
        
        return result;
    }
    /**
     * 
     * 创建速率列表
     * 
     * @param rates 速率数组
     * @param typeNSettings N速率
     * @param flg 为true时不添加N速率
     * @return 速率列表显示字符串
     */
    public static String getRates(byte[] rates,
            Wlanapi.TYPE_N_SETTINGS typeNSettings, boolean flg )
    {
        String result;
        
        StringBuilder sb = new StringBuilder();
        
        // 预留32个N速率的位置
        float[] rateFloat = new float[rates.length + 32];
        
        for (int i = 0; i < rates.length; i++)
        {
            // Only the low 7 bits count, so the top bit is ignored. 0x82 gives 2 and then 1 Mbps,
            // and 0x96 gives 22 and then 11 Mbps. Unlike getRatesForWin7, code 11 always maps to
            // 5.5 here.
            if ((rates[i] & 0x7f) == RATE_5_5_MBPS_CODE)
            {
                rateFloat[i] = RATE_5_5_MBPS;
            }
            else
            {
                rateFloat[i] = (int)((rates[i] & 0x7f) * RATE_UNIT_MBPS);
            }
        }
        
        if (!flg)
        {
            addTypeNRates(typeNSettings,rateFloat,rates.length);
        }
                
        Arrays.sort(rateFloat);
        
        for (int i = rateFloat.length - 1; i >= 0; i--)
        {
            // Same descending, de-duplicating walk as in getRatesForWin7, ending at the first
            // zero.
            if ((rateFloat[i] == 0) || (rateFloat[i] == rateFloat[i - 1]))
            {
                if (rateFloat[i] == 0)
                {
                    break;
                }
                
            }
            else
            {
                sb.append(rateFloat[i]).append(",");
            }
        }
        
        result = sb.toString();
        if (sb.length() > 0)
        {
            result = sb.substring(0, sb.length() - 1);
        }
        
        result = result.replaceAll("\\.0", "");
        
        return result;
    }

    
    /**
     * 
     * 将type_N_settings的速率 添加到rateFloat中
     *
     * @param typeNSettings N速率
     * @param rateFloat 速率数组
     * @param length rateFloat已经存在的速率个数
     */
    public static void addTypeNRates(Wlanapi.TYPE_N_SETTINGS typeNSettings,
            float[] rateFloat,int length)
    {
        // A null settings object adds nothing. Otherwise N rates are copied in order into slots
        // from index length onward, stopping at the first zero. The caller must therefore leave
        // enough spare slots after its own rates.
        if(null!= typeNSettings)
        {
            float[] rateFloatForTypeN = typeNSettings.rates;
            
            for (int j = 0; j < rateFloatForTypeN.length; j++)
            {
                if (0 == rateFloatForTypeN[j])
                {
                    break;
                }
                
                rateFloat[length + j] = rateFloatForTypeN[j];
            }
        }
    }

    /**
     * 
     * 拷贝guid数据
     * 
     * @param guidDest 目标GUID
     * @param guidSrc 源GUID
     */
    public static void copyGUIDData(Guid.GUID guidDest, Guid.GUID guidSrc)
    {
        guidDest.Data1 = guidSrc.Data1;
        guidDest.Data2 = guidSrc.Data2;
        guidDest.Data3 = guidSrc.Data3;
        
        // The destination's own Data4 array is overwritten element by element rather than
        // replaced, so it must be at least as long as the source's.
        System.arraycopy(guidSrc.Data4, 0, guidDest.Data4, 0,
                guidSrc.Data4.length);        
    }

    /**
     * 
     * 把频率数转换成信道号
     * 
     * @param frequency 频率数
     * @return 信道号，0表示无法识别
     */
    public static int convertToChannel(int frequency)
    {
        // Stays 0 for any frequency outside the handled ranges.
        int ret = 0;
        
        if ((frequency > 2400000)
                && (frequency < 2484000))
        {
            // For example, 2437000 gives (2437000 − 2407000) / 5000 = 6, and 2412000 gives 1.
            ret = (frequency - 2407000) / 5000;
        }
        else if ((frequency >= 2484000)
                && (frequency <= 2495000))
        {
            // Values from 2484000 to 2495000 inclusive map to 14 instead of using the formula.
            ret = 14;
        }
        else if ((frequency > 5000000)
                && (frequency < 5900000))
        {
            // For example, 5180000 gives 36; integer division drops any remainder.
            ret = (frequency - 5000000) / 5000;
        }
               
        return ret;
    }
    
    /**
     * 
     * 取network type的文字表示
     * 
     * @param bssType Bss type
     * @return 表示符
     */
    public static String getBssTypeString(int bssType)
    {
        String bssText = "";
        
        switch (bssType)
        {
            // infrastructure
            case 1:
                bssText = "Infrastructure";
                break;
            // independent
            case 2:
                bssText = "Adhoc";
                break;
            // any
            case 3:
                bssText = "AutoUnknown";
                break;
            default:
                bssText = "Unknown";
                break;
        }
        
        return bssText;
    }
    
    /**
     * 
     * 取authentication type的文字表示
     * 
     * @param authAlgo Authentication type
     * @return 表示符
     */
    public static String getAuthAlgoString(int authAlgo)
    {
        String strRetCode = "Unknown";
        
        // Vendor-specific -> 0x80000000
        switch(authAlgo)
        {
            case 1:
                strRetCode = "Open";
                break;
            case 2:
                strRetCode = "Shared";
                break;
            case 3:
                strRetCode = "WPA-Ent";
                break;
            case 4:
                strRetCode = "WPA";
                break;
            case 5:
                strRetCode = "WPA-NONE";
                break;
            case 6:
                strRetCode = "WPA2-Ent";
                break;
            case 7:
                strRetCode = "WPA2";
                break;
            default:
                if ((authAlgo & 0x80000000) > 0)
                {
                    strRetCode = "Vendor-specific";
                }
                break;
        }
        
        return strRetCode;
    }
    
    /**
     * 
     * 取encryption type的文字表示
     * 
     * @param dot11CipherAlgo Encryption type
     * @return 表示符
     */
    public static String getCipherAlgoString(int dot11CipherAlgo)
    {
        String strRetCode = "Unknown";
        
        switch(dot11CipherAlgo)
        {
            case 0:
                strRetCode = "None";
                break;
            case 1:
                strRetCode = "WEP40";
                break;
            case 2:
                strRetCode = "TKIP";
                break;
            case 4:
                strRetCode = "AES";
                break;
            case 5:
                strRetCode = "WEP104";
                break;
            case 256:
                strRetCode = "USE-GROUP";
                break;
            case 257:
                strRetCode = "WEP";
                break;
            default:
                if ((dot11CipherAlgo & 0x80000000) > 0)
                {
                    strRetCode = "Vendor-specific";
                }
                break;
        }
        
        return strRetCode;
    }
    
    /**
     * 
     * 设置信号的状态
     * 
     * @param rssi 信号强度
     * @return 信号状态
     */
    public static String setState(String rssi)
    {
        // An "N/A" prefix ranks as the weakest state without parsing. Any other text must be a
        // plain integer, or Integer.parseInt throws NumberFormatException.
        if (rssi.startsWith("N/A"))
        {
            return "4";
        }
        
        int rssiInt = Integer.parseInt(rssi);

        // Bands are -65 and above for 1, -66 to -75 for 2, -76 to -85 for 3, and below -85 for 4.
        // For example, -70 gives 2.
        if (rssiInt >= -65)
        {
            return "1";
        }
        else if (rssiInt >= -75
                && rssiInt < -65)
        {
            return "2";
        }
        else if (rssiInt >= -85
                && rssiInt < -75)
        {
            return "3";
        }
        else
        {
            return "4";
        }
    }
    
    public static WinNT.HANDLEByReference getOpenHandleRef() throws BusinessException
    {
    	// Opens a handle only when none is cached. Later calls return the same reference without
    	// calling the native API again.
    	if (null == handleRef)
    	{
    		handleRef = new WinNT.HANDLEByReference();
    		
    		IntByReference ir = new IntByReference();
    		
    		// The version written into ir is not used further, and any nonzero return is treated
    		// as failure.
    		int ret = WlanapiProxy.INST.WlanOpenHandle(2,
    				Pointer.NULL, ir, handleRef);

    		if (0 != ret)
    		{
    			throw new BusinessException("wtt.eventmgr.eventmgr.msg.openhandlefail",
    					null);
    		}
    		
    	}

    	return handleRef;
    }
    
    public static void closeHandleRef()
    {
    	if (null != handleRef)
    	{
    		// The native handle is closed only if one is cached, but the field is cleared in every
    		// case.
    		WlanapiProxy.INST.WlanCloseHandle(handleRef.getValue(), Pointer.NULL);
    	}
    	
    	handleRef = null;
    }
    
    /**
     * 是否是XP
     * 
     * @return 是：true<br>不是：false
     */
    public static boolean isXP()
    {
        String osName = System.getProperty("os.name");
        
        // Only an exact os.name of "Windows XP" counts. Every other value, including other Windows
        // versions, returns false.
        if (osName.equals("Windows XP"))
        {
            return true;
        }
        
        return false;        
    
    }    
}
