/*
 * Drives the quick-test web flow: it finds a wireless card, lists nearby access points, checks
 * credentials and connects, then starts, polls, stops or discards a test run and rebuilds the main
 * page on return. Each action reads request parameters into quickTestInfoDto, delegates to
 * quickTestService, writes JSON or a plain id with setResponse, and returns a result name.
 * Connection and test state also live in ProjectInfoGetter statics and in the TestThreadMgrUtil
 * singleton, which supplies progress and per-item results. Most actions dereference
 * quickTestInfoDto, so it must be set first, by init, by the setter or, in backToMain, from
 * ProjectInfoGetter.
 */
package com.huawei.enterprise.wtt.quicktest.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.quicktest.service.GroupItemDto;
import com.huawei.enterprise.wtt.quicktest.service.IQuickTestService;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.quicktest.service.TestItemDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.common.NetWorkUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.json.JSONArray;
import static net.sf.json.JSONObject.fromObject;

/**
 * Every request parameter comes in through BaseAction's getRequestParam, and every reply goes out
 * through its setResponse.
 */
public class QuickTestAction extends BaseAction {

    public static final int QUICKTEST_TYPE = 2;

    private static final long serialVersionUID = -6892925546944059165L;

    private static UniKitLog log = new UniKitLog(QuickTestAction.class);

    @Resource
    protected IQuickTestService quickTestService;

    /**
     * Holds the selected card, AP, credentials, record id, progress and item results that the
     * actions fill in and serialize as JSON.
     */
    protected QuickTestInfoDto quickTestInfoDto;


    /**
     * Comma-separated ids of the items chosen for testing, e.g. "3,5,9"; startItemTest splits it
     * into the rows inserted for the record.
     */
    protected String seldItemIds;

    /**
     * Paired with allItemStats and handed unchanged to the service by updChkStat.
     */
    protected String allItemIds;


    protected String allItemStats;

    /**
     * Record id that backToMain restores when it is non-empty; backToMain clears it before
     * returning.
     */
    private String backRecId;

    /**
     * Entry chosen by checkSelectedAp, whose SSID, BSSID, privacy and credentials connectAp
     * copies; it starts as an empty model.
     */
    private SSIDInfoModel ssidInfoModel = new SSIDInfoModel();
    /**
     * Saved AP entries passed to validateUserName and matched by both SSID and BSSID in
     * checkSelectedAp.
     */
    private List<SSIDInfoModel> ssidInfoList = new ArrayList<SSIDInfoModel>();
    /**
     * Results kept after a projectBack return; when they are non-empty and no point test is
     * running, backToMain reports them with progress forced to 100. Cancel, delete and reload
     * empty it.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Set by reload and cleared only when a new test actually starts; while it is set, backToMain
     * reports progress 0, status 4 and no results.
     */
    private boolean reloadFlg = false;



    public String getBackRecId() {
        return backRecId;
    }

    public void setBackRecId(String backRecId) {
        this.backRecId = backRecId;
    }
    public QuickTestInfoDto getQuickTestInfoDto() {
        return quickTestInfoDto;
    }

    public void setQuickTestInfoDto(QuickTestInfoDto quickTestInfoDto) {
        this.quickTestInfoDto = quickTestInfoDto;
    }

    public String getSeldItemIds() {
        return seldItemIds;
    }

    public void setSeldItemIds(String seldItemIds) {
        this.seldItemIds = seldItemIds;
    }

    public String getAllItemIds() {
        return allItemIds;
    }

    public void setAllItemIds(String allItemIds) {
        this.allItemIds = allItemIds;
    }

    public String getAllItemStats() {
        return allItemStats;
    }

    public void setAllItemStats(String allItemStats) {
        this.allItemStats = allItemStats;
    }

    /**
     * Loads the item groups, creates a fresh dto and publishes it through ProjectInfoGetter,
     * probes once for a card, then applies the default item selection.
     */
    public String init() throws BusinessException {
        log.info("init Start");
        List<GroupItemDto> testGroups = quickTestService.getTestItems();
        quickTestInfoDto = new QuickTestInfoDto();
        ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
        quickTestInfoDto.setGroupItems(testGroups);

        // A single attempt, so with no card the page load waits only about one second.
        searchNetworkCard(1);
        quickTestService.getDefaultSelect(quickTestInfoDto);
        log.info("init End");
        return "success";
    }

