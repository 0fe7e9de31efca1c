/*
 * Runs an HTTP download test for each selected SSID and records progress, per-run results and a
 * final verdict through the record methods inherited from BaseTest. run empties the download
 * folder, marks item "09" as started and dispatches on the testType parameter to quickTest or
 * pointTest. Both load download and KPI parameters with getParamMap, then pass an SSID list to
 * startHttpDownloadTest, which connects each SSID and calls runHttpDownTest and then startTest.
 * startTest repeats the download testNum times and polls the task once a second, writing rows
 * through updateDB, putInDB and the sub-thread helpers, which share resultMap, datasMap and the
 * running speed and count fields. Each SSID's verdict goes into retList, and setFinalStat turns
 * that list into the final task state.
 */
package com.huawei.enterprise.wtt.util.testutil.httpdownloadtest;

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

import java.io.File;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps per-test state in instance fields, so one instance serves one run; the statistics fields
 * are reset at the end of each SSID in startTest, while retList keeps growing for the whole run.
 */
public final class HttpDownloadTest extends BaseTest
{
    private static final long serialVersionUID = 1L;

    private static UniKitLog log = new UniKitLog(HttpDownloadTest.class);
 
    /**
     * Working folder for downloaded files under the process working directory; run empties it
     * before each test, and startTest passes it to HttpDownLoadUtil as the target folder.
     */
    public static final String FILE_DIR=System.getProperty("user.dir")+"\\temp\\download";

    public static final String FILE_NAME="";
    
    /**
     * Row of result columns shared by updateDB, updateSTHreadData2DB, setExceptionInfo and
     * setFinalStat; startHttpDownloadTest clears it before each SSID, so columns from the previous
     * SSID are not written again.
     */
    private Map<String, Object> resultMap = new HashMap<String, Object>();
    
    /**
     * Verdicts holding "2" or "3", added by setExceptionInfo, putInDB and insertResult2DB;
     * setFinalStat yields "2" if any entry is "2".
     */
    private List<String> retList = new ArrayList<String>();
    
    /**
     * Boxed parameters filled by getParamMap from paramMap; startTest and compareWithKpi unbox
     * them, so they must be present before a download starts.
     */
    private Integer testNum;
    
    private String longDisFileAddress;
    
    private Integer maxAvgSpeed;
    
    private Integer minAvgSpeed;
    
    private Integer threadNum;
    
    private Integer successRatio;
    
    /**
     * Local file name taken from the URL tail by getParamMap, with characters unsafe in file names
     * replaced by '_'.
     */
    private String filename;
    
    /**
     * Highest average speed among the successful runs of the current SSID, written into every
     * updateDB row.
     */
    private long maxTestAvgSpeed = 0L;
    
    private long maxTestRealSpeed = 0L;
    
    /**
     * Sentinel start value; updateDB lowers it only with nonzero real speeds and reports 0 while
     * it still equals 9000000.
     */
    private long minTestRealSpeed = 9000000L;
    
    private long testAvgSpeed = 0L;
    
    /**
     * Cleared by putInDB on the last run when the average or the success ratio fails the KPI;
     * insertResult2DB turns it into the SSID verdict.
     */
    private boolean isTestOk;
    
    /**
     * Counts of successful and failed runs of the current SSID, shown in each result row.
     */
    private int successNum = 0;
    
    private int failNum = 0;
    
    /**
     * Sum of the successful runs' average speeds, with needDivNum as their count; testAvgSpeed is
     * the integer quotient, e.g. 200 and 301 give 501 / 2 = 250.
     */
    private long allTestAvgSpeed = 0L;
    
    private int needDivNum = 0;
    
    /**
     * Label "ssid(bssid)" built by runHttpDownTest and written into every result and record row.
     */
    private String ssidAndbssidStr = "";
    
    private String ssid = "";
    
    /**
     * BSSID of the AP under test; set before each download and reset to an empty string
     * afterwards.
     */
    private String bssid = "";
    
    /**
     * Scratch map for the detail records of updateSTHreadData2DetailDB, cleared after each insert.
     */
    private Map<String, Object> datasMap = new HashMap<String, Object>();
    
    /**
     * Alarm event reused by run, setFinalStat and insertResult2DB; each use sets type, sub type
     * and time before calling convertEventInfo.
     */
    private EventAlarmType eventInfo = new EventAlarmType();
    
    /**
     * Point-test parameter suffix taken from the realteMap key; getParamMap and setCurTestInfo
     * read it, so prepareStartTest must set it first.
     */
    private String subID = "";
    
