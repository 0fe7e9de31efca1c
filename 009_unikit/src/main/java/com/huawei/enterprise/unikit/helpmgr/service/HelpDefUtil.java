/*
 * Reads and updates the help settings file config/helpdef/helpdef.properties under the user
 * directory. The file is parsed lazily into one static Properties object, with loading guarded by
 * lock, and later reads and writes go to that in-memory copy. setResourceValue changes only
 * memory. writeData also stores the whole set back to disk, but it calls properties directly, so
 * getResourceValue or setResourceValue must have loaded the file first.
 */
package com.huawei.enterprise.unikit.helpmgr.service;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/*
 * 帮助管理配置文件读写工具类
 */
public final class HelpDefUtil
{
    /**
     * HELP_COLLECTION
     */
    public static final String HELP_COLLECTION = "help.info.collection";

    /**
     * HELP_LOGFILE
     */
    public static final String HELP_LOGFILE = "help.info.log.file";

    /**
     * HELP_LOGCOUNT
     */
    public static final String HELP_LOGCOUNT = "help.info.log.count";

    /**
     * HELP_EMAILADDRESS
     */
    public static final String HELP_EMAILADDRESS = "help.email.address";

    /**
     * HELP_EMAILSUBJECT
     */
    public static final String HELP_EMAILSUBJECT = "help.email.subject";

    /**
     * HELP_PATHADDRESS
     */
    public static final String HELP_PATHADDRESS = "help.path.address";

    /**
     * HELP_TESTNAMEZH
     */
    public static final String HELP_TESTNAMEZH = "help.test.zh.name";

    /**
     * HELP_TESTNAMEUS
     */
    public static final String HELP_TESTNAMEUS = "help.test.us.name";

    /**
     * HELP_PLANNAMEZH
     */
    public static final String HELP_PLANNAMEZH = "help.plan.zh.name";

    /**
     * HELP_PLANNAMEUS
     */
    public static final String HELP_PLANNAMEUS = "help.plan.us.name";

    /**
     * tool.name
     */
    public static final String HELP_TOOLNAME = "tool.name";

    /**
     * HELP_EXPORTZIP
     */
    public static final String HELP_EXPORTZIP = "help.info.exportZip";

    /**
     * HELP_VERSION
     */
    public static final String HELP_VERSION = "tool.version";

    /**
     * HELP_COPYRIGHT
     */
    public static final String HELP_COPYRIGHT = "tool.copyright";

    /**
     * HELP_SUPPORT
     */
    public static final String HELP_SUPPORT = "tool.support";

    /**
     * HELP_FIRSTTIME
     */
    public static final String HELP_FIRSTTIME = "tool.first.time";

    /**
     * Monitor that makes the lazy load run for one caller at a time.
     */
    private static Object lock = new Object();

    /**
     * Stays null until a load succeeds; after a failed load it is still null, so the next call
     * tries again.
     */
    private static Properties properties = null;

    private static UniKitLog log = new UniKitLog(HelpDefUtil.class);

    // 工具类方法应写成static类型,定义为私有构造方法防止该类被实例化
    private HelpDefUtil()
    {

    }

    /**
     * 获取帮助管理配置文件的绝对路径
     * @return String
     */
    private static String getHelpDefFilePath()
    {
        // The parts are joined with StringUtil.STR_SEPARATOR: user dir, config, helpdef,
        // helpdef.properties.
        StringBuffer onlytestPath = new StringBuffer();

        onlytestPath
            .append(FileUtil.getUserDir())
            .append(StringUtil.STR_SEPARATOR)
            .append("config")
            .append(StringUtil.STR_SEPARATOR)
            .append("helpdef")
            .append(StringUtil.STR_SEPARATOR)
            .append("helpdef.properties")
            ;

        return onlytestPath.toString();

    }

    /**
     * 根据key,获取对应的value
     * @param key key
     * @return String
     */
    public static String getResourceValue(String key)
    {
        synchronized (lock)
        {
            if (null == properties)
            {
                String fileStr = null;
                // 获取配置文件的绝对路径
                String filePath = getHelpDefFilePath();
                // 从配置文件中获取配置文件的字符串
                fileStr = FileUtil.loadContent(filePath, fileStr);
                // Empty file content counts as a load failure: null is returned and properties is
                // left unset.
                if (fileStr.isEmpty())
                {
                    log.error("help configs get fail!");
                    return null;
                }
                properties = FileUtil.getProperties(fileStr);
            }
            // Covers getProperties returning null for content it could not parse.
            if (null == properties)
            {
                log.error("system configs get fail!");
                return null;
            }

            // Returns null for a key that is absent from the file.
            return properties.getProperty(key);
        }
    }

    /**
     * <修改关于配置文件里面的值>
     * @param key 配置文件的key
     * @param newValue 配置文件里的值
     */
    public static void setResourceValue(String key, String newValue)
    {

        synchronized (lock)
        {
            // Uses the same lazy load as getResourceValue, but returns nothing on failure.
            if (null == properties)
            {
                String fileStr = null;
                // 获取关于配置文件的绝对路径
                String filePath = getHelpDefFilePath();
                // 从配置文件中获取配置文件的字符串
                fileStr = FileUtil.loadContent(filePath, fileStr);
                if (fileStr.isEmpty())
                {
                    log.error("help configs get fail!");
                    return;
                }
                properties = FileUtil.getProperties(fileStr);
            }
        }
        // If loading failed, properties is still null and the new value is dropped without any log
        // entry.
        if (null != properties)
        {
            properties.setProperty(key, newValue);
        }
    }
        

    /**
     * 向关于配置文件中写入数据
     * @param name name
     * @param data data
     */
    public static void writeData(String name, String data)
    {
        FileOutputStream fos = null;
        try
        {
            // Opening the stream empties the file; store then writes every property back, with a
            // header such as "Update 'tool.first.time' value".
            fos = new FileOutputStream(HelpDefUtil.getHelpDefFilePath());
            // Memory is updated before writing, so the new value is visible in memory even if
            // store fails.
            properties.setProperty(name, data);
            properties.store(fos, "Update '" + name + "' value");
        }
        catch (IOException e)
        {
            log.error("Visit " + HelpDefUtil.getHelpDefFilePath() + " for updating " + data
                + " value error");
        }
        finally
        {
            // Runs on every path, whether store succeeded or threw.
            FileUtil.closeStream(fos);
        }
    }
}
