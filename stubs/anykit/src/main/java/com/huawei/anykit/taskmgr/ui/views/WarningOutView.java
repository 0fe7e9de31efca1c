package com.huawei.anykit.taskmgr.ui.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Stand-in for the anykit task manager's "Warning output" view: a read-only text of warnings in
 * which the path set as property is shown as a link (blue, underlined).
 */
public class WarningOutView extends ViewPart
{
    private StyledText text;

    private String property;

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

    public StyledText getStyledText()
    {
        return text;
    }

    /**
     * @param property the path shown as a link
     */
    public void setProperty(String property)
    {
        this.property = property;
    }

    /**
     * Replaces the text with info in the given system colour and marks each occurrence of the
     * property path as a link.
     * 
     * @param info text
     * @param color SWT system colour id
     */
    public void appendText(String info, int color)
    {
        text.setText(info);
        text.setForeground(text.getDisplay().getSystemColor(color));
        if (null == property || property.isEmpty())
        {
            return;
        }
        Color blue = new Color(text.getDisplay(), new RGB(0, 0, 255));
        for (int i = info.indexOf(property); i >= 0; i = info.indexOf(property, i + property.length()))
        {
            StyleRange link = new StyleRange(i, property.length(), blue, null);
            link.underline = true;
            text.setStyleRange(link);
        }
    }

    /**
     * Empties the view.
     */
    public void clearContent()
    {
        text.setText("");
    }
}
