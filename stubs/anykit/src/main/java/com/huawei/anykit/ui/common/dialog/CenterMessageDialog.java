package com.huawei.anykit.ui.common.dialog;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the anykit shell's message dialog: a MessageDialog that opens in the middle of the
 * screen.
 */
public class CenterMessageDialog extends MessageDialog
{
    public CenterMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage,
        int dialogImageType, String[] dialogButtonLabels, int defaultIndex)
    {
        super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels,
            defaultIndex);
    }

    @Override
    protected Point getInitialLocation(Point initialSize)
    {
        Rectangle screen = getShell().getDisplay().getPrimaryMonitor().getBounds();
        return new Point(screen.x + (screen.width - initialSize.x) / 2, screen.y + (screen.height - initialSize.y) / 2);
    }
}
