/*
 * Builds the detail view of an HTTP download test record: a grid of measured and reference rows,
 * two JFreeChart PNG charts per SSID (average-speed bars and real-time speed over time), a
 * per-thread breakdown, and a flag for whether the test is still running. Result rows come from
 * IHttpDownDetailDao as name/value/reference entities and are routed by item name through the
 * convertEntityToDto chain, which also fills instance fields such as the KPI thresholds,
 * maxAvgSpeed, fileSize, tavgSpeed and threadCount. searchForHttpDownInfo must build the grid
 * before drawing charts, because paintPillarChart reads the per-group lists that procDataGridInfo
 * records and the index counter that setSsidTabInfo advances. Because this state lives on the
 * instance and partly carries over between calls, both search methods are synchronized on the
 * instance.
 */
package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.PictureTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.TestParamTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.util.TestRecordUtil;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.dao.IHttpDownDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service.HttpDownDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service.HttpDownThreadDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service.IHttpDownDetailService;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * HTTP下载测试详细结果Service实现
 */
public class HttpDownDetailServiceImpl implements IHttpDownDetailService
{
    // 序列化版本标识
    private static final long serialVersionUID = -5138707764396289696L;
    
    // 构造记录运行日志的实例
    private static UniKitLog log = new UniKitLog(HttpDownDetailServiceImpl.class);
    
    // 文件下载线程数
    private int threadCount = 0;
    
    // 最大平均速率
    private double maxAvgSpeed = 0;
    
    /**
     * Upper KPI bound for the average speed, as a string; convertEntity2MDto copies it from the
     * current group's maxSpeed reference and paintPillarChart overwrites it per chart; "0" means
     * no upper bound in compareWithKpi, setRefValue and the chart markers.
     */
    private String testMaxAvgSpeed = "0";
    
    /**
     * Lower KPI bound for the average speed, kept the same way as testMaxAvgSpeed; "0" means no
     * lower bound.
     */
    private String testMinAvgSpeed = "0";
    
    // 总平均速率
    private String tavgSpeed = "0";
    
    // 文件大小
    private double fileSize = 0.0;
    
    /**
     * 柱状图的索引号，用于取对应组的最大平均速率
     */
    private int index = 0;
    
    // 各组最大平均速率集合
    private final List<Integer> maxAvgSpeeds = new ArrayList<>();
    
    // 各组平均速率KPI阈值集合（最小值、最大值），与maxAvgSpeeds一一对应
    private final List<String[]> groupAvgSpeedKpis = new ArrayList<>();
    
    /**
     * Receives the current testMaxAvgSpeed each time procDataGridInfo meets a new template ID.
     */
    private final List<String> testMaxAvgSpeeds = new ArrayList<>();
    
    // 测试有错误的TestIndex列表
    private final List<String> indexError = new ArrayList<>();
    
    // 测试完成的TestIndex列表
    private final List<String> indexComplete = new ArrayList<>();
    
    /**
     * HTTP下载测试详细结果数据访问实例
     */
    @Resource
    private IHttpDownDetailDao httpDownDetailDaoImpl;
    
    /**
     * 
     * @return 文件下载线程数
     */
    public int getThreadCount()
    {
        return threadCount;
    }
    
    /**
     * 
     * @param threadCount
     *            将文件下载线程数改为给定的值
     */
    public void setThreadCount(int threadCount)
    {
        this.threadCount = threadCount;
    }
    
    /**
     * @return httpDownDetailDaoImpl HTTP下载测试详细结果数据访问实例
     */
    public IHttpDownDetailDao getHttpDownDetailDaoImpl()
    {
        return httpDownDetailDaoImpl;
    }
    
    /**
     * @param httpDownDetailDaoImpl
     *            HTTP下载测试详细结果数据访问实例
     */
    public void setHttpDownDetailDaoImpl(IHttpDownDetailDao httpDownDetailDaoImpl)
    {
        this.httpDownDetailDaoImpl = httpDownDetailDaoImpl;
    }
    
    @Override
    public void clearAll()
    {
    }
    
    /**
     * 比较Bssid， 如果都为""，判断相等
     * 
     * @param bssid
     *            上一条记录中的Bssid
     * @param entity
     *            当前的记录结果实体
     * @return boolean，相同为true，不相同为false
     */
    private boolean compareBssid(String bssid, TestResultEntity entity)
    {
        // Two empty BSSIDs count as equal, so rows without a BSSID stay in one group as long as
        // the SSID matches.
        if (StringUtil.isEmpty(bssid) && StringUtil.isEmpty(entity.getBssid()))
        {
            return true;
        }
        else
        {
            // Otherwise the previous BSSID must be non-null and equal the current one; any
            // mismatch makes procDataGridInfo open a new measured row.
            return bssid != null && bssid.equals(entity.getBssid());
        }
    }
    
    /**
     * 用于比较参考值和测量值
     * 
     * @param httpDetailDto
     *            结果Dto
     */
    private void avgSpeedCompare(HttpDownDetailDto httpDetailDto)
    {
        // Rewrites a finished group's measured average speed into "speed:code" form using the
        // thresholds currently in testMinAvgSpeed and testMaxAvgSpeed, so callers must invoke it
        // before the next group's rows overwrite those fields.
        String avgSpeed = httpDetailDto.getAvgSpeed();
        
        // 如果存储结果为空，直接返回
        if (StringUtil.isEmpty(avgSpeed))
        {
            // An empty or "-" speed is left as it is with no code appended; convertEntityToDto3
            // turns both an empty value and "0" into "-", so zero speeds end here too.
            return;
        }
        else if ("-".equals(avgSpeed))
        {
            return;
        }
        int intMinAvgSpeed = 0;
        int intMaxAvgSpeed = 0;
        int intAvgSpeed = 0;
        
        // An empty threshold counts as 0, meaning no bound; a threshold or speed that is not an
        // integer string makes Integer.parseInt throw NumberFormatException.
        if (!StringUtil.isEmpty(testMaxAvgSpeed))
        {
            intMaxAvgSpeed = Integer.parseInt(testMaxAvgSpeed);
        }
        if (!StringUtil.isEmpty(testMinAvgSpeed))
        {
            intMinAvgSpeed = Integer.parseInt(testMinAvgSpeed);
        }
        if (!StringUtil.isEmpty(avgSpeed))
        {
            intAvgSpeed = Integer.parseInt(avgSpeed);
        }
        
        // With neither bound set the code is 3, e.g. "750" becomes "750:3"; otherwise it is 1 when
        // compareWithKpi reports the speed outside the range and 2 when inside, so bounds 100 and
        // 500 turn "50" into "50:1" and "300" into "300:2".
        if (0 == intMinAvgSpeed && 0 == intMaxAvgSpeed)
        {
            httpDetailDto.setAvgSpeed(intAvgSpeed + ":" + "3");
        }
        else
        {
            if (compareWithKpi(intAvgSpeed, intMinAvgSpeed, intMaxAvgSpeed))
            {
                httpDetailDto.setAvgSpeed(intAvgSpeed + ":" + "1");
            }
            else
            {
                httpDetailDto.setAvgSpeed(intAvgSpeed + ":" + "2");
            }
        }
    }
    
