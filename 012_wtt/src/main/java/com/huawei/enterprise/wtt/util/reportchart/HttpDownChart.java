/*
 * Renders two JPEG report charts for an HTTP download test from result and process data returned
 * by the inherited getResultData and getProcData. paintDhcpChart calls getParam to read the
 * reference speeds and the maximum average speed, builds one bar per recorded average speed with
 * createDataset, draws horizontal reference bands and scales the value axis from those numbers.
 * paintLinePicture groups real-time speed samples by test run through getAllRealSpeed and
 * collectRealItem. That pass also refills the error list, the completion list and the file size
 * field, which the line drawing then reads to drop or reshape series. Both pictures are written
 * under the report picture path, named by record, item, template and SSID identifiers plus a type
 * suffix.
 */
package com.huawei.enterprise.wtt.util.reportchart;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.util.testutil.common.BasePaint;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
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
 * HTTP下载测试图表绘制
 */
public class HttpDownChart extends BasePaint {

    /**
     * Suffix of the bar chart file name, which keeps it apart from the line chart written with
     * LINE_PICTURE for the same identifiers.
     */
    private static final String PILLAR_PICTURE = "01";

    /**
     * Suffix of the line chart file name, used by paintLinePicture.
     */
    private static final String LINE_PICTURE = "02";

    private UniKitLog log = new UniKitLog(HttpDownChart.class);

    /**
     * Reference maximum speed read by getParam from the "maxSpeed" result's reference. Zero
     * suppresses both top markers and, together with maxAvgSpeed, decides the bar chart's axis
     * top.
     */
    private int refMaxSpeed = 0;

    // 最小平均网速为0
    private int refMinSpeed = 0;

    /**
     * Measured maximum average speed parsed from the "httpDownloadTestMaxAvgSpeed" result value.
     * It is compared with refMaxSpeed to pick the axis top.
     */
    private int maxAvgSpeed = 0;

    /**
     * Largest total size seen, multiplied by 1000. getAllRealSpeed only ever raises it, so it
     * carries over between calls on the same instance.
     */
    private double fileSize = 0;

    /**
     * Test numbers taken from "0:<n>" state values. The line chart drops run n when none of its
     * samples is nonzero.
     */
    private final List<String> indexError = new ArrayList<String>();

    /**
     * Test numbers taken from "1:<n>" over values. The line chart uses them to redraw a run that
     * has only two zero samples as a single peak.
     */
    private final List<String> indexComplete = new ArrayList<String>();

    /**
     * 按要求传入参数并调用基类构造函数
     *
     * @param testRecordID
     * @param testItemId
     * @param subTplId
     * @param ssidName
     */
    public HttpDownChart(String testRecordID, String testItemId,
            String subTplId, String ssidName) {

        super(testRecordID, testItemId, subTplId, ssidName);
    }

    /**
     * 获取所需的参数
     */
    private void getParam() {

        // Later entries with the same name overwrite earlier ones, and an empty reference or value
        // resets the field to 0. Integer.parseInt throws NumberFormatException on decimal text
        // such as "12.5".
        ArrayList<TestResultEntity> procResultList =
                (ArrayList<TestResultEntity>) this.getResultData();
        if (null != procResultList && !procResultList.isEmpty()) {
            for (TestResultEntity entity : procResultList) {
                String value = entity.getValue();
                String ref = entity.getReference();
                if ("maxSpeed".equals(entity.getName())) {
                    if (!StringUtil.isEmpty(ref)) {
                        this.refMaxSpeed = Integer.parseInt(ref);
                    } else {
                        this.refMaxSpeed = 0;
                    }
                } else if ("minSpeed".equals(entity.getName())) {
                    if (!StringUtil.isEmpty(ref)) {
                        this.refMinSpeed = Integer.parseInt(ref);
                    } else {
                        this.refMinSpeed = 0;
                    }
                } else if ("httpDownloadTestMaxAvgSpeed".equals(entity
                        .getName())) {
                    if (!StringUtil.isEmpty(value)) {
                        this.maxAvgSpeed = Integer.parseInt(value);
                    } else {
                        this.maxAvgSpeed = 0;
                    }
                } else {
                    // do nothing
                }
            }
        }
    }