    public String getNetworkCardList() throws BusinessException {
        // Up to three attempts about a second apart, so a card that appears shortly after the
        // request can still be found.
        searchNetworkCard(3);
        setResponse(fromObject(quickTestInfoDto).toString());
        return "success";
    }

    /**
     * Selects the card named by networkCardValue and scans with ProjectInfoGetter's card. It cuts
     * the result to one entry per SSID, stores that list for setQuickConnAp and returns it as a
     * JSON array.
     */
    public String getApData() throws BusinessException {
        log.info("getApData Start");
        String networkCardValue = (String) getRequestParam("networkCardValue");
        quickTestInfoDto.setSelectedNetworkCard(networkCardValue);
        quickTestService.setSelectedCard(quickTestInfoDto);

        List<BssInfoDto> apList = SignalDetecter.getCommonBssList(ProjectInfoGetter.getWirelessNicDto());
        // Sorts and prunes apList in place; the same list object is stored and serialized below.
        getfilterApList(apList);
        quickTestInfoDto.setApList(apList);
        setResponse(JSONArray.fromObject(apList).toString());
        log.info("getApData End");
        return "success";
    }

    /**
     * An empty selectAp clears the check result, and any other value leaves it as it is; in both
     * cases the AP selection is re-read from the request.
     */
    public String confirmAp() throws BusinessException {
        log.info("confirmAp Start");

        String selectAp = (String) getRequestParam("selectAp");
        if (StringUtil.isEmpty(selectAp)) {
            quickTestInfoDto.setCheckResult("");
        }
        setSelectedinfo();
        log.info("confirmAp End");
        return "confirmAp";
    }

    /**
     * On success this stores check result 1 and the credentials and records the connected AP's
     * entry. On failure it stores 2 and raises an error only for an open network; other failures
     * go back as JSON.
     */
    public String validateUseName() throws BusinessException {
        log.info("validateUseName Start");
        String apUserName = (String) getRequestParam("apUserName");
        String apPassWord = (String) getRequestParam("apPassWord");
        String privacy = (String) getRequestParam("privacy");
        // For an open network the selection is re-read here; for the others the fields stored by
        // an earlier setSelectedinfo call are used.
        if ("Open-None".equals(privacy)) {
            setSelectedinfo();
        }
        boolean result = quickTestService.validateUserName(quickTestInfoDto, apUserName, apPassWord, ssidInfoList);
        if (result) {
            quickTestInfoDto.setCheckResult("1");
            quickTestInfoDto.setApUserName(apUserName);
            quickTestInfoDto.setApPassWord(apPassWord);
            setQuickConnAp();
            ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
            setResponse(fromObject(quickTestInfoDto).toString());
            log.info("validateUseName End");
            return "confirmAp";
        } else {
            quickTestInfoDto.setCheckResult("2");
            ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
            if ("Open-None".equals(privacy)) {
                throw new BusinessException("wtt.quicktest.quicktest.error.username", null);
            }
        }
        setResponse(fromObject(quickTestInfoDto).toString());
        log.info("validateUseName End");
        return "confirmAp";
    }

