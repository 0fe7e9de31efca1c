/*
 * Base for Struts actions: reads request parameters and writes an Ajax answer through the servlet
 * objects of the current request, which ServletActionContext must hold.
 */
package com.huawei.enterprise.unikit.common.base.web;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * Action 基类：请求参数的读取和 Ajax 应答的输出
 */
public class BaseAction extends ActionSupport
{
    /**
     * Ajax 请求的结果名：应答正文已由 setResponse 写出
     */
    public static final String AJAX_FORWORD = "ajaxForword";

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = -6455127016893146520L;

    private static UniKitLog log = new UniKitLog(BaseAction.class);

    /**
     * 取得请求参数
     * 
     * @param name 参数名
     * @return 参数值，没有时为 null
     */
    public Object getRequestParam(String name)
    {
        // The value is the parameter's first string, typed as Object, or null if the request lacks
        // it.
        return ServletActionContext.getRequest().getParameter(name);
    }

    /**
     * 取得当前的 HTTP 应答
     * 
     * @return HttpServletResponse
     */
    public HttpServletResponse getResponse()
    {
        return ServletActionContext.getResponse();
    }

    /**
     * 把文本（通常为 JSON）写入 Ajax 应答
     * 
     * @param text 应答正文
     */
    public void setResponse(String text)
    {
        HttpServletResponse response = getResponse();
        // The content type with its charset is set before getWriter, since a writer already taken
        // keeps its encoding.
        response.setContentType("text/plain;charset=UTF-8");
        try
        {
            PrintWriter writer = response.getWriter();
            writer.print(text);
            writer.flush();
        }
        catch (IOException e)
        {
            // The failure is only logged; callers get no sign that the answer was not written.
            log.error(e.getMessage(), e);
        }
    }
}
