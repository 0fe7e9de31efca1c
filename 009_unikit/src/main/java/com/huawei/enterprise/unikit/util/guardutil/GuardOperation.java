/*
 * Reads, checks and rewrites an encrypted license kept in two copies, one under the user directory
 * (getLicensePath) and one under the system Windows path (getSystemLicensePath). Saving a copy
 * encodes the text of GuardInfo.toString() with EnCoder.encodePWS, and loading decodes it with
 * decodePWS and parses it with FileUtil.getProperties. requestAuthorization and freeAuthorize
 * check the function name, overtime flag, ESN and dates in that order, then return 0, an error
 * code, or a warning code made by putting 5 or 8 in front of the days left. The system copy's
 * lastUseTime serves as a high-water mark that checkTimeValidity compares with the clock, and
 * successful checks move it to now through createOrUpdateSysControlOfSystem. Both file paths are
 * worked out once from the configured function name and cached in static fields.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.io.File;
import java.util.Date;
import java.util.Properties;

/**
 * <加密文件操作>
 * 
 */
public final class GuardOperation
{
    /**
     * Update type that makes updateLicenseFile and updateLicenseFileToSystem stamp the current
     * time as lastUseTime; any other value sets the overtime flag instead.
     */
    public static final String UPDATE_LICENSE_TYPE_NORMAL = "normalUpdate";
    
    /**
     * Named value for the overtime update; the update methods never compare against it, because
     * they treat every type other than the normal one this way.
     */
    public static final String UPDATE_LICENSE_TYPE_OVERTIME = "overTimeUpdate";
    
    /**
     * File name used for both license copies when the configured function name equals
     * PTB_FUNCTION_NAME.
     */
    private static final String PTB_LICENSE_FILE_NAME = "500517006150040540";
    
    /**
     * File name used for both license copies when the configured function name equals
     * TT_FUNCTION_NAME.
     */
    private static final String TT_LICENSE_FILE_NAME = "900547007354030549";
    
    /**
     * Fallback file name for both copies when the configured function name matches neither
     * PTB_FUNCTION_NAME nor TT_FUNCTION_NAME.
     */
    private static final String DEFAULT_LICENSE_FILE_NAME = "unikitLicense.lic";
    
    private static final String PTB_FUNCTION_NAME = "LNSHWPTBIC01";
    
    private static final String TT_FUNCTION_NAME = "LNSHWTTBIC01";
    
    /**
     * Shared encoder for every encode and decode of both license copies and of the system control
     * date, so all of them must use the same scheme.
     */
    private static EnCoder encoder = new EnCoder();
    
    // 文件路径
    private static String licensePath;
    
    /**
     * System Control file path
     */
    private static String systemLicensePath;
    
    private static UniKitLog log = new UniKitLog(GuardOperation.class);
    
    private GuardOperation()
    {
    }
    
    /**
     * 更新授权文件，设置上次使用时间或者设置过期标识
     * 
     * @param updateType updateType normalUpdate上次使用时间,overTimeUpdate过期标识
     * @return 执行结果0 : 正常 1：更新授权文件不正常
     */
    public static int updateLicenseFile(String updateType)
    {
        // 业务逻辑
        GuardInfo license = loadLicense();
        // A missing, undecodable or unparsable user-directory license gives failure code 1 before
        // anything is written.
        if (null == license)
        {
            return 1;
        }
        
        // Only the exact normalUpdate string refreshes lastUseTime; null or any other value marks
        // the license as overtime with flag "1", which requestAuthorization then reports as code
        // 2.
        if (UPDATE_LICENSE_TYPE_NORMAL.equals(updateType))
        {
            // 设置上次使用时间为系统当前时间
            license.setLastUseTime(DateUtil.getStringDate());
        }
        else
        {
            // 设置过期标识
            license.setOverTimeFlag("1");
        }
        
        // 生成授权文件
        if (!FileUtil.newFile(getLicensePath()))
        {
            return 1;
        }
        // saveLicenseFile encodes and rewrites the whole license, so its 0/1 code becomes this
        // method's result.
        return saveLicenseFile(license);
    }
    
