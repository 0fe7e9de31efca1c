/*
 * Backs the AP signal scan screen through a sequence of calls: scanNic stores the NIC list,
 * startScan begins a scan on the card named in the request, and repeated continueScan calls return
 * the current AP data as JSON. stopScan halts scanning through the service. closeWindow halts it
 * too and sets closeFlg, which switches continueScan to the service's close path. displayChart
 * asks the service for a chart of the selected BSSIDs and returns its file name. The NIC list from
 * scanNic is held both in lstNic and in signalDetecterDto; startScan reads the DTO copy while
 * continueScan reads the field.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.ISignalDetecterService;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SignalDetecterDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.apinfodetecter.ApInfo;
import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * ネットワークカード接続するアクセスポイント一を取得する
 */
public class SignalDetecterAction extends PageAction {
    /**
     * シリアル番号
     */
    private static final long serialVersionUID = -5974484121618308976L;
    
    /**
     * コンソールログクラス
     */
    private static UniKitLog log = new UniKitLog(SignalDetecterAction.class);
    
    /**
     * SignalDetecterDto
     */
    private SignalDetecterDto signalDetecterDto = new SignalDetecterDto();
    
    /**
     * 無線ネットワークカードリスト
     */
    private List<WirelessNicDto> lstNic = new ArrayList<WirelessNicDto>();
    
    /**
     * signal detector Service 対象
     * 
     */
    @Resource
    private ISignalDetecterService signalDetecterServiceImpl;
    
    /**
     * AP信号スキャン画面閉じるフラグ
     */
    private Boolean closeFlg = false;
    
    /**
     * get signalDetecterDto
     * 
     * @return the signalDetecterDto
     */
    public SignalDetecterDto getSignalDetecterDto() {
        return signalDetecterDto;
    }
    
    /**
     * set signalDetecterDto
     * 
     * @param signalDetecterDto
     *            the signalDetecterDto to set
     */
    public void setSignalDetecterDto(SignalDetecterDto signalDetecterDto) {
        this.signalDetecterDto = signalDetecterDto;
    }
    
    /**
     * 無線ネットワークカードリストを保存する
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String scanNic() throws BusinessException {
        // Besides loading the NICs, this clears closeFlg, so a screen reopened after closeWindow
        // gets full AP data from continueScan again.
        log.info("scanNic Start");
        
        // グローバル変数「AP信号スキャン画面閉じるフラグ」　を False　に初期化する
        this.closeFlg = false;
        // 無線ネットワークカードリストを保存する
        this.lstNic = this.signalDetecterServiceImpl.getNicList(3, 1000);
        // The same list is kept in lstNic for continueScan's connected-AP fallback and in the DTO
        // for startScan.
        this.signalDetecterDto.setLstNic(this.lstNic);
        
        log.info("scanNic End");
        return "success";
    }
    
    /**
     * AP情報を取得する
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String startScan() throws BusinessException {
        log.info("startScan Start");
        
        // The scan is refused with the testing message key while a test run or roaming test is
        // active, so it is not started from here alongside one.
        if (TestThreadMgrUtil.getInstance().isTesting()
                || RoamThreadMgrUtil.getInstance().isTesting()) {
            throw new BusinessException(
                    "wtt.toolboxmgr.signalDetecter.message.testing", null);
        }
        
        // ネットワークカードID
        String networkCardValue = (String)this.getRequestParam("networkCardValue");
        // WLANカード情報を保存する
        SignalDetecterDto dtoForScanData = new SignalDetecterDto();
        // The service receives the NIC list stored by scanNic through a fresh DTO, together with
        // the card value from the request.
        dtoForScanData.setLstNic(this.signalDetecterDto.getLstNic());
        // 市販のAP情報を取得する
        this.signalDetecterServiceImpl.getBssListContainsVendor(
                networkCardValue, dtoForScanData);
        
        log.info("startScan End");
        return "success";
    }
    
    /**
     * AP 文字情報を更新する
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public synchronized String continueScan() throws BusinessException {
        // synchronized makes concurrent polls on one action instance run one at a time, so the
        // reads of closeFlg and the service calls from this method do not interleave.
        log.info("continueScan Start");
                
        SignalDetecterDto dtoForContinue = new SignalDetecterDto();
        // The connected SSID and BSSID come first from ProjectInfoGetter.
        dtoForContinue.setConnedSsid(ProjectInfoGetter.getConnectEdApSsid());
        dtoForContinue.setConnedBssid(ProjectInfoGetter.getConnectEdApBssid());
        
        // The first card's current AP is queried by GUID only when that SSID is empty and scanNic
        // found at least one card. A BusinessException from that query is logged, and the fields
        // keep the values already set.
        if (StringUtil.isEmpty(dtoForContinue.getConnedSsid())) {
            if (null != this.lstNic && !this.lstNic.isEmpty()) {
                try {
                    ApInfo apInfo = ApInfo.getApInfo(this.lstNic.get(0).getGuid(), WlanUtil.getOpenHandleRef());
                    dtoForContinue.setConnedSsid(apInfo.getSsid());
                    dtoForContinue.setConnedBssid(apInfo.getBssid());
                } catch (BusinessException e) {
                    log.error("getApInfo fail!!!");
                }
            }
        }

        // ＳＳＩＤリスト条件項目(All/接続されるAPのみ)
        String selectSsidValue = (String)this.getRequestParam("ssidValue");
        // 選択BSSIDリスト
        String chkVals = (String)this.getRequestParam("chkVals");
        // SSIDフィルタフラグ
        String ssidFiltFlg = (String)this.getRequestParam("ssidFiltFlg");
        
        // 画面を閉じるボタンを押下しているかを判断する
        if (this.closeFlg) {
            // 画面に表示用のリストを保存しない
            this.signalDetecterServiceImpl.getBssInfoForClose(dtoForContinue);
        } else {
            // AP情報を取得する
            this.signalDetecterServiceImpl.getBssInfoWithChkStatus(
                    selectSsidValue, dtoForContinue, chkVals, ssidFiltFlg);
        }
        
        // json-lib serializes the DTO's bean properties, so the response carries the connected
        // SSID/BSSID plus whatever the service set.
        this.setResponse(JSONObject.fromObject(dtoForContinue).toString());
        
        log.info("continueScan End");
        return "success";
    }
    
    /**
     * chartを作成する<br>
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String displayChart() throws BusinessException {
        log.info("displayChart Start");
        
        SignalDetecterDto dtoForDisplayChart = new SignalDetecterDto();
        // 選択BSSIDリスト
        String chkVals = (String)this.getRequestParam("chkVals");
        
        // A fresh DTO and the raw chkVals string go to the service, and the returned file name is
        // written as the plain-text response.
        String fileName = signalDetecterServiceImpl.getDisplayChart(
                dtoForDisplayChart, chkVals);
        
        this.setResponse(fileName);
        
        log.info("displayChart End");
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
        log.info("stopScan Start");
        
        // 信号スキャンを停止する
        this.signalDetecterServiceImpl.stopScan();
        
        log.info("stopScan End");
        return "success";
    }
    
    /**
     * AP信号スキャン画面を閉じる
     * 
     * @return このStruts2のaction mappingの名前
     * @throws BusinessException
     *             定数「BusinessException」
     */
    public String closeWindow() throws BusinessException {
        log.info("closeWindow Start");
        // 信号スキャンを停止する
        this.signalDetecterServiceImpl.stopScan();
        // Set after stopping the scan, so later continueScan polls take the close branch until
        // scanNic clears the flag.
        this.closeFlg = true;
        
        log.info("closeWindow End");
        return "success";
    }
}
