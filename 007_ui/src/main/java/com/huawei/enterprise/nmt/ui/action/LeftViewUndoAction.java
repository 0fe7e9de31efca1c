/*
 * Undoes the last edit of a CommandEditor through its undo manager on Ctrl+Z. Enablement follows
 * undoManagerUndoable whenever setEnabledStatus runs.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import org.eclipse.swt.SWT;

/**
 * 功 能：Undo Action,允许undo操作。
 * 类 名：LeftViewUndoAction
 *
 */
public class LeftViewUndoAction extends EditorAction {

    private final CommandEditor editor;

    public LeftViewUndoAction(CommandEditor editor) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.UNDO"));
        setId("LeftViewUndo");
        setAccelerator(SWT.CTRL + 'Z');
        this.editor = editor;
    }

    public void run() {
        editor.getUndoManager().undo();
    }

    public void setEnabledStatus() {
        setEnabled(editor.undoManagerUndoable());
    }
}