    /**
     * Connects to the selected AP unless already connected to it, saves the SSID info and clears
     * the previous run's data. It then creates a record with one row per selected item, starts the
     * test thread and replies with the record id.
     */
    public String startItemTest() throws BusinessException {
        log.info("startItemTest Start");
        NetWorkUtil.isOtherEthernetInUse();
        if (!isItemsSetComplete()) {
            return "success";
        }
        boolean reConnect = true;
        setSelectedinfo();
        // The connect status must be "1" and both the SSID and the BSSID must match; the stored
        // SSID and BSSID must be non-null when the status is "1", or equals throws.
        if ("1".equals(ProjectInfoGetter.getConnectStatus())
                && ProjectInfoGetter.getConnectEdApSsid().equals(quickTestInfoDto.getSsid())
                && ProjectInfoGetter.getConnectEdApBssid().equals(quickTestInfoDto.getBssid())) {
            ProjectInfoGetter.setConnectApBssid(quickTestInfoDto.getBssid());
            ProjectInfoGetter.setConnectApSsid(quickTestInfoDto.getSsid());
            ProjectInfoGetter.setDoApConnect(true);
            reConnect = false;
        }
        if (reConnect) {
            // A failed connection stores check result 2 and aborts before any record is created.
            boolean result = quickTestService.validateUserName(quickTestInfoDto,
                    "", "");
            if (!result) {
                quickTestInfoDto.setCheckResult("2");
                ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
                throw new BusinessException("wtt.quicktest.quicktest.error.username", null);
            }
            setQuickConnAp();
        }

        quickTestService.saveSsidInfo(quickTestInfoDto);
        quickTestService.clearDtoInfomation(quickTestInfoDto);
        // With no selected items nothing is inserted or started, and reloadFlg keeps its value.
        if (!StringUtil.isEmpty(seldItemIds)) {
            List<String> itemsList = Arrays.asList(seldItemIds.split(","));
            log.info("quickTestInfoDto.setTestitems()");
            quickTestInfoDto.setTestitems(seldItemIds);

            // The record is inserted before the rows and before startTest, which reads the record
            // id from the dto.
            quickTestService.insertQuickTestRecord(quickTestInfoDto);


            quickTestService.insertRowdata(quickTestInfoDto, itemsList);
            quickTestService.startTest(quickTestInfoDto.getTestRecordId());
            reloadFlg = false;
        }
        setResponse(quickTestInfoDto.getTestRecordId());
        // "0" here, as against the "1" set by reload.
        quickTestInfoDto.setReturnToInit("0");
        ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
        log.info("startItemTest End");
        return "success";
    }

    /**
     * Marking the dto stopped makes getProc stop refreshing it; the results gathered so far are
     * returned.
     */
    public String stopItemTest() throws BusinessException {
        log.info("stopItemTest Start");
        TestThreadMgrUtil.getInstance().stopTest();
        quickTestInfoDto.setStopped(true);
        quickTestInfoDto.setItemsResult(getItemsResult());
        setResponse(fromObject(quickTestInfoDto).toString());
        log.info("stopItemTest End");
        return "success";
    }

    /**
     * Removes every trace of the run: it stops the thread, deletes the record, clears the dto
     * data, ends point-test mode and empties the saved results.
     */
    public String cancleItemTest() throws BusinessException {
        log.info("cancleItemTest Start");
        TestThreadMgrUtil.getInstance().stopTest();
        quickTestService.deleteQuickTestRecord(quickTestInfoDto.getTestRecordId());
        quickTestService.clearDtoInfomation(quickTestInfoDto);
        quickTestInfoDto.setStopped(true);
        setResponse(fromObject(quickTestInfoDto).toString());
        log.info("cancleItemTest End");
        ProjectInfoGetter.setPointTestFlg(false);
        map.clear();
        return "success";
    }

    /**
     * The same cleanup as a cancel, but the thread is not stopped and the dto is not marked
     * stopped.
     */
    public String deleteTestData() throws BusinessException {
        log.info("deleteTestData Start");
        quickTestService.deleteQuickTestRecord(quickTestInfoDto.getTestRecordId());
        quickTestService.clearDtoInfomation(quickTestInfoDto);
        log.info("deleteTestData End");
        ProjectInfoGetter.setPointTestFlg(false);
        map.clear();
        return "success";
    }

    /**
     * Polled during a run: while the dto is not stopped, it copies the thread's progress and
     * results into the dto. A progress of 100 sets allFinished, while 99 leaves that flag
     * unchanged.
     */
    public String getProc() throws BusinessException {
        log.info("getProc Start");
        if (!quickTestInfoDto.isStopped()) {
            int progressValue = TestThreadMgrUtil.getInstance().getProcVal().intValue();
            Map<String, String> rsltMap = getItemsResult();
            quickTestInfoDto.setItemsResult(rsltMap);
            quickTestInfoDto.setProgressValue(progressValue);
            if (100 <= progressValue) {
                quickTestInfoDto.setAllFinished(true);
            }
            quickTestInfoDto.setTestRecordId(quickTestInfoDto.getTestRecordId());
        }
        setResponse(fromObject(quickTestInfoDto).toString());
        log.info("getProc End");
        return "success";
    }

