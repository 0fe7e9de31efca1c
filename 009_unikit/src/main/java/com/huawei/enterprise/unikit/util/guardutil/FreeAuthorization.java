/*
 * Runs the free-license path. If an auth file exists, or the tool is detected as installed again,
 * GuardOperation.freeAuthorize decides the result, with false or true respectively. Otherwise a
 * new record is created, bound to this machine's MAC list and ending six months from now, and
 * saved first as the license file and then through saveLicenseFileToSystem.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;

/**
 * 加载默认授权文件
 */
public class FreeAuthorization
{
    /**
     * 日志对象
     */
    private static UniKitLog log = new UniKitLog(FreeAuthorization.class);
    /**
     * 授权
     * @return 
     *        GuardError.LICENSE_AUTH_OK。（0）    授权通过
     *        GuardError.LICENSE_WARNING_FREE_OVERTIME。（8）  免费授权时间过期
     *        GuardError.LICENSE_ERROR_OTHERS。（1）其他错误
     */
    public int authorization()
    {
        log.info("free auth now starts");
        // The existing-file check comes first, so the reinstall check runs only when no auth file
        // exists.
        if (GuardOperation.isAuthFileExist())
        {
            int iRet = GuardOperation.freeAuthorize(false);
            log.info("free auth now ends ,iRet = " + iRet);
            return iRet;
        }
        
        if (GuardOperation.isToolInstallAgain())
        {
            int iRet = GuardOperation.freeAuthorize(true);
            log.info("free auth now ends ,iRet = " + iRet);
            return iRet;
        }
        
        String esn = ESNManager.getEsnNo();
        // The end date is the current date string plus 6 months, as computed by DateUtil.
        String enddate = DateUtil.dateAddMonth(DateUtil.getStringDate(), 6);
        GuardInfo guardInfo = new GuardInfo(null, esn, enddate, 
                GuardInfo.LICENSE_PROPERTIES_FREEFLAG_OFF);
        int iRet = GuardOperation.saveLicenseFile(guardInfo);
        // If the first save fails, its code is returned and the system copy is not written.
        if (iRet != GuardError.LICENSE_AUTH_OK)
        {
            return iRet;
        }
        iRet = GuardOperation.saveLicenseFileToSystem(guardInfo);
        log.info("free auth now ends");
        return iRet;
    }
}
