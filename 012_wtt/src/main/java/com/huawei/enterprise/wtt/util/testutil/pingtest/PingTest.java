/*
 * Runs ping test item "07" for a list of SSIDs. Target host, packet size, echo count, timeout and
 * pass thresholds are read from paramMap, the system ping command is run for each SSID, and its
 * output is parsed line by line. run chooses quick test (testType "2", unsuffixed parameter keys)
 * or point test (testType "0", keys suffixed with the subID of each "07_..." entry in realteMap);
 * both go through startPingTest, which marks SSIDs listed as failed or whose AP cannot be
 * confirmed and pings the rest through execPingCmd. Each parsed echo passes through
 * getPingDelayTime or the failure branch into saveProData, which writes a per-echo record and log
 * entry, and then saveResult, which rewrites the running summary in resultMap and judges it on the
 * last echo. Per-SSID counters and resultMap are instance fields shared by these methods and reset
 * after each SSID, while retList keeps every verdict so setFinalStat can fail the item if any SSID
 * failed.
 */
package com.huawei.enterprise.wtt.util.testutil.pingtest;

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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ping test
 * 
 */
public class PingTest extends BaseTest
{
    
    private static UniKitLog log = new UniKitLog(PingTest.class);
    
    /**
     * web服务器URL
     */
    private String serverURL;
    
    /**
     * 包大小
     */
    private int packetSize;
    
    /**
     * 测试次数
     */
    private int testNum;
    
    /**
     * 平均超时
     */
    private int averageDelayTime;
    
    /**
     * 总延时
     */
    private int curTotalDelayTime;
    
    /**
     * 成功率
     */
    private int successRaito;
    
    /**
     * 超时
     */
    private int timeOut;
    
    /**
     * 最大值
     */
    private int maxTime;
    
    /**
     * 最小值
     */
    private int minTime;
    
    /**
     * 当前延时
     */
    private int curTime;
    
    /**
     * 当前成功率
     */
    private int curSuccessRatio;
    
    /**
     * 成功
     */
    private int iSuccess;
    
    /**
     * 不成功
     */
    private int iFailure;
    
    /**
     * 事件告警
     */
    private EventAlarmType eventInfo = new EventAlarmType();
    
    /**
     * 日志内容
     */
    private StringBuffer logContent = new StringBuffer();
    
    /**
     * bssid
     */
    private String bssid;
    
    /**
     * Summary row for the SSID under test, keyed by result column names; saveResult rewrites it
     * after each echo, inserting it at count 1 and updating it afterwards, and startPingTest
     * clears it once the SSID is done. Key "07" holds the item state: "1" while running, then "3"
     * for pass or "2" for fail.
     */
    Map< String, Object > resultMap = new HashMap< String, Object >();
    /**
     * One verdict per finished SSID, "2" or "3", added by saveResult on the last echo and by
     * setExceptionInfo for SSIDs that are not pinged; it is never cleared, so setFinalStat sees
     * the verdicts of every SSID in the run.
     */
    private List< String > retList = new ArrayList< String >();
    
    /**
     * The value 1 serves several roles below: the fixed delay in ms recorded for the local host,
     * the failure flag passed to saveProData, and the count at which saveResult inserts the row
     * instead of updating it.
     */
    public static final int PING_START = 1;
    
    /**
     * Point-test sub id, taken from the realteMap key after its first underscore; it suffixes the
     * parameter keys and is passed to setCurTestInfo when testType is "0". Quick test leaves it
     * unused.
     */
    private String subID = "";
    
