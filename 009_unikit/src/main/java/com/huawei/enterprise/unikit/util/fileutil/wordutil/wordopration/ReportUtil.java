package com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <Description> Report Util.
 */
public final class ReportUtil
{
    // logger
    private static final UniKitLog log = new UniKitLog(ReportUtil.class);

    /**
     * currentTime.
     */
    private static String currentTime = "";

    /**
     * currentReportFilePath.
     */
    private static String currentReportFilePath = "";

    private static final int SUIT_ID_NUM = 2;

    private static final int COMPLEXS = 1;

    private static final int COMPLEXES = 2;

    private static final int BE_TYPE_1 = 1;

    private static final String NUM_1 = "1";

    private static final String S = "s";

    private static final String ES = "es";

    private static final String IS = "is";

    private static final String WAS = "was";

    private static final String ARE = "are";

    private static final String WERE = "were";

    private static final String RUN_EXE = "cmd.exe /c tasklist";

    private static final String WIN_WORD = "winword.exe";
    
    /**
     * topoImageCreatedFlag.
     */
    private static volatile boolean topoImageCreatedFlag = false;

    /**
     * TOPOIMAGE_CREATED_LOCK.
     */
    private static final Lock TOPOIMAGE_CREATED_LOCK = new ReentrantLock();

    /**
     * TOPOIMAGE_CREATED_CONDITION.
     */
    private static final Condition TOPOIMAGE_CREATED_CONDITION = TOPOIMAGE_CREATED_LOCK.newCondition();

    /**
     * wordReportErrorFlag.
     */
    private static boolean wordReportErrorFlag = false;

    /**
     * properties.
     */
    private static Properties properties = new Properties();

    /**
     * construct method.
     */
    private ReportUtil()
    {
        
    }

    /**
     * report config path.
     * 
     * @return report config path
     */
    public static String getReportConfigPath()
    {
        StringBuffer stbReportConfigPath = new StringBuffer();

        stbReportConfigPath.append(FileUtil.getUserDir());
        stbReportConfigPath.append(StringUtil.STR_SEPARATOR);
        stbReportConfigPath.append("config");
        stbReportConfigPath.append(StringUtil.STR_SEPARATOR);
        stbReportConfigPath.append("templets");
        stbReportConfigPath.append(StringUtil.STR_SEPARATOR);
        stbReportConfigPath.append("word");
        stbReportConfigPath.append(StringUtil.STR_SEPARATOR);

        return stbReportConfigPath.toString();
    }

    /**
     * report config directory.
     * 
     * @return report config path
     */
    public static String getReportConfigDir()
    {
        StringBuffer stbReportConfigDir = new StringBuffer();

        stbReportConfigDir.append(getReportConfigPath());
        stbReportConfigDir.append(StringUtil.STR_SEPARATOR);
        stbReportConfigDir.append("wordexport.properties");

        return stbReportConfigDir.toString();
    }

    /**
     * get value from properties file.
     * 
     * @param strKey
     *            Key in the properties file
     * @param strreportConfigDir
     *            the path of properties file
     * @return String
     */
    public static String getReportProperties(final String strKey, 
                                             final String strreportConfigDir)
    {
        // Lookups and the reload share one lock, so a reload that replaces the cached Properties
        // object is never seen half-loaded by another thread.
        synchronized (properties)
        {
            String value = properties.getProperty(strKey);
            // A cached hit returns without touching the file; a key whose value is empty counts as
            // a miss and forces a reload every time.
            if (!StringUtil.isEmpty(value))
            {
                return properties.getProperty(strKey);
            }
            String strContent = FileUtil.loadContent(strreportConfigDir, null);
            if (strContent.isEmpty())
            {
                return null;
            }
            // The whole cache is replaced by what the file holds now, so keys from an earlier load
            // that the file no longer has disappear.
            properties = getProperties(strContent);
            // getProperties returns null when the content cannot be loaded; properties then stays
            // null and the next call's lookup on it throws.
            if (null != properties)
            {
                return properties.getProperty(strKey);
            }
        }
        return null;
    }

    /**
     * get the content of properties file.
     * 
     * @param strContent
     *            the content of properties file
     * @return Properties
     */
    public static Properties getProperties(final String strContent)
    {
        if (strContent == null)
        {
            return null;
        }
        // getBytes uses the platform charset while Properties.load reads ISO-8859-1, so
        // non-Latin-1 characters in the file may not round-trip.
        byte[] arrPropertiesContent = strContent.getBytes();

        Properties localProp = new Properties();
        ByteArrayInputStream input = null;

        try
        {
            input = new ByteArrayInputStream(arrPropertiesContent);

            localProp.load(input);

            return localProp;
        }
        catch (IOException e)
        {
            log.error(e.getMessage());
            return null;
        }
        finally
        {
            FileUtil.closeStream(input);
        }

    }
    
    /**
     * get current time.
     * 
     * @return current time
     */
    public static String getCurrentTime()
    {
        return currentTime;
    }