    /**
     * 参考值与实测值比较
     * 
     * @param avgSpeed
     *            平均速率
     * @param tminAvgSpeed
     *            可接受消长最小值
     * @param tmaxAvgSpeed
     *            可接受消长最大值
     * @return boolean
     */
    private boolean compareWithKpi(int avgSpeed, int tminAvgSpeed, int tmaxAvgSpeed)
    {
        // Returns true only when the speed lies outside the acceptable range; a bound of 0 counts
        // as absent, and with both absent the result is false.
        if (tminAvgSpeed == 0 && tmaxAvgSpeed == 0)
        {
            return false;
        }
        
        if (tminAvgSpeed == 0)
        {
            
            // Only an upper bound: a speed at or below it is acceptable; a higher speed falls
            // through to the final range test, which fails because the speed exceeds the max, e.g.
            // max 500 and speed 600 give true.
            if (avgSpeed <= tmaxAvgSpeed)
            {
                return false;
            }
        }
        
        if (tmaxAvgSpeed == 0)
        {
            // Only a lower bound: a speed at or above it is acceptable; a lower speed fails the
            // final test, e.g. min 100 and speed 80 give true.
            if (avgSpeed >= tminAvgSpeed)
            {
                return false;
            }
            
        }
        
        // Both bounds set: the range is inclusive, so min 100 and max 500 accept 100 and 500 but
        // reject 99 and 501.
        if (avgSpeed >= tminAvgSpeed && avgSpeed <= tmaxAvgSpeed)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * 处理从数据库读取各条记录的详细数据
     * 
     * @param testRecordId
     *            String 测试记录ID
     * @param rows
     *            List<HttpDownDetailDto> 测量和参考值
     * 
     */
    private void procDataGridInfo(String testRecordId, List<HttpDownDetailDto> rows)
    {
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.HTTP_DOWNLOAD_TEST);
        // Groups are formed from consecutive runs of rows, so rows sharing a template and an
        // SSID/BSSID pair have to be adjacent in the query result to land in one grid row.
        List<TestResultEntity> entityList = httpDownDetailDaoImpl.queryHttpDownDetail(testRecordId, WttConstants.HTTP_DOWNLOAD_TEST);
        
        // httpDetailDto collects the measured values of the current SSID/BSSID group, and
        // httpTlpDto the reference values of the current template; each is added to rows before it
        // is filled, so later conversions still show in the grid.
        HttpDownDetailDto httpDetailDto = new HttpDownDetailDto();
        HttpDownDetailDto httpTlpDto = new HttpDownDetailDto();
        String ssid = "";
        String bssid = "";
        String subTplId = "";
        // Counts groups opened so far; while it is 0 there is no previous group to close.
        int iIndex = 0;
        // Only maxAvgSpeeds and groupAvgSpeedKpis are cleared. testMaxAvgSpeeds, fileSize and
        // maxAvgSpeed carry over from earlier calls on this instance.
        maxAvgSpeeds.clear();
        groupAvgSpeedKpis.clear();

        // With data, the rows are walked once, closing a group whenever its key changes; the last
        // group and template are closed after the loop.
        if (null != entityList && !entityList.isEmpty())
        {
            Iterator<TestResultEntity> iter = entityList.iterator();
            TestResultEntity entity = null;
            while (iter.hasNext())
            {
                entity = iter.next();
                // A new template ID closes the current template: its reference row goes after its
                // groups' measured rows, and ssid/bssid are reset so an SSID that repeats under
                // the new template still opens a new group.
                if (!StringUtil.isEmpty(subTplId) && !subTplId.equals(entity.getSubTplId()))
                {
                    httpTlpDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                    rows.add(httpTlpDto);
                    testMaxAvgSpeeds.add(testMaxAvgSpeed);
                    httpTlpDto = new HttpDownDetailDto();
                    ssid = "";
                    bssid = "";
                }
                subTplId = entity.getSubTplId();
                // A change of SSID or BSSID marks a group boundary; e.g. rows for SSIDs A, A, B
                // produce two measured rows, the second opened when B first appears.
                if (!ssid.equals(entity.getSsid()) || !compareBssid(bssid, entity))
                {
                    // 非第一组时，比较上一组的平均速率，
                    // 并且将该组的最大平均速率添加到列表，以便用于绘图
                    if (iIndex != 0)
                    {
                        // Closes the previous group before the current row is converted, so
                        // avgSpeedCompare and the recorded KPI pair still see that group's
                        // thresholds; maxAvgSpeed is the last non-zero value read so far and is
                        // not reset between groups.
                        avgSpeedCompare(httpDetailDto);
                        maxAvgSpeeds.add((int)maxAvgSpeed);
                        groupAvgSpeedKpis.add(new String[] {testMinAvgSpeed, testMaxAvgSpeed});
                    }
                    
                    iIndex++;
                    httpDetailDto = new HttpDownDetailDto();
                    httpDetailDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
                    rows.add(httpDetailDto);
                }
                // Every row updates both the group's measured DTO and the template's reference
                // DTO, and refreshes the instance thresholds from the measured DTO.
                convertEntity2MDto(entity, httpDetailDto, httpTlpDto);
                ssid = entity.getSsid();
                bssid = entity.getBssid();
            }
            
            // Closing the last template and group keeps maxAvgSpeeds and groupAvgSpeedKpis at one
            // entry per measured row; e.g. template T1 with group A and template T2 with group C
            // give rows A, reference 1, C, reference 2 and two list entries, one per group.
            httpTlpDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            rows.add(httpTlpDto);
            maxAvgSpeeds.add((int)maxAvgSpeed);
            groupAvgSpeedKpis.add(new String[] {testMinAvgSpeed, testMaxAvgSpeed});
            avgSpeedCompare(httpDetailDto);
        }
        else
        { // 没有结果数据
            // Without result rows, one measured and one reference placeholder row filled with "-"
            // keep the two-row layout of the grid.
            HttpDownDetailDto factDto = new HttpDownDetailDto();
            HttpDownDetailDto testDto = new HttpDownDetailDto();
            
            factDto.setTitle(I18nResource.getResource("wtt.testmgr.ping.label.pingtestvalue"));
            factDto.setAvgSpeed("-");
            factDto.setComplete("-");
            factDto.setDurationTime("-");
            factDto.setFileName("-");
            factDto.setFileSize("-");
            factDto.setIndex("-");
            factDto.setLeftTime("-");
            factDto.setProgress("-");
            factDto.setRealSpeed("-");
            factDto.setSsid("-");
            factDto.setStartTime("-");
            factDto.setTestResult("-");
            factDto.setFailNum("-");
            factDto.setSuccessNum("-");
            factDto.setAvgMinSpeed("-");
            factDto.setAvgMaxSpeed("-");
            factDto.setSuccessRatio("-");
            
            testDto.setTitle(I18nResource.getResource("wtt.testmgr.dhcptest.service.referencevalue"));
            testDto.setAvgSpeed("-");
            testDto.setComplete("-");
            testDto.setDurationTime("-");
            testDto.setFileName("-");
            testDto.setFilePlace("-");
            testDto.setFileSize("-");
            testDto.setIndex("-");
            testDto.setLeftTime("-");
            testDto.setPillarFilePlace("-");
            testDto.setProgress("-");
            testDto.setRealSpeed("-");
            testDto.setSsid("-");
            testDto.setStartTime("-");
            testDto.setTestResult("-");
            testDto.setFailNum("-");
            testDto.setSuccessNum("-");
            testDto.setAvgMinSpeed("-");
            testDto.setAvgMaxSpeed("-");
            testDto.setSuccessRatio("-");
            
            rows.add(factDto);
            rows.add(testDto);
        }
    }
    
