/*
 * A serializable holder passed between signal detection service calls. It carries the NIC list,
 * SSID/BSSID pairs, two BSS row lists, the connected SSID and BSSID, and a file name with its
 * bytes. The getters return the stored list and array objects themselves, not copies, so changes
 * made through them alter this DTO.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service;

import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SignalDetecterDto implements Serializable {

    private static final long serialVersionUID = 4143810665155381756L;
    private List<WirelessNicDto> lstNic;
    private List<SsidAndBssidDto> lstApAndMac;
    /**
     * Both BSS lists start as empty LinkedLists, so callers can add rows without a null check.
     * lstNic and lstApAndMac stay null until they are set. A setter can still put null into any of
     * them.
     */
    private List<BssInfoDto> lstForSaveData = new LinkedList<BssInfoDto>();
    private List<BssInfoDto> rows = new LinkedList<BssInfoDto>();
    private String connedSsid;
    private String connedBssid;
    private String fileName;
    /**
     * The array is stored and returned by reference with no copy, so a later write into the
     * caller's array changes the DTO's content.
     */
    private byte[] fileBytes;

    public List<BssInfoDto> getLstForSaveData() {
        return lstForSaveData;
    }

    public void setLstForSaveData(List<BssInfoDto> lstForSaveData) {
        this.lstForSaveData = lstForSaveData;
    }

    public List<BssInfoDto> getRows() {
        return rows;
    }

    public void setRows(List<BssInfoDto> rows) {
        this.rows = rows;
    }

    public List<WirelessNicDto> getLstNic() {
        return lstNic;
    }

    public void setLstNic(List<WirelessNicDto> lstNic) {
        this.lstNic = lstNic;
    }

    public void setLstApAndMac(List<SsidAndBssidDto> lstApAndMac) {
        this.lstApAndMac = lstApAndMac;
    }

    public List<SsidAndBssidDto> getLstApAndMac() {
        return lstApAndMac;
    }

    public String getConnedSsid() {
        return connedSsid;
    }

    public void setConnedSsid(String connedSsid) {
        this.connedSsid = connedSsid;
    }

    public String getConnedBssid() {
        return connedBssid;
    }

    public void setConnedBssid(String connedBssid) {
        this.connedBssid = connedBssid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public void setFileBytes(byte[] fileBytes) {
        this.fileBytes = fileBytes;
    }
}