    /**
     * Copies the AP and card selection from the request into the dto and tells the service which
     * card is selected.
     */
    private void setSelectedinfo() {
        String relationAp = (String) getRequestParam("relationAp");
        quickTestInfoDto.setRelationAp(relationAp);
        String ssid = (String) getRequestParam("ssid");
        quickTestInfoDto.setSsid(ssid);
        String bssid = (String) getRequestParam("bssid");
        quickTestInfoDto.setBssid(bssid);
        String privacy = (String) getRequestParam("privacy");
        quickTestInfoDto.setPrivacy(privacy);
        String networkCardValue = (String) getRequestParam("networkCardValue");
        quickTestInfoDto.setSelectedNetworkCard(networkCardValue);
        quickTestService.setSelectedCard(quickTestInfoDto);
        String filterChk = (String) getRequestParam("filterChk");
        quickTestInfoDto.setHiddenCheckedFlg(filterChk);
    }

    /**
     * reloadFlg makes the next backToMain report an empty, unstarted state until a test is started
     * again.
     */
    public String reload() throws BusinessException {
        log.info("reload start!");
        quickTestInfoDto.setReturnToInit("1");
        ProjectInfoGetter.setPointTestFlg(false);
        reloadFlg = true;
        map.clear();
        log.info("testitems : " + quickTestInfoDto.getTestitems());
        log.info("reload end!");
        return "success";
    }

    public String openProj() throws BusinessException {
        String filterChk = (String) getRequestParam("filterChk");
        quickTestInfoDto.setHiddenCheckedFlg(filterChk);
        return "success";
    }

    public String viewDetail() throws BusinessException {
        String recordId = (String) getRequestParam("viewRecordId");
        quickTestService.chkRecordExist(recordId);
        return "success";
    }

    /**
     * Rebuilds the main page from the dto published in ProjectInfoGetter. Status, results and
     * progress come from the stored record, the live thread and the point-test, projectBack and
     * reload flags.
     */
    public String backToMain() throws BusinessException {
        log.info("backToMain Start");
        ProjectInfoGetter.setProjectTestFlg(false);
        // Replaces this action's dto with the published one, so the steps below work on that
        // shared object.
        quickTestInfoDto = ProjectInfoGetter.getQuickTestInfoDto();
        boolean pointTestFlg = ProjectInfoGetter.isPointTestFlg();
        log.info("pointTestFlg : " + pointTestFlg);
        // rsltMap holds the dto's stored results, and tmpMap is a fresh copy of the thread's live
        // results.
        Map<String, String> rsltMap = quickTestInfoDto.getItemsResult();
        Map<String, String> tmpMap = getItemsResult();
        log.info("rsltMap size : " + rsltMap.size());
        log.info("tmpMap size : " + tmpMap.size());
        if (!StringUtil.isEmpty(getBackRecId())) {
            quickTestInfoDto.setTestRecordId(getBackRecId());
        }
        quickTestService.setSelectedCard(quickTestInfoDto);
        TestRecordEntity rslt = quickTestService.getTestRecordInfo(quickTestInfoDto.getTestRecordId());
        String actionType = (String) getRequestParam("actionType");
        if (null != rslt) {
            int progressValue = TestThreadMgrUtil.getInstance().getProcVal().intValue();
            // A record stat of 4 gives main status 2, and any other stat gives 1.
            if ("4".equals(String.valueOf(rslt.getStat()))) {
                quickTestInfoDto.setMainStatus("2");
            } else {
                quickTestInfoDto.setMainStatus("1");
            }
            quickTestInfoDto.setItemsResult(tmpMap);
            // The live results win during a point test. Otherwise the stored results are used,
            // replaced by the live ones at progress 100, and by the saved map with progress 100
            // when that map is non-empty.
            if (pointTestFlg) {
                quickTestInfoDto.setItemsResult(tmpMap);
            } else {
                quickTestInfoDto.setItemsResult(rsltMap);
                if (progressValue == 100) {
                    quickTestInfoDto.setItemsResult(tmpMap);
                }
                if (!map.isEmpty()) {
                    quickTestInfoDto.setItemsResult(map);
                    progressValue = 100;
                }
            }

            // A projectBack return forces the stored results and progress 100 and keeps those
            // results in map for later returns.
            if ("projectBack".equals(actionType)) {
                progressValue = 100;
                quickTestInfoDto.setItemsResult(rsltMap);
                map = rsltMap;
            }
            // A reload overrides every choice above.
            if (reloadFlg) {
                progressValue = 0;
                quickTestInfoDto.setMainStatus("4");
                quickTestInfoDto.setItemsResult(new HashMap<String, String>());
            }
            quickTestInfoDto.setProgressValue(progressValue);
            if (100 <= progressValue) {
                quickTestInfoDto.setAllFinished(true);
                log.info("100 <= progressValue");
            } else {
                quickTestInfoDto.setAllFinished(false);
                log.info("100 > progressValue");
            }

            // resultForBack lists each selected item's result in test order, e.g. items "3,5" with
            // results {3=OK} give "OK,null", with the trailing comma cut off.
            if (quickTestInfoDto.getTestitems() != null) {
                String[] items = quickTestInfoDto.getTestitems().split(",");
                StringBuffer result = new StringBuffer();
                int len = items.length;
                for (int i = 0; i < len; i++) {
                    result.append(quickTestInfoDto.getItemsResult().get(items[i]) + ",");
                }
                quickTestInfoDto.setResultForBack(result.toString().substring(0, (result.toString().length() - 1)));
            } else {
                log.error("quickTestInfoDto.getTestitems() == null");
            }

        } else {
            // With no record, the main status is 4 after a projectBack return and 3 otherwise.
            if ("projectBack".equals(actionType)) {
                quickTestInfoDto.setMainStatus("4");
            } else {
                quickTestInfoDto.setMainStatus("3");
            }
        }
        quickTestService.getDefaultSelect(quickTestInfoDto);
        quickTestInfoDto.setItemidForBack(quickTestInfoDto.getItemidForBack());
        // Cleared so that a later backToMain keeps the dto's own record id.
        setBackRecId("");
        log.info("backToMain End");
        return "success";
    }

