/*
 * Packs a file or a whole folder tree into a zip archive and unpacks an archive into a folder,
 * using Apache Ant's zip classes with entry names encoded as gbk. pressFile picks the target,
 * opens one ZipOutputStream and hands it to addFilesToZip, which walks the tree recursively and
 * writes each file as an entry named by cutting a fixed-length prefix from its path. extractFile
 * opens the archive and checks each entry with isWithinFolder before it creates folders or copies
 * bytes in 2 KB chunks. Failures are logged and reported as a false result instead of being
 * thrown.
 */
package com.huawei.enterprise.unikit.util.fileutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

/**
 * 文件夹的压缩与解压缩工具类
 *
 */
public final class ZipUtil
{
    /**
     * Holds a single backslash, the character Windows uses between path parts.
     */
    public static final String PATH_CONNECT_SAMBLE = "\\";
    
    /**
     * 压缩形成的文件格式
     */
    private static final String ZIP_SUFFIX = ".zip";
    
    /**
     * 缓冲大小 2k
     */
    private static final int BUFFER_SIZE = 2048;
    
    /**
     * 编码
     */
    private static final String ENCODING = "gbk";
    
    /**
     * 文件操作日志
     */
    private static UniKitLog LOG = new UniKitLog(FileUtil.class);
    
    /**
     * Only static methods are offered, so no instance can be made.
     */
    private ZipUtil()
    {
    }
    
    /**
     * 压缩文件
     * @param filePath 待压缩文件或文件夹路径
     * @return 压缩是否成功
     */
    public static boolean pressFile(String filePath)
    {
        // The last dot in the path marks the suffix to replace: "data/report.txt" gives
        // "data/report.zip", while "data/logs" with no dot gives "data/logs.zip".
        String targetPath = filePath + ZIP_SUFFIX;
        int index = filePath.lastIndexOf(".");
        if (-1 != index)
        {
            targetPath = filePath.substring(0, index) + ZIP_SUFFIX;
        }
        return pressFile(filePath, targetPath);
    }
    
    /**
     * 压缩文件
     * @param filePath 待压缩文件或文件夹路径
     * @param zipPath 目标文件路径
     * @return 压缩是否成功
     */
    public static boolean pressFile(String filePath, String zipPath)
    {
        ZipOutputStream zos = null;
        boolean success = false;
        try
        {
            File zip = new File(zipPath);
            // mkdirs returns false both when the parent folder already exists and when it cannot
            // be made; either way only a log line is written, and a missing folder then makes
            // FileOutputStream throw FileNotFoundException, which the IOException handler logs.
            if (!zip.exists() && null != zip.getParentFile()
                && !zip.getParentFile().mkdirs())
            {
                LOG.info("file already exists : " + zip.getName());
            }
            // An existing file at zipPath is truncated and replaced.
            FileOutputStream out = new FileOutputStream(zip);
            zos = new ZipOutputStream(new BufferedOutputStream(out));
            // 中文乱码
            zos.setEncoding(ENCODING);
            // For the folder "/tmp/src" (8 characters) the cut is 9, so "/tmp/src/a/b.txt" becomes
            // entry "a/b.txt"; for the file "/tmp/x.txt" the cut is 10 minus 5 for "x.txt", giving
            // entry "x.txt".
            File file = new File(filePath);
            // Entry names drop the source path plus one separator character, so entries are
            // relative to the source itself; a single file is stored under its own name.
            success = addFilesToZip(zos, file, file.isFile() ? file.getPath().length()
                - file.getName().length() : filePath.length() + 1);
        }
        catch (IOException e)
        {
            LOG.error(e.getMessage());
        }
        finally
        {
            // Closing the zip stream writes the archive's central directory; without it the output
            // cannot be read as a zip.
            FileUtil.closeStream(zos);
        }
        // Returns false when an IOException was logged or addFilesToZip reported a failure.
        return success;
    }
    
