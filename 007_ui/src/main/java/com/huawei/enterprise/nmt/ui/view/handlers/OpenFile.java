/*
 * Shows an information box titled "View" with the text "Open" over the active workbench window's
 * shell.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * 
 * 打开文件
 *
 */
public class OpenFile extends AbstractHandler {

    public Object execute(ExecutionEvent event) throws ExecutionException {
        // getActiveWorkbenchWindowChecked throws ExecutionException when the event has no active
        // window, and no dialog is shown then.
        MessageDialog.openInformation(HandlerUtil.getActiveWorkbenchWindowChecked(event).getShell(), "View", "Open");
        return null;
    }
}
