/*
 * Struts2 interceptor that runs around each action call. It picks the locale and CSS path, clears
 * the action's old errors and runs the guard licence check before invoking the action. It turns a
 * BusinessException into either an input result or a JSON error body. checkGuardAuth leaves its
 * outcome in the static guardError, which updateLicenseFiles reads after the action returns to
 * choose a licence update for the index action. guardError and overTimeWarned are static, so every
 * request handled in the process shares them.
 */
package com.huawei.enterprise.unikit.common.interceptor;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.interceptor.model.AjaxExceptionModel;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.guardutil.GuardOperation;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.interceptor.Interceptor;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.apache.struts2.ServletActionContext;

/**
 * UnikitInterceptor sets the locale and checks the guard authorization before the called action
 * is invoked.
 * 
 * 
 */
public class UnikitInterceptor implements Interceptor
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -9013711759242301667L;

    /**
     * the name of index action.
     */
    private static String indexActionName = UniKitResourceUtil.getResourceValue("index.actionName");

    /**
     * does no need to check guard, for example login and etc.
     */
    private static String guardExceptActionName = UniKitResourceUtil
            .getResourceValue("guard.except.actionName");

    /**
     * overTimeWarned
     */
    private static boolean overTimeWarned = false;

    /**
     * guardError
     */
    private static String guardError = "";

    /**
     * the UniKitLog
     */
    private static UniKitLog logger = new UniKitLog(UnikitInterceptor.class);

    /**
     * destroy
     * 
     */
    @Override
    public void destroy()
    {
        logger.debug("destroy");
    }

    /**
     * init
     * 
     */
    @Override
    public void init()
    {
        logger.debug("init");

    }

    /**
     * intercept method
     * 
     * @param invocation ActionInvocation
     * 
     * @return String
     */
    @Override
    public String intercept(ActionInvocation invocation)
    {

        // get action name
        String actionName = invocation.getInvocationContext().getName();
        // Stays null when the action throws, so after a logged exception or an Ajax error body the
        // interceptor returns null.
        String result = null;
        HttpServletRequest request = (HttpServletRequest)invocation.getInvocationContext().get(
                ServletActionContext.HTTP_REQUEST);

        // Only the exact value zh_CN, which is Locale.CHINA, selects Chinese and the ch stylesheet
        // folder; any other value, including null, falls back to US.
        String localeLanguage = UniKitResourceUtil.getLocaleLanguage();
        if (Locale.CHINA.toString().equals(localeLanguage))
        {
            ActionContext.getContext().setLocale(Locale.CHINA);
            request.setAttribute("cssPath", "./pages/uniKit/common/css/ch");
        }
        else
        {
            ActionContext.getContext().setLocale(Locale.US);
            request.setAttribute("cssPath", "./pages/uniKit/common/css/us");
        }

        /* clear errors and messages */
        ((ActionSupport)invocation.getAction()).clearErrorsAndMessages();
        // check the guard authorization before invoking the action
        if (!StringUtil.isEmpty(checkGuardAuth(actionName, request)))
            return "input";
        try
        {
            // forward to the called action
            result = invocation.invoke();
        }
        catch (BusinessException exp)
        {
            // Non-Ajax requests get the business message as a request attribute and the input
            // result. Ajax requests get a JSON body instead and fall through with a null result.
            if (!isAjaxRequest(request))
            {
                request.setAttribute("bussinessError", exp.getBusinessMsg());
                return "input";
            }

            writeAjaxError(exp);
        }
        catch (Exception exp)
        {
            // Other exceptions are only logged, and the licence update below still runs.
            logger.error(exp.getMessage(), exp);
        }
        // update the license file when the index action is called.
        updateLicenseFiles(actionName);
        return result;
    }
    
    /**
     * isGuardExcepted
     * 
     * @param actionName String
     * @return boolean
     */
    private boolean isGuardExcepted(String actionName)
    {
        // Names are compared exactly after splitting on commas without trimming; an empty setting
        // yields one empty name.
        String[] exceptNames = guardExceptActionName.split(",");
        if (null == exceptNames || 0 == exceptNames.length)
        {
            return false;
        }

        for (String exceptName : exceptNames)
        {
            if (exceptName.equals(actionName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * isAjaxRequest
     * 
     * @param request HttpServletRequest
     * @return boolean
     */
    private boolean isAjaxRequest(HttpServletRequest request)
    {
        // A request counts as Ajax only when the X-Requested-With header is exactly
        // XMLHttpRequest.
        return "XMLHttpRequest".equals(request.getHeader("X-Requested-With"));
    }

    /**
     * writeAjaxError
     * 
     * @param exp BusinessException
     */
    private void writeAjaxError(BusinessException exp)
    {
        PrintWriter writer = null;
        // The body is the JSON form of an AjaxExceptionModel with success false and the business
        // message, sent as text/plain; the writer is closed in finally even if writing fails.
        AjaxExceptionModel ajaxExceptionModel = new AjaxExceptionModel();
        ajaxExceptionModel.setSuccess(false);
        ajaxExceptionModel.setBussinessError(exp.getBusinessMsg());

        try
        {
            ServletActionContext.getResponse().setContentType("text/plain");
            writer = ServletActionContext.getResponse().getWriter();
            writer.print(JSONObject.fromObject(ajaxExceptionModel).toString());
            writer.flush();
        }
        catch (IOException e)
        {
            logger.error(e.getMessage());
        }
        finally
        {
            if (null != writer)
            {
                writer.close();
            }
        }
    }

    /**
     * check guard auth
     * 
     * @param actionName actionName
     * @param request request
     * @return String
     */
    private String checkGuardAuth(String actionName, HttpServletRequest request)
    {
        // Reset first because guardError is static and would otherwise carry the previous
        // request's result into this check and into updateLicenseFiles.
        guardError = "";
        String everyrequest = UniKitResourceUtil.getResourceValue("everyrequest.need.guardauth");
        // The check runs when everyrequest.need.guardauth is set to anything other than 0, and
        // always for the index action. Excepted actions skip the licence call but still reach the
        // attribute handling below.
        if ((!StringUtil.isEmpty(everyrequest) && !("0".equals(everyrequest))) || indexActionName.equals(actionName))
        {
            if (!isGuardExcepted(actionName))
            {
                // Codes 1 to 4 map to fixed error keys. Code 5 sets warningOverTime only once per
                // process because overTimeWarned is never reset, and any other code leaves
                // guardError empty.
                int errno = GuardOperation.requestAuthorization();
                if (1 == errno)
                {
                    guardError = "authError"; // not been authorized;
                }
                else if (2 == errno)
                {
                    guardError = "overTime"; // reached to the time;
                }
                else if (3 == errno)
                {
                    guardError = "esnMisMatch"; // ESN not matched;
                }
                else if (4 == errno)
                {
                    guardError = "timeChanged"; // system time back;
                }
                else if (5 == errno && !overTimeWarned)
                {
                    overTimeWarned = true;
                    guardError = "warningOverTime"; // time is almost over; and only alarm once
                }
            }

            if (!StringUtil.isEmpty(guardError))
            {
                request.setAttribute("GuardError", guardError);
                // The index action still runs with the error in request attributes, and an
                // almost-expired licence also gets a localised alarm with the remaining days. Any
                // other action gets input; for example, everyrequest 1, action save and code 2
                // give GuardError overTime, and the action is not invoked.
                if (indexActionName.equals(actionName))
                {
                    if ("warningOverTime".equals(guardError))
                    {
                        int leftDays = GuardOperation.getOverTimeRestDays();
                        request.setAttribute("GuardAlarm", I18nResource.getResource("unikit.guardmgr.msg.alarm.overtime", new String[] { String.valueOf(leftDays) }));
                    }
                }
                else
                {
                    return "input";
                }
            }
            else
            {
                // A passing check clears both attributes so pages see empty strings rather than
                // missing values.
                request.setAttribute("GuardError", "");
                request.setAttribute("GuardAlarm", "");
            }
        }
        // Null means proceed; only the non-index error path above returns input.
        return null;
    }

    /**
     * update license file
     * 
     * @param actionName actionName
     */
    private void updateLicenseFiles(String actionName)
    {
        // Runs after the action. For the index action, a clean check or the one-off warning
        // triggers a normal update and overTime triggers an overtime update; authError,
        // esnMisMatch or timeChanged trigger none.
        if (indexActionName.equals(actionName))
        {
            if (StringUtil.isEmpty(guardError) || "warningOverTime".equals(guardError))
            {// request update authorization file.
                GuardOperation.updateLicenseFile("normalUpdate");
                GuardOperation.updateLicenseFileToSystem("normalUpdate");
            }
            else if ("overTime".equals(guardError))
            {
                GuardOperation.updateLicenseFile("overTimeUpdate");
                GuardOperation.updateLicenseFileToSystem("overTimeUpdate");
            }
        }
    }

}
