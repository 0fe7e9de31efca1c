/*
 * Gathers the tool's fixed working-directory paths and helpers that place files under them.
 * getDirectory resolves a bundle's install folder through the BundleContext held by
 * ServiceManager, but only after setTest(false); otherwise it answers ROOTPATH. extractName maps
 * an input file to its output name and relies on replaceSeparator so paths compare alike.
 * newFolderAndFile makes sure a file exists before it is written.
 */
package com.huawei.enterprise.nmt.as.api.util;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;

import java.io.File;
import java.io.IOException;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * NMT的路径管理：工作目录下的各固定路径，以及各bundle的安装目录
 */
public final class PathManager
{
    /**
     * 运行根目录
     */
    public static final String ROOTPATH = ParameterInfo.WS_PATH;

    /**
     * Jython脚本目录
     */
    public static final String JYTHON_PATH = ROOTPATH + "/data/jython/";

    /**
     * 界面配置文件
     */
    public static final String CFGPATH = ParameterInfo.FILE_PATH_CONF;

    /**
     * 默认输出目录
     */
    public static final String DEFAULT_OUTPUT_PATH = ROOTPATH + "/output";

    /**
     * 默认备份目录
     */
    public static final String DEFAULT_OUTPUT_PATH_BACK = ROOTPATH + "/backup";

    private static final PathManager INSTANCE = new PathManager();

    /**
     * 未在OSGi框架中启动时为true，此时各bundle目录即运行根目录
     */
    private boolean test = true;

    private PathManager()
    {
    }

    public static PathManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * test starts as true, so bundle lookup stays off until this is called with false.
     */
    public void setTest(boolean test)
    {
        this.test = test;
    }

    /**
     * 取bundle的安装目录
     * 
     * @param bundleId bundle的符号名
     * @return 目录的绝对路径；测试时或找不到该bundle时为运行根目录
     */
    public String getDirectory(String bundleId)
    {
        BundleContext context = ServiceManager.getInstance().getContext();
        // Both conditions must hold, test off and a context set through ServiceManager; if either
        // fails the method falls back to ROOTPATH.
        if (!test && null != context)
        {
            for (Bundle bundle : context.getBundles())
            {
                if (bundleId.equals(bundle.getSymbolicName()))
                {
                    String location = bundle.getLocation();
                    // Takes the text after the first "file:" in the bundle location, so
                    // "reference:file:plugins/x/" gives "plugins/x/", made absolute against the
                    // working directory.
                    return new File(location.substring(location.indexOf("file:") + "file:".length()))
                        .getAbsolutePath();
                }
            }
        }
        // Also reached when no installed bundle has the given symbolic name.
        return ROOTPATH;
    }

    /**
     * 取文件相对于基准目录的输出路径，以"/"开头，".cfg"换为"_HW.cfg"、".txt"换为"_HW.txt.cfg"，
     * 例如 "/src" 与 "/src/a/b.cfg" 得到 "/a/b_HW.cfg"；文件不在基准目录下时为 "/" + 文件名
     * 
     * @param baseDir 基准目录
     * @param file 文件
     * @return 相对路径
     */
    public static String extractName(String baseDir, File file)
    {
        // Both paths are made absolute and put in "/" form so backslash and slash paths compare
        // the same way.
        String base = replaceSeparator(new File(baseDir).getAbsolutePath(), true);
        String path = replaceSeparator(file.getAbsolutePath(), true);
        // Appending "/" to the base keeps "/src2/a.cfg" from counting as inside "/src"; the kept
        // part starts with "/" because the cut falls just before it.
        String name = path.startsWith(base + "/") ? path.substring(base.length()) : "/" + file.getName();
        // Every occurrence is replaced, not just the extension, and the .cfg step runs first:
        // "b.txt" becomes "b_HW.txt.cfg", which the first step never sees again.
        return name.replace(".cfg", "_HW.cfg").replace(".txt", "_HW.txt.cfg");
    }

    /**
     * 文件不存在时创建它及其所在目录
     * 
     * @param filePath 文件路径
     * @return 文件存在或创建成功返回true
     */
    public static boolean newFolderAndFile(String filePath)
    {
        File file = new File(filePath);
        // An existing regular file is left as is; if a directory sits at that path, the method
        // goes on and createNewFile returns false.
        if (file.isFile())
        {
            return true;
        }
        // The absolute form gives a parent even for a bare name like "out.cfg", whose plain parent
        // would be null.
        File parent = file.getAbsoluteFile().getParentFile();
        try
        {
            // Short-circuit order makes the folders first and creates the file only if they exist;
            // createNewFile gives false if the file appeared in between.
            return (parent.isDirectory() || parent.mkdirs()) && file.createNewFile();
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return false;
        }
    }

    /**
     * 统一路径分隔符
     * 
     * @param path 路径
     * @param slash true时全部换为"/"，false时全部换为本系统的分隔符
     * @return 替换后的路径
     */
    public static String replaceSeparator(String path, boolean slash)
    {
        String unified = path.replace('\\', '/');
        // With slash false, "a\b/c" becomes "a/b/c" on Unix and "a\b\c" on Windows.
        return slash ? unified : unified.replace('/', File.separatorChar);
    }
}