    /**
     * Replies "2" and remembers the first entry in ssidInfoList with the requested SSID and BSSID,
     * or "1" if there is none; connectAp then uses that entry.
     */
    public void checkSelectedAp() throws BusinessException {
        String selectAp = "1";
        String ssid = (String) getRequestParam("ssid");
        String bssid = (String) getRequestParam("bssid");
        for (SSIDInfoModel ssidInfo : ssidInfoList) {
            if (ssidInfo.getSsidName().equals(ssid) && ssidInfo.getBssid().equals(bssid)) {
                selectAp = "2";
                ssidInfoModel = ssidInfo;
                break;
            }
        }
        setResponse(selectAp);
    }

    /**
     * Connects with the entry saved by checkSelectedAp. If already connected to it, the AP is only
     * marked as the target and no response is written. Otherwise the dto is returned with check
     * result 1 on success or 2 on failure.
     */
    public String connectAp() throws BusinessException {
        quickTestInfoDto.setSsid(ssidInfoModel.getSsidName());
        quickTestInfoDto.setBssid(ssidInfoModel.getBssid());
        quickTestInfoDto.setPrivacy(ssidInfoModel.getPrivacy());
        quickTestInfoDto.setApUserName(ssidInfoModel.getUserName());
        quickTestInfoDto.setApPassWord(ssidInfoModel.getPassword());
        boolean reConnect = true;
        if ("1".equals(ProjectInfoGetter.getConnectStatus())
                && ProjectInfoGetter.getConnectEdApSsid().equals(quickTestInfoDto.getSsid())
                && ProjectInfoGetter.getConnectEdApBssid().equals(quickTestInfoDto.getBssid())) {
            ProjectInfoGetter.setConnectApBssid(quickTestInfoDto.getBssid());
            ProjectInfoGetter.setConnectApSsid(quickTestInfoDto.getSsid());
            ProjectInfoGetter.setDoApConnect(true);
            reConnect = false;
        }
        if (reConnect) {
            boolean result = quickTestService.validateUserName(quickTestInfoDto,
                    "", "");
            if (!result) {
                quickTestInfoDto.setCheckResult("2");
                ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
                setResponse(fromObject(quickTestInfoDto).toString());
                log.info("validateUseName End");
                return "success";
            }else{
                quickTestInfoDto.setCheckResult("1");
                quickTestInfoDto.setApUserName(ssidInfoModel.getUserName());
                quickTestInfoDto.setApPassWord(ssidInfoModel.getPassword());
                ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
                setResponse(fromObject(quickTestInfoDto).toString());
                log.info("validateUseName End");
                return "success";
            }
        }
        return "success";
    }

