/*
 * Renders report images with Java2D, ImageIO and JFreeChart: it converts pictures to watermarked
 * JPEGs, scales thumbnails, writes 3D pie charts as PNG, and paints test-point, AP and
 * roaming-RSSI overlays onto floor-plan backgrounds. The overlay entry points either load a
 * background through getFirstImage and copy it into a larger canvas with white margins, or reopen
 * an existing PNG and draw over it in place before writing it back to the same path. Icon files
 * come from WlanFileUtil paths, text faces are chosen by setStringFont, and RSSI colors come from
 * the lookup built by getHighRssiColor. Nearly every I/O failure is logged and swallowed, so
 * callers see a missing or unchanged file, a null or an empty result rather than an exception.
 */
package com.huawei.enterprise.wtt.util;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.ImageUtil;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestRoamEntity;
import com.huawei.enterprise.wtt.exportmgr.service.ApConnectionDto;
import com.huawei.enterprise.wtt.exportmgr.service.ApReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.TestPointShowDto;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

/**
 * Holds only static helpers; the private constructor below keeps it from being instantiated, and
 * no state is shared between calls apart from the logger.
 */
public final class GraphicsUtil
{
    
    /**
     * Shared logger; every caught IOException in this class is reported here and then swallowed
     * instead of being rethrown.
     */
    private static UniKitLog log = new UniKitLog(GraphicsUtil.class);
    
    /**
     * 转化图片到jpeg格式
     */
    private static final String JPEG = "jpeg";
    
    /**
     * 透明度
     */
    private static final float ALPHA = 1.0F;
    
    /**
     * 虚线间隔
     */
    private static final float DASHLENGTH = 10.0F;
    
    /**
     *  虚线断开长度
     */
    private static final float DASH_BROKEN_LENGTH = 10.0F;
    
    /**
     *  线条宽度
      */
    private static final float DASH_WIDTH = 1.0F;
    
    /**
     *  斜接限制
     */
    private static final float DASH_MITERLIMIT = 10.0F;
    
    /**
     *  虚线起始偏移
     */
    private static final float DASH_PHASE = 0.0F;
    
    //构造函数私有化
    private GraphicsUtil()
    {
        
    }
    
    /**
     * 将BMP和PNG文件转化为JPG格式
     * @param sourcePath  
     *      需要转化的图片路径
     * @param  outputPath  
     *      转化后的保存路径
     */
    public static void convertToJpg(String sourcePath, String outputPath)
    {
        // A missing source file ends the call silently, with no output written and nothing logged.
        File fileOne = new File(sourcePath);
        if (!fileOne.exists())
        {
            return;
        }

        File outFile = new File(outputPath);
        
        try
        {
            // ImageIO picks the reader from the file content rather than the extension, so any
            // format it can decode is accepted, not only BMP and PNG.
            BufferedImage image = ImageIO.read(fileOne);
            // The decoded image is first redrawn into an opaque buffer by convertBufferedImage so
            // the JPEG writer receives no alpha channel; the file at outputPath is created or
            // overwritten.
            ImageIO.write(GraphicsUtil.convertBufferedImage(image),JPEG,outFile);
            // The watermark step takes the output path, so it runs only after the JPEG has been
            // written there.
            addWaterMark(outputPath);
            
        }
        catch (IOException e)
        {   
            // Read and write failures are logged only at debug level; the caller cannot tell
            // whether outputPath was produced.
            log.debug("bmpToPng IOException!");
        }
      
    }
    
    /**
     * Stamps a fixed text in bold Serif at size 60, in dark gray with an alpha of 60 out of 255,
     * onto the image file already at the given path.
     */
    private static void addWaterMark(String targetImgSrc){
    	
    	ImageUtil.pressText("Tested by Example Corp", targetImgSrc,
    		    "Serif", Font.BOLD, new Color(55, 55, 55, 60), 60);
    
    }

    /**
     * 将BMP和PNG文件转化为JPG格式
     * @param sourceBytes
     *            需要转化的图片数据
     * @param outputPath
     *            转化后的保存路径
     */
    public static void convertToJpg(byte[] sourceBytes, String outputPath)
    {
    	log.info("convertToJpg start");
    	// Same pipeline as the path-based overload, but the source comes from memory, so there is
    	// no existence check before decoding.
    	ByteArrayInputStream source = new ByteArrayInputStream(sourceBytes);
    	File outFile = new File(outputPath);
    	try
    	{
    		BufferedImage image = ImageIO.read(source);
    		ImageIO.write(GraphicsUtil.convertBufferedImage(image),JPEG,outFile);
    		// As in the other overload, the watermark is applied to the written file, so this must
    		// follow the write.
    		addWaterMark(outputPath);
    	}
    	catch (IOException e)
    	{
    		log.debug("bmpToPng IOException!");
    	}
    	
    	log.info("convertToJpg end");
    }
    