    /**
     * set current time.
     * 
     * @param currentTime
     *            current time
     */
    public static void setCurrentTime(final String currentTime)
    {
        ReportUtil.currentTime = currentTime;
    }
    
    /**
     * get report file path.
     * 
     * @return report file path
     */
    public static String getCurrentReportFilePath()
    {
        // A setter call with null is turned back into an empty string here, so callers never get
        // null from this getter.
        if (null == currentReportFilePath)
        {
            return "";
        }
        return currentReportFilePath;
    }

    /**
     * set report file path.
     * 
     * @param currentReportFilePath
     *            the file path of report
     */
    public static void setCurrentReportFilePath(final String currentReportFilePath)
    {
        ReportUtil.currentReportFilePath = currentReportFilePath;
    }

    /**
     * get language the report used.
     * 
     * @return report language
     */
    public static String getReportLanguage()
    {
        return "zh";
    }

    /**
     * split the ruleId to get suite id.
     * 
     * @param strID
     *            ruleID
     * @return suite id
     */
    public static String getRuleSuiteID(final String strID)
    {
        // The string must be longer than SUIT_ID_NUM, not just equal to it: "AB" gives "", "AB1"
        // gives "AB".
        if (null != strID && SUIT_ID_NUM < strID.length())
        {
            return strID.substring(0, SUIT_ID_NUM);
        }
        return "";
    }

    /**
     * split the ruleId to get suite name.
     * 
     * @param strID
     *            ruleId
     * @return SuiteName
     */
    public static String getRuleSuiteName(final String strID)
    {
        // Throws StringIndexOutOfBoundsException when strID has no "/", because indexOf returns
        // -1; "suite/rule" gives "suite".
        return strID.substring(0, strID.indexOf(ReportCommonValues.SEPARATERCHAR));
    }

    /**
     * split the ruleId to get rule name.
     * 
     * @param strID
     *            ruleId
     * @return rule name
     */
    public static String getRuleName(final String strID)
    {
        // With no "/" indexOf is -1, so the whole id is returned; "suite/rule" gives "rule".
        return strID.substring(strID.indexOf(ReportCommonValues.SEPARATERCHAR) + 1);
    }

    /**
     * get the value ruleID from list.
     * 
     * @param rules
     *            the list of rules
     * @param ruleID
     *            rule ID
     * @return the value of ruleID
     */
    public static List getMapValueFromDescriptionList(final List rules, 
                                                      final String ruleID)
    {
        List ruleIDList = new ArrayList();

        if (rules == null || rules.isEmpty())
        {
            return ruleIDList;
        }
        for (Iterator rulemapIt = rules.iterator(); rulemapIt.hasNext();)
        {
            // Each element of rules must itself be a List of LinkedHashMap, or the casts throw
            // ClassCastException.
            List ruleModuleDetailList = (List)rulemapIt.next();
            for (Iterator rulemoduleDetailIt = ruleModuleDetailList.iterator(); rulemoduleDetailIt.hasNext();)
            {
                Map map = (LinkedHashMap)rulemoduleDetailIt.next();

                // The first value seen for ruleID wins, and later duplicates are skipped, so the
                // result keeps first-seen order with no repeats.
                if (map.containsKey(ruleID) && !ruleIDList.contains(map.get(ruleID)))
                {
                    ruleIDList.add((String)map.get(ruleID));
                }
            }
        }
        return ruleIDList;
    }

    /**
     * get item from list.
     * 
     * @param list
     *            temp list
     * @param num
     *            num of istart
     * @return temp
     */
    public static Object getListItemX(final List list, 
                                      final int num)
    {
        Object temp = null;
        if (null != list && !list.isEmpty())
        {
            // Only null or empty lists are guarded; an out-of-range num still throws
            // IndexOutOfBoundsException.
            temp = list.get(num);
        }
        return temp;
    }

    /**
     * get the cell item in the table.
     * 
     * @param tableData
     *            the data in the table
     * @param rowNum
     *            the num of row
     * @param colNum
     *            the num of column
     * @return Object
     */
    public static Object getTableItemXY(final List tableData, 
                                        final int rowNum, 
                                        final int colNum)
    {
        Object temp = null;
        if (null != tableData && !tableData.isEmpty())
        {
            // Each row must be a List; an out-of-range row or column index throws.
            List temTable = (List)tableData.get(rowNum);
            temp = temTable.get(colNum);
        }
        return temp;
    }

    public static boolean isTopoImageCreatedFlag()
    {
        return topoImageCreatedFlag;
    }

    public static void setTopoImageCreatedFlag(final boolean topoImageCreatedFlag)
    {
        ReportUtil.topoImageCreatedFlag = topoImageCreatedFlag;
    }
    
    /**
     * get topoimageCreatedLock.
     * 
     * @return topoimageCreatedLock
     */
    public static Lock getTopoimageCreatedLock()
    {
        return TOPOIMAGE_CREATED_LOCK;
    }
    
