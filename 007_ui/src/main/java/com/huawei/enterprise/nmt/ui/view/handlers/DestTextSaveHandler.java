/*
 * Saves the right-hand text of the direct translate view to a text file the user picks. It exits
 * early when the view is not open and stops if the dialog is cancelled. When the text is blank it
 * shows an info message instead of the save dialog. The chosen directory and file name are joined
 * and the text is written in GBK; failures are only logged.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * @Description: pe指令转换支持输出文件保存方法的类
 */
public class DestTextSaveHandler extends AbstractHandler {

    /**
     * @param event ExecutionEvent
     * @return null
     * @throws ExecutionException execution exception
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        DirectTranslateView view =
                (DirectTranslateView) (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView"));
        if (view == null) {
            return null;
        }
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        FileDialog dialog = new FileDialog(shell, SWT.SAVE);
        dialog.setText(Messages.getString("com.huawei.enterprise.nmt.ui.EXPORT_DESTTEXT"));
        dialog.setFilterExtensions(new String[] { "*.txt" });
        dialog.setFilterNames(new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.TXTFILE") });
        dialog.setOverwrite(true);
        dialog.setFileName("");
        // Blank means empty after trim, so text of only spaces and line breaks counts as empty;
        // the file dialog is built but never opened in that case.
        if (view.getRightText().getText().trim().isEmpty()) {
            NmtMessageDialog dialog1 =
                    new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                            Messages.getString("com.huawei.enterprise.nmt.ui.DEST_FILE_EMPTY"), SWT.ICON_INFORMATION,
                            new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") });
            dialog1.open();
            return null;
        }
        String file = dialog.open();
        if (file == null) {
            return null;
        }
        // The path is rebuilt from the filter path and file name rather than taken from the value
        // open returned, so for example C:\out and a.txt give C:\out/a.txt.
        String filename = dialog.getFileName();
        String filepath = dialog.getFilterPath();
        if (filename.trim().length() != 0) {
            try {
                FileOperation.isDirectoryCanWrite(filepath);
                FileOperation.save(view.getRightText().getText(), filepath + "/" + filename, "gbk", false);
            } catch (Exception e) {
                // Errors from the write are logged with their stack trace and are not shown to the
                // user.
                LogManager.recordLog(LogType.error,e.toString(),e);
            }
        }
        return null;
    }
}
