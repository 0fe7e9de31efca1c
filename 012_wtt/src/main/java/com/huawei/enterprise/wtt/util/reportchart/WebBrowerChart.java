/*
 * Builds the web browsing bar chart with two series per test number, first-request overtime and
 * load time, plus optional reference lines for each. prepareParams reads the result rows into four
 * int fields: the two references, their larger value, and yMax, the highest of the references and
 * the measured load times. paintWebBrowserChart(List) reads those fields to place the markers and
 * scale the y axis, so prepareParams must run first on the same object. The no-argument
 * paintWebBrowserChart does both steps from base-class data and writes a JPEG.
 * paintWebBrowserChartGetFileName renders from a given list and saves a PNG through
 * ServletUtilities, reusing whatever the fields hold from an earlier prepareParams call, or 0.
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
import java.util.List;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * Web浏览统计图表
 */
public class WebBrowerChart extends BasePaint
{
    /** UniKitLog类对象 */
    private UniKitLog log = new UniKitLog(WebBrowerChart.class);
    
    /** 最大的 overtime 参考值 */
    private int maxoverReferenceTime = 0;
    
    /** 最大的 load time 参考值  */
    private int maxloadReferenceTime = 0;
    
    /** 最大的参考值  */
    private int maxReferenceValue = 0;
    
    /** Y轴最大值 */
    private int yMax = 0;
    
    /**
     * The identifiers are kept by BasePaint and later joined to form the JPEG file name.
     */
    public WebBrowerChart(String testRecordID, String testItemId,
        String subTplId, String ssidName)
    {
        super(testRecordID, testItemId, subTplId, ssidName);
        
    }
    
    /**
     * 解析测试结果中的参考值和最大加载时间
     * 
     * @param entityList 实体List
     */
    public void prepareParams(List<TestResultEntity> entityList)
    {
        // The largest measured load time is kept only in this method and used to derive yMax.
        int maxTestLoadTime = 0;
        // With a null or empty list, every field keeps its previous value, yMax included.
        if (null != entityList && !entityList.isEmpty())
        {
            for (TestResultEntity entity : entityList)
            {
                // For repeated names the last row wins; an empty reference resets the value to 0,
                // which turns that marker off.
                if ("firstMaxOvertime".equals(entity.getName()))
                {
                    if (!StringUtil.isEmpty(entity.getReference()))
                    {
                        maxoverReferenceTime = Integer.parseInt(entity.getReference());
                    }
                    else
                    {
                        maxoverReferenceTime = 0;
                    }
                    
                } 
                else if ("maxloadTime".equals(entity.getName()))
                {
                    if (!StringUtil.isEmpty(entity.getReference()))
                    {
                        maxloadReferenceTime = Integer.parseInt(entity.getReference());
                    }
                    else
                    {
                        maxloadReferenceTime = 0;
                    }
                    
                } 
                else if ("maxloadTestTime".equals(entity.getName()))
                {   
                    
                    // An empty value counts as 0; a non-numeric value throws
                    // NumberFormatException.
                    int tempValue = 0;
                    if (!StringUtil.isEmpty(entity.getValue()))
                    {
                        tempValue = Integer.parseInt(entity.getValue());
                    }
                    
                    // Keeps the running maximum. For example, references 300 and 500 with measured
                    // times 450 and 620 give maxReferenceValue 500 and yMax 620.
                    maxTestLoadTime = (tempValue > maxTestLoadTime ? tempValue
                            : maxTestLoadTime);    
                } 
            }
            
            // 设置最大的参考
            maxReferenceValue = maxoverReferenceTime > maxloadReferenceTime ? maxoverReferenceTime
                    : maxloadReferenceTime;
            
            // 因为两个参考值中有可能比测试结果还高，所以需要处理一下范围值
            yMax = (maxReferenceValue > maxTestLoadTime ? maxReferenceValue
                    : maxTestLoadTime);
        }
               
    }
    
