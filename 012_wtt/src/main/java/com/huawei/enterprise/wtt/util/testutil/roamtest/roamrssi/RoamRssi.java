/*
 * Runs a roaming signal-strength test, pausing 1.5 s before each scan for access points.
 * scanRsltProc picks the entry matching the configured SSID and the currently tracked BSSID and
 * folds its strength into a running total, maximum and minimum kept in fields. It also writes a
 * per-scan record and refreshes the result row, inserting it on the first match and updating it
 * afterwards, while run logs each scan's outcome. setRoamDelay switches the tracked BSSID to the
 * newly connected AP and records the roam delay and count, which reach the result row on the next
 * matching scan.
 */
package com.huawei.enterprise.wtt.util.testutil.roamtest.roamrssi;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 漫游场强测试
 * 
 */
public class RoamRssi extends BaseTest
{
    private static UniKitLog log = new UniKitLog(RoamRssi.class);
    
    // 漫游测试ssid
    private String ssid = null;
    
    // 漫游测试连接的BSSID
    private String bssid = null;
    
    // 漫游基准场强，用于判断实际漫游场强是否合理
    private BigDecimal minRssiRefer = null;
    
    // 漫游测试最大时延基准，用于判断实际漫游时延是否合理
    private BigDecimal maxRoamRefer = null;
    
    // 总场强。用于后续计算平均场强
    private BigDecimal totalRssi = BigDecimal.ZERO;
    
    // 最大场强
    private BigDecimal maxRssi = null;
    
    // 最小场强
    private BigDecimal minRssi = null;
    
    // 最小漫游时延
    private long minRoamDelay = 0;
    
    // 最大漫游时延
    private long maxRoamDelay = 0;
    
    // 扫描测试次数。决定后续平均场强
    private BigDecimal scanCount = BigDecimal.ZERO;
    
    // 漫游次数
    private int roamCount = 0;
    
    // 扫描的AP列表信息
    private List<BssInfoDto> apList = null;
    
    /**
     * 日志记录
     */
    private StringBuffer logContent = new StringBuffer();
    
