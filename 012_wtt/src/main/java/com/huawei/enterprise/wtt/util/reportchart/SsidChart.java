/*
 * Draws the SSID delay bar chart for one test record, item, sub-template and SSID, and writes it
 * as a JPEG into the report picture directory. paintSsidChart drives everything: it reads the
 * chart detail rows from the base class, calls getParam to fill refDelay and maxDelay from the
 * result rows, and builds a one-series dataset through createDataset. It then styles the plot and
 * adds an optional reference band. The y range is derived from the two delay fields, so getParam
 * has to run before the axis is set.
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
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * SSID 的统计图表绘制和数据处理类
 * 
 */
public class SsidChart extends BasePaint
{
    /** UniKitLog类对象 */
    private UniKitLog log = new UniKitLog(SsidChart.class);
    
    /** 参考时延 */
    private int refDelay;
    
    /** 最大时延 */
    private int maxDelay;
    
    /**
     * Hands the four identifiers to BasePaint; paintSsidChart later joins the same identifiers to
     * build the output file name.
     */
    public SsidChart(String testRecordID, String testItemId, String subTplId,
        String ssidName)
    {
        super(testRecordID, testItemId, subTplId, ssidName);
    }
    
    /**
     * 绘制 ssid图表
     * 
     */
    public void paintSsidChart()
    {   
        // The raw delay samples plotted as bars; the cast expects the base class to hand back an
        // ArrayList.
        ArrayList<ChartDetailEntity> procDataList = (ArrayList<ChartDetailEntity>)getProcData();
        
        // Must run before the marker and the axis range below, which both read refDelay and
        // maxDelay; if it is skipped, both keep their previous values, which start at 0.
        getParam();
            
        // 设置坐标系显示的信息 x轴的名字  y轴的名字
        String domain = I18nResource.getResource("wtt.testmgr.ssidtest.label.x");
        String range = I18nResource.getResource("wtt.testmgr.ssidtest.label.y");
        
        // 获取图表数据
        CategoryDataset dataset = createDataset(procDataList);
        
        // 设置图表类型
        JFreeChart chart = ChartFactory.createBarChart("", domain,
            range, dataset, PlotOrientation.VERTICAL, false,
            false, false);
        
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
        numberAxis.setLabelFont(new Font(I18nResource
            .getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
        
        IntervalMarker intervalmarker;
        // A zero reference means none is configured, so no reference band is drawn.
        if (refDelay != 0)
        {
            // The band is only 0.5 units tall, so it shows as a thin line at the reference delay,
            // e.g. 0 to 200.5 for a reference of 200.
            intervalmarker = new IntervalMarker(refDelay, refDelay + 0.5);
            intervalmarker.setLabel(I18nResource
                .getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            intervalmarker.setLabelFont(new Font(I18nResource
                .getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            intervalmarker.setPaint(ChartColor.DARK_RED);
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
        }
        
        BarRenderer renderer = (BarRenderer)categoryplot.getRenderer();
        // Start and end colours are the same, so the bars get a solid fill.
        GradientPaint gradientpaint = new GradientPaint(0.0F, 0.0F, new Color(
            10409286), 0.0F, 0.0F, new Color(10409286));
        renderer.setSeriesPaint(0, gradientpaint);
        // Caps each bar at 2% of the plot width, so a short series does not turn into a few very
        // wide bars.
        renderer.setMaximumBarWidth(0.02D);
        renderer.setItemMargin(0.001D);
        renderer.setShadowVisible(false);
        NumberAxis localNumberAxis = (NumberAxis)categoryplot.getRangeAxis();
        localNumberAxis.setStandardTickUnits(NumberAxis
            .createIntegerTickUnits());
        // The top of the axis is 20% above the larger of the reference and the measured maximum,
        // so both stay visible. For example, refDelay 150 and maxDelay 400 give a range of 0 to
        // 480.
        if (refDelay > maxDelay)
        {
            localNumberAxis.setRange(0.0, refDelay * 1.2);
        }
        else
        {
            localNumberAxis.setRange(0.0, maxDelay * 1.2);
        }
        
        // 如果参考时延为0，并且最新测试延时也为0，此时双00显示难看，所以强制给y坐标设置最大值
        if (refDelay == maxDelay && refDelay == 0)
        {
            // 设置y轴最大值为 10000
            localNumberAxis.setRange(0.0, 10000.0);
        }
        
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setBackgroundAlpha(0.4F);
        ValueAxis rangAxis = categoryplot.getRangeAxis();
        rangAxis.setUpperMargin(0.6D);
        
        // The four identifiers are joined with no separator after the directory path, and an
        // existing file with the same name is overwritten.
        String fileName = FileUtil
            .getReportPicPath() + testRecordID + testItemId + subTplId + ssidName + ".jpg";
        FileOutputStream pingJpg = null;
        try
        {
            // Throws FileNotFoundException if the directory does not exist or the file cannot be
            // created; this is only logged, so no image is produced and the method returns
            // normally.
            pingJpg = new FileOutputStream(fileName);
            try
            {
                // Fixed output size of 948 by 300 pixels.
                ChartUtilities.writeChartAsJPEG(pingJpg, chart, 948, 300);
            }
            catch (IOException e)
            {
                log.error(" ssid chart exception.");
            }
        }
        
        catch (FileNotFoundException e)
        {
            log.error("file no found exception.");
        }
        finally
        {
            // The stream is closed on every path, including after a failed write; a failure to
            // close is only logged.
            try
            {
                // 释放文件流 避免出现资源泄露
                if (pingJpg != null)
                {
                    pingJpg.close();
                }
            }
            catch (IOException e)
            {
                log.error("ssidchart close FileStream fail.");
            }
        }
    }
    
    /**
     * 解析参考时延和最大时延的值
     * 
     */
    private void getParam()
    {
        // With a null or empty result list, both fields keep whatever value they held before.
        ArrayList<TestResultEntity> procResultList = (ArrayList<TestResultEntity>)getResultData();
        if (null != procResultList && !procResultList.isEmpty())
        {  
            // If several rows share the same name, the last one wins.
            for (TestResultEntity entity : procResultList)
            {
                // 分析参考时延值
                if ("maxRelateTime".equals(entity.getName()))
                {
                    // A non-numeric reference string makes parseInt throw
                    // NumberFormatException, which is not caught here. An empty reference,
                    // like an empty value for maxDelayTime, falls back to 0.
                    refDelay = StringUtil.isEmpty(entity.getReference()) ? 0
                        : Integer.parseInt(entity.getReference());
                }
                else if ("maxDelayTime".equals(entity.getName()))
                {   // 分析最大时延值
                    // An empty value means no measured maximum and gives 0; a non-numeric value
                    // throws NumberFormatException.
                    if (!StringUtil.isEmpty(entity.getValue()))
                    {
                        maxDelay = Integer.parseInt(entity.getValue());
                    }
                    else
                    {
                        maxDelay = 0;
                    }
                }
            }
        }
    }
    
    /**
     * 创建统计图标的数据
     * 
     * @param procList ssid报文数据链表
     * @return ssid的统计图表数据
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> procList)
    {
        log.debug("createDataset Start");
        // Category keys start at "1" and number the samples in list order.
        int count = 1;   
        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();

        if (null != procList && !procList.isEmpty())
        {
            // Rows with any other name are skipped and do not use up a category number.
            for (ChartDetailEntity entity : procList)
            {
                // 添加Y轴显示的值
                if ("ssidRawDelayTime".equals(entity.getName()))
                {      
                    // 时延对应的是Y轴的值,需要按照顺序统计
                    if (!StringUtil.isEmpty(entity.getValue()))
                    {
                        // A non-numeric value throws NumberFormatException out of paintSsidChart.
                        defaultcategorydataset.addValue(
                            Double.parseDouble(entity.getValue()),
                            I18nResource.getResource("wtt.testmgr.ssidtest.label.y"),
                            String.valueOf(count)    // 此数字依次增加
                            );
                    }
                    else
                    {
                        // An empty sample still gets a zero-height bar, so later samples keep
                        // their positions.
                        defaultcategorydataset.addValue(0.0, I18nResource
                            .getResource("wtt.testmgr.ssidtest.label.y"),
                            String.valueOf(count)
                        );
                    }
                    // Incremented only for matching rows, so the keys stay consecutive; for
                    // example, three delay rows mixed with other rows give "1", "2" and "3".
                    count++;    
                }
            }
            
            log.debug("createDataset End");
            return defaultcategorydataset;
        }
        // A null or empty list gives an empty dataset, so the chart is drawn with no bars.
        return defaultcategorydataset;
    }
}
