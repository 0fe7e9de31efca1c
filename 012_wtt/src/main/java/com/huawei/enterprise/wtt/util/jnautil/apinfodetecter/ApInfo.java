/*
 * Fills an ApInfo with the SSID, BSSID and result code that the native wBssApi library reports for
 * one wireless adapter. getApInfo copies the adapter GUID into an ApInfoStruct.MGUID and writes it
 * to native memory. It then passes that pointer and three fixed-size byte buffers to
 * ApInfoApiProxy.getApInfo and decodes the filled buffers into the object's string fields.
 */
package com.huawei.enterprise.wtt.util.jnautil.apinfodetecter;

import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Guid;
import com.sun.jna.platform.win32.WinNT;

import java.io.Serializable;

/**
 * BSSID信息<br>
 * <p>
 * 功能详细描述: BSSID信息 
 */
public class ApInfo implements Serializable
{
    
	public static final int START_INDEX = 0;
	
	public static final int END_INDEX = 8;
	
	/**
	 * Size in bytes of the BSSID buffer that getApInfo hands to the native call, one byte per MAC
	 * octet.
	 */
	public static final int BSSID_LEN = 6;
	
	/**
	 * Size in bytes of the SSID buffer that getApInfo hands to the native call.
	 */
	public static final int SSID_LEN = 32;
	
	public static final int RESULT_LEN = 1;
    
	public static final String REQUEST_SUCESS = "1";
	
	public static final String QUERY_INTERFACE_ERROR = "998";

    private static final long serialVersionUID = 8227722567193684468L;
    
    private String ssid;
    
    private String bssid;
    
    private String result;
    
    
    /**
     * <默认构造函数>
     */
    public ApInfo()
    {
    }


	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}


	/**
	 * @param result the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}


	/**
	 * @return the ssid
	 */
	public String getSsid() {
		return ssid;
	}


	/**
	 * @param ssid the ssid to set
	 */
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}


	/**
	 * @return the bssid
	 */
	public String getBssid() {
		return bssid;
	}


	/**
	 * @param bssid the bssid to set
	 */
	public void setBssid(String bssid) {
		this.bssid = bssid;
	}
	
	/**
	 * 根据网卡的guid获取该网卡对应的AP信息
	 */
	public static ApInfo getApInfo(Guid.GUID guid, WinNT.HANDLEByReference handleRef) {
		ApInfo info = new ApInfo();
		ApInfoStruct.MGUID gu = new ApInfoStruct.MGUID();
	    gu.data1 = new NativeLong(guid.Data1);
	    gu.data2 = guid.Data2;
	    gu.data3 = guid.Data3;
	    System.arraycopy(guid.Data4, 0, gu.data4, 0, 8);
	    // write() pushes the Java field values into the structure's native memory; without it the
	    // pointer below would expose unset data to the native call.
	    gu.write();
	    Pointer pInfo = gu.getPointer();
	    
	    byte[] tssid = new byte[SSID_LEN];
	    byte[] tbssid = new byte[BSSID_LEN];
	    byte[] tresult = new byte[RESULT_LEN];
	    ApInfoApiProxy.INSTANCE.getApInfo(handleRef, pInfo, tssid, tbssid, tresult);
	    // The buffer is decoded with the platform default charset, and trim() strips trailing zero
	    // bytes. For example, a 4-byte SSID followed by 28 zero bytes becomes a 4-character
	    // string.
	    info.ssid = new String(tssid).trim();
	    info.bssid = WlanUtil.getMacAddress(tbssid);
	    // A one-byte code decoded the same way, so it holds at most one character, such as
	    // REQUEST_SUCESS.
	    info.result = new String(tresult).trim();
	    return info;
	}
}
