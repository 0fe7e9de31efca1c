/*
 * Draws the email test results as a bar chart and writes it to a JPEG file in the report picture
 * directory. paintEmailChart takes the chart samples and result entries from the base class.
 * getParam must run first because it fills the refSndSpeed, refRcvSpeed and maxSpeed fields.
 * paintIntervalMarker and the Y range step both read those fields. createDataset turns the samples
 * into numbered categories, each holding a send bar and a receive bar. The Y range upper bound is
 * the larger of the peak speed and the send reference, times 1.2, or a fixed 0 to 100 when there
 * is nothing to scale by.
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
 * 用于生产邮件的柱状图
 */
public class EmailChart extends BasePaint
{
    /**
     * 日志对象
     */
    private UniKitLog log = new UniKitLog(EmailChart.class );
    
    /**
     * 发送基准
     */
    private int refSndSpeed;
    
    /**
     * 接收基准
     */
    private int refRcvSpeed;
    
    /**
     * 最大流量值
     */
    private int maxSpeed = 0;
    
    /**
     * 构造函数
     * @param testRecordID 测试记录ID
     * @param testItemId  测试项ID
     * @param subTplId  子模版ID
     * @param ssidName  SSID名称
     */
    public EmailChart(String testRecordID, String testItemId, String subTplId, String ssidName)
    {
        // The four IDs passed to the base class are joined later to build the output file name.
        super(testRecordID, testItemId, subTplId, ssidName);
    }