    @Override
    public void run()
    {
        log.info("HttpDownloadTest run Start");
        boolean abnormalEnd = false;
        try
        {
            // Empties the download folder but keeps the folder itself (isRootDir true), so files
            // from an earlier run do not mix with this one.
            deleteDirectory(FILE_DIR, true);
            setTaskStat("09", "1");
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
            abnormalEnd = true;
            setTaskStat("09", "2");
            // resultMap may still hold partial columns from the failed SSID; clearing it makes the
            // stored row carry only the state.
            resultMap.clear();
            resultMap.put("09", "2");
            insertTestResult("09", resultMap);
            log.error("HttpDownloadTest Exception!!!!");
        }
        finally
        {
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("itemTestOverKey", "2");
            insertTestResult("09", dataMap);

            // setFinalStat raises its own alarm when it sets "2", so the event is raised here only
            // for an abnormal end, when the catch block above ran.
            if (abnormalEnd && "2".equals(getTaskStat("09")))
            {
                eventInfo.setType(WttConstants.EVENT_TEST_IETM);
                eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_HTTPDOWNLOAD);
                eventInfo.setHappenDt(new Date());
                EventAlarmUtil.convertEventInfo(eventInfo);
            }

            log.info("HttpDownloadTest run End");
        }
    }
    
    /**
     * 删除文件
     * 
     * @param sPath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    private boolean deleteFile(String sPath)
    {
        boolean flag = false;
        
        try
        {
            File file = new File(sPath);
            // 路径为文件且不为空则进行删除
            if (file.isFile() && file.exists())
            {
                flag = file.delete();
                
                if (!flag)
                {
                    log.error("delete file fail");
                }
            }
        }
        catch (SecurityException e)
        {
            log.error("httpDownloadTest " + e.getMessage());
        }
        return flag;
    }
    
    /**
     * 删除目录（文件夹）以及目录下的文件
     * 
     * @param sPath 被删除目录的文件路径
     * @param isRootDir 为true时只清空目录，不删除目录本身
     * @return 目录删除成功返回true，否则返回false
     */
    private boolean deleteDirectory(String sPath, boolean isRootDir)
    {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        try
        {
            // Appending the separator lets the existence check treat the path the same whether or
            // not the caller gave a trailing separator.
            if (!sPath.endsWith(File.separator))
            {
                sPath = sPath + File.separator;
            }
            File dirFile = new File(sPath);
            // 如果dir对应的文件不存在，或者不是一个目录，则退出
            if ((!dirFile.exists()) || (!dirFile.isDirectory()))
            {
                return false;
            }
            boolean flag = true;
            // 删除文件夹中的所有文件包括子目录
            File[] files = dirFile.listFiles();
            
            for (int i = 0; i < files.length; i++)
            {
                // 删除子文件
                if (files[i].isFile())
                {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                    {
                        break;
                    }
                }
                // 删除子目录
                else
                {
                    flag = deleteDirectory(files[i].getAbsolutePath(), false);
                    if (!flag)
                    {
                        break;
                    }
                }
            }
            
            if (!isRootDir)
            {
                // 删除当前目录
                flag = dirFile.delete();
            }
            
            return flag;
        }
        catch (SecurityException e)
        {
            log.error("httpDownloadTest " + e.getMessage());
            return true;
        }
    }
    
    /**
     * 快速测试
     */
    private void quickTest()
    {
        log.debug("httpDownTest quickTest Start");
        getParamMap("2");
        
        // SSIDPARAM is expected to hold a list of SSIDInfoModel; the cast is unchecked.
        List<SSIDInfoModel> ssidList = (List<SSIDInfoModel>)paramMap.get("SSIDPARAM");
        startHttpDownloadTest(ssidList);
        
        if (isStopFlg())
        {
            return;
        }
        setFinalStat();
        log.debug("httpDownTest quickTest End");
    }
    
    /**
     * 点测试
     */
    private void pointTest()
    {
        log.info("HttpDownTest pointTest Start");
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
            // 遍历执行点测试
            if (entry.getKey().startsWith("09"))
            {
                prepareStartTest(entry, selectedSsidList);
                startHttpDownloadTest(selectedSsidList);
                selectedSsidList.clear();
            }
            
        }
        if (!isStopFlg())
        {
            setFinalStat();
        }
        log.info("HttpDownTest pointTest End");
    }
    
    /**
     * 读取点测试参数，并筛选出选中的SSID
     * 
     * @param entry 规定的SSID下标列表
     * @param selectedSsidList 保存选中的SSID列表
     */
    private void prepareStartTest(Map.Entry<String, List<Integer>> entry, List<SSIDInfoModel> selectedSsidList)
    {
        log.info("httpDownTest prepareStartTest Start");
        List<Integer> valueList = new ArrayList<Integer>();
        
        subID = entry.getKey().split("_")[1];
        
        valueList = entry.getValue();
        
        // Must follow the subID assignment above, because the point-test keys are built from it.
        getParamMap("0");
        List<SSIDInfoModel> ssidList = (List<SSIDInfoModel>)paramMap.get("SSIDPARAM");

        for (SSIDInfoModel ssidInfo : ssidList)
        {
            if (valueList.contains(ssidInfo.getSsidSubId()))
            {
                selectedSsidList.add(ssidInfo);
            }
        }

        log.info("httpDownTest prepareStartTest End");
    }
    
    /**
     * 获取试验相关参数
     * 
     * @param testType 测试模式，"2"为快速测试，"0"为点测试
     */
    
    private void getParamMap(String testType)
    {
        
        String fileAddressKey = "";
        String maxAvgSpeedKey = "";
        String testNumKey = "";
        String minAvgSpeedKey = "";
        String threadNumKey = "";
        String successRatioKey = "";
        
        if (testType.equals("2"))
        {
            testNumKey = "testNum";
            fileAddressKey = "longDisFileAddress";
            maxAvgSpeedKey = "maxSpeed";
            minAvgSpeedKey = "minSpeed";
            threadNumKey = "threadNum";
            successRatioKey = "succeed";
        }
        else if (testType.equals("0"))
        {
            testNumKey = "testNum_" + subID;
            fileAddressKey = "longDisFileAddress_" + subID;
            maxAvgSpeedKey = "maxSpeed_" + subID;
            minAvgSpeedKey = "minSpeed_" + subID;
            threadNumKey = "threadNum_" + subID;
            successRatioKey = "succeed_" + subID;
        }
        
        testNum = (Integer)paramMap.get(testNumKey);
        longDisFileAddress = (String)paramMap.get(fileAddressKey);
        maxAvgSpeed = (Integer)paramMap.get(maxAvgSpeedKey);
        minAvgSpeed = (Integer)paramMap.get(minAvgSpeedKey);
        threadNum = (Integer)paramMap.get(threadNumKey);
        successRatio = (Integer)paramMap.get(successRatioKey);
        
        // Recomputed below when the prefix is added, because prefixing shifts every index.
        int index = longDisFileAddress.lastIndexOf('/');
       
       //判断传进来的URL有没有带http协议
        String matchStr = "http://";
        
        boolean matchIndex = longDisFileAddress.startsWith(matchStr);
        if(!matchIndex)
        {
            longDisFileAddress = "http://"+longDisFileAddress;
            index = longDisFileAddress.lastIndexOf('/');
        }
        if(index != (-1))
        {
            filename = longDisFileAddress.substring(index + 1);
            filename = replaceFileName(filename, '_');
        }
        else
        {
            filename = "";
        }
        
    }
    
    /**
     * 设置异常情况
     * 
     * @param ssidInfo SSID信息
     */
    private void setExceptionInfo(SSIDInfoModel ssidInfo)
    {
        log.info("setExceptionInfo start!");
        retList.add("2");
        resultMap.put("httpDownloadTestResult", "2");
        resultMap.put("ssidAndBssid", ssidInfo.getSsidName());
        resultMap.put("httpDownloadTestAvgSpeed", "");
        resultMap.put("httpDwonLoadTestSuccessNum", "");
        resultMap.put("httpDwonLoadTestFailNum", "");
        resultMap.put("httpDownloadTestMaxRealSpeed", "");
        resultMap.put("httpDownloadTestMinRealSpeed", "");
        resultMap.put("httpDownloadTestAvgSpeed", "");
        resultMap.put("httpDownloadTestIndex", "");
        resultMap.put("httpDownloadTestTotalSize", "");
        resultMap.put("httpDownloadTestFileName", "");
        resultMap.put("succeed", "");
        resultMap.put("maxSpeed", "");
        resultMap.put("minSpeed", "");
        
        if ("0".equals(paramMap.get("testType")))
        {
            // 设置点测试的当前测试信息
            setCurTestInfo(ssidInfo.getSsidName(), bssid, subID);
            // 插入测试记录
            Map<String, Object> datas = new HashMap<String, Object>();
            Date date = new Date();
            insertTestRecord("09", datas, date.getTime());
        }
        else
        {
            setCurTestInfo(ssidInfo.getSsidName(), bssid, null);
        }
        
        insertTestResult("09", resultMap);
        
        EventEntity eventEntity = new EventEntity();
        
        StringBuffer params = new StringBuffer();
        
        // Logged as a connect-failure event with an empty parameter string; when the SSID name is
        // empty the message stays unset.
        eventEntity.setType(Integer.valueOf("7"));
        eventEntity.setSubType(1);
        if (!StringUtil.isEmpty(ssidInfo.getSsidName()))
        {
            StringBuffer logContent = new StringBuffer();
            logContent.append(WttResourceBundle.getResource("wtt.aprelate.apconnect.msg.connectfail"));
            logContent.append("(");
            logContent.append(ssidInfo.getSsidName());
            logContent.append(")");
            eventEntity.setMsg(logContent.toString());
        }
        
        eventEntity.setParam(params.toString());
        eventEntity.setResult("1");
        eventEntity.setTestitemId("09");
        insertLogRecord(eventEntity);
        log.info("setExceptionInfo end!");
    }
    
    /**
     * 对每个AP测试httpdownload KPI
     * 
     * @param ssidList 待测试的SSID列表
     */
    private void startHttpDownloadTest(List<SSIDInfoModel> ssidList)
    {
        log.info("startHttpDownloadTest start!");
        // 循环列表里的每一个SSID，跳过连接失败的SSID
        for (SSIDInfoModel ssidInfo : ssidList)
        {
            resultMap.clear();
            if (isStopFlg())
            {
                return;
            }
            
            // 每次测试暂停一个毫秒
            try
            {
                Thread.sleep(1);
            }
            catch (InterruptedException e2)
            {
                log.debug("Muti SSID sleep InterruptedException");
            }
            // 取得连不上的SSID列表
            Map<String, List<SSIDInfoModel>> failSSIDs = ProjectInfoGetter.getFailSSIDs();
            // The null and empty checks keep the lookup by testRecordId off a missing map;
            // contains compares SSIDInfoModel objects with equals.
            if (null != failSSIDs && !failSSIDs.isEmpty()) // 如果列表为空不处理
            {
                // 判断当前SSID在不在失败的SSID列表里
                if (ProjectInfoGetter.getFailSSIDs().containsKey(testRecordId) && !failSSIDs.get(testRecordId).isEmpty()
                        && failSSIDs.get(testRecordId).contains(ssidInfo))
                {
                    setExceptionInfo(ssidInfo);
                    continue;
                }
            }
            // 如果SSID连不上，则设置异常信息,以后的测试不需要进行
            if (!EstimateApState.confirmAp(ssidInfo, isFirstConn(), (String)paramMap.get("testType")))
            {
                setExceptionInfo(ssidInfo);
            }
            else
            {
                if ("0".equals(paramMap.get("testType")))
                {
                    bssid = ProjectInfoGetter.getConnectEdApBssid();
                    log.info("pointtest After confirmAp bssid = " + bssid);
                    testSleep(10000);
                }
                else
                {
                    bssid = ssidInfo.getBssid();
                    log.info("quicktest After confirmAp bssid = " + bssid);
                }
                runHttpDownTest(ssidInfo);
                // Cleared so this SSID's BSSID is not carried into the next one.
                bssid = "";
            }
        }
       
        log.info("startHttpDownloadTest end!");
    }
    
    /**
     * 对当前SSID执行HTTP下载测试
     * 
     * @param ssidInfo 当前SSID
     */
    private void runHttpDownTest(SSIDInfoModel ssidInfo)
    {
        log.info("runHttpDownTest start!");
        // 获取BSSID和SSID
        if ("0".equals(paramMap.get("testType")))
        {
            bssid = ProjectInfoGetter.getConnectEdApBssid();
        }
        else
        {
            bssid = ssidInfo.getBssid();
        }
        
        ssid = ssidInfo.getSsidName();
        
        StringBuffer buf = new StringBuffer();
        buf.append(ssid);
        buf.append("(");
        buf.append(bssid);
        buf.append(")");
        ssidAndbssidStr = buf.toString();

        if ("0".equals(paramMap.get("testType")))
        {
            setCurTestInfo(ssid, bssid, subID);
        }
        else
        {
            setCurTestInfo(ssid, bssid, null);
        }
        
        // 开始测试
        startTest();
        log.info("runHttpDownTest end!");
    }
    
    /**
     * 下载指定的文件
     */
    private void startTest()
    {
        int count = 0;
        isTestOk = true;
        Map<String, Object> datas = new HashMap<String, Object>();

        boolean isTestSuccess = true;
        // Only the first write for this SSID inserts a result row and later ones update it, so the
        // flag is cleared after the first updateDB or putInDB call.
        boolean isFirstInsert = true;
        // Unboxes testNum; with 0 the loop is skipped and only the reset and insertResult2DB run,
        // with isTestOk still true.
        int num = testNum;
        
        for (int i = 0; i < num; i++)
        {
            
            // A start event with the parameter "ssid&url" is logged before every run, even one
            // that the stop flag then ends.
            EventEntity eventEntity = new EventEntity();
            StringBuffer params = new StringBuffer();
            params.append(ssid);
            params.append("&");
            params.append(longDisFileAddress);
            
            eventEntity.setType(Integer.valueOf("7"));
            eventEntity.setSubType(1);
            eventEntity.setMsg(WttResourceBundle.getResource("wtt.util.testutil.httpdownloadtest.startdownloadtest"));
            eventEntity.setParam(params.toString());
            eventEntity.setTestitemId("09");
            insertLogRecord(eventEntity);
            
            if (isStopFlg())
            {
                return;
            }
            
            isTestSuccess = true;
            // A fresh utility for each run, downloading longDisFileAddress into FILE_DIR as
            // filename and passing threadNum.
            HttpDownLoadUtil httpDownLoadUtil = new HttpDownLoadUtil(longDisFileAddress, FILE_DIR, filename, threadNum);
            httpDownLoadUtil.start();
            
            HttpTransportTask task = httpDownLoadUtil.getCurrentDownLoadInfo();
            // Allows at most two restart rounds per run; the third stall marks the run as failed.
            int restartCount = 2;
            int restartThreadCounts = 0;
            // Polling ends when every part is finished, when the error code is 0, or through a
            // break for a transport failure or exhausted restarts.
            while (task.isAllFinish() == false)
            {
                // iRetHappenError为0时退出循环，不再使用下面的数据
                if(task.getIretHappenError() == 0)
                {
                   break; 
                }
                
                if (isStopFlg())
                {
                    return;
                }
                // 判断下载时异常
                if (!httpDownLoadUtil.getTransport().isTestSuccess())
                {
                    log.info("isTestSuccess=" + isTestSuccess + ", httpdownloadtest while 下载发生错误, i=" + i);
                    log.info("test fail");
                    isTestSuccess = false;
                    break;
                }
                
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e1)
                {
                    log.error("task thread sleep err");
                    return;
                }
                
                // Runs before the three writes below so they read the values from this tick.
                httpDownLoadUtil.calcTime(); // 计算时间
                
                // 将小线程详细信息插数据库,根据测试结果参数
                updateSTHreadData2DetailDB(task, i + 1, isTestSuccess, false);
                updateSTHreadData2DB(task, isTestSuccess);
                updateDB(task, "1", isFirstInsert, i + 1);
                isFirstInsert = false;
                // 下载速率为0，开始重下
                if (task.getCalCount() <= 30)
                {
                    continue;
                }
                else
                {
                    if (0 >= restartCount)
                    {
                        isTestSuccess = false;
                        break;
                    }
                    else
                    {
                        log.info("isTestSuccess=" + isTestSuccess + ", httpdownloadtest while  downloadspeed=0 over 30s, i=" + i);
                        
                        HttpTransportTask restartTask = null;
                        
                        // Only sub-tasks whose getStat is false are restarted, each from its own
                        // downloaded byte count, and the counter is reset so the next stall check
                        // starts from zero.
                        for (int j = 0; j < task.getThreadCount(); j++)
                        {
                            restartTask = task.getSubTask()[j];
                            // 如果该线程未完成，重启该线程
                            if (!restartTask.getStat())
                            {
                                log.info("restart index=" + j);
                                log.info("Downloaded =" + restartTask.getDownloaded());
                                log.info("Percent =" + restartTask.getPercent());
                                long restartDownloaded = restartTask.getDownloaded();
                                // Each restarted sub-thread gets its own transport with index j
                                // and its progress, on the latch of the first start.
                                Transporter restarted =
                                    new Transporter(task, j, httpDownLoadUtil.getTransport().getLatch());
                                restarted.setDownloaded(restartDownloaded);
                                new Thread(restarted).start();
                                task.setCalCount(0);
                            }
                        }
                        restartCount--;
                    }
                }
            }
            
            // Short pause after polling, before the final values are read.
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e1)
            {
                log.error("task thread sleep err");
                return;
            }
            // iRetHappenError为0时视为测试失败
            if(task.getIretHappenError() != 0)
            {
                 httpDownLoadUtil.calcTime(); // 计算时间
            }
            else
            {
                isTestSuccess = false;
                log.info("isTestSuccess=" + isTestSuccess + ", before putInDB getIretHappenError, i=" + i);
            }
            
            // putInDB stores this run; datas then also receives a progress snapshot and goes out
            // as one test record before being cleared for the next run.
            putInDB(task, isTestSuccess, datas, isFirstInsert, i);
            isFirstInsert = false;
            count++;
            datas.put("httpDownloadTestCount", count);
            // 测试总进度更新
            DecimalFormat df = new DecimalFormat("0.00"); // 设置为两位小数
            long percent = task.getPercent();
            // Byte counts are shown in MB with two decimals, e.g. 1572864 bytes gives "1.50".
            String downloaded = df.format(task.getDownloaded() / 1048576d); // 1M=1024*1024B=1048576B
            String totalSize = df.format(task.getFileSize() / 1048576d); // M
            // 将开始下载时间转换为String
            long startTime = task.getStartTime();
            Timestamp time = new Timestamp(startTime);
            // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f..."; characters 11 to 19 are the
            // "hh:mm:ss" clock time of the start.
            String stTime = time.toString().substring(11, 19);
            
            long httppassTime = task.getPassTime();
            Timestamp useTime = new Timestamp(httppassTime);
            // Characters 13 to 19 are ":mm:ss" of the local-time rendering, prefixed with "00", so
            // a rendering "1970-01-01 08:02:05.0" becomes "00:02:05".
            String uT = "00" + useTime.toString().substring(13, 19);
            
            long leaveTime = task.getLeaveTime();
            Timestamp leftTime = new Timestamp(leaveTime);
            String lTime = "00" + leftTime.toString().substring(13, 19);
            
            long httprealSpeed = task.getRealSpeed();
            
            datas.put("httpDownloadTestProgress", percent);
            datas.put("httpDownloadTestCompleted", downloaded);
            datas.put("httpDownloadTestTotalSize", totalSize);
            datas.put("httpDownloadTestStartTime", stTime);
            datas.put("httpDownloadTestLastTimeDetail", uT);
            datas.put("httpDownloadTestLeaveTime", lTime);
            datas.put("httpDownloadTestRealSpeedDetail", httprealSpeed);
            datas.put("ssidAndBssid", ssidAndbssidStr);
            datas.put("httpDownloadTestFileName", filename);
            datas.put("httpDownloadTestMaxRealSpeed", maxTestRealSpeed);
            datas.put("httpDownloadTestMaxAvgSpeed", maxTestAvgSpeed);
            Date date = new Date();
            insertTestRecord("09", datas, date.getTime());
            datas.clear();
            
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e1)
            {
                log.error("task thread sleep err");
                return;
            }
        }

        // Resets the per-SSID statistics so the next SSID starts from zero; 9000000 is the
        // minimum-speed sentinel that updateDB reports as 0.
        maxTestRealSpeed = 0L;
        maxTestAvgSpeed = 0L;
        minTestRealSpeed = 9000000L;
        testAvgSpeed = 0L;
        successNum = 0;
        failNum = 0;
        allTestAvgSpeed = 0L;
        needDivNum = 0;
        
        insertResult2DB(isTestOk);
    }
    
    /**
     * 记录单次下载结果并更新统计数据
     * 
     * @param task 下载任务
     * @param isSuccess 本次下载是否成功
     * @param datas 测试记录数据
     * @param isFirstInsert 是否首次插入结果
     * @param i 当前测试次数下标
     */
    private void putInDB(HttpTransportTask task, boolean isSuccess, Map<String, Object> datas, boolean isFirstInsert,
            int i)
    {
        StringBuffer note = new StringBuffer();

        // 将小线程详细信息插数据库,根据测试结果参数
        updateSTHreadData2DetailDB(task, i + 1, isSuccess, true);

        boolean bRef = false;
        if (isSuccess) // 成功否
        {
            datas.put("httpDownloadTestAvgSpeed", (int)task.getAvgSpeed());
            long avgSp = task.getAvgSpeed();
            needDivNum += 1;
            allTestAvgSpeed += avgSp;
            if (avgSp > maxTestAvgSpeed)
            {
                maxTestAvgSpeed = avgSp;
            }

            // Integer mean over successful runs only; needDivNum is at least 1 here because it was
            // just incremented.
            testAvgSpeed = allTestAvgSpeed / needDivNum;
            updateSTHreadData2DB(task, isSuccess);

            EventEntity eventEntity = new EventEntity();
            StringBuffer params = new StringBuffer();
            eventEntity.setType(Integer.valueOf("7"));
            eventEntity.setSubType(1);
            eventEntity.setMsg(WttResourceBundle.getResource("wtt.util.testutil.httpdownloadtest.downloadsuccess"));
            // 下载成功个数增加
            successNum++;

            // compareWithKpi returns true for a KPI miss, so this branch marks the speed in red.
            if (compareWithKpi(avgSp))
            {
                datas.put("httpDownloadTestResult", "0");
                datas.put("dhcpState", "0");
                eventEntity.setResult("1");
                params.append("<font color='#FF0000'>");
                params.append(avgSp);
                params.append("</font>");
            }
            else
            {
                datas.put("httpDownloadTestResult", "1");
                datas.put("dhcpState", "1");
                params.append(avgSp);
                eventEntity.setResult("0");
            }

            eventEntity.setParam(params.toString());
            eventEntity.setTestitemId("09");
            insertLogRecord(eventEntity);
        }
        else
        {
            // A failed run stores result "0" with an empty average and sets bRef, which on the
            // last run forces the verdict "2".
            datas.put("httpDownloadTestResult", "0");
            datas.put("httpDownloadTestAvgSpeed", "");
            datas.put("dhcpState", "1");
            bRef = true;
            updateSTHreadData2DB(task, isSuccess);

            failNum++;

            note.append(WttResourceBundle.getResource("wtt.util.testutil.httpdownloadtest.fail"));
            note.append("<font color='#FF0000'>");
            note.append(WttResourceBundle.getResource("wtt.util.testutil.httpdownloadtest.downloadfilefail"));
            note.append("</font>");
            note.append(WttResourceBundle.getResource("wtt.util.testutil.httpdownloadtest.complete"));

            EventEntity eventEntity = new EventEntity();
            eventEntity.setType(Integer.valueOf("7"));
            eventEntity.setSubType(1);
            eventEntity.setMsg(note.toString());
            eventEntity.setParam("");
            eventEntity.setResult("1");
            eventEntity.setTestitemId("09");
            insertLogRecord(eventEntity);
        }

        if ((i + 1) == testNum)
        {
            String finalResult = null;
            // 平均速度与KPI比较
            if (compareWithKpi(testAvgSpeed))
            {
                isTestOk = false;
                finalResult = "2";
            }
            else
            {
                // 成功率
                int curSuccessRatio = (needDivNum * 100) / (i + 1);
                if (!bRef && curSuccessRatio >= successRatio)
                {
                    finalResult = "3";
                }
                else
                {
                    isTestOk = false;
                    finalResult = "2";
                }
            }

            updateDB(task, finalResult, isFirstInsert, i + 2);
            retList.add(finalResult);

        }
        else
        {
            updateDB(task, "1", isFirstInsert, i + 2);
        }
    }
    
    /**
     * 测试结果与KPI对比。
     * 
     * @param avgSpeed 平均速度
     * @return 下载速度如果为0则返回true；
     *         maxSpeed和 minSpeed 都为0 则表示无KPI标准 返回false kpi maxSpeed或者 kpi minSpeed 中有两个值不为0。
     *         如果不是0则 1：下载速度大于maxSpeed返回true。 2：下载速度小于minSpeed返回true 3：其他的表示 kpi
     *         maxSpeed或者 kp minSpeed 为0 则表示不比较对应的大小 则返回false
     */
    private boolean compareWithKpi(long avgSpeed)
    {
        boolean isFail;
        if (avgSpeed == 0)
        {
            isFail = true;
        }
        else if (minAvgSpeed == 0 && maxAvgSpeed == 0)
        // 平均速度不为0且最大值最小都为0 表示无KPI标准
        {
            isFail = false;
        }
        else if (minAvgSpeed == 0 && avgSpeed <= maxAvgSpeed)
        // 最小值为0 表示无KPI 表示最小值小于kpi标准
        {
            isFail = false;
        }
        else if (maxAvgSpeed == 0 && avgSpeed >= minAvgSpeed)
        // 最大值为0 表示无KPI 表示最大值大于kpi标准
        {
            isFail = false;
        }
        else if (avgSpeed >= minAvgSpeed && avgSpeed <= maxAvgSpeed)
        // 在指定范围
        {
            isFail = false;
        }
        else
        {
            isFail = true;
        }

        return isFail;
    }
    
    /**
     * 设置最终结果
     */
    private void setFinalStat()
    {
        log.info("setFinalStat start!");
        String ret = "";
        if (retList.contains("2"))
        {
            ret = "2";
        }
        else
        {
            ret = "3";
        }

        if ("2".equals(ret))
        {
            // 长距离httpDownload异常返回为"7"
            eventInfo.setType(WttConstants.EVENT_TEST_IETM);
            eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_HTTPDOWNLOAD);
            eventInfo.setHappenDt(new Date());
            EventAlarmUtil.convertEventInfo(eventInfo);

        }
        else
        {
            resultMap.put("httpDownloadTestResult", "3");
        }
        setTaskStat("09", ret);
        log.info("setFinalStat end!");
    }
    
    /**
     * Records the SSID verdict after a 3 s pause: "3" when isTestOk held, otherwise "2" plus the
     * failure alarm. putInDB has already added the last run's verdict, so retList holds two
     * entries for a completed SSID; setFinalStat only looks for any "2".
     */
    private void insertResult2DB(boolean result)
    {
        log.info("insertResult2DB start!");
        // 为了实现下载完成后显示3*100%
        try
        {
            Thread.sleep(3000);
        }
        catch (InterruptedException e1)
        {
            log.error("task thread sleep err");
        }
        
        if (result)
        {
            retList.add("3");
        }
        else
        {
            retList.add("2");

            // 长距离httpDownload异常返回为"7"
            eventInfo.setType(WttConstants.EVENT_TEST_IETM);
            eventInfo.setSubType(WttConstants.EVENT_TEST_IETM_FAILURE_SUB_HTTPDOWNLOAD);
            eventInfo.setHappenDt(new Date());
            EventAlarmUtil.convertEventInfo(eventInfo);
        }

        log.info("insertResult2DB end!");
    }
    
    /**
     * 保存数据到数据库
     * 
     * @param task HttpTransportTask对象
     * @param result 测试结果状态
     * @param isFirstInsert 是否首次插入
     * @param index 当前测试次数加1
     */
    private void updateDB(HttpTransportTask task, String result, boolean isFirstInsert, int index)
    {
        long realSp = task.getRealSpeed();
        if(realSp > maxTestRealSpeed)
        {
            maxTestRealSpeed = realSp;
        }
        
        //如果下载速率不为0时，进行判断
        if(realSp<minTestRealSpeed && 0!=realSp)
        {
            minTestRealSpeed =realSp;
        }
       
        DecimalFormat df = new DecimalFormat("0.00");// 1M=1024*1024B=1048576B
        long percent = task.getPercent();
        String downloaded = df.format(task.getDownloaded() / 1048576d); // MB
        String totalSize = df.format(task.getFileSize() / 1048576d); // MB
        // 将开始下载时间转换为String
        long startTime = task.getStartTime();
        Timestamp time = new Timestamp(startTime);
        String stTime = time.toString().substring(11, 19);
        
        long httppassTime = task.getPassTime();
        Timestamp useTime = new Timestamp(httppassTime);
        String uT = "00" + useTime.toString().substring(13, 19);
        
        long leaveTime = task.getLeaveTime();
        Timestamp leftTime = new Timestamp(leaveTime);
        String lTime = "00" + leftTime.toString().substring(13, 19);
        
        long httprealSpeed = task.getRealSpeed();
        
        long httpavgSpeed = task.getAvgSpeed();
        
        int threadSum = task.getThreadCount();
        resultMap.put("httpDownloadTestProgress", percent);
        resultMap.put("httpDownloadTestCompleted", downloaded);
        resultMap.put("httpDownloadTestTotalSize", totalSize);
        resultMap.put("httpDownloadTestStartTime", stTime);
        resultMap.put("httpDownloadTestLastTime", uT);
        resultMap.put("httpDownloadTestLeaveTime", lTime);
        resultMap.put("httpDownloadTestRealSpeed", httprealSpeed);
        resultMap.put("httpDownloadTestResult", result);
        
        
        // 当下载速率为0的时候下载线程
        if (task.getCalCount() > 30)
        {
            resultMap.put("httpDownloadTestThreadSum", 0);
        }
        else
        {
            resultMap.put("httpDownloadTestThreadSum", threadSum);
        }
        
        // 表示当前是第几次
        resultMap.put("httpDownloadTestIndex", (index - 1));
        // 添加Test の SSID(bssid)
        resultMap.put("ssidAndBssid", ssidAndbssidStr);
        resultMap.put("httpDownloadTestFileName", filename);
        resultMap.put("httpDownloadTestMaxAvgSpeed", maxTestAvgSpeed);
        resultMap.put("httpDwonLoadTestSuccessNum", successNum);
        resultMap.put("httpDwonLoadTestFailNum", failNum);
        resultMap.put("httpDownloadTestMaxRealSpeed", maxTestRealSpeed);
        
        // The sentinel is still set only when no nonzero real speed has been seen for this SSID.
        if(minTestRealSpeed == 9000000L)
        {
            resultMap.put("httpDownloadTestMinRealSpeed", 0);
        }
        else
        {
            resultMap.put("httpDownloadTestMinRealSpeed", minTestRealSpeed);
        }
        
        resultMap.put("httpDownloadTestAvgSpeed", testAvgSpeed);
        resultMap.put("httpDownloadTestTAvgSpeed", httpavgSpeed);
        
        int curTestNum = (index - 1);
        int curSuccessRatio = 0;
        if(0!= curTestNum)
        {
            curSuccessRatio = (needDivNum * 100) / curTestNum;
        }
        
        String stem = "%";
        StringBuffer buffer = new StringBuffer();
        buffer.append(curSuccessRatio);
        buffer.append(stem);
        resultMap.put("succeed", buffer.toString());
        resultMap.put("maxSpeed", "");
        resultMap.put("minSpeed", "");

        if (isFirstInsert)
        {
            insertTestResult("09", resultMap);

        }
        else
        {
            updateTestResult("09", resultMap);
        }
    }
    
    /**
     * 每个下载线程的详细数据存入数据库，动态多线程更新
     * 
     * @param task 下载任务
     * @param bDownLoadState 下载是否已结束
     */
    private void updateSTHreadData2DB(HttpTransportTask task, boolean bDownLoadState)
    {

        HttpTransportTask[] subTask = task.getSubTask();

        // 设置格式为两位数
        DecimalFormat df = new DecimalFormat("0.00");
        
        int subThreadNum = subTask.length;
        
        for (int i = 0; i < subThreadNum; i++)
        {
            long percent = subTask[i].getPercent();
            // 将下载字节转换为M（MB）,1M=1024*1024B=1048576B
            String downloaded = df.format(subTask[i].getDownloaded() / 1048576d); // M
            String totalSize = df.format(subTask[i].getFileSize() / 1048576d); // M
            String startPlace = df.format(subTask[i].getStartDownloadPlace() / 1048576d); // M
            String endPlace = df.format(subTask[i].getEndDownloadPlace() / 1048576d); // M
            long subAvgSpeed = subTask[i].getAvgSpeed();
            
            long leftTime = subTask[i].getLeaveTime();
            Timestamp lTime = new Timestamp(leftTime);
            String slTime = "00" + lTime.toString().substring(13, 19);
            
            // 字符0表示正在下载，字符1表示成功结束，字符2表示失败结束
             String stat;
             if(bDownLoadState)
             {
                 if(percent == 100)
                 {
                     stat = "1";
                 }
                 else
                 {
                     stat = "2";
                 }
             }
             else
             {
                 stat = "0";
             }
            // 位置加1
            resultMap.put("httpDownloadSubThreadTestIndex" + i, (i + 1));
            resultMap.put("httpDownloadSubThreadTestProgress" + i, percent);
            resultMap.put("httpDownloadSubThreadTestCompleted" + i, downloaded);
            resultMap.put("httpDownloadSubThreadTestTotalSize" + i, totalSize);
            resultMap.put("httpDownloadSubThreadTestStartPlace" + i, startPlace);
            resultMap.put("httpDownloadSubThreadTestEndPlace" + i, endPlace);
            resultMap.put("httpDownloadSubThreadTestAvgSpeed" + i, subAvgSpeed);
            resultMap.put("httpDownloadSubThreadTestLeaveTime" + i, slTime);
            resultMap.put("httpDownloadTestResult" + i, stat);
        }
    }
    
    /**
     * 将多线程下载详细结果数据存入数据库
     * 
     * @param task 下载任务
     * @param index 当前测试次数
     * @param occurState 下载状态
     * @param isComplete 是否下载结束
     */
    private void updateSTHreadData2DetailDB(HttpTransportTask task, int index, boolean occurState, boolean isComplete)
    {

        long httprealSpeed = task.getRealSpeed();
        long httppassTime = task.getPassTime() / 1000;
    
        datasMap.put("httpDownloadTestLastTime", httppassTime);
        datasMap.put("httpDownloadTestIndex", index);
        datasMap.put("httpDownloadTestRealSpeed", httprealSpeed);
        if(occurState)
        {
            datasMap.put("httpDownloadTestRealState", "1:" + index);
        }
        else
        {
            datasMap.put("httpDownloadTestRealState", "0:" + index);
        }
        if(isComplete)
        {
            datasMap.put("httpDownloadTestRealOver", "1:" + index);
        }
        else
        {
            datasMap.put("httpDownloadTestRealOver", "0:"+ index);
        }
        
        insertTestRecord("09", datasMap, System.currentTimeMillis());
        datasMap.clear();
    }
    
    /**
     * 替换掉不规则的文件名字符： \/:"<>|? 替换为指定字符，比如字符"_"。
     * 
     * @param fileName 要替换的文件名字
     * @param cha 替换成的字符
     * @return 返回替换后的文件名字。
     */
    private String replaceFileName(String fileName, Character cha)
    {
       
        String regExp = "[\\\\/:?\"<>|]";
        
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(fileName);
        String replacedFileName = fileName;
        while (matcher.find())
        {
            replacedFileName = replacedFileName.replaceFirst(regExp, String.valueOf(cha));
            
        }
        
        return replacedFileName;
    }
    
    /**
     * 延时等待
     * 
     * @param lTime 时间值
     */
    private void testSleep(long lTime)
    {
        try
        {
            Thread.sleep(lTime);
        }
        catch (InterruptedException e1)
        {
            log.error("Thread sleep Error");
        }
    }
}
