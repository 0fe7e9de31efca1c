/*
 * Builds the SSID association test report for one test record: a table with one row per SSID and
 * BSSID pair plus one shared reference row, a test status flag, and one bar-chart image per SSID.
 * searchForSsidInfo drives the work: it reads result rows through the DAO, folds adjacent rows
 * with the same SSID and BSSID into one detail row, and fills the reference row as it goes. Row
 * conversion also fills maxDelayTimeList, ssidRefDelayTime and displayOrderMap, which chart
 * painting and tab ordering read afterwards, so rows must be converted before any chart is drawn.
 * Each chart is saved as a PNG by JFreeChart's ServletUtilities, read back as bytes and then
 * deleted.
 */
package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.PictureTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.TestParamTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.util.TestRecordUtil;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao.ISsidDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.dao.entity.SsidChartEntity;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.ISsidDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.SsidDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.SsidRecordDto;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * ssidservice实现类
 * 
 */
public class SsidDetailServiceImpl implements ISsidDetailService
{
    private static final long serialVersionUID = -6644003446326798151L;
    
    private static UniKitLog log = new UniKitLog(SsidDetailServiceImpl.class);
    
    /**
     * Holds one entry per maxDelayTime row, built as display name, a backslash, a question mark,
     * then the value; paintSsidChart splits on the question mark and parses the second part to
     * scale its axis.
     */
    private List<String> maxDelayTimeList = new ArrayList<String>();
    
    /**
     * Zero means no reference delay; when it is non-zero, paintSsidChart draws a reference marker
     * at this value and lets it widen the axis range.
     */
    private int ssidRefDelayTime = 0;
    
    @Resource
    private ISsidDetailDao ssidDetailDao;
    
    /**
     * Maps an SSID, without its BSSID, to the order read from its displayOrder row, so chart tabs
     * can take the same order as table rows.
     */
    private Map<String, Integer> displayOrderMap = new HashMap<String, Integer>();
    
    /**
     * {@inheritDoc}
     * 
     * @param testRecordId
     *            ID
     * @return SsidRecordDto dto
     * @throws BusinessException
     *             业务异常
     */
    @Override
    public synchronized SsidRecordDto searchForSsidInfo(String testRecordId) throws BusinessException
    {
        log.info("searchForSsidInfo Start");
        SsidRecordDto ssidRecordDto = new SsidRecordDto();
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.AP_RELATE_TEST);
        // Each returned row carries a single metric (name and value) for one SSID; rows are merged
        // only while the same SSID and BSSID follow one another, so the query's row order decides
        // the grouping.
        List<TestResultEntity> entityList = this.ssidDetailDao.querySsidDetail(paramEntity);
        SsidDetailDto ssidDetailDto = null;
        SsidDetailDto ssidTplDto = new SsidDetailDto();
        List<SsidDetailDto> rows = new ArrayList<SsidDetailDto>();
        String ssid = "";
        String bssid = "";
        if (null != entityList && !entityList.isEmpty())
        {
            for (TestResultEntity entity : entityList)
            {
                // Example: rows (net, no BSSID, testNum), (net, no BSSID, result), (lab, bb,
                // testNum) give two detail rows: the second row matches the previous SSID and
                // empty BSSID and reuses its row, while the third starts a new one.
                if (ssid.equals(entity.getSsid()) && compareBssid(bssid, entity))
                {
                    // do nothing
                }
                else
                {
                    ssidDetailDto = new SsidDetailDto();
                    ssidDetailDto.setSsidTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
                    rows.add(ssidDetailDto);
                }
                // The variable is still null only while the leading rows have an empty SSID and
                // empty BSSID, because those match the initial empty values; such rows are
                // skipped.
                if (null != ssidDetailDto)
                {
                    convertEntityToDto(entity, ssidDetailDto, ssidTplDto);
                }
                ssid = entity.getSsid();
                bssid = entity.getBssid();
            }
            // The reference row is added once, after every detail row; because all SSIDs write
            // into it, each of its fields holds the value from the last row that set it.
            ssidTplDto.setSsidTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            rows.add(ssidTplDto);
        }
        else
        {
            // With no results the table still shows one test row and one reference row, with every
            // cell set to "-".
            ssidDetailDto = new SsidDetailDto();
            ssidDetailDto.setSsidTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
            ssidDetailDto.setSsidName("-");
            ssidDetailDto.setSsidNum("-");
            ssidDetailDto.setSsidSuccessNum("-");
            ssidDetailDto.setSsidFailureNum("-");
            ssidDetailDto.setAvgDelayTime("-");
            ssidDetailDto.setMaxDelayTime("-");
            ssidDetailDto.setMinDelayTime("-");
            ssidDetailDto.setSsidSuccessRatio("-");
            ssidDetailDto.setSsidResult("-");
            rows.add(ssidDetailDto);
            ssidTplDto.setSsidTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            ssidTplDto.setSsidName("-");
            ssidTplDto.setSsidNum("-");
            ssidTplDto.setSsidSuccessNum("-");
            ssidTplDto.setSsidFailureNum("-");
            ssidTplDto.setAvgDelayTime("-");
            ssidTplDto.setMaxDelayTime("-");
            ssidTplDto.setMinDelayTime("-");
            ssidTplDto.setSsidSuccessRatio("-");
            ssidTplDto.setSsidResult("-");
            rows.add(ssidTplDto);
        }
        
