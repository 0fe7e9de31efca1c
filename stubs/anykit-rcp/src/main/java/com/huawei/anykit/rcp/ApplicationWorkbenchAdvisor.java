package com.huawei.anykit.rcp;

import com.huawei.anykit.core.menu.ChangeVariableProvider;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Stand-in for the anykit RCP shell's workbench advisor: the window opens in the file conversion
 * perspective, with the menu variables of that perspective set.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor
{
    @Override
    public String getInitialWindowPerspectiveId()
    {
        return NmtPerspective.ID;
    }

    @Override
    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer)
    {
        return new ApplicationWorkbenchWindowAdvisor(configurer);
    }

    @Override
    public void postStartup()
    {
        ChangeVariableProvider.getInstance().setChanged("NMTPerspective", "show");
        ChangeVariableProvider.getInstance().setChanged("NCTPerspective", "noshow");
        ChangeVariableProvider.getInstance().setChanged("NDTPerspective", "noshow");
    }
}
