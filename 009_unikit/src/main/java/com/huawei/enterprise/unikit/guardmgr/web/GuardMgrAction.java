/*
 * Web action for the license guard pages. Each entry method calls the injected IGuardMgrService
 * and maps the integer code it returns to one of two outcomes: a status string in guardError, with
 * an alarm text in guardAlarmInfo, or a BusinessException that carries a message key. Request
 * values reach the action through the setters. clearAuthInfo wipes those values and the status
 * fields before each file check is judged and after a successful network check. requestGuardCheck
 * does not throw; it reports its result as a small JSON string passed to setResponse and returns
 * AJAX_FORWORD.
 */
package com.huawei.enterprise.unikit.guardmgr.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.guardutil.GuardOperation;

import lombok.SneakyThrows;

import java.io.File;

/**
 * 企业空间安全模块Action类
 * 
 * 
 */
public class GuardMgrAction extends BaseAction
{

    /**
     * 序列化唯一标识
     */
    private static final long serialVersionUID = -1601599926438521408L;

    /**
     * 企业空间安全模块日志
     */
    private static UniKitLog log = new UniKitLog(GuardMgrAction.class);

    /**
     * 企业空间安全模块Service类实例
     */
    private IGuardMgrService guardMgrService;

    /**
     * userId
     */
    private String userId;

    /**
     * loginPw
     */
    private String loginPw;

    /**
     * guardFile
     */
    private File guardFile;

    /**
     * guardFileStr
     */
    private String guardFileStr;

    /**
     * applyFile
     */
    private File applyFile;

    /**
     * applyFileStr
     */
    private String applyFileStr;

    /**
     * guardError
     */
    private String guardError;

    /**
     * guardAlarmInfo
     */
    private String guardAlarmInfo;

    /**
     * guardAuthType
     */
    private String guardAuthType;

    public String getGuardAuthType()
    {
        return guardAuthType;
    }

    public void setGuardAuthType(String guardAuthType)
    {
        this.guardAuthType = guardAuthType;
    }

    public String getGuardAlarmInfo()
    {
        return guardAlarmInfo;
    }

    public void setGuardAlarmInfo(String guardAlarmInfo)
    {
        this.guardAlarmInfo = guardAlarmInfo;
    }

    public String getGuardError()
    {
        return guardError;
    }

    public void setGuardError(String guardError)
    {
        this.guardError = guardError;
    }

    public String getGuardFileStr()
    {
        return guardFileStr;
    }

    public void setGuardFileStr(String guardFileStr)
    {
        this.guardFileStr = guardFileStr;
    }

    public String getApplyFileStr()
    {
        return applyFileStr;
    }

