/*
 * Appends log messages to a file chosen on each call. The static initializer sets the pattern to
 * "%m%n", loads the log4j settings from cfg/log4j.properties under the api bundle's directory, and
 * takes the root logger. Each recordLog call fills in defaults for a blank path or null level and
 * opens the target file in append mode. It then makes a new WriterAppender over that stream the
 * only appender on the shared root logger, writes at the chosen level and closes the stream. The
 * conversion pattern is also shared static state, so setConversionPattern affects every later
 * call.
 */
package com.huawei.enterprise.nmt.as.api.log;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.util.PathManager;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.WriterAppender;

/**
 * 
 * 日志记录器，提供静态的日志记录方法。
 * 此类用来将错误信息记录到指定文件里，以便调试排错使用。
 * 
 */
public class LogUtil
{
    /**
     * Log4j日志对象。
     */
    private static Logger logger;
    
    /**
     * Log4j日志配置文件路径。
     */
    private static final String LOG4J_PROPERTIES_FILE = PathManager.getInstance().getDirectory(
        "com.huawei.enterprise.nmt.as.api") + "/cfg/log4j.properties";
    
    /**
     * App日志记录时输出格式（静态变量，故可以不实例化对象即可使用该对象）。
     */
    private static String conversionPattern;
    
    /**
     * 默认System异常时的日志记录时输出格式。
     */
    private static final String DEFAULT_CONVERSION_PATTERN = "%m%n";
    
    /**
     * 异常例外处理的日志记录时输出的文件。
     */
    private static final String TARGET_FILE = PathManager.ROOTPATH + "/nmt.log";
    
    /** 信息. */
    private String message = "";
    
    /**
     * 获取.
     * 
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置.
     * 
     * @param message the new message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /*
      初期化设置日志输出内容格式
     */
    static
    {
        // 默认System异常时的日志记录时输出格式设定
        setConversionPatternDefault();
        
        // 指定配置文件
        PropertyConfigurator.configure(LOG4J_PROPERTIES_FILE);
        
        // 获得实例
        logger = Logger.getRootLogger();
    }

    /**
     * 将指定的字符串信息记录到指定的文件里，日志级别：debug。 如果指定的文件为空或"" 或 "   " 或 null，
     * 则该字符串信息将被记入到默认的位置。
     * 
     * @param message 需要打印的日志信息
     * @param targetFile 日志文件的路径和文件名 (相对于运行环境的实际路径)
     */
    public static void recordLog(String message, String targetFile)
    {
        // Uses a fixed debug level; an empty message or a blank path is handled by the overload
        // below.
        recordLog(message, LogType.debug, targetFile);
    }
    
    /**
     * 将指定的字符串信息记录到指定的文件里。 如果指定的文件为空或"" 或 "   " 或 null，
     * 则该字符串信息将被记入到默认的位置。
     * 
     * @param message 需要打印的日志信息
     * @param level 日志级别，参数为空则默认为 日志级别：debug ，即 {@link LogType#debug}
     * @param targetFile 日志文件的路径和文件名 (相对于运行环境的实际路径)
     */
    public static void recordLog(String message, LogType level, String targetFile)
    {
        // 若传入日志信息为空时
        if (null == message || message.isEmpty())
        {
            // A null or empty message returns before any file or folder is created. A
            // whitespace-only message is not stopped here.
            return;
        }
        
        // 若传入日志文件为空时，则使用默认日志文件
        if (null == targetFile || targetFile.trim().isEmpty())
        {
            // 默认日志文件为app运行根目录下的“nmt.log”
            targetFile = TARGET_FILE;
        }
        
        // 若传入的日志级别为空，则默认日志级别为debug
        if (null == level)
        {
            level = LogType.debug;
        }
        
        // 文件输出流
        FileOutputStream fileOutput = null;
        
        // 日志模板布局
        PatternLayout patternLayout;
        
        // 日志写入对象
        WriterAppender writerAppender;
        // An IOException raised while the file is opened or written is passed to LogManager and
        // not thrown on. Removing all appenders first means only this call's file gets the
        // message, and any appenders set up by the properties file are dropped on the first call.
        try
        {
            // When the file cannot be created, the message is dropped and nothing is written.
            if (PathManager.newFolderAndFile(targetFile))
            {
                // 在目标日志文件已存在或新建文件完成后
                // 新建“日志写入对象”
                fileOutput = new FileOutputStream(targetFile, true);
            }
            else
            {
                return;
            }
            
            // 创建日志模板布局，将根据该模板对日志信息进行编排
            patternLayout = new PatternLayout();
            // 设置日志模板规则
            patternLayout.setConversionPattern(conversionPattern);
            // 将编排好的日志信息及格式输出到指定的文件
            writerAppender = new WriterAppender(patternLayout, fileOutput);
            // 移除所有旧的输出配置
            logger.removeAllAppenders();
            // 增加新的输出配置
            logger.addAppender(writerAppender);
            // 打印日志
            log(message, level);
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        finally
        {
            try
            {
                // fileOutput is still null when the file could not be created, and the early
                // return still runs this block. The appender left on the root logger refers to
                // this stream until the next call replaces it.
                if (null != fileOutput)
                {
                    // 关闭文件输出流
                    fileOutput.close();
                }
                
            }
            catch (IOException e)
            {
                // A failed close is reported through LogManager and not rethrown.
                LogManager.recordLog(LogType.error, e.toString(), e);
            }
        }
        
    }

    /**
     * 将指定的字符串按照指定的级别记录到日志文件中.
     * 
     * @param message 需要打印的日志信息
     * @param level 日志级别
     */
    private static void log(String message, LogType level)
    {
        // 若传入日志信息为空时
        if (StringUtil.isEmpty(message))
        {
            return;
        }
        
        // level is never null here because recordLog replaces null with debug. A LogType not
        // listed reaches default and writes nothing.
        switch (level)
        {
            case debug:
                // 打印DEBUG级别日志
                logger.debug(message);
                break;
            case info:
                // 打印INFO级别日志
                logger.info(message);
                break;
            case warn:
                // 打印WARN级别日志
                logger.warn(message);
                break;
            case error:
                // 打印ERROR级别日志
                logger.error(message);
                break;
            case fatal:
                // 打印FATAL级别日志
                logger.fatal(message);
                break;
            default:
        }
    }

    /**
     * 设置日志输出内容格式.
     * 
     * @param pattern 输出的日志格式
     */
    public static void setConversionPattern(String pattern)
    {
        // Each recordLog call builds a new PatternLayout from this field, so the value applies
        // from the next call onward for all callers.
        conversionPattern = pattern;
    }

    /**
     * 默认System异常时的日志记录时输出格式.
     */
    public static void setConversionPatternDefault()
    {
        // The static initializer also runs this, so until it is changed each entry is the message
        // followed by a line break.
        conversionPattern = DEFAULT_CONVERSION_PATTERN;
    }
}
