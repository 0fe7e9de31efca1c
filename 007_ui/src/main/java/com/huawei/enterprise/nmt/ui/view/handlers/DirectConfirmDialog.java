/*
 * Asks the user to confirm clearing and, on YES, empties the left text of the direct translate
 * view when that view is open. It uses the same buttons, default button and centering as the
 * tree-clearing dialog.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.ui.common.dialog.CenterMessageDialog;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

class DirectConfirmDialog extends CenterMessageDialog {

    /**
     * 清空确认对话框构造函数
     */
    public DirectConfirmDialog() {
        // The YES label is index 0 and also the default, so buttonPressed treats id 0 as YES.
        super(new Shell(SWT.NONE), Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"), null,
                Messages.getString("com.huawei.enterprise.nmt.ui.SURE_TO_CLEAR"), MessageDialog.QUESTION,
                new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.YES"),
                Messages.getString("com.huawei.enterprise.nmt.ui.NO") }, 0);
    }

    @Override
    protected Point getInitialLocation(Point initialSize) {
        // Centers the dialog on the workbench window.
        Point shellSize = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getSize();
        Point shellLocation = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getLocation();
        // For a 1000x700 window at (0,0) and a 400x200 dialog, x is 300 and y is 250; a dialog
        // larger than the window gives a negative offset.
        int x = shellLocation.x + ((shellSize.x - initialSize.x) / 2);
        int y = shellLocation.y + ((shellSize.y - initialSize.y) / 2);
        return new Point(x, y);
    }

    @Override
    protected void buttonPressed(int buttonId) {
        if (buttonId == 0) {
            DirectTranslateView view =
                    (DirectTranslateView) (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                            .findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView"));
            if (view != null) {
                view.getLeftText().setText("");
            }
        }
        // The superclass call follows for both buttons.
        super.buttonPressed(buttonId);
    }
}
