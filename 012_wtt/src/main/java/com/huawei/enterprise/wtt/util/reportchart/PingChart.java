/*
 * Renders a ping-delay bar chart for one test record and saves it as a JPEG in the report picture
 * folder. paintPingChart first loads detail rows from the base class, then getParam reads the
 * reference delay, maximum delay and test count from the result rows into fields, and only then
 * createDataset uses the test count to lay out the bars. The y-axis range and the reference marker
 * are derived from those same fields, and the image file name joins the four IDs passed to the
 * constructor. Fields persist between calls, and getParam overwrites one only when a matching
 * result row is present.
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
import java.util.Iterator;
import java.util.List;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * chart of ping delay test<br/>
 *
 */
public class PingChart extends BasePaint {
    private UniKitLog log = new UniKitLog(PingChart.class);

    /**
     * Reference delay from the "avgOvertime" row's reference; a value of 0 or less means no
     * reference marker is drawn.
     */
    private int refDelay;

    /**
     * Maximum delay parsed from the "maxOvertime" row's value, 0 when empty; it sets the y-axis
     * top when it is larger than refDelay.
     */
    private int maxDelay;

    /**
     * Test count from the "testNum" row's reference; createDataset uses it to choose between one
     * bar per sample, clusters of 5 or clusters of 10.
     */
    private int testNum;

    /**
     * constructor
     *
     * @param testRecordID String
     * @param testItemId   String
     * @param subTplId     String
     * @param ssidName     String
     */
    public PingChart(String testRecordID, String testItemId, String subTplId,
                     String ssidName) {
        // The four IDs go to the base class; paintPingChart later concatenates them into the image
        // file name.
        super(testRecordID, testItemId, subTplId, ssidName);
    }