    /**
     * 不断的压入输入流
     * @param zos 输出文件流对象.
     * @param zippedFile 被压缩的文件对象
     * @param insertLength 插入的长度
     * @return 是否进行正确压缩
     */
    private static boolean addFilesToZip(ZipOutputStream zos, File zippedFile,
        int insertLength)
    {
        
        DataInputStream dis = null;
        try
        {
            // listFiles returns null for anything that is not a directory, so such paths are
            // opened as files; an empty directory yields an empty array, the loop does nothing,
            // and no entry is written for it.
            File[] files = zippedFile.listFiles();
            if (zippedFile.isFile() || null == files)
            {
                FileInputStream fis = new FileInputStream(zippedFile);
                dis = new DataInputStream(new BufferedInputStream(fis));
                // 压入条目
                zos.putNextEntry(new ZipEntry(zippedFile.getPath().substring(
                    insertLength)));
                // Copies one byte at a time; the buffered stream keeps each read from reaching the
                // disk.
                int byteb;
                while ((byteb = dis.read()) != -1)
                {
                    zos.write(byteb);
                }
            }
            else
            {
                for (File f : files)
                {
                    // Every level passes the same cut, so names stay relative to the folder first
                    // given to pressFile.
                    addFilesToZip(zos, f, insertLength);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            LOG.error(e.getMessage());
            return false;
        }
        catch (IOException e)
        {
            LOG.error(e.getMessage());
            return false;
        }
        finally
        {
            // Runs per file, so each input is closed even when writing its entry fails.
            FileUtil.closeStream(dis);
        }
        return true;
    }
    
    /**
     * 解压压缩包
     * @param zipPath 待解压缩文件路径
     * @return 解压是否成功
     */
    public static boolean extractFile(String zipPath)
    {
        // "out/data.zip" unpacks into "out/data"; a path without a dot gives -1 to substring,
        // which throws StringIndexOutOfBoundsException to the caller.
        return extractFile(zipPath,
            zipPath.substring(0, zipPath.lastIndexOf(".")));
    }
    
    /**
     * 解压压缩包
     * @param zipPath 待解压缩文件路径
     * @param filePath 目标文件夹或文件路径
     * @return 解压是否成功
     */
    @SuppressWarnings("rawtypes")
    public static boolean extractFile(String zipPath, String filePath)
    {
        InputStream is = null;
        FileOutputStream fos = null;
        ZipFile zipFile = null;
        try
        {
            // Uses the same gbk encoding that pressFile writes, so non-ASCII entry names decode as
            // they were stored.
            zipFile = new ZipFile(zipPath, ENCODING);
            // The canonical form resolves ".." and links, so it can be compared with each entry's
            // canonical path.
            String basePath = new File(filePath + File.separator)
                .getCanonicalPath();
            Enumeration enumeration = zipFile.getEntries();
            ZipEntry zipEntry = null;
            while (enumeration.hasMoreElements())
            {
                zipEntry = (ZipEntry)enumeration.nextElement();
                // 路径
                File loadFile = new File(filePath + File.separator
                    + zipEntry.getName());
                // An entry such as "../x.txt" resolves outside the target folder; the thrown
                // IOException is caught below and stops the extraction with false.
                if (!isWithinFolder(basePath, loadFile))
                {
                    throw new IOException("invalid zip entry : "
                        + zipEntry.getName());
                }
                if (zipEntry.isDirectory())
                {
                    // An existing directory is accepted; a failed mkdirs ends the extraction.
                    if (!loadFile.isDirectory() && !loadFile.mkdirs())
                    {
                        LOG.error("create the parent files fail!");
                        // Returns false on this failure, as on the two below.
                        return false;
                    }
                }
                else
                {
                    // Archives need not hold directory entries (pressFile writes none), so parent
                    // folders are made here for each file.
                    if (null != loadFile.getParentFile()
                        && !loadFile.getParentFile().exists())
                    {
                        if (!loadFile.getParentFile().mkdirs())
                        {
                            LOG.error("create the parent files fail!");
                            return false;
                        }
                    }
                    is = zipFile.getInputStream(zipEntry);
                    if (null == is)
                    {
                        LOG.error("get the input stream fail!");
                        return false;
                    }
                    // An existing file of the same name is overwritten.
                    fos = new FileOutputStream(loadFile);
                    int c;
                    byte[] bytes = new byte[BUFFER_SIZE];
                    // read returns -1 at the end of the entry, which ends the loop.
                    while ((c = is.read(bytes)) > 0)
                    {
                        fos.write(bytes, 0, c);
                    }
                    // Closed per entry so each entry's streams are released before the next is
                    // opened.
                    FileUtil.closeStream(fos);
                    FileUtil.closeStream(is);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            LOG.error(e.getMessage());
            return false;
        }
        catch (IOException e)
        {
            LOG.error(e.getMessage());
            return false;
        }
        finally
        {
            // Also releases the streams of an entry whose copy was cut short by an exception.
            FileUtil.closeStream(fos);
            FileUtil.closeStream(is);
            if (null != zipFile)
            {
                try
                {
                    zipFile.close();
                }
                catch (IOException e)
                {
                    LOG.error(e.getMessage());
                }
            }
        }
        // Reached only after every entry was written.
        return true;
    }
    
    /**
     * 判断文件是否位于目标文件夹内
     * @param basePath 目标文件夹的规范路径
     * @param file 待判断的文件
     * @return 是否位于目标文件夹内
     * @throws IOException 获取规范路径失败
     */
    private static boolean isWithinFolder(String basePath, File file)
        throws IOException
    {
        // Canonical paths make "a/../b" and "b" compare equal.
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/out/data2/x" from passing as inside
        // "/out/data".
        String prefix = basePath.endsWith(File.separator) ? basePath
            : basePath + File.separator;
        return path.equals(basePath) || path.startsWith(prefix);
    }
}
