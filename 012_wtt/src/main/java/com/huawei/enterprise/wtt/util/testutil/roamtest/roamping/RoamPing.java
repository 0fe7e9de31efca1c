/*
 * Runs a roaming ping test. It starts the system ping command against the configured host, reads
 * the output up to the first usable reply, scores that reply, kills the process and repeats until
 * the stop flag is set. resultProc parses the reply with getDelayTime, writes log events through
 * writeLog and a per-reply record, then calls rsltDataProc. rsltDataProc folds the reply into
 * totals kept in fields and inserts the result row on the first ping, updating it afterwards.
 * Pinging pauses while RoamUtil reports a scan, a lost connection or changed SSID ends the test as
 * failed, and setRoamPingFail raises the loss figure checked for the result.
 */
package com.huawei.enterprise.wtt.util.testutil.roamtest.roamping;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.WttResourceBundle;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.roamtest.RoamUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RoamPing extends BaseTest
{
    private static UniKitLog log = new UniKitLog(RoamPing.class);
    
    // 总时延
    private BigDecimal totalDelayTime = BigDecimal.ZERO;
    
    // 设置初始MAX1次时延
    private BigDecimal maxDelayTime = BigDecimal.ZERO;
    
    // ping 类
    private Process pro;
    
    // ping包的总数量
    private BigDecimal count = BigDecimal.ZERO;
    
    // ping通的次数
    private BigDecimal iSuccess = BigDecimal.ZERO;
    
    // ping不通的次数
    private BigDecimal iFailure = BigDecimal.ZERO;
    
    // 漫游时的丢包数
    private int roamMaxLosePack = 0;
    
    // ping的IP
    private String serverName;
    
    // 设置最大丢包数
    private int maxLosePack = 0;
    
    // 设置最大平均时延
    private int maxAvgDelay = 0;
    
    // ping开始的时间
    private long pingStartTime = 0;
    
    // log记录
    private StringBuffer logContent = new StringBuffer();
    
    /**
     * 结果处理
     *
     */
    private void resultProc()
    {
        // Reads the ping output line by line, scores only the first reply line it accepts and then
        // breaks. If the stream ends or fails before any line is accepted, the finally block
        // scores one failure instead, so every call adds one to count.
        log.debug("resultProc Start");
        BufferedReader in = null;
        InputStreamReader isr = null;
        InputStream is = null;
        
        int currDelayTime = 0;
        int curProcCount = 0;
        long procTime = 0;
        boolean isPingSucess = false;
        Map<String, Object> datas = new HashMap<String, Object>();
        
        try
        {
            is = pro.getInputStream();
            // Decodes the command output as GBK; the skip test below also matches the Chinese
            // header text as well as the English one.
            isr = new InputStreamReader(is, "GBK");
            in = new BufferedReader(isr);
            String line = null;
            while ((line = in.readLine()) != null)
            {
            	line = line.toLowerCase(Locale.getDefault());
                log.info("resultProc Start ------ line: " + line);
                
                // 跳过空行、标题行以及第一条带时延的应答行
                if (StringUtil.isEmpty(line) || (line.indexOf("正在") != -1)
                    || (line.indexOf("pinging") != -1)
                    || (1 == ++curProcCount && line.contains("ms")))
                {
                    continue;
                }
                
                // curProcCount is incremented only after the blank and header checks fail, so it
                // counts reply lines, and the first reply is skipped only if it carries a time in
                // ms. In a normal run the second reply is scored, giving procTime = pingStartTime
                // + 1000. If the first reply has no ms, such as a timeout message, it is scored at
                // pingStartTime + 0.
                isPingSucess = true;
                count = count.add(BigDecimal.ONE);
                procTime = pingStartTime + 1000 * (curProcCount - 1);
                currDelayTime = getDelayTime(line);
                log.info("resultProc Start ------ currDelayTime:"+currDelayTime);
                // getDelayTime returns 0 for a line with no parsable time, so zero here marks the
                // reply as failed; a reply that reports time=0ms also lands in the failure branch.
                if (0 != currDelayTime)
                {
                    iSuccess = iSuccess.add(BigDecimal.ONE);
                    datas.put("pingResult", 0);
                    
                    // 预期结果第一条写入：全方位测试日志预期： 参加测试：网络测试；测试结果：测试成功
                    writeLog("wtt.testmgr.roamtest.msg.pingproc",
                        serverName,
                        "0",
                        procTime);
                    
                    // 全方位测试日志预期： PING访问完成，时延xx ms。
                    logContent.append("PING ");
                    logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testsuccess"));
                    logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
                    logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.delay"));
                    // The delay is shown in red only when a limit is set and this reply exceeds
                    // it: with limit 50 a delay of 80 is red, while a delay of 30, or any delay
                    // under limit 0, is plain.
                    if (currDelayTime > maxAvgDelay && maxAvgDelay != 0)
                    {
                        logContent.append("<font color='#FF0000'>");
                        logContent.append(currDelayTime);
                        logContent.append("</font>");
                    }
                    else
                    {
                        logContent.append(currDelayTime);
                    }
                    logContent.append("ms");
                    logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.mark"));
                    // Stamped 1 ms after the first event for this reply, so its two log entries
                    // keep their order by time.
                    writeLog(logContent.toString(), serverName, "0", procTime + 1);
                    // logContent is a field reused for every message, so it must be emptied after
                    // each write.
                    logContent.setLength(0);
                }
                else
                {
                    iFailure = iFailure.add(BigDecimal.ONE);
                    datas.put("pingResult", 1);
                    
                    // 预期结果第一条写入：全方位测试日志预期： 参加测试：网络测试；测试结果：测试失败
                    writeLog("wtt.testmgr.roamtest.msg.pingproc",
                        serverName,
                        "1",
                        procTime);
                    
                    // 全方位测试日志预期： 参加测试：PING结果,测试失败
                    logContent.append("PING ");
                    logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testfail"));
                    logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
                    logContent.append("<font color='#FF0000'>");
                    logContent.append(line);
                    logContent.append("</font>");
                    writeLog(logContent.toString(), serverName, "1", procTime + 1);
                    logContent.setLength(0);
                }
                datas.put("pingResultDelayTime", currDelayTime);
                // One record per scored reply, stamped with the same procTime as its first log
                // event.
                insertTestRecord("00", datas, procTime);
                datas.clear();
                
                rsltDataProc(currDelayTime);
                // Only one reply is scored per ping process; run destroys the process after this
                // returns and starts a fresh ping.
                break;
            }
        }
        catch (UnsupportedEncodingException e1)
        {
            log.error("getCurDelayTime UnsupportedEncodingException");
        }
        catch (IOException ioe)
        {
            log.error("getCurDelayTime IOException");
        }
        finally
        {
            // Reached when no reply line was accepted, either because ping printed nothing usable
            // or because the read failed; the failure is stamped one second after the ping
            // started.
            if (!isPingSucess)// 没找到IP或者域名
            {
                count = count.add(BigDecimal.ONE);
                
                // 向后推1000毫秒
                procTime = pingStartTime + 1000;
                iFailure = iFailure.add(BigDecimal.ONE);
                datas.put("pingResult", 1);
                
                // 预期结果第一条写入：全方位测试日志预期： 参加测试：网络测试；测试结果：测试失败    目标地址不正确，没有找到主机
                writeLog("wtt.testmgr.roamtest.msg.pingproc", serverName, "1", procTime);
                
                // 全方位测试日志预期： 参加测试：PING结果,测试失败
                logContent.append("PING ");
                logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testfail"));
                logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
                logContent.append("<font color='#FF0000'>");
                logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.nofindhost"));
                logContent.append("</font>");
                writeLog(logContent.toString(), serverName, "1", procTime + 1);
                logContent.setLength(0);
                
                datas.put("pingResultDelayTime", 0);
                insertTestRecord("00", datas, procTime);
                datas.clear();
                
                // A delay of 0 leaves the maximum unchanged, but the counts and the fail rate
                // still move.
                rsltDataProc(0);
            }
            closeStream(in, isr, is);
        }
        log.debug("resultProc End");
    }
    
    /**
     * 解析当前时延
     * 
     * @param line String
     * @return int
     */
    private int getDelayTime(String line)
    {
        if (null == line || line.isEmpty() || !line.contains("ms"))
        {
            return 0;
        }
        
        String[] strs = line.split("=");
        int size = strs.length;
        int index = 0;
        
        if (0 < size)
        {
            for (int i = 0; i < size; i++)
            {
                // <1ms
                if (strs[i].contains("<1ms"))
                {
                    return 1;
                }
                else if (strs[i].contains("ms"))
                {
                    index = strs[i].indexOf("ms");
                    try
                    {
                        Integer.parseInt(strs[i].substring(0, index).trim());
                        return Integer.parseInt(strs[i].substring(0, index).trim());
                    }
                    catch (Exception e)
                    {
                        log.error("RoamPing.java method-getDelayTime error:"
                            + e.getMessage());
                        // An unparsable number still yields 1, which resultProc treats as a
                        // successful reply.
                        return 1;
                    }
                }
            }
        }
        return 0;
    }
    
    /**
     * 数据处理
     * 
     * @param delayTime
     */
    private void rsltDataProc(int delayTime)
    {
        // Folds one scored reply into the running figures and writes them to the result row.
        // resultProc increments count before each call, so the first call sees count 1 and
        // inserts, later calls update, and the fail-rate division never divides by zero.
        Map<String, Object> datas = new HashMap<String, Object>();
        
        if (delayTime > maxDelayTime.intValue())
        {
            maxDelayTime = new BigDecimal(delayTime);
        }
        
        // Failed replies add 0, so the total holds only the delays of successful replies.
        totalDelayTime = totalDelayTime.add(new BigDecimal(delayTime));
        
        datas.put("maxOvertime", maxDelayTime.intValue());
        
        if (0 == BigDecimal.ZERO.compareTo(iSuccess))
        {
            datas.put("maxAvgTime", 0);
        }
        else
        {
            // divide with rounding mode 1 (ROUND_DOWN) keeps the total's scale of 0, so the
            // average is truncated: a total of 45 over 4 successes gives 11.
            datas.put("maxAvgTime",
                totalDelayTime.divide(iSuccess, 1).intValue());
        }
        
        datas.put("pingResultTestCount", count.intValue());
        
        datas.put("roamPingFailCount", iFailure.intValue());
        
        // Failures as a percentage of all pings, using rounding mode 0 (ROUND_UP): 1 failure in 3
        // pings gives 100/3 = 33.3, which is stored as 34.
        datas.put("roamPingFailRate", iFailure.multiply(new BigDecimal("100"))
            .divide(count, 0)
            .intValue());
        
        datas.put("maxLosePack", roamMaxLosePack);
        
        // 设置roamPingResult结果
        datas.put("roamPingResult", "3");
        // The case fails when the average is over the limit (a limit of 0 sets none) or when there
        // has been no success yet; an average of 0 also fails it.
        if ((maxAvgDelay != 0 && maxAvgDelay < ((Integer) datas.get("maxAvgTime")).intValue())
            || 0 == ((Integer) datas.get("maxAvgTime")).intValue())
        {
            datas.put("roamPingResult", "2");
        }
        // roamMaxLosePack is raised only by setRoamPingFail, so this check can fail the case only
        // after a roam has been reported.
        if (maxLosePack < roamMaxLosePack)
        {
            datas.put("roamPingResult", "2");
        }
        
        if (0 == BigDecimal.ONE.compareTo(count))
        {
            // 第一次存数据，insert记录
            insertTestResult("00", datas);
        }
        else
        {
            // 更新用例结果
            updateTestResult("00", datas);
        }
    }
    
    /**
     * 释放资源
     * 
     * @param in BufferedReader
     * @param isr InputStreamReader
     * @param is InputStream
     */
    private void closeStream(BufferedReader in, InputStreamReader isr,
        InputStream is)
    {
        // Closes the reader, the wrapped reader and the process stream one at a time, each in its
        // own try, so a failed close is logged and the rest are still attempted.
        log.debug("roamPing closeStream Start");
        if (in != null)
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                log.error("close stream fail");
            }
        }
        if (isr != null)
        {
            try
            {
                isr.close();
            }
            catch (IOException e)
            {
                log.error("close stream fail");
            }
        }
        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                log.error("close stream fail");
            }
        }
        log.debug("roamPing closeStream End");
    }
    
    /**
     * Loops until the stop flag is set or the connection check fails, and each outer pass runs one
     * ping process and scores one reply. pingSize, maxLosePack and maxAvgTime must be integer
     * strings, because parseInt throws NumberFormatException and the IOException handler below
     * does not catch it.
     */
    @Override
    public void run()
    {
        
        log.info("RoamPing Start");
        String cmd = "";
        serverName = (String) paramMap.get("pingIpUrl");
        int packetSize = Integer.parseInt((String) paramMap.get("pingSize"));
        maxLosePack = Integer.parseInt((String) paramMap.get("maxLosePack"));
        maxAvgDelay = Integer.parseInt((String) paramMap.get("maxAvgTime"));
        String ssid = (String) paramMap.get("ssidName");
        setCurTestInfo(ssid, null, null);
        try
        {
            // 不停的ping，直到测试结束
            while (!isStopFlg())
            {
                // 如果正在扫描，则等待扫描结束
                if (RoamUtil.isNicScaning())
                {
                    // While a scan is in progress the loop re-checks at once with no pause, and it
                    // leaves only when the scan ends or the stop flag is set.
                    if (isStopFlg())
                    {
                        if (pro != null)
                        {
                            pro.destroy();
                        }
                        return;
                    }
                    
                    continue;
                }
                
                // 如果没在联网或者联网AP的SSID不等于配置的SSID，中断测试
                if (!"1".equals(ProjectInfoGetter.getConnectStatus())
                    || !ssid.equals(ProjectInfoGetter.getConnectEdApSsid()))
                {
                    Map<String, Object> instMap = new HashMap<String, Object>();
                    instMap.put("roamPingResult", "2");
                    // count is 0 if no ping has happened yet, and then this inserts the result
                    // row.
                    if (0 == BigDecimal.ZERO.compareTo(count))
                    {
                        // 第一次存数据，insert记录
                        insertTestResult("00", instMap);
                    }
                    else
                    {
                        // 更新用例结果
                        updateTestResult("00", instMap);
                    }
                    setStopFlg(true);
                    log.error("net down or ssid changed!!! ");
                    return;
                }
                
                // -l sets the packet size, -t keeps pinging until the process is killed, and -w
                // waits up to 1000 ms for each reply.
                cmd = "ping " + serverName + " -l " + packetSize + " -t"
                    + " -w 1000";
                // resultProc stamps each reply relative to this time, one second per reply line.
                pingStartTime = System.currentTimeMillis();
                // 调用操作系统命令
                pro = Runtime.getRuntime().exec(cmd);
                // Checks the conditions once before the reply is read; a stop destroys ping and
                // returns.
                while (true)
                {
                    // 如果正在扫描、没在联网或者联网AP的SSID不等于配置的SSID，处理结果后重新ping
                    if (RoamUtil.isNicScaning()
                        || !"1".equals(ProjectInfoGetter.getConnectStatus())
                        || !ssid.equals(ProjectInfoGetter.getConnectEdApSsid()))
                    {
                        break;
                    }
                    
                    if (isStopFlg())
                    {
                        pro.destroy();
                        return;
                    }
                    break;
                }
                // 结果处理
                resultProc();
                // Kills the -t ping, which would otherwise keep running after its first reply has
                // been read.
                pro.destroy();
            }
            log.error("while ping " + serverName + " fail");
        }
        catch (IOException e)
        {
            log.error("ping " + serverName + " fail. Fail message is: "
                + e.getMessage(),
                e);
        }
        log.info("RoamPing End");
    }
    
    /**
     * 写入日志记录
     * 
     * @param content
     *            日志内容
     * @param strParam
     *            用于显示参加测试项目的参数，其中的&用来表示参加项目的多个参数
     * @param result
     *            用例测试状态， 为0时表示成功，为1时表示失败
     * @param procTime
     *            测试时间
     */
    private void writeLog(String content, String strParam, String result,
        long procTime)
    {
        // Builds one log event of type 7, subtype 15, for test item "00" at the given time.
        // content is either a resource key or already composed HTML text, and callers pass the
        // host name as strParam.
        EventEntity eventEntity = new EventEntity();
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(15);
        eventEntity.setMsg(content);
        eventEntity.setParam(strParam);
        eventEntity.setResult(result);
        eventEntity.setTestitemId("00");
        eventEntity.setTime(new Timestamp(procTime));
        insertLogRecord(eventEntity);
    }
    
    /**
     * <p>
     * 设置漫游时,失败条数<br>
     * 
     * @param roamEvent EventAlarmType
     * @return void
     */
    public void setRoamPingFail(EventAlarmType roamEvent)
    {
        // Counts failed pings from 3 seconds before the roam started to 3 seconds after it ended,
        // and keeps the largest value seen so far.
        roamMaxLosePack = Math.max(roamMaxLosePack, selectPingFailCount(new Timestamp(
            roamEvent.getRoamStartTime() - 3 * 1000),
            new Timestamp(roamEvent.getRoamEndTime() + 3 * 1000)));
    }
}
