/*
 * Renders PDF attachments page by page into JPEG files in a directory, and packs chosen image
 * files into a single download. pdftoImage takes a list of maps, each holding a PDF's name and
 * bytes, and ensures the directory exists. It runs renderPdfPages for each PDF, which loads the
 * document and calls renderPage for each page. It returns the collected image-name maps together
 * with any per-file error text. zipFiles later reads named images back from the same directory and
 * returns one image's bytes directly or a zip of several, while delAllFile empties the directory
 * of its files.
 */
package com.huawei.enterprise.unikit.util.fileutil.pdftoimages;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileSequenceNamer;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.util.GraphicsRenderingHints;

/**
 * <pdf转化工具，实现pdf转换为jpg的处理 >
 * 
 */
public final class PdfToImage
{
    private static UniKitLog LOGGER = new UniKitLog(PdfToImage.class);

    private static final String ZIP_SUFFIX = ".zip";

    private static final String NAME_SEPARATOR = "-";

    private static final String JPG_SUFFIX = ".jpg";

    /**
     * Map keys shared by the input attachment maps, the per-page result maps and the map returned
     * by zipFiles.
     */
    private static final String NAME_KEY = "name";

    private static final String BYTES_KEY = "bytes";

    private PdfToImage()
    {
    }

    /**
     * Rendering a PDF document to image files.
     * 
     * @param pdfPath
     *            directory for the rendered images
     * @param pdfFiles
     *            map holding the pdf name and bytes
     * @param pdfImageFiles
     *            List of pdfImageFile
     * @return error message, or null on success
     */
    private static String renderPdfPages(String pdfPath,
            Map pdfFiles, List pdfImageFiles)
    {
    	LOGGER.debug("enter pdftoImage()");
    	// An empty map produces no images and no error text.
    	if(pdfFiles.isEmpty()){
			return null;
		}
        String errorMsg = null;
        Document document = null;
        // 文档文件名称
        String fileName = null;
        InputStream input = null;
        boolean success = false;
        
            input = new ByteArrayInputStream((byte[]) pdfFiles.get(BYTES_KEY));
            fileName = pdfFiles.get(NAME_KEY)
                    .toString();
            // The base name is everything before the last dot, e.g. report.v2.pdf gives report.v2.
            // A name without a dot makes substring throw.
            String pdfName = fileName.substring(0,
                    fileName.lastIndexOf("."));
            
        	 try
             {
                 document = new Document();
                 // 将PDF加载为项目的输入流
                 document.setInputStream(input, null);
                 int pageCount = document.getNumberOfPages();
                 String errorMSg = "";
                 // Documents over 150 pages are refused before any page is rendered. The return
                 // still runs the finally block, so the stream is closed and the document
                 // disposed.
                 if(pageCount>150){
                     errorMsg = fileName + " " + I18nResource.getResource("unikit.pdf.parse.manypages");
                     return errorMsg;
                 }
                 // The namer supplies one file name per page number, counting from 1.
                 FileSequenceNamer aNamer = new FileSequenceNamer(pdfName, JPG_SUFFIX,
                         pageCount, 1);
                 for (int i = 0; i < pageCount; i++)
                 {
                     Map image = renderPage(
                             document,
                             i,
                             pdfPath,
                             aNamer.getFileName(i + 1));
                     // A page whose image failed to write is left out of the list without an error
                     // message.
                     if (image != null)
                     {
                         pdfImageFiles.add(image);
                     }
                 }
                 // success stays false after any caught exception, which produces the generic
                 // parse error message below.
                 success = true;
             }
             catch (PDFException ex)
             {
                 LOGGER.error(ex.getMessage());
             }
             catch (PDFSecurityException ex)
             {
                 LOGGER.error(ex.getMessage());
             }
             catch (IOException ex)
             {
                 LOGGER.error(ex.getMessage());
             } finally {
            	 FileUtil.closeStream(input);
            	 document.dispose();
             }
            
        
        if (!success)
        {
            errorMsg = fileName + " " + I18nResource.getResource("unikit.pdf.parse.error");
        }
        return errorMsg;
    }

