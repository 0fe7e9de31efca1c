/*
 * Servlet filter that forwards a request straight to a named servlet when the last segment of its
 * request URI is in a comma-separated list from the includeServlet init parameter, and otherwise
 * passes it down the chain. init fills the list, doFilter reads it and destroy empties it.
 */
package com.huawei.enterprise.unikit.common.httpuploadservice;

import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * UnikitServletFilter.
 * 
 * 
 */
public class UnikitServletFilter implements Filter
{
    /**
     * INCLUDE_SERVLET_PARAM
     */
    private static final String INCLUDE_SERVLET_PARAM = "includeServlet";
    
    /**
     * included servlet names.
     */
    private List includedServlets = new ArrayList();
    
    /**
     * get the config parameter
     * @param filterConfig
     */
    public void init(FilterConfig filterConfig) 
    {
        // Names are split on commas without trimming, so "a, b" stores " b", and a request for b
        // will not match it.
        String servlets = filterConfig.getInitParameter(INCLUDE_SERVLET_PARAM);
        String[] servletLst = servlets.split(",");
        includedServlets.addAll(Arrays.asList(servletLst));
    }

    /**
     * if the servlet config param contains the servletPath, then forward to the servlet instead of continuing the chain.
     * @param request
     * @param response
     * @param chain
     * @throws IOException
     * @throws ServletException
     */
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
        throws IOException, ServletException
    {
        HttpServletRequest req = (HttpServletRequest) request;
        String path = req.getRequestURI();
        if ((!StringUtil.isEmpty(path)))
        {
            // Keeps only the text after the last slash and cuts at a question mark if one is
            // present; for example, /ctx/pages/upload.do becomes upload.do.
            int positionQuestion = path.lastIndexOf('?');
            int positionSlash = path.lastIndexOf('/');
            if (positionQuestion > 0)
            {
                path = path.substring(positionSlash + 1, positionQuestion);
            }
            else
            {
                path = path.substring(positionSlash + 1);
            }
        }
        
        // Matching is exact and case-sensitive. A match forwards to the bare name, so the rest of
        // the chain does not run for that request.
        if (includedServlets.contains(path))
        {
            req.getRequestDispatcher(path).forward(request, response);
        }
        else
        {
            chain.doFilter(request, response);
        }
    }

    /**
     * the destroy method
     */
    public void destroy()
    {
        includedServlets.clear();
    }
}