    /**
     * 保存授权文件
     * 
     * @param guardInfo 授权文件
     * @return int 0:正常;1异常
     */
    public static int saveLicenseFile(GuardInfo guardInfo)
    {
        // 生成授权文件
        if (!FileUtil.newFile(getLicensePath()))
        {
            return 1;
        }
        // The stored text is whatever GuardInfo.toString() produces; loadLicense reads it back
        // through FileUtil.getProperties using keys such as contractNo, esn and endTime.
        String license = guardInfo.toString();
        // 对加密文件内容进行加密
        String encryptedLicense = encoder.encodePWS(license);
        
        // 对加密后的内容进行判断，当加密出错时应该更新失败
        if (null == encryptedLicense)
        {
            // When encoding gives null the method returns 1 before save, so the file is not
            // written with a null value.
            return 1;
        }
        // 将内容写到授权文件中
        FileUtil.save(encryptedLicense, getLicensePath(), null, false);
        return 0;
    }
    
    /**
     * 取得授权文件对象
     * 
     * @return GuardInfo 授权文件对象
     */
    public static GuardInfo loadLicense()
    {
        // 读取文件内容
        String licenseContent = FileUtil.loadContent(getLicensePath(), null);
        // An empty or missing file returns null; requestAuthorization and the other callers map
        // that to code 1.
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }
        