    /**
     * <PDF格式文档转换为image>
     * 
     * @param imagePath
     * @param pdfAttachList
     */
    public static Object[] pdftoImage(String imagePath,
            List pdfAttachList)
    {
        LOGGER.info("pdftoImage Start");
        LOGGER.info("param: path [" + imagePath + "]");
        // An empty path, a directory that cannot be created or an empty list each return an empty
        // array, not the two-element result.
        if (StringUtil.isEmpty(imagePath))
        {
            LOGGER.info("returnValue: null,path is Empty or null");
            LOGGER.info("pdftoImage End");
            return new Object[0];
        }
        else
        {
            File dir = new File(imagePath);
            // imagePath is later joined to file names by plain concatenation, so it needs a
            // trailing separator.
            if (!(dir.exists() && dir.isDirectory()))
            {
                if (!dir.mkdirs())
                {
                    LOGGER.info("returnValue: null,path is Empty or null");
                    LOGGER.info("pdftoImage End");
                    return new Object[0];
                }
            }
        }
        if (null == pdfAttachList
                || pdfAttachList.isEmpty())
        {
            LOGGER.info("returnValue: null,info:mapList is Empty or null");
            LOGGER.info("pdftoImage End");
            return new Object[0];
        }
        // Element 0 is the list of page maps, each holding only the image name. Element 1 is the
        // error text, with each failed PDF's message followed by a carriage return, or empty when
        // all succeeded.
        Object[] returnValue=new Object[2];
        List pdfImageFiles = new ArrayList();
        StringBuffer errorMsg=new StringBuffer();
        // pdf格式转化为jpg
        for (Iterator iterator = pdfAttachList.iterator(); iterator.hasNext();)
        {
            // Each element must be a Map with the name and bytes keys. A later PDF's images are
            // appended after the earlier ones.
            Map pdfFiles = (Map) iterator.next();
            // 将PDF格式分割成图片
            String tempMsg=renderPdfPages(imagePath, pdfFiles, pdfImageFiles);
            if(!StringUtil.isEmpty(tempMsg)){
            	errorMsg.append(tempMsg);
            	errorMsg.append("\r");
            }
        }
        returnValue[0]=pdfImageFiles;
        returnValue[1]=errorMsg.toString();
        LOGGER.info("returnValue: pdfImage Map");
        LOGGER.info("pdftoImage End");
        return returnValue;
    }

    /**
     * <删除指定文件夹内的所有文件>
     * 
     * @param path
     */
    public static boolean delAllFile(String path)
    {
        // Deletes only regular files directly inside path; subdirectories and their contents stay.
        // A directory with no files returns true.
        boolean flag = true;
        LOGGER.info("delAllFile Start");
        LOGGER.info("param: path [" + path + "]");
        if (StringUtil.isEmpty(path))
        {
            LOGGER.info("returnValue: false, info:path is empty or null");
            LOGGER.info("delAllFile End");
            return false;
        }
        else
        {
            File file = new File(path);
            if (file.exists() && file.isDirectory())
            {
                String[] tempList = file.list();
                File temp = null;
                for (int i = 0, j = tempList.length; i < j; i++)
                {
                    // Handles a path given with or without a trailing separator.
                    if (path.endsWith(File.separator))
                    {
                        temp = new File(path + tempList[i]);
                    }
                    else
                    {
                        temp = new File(path + File.separator + tempList[i]);
                    }
                    if (temp.isFile())
                    {
                        // flag keeps only the result of the most recent delete, so the returned
                        // value reflects the last file removed.
                        flag = temp.delete();
                    }
                }
            }
            else
            {
                LOGGER.info("returnValue: false, info:file doesn't exist or file is not a Directory");
                LOGGER.info("delAllFile End");
                return false;
            }
            LOGGER.info("returnValue: flag is " + flag);
            LOGGER.info("delAllFile End");
            return flag;
        }
    }

