/*
 * Binds a Ctrl+Y redo command to one ParamEditor: run passes the request to the editor's undo
 * manager, and setEnabledStatus copies the editor's redoable check into the action's enabled flag.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.editor.ParamEditor;

import org.eclipse.swt.SWT;

/**
 * Redo Action class<br/>
 */
public class RedoAction extends EditorAction
{
    // Redo ID
    private final static String REDO_ID = "Redo";

    // Parameter Editor
    private final ParamEditor editText;

    /**
     * @param editText Parameter Editor
     */
    public RedoAction(ParamEditor editText)
    {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.REDO"));
        setId(REDO_ID);
        setAccelerator(SWT.CTRL + 'Y');
        this.editText = editText;
    }

    /**
     * Execute
     */
    public void run()
    {
        // No redoability check is made here; the enabled flag set by setEnabledStatus is the only
        // guard shown.
        editText.getUndoManager().redo();
    }

    /**
     * Set Enabled Status
     */
    public void setEnabledStatus()
    {
        // Both branches only pass the boolean on, so this matches
        // setEnabled(editText.undoManagerRedoable()).
        if (editText.undoManagerRedoable())
        {
            setEnabled(true);
        }
        else
        {
            setEnabled(false);
        }
    }
}
