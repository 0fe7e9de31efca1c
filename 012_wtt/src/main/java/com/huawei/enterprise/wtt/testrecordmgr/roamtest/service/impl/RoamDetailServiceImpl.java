/*
 * Builds the detail view of one roaming test record: project names, a grid with a measured row and
 * a reference row, and two chart images. searchForRoamInfo fills the project names and then calls
 * searchRoamDetail. searchRoamDetail turns each summary result row into grid cells and loads the
 * raw process rows into procEntities. It then renders an RSSI line chart and a ping delay bar
 * chart to PNG files, reads them into bytes and deletes them. The conversion step stores pingCount
 * and avgDelayTime, and building the ping dataset stores maxDelayTime; the ping chart reads all
 * three, so conversion must run before painting, inside the one synchronized call. The file also
 * builds the history dropdown for a record and deletes a record together with its result and raw
 * data.
 */
package com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.configutil.UniKitConfigGeter;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RecordDropdownModel;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RssiInfoModel;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.util.TestRecordUtil;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao.IRoamDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.dao.entity.RoamDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.RoamGridDto;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.RoamRecordDto;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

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
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.jfree.ui.TextAnchor;

/**
 * Keeps per-request chart state in instance fields, so one instance can serve only one
 * searchRoamDetail call at a time; the history, project and delete methods use only the DAO and
 * their arguments.
 */
public class RoamDetailServiceImpl implements IRoamDetailService
{
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 5386989155741031159L;
    
    private static UniKitLog log = new UniKitLog(RoamDetailServiceImpl.class);
    
    /**
     * These fields hold state between searchRoamDetail and the two chart methods; searchRoamDetail
     * resets them at its start and runs one call at a time, so values from another request or an
     * earlier record are not used.
     */
    private int pingCount = 0;
    
    /**
     * Integer reference of the average ping delay, taken from the maxAvgTime result row; 0 means
     * there is no reference, and then the ping chart draws no marker line.
     */
    private int avgDelayTime = 0;
    
    /**
     * Largest ping delay, rounded up; it is built up while createPingDataset runs and, together
     * with avgDelayTime, sets the top of the ping chart's value axis.
     */
    private int maxDelayTime = 0;
    
    /**
     * Process rows of the current record, filtered separately by the RSSI and the ping builders;
     * it stays null when the record has no summary results.
     */
    private List<RoamDetailEntity> procEntities = null;
    
    @Resource
    private IRoamDetailDao roamDetailDao;
    
    /**
     * 查询项目信息
     * @param roamRecordDto RoamRecordDto
     * @param testRecordId testRecordId
     * @see com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService#searchProjInfo(com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.RoamRecordDto, java.lang.String) 
     */
    @Override
    public void searchProjInfo(RoamRecordDto roamRecordDto, String testRecordId)
        throws BusinessException
    {
        log.info("searchProjInfo Start");
        // When no project row exists, the DTO's names stay unset; searchForRoamInfo still goes on
        // to load the details.
        RoamDetailEntity entity = roamDetailDao.queryProjInfo(testRecordId);
        if (null == entity)
        {
            log.info("searchProjInfo no project info!!!");
            return;
        }
        // The project node name is shown as the project name, and the object name as the roam
        // name.
        roamRecordDto.setProjectName(entity.getProjNodeName());
        roamRecordDto.setRoamName(entity.getObjectName());
        log.info("searchProjInfo end");
    }
    
    /**
     * 查询历史记录，返回下拉模型
     * @param recordList List<RecordDropdownModel>
     * @param testRecordId testRecordId
     * @see com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService#searchHistInfo(java.util.List, java.lang.String) 
     */
    @Override
    public void searchHistInfo(List<RecordDropdownModel> recordList,
        String testRecordId)
    {
        log.info("searchHistInfo Start");
        // The caller's list is emptied first, so it ends up holding only this record's history, or
        // nothing when the query finds no rows.
        recordList.clear();
        List<RoamDetailEntity> entities = roamDetailDao.queryHistInfo(testRecordId);
        if (null == entities || entities.isEmpty())
        {
            return;
        }
        RecordDropdownModel data = null;
        String visName = "";
        for (RoamDetailEntity entity : entities)
        {
            // The status is compared through its text form, so the same check works for a numeric
            // or a string status; that text is also the key for the test_result name lookup below.
            if ("1".equals(String.valueOf(entity.getStat())))
            {
                // 跳过状态为1的记录
                continue;
            }
            data = new RecordDropdownModel();
            data.setRecdId(entity.getRecordId());
            // The shown name is the formatted time, a space, then the configured test_result name
            // for the status; for a status of 0 it is the timestamp followed by the name
            // configured under "0".
            visName = DateUtil.formatTimestampToStr(entity.getTime(),
                "yyyy-MM-dd HH:mm:ss")
                + " "
                + UniKitConfigGeter.getConfigResourceName("test_result",
                    String.valueOf(entity.getStat()));
            data.setRecordVisName(visName);
            recordList.add(data);
        }
        log.info("searchHistInfo end");
    }
    
