package com.huawei.anykit.core.fileoperation;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * Stand-in for the anykit framework's file operations: the plain file work the NMT desktop calls
 * (properties files, text files, folders, copy and delete).
 */
public final class FileOperation
{
    private FileOperation()
    {
    }

    /**
     * Loads a properties file in ISO-8859-1, as Properties.load does.
     * 
     * @param path file path
     * @return the properties, or null when the file cannot be read
     */
    public static Properties getPropertiesAndEncoding(String path)
    {
        return getPropertiesAndEncoding(path, false, "ISO-8859-1");
    }

    /**
     * Loads a properties file in the given encoding.
     * 
     * @param path file path
     * @param create create an empty file first when it does not exist
     * @param encoding encoding of the file
     * @return the properties, or null when the file cannot be read
     */
    public static Properties getPropertiesAndEncoding(String path, boolean create, String encoding)
    {
        File file = new File(path);
        if (create && !file.exists())
        {
            newFile(path);
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), encoding))
        {
            properties.load(reader);
            return properties;
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return null;
        }
    }

    /**
     * Writes properties to a file in UTF-8, the encoding they are read back with.
     * 
     * @param properties properties
     * @param path file path
     * @return true when written
     */
    public static boolean saveProperties(Properties properties, String path)
    {
        newFile(path);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8"))
        {
            properties.store(writer, null);
            return true;
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return false;
        }
    }

    /**
     * Reads a whole text file in the platform encoding.
     * 
     * @param path file path
     * @return the file's text
     */
    public static String loadContent(String path)
    {
        try
        {
            return new String(Files.readAllBytes(new File(path).toPath()), Charset.defaultCharset());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes text to a file, creating its folders.
     * 
     * @param content text
     * @param path file path
     * @param encoding encoding
     * @param append append to the file instead of replacing it
     * @return true when written
     */
    public static boolean save(String content, String path, String encoding, boolean append)
    {
        newFile(path);
        try (OutputStream out = new FileOutputStream(path, append))
        {
            out.write(content.getBytes(encoding));
            return true;
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return false;
        }
    }

    /**
     * Creates an empty file and its parent folders when it does not exist.
     * 
     * @param path file path
     * @return true when the file exists afterwards
     */
    public static boolean newFile(String path)
    {
        File file = new File(path);
        if (file.exists())
        {
            return true;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (null != parent)
        {
            parent.mkdirs();
        }
        try
        {
            return file.createNewFile();
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return false;
        }
    }

    /**
     * Creates a folder and its parents.
     * 
     * @param path folder path
     * @return true when the folder exists afterwards
     */
    public static boolean newFolder(String path)
    {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes a file or an empty folder.
     * 
     * @param path path
     * @return true when deleted
     */
    public static boolean delete(String path)
    {
        return delete(path, false);
    }

    /**
     * Deletes a file or a folder.
     * 
     * @param path path
     * @param recursive delete a folder with everything in it
     * @return true when deleted
     */
    public static boolean delete(String path, boolean recursive)
    {
        File file = new File(path);
        File[] children = file.listFiles();
        if (recursive && null != children)
        {
            for (File child : children)
            {
                delete(child.getAbsolutePath(), true);
            }
        }
        return file.delete();
    }

    /**
     * Copies a file, creating the target's folders.
     * 
     * @param from source file
     * @param to target file
     * @param overwrite replace an existing target
     * @return true when copied
     */
    public static boolean copyFile(String from, String to, boolean overwrite)
    {
        File target = new File(to);
        if (target.exists() && !overwrite)
        {
            return false;
        }
        File parent = target.getAbsoluteFile().getParentFile();
        if (null != parent)
        {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from))
        {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return false;
        }
    }

    /**
     * @param path path
     * @return true when a file or folder is there
     */
    public static boolean isFileExist(String path)
    {
        return new File(path).exists();
    }

    /**
     * @param path folder path
     * @return true when the folder exists and can be written
     */
    public static boolean isDirectoryCanWrite(String path)
    {
        File dir = new File(path);
        return dir.isDirectory() && dir.canWrite();
    }
}
