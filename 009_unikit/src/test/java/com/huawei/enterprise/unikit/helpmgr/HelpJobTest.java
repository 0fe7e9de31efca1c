/*
 * Checks the help job end to end in the working directory. A log file is written under logs, the
 * service zips it with the config file and yields a mail link. The action's two Ajax methods are
 * then run against a fake response whose written body is captured.
 */
package com.huawei.enterprise.unikit.helpmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.unikit.helpmgr.service.HelpMgrServiceImp;
import com.huawei.enterprise.unikit.helpmgr.web.HelpMgrAction;
import com.opensymphony.xwork2.ActionContext;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;

/**
 * Help job, run in the test home: the log package and the mail that carries it.
 */
public class HelpJobTest
{
    @Test
    public void logPackageIsZippedAndMailedWithTheDraft() throws Exception
    {
        File log = new File("logs", "unikit.log");
        // The log goes under the working directory, where the zip picks it up as logs/unikit.log.
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "12:00 INFO started".getBytes(StandardCharsets.US_ASCII));

        HelpMgrServiceImp service = new HelpMgrServiceImp();
        String zipPath = service.exportLogInfo();

        List<String> entries = new ArrayList<String>();
        try (ZipFile zip = new ZipFile(zipPath))
        {
            for (java.util.zip.ZipEntry entry : Collections.list(zip.entries()))
            {
                entries.add(entry.getName());
            }
        }
        // Sorting makes the check independent of the order in which the zip stores its entries.
        Collections.sort(entries);
        assertEquals("[config/sysConfigs.properties, logs/unikit.log]", entries.toString());
        assertEquals("mailto:support@example.com?Subject=Log information", service.getEmailStr());

        StringWriter body = new StringWriter();
        final PrintWriter writer = new PrintWriter(body);
        // The proxy answers getWriter with the capturing writer and null for every other method.
        // Only that method and void methods such as setContentType can be called on it.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class},
            (proxy, method, args) -> "getWriter".equals(method.getName()) ? writer : null);
        // A fresh ActionContext must exist before setResponse, which stores the response in it.
        ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
        ServletActionContext.setResponse(response);
        HelpMgrAction action = new HelpMgrAction();
        action.setHelpMgrService(service);

        assertEquals(HelpMgrAction.AJAX_FORWORD, action.buildLogInfoZip());
        assertEquals(HelpMgrAction.AJAX_FORWORD, action.export());
        assertTrue(body.toString().endsWith("1"));
    }
}
