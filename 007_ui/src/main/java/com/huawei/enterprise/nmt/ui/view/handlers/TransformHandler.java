/*
 * Calls transformAll on the source file view found in the active page. The view is looked up by a
 * string id, so that string must match the id the view is registered under.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

public class TransformHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        SrcFileView srcFileView =
            (SrcFileView)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");
        // Nothing happens if the source file view is not open in the active page.
        if (srcFileView == null) {
            return null;
        }
        srcFileView.transformAll();
        return null;
    }
}