    /**
     * Copies the image into a new TYPE_INT_BGR buffer of the same size; the buffer starts
     * zero-filled and has no alpha, so fully transparent areas of a PNG end up black, e.g. a
     * 640x480 PNG with alpha becomes a 640x480 opaque image ready for JPEG encoding.
     */
    private static BufferedImage convertBufferedImage(BufferedImage image)
    {
    	int wideth  = image.getWidth(null);
    	int height  = image.getHeight(null);
    	BufferedImage bimage = new BufferedImage(wideth, height, BufferedImage.TYPE_INT_BGR );
    	bimage.getGraphics().drawImage(image, 0, 0, wideth, height, null);
    	return bimage;
    }
    
    /**
     * 获取图片的高度和宽度
     *
     * @param srcPath
     *            图片路径
     * @return
     *            图片的高度和宽度
     */
    public static int[] getImgHeigthWidth(String srcPath)
    {
        File file = new File(srcPath);
        
        if (!file.exists())
        {
            // A missing file yields an empty array, so callers must check the length before
            // indexing.
            return new int[0];
        }
        int width = 0;
        int height = 0;
        try
        {
            BufferedImage image = ImageIO.read(file);
            width = image.getWidth();
            height = image.getHeight();
        }
        catch (IOException e)
        {
            log.info("IOException,getImgHeigthWidth read failed!");
        }
        // Index 0 is the height and index 1 the width, e.g. an 800x600 picture returns {600, 800};
        // when the read fails the result is {0, 0}.
        return new int[] {height, width};
    }
    
    /**
     * 生成图片缩略图，自定义缩略图
     *
     * @param sourceImagePath
     *            原图片完整路径
     * @param width
     *            缩略图宽
     * @param height
     *            缩略图高
     * @return 返回的是字节流
     */
    public static byte[] generateZoomImg(String sourceImagePath, int width, int height)
    {
        // null doubles as the failure result for both a missing file and an IOException.
        byte[] bytes = null;
        File file = new File(sourceImagePath);
        
        if (!file.exists())
        {
            return bytes;
        }
        ByteArrayOutputStream out = null;
        try
        {
            BufferedImage img = ImageIO.read(file);
            out = new ByteArrayOutputStream();
            // The thumbnail is stretched to exactly width by height with no aspect-ratio
            // preservation, so a 1000x500 source asked for 100x100 is squashed into a square.
            BufferedImage dest = new BufferedImage(width,
                    height,
                    BufferedImage.TYPE_INT_RGB);
            dest.getGraphics().drawImage(img, 0, 0, width, height, null);
            // The opaque RGB image is written as JPEG; if no output is produced the byte array is
            // empty.
            ImageIO.write(dest, "JPEG", out);
            return out.toByteArray();
        }
        catch (IOException e)
        {
            log.error("generateZoomImg IOException!");
        }
        finally
        {
            // Closing in finally releases the stream on both the return path and the error path;
            // closing a ByteArrayOutputStream has no effect on the bytes already returned.
            FileUtil.closeStream(out);
        }
        return bytes;
    }
    
