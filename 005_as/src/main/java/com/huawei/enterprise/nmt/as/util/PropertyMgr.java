/*
 * Lazily created singleton that reads a properties file from disk into a new Properties object,
 * logging failures instead of throwing them.
 */
package com.huawei.enterprise.nmt.as.util;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 属性管理。
 * 用于获取指定的属性信息
 */
public final class PropertyMgr {

    /** 属性管理类的实例 */
    private static PropertyMgr propMgr = null;

    /**
     * 私有构造器。
     */
    private PropertyMgr() {
    }

    /**
     * 获取实例。
     * @return 类实例
     */
    public synchronized static PropertyMgr getInstance() {
        if (propMgr == null) {
            propMgr = new PropertyMgr();
        }
        return propMgr;
    }

    /**
     * 获取属性文件的属性。
     * @param path 文件路径
     * @return 属性列表
     */
    public Properties getProperties(String path) {
        return getPropertyies(new File(path));
    }

    /**
     * 根据文件获取属性列表。
     * @param file 文件
     * @return 属性列表
     */
    public Properties getPropertyies(File file) {
        Properties properties = new Properties();
        // A path that is not an existing regular file, such as a directory, yields an empty
        // Properties; callers receive an empty object, never null.
        if (file.isFile()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                properties.load(fis);
            } catch (FileNotFoundException e) {
                // Read failures are logged and the method still returns the properties object with
                // whatever was loaded, possibly nothing.
                LogManager.recordLog(LogType.error, e.getMessage(), e);
            } catch (IOException e) {
                LogManager.recordLog(LogType.error, e.getMessage(), e);
            } finally {
                // The stream is closed whether or not loading succeeded; fis stays null when
                // opening failed, so the check skips closing in that case.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        LogManager.recordLog(LogType.error, e.getMessage(), e);
                    }
                }
            }
        }
        return properties;
    }

}
