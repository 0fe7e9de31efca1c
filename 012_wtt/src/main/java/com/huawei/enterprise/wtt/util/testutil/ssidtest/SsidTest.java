/*
 * Runs a connection test over a list of SSIDs, trying each one testNum times and writing a log
 * entry, a per-attempt row and a running summary row through the BaseTest helpers. run reads its
 * settings from paramMap, then for every attempt calls saveRecord, which updates the success and
 * failure counters and the state, and then saveResult, which computes ratio and delays from those
 * counters, so the two must run in that order. The counters and delay extremes are shared fields
 * that run resets after each SSID. On an SSID's last attempt judge gives "2" or "3"; any "2" fails
 * the whole task and raises an event, and SSIDs with no successful attempt are published as a
 * failure list.
 */
package com.huawei.enterprise.wtt.util.testutil.ssidtest;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.WttResourceBundle;
import com.huawei.enterprise.wtt.util.jnautil.aprelate.ApRelate;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SsidTest extends BaseTest
{
    private static final long serialVersionUID = 1L;
    
    /** 开始场景 */
    public static final int SSID_START = 1;
    
    /** 超时时间（s），为0时不限制 */
    private Integer maxRelateTime;
    
    /** SSID连接成功率，为0时不限制 */
    private Integer relateSucceed;
    
    /** 测试次数 */
    private Integer testNum;
    
    /** 延迟时间 */
    private int timeDelay = 0;
    
    /** 连接成功次数 */
    private int iSuccess = 0;
    
    /** 连接失败次数 */
    private int iFailure = 0;
    
    /** 记录框架 */
    private static UniKitLog log = new UniKitLog(SsidTest.class);
    
    /** Ed连接的bssid  */
    private String bssid;
    
    /** 状态 */
    private String state = "";
    
    /** 执行完成后，返回的结果Map */
    private Map<String, Object> resultMap = new HashMap<String, Object>();
    
    /** 记录值Map */
    private Map<String, Object> datasMap = new HashMap<String, Object>();
    
    /** 记录日志内容 */
    private StringBuffer logContent;
    
    /** 事件对象 */
    private EventAlarmType eventInfo = new EventAlarmType();
    
    /**
     * Verdicts from judge, one for each SSID that reached its last attempt; run only checks
     * whether any of them is "2".
     */
    private List<String> retList = new ArrayList<String>();
    
    /**
     * Index of the SSID under test; it starts at -1 so the first increment in run gives 0, and it
     * is written into each summary row.
     */
    private int displayOrder = -1;
    
    /**
     * Largest connect time among the successful attempts of the current SSID; run sets it back to
     * 0 after each SSID.
     */
    private int maxDelayTime = 0;
    
    /**
     * Starts high so the first successful delay replaces it, and is reset to the same value after
     * each SSID; saveResult reports it only when at least one attempt succeeded.
     */
    private int minDelayTime = 99999999;
    
    @Override
    public void run()
    {
        log.info("SSIDTest run Start");
        // These Integer values are unboxed in later comparisons and loops, so the keys must be
        // present in paramMap or a NullPointerException follows.
        maxRelateTime = (Integer)paramMap.get("maxRelateTime");
        relateSucceed = (Integer)paramMap.get("relateSucceed");
        // Status "1" is the same value saveResult writes as the result while attempts remain.
        setTaskStat("02", "1");
        testNum = (Integer)paramMap.get("testNum");
        Integer testInterval = (Integer)paramMap.get("testInterval");
        List<SSIDInfoModel> ssidList = (List<SSIDInfoModel>)paramMap.get("SSIDPARAM");
        List<SSIDInfoModel> failList = new ArrayList<SSIDInfoModel>();
        SSIDInfoModel ssidInfo = null;
        try
        {
            int length = ssidList.size();
            for (int j = 0; j < length; j++)
            {
                ssidInfo = ssidList.get(j);
                
                boolean connectFlg = false;
                // The index is advanced before the stop check, so it counts the SSID even if the
                // test stops here.
                displayOrder++;
                // Returning here skips the failure list and the final status, but the finally
                // block still writes the end-of-item row.
                if (isStopFlg())
                {
                    return;
                }
                // The message is built once per SSID and then logged again before every attempt.
                logContent = new StringBuffer();
                EventEntity eventEntity = new EventEntity();
                String[] str = {ssidInfo.getSsidName()};
                logContent.append(WttResourceBundle.getResource("wtt.testmgr.ssidtest.label.msg",
                    str));
                
                for (int i = 0; i < testNum; i++)
                {
                    if (isStopFlg())
                    {
                        return;
                    }
                    // One event object is reused for all attempts, so every field is set again
                    // each time.
                    eventEntity.setType(Integer.valueOf("7"));
                    eventEntity.setSubType(1);
                    eventEntity.setMsg(logContent.toString());
                    eventEntity.setParam("");
                    eventEntity.setResult("1");
                    eventEntity.setTestitemId("02");
                    insertLogRecord(eventEntity);
                    boolean apConflg = ApRelate.isApConnect(ssidInfo);
                    // The connect time is read right after the connect call and cast to int,
                    // dropping any fraction.
                    int delayTime = (int)ApRelate.getConnTime();
                    // saveRecord runs first because it updates iSuccess and iFailure, which
                    // saveResult then uses.
                    saveRecord(i + 1, ssidInfo, apConflg, delayTime);
                    if (apConflg)
                    {
                        connectFlg = true;
                        // The connected BSSID is stored only on success; saveResult shows it when
                        // testType is "0".
                        bssid = ProjectInfoGetter.getConnectEdApBssid();
                        if (maxDelayTime < delayTime)
                        {
                            maxDelayTime = delayTime;
                        }
                        if (minDelayTime > delayTime)
                        {
                            minDelayTime = delayTime;
                        }                        
                    }
                    else
                    {
                        // A failed attempt adds 0 to the delay sum, so the average in saveResult
                        // is the success total divided by iSuccess.
                        delayTime = 0;
                    }
                    saveResult(i + 1, ssidInfo, delayTime);
                    // The sleep of testInterval seconds is skipped only after the last attempt of
                    // the last SSID; for 2 SSIDs with testNum 3 that gives 5 sleeps.
                    if (j != (length - 1) || testNum != i + 1)
                    {
                        Thread.sleep(1000L * testInterval);
                    }
                }
                
                // An SSID goes on the failure list only if none of its attempts connected; one
                // success keeps it off even when judge returns "2".
                if (!connectFlg)
                {
                    failList.add(ssidInfo);
                }
                // Per-SSID state is reset here so the next SSID starts from zero; resultMap is not
                // cleared, and its keys are overwritten.
                bssid = "";
                timeDelay = 0;
                iSuccess = 0;
                iFailure = 0;
                state = "";
                maxDelayTime = 0;
                minDelayTime = 99999999;
            }
            
            // The failure list is keyed by the inherited testRecordId.
            Map<String, List<SSIDInfoModel>> failSSIDs = new HashMap<String, List<SSIDInfoModel>>();
            failSSIDs.put(testRecordId, failList);
            ProjectInfoGetter.setFailSSIDs(failSSIDs);
            
            // With an empty SSID list retList stays empty and the task ends as "3".
            if (retList.contains("2"))
            {
                resultMap.put("result", "2");
                eventInfo.setType(WttConstants.EVENT_TEST_IETM);
                eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_APRELATE);
                eventInfo.setHappenDt(new java.util.Date());
                EventAlarmUtil.convertEventInfo(eventInfo);
            }
            else
            {
                resultMap.put("result", "3");
            }
            String ret = (String)resultMap.get("result");
            setTaskStat("02", ret);
        }
        catch (InterruptedException e)
        {
            // An interrupted sleep or a BusinessException ends the whole loop and marks the task
            // "2".
            log.error("AP Relate Error!");
            log.error(e.getMessage(), e);
            state = "4";
            datasMap.put("ssidRawState", state);
            resultMap.put("result", "2");
            setTaskStat("02", "2");
        }
        catch (BusinessException e)
        {
            log.error("AP Relate Error!");
            log.error(e.getMessage(), e);
            state = "4";
            datasMap.put("ssidRawState", state);
            resultMap.put("result", "2");
            setTaskStat("02", "2");
        }
        finally
        {
            // Runs after a normal end, an early stop return or a caught exception, always adding a
            // row with itemTestOverKey "2".
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("itemTestOverKey", "2");
            insertTestResult("02", dataMap);
            log.info("SsidTest run End");
        }
    }
    
    /**
     * @param curCount 测试次数
     * @param ssidInfo SSID信息
     * @param apConflg 连接结果
     * @param delayTime 连接时延
     */
    private void saveRecord(int curCount, SSIDInfoModel ssidInfo, boolean apConflg, int delayTime)
    {
        // Writes the row for one attempt, logs success or failure, and updates iSuccess, iFailure
        // and state; datasMap is cleared at the end so the next row starts empty.
        datasMap.put("ssidRawTestCount", curCount);
        datasMap.put("ssidName", ssidInfo.getSsidName());
        datasMap.put("bssid", ssidInfo.getBssid());
        EventEntity eventEntity = new EventEntity();
        // A 10 ms pause before logging; an interrupt here is swallowed by testSleep.
        testSleep(10);
        StringBuffer sb = new StringBuffer();
        String[] str = null;
        if (apConflg)
        {
            String logRslt = "";
            // With no time limit (0) any connection is state "1"; otherwise a delay above the
            // limit is state "2" with log result "1". For example, a limit of 5 and a delay of 7
            // gives state "2", and the delay is shown in red.
            if (maxRelateTime == 0)
            {
                state = "1";
                logRslt = "0";
            }
            else
            {
                if (delayTime <= maxRelateTime)
                {
                    state = "1";
                    logRslt = "0";
                }
                else
                {
                    state = "2";
                    logRslt = "1";
                }
            }
            // Slow connections still count as successes in the ratio.
            iSuccess = iSuccess + 1;
            datasMap.put("ssidRawSuccess", "1");
            datasMap.put("ssidRawDelayTime", delayTime);
            datasMap.put("ssidRawState", state);
            str = new String[] {ssidInfo.getSsidName()};
            sb.append(WttResourceBundle.getResource("wtt.testmgr.ssidtest.delay.msg", str));
            sb.append(WttResourceBundle.getResource("wtt.testmgr.ssidtest.msg.success"));
            // Delays over a non-zero limit are wrapped in an HTML font tag so they display in red.
            if (maxRelateTime != 0 && delayTime > maxRelateTime)
            {
                str = new String[] {"<font color='#FF0000'>" + String.valueOf(delayTime) + "</font>"};
            }
            else
            {
                str = new String[] {String.valueOf(delayTime)};
            }
            sb.append(WttResourceBundle.getResource("wtt.testmgr.ssidtest.delay.unit",
                str));
            
            eventEntity.setType(Integer.valueOf("7"));
            eventEntity.setSubType(1);
            eventEntity.setMsg(sb.toString());
            eventEntity.setParam("");
            eventEntity.setResult(logRslt);
            eventEntity.setTestitemId("02");
            insertLogRecord(eventEntity);
        }
        else
        {
            iFailure = iFailure + 1;
            // State "3" marks a failed connection, and its delay is stored as an empty string.
            state = "3";
            datasMap.put("ssidRawSuccess", "0");
            datasMap.put("ssidRawDelayTime", "");
            datasMap.put("ssidRawState", state);
            
            str = new String[] {ssidInfo.getSsidName()};
            sb.append(WttResourceBundle.getResource("wtt.testmgr.ssidtest.delay.msg", str));
            sb.append(WttResourceBundle.getResource("wtt.testmgr.ssidtest.msg.fail"));
            sb.append(WttResourceBundle.getResource("wtt.testmgr.ssidtest.overtime.msg"));
            eventEntity.setType(Integer.valueOf("7"));
            eventEntity.setSubType(1);
            eventEntity.setMsg(sb.toString());
            eventEntity.setParam("");
            eventEntity.setResult("1");
            eventEntity.setTestitemId("02");
            insertLogRecord(eventEntity);
        }
        
        setCurTestInfo(ssidInfo.getSsidName(), ssidInfo.getBssid(), null);
        // The row is stamped with the current time in milliseconds.
        insertTestRecord("02", datasMap, new Date().getTime());
        datasMap.clear();
    }
    
    /**
     * An interrupt is only logged, so the caller continues as if the pause had finished.
     */
    private void testSleep(long lTime)
    {
        try
        {
            Thread.sleep(lTime);
        }
        catch (InterruptedException e)
        {
            log.error("Thread sleep Error");
        }
    }
    
    /**
     * Updates the summary row after each attempt, using counters that saveRecord has already
     * updated for this attempt.
     */
    private void saveResult(int curCount, SSIDInfoModel ssidInfo, int delayTime)
    {
        log.debug("saveResult Start:" + curCount + "," + iSuccess + "," + iFailure);
        int successRatio = 0;
        // Integer percentage truncated toward zero: 2 successes out of 3 attempts gives 66.
        successRatio = iSuccess * 100 / curCount;
        
        resultMap.put("testNum", curCount);
        resultMap.put("ssidSuccessNum", iSuccess);
        resultMap.put("ssidFailNum", iFailure);
        resultMap.put("relateSucceed", successRatio + "%");
        resultMap.put("displayOrder", displayOrder);
        int avgDelayTime = 0;
        timeDelay = timeDelay + delayTime;
        if (0 != iSuccess)
        {
            // The key "maxRelateTime" holds this average; for example, successes of 3 and 4 give 7
            // / 2 = 3.
            avgDelayTime = timeDelay / iSuccess; // 成功的平均时延 
            resultMap.put("maxRelateTime", avgDelayTime);
            resultMap.put("maxDelayTime", maxDelayTime);
            resultMap.put("minDelayTime", minDelayTime);
        }
        else
        {
            // With no success yet, the delay fields are empty strings instead of numbers.
            resultMap.put("maxRelateTime", "");
            resultMap.put("maxDelayTime", "");
            resultMap.put("minDelayTime", "");
        }
        // Only the last attempt is judged; earlier ones leave the result at "1".
        if (testNum == curCount)
        {
            String ret = judge(successRatio, avgDelayTime);
            retList.add(ret);
        }
        else
        {
            resultMap.put("result", "1");
        }
        // testType "0" shows the BSSID actually connected; any other type shows the configured
        // BSSID.
        if ("0".equals(paramMap.get("testType")))
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
        else
        {
            setCurTestInfo(ssidInfo.getSsidName(), ssidInfo.getBssid(), null);
        }
        //进行第1次测试时需要insert，否则需要update
        if (SSID_START == curCount)
        {
            insertTestResult("02", resultMap);
        }
        else
        {
            updateTestResult("02", resultMap);
        }
        log.debug("saveResult End");
    }
    
    /**
     * Returns "2" for fail or "3" for pass and also stores it as the result; a limit of 0 is
     * ignored. For example, relateSucceed 80, maxRelateTime 5, ratio 66 and average 3 gives "2"
     * because the ratio is too low.
     */
    private String judge(int successRatio, int avgDelayTime)
    {
        if (relateSucceed != 0 && maxRelateTime != 0)
        {
            if (successRatio < relateSucceed || avgDelayTime > maxRelateTime)
            {
                resultMap.put("result", "2");
                return "2";
            }
            else
            {
                resultMap.put("result", "3");
                return "3";
            }
        }
        else if (relateSucceed == 0 && maxRelateTime != 0)
        {
            // With only a delay limit, an average of 0 fails, which covers an SSID with no
            // successful attempt.
            if (avgDelayTime == 0)
            {
                resultMap.put("result", "2");
                return "2";
            }
            if (avgDelayTime > maxRelateTime)
            {
                resultMap.put("result", "2");
                return "2";
            }
            else
            {
                resultMap.put("result", "3");
                return "3";
            }
        }
        else
        {
            // When both limits are 0 this compares with 0, so the result is always "3".
            if (successRatio < relateSucceed)
            {
                resultMap.put("result", "2");
                return "2";
            }
            else
            {
                resultMap.put("result", "3");
                return "3";
            }
        }
    }
}
