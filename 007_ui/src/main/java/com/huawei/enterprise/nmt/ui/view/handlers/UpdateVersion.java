/*
 * Opens the version update dialog over the active workbench window's shell each time the command
 * runs.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.enterprise.nmt.ui.dialog.UpdateVersionDialog;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * 升级版本
 * 
 */
public class UpdateVersion extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // A new dialog is built on each run, so no dialog instance is reused between runs.
        UpdateVersionDialog updateVersionDialog =
            new UpdateVersionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        updateVersionDialog.open();
        return null;

    }

}