    /**
     * httpDown测试通过柱状图展示
     */
    public void paintDhcpChart() {

        BarRenderer localBarRenderer;
        ArrayList<ChartDetailEntity> procDataList =
                (ArrayList<ChartDetailEntity>) this.getProcData();

        // Must run before the markers and the axis range below, because they read refMaxSpeed,
        // refMinSpeed and maxAvgSpeed.
        getParam();

        // 标题描述信息
        String title = "";
        String domain =
                I18nResource.getResource("wtt.testmgr.email.label.xaxis");
        String range =
                I18nResource.getResource("wtt.testmgr.ping.label.yaxis");

        // procDataList must not be null here, since createDataset iterates it without a check.
        CategoryDataset dataset = createDataset(procDataList);
        // Legend, tooltips and URLs are off because the dataset holds one unnamed series.
        JFreeChart chart =
                ChartFactory.createBarChart(title, domain, range, dataset,
                        PlotOrientation.VERTICAL, false, false, false);
        CategoryPlot categoryplot = chart.getCategoryPlot();
        chart.setBackgroundPaint(new Color(0xE9F5F5));
        categoryplot.setDomainGridlinesVisible(true);
        categoryplot.setBackgroundPaint(new Color(0xF3F1F2));
        NumberAxis numberAxis = (NumberAxis) categoryplot.getRangeAxis();
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        // Near-zero outer margins let the category bars spread across almost the whole plot width.
        domainAxis.setLowerMargin(0.001);
        domainAxis.setUpperMargin(0.001);
        domainAxis.setLabelFont(new Font(I18nResource
                .getResource("wtt.util.common.font.bold"),
                Font.PLAIN, 12));
        numberAxis.setLabelFont(new Font(I18nResource
                .getResource("wtt.util.common.font.bold"),
                Font.PLAIN, 12));
        // A band half a unit thick at refMaxSpeed, in dark red, labelled at the bottom right as
        // the reference value.
        if (0 != refMaxSpeed) {
            IntervalMarker intervalmarker =
                    new IntervalMarker(refMaxSpeed, refMaxSpeed + 0.5);
            intervalmarker.setLabel(I18nResource
                    .getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            intervalmarker.setLabelFont(new Font(I18nResource
                    .getResource("wtt.util.common.font.bold"),
                    Font.PLAIN, 12));
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            intervalmarker.setPaint(ChartColor.DARK_RED);
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
        }
        // 显示标准值
        if (0 != refMaxSpeed) {

            // Same band position as the previous marker with the same right-hand anchoring, but
            // green and labelled as the maximum average speed.
            IntervalMarker intervalmarker =
                    new IntervalMarker(refMaxSpeed, refMaxSpeed + 0.5);
            // 下行最大平均网速标识
            intervalmarker.setLabel(I18nResource
                    .getResource("wtt.testmgr.httpDownTest.label.maxAvgSpeed"));
            intervalmarker.setLabelFont(new Font(I18nResource
                    .getResource("wtt.util.common.font.bold"),
                    Font.PLAIN, 12));
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            intervalmarker.setPaint(ChartColor.GREEN);
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);

        }

        // 添加下行最小平均网速标识
        if (0 != refMinSpeed) {
            // The minimum marker is anchored bottom left, so its label sits on the opposite side
            // from the right-anchored maximum labels.
            IntervalMarker intervalmarker =
                    new IntervalMarker(refMinSpeed, refMinSpeed + 0.5);
            intervalmarker.setLabel(I18nResource
                    .getResource("wtt.testmgr.httpDownTest.label.minAvgSpeed"));
            intervalmarker.setLabelFont(new Font(I18nResource
                    .getResource("wtt.util.common.font.bold"),
                    Font.PLAIN, 12));
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
            intervalmarker.setPaint(ChartColor.RED);
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);

        }
        localBarRenderer = (BarRenderer) categoryplot.getRenderer();

        final NumberAxis localNumberAxis =
                (NumberAxis) categoryplot.getRangeAxis();
        localNumberAxis.setStandardTickUnits(NumberAxis
                .createIntegerTickUnits());
        // The axis top is 20% above the larger of maxAvgSpeed and refMaxSpeed. For example,
        // maxAvgSpeed 50 and refMaxSpeed 40 give a range of 0 to 60.
        if (maxAvgSpeed > refMaxSpeed) {
            localNumberAxis.setRange(0, maxAvgSpeed * 1.2);
        } else {
            localNumberAxis.setRange(0, refMaxSpeed * 1.2);
        }

        // When both values are 0 the branch above would set 0 to 0, so a fixed 0 to 100 range
        // replaces it. A zero maxAvgSpeed with a nonzero reference still uses the reference.
        if (maxAvgSpeed == refMaxSpeed && maxAvgSpeed == 0) {
            localNumberAxis.setRange(0, 100);
        }

