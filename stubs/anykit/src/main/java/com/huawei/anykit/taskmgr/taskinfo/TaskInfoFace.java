package com.huawei.anykit.taskmgr.taskinfo;

import org.eclipse.swt.SWT;

/**
 * Stand-in for the anykit task manager's text colours (SWT system colour ids).
 */
public interface TaskInfoFace
{
    /** black text */
    int BLACK = SWT.COLOR_BLACK;
}
