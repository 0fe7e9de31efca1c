/*
 * Opens the confirmation dialog whose YES button clears the tree of the source file view; the
 * command itself always returns null.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * @Description: 清空树handler
 */
public class ClearTreeHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.open();
        return null;
    }

}
