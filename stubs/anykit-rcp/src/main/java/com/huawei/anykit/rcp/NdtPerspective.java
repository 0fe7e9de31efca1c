package com.huawei.anykit.rcp;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Stand-in for the anykit RCP shell's direct translation perspective: the direct translation view
 * alone.
 */
public class NdtPerspective implements IPerspectiveFactory
{
    @Override
    public void createInitialLayout(IPageLayout layout)
    {
        layout.setEditorAreaVisible(false);
        layout.addStandaloneView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView", false, IPageLayout.TOP,
            1.0f, layout.getEditorArea());
    }
}
