/*
 * Opens the search dialog for the direct translate view, parented on the active workbench window's
 * shell, and does nothing when that view is not open.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.enterprise.nmt.ui.dialog.DirectTranslateSearchCommandDialog;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * @Description: 打开搜索框handler
 */
public class DirectTranslateSearchCommandDialogHandler extends AbstractHandler {

    /**
     * @param event ExecutionEvent
     * @return null
     * @throws ExecutionException Exception
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        DirectTranslateView view =
                (DirectTranslateView) (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView"));
        // Checked before any shell or dialog is created.
        if (view == null) {
            return null;
        }
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // The view is passed to the dialog together with the shell and SWT.DIALOG_TRIM, which
        // gives the dialog its title, close and border trim.
        DirectTranslateSearchCommandDialog left = new DirectTranslateSearchCommandDialog(
                shell, view, SWT.DIALOG_TRIM);
        left.open();
        return null;
    }

}
