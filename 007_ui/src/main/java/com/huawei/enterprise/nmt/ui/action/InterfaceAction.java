/*
 * Inserts the marker line "--INSERT INTERFACE HERE--" at the start of the line holding the
 * selection start. setEnabledStatus disables the action once the editor text contains that marker,
 * so while it is refreshed before each run the marker is inserted at most once.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.as.api.util.Utility;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.editor.ParamEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;

/**
 * 功 能：插入接口位置标记
 */
public class InterfaceAction extends EditorAction {

    private final ParamEditor editText;

    public InterfaceAction(ParamEditor editText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.INTERFACE_POS"));
        setAccelerator(SWT.CTRL + 'P');
        setId("Interface");
        this.editText = editText;
    }

    public void run() {
        interfacePosition();
    }

    private void interfacePosition() {
        StyledText text = editText.getStyledText();

        // The selection start decides the line, so the marker goes above that line wherever the
        // caret sits in it.
        int lineNumber = text.getLineAtOffset(text.getSelection().x);

        int currentLineOffsetLeft = text.getOffsetAtLine(lineNumber);

        String commentString = "--INSERT INTERFACE HERE--" + Utility.LINE_SEPR;

        // A length of 0 inserts without removing text; the marker plus Utility.LINE_SEPR becomes
        // its own line above the current one.
        text.getContent().replaceTextRange(currentLineOffsetLeft, 0, commentString);
    }

    public void setEnabledStatus() {
        String content = editText.getStyledText().getText();
        setEnabled(!content.contains("--INSERT INTERFACE HERE--"));
    }
}