    /**
     * 执行ping命令
     * 
     * @param ssidInfo
     *            parameter
     */
    private void execPingCmd(SSIDInfoModel ssidInfo) {
        // The local host is never pinged; each of testNum rounds records a successful 1 ms echo.
        // Any other host is pinged through the system command, and analysisPingCmdOutPutInfo
        // parses and records its output echo by echo.
        log.debug("PingTest execPingCmd Start");
        String url = "ping " + serverURL + " -l " + packetSize + " -n " + testNum + " -w "
                + timeOut;
        Process pro = null;
        // 判断用户输入的测试网址是否为本地主机
        if ("localhost".equals(serverURL) || "127.0.0.1".equals(serverURL)) {
            // Each round sets min and max to 1 and adds 1 to the total, so with testNum 4 the
            // summary ends with four successes, a total of 4 and an average of 1 ms; the stop flag
            // is checked before each round, and rounds are 500 ms apart.
            for (int i = 1; i <= testNum; i++) {
                if (isStopFlg()) {
                    return;
                }
                curTime = PING_START;
                curTotalDelayTime = curTotalDelayTime + curTime;
                minTime = curTime;
                maxTime = curTime;
                saveProData(0, i, ssidInfo);
                try {
                    Thread.sleep(500);
                }
                catch (InterruptedException e1) {
                    log.debug("sleep InterruptedException");
                }
            }
        }
        else {
            try {
                int testIndex = 0;
                // Only a host-not-found result (-1) repeats the command, each time with one echo
                // fewer and the next testIndex, so every round still yields one recorded failure.
                // With testNum 3 and a name that never resolves, three commands run (-n 3, 2, 1)
                // and processDNSError receives counts 1, 2 and 3; the last one equals testNum and
                // is judged. Return values 0 and -2 end the loop.
                for (int echoCount = testNum; echoCount > 0; echoCount--) {
                    testIndex++;
                    // 得到执行的命令
                    url = "ping " + serverURL + " -l " + packetSize + " -n " + echoCount + " -w "
                            + timeOut;
                    // Arguments are passed as an array, so serverURL stays one argument; -l is the
                    // payload size in bytes, -n the echo count and -w the per-reply timeout in
                    // milliseconds, which are the options of the Windows ping command.
                    String[] cmd = new String[] {"ping", serverURL, "-l", String.valueOf(packetSize),
                            "-n", String.valueOf(echoCount), "-w", String.valueOf(timeOut)};
                    pro = Runtime.getRuntime().exec(cmd);
                    int ret = analysisPingCmdOutPutInfo(pro, ssidInfo, testIndex);
                    // The output has already been read to its end, or up to the break, before
                    // waitFor; the process is then destroyed whatever its exit code.
                    pro.waitFor();
                    pro.destroy();
                    // 非主机解析失败时不再重试
                    if (ret != -1) {
                        break;
                    }
                }
            }
            catch (IOException e) {
                // I/O or interrupt failures end this SSID with only the echoes recorded so far;
                // they are logged and not rethrown.
                log.error("ping " + serverURL + " fail");
            }
            catch (InterruptedException e) {
                log.error("ping " + serverURL + " fail");
            }
        }
        
        log.debug("PingTest execPingCmd End");
    }
    
