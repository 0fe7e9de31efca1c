/*
 * Undoes the last edit of an EditFileDialog through its undo manager on Ctrl+Z. Enablement comes
 * from undoManagerUndoable and changes only when setEnabledStatus is called.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.EditFileDialog;

import org.eclipse.swt.SWT;

/**
 * 功 能：编辑界面Undo操作
 * 类 名：EditFileDialogUndoAction
 */
public class EditFileDialogUndoAction extends EditorAction {
    private final EditFileDialog editText;

    public EditFileDialogUndoAction(EditFileDialog editText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.UNDO"));
        setId("EditFileDialogUndo");
        setAccelerator(SWT.CTRL + 'Z');
        this.editText = editText;
    }

    public void run() {
        editText.getUndoManager().undo();
    }

    /**
     * 功 能： 设置是否可操作性。
     */
    public void setEnabledStatus() {
        setEnabled(editText.undoManagerUndoable());
    }
}