    /**
     * Copies the thread's result map into a new HashMap, so later updates by the test thread do
     * not change a map already stored in the dto.
     */
    private Map<String, String> getItemsResult() {
        Map<String, String> rsltMap = new HashMap<String, String>();
        Iterator<Map.Entry<String, String>> its = TestThreadMgrUtil.getInstance().getRsltMap().entrySet().iterator();
        Map.Entry<String, String> entry = null;
        while (its.hasNext()) {
            entry = its.next();
            rsltMap.put(entry.getKey(), entry.getValue());
        }
        return rsltMap;
    }

    public String updChkStat() {
        quickTestService.updChkStat(allItemIds, allItemStats);
        return "success";
    }

    private boolean isItemsSetComplete() throws BusinessException {
        log.info("itemsSetComplete start");
        Arrays.asList(seldItemIds.split(","));
        List<TestItemDto> testItemDtoList = new ArrayList<TestItemDto>();
        if (null != testItemDtoList && !testItemDtoList.isEmpty()) {
            setResponse(JSONArray.fromObject(testItemDtoList).toString());
            return false;
        }
        log.info("itemsSetComplete end");
        return true;
    }

    /**
     * After sorting, the list is walked from the end, so the entry kept for each SSID is the last
     * in its group, the one with the highest RSSI. For example, SSID A with RSSI -70 and -40 keeps
     * -40.
     */
    private void getfilterApList(List<BssInfoDto> apList) {
        // Orders by SSID, then by RSSI ascending; RSSI must parse as an integer or parseInt
        // throws. Entries without an SSID sort first.
        Comparator<BssInfoDto> comparator = new Comparator<BssInfoDto>() {
            @Override
            public int compare(BssInfoDto bss1, BssInfoDto bss2) {
                if(null!=bss1.getSsid()&& null!=bss2.getSsid()){
                    if(bss1.getSsid().equals(bss2.getSsid())) {
                        Integer rssi1 = Integer.parseInt(bss1.getRssi());
                        Integer rssi2 = Integer.parseInt(bss2.getRssi());
                        return rssi1-rssi2;
                    }return bss1.getSsid().compareTo(bss2.getSsid());}
                return (null==bss1.getSsid()?0:1)-(null==bss2.getSsid()?0:1);}
       };{
                // Sorting works in place on the caller's list.
                Collections.sort(apList, comparator);
                String ssid = "";
                int size = apList.size();
                // Keep one entry per SSID, dropping entries without an SSID
                for(int i=size-1;i>=0;i--)
                {
                    BssInfoDto tmp = apList.get(i);
                    if(StringUtil.isEmpty(tmp.getSsid()))
                    {
                        apList.remove(i);
                    }else{
                        // Equal SSIDs sit next to each other after sorting, so comparing with the
                        // last kept SSID finds every duplicate.
                        if(!ssid.equals(tmp.getSsid()))
                        {
                            ssid = tmp.getSsid();
                        }else{
                            apList.remove(i);
                        }
                    }
                }
            }
        }

    /**
     * Fetches the card list up to searchTimes times and sleeps a second after each empty result,
     * the last one included. The first card found becomes the selected card and
     * ProjectInfoGetter's card. The last list fetched is stored; an interrupted sleep is only
     * logged.
     */
    private void searchNetworkCard(int searchTimes) throws BusinessException {
        List<WirelessNicDto> networkCardList = new ArrayList<WirelessNicDto>();
        for (int i = 0; i < searchTimes; i++) {
            networkCardList = SignalDetecter.getNicList();
            if (null != networkCardList && !networkCardList.isEmpty()) {
                ProjectInfoGetter.setWirelessNicDto(networkCardList.get(0));
                quickTestInfoDto.setSelectedNetworkCard(networkCardList.get(0).getMac());
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    log.error("Thread sleep fail!!!", e);
                }
            }
        }
        quickTestInfoDto.setNetworkCardList(networkCardList);
    }

    /**
     * Records the stored AP entry whose SSID matches the connected SSID; getApData must have
     * stored the list. That list holds one entry per SSID, so at most one entry matches.
     */
    private void setQuickConnAp() {
        List<BssInfoDto> apList = quickTestInfoDto.getApList();
        for (BssInfoDto apInfo : apList) {
            if (apInfo.getSsid().equals(ProjectInfoGetter.getConnectEdApSsid())) {
                ProjectInfoGetter.setQuickConnAp(apInfo);
            }
        }
    }
}
