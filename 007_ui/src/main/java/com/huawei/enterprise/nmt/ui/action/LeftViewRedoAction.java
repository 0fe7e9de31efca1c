/*
 * Redoes the last undone edit of a CommandEditor through its undo manager on Ctrl+Y. Enablement
 * follows undoManagerRedoable whenever setEnabledStatus runs.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import org.eclipse.swt.SWT;

/**
 * 功 能：RedoAction,允许redo操作。
 * 类 名：LeftViewRedoAction
 *
 */
public class LeftViewRedoAction extends EditorAction {

    private final CommandEditor editor;

    public LeftViewRedoAction(CommandEditor editor) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.REDO"));
        setId("LeftViewRedo");
        setAccelerator(SWT.CTRL + 'Y');
        this.editor = editor;
    }

    public void run() {
        editor.getUndoManager().redo();
    }

    public void setEnabledStatus() {
        setEnabled(editor.undoManagerRedoable());
    }
}
