/*
 * Calls transformAll on the command translation view found in the active page, and does nothing
 * when that view is not open.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.enterprise.nmt.ui.views.CommandTranslateView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

public class TranslateHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        CommandTranslateView srcFileView =
            (CommandTranslateView)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .findView("com.huawei.enterprise.nmt.ui.views.CommandTranslate");
        if (srcFileView == null) {
            return null;
        }
        srcFileView.transformAll();
        return null;
    }
}