    /**
     * Reads the ping output as GBK text. Returns -1 when the host name is not found, -2 when the
     * stream cannot be read, and 0 otherwise, including when the stop flag is set. testIndex is
     * used only in the not-found case; echoes are numbered by cnt, starting from 1.
     */
    private int analysisPingCmdOutPutInfo(Process pro, SSIDInfoModel ssidInfo, int testIndex) {
        log.debug("PingTest analysisPingCmdOutPutInfo Start");
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader in = null;
        int cnt = 0;
        try {
            is = pro.getInputStream();
            isr = new InputStreamReader(is, "GBK");
            in = new BufferedReader(isr);
            StringBuilder buffer = new StringBuilder();
            // 处理命令执行结果
            String line;
            while ((line = in.readLine()) != null) {
                if (isStopFlg()) {
                    return 0;
                }
                // Lowercasing lets the English markers below match whatever case the command
                // prints.
                line = line.toLowerCase(Locale.getDefault());
                buffer.append(line);
                // Blank lines and the header line, matched by its Chinese or English wording, are
                // skipped without being counted.
                if (StringUtil.isEmpty(line) || line.indexOf("正在") != -1
                        || line.indexOf("pinging") != -1) {
                    continue;
                }
                // ping不可到达特定主机
                if (-1 != line.indexOf("请求找不到主") || -1 != line.indexOf("request could not find host")) {
                    processDNSError(ssidInfo, testIndex);
                    return -1;
                }
                else if ((line.startsWith("reply from") || line.startsWith("来自")) && line.contains("ttl=")) {
                    cnt++;
                    // 获取返回时间，如：<1ms TTL=70
                    // 124ms连通,time=195ms
                    getPingDelayTime(cnt, line, ssidInfo);
                }
                else {
                    // Any other non-blank line counts as one failed echo and is logged word for
                    // word in red.
                    cnt++;
                    getStringBuffer(ssidInfo.getSsidName());
                    try {
                        Thread.sleep(1);
                    }
                    catch (InterruptedException e2) {
                        log.info(e2.getMessage());
                    }
                    logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testfail"));
                    logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
                    logContent.append(" ");
                    logContent.append("<font color='#FF0000'>");
                    logContent.append(line);
                    logContent.append("</font>");
                    writeLog(logContent.toString(), "1");
                    logContent.setLength(0);
                    saveProData(PING_START, cnt, ssidInfo);
                }
                // Reading ends once cnt reaches testNum; the limit is the full testNum even on a
                // retry run with a smaller -n.
                if (cnt == testNum) {
                    break;
                }
            }
        }
        catch (UnsupportedEncodingException e) {
            log.error("testPing UnsupportedEncodingException");
            return -2;
        }
        catch (IOException e1) {
            log.error("ping " + serverURL + " fail");
            return -2;
        }
        finally {
            // Runs on every exit, including the early returns for stop and not-found.
            closeStream(in, isr, is);
        }
        
        log.debug("PingTest analysisPingCmdOutPutInfo End");
        return 0;
    }
    
    /**
     * 关闭文件流
     * 
     * @param in
     *            输入流
     * @param isr
     *            input stream reader
     * @param is
     *            输入流
     */
    private void closeStream(BufferedReader in, InputStreamReader isr, InputStream is) {
        // Each stream is closed in its own try, so a failure closing one still lets the others
        // close; null arguments are skipped.
        log.debug("PingTest closeStream Start");
        if (in != null) {
            try {
                in.close();
            }
            catch (IOException e) {
                log.error("close stream fail");
            }
        }
        
        if (isr != null) {
            try {
                isr.close();
            }
            catch (IOException e) {
                log.error("close stream fail");
            }
        }
        
        if (is != null) {
            try {
                is.close();
            }
            catch (IOException e) {
                log.error("close stream fail");
            }
        }
        log.debug("PingTest closeStream End");
    }
    
