package com.huawei.anykit.taskmgr.ui.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Stand-in for the anykit task manager's "Task output" view: a read-only text that tasks append
 * their progress to.
 */
public class TaskOutView extends ViewPart
{
    private StyledText text;

    @Override
    public void createPartControl(Composite parent)
    {
        text = new StyledText(parent, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
    }

    @Override
    public void setFocus()
    {
        text.setFocus();
    }

    /**
     * @param info text to add at the end
     */
    public void appendText(String info)
    {
        text.append(info);
        text.setTopIndex(text.getLineCount() - 1);
    }

    /**
     * Empties the view.
     */
    public void clearContent()
    {
        text.setText("");
    }
}