    public void setApplyFileStr(String applyFileStr)
    {
        this.applyFileStr = applyFileStr;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getLoginPw()
    {
        return loginPw;
    }

    public void setLoginPw(String loginPw)
    {
        this.loginPw = loginPw;
    }

    public File getGuardFile()
    {
        return guardFile;
    }

    public void setGuardFile(File guardFile)
    {
        this.guardFile = guardFile;
    }

    public File getApplyFile()
    {
        return applyFile;
    }

    public void setApplyFile(File applyFile)
    {
        this.applyFile = applyFile;
    }

    public IGuardMgrService getGuardMgrService()
    {
        return guardMgrService;
    }

    public void setGuardMgrService(IGuardMgrService guardMgrService)
    {
        this.guardMgrService = guardMgrService;
    }
    
    /**
     * guardInit
     * @return String.
     */
    public String guardInit()
    {
        // Clearing comes first and then guardError is set to authError, so the init page starts in
        // the error state with no input carried over.
        this.clearAuthInfo();
        guardError = "authError";
        return "success";
    }

    /**
     * 网络认证
     * @return String
     */
    @SneakyThrows
    public String httpAuth()
    {
        // @SneakyThrows lets the checked BusinessException leave this method without a throws
        // clause; guardError is set before each throw so the view can still read it.
        log.info("httpAuth start");
        int httpAuth = guardMgrService.httpAuth(userId, loginPw);
        if (0 == httpAuth)
        {
            // Credentials are wiped only on success; after a failure userId and loginPw stay on
            // the action.
            this.clearAuthInfo();
            log.info("httpAuth end");
            return "success";
        }
        else if (6 == httpAuth)
        {
            guardError = "authError";
            throw new BusinessException("unikit.guardmgr.msg.httpauth.connection.fail", null);
        }
        else
        {
            guardError = "authError";
            throw new BusinessException("unikit.guardmgr.msg.httpauth.password.fail", null);
        }
    }

    /**
     * 申请文件认证
     * @return String
     */
    public String applyFileAuth()
    {
        log.info("applyFileAuth start");
        // The File is passed as Object; the service also accepts a byte array.
        int applyAuth = guardMgrService.applyAuth(applyFile);
        // judgeAuthResult throws for codes 1 to 4, so "success" is returned only for 0 or for a
        // warning code.
        this.judgeAuthResult(applyAuth);
        log.info("applyFileAuth end");
        return "success";
    }

    /**
     * 证书文件认证
     * @return String
     */
    public String guardFileAuth()
    {
        log.info("guardFileAuth start");
        // Same flow as applyFileAuth, but with the certificate file and guardAuth.
        int guardAuth = guardMgrService.guardAuth(guardFile);
        this.judgeAuthResult(guardAuth);
        log.info("guardFileAuth end");
        return "success";
    }

    /**
     * 请求认证检查
     * @return String
     */
    public String requestGuardCheck()
    {
        log.info("requestGuardCheck start");
        // Codes 1 to 4 are mapped below; 0 or any other value leaves guardResult empty.
        int requestGuardCheck = guardMgrService.requestGuardCheck();
        // The title is looked up whatever the result.
        String guardTitle = I18nResource.getResource("unikit.guardmgr.title");
        String guardResult = "";
        String guardErrorMsg = "";
        if (1 == requestGuardCheck)
        {
            guardResult = "authError";
        }
        else if (2 == requestGuardCheck)
        {
            guardResult = "overTime";
        }
        else if (requestGuardCheck == 3)
        {
            guardResult = "esnMisMatch";
        }
        // 系统时间被篡改错误
        else if (requestGuardCheck == 4)
        {
            guardResult = "timeChanged";
            // Only code 4 carries a message text; every other code leaves guardErrorMsg empty.
            guardErrorMsg = I18nResource.getResource("unikit.guardmgr.msg.fileauth.timechanged");
        }
        
        // 遵循JSON规范,组织返回错误信息方式
        StringBuffer result = new StringBuffer();
        // Values are appended as they are; for code 2 the result is
        // {"guardTitle":"<title>","guardResult":"overTime","guardErrorMsg":""}.
        result.append("{\"").append("guardTitle").append("\":\"").append(guardTitle).append("\",\"")
            .append("guardResult").append("\":\"").append(guardResult).append("\",\"")
            .append("guardErrorMsg").append("\":\"").append(guardErrorMsg).append("\"}");
        // The JSON goes to setResponse, and the method returns AJAX_FORWORD rather than "success".
        setResponse(result.toString());  
        log.info("requestGuardCheck end");
        return AJAX_FORWORD;
    }

    /**
     * 清除认证信息
     * 
     */
    private void clearAuthInfo()
    {
        // String fields become empty rather than null, while the two File references become null.
        guardError = "";
        guardAlarmInfo = "";
        userId = "";
        loginPw = "";
        guardFileStr = "";
        guardFile = null;
        applyFileStr = "";
        applyFile = null;
    }

    /**
     * 证书认证结果判断
     * @param authResult authResult
     */
    @SneakyThrows
    private void judgeAuthResult(int authResult)
    {
        // Clearing first means every outcome drops the uploaded file references and credentials,
        // and each branch below sets its status on a blank state.
        this.clearAuthInfo();
        if (authResult == 0)
        {
            return;
        }
        else if (authResult == 1)
        {
            guardError = "authError";
            throw new BusinessException("unikit.guardmgr.msg.fileauth.fail", null);
        }
        else if (authResult == 2)
        {
            guardError = "overTime";
            throw new BusinessException("unikit.guardmgr.msg.fileauth.overtime", null);
        }
        else if (authResult == 3)
        {
            guardError = "esnMisMatch";
            throw new BusinessException("unikit.guardmgr.msg.fileauth.esnmismatch", null);
        }
        // 系统时间被篡改错误
        else if (authResult == 4)
        {
            guardError = "timeChanged";
            throw new BusinessException("unikit.guardmgr.msg.fileauth.timechanged", null);
        }
        else
        {
            // Any code other than 0 to 4, for example 5, is a warning rather than an error: the
            // alarm text gets the remaining days from GuardOperation as its parameter, and the
            // method returns normally.
            guardError = "warningOverTime";
            int restDays = GuardOperation.getOverTimeRestDays();
            guardAlarmInfo =
                I18nResource.getResource("unikit.guardmgr.msg.alarm.overtime", new String[] { String
                    .valueOf(restDays) });
            return;
        }
    }
}
