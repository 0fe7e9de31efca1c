/*
 * Opens the confirmation dialog whose YES button empties the left text of the direct translate
 * view; the command itself always returns null.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * @Description: 清空源文本区
 */
public class ClearContentHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        DirectConfirmDialog dialog = new DirectConfirmDialog();
        dialog.open();
        return null;
    }

}