    /**
     * Loops until the stop flag is set; each pass checks the connection, sleeps, scans and logs
     * the outcome. An interrupted sleep is only logged, so the pass still goes on to scan.
     */
    @Override
    public void run()
    {
        ssid = (String) paramMap.get("ssidName");
        // The BSSID connected at start is the one tracked until setRoamDelay replaces it after a
        // roam.
        bssid = ProjectInfoGetter.getConnectEdApBssid();
        // 设置最小基准场强值。从参数中取
        minRssiRefer = new BigDecimal((String) paramMap.get("minRssi"));
        // 设置最大漫游时延。从参数中取
        maxRoamRefer = new BigDecimal((String) paramMap.get("maxSwitchTime"));
        setCurTestInfo(ssid, null, null);
        try
        {
            WirelessNicDto dto = null;
            while (!isStopFlg())
            {
                // 如果没有连接ap，或者所连接AP的SSID与配置不同，则停止测试
                if (!"1".equals(ProjectInfoGetter.getConnectStatus())
                    || !ssid.equals(ProjectInfoGetter.getConnectEdApSsid()))
                {
                    log.error("net down or ssid changed!!! start ");
                    Map<String, Object> instMap = new HashMap<String, Object>();
                    instMap.put("roamRssiResult", "2");
                    // scanCount is 0 if no matching scan has happened yet, and then the result row
                    // is inserted here.
                    if (0 == BigDecimal.ZERO.compareTo(scanCount))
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
                    log.error("net down or ssid changed!!! end ");
                    return;
                }
                
                try
                {
                    // 此处sleep 1500
                    log.info("sleep start!!!");
                    Thread.sleep(1500);
                    log.info("sleep end!!!");
                }
                catch (InterruptedException e)
                {
                    log.error("Thread InterruptedException!!!");
                }
                // 重新check停止标志
                if (isStopFlg())
                {
                    // The stop flag is checked again after the pause, so no scan runs once the
                    // test has been stopped during the sleep.
                    return;
                }
                
                dto = (WirelessNicDto) paramMap.get("NETCARDPARAM");
                apList = SignalDetecter.getBssList(dto);
                // Taken after the scan returns; this is the time given to the per-scan record.
                long time = System.currentTimeMillis();
                log.info("apList : " + apList);
                if (null == apList || apList.isEmpty())
                {
                    log.info("no rssi is scaned, apList is null/empty!");
                    // An empty scan is neither logged nor counted, and the loop simply tries
                    // again.
                    continue;
                }
                
                // 对扫描的结果进行处理，包括统计最大最小场强，统计扫描次数等等
                String rssi = scanRsltProc(time);
                // 日志记录扫描结果
                EventEntity eventEntity = new EventEntity();
                eventEntity.setType(Integer.valueOf("7"));
                eventEntity.setSubType(15);
                
                StringBuffer paramSb = new StringBuffer("");
                // A non-empty rssi means some entry matched both the SSID and the BSSID; otherwise
                // the failure event lists the number of APs seen and the SSID, joined by "&".
                if (!StringUtil.isEmpty(rssi))
                {
                    eventEntity.setMsg("wtt.testmgr.rssiSNRTest.msg.rssiscan");
                    eventEntity.setParam(String.valueOf(apList.size()));
                    eventEntity.setResult("0");
                }
                else
                {
                    eventEntity.setMsg("wtt.testmgr.rssiSNRTest.msg.rssiscanfail");
                    paramSb.append(String.valueOf(apList.size()));
                    paramSb.append("&");
                    paramSb.append(ssid);
                    eventEntity.setParam(paramSb.toString());
                    eventEntity.setResult("1");
                }
                eventEntity.setTestitemId("00");
                // Stamped 5 ms ahead, and the strength event below 1 ms after that, so the two
                // entries of one scan keep their order.
                Timestamp times = new Timestamp(
                    System.currentTimeMillis() + 5L);
                eventEntity.setTime(times);
                insertLogRecord(eventEntity);
                
                if (!StringUtil.isEmpty(rssi))
                {
                    eventEntity.setMsg("wtt.testmgr.rssiSNRTest.msg.rssiInfo");
                    // Shown in red when below a nonzero reference: with a reference of -70, a
                    // reading of -75 is red and -65 is plain.
                    if (Integer.parseInt(rssi) < minRssiRefer.intValue() && minRssiRefer.intValue() != 0)
                    {
                        logContent.append("<font color='#FF0000'>");
                        logContent.append(rssi);
                        logContent.append("</font>");
                    }
                    else
                    {
                        logContent.append(rssi);
                    }
                    logContent.append("dBm");
                    eventEntity.setParam(logContent.toString());
                    logContent.setLength(0);
                    eventEntity.setResult("0");
                    eventEntity.setTime(new Timestamp(times.getTime() + 1));
                    insertLogRecord(eventEntity);
                }
            }
            log.error("noway ");
            return;
        }
        catch (Exception e)
        {
            // Any exception thrown inside the loop ends run here, after the result is written
            // through insertTestResult.
            Map<String, Object> dataMap = new HashMap<String, Object>();
            // roamRssiResult is set to "2" (failed) here.
            dataMap.put("roamRssiResult", "2");
            insertTestResult("00", dataMap);
            log.error("RoamRssi Exception!!!!", e);
        }
    }
    
