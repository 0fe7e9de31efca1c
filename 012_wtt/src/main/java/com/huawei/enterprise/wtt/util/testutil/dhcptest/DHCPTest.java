/*
 * Runs a DHCP test against each configured SSID: it connects to the AP, queries DHCP data
 * repeatedly through DhcpApiOper, sorts each run into success, overtime or failure, writes event
 * logs, and stores per-run and per-SSID results under test item "03". run reads the parameters and
 * walks the SSID list, calling dhcpTest for each SSID; dhcpTest loops testNum times through
 * startDHCPTest and saveData, and saveData calls itemTestOver once the last run is done. The
 * timing and lease fields are reset per SSID in run, updated by startDHCPTest and read by saveData
 * and itemTestOver. Each finished or skipped SSID adds a verdict to retList, and setResult turns
 * those verdicts into the overall status.
 */
package com.huawei.enterprise.wtt.util.testutil.dhcptest;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.WttResourceBundle;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.WlanapiProxy;
import com.huawei.enterprise.wtt.util.jnautil.dhcpoperation.DhcpApiOper;
import com.huawei.enterprise.wtt.util.jnautil.dhcpoperation.DhcpInfo;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EstimateApState;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;
import com.sun.jna.platform.win32.Guid;
import com.sun.jna.platform.win32.WinNT;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jfree.util.Log;

/**
 * @description : THIS CLASS TO PROCESS AP RELATE -> DHCP TEST.
 */
public final class DHCPTest extends BaseTest {

    /**
     * 延时连接时间
     */
    public static final int DHCP_START = 1;

    /**
     * 请求超时时间
     */
    public static final int SOCKETTIMEOUT = 1000;

    /**
     * 请求结果标识
     */
    public static final int DHCP_OVERTIME = -1;

    /**
     * Returned by startDHCPTest when the delay status is not "0" or the query throws;
     * DHCP_OVERTIME (-1) means an address was obtained but a configured limit was exceeded.
     */
    public static final int DHCP_FAIL = -2;

    public static final int DHCP_SUCCESS = 0;

    public static final byte LEASE_TIME_FLAG = 0x33;

    /**
     * Seconds in one hour (3600), used to turn days and hours into seconds.
     */
    public static final int ONE_HOUR_MINITE = 60 * 60;

    public static final int PACKET_LEGTH = 500;

    private static UniKitLog log = new UniKitLog(DHCPTest.class);

    /**
     * Aggregate row for the current SSID: cleared at the start of each SSID, filled by saveData or
     * setExceptionInfo and persisted under item "03"; setResult finally writes the overall
     * dhcpResult here for run to read.
     */
    Map<String, Object> resultMap = new HashMap<String, Object>();

    /**
     * Delay of the latest run as reported by DhcpInfo.getGetterIPDelay; dhcpTest reads it right
     * after startDHCPTest returns.
     */
    private long spendTime;

    /**
     * Largest delay for the current SSID; reset to 0 per SSID in run.
     */
    private long maxTime;

    /**
     * Smallest delay for the current SSID; run resets it to 10,000,000 so the first counted run
     * replaces it.
     */
    private long minTime;

    // 测试次数
    private int testNum;

    // DHCP租用时间：天
    private int refDay;

    // DHCP租用时间：小时
    private int refHour;

    // DHCP租用时间：分钟
    private int refMinute;

    // DHCP租用时间：秒
    private int refSecond;

    // 测试间隔时间
    private int testInterval;

    // 平均延时时间
    private int testAvgDelay;

    /**
     * Sum of the delays of every run that passed the delay-status check, overtime runs included;
     * saveData divides it by iSuccess, which counts the same runs.
     */
    private int totalDelay;

    // 获取IP成功率
    private int percent;

    /**
     * Largest lease seen for the current SSID; itemTestOver compares it with leaseTime.
     */
    private int maxLeaseTime;

    /**
     * Configured lease limit in seconds, built in run; 0 turns the lease check off.
     */
    private int leaseTime;

