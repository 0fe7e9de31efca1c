/*
 * Undo command for a CommandEditor under the id "RightViewUndo", sharing Ctrl+Z with the
 * ParamEditor undo action. run calls undo on the editor's undo manager, and setEnabledStatus
 * mirrors the editor's undoable check.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import org.eclipse.swt.SWT;

/**
 * Customer Undo Action class<br/>
 */
public class RightViewUndoAction extends EditorAction
{
    // Undo ID
    private final static String UNDO_ID = "RightViewUndo";

    // Command Parameter
    private final CommandEditor editor;

    /**
     * @param editor Batch Command Parameter
     */
    public RightViewUndoAction(CommandEditor editor)
    {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.UNDO"));
        setId(UNDO_ID);
        setAccelerator(SWT.CTRL + 'Z');
        this.editor = editor;
    }

    /**
     * Execute
     */
    public void run()
    {
        // Undo is called without checking first; the action relies on setEnabledStatus having been
        // called to keep its enabled flag current.
        editor.getUndoManager().undo();
    }

    /**
     * Set Enabled Status
     */
    public void setEnabledStatus()
    {
        setEnabled(editor.undoManagerUndoable());
    }
}