    /**
     * HTTP下载测试结果查看
     * 
     * @param testRecordId
     *            String测试记录ID
     * @return HttpDownDetailDto 详细数据展示页面对象
     * @exception BusinessException
     *                异常
     * 
     */
    @Override
    public synchronized DataGridRecordDto searchForHttpDownInfo(String testRecordId)
        throws BusinessException
    {
        log.info("searchForHttpDownInfo start!");
        DataGridRecordDto recordDto = new DataGridRecordDto();
        
        // 处理从数据库读取各条记录的详细数据
        List<HttpDownDetailDto> httpDownDetailDtos = new ArrayList<>();
        // Must run before the chart loop below, because it refills maxAvgSpeeds and
        // groupAvgSpeedKpis, which paintPillarChart reads by chart index.
        procDataGridInfo(testRecordId, httpDownDetailDtos);
        recordDto.setRows(httpDownDetailDtos);
        
        List<TestParamTabDto> paramTabs = new ArrayList<>();
        TestParamTabDto paramDto = null;
        List<PictureTabDto> ssidTabs = null;
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setTestRecordId(testRecordId);
        basicEntity.setTestitemId(WttConstants.HTTP_DOWNLOAD_TEST);
        // 只查询出本次测试的模板ID
        List<String> subTplIds = httpDownDetailDaoImpl.queryForList("TestRawdataBasicEntity.getSubTplIdByRecId",
            basicEntity);
        // times numbers the parameter tabs from 1; index is reset here because setSsidTabInfo
        // advances it once per SSID chart across all templates, so the nth bar chart picks the nth
        // group recorded by procDataGridInfo.
        int times = 1;
        index = 0;
        // Template IDs present means a template-based test with one parameter tab per template and
        // its SSID charts (type "0"); none means a quick test with a single untitled tab drawn
        // from the quick-test query (type "2").
        if (null != subTplIds && !subTplIds.isEmpty())
        {
            for (String subTplId : subTplIds)
            {
                paramDto = new TestParamTabDto();
                // The tab title is the resource text, an underscore and the 1-based position, e.g.
                // the second template gets the suffix "_2".
                paramDto.setTitle(I18nResource.getResource("wtt.util.param.title.label") + "_" + times);
                
                ssidTabs = new ArrayList<>();
                paramDto.setSsidPics(ssidTabs);
                setSsidTabInfo(testRecordId, subTplId, ssidTabs, "0");
                paramTabs.add(paramDto);
                times++;
            }
            // quickTest is set to "0" only in this branch; the quick-test branch leaves it
            // untouched.
            recordDto.setQuickTest("0");
        }
        else
        {
            paramDto = new TestParamTabDto();
            ssidTabs = new ArrayList<>();
            paramDto.setSsidPics(ssidTabs);
            // A null template ID makes getProcData switch to the quick-test chart query.
            setSsidTabInfo(testRecordId, null, ssidTabs, "2");
            paramTabs.add(paramDto);
        }
        
        // continuing receives getTestStat's code, "1" or "2".
        recordDto.setPicTabs(paramTabs);
        // 判断测试是否正在进行
        recordDto.setContinuing(getTestStat(testRecordId));
        
        log.info("searchForHttpDownInfo end!");
        return recordDto;
    }
    
    /**
     * 查询本次测试的所有ssid信息
     * 
     * @param testRecordId
     *            String testRecordId
     * @return List<TestResultEntity>
     */
    private List<TestResultEntity> getTestSsid(String testRecordId, String subTplId)
    {
        // Builds the filter for querySsidInfo from the record, the HTTP download item, the
        // template and the item name httpDownloadTestResult; each returned entity yields one SSID
        // tab in setSsidTabInfo.
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.HTTP_DOWNLOAD_TEST);
        paramEntity.setSubTplId(subTplId);
        paramEntity.setName("httpDownloadTestResult");
        