    /**
     * 生成邮件业务测试柱状图 流程：获取 邮件 原始数据 创建邮件所需的 DataSet
     * 创建柱状图的主体 创建坐标轴区域设置 给每个Series 赋予不同的颜色 设置柱宽和间距
     * 设置统计图表的范围 将图表保存为JPEG文件.
     */
    public void paintEmailChart()
    {
        log.debug("EmailChart paintEmailChart End");
        
        // These are the raw chart samples. createDataset turns them into bars, and the emptiness
        // check on the Y range reads them too.
        List<ChartDetailEntity> procDataList = (ArrayList<ChartDetailEntity>)getProcData();
        
        //获取需要显示的信息
        getParam();
        
        // The axis labels come from the i18n resources, so they follow the current locale.
        String domain = I18nResource.getResource("wtt.testmgr.email.label.xaxis");
        String range = I18nResource.getResource("wtt.testmgr.email.label.yaxis");
        CategoryDataset categorydataset = createDataset(procDataList);
        // The chart has an empty title and a legend, with tooltips and URLs turned off.
        JFreeChart chart = ChartFactory
                .createBarChart("", domain, range, categorydataset,
                        PlotOrientation.VERTICAL, true, false, false);
    
        CategoryPlot categoryplot = chart.getCategoryPlot();
        // 设置背景色
        chart.setBackgroundPaint(new Color(0xe9f5f5));
        categoryplot.setDomainGridlinesVisible(true);
        // 设置画图区背景色
        categoryplot.setBackgroundPaint(new Color(0xf3f1f2));
        // 设置数值轴的最小刻度
        NumberAxis numberAxis = (NumberAxis)categoryplot.getRangeAxis();
        //设置最小刻度为1
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        //取得X轴CategoryAxis
        CategoryAxis categoryAxis = categoryplot.getDomainAxis();
        categoryAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
        numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
        // This must come after getParam, since the markers are placed at the reference values that
        // getParam reads.
        paintIntervalMarker(categoryplot);
        BarRenderer barrenderer = (BarRenderer) categoryplot.getRenderer();
        
        // Each GradientPaint has the same colour at both ends, so every series is filled with a
        // flat colour.
        GradientPaint gradientpaint1 = new GradientPaint(0.0F, 0.0F, new Color(0x9ed546), 0.0F, 0.0F,new Color(0x9ed546));
        GradientPaint gradientpaint2 = new GradientPaint(0.0F, 0.0F, new Color(0x8da6c3), 0.0F, 0.0F, new Color(0x8da6c3));
        // getRowIndex returns a negative index when the series key is absent, for example when
        // there were no send samples. The guard then skips setting a colour for that series.
        if (categorydataset.getRowIndex(I18nResource
                .getResource("wtt.testmgr.email.label.cursendspeed")) >= 0)
        {
                barrenderer
                        .setSeriesPaint(categorydataset
                                        .getRowIndex(I18nResource
                                                .getResource("wtt.testmgr.email.label.cursendspeed")),
                                        gradientpaint1);
        }
        if (categorydataset.getRowIndex(I18nResource
                .getResource("wtt.testmgr.email.label.currcvspeed")) >= 0)
        {
            barrenderer.setSeriesPaint(categorydataset
                                           .getRowIndex(I18nResource
                                                   .getResource("wtt.testmgr.email.label.currcvspeed")),
                                       gradientpaint2);
        }
        // 设置柱状图的宽度
        barrenderer.setMaximumBarWidth(0.02);
        //设置每个柱的间距
        barrenderer.setItemMargin(0.001);
        
        
        // This is the same range axis object as numberAxis above.
        NumberAxis numberaxis = (NumberAxis)categoryplot.getRangeAxis();
        
        numberaxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        //去阴影
        barrenderer.setShadowVisible(false);
        //把渲染器画出来跟plot绑定
        categoryplot.setRenderer(barrenderer);
        
        ValueAxis rangeAxis = categoryplot.getRangeAxis();
        rangeAxis.setUpperMargin(0.6);//柱形图顶部空白
        // 根据发送基准值和真实值，确定Y轴的 坐标轴的最大值，"基准"和"真实" 哪个大，Y轴的最大值就由哪个决定       
       int maxFactValue =  maxSpeed > refSndSpeed ? maxSpeed : refSndSpeed;
       //当查出的数据为空时，无论参考值为多少，map图表在Y轴为100，否则无数据，map图表不能显示
       if(procDataList.isEmpty() || 0 == maxFactValue){
           // With no samples, or no speed and no reference above 0, the range is fixed at 0 to
           // 100, so that the chart still has an axis to draw.
           numberaxis.setRange(0,100);
       }else{
           // Only maxSpeed and the send reference set the scale. For example, with maxSpeed 50 and
           // refSndSpeed 40, the axis runs from 0 to 60.
           numberaxis.setRange(0, maxFactValue * 1.2);
       }
        
        
        
        // getLegend is not null here because the chart was created with the legend turned on.
        chart.getLegend().setItemFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        // 背景透明度
        categoryplot.setBackgroundAlpha(0.4f);
        // The path and IDs are joined with no separator. Record R1, item I2, template S3 and SSID
        // wifi give R1I2S3wifi.jpg, and a repeated run with the same IDs overwrites that file.
        String fileName = FileUtil.getReportPicPath() + testRecordID
                                      + testItemId + subTplId + ssidName + ".jpg";
        FileOutputStream fileOutputStream = null;
        try
        {
            // If the directory is missing or cannot be written, this throws FileNotFoundException.
            // The catch below logs it, and the method returns with no image.
            fileOutputStream = new FileOutputStream(fileName);
            try
            {
                // The image is fixed at 948 by 300 pixels.
                ChartUtilities.writeChartAsJPEG(fileOutputStream, chart, 948, 300);
            }
            catch(IOException ex)
            {
                // A failed write is only logged, and the caller is not told.
                log.error(" Email chart exception.");
            }
            finally{
                try
                {
                    // Closing in finally releases the file handle whether the write succeeded or
                    // failed.
                    fileOutputStream.close();
                }
                catch(IOException e)
                {
                    log.error("Emailchart close FileStream fail.");
                }
                
            }
            
        }
        catch(FileNotFoundException e1)
        {
            log.error("file no found exception.");
         
        }
        
        
      log.debug("EmailChart paintEmailChart End");
    }