    /**
     * 根据数据集生成3D饼图,并存储 
     *  
     * @param savePath
     *            存储图片的路径
     * @param dataset
     *            图片数据
     * @param chartTitle
     *            图表标题
     * @param charName
     *            图片名称
     * @param pieKeys
     *            需要设置颜色的两个分区键
     * @return 返回图片路径，失败时返回null
     */
    public static String createValidityComparePimChar(String savePath,
            PieDataset dataset, String chartTitle, String charName, String[] pieKeys)
    {
        // 创建一个饼图
        JFreeChart chart = ChartFactory.createPieChart3D(
        		chartTitle, // 图表标题
                dataset, // 数据集
                true, // 是否显示图例
                true, // 是否生成提示工具
                false); // 是否生成URL链接

        // 关闭文字抗锯齿
        chart.setTextAntiAlias(false);

        // The title font names a Chinese face; if the JVM lacks it, AWT maps the request to its
        // default logical font, so the title still renders.
        String fontName = "隶书";
        // 设置图片背景色
        chart.setBackgroundPaint(Color.white);
        // 设置标题字体
        Font font = new Font(fontName, Font.BOLD, 18);

        // 设置标题
        TextTitle title = new TextTitle(chartTitle);
        title.setFont(font);

        //图片自定义设置
        chart.setTitle(title);
        // 获取绘图区对象
        PiePlot3D plot = (PiePlot3D)chart.getPlot();

        // Legend entries are set in plain 12-point SimSun; the SansSerif font further down is for
        // section labels, which the null label generator hides.
        Font fontContent = new Font("SimSun", Font.PLAIN, 12);
        //图例字体
        chart.getLegend().setItemFont(fontContent);
        // Shown only when the dataset has nothing to plot.
        plot.setNoDataMessagePaint(Color.red);
        // 隐藏饼图label
        plot.setLabelGenerator(null);
        // 显示key-value-percentage
        plot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}={1}({2})",
                NumberFormat.getNumberInstance(),
                new DecimalFormat("0.00%")));

        // Section labels are disabled above, so this font changes nothing visible; the legend
        // instead shows key=value(percent), e.g. slices Pass=3 and Fail=1 read "Pass=3(75.00%)"
        // and "Fail=1(25.00%)".
        plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
        // 设置前景透明度
        plot.setForegroundAlpha(ALPHA);
        // setCircular(false, true) lets the pie follow the plot area's shape, an ellipse in a
        // non-square area, and triggers a redraw.
        plot.setCircular(false, true);
        // A start angle of 90 degrees puts the first section boundary at the 12 o'clock position.
        plot.setStartAngle(90.0);
        // 设置各个部分的颜色
        plot.setSectionPaint(pieKeys[0], new Color(174, 26, 7));
        plot.setSectionPaint(pieKeys[1], new Color(101, 154, 18));

        FileOutputStream fosPng = null;
        try
        {

            // Creates the directory first; a failed mkdirs is not reported here, and the
            // FileOutputStream below fails instead, which leads to the null return.
            isChartPathExist(savePath);
            // The path is plain concatenation, so savePath must end with a separator: "charts/" +
            // "pie.png" gives "charts/pie.png", while "charts" would give "chartspie.png".
            String chartName = savePath + charName;
            // 生成图片
            fosPng = new FileOutputStream(chartName);
            // The chart is written as a 300x240 PNG.
            ChartUtilities.writeChartAsPNG(fosPng, chart,300,240);
            // The returned string is exactly the path just written, so callers can embed it
            // directly.
            return chartName;
        }
        catch (Exception e)
        {
            // Any exception from directory creation, file opening or PNG encoding yields null; the
            // message is read but not logged.
            e.getMessage();
            return null;
        }
        finally
        {              
            // The stream is closed in finally whether writing succeeded or not; a failing close is
            // ignored and does not change the returned value.
            try
            {
                if (fosPng != null)
                {
                    fosPng.close();
                }
            }
            catch (Exception e)
            {
                e.getMessage();
            }
        }
    }
    
    /**
     * 设置饼状图上的数据 
     *  
     * @param data 数据 
     * @param datadescription 数据描述
     * @return 返回饼状图的数据 
     */
    public static PieDataset getDataPieSetByUtil(double[] data,
            String[] datadescription)
    {
        // Returns null rather than a partial dataset when either array is missing or their lengths
        // differ, e.g. three values with two descriptions.
        if (data == null || datadescription == null
                || data.length != datadescription.length)
        {
            return null;
        }

        DefaultPieDataset dataset = new DefaultPieDataset();
        for (int i = 0; i < data.length; i++)
        {
            // Descriptions are the keys, so a repeated description replaces the earlier value
            // instead of adding a slice: {3, 1} with {"a", "a"} gives a single slice of 1.
            dataset.setValue(datadescription[i], data[i]);
        }
        return dataset;
    }

    /** 
     * 检查目录是否存在，不存在则创建 
     * @param chartPath  目录路径
     * 
     */
    private static void isChartPathExist(String chartPath)
    {
        // Reports only through the filesystem: an existing directory is left alone and a failed
        // mkdirs is ignored, leaving the later file write to fail.
        File file = new File(chartPath);
        if (!file.exists())
        {
            if (file.mkdirs())
            {
                return;
            }
        }
    }
    
    /**
     * 把测试点状态小图标叠加到背景图上，呈现测试点的测试状态和测试测试点标签
     * @param sourceBgImagePath 背景图路径
     * @param targetImagePath 叠加后图的保存路径
     * @param imageInfos 测试点信息
     */
    public static void addSmallImageToBgImage(String sourceBgImagePath,
            String targetImagePath, List<TestPointShowDto> imageInfos)
    {
        File fileSource = new File(sourceBgImagePath);
        // Falls back to the default background image when sourceBgImagePath does not exist.
        BufferedImage imageOne = getFirstImage(fileSource);

        int width = imageOne.getWidth();

        int height = imageOne.getHeight();

        //坐标偏差
        int borderWidth = 45;
        // Left and right margins are 45 pixels, top and bottom 50, so an 800x600 background yields
        // an 890x700 canvas with the original placed at (45, 50).
        int borderLength = 50;
        int[] imageArrayOne = new int[width * height];
        // All background pixels are pulled into one int array of width*height packed ARGB entries,
        // so the whole image is held in memory twice while copying.
        imageArrayOne = imageOne.getRGB(0, 0, width, height, imageArrayOne, 0, width);
        // The canvas has no alpha, so any transparency in the background is lost when its pixels
        // are copied in.
        BufferedImage imageNew = new BufferedImage(width + borderWidth * 2,
                height + borderLength * 2, BufferedImage.TYPE_INT_RGB); // 构造一个类型为预定义图像类型之一的 BufferedImage
        Graphics2D g2d = imageNew.createGraphics();

        // 填白
        g2d.setColor(Color.WHITE);
        // White fill comes first so the margins are white; setRGB below then overwrites the center
        // with the background pixels.
        g2d.fillRect(0,
                0,
                width + borderWidth * 2,
                height + borderLength * 2);
        imageNew.setRGB(borderWidth,
                borderLength,
                width,
                height,
                imageArrayOne,
                0,
                width); // 设置一部分图像的像素
        // 画白边框
        g2d.setColor(Color.WHITE);

        // The outline uses the same white as the fill, so it does not show against the margin.
        g2d.drawRect(0,
                0,
                width + borderWidth * 2 - 1,
                height + borderLength * 2 - 1);
        
        Point point = null;
        String stat = "";
        int imageHeight = 0;
        int imageWidth = 0;
        
        // Point coordinates are used on the canvas as they are, without adding the 45/50 margin,
        // so callers must supply positions that already account for the padding.
        for (TestPointShowDto testpoint : imageInfos)
        {
            
            point = testpoint.getPoint();
            stat = testpoint.getState();


            // The status icon file is read again for each test point.
            BufferedImage imageTwo = chooseStatPic(stat);

            imageHeight = imageTwo.getHeight();

            imageWidth = imageTwo.getWidth();
            // The icon's bottom edge sits on point.y and its left edge 8/9 of its width left of
            // point.x; an 18x27 icon at (100, 200) has its top-left at (84, 173).
            g2d.drawImage(imageTwo,
                    null,
                    point.x - 8 * imageWidth / 9,
                    point.y - imageHeight);
            
            //设置字体颜色
            g2d.setColor(Color.black);
            //设置字体样式和大小
            Font font = new Font("Arial", Font.PLAIN, 12);
            
            // 得到指定的字符串长度(pixel)  
            FontMetrics metrics = new FontMetrics(font) {};  

            // 得到该区域的设置
            Rectangle2D bounds = metrics.getStringBounds(testpoint.getPointName(), null);  
            int widthInPixels = (int) bounds.getWidth(); // in pixels 

            //点名
            g2d.setFont(GraphicsUtil.setStringFont(testpoint.getPointName()));
            // The name is centered on point.x minus half an icon width, baseline 10 pixels below
            // the point; a 40-pixel name with an 18-pixel icon at x=100 starts at 100 - 9 - 20 =
            // 71.
            g2d.drawString(testpoint.getPointName(),
            		point.x - imageWidth / 2 - widthInPixels / 2,
                    point.y + 10);
            // The power line is drawn only when a value is present, 12 pixels below the name's
            // baseline, with "dBm" appended and the name's font still in effect.
            if (!StringUtil.isEmpty(testpoint.getPower()))
            {
            	//电平
            	 // 得到该区域的设置
                Rectangle2D boundsRssi = metrics.getStringBounds(testpoint.getPower() + "dBm", null);  
                int widthInPixelsRssi = (int) boundsRssi.getWidth(); // in pixels
                g2d.drawString(testpoint.getPower() + "dBm",
                		point.x - imageWidth / 2 - widthInPixelsRssi / 2,
                        point.y + 22);
            }
            
        }
        
        File outFile = new File(targetImagePath);
        try
        {
            // Written as PNG whatever extension targetImagePath has.
            ImageIO.write(imageNew, "png", outFile);
        }
        catch (IOException e)
        {   
            log.error("addSmallImageToBgImage IOException!");
        }

    }
    
    //判断字符串是否含有中文
    private static boolean hasChineseCharactor(String inStr)
    {
        // Compares the byte count in the platform default charset with the char count: any
        // character needing more than one byte makes them differ, so "AP1" (3 bytes, 3 chars)
        // returns false, while under UTF-8 any non-ASCII text returns true.
        if (inStr.getBytes().length == inStr.length())
        {
            return false;
        }
        return true;
    }
    
    //设置字体样式(宋体和Arial)
    private static Font setStringFont(String inStr)
    {
        Font f = null;
        // Text that StringUtil.isEmpty accepts never reaches hasChineseCharactor and gets the
        // Arial font.
        if (!StringUtil.isEmpty(inStr) && hasChineseCharactor(inStr))
        {
            // Both choices are bold 12-point; only the face changes.
            f = new Font("宋体", Font.BOLD, 12);
        }
        else
        {
            f = new Font("Arial", Font.BOLD, 12);
        }
        return f;
    }
    
    //选择图标
    private static BufferedImage chooseStatPic(String stat)
    {
        File smallImageSource = null;
        BufferedImage imageTwo = null;
        //根据测试点状态选择不同的图标：1测试中，3成功，其他失败
        if ("1".equals(stat))
        {
            smallImageSource = new File(WlanFileUtil.getTestPointImagePath("testPoint_testing.png"));
        }
        else if ("3".equals(stat))
        {
            smallImageSource = new File(WlanFileUtil.getTestPointImagePath("testPoint_success.png"));
        }
        else
        {
            // Any other value, including null, reaches this branch because equals is called on the
            // literal.
            smallImageSource = new File(WlanFileUtil.getTestPointImagePath("testPoint_fail.png"));
        }
        try
        {
            imageTwo = ImageIO.read(smallImageSource);
        }
        catch (IOException e)
        {
            log.error("chooseStatPic IOException!");
        }
        // null when the icon cannot be read; the caller reads its size right away.
        return imageTwo;
    }
    
    
    //获取底图，不存在时使用默认背景图
    private static BufferedImage getFirstImage(File fileSource)
    {
        BufferedImage imageOne = null;
        try
        {
            // The default background is read only when the given file is missing; an existing but
            // unreadable file is not replaced by it and yields null.
            if (!fileSource.exists())
            {
                File fileBg = new File(WlanFileUtil.getBgImagePath());
                imageOne = ImageIO.read(fileBg);
            }
            else
            {
                imageOne = ImageIO.read(fileSource);
            }
        }
        catch (IOException e)
        {
           log.error("getFirstImage(File fileSource) IOException!");
        }
        
        return imageOne;
    }
    
    /**
     * Reopens the image at path, draws an AP icon and name at each AP point, and writes the result
     * back over the same file; a missing file means nothing is drawn.
     */
    public static void drawAP(String path, List<ApReportDto> apDtos)
    {
        File fileSource = new File(path);
        BufferedImage imageOne = null;
        if (!fileSource.exists())
        {
            return;
        }
        try
        {
            imageOne = ImageIO.read(fileSource);
            //绘制AP 得到面板对象
            Graphics2D g2d = imageOne.createGraphics();
            int len = 0;
            Font font = null;
            File apImage = new File(WlanFileUtil.getTestPointImagePath("ap_custom_middle.png"));
            // The AP icon is read once before the loop and reused for every AP.
            BufferedImage imageTwo = ImageIO.read(apImage);
            int height = imageTwo.getHeight();
            int width = imageTwo.getWidth();
            for (ApReportDto ap : apDtos)
            {
                font = GraphicsUtil.setStringFont(ap.getApName());
                // len is the name's pixel width as reported by StringUtil.getLength for that font,
                // used only to center the name horizontally on the AP point.
                len = StringUtil.getLength(font, ap.getApName());
                g2d.setColor(Color.black);
                // The icon sits 3/8 of its width left of and 8/9 of its height above the point; a
                // 24x36 icon at (200, 300) goes to (191, 268).
                g2d.drawImage(imageTwo,
                        null,
                        ap.getPoint().x - 3 * width / 8,
                        ap.getPoint().y - 8 * height / 9);
                //AP名字
                g2d.drawString(ap.getApName(),
                        ap.getPoint().x - len / 2,
                        ap.getPoint().y + 10);
            }
            
            File outFile = new File(path);
            // Written as PNG to the path it was read from, so repeated calls stack their drawings
            // on the same image.
            ImageIO.write(imageOne, "png", outFile);
        }
        catch (IOException e)
        {
            log.error("drawAP IOException!");
        }
    }
    
    //绘制AP与点的连线
    public static void drapApConnectLine(String path, List<ApConnectionDto> dtos)
    {
        // Like drawAP, this edits the file in place and returns silently when it is missing.
        File fileSource = new File(path);
        BufferedImage imageOne = null;
        if (!fileSource.exists())
        {
            return;
        }
        try
        {
            imageOne = ImageIO.read(fileSource);
            //绘制AP 得到面板对象
            Graphics2D g2d = imageOne.createGraphics();
            
            // Equal on and off lengths of 10 give 10-pixel dashes separated by 10-pixel gaps.
            float dash[] = {GraphicsUtil.DASHLENGTH, GraphicsUtil.DASHLENGTH};
            

            // 设定线条样式
            BasicStroke dashed = new BasicStroke(
                    GraphicsUtil.DASH_WIDTH,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    GraphicsUtil.DASH_MITERLIMIT,
                    dash,
                    GraphicsUtil.DASH_PHASE); // 构造一个 BasicStroke
            // Stroke and green color are set once, so every line in the loop shares them.
            g2d.setStroke(dashed); // 设置 Graphics2D 上下文的当前 Stroke
            g2d.setColor(Color.green);
            
           // Each dashed line runs straight from the AP point to its test point; both points must
           // be present on every entry.
           for (ApConnectionDto dto : dtos)
           {
               // 画连接线
               g2d.draw(new Line2D.Double(dto.getApPoint().x,
            		   dto.getApPoint().y,
            		   dto.getTestPoint().x,
            		   dto.getTestPoint().y));
           }
           
           File outFile = new File(path);
           // Overwrites the source file as PNG, so lines accumulate over anything drawn earlier on
           // it.
           ImageIO.write(imageOne, "png", outFile);

        }
        catch (IOException e)
        {
            log.error("drawAP IOException!");
        }

    }
    
    /**
     * 画漫游测试RSSI中间过程图形
     * 
     * @param sourceBgImagePath 背景图路径
     * @param targetImagePath 目标路径
     * @param pointDrawList 点绘制列表（未使用）
     * @param dotInfoList 漫游点坐标列表
     */
    public static void addRoamLineToBgImage(String sourceBgImagePath,
            String targetImagePath, List<List<TestRoamEntity>> pointDrawList, List<List<TestRoamEntity>> dotInfoList)
    {
        File fileSource = new File(sourceBgImagePath);
        // Uses the same default-background fallback and 45/50 white margin as
        // addSmallImageToBgImage.
        BufferedImage imageOne = GraphicsUtil.getFirstImage(fileSource);
        // The RSSI color legend image is optional; when the file is absent the legend and its two
        // labels are skipped.
        File colorImageSource = new File(WlanFileUtil.getTestPointImagePath("rssicolor.png"));
        
        // 得到成图的长和高
        int width = imageOne.getWidth();
        int height = imageOne.getHeight();

        //坐标偏差
        int borderWidth = 45;
        int borderLength = 50;
        int[] imageArrayOne = new int[width * height];
        imageArrayOne = imageOne.getRGB(0, 0, width, height, imageArrayOne, 0, width);
        // 构造一个类型为预定义图像类型之一的 BufferedImage
        BufferedImage imageNew = new BufferedImage(width + borderWidth * 2,
                height + borderLength * 2,
                BufferedImage.TYPE_INT_RGB);

        Graphics2D g2d = imageNew.createGraphics();

        // 填白
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0,
                0,
                width + borderWidth * 2,
                height + borderLength * 2);

        imageNew.setRGB(borderWidth, borderLength, width, height, imageArrayOne, 0, width); // 设置一部分图像的像素

        // 画白边框
        g2d.setColor(Color.WHITE);
        
        g2d.drawRect(0,
                0,
                width + borderWidth * 2 - 1,
                height + borderLength * 2 - 1);
        
        // 画RSSI颜色图片说明
        if (colorImageSource.exists())
        {
            try
            {
                BufferedImage colorImage = ImageIO.read(colorImageSource);
                // The legend is placed relative to the original height, not the padded canvas:
                // with height 600 the image's top-left is (10, 425), the "-20dBm" label sits at
                // y=415 just above it and "-100dBm" at y=660, inside the 700-pixel canvas.
                g2d.drawImage(colorImage, null, 10, height - 175);
                g2d.setColor(Color.black);
                g2d.setFont(new Font("Arial", Font.BOLD, 12));
                g2d.drawString("-100dBm", 5, height + 60);
                g2d.drawString("-20dBm", 5, height - 185);
            }
            catch (IOException e)
            {
                log.error("color image error");
            }
        }
        

        // Icon for points without RSSI, handed to drawRoamPoit, which runs after the lines so the
        // markers sit on top of the line ends.
        File smallImageSource = new File(WlanFileUtil.getTestPointImagePath("roamPoint_middle.png"));
        
        // 处理画线
        g2d.setColor(Color.gray);
        // point carries the previous vertex between setdrawLine calls; (0, 0) marks that no vertex
        // has been seen yet.
        Point point = new Point(); 
        //每组内依次连接类型为0的点
        for (List<TestRoamEntity> entityList : dotInfoList)
        {
            // Resetting at the start of each group keeps groups separate, so the last point of one
            // group is never joined to the first of the next.
            point.x = 0;
            point.y = 0;
            for (TestRoamEntity entity : entityList)
            {
                // Only type "0" points form the polyline, in list order; other types are skipped
                // here and drawn as markers later.
                if ("0".equals(entity.getPointType()))
                {
                    GraphicsUtil.setdrawLine(g2d, point, entity);
                }
            }
        }
        
        // 画点
        GraphicsUtil.drawRoamPoit(dotInfoList, g2d, smallImageSource);
        File outFile = new File(targetImagePath);
        try
        {
            // The canvas holding background, legend, lines and markers is written as PNG
            // regardless of the target extension.
            ImageIO.write(imageNew, "png", outFile);
        }
        catch (IOException e)
        {
            log.error("drawRoamPoit IOException!");
        }
        
    }
    //画点
    private static void drawRoamPoit(List<List<TestRoamEntity>> dotInfoList, Graphics2D g2d, File smallImageSource)
    {
        int imgageWidth = 0;
        int imageHeight = 0;
        //min_max和普通点的画法 高度和宽度说明
        int  greenIconLx = 8;
        int  greenIconMx = 12;
        int   greenIconLy = 8;
        int   greenIconMy = 12;
        // Min and max captions are offset 16 pixels from their point: above for min, below for
        // max.
        int  rssiLocationHeight = 16;
        for (List<TestRoamEntity> entityList : dotInfoList)
        {
            for (TestRoamEntity entity : entityList)
            {
                //无RSSI值的点画图标
                if (StringUtil.isEmpty(entity.getRssiValue()))
                {
                    try
                    {
                        // The icon file is read again for each point without an RSSI value and
                        // centered on the point.
                        BufferedImage imageTwo = ImageIO.read(smallImageSource);
                        imgageWidth = imageTwo.getWidth();
                        imageHeight = imageTwo.getHeight();
                        g2d.drawImage(imageTwo,
                                null,
                                entity.getPointX().intValue() - imgageWidth / 2,
                                entity.getPointY().intValue() - imageHeight / 2);
                    }
                    catch (IOException e)
                    {
                        log.error("drawRoamPoit IOException!");
                    }
                    // Skipping ahead avoids the color lookup, which needs a numeric RSSI value.
                    continue;
                }
                //画测试点
                if ("1".equals(entity.getPointType()))
                {
                    //画出指定点的颜色
                    GraphicsUtil.setDrawColor(g2d, entity.getRssiValue());
                    // Flag "min" or "max" draws a 12x12 dot plus a caption; any other flag falls
                    // through to the 8x8 dot below.
                    if ("min".equals(entity.getFlag()))
                    {
                        // Caption text comes from rssiMaxAndMin with the localized min caption,
                        // e.g. "-72dBm(caption)".
                        String minvalue = GraphicsUtil.rssiMaxAndMin(entity.getRssiValue(), I18nResource.getResource("wtt.reportmgr.roam.minrssi"));
                        
                        // fillOval then drawOval in the same color gives a filled circle with a
                        // matching rim; offset 6 centers the 12-pixel circle, so a point at (100,
                        // 200) gets a box from (94, 194).
                        g2d.fillOval(entity.getPointX().intValue() - 6, entity.getPointY().intValue() - 6, greenIconMx, greenIconMy);
                        g2d.drawOval(entity.getPointX().intValue() - 6, entity.getPointY().intValue() - 6, greenIconMx, greenIconMy);
                        
                        //设置字体样式和大小
                        Font font = new Font("Arial", Font.PLAIN, 12);
                        // 得到指定的字符串长度(pixel)  
                        FontMetrics metrics = new FontMetrics(font) {};  
                        // 得到该区域的设置
                        Rectangle2D bounds = metrics.getStringBounds(minvalue, null);  
                        int widthInPixels = (int) bounds.getWidth(); // in pixels 
                        
                        g2d.setColor(Color.black);
                        g2d.setFont(GraphicsUtil.setStringFont(minvalue));
                        // Centered horizontally with the width measured in plain Arial, baseline
                        // 16 pixels above the point.
                        g2d.drawString(minvalue, entity.getPointX().intValue() - widthInPixels / 2, entity.getPointY().intValue() - rssiLocationHeight);
                        continue;
                    }
                    else if ("max".equals(entity.getFlag()))
                    {
                        String maxvalue = GraphicsUtil.rssiMaxAndMin(entity.getRssiValue(), I18nResource.getResource("wtt.reportmgr.roam.maxrssi"));
                                             
                        g2d.fillOval(entity.getPointX().intValue() - 6, entity.getPointY().intValue() - 6, greenIconMx, greenIconMy);
                        g2d.drawOval(entity.getPointX().intValue() - 6, entity.getPointY().intValue() - 6, greenIconMx, greenIconMy);   
                        
                        //设置字体样式和大小
                        Font font = new Font("Arial", Font.PLAIN, 12);
                        // 得到指定的字符串长度(pixel)  
                        FontMetrics metrics = new FontMetrics(font) {};  
                        // 得到该区域的设置
                        Rectangle2D bounds = metrics.getStringBounds(maxvalue, null);  
                        int widthInPixels = (int) bounds.getWidth(); // in pixels 
                        
                        g2d.setColor(Color.black);
                        g2d.setFont(GraphicsUtil.setStringFont(maxvalue));
                        // Baseline 16 pixels below the point, so the max caption hangs under its
                        // dot.
                        g2d.drawString(maxvalue, entity.getPointX().intValue() - widthInPixels / 2, entity.getPointY().intValue() + rssiLocationHeight);
                        continue;
                    }

                    //普通测试点
                    g2d.fillOval(entity.getPointX().intValue() - 4, entity.getPointY().intValue() - 4, 8, 8);
                    g2d.drawOval(entity.getPointX().intValue() - 4, entity.getPointY().intValue() - 4, 8, 8);
                        
                }
                else//画点
                {
                    //画出指定点的颜色
                    GraphicsUtil.setDrawColor(g2d, entity.getRssiValue());
                    // Points of any type other than "1" that carry an RSSI value get a 12x12
                    // colored dot.
                    g2d.fillOval(entity.getPointX().intValue() - 6, entity.getPointY().intValue() - 6, 12, 12);
                    //画圆圈12宽*12高
                    g2d.drawOval(entity.getPointX().intValue() - 6, entity.getPointY().intValue() - 6, 12, 12);
                }
            }
        
        }
    }
    
    //画线
    private static void setdrawLine(Graphics2D g2d, Point point, TestRoamEntity entity)
    {
        // (0, 0) is the start sentinel: the first entity only becomes the previous vertex, and
        // each later one draws a gray segment from it and then replaces it. A vertex lying exactly
        // at (0, 0) cannot be told apart from the start, so the point after it begins a new run.
        if (0 == point.x && 0 ==point.y)
        {
            point.x = entity.getPointX().intValue();
            point.y = entity.getPointY().intValue();
        }
        else
        {
            g2d.setColor(Color.gray);
            g2d.draw(new Line2D.Double(point.x, point.y, entity.getPointX().intValue(), entity.getPointY().intValue()));
            point.x = entity.getPointX().intValue();
            point.y = entity.getPointY().intValue();
        }
    }
    
    //画点的颜色
    private static void setDrawColor(Graphics2D g2d, String rssiValue)
    {
    	// rssiValue must parse as an integer. Values from -90 to -20 inclusive look up the
    	// gradient map by their string form, so "-45" finds index 25; anything outside, such as
    	// "-95" or "-10", gets a fixed fallback color. The map is rebuilt on every call.
    	if(Integer.valueOf(rssiValue) >= -90 && Integer.valueOf(rssiValue) <= -20){
    		g2d.setColor(getHighRssiColor().get(rssiValue));
    	}else{
    		g2d.setColor(new Color(0xF8F8FF));
    	}
    }
    
    // min max点的rssi显示
    private static String rssiMaxAndMin(String rssiValue, String minAndMax)
    {
        // Builds value + "dBm(" + caption + ")", e.g. "-72" with caption "min" gives
        // "-72dBm(min)".
        StringBuffer flagName = new StringBuffer();
        //电平
        flagName.append(rssiValue);
        flagName.append("dBm");
        //（min或max）
        flagName.append("(");
        flagName.append(minAndMax);
        flagName.append(")");
        return flagName.toString();
    }
    
    /**
     * Builds a fresh map on each call from RSSI strings to gradient colors, so callers may change
     * the returned map without affecting later calls.
     */
    public static Map<String, Color> getHighRssiColor()
    {
        Map<String, Color> map = new HashMap<String, Color>();
        
        // The loops below read indexes 0 to 70, so the array must hold at least 71 colors, ordered
        // from the -20 end to the -90 end.
        Color[] colorArray =
            {
                new Color(0x9A55DE),
                new Color(0x854ADC),
                new Color(0x7A44D9),
                new Color(0x6D3ED7),
                new Color(0x5B34D4),
                new Color(0x4A2BD1),
                new Color(0x3823CE),
                new Color(0x3320CD),
                new Color(0x271ACB),
                new Color(0x1913C8),
                new Color(0x090AC5),
                new Color(0x0609C5),
                new Color(0x05C2),
                new Color(0x0ACB),
                new Color(0x08C8),
                new Color(0x0DD0),
                new Color(0x15DE),
                new Color(0x11CEA),
                new Color(0x123F5),
                new Color(0x129FC),
                new Color(0x12DFA),
                new Color(0x131F5),
                new Color(0x135F0),
                new Color(0x23AEB),
                new Color(0x23EE5),
                new Color(0x243DF),
                new Color(0x249D8),
                new Color(0x34ED2),
                new Color(0x34FD0),
                new Color(0x355CB),
                new Color(0x461BB),
                new Color(0x468B4),
                new Color(0x46EAD),
                new Color(0x475A3),
                new Color(0x57B9B),
                new Color(0x58393),
                new Color(0x58A8B),
                new Color(0x79083),
                new Color(0x7977A),
                new Color(0x89F72),
                new Color(0x9A56A),
                new Color(0xAB359),
                new Color(0xBBA53),
                new Color(0xCC04A),
                new Color(0xEC842),
                new Color(0x10CE3B),
                new Color(0x12DA2C),
                new Color(0x19EA1A),
                new Color(0x1BEE13),
                new Color(0x1EF30F),
                new Color(0x20F70A),
                new Color(0x2AFF00),
                new Color(0x2DFF00),
                new Color(0x46FF00),
                new Color(0x4AFF00),
                new Color(0x57FF00),
                new Color(0x6AFF00),
                new Color(0x71FF00),
                new Color(0x77FF00),
                new Color(0x7EFF00),
                new Color(0x8CFF00),
                new Color(0x93FF00),
                new Color(0xA1FF00),
                new Color(0xA8FF00),
                new Color(0xAEFF00),
                new Color(0xB6FF00),
                new Color(0xBBFF00),
                new Color(0xC2FF00),
                new Color(0xC8FF00),
                new Color(0xD4FF00),
                new Color(0xDAFF00)
            };

        // RSSI从-20到-90依次对应颜色数组
        String[] rssiArray = new String[71];
        // Entry i is the string of -20 - i: i = 0 gives "-20", i = 25 gives "-45", i = 70 gives
        // "-90".
        for (int i = 0; i < 71; i++)
        {
            rssiArray[i] = String.valueOf(-20-i);
        }
        
        for (int i = 0; i < 71; i++)
        {
            // Pairs by position, so colorArray[i] becomes the color for RSSI -20 - i, keyed by the
            // exact string setDrawColor passes in.
            map.put(rssiArray[i], colorArray[i]);
        }
        
        return map;  
    }
    
    
    
    
}