    /**
     * 画Web浏览统计图表
     * 
     * @param entityList 绘图数据
     * @return 绘图对象
     * 
     */
    public JFreeChart paintWebBrowserChart(List<ChartDetailEntity> entityList)
    {
        
        // 设置坐标系显示的信息 x轴的名字  y轴的名字
        String domain = I18nResource
            .getResource("wtt.testmgr.webBrowerTest.label.xaxis.testnum");
        // Label for the y axis.
        String range = I18nResource
            .getResource("wtt.testmgr.webBrowerTest.label.yaxis.testtime");
        
        // 获取图表数据
        CategoryDataset dataset = createDataset(entityList);
        
        // 设置图表类型
        JFreeChart chart = ChartFactory.createBarChart("", domain, range,
            dataset, PlotOrientation.VERTICAL, true, false, false);
        
        // 设置坐标系格式
        CategoryPlot categoryplot = chart.getCategoryPlot();
        chart.setBackgroundPaint(new Color(15332853));
        categoryplot.setDomainGridlinesVisible(true);
        categoryplot.setBackgroundPaint(new Color(15987186));
        NumberAxis numberAxis = (NumberAxis)categoryplot.getRangeAxis();
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        
        domainAxis.setLabelFont(new Font(I18nResource
            .getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
        // The small lower and category margins push the bars close to the axis edges.
        domainAxis.setLowerMargin(0.001D);
        //  设置标签偏移位置
        domainAxis.setCategoryLabelPositionOffset(5);
        domainAxis.setCategoryMargin(0.01D);
        numberAxis.setLabelFont(new Font(I18nResource
            .getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
        // All series colouring, markers, explicit range and legend font are applied only when the
        // list is non-empty and its first row is non-null; otherwise the chart keeps the library
        // defaults.
        if (null != entityList && !entityList.isEmpty()
                && null != entityList.get(0))
        {
            // 设置参考值
            IntervalMarker intervalmarker = null;
            
            // 如果设置加载时延最大时延参考值，画参考值线段
            if (0 != maxloadReferenceTime)
            {
                // Each band is 0.1% of yMax tall, so it shows as a line whose thickness scales
                // with the axis. For example, yMax 620 gives a band from 500 to 500.62; with yMax
                // 0 the band has no height.
                intervalmarker = new IntervalMarker(maxloadReferenceTime,
                        (maxloadReferenceTime + yMax * 0.001F));
                intervalmarker
                    .setLabel(I18nResource
                        .getResource("wtt.testmgr.webBrowerTest.label.maxloadreference"));
                // 设置字体
                intervalmarker.setLabelFont(new Font(I18nResource
                    .getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
                // 设置标识的位置  位置右下
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
                // 位置
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
                intervalmarker.setPaint(ChartColor.DARK_RED);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }
            
            // 如果设置首次请求时延的参考值，
            if (0 != maxoverReferenceTime)
            {
                // This label is anchored bottom-left while the load-time label is anchored
                // bottom-right, so they do not overlap when the two references are close.
                intervalmarker = new IntervalMarker(maxoverReferenceTime,
                        (maxoverReferenceTime + yMax * 0.001F));
                intervalmarker
                    .setLabel(I18nResource
                        .getResource("wtt.testmgr.webBrowerTest.label.maxoverreference"));
                // 设置字体
                intervalmarker.setLabelFont(new Font(I18nResource
                    .getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
                // 设置标识的位置  位置左下
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
                // 位置
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
                intervalmarker.setPaint(ChartColor.DARK_RED);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }
            
            // Solid fills, since each gradient has the same start and end colour.
            BarRenderer renderer = (BarRenderer)categoryplot.getRenderer();
            GradientPaint gradientpaint1 = new GradientPaint(0.0F, 0.0F,
                new Color(10409286), 0.0F, 0.0F, new Color(10409286));
            GradientPaint gradientpaint2 = new GradientPaint(0.0F, 0.0F,
                new Color(9283267), 0.0F, 0.0F, new Color(9283267));

            // getRowIndex returns -1 when no row has this label, which happens if no loadTime
            // entries were added. The series paint is then not set.
            int loadTimeRow = dataset.getRowIndex(I18nResource
                .getResource("wtt.testmgr.webBrowerTest.label.loadTime"));
            // Rows are looked up by label because row order depends on which series appears first
            // in the data; a leading load-time row makes it row 0.
            if (loadTimeRow >= 0)
            {
                renderer.setSeriesPaint(loadTimeRow, gradientpaint1);
            }

            int firstOvertimeRow = dataset.getRowIndex(I18nResource
                .getResource("wtt.testmgr.webBrowerTest.label.firstOvertime"));
            if (firstOvertimeRow >= 0)
            {
                renderer.setSeriesPaint(firstOvertimeRow, gradientpaint2);
            }
            // Caps each bar at 2% of the plot width.
            renderer.setMaximumBarWidth(0.02D);
            renderer.setItemMargin(0.001D);
            
            // 设置y轴的刻度为整数
            numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            
            // 设置Y轴层次范围
            if (yMax > 0)
            {
                // The top is 20% above yMax, for example 620 gives 0 to 744; when yMax is 0 the
                // axis stays on auto range.
                numberAxis.setRange(0.0, yMax * 1.2);
            }
            // The margin only takes effect when the axis computes its own range, which is the case
            // when yMax is 0.
            numberAxis.setUpperMargin(0.6);
            
            // 设置图例文字格式
            LegendTitle legendTitle = chart.getLegend();
            // The legend is switched on in createBarChart, so this check only guards against a
            // missing legend.
            if (null != legendTitle)
            {
                legendTitle.setItemFont(new Font(I18nResource
                    .getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
            }

        }
        
        // Gridline colours and transparency are applied even when the data-dependent styling above
        // was skipped.
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setBackgroundAlpha(0.4F);
        return chart;
    }

    /**
     * 画Web浏览统计图表
     * 
     */
    public void paintWebBrowserChart()
    {
        // Reads results before chart data because the markers and range depend on the fields set
        // by prepareParams.
        log.debug("paintWebBrowserChart Start");
        
        // 设置参考值
        ArrayList<TestResultEntity> resultList = (ArrayList<TestResultEntity>)getResultData();       
        prepareParams(resultList);
        
        // 绘图数据
        ArrayList<ChartDetailEntity> procDataList = (ArrayList<ChartDetailEntity>)getProcData();
        // Resolves to the list overload, which returns the chart without writing it.
        JFreeChart chart = paintWebBrowserChart(procDataList);
        // Same naming scheme as the other report charts; an existing file with this name is
        // overwritten.
        String fileName = FileUtil
            .getReportPicPath() + testRecordID + testItemId + subTplId + ssidName + ".jpg";
        FileOutputStream webBrowerJpg = null;
        try
        {
            // A missing directory is only logged, so the method returns without an image.
            webBrowerJpg = new FileOutputStream(fileName);
            try
            {
                // Fixed output size of 948 by 300 pixels.
                ChartUtilities.writeChartAsJPEG(webBrowerJpg, chart, 948, 300);
            }
            catch (IOException e)
            {
                log.error(" WebBrowser chart exception.");
            }
        }
        catch (FileNotFoundException e)
        {
            log.error("file no found exception.");
        }
        finally
        {
            // The stream is closed whether or not the write succeeded.
            try
            {
                // 释放文件流 避免出现资源泄露
                if (webBrowerJpg != null)
                {
                    webBrowerJpg.close();
                }
            }
            catch (IOException e)
            {
                log.error("WebBrowserChart close FileStream fail.");
            }
        }
        
    }
    
    /**
     * 画Web浏览统计图表
     * 
     * @param entityList  绘图数据
     * @return 图片路径 如果路径为空，则表明绘图失败
     */
    public String paintWebBrowserChartGetFileName(List<ChartDetailEntity> entityList)
    {
        log.debug("paintWebBrowserChart Start");
        // An empty string is returned to signal failure, as the method contract states.
        String filename = "";
        // Does not call prepareParams, so markers and range depend on any earlier call on this
        // object.
        JFreeChart chart = paintWebBrowserChart(entityList);

        try
        {
            // No rendering info and no session are passed; the returned value is the generated PNG
            // file name, not a full path.
            filename = ServletUtilities.saveChartAsPNG(chart, 948, 300, null,
                null);
        }
        catch (IOException e)
        {
            // If saving fails, filename is still empty here, so the log message names no file.
            log.error("file " + filename + " create failed.");
        }
        
        log.debug("paintWebBrowserChart End");
        return filename;
    }
    
    /**
     * 创建统计图标的数据
     * 
     * @param entityList 实体集合
     * @return Web浏览的统计图表数据
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> entityList)
    {
        log.debug("createDataset Start");
        // Starts at 0 because it is incremented before each overtime row is added, so the first
        // test is "1".
        int count = 0;
        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();
        if (null != entityList && !entityList.isEmpty())
        {
            for (ChartDetailEntity entity : entityList)
            {
                // 首次请求时延
                if ("browserFirstMaxOvertime".equals(entity.getName()))
                {
                    // Each overtime row opens a new test number; a load row uses the current
                    // number and pairs with the most recent overtime row. For example, overtime
                    // 120, load 800, overtime 90, load 650 gives "1" = (120, 800) and "2" = (90,
                    // 650).
                    count++;
                    // An empty or non-numeric value throws NumberFormatException.
                    defaultcategorydataset
                        .addValue(Double.parseDouble(entity.getValue()),
                            I18nResource
                                .getResource("wtt.testmgr.webBrowerTest.label.firstOvertime"),
                            String.valueOf(count));
                } 
                else if ("browserMaxloadTime".equals(entity.getName()))
                {
                    // A load row that comes before any overtime row goes under "0"; a second load
                    // row for the same number replaces the first.
                    defaultcategorydataset
                        .addValue(Double.parseDouble(entity.getValue()),
                            I18nResource
                                .getResource("wtt.testmgr.webBrowerTest.label.loadTime"),
                            String.valueOf(count));
                }
            }
            log.debug("createDataset End");
            return defaultcategorydataset;

        }
        // A null or empty list gives an empty dataset.
        return defaultcategorydataset;
    }

}
