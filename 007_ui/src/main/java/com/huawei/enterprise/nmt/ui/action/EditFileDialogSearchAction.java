/*
 * Opens the search dialog of an EditFileDialog on Ctrl+F. setEnabledStatus leaves the action
 * enabled at all times, independent of any selection.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.EditFileDialog;

import org.eclipse.swt.SWT;

/**
 * 功 能：EditFileDialog允许搜索操作
 */
public class EditFileDialogSearchAction extends EditorAction {
    private final EditFileDialog editText;

    public EditFileDialogSearchAction(EditFileDialog editText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH"));

        setId("EditFileDialogSearch");
        setAccelerator(SWT.CTRL + 'F');
        this.editText = editText;
    }

    public void run() {
        editText.openSearchDialog();
    }

    /**
     * 功 能： 设置可操作性。
     */
    public void setEnabledStatus() {
        setEnabled(true);
    }
}
