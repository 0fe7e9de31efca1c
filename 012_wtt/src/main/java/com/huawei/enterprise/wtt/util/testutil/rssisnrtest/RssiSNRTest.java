/*
 * Runs a timed Wi-Fi signal test against a list of target access points, each identified by SSID
 * and BSSID. run can first connect to each target through getConnectedBssid, which rewrites the
 * "SSIDPARAM" list to the targets that connected; it then loads tuning values in initProc and
 * scans repeatedly until the configured seconds pass. Each scan is logged by writeLog and passed
 * to scanRsltProc, which sends a target seen for the first time to firstProc and later sightings
 * to noFirstProc. Both compute co-channel, other-channel and signal-to-interference figures from
 * the same scan list held in apList, keep per-target samples in maps keyed by the BSS key, and
 * keep one accumulating object per target in lastBss. procTotalRslt then turns the per-target
 * verdicts ("2" fail, "3" pass) into the task status.
 */
package com.huawei.enterprise.wtt.util.testutil.rssisnrtest;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.WttResourceBundle;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.aprelate.ApRelate;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * WIFI网络连通测试的信号-噪声检测
 * 
 */
public class RssiSNRTest extends BaseTest {

    /**
     * LOG
     */
    private static UniKitLog log = new UniKitLog(RssiSNRTest.class);

    /**
     * 已探测到的测试对象
     */
    private List<BssInfoDto> lastBss = new ArrayList<BssInfoDto>();

    /**
     * 从环境中搜索到的所有可见AP列表
     */
    private List<BssInfoDto> apList = null;

    /**
     * 所有有效频率相互干扰功率相关值（ssid-bssid维度)
     */
    private Map<String, List<BigDecimal>> allSFDist = new HashMap<String, List<BigDecimal>>();

    /**
     * 所有无效频率相互干扰功率相关值（ssid-bssid维度)
     */
    private Map<String, List<BigDecimal>> allNFDist = new HashMap<String, List<BigDecimal>>();

    /**
     * 信号干扰相关值（ssid-bssid维度)
     */
    private Map<String, List<BigDecimal>> allSignalDist = new HashMap<String, List<BigDecimal>>();

    /**
     * rssi相关值（ssid-bssid维度)
     */
    private Map<String, List<BigDecimal>> allRssi = new HashMap<String, List<BigDecimal>>();

    /**
     * 邻近频道限制因子
     */
    private BigDecimal nfRestrRatio = BigDecimal.ZERO;

    /**
     * 环境噪声
     */
    private BigDecimal hotYawp = BigDecimal.ZERO;

    /**
     * 量化误差
     */
    private BigDecimal hotQuot = BigDecimal.ZERO;

    /**
     * 非WIFI干扰信号最大功率
     */
    private BigDecimal noWlanDist = BigDecimal.ZERO;

    /**
     * coFrequency计算范围
     */
    private BigDecimal conflictField = BigDecimal.ZERO;

    /**
     * ssid-bssid维度的测试结果
     */
    private Map<String, String> ssidResult = new HashMap<String, String>();

    /**
     * 连接AP失败置位标识
     */
    private boolean ssidConnFail = false;

    /**
     * 数据展示顺序
     */
    private Map<String, Integer> displayOrderMap = new HashMap<String, Integer>();