        return httpDownDetailDaoImpl.querySsidInfo(paramEntity);
    }
    
    /**
     * 查询绘图所需的结果集
     * 
     * @param testRecordId
     *            String
     * @param ssidName
     *            String
     * @return List<ChartDetailEntity>
     */
    private List<ChartDetailEntity> getProcData(String testRecordId, String subTplId, String ssidName)
    {
        ChartDetailEntity entity = new ChartDetailEntity();
        entity.setTestRecordId(testRecordId);
        entity.setTestParamId(WttConstants.HTTP_DOWNLOAD_TEST);
        entity.setSubTplId(subTplId);
        entity.setSsidName(ssidName);
        // A null template ID marks a quick test and uses the quick-test chart query, which
        // setSsidTabInfo calls with a null SSID; otherwise rows are filtered by template and SSID.
        if (subTplId == null)
        {
            return httpDownDetailDaoImpl.queryQuickTestSsidChart(entity);
        }
        else
        {
            return httpDownDetailDaoImpl.querySsidChart(entity);
        }
    }
    
    /**
     * 设置SSID详细数据展示页面对象
     * 
     * @param testRecordId
     *            String 测试记录ID
     * @param ssidTabs
     *            List<PictureTabDto> SSID详细数据展示页面对象列表
     */
    private void setSsidTabInfo(String testRecordId, String subTplId, List<PictureTabDto> ssidTabs, String testType)
    {
        // 根据测试ID获取所有的SSID信息
        List<TestResultEntity> ssidList = getTestSsid(testRecordId, subTplId);
        
        List<ChartDetailEntity> procList = null;
        // Clearing first means the list holds only the tabs built by this call.
        ssidTabs.clear();
        PictureTabDto ptDto = null;
        StringBuffer sb = null;
        // saveChartAsPNG returns a bare file name, so each name is prefixed with this directory
        // before its bytes are read.
        String tempDir = FileUtil.getTepDir();
        // Type "0" draws one tab per SSID of the template; any other value draws one quick-test
        // tab.
        if (testType.equals("0"))
        {
            if (null != ssidList && !ssidList.isEmpty())
            {
                for (TestResultEntity ssidEntity : ssidList)
                {
                    // 获取绘制图表所需要的数据
                    procList = getProcData(testRecordId, subTplId, ssidEntity.getSsid());
                    
                    ptDto = new PictureTabDto();
                    // The tab title is the SSID text alone.
                    sb = new StringBuffer();

                    sb.append(ssidEntity.getSsid());
                    
                    ptDto.setTitle(sb.toString());
                    
                    // 获取图表路径，并将图表保存到服务器，返回其文件名称
                    String filePath = tempDir + paintPillarChart(procList, index);
                    ptDto.setFilePath(filePath);
                    ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                    TestRecordUtil.deleteChartFile(filePath, tempDir);
                    
                    // The second chart plots the real-time speed of each test against elapsed
                    // time.
                    filePath = tempDir + doPaint(procList);
                    ptDto.setFilePath2(filePath);
                    ptDto.setFileBytes2(FileUtil.getFileStream(filePath));
                    TestRecordUtil.deleteChartFile(filePath, tempDir);
                    
                    ssidTabs.add(ptDto);

                    // Advances the shared chart index so the next SSID, even one in the next
                    // template, uses the next group's max speed and thresholds.
                    index++;
                }
            }
            else
            {
                // A template without SSIDs still gets one blank-titled tab; null data makes
                // paintPillarChart use a fixed 0–1 axis without markers and doPaint draw no
                // series.
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                // 获取图表路径，并将图表保存到服务器，返回其文件名称
                String filePath = tempDir + paintPillarChart(null, 0);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                
                filePath = tempDir + doPaint(null);
                ptDto.setFilePath2(filePath);
                ptDto.setFileBytes2(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                
                ssidTabs.add(ptDto);
            }
        }
        else
        {
            // Quick test: chart rows of the record are fetched without template or SSID filter,
            // and the tab title comes from the first row's SSID name.
            procList = getProcData(testRecordId, subTplId, null);
            if (null != procList && !procList.isEmpty())
            {
                ptDto = new PictureTabDto();
                
                String qkSsidTitle = procList.get(0).getSsidName();
                ptDto.setTitle(qkSsidTitle);
                // 获取图表路径，并将图表保存到服务器，返回其文件名称
                String filePath = tempDir + paintPillarChart(procList, 0);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                
                filePath = tempDir + doPaint(procList);
                ptDto.setFilePath2(filePath);
                ptDto.setFileBytes2(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                
                ssidTabs.add(ptDto);
            }
            else
            {
                // 快速测试无数据时，绘制空图表
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                // 获取图表路径，并将图表保存到服务器，返回其文件名称
                String filePath = tempDir + paintPillarChart(null, 0);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                
                filePath = tempDir + doPaint(null);
                ptDto.setFilePath2(filePath);
                ptDto.setFileBytes2(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                
                ssidTabs.add(ptDto);
            }
        }
    }
    
    /**
     * 设置平均速率的后缀，用于画图
     * 
     * @param row
     *            HttpDownDetailDto 结果页面详细数据对象
     * @param speed
     *            String 平均速率
     */
    void setAvgSpeedData(HttpDownDetailDto row, String speed)
    {
        // Unlike avgSpeedCompare there is no code 3: with both thresholds 0 compareWithKpi returns
        // false, so "750" becomes "750:2"; with bounds 100 and 500, "50" becomes "50:1". An empty
        // speed counts as 0.
        int avgSpeed = 0;
        
        if (!StringUtil.isEmpty(speed))
        {
            avgSpeed = Integer.parseInt(speed);
        }
        
        int intMinAvgSpeed = 0;
        int intMaxAvgSpeed = 0;
        
        if (!StringUtil.isEmpty(testMaxAvgSpeed))
        {
            intMaxAvgSpeed = Integer.parseInt(testMaxAvgSpeed);
        }
        if (!StringUtil.isEmpty(testMinAvgSpeed))
        {
            intMinAvgSpeed = Integer.parseInt(testMinAvgSpeed);
        }
        // 根据测试结果设置平均速率
        if (compareWithKpi(avgSpeed, intMinAvgSpeed, intMaxAvgSpeed))
        {
            row.setAvgSpeed(avgSpeed + ":" + "1");
        }
        else
        {
            row.setAvgSpeed(avgSpeed + ":" + "2");
        }
    }
    
    /**
     * 绘制平均速率柱状图
     * 
     * @param entityList
     *            List<ChartDetailEntity> 绘制平均速率柱状图需要的数据列表
     * @param iIndex
     *            int 图表的索引号
     * @return String 指定图型文件名
     */
    private String paintPillarChart(List<ChartDetailEntity> entityList, int iIndex)
    {
        log.debug("DhcpDetailServiceImpl paintPingChart Begin");
        String filename = "";
        final String domain = I18nResource.getResource("wtt.testmgr.httpDownTest.label.totalcount");
        final String range = I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed");
        // Bars come from createDataset: one category per average-speed item, numbered from 1.
        CategoryDataset dataset = createDataset(entityList);
        // Vertical bar chart with an empty title and no legend, tooltips or URLs.
        JFreeChart chart = ChartFactory.createBarChart("", domain, range, dataset, PlotOrientation.VERTICAL, false,
            false, false);
        CategoryPlot categoryplot = chart.getCategoryPlot();
        chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
        categoryplot.setDomainGridlinesVisible(true);
        categoryplot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        
        NumberAxis numberAxis = (NumberAxis)categoryplot.getRangeAxis();
        // Integer tick units keep the speed axis free of fractional ticks.
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        
        // 设置X轴和Y轴的Label字体
        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        // Very small lower and category margins place the bars close together and close to the
        // axis.
        domainAxis.setLowerMargin(0.001D);
        domainAxis.setCategoryLabelPositionOffset(5);
        domainAxis.setCategoryMargin(0.01D);
        
        numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        
        // Recomputed below when data exists; the empty case uses a fixed 0–1 range instead.
        double tmaxAvgSpeed = maxAvgSpeed;
        
        if (null != entityList && !entityList.isEmpty())
        {
            double overTime = 0.0;
            double y = 0.0;
            int n = maxAvgSpeeds.size();
            
            // When the chart index has a recorded group, that group's max speed and KPI pair
            // replace the instance fields, which the rest of this call and later calls then see;
            // an index past the lists keeps the current field values.
            if (iIndex <= n - 1)
            {
                maxAvgSpeed = maxAvgSpeeds.get(iIndex);
                testMinAvgSpeed = groupAvgSpeedKpis.get(iIndex)[0];
                testMaxAvgSpeed = groupAvgSpeedKpis.get(iIndex)[1];
            }
            
            // The axis top is 20% above the largest of the group's max speed and both thresholds,
            // so bars and markers fit; e.g. max speed 1000 gives 1200, but a max threshold of 1500
            // gives 1800, which wins.
            tmaxAvgSpeed = maxAvgSpeed + maxAvgSpeed * 20 / 100;
            
            if (!StringUtil.isEmpty(testMaxAvgSpeed))
            {
                overTime = Double.parseDouble(testMaxAvgSpeed);
                y = overTime + overTime * 20 / 100;
                
                if (tmaxAvgSpeed < y)
                {
                    tmaxAvgSpeed = y;
                }
            }
            
            if (!StringUtil.isEmpty(testMinAvgSpeed))
            {
                overTime = Double.parseDouble(testMinAvgSpeed);
                y = overTime + overTime * 20 / 100;
                
                if (tmaxAvgSpeed < y)
                {
                    tmaxAvgSpeed = y;
                }
            }
            
            // A threshold of "0" or empty draws no marker; otherwise the marker is a thin band
            // from the threshold upward, 0.1% of the axis top wide, e.g. 1500 to 1501.8 for a top
            // of 1800. Integer.parseInt here needs an integer string.
            if (!"0".equals(testMaxAvgSpeed) && !StringUtil.isEmpty(testMaxAvgSpeed))
            {
                
                IntervalMarker intervalmarker =
                    new IntervalMarker(Integer.parseInt(testMaxAvgSpeed), Integer.parseInt(testMaxAvgSpeed)
                        + tmaxAvgSpeed * 0.001F);
                intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.httpDownTest.label.maxAvgSpeed"));
                intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN,
                    12));
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
                intervalmarker.setPaint(ChartColor.GREEN);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }
            
            // The lower threshold is drawn the same way in red, labelled at the bottom-left
            // instead of the bottom-right.
            if (!"0".equals(testMinAvgSpeed) && !StringUtil.isEmpty(testMinAvgSpeed))
            {
                
                IntervalMarker intervalmarker =
                    new IntervalMarker(Integer.parseInt(testMinAvgSpeed), Integer.parseInt(testMinAvgSpeed)
                        + tmaxAvgSpeed * 0.001F);
                intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.httpDownTest.label.minAvgSpeed"));
                intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN,
                    12));
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
                intervalmarker.setPaint(ChartColor.RED);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }
            
            BarRenderer renderer = (BarRenderer)categoryplot.getRenderer();
            // Both gradient ends use the same colour, giving solid bars.
            GradientPaint gradientpaint =
                new GradientPaint(0.0F, 0.0F, new Color(WttConstants.BAR_COLOR), 0.0F, 0.0F, new Color(
                    WttConstants.BAR_COLOR));
            renderer.setSeriesPaint(0, gradientpaint);
            // Bars are at most 2% of the plot width, with almost no gap between items.
            renderer.setMaximumBarWidth(0.02D);
            renderer.setItemMargin(0.001D);
            // The range is fixed from 0 to the computed top.
            numberAxis.setRange(0d, tmaxAvgSpeed);
            numberAxis.setUpperMargin(0.6);
        }
        else
        {
            // Without data the axis is fixed to 0–1.
            numberAxis.setRange(0d, 1d);
        }
        
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setBackgroundAlpha(0.4f);
        try
        {
            // saveChartAsPNG writes the PNG to a temporary file and returns its name; on
            // IOException the error is logged and the empty name is returned.
            filename =
                ServletUtilities.saveChartAsPNG(chart, WttConstants.IMAGE_WIDTH, WttConstants.IMAGE_HEIGHT, null,
                    null);
        }
        catch(IOException e)
        {
            log.error("file " + filename + " create failed.");
        }
        log.debug("PingDetailServiceImpl paintPingChart End");
        return filename;
    }
    
    /**
     * 画图前的数据合并处理
     * 
     * @param entityList
     *            List 合并处理前的数据列表
     * @return DefaultCategoryDataset 合并处理后的数据
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> entityList)
    {
        log.debug("DhcpDetailServiceImpl createDataset Begin");
        int count = 1;
        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();
        String value = "";

        // Only httpDownloadTestAvgSpeed items become bars, numbered in list order, and an empty
        // value plots 0; e.g. values "300", "", "450" give categories 1, 2, 3 with 300, 0, 450.
        // Null or empty input yields an empty dataset, and a non-numeric value makes parseDouble
        // throw.
        if (null != entityList && !entityList.isEmpty())
        {
            Iterator<ChartDetailEntity> iter = entityList.iterator();
            ChartDetailEntity entity = null;
            while (iter.hasNext())
            {
                entity = iter.next();
                if ("httpDownloadTestAvgSpeed".equals(entity.getName()))
                {
                    value = entity.getValue();
                    if (!StringUtil.isEmpty(value))
                    {
                        defaultcategorydataset.addValue(Double.parseDouble(value),
                            I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed"),
                            String.valueOf(count));
                    }
                    else
                    {
                        defaultcategorydataset.addValue(0d,
                            I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed"),
                            String.valueOf(count));
                    }

                    count++;
                }
            }
        }
        
        log.debug("DhcpDetailServiceImpl createDataset End");
        return defaultcategorydataset;
    }
    
    /**
     * 取所有测试的实时平均速率
     * 
     * @param entityList
     *            List<ChartDetailEntity> 需要转化的数据列表
     * @return Map<Integer,Map<Integer,Integer>> 所有测试的实时平均集合
     */
    private Map<Integer, Map<Integer, Integer>> getAllRealSpeed(List<ChartDetailEntity> entityList)
    {
        Map<Integer, Map<Integer, Integer>> datas = new HashMap<>();
        List<Integer> indexs = new ArrayList<>();
        List<Integer> durationTimes = new ArrayList<>();
        List<Integer> realSpeeds = new ArrayList<>();
        // The error and completion lists are rebuilt on each call; doPaint reads them right after
        // this returns.
        indexError.clear();
        indexComplete.clear();

        // Items are split by name into parallel lists: test indexes, durations, and, through
        // getAllRealSpeed2, real-time speeds plus the error and completion markers.
        if (null != entityList && !entityList.isEmpty())
        {
            Iterator<ChartDetailEntity> iter = entityList.iterator();
            ChartDetailEntity entity = null;
            String itemName;
            String value;
            while (iter.hasNext())
            {
                entity = iter.next();
                itemName = entity.getName();
                value = entity.getValue();
                
                if ("httpDownloadTestIndex".equals(itemName))
                {
                    // Indexes are shifted by one, so index "0" becomes test 1; an empty or
                    // non-numeric index makes parseInt throw.
                    indexs.add(Integer.parseInt(value) + 1);
                    continue;
                }
                
                if ("httpDownloadTestLastTime".equals(itemName))
                {
                    if (!StringUtil.isEmpty(value))
                    {
                        durationTimes.add(Integer.parseInt(value));
                    }
                    else
                    {
                        durationTimes.add(0);
                    }
                    
                    continue;
                }
                
                getAllRealSpeed2(entity, realSpeeds);
            }
        }
        
        Map<Integer, Integer> oneTestData = null;
        int oldIndex = 0;
        int count = 0;
        int num = indexs.size();
        // The nth index is paired with the nth real-time speed, so realSpeeds must hold at least
        // as many entries as indexs. Consecutive equal indexes form one test whose samples are
        // keyed 0, 1, 2 and so on; e.g. indexes 0, 0, 1 with speeds 10, 20, 30 give test 1 with
        // samples 10 and 20 and test 2 with sample 30.
        for (int i = 0; i < num; i++)
        {
            int iIndex = indexs.get(i);
            int realSpeed = realSpeeds.get(i);
            
            if (iIndex != oldIndex)
            {
                count = 0;
                oneTestData = new HashMap<>();
                oneTestData.put(count, realSpeed);
                // If an index comes back after a different one, put replaces its earlier map with
                // the new run.
                datas.put(iIndex, oneTestData);
                oldIndex = iIndex;
            }
            else
            {
                if (null != oneTestData)
                {
                    count++;
                    oneTestData.put(count, realSpeed);
                }
            }
        }
        return datas;
    }
    
    /**
     * 取实时平均速率（第二步，减少循环嵌套）
     * 
     * @param entity
     *            ChartDetailEntity 需要取值的实体
     * @param realSpeeds
     *            List<Integer> 实时速率列表
     */
    private void getAllRealSpeed2(ChartDetailEntity entity, List<Integer> realSpeeds)
    {
        String itemName = entity.getName();
        String value = entity.getValue();
        // Real speeds are appended in order, an empty value as 0, which keeps the positional
        // pairing with the indexes.
        if ("httpDownloadTestRealSpeed".equals(itemName))
        {
            if (!StringUtil.isEmpty(value))
            {
                realSpeeds.add(Integer.parseInt(value));
            }
            else
            {
                realSpeeds.add(0);
            }
        }
        else if ("httpDownloadTestRealState".equals(itemName))
        {
            if (!StringUtil.isEmpty(value))
            {
                String[] parts = value.split(":");
                if ("0".equals(parts[0]))
                {
                    indexError.add(parts[1]);
                }
            }
        }
        else if ("httpDownloadTestRealOver".equals(itemName))
        {
            if (!StringUtil.isEmpty(value))
            {
                String[] parts = value.split(":");
                if ("1".equals(parts[0]))
                {
                    indexComplete.add(parts[1]);
                }
            }
        }
        else
        {
            log.info("getAllRealSpeed2 no match item，" + " itemName = " + itemName);
        }
    }
    
    /**
     * 执行画图操作
     * 
     * @param procList
     *            List<ChartDetailEntity> 画图需要的数据列表
     * @return String 所画的图形名称
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private String doPaint(List<ChartDetailEntity> procList)
    {
        // Tests come from getAllRealSpeed, which also refreshes indexError and indexComplete for
        // the checks below.
        Map<Integer, Map<Integer, Integer>> sourceData = getAllRealSpeed(procList);
        JFreeChart chart = null;
        // 要显示的抬头提示
        final String title = "";
        final String domain = I18nResource.getResource("wtt.testmgr.httpDownTest.label.time");
        final String range = I18nResource.getResource("wtt.testmgr.httpDownTest.label.realSpeed");
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        StringBuffer buf = null;
        TimeSeries testTs = null;
        Set set = sourceData.entrySet();
        Iterator iter = set.iterator();
        Map.Entry entry = null;
        Map<Integer, Integer> data = null;
        // i counts tests in map iteration order; the series names Test1, Test2 and so on come from
        // it, and the error and completion lists are matched against it, not against the map key.
        Integer i = 0;
        while (iter.hasNext())
        {
            entry = (Map.Entry)iter.next();
            data = (Map<Integer, Integer>)entry.getValue();
            Integer integer = i;
            i = i.intValue() + 1;
            buf = new StringBuffer();
            buf.append("Test");
            buf.append(String.valueOf(i));
            testTs = new TimeSeries(buf.toString());
            
            Set childSet = data.entrySet();
            Iterator chileIter = childSet.iterator();
            Map.Entry childEntry = null;
            double value = 0;
            Integer j = 0;
            int zeroIndex = 0;
            
            int iRef = 0;
            
            boolean hasData = false;
            // Each sample becomes one point; zeroIndex counts zero speeds, iRef all samples, and
            // hasData notes any non-zero sample.
            while (chileIter.hasNext())
            {
                iRef++;
                childEntry = (Map.Entry)chileIter.next();
                j = (Integer)childEntry.getKey();
                value = ((Integer)childEntry.getValue()).doubleValue();
                
                if (value == 0)
                {
                    zeroIndex++;
                }
                else
                {
                    hasData = true;
                }
                
                // The sample key is turned into a time on the fixed base day passed to Second,
                // e.g. key 75 gives minute 1, second 15; Second accepts minutes 0–59, so keys up
                // to 3599 fit.
                int second = j.intValue() % 60;
                int minute = j.intValue() / 60;
                int hour = j.intValue() / 3600;
                testTs.add(new TimeSeriesDataItem(new Second(second, minute, hour, 1, 1, 1970), value));
            }
            
            // An errored test with only zero samples is left out of the chart.
            if (indexError.contains(String.valueOf(i)) && !hasData)
            {
                continue;
            }
            
            // 已完成的测试只有两个速率为0的点时，用文件大小画出一个峰值
            if (zeroIndex == 2 && iRef == 2 && fileSize != 0.0
                && indexComplete.contains(String.valueOf(i)))
            {
                // The spike height is fileSize, the largest total size seen on this instance times
                // 1000, e.g. "2.5" gives 2500; with fileSize 0 the two zero points are drawn as
                // they are.
                testTs.clear();
                testTs.add(new TimeSeriesDataItem(new Second(0, 0, 0, 1, 1, 1970), 0));
                testTs.add(new TimeSeriesDataItem(new Second(1, 0, 0, 1, 1, 1970), fileSize));
                testTs.add(new TimeSeriesDataItem(new Second(2, 0, 0, 1, 1, 1970), 0));
                dataset.addSeries(testTs);
                continue;
            }
            dataset.addSeries(testTs);
        }
        // Time-series chart with legend and tooltips but no URLs; an empty collection still
        // renders its axes.
        chart = ChartFactory.createTimeSeriesChart(title, domain, range, dataset, true, true, false);
        
        XYPlot localXYPlot = (XYPlot)chart.getPlot();
        // Light-grey grid lines on a translucent plot background, as in the bar chart.
        localXYPlot.setDomainGridlinesVisible(true);
        localXYPlot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        localXYPlot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        localXYPlot.setBackgroundAlpha(0.4f);
        DateAxis localDateAxis = (DateAxis)localXYPlot.getDomainAxis();
        
        ValueAxis numberaxis = localXYPlot.getRangeAxis();
        chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
        LegendTitle legendTitle = chart.getLegend();
        if (null != legendTitle)
        {
            legendTitle.setItemFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        }
        localXYPlot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        localDateAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        numberaxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        
        try
        {
            // The height is fixed at 250 pixels here rather than IMAGE_HEIGHT; on IOException the
            // message is logged and null is returned.
            return ServletUtilities.saveChartAsPNG(chart, WttConstants.IMAGE_WIDTH, 250, null,
                null);
        }
        catch(IOException e)
        {
            log.info(e.getMessage());
        }

        return null;
    }
    
    /**
     * HTTP下载测试多线程结果查看
     * 
     * @param testRecordId
     *            String测试记录ID
     * @return List<HttpDownThreadDetailDto> 多线程结果展示
     * 
     */
    @Override
    public synchronized List<HttpDownThreadDetailDto> searchForThreadHttpDownInfo(String testRecordId) // NOSONAR
    {
        
        log.info("searchForThreadHttpDownInfo start!");
        // Same query as the grid; calcThreadCount then sets threadCount from the first thread-sum
        // item, which fixes the number of per-thread DTOs.
        List<TestResultEntity> entityList = httpDownDetailDaoImpl.queryHttpDownDetail(
            testRecordId, WttConstants.HTTP_DOWNLOAD_TEST);
        // 获取线程总数量
        calcThreadCount(entityList);
        
        List<HttpDownThreadDetailDto> httpDownThreadDetailDtos = new ArrayList<>();
        HttpDownThreadDetailDto httpDownThreadDetailDto = null;
        
        // 此处创建总详细数据
        HttpDownThreadDetailDto httpDownTotalDetailDto = new HttpDownThreadDetailDto();
        HttpDownDetailDto httpDownOriginalData = new HttpDownDetailDto();
        
        // One empty DTO per thread, addressed by position in convertEntity2ThreadDto.
        for (int i = 0; i < threadCount; i++)
        {
            httpDownThreadDetailDto = new HttpDownThreadDetailDto();
            httpDownThreadDetailDtos.add(httpDownThreadDetailDto);
        }
        
        // Default overall state when there are no threads or no rows.
        String downLoadStat = I18nResource.getResource("wtt.util.testutil.httpdownloadtest.downloading");
        
        if (threadCount != 0 && entityList != null)
        {
            Iterator<TestResultEntity> iter2 = entityList.iterator();
            
            while (iter2.hasNext())
            {
                // Each row feeds both the aggregate DTO and the per-thread DTOs;
                // convertEntityToDto also updates instance fields such as tavgSpeed, fileSize and
                // threadCount, the last from the same thread-sum item.
                TestResultEntity entity = iter2.next();
                // 第一次转化构造总详细数据
                convertEntityToDto(entity, httpDownOriginalData);
                // 第二次转化构造多线程详细数据
                
                convertEntity2ThreadDto(entity, httpDownThreadDetailDtos);
            }
            
            // Thread 0's state decides whether the total row shows failure below.
            downLoadStat = httpDownThreadDetailDtos.get(0).getStat();
        }
        
        // The total row takes its average speed from tavgSpeed, which keeps its earlier value when
        // no httpDownloadTestTAvgSpeed item is present; its range runs from 0.00 to the file size.
        String progress = httpDownOriginalData.getProgress();
        httpDownTotalDetailDto.setAvgSpeed(tavgSpeed);
        httpDownTotalDetailDto.setComplete(httpDownOriginalData.getComplete());
        httpDownTotalDetailDto.setDownEndPlace(httpDownOriginalData.getFileSize());
        httpDownTotalDetailDto.setDownStartPlace("0.00");
        httpDownTotalDetailDto.setIndex(I18nResource.getResource("wtt.testrecordmgr.httpdowntest.total"));
        httpDownTotalDetailDto.setLeftTime(httpDownOriginalData.getLeftTime());
        httpDownTotalDetailDto.setProgress(progress);
        httpDownTotalDetailDto.setStat(httpDownOriginalData.getTestResult());
        httpDownTotalDetailDto.setTotalSize(httpDownOriginalData.getFileSize());
        // 如果是下载失败了就返回失败的结果
        if (I18nResource.getResource("wtt.util.testutil.httpdownloadtest.downloadfail").equals(downLoadStat))
        {
            // A failed first thread marks the whole download failed; otherwise 100% progress means
            // downloaded and anything else downloading, replacing the test result set just above.
            httpDownTotalDetailDto.setStat(downLoadStat);
            // 如果总进程是100%，但是有线程失败的那么显示线程的状态
        }
        else if ("100%".equals(progress))
        {
            httpDownTotalDetailDto.setStat(I18nResource.getResource("wtt.util.testutil.httpdownloadtest.downloaded"));
        }
        else
        {
            httpDownTotalDetailDto.setStat(I18nResource.getResource("wtt.util.testutil.httpdownloadtest.downloading"));
        }
        // 有线程数据时才加入总数据，否则返回空集合
        if (threadCount != 0)
        {
            // The total row goes first, so four threads give a five-row list.
            httpDownThreadDetailDtos.add(0, httpDownTotalDetailDto);
        }
        
        if ("0.00".equals(httpDownTotalDetailDto.getTotalSize())
            || StringUtil.isEmpty(httpDownTotalDetailDto.getTotalSize()))
        {
            // A zero or empty total size empties the list, so nothing is shown even when threads
            // exist.
            httpDownThreadDetailDtos.clear();
        }
        
        log.info("searchForThreadHttpDownInfo end!");
        
        return httpDownThreadDetailDtos;
    }
    
    /**
     * 返回线程总数量
     * 
     * @param entityList
     *            List<TestResultEntity>，测试结果列表
     * @return int线程总数量
     */
    private int calcThreadCount(List<TestResultEntity> entityList)
    {

        String tempValue = null;
        // Only the first httpDownloadTestThreadSum item counts, and a null or empty value gives 0;
        // without such an item threadCount keeps its value from earlier calls on this instance.
        for (TestResultEntity entityOne : entityList)
        {
            if ("httpDownloadTestThreadSum".equals(entityOne.getName()))
            {
                
                tempValue = entityOne.getValue();
                // 对数据库中为null和为空的直接处理
                if ("".equals(tempValue) || tempValue == null)
                {
                    threadCount = 0;
                    break;
                }
                
                threadCount = Integer.parseInt(tempValue);
                break;
            }
        }
        
        return threadCount;
    }
    
    /**
     * 将记录实体转化为HttpDownDetailDto对象,调用转化为HttpDownDetailDto2
     * 
     * @param entity
     *            TestResultEntity
     * @param httpDownThreadDetailDtos
     *            List HttpDownDetailDto
     */
    private void convertEntity2ThreadDto(TestResultEntity entity,
        List<HttpDownThreadDetailDto> httpDownThreadDetailDtos)
    {
        log.info("HttpDownDetailServiceImpl convertEntity2ThreadDto begin!");
        
        String itemName = entity.getName();
        String value = entity.getValue();
        
        // Item names end with the thread number, e.g. httpDownloadSubThreadTestProgress2 fills
        // thread 2. Each row is checked against every thread, so a row for one thread falls
        // through to convertEntity2ThreadDto2 for the others, which logs a no-match line;
        // threadCount must not exceed the list size.
        for (int i = 0; i < threadCount; ++i)
        {
            HttpDownThreadDetailDto dto = httpDownThreadDetailDtos.get(i);
            
            if (("httpDownloadSubThreadTestIndex" + i).equals(itemName))
            {
                dto.setIndex(value);
            }
            else if (("httpDownloadSubThreadTestProgress" + i).equals(itemName))
            {
                
                // Progress gets a percent sign, e.g. "40" shows as "40%".
                dto.setProgress(value + "%");
            }
            else if (("httpDownloadSubThreadTestLeaveTime" + i).equals(itemName))
            {
                dto.setLeftTime(value);
            }
            else if (("httpDownloadTestResult" + i).equals(itemName))
            {
                
                // Result "0" shows failed and "1" downloaded; any other value shows downloading. A
                // null value throws NullPointerException here.
                if (value.equals("0"))
                {
                    dto.setStat(I18nResource.getResource("wtt.util.testutil.httpdownloadtest.downloadfail"));
                }
                else if (value.equals("1"))
                {
                    dto.setStat(I18nResource.getResource("wtt.util.testutil.httpdownloadtest.downloaded"));
                }
                else
                {
                    dto.setStat(I18nResource.getResource("wtt.util.testutil.httpdownloadtest.downloading"));
                }

            }
            else
            {
                convertEntity2ThreadDto2(entity, dto, i);
            }
        }
        
        log.info("HttpDownDetailServiceImpl convertEntity2ThreadDto end!");
    }
    
    /**
     * 将记录实体转化为HttpDownDetailDto对象,减少循环嵌套
     * 
     * @param entity
     *            TestResultEntity
     * @param dto
     *            HttpDownThreadDetailDto
     * @param i
     *            int
     */
    private void convertEntity2ThreadDto2(TestResultEntity entity, HttpDownThreadDetailDto dto,
        int i)
    {
        String itemName = entity.getName();
        String value = entity.getValue();
        
        // The remaining per-thread fields are copied as raw strings, with no handling of empty
        // values.
        if (("httpDownloadSubThreadTestCompleted" + i).equals(itemName))
        {
            
            dto.setComplete(value);
        }
        else if (("httpDownloadSubThreadTestTotalSize" + i).equals(itemName))
        {
            
            dto.setTotalSize(value);
        }
        else if (("httpDownloadSubThreadTestStartPlace" + i).equals(itemName))
        {
            
            dto.setDownStartPlace(value);
        }
        else if (("httpDownloadSubThreadTestEndPlace" + i).equals(itemName))
        {
            
            dto.setDownEndPlace(value);
        }
        else if (("httpDownloadSubThreadTestAvgSpeed" + i).equals(itemName))
        {
            
            dto.setAvgSpeed(value);
        }
        else
        {
            log.info("convertEntity2ThreadDto2 no item match, itemName = " + itemName);
        }
        
    }
    
    /**
     * 将测量值数据转化为DTO对象
     * 
     * @param entity
     *            TestResultEntity 测量数据对象
     * @param factDto
     *            HttpDownDetailDto 测量值对象
     * @param testDto
     *            HttpDownDetailDto 参考值对象
     */
    private void convertEntity2MDto(TestResultEntity entity, HttpDownDetailDto factDto,
        HttpDownDetailDto testDto)
    {
        // Fills the measured DTO, then copies its KPI thresholds into the instance fields so that
        // setRefValue, avgSpeedCompare and the chart lists use the current group's values; before
        // a maxSpeed or minSpeed row arrives, whatever the DTO holds at that point is copied.
        convertEntityToDto(entity, factDto);
        testMaxAvgSpeed = factDto.getTestMaxAvgSpeed();
        testMinAvgSpeed = factDto.getTestMinAvgSpeed();
        factDto.setTitle(I18nResource.getResource("wtt.testmgr.ping.label.pingtestvalue"));
        
        // The reference row is rebuilt from the thresholds on every row, so it ends up showing the
        // last thresholds read for its template.
        setRefValue(testDto);
        testDto.setTitle(I18nResource.getResource("wtt.testmgr.dhcptest.service.referencevalue"));
        // 参考值中没有以下各项，页面显示-
        testDto.setFileName("-");
        testDto.setFileSize("-");
        testDto.setSsid("-");
        testDto.setComplete("-");
        testDto.setProgress("-");
        testDto.setStartTime("-");
        testDto.setDurationTime("-");
        testDto.setLeftTime("-");
        testDto.setRealSpeed("-");
        testDto.setTestResult("-");
        testDto.setAvgMaxSpeed("-");
        testDto.setAvgMinSpeed("-");
        testDto.setIndex("-");
        testDto.setFailNum("-");
        testDto.setSuccessNum("-");
        // Only the success ratio carries a reference value, taken from the measured DTO's
        // formatted threshold.
        testDto.setSuccessRatio(factDto.getTestSuccessRatio());
    }
    
    /**
     * 填充参考值
     * 
     * @param testDto
     *            参考值DTO
     */
    private void setRefValue(HttpDownDetailDto testDto)
    {
        // Formats the KPI range for display: both "0" gives "-", a min of "0" gives the
        // nogreaterthan resource plus the max, a max of "0" the nolessthan resource plus the min,
        // and both set give an inclusive range such as "[100,500]".
        if ("0".equals(testMinAvgSpeed)
            && "0".equals(testMaxAvgSpeed))
        {
            // 此KPI不使用，也不做后续比较判断
            testDto.setAvgSpeed("-");
        }
        else if ("0".equals(testMinAvgSpeed))
        {
            testDto.setAvgSpeed(I18nResource.getResource("wtt.util.symbol.special.nogreaterthan") + testMaxAvgSpeed);
        }
        else if ("0".equals(testMaxAvgSpeed))
        {
            testDto.setAvgSpeed(I18nResource.getResource("wtt.util.symbol.special.nolessthan") + testMinAvgSpeed);
        }
        else
        {
            testDto.setAvgSpeed("[" + testMinAvgSpeed + "," + testMaxAvgSpeed
                + "]");
        }
    }
    
    /**
     * 将记录实体转化为HttpDownDetailDto对象
     * 
     * @param entity
     *            TestResultEntity
     * @param httpDownDetailDto
     *            HttpDownDetailDto 返回值:无,直接对对象属性赋值进行传递值
     */
    private void convertEntityToDto(TestResultEntity entity,
        HttpDownDetailDto httpDownDetailDto)
    {
        log.info("HttpDownDetailServiceImpl convertEntityToDto Begin");
        
        String itemName = entity.getName();
        String value = entity.getValue();
        
        // Item names route the row to a setter; names not handled here go on through
        // convertEntityToDto2, 3 and 4, and the last logs names none of them handles.
        if ("httpDownloadTestProgress".equals(itemName))
        {
            if (StringUtil.isEmpty(value))
            {
                httpDownDetailDto.setProgress("0%");
            }
            else
            {
                // Progress is stored with a percent sign; an empty value shows "0%".
                httpDownDetailDto.setProgress(value + "%");
            }
            
        }
        else if ("httpDownloadTestCompleted".equals(itemName))
        {
            httpDownDetailDto.setComplete(value);
        }
        else if ("httpDownloadTestTotalSize".equals(itemName))
        {
            httpDownDetailDto.setFileSize(value);
            // 此处设置fileSize，用于画图. 取出所有最大值
            if (!StringUtil.isEmpty(value))
            {
                // fileSize keeps the largest total size seen on this instance, scaled by 1000 for
                // doPaint's spike; e.g. "1.5" then "0.8" leave 1500. Nothing in this class resets
                // it.
                double tempFileSize = new Double(value);
                tempFileSize *= 1000.0;
                fileSize = tempFileSize > fileSize ? tempFileSize : fileSize;
            }
            else
            {
                httpDownDetailDto.setFileSize("-");
            }
        }
        else if ("httpDownloadTestStartTime".equals(itemName))
        {
            if (StringUtil.isEmpty(value))
            {
                // An empty start time becomes "" rather than "-".
                httpDownDetailDto.setStartTime("");
            }
            else
            {
                httpDownDetailDto.setStartTime(value);
            }
        }
        else
        {
            convertEntityToDto2(entity, httpDownDetailDto);
        }
        log.info("HttpDownDetailServiceImpl convertEntityToDto End");
    }
    
    /**
     * 将记录实体转化为HttpDownDetailDto对象,对Entity中的属性进行判断处理
     * 
     * @param entity
     *            TestResultEntity
     * @param httpDownDetailDto
     *            HttpDownDetailDto
     */
    private void convertEntityToDto2(TestResultEntity entity,
        HttpDownDetailDto httpDownDetailDto)
    {
        String itemName = entity.getName();
        String value = entity.getValue();
        String refValue = entity.getReference();
        if ("succeed".equals(itemName))
        {
            // The reference column holds the required success ratio; its display text is the
            // nolessthan resource plus that value and a percent sign.
            httpDownDetailDto.setTestSuccessRatio(I18nResource.getResource("wtt.util.symbol.special.nolessthan")
                + refValue + "%");
            if (!StringUtil.isEmpty(value))
            {
                // The measured value must contain a percent sign, e.g. "85%"; the text before it
                // is the ratio, and a value without one makes substring throw.
                int iref = value.indexOf('%');
                String realSuc = value.substring(0, iref);
                
                int intRealSuccess = 0;
                if (!StringUtil.isEmpty(realSuc))
                {
                    intRealSuccess = Integer.parseInt(realSuc);
                }
                int refV = 0;
                
                if (!StringUtil.isEmpty(refValue))
                {
                    refV = Integer.parseInt(refValue);
                }
                
                // With a positive reference the code is 1 below it and 2 at or above it, e.g. 85%
                // against 90 gives "85%:1"; without one the code is 3 and the reference text
                // becomes "-".
                if (refV > 0)
                {
                    if (intRealSuccess < refV)
                    {
                        httpDownDetailDto.setSuccessRatio(intRealSuccess + "%" + ":" + "1");
                    }
                    else
                    {
                        httpDownDetailDto.setSuccessRatio(intRealSuccess + "%" + ":" + "2");
                    }
                }
                else
                {
                    httpDownDetailDto.setSuccessRatio(intRealSuccess + "%" + ":" + "3");
                    httpDownDetailDto.setTestSuccessRatio("-");
                }
            }
            else
            {
                httpDownDetailDto.setSuccessRatio("-");
            }
        }
        else if ("httpDownloadTestResult".equals(itemName))
        {
            httpDownDetailDto.setTestResult(value);
        }
        else if ("httpDownloadTestThreadSum".equals(itemName))
        {
            // The thread-sum row also resets threadCount here, so converting a grid row changes
            // the loop bound used by the thread view.
            threadCount = 0;
            if (!StringUtil.isEmpty(value))
            {
                threadCount = Integer.parseInt(value);
            }
        }
        else
        {
            convertEntityToDto3(entity, httpDownDetailDto);
        }
    }

    /**
     * 将记录实体转化为HttpDownDetailDto对象,对Entity中的属性进行判断处理
     * 
     * @param entity
     *            TestResultEntity
     * @param httpDownDetailDto
     *            HttpDownDetailDto
     */
    private void convertEntityToDto3(TestResultEntity entity,
        HttpDownDetailDto httpDownDetailDto)
    {
        String itemName = entity.getName();
        String value = entity.getValue();
        String refValue = entity.getReference();
        // Empty values become "-" before any setter below receives them.
        if (StringUtil.isEmpty(value))
        {
            value = "-";
        }
        
        if ("httpDownloadTestIndex".equals(itemName))
        {
            httpDownDetailDto.setIndex(value);
        }
        else if ("ssidAndBssid".equals(itemName))
        {
            httpDownDetailDto.setSsid(value);
        }
        else if ("httpDownloadTestFileName".equals(itemName))
        {
            httpDownDetailDto.setFileName(value);
        }
        else if ("maxSpeed".equals(itemName))
        {
            // Both thresholds come from the reference column, not the value column.
            httpDownDetailDto.setTestMaxAvgSpeed(refValue);
        }
        else if ("minSpeed".equals(itemName))
        {
            httpDownDetailDto.setTestMinAvgSpeed(refValue);
        }
        else if ("httpDownloadTestAvgSpeed".equals(itemName))
        {
            httpDownDetailDto.setAvgSpeed(value);
            // A zero average speed shows as "-", which also makes avgSpeedCompare leave it without
            // a code.
            if ("0".equals(value))
            {
                httpDownDetailDto.setAvgSpeed("-");
            }
        }
        // 多线程处理的详细数据展示
        else if ("httpDwonLoadTestSuccessNum".equals(itemName))
        {
            httpDownDetailDto.setSuccessNum(value);
        }
        else if ("httpDwonLoadTestFailNum".equals(itemName))
        {
            httpDownDetailDto.setFailNum(value);
        }
        else if ("httpDownloadTestMinRealSpeed".equals(itemName))
        {
            httpDownDetailDto.setAvgMinSpeed(value);
            if ("0".equals(value))
            {
                httpDownDetailDto.setAvgMinSpeed("-");
            }
        }
        else
        {
            convertEntityToDto4(entity, httpDownDetailDto);
        }
    }
    
    /**
     * 将记录实体转化为HttpDownDetailDto对象,对Entity中的属性进行判断处理,减少嵌套
     * 
     * @param entity
     *            TestResultEntity
     * @param httpDownDetailDto
     *            HttpDownDetailDto
     */
    private void convertEntityToDto4(TestResultEntity entity,
        HttpDownDetailDto httpDownDetailDto)
    {
        String itemName = entity.getName();
        // The value is read again from the entity, so convertEntityToDto3's "-" substitution does
        // not apply here and empty values arrive unchanged.
        String value = entity.getValue();
        
        if ("httpDownloadTestMaxRealSpeed".equals(itemName))
        {
            // 只有在有数据的情况下才显示这两列
            if (!StringUtil.isEmpty(value) && !"0".equals(value))
            {
                httpDownDetailDto.setAvgMaxSpeed(value);
            }
            else
            {
                httpDownDetailDto.setAvgMaxSpeed("-");
            }
        }
        else if ("httpDownloadTestMaxAvgSpeed".equals(itemName))
        {
            // maxAvgSpeed changes only on a non-empty, non-zero value, so a group without one
            // inherits the previous group's value when procDataGridInfo records it.
            if (!StringUtil.isEmpty(value) && !"0".equals(value))
            {
                maxAvgSpeed = Integer.parseInt(value);
            }
        }
        else if ("httpDownloadTestLastTime".equals(itemName))
        {
            httpDownDetailDto.setDurationTime(value);
        }
        else if ("httpDownloadTestLeaveTime".equals(itemName))
        {
            httpDownDetailDto.setLeftTime(value);
        }
        else if ("httpDownloadTestRealSpeed".equals(itemName))
        {
            httpDownDetailDto.setRealSpeed(value);
        }
        else if ("httpDownloadTestTAvgSpeed".equals(itemName))
        {
            // The overall average speed is kept on the instance for the total row of the thread
            // view.
            tavgSpeed = value;
        }
        else
        {
            log.info("convertEntityToDto4 no item match, itemName = " + itemName);
        }
    }
    
    /**
     * 获取测试是否正在进行
     * 
     * @param testRecordId
     *            String 测试记录ID
     * @return String 测试状态
     * @exception BusinessException
     *                异常
     */
    @Override
    public String getTestStat(String testRecordId)
        throws BusinessException
    {
        // Returns "2" when the stored result is "2", when the thread manager reports no test
        // running, or when no result is stored and the manager's entry for the HTTP download item
        // is not "1"; otherwise "1". The stored result has to be a String for the cast below.
        String testResult = "1";
        
        TestResultEntity entity = new TestResultEntity();
        entity.setTestitemId(WttConstants.HTTP_DOWNLOAD_TEST);
        entity.setTestRecordId(testRecordId);
        Object result = httpDownDetailDaoImpl.queryForObject("TestResultEntity.getItemTestResult", entity);
        
        String strResult = "";
        if (result != null)
        {
            strResult = (String)result;
        }
        
        if ("2".equals(strResult) || !TestThreadMgrUtil.getInstance().isTesting()
            || (result == null && !"1".equals(TestThreadMgrUtil.getInstance().getRsltMap().get(WttConstants.HTTP_DOWNLOAD_TEST))))
        {
            testResult = "2";
        }
        return testResult;
        
    }
    
}