    /**
     * Lease of the latest run; reset to 0 at the start of each query, so a failed query leaves 0.
     */
    private int currentLeaseTime;

    /**
     * ssidLen and ssidIndex together let dhcpTest recognise the final SSID so it can disconnect
     * after a failed last run.
     */
    private int ssidLen = 0;

    private int ssidIndex = 0;

    /**
     * One event object, reused by setResult and setAlarm.
     */
    private EventAlarmType eventInfo = new EventAlarmType();

    /**
     * One verdict per SSID: "3" for a pass and "2" for a fail or a skip; setResult fails the whole
     * item if any "2" is present.
     */
    private List<String> retList = new ArrayList<String>();

    /**
     * GUID of the wireless NIC, refreshed after each connect and passed to
     * DhcpApiOper.getDhcpInfo.
     */
    private Guid.GUID guid = null;

    /**
     * Starts at -1 so that the first SSID gets display order 0.
     */
    private int displayOrder = -1;

    /**
     * startDHCPTest : Get DHCP info
     *
     */
    private int startDHCPTest() {
        // getDhcpInfo
        try {

            log.info("DhcpApiOper.getDhcpInfo start!");

            // Cleared before the query so that a failure or an exception never leaves the previous
            // run's lease behind.
            currentLeaseTime = 0;

            DhcpInfo dhcpInfo = new DhcpInfo();
            // getDhcpInfo fills dhcpInfo in place; its delay status, delay and lease are read
            // below.
            DhcpApiOper.getDhcpInfo(guid, dhcpInfo);

            // Any delay status other than "0" counts as a failure, and it is checked before the
            // statistics are touched, so failed runs never affect the min, max or total.
            if (!("0".equals(dhcpInfo.getDelayStatus()))) {
                return DHCP_FAIL;
            }

            // 记录耗时
            spendTime = dhcpInfo.getGetterIPDelay();
            // Statistics are updated before the limit checks, so runs later classed as overtime
            // still count in the min, max, average and lease maximum.
            totalDelay += spendTime;
            if (spendTime > maxTime) {
                maxTime = spendTime;
            }
            if (spendTime < minTime) {
                minTime = spendTime;
            }

            // 租期
            currentLeaseTime = dhcpInfo.getLeaseTime();
            if (currentLeaseTime > maxLeaseTime) {
                maxLeaseTime = currentLeaseTime;
            }

            log.info("DhcpApiOper.getDhcpInfo end!");

            // dhcp延时大于标准设定时间
            if (spendTime > testAvgDelay && testAvgDelay != 0) {
                // A limit of 0 disables its check. Example: with testAvgDelay 500 and a delay of
                // 700 the run is overtime; with leaseTime 3600 and a lease of 7200 it is also
                // overtime; with both limits 0 it is always a success.
                return DHCP_OVERTIME;
            } else {
                // dhcp租期不大于标准设定时间
                if (currentLeaseTime <= leaseTime || 0 == leaseTime) {
                    return DHCP_SUCCESS;
                } else {
                    return DHCP_OVERTIME;
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage());
            // Any exception from the query is turned into DHCP_FAIL, so one bad run does not end
            // the SSID loop.
            return DHCP_FAIL;
        }
    }

    /*
     * run method
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // get test parameter
        Log.info("dhcpTest start!");
        // Marks item "03" with status "1" when the test begins.
        setTaskStat("03", "1");

        // These reads happen before the try, so an exception here, for example when an Integer key
        // is absent and unboxing fails, skips both the catch and the finally blocks.
        List<SSIDInfoModel> ssidList = (List<SSIDInfoModel>) paramMap.get("SSIDPARAM");
        testNum = (Integer) paramMap.get("testNum");
        testInterval = (Integer) paramMap.get("testInterval");
        testAvgDelay = (Integer) paramMap.get("maxIPGetRelateTime");
        percent = (Integer) paramMap.get("getSucceed");
        refDay = (Integer) paramMap.get("day");
        refHour = (Integer) paramMap.get("hour");
        refMinute = (Integer) paramMap.get("minute");
        // The four parts become leaseTime in seconds below: 1 day, 2 h, 3 min and 4 s give 86400 +
        // 7200 + 180 + 4 = 93784. All zero disables the lease check.
        refSecond = (Integer) paramMap.get("second");

        // transfor lease time
        leaseTime =
            refDay * 24 * ONE_HOUR_MINITE + refHour * ONE_HOUR_MINITE + refMinute * 60
                + refSecond;

        // find the not null ssid list for ssid test
        Iterator<SSIDInfoModel> iter = ssidList.iterator();

        // size of ssid list
        ssidLen = ssidList.size();
        try {

            while (iter.hasNext()) {

                // Both counters move on before the skip checks below, so skipped SSIDs still use
                // up an index and a display order.
                ssidIndex++;
                displayOrder++;

                // Per-SSID state is reset here, because dhcpTest and saveData build their
                // statistics across runs in these fields.
                resultMap.clear();

                maxTime = 0;
                spendTime = 0;
                minTime = 10 * 1000 * 1000;
                totalDelay = 0;
                maxLeaseTime = 0;

                // stop test
                if (isStopFlg()) {
                    // Returning here skips setResult and the final status, but the finally block
                    // still writes the end marker and checks for an alarm.
                    return;
                }

                // switch to the thread of test
                try {
                    // A 1 ms sleep between SSIDs; an interrupt is only logged.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    log.debug("Muti SSID sleep InterruptedException");
                }

                // get the next ssid configuration info
                SSIDInfoModel ssidInfo = iter.next();

                // SSIDs already recorded as failed for this testRecordId are recorded as
                // exceptions and skipped without a connection attempt.
                Map<String, List<SSIDInfoModel>> failSSIDs = ProjectInfoGetter.getFailSSIDs();

                if (!(null == failSSIDs || failSSIDs.isEmpty()) && ProjectInfoGetter.getFailSSIDs().containsKey(testRecordId)
                    && !failSSIDs.get(testRecordId).isEmpty()) {
                    if (failSSIDs.get(testRecordId).contains(ssidInfo)) {
                        setExceptionInfo(ssidInfo);
                        continue;
                    }
                }

                // connect the ap that is same as ssid configuration
                if (!EstimateApState.confirmAp(ssidInfo, this.isFirstConn(), (String) paramMap.get("testType"))) {
                    // If the AP cannot be confirmed, the SSID gets an exception record and a "2"
                    // verdict, and the loop moves to the next one.
                    log.error("connect AP error");
                    setExceptionInfo(ssidInfo);
                    continue;
                }

                // project info add ap bssid
                String bssid = ProjectInfoGetter.getConnectEdApBssid();

                // get information of ssid name,bssid,ssid + bssid
                String ssidName = ssidInfo.getSsidName();
                String bssidName = ssidInfo.getBssid();
                StringBuffer buf = new StringBuffer();
                buf.append(ssidName);
                buf.append("(");
                // testType "0" shows the BSSID of the AP actually connected; other types show the
                // configured BSSID, giving a label such as "name(bssid)".
                if ("0".equals(paramMap.get("testType"))) {
                    buf.append(bssid);
                    setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
                } else {
                    buf.append(bssidName);
                    setCurTestInfo(ssidInfo.getSsidName(), ssidInfo.getBssid(), null);
                }
                buf.append(")");
                String ssidAndbssidStr = buf.toString();
                StringBuffer ssidBuf = new StringBuffer();
                ssidBuf.append("-");
                ssidBuf.append(ssidName);
                // The NIC GUID is refreshed after connecting, because startDHCPTest queries
                // through this field.
                guid = ProjectInfoGetter.getWirelessNicDto().getGuid();
                // dhcptest item
                dhcpTest(ssidAndbssidStr, ssidBuf.toString());

            }// end iter

            // Runs after every SSID has been processed and turns retList into the overall
            // dhcpResult.
            setResult();

            // stop test
            if (isStopFlg()) {
                return;
            }

            // set the result of dhcp
            String ret = (String) resultMap.get("dhcpResult");
            // Status becomes the result from setResult: "2" if any SSID failed or was skipped,
            // else "3".
            setTaskStat("03", ret);

        } catch (Exception e) {
            // Any exception in the loop sets status "2" and stores a result row that holds only
            // dhcpResult.
            setTaskStat("03", "2");
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("dhcpResult", "2");
            insertTestResult("03", dataMap);
            log.error("dhcpTest Exception!!!!");
        } finally {

            // dhcp test item end
            Map<String, Object> dataMap = new HashMap<String, Object>();
            // Always runs, even after a stop return or an exception: it records the item-over
            // marker and then raises an alarm if the status is "2".
            dataMap.put("itemTestOverKey", "2");
            insertTestResult("03", dataMap);

            // send alarm info
            setAlarm();

            log.info("dhcpTest run End");
        }
    }

    /**
     * Fails the item and converts a DHCP failure event if any SSID verdict is "2"; otherwise the
     * result is "3". With an empty list the result is "3".
     */
    private void setResult() {

        if (retList.contains("2")) {
            resultMap.put("dhcpResult", "2");
            eventInfo.setType(WttConstants.EVENT_TEST_IETM);
            eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_DHCP);
            eventInfo.setHappenDt(new Date());
            EventAlarmUtil.convertEventInfo(eventInfo);
        } else {
            resultMap.put("dhcpResult", "3");
        }

    }