    /**
     * draw the ping chart
     */
    public void paintPingChart() {
        // get detail data
        @SuppressWarnings("unchecked")
        ArrayList<ChartDetailEntity> procDataList = (ArrayList<ChartDetailEntity>) getProcData();

        // get data need show on chart
        getParam();

        // Data Array
        String domain = I18nResource
                .getResource("wtt.testmgr.email.label.xaxis");
        String range = I18nResource.getResource("wtt.testmgr.ping.label.yaxis");
        // createDataset must run after getParam because its bar layout depends on testNum.
        CategoryDataset dataset =
                createDataset(procDataList);
        // chart
        JFreeChart chart = ChartFactory.createBarChart("", // chart title
                domain, // Category Title (x axis)
                range, // range Title (y axis)
                dataset, // data set
                PlotOrientation.VERTICAL, // orientation
                false, // include legend
                false, // tooltips?
                false // URLs?
        );
        // Operating parameter settings picture title, category axis and
        // value
        // axis
        CategoryPlot categoryplot = chart.getCategoryPlot();
        // Picture background color
        chart.setBackgroundPaint(new java.awt.Color(
                15332853));
        // show vertical grid lines
        categoryplot.setDomainGridlinesVisible(true);
        // X axis grid background color and set the line
        categoryplot.setBackgroundPaint(new java.awt.Color(
                15987186));
        // y-axis shows integer ticks only
        NumberAxis numberAxis = (NumberAxis) categoryplot.getRangeAxis();
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        // Set the spacing between the rectangle
        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        domainAxis.setLowerMargin(0.001); // 设置x-axis左侧边距
        domainAxis.setUpperMargin(0.001); // 设置x-axis右侧边距
        domainAxis.setLabelFont(new Font(
                I18nResource.getResource("wtt.util.common.font.bold"),
                Font.PLAIN, 12)); // 设置坐标标题字体
        numberAxis.setLabelFont(new Font(
                I18nResource.getResource("wtt.util.common.font.bold"),
                Font.PLAIN, 12)); // 设置y轴标题字体

        // show reference effect
        IntervalMarker intervalmarker = null;
        // The marker band's width depends on refDelay: refDelay 100 gives a band from 100 to
        // 100.5, refDelay 20 a band from 20 to 20.1; zero or negative leaves intervalmarker null,
        // so nothing is added.
        if (refDelay >= 80) {
            intervalmarker = new IntervalMarker(refDelay, refDelay + 0.5);
        } else if (refDelay > 0 && refDelay < 80) {
            intervalmarker = new IntervalMarker(refDelay, refDelay + 0.1);
        }
        if (refDelay > 0 && null != intervalmarker) {
            intervalmarker.setLabel(I18nResource
                    .getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            intervalmarker.setLabelFont(new Font(
                    I18nResource.getResource("wtt.util.common.font.bold"),
                    Font.PLAIN, 12)); // 设置标记字体
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            intervalmarker.setPaint(ChartColor.DARK_RED);
            // The foreground layer draws the reference band over the bars rather than behind them.
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
        }
        // 设置单柱颜色
        GradientPaint gradientPaint = new GradientPaint(0.0F, 0.0F,
                new Color(10409286), 0.0F, 0.0F, new Color(10409286));

        // set bar style
        BarRenderer barRenderer = (BarRenderer) categoryplot.getRenderer();
        // Both gradient endpoints sit at (0,0) with the same color, so each bar is filled
        // uniformly; series 0 to 4 are the row keys "0" to "4" of the grouped layouts, and the
        // single "" series of the ungrouped layout is series 0.
        barRenderer.setSeriesPaint(0, gradientPaint);
        barRenderer.setSeriesPaint(1, gradientPaint);
        barRenderer.setSeriesPaint(2, gradientPaint);
        barRenderer.setSeriesPaint(3, gradientPaint);
        barRenderer.setSeriesPaint(4, gradientPaint);

        // StandardBarPainter draws flat bars in place of the renderer's default painter.
        barRenderer.setBarPainter(new StandardBarPainter());
        barRenderer.setDrawBarOutline(true);
        categoryplot.setRenderer(barRenderer);
        // set range of y axis
        NumberAxis delayAxis = (NumberAxis) categoryplot.getRangeAxis();
        delayAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

        // The y-axis top is 1.2 times the larger of maxDelay and refDelay: maxDelay 50 with
        // refDelay 40 gives 0 to 60, while maxDelay 30 with refDelay 40 gives 0 to 48.
        if (maxDelay > refDelay) {
            delayAxis.setRange(0, maxDelay * 1.2);
        } else {
            delayAxis.setRange(0, refDelay * 1.2);// 如果最大延时比refDelay小，也就是所有的值均比设定值低，则以设定值的1.2倍为最大值.
        }
        // 解决ref为0的问题
        if (maxDelay == refDelay && maxDelay == 0) {
            delayAxis.setRange(0, 100);
        }
        // 设置柱的宽度
        barRenderer.setMaximumBarWidth(0.02); // set bar
        // width
        barRenderer.setItemMargin(0.0005);
        // 设置阴影false
        barRenderer.setShadowVisible(false);
        // 设置y轴上方留白
        ValueAxis rangAxis = categoryplot.getRangeAxis();
        rangAxis.setUpperMargin(0.6);
        // 设置网格竖线颜色
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        // 设置网格横线颜色
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        // 设置背景透明度
        categoryplot.setBackgroundAlpha(0.4F);
        // 生成的jpg存放路径
        String fileName = FileUtil.getReportPicPath() + testRecordID
                + testItemId + subTplId + ssidName + ".jpg";
        // Initialized to null so the finally block can tell whether the file was opened.
        FileOutputStream pingJpg = null;
        try {
            pingJpg = new FileOutputStream(fileName);
            try {
                // The image is 948 by 300 pixels; a write failure is only logged, and the stream
                // is still closed in finally.
                ChartUtilities.writeChartAsJPEG(pingJpg, chart,
                        948, 300);
            } catch (IOException e) {
                log.error(" ping chart exception.");
            }
        } catch (FileNotFoundException e1) {
            // If the output file cannot be opened, no image is written and the method returns
            // normally after logging.
            log.error("file no found exception.");
        } finally {
            try {
                if (null != pingJpg) {
                    // Closing in finally releases the file handle whether or not the write
                    // succeeded.
                    pingJpg.close();
                }
            } catch (IOException e) {
                log.error("pingchart close FileStream fail.");
            }
        }
    }

    // get the reference data of time delay
    private void getParam() {
        @SuppressWarnings("unchecked")
        ArrayList<TestResultEntity> procResultList =
                (ArrayList<TestResultEntity>) getResultData();
        // A null or empty result list leaves refDelay, maxDelay and testNum at whatever they held
        // before.
        if (null != procResultList && !procResultList.isEmpty()) {
            Iterator<TestResultEntity> resultIt = procResultList
                    .iterator();
            while (resultIt.hasNext()) {
                TestResultEntity entity = resultIt.next();
                if ("avgOvertime".equals(entity.getName())) {
                    // An empty reference counts as 0; Integer.parseInt throws
                    // NumberFormatException on a non-numeric one.
                    refDelay = StringUtil.isEmpty(entity.getReference()) ? 0 : Integer
                            .parseInt(entity.getReference());
                } else if ("maxOvertime".equals(entity.getName())) {
                    // Unlike refDelay and testNum, maxDelay reads the row's value rather than its
                    // reference; an empty value resets it to 0.
                    if (!StringUtil.isEmpty(entity.getValue())) {
                        maxDelay = Integer.parseInt(entity.getValue());
                    } else {
                        maxDelay = 0;
                    }
                } else if ("testNum".equals(entity.getName())) {
                    // As with refDelay, an empty reference gives 0, which selects the
                    // one-bar-per-sample layout in createDataset.
                    testNum = StringUtil.isEmpty(entity.getReference()) ? 0
                            : Integer.parseInt(entity.getReference());
                }
            }
        }
    }

    /**
     * Building a bar graph
     *
     * @param procList detail data of the test
     * @return dataset of ping delays
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> procList) {
        log.debug("PingChart createDataset Begin");
        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();
        // count numbers the ping samples seen so far; only rows named "pingResultDelayTime"
        // advance it, and other rows add nothing in every branch.
        int count = 0;
        for (ChartDetailEntity entity : procList) {
            // With up to 30 tests, each sample becomes its own category "1", "2", … in a single
            // series with key "", and an empty value is plotted as 0.
            if (testNum <= 30) {
                if ("pingResultDelayTime".equals(entity.getName())) {
                    // Incremented before use, so the first sample's category is "1".
                    count++;
                    if (!StringUtil.isEmpty(entity.getValue())) {
                        defaultcategorydataset.addValue(
                                Double.parseDouble(entity.getValue()), "",
                                String.valueOf(count));
                    } else {
                        defaultcategorydataset.addValue(0.0, "",
                                String.valueOf(count));
                    }
                }
            } else if (testNum > 30
                    && testNum <= 150) {
                // Groups of 5: num is computed from count before it advances, so samples 0 to 4 go
                // to category "1" as series "0" to "4", sample 5 starts category "2" as series
                // "0", and so on.
                int num = count / 5 + 1;
                count = addDatasetValue(entity, defaultcategorydataset, num,
                        5, count);
            } else {
                // Over 150 tests the same grouping uses 10 samples per category; for example,
                // sample 23 lands in category "3" as series "3".
                int num = count / 10 + 1;
                count = addDatasetValue(entity, defaultcategorydataset, num,
                        10, count);
            }
        }
        log.debug("PingChart createDataset End");
        return defaultcategorydataset;
    }

    /**
     * Adds one sample to the grouped dataset with series key count % rowkey and category num, then
     * returns count advanced by one; here rowkey is the group size, and a non-ping row returns
     * count unchanged.
     */
    private int addDatasetValue(ChartDetailEntity entity,
                                DefaultCategoryDataset defaultcategorydataset, int num, int rowkey,
                                int count) {
        if ("pingResultDelayTime".equals(entity.getName())) {
            if (!StringUtil.isEmpty(entity.getValue())) {
                defaultcategorydataset.addValue(
                        Double.parseDouble(entity.getValue()),
                        String.valueOf(count % rowkey), String.valueOf(num));
            } else {
                defaultcategorydataset.addValue(0.0,
                        String.valueOf(count % rowkey), String.valueOf(num));
            }
            // The caller stores the returned count, so this increment decides the next sample's
            // series and category.
            count++;
        }
        return count;
    }
}
