/*
 * Runs the email test item "12" as a task: run marks the task status "1", then dispatches on
 * paramMap's testType to the quick test ("2") or the point test ("0"). Both paths load parameters
 * with getTestParam before calling startEmailTest. startEmailTest walks the chosen SSIDs, confirms
 * each one can be reached, resets the per-SSID counters and calls sendMail once per attempt. Each
 * sendMail waits on a mail thread, logs and records the attempt, and has saveResult rewrite the
 * running result row, which is judged on the last attempt. Verdicts collect in retList, and unless
 * a stop was requested setFinalStat turns them into the final status "3" or "2"; an exception
 * records a failed result and sets "2" if no final status is set yet.
 */
package com.huawei.enterprise.wtt.util.testutil.emailtest;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.WttResourceBundle;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EstimateApState;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * email test (test item 12): sends the attachment by SMTP to the account itself testNum times per
 * SSID with a SendMailThread, and judges the success ratio and the average send speed (KB/s)
 * against the template's succeed and minSendSpeed. Only the send direction is measured
 * (emailTestFlag "1").
 */
public class EmailTest extends BaseTest
{
    private static UniKitLog log = new UniKitLog(EmailTest.class);
    
    /**
     * The first attempt number: saveResult inserts the result row when count equals it and updates
     * that row for later counts.
     */
    public static final int EMAIL_START = 1;
    
    /**
     * 轮询发送线程的间隔(ms)
     */
    private static final long POLL_TIME = 500L;
    
    private String emailAddress;
    
    private String username;
    
    private String password;
    
    private String sendServer;
    
    private String attachment;
    
    /**
     * The number of attempts per SSID, parsed from the template; a value of 0 or less makes the
     * send loop run no attempt, which leaves no result row for that SSID.
     */
    private int testNum;
    
    /**
     * 最小发送速率(KB/s), 0为不判断
     */
    private int minSendSpeed;
    
    /**
     * 成功率(%), 0为不判断
     */
    private int successRatio;
    
    /**
     * Success and failure counters and speed sums for the current SSID; startEmailTest zeroes them
     * before each SSID's loop.
     */
    private int iSuccess;
    
    private int iFailure;
    
    private float totalSpeed;
    
    private float maxSpeed;
    
    private String bssid;
    
    /**
     * The sub item id taken from the relation-map key; it stays empty in the quick test, where no
     * key suffix is used.
     */
    private String subID = "";
    
    private EventAlarmType eventInfo = new EventAlarmType();
    
    /**
     * One result row per SSID, cleared at each new SSID and reused across its attempts, so each
     * update carries all the keys.
     */
    private Map<String, Object> resultMap = new HashMap<String, Object>();
    
    /**
     * One verdict, "3" or "2", per SSID that gets one; setFinalStat fails the task if any verdict
     * is "2".
     */
    private List<String> retList = new ArrayList<String>();
    
    @Override
    public void run()
    {
        log.info("EmailTest run Start");
        // True only when this run's exception itself moved the status to "2", which makes finally
        // raise the failure alarm.
        boolean abnormalEnd = false;
        try
        {
            setTaskStat("12", "1");
            // Any testType other than "2" or "0" runs nothing, but finally still writes the over
            // flag.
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
            // A status already at "2" or "3" means a final state was set, so it is not overwritten
            // and no extra alarm is raised here.
            String stat = getTaskStat("12");
            if (!"2".equals(stat) && !"3".equals(stat))
            {
                abnormalEnd = true;
                setTaskStat("12", "2");
            }
            resultMap.clear();
            resultMap.put("12", "2");
            resultMap.put("emailTestResult", "2");
            insertTestResult("12", resultMap);
            log.error("EmailTest Exception!!!!");
        }
        finally
        {
            // Written on every exit path, so the item is marked finished even after a stop or an
            // error.
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("itemTestOverKey", "2");
            insertTestResult("12", dataMap);
            // setFinalStat raises its own alarm when it sets "2"
            if (abnormalEnd && "2".equals(getTaskStat("12")))
            {
                raiseAlarm();
            }
            log.info("EmailTest run End");
        }
    }
    