        // 对文件内容进行解密
        licenseContent = encoder.decodePWS(licenseContent);
        // A decoding failure is detected only as an empty or null result, and it also returns
        // null.
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }
        Properties helper = FileUtil.getProperties(licenseContent);
        if (helper == null)
        {
            return null;
        }
        // 获取内容的值
        GuardInfo guardInfo = new GuardInfo();
        // Copies the eight known keys; a key absent from the file leaves the matching field null,
        // because Properties.getProperty returns null for it.
        guardInfo.setContractNo(helper.getProperty("contractNo"));
        guardInfo.setEsn(helper.getProperty("esn"));
        guardInfo.setFunctionName(helper.getProperty("functionName"));
        guardInfo.setAuthTime(helper.getProperty("authTime"));
        guardInfo.setLastUseTime(helper.getProperty("lastUseTime"));
        guardInfo.setEndTime(helper.getProperty("endTime"));
        guardInfo.setOverTimeFlag(helper.getProperty("overTimeFlag"));
        guardInfo.setFreeFlag(helper.getProperty("freeFlag"));
        return guardInfo;
    }
    
    /**
     * Reads a license-format file in the given charset, or UTF-8 when none is given, then decodes
     * and parses it as properties. It returns null at the first stage that comes out empty.
     */
    private static Properties loadPropertiesFromFile(File licenseInfo, String encode)
    {
        String licenseContent = "";
        // 读取文件内容
        if (StringUtil.isEmpty(encode))
        {
            licenseContent = FileUtil.loadContentFromFile(licenseInfo, "UTF-8");
        }
        else
        {
            licenseContent = FileUtil.loadContentFromFile(licenseInfo, encode);
        }
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }
        // 对文件内容进行解密
        licenseContent = encoder.decodePWS(licenseContent);
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }
        
        
        return FileUtil.getProperties(licenseContent);
    }
    
    /**
     * 
     * 取得申请文件的内容
     * 
     * @param licenseInfo
     * @return GuardInfo
     */
    public static GuardInfo loadApplyFile(File licenseInfo)
    {
        // Parses a file chosen by the caller rather than the stored license. Unlike loadLicense it
        // does not read freeFlag, so that field is not set here.
        Properties helper = loadPropertiesFromFile(licenseInfo, "UTF-8");
        if (null == helper)
        {
            return null;
        }
        // 获取内容的值
        GuardInfo guardInfo = new GuardInfo();
        guardInfo.setContractNo(helper.getProperty("contractNo"));
        guardInfo.setEsn(helper.getProperty("esn"));
        guardInfo.setFunctionName(helper.getProperty("functionName"));
        guardInfo.setAuthTime(helper.getProperty("authTime"));
        guardInfo.setLastUseTime(helper.getProperty("lastUseTime"));
        guardInfo.setEndTime(helper.getProperty("endTime"));
        guardInfo.setOverTimeFlag(helper.getProperty("overTimeFlag"));
        return guardInfo;
    }
    
    /**
     * Returns the decoded system file as plain text, or null when the file is empty or does not
     * decode. It does not parse properties, so it also fits the short date-only form written by
     * createOrUpdateSysControl.
     */
    public static String loadSystemControl()
    {
        // 读取文件内容
        String licenseContent = FileUtil.loadContent(getSystemLicensePath(), null);
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }
        
        // 对文件内容进行解密
        licenseContent = encoder.decodePWS(licenseContent);
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }
        
        return licenseContent;
    }
    
    /**
     * 权限请求
     * 
     * @return int errorCode 执行结果 0 : 正常 ， 1：获取授权文件不正常 2:许可证过期 3：ESN 不正常 4：时间更改异常 ，
     *         5x：当前日期距离过期时间x天，在预警天数内 ，8x：免费版本当前日期距离过期时间x天，在免费预警天数内
     * 
     */
    public static int requestAuthorization()
    {
        log.info("requestAuthorization starts");
        int result = 0;
        // 判断授权文件是否存在
        if (!FileUtil.isFileExist(getLicensePath()))
        {
            // 获取授权文件不正常 1
            log.info("requestAuthorization fileExist error = 1");
            return 1;
        }
        // 获取当前授权文件信息
        GuardInfo license = loadLicense();
        if (null == license)
        {
            // 获取授权文件不正常 1
            log.info("requestAuthorization licenseFile is null error = 1");
            return 1;
        }
        
        // 校验授权文件中的授权功能是否与当前版本匹配
        result = checkFunctionName(license.getFunctionName());
        // A function-name mismatch is reported as 1, the same code as a missing file.
        if (0 != result)
        {
            // 获取授权文件不正常 1
            log.info("requestAuthorization checkFunctionName error = " + result);
            return 1;
        }

        // The stored overtime flag stops the checks before the ESN and date tests, so once it is
        // set the result is 2 even when the dates would pass.
        if ("1".equals(license.getOverTimeFlag()))
        {
            // 授权过期 2
            log.info("requestAuthorization error = 2");
            return 2;
        }
        
        // 对授权文件中的序列号处理，比对当前硬件信息判断和可用的硬件信息是否匹配
        result = ESNManager.matchEsn(license.getEsn());
        // ESNManager.matchEsn returns 0 on a match; any other value becomes 3.
        if (0 != result)
        {
            // ESN不正常 3
            return 3;
        }
        
        // 对授权文件的使用期限进行校验，校验上次使用时间和使用结束时间
        result = checkTimeValidity(license.getLastUseTime(), license.getEndTime());
        // The code from checkTimeValidity (2 expired, 4 clock set back) is returned unchanged.
        if (0 != result)
        {
            // 授权过期 2
            log.info("requestAuthorization error = 2");
            return result;
        }
        // 免费版本和正式版本分别按各自的预警天数判断
        if ("1".equals(license.getFreeFlag()))
        {
            // Adds one to the gap returned by DateUtil.getDaysBetweenDates so that the end day
            // itself is counted as a remaining day.
            int days = DateUtil.getDaysBetweenDates(DateUtil.getStringDate(), license.getEndTime()) + 1;
            
            // The free-version alarm threshold comes from the license config file; when that entry
            // is missing no warning is produced.
            String overTimeAlarm = GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_FREE_OVERTIME_ALARM);
            
            if (!StringUtil.isEmpty(overTimeAlarm)
                && days <= Integer.valueOf(overTimeAlarm).intValue())
            {
                // The warning code is built by joining text: 12 days left gives 812 and 3 days
                // gives 83, so callers must split off the leading digit rather than test a numeric
                // range. Returning here also skips the refresh of the system lastUseTime at the
                // end.
                result = Integer.valueOf(String.valueOf(8) + days);
                log.info("free days left = " + result);
                return result;
            }
        }
        else
        {
            // 当前日期距离过期时间
            int days = DateUtil.getDaysBetweenDates(DateUtil.getStringDate(), license.getEndTime()) + 1;
            // 预警天数
            String overTimeAlarm = GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_OVERTIME_ALARM);
            
            // 预警天数不为空，且 当前日期在预警天数范围内
            if (!StringUtil.isEmpty(overTimeAlarm)
                && days <= Integer.valueOf(overTimeAlarm).intValue())
            {
                // Same scheme with prefix 5: 7 days left gives 57 and 15 days gives 515. This
                // branch also returns before the system copy is refreshed.
                result = Integer.valueOf(String.valueOf(5) + days);
                log.info("free try days left = " + result);
                return result;
            }
        }

        // 统一将系统Controll文件升级,然后退出
        createOrUpdateSysControlOfSystem();
        
        // Reached only with result 0, after an attempt to move the system copy's lastUseTime to
        // now.
        log.info("requestAuthorization successfully ends = " + result);
        return result;
    }
    
    /**
     * 取得过期剩余天数
     * 
     * @return int
     */
    public static int getOverTimeRestDays()
    {
        GuardInfo license = loadLicense();
        if (null == license)
        {
            return 1;
        }
        // Uses the same day count as the warning codes, the gap to endTime plus one.
        return DateUtil.getDaysBetweenDates(DateUtil.getStringDate(), license.getEndTime()) + 1;
    }
    
    /**
     * 校验功能权限是否匹配
     * 
     * @param functionName 需要校验的功能权限
     * @return int 0:匹配，1:不匹配
     */
    private static int checkFunctionName(String functionName)
    {
        // An empty function name never matches.
        if (StringUtil.isEmpty(functionName))
        {
            return 1;
        }
        // The configured function name must equal one entry of the license's comma-separated list
        // exactly. For the list "A,B" and configured "B" the result is 0; entries are not trimmed,
        // so "A, B" would not match "B".
        String prodects = GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_FUNCTION_NAME);
        String[] rightsAvaliable = functionName.split(",");
        
        for (String temp : rightsAvaliable)
        {
            if (temp.equals(prodects))
            {
                return 0;
            }
        }
        
        return 1;
    }
    
    /**
     * 校验时间并判断许可证是否已经过期：开始时间取上次使用时间与系统控制文件中记录时间的较晚者，开始时间晚于当前时间则返回4；当前日期晚于结束时间则返回2
     * 
     * @param lastUseTime 上次使用时间
     * @param endTime 结束时间
     * @return int 0 : 正常 2:许可证过期 4：时间更改异常
     */
    private static int checkTimeValidity(String lastUseTime, String endTime)
    {
        
        // 开始时间
        String startTime = lastUseTime;
        // The system copy's lastUseTime wins when it is later, so an older or replaced
        // user-directory license cannot pull the start time back before what the system copy
        // recorded.
        String internalTimeRecord = loadSystemControlLastUsedTime();
        
        if (!StringUtil.isEmpty(internalTimeRecord))
        {
            // Times are compared as strings, which puts them in time order only when both sides
            // use the same fixed-width layout as currentDateTime below.
            startTime = internalTimeRecord.compareTo(lastUseTime) < 0 ? lastUseTime: internalTimeRecord;
        }
        
        // 当前系统时间
        Date currentDate = new Date();

        // 格式化当前时间
        String currentDateTime = DateUtil.dateToStr(currentDate, "yyyy-MM-dd HH:mm:ss");
        // Expiry uses the date-only form so the license stays valid through the whole end day:
        // today's date compared with an endTime of the same day is not greater.
        String currentDayDateTime = DateUtil.dateToStr(currentDate, "yyyy-MM-dd");

        // 判断开始时间和当前时间之间的大小
        if (currentDateTime.compareTo(startTime) < 0)
        {
            // A start time later than now means the clock is behind a recorded use, code 4.
            return 4;
        }
        // 判断结束时间和当前时间之间的大小
        if (currentDayDateTime.compareTo(endTime) > 0)
        {
            // Expired when today's date sorts after endTime, code 2.
            return 2;
        }
        
        return 0;
    }
    
    /**
     * 校验和授权文件中的冗余的信息
     * 
     * @param guardInfo 授权信息
     * @return int 0 : 正常 1：更新授权文件不正常 2:许可证过期 3：ESN 不正常 4：时间更改异常
     */
    public static int licenseAuthorization(GuardInfo guardInfo)
    {
        
        // Validates a newly supplied license, then replaces both stored copies with a fresh one
        // built from its contract number, ESN and end time. It returns 0 or a 5-prefixed warning
        // code as requestAuthorization does.
        int errorCode = 0;
        // 校验授权文件中的授权功能是否与当前版本匹配
        // 对授权文件中的序列号处理，比对当前硬件信息判断和可用的硬件信息是否匹配
        // 对授权文件的使用期限进行校验，校验上次使用时间和使用结束时间,出错就不覆盖了
        errorCode = checkFunctionName(guardInfo.getFunctionName());
        if (0 != errorCode)
        {
            return 1;
        }
        else
        {
            errorCode = ESNManager.matchEsn(guardInfo.getEsn());
            if (0 != errorCode)
            {
                return 3;
            }
            // The time check uses the best existing record: the system copy's lastUseTime if that
            // file exists, else the user-directory license's own dates, else only the new end date
            // against today.
            if (true == GuardOperation.isAuthFileExistInSystemPath())
            {
                String lastUsedTime = GuardOperation.loadSystemControlLastUsedTime();
                if (StringUtil.isEmpty(lastUsedTime))
                {
                    // A system file without a readable lastUseTime is treated as failure 1 instead
                    // of falling back to the user-directory copy.
                    return 1;
                }
                errorCode = checkTimeValidity(lastUsedTime, guardInfo.getEndTime());
                if (0 != errorCode)
                {
                    return errorCode;
                }
            }
            else if (true == GuardOperation.isAuthFileExist())
            {
                GuardInfo currentGuardInfo = GuardOperation.loadLicense();
                if (null == currentGuardInfo)
                {
                    return 1;
                }
                errorCode = checkTimeValidity(currentGuardInfo.getLastUseTime(),
                                              currentGuardInfo.getEndTime());
                if (0 != errorCode)
                {
                    return errorCode;
                }
            }
            else
            {
                // With no earlier record there is no clock-rollback check, only the expiry test.
                if (DateUtil.dateToStr(new Date(), "yyyy-MM-dd").compareTo(guardInfo.getEndTime()) > 0)
                {
                    return 2;
                }
            }
        }
        
        // 生成新的授权信息
        GuardInfo license = new GuardInfo(guardInfo.getContractNo(),
                                          guardInfo.getEsn(),
                                          guardInfo.getEndTime(),
                                          "0");
        // 生成授权文件
        saveLicenseFile(license);
        
        // Only the save to the system path can turn this method into failure 1.
        errorCode = saveLicenseFileToSystem(license);
        if (0 != errorCode)
        {
            return errorCode;
        }
        
        // The warning repeats the non-free rule of requestAuthorization; 0 is returned when no
        // alarm is configured or more days remain than the threshold.
        int days = DateUtil.getDaysBetweenDates(DateUtil.getStringDate(), guardInfo.getEndTime()) + 1;
        // 预警天数
        String overTimeAlarm = GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_OVERTIME_ALARM);
        
        // 预警天数不为空，且 当前日期在预警天数范围内
        if (StringUtil.isEmpty(overTimeAlarm)
            || days > Integer.valueOf(overTimeAlarm).intValue())
        {
            return errorCode;
        }
        // 保存成功后，在预警天数范围内则返回预警信息
        return Integer.valueOf(String.valueOf(5) + String.valueOf(days));
    }
    
    /**
     * 系统控制文件更新，将当前系统时间加密后写入系统控制文件
     * 
     * @return int 0:正常;1异常
     */
    public static int createOrUpdateSysControl()
    {
        // Writes only the encoded current time, not a full license, to the system path;
        // loadLicenseOfSystem treats content under 300 characters as this date-only form.
        String stringDate = DateUtil.getStringDate();
        // 对内容进行加密
        String encrypedDate = encoder.encodePWS(stringDate);
        // 对加密后的内容进行判断，当加密出错时应该更新失败
        if (null == encrypedDate)
        {
            return 1;
        }
        // 将内容写到系统授权文件中
        FileUtil.save(encrypedDate, getSystemLicensePath(), null, false);
        return 0;
    }
    
    /**
     * 判读授权文件是否合法
     * 
     * @param licenseInfo
     * @return boolean
     */
    public static boolean isLicenseAvail(File licenseInfo)
    {
        // Checks only that the file decodes and has non-empty esn, endTime and functionName; it
        // does not compare them with this machine or with the configured function.
        Properties helper = loadPropertiesFromFile(licenseInfo, "UTF-8");
        if (null == helper)
        {
            return false;
        }
        if (StringUtil.isEmpty(helper.getProperty("esn")))
        {
            return false;
        }
        
        if (StringUtil.isEmpty(helper.getProperty("endTime")))
        {
            return false;
        }
        if (StringUtil.isEmpty(helper.getProperty("functionName")))
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Chosen once from the configured function name and cached, so later config changes do not
     * move the path while the class stays loaded.
     */
    private static String getLicensePath()
    {
        
        if (StringUtil.isEmpty(licensePath))
        {
            if (PTB_FUNCTION_NAME.equals(GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_FUNCTION_NAME)))
            {
                licensePath = FileUtil.getUserDir() + File.separatorChar + PTB_LICENSE_FILE_NAME;
            }
            else if (TT_FUNCTION_NAME.equals(GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_FUNCTION_NAME)))
            {
                licensePath = FileUtil.getUserDir() + File.separatorChar + TT_LICENSE_FILE_NAME;
            }
            else
            {
                licensePath = FileUtil.getUserDir() + File.separatorChar + DEFAULT_LICENSE_FILE_NAME;
            }
        }
        return licensePath;
    }
    
    private static String getSystemLicensePath()
    {
        
        // Cached the same way as licensePath, with the same file names placed under the system
        // Windows path.
        if (StringUtil.isEmpty(systemLicensePath))
        {            
            if (PTB_FUNCTION_NAME.equals(GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_FUNCTION_NAME)))
            {
                systemLicensePath = FileUtil.getSystemWindowsPath() + File.separatorChar + PTB_LICENSE_FILE_NAME;
            }
            else if (TT_FUNCTION_NAME.equals(GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_FUNCTION_NAME)))
            {
                systemLicensePath = FileUtil.getSystemWindowsPath() + File.separatorChar + TT_LICENSE_FILE_NAME;
            }
            else
            {
                systemLicensePath = FileUtil.getSystemWindowsPath() + File.separatorChar + DEFAULT_LICENSE_FILE_NAME;
            }
        }
        return systemLicensePath;
    }
    
    /**
     * 
     * 免费版本授权校验
     * 
     * @param processSysControl 是否读取系统控制文件中的授权信息
     * @return int 执行结果 0 : 正常 ， 1：获取授权文件不正常 2:许可证过期 3：ESN 不正常 4：上次使用时间异常
     *         9：不是免费版本，8x：当前日期距离过期时间x天，在免费预警天数内
     */
    public static int freeAuthorize(boolean processSysControl)
    {
        int result = 0;
        File dateData = null;
        // 获取当前授权文件信息
        GuardInfo license = null;
        
        // processSysControl picks which copy to check: the system-path license or the
        // user-directory one.
        if (processSysControl)
        {
            license = loadLicenseOfSystem();
        }
        else
        {
            license = loadLicense();
        }
        
        if (null == license)
        {
            // 获取授权文件不正常 1
            return 1;
        }
        
        String freeFlag = license.getFreeFlag();
        // Null, empty, the literal text "null" and "0" all mean a non-free license, code 9; any
        // other value goes on as free.
        if (null == freeFlag || StringUtil.isEmpty(freeFlag) || "null".equals(freeFlag)
            || "0".equals(freeFlag))
        {
            return 9;
        }
        else
        {
            // 校验授权文件中的授权功能是否与当前版本匹配
            result = checkFunctionName(license.getFunctionName());
            if (0 != result)
            {
                // 获取授权文件不正常 1
                return 1;
            }
            else
            {
                if ("1".equals(license.getOverTimeFlag()))
                {
                    // 授权过期 2
                    return 2;
                }
                
                // 对授权文件中的序列号处理，比对当前硬件信息判断和可用的硬件信息是否匹配
                result = ESNManager.matchEsn(license.getEsn());
                if (0 != result)
                {
                    // ESN不正常 3
                    return 3;
                }
                
                // 对授权文件的使用期限进行校验，校验上次使用时间和使用结束时间
                result = checkTimeValidity(license.getLastUseTime(), license.getEndTime());
                if (0 != result)
                {
                    return result;
                }
            }
        }
        
        // 保存授权文件
        saveLicenseFile(license);
        
        // Reached after the loaded copy has been saved to the user directory. With the free alarm
        // set to 10 and 4 days left, the result is 84.
        int days = DateUtil.getDaysBetweenDates(DateUtil.getStringDate(), license.getEndTime()) + 1;
        // 预警天数
        String overTimeAlarm = GuardResourceUtil.getLicenseProperties(GuardResourceUtil.LICENSE_FREE_OVERTIME_ALARM);
        // 预警天数不为空，且 当前日期在预警天数范围内
        if (!StringUtil.isEmpty(overTimeAlarm)
            && days <= Integer.valueOf(overTimeAlarm).intValue())
        {
            // Returning the warning skips the system lastUseTime refresh below, as in
            // requestAuthorization.
            return Integer.valueOf(String.valueOf(8) + days);
        }
        // 将当前系统时间写入到系统控制文件中的上次使用时间
        createOrUpdateSysControlOfSystem();
        // result is 0 here, since every non-zero check has already returned.
        return result;
    }
    
    /**
     * To determine whether the authorization file is exist in the tool path
     * 
     * 
     */
    public static boolean isAuthFileExist()
    {
        return FileUtil.isFileExist(getLicensePath());
    }
    
    /**
     * To determine whether the authorization file is exist in the system path
     * 
     * 
     */
    public static boolean isAuthFileExistInSystemPath()
    {
        return FileUtil.isFileExist(getSystemLicensePath());
    }
    
    /**
     * To determine whether the authorization file is exist in the system path
     * 
     * 
     */
    public static boolean isToolInstallAgain()
    {
        // Gives the same answer as isAuthFileExistInSystemPath.
        if (true == isAuthFileExistInSystemPath())
        {
            return true;
        }
        return false;
    }
    
    /**
     * Save the authorizationFile.
     * 
     * @param guardInfo Guard
     * @return Error code : 0 succeeded 1 failed
     */
    public static int saveLicenseFileToSystem(GuardInfo guardInfo)
    {
        
        // 生成授权文件
        if (!FileUtil.newFile(getSystemLicensePath()))
        {
            return 1;
        }
        // Mirrors saveLicenseFile for the system path, with the same encoding and the same 0/1
        // result.
        String license = guardInfo.toString();
        // 对加密文件内容进行加密
        String encryptedLicense = encoder.encodePWS(license);
        
        // 对加密后的内容进行判断，当加密出错时应该更新失败
        if (null == encryptedLicense)
        {
            return 1;
        }
        
        // 将内容写到授权文件中
        FileUtil.save(encryptedLicense, getSystemLicensePath(), null, false);
        return 0;
    }
    
    /**
     * 功能简述 〈更新系统授权文件，设置上次使用时间或者设置过期标识〉
     * 
     * @param String 更新类型 normalUpdate上次使用时间,overTimeUpdate过期标识
     * @return 执行结果 0 : 正常 1：更新授权文件不正常
     */
    public static int updateLicenseFileToSystem(String String)
    {
        // Content shorter than 300 characters is the date-only form from createOrUpdateSysControl.
        // It is rewritten with the current time and 1 is returned, because there is no full
        // license to update.
        String contentLaststUseTime = FileUtil.loadContent(getSystemLicensePath(), null);
        
        if (contentLaststUseTime.length() < 300)
        {
            createOrUpdateSysControl();
            return 1;
        }
        
        GuardInfo license = loadLicenseOfSystem();
        
        if (null == license)
        {
            return 1;
        }
        
        // Same rule as updateLicenseFile: only the normalUpdate string refreshes lastUseTime, and
        // every other value sets the overtime flag.
        if (UPDATE_LICENSE_TYPE_NORMAL.equals(String))
        {
            // 设置上次使用时间为系统当前时间
            license.setLastUseTime(DateUtil.getStringDate());
        }
        else
        {
            // 设置过期标识
            license.setOverTimeFlag("1");
        }
        
        // 生成授权文件
        if (!FileUtil.newFile(getSystemLicensePath()))
        {
            return 1;
        }
        return saveLicenseFileToSystem(license);
    }
    
    /**
     * Get system licensed object
     * 
     * @see GuardInfo
     * @return GuardInfo system licensed object
     */
    public static GuardInfo loadLicenseOfSystem()
    {
        // 读取文件内容
        String licenseContent = FileUtil.loadContent(getSystemLicensePath(), null);
        
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }
        // 获取内容的值
        GuardInfo guardInfo = new GuardInfo();
        
        // The 300-character threshold separates the date-only control form from a full encoded
        // license; the short form yields a GuardInfo that has only lastUseTime set, decoded as
        // plain text.
        if (licenseContent.length() < 300)
        {
            String lastUsedTime = encoder.decodePWS(licenseContent);
            guardInfo.setLastUseTime(lastUsedTime);
            return guardInfo;
        }
        
        if (StringUtil.isEmpty(licenseContent))
        {
            return null;
        }

        // 对文件内容进行解密
        Properties helper = FileUtil.getProperties(encoder.decodePWS(licenseContent));
        
        // A full-length file that does not decode into properties returns null rather than a
        // partly filled object.
        if (null == helper)
        {
            return null;
        }
        
        guardInfo.setContractNo(helper.getProperty("contractNo"));
        guardInfo.setEsn(helper.getProperty("esn"));
        guardInfo.setFunctionName(helper.getProperty("functionName"));
        guardInfo.setAuthTime(helper.getProperty("authTime"));
        guardInfo.setLastUseTime(helper.getProperty("lastUseTime"));
        guardInfo.setEndTime(helper.getProperty("endTime"));
        guardInfo.setOverTimeFlag(helper.getProperty("overTimeFlag"));
        guardInfo.setFreeFlag(helper.getProperty("freeFlag"));
        return guardInfo;
    }
    
    /**
     * Gives checkTimeValidity the lastUseTime recorded in the system file, in either of its forms,
     * or null when it is absent or empty.
     */
    public static String loadSystemControlLastUsedTime()
    {
        GuardInfo license = loadLicenseOfSystem();
        String lastUsedTime = null;
        if (null == license)
        {
            return null;
        }
        
        lastUsedTime = license.getLastUseTime();
        if (StringUtil.isEmpty(lastUsedTime))
        {
            return null;
        }
        
        return lastUsedTime;
    }
    
    /**
     * To create or update the system control file
     * 
     * 
     */
    public static int createOrUpdateSysControlOfSystem()
    {
        // Returns 1 when the system file is missing or unreadable, so it never creates that file.
        // Otherwise it rewrites the system copy with lastUseTime set to now; a short-form file is
        // rewritten as the toString() text of an object that holds only lastUseTime.
        GuardInfo licenseToSystem = loadLicenseOfSystem();
        if (null == licenseToSystem)
        {
            return 1;
        }
        
        licenseToSystem.setLastUseTime(DateUtil.getStringDate());
        saveLicenseFileToSystem(licenseToSystem);
        
        return 0;
    }
}
