/*
 * Opens the import dialog for the direct-translation view. The handler finds that view in the
 * active page, builds an ImportRadioDialog around the view's parsed-object data, and queues the
 * dialog on the display instead of running it inside execute.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.enterprise.nmt.ui.dialog.ImportRadioDialog;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * 导入面板
 *
 */
public class ImportRadioDialogHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // findView returns null when the view is not open in the active page; nothing is
        // imported then.
        DirectTranslateView view = (DirectTranslateView)PlatformUI.getWorkbench().getActiveWorkbenchWindow()
            .getActivePage().findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView");
        if (view == null) {
            return null;
        }
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        ImportRadioDialog impDialog = new ImportRadioDialog(shell, view.getParsingObjectData());
        // The dialog is passed to asyncExec as a Runnable, so it runs later on the UI thread,
        // after execute has returned; Display.getCurrent() is non-null only on a UI thread.
        Display.getCurrent().asyncExec(impDialog);
        return null;
    }

}