    /**
     * <打包文件>
     * 
     * @param imagePath
     * @param imageNameList
     */
    public static Map zipFiles(String imagePath,
            List imageNameList)
    {
        LOGGER.info("delAllFile Start");
        LOGGER.info("param: path [" + imagePath + "]");
        // A null or empty list, or an empty path, returns null.
        if (null == imageNameList)
        {
            LOGGER.info("returnValue: null,info:List is null");
            return null;
        }
        else
        {
            if (StringUtil.isEmpty(imagePath)
                    || imageNameList.isEmpty())
            {
                LOGGER.info("returnValue: null,info:imagePath is null or empty or srcfile is emppty");
                return null;
            }
        }

        byte[] buffer = new byte[1024];
        Map returnValue = new HashMap();
        int sizeImageNameList = imageNameList.size();
        // A single image is returned as is, without zipping, under its own file name.
        if(1 == sizeImageNameList){
            returnValue.put(NAME_KEY, imageNameList.get(0));
            returnValue.put(BYTES_KEY, FileUtil.getFileStream(
                    imagePath + (String) imageNameList.get(0)));
            LOGGER.info("returnValue: mapSize" + returnValue.size());
            return returnValue;
        }
        
        StringBuffer zipName=new StringBuffer();
        // The zip is named after the first and last entries, each cut at its first dot, e.g.
        // doc1.jpg and doc5.jpg give doc1-doc5.zip. Each of those two names must contain a dot, or
        // substring throws.
        zipName.append(((String)imageNameList.get(0)).substring(0, ((String)imageNameList.get(0)).indexOf(".")));
        zipName.append(NAME_SEPARATOR);
        zipName.append(((String)imageNameList.get(sizeImageNameList-1)).substring(0, ((String)imageNameList.get(sizeImageNameList-1)).indexOf(".")));
        zipName.append(ZIP_SUFFIX);
        ZipOutputStream out = null;
        InputStream input = null;
        try
        {
            File file = new File(imagePath + zipName.toString());
            out = new ZipOutputStream(new FileOutputStream(file));
            for (int i = 0; i < imageNameList.size(); i++)
            {
                File srcpdfFile = new File(imagePath + (String) imageNameList.get(i));

                input = new FileInputStream(srcpdfFile);
                out.putNextEntry(new ZipEntry((String) imageNameList.get(i)));
                // Entry names are encoded as GBK; the encoding is set again for every entry.
                out.setEncoding("GBK");
                int len = 0;
                // Copies the file in 1 KB chunks; read returns -1 at the end, which ends the loop.
                while ((len = input.read(buffer)) > 0)
                {
                    out.write(buffer, 0, len);
                }
                out.closeEntry();
                input.close();
            }
        }
        catch (IOException e)
        {
            // On any read or write failure the method returns null. The finally block still closes
            // the zip before that return.
            LOGGER.error("IOException:ZipOutputStream close failed."
                    + e.getMessage());
            return null;
        }
        finally
        {
            if (null != out)
            {
                try
                {
                    out.close();
                    // The result map is filled only after close, since the archive is complete on
                    // disk only then. The zip bytes are read back from the file just written.
                    returnValue.put(NAME_KEY, zipName.toString());
                    returnValue.put(BYTES_KEY, FileUtil.getFileStream(
                            imagePath + zipName.toString()));
                    LOGGER.info("returnValue: mapSize" + returnValue.size());
                }
                catch (IOException e)
                {
                    LOGGER.error("IOException:ZipOutputStream close failed."
                            + e.getMessage());
                }
                out = null;
            }
            // After a normal run, input still refers to the last, already closed stream, and
            // closing it again has no effect. After a failure mid-file, it is the open stream of
            // that file.
            if (null != input)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                    LOGGER.error("IOException:ZipOutputStream close failed."
                            + e.getMessage());
                }
                input = null;
            }
        }
        return returnValue;
    }

    /**
     * Rendering a PDF page to an image file.
     * 
     * @param pdfFile
     *            Document
     * @param index
     *            integer
     * @param path String
     * @param imgType String
     * @return map holding the image name, or null on failure
     */
    private static Map renderPage(Document pdfFile,
            int index, String path, String imgType)
    {
        // Renders page index (zero-based) at scale 1 with no rotation, clipped to the crop box. It
        // writes the page as JPEG to path followed by imgType, which is used as the file name.
        Map returnValue = new HashMap();
        String imgName = null;
        float scale = 1.0f;
        float rotation = 0.0f;
        BufferedImage bufferImage = null;
        
        bufferImage = (BufferedImage) pdfFile.getPageImage(index,
                GraphicsRenderingHints.PRINT, Page.BOUNDARY_CROPBOX, rotation,
                scale);

        // Построение имени файла
        imgName = imgType;
        File file = new File(path + imgName);
        try
        {
            ImageIO.write(bufferImage, "jpg", file);
            bufferImage.flush();
            // The map holds only the name; the image bytes are not kept in memory.
            returnValue.put(NAME_KEY, imgName);
        }
        catch (IOException e){
            LOGGER.error(e.getMessage());
            // Returning null tells renderPdfPages to skip this page.
            returnValue = null;
        }

        return returnValue;
    }
}