        // Both ends of the gradient use the same colour, so the bars are painted flat.
        GradientPaint gradientpaint =
                new GradientPaint(0.0F, 0.0F, new Color(0x9ED546), 0.0F, 0.0F,
                        new Color(0x9ED546));
        localBarRenderer.setSeriesPaint(0, gradientpaint);

        // Caps each bar at 2% of the axis length, so a few runs still draw as thin bars.
        localBarRenderer.setMaximumBarWidth(0.02);
        localBarRenderer.setItemMargin(0.0005);
        final ValueAxis rangAxis = categoryplot.getRangeAxis();
        rangAxis.setUpperMargin(0.6);
        // 表格样式修改
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setBackgroundAlpha(0.4f);
        // No separator is placed between the identifiers, so the name is a plain concatenation
        // ending in "01.jpg".
        String fileName =
                FileUtil.getReportPicPath() + this.testRecordID
                        + this.testItemId + this.subTplId + this.ssidName
                        + PILLAR_PICTURE + ".jpg";
        // The nested try blocks log an open failure and a write failure separately. The finally
        // block closes the stream only if it was opened.
        FileOutputStream dhcpJpg = null;
        try {
            dhcpJpg = new FileOutputStream(fileName);
            try {
                // Output size is 948 by 300 pixels, the same as the line chart.
                ChartUtilities.writeChartAsJPEG(dhcpJpg, chart, 948, 300);
            } catch (IOException e) {
                log.error(" http down chart exception.");
            }
        } catch (FileNotFoundException e1) {
            log.error("file no found exception.");
        } finally {
            try {
                if (null != dhcpJpg) {
                    dhcpJpg.close();
                }
            } catch (IOException e) {
                log.error("http down close FileStream fail.");
            }
        }
    }

    /**
     * 产生需要产生图的数据
     *
     * @param procList
     * @return
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> procList) {

        log.debug("httpDownChart createDataset Begin");
        // 实例化CategoryDataset类
        DefaultCategoryDataset defaultcategorydataset =
                new DefaultCategoryDataset();

        String itemName;
        String value;
        int count = 0;
        // Only "httpDownloadTestAvgSpeed" entries become bars, with categories numbered from 1 in
        // list order and an empty value drawn as 0. For example, values "12.5", "" and "30" give
        // bars 1→12.5, 2→0 and 3→30.
        for (final ChartDetailEntity entity : procList) {
            itemName = entity.getName();
            value = entity.getValue();

            if ("httpDownloadTestAvgSpeed".equals(itemName)) {

                count++;
                if (!StringUtil.isEmpty(value)) {
                    defaultcategorydataset.addValue(Double.parseDouble(value),
                            "", String.valueOf(count));
                } else {
                    defaultcategorydataset.addValue(0, "", String
                            .valueOf(count));
                }
            } else {
                // do nothing
            }

        }
        log.debug("httpDonwChart createDataset End");
        return defaultcategorydataset;
    }

    /**
     * 整理所有的实时网速值
     *
     * @param entityList 数据库查询到的ChartDetailEntity实体类集合
     * @return Map<Integer, Map<Integer, Integer>> 记录第几次测试的(实时网速值)平均网速值
     */
    private Map<Integer, Map<Integer, Integer>> getAllRealSpeed(
            List<ChartDetailEntity> entityList) {

        // The result maps the test number (stored index plus one) to a map from sample position to
        // speed.
        Map<Integer, Map<Integer, Integer>> datas =
                new HashMap<Integer, Map<Integer, Integer>>();

        // indexs and realSpeeds are paired by position, so every index entry needs a matching real
        // speed entry in the same order, or realSpeeds.get(i) below throws.
        List<Integer> indexs = new ArrayList<Integer>();
        List<Integer> durationTimes = new ArrayList<Integer>();
        List<Integer> realSpeeds = new ArrayList<Integer>();

        // Cleared here because collectRealItem refills them on each pass, and paintLinePicture
        // reads them right after this call.
        this.indexError.clear();
        this.indexComplete.clear();
        // 数据循环获取
        if ((null != entityList) && (!entityList.isEmpty())) {
            String itemName;
            String value;
            for (final ChartDetailEntity entity : entityList) {
                itemName = entity.getName();
                value = entity.getValue();

                if ("httpDownloadTestIndex".equals(itemName)) {
                    // The stored index is shifted by one, so index 0 becomes test 1, matching the
                    // "TestN" numbering used for series. An empty value makes parseInt throw.
                    indexs.add(Integer.parseInt(value) + 1);
                } else {

                    if ("httpDownloadTestLastTime".equals(itemName)) {
                        if (!StringUtil.isEmpty(value)) {
                            durationTimes.add(Integer.parseInt(value));
                        } else {
                            durationTimes.add(0);
                        }
                    } else {
                        if ("httpDownloadTestTotalSize".equals(itemName)) {
                            if (!StringUtil.isEmpty(value)) {
                                // The size is multiplied by 1000 and only the maximum is kept. For
                                // example, "2.5" gives 2500.
                                double tempFileSize = new Double(value);
                                tempFileSize = tempFileSize * 1000;
                                fileSize =
                                        tempFileSize > fileSize ? tempFileSize
                                                : fileSize;
                            }
                        } else {
                            collectRealItem(entity, realSpeeds);
                        }
                    }
                }
            }
        }

        Map<Integer, Integer> oneTestData = null;
        int oldIndex = 0;
        int count = 0;
        int num = indexs.size();
        // Consecutive entries with the same index fill one inner map at positions 0, 1, 2 and so
        // on, and a change of index starts a new map. For example, indexes [1,1,2] with speeds
        // [5,7,9] give {1:{0:5,1:7}, 2:{0:9}}. An index that returns after a different one
        // replaces its earlier map.
        for (int i = 0; i < num; i++) {

            int intIndex = indexs.get(i);
            int realSpeed = realSpeeds.get(i);

            if (intIndex != oldIndex) {
                count = 0;
                oneTestData = new HashMap<Integer, Integer>();
                oneTestData.put(count, realSpeed);
                datas.put(intIndex, oneTestData);
                oldIndex = intIndex;
            } else {

                // The map is null only when the first index equals the initial oldIndex of 0,
                // meaning a stored value of -1. That sample is then dropped.
                if (null != oneTestData) {
                    count = count + 1;
                    oneTestData.put(count, realSpeed);
                }
            }
        }
        return datas;
    }

    /**
     * 实数网值各种判定
     * @param entity
     * @param realSpeeds 下载速率
     */
    private void collectRealItem(ChartDetailEntity entity,
            List<Integer> realSpeeds) {

        String itemName = entity.getName();
        String value = entity.getValue();

        // An empty speed is stored as 0 rather than skipped, which keeps realSpeeds aligned with
        // indexs.
        if ("httpDownloadTestRealSpeed".equals(itemName)) {

            if (!StringUtil.isEmpty(value)) {
                realSpeeds.add(Integer.parseInt(value));
            } else {
                realSpeeds.add(0);
            }

        } else {

            if ("httpDownloadTestRealState".equals(itemName)) {

                if (!StringUtil.isEmpty(value)) {
                    // The value is expected as "state:test"; text without a colon makes str[1]
                    // throw ArrayIndexOutOfBoundsException. State "0" records the test as failed.
                    String[] str = value.split(":");
                    if ("0".equals(str[0])) {
                        this.indexError.add(str[1]);
                    }
                }
            } else {
                if ("httpDownloadTestRealOver".equals(itemName)) {
                    if (!StringUtil.isEmpty(value)) {
                        String[] str = value.split(":");
                        // State "1" records the test as completed.
                        if ("1".equals(str[0])) {
                            this.indexComplete.add(str[1]);
                        }
                    }
                } else {
                    // Any other item name is ignored apart from this log entry.
                    log.info("no match item");
                }
            }
        }
    }

    /**
     * 折线图绘制
     */
    public void paintLinePicture() {

        ArrayList<ChartDetailEntity> procList =
                (ArrayList<ChartDetailEntity>) getProcData();
        // Must run first, because it refills indexError, indexComplete and fileSize, which the
        // loop below reads.
        Map<Integer, Map<Integer, Integer>> sourceData = getAllRealSpeed(procList);
        String title = "";
        String domain =
                I18nResource.getResource("wtt.testmgr.httpDownTest.label.time");
        String range =
                I18nResource
                        .getResource("wtt.testmgr.httpDownTest.label.realSpeed");

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        StringBuffer buf = null;

        TimeSeries testTs = null;
        Set<Map.Entry<Integer, Map<Integer, Integer>>> set =
                sourceData.entrySet();
        Iterator<Map.Entry<Integer, Map<Integer, Integer>>> iter = set.iterator();
        Map.Entry<Integer, Map<Integer, Integer>> entry = null;
        Map<Integer, Integer> data = null;
        // i counts iteration position over the HashMap, not the map key. Both the "TestN" series
        // name and the error and completion checks use this counter.
        Integer i = 0;
        int j;
        double value;
        int s;// 秒
        int mi;// 分
        int b;// 时
        while (iter.hasNext()) {
            entry = iter.next();
            data = entry.getValue();
            i++;
            buf = new StringBuffer();
            buf.append("Test");
            buf.append(String.valueOf(i));
            testTs = new TimeSeries(buf.toString());

            Set<Map.Entry<Integer, Integer>> childSet = data.entrySet();
            Iterator<Map.Entry<Integer, Integer>> chileIter =
                    childSet.iterator();
            Map.Entry<Integer, Integer> childEntry = null;

            int zeroIndex = 0;
            int iRef = 0;
            boolean hasData = false;
            // zeroIndex counts zero samples and iRef counts all samples, while hasData records
            // whether any sample is nonzero.
            while (chileIter.hasNext()) {
                iRef++;
                childEntry = chileIter.next();
                j = childEntry.getKey();
                value = childEntry.getValue();

                if (value == 0) {
                    zeroIndex++;
                } else {
                    hasData = true;
                }
                // The sample position is read as seconds and turned into a time of day on 1
                // January 1970. For example, j=3725 gives 01:02:05.
                s = j % 60;
                mi = j / 60 % 60;
                b = j / 3600;

                testTs.add(new TimeSeriesDataItem(new Second(s, mi, b, 1, 1,
                        1970), value));
            }
            // 将因为没有数据而创建的series删除掉，否则会显示测试信息被绘制在了左边
            // 第一条为0且没有其他数据的数据item作废
            if (indexError.contains(String.valueOf(i)) && !hasData) {
                continue;
            }

            // 下载已完成但只有两个零值点时，以文件大小绘制单个峰值
            if ((zeroIndex == 2)
                    && (iRef == 2)
                    && (fileSize != 0)
                    && (indexComplete.contains(String.valueOf(i)))) {

                testTs.clear();
                testTs.add(new TimeSeriesDataItem(new Second(0, 0, 0, 1, 1,
                        1970), Double.valueOf(0)));
                testTs.add(new TimeSeriesDataItem(
                        new Second(1, 0, 0, 1, 1, 1970), Double.valueOf(fileSize)));
                testTs.add(new TimeSeriesDataItem(new Second(2, 0, 0, 1, 1,
                        1970), Double.valueOf(0)));
                dataset.addSeries(testTs);
            } else {
                dataset.addSeries(testTs);
            }
        }

        // The legend is turned on here so that the separate TestN series can be told apart.
        JFreeChart chart =
                ChartFactory.createTimeSeriesChart(title, domain, range,
                        dataset, true, true, false);

        XYPlot localXYPlot = (XYPlot) chart.getPlot();

        localXYPlot.setDomainGridlinesVisible(true);
        // 表格样式修改
        localXYPlot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        localXYPlot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        localXYPlot.setBackgroundAlpha(0.4f);

        // This cast holds because createTimeSeriesChart builds a date domain axis.
        DateAxis localDateAxis = (DateAxis) localXYPlot.getDomainAxis();
        ValueAxis numberaxis = localXYPlot.getRangeAxis();
        chart.setBackgroundPaint(new Color(0xE9F5F5));

        LegendTitle legendTitle = chart.getLegend();
        // The null check guards the legend font change, so it is skipped if the chart has no
        // legend.
        if (null != legendTitle) {
            legendTitle.setItemFont(new Font(I18nResource
                    .getResource("wtt.util.common.font.bold"),
                    Font.PLAIN, 12));
        }

        localXYPlot.setBackgroundPaint(new Color(0xF3F1F2));

        // 修改坐标轴样式

        localDateAxis.setLabelFont(new Font(I18nResource
                .getResource("wtt.util.common.font.bold"),
                Font.PLAIN, 12));
        numberaxis.setLabelFont(new Font(I18nResource
                .getResource("wtt.util.common.font.bold"),
                Font.PLAIN, 12));

        // Built like the bar chart name, but ending in "02.jpg".
        String fileName =
                FileUtil.getReportPicPath() + this.testRecordID
                        + this.testItemId + this.subTplId + this.ssidName
                        + LINE_PICTURE + ".jpg";
        // Same open, write and close handling as in paintDhcpChart, each failure logged
        // separately.
        FileOutputStream httpDownJpg = null;
        try {
            httpDownJpg = new FileOutputStream(fileName);
            try {
                ChartUtilities.writeChartAsJPEG(httpDownJpg, chart, 948, 300);
            } catch (IOException e) {
                log.error("HttpDown chart exception.");
            }
        } catch (FileNotFoundException e1) {
            log.error("file no found exception.");
        } finally {
            try {
                if (null != httpDownJpg) {
                    httpDownJpg.close();
                }
            } catch (IOException e) {
                log.error("HttpDown close FileStream fail.");
            }
        }

    }

}