    /**
     * 查询历史记录，返回下拉模型
     * @return  recordList List<RecordDropdownModel>
     * @param testRecordId testRecordId
     * @see com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService#searchForHistInfo(java.lang.String) 
     */
    @Override
    public List<RecordDropdownModel> searchForHistInfo(String testRecordId)
    {
        log.info("searchHistInfo Start");
        // A new list is built, so callers get an empty list, never null, when there is no history.
        List<RecordDropdownModel> recordList = new ArrayList<RecordDropdownModel>();
        recordList.clear();
        List<RoamDetailEntity> entities = roamDetailDao.queryHistInfo(testRecordId);
        if (null == entities || entities.isEmpty())
        {
            return recordList;
        }
        RecordDropdownModel data = null;
        String visName = "";
        for (RoamDetailEntity entity : entities)
        {
            if ("1".equals(String.valueOf(entity.getStat())))
            {
                // 跳过状态为1的记录
                continue;
            }
            data = new RecordDropdownModel();
            data.setRecdId(entity.getRecordId());
            visName = DateUtil.formatTimestampToStr(entity.getTime(),
                "yyyy-MM-dd HH:mm:ss")
                + " "
                + UniKitConfigGeter.getConfigResourceName("test_result",
                    String.valueOf(entity.getStat()));
            data.setRecordVisName(visName);
            recordList.add(data);
        }
        log.info("searchHistInfo end");
        return recordList;
        
    }
    
    /**
     * 查看漫游全部信息
     * @param roamRecordDto RoamRecordDto
     * @param testRecordId testRecordId
     * @see com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService#searchRoamDetail(com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.RoamRecordDto, java.lang.String) 
     */
    @Override
    public synchronized void searchRoamDetail(RoamRecordDto roamRecordDto,
        String testRecordId)
        throws BusinessException
    {
        log.info("searchRoamDetail Start");
        pingCount = 0;
        avgDelayTime = 0;
        maxDelayTime = 0;
        procEntities = null;
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId("00");
        List<TestResultEntity> entityList = roamDetailDao.queryRoamInfo(paramEntity);// result
        // Both rows are appended to the DTO's existing list, measured row first; on a new DTO
        // these are exactly rows 0 and 1, and a second call on the same DTO would add two more.
        List<RoamGridDto> rows = roamRecordDto.getRows();
        RoamGridDto roamGridDto = new RoamGridDto();
        roamGridDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.testValue"));
        RoamGridDto referDto = new RoamGridDto();
        referDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.refreValue"));
        rows.add(roamGridDto);
        rows.add(referDto);
        // With no results, every cell of both rows shows "-" and procEntities stays null, so both
        // charts are drawn from empty datasets.
        if (null == entityList || entityList.isEmpty())
        {
            setDefaultValue(roamGridDto, referDto);
            log.info("searchRoamDetail no result!!!");
        }
        else
        {
            // Each result row names one metric; convertEntityToDto fills that metric's cells and
            // sets pingCount and avgDelayTime, which paintPingChart needs, so this loop must
            // finish before painting.
            for (TestResultEntity entity : entityList)
            {
                convertEntityToDto(entity, roamGridDto, referDto);
            }
            
            // 取绘图的值
            RoamDetailEntity entity = new RoamDetailEntity();
            entity.setTestRecordId(testRecordId);
            // Process rows are loaded only when summary results exist; getRssiProcData and
            // getPingProcData both filter this one list.
            procEntities = roamDetailDao.queryProcInfo(entity);
            if (null == procEntities || procEntities.isEmpty())
            {
                log.info("searchRoamDetail no proc data!!!");
            }
            
        }
        // Each chart is saved as a PNG under the temp directory, read back into bytes and then
        // removed; the RSSI image is added first and the ping image second, so on an empty list
        // index 0 is RSSI and index 1 is ping.
        String tempDir = FileUtil.getTepDir();
        String filePath = tempDir + paintRssiChart();
        byte[] fileBytes = FileUtil.getFileStream(filePath);
        TestRecordUtil.deleteChartFile(filePath, tempDir);
        roamRecordDto.getFileBytes().add(fileBytes);
        // createPingDataset, called inside paintPingChart, sets maxDelayTime during this call,
        // just before the axis range is worked out.
        filePath = tempDir + paintPingChart();
        fileBytes = FileUtil.getFileStream(filePath);
        TestRecordUtil.deleteChartFile(filePath, tempDir);
        roamRecordDto.getFileBytes().add(fileBytes);
        log.info("searchRoamDetail end");
    }
    
