package com.huawei.enterprise.unikit.util;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * ImageUtil, mainly deal with watermarks and the image resolution check
 * 
 */
public class ImageUtil {
    private static UniKitLog log = new UniKitLog(ImageUtil.class);

    /**
     * Minimum share of the image width the watermark text has to cover
     */
    private static final float WIDTH_RATIO = 0.7f;

    private static final int DEFAULT_OFFSET = 0;

    /**
     * Shared by checkImageResolution and closeIis.
     */
    private static ImageInputStream iitIs = null;

    /**
     * For example, 4000 x 4000 is exactly the limit.
     */
    private static final int MAX_IMAGE_PIXELS = 16000000;

    /**
     * Draws an image mark near the lower right corner of an image
     * 
     * @param markPath
     * @param imagePath
     * @param x
     * @param y
     */
    public static void pressImage(String markPath, String imagePath, int x, int y) {
        try {
            File file = new File(imagePath);
            Image image = ImageIO.read(file);
            int width = image.getWidth(null);
            int height = image.getHeight(null);
            // create the new buffer Image;
            BufferedImage bimage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

            // create the graph instance of the graph;
            Graphics g = bimage.createGraphics();

            // Set the front detail
            g.drawImage(image, 0, 0, width, height, null);
            Image waterImage = ImageIO.read(new File(markPath));
            int wideth_biddle = waterImage.getWidth(null);
            int height_biddle = waterImage.getHeight(null);
            // x and y are margins from the right and bottom edges. For an 800-wide image, a
            // 100-wide mark and x = 10, the mark starts at 690.
            g.drawImage(waterImage, width - wideth_biddle - x, height - height_biddle - y, wideth_biddle, height_biddle, null);

            g.dispose();

            // Overwrites the source file as JPEG whatever its original format. TYPE_INT_RGB drops
            // any alpha.
            ImageIO.write(bimage, "jpeg", file);
        } catch (IOException e) {
            log.error(e.getMessage());
        }
    }

    /**
     * Draws a text watermark in the middle of an image
     * 
     * @param pressText
     * @param imagePath
     * @param fontName
     * @param fontStyle
     * @param color
     * @param fontSize
     */
    public static void pressText(String pressText, String imagePath, String fontName, int fontStyle, Color color, int fontSize) {
        try {
            File file = new File(imagePath);
            Image src = ImageIO.read(file);
            int src_width = src.getWidth(null);
            int src_height = src.getHeight(null);

            BufferedImage bimage = new BufferedImage(src_width, src_height, BufferedImage.TYPE_INT_RGB);

            // create the graph instance of the graph;
            Graphics2D g = bimage.createGraphics();

            // Set the front detail
            g.drawImage(src, 0, 0, src_width, src_height, null);

            g.setColor(color);

            int temp = fontSize;
            g.setFont(new Font(fontName, fontStyle, temp));
            int len = StringUtil.getLength(g.getFont(), pressText);
            // Grows the font one point at a time until the text spans at least 70% of the width. A
            // 1000-pixel image needs len >= 700. The font is never shrunk.
            while (!pressText.isEmpty() && len < src_width * WIDTH_RATIO) {
                g.setFont(new Font(fontName, fontStyle, ++temp));
                len = StringUtil.getLength(g.getFont(), pressText);
            }

            // Centres the text horizontally, with its baseline at half the height.
            g.drawString(pressText, (src_width - len) / 2, src_height / 2);

            g.dispose();

            ImageIO.write(bimage, "jpeg", file);

        } catch (IOException e) {
            log.error("add water mark failed " + e.getMessage());
        }
    }

    /**
     * Checks that the image does not exceed the maximum pixel count
     * 
     * @param image
     * @return true if the resolution is acceptable
     */
    public static synchronized boolean checkImageResolution(File image) {
        // Stays false on any read error.
        boolean flag = false;
        try {
            iitIs = ImageIO.createImageInputStream(image);
        } catch (IOException e) {
            log.error("get ImageInputStream error." + image.getName());
            closeIis();
            return flag;
        }
        if (null != iitIs) {

            Iterator iit = ImageIO.getImageReaders(iitIs);
            if (!iit.hasNext()) {
                closeIis();
                return flag;
            }

            ImageReader ir = (ImageReader) iit.next();
            ir.setInput(iitIs);
            try {
                // Reads the size of image 0 from the header without decoding the pixels.
                if ((long) ir.getWidth(DEFAULT_OFFSET) * ir.getHeight(DEFAULT_OFFSET) > MAX_IMAGE_PIXELS) {
                    flag = false;
                } else {
                    flag = true;
                }

            } catch (IOException e) {
                log.error("get Image height or width error.");
            } finally {
                closeIis();
            }
        }
        return flag;
    }

    /**
     * Closes the shared image input stream
     */
    public static synchronized void closeIis() {
        if (null != iitIs) {
            try {
                iitIs.close();
            } catch (IOException e) {
                log.error("close ImageInputStream error.");
            }
        }
    }

}
