/*
 * Redoes the last undone edit of an EditFileDialog through its undo manager on Ctrl+Y. Enablement
 * is recomputed from undoManagerRedoable only when setEnabledStatus is called.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.EditFileDialog;

import org.eclipse.swt.SWT;

/**
 * 功 能：编辑界面Redo操作
 * 类 名：EditFileDialogRedoAction
 */
public class EditFileDialogRedoAction extends EditorAction {
    private final EditFileDialog editText;

    public EditFileDialogRedoAction(EditFileDialog editText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.REDO"));
        setId("EditFileDialogRedo");
        setAccelerator(SWT.CTRL + 'Y');
        this.editText = editText;
    }

    public void run() {
        editText.getUndoManager().redo();
    }

    /**
     * 设置是否可操作性。
     */
    public void setEnabledStatus() {
        setEnabled(editText.undoManagerRedoable());
    }
}
