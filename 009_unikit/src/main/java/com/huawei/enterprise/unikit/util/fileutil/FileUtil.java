package com.huawei.enterprise.unikit.util.fileutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.Properties;

/**
 * file manipulates tool class. <br>
 * read and write file.
 * 
 */
public final class FileUtil
{
    private static UniKitLog logger = new UniKitLog(FileUtil.class);

    /**
     * private constructor, utility class
     */
    private FileUtil()
    {
        
    }

    /**
     * upload image to the server
     * 
     * @param imageByteStreams byte[] image content
     * @param filepath String filepath
     * @return Boolean true once the upload has been attempted
     */
    public static Boolean uploadFile(byte[] imageByteStreams, String filepath)
    {
        InputStream is = null;
        FileOutputStream fos = null;
        try
        {
            is = new ByteArrayInputStream(imageByteStreams);
            File target = new File(filepath);
            // 重名
            if (!target.exists() && !target.getParentFile().mkdirs())
            {
                logger.info("file already exists : " + target.getName());
            }
            fos = new FileOutputStream(target);
            byte[] bits = new byte[2048];
            int len = 0;
            // A read of 0 also ends the loop; for a ByteArrayInputStream that happens only at the
            // end, where read returns -1.
            while ((len = is.read(bits, 0, 2048)) > 0)
            {
                fos.write(bits, 0, len);
            }
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
        finally
        {
            closeStream(fos);
            closeStream(is);
            
        }
        // Returns true on every path, including when the write threw, so callers cannot use this
        // value to detect a failed upload.
        return true;
    }

    /**
     * read the whole file into a byte array
     * 
     * @param filepath String filepath
     * @return byte[] byte array, empty if the file is missing or unreadable
     */
    public static byte[] getFileStream(String filepath)
    {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len = 0;
        try
        {
            File target = new File(filepath);
            if (!target.exists())
            {
                // A missing file gives an empty array, the same as an unreadable or empty file, so
                // callers cannot tell these cases apart.
                return new byte[] {};
            }

            fis = new FileInputStream(filepath);
            while ((len = fis.read(buffer, 0, 2048)) > 0)
            {
                baos.write(buffer, 0, len);
            }
            // The finally block still runs after this return and closes both streams.
            return baos.toByteArray();
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    logger.error("file stream close failed:" + e.getMessage());
                }
            }
            if (baos != null)
            {
                try
                {
                    baos.close();
                }
                catch (IOException e)
                {
                    logger.error("file stream close failed:" + e.getMessage());
                }
            }
        }
        return new byte[] {};
    }
    
    /**
     * Copy file
     * 
     * @param srcfilename String
     * @param destfilename String
     * @return boolean[File copy flag]
     */
    public static boolean copyFile(String srcfilename, String destfilename)
    {
        File srcfile = new File(srcfilename);
        if (!srcfile.exists())
        {
            return false;
        }
        // Creates or replaces the destination first so its parent directories exist. With
        // overwrite on, an existing destination is deleted before copying, and if that deletion
        // fails the copy below still goes ahead.
        newFile(destfilename);
        File destFile = new File(destfilename);
        return copyFile(srcfile, destFile);
    }
    
    /**
     * Copy file
     * 
     * @param srcfile File
     * @param destFile File
     * @return boolean[File copy flag]
     */
    public static boolean copyFile(File srcfile, File destFile)
    {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel fic = null;
        FileChannel foc = null;
        try
        {
            // Caps each transfer at 20 MiB (20 * 1024 * 1024 = 20971520 bytes) so the int count
            // cannot overflow on files larger than 2 GiB.
            int maxCount = 20 * 1024 * 1024;
           
            fis = new FileInputStream(srcfile);
            fos = new FileOutputStream(destFile);
            
            fic = fis.getChannel();
            foc = fos.getChannel();
            
            // An empty source has position 0 equal to size 0, so the loop is skipped and an empty
            // destination is left.
            while (fic.position() != fic.size())
            {
                int count;
                // Takes the remainder when under the cap. Example: a 50 MiB file copies as 20, 20,
                // then 10 MiB.
                if ((fic.size() - fic.position()) < maxCount)
                {
                    count = (int)(fic.size() - fic.position());
                }
                else
                {
                    count = maxCount;
                }
                long nPosition = fic.position();
                // transferTo with an explicit position does not move the channel position, so the
                // next line advances it by hand. It advances by the count actually transferred.
                long transferred = fic.transferTo(nPosition, count, foc);
                fic.position(nPosition + transferred);
                
            }
     
            return true;
        }
        catch (Exception e)
        {
            logger.error(e.getMessage());
            return false;
        }
        finally
        {
            // Streams are closed before their channels; closing a channel whose stream is already
            // closed has no further effect.
            closeStream(fis);
            closeStream(fos);
            closeStream(fic);
            closeStream(foc);
        }
    }

    /**
     * delete the folder by filepath
     * 
     * @param filepath String[File path to delete]
     * @return Boolean
     */
    public static Boolean deleteFile(String filepath)
    {
        File file = new File(filepath);
        return deleteFile(file);
    }

    /**
     * delete the folder by file
     * 
     * @param file File
     * @return Boolean
     */
    public static Boolean deleteFile(File file)
    {
        // A missing path counts as deleted, so repeated calls stay idempotent.
        if (!file.exists())
        {
            return true;
        }
        if (file.isFile())
        {
            return file.delete();
        }
        else if (file.isDirectory())
        {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory; both
            // fall through to a plain delete.
            if (null == files || 0 == files.length)
            {
                return file.delete();
            }
            for (File f : files)
            {
                // Child results are ignored; if any child survives, the final directory delete
                // fails and returns false.
                deleteFile(f);
            }
            return file.delete();
        }
        // Reached only for a path that exists but is neither a file nor a directory.
        return false;
    }

    /**
     * get database path
     * 
     * @return String[path of database]
     */
    public static String getDataBasePath()
    {
        return getUserDir() + StringUtil.STR_SEPARATOR + "data";

    }

    /**
     * get the temporary path.
     * 
     * @return String[path of tempdir]
     */
    public static String getTepDir()
    {
        return new File(System.getProperty("java.io.tmpdir")).getPath() + File.separator;
    }

    /**
     * get the path to get the map upload.
     *
     * @return String[path of map upload]
     */
    
    public static String getMapUploadPath()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("uploadfile").append(StringUtil.STR_SEPARATOR);
        buff.append("imagefile").append(StringUtil.STR_SEPARATOR);
        
        return buff.toString();
    }
    
    /**
     * GET THE PATH TO GET THE LICENSE UPLOAD.
     * 
     * @return String value: license upload path
     */
    public static String getLicenseUploadPath()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("uploadfile").append(StringUtil.STR_SEPARATOR);
        buff.append("licenseTempFile").append(StringUtil.STR_SEPARATOR);
        // Appends a per-second timestamp, so two calls within the same second return the same
        // path.
        buff.append(DateUtil.dateToStr(new Date(), "yyyyMMddHHmmss"));
        return buff.toString();
    }

    /**
     * get the path to get the FTP upload.
     * 
     * @return String value: ftp upload path
     */
    public static String getFtpUploadPath()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("uploadfile").append(StringUtil.STR_SEPARATOR);
        buff.append("ftpfile").append(StringUtil.STR_SEPARATOR);
        
        return buff.toString();
    }

    /**
     * get the path to get the Email upload.
     *
     * @return String value: email upload path
     */
    public static String getEmailUploadPath()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("temp").append(StringUtil.STR_SEPARATOR);
        buff.append("uploadfile").append(StringUtil.STR_SEPARATOR);
        buff.append("emailfile").append(StringUtil.STR_SEPARATOR);

        return buff.toString();
    }
    
    /**
     * get the temp path to add report picture.
     *
     * @return String value: report picture path
     */
    public static String getReportPicPath()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("temp").append(StringUtil.STR_SEPARATOR);
        buff.append("report").append(StringUtil.STR_SEPARATOR);          
        return buff.toString();
    }

    /**
     * GET THE TEMPDIR TO SAVE PDF.
     * 
     * @return String value: pdf temporary directory
     */
    public static String getPdfTempDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("uploadfile").append(StringUtil.STR_SEPARATOR);
        buff.append("imagefile").append(StringUtil.STR_SEPARATOR);
        buff.append("temp").append(StringUtil.STR_SEPARATOR);
        buff.append("pdf").append(StringUtil.STR_SEPARATOR);
        
        return buff.toString();
    }
    
    /**
     * get the temporary path of the image.
     * 
     * @return String value: Temporary path of the image
     */
    public static String getImageTmpDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("uploadfile").append(StringUtil.STR_SEPARATOR);
        buff.append("imagefile").append(StringUtil.STR_SEPARATOR);
        buff.append("temp").append(StringUtil.STR_SEPARATOR);
        buff.append("image").append(StringUtil.STR_SEPARATOR);
        return buff.toString();
    }

    /**
     * get the root path of the program.
     * 
     * @return String value: The root path of the program
     */
    public static String getUserDir()
    {
        return System.getProperty("user.dir");
    }
    
    /**
     * get licensedir
     * 
     * @return String licensedir
     */
    public static String getLicenseDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("config").append(StringUtil.STR_SEPARATOR);
        buff.append("guard").append(StringUtil.STR_SEPARATOR);
        return buff.toString();
    }
   
    /**
     * get the path of the system windows folder.
     * 
     * @return String value: The path of the system windows folder
     */
    public static String getSystemWindowsPath()
    {
        StringBuffer buff = new StringBuffer();
        // Hard-coded drive; the result is only meaningful on Windows.
        buff.append("C:").append(File.separatorChar);
        buff.append("WINDOWS").append(StringUtil.STR_SEPARATOR);  
        
        return buff.toString();
    }

    /**
     * get the export path.
     * 
     * @return String value: export path
     */
    public static String getExportDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("export");
        return buff.toString();
    }
    
    /**
     * get the export/project path.
     * 
     * @return String value: export path
     */
    public static String getExportProjectDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getExportDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("project");
        return buff.toString();
    }
    
    /**
     * getHistoryDir
     * 
     * @return String value
     */
    public static String getHistoryDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("history_log");
        return buff.toString();
    }
    
    /**
     * get the import path.
     * 
     * @return String value: import path
     */
    public static String getImportDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("import");
        return buff.toString();
    }

    /**
     * Get the package file upload directory.
     *
     * @return String value
     */
    public static String getPackageUploadDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getImportDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("upload");
        return buff.toString();
    }
    
    /**
     * Get the AP list file upload directory.
     *
     * @return String value
     */
    public static String getApListUploadDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getImportDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("apupload");
        return buff.toString();
    }

    /**
     * Get the package file extract directory.
     * 
     * @return String value
     */
    public static String getPackageExtractDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getImportDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("extract");
        return buff.toString();
    }
    
    /**
     * get the report path.
     * 
     * @return String value: report path
     */
    public static String getReportExportDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("report");
        return buff.toString();
    }

    /**
     * get the WPT report path.
     * 
     * @return String value: export path
     */
    public static String getWptReportExportDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("export").append(StringUtil.STR_SEPARATOR);
        buff.append("report");
        return buff.toString();
    }
    
    /**
     * get the AP list export path.
     * 
     * @return String value: AP export path
     */
    public static String getApListExportDir()
    {
        // Returns the same path as getApResourceExportDir.
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("export").append(StringUtil.STR_SEPARATOR);
        buff.append("resource");
        return buff.toString();
    }
    
    /**
     * get the AP resource export path.
     * 
     * @return String value: AP export path
     */
    public static String getApResourceExportDir()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(getUserDir()).append(StringUtil.STR_SEPARATOR);
        buff.append("export").append(StringUtil.STR_SEPARATOR);
        buff.append("resource");
        return buff.toString();
    }
    
    /**
     * newFolder
     * 
     * @param folderPath String folder path
     * @return boolean result
     */
    public static boolean newFolder(String folderPath)
    {
        File dir = new File(folderPath);
        return newFolder(dir);
    }
    
    /**
     * newFolder
     * 
     * @param folder File folder
     * @return boolean result
     */
    public static boolean newFolder(File folder)
    {
        if (!folder.exists())
        {
            // mkdirs returns false if creation fails partway; some parent directories may already
            // exist by then.
            return folder.mkdirs();
        }
        return true;
    }
    
    /**
     * newFile
     * 
     * @param filePath String file path
     * @return boolean result
     */
    public static boolean newFile(String filePath)
    {
        if (filePath == null || filePath.equals(""))
        {
            return false;
        }
        // Overwrite defaults to true, so an existing file is deleted and recreated empty.
        return newFile(filePath, true);
    }
    
    /**
     * newFile
     * 
     * @param filePath String filePath
     * @param overrite whether an existing file is replaced
     * @return boolean result
     */
    public static boolean newFile(String filePath, boolean overrite)
    {
        if (filePath == null || filePath.equals(""))
        {
            return false;
        }
        boolean result = false;
        File file = new File(filePath);
        // With overwrite off, an existing path returns true even if it is a directory.
        if (!overrite && file.exists()) 
        {
            return true;
        }
        if (file.exists())
        {
            result = file.delete();
            if (!result)
            {
                return false;
            }
        }
        else
        {
            // getParentFile is null for a bare relative name, which throws a NullPointerException
            // here. The log message is printed when mkdirs fails, not when the file exists.
            if (!file.getParentFile().exists())
            {
                if (!file.getParentFile().mkdirs())
                {
                    logger.info("file already exists : " + file.getName());
                }
            }
        }
        try
        {
            // createNewFile returns false if another process creates the file between the delete
            // and this call.
            result = file.createNewFile();
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
        return result;
    }
    
    /**
     * save
     * 
     * @param data String data
     * @param filePath String file path
     * @param charSet String character set encoding
     * @param append boolean file add end
     * @return boolean
     */
    public static boolean save(String data, String filePath, String charSet, boolean append)
    {
        // An empty data string returns false without touching the file, so it cannot be used to
        // truncate a file.
        if (StringUtil.isEmpty(data) || StringUtil.isEmpty(filePath))
        {
            return false;
        }
        if (StringUtil.isEmpty(charSet))
        {
            charSet = "UTF-8";
        }
        FileOutputStream fos = null;
        try
        {

            File file = new File(filePath);
            if (!file.exists())
            {
                // Called only for a missing file, so the overwrite in newFile never deletes
                // existing content here.
                if (!newFile(filePath))
                {
                    return false;
                }
            }

            fos = new FileOutputStream(file, append);

            fos.write(data.getBytes(charSet));
            if (append)
            {
                // In append mode each record is followed by a single LF byte written directly,
                // whatever the charset; for multi-byte encodings such as UTF-16 this byte is not a
                // full line break.
                fos.write('\n');
            }
            fos.flush();
        }
        catch (FileNotFoundException e)
        {
            logger.error(e.getMessage());
            return false;
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
            return false;
        }
        finally
        {
            closeStream(fos);       
        }
        return true;
    }

    /**
     * loadContent
     * 
     * @param filePath String file path
     * @param charSet String character set encoding
     * @return String
     */
    public static String loadContent(String filePath, String charSet)
    {
        String result = "";
        // Null returns an empty string, the same result as a missing or unreadable file.
        if (null == filePath)
        {
            return result;
        }
        if (StringUtil.isEmpty(charSet))
        {
            charSet = "UTF-8";
        }
        File file = new File(filePath);
        if (!file.exists())
        {
            return result;
        }
        InputStreamReader isr = null;
        int bufferSize = 2048;
        char buffer[] = new char[bufferSize];
        StringBuffer sb = new StringBuffer();
        try
        {
            isr = new InputStreamReader(new FileInputStream(filePath), charSet);
            int loc = 0;
            // InputStreamReader.read may return fewer than bufferSize characters before the end,
            // so only loc characters are appended each time.
            while ( -1 != (loc = isr.read(buffer, 0, bufferSize)))
            {
                sb.append(new String(buffer, 0, loc));
            }
            result = sb.toString();
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
        finally
        {
            closeStream(isr);         
        }
        return result;
    }

    /**
     * loadContentFromFile
     * 
     * @param file File file to read
     * @param charSet String character set encoding
     * @return String
     */
    public static String loadContentFromFile(File file, String charSet)
    {
        String result = "";
        // Unlike loadContent there is no null check; a null file throws a NullPointerException
        // here.
        if (!file.exists())
        {
            return result;
        }
        if (StringUtil.isEmpty(charSet))
        {
            charSet = "UTF-8";
        }
        InputStreamReader isr = null;
        int bufferSize = 2048;
        char buffer[] = new char[bufferSize];
        StringBuffer sb = new StringBuffer();
        try
        {
            isr = new InputStreamReader(new FileInputStream(file), charSet);
            int loc = 0;
            while ( -1 != (loc = isr.read(buffer, 0, bufferSize)))
            {
                sb.append(new String(buffer, 0, loc));
            }
            result = sb.toString();
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
        finally
        {
            closeStream(isr);
                  
        }
        return result;
    }
    
    /**
     * closeStream
     * 
     * @param object closeable to close
     */
    public static void closeStream(Closeable object)
    {
        // Close failures are logged and swallowed, so this is safe in finally blocks without
        // masking the primary exception.
        try
        {
            if (null != object)
            {
                object.close();
            }
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
    }

    /**
     * check if file exists
     * 
     * @param path String[A path to check if the file exists]
     * @return If the file exists true, otherwise false
     */
    public static boolean isFileExist(String path)
    {
        if (null == path)
        {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }
    
    /**
     * Save files to the server
     * @param filePath destination directory
     * @param srcFile source file
     * @param fileName destination file name
     */
    public static void saveFileToServer(String filePath, File srcFile, String fileName)
    {
        InputStream is = null;
        OutputStream os = null;
        
        File destDir = new File(filePath);
        // On failure it only logs and continues; the following FileOutputStream then fails and
        // that error is logged too.
        if (!destDir.exists() && !destDir.mkdirs())
        {
            logger.error("mkdir file path not exist error");
        }
        try
        {
            is = new BufferedInputStream(new FileInputStream(srcFile));
            
            // Plain concatenation: filePath must end with a separator, as the get*Dir/Path helpers
            // that end in STR_SEPARATOR do.
            os = new BufferedOutputStream(new FileOutputStream(filePath + fileName));
            byte[] buff = new byte[2048];
            int i = 0;
            while ((i = is.read(buff, 0, 2048)) > 0)
            {
                os.write(buff, 0, i);
            }
        }
        catch (IOException e)
        {
            logger.error("saveFileToServer IOException");
            
        }
        finally
        {
            // The output is closed first so its buffer is flushed to disk before the input is
            // released.
            closeStream(os);
            closeStream(is);
  
        }
    }  
    
    /**
     * empty file in filePath
     * 
     * @param filePath String
     * @return boolean
     */
    public static boolean emptyFile(String filePath)
    {
        if (null == filePath)
        {
            return false;
        }
        File file = new File(filePath);
        return emptyFile(file);
    }
    
    /**
     * empty file in file
     * @param file
     * @return boolean : true only if the directory was already empty
     */
    public static boolean emptyFile(File file)
    {
        // A missing directory is created (the report exports clear and create their picture folder
        // this way); false for it and for a plain file.
        if (!file.exists())
        {
            newFolder(file);
            return false;
        }
        if (file.isFile())
        {
            return false;
        }
        else if (file.isDirectory())
        {
            File[] files = file.listFiles();
            if (null == files || 0 == files.length)
            {
                // Returns true only when nothing was deleted; after clearing a non-empty directory
                // it returns false, so false does not mean failure.
                return true;
            }
            for (File f : files)
            {
                deleteFile(f);
            }
        }
        return false;      
    }
    
    /**
     * check if folder is empty
     * 
     * @param path String
     * @return boolean
     */
    public static boolean isEmptyFolder(String path)
    {
        if (null == path)
        {
            return false;
        }
        File file = new File(path);
        return isEmptyFolder(file);
    }

    /**
     * check if folder is empty
     * 
     * @param dir File
     * @return boolean
     */
    public static boolean isEmptyFolder(File dir)
    {
        // isDirectory is already false for a missing path, so the exists check adds nothing.
        if (!dir.isDirectory() || !dir.exists())
        {
            return false;
        }
        File[] files = dir.listFiles();
        if (null == files || 0 == files.length)
        {
            return true;
        }
        return false;
    }

    /**
     * Parses the string as a Properties text. getBytes uses the platform charset while
     * Properties.load reads ISO-8859-1, so non-Latin characters need unicode escapes to survive.
     * Returns null for null input or a parse error.
     */
    public static Properties getProperties(String value)
    {
        if (value == null)
        {
            return null;
        }
        byte[] bs = value.getBytes();
        ByteArrayInputStream bos = null;
        Properties pro = new Properties();
        try
        {
            bos = new ByteArrayInputStream(bs);
            pro.load(bos);
            return pro;
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
        finally
        {
            closeStream(bos);
            
        }
        
        return null;
    }
    
    /**
     * 
     * 此方法描述的是：获取上传的图片对应的服务器临时路径
     * @param name String
     * @return String
     */
    public static String getUploadTmpImgPath(String name)
    {
        StringBuffer fileDir = new StringBuffer();
        fileDir.append(FileUtil.getImageTmpDir());
        // The name is appended without any check, so a value containing separators resolves
        // outside the temp image directory.
        fileDir.append(name);
        return fileDir.toString();
    }
    
    /**
     * 
     * isJpgImage: checks the JPEG start marker 0xFF 0xD8
     * 
     * @param filePath String
     * @return boolean true if the file starts like a JPEG
     */
    public static boolean isJpgImage(String filePath)
    {
        FileInputStream fis = null;
        boolean result = false;
        byte[] buf = new byte[2];
        try
        {
            fis = new FileInputStream(filePath);
            // The return value is ignored; for a file shorter than two bytes the unread slots stay
            // 0 and the check fails.
            fis.read(buf);
            
            // Signed bytes: -1 is 0xFF and -40 is 0xD8, the JPEG start marker.
            if (buf[0] == -1 && buf[1] == -40)
            {
                result = true;
            }
        }
        catch (FileNotFoundException e)
        {
            logger.error(e.getMessage(), e);
        }
        catch (IOException e)
        {
            logger.error(e.getMessage(), e);
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    logger.error(e.getMessage(), e);
                }
                
            }
        }
        return result;
    }
}