    /**
     * 快速测试
     */
    @SuppressWarnings("unchecked")
    private void quickTest()
    {
        getTestParam("2");
        startEmailTest((List<SSIDInfoModel>)paramMap.get("SSIDPARAM"));
        // A stopped test leaves the status as it was instead of setting a final verdict.
        if (!isStopFlg())
        {
            setFinalStat();
        }
    }
    
    /**
     * 选点测试: keys "12_<subID>" of the relation map select the SSIDs of each sub item.
     */
    @SuppressWarnings("unchecked")
    private void pointTest()
    {
        // Entries are visited in the map's own order; a key such as "12_3" yields subID "3".
        Set<Map.Entry<String, List<Integer>>> set = realteMap.entrySet();
        Iterator<Map.Entry<String, List<Integer>>> it = set.iterator();
        Map.Entry<String, List<Integer>> entry = null;
        List<SSIDInfoModel> selectedSsidList = new ArrayList<SSIDInfoModel>();
        while (it.hasNext())
        {
            if (isStopFlg())
            {
                return;
            }
            entry = it.next();
            if (entry.getKey().startsWith("12"))
            {
                // The key must contain "_"; a bare "12" would throw
                // ArrayIndexOutOfBoundsException, which run turns into a failed result.
                subID = entry.getKey().split("_")[1];
                getTestParam("0");
                for (SSIDInfoModel ssidInfo : (List<SSIDInfoModel>)paramMap.get("SSIDPARAM"))
                {
                    // An SSID is selected when its sub id is in the entry's Integer list, so it is
                    // tested once for each matching key.
                    if (entry.getValue().contains(ssidInfo.getSsidSubId()))
                    {
                        selectedSsidList.add(ssidInfo);
                    }
                }
                startEmailTest(selectedSsidList);
                selectedSsidList.clear();
            }
        }
        if (!isStopFlg())
        {
            setFinalStat();
        }
    }
    
    /**
     * 读取测试参数; the point test reads the keys with the "_" + subID suffix.
     * 
     * @param testType "2"为快速测试，"0"为点测试
     */
    private void getTestParam(String testType)
    {
        // Example: the point test with subID "3" reads "testNum_3", while the quick test reads
        // "testNum".
        String suffix = "0".equals(testType) ? "_" + subID : "";
        emailAddress = (String)paramMap.get("emailAddress" + suffix);
        username = (String)paramMap.get("username" + suffix);
        // 密码以编码形式保存
        password = new EnCoder().decodePWS((String)paramMap.get("password" + suffix));
        sendServer = (String)paramMap.get("sendServer" + suffix);
        attachment = (String)paramMap.get("attachment" + suffix);
        // String.valueOf turns a missing value into "null", so parseInt throws
        // NumberFormatException and run records a failure.
        testNum = Integer.parseInt(String.valueOf(paramMap.get("testNum" + suffix)));
        minSendSpeed = Integer.parseInt(String.valueOf(paramMap.get("minSendSpeed" + suffix)));
        successRatio = Integer.parseInt(String.valueOf(paramMap.get("succeed" + suffix)));
    }
    
    private void startEmailTest(List<SSIDInfoModel> ssidList)
    {
        for (SSIDInfoModel ssidInfo : ssidList)
        {
            if (isStopFlg())
            {
                return;
            }
            Map<String, List<SSIDInfoModel>> failSSIDs = ProjectInfoGetter.getFailSSIDs();
            // An SSID already listed as unreachable for this record is failed without a try.
            if (null != failSSIDs && failSSIDs.containsKey(testRecordId)
                && failSSIDs.get(testRecordId).contains(ssidInfo))
            {
                setExceptionInfo(ssidInfo);
                continue;
            }
            if (!EstimateApState.confirmAp(ssidInfo, isFirstConn(), (String)paramMap.get("testType")))
            {
                setExceptionInfo(ssidInfo);
                continue;
            }
            if ("0".equals(paramMap.get("testType")))
            {
                // In the point test the BSSID is the one actually connected, read after confirmAp;
                // the quick test takes it from the SSID parameters.
                bssid = ProjectInfoGetter.getConnectEdApBssid();
                setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
            }
            else
            {
                bssid = ssidInfo.getBssid();
                setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
            }
            iSuccess = 0;
            iFailure = 0;
            totalSpeed = 0.0F;
            maxSpeed = 0.0F;
            // Starting from an empty row makes the first attempt's insert hold only this SSID's
            // values.
            resultMap.clear();
            for (int count = EMAIL_START; count <= testNum; count++)
            {
                if (!sendMail(ssidInfo, count))
                {
                    // A stop during a send ends the whole test at once, and this SSID gets no
                    // verdict in retList.
                    return;
                }
            }
            bssid = "";
        }
    }
    