    /**
     * 结果处理
     * 
     * @param ssidInfo
     *            SSID信息
     * @param count
     *            测试次数
     * @param iSuccess
     *            成功次数
     * @param iFailure
     *            失败次数
     * @param averageTime
     *            平均值
     */
    private void saveResult(SSIDInfoModel ssidInfo, int count, int iSuccess, int iFailure,
            int averageTime) {
        log.debug("PingTest saveResult Start");
        // Integer percentage of successes over the echoes so far, e.g. 3 of 4 gives 75 and "75%".
        // count is at least 1 from every caller, because cnt, testIndex and the local loop all
        // start at 1.
        curSuccessRatio = iSuccess * 100 / count;
        StringBuffer ratio = new StringBuffer(String.valueOf(curSuccessRatio));
        ratio = ratio.append("%");
        resultMap.put("testNum", count);
        resultMap.put("pingSuccessNum", iSuccess);
        resultMap.put("pingFailNum", iFailure);
        resultMap.put("avgOvertime", averageTime);
        resultMap.put("maxOvertime", maxTime);
        resultMap.put("pingMinTime", minTime);
        resultMap.put("succeed", ratio.toString());
        // "07" is set to running ("1") on every echo and replaced by the verdict only on the last
        // one.
        resultMap.put("07", "1");
        resultMap.put("pingResult", "1");// ping测试结果
        
        // Point-test records carry subID; quick-test records carry none.
        if ("0".equals(paramMap.get("testType"))) {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
        }
        else {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
        // Only the echo whose count equals testNum is judged, so each SSID adds one verdict to
        // retList; a run whose last count stays below testNum adds none.
        if (count == testNum) {
            String ret = judge(averageTime);
            retList.add(ret);
            resultMap.put("07", ret);
        }
        // The first echo creates the result row, and later echoes overwrite it.
        if (PING_START == count) {
            insertTestResult("07", resultMap);
        }
        else {
            updateTestResult("07", resultMap);
        }
        log.debug("PingTest saveResult End");
    }
    
    /**
     * 测试程序执行
     */
    @Override
    public void run() {
        // Any exception from either test path, including unboxing or parse failures in the
        // helpers, lands in the catch below.
        log.info("PingTest run Start");
        boolean abnormalEnd = false;
        try {
            setTaskStat("07", "1");
            if ("2".equals(paramMap.get("testType"))) {
                // 快速测试
                quickTest();
            }
            else if ("0".equals(paramMap.get("testType"))) {
                pointTest();
            }
        }
        catch (Exception e) {
            
            // A final state of "2" or "3" that is already set is kept; only a state that is still
            // "1" is switched to failed and flagged for the alarm in finally.
            String stat = getTaskStat("07");
            if (!"2".equals(stat)
                    && !"3".equals(stat)) {
                abnormalEnd = true;
                setTaskStat("07", "2");
            }
            // The partial summary is dropped, and a bare failed row is inserted in its place.
            resultMap.clear();
            resultMap.put("07", "2");
            resultMap.put("pingResult", "2");
            insertTestResult("07", resultMap);
            log.error("PingTest Exception!!!!");
        }
        finally {
            // 测试结束信号输出
            Map< String, Object > dataMap = new HashMap< String, Object >();
            dataMap.put("itemTestOverKey", "2");// 分支结束后输出的状态是结束状态
            // This end marker is written on every exit: normal, stopped or failed.
            insertTestResult("07", dataMap);
            // setFinalStat raises its own alarm when it sets "2", so the alarm is raised here only
            // when the catch block set the failed state.
            if (abnormalEnd && "2".equals(getTaskStat("07"))) {
                eventInfo.setType(WttConstants.EVENT_TEST_IETM);
                eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_PINGTEST);
                eventInfo.setHappenDt(new Date());
                EventAlarmUtil.convertEventInfo(eventInfo);
            }
            log.info("PingTest run End");
        }
    }
    
    /**
     * 成功性和平均值判断
     * 
     * @param delay
     *            平均延时值
     * @return 判断结果
     */
    private String judge(int delay) {
        // Thresholds of 0 mean unset. With both set, a pass needs curSuccessRatio of at least
        // successRaito and an average delay of at most averageDelayTime, so 75% against 80% fails
        // even with a low delay. With only the delay set, a pass needs 0 < delay <= limit, so an
        // SSID with no successful echo (average 0) fails. Otherwise only the ratio is checked, and
        // with both unset every SSID passes, because any ratio is at least 0.
        log.debug("PingTest judge Start");
        if (successRaito != 0 && averageDelayTime != 0) {
            if (curSuccessRatio >= successRaito && delay <= averageDelayTime) {
                resultMap.put("07", "3");
                return "3";
            }
            else {
                resultMap.put("07", "2");
                return "2";
            }
        }
        else if (successRaito == 0 && averageDelayTime != 0) {
            if (delay > 0 && delay <= averageDelayTime) {
                resultMap.put("07", "3");
                return "3";
            }
            else {
                resultMap.put("07", "2");
                return "2";
            }
        }
        else {
            if (curSuccessRatio >= successRaito) {
                resultMap.put("07", "3");
                return "3";
            }
            else {
                resultMap.put("07", "2");
                return "2";
            }
        }
    }
    
