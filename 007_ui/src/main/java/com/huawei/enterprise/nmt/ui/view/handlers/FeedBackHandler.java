/*
 * Opens a pre-filled feedback mail in the desktop mail client through COM. It reads the recipient
 * from the configuration file at ParameterInfo.FILE_PATH_CONF and the version from a help resource
 * file. It then creates a mail item and adds the recipient. It sets a subject ending in the
 * version and an HTML body holding the left text of the direct translate view, then displays the
 * mail for the user to send.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/***
 * @Description: 发送邮件意见反馈
 */
public class FeedBackHandler extends AbstractHandler {

    private static final String MAIL = "mail";

    /**
     * Resolved once, from the working directory when the class loads.
     */
    private static final String HELPRESOURCE_PATH = System.getProperty("user.dir") + File.separator + "configuration"
            + File.separator + "anykit_config" + File.separator + "HelpResource.properties";

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        DirectTranslateView view = (DirectTranslateView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView");
        if (view == null) {
            return null;
        }
        FileInputStream in = null;
        try {
            Properties prop = new Properties();
            in = new FileInputStream(ParameterInfo.FILE_PATH_CONF);
            prop.load(in);
            String mail = prop.getProperty(MAIL);
            // With no mail key, or an empty value, no mail is opened; the finally block still
            // closes the stream.
            if (mail == null || mail.isEmpty()) {
                return null;
            }

            Properties version = FileOperation.getPropertiesAndEncoding(HELPRESOURCE_PATH);
            String ver = version.getProperty("VERSION");
            // 通过Outlook创建并显示反馈邮件
            ComThread.InitSTA();
            ActiveXComponent ax = new ActiveXComponent("Outlook.Application");
            Dispatch outlook = Dispatch.call(ax, "CreateItem", Integer.valueOf(0)).getDispatch();

            Dispatch.get(outlook, "GetInspector").getDispatch();

            Dispatch recipients = Dispatch.call(outlook, "Recipients").getDispatch();

            Dispatch.call(recipients, "Add", mail);

            Dispatch.put(outlook, "Subject",Messages.getString("com.huawei.enterprise.nmt.ui.FEEDBACK_SUBJECT") + ver);

            String str = view.getLeftText().getText();
            // Only CRLF pairs become line breaks: a\r\nb becomes a<br />b, while a lone \n is left
            // as it is.
            Dispatch.put(outlook, "HTMLBody", "<html><body><div style='color:red;front-style:italic;'>"
                    + str.replaceAll("\r\n", "<br />") + "</div></body></html>");
            Dispatch.call(outlook, "Display");
            ComThread.Release();

        } catch (IOException e) {
            // Only IOException is caught, and it is logged by its message alone.
            LogManager.recordLog(LogType.error,e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogManager.recordLog(LogType.error,e.getMessage(),e);
                }
            }
        }

        return null;
    }

}