    /**
     * 查询项目及测试结果数据
     * @param testRecordId testRecordId
     * @return roamRecordDto RoamRecordDto
     * @throws BusinessException BusinessException
     * @see com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService#searchForRoamInfo(java.lang.String) 
     */
    @Override
    public RoamRecordDto searchForRoamInfo(String testRecordId)
        throws BusinessException
    {
        log.info("searchRoamInfo Start");
        RoamRecordDto roamRecordDto = new RoamRecordDto();
        // Missing project info does not stop the detail search, so the DTO can carry rows and
        // charts with no names.
        searchProjInfo(roamRecordDto, testRecordId);
        searchRoamDetail(roamRecordDto, testRecordId);
        log.info("searchRoamInfo end");
        return roamRecordDto;
        
    }
    
    /**
     * 将Entity转为Dto
     * @param entity TestResultEntity
     * @param roamGridDto RoamGridDto
     * @param referDto RoamGridDto
     */
    private void convertEntityToDto(TestResultEntity entity,
        RoamGridDto roamGridDto, RoamGridDto referDto)
    {
        log.info("convertEntityToDto start");
        
        // 漫游次数
        if ("roamCount".equals(entity.getName()))
        {
            roamGridDto.setRoamCount(entity.getValue());
            // Metrics without a reference show "-" in the reference row.
            referDto.setRoamCount("-");
        }
        // 最大漫游时延
        if ("maxSwitchTime".equals(entity.getName()))
        {
            // Flag "2" means lower is better: with a reference of 100, a value of 120 becomes
            // "120:1" and 80 becomes "80:2", while the reference cell shows the no-greater-than
            // symbol followed by 100.
            roamGridDto.setMaxRoamDelay(setRsltColor(entity.getValue(),
                entity.getReference(),
                "2"));
            referDto.setMaxRoamDelay(setReference(entity.getReference(),
                "2"));
        }
        // 最小漫游时延
        if ("minSwitchTime".equals(entity.getName()))
        {
            roamGridDto.setMinRoamDelay(entity.getValue());
            referDto.setMinRoamDelay("-");
        }
        // Ping失败率
        if ("roamPingFailRate".equals(entity.getName()))
        {
            roamGridDto.setPingFailRatio(entity.getValue());
            referDto.setPingFailRatio("-");
        }
        // Ping失败次数
        if ("roamPingFailCount".equals(entity.getName()))
        {
            roamGridDto.setPingFailCount(entity.getValue());
            referDto.setPingFailCount("-");
        }
        // Ping总次数
        if ("pingResultTestCount".equals(entity.getName()))
        {
            roamGridDto.setPingTotalCount(entity.getValue());
            // The total must be integer text or parseInt throws NumberFormatException; the number
            // picks how many bars createPingDataset puts in each category.
            pingCount = Integer.parseInt(entity.getValue());
            referDto.setPingTotalCount("-");
        }
        // 漫游最大丢包
        if ("maxLosePack".equals(entity.getName()))
        {
            roamGridDto.setRoamMaxLostPkg(setRsltColor(entity.getValue(),
                entity.getReference(),
                "2"));
            referDto.setRoamMaxLostPkg(setReference(entity.getReference(),
                "2"));
        }
        // Ping平均时延
        if ("maxAvgTime".equals(entity.getName()))
        {
            roamGridDto.setPingAvgDelay(setRsltColor(entity.getValue(),
                entity.getReference(),
                "2"));
            // The reference of the average delay becomes the level of the marker line in the ping
            // chart; it must be an integer text, or empty for no reference.
            avgDelayTime = StringUtil.isEmpty(entity.getReference()) ? 0
                : Integer.parseInt(entity.getReference());
            referDto.setPingAvgDelay(setReference(entity.getReference(),
                "2"));
        }
        // Ping最大时延
        if ("maxOvertime".equals(entity.getName()))
        {
            roamGridDto.setPingMaxDelay(entity.getValue());
            referDto.setPingMaxDelay("-");
        }
        // RSSI平均值
        if ("averageRssi".equals(entity.getName()))
        {
            roamGridDto.setRssi(entity.getValue());
            referDto.setRssi("-");
        }
        // RSSI最大值
        if ("maxRssi".equals(entity.getName()))
        {
            roamGridDto.setMaxRssi(entity.getValue());
            referDto.setMaxRssi("-");
        }
        // RSSI最小值
        if ("minRssi".equals(entity.getName()))
        {
            // Flag "1" means higher is better for the minimum RSSI: a value of -80 against a
            // reference of -75 becomes "-80:1", and the reference cell shows the no-less-than
            // symbol followed by -75.
            roamGridDto.setMinRssi(setRsltColor(entity.getValue(),
                entity.getReference(),
                "1"));
            referDto.setMinRssi(setReference(entity.getReference(),
                "1"));
        }
        // RSSI测试结果
        if ("roamRssiResult".equals(entity.getName()))
        {
            roamGridDto.setRoamRssiRslt(entity.getValue());
            referDto.setRoamRssiRslt("-");
        }
        // Ping测试结果
        if ("roamPingResult".equals(entity.getName()))
        {
            roamGridDto.setRoamPingRslt(entity.getValue());
            referDto.setRoamPingRslt("-");
        }
        log.info("convertEntityToDto end");
    }
    
