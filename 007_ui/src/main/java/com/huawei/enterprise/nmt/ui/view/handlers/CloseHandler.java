/*
 * Closes the active workbench window when the command runs, with no confirmation step and a null
 * result for the command framework.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * @Description: 退出
 */
public class CloseHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().close();
        return null;
    }

}
