/*
 * Draws a bar chart of DHCP address-acquisition delays and saves it as a JPEG report picture.
 * `paintDhcpChart` first reads the delay entries and the test parameters through `getParam`. It
 * then builds the dataset with `createDataset` and `addDatasetValue`, adds an optional reference
 * marker, sizes the Y axis, and writes the file. The fields `refDelay`, `maxDelay` and `testNum`
 * carry state from `getParam` to the later steps, so `getParam` must run first.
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

public class DhcpChart extends BasePaint {

    private UniKitLog log = new UniKitLog(DhcpChart.class);
    
    /**
     * Filled from the reference of the "maxIPGetRelateTime" result; a value of 0 means no
     * reference marker is drawn.
     */
    private int refDelay = 0;
	
    /**
     * Filled from the value of the "maxIPGetRelateTime" result and used only to size the Y axis.
     */
    private int maxDelay = 0;
	
	/**
	 * Filled from the reference of the "testNum" result; it decides how many delay samples share
	 * one bar group.
	 */
	private int testNum = 0;
    
    public DhcpChart(String testRecordID, String testItemId, String subTplId, String ssidName) {
        super(testRecordID, testItemId, subTplId, ssidName);
    }
    private void getParam(){
        // The cast to `ArrayList` throws `ClassCastException` if `getResultData` returns any other
        // list type.
        List<TestResultEntity> procResultList = (ArrayList<TestResultEntity>) getResultData();
        if(null != procResultList && !procResultList.isEmpty()){
            
            for (TestResultEntity entity : procResultList) {
                String ref = entity.getReference();

                if ("maxIPGetRelateTime".equals(entity.getName())) {
                    if (!StringUtil.isEmpty(ref)) {
                        // `parseInt` throws `NumberFormatException` for text that is not a plain
                        // integer. Empty text is mapped to 0 instead.
                        refDelay = Integer.parseInt(ref);
                    }
                    else {
                        refDelay = 0;
                    }

                    if (!StringUtil.isEmpty(entity.getValue())) {
                        maxDelay = Integer.parseInt(entity.getValue()) ;
                    }
                    else {
                        maxDelay = 0;
                    }
                }
                else if ("testNum".equals(entity.getName())) {
                    if (!StringUtil.isEmpty(ref)) {
                        testNum = Integer.parseInt(ref);
                    }
                    else {
                        testNum = 0;
                    }
                }
            }
        }
    }
    
    
    public  void paintDhcpChart(){
        List<ChartDetailEntity> procDataList = getProcData();
        // Must run before `createDataset`, because `testNum` chooses the grouping and the two
        // delays fix the axis range.
        getParam();
        //定义图表数据及参考线
        String domain = I18nResource.getResource("wtt.testmgr.email.label.xaxis");
        String range = I18nResource.getResource("wtt.testmgr.ping.label.yaxis");
       
        CategoryDataset dataset = createDataset(procDataList);

        JFreeChart chart =
            ChartFactory.createBarChart("", domain, range, dataset, PlotOrientation.VERTICAL, false, false,
                false);

        CategoryPlot categoryplot = chart.getCategoryPlot(); 
        chart.setBackgroundPaint(new Color(0xE9F5F5));
        categoryplot.setDomainGridlinesVisible(true);
        categoryplot.setBackgroundPaint(new Color(0xF3F1F2));
	    NumberAxis numberAxis = (NumberAxis) categoryplot.getRangeAxis();
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        
        //控制X轴横坐标两边的空隙
        domainAxis.setLowerMargin(0.001);
        domainAxis.setUpperMargin(0.001);
       
        //设置标签字体大小
        domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
        numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
       
        if (0 != refDelay) {
            // The reference is drawn as a band 0.5 units tall starting at `refDelay`, and only
            // when `refDelay` is non-zero.
            IntervalMarker intervalmarker = new IntervalMarker(refDelay, refDelay + 0.5D);
        
            intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
           
            intervalmarker.setPaint(ChartColor.DARK_RED);
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
        }

        BarRenderer localBarRenderer = (BarRenderer)categoryplot.getRenderer();
        NumberAxis localNumberAxis = (NumberAxis) categoryplot.getRangeAxis();

        localNumberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        // The axis top is 1.2 times the larger of the two delays: a maximum of 50 with a reference
        // of 40 gives 0 to 60.
        if (maxDelay > refDelay) {
            localNumberAxis.setRange(0.0, maxDelay*1.2);
        } else {
            localNumberAxis.setRange(0.0, refDelay*1.2);
        }

        // When both values are 0 the computed range would be empty, so a fixed 0 to 100 is used
        // instead.
        if (maxDelay == refDelay && maxDelay == 0) {
            localNumberAxis.setRange(0.0, 100.0); 
        }

        // Both gradient ends use the same color, so the bars are filled in one solid color.
        GradientPaint gradientpaint = new GradientPaint(0.0F, 0.0F, new Color(0x9ED546), 0.0F, 0.0F, new Color(0x9ED546));
        localBarRenderer.setSeriesPaint(0, gradientpaint);

        localBarRenderer.setMaximumBarWidth(0.02D);
        localBarRenderer.setItemMargin(0.0005);

        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setBackgroundAlpha(0.4F);

        //获取范围轴（Y轴）
        ValueAxis rangAxis = categoryplot.getRangeAxis();
        
        //设置最高的一个Item与图片顶端的距离
        rangAxis.setUpperMargin(0.6);

        // The file name joins the report picture directory and the four identifiers with no
        // separators, so calls with the same identifiers overwrite the same file.
        String fileName =
            FileUtil.getReportPicPath() + testRecordID + testItemId + subTplId + ssidName
                + ".jpg";

        FileOutputStream dhcpJpg = null;
        try
        {

            // Failures are only logged, never thrown; the caller gets no sign that the picture is
            // missing.
            dhcpJpg = new FileOutputStream(fileName);
            try
            {
                // Writes the chart as a JPEG 948 pixels wide and 300 pixels high.
                ChartUtilities.writeChartAsJPEG(dhcpJpg, chart, 948, 300);
            }
            catch (IOException e)
            {
                log.error(" DHCP chart exception.");
            }

        }
        catch (FileNotFoundException e)
        {
            log.error("file no found exception.");
        }
        finally
        {
            try
            {
                if (null != dhcpJpg)
                {
                    dhcpJpg.close();
                }
            }
            catch (IOException e)
            {
                log.error("DHCP close FileStream fail.");
            }

        }

    }


    /**
     * Keeps only entries whose name contains "dhcpResultDelay", and an empty value is charted as
     * 0. `count` numbers the samples kept so far and sets each bar's category.
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> procList)  
    {log.debug("DhcpChart createDataset Begin");  
    DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();  
      
    int count = 0;
    for(ChartDetailEntity entity: procList){
       
        // Up to 30 tests, each sample gets its own category "1", "2", and so on, all in one series
        // named "".
        if(testNum <=30){ 
            if(entity.getName().indexOf("dhcpResultDelay") >-1){
                count ++;
                if (!StringUtil.isEmpty(entity.getValue())) {
                    defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()), "", String.valueOf(count));
                }
                else{
                    defaultcategorydataset.addValue(0, "", String.valueOf(count));
                }
            }
        }
        else if(testNum > 30 && testNum <=150){
            // From 31 to 150 tests, samples are packed five per category. The 8th sample (count 7)
            // goes to category "2", series "2".
            int num = (count / 5) + 1;
            count = addDatasetValue( entity,  defaultcategorydataset,num,5, count);
        }
        //testNum >150
        else{
            // Above 150 tests the same packing uses groups of ten.
            int num = (count / 10) + 1;
            count = addDatasetValue( entity,  defaultcategorydataset,num,10, count);
        }
    }
    log.debug("DhcpChart createDataset End");  
    return defaultcategorydataset;  
}  
   
/**
 * `count` becomes the series key modulo `rowkey` and is returned incremented only for matching
 * entries. Passing it back keeps numbering continuous, because non-delay entries don't advance it.
 */
private int addDatasetValue(ChartDetailEntity entity, DefaultCategoryDataset defaultcategorydataset,int num,int rowkey,int count){
        if(entity.getName().indexOf("dhcpResultDelay") >-1){
            if (!StringUtil.isEmpty(entity.getValue())) {
                defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()), String.valueOf(count%rowkey),
                    String.valueOf(num));
            }
            else{
                defaultcategorydataset.addValue(0, String.valueOf(count%rowkey), String.valueOf(num));
            }
            count ++;
        }
    return count;
}    
       
}