    /**
     * 发送一次邮件并保存过程数据和结果
     * 
     * @param ssidInfo SSID信息
     * @param count 当前测试次数(从1开始)
     * @return false when the test was stopped during the send
     */
    private boolean sendMail(SSIDInfoModel ssidInfo, int count)
    {
        SendMailThread sender = new SendMailThread();
        sender.setEmailAddress(emailAddress);
        sender.setUsername(username);
        sender.setPassword(password);
        sender.setSendServer(sendServer);
        // the template keeps the name of the file uploaded for it
        sender.setAttachment(FileUtil.getEmailUploadPath() + attachment);
        sender.start();
        // Polls every POLL_TIME ms; a stop or an interrupt abandons the thread and returns false,
        // so nothing is saved for the attempt.
        while (!sender.isSendOver())
        {
            if (isStopFlg())
            {
                return false;
            }
            try
            {
                Thread.sleep(POLL_TIME);
            }
            catch (InterruptedException e)
            {
                log.error("EmailTest sleep InterruptedException");
                return false;
            }
        }
        
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("emailTestCount", count);
        StringBuffer logContent = new StringBuffer();
        logContent.append(WttResourceBundle.getResource("wtt.testmgr.webBrowerTest.log.usesid"));
        logContent.append("(").append(ssidInfo.getSsidName()).append(")");
        logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
        logContent.append(" Email ").append(emailAddress).append(" ");
        // A send result of 0 counts as success; any other value is a failure, and its message is
        // logged in red.
        if (0 == sender.getSendResult())
        {
            iSuccess++;
            float speed = sender.getSendSpeed();
            totalSpeed += speed;
            maxSpeed = Math.max(maxSpeed, speed);
            datas.put("emailTestState", "1");
            datas.put("emailSendSpeed", speed);
            logContent.append(WttResourceBundle.getResource("wtt.testmgr.email.label.sendspeed"));
            logContent.append(" ").append(speed).append("KB/s");
            writeLog(logContent.toString(), "0");
        }
        else
        {
            iFailure++;
            datas.put("emailTestState", "0");
            // A failed attempt records speed 0 and does not lower the average, which divides by
            // successes only.
            datas.put("emailSendSpeed", 0.0F);
            logContent.append(WttResourceBundle.getResource("wtt.testmgr.ping.label.testfail"));
            logContent.append(WttResourceBundle.getResource("wtt.util.symbol.special.comma"));
            logContent.append("<font color='#FF0000'>").append(sender.getEmailLoginFailure()).append("</font>");
            writeLog(logContent.toString(), "1");
        }
        insertTestRecord("12", datas, new Date().getTime());
        saveResult(count, sender.getMailSize());
        return true;
    }
    
