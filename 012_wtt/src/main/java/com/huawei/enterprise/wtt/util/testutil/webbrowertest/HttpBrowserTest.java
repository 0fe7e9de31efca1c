/*
 * Runs the web-browsing test (item "08") against a list of SSIDs and records per-run records,
 * per-SSID summaries, log entries and a final task state. run picks quick mode (testType "2") or
 * point mode (testType "0"); both load thresholds through getParamMap and then go through
 * startMultiThread, which skips SSIDs that are unreachable and otherwise calls startWebBrowser.
 * For each run, startWebBrowser checks the URL with connectUrl, starts a BrowserThread on the
 * shared static httpObjInfo, and polls its tfCostTime and tfDelay. It then classifies the run
 * through getTestFailure, and saveResult turns the running totals into averages and a verdict.
 * Each verdict goes into retList, and setFinalStat reads retList to set the task state and
 * possibly raise an alarm.
 */
package com.huawei.enterprise.wtt.util.testutil.webbrowertest;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.WttResourceBundle;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EstimateApState;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpBrowserTest extends BaseTest
{
    
    /**
     * Number of runs per SSID; saveResult gives its pass/fail verdict only once the run count
     * reaches this value.
     */
    private int testNum;
    
    private String webURL;
    
    /**
     * Minimum success percentage for an SSID to pass; 0 turns the check off.
     */
    private int loseSucceed;
    
    /**
     * Static, so every instance shares it: the start of the current run's wait window, which the
     * polling loop holds open for at least 2000 ms.
     */
    private static long time = 0;
    
    /**
     * Reused for every SSID and run; saveResult overwrites its keys each run, and the
     * unreachable-SSID paths clear it first so that only browserResult is sent.
     */
    private Map<String, Object> resultMap = new HashMap<String, Object>();
    
    /**
     * Delay threshold in ms; an average above it fails the SSID and a single run above it is
     * logged in red. 0 turns it off.
     */
    private int firstMaxOvertime;
    
    /**
     * Load-time threshold in ms, applied the same way as firstMaxOvertime.
     */
    private int maxloadTime;
    
    /**
     * Used both as the HTTP connect timeout and as the limit on how long one run may wait for
     * browser values.
     */
    private int maxOverTime;
    
    private StringBuffer logContent = new StringBuffer();
    
    /**
     * Largest load time seen across the current SSID's runs; stored as paramArray[5] and reset to
     * 0 once the run loop finishes.
     */
    private long maxloadTestTime;
    
    private long curMaxloadTestTime;
    
    /**
     * Set per SSID in startMultiThread and cleared after its runs, so records and results carry
     * the BSSID under test.
     */
    private String bssid;
    
    /**
     * Point-mode sub ID parsed from a realteMap key; it suffixes the parameter keys and is passed
     * to setCurTestInfo only in point mode.
     */
    private String subID = "";
    
    /**
     * One verdict per SSID ("3" pass, "2" fail), never cleared, so one failing SSID makes
     * setFinalStat report "2" for the whole task.
     */
    private List<String> retList = new ArrayList<String>();
    
    private EventAlarmType eventInfo = new EventAlarmType();
    
    /**
     * Red HTML message set by connectUrl and appended to the log when the connection check fails.
     */
    private String errorMessage = "";
    
    /**
     * Per-run code: "" means nothing flagged, "1" means no values came back, "2" means a threshold
     * was passed, "3" means the wait hit maxOverTime.
     */
    private String testFailure = "";
    
    /**
     * 日志实例
     */
    private static UniKitLog log = new UniKitLog(HttpBrowserTest.class);
    
    // 承载参数的对象
    private static HttpObjInfo httpObjInfo = new HttpObjInfo();
    
    /**
     * Writes the shared static start time, so a call during a run moves the start of the 2000 ms
     * minimum wait.
     */
    public void setTime(long time)
    {
        HttpBrowserTest.time = time;
    }
    
    @Override
    public void run()
    {
        log.info("HttpBrowserTest run Start");
        // Set only in the catch block, so the finally block can tell an exception apart from a
        // normal end or a stop.
        boolean abnormalEnd = false;
        try
        {
            // 开始测试
            setTaskStat("08", "1");
            // Any testType other than "2" or "0" runs no test, but the finally block still marks
            // the item as over and resets the page.
            if ("2".equals(paramMap.get("testType")))
            {
                quickTest();
            }
            else if ("0".equals(paramMap.get("testType")))
            {
                pointTest();
            }
        }
        catch (Exception e)
        {
            // 异常结束
            abnormalEnd = true;
            // Any exception from either mode, including a missing or non-Integer parameter, ends
            // here with state "2" and a result map holding only that state.
            setTaskStat("08", "2");
            resultMap.clear();
            resultMap.put("08", "2");
            insertTestResult("08", resultMap);
            log.error("HttpBrowserTest Exception!!!!");
        }
        finally
        {
            // 标记测试结束
            Map<String, Object> dataMap = new HashMap<String, Object>();
            // The end-of-item marker is written in every case, whether the test passed, failed,
            // was stopped or threw.
            dataMap.put("itemTestOverKey", "2");
            insertTestResult("08", dataMap);
            // setFinalStat raises its own alarm when it sets "2", so an alarm event is raised here
            // only for an abnormal end, when the catch block ran.
            if (abnormalEnd && "2".equals(getTaskStat("08")))
            {
                eventInfo.setType(WttConstants.EVENT_TEST_IETM);
                eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_WEBBROWER);
                eventInfo.setHappenDt(new Date());
                EventAlarmUtil.convertEventInfo(eventInfo);
            }
            // 清除页面数据
            cleanWeb();
            log.info("HttpBrowserTest run End");
        }
    }
    
    /**
     * <快速测试生成报告>
     */
    private void quickTest()
    {
        // Quick mode reads the unsuffixed parameter keys and tests every SSID in SSIDPARAM.
        log.debug("HttpBrowserTest quickTest Start");
        // 强制刷新一下参数
        getParamMap("2");
        // 获取SSID的参数（结构）
        List<SSIDInfoModel> ssidList = (List<SSIDInfoModel>)paramMap.get("SSIDPARAM");
        // 启动多线程
        startMultiThread(ssidList);
        // When stopped, setFinalStat is skipped, so no final state or alarm comes from this
        // method.
        if(isStopFlg())
        {
            return;
        }
        setFinalStat();
        log.debug("HttpBrowserTest quickTest End");
    }
    
    /**
     * <指定测试>
     */
    private void pointTest()
    {
        log.debug("HttpBrowserTest pointTest Start");
        // Each realteMap entry whose key starts with "08" is one point-mode group: the key carries
        // the sub ID after "_", and the value lists the SSID sub IDs to test.
        Set<Map.Entry<String, List<Integer>>> set = realteMap.entrySet();
        Iterator<Map.Entry<String, List<Integer>>> it = set.iterator();
        Map.Entry<String, List<Integer>> entry = null;
        List<SSIDInfoModel> selectedSsidList = new ArrayList<SSIDInfoModel>();
        while (it.hasNext())
        {
            if(isStopFlg())
            {
                return;
            }
            entry = it.next();
            // For example, key "08_3" gives subID "3", so prepareStartTest reads webURL_3,
            // testNum_3 and the other suffixed keys before testing that group's SSIDs.
            if (entry.getKey().startsWith("08"))
            {
                // 可以立即开始测试
                prepareStartTest(entry, selectedSsidList);
                // 启动多线程
                startMultiThread(selectedSsidList);
                // The list is reused for the next group, so it must be emptied after each group is
                // tested.
                selectedSsidList.clear();
            }
        }
        // 如果结束按钮按下了就不设最终结果了
        if(!isStopFlg())
        {
        	setFinalStat();
        }
        log.debug("HttpBrowserTest pointTest End");
    }
    
    /**
     * <多线程测试>
     */
    private void startMultiThread(List<SSIDInfoModel> ssidList)
    {
        // For each SSID: stop check, skip with a failure verdict if it is known-failed or
        // confirmAp rejects it, otherwise fix bssid and run the browser test.
        log.debug("startMultiThread start");
        for (SSIDInfoModel ssidInfo : ssidList)
        {
            if(isStopFlg())
            {
                cleanWeb();
                return;
            }
            try
            {
                // Brief pause between SSIDs; an interrupt is only logged and the loop goes on.
                Thread.sleep(1);
            }
            catch (InterruptedException e)
            {
                log.debug("Muti SSID sleep InterruptedException");
            }
            
            // 先做连接判断，不成功也单独记录一下
            // 先看看是不是在fail里面
            Map<String, List<SSIDInfoModel>> failSSIDs = ProjectInfoGetter.getFailSSIDs();
            // An SSID already recorded as failed for this test record is not retried; it gets a
            // "2" verdict through setExceptionInfo.
            if (null != failSSIDs && !failSSIDs.isEmpty() && ProjectInfoGetter.getFailSSIDs().containsKey(testRecordId))
            {
                if (!failSSIDs.get(testRecordId).isEmpty() && failSSIDs.get(testRecordId).contains(ssidInfo))
                {
                    resultMap.clear();
                    setExceptionInfo(ssidInfo);
                    continue;
                }
            }
            // confirmAp decides whether the AP can be used for this mode; a false result is
            // handled the same way as a known-failed SSID.
            if (!EstimateApState.confirmAp(ssidInfo, isFirstConn(), (String)paramMap.get("testType")))
            {
                resultMap.clear();
                setExceptionInfo(ssidInfo);
                continue;
            }
            
            if ("0".equals(paramMap.get("testType")))
            {
                // In point mode the BSSID comes from the AP actually connected, and the 5 s pause
                // happens only after a successful connection.
                bssid = ProjectInfoGetter.getConnectEdApBssid();
                // 成功后sleep 5秒
                testSleep(5000);
            }
            else
            {
                bssid = ssidInfo.getBssid();
            }
            // 有连接的可以直接开始测试
            startWebBrowser(ssidInfo);
            // Cleared so that a later unreachable SSID does not inherit this SSID's BSSID in its
            // records.
            bssid = "";
        }
        log.debug("startMultiThread end");
    }
    
    /**
     * <浏览测试>
     * 
     * @param ssidInfo
     */
    private void startWebBrowser(SSIDInfoModel ssidInfo)
    {
        int count = 0;
        int iSuccess = 0;
        int iFailure = 0;
        int totalDelayValue = 0;
        int totalLoadValue = 0;
        // Running totals passed to saveResult after every run: count, successes, failures, summed
        // load time, summed delay, and the maximum load time.
        int[] paramArray = {0, 0, 0, 0, 0, 0};
        Map<String, Object> datas = new LinkedHashMap<String, Object>();
        boolean connectUrlResult;
        BrowserThread browserThread = null;
        
        for (int i = 0; i < testNum; i++)
        {
            if(isStopFlg())
            {
                cleanWeb();
                return;
            }
            // A new buffer for each message keeps earlier text out of the next log entry.
            logContent = new StringBuffer();
            // starttest
            logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.usesid")).append("(")
                .append(ssidInfo.getSsidName()).append(")")
                .append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.starttest")).append("(")
                .append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.website")).append(webURL)
                .append(")").append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.mark"));
            insertLog(logContent.toString(), "");
            
            boolean overTime = false;
            testFailure = "";
            // count goes up before any result is known, so saveResult never divides by zero.
            count++;
            
            // 最大测试耗时
            connectUrlResult = connectUrl(httpObjInfo.getUrl(), maxOverTime);
            long startTestTime;
            if (connectUrlResult)
            {
                // Starting the window just before the thread starts makes the loop below wait at
                // least 2000 ms, then keep waiting until both values are nonzero or maxOverTime
                // has passed.
                time = System.currentTimeMillis();
                browserThread = new BrowserThread(this, httpObjInfo);
                browserThread.start();
                startTestTime = System.currentTimeMillis();
                // 不超过最大测试耗时，高精度时间阀值2秒
                while (!overTime && (System.currentTimeMillis() - time <= 2000L
                    || (System.currentTimeMillis() - startTestTime <= maxOverTime && httpObjInfo.getTfCostTime() == 0L
                        && httpObjInfo.getTfDelay() == 0L)))
                {
                    // For example, with maxOverTime 10000 and no values, the loop ends after about
                    // 10001 ms with "3". With maxOverTime 1000, this check ends the loop after
                    // about 1000 ms even if values arrived, also with "3".
                    if (System.currentTimeMillis() - startTestTime > maxOverTime)
                    {
                        // 超过最大测试耗时
                        testFailure = "3";
                        overTime = true;
                    }
                }
                // 暂停一秒钟
                testSleep(1000);
            }
            // 单次测试编号
            datas.put("browserResultTestCount", count);
            // 个人最大加载时间
            long testMaxloadTime = httpObjInfo.getTfCostTime();
            // 首次最大峰值时延
            long testFirstMaxOvertime = httpObjInfo.getTfDelay();
            
            // This must run before the failure branches below, because it sets testFailure from
            // the values the browser thread wrote. A "1" or "2" here replaces a "3" set earlier.
            getTestFailure(testMaxloadTime, testFirstMaxOvertime);
            
            // A "3" run with both values nonzero still counts as a success below, but only its
            // delay is added to the totals, not its load time.
            if ("1".equals(testFailure) || "3".equals(testFailure))
            {
                // 如果测试失败，但是获取到了首次最大峰值时延照样加上
                if (testFirstMaxOvertime != 0)
                {
                    totalDelayValue += testFirstMaxOvertime;
                }
            }
            else
            {
                // 如果测试成功，正常累加个人最大加载时间和首次最大峰值时延
                totalLoadValue += testMaxloadTime;
                totalDelayValue += testFirstMaxOvertime;
            }
            // 生成单次测试结果
            if (!connectUrlResult)
            {
                // A failed connection takes priority over testFailure, logs connectUrl's message
                // and records zeros for both times.
                iFailure++;
                datas.put("browserFirstMaxOvertime", 0);
                datas.put("browserMaxloadTime", 0);
                datas.put("browserResultSuccess", "0");
                // 输出日志
                logContent = new StringBuffer();
                // 测试失败
                logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.testfailure"))
                    .append(" ")
                    .append(errorMessage);
                insertLog(logContent.toString(), "1");
            }
            else if ("1".equals(testFailure))
            {
                // No values came back, so the run fails; any delay that was received is still
                // recorded.
                iFailure++;
                datas.put("browserFirstMaxOvertime", testFirstMaxOvertime);
                datas.put("browserMaxloadTime", 0);
                datas.put("browserResultSuccess", "0");
                // 输出日志
                logContent = new StringBuffer();
                // 测试失败
                logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.testfailure"))
                    .append(" ").append("<font color='#FF0000'>")
                    .append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.error")).append("</font>");
                insertLog(logContent.toString(), "1");
            }
            else if ("2".equals(testFailure)||"3".equals(testFailure))
            {
                // Codes "2" and "3" both count as successes; setInsertLog colours in red any value
                // above its threshold.
                iSuccess++;
                datas.put("browserFirstMaxOvertime", testFirstMaxOvertime);
                datas.put("browserMaxloadTime", testMaxloadTime);
                datas.put("browserResultSuccess", "1");
                setInsertLog(testFirstMaxOvertime,testMaxloadTime);
            }
            else
            {
                // Reached only with testFailure "", meaning both values are nonzero and within
                // every nonzero threshold.
                iSuccess++;
                datas.put("browserFirstMaxOvertime", testFirstMaxOvertime);
                datas.put("browserMaxloadTime", testMaxloadTime);
                datas.put("browserResultSuccess", "1");
                // 输出日志
                logContent = new StringBuffer();
                // testsuccess firstmaxovertime 单位 ms  testmaxloadtime 单位 ms
                logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.testsuccess"))
                    .append(" ")
                    .append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.firstmaxovertime"))
                    .append(testFirstMaxOvertime).append("ms")
                    .append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.testmaxloadtime"))
                    .append(testMaxloadTime).append("ms")
                    .append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.mark"));
                insertLog(logContent.toString(), "0");
            }
            Date date = new Date();
            
            // 设置ssid基本信息
            setSsidInfo(ssidInfo);
            
            // 插入测试记录
            insertTestRecord("08", datas, date.getTime());
            // datas is reused for the next run, so it is emptied after each record is inserted.
            datas.clear();
            
            // 计算最终结果
            // 总测试次数
            paramArray[0] = count;
            // 总成功次数
            paramArray[1] = iSuccess;
            // 总失败次数
            paramArray[2] = iFailure;
            // 个人总最大加载时间
            paramArray[3] = totalLoadValue;
            // 首次总最大峰值时延
            paramArray[4] = totalDelayValue;
            // Maximum load time across this SSID's runs so far; getTestFailure updates it before
            // this point.
            paramArray[5] = (int)maxloadTestTime;
            
            // Called after every run, not only the last one, so the summary always shows the
            // totals so far.
            saveResult(paramArray, ssidInfo);
            // Interrupts this run's browser thread before the next run starts another on the same
            // shared httpObjInfo.
            interruptThread(browserThread);
            // 设置当前时间初值为下次准备
            time = System.currentTimeMillis();
            // 重置阈值为0为下次做避免影响
            httpObjInfo.setTfCostTime(0L);
            httpObjInfo.setTfDelay(0L);
        }
        // Reset only when every run has completed, ready for the next SSID.
        curMaxloadTestTime = 0;
        maxloadTestTime = 0;
    }
    
    /**
     * <获取测试失败标记>
     * 
     * @param testMaxloadTime
     * @param testFirstMaxOvertime
     */
    private void getTestFailure(long testMaxloadTime, long testFirstMaxOvertime)
    {
        // A 0 load time or a 0 delay marks the run as failed ("1"). Otherwise, going past a nonzero
        // user threshold marks it "2", which is counted as a success and shown in red. A threshold
        // of 0 disables that check.
        curMaxloadTestTime = testMaxloadTime;
        // 记录当前所有测试循环中最大测试时间
        if (curMaxloadTestTime > maxloadTestTime)
        {
            // Keeps the largest load time seen for the current SSID.
            maxloadTestTime = curMaxloadTestTime;
        }
        
        // 如果最大测试耗时和峰值时延中出现0，则认为没有获取页面数据 被判断为测试失败
        if (testMaxloadTime == 0 || testFirstMaxOvertime == 0)
        {
            // A zero value is checked before the thresholds, so a run with load 1500 and delay 0
            // is "1" even if 1500 passes maxloadTime.
            testFailure = "1";
        }
        // 如果实测值超过用户设定的指标值，则显示为红色
        else if ((0 != maxloadTime && testMaxloadTime > maxloadTime)
            || ((0 != firstMaxOvertime) && testFirstMaxOvertime > firstMaxOvertime))
        {
            // For example, with maxloadTime 3000 and a load of 3500 ms the code becomes "2"; with
            // maxloadTime 0 the same run leaves testFailure unchanged.
            testFailure = "2";
        }
    }
    
    /**
     * <设置插入日志文件>
     * 
     * @param testFirstMaxOvertime
     * @param testMaxloadTime
     */
    private void setInsertLog(long testFirstMaxOvertime, long testMaxloadTime)
    {
        // 输出日志
        logContent = new StringBuffer();
        // testsuccess firstmaxovertime 单位 ms  testmaxloadtime 单位 ms
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.testsuccess")).append(" ")
            .append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.firstmaxovertime"));
        // Only the value above its threshold is wrapped in red, so one entry can show one red
        // number and one plain number.
        if ((0 != firstMaxOvertime) && testFirstMaxOvertime > firstMaxOvertime)
        {
            logContent.append("<font color='#FF0000'>").append(testFirstMaxOvertime).append("</font>");
        }
        else
        {
            logContent.append(testFirstMaxOvertime);
        }
        logContent.append("ms").append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.testmaxloadtime"));
        // The same nonzero-threshold rule as getTestFailure, applied to the load time.
        if ((0 != maxloadTime) && testMaxloadTime > maxloadTime)
        {
            logContent.append("<font color='#FF0000'>").append(testMaxloadTime).append("</font>");
        }
        else
        {
            logContent.append(testMaxloadTime);
        }
        logContent.append("ms").append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.mark"));
        insertLog(logContent.toString(), "0");
        
    }
    
    /**
     * <设置ssid信息>
     * 
     * @param ssidInfo
     */
    private void setSsidInfo(SSIDInfoModel ssidInfo)
    {
        // setCurTestInfo gets the sub ID only in point mode; in quick mode it gets null.
        if ("0".equals(paramMap.get("testType")))
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
        }
        else
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
    }
    
    /**
     * <释放线程>
     * 
     * @param browserThread
     */
    private void interruptThread(BrowserThread browserThread)
    {
        // Interrupts only if the thread is not already flagged; a null thread, which happens when
        // the connection failed, is ignored.
        if (null != browserThread && !browserThread.isInterrupted())
        {
            browserThread.interrupt();
        }
    }
    
    /**
     * <执行sleep>
     * 
     * @param lTime
     */
    private void testSleep(long lTime)
    {
        // An interrupt cuts the pause short and is only logged; the caller goes on as if the full
        // time had passed.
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
     * <浏览测试结果>
     * 
     * @param paramArray
     * @param ssidInfo
     */
    private void saveResult(int[] paramArray, SSIDInfoModel ssidInfo)
    {
        log.debug("HttpBrowserTest saveResult Start");
        int curSuccessRatio;
        int averageLoadTime;
        int averageDelayTime;
        // Integer percentage that rounds down: 2 successes in 3 runs gives 200 / 3 = 66, stored as
        // "66%".
        curSuccessRatio = (paramArray[1] * 100) / paramArray[0];
        StringBuffer ratio = new StringBuffer(String.valueOf(curSuccessRatio));
        ratio.append("%");
        // 计算平均最大加载时间
        averageLoadTime = paramArray[3] / paramArray[0];
        // Failed runs add nothing but still count in the divisor: a delay of 80 ms over 2 runs,
        // one failed, averages 40.
        averageDelayTime = paramArray[4] / paramArray[0];
        resultMap.put("webURL", webURL);
        // 测试次数
        resultMap.put("testNum", paramArray[0]);
        // 浏览成功次数
        resultMap.put("browserSuccessNum", paramArray[1]);
        // 浏览失败次数
        resultMap.put("browserFailNum", paramArray[2]);
        // 平均最大加载时间
        resultMap.put("maxloadTime", averageLoadTime);
        // 平均峰值时延
        resultMap.put("firstMaxOvertime", averageDelayTime);
        // 联机最大加载时间
        resultMap.put("maxloadTestTime", paramArray[5]);
        resultMap.put("ssidName", ssidInfo.getSsidName());
        resultMap.put("bssid", bssid);
        // 成功率
        resultMap.put("loseSucceed", ratio.toString());
        
        // 如果全部测试完了再考虑测试失败成功情况
        if (paramArray[0] == testNum)
        {
            // 个人最大加载时间
            boolean maxloadTimeFlag = false;
            // 首次最大峰值时延
            boolean firstMaxOvertimeFlag = false;
            // 成功率
            boolean loseSucceedFlag = false;
            // Each flag passes when its threshold is 0 or the average meets it; load time and
            // delay must be at or below their thresholds.
            if (0 == maxloadTime || (averageLoadTime <= maxloadTime && 0 != maxloadTime))
            {
                maxloadTimeFlag = true;
            }
            if (0 == firstMaxOvertime || (averageDelayTime <= firstMaxOvertime && 0 != firstMaxOvertime))
            {
                firstMaxOvertimeFlag = true;
            }
            // The success rate must be at least loseSucceed, so 66% passes a threshold of 60 and
            // fails one of 70.
            if (0 == loseSucceed || (curSuccessRatio >= loseSucceed && 0 != loseSucceed))
            {
                loseSucceedFlag = true;
            }
            // 判定是否成功
            if (maxloadTimeFlag && firstMaxOvertimeFlag && loseSucceedFlag)
            {
                // 测试成功
                resultMap.put("browserResult", "3");
                retList.add("3");
            }
            else
            {
                // 测试失败
                resultMap.put("browserResult", "2");
                retList.add("2");
            }
        }
        else
        {
            // 测试中
            resultMap.put("browserResult", "1");
        }
        
        if ("0".equals(paramMap.get("testType")))
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
        }
        else
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
        // The first run inserts this SSID's result row, and later runs update it.
        if (1 == paramArray[0])
        {
            insertTestResult("08", resultMap);
        }
        else
        {
            updateTestResult("08", resultMap);
        }
        log.debug("HttpBrowserTest saveResult End");
    }
    
    /**
     * <获取参数>
     */
    private void getParamMap(String testType)
    {
        String webURLKey = "webURL";
        String loseSucceedKey = "loseSucceed";
        String testNumKey = "testNum";
        String firstMaxOvertimeKey = "firstMaxOvertime";
        String maxloadTimeKey = "maxloadTime";
        String maxOverTimeKey = "webMaxOvertime";
        // Point mode suffixes every key with "_" + subID, so subID must be set before this call.
        if ("0".equals(testType))
        {
            webURLKey = webURLKey + "_" + subID;
            loseSucceedKey = loseSucceedKey + "_" + subID;
            testNumKey = testNumKey + "_" + subID;
            firstMaxOvertimeKey = firstMaxOvertimeKey + "_" + subID;
            maxloadTimeKey = maxloadTimeKey + "_" + subID;
            maxOverTimeKey = maxOverTimeKey + "_" + subID;
        }
        // webURL
        webURL = (String)paramMap.get(webURLKey);
        // Points the shared httpObjInfo back at the test URL, which cleanWeb sets to about:blank;
        // each Integer cast below throws if its key is missing.
        httpObjInfo.setUrl(webURL);
        // 成功率门限
        loseSucceed = (Integer)paramMap.get(loseSucceedKey);
        // 测试次数
        testNum = (Integer)paramMap.get(testNumKey);
        // 峰值时延测试项门限
        firstMaxOvertime = (Integer)paramMap.get(firstMaxOvertimeKey);
        // 最大加载时间测试项门限
        maxloadTime = (Integer)paramMap.get(maxloadTimeKey);
        // 浏览网页最大时长
        maxOverTime = (Integer)paramMap.get(maxOverTimeKey);
    }
    
    /**
     * <设置最终结果>
     */
    private void setFinalStat()
    {
        String ret = "";
        // An empty retList, for example when no SSID was tested, gives "3".
        if (retList.contains("2"))
        {
            ret = "2";
        }
        else
        {
            ret = "3";
        }
        // Only a failing final state raises the web-browsing failure alarm.
        if ("2".equals(ret))
        {
            eventInfo.setType(WttConstants.EVENT_TEST_IETM);
            eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_WEBBROWER);
            eventInfo.setHappenDt(new Date());
            EventAlarmUtil.convertEventInfo(eventInfo);
        }
        setTaskStat("08", ret);
    }
    
    /**
     * <设置异常信息>
     */
    private void setExceptionInfo(SSIDInfoModel ssidInfo)
    {
        // Adding "2" makes setFinalStat report failure for the whole task.
        retList.add("2");
        resultMap.put("browserResult", "2");
        // 指定测试时插入一条空的测试记录
        if ("0".equals(paramMap.get("testType")))
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
            Map<String, Object> datas = new HashMap<String, Object>();
            Date date = new Date();
            // In point mode an empty record marks the skipped SSID; quick mode writes only the
            // result row.
            insertTestRecord("08", datas, date.getTime());
        }
        else
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
        insertTestResult("08", resultMap);
        // 插入错误日志
        // ap unconnect
        logContent = new StringBuffer();
        // Uses the ping test's AP-unconnected label, followed by the SSID name in brackets.
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.apunconnect"));
        logContent.append("(");
        logContent.append(ssidInfo.getSsidName());
        logContent.append(")");
        insertLog(logContent.toString(), "1");
    }
    
    /**
     * <准备开始测试>
     * 
     * @param entry
     * @param selectedSsidList
     */
    private void prepareStartTest(Map.Entry<String, List<Integer>> entry, List<SSIDInfoModel> selectedSsidList)
    {
        log.debug("HttpBrowserTest prepareStartTest Start");
        List<Integer> valueList = new ArrayList<Integer>();
        // The text after the first "_" is the sub ID; a key with no "_" throws here, which run
        // handles as an abnormal end.
        subID = entry.getKey().split("_")[1];
        valueList = entry.getValue();
        // 每次都从paramMap取得数据
        getParamMap("0");
        // 获取SSID的参数（结构）
        List<SSIDInfoModel> ssidList = (List<SSIDInfoModel>)paramMap.get("SSIDPARAM");
        for (SSIDInfoModel ssidInfo : ssidList)
        {
            // Keeps the SSIDs whose sub ID is listed for this group, in SSIDPARAM order.
            if (valueList.contains(ssidInfo.getSsidSubId()))
            {
                selectedSsidList.add(ssidInfo);
            }
        }
        log.debug("HttpBrowserTest prepareStartTest End");
    }
    
    /**
     * <插入日志>
     * 
     * @param content
     * @param result
     */
    private void insertLog(String content, String result)
    {
        EventEntity eventEntity = new EventEntity();
        // 延迟10毫秒
        testSleep(10);
        // The 10 ms pause before reading the clock separates the timestamps of entries written
        // back to back.
        eventEntity.setTime(new Timestamp(System.currentTimeMillis()));
        // Every entry from this test uses type 7, subtype 1 and test item "08"; result is "0" for
        // success, "1" for failure and "" for informational entries.
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(1);
        eventEntity.setMsg(content);
        eventEntity.setParam("");
        eventEntity.setResult(result);
        eventEntity.setTestitemId("08");
        insertLogRecord(eventEntity);
    }
    
    /**
     * <重置浏览器用>
     */
    private void cleanWeb()
    {
        // Changes the shared URL, so any later test must reload it through getParamMap before
        // starting another BrowserThread.
        httpObjInfo.setUrl("about:blank");
        BrowserThread browserThread = new BrowserThread(this, httpObjInfo);
        browserThread.start();
    }
    
    /**
     * <连接webURL>
     *
     * @param destUrl URL
     * @param timeout 超时时间
     * @return boolean true 成功，false 失败
     */
    private boolean connectUrl(final String destUrl, int timeout)
    {
        log.debug("connectUrl Start");
        errorMessage = "";
        HttpURLConnection httpUrl = null;
        String dUrl = destUrl;
        URL url = null;
        try
        {
            if (!StringUtil.isEmpty(dUrl) && !dUrl.startsWith("http://") && !dUrl.startsWith("https://"))
            {
                dUrl = "http://" + dUrl;
            }
            url = new URL(dUrl);
            httpUrl = (HttpURLConnection)url.openConnection();
            httpUrl.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; windows 2000)");
            
            httpUrl.setRequestMethod("GET");
            // GET方法自动重定向
            httpUrl.setInstanceFollowRedirects(true);
            // connectTimeout timeout 单位是毫秒
            httpUrl.setConnectTimeout(timeout);
            // Only the connect timeout is set here, so the later response read is not limited by
            // maxOverTime.
            httpUrl.connect();
            
            int resCode = httpUrl.getResponseCode();
            // With redirects followed, a 301 or 302 is seen only when HttpURLConnection will not
            // follow it, such as a switch between http and https; both still count as reachable.
            if (200 == resCode || 302 == resCode || 301 == resCode)
            {
                return true;
            }
            else
            {
                errorMessage = "<font color='#FF0000'>" 
                    + WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.connecterror") + "</font>";
                return false;
            }
        }
        catch (UnknownHostException e)
        {
            // Each failure sets errorMessage before returning false, and startWebBrowser logs it.
            errorMessage = "<font color='#FF0000'>" 
                + WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.unknownhosterror") + "</font>";
            log.error("connectUrl fail " + e.getMessage(), e);
            return false;
        }
        catch (ConnectException e)
        {
            errorMessage = "<font color='#FF0000'>" 
                + WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.connecterror") + "</font>";
            log.error("connectUrl fail " + e.getMessage(), e);
            return false;
        }
        catch (Exception e)
        {
            errorMessage = "<font color='#FF0000'>" 
                + WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.connecterror") + "</font>";
            log.error("connectUrl fail " + e.getMessage(), e);
            return false;
        }
        finally
        {
            if (httpUrl != null)
            {
                // The connection is disconnected on every path, since it is used only to check
                // reachability.
                httpUrl.disconnect();
            }
            log.debug("connectUrl End");
        }
    }
    
}
