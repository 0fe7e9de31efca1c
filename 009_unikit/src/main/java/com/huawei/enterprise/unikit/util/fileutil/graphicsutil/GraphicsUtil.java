/*
 * Converts images to JPEG files and saves raw image bytes to disk through static calls. Both
 * convertToJpg overloads decode the source with ImageIO, redraw it onto a fresh BGR image through
 * convertBufferedImage and write that as JPEG to the target path. They return false when the
 * source is missing or cannot be decoded, or when an IOException occurs. saveImage writes bytes
 * unchanged, with no decoding.
 */
package com.huawei.enterprise.unikit.util.fileutil.graphicsutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 图片相关的处理，当前实现了图片转换成jpg图片的功能
 * 
 */
public final class GraphicsUtil
{
    private static UniKitLog LOGGER = new UniKitLog(GraphicsUtil.class);

    private GraphicsUtil()
    {

    }

    /**
     * <图片转换为jpg的方法> 
     * @param legacyFilePath
     * @param targetFilePath
     * @return true转换成功  false转换失败
     */
    public static boolean convertToJpg(String legacyFilePath, String targetFilePath)
    {
        LOGGER.info("convertToJpg Start1");
        LOGGER.info("param: " + legacyFilePath + targetFilePath);
        File file = new File(legacyFilePath);
        // A missing source file returns false before any target file is created.
        if (!file.exists())
        {
            return false;
        }
        File newFile = new File(targetFilePath);
        try
        {
            // ImageIO.read returns null when no reader accepts the input; that case reports failure.
            BufferedImage image = ImageIO.read(file);
            if (image == null)
            {
                return false;
            }
            // ImageIO外观模式转换图片
            ImageIO.write(convertBufferedImage(image), JPEG_FORMAT, newFile);
        }
        catch (IOException e)
        {
            LOGGER.error("bmpToPng IOException!");
            LOGGER.error(e.getMessage());
            return false;
        }
        LOGGER.info("convertToJpg End");
        return true;

    }

    private static final String JPEG_FORMAT = "jpeg";

    /**
     * Same conversion as the path overload, but decodes from bytes held in memory, so no existence
     * check applies.
     */
    public static boolean convertToJpg(byte[] fileStream, String targetFilePath)
    {
        LOGGER.info("convertToJpg Start2");
        LOGGER.info("param: " + targetFilePath);

        ByteArrayInputStream bais = new ByteArrayInputStream(fileStream);
        File newFile = new File(targetFilePath);

        try
        {
            BufferedImage image = ImageIO.read(bais);
            if (image == null)
            {
                return false;
            }
            // ImageIO外观模式转换图片
            ImageIO.write(convertBufferedImage(image), JPEG_FORMAT, newFile);

        }
        catch (IOException e)
        {
            LOGGER.error("bmpToPng IOException!");
            LOGGER.error(e.getMessage());
            return false;
        }
        LOGGER.info("convertToJpg End");
        return true;

    }

    /**
     * Draws the source onto a new TYPE_INT_BGR image of the same size, which has no alpha channel.
     * The JPEG writer therefore always receives a three-channel colour image, whatever the source
     * type was.
     */
    private static BufferedImage convertBufferedImage(BufferedImage from)
    {
        LOGGER.info("convertBufferedImage Start");
        int width = from.getWidth(null);
        int height = from.getHeight(null);

        BufferedImage to = new BufferedImage(width, height, BufferedImage.TYPE_INT_BGR);
        Graphics2D g2d = (Graphics2D) to.getGraphics();

        g2d.drawImage(from, 0, 0, width, height, null);

        LOGGER.info("convertBufferedImage End");
        return to;
    }

    /**
     * <创建图片文件> 
     * @param fileStream
     * @param targetFilePath
     * @return true创建成功 false创建失败
     */
    public static boolean saveImage(byte[] fileStream, String targetFilePath)
    {
        // Existing content at the target path is overwritten.
        File file = new File(targetFilePath);
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(file);
            fos.write(fileStream);
            return true;
        }
        catch (FileNotFoundException e)
        {
            LOGGER.error(e.getMessage());
            return false;
        }
        catch (IOException e)
        {
            LOGGER.error(e.getMessage());
            return false;
        }
        finally
        {
            // A failure to close the stream returns false from the finally block, which replaces
            // an earlier true.
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch (IOException e)
            {
                LOGGER.error(e.getMessage());
                return false;
            }
        }
    }
}