    /**
     * 绘制RSSI图
     * @return filename String
     */
    private String paintRssiChart()
    {
        log.info("paintRssiChart start");
        String domain = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.xaxes");
        String range = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.yaxes");
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        // Process rows are regrouped into one RssiInfoModel per raw data id before the series are
        // built.
        List<RssiInfoModel> rssiEntities = getRssiProcData();
        dataset = createRssiDataset(rssiEntities);
        JFreeChart chart = ChartFactory.createTimeSeriesChart("",
            domain,
            range,
            dataset,
            true,
            false,
            false);
        chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
        XYPlot xyPlot = chart.getXYPlot();
        xyPlot.setDomainGridlinesVisible(true);
        xyPlot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        xyPlot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        xyPlot.setBackgroundAlpha(.4f);
        // x轴设置
        DateAxis dateAxis = (DateAxis)xyPlot.getDomainAxis();
        
        // 第一个图例颜色配置
        XYLineAndShapeRenderer lineRenderer = (XYLineAndShapeRenderer)xyPlot.getRenderer();
        // Both ends of the gradient use BAR_COLOR, so series 0 is drawn in one solid color; later
        // series keep the renderer's default colors.
        GradientPaint gradientPaint = new GradientPaint(0.0f,
            0.0f,
            new Color(WttConstants.BAR_COLOR),
            0.0f,
            0.0f,
            new Color(WttConstants.BAR_COLOR));
        lineRenderer.setSeriesPaint(0, gradientPaint);
        
        // Y轴设置
        ValueAxis rangeAxis = xyPlot.getRangeAxis();
        // The value axis is fixed from -100 to -10 whatever the data, so readings outside that
        // span fall outside the plot area.
        rangeAxis.setUpperBound(-10);
        rangeAxis.setLowerBound(-100);
        xyPlot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        
        // 坐标轴字体设置
        dateAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
            Font.PLAIN,
            12));
        rangeAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
            Font.PLAIN,
            12));
        LegendTitle legendTitle = chart.getLegend();
        // The legend was requested in createTimeSeriesChart; the null check only guards the font
        // change.
        if (null != legendTitle)
        {
            legendTitle.setItemFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
                Font.PLAIN,
                12));
        }
        String filename = "";
        try
        {
            // ServletUtilities writes a 1210 by 300 PNG and returns only the generated file name,
            // which the caller prefixes with its temp directory; if the write throws IOException,
            // the method returns "".
            filename = ServletUtilities.saveChartAsPNG(chart,
                1210,
                300,
                null,
                null);
        }
        catch (IOException e)
        {
            log.error("file " + filename + " create failed.");
        }
        log.info("paintRssiChart end");
        return filename;
    }
    
    /**
     * 构建RSSI数据源
     * @param rssiEntities List<RssiInfoModel>
     * @return dataset TimeSeriesCollection
     */
    private TimeSeriesCollection createRssiDataset(
        List<RssiInfoModel> rssiEntities)
    {
        log.info("createRssiDataset start");
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        TimeSeries series = null;
        // With no samples, the collection has no series and the chart shows only its axes.
        if (null == rssiEntities || rssiEntities.isEmpty())
        {
            log.info("rssiEntities null or empty, createRssiDataset end");
            return dataset;
        }
        String temp = "";
        // Models are taken in list order, and a new series starts whenever the BSSID differs from
        // the previous model's; returning to an earlier access point starts another series whose
        // key repeats the earlier one.
        for (RssiInfoModel rssiInfo : rssiEntities)
        {
            // A model without a time is skipped before the BSSID check, so it can neither start a
            // series nor add a point.
            if (null == rssiInfo.getTime())
            {
                continue;
            }
            if (!temp.equals(rssiInfo.getBssid()))
            {
                if (dataset.getSeries().isEmpty())
                {
                    series = new TimeSeries(rssiInfo.getSsidName() + "("
                        + rssiInfo.getBssid() + ")");
                }
                else
                {
                    if (null != series)
                    {
                        try
                        {
                            // The clone carries every time period already added to the previous
                            // series; clearData then nulls the clone's values, so the new series
                            // has gaps at those earlier times and draws only from its own readings
                            // onward.
                            series = (TimeSeries)series.clone();
                            series.setKey(rssiInfo.getSsidName() + "("
                                + rssiInfo.getBssid() + ")");
                        }
                        catch (CloneNotSupportedException e)
                        {
                            log.info("series clone failed");
                        }
                    }
                    clearData(series);
                }
                dataset.addSeries(series);
                temp = rssiInfo.getBssid();
            }
            // The time's text form is expected as yyyy-MM-dd HH:mm:ss followed by a dot and a
            // fraction, and each field is read at a fixed offset: year at 0-4, month at 5-7, day
            // at 8-10, hour at 11-13, minute at 14-16, second at 17-19.
            String value = rssiInfo.getTime().toString();
            int seco = Integer.valueOf(value.substring(17, 19));
            int minu = Integer.valueOf(value.substring(14, 16));
            int hour = Integer.valueOf(value.substring(11, 13));
            int year = Integer.valueOf(value.substring(0, 4));
            int month = Integer.valueOf(value.substring(5, 7));
            int day = Integer.valueOf(value.substring(8, 10));
            // The fraction is padded or cut to three digits and used as milliseconds, so ".5"
            // becomes 500 ms and ".123" becomes 123 ms.
            int mili = Integer.valueOf((value.substring(20, value.length()) + "00").substring(0, 3));
            Second seconds = new Second(seco, minu, hour, day, month, year);
            // Every earlier series gets a null item at this moment and only the last gets the
            // RSSI; with three series, the first two get nulls, so all series share one time axis
            // and older lines break instead of joining the new readings. Two samples at the same
            // millisecond would add a duplicate period, which TimeSeries rejects with a
            // SeriesException.
            int size = dataset.getSeries().size();
            if (2 <= size)
            {
                for (int i = 0; i < size - 1; i++)
                {
                    ((TimeSeries)dataset.getSeries().get(i)).add(new TimeSeriesDataItem(
                        new Millisecond(mili, seconds),
                        null));
                }
            }
            ((TimeSeries)dataset.getSeries().get(size - 1)).add(new TimeSeriesDataItem(
                new Millisecond(mili, seconds), Double.parseDouble(rssiInfo.getRssi())));
        }
        log.info("createRssiDataset end");
        return dataset;
    }
    
    /**
     * 清空序列中已有的数据值
     * @param series TimeSeries
     */
    private void clearData(TimeSeries series)
    {
        // A null or empty series needs no clearing.
        if (null == series || series.isEmpty())
        {
            return;
        }
        // Only values are nulled; the time periods stay, so the series keeps its place on the
        // shared time axis.
        for (TimeSeriesDataItem item : (List<TimeSeriesDataItem>) series.getItems())
        {
            item.setValue(null);
        }
    }
    
    /**
     * 构建Ping数据源
     * @return List<RoamDetailEntity>
     */
    private List<RoamDetailEntity> getPingProcData()
    {
        List<RoamDetailEntity> pingEntities = new ArrayList<RoamDetailEntity>();
        if (null == procEntities || procEntities.isEmpty())
        {
            log.info("PainPingChart getPingProcData null!");
            return pingEntities;
        }
        // List order is kept, so the bars follow the order in which the DAO returned the delay
        // rows.
        for (RoamDetailEntity entity : procEntities)
        {
            if ("pingResultDelayTime".equals(entity.getName()))
            {
                pingEntities.add(entity);
            }
            
        }
        return pingEntities;
    }
    
    /**
     * 构建RSSI漫游数据源
     * @return List<RssiInfoModel>
     */
    private List<RssiInfoModel> getRssiProcData()
    {
        List<RssiInfoModel> rssiInfos = new ArrayList<RssiInfoModel>();
        if (null == procEntities || procEntities.isEmpty())
        {
            log.info("PainRssiChart getRssiProcData null");
            return rssiInfos;
        }
        String testRawdataId = "";
        RssiInfoModel rssiInfo = null;
        for (RoamDetailEntity entity : procEntities)
        {
            // Only names starting with an underscore carry the per-sample SSID, BSSID and RSSI;
            // all other process rows, ping delays among them, are skipped here.
            if (!entity.getName().startsWith("_"))
            {
                continue;
            }
            // Rows that share a raw data id are merged into one model, whose time comes from the
            // first of them; this relies on such rows being adjacent, since the same id appearing
            // again after another id starts a second model.
            if (!testRawdataId.equals(entity.getTestRawdataId()))
            {
                rssiInfo = new RssiInfoModel();
                rssiInfos.add(rssiInfo);
                testRawdataId = entity.getTestRawdataId();
                rssiInfo.setTime(entity.getTime());
            }
            // rssiInfo is still null only while rows carry a raw data id equal to the initial "",
            // before any model exists.
            if (null == rssiInfo)
            {
                continue;
            }
            // Underscore names other than these three are read but ignored.
            if ("_ssid".equals(entity.getName()))
            {
                rssiInfo.setSsidName(entity.getValue());
            }
            if ("_bssid".equals(entity.getName()))
            {
                rssiInfo.setBssid(entity.getValue());
            }
            if ("_rssi".equals(entity.getName()))
            {
                rssiInfo.setRssi(entity.getValue());
            }
        }
        return rssiInfos;
    }
    
    /**
     * 绘制PING图
     * @return filename
     */
    private String paintPingChart()
    {
        log.debug("paintPingChart Begin");
        String domain = I18nResource.getResource("wtt.testmgr.email.label.xaxis");
        String range = I18nResource.getResource("wtt.testmgr.ping.label.yaxis");
        List<RoamDetailEntity> pingEntities = getPingProcData();
        // Building the dataset sets maxDelayTime, which the axis range below reads.
        CategoryDataset dataset = createPingDataset(pingEntities);
        // The legend is off; the series only place up to ten bars side by side in each category.
        JFreeChart chart = ChartFactory.createBarChart("",
            domain,
            range,
            dataset,
            PlotOrientation.VERTICAL,
            false,
            false,
            false);
        CategoryPlot categoryPlot = chart.getCategoryPlot();
        chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
        categoryPlot.setDomainGridlinesVisible(true);
        categoryPlot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        NumberAxis numberAxis = (NumberAxis)categoryPlot.getRangeAxis();
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        CategoryAxis domainAxis = categoryPlot.getDomainAxis();
        // Near-zero margins let the categories use almost the full width of the plot.
        domainAxis.setLowerMargin(0.001);
        domainAxis.setUpperMargin(0.001);
        domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
            Font.PLAIN,
            12));
        numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
            Font.PLAIN,
            12));
        // Bar styling, the marker and the axis range apply only when there is ping data; an empty
        // chart keeps the default look.
        if (null != pingEntities && !pingEntities.isEmpty())
        {
            if (0 != avgDelayTime)
            {
                // The marker is a band 0.5 units thick, drawn above the bars; a reference of 100
                // gives a labelled band from 100 to 100.5.
                IntervalMarker intervalMarker = new IntervalMarker(avgDelayTime,
                    avgDelayTime + 0.5);
                intervalMarker.setLabel(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                intervalMarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
                    Font.PLAIN,
                    12));
                intervalMarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
                intervalMarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
                intervalMarker.setPaint(ChartColor.DARK_RED);
                categoryPlot.addRangeMarker(intervalMarker, Layer.FOREGROUND);
            }
            GradientPaint gradientPaint = new GradientPaint(0.0f,
                0.0f,
                new Color(WttConstants.BAR_COLOR),
                0.0f,
                0.0f,
                new Color(WttConstants.BAR_COLOR));
            BarRenderer barRenderer = (BarRenderer)categoryPlot.getRenderer();
            // Ten series cover the largest grouping createPingDataset makes (keys "0" to "9"), so
            // every bar gets BAR_COLOR.
            for (int k = 0; k < 10; k++)
            {
                barRenderer.setSeriesPaint(k, gradientPaint);
            }
            barRenderer.setBarPainter(new StandardBarPainter());
            barRenderer.setDrawBarOutline(true);
            barRenderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(GradientPaintTransformType.CENTER_HORIZONTAL));
            categoryPlot.setRenderer(barRenderer);
            NumberAxis rangeNumberAxis = (NumberAxis)categoryPlot.getRangeAxis();
            rangeNumberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            // The top is 1.2 times the larger of the two values: a maximum of 150 and a reference
            // of 100 give 0 to 180, while a maximum of 85 and a reference of 100 give 0 to 120.
            if (maxDelayTime > avgDelayTime)
            {
                rangeNumberAxis.setRange(0.0, maxDelayTime * 1.2);
            }
            else
            {
                rangeNumberAxis.setRange(0.0, avgDelayTime * 1.2);
            }
            // When both are 0, the branch above would set a 0-to-0 range; this later check
            // overrides it with 0 to 120.
            if (maxDelayTime == avgDelayTime && maxDelayTime == 0)
            {
                rangeNumberAxis.setRange(0.0, 120);
            }
            // A bar is at most 2% of the axis length wide, and bars in a category sit almost
            // touching.
            barRenderer.setMaximumBarWidth(.020);
            barRenderer.setItemMargin(.0005);
            barRenderer.setShadowVisible(false);
            ValueAxis rangeAxis = categoryPlot.getRangeAxis();
            rangeAxis.setUpperMargin(0.6);
        }
        categoryPlot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryPlot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryPlot.setBackgroundAlpha(.4f);
        String filename = "";
        try
        {
            // Saved the same way as the RSSI chart; on IOException the method returns "".
            filename = ServletUtilities.saveChartAsPNG(chart,
                1210,
                300,
                null,
                null);
        }
        catch (IOException e)
        {
            log.error("file " + filename + " create failed.");
        }
        log.debug("paintPingChart End");
        return filename;
    }
    
    /**
     * 构建Ping数据源
     * @param pingEntities List<RoamDetailEntity>
     * @return dataset CategoryDataset
     */
    private CategoryDataset createPingDataset(
        List<RoamDetailEntity> pingEntities)
    {
        log.debug("createPingDataset Begin");
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        if (null == pingEntities || pingEntities.isEmpty())
        {
            log.info("pingEntities null or empty, createPingDataset End");
            return dataset;
        }
        // count is the zero-based position in pingEntities and drives both the series key and the
        // category.
        int count = 0;
        for (RoamDetailEntity entity : pingEntities)
        {
            // The grouping follows pingCount, the total from the results, not the list size;
            // without a total row pingCount stays 0 and every ping gets its own category.
            if (pingCount <= 30)
            {
                dataset.addValue(Double.parseDouble(entity.getValue()),
                    "",
                    String.valueOf(count + 1));
            }
            else if (pingCount > 30 && pingCount <= 150)
            {
                // Five pings per category: position 7 goes to series "2" in category "2", so pings
                // 1 to 5 form category 1.
                dataset.addValue(Double.parseDouble(entity.getValue()),
                    String.valueOf(count % 5),
                    String.valueOf(count / 5 + 1));
            }
            else
            {
                // Ten pings per category: position 23 goes to series "3" in category "3".
                dataset.addValue(Double.parseDouble(entity.getValue()),
                    String.valueOf(count % 10),
                    String.valueOf(count / 10 + 1));
            }
            // The maximum is kept in the field, rounded up to an integer; paintPingChart
            // reads this value after the dataset is built.
            if (maxDelayTime < Double.parseDouble(entity.getValue()))
            {
                maxDelayTime = (int)Math.ceil(Double.parseDouble(entity.getValue()));
            }
            count++;
        }
        log.debug("createPingDataset End");
        return dataset;
    }
    
    /**
     * 删除数据
     * @param recordId recordId
     * @see com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.IRoamDetailService#deleteRslt(java.lang.String) 
     */
    @Override
    public void deleteRslt(String recordId)
    {
        // Detail, basic and result rows are removed by a list of record ids, and the record itself
        // last, by its bare id.
        List<String> recordIds = new ArrayList<String>();
        recordIds.add(recordId);
        roamDetailDao.delete("TestRawdataDetailEntity.deleteRawdataDetailByRecordIds",
            recordIds);
        roamDetailDao.delete("TestRawdataBasicEntity.deleteRawdataBasicByRecordIds",
            recordIds);
        roamDetailDao.delete("TestResultEntity.deleteResultByRecordIds",
            recordIds);
        roamDetailDao.delete("TestRecordEntity.deleteHistoryRecordById",
            recordId);
    }
    
    /**
     * 参考值为0或空则显示-，否则加上不小于或不大于的符号
     * @param reference String
     * @param compareFlg String
     * @return reference String
     */
    private String setReference(String reference, String compareFlg)
    {
        log.info("setReference start");
        // A reference of "0" shows as "-"; "-70" with flag "1" shows as the no-less-than symbol
        // followed by -70.
        if (StringUtil.isEmpty(reference) || "0".equals(reference))
        {
            return "-";
        }
        if ("1".equals(compareFlg))
        {
            reference = I18nResource.getResource("wtt.util.symbol.special.nolessthan")
                + reference;
        }
        else
        {
            reference = I18nResource.getResource("wtt.util.symbol.special.nogreaterthan")
                + reference;
        }
        return reference;
    }
    
    /**
     * 设置结果颜色
     * @param result String
     * @param reference String
     * @param compareFlg String
     * @return result String
     */
    private String setRsltColor(String result, String reference,
        String compareFlg)
    {
        // With no usable reference the value is returned without a ":" tag, so the cell shows the
        // plain value.
        if (StringUtil.isEmpty(reference) || "0".equals(reference)
            || "-".equals(reference))
        {
            return result;
        }
        // An empty or "-" value is returned untouched; otherwise both strings must be numeric, or
        // BigDecimal throws NumberFormatException.
        if (StringUtil.isEmpty(result) || "-".equals(result))
        {
            return result;
        }
        // 不满足参考值时标记为1，否则为2
        if ("1".equals(compareFlg))
        {
            // Flag "1": -80 against -75 gives "-80:1", and -70 gives "-70:2"; BigDecimal.compareTo
            // ignores scale, so "5.0" against "5" counts as equal and gets ":2".
            if (0 > new BigDecimal(result).compareTo(new BigDecimal(reference)))
            {
                return result + ":"
                    + "1";
            }
            else
            {
                return result + ":"
                    + "2";
            }
        }
        // Any other flag: 120 against 100 gives "120:1", and 100 against 100 gives "100:2".
        if (0 < new BigDecimal(result).compareTo(new BigDecimal(reference)))
        {
            return result + ":" + "1";
        }
        else
        {
            return result + ":" + "2";
        }
    }
    
    /**
     * 设置默认值
     * @param roamGridDto RoamGridDto
     * @param referDto RoamGridDto
     */
    private void setDefaultValue(RoamGridDto roamGridDto, RoamGridDto referDto)
    {
        // The titles are set again with the same resource keys as in searchRoamDetail, and every
        // cell of both rows is set to "-".
        roamGridDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.testValue"));
        roamGridDto.setRoamCount("-");
        roamGridDto.setMaxRoamDelay("-");
        roamGridDto.setMinRoamDelay("-");
        roamGridDto.setPingFailRatio("-");
        roamGridDto.setPingFailCount("-");
        roamGridDto.setPingTotalCount("-");
        roamGridDto.setRoamMaxLostPkg("-");
        roamGridDto.setPingAvgDelay("-");
        roamGridDto.setPingMaxDelay("-");
        roamGridDto.setRssi("-");
        roamGridDto.setMaxRssi("-");
        roamGridDto.setMinRssi("-");
        roamGridDto.setRoamRssiRslt("-");
        roamGridDto.setRoamPingRslt("-");
        referDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.refreValue"));
        referDto.setRoamCount("-");
        referDto.setMaxRoamDelay("-");
        referDto.setMinRoamDelay("-");
        referDto.setPingFailRatio("-");
        referDto.setPingFailCount("-");
        referDto.setPingTotalCount("-");
        referDto.setRoamMaxLostPkg("-");
        referDto.setPingAvgDelay("-");
        referDto.setPingMaxDelay("-");
        referDto.setRssi("-");
        referDto.setMaxRssi("-");
        referDto.setMinRssi("-");
        referDto.setRoamRssiRslt("-");
        referDto.setRoamPingRslt("-");
    }
}
