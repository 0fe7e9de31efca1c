/*
 * Colours editor lines that match command patterns from the hover definitions for the editor's
 * current transformation type, and tells whether a given line matches one. The pattern map is
 * rebuilt from HoverUtility at construction and again at the start of every public method, so
 * changes to the hover data or to the editor's type take effect on the next call. If no hover data
 * is available, the methods colour nothing and return false.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.enterprise.nmt.ui.hovers.HoverUtility;
import com.huawei.enterprise.nmt.ui.hovers.Hovers;
import com.huawei.enterprise.nmt.ui.hovers.SingleCommand;
import com.huawei.enterprise.nmt.ui.hovers.SingleHover;
import com.huawei.enterprise.nmt.ui.util.ICommand;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.swt.custom.StyledText;

public class DirectTranslateLineScanner
{

    private CommandEditor viewer;

    /**
     * Maps each command's process name, used as a regular expression, to its value; only the keys
     * are read here.
     */
    private Map<String, String> commandMap = new HashMap<String, String>();

    public DirectTranslateLineScanner(CommandEditor viewer)
    {
        this.viewer = viewer;
        initCommandMap();
    }

    /**
     * Colours each matching line with the complex-command colour, using its visible or hidden
     * variant according to visible.
     */
    public void updateLineStyle(boolean visible)
    {
        StyledText styledText = viewer.getTextWidget();
        int lineCount = styledText.getLineCount();
        if (!initCommandMap())
        {
            return;
        }
        for (int i = 0; i < lineCount; i++)
        {
            String originalLine = styledText.getLine(i);
            setLineStyle(styledText, i, originalLine, visible);
        }
    }
    
    public boolean hasComment(int lineNum)
    {
        StyledText styledText = viewer.getTextWidget();
        if (!initCommandMap())
        {
            return false;
        }

        String originalLine = styledText.getLine(lineNum);
        
        // Keys are compared case-insensitively here, unlike in setLineStyle, and each pattern is
        // compiled anew on every call.
        for (Map.Entry<String, String> entry : commandMap.entrySet())
        {
            // Keys are regular expressions that must match the whole trimmed line; they are
            // matched case-insensitively here, unlike setLineStyle.
            if (Pattern.compile(entry.getKey(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                    .matcher(originalLine.trim()).matches())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as hasComment, but on text passed in, so no line is read from the widget.
     */
    public boolean hasCommentBack(String originalLine)
    {
        if (!initCommandMap())
        {
            return false;
        }
        
        for (Map.Entry<String, String> entry : commandMap.entrySet())
        {
            if (Pattern.compile(entry.getKey(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                    .matcher(originalLine.trim()).matches())
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Clears commandMap and refills it with the commands of every hover whose factory equals the
     * editor's transformation type. A later command with the same process name replaces an earlier
     * one. Returns false only when no hover data could be loaded, which leaves the map empty.
     */
    private boolean initCommandMap()
    {
        commandMap.clear();
        Hovers hovers = new HoverUtility().gethovers();
        if (hovers == null)
        {
            return false;
        }

        for (SingleHover hover : hovers.getHover())
        {
            if (viewer.getTransType().equals(hover.getFactory()))
            {
                for (SingleCommand command : hover.getCommand())
                {
                    commandMap.put(command.getProcessName(), command.getValue());
                }
            }
        }
        return true;
    }

    private void setLineStyle(StyledText styledText, int lineNum, String originalLine, boolean visible)
    {
        for (Map.Entry<String, String> entry : commandMap.entrySet())
        {
            // String.matches is case-sensitive and needs the whole trimmed line to match the key.
            if (originalLine.trim().matches(entry.getKey()))
            {
                // A line already marked with the unidentified or unsupported colour keeps it and
                // no further keys are tried for it; any other existing colour, or none, is
                // replaced.
                if (styledText.getLineBackground(lineNum) != null)
                {
                    if (!styledText.getLineBackground(lineNum).equals(ICommand.UNIDENTIFIEDCOLOR)
                            && !styledText.getLineBackground(lineNum).equals(ICommand.UNSUPPORTCOLOR))
                    {
                        styledText.setLineBackground(lineNum, 1, 
                        		(visible ?ICommand.COMPLEXCOLOR : ICommand.COMPLEXCOLOR_UNVISIBLE));
                    }
                    else
                    {
                        return;
                    }
                }
                else
                {
                    styledText.setLineBackground(lineNum, 1, (visible ?ICommand.COMPLEXCOLOR : ICommand.COMPLEXCOLOR_UNVISIBLE));
                }
            }
        }
    }

}