        // Sorts rows by displayOrder in ascending order; once any displayOrder row has been read,
        // the reference row has order 99, which places it after detail rows with smaller orders.
        Comparator<SsidDetailDto> comparator1 = new Comparator<SsidDetailDto>()
        {
            @Override
            public int compare(SsidDetailDto dto1, SsidDetailDto dto2)
            {
                return dto1.getDisplayOrder() - dto2.getDisplayOrder();
            }
            
        };
        Collections.sort(rows, comparator1);
        ssidRecordDto.setRows(rows);
        // Lists the SSIDs that get a chart; each one is charted from its own per-SSID data fetched
        // by getProcData.
        List<TestResultEntity> ssidList = getTestSsid(testRecordId);
        List<SsidChartEntity> procList = null;
        
        /* 显示测试结果 */
        ssidRecordDto.setContinuing(getTestStat(testRecordId));
        
        // A single parameter tab holds the picture tabs of all SSIDs.
        List<TestParamTabDto> picTabs = new ArrayList<TestParamTabDto>();
        ssidRecordDto.setPicTabs(picTabs);
        TestParamTabDto paramTabDto = new TestParamTabDto();
        List<PictureTabDto> tabs = new ArrayList<PictureTabDto>();
        paramTabDto.setSsidPics(tabs);
        picTabs.add(paramTabDto);
        PictureTabDto ptDto = null;
        // paintSsidChart returns only a file name inside this temp dir, so the full path is built
        // by concatenation; the bytes are copied into the DTO before the file is deleted.
        String tempDir = FileUtil.getTepDir();
        StringBuffer sb = null;
        if (null != ssidList && !ssidList.isEmpty())
        {
            for (TestResultEntity ssidEntity : ssidList)
            {
                ptDto = new PictureTabDto();
                procList = getProcData(testRecordId, ssidEntity.getSsid());
                sb = new StringBuffer();
                sb.append(ssidEntity.getSsid());
                ptDto.setTitle(sb.toString());
                
                // This runs after the row loop above, because the chart's marker and axis range
                // come from ssidRefDelayTime and maxDelayTimeList, which row conversion fills.
                String filePath = tempDir + paintSsidChart(procList);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                // displayOrderMap should already hold this SSID from the detail loop above.
                // Otherwise the tab keeps its default order. The map is never cleared, so
                // entries from earlier searches remain.
                Integer displayOrder = displayOrderMap.get(ssidEntity.getSsid());
                if (null != displayOrder)
                {
                    ptDto.setDisplayOrder(displayOrder.intValue());
                }
                tabs.add(ptDto);
            }
        }
        else
        {
            // With no SSIDs, one tab with a blank title holds an empty chart; paintSsidChart(null)
            // skips the marker and the range setup.
            ptDto = new PictureTabDto();
            ptDto.setTitle(" ");
            String filePath = tempDir + paintSsidChart(null);
            ptDto.setFilePath(filePath);
            ptDto.setFileBytes(FileUtil.getFileStream(filePath));
            TestRecordUtil.deleteChartFile(filePath, tempDir);
            tabs.add(ptDto);
        }
        // Called only after every tab has its title, bytes and any display order set.
        TestRecordUtil util = new TestRecordUtil();
        util.comparePictureTab(tabs);
        // The list is cleared only after all charts are drawn, because paintSsidChart reads it.
        // This instance state is shared between calls, so this method is synchronized.
        this.maxDelayTimeList.clear();
        log.info("searchForSsidInfo End");
        return ssidRecordDto;
    }
    
    /**
     * 
     * @param testRecordId
     *            ID
     * @return "1" "2"
     * @throws BusinessException
     *             BusinessException
     */
    @Override
    public String getTestStat(String testRecordId) throws BusinessException
    {
        // Returns "2" or "1"; the default "1" stands unless one of the conditions below holds.
        String testResult = "1";
        
        TestResultEntity entity = new TestResultEntity();
        entity.setTestitemId(WttConstants.AP_RELATE_TEST);
        entity.setTestRecordId(testRecordId);
        // The stored result for this record's AP_RELATE_TEST item is read as a String; when
        // nothing is stored, strResult stays empty and result stays null.
        Object result = this.ssidDetailDao.queryForObject("TestResultEntity.getItemTestResult", entity);
        
        String strResult = "";
        if(result != null)
        {
            strResult = (String)result;
        }
        
        // "2" when the stored result is "2", or no test thread is running, or nothing is stored
        // and the in-memory result for this item is not "1". Example: testing running, stored
        // result "1" gives "1"; testing running, nothing stored, in-memory "1" gives "1".
        if ("2".equals(strResult)
            || !TestThreadMgrUtil.getInstance().isTesting()
            || (null == result && !"1".equals(TestThreadMgrUtil.getInstance().getRsltMap()
                .get(WttConstants.AP_RELATE_TEST))))
        {
            testResult = "2";
        }
        return testResult;
    }
    
    /**
     * 取得SSID信息
     * 
     * @param testRecordId
     *            ID
     * @return list List
     */
    private List<TestResultEntity> getTestSsid(String testRecordId)
    {
        // Queries the SSIDs of this record's AP_RELATE_TEST item with subTplId set to an empty
        // string.
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.AP_RELATE_TEST);
        paramEntity.setSubTplId("");
        return this.ssidDetailDao.querySsidInfo(paramEntity);
    }
    
    private boolean compareBssid(String bssid, TestResultEntity entity)
    {
        // Two BSSIDs match when both are empty by StringUtil.isEmpty, or when the previous one is
        // non-null and equal to the entity's.
        if (StringUtil.isEmpty(bssid) && StringUtil.isEmpty(entity.getBssid()))
        {
            return true;
        }
        else
        {
            return null != bssid && bssid.equals(entity.getBssid());
        }
    }
    
    private void convertEntityToDto(TestResultEntity entity, SsidDetailDto ssidDetailDto, SsidDetailDto ssidTplDto)
    {
        // The row name gets the BSSID in brackets when present, e.g. SSID net with BSSID bb
        // becomes "net(bb)"; every row of the group rewrites the same name.
        if (!(StringUtil.isEmpty(entity.getBssid())))
        {
            ssidDetailDto.setSsidName(entity.getSsid() + "(" + entity.getBssid() + ")");
        }
        else
        {
            ssidDetailDto.setSsidName(entity.getSsid());
        }
        
        // Each metric sets its own detail field and puts "-" in the matching reference field,
        // except relateSucceed, whose reference field shows the threshold.
        ssidTplDto.setSsidName("-");
        // Dispatches on the metric name; names not matched here go on to convertEntityToDto2.
        if ("testNum".equals(entity.getName()))
        {
            ssidDetailDto.setSsidNum(entity.getValue());
            ssidTplDto.setSsidNum("-");
        }
        else if ("ssidSuccessNum".equals(entity.getName()))
        {
            ssidDetailDto.setSsidSuccessNum(entity.getValue());
            ssidTplDto.setSsidSuccessNum("-");
        }
        else if ("ssidFailNum".equals(entity.getName()))
        {
            ssidDetailDto.setSsidFailureNum(entity.getValue());
            ssidTplDto.setSsidFailureNum("-");
        }
        else if ("relateSucceed".equals(entity.getName()))
        {
            // The value carries one trailing character that is cut off before parsing. Example:
            // "95%" against reference "90" gives 95 < 90 false, so "95%:2"; "85%" gives "85%:1". A
            // reference of "0" keeps the plain value.
            String refValue = entity.getReference();
            if ("0".equals(refValue))
            {
                ssidDetailDto.setSsidSuccessRatio(entity.getValue());
            }
            else if (Integer.parseInt(entity.getValue().substring(0, entity.getValue().length() - 1)) < Integer
                .parseInt(refValue))
            {
                ssidDetailDto.setSsidSuccessRatio(entity.getValue() + ":"
                    + "1");
            }
            else
            {
                ssidDetailDto.setSsidSuccessRatio(entity.getValue() + ":"
                    + "2");
            }
            // The reference cell becomes the no-less-than symbol, the reference and "%", or "-"
            // when the reference is "0".
            ssidTplDto.setSsidSuccessRatio(setReference(entity.getReference(),
                "1"));
        }
        else if ("result".equals(entity.getName()))
        {
            ssidDetailDto.setSsidResult(entity.getValue());
            ssidTplDto.setSsidResult("-");
        }
        else
        {
            convertEntityToDto2(entity, ssidDetailDto, ssidTplDto);
        }
    }
    
    private void convertEntityToDto2(TestResultEntity entity, SsidDetailDto ssidDetailDto, SsidDetailDto ssidTplDto)
    {
        if ("maxRelateTime".equals(entity.getName()))
        {
            // A maxRelateTime row fills the average delay column; an empty value becomes "-".
            String value = setReference(entity.getValue(), "");
            
            // This field is overwritten by each maxRelateTime row, so the chart marker uses the
            // reference of the last such row read, for every SSID. An empty reference counts as 0;
            // parseInt throws on a non-numeric one.
            this.ssidRefDelayTime = StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference());
            
            // Example with reference 100: value "120" gives "120:1" and "80" gives "80:2"; a "-"
            // value or a zero reference leaves the value without a suffix. Integer.parseInt throws
            // when a non-"-" value is not an integer.
            if (!"-".equals(value) && this.ssidRefDelayTime != 0)
            {
                if (Integer.parseInt(value) > this.ssidRefDelayTime)
                {
                    ssidDetailDto.setAvgDelayTime(value + ":" + "1");
                }
                else
                {
                    ssidDetailDto.setAvgDelayTime(value + ":" + "2");
                }
            }
            else
            {
                ssidDetailDto.setAvgDelayTime(value);
            }
            
            // The reference cell shows the no-greater-than symbol and the reference, or "-" when
            // the reference is "0".
            ssidTplDto.setAvgDelayTime(setReference(entity.getReference(),
                "2"));
        }
        else if ("maxDelayTime".equals(entity.getName()))
        {
            // The value is also recorded under the row's display name, which may include the
            // BSSID, so the chart for that SSID can find it; an empty value is recorded as "-".
            ssidDetailDto.setMaxDelayTime(setReference(entity.getValue(), ""));
            ssidTplDto.setMaxDelayTime("-");
            this.maxDelayTimeList.add(ssidDetailDto.getSsidName() + "\\?" + ssidDetailDto.getMaxDelayTime());
        }
        else if ("minDelayTime".equals(entity.getName()))
        {
            ssidDetailDto.setMinDelayTime(setReference(entity.getValue(), ""));
            ssidTplDto.setMinDelayTime("-");
        }
        else if ("displayOrder".equals(entity.getName()))
        {
            // The order is stored under the bare SSID for the chart tabs and on the detail row for
            // table sorting; the reference row gets 99.
            this.displayOrderMap.put(entity.getSsid(), Integer.valueOf(entity.getValue()));
            ssidDetailDto.setDisplayOrder(Integer.parseInt(entity.getValue()));
            ssidTplDto.setDisplayOrder(99);
        }else{
            // Any other metric name leaves both rows unchanged.
            log.debug("TODO");
        }
    }
    
    private String setReference(String reference, String compareFlg)
    {
        // Example: ("", "") gives "-"; ("90", "1") gives the no-less-than symbol followed by
        // "90%"; ("0", "2") gives "-".
        log.info("setReference start");
        // An empty flag returns the value itself, with "-" standing in for an empty value.
        if (StringUtil.isEmpty(compareFlg))
        {
            if (StringUtil.isEmpty(reference))
            {
                return "-";
            }
            else
            {
                return reference;
            }
        }
        else if ("1".equals(compareFlg))
        {
            if ("0".equals(reference))
            {
                return "-";
            }
            else
            {
                return I18nResource.getResource("wtt.util.symbol.special.nolessthan") + reference + "%";
            }
        }
        else
        {
            if ("0".equals(reference))
            {
                return "-";
            }
            else
            {
                return I18nResource.getResource("wtt.util.symbol.special.nogreaterthan") + reference;
            }
        }
    }
    
    /**
     * 取得单条SSID的数据用于显示曲线
     * 
     * @param testRecordId
     *            ID
     * @param ssidName
     *            ssid
     * @return list List
     */
    private List<SsidChartEntity> getProcData(String testRecordId, String ssidName)
    {
        // Fetches the chart rows of one SSID for this record's AP_RELATE_TEST item.
        SsidChartEntity entity = new SsidChartEntity();
        entity.setTestRecordId(testRecordId);
        entity.setTestitemId(WttConstants.AP_RELATE_TEST);
        entity.setSsidName(ssidName);
        return this.ssidDetailDao.querySsidChart(entity);
        
    }
    
    /**
     * 画SSID柱状图
     * 
     * @param procList
     *            Listry
     * @return filename
     */
    private String paintSsidChart(List<SsidChartEntity> procList)
    {
        log.debug("paintSsidChart Start");
        String domain = I18nResource.getResource("wtt.testmgr.ssidtest.label.x");
        String range = I18nResource.getResource("wtt.testmgr.ssidtest.label.y");
        CategoryDataset dataset = createDataset(procList);
        // A vertical bar chart with an empty title; the three false flags turn off the legend,
        // tooltips and URLs.
        JFreeChart chart =
            ChartFactory.createBarChart("", domain, range, dataset, PlotOrientation.VERTICAL, false, false, false);
        CategoryPlot categoryplot = chart.getCategoryPlot();
        chart.setBackgroundPaint(new Color(15332853));
        
        categoryplot.setDomainGridlinesVisible(true);
        categoryplot.setBackgroundPaint(new Color(15987186));
        NumberAxis numberAxis = (NumberAxis) categoryplot.getRangeAxis();
        // Integer tick units keep the value axis labels as whole numbers.
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        
        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
            0, 12));
        numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
            0, 12));
        
        // Marker and axis range are set only when there is chart data; the first row's SSID name
        // selects the entries of maxDelayTimeList to use.
        if (null != procList && !procList.isEmpty() && null != procList.get(0))
        {
            int maxDelayTime = 0;
            int tmpDelayTime = 0;
            for (String time : this.maxDelayTimeList)
            {
                // Matching is by substring, so entries whose display name contains this SSID,
                // including the "SSID(BSSID)" ones, all count. Example: "net\?300" and
                // "net(bb)\?500" give a maximum of 500; "-" counts as 0.
                if (time.indexOf(procList.get(0).getSsidName()) != -1)
                {
                    if (time.split("\\?")[1].equals("-"))
                    {
                        tmpDelayTime = 0;
                    }
                    else
                    {
                        tmpDelayTime = Integer.parseInt(time.split("\\?")[1]);
                    }
                    if (tmpDelayTime > maxDelayTime)
                    {
                        maxDelayTime = tmpDelayTime;
                    }
                }
            }
            
            // Draws a thin band starting at the reference, 0.1% of the larger of reference and
            // maximum wide. Example: reference 100 and maximum 500 give a band from 100 to 100.5.
            if (this.ssidRefDelayTime != 0)
            {
                IntervalMarker intervalmarker = null;
                if (this.ssidRefDelayTime > maxDelayTime)
                {
                    intervalmarker =
                        new IntervalMarker(this.ssidRefDelayTime, this.ssidRefDelayTime + this.ssidRefDelayTime * 0.001f);
                }
                else
                {
                    intervalmarker =
                        new IntervalMarker(this.ssidRefDelayTime, this.ssidRefDelayTime + maxDelayTime * 0.001f);
                }
                
                intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
                    0, 12));
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
                intervalmarker.setPaint(ChartColor.DARK_RED);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }
            
            // One data series; a gradient with the same color at both ends paints the bars in a
            // single solid color.
            BarRenderer renderer = (BarRenderer) categoryplot.getRenderer();
            GradientPaint gradientpaint =
                new GradientPaint(0.0F, 0.0F, new Color(10409286),
                    0.0F, 0.0F, new Color(10409286));
            renderer.setSeriesPaint(0, gradientpaint);
            renderer.setMaximumBarWidth(0.02);
            renderer.setItemMargin(0.001);
            renderer.setShadowVisible(false);
            NumberAxis localNumberAxis = (NumberAxis) categoryplot.getRangeAxis();
            localNumberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            // The axis top is 1.2 times the larger of the reference and the maximum, e.g. 500
            // gives 600, leaving room above the highest bar and the marker.
            if (this.ssidRefDelayTime > maxDelayTime)
            {
                localNumberAxis.setRange(0.0, this.ssidRefDelayTime * 1.2);
            }
            else
            {
                localNumberAxis.setRange(0.0, maxDelayTime * 1.2);
            }
            // When both are zero, the range would be 0 to 0, so a fixed range up to 10000 is used
            // instead.
            if (this.ssidRefDelayTime == maxDelayTime && this.ssidRefDelayTime == 0)
            {
                localNumberAxis.setRange(0.0, 10000.0);
            }
        }
        
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        // 设置曲线图背景色的透明度
        categoryplot.setBackgroundAlpha(0.4F);
        // 取得Y轴
        ValueAxis rangAxis = categoryplot.getRangeAxis();
        // 设置最高的一个柱与图片顶端的距离 Sets the gap to be left at the top of the plot area, as a percentage of
        // the plot area height.
        rangAxis.setUpperMargin(0.6);
        // saveChartAsPNG writes into the servlet temp dir and returns only the file name; on
        // IOException the error is logged and an empty name is returned.
        String filename = "";
        try
        {
            filename =
                ServletUtilities.saveChartAsPNG(chart, WttConstants.IMAGE_WIDTH,
                    WttConstants.IMAGE_HEIGHT, null, null);
        }
        catch (IOException e)
        {
            log.error("file " + filename + " create failed.");
        }
        log.debug("paintSsidChart End");
        return filename;
    }
    
    /**
     * 创建曲线图的Dataset
     * 
     * @param procList
     *            list
     * @return 曲线图的Dataset
     */
    private CategoryDataset createDataset(List<SsidChartEntity> procList)
    {
        log.debug("createDataset Start");
        // Only ssidRawDelayTime rows become bars, with categories "1", "2", and so on in list
        // order; other rows do not advance the counter. Example: values "30", "" and "45" give
        // bars 30, 0 and 45.
        int count = 1;
        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();
        if (null != procList && !procList.isEmpty())
        {
            for (SsidChartEntity entity : procList)
            {
                if ("ssidRawDelayTime".equals(entity.getName()))
                {
                    if (!StringUtil.isEmpty(entity.getValue()))
                    {
                        defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()),
                            I18nResource.getResource("wtt.testmgr.ssidtest.label.y"), String.valueOf(count));
                    }
                    else
                    {
                        defaultcategorydataset.addValue(0.0,
                            I18nResource.getResource("wtt.testmgr.ssidtest.label.y"), String.valueOf(count));
                    }
                    count++;
                }
            }
            log.debug("createDataset End");
            return defaultcategorydataset;
        }
        else
        {
            // A null or empty list yields an empty dataset, which draws a chart with no bars.
            return defaultcategorydataset;
        }
    }
}
