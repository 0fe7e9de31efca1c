/*
 * Opens the search dialog of a DirectTranslateView on Ctrl+F. setEnabledStatus always enables it,
 * whatever the selection.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import org.eclipse.swt.SWT;

/**
 * 功 能：DirectTranslateView允许搜索操作
 */
public class DirectTranslateViewSearchAction extends EditorAction {
    private final DirectTranslateView directTranslateText;

    public DirectTranslateViewSearchAction(DirectTranslateView directTranslateText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH"));

        // Uses the id "EditFileDialogSearch", the same id EditFileDialogSearchAction sets.
        setId("EditFileDialogSearch");
        setAccelerator(SWT.CTRL + 'F');
        this.directTranslateText = directTranslateText;
    }

    public void run() {
        directTranslateText.openSearchDialog();
    }

    /**
     * 功 能： 设置可操作性。
     */
    public void setEnabledStatus() {
        setEnabled(true);
    }
}