    /**
     * 对一次扫描结果进行处理
     * 
     * @param detecterTime
     *            扫描完成时间戳
     * @return 扫描到ssid,bssid的场强值
     */
    private String scanRsltProc(long detecterTime)
    {
        // Uses only the first AP entry whose SSID and BSSID both match the tracked ones, and
        // returns its strength as text, or an empty string if none matches. dataMap is reused,
        // first for the per-scan record and then, after clearing, for the summary sent to the
        // result row.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        for (BssInfoDto bssInfoDto : apList)
        {
            // 扫描到漫游ssid和bssid才进行记录。没扫描到则不处理
            if (ssid.equals(bssInfoDto.getSsid())
                && bssid.equals(bssInfoDto.getBssid()))
            {
                
                // scanCount is incremented before calMaxRssi and calMinRssi run, and both rely on
                // this to seed their first value.
                BigDecimal rssi = new BigDecimal(bssInfoDto.getRssi());
                // rssi总计
                totalRssi = totalRssi.add(rssi);
                // 统计扫描次数
                scanCount = scanCount.add(BigDecimal.ONE);
                // 计算最大场强
                calMaxRssi(rssi);
                // 计算最小场强
                calMinRssi(rssi);
                
                // 记录本次扫描结果数据
                dataMap.put("_ssid", bssInfoDto.getSsid());
                dataMap.put("_bssid", bssInfoDto.getBssid());
                dataMap.put("_rssi", bssInfoDto.getRssi());
                // 写入这一次扫描的结果
                insertTestRecord("00", dataMap, detecterTime);
                // The summary average divides with rounding mode 0 (ROUND_UP), which rounds away
                // from zero: a total of -131 over 2 scans gives -65.5, stored as -66.
                dataMap.clear();
                
                // 记录扫描最终结果数据
                dataMap.put("averageRssi",
                    totalRssi.divide(scanCount, 0).intValue());
                dataMap.put("maxRssi", maxRssi.intValue());
                dataMap.put("minRssi", minRssi.intValue());
                
                // The roam delays come from setRoamDelay and stay 0 until a roam has been
                // reported.
                dataMap.put("minSwitchTime", minRoamDelay);
                dataMap.put("maxSwitchTime", maxRoamDelay);
                dataMap.put("roamCount", roamCount);
                
                // 设置roamRssiResult结果
                dataMap.put("roamRssiResult", "3");
                // The case fails if the weakest strength seen is below the reference (0 means no
                // limit), or if any roam took longer than the maximum.
                if (0 > minRssi.compareTo(minRssiRefer) && 0 != minRssiRefer.signum())
                {
                    dataMap.put("roamRssiResult", "2");
                }
                // Delays are in ms, as the difference of the roam end and start times. With a
                // limit of 500, one roam taking 620 ms fails the case for the rest of the test,
                // since maxRoamDelay never decreases.
                if (maxRoamDelay > maxRoamRefer.longValue())
                {
                    dataMap.put("roamRssiResult", "2");
                }
                
                // The first match inserts the result row, and every later match updates it.
                if (0 == BigDecimal.ONE.compareTo(scanCount))
                {
                    // 第一次存数据，insert记录
                    insertTestResult("00", dataMap);
                }
                else
                {
                    // 更新用例结果
                    updateTestResult("00", dataMap);
                }
                return rssi.toString();
            }
        }
        return "";
    }
    
    /**
     * 计算最大场强
     * 
     * @return void
     */
    private void calMaxRssi(BigDecimal curRssi)
    {
        // On the first sample (scanCount 1) maxRssi is still null, so this branch seeds it before
        // compareTo is ever called with null; a higher reading later replaces it.
        if (0 == BigDecimal.ONE.compareTo(scanCount)
            || 0 < curRssi.compareTo(maxRssi))
        {
            maxRssi = curRssi;
        }
    }
    
    /**
     * 计算最小场强
     * 
     * @return void
     */
    private void calMinRssi(BigDecimal curRssi)
    {
        // Seeded the same way as calMaxRssi but keeps the lowest reading: -60, -72 and -65 leave
        // -72.
        if (0 == BigDecimal.ONE.compareTo(scanCount)
            || 0 > curRssi.compareTo(minRssi))
        {
            minRssi = curRssi;
        }
    }
    
    /**
     * <p>
     * *进行漫游操作时，需要将本次漫游基本信息传入<br>
     * 
     * @param roamEvent RoamEvent void
     */
    public void setRoamDelay(EventAlarmType roamEvent)
    {
        
        log.info("setRoamDelay start");
        // Switches the tracked BSSID to the AP now connected, so later scans measure the new AP.
        bssid = ProjectInfoGetter.getConnectEdApBssid();
        log.info("Roam ssid is " + ssid);
        log.info("Roamed to bssid is " + bssid);
        
        // 把漫游事件写入全方位日志
        EventEntity eventEntity = new EventEntity();
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(15);
        eventEntity.setMsg("wtt.testmgr.roamtest.msg.roamhappened");
        eventEntity.setParam(new Timestamp(roamEvent.getRoamStartTime()) + "&"
            + new Timestamp(roamEvent.getRoamEndTime()));
        eventEntity.setResult("0");
        eventEntity.setTestitemId("00");
        insertLogRecord(eventEntity);
        log.info("insertLogRecord roamevent is over");
        
        // Roam duration in ms, taken from the event's start and end times.
        long roamDelay = roamEvent.getRoamEndTime()
            - roamEvent.getRoamStartTime();
        // 0 marks that no roam has happened yet, so the first roam sets both min and max: delays
        // 300 then 120 give min 120 and max 300. A roam of 0 ms leaves min at 0, so the next roam
        // replaces it.
        if (roamDelay < minRoamDelay || 0 == minRoamDelay)
        {
            minRoamDelay = roamDelay;
        }
        if (roamDelay > maxRoamDelay || 0 == maxRoamDelay)
        {
            maxRoamDelay = roamDelay;
        }
        // roamCount and the delays reach the result row only on the next matching scan in
        // scanRsltProc.
        roamCount++;
        log.info("setRoamDelay end");
    }
}
