package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import org.eclipse.jface.text.TextViewerUndoManager;

/**
 * Undo manager of a command editor, keeping up to undoLevel steps.
 */
public class DirectTranslateUndoManagerImp extends TextViewerUndoManager {

    /**
     * undoLevel is the most undo steps the superclass keeps for the command editor's text; older
     * ones are dropped.
     */
    public DirectTranslateUndoManagerImp(int undoLevel, CommandEditor editor) {
        super(undoLevel);
    }
}