    /**
     * get topoimageCreatedCondition.
     * 
     * @return topoimageCreatedCondition
     */
    public static Condition getTopoimageCreatedCondition()
    {
        return TOPOIMAGE_CREATED_CONDITION;
    }
    
    /**
     * get the value for number.
     * 
     * @param str
     *            str
     * @param type
     *            the type of the keyword
     * @return temcomplex
     */
    public static Object getComplex(final String str, 
                                    final int type)
    {
        Object temcomplex = "";
        if (StringUtil.isEmpty(str))
        {
            return temcomplex;
        }
        try
        {
            // Only the exact number 1 takes the singular; "0" and "2" both give a plural suffix,
            // and any type other than COMPLEXS or COMPLEXES gives "".
            int num = Integer.valueOf(str);
            if (num != 1 && type == COMPLEXS)
            {
                temcomplex = S;
            }
            else if (num != 1 && type == COMPLEXES)
            {
                temcomplex = ES;
            }
        }
        catch (Exception e)
        {
            return temcomplex;
        }
        return temcomplex;
    }
    
    /**
     * get the value of is or was.
     * 
     * @param str
     *            str
     * @param type
     *            the type of the keyword
     * @return temcomplex
     */
    public static Object getBeType(final String str, final int type)
    {
        Object temcomplex = null;
        // Compares text, not number, so "01" counts as plural; a null str throws
        // NullPointerException.
        if (str.equals(NUM_1))
        {
            // BE_TYPE_1 selects present tense (is/are); every other type gives past tense
            // (was/were).
            if (type == BE_TYPE_1)
            {
                temcomplex = IS;
            }
            else
            {
                temcomplex = WAS;
            }
        }
        else
        {
            if (type == BE_TYPE_1)
            {
                temcomplex = ARE;
            }
            else
            {
                temcomplex = WERE;
            }
        }
        return temcomplex;
    }
    
    /**
     * check WinWord process is alive.
     * 
     * @return true/false:word is alive/word not exit
     */
    public static boolean isWordProcessAlive()
    {
        return isProcessAlive(WIN_WORD);
    }
    
    /**
     * check process is alive.
     * 
     * @param strProcessName strProcessName
     * @return true/false:process is alive/process not exit
     */
    public static boolean isProcessAlive(String strProcessName)
    {
        boolean bProcAlive = false;
        BufferedReader input = null;
        try
        {
            Process process = Runtime.getRuntime().exec(RUN_EXE); 
            input = new BufferedReader(new InputStreamReader(process.getInputStream())); 
            // The name is used as a case-insensitive regular expression matched anywhere in a
            // tasklist line, so a longer process name containing it also counts, and the "." in
            // "winword.exe" matches any character.
            Pattern pattern = Pattern.compile(strProcessName, Pattern.CASE_INSENSITIVE);
            Matcher matcher = null;
            String line = null;
            // Only standard output is read; the first matching line stops the scan.
            while ((line = input.readLine()) != null)
            {
                matcher = pattern.matcher(line);
                if (matcher.find())
                {
                    bProcAlive = true;
                    break;
                }
            }
        }
        catch (IOException e)
        {
            // the process list could not be read: report the process as not alive
        }
        finally
        {
            try
            {
                if (input != null)
                {
                    input.close();
                }
            }
            catch (IOException e)
            {
                log.error(e.getLocalizedMessage());
            }
        }
        return bProcAlive;
    }

    /**
     * get report error flag.
     * 
     * @return true/false:report have error/no error
     */
    public static boolean isWordReportErrorFlag()
    {
        return wordReportErrorFlag;
    }

    /**
     * set report error flag.
     * 
     * @param newReportErrorFlag :true/false:report have error/no error
     */
    public static void setWordReportErrorFlag(final boolean newReportErrorFlag)
    {
        wordReportErrorFlag = newReportErrorFlag;
    }

    /**
     * split string according to regular expression.
     * 
     * @param strsource
     *            strsource
     * @param strsplit
     *            strsplit
     * @return String list
     */
    public static List splitString(String strsource, String strsplit)
    {
        if (strsource == null || strsource.isEmpty())
        {
            return new ArrayList();
        }
        
        // strsplit is a regular expression, and the returned list is fixed-size, so add or remove
        // on it throws; trailing empty pieces are dropped by split.
        return Arrays.asList(strsource.split(strsplit));
    }
    
    /**
     * Add parameters to suggestion.
     * 
     * @param suggestion suggestion
     * @param strings strings
     * @return suggestion or formatted string
     */
    public static String getRuleSuggestion(String suggestion, List strings)
    {
        if (suggestion == null || strings == null)
        {
            return "";
        }
        if (!strings.isEmpty())
        {
            // Every element is passed as a format argument; an empty list leaves the suggestion
            // unformatted, so a literal "%" in it is kept as is.
            suggestion = String.format(suggestion, strings.toArray());
        }

        return suggestion;
    }
}