    /**
     * Task body. Status "1" marks the item as running and "2" as failed; otherwise the final
     * status is the combined result from procTotalRslt. paramMap must hold "testTime" as an
     * Integer number of seconds, "NETCARDPARAM" as the card to scan with and "SSIDPARAM" as the
     * target list. A stop request inside the loop returns early, but that return sits inside the
     * try, so the finally block still writes the end marker. The return after a failed connection
     * step sits before the try, so it skips both the end marker and the failure event.
     */
    @Override
    public void run() {
        // 任务进行中
        setTaskStat("01", "1");

        // Only test type "0" connects to the targets first; for other types the target list is
        // used as supplied, and its BSSIDs are compared as given.
        if ("0".equals(paramMap.get("testType"))) {

            // 连接AP
            getConnectedBssid();

            // Read after getConnectedBssid, so this holds only the targets that connected, with
            // each BSSID replaced by the BSSID actually joined.
            List<SSIDInfoModel> ssidInfos = (List<SSIDInfoModel>) paramMap.get("SSIDPARAM");

            // 连接AP失败
            if (null == ssidInfos || ssidInfos.isEmpty()) {
                setTaskStat("01", "2");

                Map<String, Object> dataMap = new HashMap<String, Object>();
                dataMap.put("result", "2");
                insertTestResult("01", dataMap);
                return;
            }
        }

        initProc();

        // Converts seconds to milliseconds. For example, a testTime of 30 gives 30000, and the
        // loop keeps scanning while no more than that has elapsed since startTime.
        long testingTime = 1000L * (Integer) paramMap.get("testTime");
        long startTime = System.currentTimeMillis();
        long time;

        try {
            while (System.currentTimeMillis() - startTime <= testingTime) {
                if (isStopFlg()) {
                    return;
                }
                // apList is replaced on every pass and is the shared input for writeLog and all
                // interference calculations of this pass.
                apList = SignalDetecter.getBssList((WirelessNicDto) paramMap.get("NETCARDPARAM"));
                // 获取当前时间戳
                time = System.currentTimeMillis();
                // 写入日志记录
                writeLog();

                // An empty scan adds no samples, and the loop tries again until the time is up.
                if (null == apList || apList.isEmpty()) {
                    continue;
                }
                // 探测结果处理
                scanRsltProc(time);
            }

            // 处理最终的测试结果
            String result = procTotalRslt();
            // A connection failure overrides the scan verdict. A target never matched by any scan
            // makes procTotalRslt return "2".
            setTaskStat("01", (ssidConnFail) ? "2" : result);
        } catch (BusinessException e) {
            // 获取接口调用异常
            setTaskStat("01", "2");

            // The BusinessException branch and the generic branch record the same failure; only
            // their log text differs.
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("result", "2");
            insertTestResult("01", dataMap);
            log.error("GetBssList Exception.");
        } catch (Exception e) {
            setTaskStat("01", "2");

            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("result", "2");
            insertTestResult("01", dataMap);
            log.error("RssiSNRTest Exception.");
        } finally {
            // The "itemTestOverKey" row marks the end of this test item and is written on success,
            // on failure and on a stop request alike.
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("itemTestOverKey", "2");
            insertTestResult("01", dataMap);

            // A failure event is raised only when the final status is "2", whether it came from a
            // failed verdict, a connection failure or an exception.
            if ("2".equals(getTaskStat("01"))) {
                EventAlarmType eventInfo = new EventAlarmType();
                eventInfo.setType(WttConstants.EVENT_TEST_IETM);
                eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_RSSISNR);
                eventInfo.setHappenDt(new Date());
                EventAlarmUtil.convertEventInfo(eventInfo);
            }
        }
    }

    /**
     * 按项写日志
     * 
     */
    private void writeLog() {
        // 插入日志的时间戳
        long insertLogTime = System.currentTimeMillis();
        // One entity is reused for up to three records per scan. Type 7, subtype 14 and item "01"
        // stay the same, while message, parameter, result and time are overwritten.
        EventEntity eventEntity = new EventEntity();
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(14);

        // 日志结果
        String unscanedAp = getUnsacnedAp();
        String msg = "";
        String apSize = "";
        StringBuffer paramSb = new StringBuffer("");
        // apSize is the number of APs in this scan, or "0" when the scan was empty.
        if (null == apList || apList.isEmpty()) {
            apSize = "0";
        } else {
            apSize = String.valueOf(apList.size());
        }

        // 扫描的所有AP中存在测试的AP
        if (StringUtil.isEmpty(unscanedAp)) {
            msg = "wtt.testmgr.rssiSNRTest.msg.rssiscan";
            paramSb.append(apSize);
            eventEntity.setResult("0");
        } else {
            msg = "wtt.testmgr.rssiSNRTest.msg.rssiscanfail";
            paramSb.append(apSize);
            paramSb.append("&");
            paramSb.append(unscanedAp);
            eventEntity.setResult("1");
        }
        eventEntity.setMsg(msg);
        eventEntity.setParam(paramSb.toString());
        eventEntity.setTestitemId("01");

        // The three records get the times insertLogTime, +1 ms and +2 ms, so their times stay
        // distinct and keep the order summary, RSSI, channels.
        Timestamp stamp = new Timestamp(insertLogTime);
        eventEntity.setTime(stamp);
        insertLogRecord(eventEntity);

        // RSSI
        String totalRssi = getAllRssi();

        // The RSSI and channel records are skipped when there is nothing to report, for example on
        // an empty scan.
        if (!StringUtil.isEmpty(totalRssi)) {
            eventEntity.setMsg("wtt.testmgr.rssiSNRTest.msg.rssiInfo");
            eventEntity.setParam(totalRssi);
            eventEntity.setResult("0");

            Timestamp rssiStamp = new Timestamp(insertLogTime + 1);
            eventEntity.setTime(rssiStamp);
            insertLogRecord(eventEntity);
        }
        // 频道
        String channelInfo = getChannelInfo();
        if (!StringUtil.isEmpty(channelInfo)) {
            eventEntity.setMsg("wtt.testmgr.rssiSNRTest.msg.channelTitle");
            eventEntity.setParam(channelInfo);
            eventEntity.setResult("0");

            Timestamp channelStamp = new Timestamp(insertLogTime + 2);
            eventEntity.setTime(channelStamp);
            insertLogRecord(eventEntity);
        }
    }

    /**
     * 获得环境探测AP列表中不存在的待测AP
     * 
     * @return String
     */
    private String getUnsacnedAp() {

        // Assumes "SSIDPARAM" is present. A target counts as scanned only if some AP in this scan
        // matches both its SSID and its BSSID exactly.
        List<SSIDInfoModel> ssidInfos = (List<SSIDInfoModel>) paramMap.get("SSIDPARAM");
        boolean isExsit = false;
        StringBuffer rtnSb = new StringBuffer("");

        for (SSIDInfoModel ssidInfo : ssidInfos) {
            isExsit = false;
            if (null != apList && !apList.isEmpty()) {
                for (BssInfoDto bssInfo : apList) {
                    if (bssInfo.getSsid().equals(ssidInfo.getSsidName())
                        && bssInfo.getBssid().equals(ssidInfo.getBssid())) {
                        isExsit = true;
                        break;
                    }
                }
            }
            // Missing targets are named by SSID only, each followed by the localized comma.
            if (!isExsit) {
                rtnSb.append(ssidInfo.getSsidName());
                rtnSb.append(WttResourceBundle.getResource("wtt.testitem.log.symbol.comma"));
            }
        }

        if (StringUtil.isEmpty(rtnSb.toString())) {
            return "";
        }
        // Drops the last character as the trailing separator, which holds when the comma resource
        // is a single character.
        return rtnSb.toString().substring(0, rtnSb.toString().length() - 1);
    }

    /**
     * 获得所有RSSI信息
     * 
     * @return String
     */
    private String getAllRssi() {
        List<SSIDInfoModel> ssidInfos = (List<SSIDInfoModel>) paramMap.get("SSIDPARAM");

        // Returns empty when there are no targets or the scan is empty, so writeLog skips the RSSI
        // record.
        if (null == ssidInfos || ssidInfos.isEmpty() || null == apList || apList.isEmpty()) {
            return "";
        }

        StringBuffer rtnSb = new StringBuffer("");

        for (SSIDInfoModel ssidInfo : ssidInfos) {
            for (BssInfoDto bssInfo : apList) {
                // A target matched by several scan entries is listed once per entry, each as
                // "ssid;valuedBm" followed by the localized comma.
                if (bssInfo.getSsid().equals(ssidInfo.getSsidName())
                    && bssInfo.getBssid().equals(ssidInfo.getBssid())) {

                    rtnSb.append(bssInfo.getSsid());
                    rtnSb.append(WttResourceBundle.getResource("wtt.testitem.log.symbol.semicolon"));

                    // RSSI低于设置的门限值时，数据变红，单位为dBm
                    int minRssi = (Integer) paramMap.get("minRssi");
                    if (minRssi != 0 && Integer.parseInt(bssInfo.getRssi()) < minRssi) {
                        rtnSb.append("<font color='#FF0000'>");
                        rtnSb.append(bssInfo.getRssi());
                        rtnSb.append("</font>");
                    } else {
                        rtnSb.append(bssInfo.getRssi());
                    }
                    rtnSb.append("dBm");

                    rtnSb.append(WttResourceBundle.getResource("wtt.testitem.log.symbol.comma"));
                }
            }
        }

        if (StringUtil.isEmpty(rtnSb.toString())) {
            return "";
        }
        // Replaces the trailing separator with the localized full stop.
        return rtnSb.substring(0, rtnSb.length() - 1)
            + WttResourceBundle.getResource("wtt.testitem.log.symbol.fullstop");
    }

    /**
     * 获得频道信息
     * 
     * @return String
     */
    private String getChannelInfo() {
        if (null == apList || apList.isEmpty()) {
            return "";
        }

        // Counts APs per channel over the whole scan, not only the targets; three APs on channel 6
        // give the entry 6 -> 3.
        Map<Integer, Integer> channelMap = new HashMap<Integer, Integer>();
        int channel;
        StringBuffer rtnSb = new StringBuffer("");

        for (BssInfoDto bssInfo : apList) {

            channel = bssInfo.getChannel();

            if (channelMap.containsKey(channel)) {
                channelMap.put(channel, channelMap.get(channel) + 1);
                continue;
            }
            channelMap.put(channel, 1);
        }

        Iterator<Map.Entry<Integer, Integer>> channelIt = channelMap.entrySet().iterator();
        Map.Entry<Integer, Integer> channelEntry = null;
        // Entries come out in HashMap order, so the channel order in the log is not sorted. Each
        // count and channel number fills the localized template.
        while (channelIt.hasNext()) {
            channelEntry = channelIt.next();
            rtnSb.append(WttResourceBundle.getResource("wtt.testmgr.rssiSNRTest.msg.channelInfo",
                new String[] {channelEntry.getValue().toString(), channelEntry.getKey().toString()}));
        }

        // Cuts the final two characters of the joined text and appends the localized full stop.
        // apList is non-empty here, so at least one entry was appended.
        return rtnSb.substring(0, rtnSb.length() - 2)
            + WttResourceBundle.getResource("wtt.testitem.log.symbol.fullstop");
    }

    /**
     * 获取连接成功的BSSID
     * 
     */
    private void getConnectedBssid() {
        List<SSIDInfoModel> ssidInfos = (List<SSIDInfoModel>) paramMap.get("SSIDPARAM");
        List<SSIDInfoModel> destSsidInfos = new ArrayList<SSIDInfoModel>();
        SSIDInfoModel destInfo = null;
        boolean connect = false;
        // displayOrder is each target's position in the original list, starting at 0 and keyed by
        // SSID name; two targets with the same SSID name share the later position.
        int displayOrder = -1;
        for (SSIDInfoModel ssidInfo : ssidInfos) {
            displayOrder++;
            displayOrderMap.put(ssidInfo.getSsidName(), displayOrder);
            // Works on a copy, so the caller's model keeps its BSSID when the connected BSSID is
            // written in.
            destInfo = new SSIDInfoModel();
            BeanUtils.copyProperties(ssidInfo, destInfo);

            // Sets a shared flag before every connection attempt; any exception from the attempt
            // counts as a failed connection.
            ProjectInfoGetter.setDoApConnect(true);
            try {
                connect = ApRelate.isApConnect(destInfo);
            } catch (Exception e) {
                connect = false;
            }
            if (connect) {
                // 连接成功，将实际BSSID设置进去
                destInfo.setBssid(ProjectInfoGetter.getConnectEdApBssid());
                // 连接成功以后延迟2秒搜索AP
                try {
                    // Waits 2000 ms after each successful connection before moving to the next
                    // target; an interrupt only logs and carries on.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    log.info("Thread sleep fail!!!");
                }
                destSsidInfos.add(destInfo);
            } else {
                // On a stop request the method returns before "SSIDPARAM" is replaced, so run then
                // sees the original list.
                if (isStopFlg()) {
                    return;
                }
                // 连接失败
                Map<String, Object> dataMap = new HashMap<String, Object>();
                // A failed target gets a result row with every figure 0, result "2" and its
                // display order, so it still appears among the results.
                dataMap.put("averageRssi", 0);
                dataMap.put("minRssi", 0);
                dataMap.put("maxRssi", 0);
                dataMap.put("maxSFDisturb", 0);
                dataMap.put("maxNFDisturb", 0);
                dataMap.put("minSignalDistComp", 0);
                dataMap.put("maxWaveValue", 0);
                dataMap.put("result", "2");
                dataMap.put("displayOrder", displayOrder);
                setCurTestInfo(destInfo.getSsidName(), null, null);
                insertTestResult("01", dataMap);

                // Remembered so that run reports failure even when the connected targets pass.
                ssidConnFail = true;

                EventEntity eventEntity = new EventEntity();
                eventEntity.setType(Integer.valueOf("7"));
                eventEntity.setSubType(14);
                eventEntity.setResult("1");
                eventEntity.setMsg("wtt.testmgr.rssiSNRTest.msg.aprelate");
                eventEntity.setParam(ssidInfo.getSsidName());
                eventEntity.setTestitemId("01");

                long insertLogTime = System.currentTimeMillis();
                Timestamp stamp = new Timestamp(insertLogTime);
                eventEntity.setTime(stamp);
                insertLogRecord(eventEntity);
            }
        }

        // Only connected targets remain. When none connected, run sees an empty list and fails the
        // test at once.
        paramMap.put("SSIDPARAM", destSsidInfos);
    }

    /**
     * 前处理
     * 
     */
    private void initProc() {
        // 邻近频道限制因子设定
        String confNfRestr = UniKitResourceUtil.getResourceValue("signal.nfRestrRatio");
        // Each setting keeps its default of zero when its resource is missing or empty.
        if (!StringUtil.isEmpty(confNfRestr)) {
            nfRestrRatio = new BigDecimal(confNfRestr);
        }

        // 环境噪声设定
        String confHotYawp = UniKitResourceUtil.getResourceValue("signal.hotYawp");
        if (!StringUtil.isEmpty(confHotYawp)) {
            hotYawp = new BigDecimal(confHotYawp);
        }

        // 量化误差设定
        String confHotQuot = UniKitResourceUtil.getResourceValue("signal.hotQuot");
        if (!StringUtil.isEmpty(confHotQuot)) {
            hotQuot = new BigDecimal(confHotQuot);
        }

        // 非WIFI干扰信号最大功率设定
        String confNoWlan = UniKitResourceUtil.getResourceValue("signal.noWlanDist");
        if (!StringUtil.isEmpty(confNoWlan)) {
            noWlanDist = new BigDecimal(confNoWlan);
        }

        // conflictField设定
        String confConflict = UniKitResourceUtil.getResourceValue("signal.conflictField");
        if (!StringUtil.isEmpty(confConflict)) {
            conflictField = new BigDecimal(confConflict);
        }
    }

    /**
     * 初始化ssid-bssid对应的数据Map
     * 
     * @param bssInfoDto
     *            BssInfoDto
     */
    private void initInfoMaps(BssInfoDto bssInfoDto) {
        // Called only on the first sighting of a target. The result starts as "" and is
        // overwritten by setTestRslt in the same pass.
        allSFDist.put(bssInfoDto.getBssKey(), new ArrayList<BigDecimal>());
        allNFDist.put(bssInfoDto.getBssKey(), new ArrayList<BigDecimal>());
        allSignalDist.put(bssInfoDto.getBssKey(), new ArrayList<BigDecimal>());
        allRssi.put(bssInfoDto.getBssKey(), new ArrayList<BigDecimal>());
        ssidResult.put(bssInfoDto.getBssKey(), "");
    }

    /**
     * 测试对象寻找
     * 
     * @param bssExp
     *            BssInfoDto
     * @return BssInfoDto
     */
    private BssInfoDto find(BssInfoDto bssExp) {
        // Relies on BssInfoDto.equals to recognise the same target in a later scan. It returns the
        // stored first-seen object, not the new scan entry, and that object carries the running
        // statistics.
        for (BssInfoDto bssTmp : lastBss) {
            if (bssExp.equals(bssTmp)) {
                return bssTmp;
            }
        }
        return null;
    }

    /**
     * 是否测试对象
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @return boolean
     */
    private boolean isTestSsid(BssInfoDto bssInfoDto) {
        // Requires an exact SSID name and BSSID match against the targets; after a connection step
        // these are the BSSIDs actually joined.
        List<SSIDInfoModel> ssidInfos = (List<SSIDInfoModel>) paramMap.get("SSIDPARAM");
        for (SSIDInfoModel ssidInfo : ssidInfos) {
            if (bssInfoDto.getSsid().equals(ssidInfo.getSsidName())
                && bssInfoDto.getBssid().equals(ssidInfo.getBssid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理SignalDetecter（探测结果）
     * 
     * @param detecterTime
     *            long
     */
    private void scanRsltProc(long detecterTime) {
        // Collects the name, BSSID, RSSI and channel of every AP in the scan, targets or not,
        // under keys prefixed with the AP's BSS key, for one real-time record.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        String ssidBssid = "";
        BssInfoDto bssOld = null;
        for (BssInfoDto bssInfoDto : apList) {
            ssidBssid = bssInfoDto.getBssKey();
            dataMap.put(ssidBssid + "_ssid", bssInfoDto.getSsid());
            dataMap.put(ssidBssid + "_bssid", bssInfoDto.getBssid());
            dataMap.put(ssidBssid + "_rssi", bssInfoDto.getRssi());
            dataMap.put(ssidBssid + "_channel", bssInfoDto.getChannel());
            // Only targets feed the statistics. The first sighting inserts a result row, and later
            // sightings update it.
            if (isTestSsid(bssInfoDto)) {

                bssOld = find(bssInfoDto);
                if (null != bssOld) {
                    noFirstProc(bssInfoDto, bssOld, String.valueOf(detecterTime));
                    continue;
                }
                firstProc(bssInfoDto, String.valueOf(detecterTime));
            }
        }
        // 重置测试信息
        setCurTestInfo(null, null, null);
        // 插入实时记录
        insertTestRecord("01", dataMap, detecterTime);
    }

    /**
     * 首次测试处理
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @param detecterTime
     *            String
     */
    private void firstProc(BssInfoDto bssInfoDto, String detecterTime) {
        // 加入最新列表
        lastBss.add(bssInfoDto);

        // 初始化该SSID对应的Map
        initInfoMaps(bssInfoDto);

        // 加入最新的rssi参数
        allRssi.get(bssInfoDto.getBssKey()).add(new BigDecimal(bssInfoDto.getRssi()));

        // 设置第一次探测时间和最后一次探测时间
        bssInfoDto.setScanTimeFirst(detecterTime);
        bssInfoDto.setScanTimeLast(detecterTime);

        // 第一次测试,以扫到的值为准
        bssInfoDto.setAverageRssi(bssInfoDto.getRssi());
        // On a first sighting the average, maximum and minimum all equal the single reading, for
        // example "-60".
        bssInfoDto.setRssiMax(bssInfoDto.getRssi());
        bssInfoDto.setRssiMin(bssInfoDto.getRssi());

        // 计算有效频率相互干扰功率相关值；（计算值+参考数据）
        BigDecimal maxSFDisturb = caclMaxSfDisturb(bssInfoDto);
        // Stored raw here; from the second sighting on, noFirstProc replaces it with the average
        // over all samples. A null from the calculator stays in the list and becomes "" in the
        // DTO.
        allSFDist.get(bssInfoDto.getBssKey()).add(maxSFDisturb);
        bssInfoDto.setMaxSFDisturb(transBig2Str(maxSFDisturb));

        // 计算无效频率相互干扰功率相关值；（计算值+参考数据）
        BigDecimal maxNfDisturb = caclMaxNfDisturb(bssInfoDto);
        allNFDist.get(bssInfoDto.getBssKey()).add(maxNfDisturb);
        bssInfoDto.setMaxNFDisturb(transBig2Str(maxNfDisturb));

        // 计算信号干扰相关值；（计算值+参考数据）
        BigDecimal minSINR = caclSINR(bssInfoDto);
        allSignalDist.get(bssInfoDto.getBssKey()).add(minSINR);
        bssInfoDto.setMinSignDisturb(transBig2Str(minSINR));

        // A single reading means no fluctuation yet, so the range starts at "0".
        bssInfoDto.setRange("0");

        setTestRslt(bssInfoDto);
        Map<String, Object> dataMap = prepareRsltData(bssInfoDto);
        // 第一次插入测试结果
        setCurTestInfo(bssInfoDto.getSsid(), bssInfoDto.getBssid(), null);

        // displayOrderMap is filled only by the connection step, so without that step the row has
        // no display order.
        if (displayOrderMap.containsKey(bssInfoDto.getSsid())) {
            dataMap.put("displayOrder", displayOrderMap.get(bssInfoDto.getSsid()));
        }
        // Inserted once. noFirstProc later updates this same row, selected by the SSID and BSSID
        // set just above.
        insertTestResult("01", dataMap);
    }

    /**
     * 非首次测试处理
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @param bssOld
     *            BssInfoDto
     * @param detecterTime
     *            String
     */
    private void noFirstProc(BssInfoDto bssInfoDto, BssInfoDto bssOld, String detecterTime) {

        // 加入最新的rssi参数
        allRssi.get(bssInfoDto.getBssKey()).add(new BigDecimal(bssInfoDto.getRssi()));

        // 设置最后一次探测时间
        bssOld.setScanTimeLast(detecterTime);

        // 取所有探测到的信号强度的平均值
        bssOld.setAverageRssi(calAvgVal(allRssi.get(bssInfoDto.getBssKey())));

        // 最大值若比原有值大，则进行更新
        if (0 < new BigDecimal(bssInfoDto.getRssi()).compareTo(new BigDecimal(bssOld.getRssiMax()))) {
            // Readings compare numerically, so "-48" replaces a maximum of "-55", and below "-70"
            // replaces a minimum of "-62".
            bssOld.setRssiMax(bssInfoDto.getRssi());
        }
        // 最小值若比原有值小，则进行更新
        if (0 > new BigDecimal(bssInfoDto.getRssi()).compareTo(new BigDecimal(bssOld.getRssiMin()))) {
            bssOld.setRssiMin(bssInfoDto.getRssi());
        }

        // 计算有效频率相互干扰功率相关值；（计算值+参考数据）
        BigDecimal maxSFDisturb = caclMaxSfDisturb(bssInfoDto);
        allSFDist.get(bssInfoDto.getBssKey()).add(maxSFDisturb);
        // Unlike the first sighting, the stored figure is now the average of all samples for this
        // target, leaving out null samples from scans with no qualifying interferer.
        bssOld.setMaxSFDisturb(calAvgVal(allSFDist.get(bssInfoDto.getBssKey())));

        // 计算无效频率相互干扰功率相关值；（计算值+参考数据）
        BigDecimal maxNfDisturb = caclMaxNfDisturb(bssInfoDto);
        allNFDist.get(bssInfoDto.getBssKey()).add(maxNfDisturb);
        bssOld.setMaxNFDisturb(calAvgVal(allNFDist.get(bssInfoDto.getBssKey())));

        // 计算信号干扰相关值；（计算值+参考数据）
        BigDecimal minSINR = caclSINR(bssInfoDto);
        allSignalDist.get(bssInfoDto.getBssKey()).add(minSINR);
        bssOld.setMinSignDisturb(calAvgVal(allSignalDist.get(bssInfoDto.getBssKey())));

        // The range is the maximum minus the minimum of the RSSI seen so far.
        bssOld.setRange(getMaxWaveValue(bssOld));

        // The verdict is re-evaluated from the accumulated figures on every sighting, so a target
        // can move between pass and fail during the test.
        setTestRslt(bssOld);
        Map<String, Object> dataMap = prepareRsltData(bssOld);

        // 非第一次插入测试结果
        setCurTestInfo(bssInfoDto.getSsid(), bssInfoDto.getBssid(), null);
        // Updates the row inserted by firstProc instead of adding a new one.
        updateTestResult("01", dataMap);
    }

    /**
     * 准备测试数据，以方便插入测试结果
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @return Map
     */
    private Map<String, Object> prepareRsltData(BssInfoDto bssInfoDto) {
        // The keys match the thresholds read by setTestRslt and the zero row written for a failed
        // connection.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("averageRssi", bssInfoDto.getAverageRssi());
        dataMap.put("minRssi", bssInfoDto.getRssiMin());
        dataMap.put("maxRssi", bssInfoDto.getRssiMax());
        dataMap.put("maxSFDisturb", bssInfoDto.getMaxSFDisturb());
        dataMap.put("maxNFDisturb", bssInfoDto.getMaxNFDisturb());
        dataMap.put("minSignalDistComp", bssInfoDto.getMinSignDisturb());
        dataMap.put("maxWaveValue", bssInfoDto.getRange());

        return dataMap;
    }

    /**
     * 设置测试结果
     * 
     * @param bssInfoDto
     *            BssInfoDto
     */
    private void setTestRslt(BssInfoDto bssInfoDto) {
        // 最小信号强度低于指定门限值
        if (compareValue(bssInfoDto.getRssiMin(), paramMap.get("minRssi"), "2")) {
            // The checks run in this order, and the first threshold crossed sets "2". With minRssi
            // -70 and a minimum of "-75", -75 < -70 fails here.
            ssidResult.put(bssInfoDto.getBssKey(), "2");
            return;
        }
        // 最大信号强度高于指定门限值
        if (compareValue(bssInfoDto.getRssiMax(), paramMap.get("maxRssi"), "1")) {
            ssidResult.put(bssInfoDto.getBssKey(), "2");
            return;
        }
        // 相同信道频段平均干扰信号强度高于指定门限值
        if (compareValue(bssInfoDto.getMaxSFDisturb(), paramMap.get("maxSFDisturb"), "1")) {
            // An empty disturbance value, meaning no interferer was ever found, skips this check.
            ssidResult.put(bssInfoDto.getBssKey(), "2");
            return;
        }
        // 相邻信道频段平均干扰信号强度高于指定门限值
        if (compareValue(bssInfoDto.getMaxNFDisturb(), paramMap.get("maxNFDisturb"), "1")) {
            ssidResult.put(bssInfoDto.getBssKey(), "2");
            return;
        }
        // 平均信号干扰比低于指定门限值
        if (compareValue(bssInfoDto.getMinSignDisturb(), paramMap.get("minSignalDistComp"), "2")) {
            ssidResult.put(bssInfoDto.getBssKey(), "2");
            return;
        }
        // 信号电平波动值高于指定门限值
        if (compareValue(bssInfoDto.getRange(), paramMap.get("maxWaveValue"), "1")) {
            ssidResult.put(bssInfoDto.getBssKey(), "2");
            return;
        }
        // "3" marks a pass and is reached only when no threshold was crossed.
        ssidResult.put(bssInfoDto.getBssKey(), "3");
    }

    /**
     * 获得信号电平的波动值
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @return String
     */
    private String getMaxWaveValue(BssInfoDto bssInfoDto) {
        // Example: a maximum of "-48" and a minimum of "-62" give "14".
        BigDecimal maxRssi = new BigDecimal(bssInfoDto.getRssiMax());
        BigDecimal minRssi = new BigDecimal(bssInfoDto.getRssiMin());

        return maxRssi.add(minRssi.negate()).toString();
    }

    /**
     * 计算有效频率相互干扰功率的最大值
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @return BigDecimal
     */
    private BigDecimal caclMaxSfDisturb(BssInfoDto bssInfoDto) {
        int channel = bssInfoDto.getChannel();

        BigDecimal rtnVal = null;
        // Picks the strongest reading among same-channel APs whose RSSI is strictly below
        // conflictField and that are not the target itself by isSameAp. With conflictField 0,
        // every negative reading qualifies; readings of -70 and -82 give -70.
        for (BssInfoDto bssInfo : apList) {
            if (channel == bssInfo.getChannel()) {
                // 仅小于conflictField的值参与计算
                if (0 > new BigDecimal(bssInfo.getRssi()).compareTo(conflictField)) {
                    // 排除掉需要计算的AP自身的值
                    if (!isSameAp(bssInfoDto, bssInfo)) {
                        // 取最大值
                        if (null == rtnVal || 0 < new BigDecimal(bssInfo.getRssi()).compareTo(rtnVal)) {
                            rtnVal = new BigDecimal(bssInfo.getRssi());
                        }
                    }
                }
            }
        }
        // Returns null when no AP qualifies; transBig2Str turns that into "", and calAvgVal skips
        // it.
        return rtnVal;
    }

    /**
     * SSID相同且BSSID除末位外相同时，视为同一AP
     * 
     * @param bssSrc
     *            BssInfoDto
     * @param bssDest
     *            BssInfoDto
     * @return boolean
     */
    private boolean isSameAp(BssInfoDto bssSrc, BssInfoDto bssDest) {
        // 去掉最后一位
        String srcPreBssid = bssSrc.getBssid().substring(0, bssSrc.getBssid().length() - 1);
        // Compares the BSSID strings without their last character, so BSSIDs "abc0" and "abc3"
        // under the same SSID count as one AP. The target always matches itself.
        String destPreBssid = bssDest.getBssid().substring(0, bssDest.getBssid().length() - 1);
        if (bssSrc.getSsid().equals(bssDest.getSsid()) && srcPreBssid.equals(destPreBssid)) {
            return true;
        }
        return false;
    }

    /**
     * 计算无效频率相互干扰功率的最大值
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @return BigDecimal
     */
    private BigDecimal caclMaxNfDisturb(BssInfoDto bssInfoDto) {
        int channel = bssInfoDto.getChannel();

        BigDecimal rtnVal = null;
        // Takes the strongest reading among every AP on any other channel, with no conflictField
        // filter. Returns null when all APs share the target's channel.
        for (BssInfoDto bssInfo : apList) {
            if (channel != bssInfo.getChannel()) {
                // 取最大值
                if (null == rtnVal || 0 < new BigDecimal(bssInfo.getRssi()).compareTo(rtnVal)) {
                    rtnVal = new BigDecimal(bssInfo.getRssi());
                }
            }
        }
        return rtnVal;
    }

    /**
     * 计算信号干扰强度
     * 
     * @param bssInfoDto
     *            BssInfoDto
     * @return BigDecimal
     */
    private BigDecimal caclSINR(BssInfoDto bssInfoDto) {
        // Powers are summed in milliwatts, because dBm values cannot be added directly.
        BigDecimal sfMw = BigDecimal.ZERO;
        BigDecimal nfMw = BigDecimal.ZERO;
        int channel = bssInfoDto.getChannel();

        for (BssInfoDto bssInfo : apList) {
            // Co-channel APs other than the target that read below conflictField add their full
            // power; this is the same set caclMaxSfDisturb takes its maximum from.
            if (channel == bssInfo.getChannel()) {
                if (isSameAp(bssInfoDto, bssInfo)) {
                    continue;
                }
                if (0 > new BigDecimal(bssInfo.getRssi()).compareTo(conflictField)) {
                    sfMw = sfMw.add(transDbm2Mw(new BigDecimal(bssInfo.getRssi())));
                }
            }
            // APs exactly five channel numbers away add their power reduced by nfRestrRatio dB. A
            // co-channel AP can never match here, so no AP is counted twice.
            if (channel + 5 == bssInfo.getChannel() || channel - 5 == bssInfo.getChannel()) {
                nfMw = nfMw.add(transDbm2Mw(new BigDecimal(bssInfo.getRssi()).add(nfRestrRatio.negate())));
            }
        }

        // Ambient noise and quantization error are summed in dBm before one conversion, so they
        // act as a single term, not as two powers in mW. The non-WLAN interference noWlanDist is
        // in dBm like them, so it is converted to mW before it joins the sum.
        BigDecimal signalLN = transDbm2Mw(hotYawp.add(hotQuot));
        BigDecimal totalMw = sfMw.add(nfMw).add(transDbm2Mw(noWlanDist)).add(signalLN);

        // Converts back to dBm as 10 times log10 of the sum; totalMw is always positive because
        // the noise terms are. Example: a total of 0.000000001 mW gives -90 dBm, so a target at
        // -50 dBm gets 40.
        BigDecimal totalDbm = new BigDecimal(Math.log10(totalMw.doubleValue())).multiply(BigDecimal.TEN);
        BigDecimal signalDist = new BigDecimal(bssInfoDto.getRssi()).add(totalDbm.negate());

        // Truncates toward zero, so 40.7 becomes 40 and -3.2 becomes -3.
        return signalDist.setScale(0, BigDecimal.ROUND_DOWN);
    }

    /**
     * 功率值转换(dBm2mW)
     * 
     * @param dbmVal
     *            BigDecimal
     * @return BigDecimal
     */
    private BigDecimal transDbm2Mw(BigDecimal dbmVal) {
        // Computes 10 raised to dBm/10, so -30 dBm gives 0.001 mW and 0 dBm gives 1 mW. Dividing
        // by ten always terminates, so the exact divide does not throw.
        return BigDecimal.valueOf(Math.pow(10.0, dbmVal.divide(BigDecimal.TEN).doubleValue()));
    }

    /**
     * 与门限值比较
     * 
     * @param srcObj
     *            Object
     * @param destObj
     *            Object
     * @param compareFlg
     *            String
     * @return boolean
     */
    private boolean compareValue(Object srcObj, Object destObj, String compareFlg) {
        // Values arrive as strings from the DTO and thresholds as Integers from paramMap; any
        // other type fails the cast. An empty value, a missing threshold or a threshold of 0
        // disables the check.
        String srcStr = (String) srcObj;
        Integer destInt = (Integer) destObj;
        if (StringUtil.isEmpty(srcStr) || null == destInt || 0 == destInt) {
            return false;
        }
        BigDecimal srcVal = new BigDecimal(srcStr);
        BigDecimal destVal = new BigDecimal(destInt);
        // Flag "1" fails values strictly above the threshold, and any other flag fails values
        // strictly below it; equal values pass either way.
        if ("1".equals(compareFlg)) {
            return 0 < srcVal.compareTo(destVal);
        }
        return 0 > srcVal.compareTo(destVal);
    }

    /**
     * 大数据类相应数据转换
     * 
     * @param bigVal
     *            BigDecimal
     * @return String
     */
    private String transBig2Str(BigDecimal bigVal) {
        // "" stands for no value, which compareValue treats as missing and skips.
        if (null == bigVal) {
            return "";
        }
        return bigVal.toString();
    }

    /**
     * 求平均值
     * 
     * @param listVals
     *            List<BigDecimal>
     * @return String
     */
    private String calAvgVal(List<BigDecimal> listVals) {
        // Only non-null samples count toward the sum and the count.
        BigDecimal totalVal = BigDecimal.ZERO;
        BigDecimal totalCount = BigDecimal.ZERO;

        boolean hasVal = false;

        for (BigDecimal bigVal : listVals) {
            if (null != bigVal) {
                hasVal = true;
                totalVal = totalVal.add(bigVal);
                totalCount = totalCount.add(BigDecimal.ONE);
            }
        }

        // Returns "" when every sample was null, so the check on this figure is skipped.
        if (!hasVal) {
            return "";
        }

        // Rounding mode 1 is ROUND_DOWN at the scale of the sum, so integer samples give an
        // integer average truncated toward zero: -60 and -61 sum to -121, and -121 / 2 gives -60.
        return totalVal.divide(totalCount, 1).toString();
    }

    /**
     * 处理最终测试结果
     * 
     * @return String
     */
    private String procTotalRslt() {
        // rtnVal starts as a pass and can only turn to a fail.
        String result = "";
        String rtnVal = "3";

        // Writes a final row with the stored verdict for every target seen at least once.
        for (BssInfoDto info : lastBss) {
            result = ssidResult.get(info.getBssKey());
            // Any target whose result is not "3" fails the whole test.
            if (!"3".equals(result)) {
                rtnVal = "2";
            }
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("result", result);
            // 结果整理后写入每一项的测试结果
            setCurTestInfo(info.getSsid(), info.getBssid(), null);
            insertTestResult("01", dataMap);
        }

        // A target that no scan ever saw has no result and fails the whole test as well.
        for (SSIDInfoModel ssidInfo : (List<SSIDInfoModel>) paramMap.get("SSIDPARAM")) {
            // The key is built from the SSID name, "_" and the BSSID, so a target counts as seen
            // only when that string equals the BSS key under which its maps were created.
            if (!ssidResult.containsKey(ssidInfo.getSsidName() + "_" + ssidInfo.getBssid())) {
                rtnVal = "2";
            }
        }

        return rtnVal;
    }
}
