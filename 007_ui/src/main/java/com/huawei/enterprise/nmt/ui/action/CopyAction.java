/*
 * Copies the selected StyledText content to the clipboard on Ctrl+C. setEnabledStatus enables the
 * action only when the selection text is non-null and non-empty.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;

/**
 * <p>
 * 功能：拷贝
 */
public class CopyAction extends EditorAction {
    @SuppressWarnings("unused")
    private static final char COPYKEY = 'C';

    private final StyledText styledText;

    public CopyAction(StyledText styledText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.COPY"));
        setAccelerator(SWT.CTRL + 'C');
        setId("Copy");
        this.styledText = styledText;
    }

    public void run() {
        styledText.copy();
    }

    /**
     * 功能： 是否可以被执行。
     */
    public void setEnabledStatus() {
        // getSelectionText returns an empty string when nothing is selected; the null check also
        // covers a null value.
        String copyString = styledText.getSelectionText();
        if (null == copyString || copyString.length() == 0) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

}