    /**
     * 设置门限值,基准值
     * @param categoryplot 
     */
    private void paintIntervalMarker(CategoryPlot categoryplot)
    {
        // Each marker is a thin band starting at the reference. A reference of 100 gives a band
        // from 100 to 100.5, and 50 gives one from 50 to 50.1.
        IntervalMarker intervalmarker = null;
        if (refSndSpeed >= 80)
        {
            intervalmarker = new IntervalMarker(refSndSpeed, refSndSpeed + 0.5);
        }
        else if (refSndSpeed > 0 && refSndSpeed < 80)
        {
            intervalmarker = new IntervalMarker(refSndSpeed, refSndSpeed + 0.1);
        }
        // A positive reference always creates a marker, so a zero or negative send reference draws
        // nothing.
        if (refSndSpeed > 0 && intervalmarker != null)
        {
            intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.email.label.sndref"));
            intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
            // The send label sits at the bottom left and the receive label at the bottom right, so
            // the two stay apart when the references are close.
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
            intervalmarker.setPaint(ChartColor.DARK_RED);
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
        }
        // intervalmarker may still hold the send marker here. The refRcvSpeed > 0 check below
        // stops it from being added a second time under the receive label.
        if (refRcvSpeed >= 80)
        {
            intervalmarker = new IntervalMarker(refRcvSpeed, refRcvSpeed + 0.5);
        }
        else if (refRcvSpeed > 0 && refRcvSpeed < 80)
        {
            intervalmarker = new IntervalMarker(refRcvSpeed, refRcvSpeed + 0.1);
        }
        if (refRcvSpeed > 0 && intervalmarker != null)
        {
            intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.email.label.rcvref"));
            intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, 12));
            intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
            intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            intervalmarker.setPaint(ChartColor.DARK_RED);
            categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
        }
    }
    
    /**
     * 获取参数
     */

    private void getParam(){
        
        // A null or empty list leaves all three fields as they were. The shown code never resets
        // them, so maxSpeed carries over if the method is called again.
        List<TestResultEntity> procResultList = (ArrayList<TestResultEntity>) getResultData();
        if(null != procResultList && !procResultList.isEmpty()){
            for (TestResultEntity entity : procResultList)
            {
                //获取参考值
                if ("minSendSpeed".equals(entity.getName()))
                {
                    // The reference must be an integer string or empty (counted as 0); a decimal
                    // reference makes parseInt throw and ends chart generation.
                    refSndSpeed = StringUtil.isEmpty(entity.getReference()) ? 0
                        : Integer.parseInt(entity.getReference());
                    
                }
                else if ("minReceiveSpeed".equals(entity.getName()))
                {
                    // This follows the same rule as the send reference: an empty value counts as
                    // 0, and a value that is not an integer throws NumberFormatException.
                    refRcvSpeed = StringUtil.isEmpty(entity.getReference()) ? 0
                        : Integer.parseInt(entity.getReference());
                }
                //获取发送流量的最大值
                else if ("maxSndSpd".equals(entity.getName()))
                {
                    if (! StringUtil.isEmpty(entity.getValue())){
                        int tempSpeed = (int)Float.parseFloat(entity.getValue());
                        // The value is truncated to an int, so 12.9 counts as 12. maxSpeed only
                        // grows across entries.
                        maxSpeed = tempSpeed > maxSpeed ? tempSpeed : maxSpeed;
                    }
                    else{
                        // An empty maximum value keeps the maximum taken from earlier entries.
                        maxSpeed = Math.max(maxSpeed, 0);
                    }
                    
                }
              //获取接收流量的最大值
                else if ("maxRcvSpd".equals(entity.getName()))
                {
                    if (!StringUtil.isEmpty(entity.getValue()))
                    {
                        // The send and receive peaks share maxSpeed, so it ends up as the larger
                        // of the two. maxSndSpd 40.7 and maxRcvSpd 55.2 give 55.
                        int tempSpeed = (int) Float.parseFloat(entity.getValue());
                        maxSpeed = tempSpeed > maxSpeed ? tempSpeed
                                : maxSpeed;
                    }
                    else
                    {
                        // maxSpeed starts at 0 and is only raised, so it never goes below 0.
                        maxSpeed = Math.max(maxSpeed, 0);
                    }
                    
                }
            }
        }
    }

    /**
     * 创建柱形图的数据集
     * @param procList
     * @return CategoryDataset
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> procList)
    {
        log.debug("EmailChart createDataset Begin");
        // count is the category number, shown as "1", "2" and so on along the X axis.
        int count = 0;
        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();
        
        
        // A null or empty list gives an empty dataset. No series colours are set then, and the Y
        // axis falls back to 0 to 100.
        if(null != procList && !procList.isEmpty()){
            for(ChartDetailEntity entity: procList){
                //获取发送流量
                if("emailSendSpeed".equals(entity.getName())){
                    // Each send sample starts a new category. parseDouble throws on an empty or
                    // non-numeric value.
                    count += 1;
                    defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()), I18nResource
                            .getResource("wtt.testmgr.email.label.cursendspeed"), String.valueOf(count));
                }
                else if ("emailRecSpeed".equals(entity.getName()))
                {
                    // A receive sample does not advance count, so it joins the latest send
                    // sample's category. One that comes before any send sample lands in category
                    // "0". A second receive sample for the same category replaces the first one's
                    // value.
                    defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()), I18nResource
                            .getResource("wtt.testmgr.email.label.currcvspeed"), String.valueOf(count));
                }
            }
        }
        
        log.debug("EmailChart createDataset End");
        // Send and receive are the dataset's rows, keyed by their localized labels, and the
        // counters are its columns.
        return defaultcategorydataset;
    }
}
