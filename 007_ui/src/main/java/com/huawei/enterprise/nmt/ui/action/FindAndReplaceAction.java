/*
 * Carries a ParamEditor and the Ctrl+F accelerator for a find-and-replace entry. getEditText
 * exposes the editor to other code, and setEnabledStatus keeps the action enabled.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.editor.ParamEditor;

import org.eclipse.swt.SWT;

/**
 * <p>
 * 功能：查找替换操作
 */

public class FindAndReplaceAction extends EditorAction {
    @SuppressWarnings("unused")
    private static final char FINDKEY = 'F';

    private final ParamEditor editText;

    public FindAndReplaceAction(ParamEditor editText) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.FINDANDREPLACE"));
        // Ctrl+F is also the accelerator of the search actions in this package; unlike them, no id
        // is set here.
        setAccelerator(SWT.CTRL + 'F');
        this.editText = editText;
    }

    @Override
    public void run() {
    }

    /**
     * <p>
     * 功能：设置使用状态
     */
    @Override
    public void setEnabledStatus() {
        this.setEnabled(true);
    }

    public ParamEditor getEditText() {
        return editText;
    }

    public static char getFindkey() {
        return FINDKEY;
    }

}
