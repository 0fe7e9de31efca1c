/*
 * Cuts the selected StyledText content on Ctrl+X. Like copy, it is enabled only while the
 * selection text is non-null and non-empty, and it is refreshed only when setEnabledStatus is
 * called.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;

/**
 * <p>
 * 功能：剪切操作
 */
public class CutAction extends EditorAction {
    private final StyledText styledText;

    public CutAction(StyledText styledText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.CUT"));
        setAccelerator(SWT.CTRL + 'X');
        setId("Cut");
        this.styledText = styledText;
    }

    public void run() {
        styledText.cut();
    }

    /**
     * 功能： 是否可执行操作。
     */
    public void setEnabledStatus() {
        String cutString = styledText.getSelectionText();
        if (null == cutString || cutString.length() == 0) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }
}
