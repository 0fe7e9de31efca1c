/*
 * Redo command for a CommandEditor, built like the ParamEditor redo action but registered under
 * its own id "RightViewRedo" while using the same Ctrl+Y accelerator. run calls redo on the
 * editor's undo manager, and setEnabledStatus mirrors the editor's redoable check.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import org.eclipse.swt.SWT;

/**
 * Customer Redo Action class<br/>
 */
public class RightViewRedoAction extends EditorAction
{
    // Redo ID
    private final static String REDO_ID = "RightViewRedo";

    // Command Parameter
    private final CommandEditor editor;

    /**
     * @param editor Batch Command Parameter
     */
    public RightViewRedoAction(CommandEditor editor)
    {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.REDO"));
        setId(REDO_ID);
        setAccelerator(SWT.CTRL + 'Y');
        this.editor = editor;
    }

    /**
     * Execute
     */
    public void run()
    {
        // Redo is called without checking first; the action relies on setEnabledStatus having been
        // called to keep its enabled flag current.
        editor.getUndoManager().redo();
    }

    /**
     * Set Enabled Status
     */
    public void setEnabledStatus()
    {
        setEnabled(editor.undoManagerRedoable());
    }
}
