package com.huawei.enterprise.nmt.ui.dialog;

import org.eclipse.jface.text.TextViewerUndoManager;

/**
 * Undo manager of the target text in the edit dialog, keeping up to undoLevel steps.
 */
public class EditUndoManagerImp extends TextViewerUndoManager {

    /**
     * undoLevel caps how many edits of the target text can be undone.
     */
    public EditUndoManagerImp(int undoLevel, EditFileDialog dialog) {
        super(undoLevel);
    }
}
