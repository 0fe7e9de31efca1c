/*
 * Backs an access point locating screen. openApLocate loads the wireless NIC list and, when at
 * least one card exists, the SSID/BSSID list for the first card, and stores both in
 * signalDetecterDto. getApAndMac reloads the SSID list for a card named in the request, and
 * getRssi looks up one BSSID's signal strength and answers with a small JSON string. Both of these
 * read the NIC list from signalDetecterDto, so that DTO must be populated first, as openApLocate
 * does. closeWindow sets stopScanFlg, which getRssi then reports back to the caller.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.ISignalDetecterService;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SignalDetecterDto;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SsidAndBssidDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * APLocate画面のAction
 */
public class ApLocateAction extends BaseAction {
    /**
     * コンソールログクラス
     */
    private static UniKitLog log = new UniKitLog(ApLocateAction.class);
    
    /**
     * シリアル番号
     */
    private static final long serialVersionUID = -7256812473280683477L;

    /**
     * 無線ネットワークカードリスト
     */
    private List<WirelessNicDto> lstNic = new ArrayList<WirelessNicDto>();

    /**
     * 無線ネットワークカードに接続するSSIDリスト
     */
    private List<SsidAndBssidDto> lstApAndMac = null;
    
    /**
     * スキャン停止フラグ
     */
    private String stopScanFlg = "";

    /**
     * SignalDetecterDto
     */
    private SignalDetecterDto signalDetecterDto;

    /**
     * signal detector Service 対象
     * 
     */
    @Resource
    private ISignalDetecterService signalDetecterServiceImpl;

    /**
     * @return the signalDetecterDto
     */
    public SignalDetecterDto getSignalDetecterDto() {
        return signalDetecterDto;
    }

    /**
     * @param signalDetecterDto
     *            the signalDetecterDto to set
     */
    public void setSignalDetecterDto(SignalDetecterDto signalDetecterDto) {
        this.signalDetecterDto = signalDetecterDto;
    }
    
    /**
     * 開く<br>
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String openApLocate() throws BusinessException {
        log.info("openApLocate Start");
        
        // Resets all per-screen state, so a reopened screen starts with fresh lists and a cleared
        // stop flag; lstApAndMac stays an empty list, not null, when no card is found.
        this.signalDetecterDto = new SignalDetecterDto();
        this.lstApAndMac = new ArrayList<SsidAndBssidDto>();
        this.stopScanFlg = "";
        
        this.lstNic = signalDetecterServiceImpl.getNicList(3, 1000);
        int length = this.lstNic.size();
        
        // With no cards the SSID lookup is skipped, and the DTO receives the empty NIC list and an
        // empty SSID list.
        if (length > 0) {
            // The first card's MAC serves as the default selection for the initial SSID list.
            String networkCardValue = this.lstNic.get(0).getMac();
            
            SignalDetecterDto dtoForScanData = new SignalDetecterDto();
            dtoForScanData.setLstNic(this.lstNic);
            
            this.lstApAndMac = signalDetecterServiceImpl.getSsidAndMac(
                    networkCardValue, dtoForScanData);
        }
        
        this.signalDetecterDto.setLstNic(this.lstNic);
        this.signalDetecterDto.setLstApAndMac(this.lstApAndMac);
        
        log.info("openApLocate end");
        return "success";
    }
    
    /**
     * SSIDとMACのリストを取得する<br>
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String getApAndMac() throws BusinessException {
        this.lstApAndMac = new ArrayList<SsidAndBssidDto>();
        String networkCardValue = (String)this.getRequestParam("networkCardValue");
        
        // WLANカード情報を保存する
        SignalDetecterDto dtoForScanData = new SignalDetecterDto();
        // signalDetecterDto must already hold the NIC list, for example from openApLocate or the
        // setter; if it is null, this line throws a NullPointerException.
        dtoForScanData.setLstNic(this.signalDetecterDto.getLstNic());
        
        this.lstApAndMac = signalDetecterServiceImpl.getSsidAndMac(
                networkCardValue, dtoForScanData);
        
        this.signalDetecterDto.setLstApAndMac(lstApAndMac);
        
        return "success";
    }
    
    /**
     * rssi<br>
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String getRssi() throws BusinessException {
        String rssi = null;
        
        String ssidAndMacValue = (String)this.getRequestParam("ssidValue");
        // ssidValue must hold a BSSID between the first "(" and the first ")". For example,
        // "lab(aa:bb:cc:dd:ee:ff)" yields "aa:bb:cc:dd:ee:ff". Without a ")", the substring call
        // throws StringIndexOutOfBoundsException.
        int startIndex = ssidAndMacValue.indexOf("(");
        int endIndex = ssidAndMacValue.indexOf(")");
        
        String substr = ssidAndMacValue.substring(startIndex + 1, endIndex);
        
        SignalDetecterDto dtoForScanData = new SignalDetecterDto();
        dtoForScanData.setLstNic(this.signalDetecterDto.getLstNic());
        
        List<BssInfoDto> bssDto = signalDetecterServiceImpl.getRssi(substr,
                dtoForScanData);
        
        // Only the first entry whose BSSID exactly equals the extracted value supplies the RSSI;
        // if none matches, rssi stays null.
        for (BssInfoDto dto : bssDto) {
            if (substr.equals(dto.getBssid())) {
                rssi = dto.getRssi();
                break;
            }
        }
        
        // JSON共通情報を保存する
        StringBuffer responseJsonStr = new StringBuffer();
        // Builds {"rssi":"...","stopScanFlg":"..."} by hand. A null rssi is appended as the text
        // null, and stopScanFlg is "stop" after closeWindow and empty otherwise.
        responseJsonStr.append("{\"");
        responseJsonStr.append("rssi");
        responseJsonStr.append("\":\"");
        responseJsonStr.append(rssi);
        responseJsonStr.append("\",\"");
        responseJsonStr.append("stopScanFlg");
        responseJsonStr.append("\":\"");
        responseJsonStr.append(stopScanFlg);
        responseJsonStr.append("\"}");
        
        setResponse(responseJsonStr.toString());
        
        return "success";
    }
    
    /**
     * AP信号スキャンを停止する
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String stopScan() throws BusinessException {
        // Only logs and changes no flag, so getRssi keeps reporting the previous stopScanFlg.
        log.info("stopScan Start");
        
        log.info("stopScan End");
        return "success";
    }
    
    /**
     * AP信号スキャンIDを閉じる
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String closeWindow() throws BusinessException {
        log.info("closeWindow Start");
        // getRssi echoes this value, which lets polling callers see that the window was closed;
        // openApLocate clears it again.
        this.stopScanFlg = "stop";
        
        log.info("closeWindow End");
        return "success";
    }
    
    /**
     * 試験中かどうかをチェックする
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String checkTesting() throws BusinessException {
        // Locating is refused with a BusinessException carrying the aplocation message key while
        // either a test run or a roaming test is active.
        if (TestThreadMgrUtil.getInstance().isTesting()
                || RoamThreadMgrUtil.getInstance().isTesting()) {
            throw new BusinessException(
                    "wtt.toolboxmgr.signalDetecter.message.aplocation", null);
        }
        
        return "success";
    }
}
