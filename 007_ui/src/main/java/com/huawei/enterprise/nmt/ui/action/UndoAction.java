/*
 * Binds a Ctrl+Z undo command to one ParamEditor: run passes the request to the editor's undo
 * manager, and setEnabledStatus copies the editor's undoable check into the action's enabled flag.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.editor.ParamEditor;

import org.eclipse.swt.SWT;

/**
 * Undo Action class<br/>
 */
public class UndoAction extends EditorAction
{
    // Undo ID
    private final static String UNDO_ID = "Undo";

    // Parameter Editor
    private final ParamEditor editText;

    /**
     * @param editText Parameter Editor
     */
    public UndoAction(ParamEditor editText)
    {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.UNDO"));
        setId(UNDO_ID);
        setAccelerator(SWT.CTRL + 'Z');
        this.editText = editText;
    }

    /**
     * Execute
     */
    public void run()
    {
        // No undoability check is made here; the enabled flag set by setEnabledStatus is the only
        // guard shown.
        editText.getUndoManager().undo();
    }

    /**
     * Set Enabled Status
     */
    public void setEnabledStatus()
    {
        // Both branches only pass the boolean on, so this matches
        // setEnabled(editText.undoManagerUndoable()).
        if (editText.undoManagerUndoable())
        {
            setEnabled(true);
        }
        else
        {
            setEnabled(false);
        }
    }
}
