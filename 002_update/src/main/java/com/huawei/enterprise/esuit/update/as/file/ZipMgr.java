/*
 * Handles the file work of an update: unpacking a zip archive into a directory, deleting files
 * whose names contain a given text, and copying files or whole folder trees into a target
 * directory. Unpacking skips directory entries and refuses any entry whose resolved path falls
 * outside the target directory. Deletion and copying recurse through subfolders. Each recursive
 * call catches its own IO errors, so a failure on one file is logged and its sibling files are
 * still handled. One shared instance is created lazily.
 */
package com.huawei.enterprise.esuit.update.as.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * Zip文件 管理类
 *
 */
public final class ZipMgr
{
    /**日志*/
    private static Logger log = Logger.getLogger(ZipMgr.class);

    /**实例*/
    private static ZipMgr instance = null;

    /**
     * 构造方法
     *
     */
    private ZipMgr()
    {

    }

    /**
     * 单件
     *
     * @return 实例
     */
    public synchronized static ZipMgr getInstance()
    {
        // Lazy singleton; synchronized so concurrent first calls create only one instance.
        if (null == instance)
        {
            instance = new ZipMgr();
        }

        return instance;
    }

    /**
     * 从zip中提取文件
     *
     * @param hedPath 解压目标目录的路径
     * @param zippath ZIP文件的路径
     * @return 结果
     */
    public boolean extractFile(String hedPath, String zippath)
    {
        boolean flag = false;
        ZipFile zipFile = null;
        
        try
        {
            // The trailing separator lets entry names be appended directly to form output paths.
            String tailPath = hedPath + File.separator;
            // 创建目录
            File pathFile = new File(tailPath);

            pathFile.mkdirs();
            // Entry names are decoded as GBK through the Apache Ant zip classes, so names stored
            // in that encoding come out readable.
            zipFile = new ZipFile(zippath, "GBK");
            byte[] buf = new byte[1024];
            Enumeration<ZipEntry> emu = zipFile.getEntries();

            while (emu.hasMoreElements())
            {
                ZipEntry entry = emu.nextElement();
                
                // 文件夹
                if (entry.isDirectory())
                {
                    // Directory entries are skipped; folders are created below from the paths of
                    // the file entries.
                    continue;
                }
                
                String currentFileName = entry.getName();
                
                // 输出文件须位于目标目录内
                File outFile = new File(tailPath + currentFileName);
                // An entry such as "../x.dll" resolves above the target directory, so it is logged
                // and skipped instead of being written.
                if (!isInsideDirectory(pathFile, outFile))
                {
                    log.error("zip entry outside target directory: " + currentFileName);
                    continue;
                }
                
                // 读取文件
                DataInputStream dataInputStream = new DataInputStream(
                        zipFile.getInputStream(entry));

                int dex = currentFileName.lastIndexOf('/');
                
                // 创建子目录
                String currentoutFilePath = tailPath;
                // For the entry "bin/lib/a.dll", dex is 7 and "bin/lib" plus a separator is
                // created under tailPath; for "a.txt", dex is -1 and no folder is made.
                if (dex > 0)
                {
                    currentoutFilePath += currentFileName.substring(0, dex) + File.separator;
                    
                    File currentFileDir = new File(currentoutFilePath);
                    
                    currentFileDir.mkdirs();
                }

                // 创建输出文件
                FileOutputStream dataOutputStream = new FileOutputStream(outFile);

                // 写入文件
                int dataSize = 0;
                // Copies in 1024-byte chunks until read returns -1 at the end of the entry.
                while ((dataSize = dataInputStream.read(buf, 0, 1024)) > 0)
                {
                    dataOutputStream.write(buf, 0, dataSize);
                }
                
                // 关闭流
                dataOutputStream.close();
                dataInputStream.close();
            }

            // Reached only when no exception occurred; entries skipped by the path check do not
            // make the result false.
            flag = true;
        }
        catch (Exception e)
        {
            log.error(e);
        }
        finally
        {
            // The archive is closed in every case, including after an exception during extraction.
            if (null != zipFile)
            {
                try
                {
                    zipFile.close();
                }
                catch (IOException ex)
                {
                    log.error(ex);
                }
            }
        }
        
        return flag;
    }

    /**
     * 判断文件是否位于指定目录内
     */
    private static boolean isInsideDirectory(File baseDir, File target) throws IOException
    {
        String base = baseDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        // The separator is added before the prefix test, so base "/a/b" accepts "/a/b/x" but
        // rejects "/a/bc/x".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefix);
    }

    /**
     * 删除目录中指定后缀文件
     * @param targetDir 目标目录
     * @param pattern 后缀字符串
     */
    public void deleteSpecficFile(String targetDir, String pattern)
    {
        File file = new File(targetDir);
        
        // A target that does not exist is silently ignored.
        if (file.exists())
        {
            deleteSpecficFile(file, pattern, false);
        }
    }

    /**
     * 删除目录中指定后缀文件
     * @param targetDir 目标目录
     * @param pattern 后缀字符串
     */
    public void deleteSpecficFile(String targetDir, String pattern,
            boolean expectFlag)
    {
        File file = new File(targetDir);
        
        if (file.exists())
        {
            deleteSpecficFile(file, pattern, expectFlag);
        }
    }
    
