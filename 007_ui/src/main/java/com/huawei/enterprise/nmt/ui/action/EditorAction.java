package com.huawei.enterprise.nmt.ui.action;

import org.eclipse.jface.action.Action;

/**
 * 功 能：所有Action均派生与EditorAction,用以实现操作的是否有效，可执行等属性。
 * 类 名：EditorAction
 */
public abstract class EditorAction extends Action {

    /**
     * 
     * 功 能：设置相关属性，如是否可用，可执行等。
     */
    public abstract void setEnabledStatus();
}