    /**
     * 记录ping测试过程信息
     * 
     * @param content
     *            日志内容
     * @param result
     *            日志结果
     */
    private void writeLog(String content, String result) {
        // Each entry is a type 7, sub type 1 event for item "07"; callers pass result "" for the
        // context line, "0" for a success and "1" for a failure.
        log.debug("PingTest writeLog Start");
        EventEntity eventEntity = new EventEntity();
        eventEntity.setType(Integer.valueOf("7"));// 对应ap 事件告警七号分支ping测试
        eventEntity.setSubType(1);
        eventEntity.setMsg(content.toString());
        eventEntity.setParam("");
        eventEntity.setResult(result);
        eventEntity.setTestitemId("07");
        insertLogRecord(eventEntity);
        log.debug("PingTest writeLog End");
    }
    
    /**
     * 对不能解析该主机域名的处理
     * 
     * @param ssidInfo
     *            SSID信息
     * @param ret
     *            当前测试序号
     */
    private void processDNSError(SSIDInfoModel ssidInfo, int ret) {
        // Writes one failed per-echo record and a red not-found log entry for the round.
        // saveResult then receives ret as both the echo count and the failure count, with no
        // successes and an average of 0, so the ratio is 0 and the verdict is computed when ret
        // equals testNum.
        log.debug("PingTest processDNSError Start");
        int averageTime = 0;
        Map< String, Object > datas = new HashMap< String, Object >();
        datas.put("pingResultTestCount", testNum);
        getStringBuffer(ssidInfo.getSsidName());
        
        try {
            Thread.sleep(1);
        }
        catch (InterruptedException e) {
            log.info(e.getMessage());
        }
        datas.put("pingResultSuccess", "0");
        datas.put("pingResultDelayTime", "");
        
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testfail"));
        logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
        logContent.append(" ");
        logContent.append("<font color='#FF0000'>");
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.nofindhost"));
        logContent.append("</font>");
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.mark"));
        writeLog(logContent.toString(), "1");
        logContent.setLength(0);
        
        if ("0".equals(paramMap.get("testType"))) {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
        }
        else {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
        
        Date date = new Date();
        insertTestRecord("07", datas, date.getTime());
        
        datas.clear();
        saveResult(ssidInfo, ret, 0, ret, averageTime);
        log.debug("PingTest processDNSError End");
    }
    
    /**
     * 记录所用SSID及ping目标的日志
     * 
     * @param ssidName
     *            ssid名称
     */
    private void getStringBuffer(String ssidName) {
        // Writes its own context log entry naming the SSID and the ping target, then empties
        // logContent, so callers build the result message in an empty buffer.
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.usesid"));
        logContent.append("(");
        logContent.append(ssidName);
        logContent.append(")");
        logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
        logContent.append(" ");
        logContent.append("Ping " + serverURL);
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.mark"));
        writeLog(logContent.toString(), "");
        logContent.setLength(0);
    }
    
    /**
     * 保存数据
     * 
     * @param flag
     *            标识
     * @param count
     *            测试次数
     * @param ssidInfo
     *            SSID信息
     */
    private void saveProData(int flag, int count, SSIDInfoModel ssidInfo) {
        log.debug("PingTest saveProData Start");
        // flag 0 records a success only when curTime is non-zero, and flag PING_START records a
        // failure; flag 0 with curTime 0 changes neither counter but still writes the record and
        // the summary.
        int averageTime = 0;
        
        Map< String, Object > datas = new HashMap< String, Object >();
        
        datas.put("pingResultTestCount", count);
        if (0 == flag && curTime != 0) {
            iSuccess++;
            
            datas.put("pingResultSuccess", "1");
            datas.put("pingResultDelayTime", curTime);
            
            getStringBuffer(ssidInfo.getSsidName());
            try {
                Thread.sleep(1);
            }
            catch (InterruptedException e2) {
                log.info(e2.getMessage());
            }
            logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testsuccess"));
            logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
            logContent.append(" ");
            logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.delay"));
            logContent.append(" ");
            // The delay is shown in red when it is above a set averageDelayTime limit; a limit of
            // 0 never highlights anything.
            if (curTime > averageDelayTime && averageDelayTime != 0) {
                logContent.append("<font color='#FF0000'>");
                logContent.append(curTime);
                logContent.append("</font>");
            }
            else {
                logContent.append(curTime);
            }
            
            logContent.append("ms");
            logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.mark"));
            writeLog(logContent.toString(), "0");
            logContent.setLength(0);
        }
        else if (PING_START == flag) {
            iFailure++;
            datas.put("pingResultSuccess", "0");
            datas.put("pingResultDelayTime", "");
        }
        if ("0".equals(paramMap.get("testType"))) {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
        }
        else {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
        
        // Average over successful echoes only, by integer division: a total of 37 ms over 3
        // successes gives 12. With no success it stays 0.
        if (iSuccess > 0) {
            averageTime = curTotalDelayTime / iSuccess;
        }
        
        Date date = new Date();
        insertTestRecord("07", datas, date.getTime());
        datas.clear();
        saveResult(ssidInfo, count, iSuccess, iFailure, averageTime);
        log.debug("PingTest saveProData End");
    }
    
    /**
     * 获取ping的时间
     * 
     * @param cnt
     *            count
     * @param info
     *            ping输出行
     * @param ssidInfo
     *            SSID信息
     */
    private void getPingDelayTime(int cnt, String info, SSIDInfoModel ssidInfo) {
        log.debug("PingTest getPingDelayTime Start");
        int count = cnt;
        int startIndex = 0;
        int endIndex = info.indexOf("ms");
        int pos = endIndex - 1;
        // pos <= 0 when "ms" is missing (indexOf gives -1) or at the very start, and the line is
        // then logged as a failed echo. If the character just before "ms" is not a digit, the
        // substring is empty and parseInt throws NumberFormatException, which is caught only in
        // run.
        if (pos > 0) {
            for (; pos > 0; pos--) {
                char c = info.charAt(pos);
                if (!Character.isDigit(c)) {
                    startIndex = pos + 1;
                    break;
                }
            }
            curTime = Integer.parseInt(info.substring(startIndex, endIndex));
            curTotalDelayTime += curTime;
            // Both being 0 means no delay has been recorded yet for this SSID, because
            // startPingTest zeroes them; the first sample sets both, and later ones widen the
            // range.
            if (0 == minTime && 0 == maxTime) {
                minTime = curTime;
                maxTime = curTime;
            }
            else {
                if (curTime > maxTime) {
                    maxTime = curTime;
                }
                else if (curTime < minTime) {
                    minTime = curTime;
                }
            }
            saveProData(0, count, ssidInfo);
        }
        else {
            getStringBuffer(ssidInfo.getSsidName());
            try {
                Thread.sleep(1);
            }
            catch (InterruptedException e2) {
                log.info(e2.getMessage());
            }
            logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testfail"));
            logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
            logContent.append(" ");
            logContent.append("<font color='#FF0000'>");
            logContent.append(info);
            logContent.append("</font>");
            writeLog(logContent.toString(), "1");
            logContent.setLength(0);
            saveProData(PING_START, count, ssidInfo);
        }
        log.debug("PingTest getPingDelayTime End");
    }
    
    /**
     * 快速测试
     */
    @SuppressWarnings("unchecked")
    private void quickTest() {
        // Quick test reads the unsuffixed parameters once and pings every SSID in SSIDPARAM with
        // them; the final state is set only if the test was not stopped.
        log.debug("PingTest quickTest Start");
        getTestParam("2");
        List< SSIDInfoModel > ssidList = (List< SSIDInfoModel >) paramMap.get("SSIDPARAM");
        startPingTest(ssidList);
        if (isStopFlg()) {
            return;
        }
        setFinalStat();
        log.debug("PingTest quickTest End");
    }
    
    /**
     * 选点测试
     */
    private void pointTest() {
        log.debug("PingTest pointTest Start");
        // Each realteMap entry whose key starts with "07" is one test point: its parameters are
        // read with that entry's subID, and only SSIDs whose sub id is in the entry's list are
        // pinged. The shared selectedSsidList is cleared after each point.
        Set< Map.Entry< String, List< Integer >>> set = realteMap.entrySet();
        Iterator< Map.Entry< String, List< Integer >>> it = set.iterator();
        Map.Entry< String, List< Integer >> entry = null;
        List< SSIDInfoModel > selectedSsidList = new ArrayList< SSIDInfoModel >();
        while (it.hasNext()) {
            if (isStopFlg()) {
                return;
            }
            entry = it.next();
            if (entry.getKey().startsWith("07")) {
                prepareStartTest(entry, selectedSsidList);
                startPingTest(selectedSsidList);
                selectedSsidList.clear();
            }
            
        }
        if (!isStopFlg()) {
            setFinalStat();
        }
        log.debug("PingTest pointTest End");
    }
    
    private void setFinalStat() {
        String ret = "";
        // A single failed SSID makes the whole item fail and raises the ping failure alarm; an
        // empty retList gives "3".
        if (retList.contains("2")) {
            ret = "2";
        }
        else {
            ret = "3";
        }
        if ("2".equals(ret)) {
            eventInfo.setType(WttConstants.EVENT_TEST_IETM);
            eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_PINGTEST);
            eventInfo.setHappenDt(new Date());
            EventAlarmUtil.convertEventInfo(eventInfo);
        }
        setTaskStat("07", ret);
    }
    
    @SuppressWarnings("unchecked")
    private void prepareStartTest(Map.Entry< String, List< Integer >> entry,
            List< SSIDInfoModel > selectedSsidList) {
        log.debug("PingTest prepareStartTest Start");
        List< Integer > valueList = new ArrayList< Integer >();
        // The key must contain an underscore; otherwise split leaves no index 1 and
        // ArrayIndexOutOfBoundsException reaches run. subID must be set before getTestParam, which
        // builds its keys from it.
        subID = entry.getKey().split("_")[1];
        valueList = entry.getValue();
        getTestParam("0");
        List< SSIDInfoModel > ssidList = (List< SSIDInfoModel >) paramMap.get("SSIDPARAM");
        for (SSIDInfoModel ssidInfoModel : ssidList) {
            if (valueList.contains(ssidInfoModel.getSsidSubId())) {
                selectedSsidList.add(ssidInfoModel);
            }
        }
        log.debug("PingTest prepareStartTest End");
    }
    
    private void getTestParam(String testType) {
        String webServerURLKey = "";
        String pingSizeKey = "";
        String testNumKey = "";
        String avgOvertimeKey = "";
        String succeedKey = "";
        String overtimeKey = "";
        if (testType.equals("2")) {
            webServerURLKey = "webServerURL";
            pingSizeKey = "pingSize";
            testNumKey = "testNum";
            avgOvertimeKey = "avgOvertime";
            succeedKey = "succeed";
            overtimeKey = "overtime";
        }
        else if (testType.equals("0")) {
            webServerURLKey = "webServerURL" + "_" + subID;
            pingSizeKey = "pingSize" + "_" + subID;
            testNumKey = "testNum" + "_" + subID;
            avgOvertimeKey = "avgOvertime" + "_" + subID;
            succeedKey = "succeed" + "_" + subID;
            overtimeKey = "overtime" + "_" + subID;
        }
        // These casts unbox into int fields, so a missing numeric key throws NullPointerException
        // and a non-Integer value throws ClassCastException, both ending in run's catch. With
        // subID "2", for example, the packet size is read from "pingSize_2".
        serverURL = (String) paramMap.get(webServerURLKey);// web服务器URL
        packetSize = (Integer) paramMap.get(pingSizeKey);// 包大小
        testNum = (Integer) paramMap.get(testNumKey);// 测试次数
        averageDelayTime = (Integer) paramMap.get(avgOvertimeKey);// 平均超时
        successRaito = (Integer) paramMap.get(succeedKey);// 成功率
        timeOut = (Integer) paramMap.get(overtimeKey);// 超时
    }
    
    private void setExceptionInfo(SSIDInfoModel ssidInfo) {
        // Records a failed verdict for an SSID that is not pinged: retList gets "2", so
        // setFinalStat will fail the item; the result row is inserted with no BSSID, point tests
        // also get an empty per-echo record, and a connection-failure log entry names the SSID.
        retList.add("2");
        resultMap.put("07", "2");
        resultMap.put("pingResult", "2");// ping测试结果
        if ("0".equals(paramMap.get("testType"))) {
            setCurTestInfo(ssidInfo.getSsidName(), null, subID);
            Map< String, Object > datas = new HashMap< String, Object >();
            Date date = new Date();
            insertTestRecord("07", datas, date.getTime());
        }
        else {
            setCurTestInfo(ssidInfo.getSsidName(), null, null);
        }
        insertTestResult("07", resultMap);
        EventEntity eventEntity = new EventEntity();
        // 对应ap 事件告警七号分支ping测试
        StringBuffer buf = new StringBuffer();
        buf.append(WttResourceBundle.getResource("wtt.aprelate.apconnect.msg.connectfail"));
        buf.append("(");
        buf.append(ssidInfo.getSsidName());
        buf.append(")");
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(1);
        eventEntity.setMsg(buf.toString());
        eventEntity.setParam("");
        eventEntity.setResult("1");
        eventEntity.setTestitemId("07");
        insertLogRecord(eventEntity);
    }
    
    private void startPingTest(List< SSIDInfoModel > ssidList) {
        log.debug("PingTest startPingTest Start");
        for (SSIDInfoModel ssidInfoModel : ssidList) {
            if (isStopFlg()) {
                return;
            }
            try {
                // 不同ssid测试之间短暂睡眠
                Thread.sleep(1);
            }
            catch (InterruptedException e) {
                log.debug("Muti SSID sleep InterruptedException");
            }
            Map< String, List< SSIDInfoModel >> failSSIDs = ProjectInfoGetter.getFailSSIDs();
            // An SSID listed among the failed SSIDs of the current testRecordId is marked failed
            // without pinging.
            if (null != failSSIDs
                    && !failSSIDs.isEmpty()
                    && ProjectInfoGetter.getFailSSIDs().containsKey(testRecordId)
                    && !failSSIDs.get(testRecordId).isEmpty()
                    && failSSIDs.get(testRecordId).contains(ssidInfoModel)) {
                setExceptionInfo(ssidInfoModel);
                continue;
            }
            // An SSID whose AP cannot be confirmed is likewise marked failed and skipped.
            if (!EstimateApState.confirmAp(ssidInfoModel, isFirstConn(),
                    (String) paramMap.get("testType"))) {
                setExceptionInfo(ssidInfoModel);
                continue;
            }
            // 如果是选点测试，获取BSSID
            if ("0".equals(paramMap.get("testType"))) {
                // Point test takes the BSSID of the AP actually connected; quick test uses the one
                // stored with the SSID.
                bssid = ProjectInfoGetter.getConnectEdApBssid();
            }
            else {// 快速测试
                bssid = ssidInfoModel.getBssid();
            }
            execPingCmd(ssidInfoModel);
            
            // 参数置为初始值
            bssid = "";
            // Reset after execPingCmd, so the next SSID starts from zero; the first SSID relies on
            // the field defaults, and SSIDs skipped above leave these values as they are.
            curTotalDelayTime = 0;
            maxTime = 0;
            minTime = 0;
            curTime = 0;
            curSuccessRatio = 0;
            iSuccess = 0;
            iFailure = 0;
            resultMap.clear();
            
        }
        log.debug("PingTest startPingTest End");
    }
}