    /**
     * Set the alarm information in the case of test failure
     */
    private void setAlarm() {
        // set alarm information if the DHCP test task failed
        if ("2".equals(getTaskStat("03"))) {
            eventInfo.setType(WttConstants.EVENT_TEST_IETM);
            eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_DHCP);
            eventInfo.setHappenDt(new Date());
            EventAlarmUtil.convertEventInfo(eventInfo);
        }

    }

    /**
     * setExceptionInfo <br>
     *
     *
     * @param ssidInfo 1.AP wifi key not found when doing AP Connect 2.AP Connection failure
     * 3.AP connection wifi connection failure after the connection failure, the need for persistent
     * data and log
     */
    private void setExceptionInfo(SSIDInfoModel ssidInfo) {

        // Records a skipped SSID: its statistics are blanked, a connect-fail log entry is written,
        // and a failed result row is inserted.
        log.info("setExceptionInfo start!");

        // there is a exception in dhcp test
        retList.add("2");

        // Empty strings make the stored row show no statistics for this SSID.
        resultMap.put("testNum", "");
        resultMap.put("dhcpSucessNum", "");
        resultMap.put("dhcpFailNum", "");
        resultMap.put("maxIPGetRelateTime", "");
        resultMap.put("minIPGetMinRelateTime", "");
        resultMap.put("leaseTime", "");
        resultMap.put("getSucceed", "");
        resultMap.put("avgIPGetRelateTime", "");
        resultMap.put("avgIPGetRelateTime", "");
        resultMap.put("day", "");
        resultMap.put("hour", "");
        resultMap.put("minute", "");
        resultMap.put("second", "");
        resultMap.put("displayOrder", displayOrder);
        // connect fail log
        EventEntity eventEntity = new EventEntity();
        StringBuffer params = new StringBuffer();
        // Log type 7, subtype 1, matching the other log entries this class writes.
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(1);

        // The message is only set when the SSID name is non-empty.
        if (!StringUtil.isEmpty(ssidInfo.getSsidName())) {
            StringBuffer logContent = new StringBuffer();
            logContent.append(WttResourceBundle.getResource("wtt.aprelate.apconnect.msg.connectfail"));
            logContent.append("(");
            logContent.append(ssidInfo.getSsidName());
            logContent.append(")");
            eventEntity.setMsg(logContent.toString());

        }
        eventEntity.setParam(params.toString());
        eventEntity.setResult("1");
        eventEntity.setTestitemId("03");
        insertLogRecord(eventEntity);

        // persistent test result
        resultMap.put("dhcpResult", "2");
        setCurTestInfo(ssidInfo.getSsidName(), "", null);
        resultMap.put("ssidAndBssid", ssidInfo.getSsidName());
        // Always inserts a new row, since runs never took place for this SSID.
        insertTestResult("03", resultMap);

        log.info("setExceptionInfo end!");
    }

    /**
     * @description: dhcp test
     *
     *               ssidAndbssid:ssid + bssid
     *
     *               ssidName : "-" + ssid
     *
     * @param ssidAndbssid
     * @param ssidName
     * @return 0 when all runs finished, DHCP_FAIL when interrupted or stopped
     */
    private int dhcpTest(String ssidAndbssid, String ssidName) {

        // Runs testNum rounds for one SSID and saves after each one; run ignores the return value.
        log.info("dhcpTest start!");

        // save data for persistence
        int ret = 0;
        // count is the number of rounds done; iSuccess counts success and overtime rounds, and
        // iFailure counts failed queries.
        int count = 0;
        int iSuccess = 0;
        int iFailure = 0;
        Map<String, Object> datas = new HashMap<String, Object>();

        // With testNum 0 or less no round runs, saveData is never called and no result or verdict
        // is written for this SSID.
        while (count < testNum) {
            // start test dhcp log
            EventEntity startTestlog = new EventEntity();
            startTestlog.setType(Integer.valueOf("7"));
            startTestlog.setSubType(1);
            startTestlog.setMsg(WttResourceBundle.getResource("wtt.testmgr.dhcpmgr.text.startdhcptest"));

            // ssid
            if (!StringUtil.isEmpty(ssidName)) {
                // Strips the leading "-" that run adds, leaving the plain SSID name.
                startTestlog.setParam(ssidName.substring(1));
            }

            startTestlog.setTestitemId("03");
            insertLogRecord(startTestlog);

            try {
                Thread.sleep(DHCP_START);
            } catch (InterruptedException e) {
                log.error("task thread sleep err");
                // An interrupt or a stop ends the loop early and leaves the rows already saved as
                // they are.
                return DHCP_FAIL;
            }

            // stop test
            if (isStopFlg()) {
                return DHCP_FAIL;
            }

            ret = 0;
            // getDhcpInfo
            ret = startDHCPTest();
            count++;

            // dhcp test delay
            if (ret == DHCP_OVERTIME) {

                log.info("dhcp test overtime");
                datas.put("dhcpResultDelay" + ssidName, (int) spendTime);
                datas.put("dhcpState" + ssidName, "0");

                // dhcp test result log
                EventEntity eventEntity = new EventEntity();
                StringBuffer params = new StringBuffer();

                // Only the value that broke its limit is wrapped in red font markup; "&" separates
                // delay and lease in the log parameter.
                if (spendTime > testAvgDelay && testAvgDelay != 0) {
                    params.append("<font color='#FF0000'>");
                    params.append(spendTime);
                    params.append("</font>");
                } else {
                    params.append(spendTime);
                }

                params.append("&");

                if (currentLeaseTime > leaseTime && leaseTime != 0) {
                    params.append("<font color='#FF0000'>");
                    params.append(packageTestLeaseTime(currentLeaseTime));
                    params.append("</font>");
                } else {
                    params.append(packageTestLeaseTime(currentLeaseTime));
                }

                eventEntity.setType(Integer.valueOf("7"));
                eventEntity.setSubType(1);
                eventEntity.setMsg(WttResourceBundle.getResource("wtt.testmgr.dhcpmgr.text.dhcptestsuccess"));
                eventEntity.setParam(params.toString());
                eventEntity.setResult("1");
                eventEntity.setTestitemId("03");
                insertLogRecord(eventEntity);

                iSuccess++;
            }
            // dhcp test fail
            else if (ret == DHCP_FAIL) {

                // A failed query stores an empty delay and state "3", and adds no timing data.
                log.info("dhcp test fail");
                datas.put("dhcpResultSucess" + ssidName, "0");
                datas.put("dhcpResultDelay" + ssidName, "");
                datas.put("dhcpState" + ssidName, "3");

                // dhcp test exception log
                EventEntity eventEntity = new EventEntity();
                eventEntity.setType(Integer.valueOf("7"));
                eventEntity.setSubType(1);
                eventEntity.setMsg(WttResourceBundle.getResource("wtt.testmgr.dhcpmgr.text.dhcptestfail"));
                eventEntity.setParam("");
                eventEntity.setResult("1");
                eventEntity.setTestitemId("03");
                insertLogRecord(eventEntity);

                iFailure++;

                // if count to the max test and the current finish test reocord that is
                // point,supersession linking
                if (count == testNum && ssidIndex == ssidLen) {

                    try {
                        WinNT.HANDLEByReference handleRef = WlanUtil.getOpenHandleRef();
                        Guid.GUID.ByReference guidRef = new Guid.GUID.ByReference();

                        WlanUtil.copyGUIDData(guidRef, (ProjectInfoGetter.getWirelessNicDto().getGuid()));

                        WlanapiProxy.INST.WlanDisconnect(handleRef.getValue(), guidRef, null);
                    } catch (BusinessException e) {
                        log.error("wlan disconnect fail");
                    }
                }

            } else {

                // dhcp get ip success
                log.info("dhcp test success");
                datas.put("dhcpResultSucess" + ssidName, "1");
                iSuccess++;

                // dhcp test result log
                EventEntity eventEntity = new EventEntity();
                StringBuffer params = new StringBuffer();

                params.append(spendTime);
                params.append("&");
                params.append(packageTestLeaseTime(currentLeaseTime));

                eventEntity.setType(Integer.valueOf("7"));
                eventEntity.setSubType(1);
                eventEntity.setMsg(WttResourceBundle.getResource("wtt.testmgr.dhcpmgr.text.dhcptestsuccess"));
                eventEntity.setParam(params.toString());
                eventEntity.setResult("0");
                eventEntity.setTestitemId("03");
                insertLogRecord(eventEntity);

                datas.put("dhcpState" + ssidName, "1");
                datas.put("dhcpResultDelay" + ssidName, (int) spendTime);

            }

            // relateSucceed records the number of rounds done so far, not the number of successes.
            datas.put("relateSucceed" + ssidName, count);

            // Running totals are overwritten every round, so the row saved in saveData shows
            // progress.
            resultMap.put("testNum", count);
            resultMap.put("dhcpSucessNum", iSuccess);
            resultMap.put("dhcpFailNum", iFailure);
            resultMap.put("ssidAndBssid", ssidAndbssid);
            saveData(count, iSuccess, datas);

        }

        log.info("dhcpTest end!");
        return 0;

    }

    /**
     * @description:dhcp test end on save data processing.
     *
     * @param count
     * @param iSuccess
     * @param datas
     */
    private void saveData(int count, int iSuccess, Map<String, Object> datas) {
        log.info("saveData start!");

        // save data for test result
        Date date = new Date();
        // The per-round record is stored with the current time and then cleared, so the next
        // round's keys start empty.
        insertTestRecord("03", datas, date.getTime());
        datas.clear();

        // get success ratio
        int curSuccessRatio = iSuccess * 100 / count;
        String stem = "%";
        StringBuffer buffer = new StringBuffer();
        buffer.append(curSuccessRatio);
        buffer.append(stem);
        String ratio = buffer.toString();
        // prepared four for returning a value
        resultMap.put("day", "");
        resultMap.put("hour", "");
        resultMap.put("minute", "");
        resultMap.put("second", "");
        resultMap.put("displayOrder", displayOrder);
        // With no successful round the delay and lease statistics are left blank.
        if (0 == iSuccess) {
            resultMap.put("maxIPGetRelateTime", "");
            resultMap.put("minIPGetMinRelateTime", "");
            resultMap.put("leaseTime", "");
            resultMap.put("getSucceed", "0%");
        } else {
            resultMap.put("maxIPGetRelateTime", maxTime);
            resultMap.put("minIPGetMinRelateTime", minTime);
            resultMap.put("leaseTime", maxLeaseTime);
            resultMap.put("getSucceed", ratio);
        }
        resultMap.put("getSucceed", ratio);

        // average time
        int avgTime = 0;
        if (iSuccess != 0) {
            // Integer average: a total delay of 900 over 3 rounds gives 300.
            avgTime = totalDelay / iSuccess;
            resultMap.put("avgIPGetRelateTime", avgTime);
        } else {
            resultMap.put("avgIPGetRelateTime", "");
            // With no successful run, the average is set just above the limit so the delay check
            // in itemTestOver fails. When the limit is 0 that check is skipped anyway.
            avgTime = testAvgDelay + 1;
        }

        // set the test result flag if success
        itemTestOver(count, curSuccessRatio, avgTime);

        // data persistence
        if (count == 1) {
            insertTestResult("03", resultMap);
        } else {
            updateTestResult("03", resultMap);
        }

        // test interval time
        if (count != testNum) {
            try {
                // Waits testInterval seconds between rounds but not after the last round; an
                // interrupt only cuts the wait short.
                Thread.sleep(testInterval * 1000L);
            } catch (InterruptedException e) {
                log.info(e.getMessage());
            }
        }

        log.info("saveData end!");
    }

    /**
     * @description:dhcp test item end set test result.
     *
     * @param count
     * @param curSuccessRatio
     * @param avgTime
     */
    private void itemTestOver(int count, int curSuccessRatio, int avgTime) {

        log.info("itemTestOver start!");

        // judge the dhcp test result
        if (count == testNum) {
            // if is ok or not
            if (curSuccessRatio >= percent
                && (!(leaseTime != 0 && maxLeaseTime > leaseTime))
                && (testAvgDelay == 0 || avgTime <= testAvgDelay)) {
                resultMap.put("dhcpResult", "3");
                retList.add("3");
            } else {
                resultMap.put("dhcpResult", "2");
                retList.add("2");
            }
        } else {
            resultMap.put("dhcpResult", "1");
        }

        log.info("itemTestOver end!");

    }

    /**
     * @description:package dhcp test lease time.
     *
     * @param leaseTimes the lease time in seconds
     *
     * @return the value of package
     */
    private String packageTestLeaseTime(int leaseTimes) {

        // mate the interface and result information of international
        int day = leaseTimes / (24 * ONE_HOUR_MINITE);
        // Splits seconds into days, hours, minutes and seconds. Example: 93784 gives 1 day,
        // 93784/3600 = 26 % 24 = 2 h, 1563 % 60 = 3 min and 4 s, printed with localized unit
        // labels.
        int hour = leaseTimes / (ONE_HOUR_MINITE) % 24;
        int minute = leaseTimes / 60 % 60;
        int second = leaseTimes % 60;

        StringBuffer buf = new StringBuffer();
        buf.append(day);
        buf.append(" ");
        buf.append(WttResourceBundle.getResource("wtt.testrecordmgr.dhcptest.leasetime.day"));
        buf.append(" ");
        buf.append(hour);
        buf.append(" ");
        buf.append(WttResourceBundle.getResource("wtt.testrecordmgr.dhcptest.leasetime.hour"));
        buf.append(" ");
        buf.append(minute);
        buf.append(" ");
        buf.append(WttResourceBundle.getResource("wtt.testrecordmgr.dhcptest.leasetime.minute"));
        buf.append(" ");
        buf.append(second);
        buf.append(" ");
        buf.append(WttResourceBundle.getResource("wtt.testrecordmgr.dhcptest.leasetime.second"));

        return buf.toString();

    }

}
