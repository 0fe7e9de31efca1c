package com.huawei.anykit.rcp;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Stand-in for the anykit RCP shell's file conversion perspective: the source file view with the
 * task and warning output views below it.
 */
public class NmtPerspective implements IPerspectiveFactory
{
    public static final String ID = "com.huawei.anykit.rcp.nmtperspective";

    @Override
    public void createInitialLayout(IPageLayout layout)
    {
        layout.setEditorAreaVisible(false);
        String editorArea = layout.getEditorArea();
        layout.addStandaloneView("com.huawei.enterprise.nmt.ui.views.SrcFileView", false, IPageLayout.TOP, 0.7f,
            editorArea);
        IFolderLayout output = layout.createFolder("output", IPageLayout.BOTTOM, 0.7f,
            "com.huawei.enterprise.nmt.ui.views.SrcFileView");
        output.addView("com.huawei.anykit.taskmgr.ui.views.TaskOutView");
        output.addView("com.huawei.anykit.taskmgr.ui.views.WarningOutView");
    }
}
