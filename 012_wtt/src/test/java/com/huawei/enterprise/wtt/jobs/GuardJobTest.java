/*
 * Drives the Struts interceptor with hand-made proxies instead of a servlet container, then
 * exercises the licence checks of both Flex services. intercept builds a request proxy that stores
 * setAttribute calls in a shared map and answers getAttribute from it. It installs that request in
 * a fresh ActionContext under the given action name and wraps everything in an invocation proxy
 * whose invoke returns "index". The licence steps depend on order: the guard check reports 1
 * before any licence, a bad licence file is refused, and only after the free trial does the check
 * change.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;
import org.junit.Test;

import com.huawei.enterprise.unikit.common.flexservice.UniKitFlexService;
import com.huawei.enterprise.unikit.common.interceptor.UnikitInterceptor;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;

/**
 * With no licence every action but the index one is refused by
 * the interceptor, the Flex check reports it, a licence file that is not one is refused, and the
 * free trial is applied as the code does it.
 */
public class GuardJobTest extends WttContextTestBase
{
    @Test
    public void noLicenceRefusesActions() throws Exception
    {
        Map<String, Object> attributes = new HashMap<String, Object>();
        // Refused: the interceptor returns "input" without reaching invoke and records "authError"
        // under GuardError in the request attributes.
        assertEquals("input", intercept("projectIndex_init", attributes));
        assertEquals("authError", attributes.get("GuardError"));
        // Let through: "index" is what the proxy's invoke returns, so the interceptor called it.
        assertEquals("index", intercept("wttIndex", attributes));

        UniKitFlexService unikit = context.getBean("uniKitFlexService", UniKitFlexService.class);
        assertEquals(1, unikit.requestGuardCheck());
        assertEquals(1, flex.requestGuardCheck());
        // Any non-zero code passes, so the exact error for bytes that are not a licence is not
        // pinned.
        assertNotEquals(0, flex.licenseFileAuth("not a licence".getBytes("UTF-8")));
        assertEquals(0, unikit.freeAuth());
        // Once freeAuth has returned 0, the check must no longer report 1; any other value passes.
        assertNotEquals(1, flex.requestGuardCheck());
    }

    private static String intercept(String actionName, final Map<String, Object> attributes) throws Exception
    {
        HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(GuardJobTest.class.getClassLoader(),
            new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
                if ("setAttribute".equals(method.getName()))
                {
                    attributes.put((String)args[0], args[1]);
                }
                // Every other request method returns null, so the interceptor sees no session,
                // parameters or headers.
                return "getAttribute".equals(method.getName()) ? attributes.get(args[0]) : null;
            });
        Map<String, Object> values = new HashMap<String, Object>();
        values.put(StrutsStatics.HTTP_REQUEST, request);
        final ActionContext actionContext = new ActionContext(values);
        actionContext.setName(actionName);
        // Also installed as the thread's current context, so code reading
        // ActionContext.getContext() sees the same name and request.
        ActionContext.setContext(actionContext);
        final ActionSupport action = new ActionSupport();
        ActionInvocation invocation = (ActionInvocation)Proxy.newProxyInstance(GuardJobTest.class.getClassLoader(),
            new Class<?>[] {ActionInvocation.class}, (proxy, method, args) -> {
                if ("getInvocationContext".equals(method.getName()))
                {
                    return actionContext;
                }
                // getAction yields a plain ActionSupport, invoke yields "index", and every other
                // method yields null.
                return "getAction".equals(method.getName()) ? action : ("invoke".equals(method.getName()) ? "index" : null);
            });
        return new UnikitInterceptor().intercept(invocation);
    }
}
