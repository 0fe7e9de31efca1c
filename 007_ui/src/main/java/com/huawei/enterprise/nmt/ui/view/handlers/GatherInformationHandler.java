/*
 * Packs the log files at ParameterInfo.FILE_PATH_LOG into a zip archive whose path the user picks,
 * starting in the workspace folder with the name log. Cancelling ends the command, and any error
 * is logged by message only.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.core.fileoperation.ZipFileOperation;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.ui.Messages;

import java.io.File;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * @Description: 数据采集handler
 */
public class GatherInformationHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        try {
            FileDialog dialog = new FileDialog(shell, SWT.SAVE);
            dialog.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SAVE_FILE"));
            dialog.setFilterExtensions(new String[] { "*.zip" });
            dialog.setOverwrite(true);
            dialog.setFilterPath(ParameterInfo.WS_PATH);
            dialog.setFileName("log");
            String filePath = dialog.open();
            // An empty path is treated like a cancel.
            if (filePath == null || filePath.isEmpty()) {
                return null;
            }
            File old = new File(filePath);
            // A file already at the chosen path is deleted first, after the dialog's overwrite
            // prompt has let the user confirm it.
            if (old.exists()) {
                old.delete();
            }

            // The archive is written with GBK as its encoding argument.
            ZipFileOperation.zipFilesThrowException(filePath, ParameterInfo.FILE_PATH_LOG, "gbk");
        } catch (Exception e) {
            LogManager.recordLog(LogType.error,e.getMessage());
        }
        return null;
    }

}
