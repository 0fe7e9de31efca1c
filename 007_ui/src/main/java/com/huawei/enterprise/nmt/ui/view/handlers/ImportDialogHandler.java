/*
 * Imports source configuration in one of two ways, chosen by the command's perspective parameter.
 * In the matching perspective it opens the import dialog on the source file view's data. Otherwise
 * it reads a .txt or .cfg file into the left text of the direct translate view and warns when the
 * first character does not fit the selected trans type. In either branch a missing view ends the
 * command with no effect.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.util.ReadFile;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.ImportDialog;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * @Description: 工具栏“导入源配置文件”、菜单“文件”->“导入源配置文件”
 */
public class ImportDialogHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        Shell shell;
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        // The constant is placed first, so a command run without this parameter simply takes the
        // second branch.
        if ("com.huawei.anykit.rcp.nmtperspective"
                .equals(event.getParameter("com.huawei.enterprise.nmt.ui.perspectiveparameter"))) {
            SrcFileView srcfileView = (SrcFileView) (page.findView("com.huawei.enterprise.nmt.ui.views.SrcFileView"));
            if (srcfileView == null) {
                return null;
            }
            shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            ImportDialog dialog = new ImportDialog(shell, srcfileView.getData());
            // The dialog runs later on the UI thread through asyncExec, after execute has
            // returned.
            Display.getCurrent().asyncExec(dialog);
            return null;
        }

        DirectTranslateView directTranslateView = (DirectTranslateView) (page
                .findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView"));
        if (directTranslateView == null) {
            return null;
        }
        shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        FileDialog dialog = new FileDialog(shell, SWT.OPEN);
        dialog.setText(Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_SRCTEXT"));
        // One filter entry matches both extensions at once and is paired with the single filter
        // name below.
        dialog.setFilterExtensions(new String[] { "*.txt;*.cfg" });
        dialog.setFilterNames(new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.TXTORCFG") });
        String file = dialog.open();
        if (file == null) {
            return null;
        }
        String fileName = dialog.getFileName();
        String fileDir = dialog.getFilterPath();
        if (fileName.trim().length() != 0) {
            try {
                FileOperation.isFileExist(fileDir);
                StringBuffer buffer = new StringBuffer();
                // The path is joined from the dialog's filter path and file name, so for example
                // D:\cfg and r1.cfg give D:\cfg/r1.cfg.
                File inputFile = new File(fileDir + "/" + fileName);
                ReadFile.getInstance().read(inputFile, buffer);
                directTranslateView.setLeftText(buffer.toString());
                // The check runs after the text is set, so the content stays loaded even when the
                // warning shows. One trans type expects the file to start with '!' and the other
                // with '#'; a file starting with '#' under the first type warns, and any other
                // trans type never warns.
                if ((buffer.toString().charAt(0) != '!'
                        && "Cisco".equals(directTranslateView.getLeftText().getTransType()))
                        || (buffer.toString().charAt(0) != '#'
                        && "H3C".equals(directTranslateView.getLeftText().getTransType()))) {
                    NmtMessageDialog warningDialog = new NmtMessageDialog(
                            Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_TIPS"),
                            Messages.getString("com.huawei.enterprise.nmt.ui.NOTMATCH_TIPS"), SWT.ICON_INFORMATION,
                            new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 0);
                    warningDialog.open();
                }
            } catch (Exception e) {
                // An empty file makes charAt(0) throw, which lands here after the left text has
                // already been set to empty; the error is logged, not shown.
                LogManager.recordLog(LogType.error, e.toString(), e);
            }
        }

        return null;
    }
}
