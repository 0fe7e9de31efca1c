/*
 * Authorizes from an apply file. The file must first pass GuardOperation's availability check and
 * then load into a GuardInfo, and that loaded info decides the final code.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import java.io.File;

/**
 * 申请文件授权
 */
public class ApplyFileAuthorization
{
    /**
     * 申请文件对象
     */
    private File file;
    
    /**
     * 构造方法
     * @param file
     *          申请文件对象
     */
    public ApplyFileAuthorization(File file)
    {
        this.file = file;
    }
    
    /**
     * 授权
     * @return
     *          GuardError.LICENSE_AUTH_OK。（0）    授权通过
     *          GuardError.LICENSE_ERROR_OTHERS。（1）其他错误
     */
    public int authorization()
    {
        // An unavailable file fails at once with the generic error, and nothing is loaded from it.
        if (!GuardOperation.isLicenseAvail(file))
        {
            return GuardError.LICENSE_ERROR_OTHERS;
        }
        
        GuardInfo guardInfo = GuardOperation.loadApplyFile(file);
        // A null result from loadApplyFile also gives the generic error, so licenseAuthorization
        // is never called with null.
        if (null == guardInfo)
        {
            return GuardError.LICENSE_ERROR_OTHERS;
        }
        
        // The returned code is whatever GuardOperation.licenseAuthorization gives for the loaded
        // info.
        return GuardOperation.licenseAuthorization(guardInfo);
    }
}
