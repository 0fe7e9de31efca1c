/*
 * Implements the license guard service by handing each check to a helper from the guard utility
 * package and returning that helper's integer code unchanged, or, for requestParamsCheck, a
 * boolean. The two file checks follow the same steps. The uploaded content is first turned into
 * bytes, whether it arrives as a byte array or as a temporary File. It is written to the path from
 * FileUtil.getLicenseUploadPath, checked there, and then deleted. requestParamsCheck works locally
 * instead: it decodes a time token and accepts it only if the token is recent.
 */
package com.huawei.enterprise.unikit.guardmgr.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.guardutil.ApplyFileAuthorization;
import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.unikit.util.guardutil.FreeAuthorization;
import com.huawei.enterprise.unikit.util.guardutil.GuardFileAuthorization;
import com.huawei.enterprise.unikit.util.guardutil.GuardOperation;
import com.huawei.enterprise.unikit.util.guardutil.W3Authorization;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 企业空间安全模块业务处理类
 * 
 * 
 */
public class GuardMgrServiceImpl implements IGuardMgrService
{
    /**
     * 序列化唯一标识
     */
    private static final long serialVersionUID = 785921465026395409L;

    /**
     * 企业空间安全模块日志
     */
    private static UniKitLog log = new UniKitLog(GuardMgrServiceImpl.class);
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int httpAuth(String userId, String loginPw)
    {
        // The caller reads this code: 0 is success, 6 is a connection failure and any other value
        // is a password failure.
        W3Authorization w3Auth = new W3Authorization(userId, loginPw);

        return w3Auth.authorization();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int guardAuth(Object tmpFile)
    {   
        String guardFilePath = FileUtil.getLicenseUploadPath();
        // If a File argument cannot be read, toBytes yields an empty array, and that empty content
        // is what gets uploaded and checked.
        FileUtil.uploadFile(toBytes(tmpFile), guardFilePath);
        File guardFile = new File(guardFilePath);
        GuardFileAuthorization guardFileAuth = new GuardFileAuthorization(guardFile);
        int authResult = guardFileAuth.authorization();
        // The uploaded copy is removed once the result is held and before it is returned.
        FileUtil.deleteFile(guardFilePath);
        return authResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int applyAuth(Object tmpFile)
    {   
        String applyFilePath = FileUtil.getLicenseUploadPath();
        FileUtil.uploadFile(toBytes(tmpFile), applyFilePath);
        File applyFile = new File(applyFilePath);
        ApplyFileAuthorization applyFileAuth = new ApplyFileAuthorization(applyFile);
        int authResult = applyFileAuth.authorization();
        FileUtil.deleteFile(applyFilePath);
        return authResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int requestGuardCheck()
    {

        return GuardOperation.requestAuthorization();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean requestParamsCheck(String loginTimePwd)
    {
        
        EnCoder enCoder = new EnCoder();
        // A valid token decodes to the prefix wlan followed by milliseconds since the epoch; for
        // example, "wlan1000" yields applyLoginTime 1000.
        String loginTime = enCoder.decodePWS(loginTimePwd);
        long applyLoginTime = 0;
        
        if (!StringUtil.isEmpty(loginTime) && loginTime.startsWith("wlan"))
        {
            try
            {
                // The text after the four-character prefix must be all digits; anything else
                // throws NumberFormatException, which is caught below.
                applyLoginTime = Long.parseLong(loginTime.substring("wlan".length()));
                // 登录时间在两分钟内有效
                if (System.currentTimeMillis() - applyLoginTime < 120000L)
                {
                    log.info("Authentication success!");
                    return true;
                }
            }
            catch (NumberFormatException e)
            {
                log.error("Authentication numberFormatException failure!");
            }
        }
        
        // This is reached for an empty token, a missing prefix, an unparsable number or an expired
        // time; applyLoginTime is still 0 unless parsing succeeded.
        log.info("Authentication failure!" + " CurrentTime:" + System.currentTimeMillis() + " LoginTime:" + applyLoginTime);
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int freeAuth()
    {
        FreeAuthorization freeApplyFileAuth = new FreeAuthorization();

        return freeApplyFileAuth.authorization();
    }

    /**
     * 上传的授权文件内容：Flex 传来字节数组，Struts 上传传来临时文件
     * 
     * @param tmpFile byte[] 或 File
     * @return 文件内容，读取失败时为空
     */
    private static byte[] toBytes(Object tmpFile)
    {
        // A File is read whole; any other argument is cast to byte[], so null comes back as null
        // and another type throws ClassCastException.
        if (tmpFile instanceof File)
        {
            try
            {
                return Files.readAllBytes(((File)tmpFile).toPath());
            }
            catch (IOException e)
            {
                log.error(e.getMessage());
                return new byte[0];
            }
        }
        return (byte[])tmpFile;
    }
}
