/*
 * Colors viewer lines whose trimmed text matches a regex key of the help map for one side.
 * updateLineStyle reloads the map from the current HelpConstants instance and returns unchanged if
 * there is none. It then tests every line against every key. side -1 selects the source map; any
 * other value selects the destination map.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.enterprise.nmt.ui.help.HelpConstants;
import com.huawei.enterprise.nmt.ui.util.ICommand;

import java.util.Map;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.custom.StyledText;

/**
 * Sets the background of viewer lines that match a command of the help map.
 */
public class EditFileLineScanner {
    private SourceViewer viewer;

    private Map<String, String> commandMap;

    private int side;

    public EditFileLineScanner(SourceViewer viewer, int side) {
        this.viewer = viewer;
        this.side = side;
    }

    /**
     * visible picks between the two colors. Lines that match no key keep their current background,
     * since nothing is reset.
     */
    public void updateLineStyle(boolean visible) {
        if (!initCommandMap()) {
            return;
        }
        StyledText textWidget = viewer.getTextWidget();
        int linesCount = textWidget.getLineCount();
        for (int i = 0; i < linesCount; i++) {
            String lineText = textWidget.getLine(i);
            setLineStyle(textWidget, i, lineText, visible);
        }
    }
    
    /**
     * Runs on each update, so the current instance's map is used every time; returns false when no
     * instance exists.
     */
    private boolean initCommandMap() {
        HelpConstants instance = HelpConstants.getCurrentInstance();
        if (instance == null) {
            return false;
        }
        if (side == -1) {
            commandMap = instance.getSrcHelpMap();
        } else {
            commandMap = instance.getDestHelpMap();
        }
        return true;
    }

    private void setLineStyle(StyledText textWidget, int lineNumber, String lineText, boolean visible) {
        for (Map.Entry<String, String> entry : commandMap.entrySet()) {
            // highlight the line if it matches a pattern of the help map
            if (lineText.trim().matches(entry.getKey())) {
                textWidget.setLineBackground(lineNumber, 1,
                        visible ? ICommand.COMPLEXCOLOR : ICommand.COMPLEXCOLOR_UNVISIBLE);
            }
        }
    }
}
