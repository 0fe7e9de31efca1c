/*
 * Asks the user to confirm clearing and, on YES, clears the tree of the source file view if it is
 * open. The dialog is centered on the active workbench window and is closed through the inherited
 * button handling.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.ui.common.dialog.CenterMessageDialog;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

class ConfirmDialog extends CenterMessageDialog {

    /**
     * 清空确认对话框构造函数
     */
    public ConfirmDialog() {
        // Button 0 is YES and is also the default button; the parent is a new Shell, which is why
        // getInitialLocation measures the workbench window instead.
        super(new Shell(SWT.NONE), Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"), null,
                Messages.getString("com.huawei.enterprise.nmt.ui.SURE_TO_CLEAR"), MessageDialog.QUESTION,
                new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.YES"),
                Messages.getString("com.huawei.enterprise.nmt.ui.NO") }, 0);
    }

    @Override
    protected Point getInitialLocation(Point initialSize) {
        // Centers the dialog over the workbench window, for example a 800x600 window at (100,50)
        // with a 300x150 dialog gives (350,275).
        Point shellSize = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getSize();
        Point shellLocation = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getLocation();
        int x = shellLocation.x + ((shellSize.x - initialSize.x) / 2);
        int y = shellLocation.y + ((shellSize.y - initialSize.y) / 2);
        return new Point(x, y);
    }

    @Override
    protected void buttonPressed(int buttonId) {
        // Only id 0, the YES button, clears the tree; NO, id 1, goes straight to the superclass
        // call.
        if (buttonId == 0) {
            SrcFileView view =
                    (SrcFileView) (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                            .findView("com.huawei.enterprise.nmt.ui.views.SrcFileView"));
            // findView returns null when the view is not open in the page; nothing is cleared then.
            if (view != null) {
                view.clearTree();
            }
        }
        // Runs for every button, after the clear when YES was pressed.
        super.buttonPressed(buttonId);
    }
}
