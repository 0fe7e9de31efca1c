/*
 * Loads a chosen .txt or .cfg file into the left text area of the direct-translation view. The
 * handler returns early when the view is not open, when the file dialog is cancelled or when the
 * chosen file name is blank. Otherwise the whole file content replaces the text, and a read
 * failure is only logged.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * 导入
 * 
 * 
 */
public class SrcImportHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        DirectTranslateView directTranslateView =
            (DirectTranslateView)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView");
        if (directTranslateView == null) {
            return null;
        }
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        FileDialog fd = new FileDialog(shell, SWT.OPEN);
        fd.setText(Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_SRCTEXT"));
        // One filter entry lists both patterns, separated by a semicolon, so .txt and .cfg files
        // appear together under one filter name.
        String[] filterExt = {"*.txt;*.cfg"};
        fd.setFilterExtensions(filterExt);
        String[] filterNames = {Messages.getString("com.huawei.enterprise.nmt.ui.TXTFILE")};
        fd.setFilterNames(filterNames);
        // open returns null when the dialog is cancelled; otherwise it returns the full path that
        // is read below.
        String srcName = fd.open();
        if (srcName == null) {
            return null;
        }
        String name = fd.getFileName();
        if (name.trim().length() == 0) {
            /* ignore */;
        } else {
            
            try {
                FileOperation.isFileExist(srcName);
                // The previous text is replaced, not added to; if loading throws, setText is never
                // reached and the text stays as it was.
                directTranslateView.getLeftText().setText(FileOperation.loadContent(srcName));
            } catch (Exception e) {
                LogManager.recordLog(LogType.error, e.toString(), e);
            }
        }
        return null;
    }

}