    /**
     * 保存测试结果; the result names that equal a template parameter (testNum, minSendSpeed,
     * minReceiveSpeed, succeed) get that parameter as their reference.
     */
    private void saveResult(int count, float mailSize)
    {
        DecimalFormat df = new DecimalFormat("0.00");
        // rounded to two decimals; the formatted text may carry the locale's decimal comma
        float avgSpeed = (0 == iSuccess) ? 0.0F : Math.round(totalSpeed / iSuccess * 100) / 100.0F;
        // Integer division truncates: 2 successes in 3 attempts give 66, not 67.
        int curSuccessRatio = iSuccess * 100 / count;
        resultMap.put("emailAddress", emailAddress);
        // Divided by 1024 and shown with two decimals, so 1536 gives "1.50".
        resultMap.put("emailSize", df.format(mailSize / 1024));
        resultMap.put("testNum", count);
        resultMap.put("emailSuccessNum", iSuccess);
        resultMap.put("emailFailureNum", iFailure);
        resultMap.put("minSendSpeed", avgSpeed);
        resultMap.put("minReceiveSpeed", "0.0");
        resultMap.put("maxSndSpd", maxSpeed);
        resultMap.put("maxRcvSpd", "0");
        resultMap.put("succeed", curSuccessRatio + "%");
        resultMap.put("emailTestFlag", "1");
        // Until the last attempt the row reads "1", the running state; the final attempt
        // overwrites both status keys with the verdict.
        resultMap.put("emailTestResult", "1");
        resultMap.put("12", "1");
        if (count == testNum)
        {
            String ret = judge(curSuccessRatio, avgSpeed);
            retList.add(ret);
            resultMap.put("12", ret);
            resultMap.put("emailTestResult", ret);
        }
        // Only the first attempt inserts and later ones update the same row, so a test that stops
        // early keeps its last partial values.
        if (EMAIL_START == count)
        {
            insertTestResult("12", resultMap);
        }
        else
        {
            updateTestResult("12", resultMap);
        }
    }
    
    /**
     * 成功率和平均发送速率判断; a threshold of 0 is not checked.
     * 
     * @return "3" passed, "2" failed
     */
    private String judge(int curSuccessRatio, float avgSpeed)
    {
        // Checked first, so even a success threshold of 0 fails a test with no successful send.
        if (0 == iSuccess)
        {
            return "2";
        }
        // Example: 66 against a threshold of 80 fails, while a threshold of 0 always passes this
        // check.
        if (curSuccessRatio < successRatio)
        {
            return "2";
        }
        if (0 != minSendSpeed && avgSpeed < minSendSpeed)
        {
            writeLog(WttResourceBundle.getResource("wtt.testmgr.email.label.sndkipfail"), "1");
            return "2";
        }
        return "3";
    }
    
    /**
     * An SSID that cannot be used is recorded as failed with no BSSID, without sending.
     */
    private void setExceptionInfo(SSIDInfoModel ssidInfo)
    {
        retList.add("2");
        resultMap.clear();
        resultMap.put("12", "2");
        resultMap.put("emailTestResult", "2");
        if ("0".equals(paramMap.get("testType")))
        {
            setCurTestInfo(ssidInfo.getSsidName(), null, subID);
            insertTestRecord("12", new HashMap<String, Object>(), new Date().getTime());
        }
        else
        {
            setCurTestInfo(ssidInfo.getSsidName(), null, null);
        }
        insertTestResult("12", resultMap);
        writeLog(WttResourceBundle.getResource("wtt.aprelate.apconnect.msg.connectfail") + "("
            + ssidInfo.getSsidName() + ")", "1");
    }
    
    private void setFinalStat()
    {
        // Any failed SSID fails the whole task; an empty list, as when no SSID got a verdict,
        // gives "3".
        String ret = retList.contains("2") ? "2" : "3";
        if ("2".equals(ret))
        {
            raiseAlarm();
        }
        setTaskStat("12", ret);
    }
    
    /**
     * 测试失败告警(type 7, sub type 12)
     */
    private void raiseAlarm()
    {
        eventInfo.setType(WttConstants.EVENT_TEST_IETM);
        eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_EMAIL);
        eventInfo.setHappenDt(new Date());
        EventAlarmUtil.convertEventInfo(eventInfo);
    }
    
    /**
     * 记录email测试过程信息
     */
    private void writeLog(String content, String result)
    {
        EventEntity eventEntity = new EventEntity();
        // Logged as type 7, sub type 1, against test item "12"; the result is "0" for a success
        // and "1" for a failure, as passed by the callers.
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(1);
        eventEntity.setMsg(content);
        eventEntity.setParam("");
        eventEntity.setResult(result);
        eventEntity.setTestitemId("12");
        insertLogRecord(eventEntity);
    }
}