    /**
     * 删除目录中指定后缀文件
     * @param targetDir 目标目录
     * @param pattern 后缀字符串
     * */
    public void deleteSpecficFile(File targetDir, String pattern,
            boolean expectFlag)
    {
        // Files are tested against the pattern and directories are descended into; directories
        // themselves are never deleted.
        if (targetDir.isFile())
        {
            // 判断字符串是否匹配
            boolean isMatch = Pattern.compile(
                    ".*" + getMatchString(pattern) + ".*", Pattern.CASE_INSENSITIVE)
                    .matcher(targetDir.getName()).matches();
            
            // With expectFlag false, names matching the pattern are deleted; with true, only names
            // not matching are deleted. For example, ".zip" with false removes "pkg.ZIP", since
            // matching ignores case.
            if ((isMatch && !expectFlag) || (!isMatch && expectFlag))
            {
                // 删除文件
                targetDir.delete();
            }
        }
        else
        {
            if (targetDir.isDirectory())
            {
                // 遍历目录
                for (File file : targetDir.listFiles())
                {
                    deleteSpecficFile(file, pattern , expectFlag);
                }
            }
        }
    }
    
    /**
     * 生成文字正则字符
     * */
    public String getMatchString(String pattern)
    {
        // Each character is wrapped in its own class, so ".zip" becomes "[.][z][i][p]" and the dot
        // matches only a literal dot. The caller surrounds the result with ".*", so it matches
        // anywhere in a name.
        StringBuffer temp = new StringBuffer();
        
        int size = pattern.length();
        
        for (int i = 0; i < size; i++)
        {
            temp.append('[').append(pattern.charAt(i)).append(']');
        }
        
        return temp.toString();
    }
    
    /**
     * 文件拷贝
     */
    public void copyDirectory(String originalFile, String root)
    {
        copyDirectory(new File(originalFile), new File(root));
    }
    
    /**
     * 文件拷贝
     */
    public void copyDirectory(File originalFile, File rootDir)
    {
        // A missing source copies nothing; a missing root is created first.
        if (originalFile.exists())
        {
            if (!rootDir.exists())
            {
                // 创建根目录
                rootDir.mkdirs();
            }
            
            if (rootDir.isDirectory())
            {
                // "/" starts the relative path, so top-level entries land directly under rootDir.
                copyDirectory(originalFile, "/", rootDir.getPath());
            }
        }
    }
    
    /**
     * 文件拷贝
     * @param originalFile 源文件
     * @param srcPath 目标根目录下的相对路径
     * @param desPath 目标文件夹路径
     */
    public void copyDirectory(File originalFile, String srcPath, String desPath)
    {
        InputStream input = null;
        BufferedInputStream bufferedInput = null;
        OutputStream output = null;
        BufferedOutputStream bufferedOutput = null;
        
        try
        {
            
            // 目标文件实例
            File file = new File(desPath + srcPath + originalFile.getName());
            
            // The target path is desPath + srcPath + name, and File collapses the doubled slashes
            // that srcPath builds up.
            if (originalFile.isFile())
            {
                if (file.exists())
                {
                    // An existing target file is deleted and recreated, so the copy fully replaces
                    // it.
                    file.delete();
                }
                
                // Creates any missing parent folders so that createNewFile and the output stream
                // can succeed.
                file.getParentFile().mkdirs();
                
                file.createNewFile();
                
                // 文件流读取方式
                input = new FileInputStream(originalFile);
                bufferedInput = new BufferedInputStream(input);
                
                // 文件写入方式
                output = new FileOutputStream(file);
                bufferedOutput = new BufferedOutputStream(output);
                
                // 数据读取方式
                byte[] bytes = new byte[1500];
                
                int len = -1;
                // Copies in 1500-byte chunks until read returns -1.
                while ((len = bufferedInput.read(bytes)) != -1)
                {
                    bufferedOutput.write(bytes, 0, len);
                }
                
                // Buffered bytes are flushed before the streams are closed.
                bufferedOutput.flush();
                
                input.close();
                output.close();
                bufferedInput.close();
                bufferedOutput.close();
            }
            else
            {
                if (originalFile.isDirectory())
                {
                    // 文件夹不存在时创建之
                    if (!file.exists())
                    {
                        file.mkdirs();
                    }
                    
                    // The relative path grows for each level: from "/" a folder "lib" gives
                    // "//lib/", so its file "a.jar" goes to desPath + "//lib/a.jar", which is
                    // desPath/lib/a.jar.
                    srcPath += '/' + originalFile.getName() + '/';
                    
                    for (File fileName : originalFile.listFiles())
                    {
                        copyDirectory(fileName, srcPath, desPath);
                    }
                }
            }
        }
        catch (FileNotFoundException e)
        {
            // Errors are logged per file; since each recursive call has its own catch, the
            // remaining sibling files are still copied.
            log.error(e);
        }
        catch (IOException e)
        {
            log.error(e);
        }
    }
}
