package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * @Description: 执行转换
 */
public class DirectTranslateHandler extends AbstractHandler {

    /**
     * @param event ExecutionEvent
     * @return null
     * @throws ExecutionException execution exception
     */
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // Uses the view found by its id; nothing happens when the view is not open.
        DirectTranslateView dtv =
                (DirectTranslateView) (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView"));
        if (dtv == null) {
            return null;
        }
        dtv.transformAll();
        return null;
    }

}
