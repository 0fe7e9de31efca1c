/*
 * Shows a progress dialog whose title is set from the message bundle, with no buttons in the
 * button bar.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.enterprise.nmt.ui.Messages;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * 继承于ProgressMonitorDialog的进度条界面，重载创建按钮的方法，只设置对话框标题而不创建按钮
 * 
 */
public class NmtProgressMonitorDialog extends ProgressMonitorDialog {

    /**
	 * <Parent Shell>
	 */
	public NmtProgressMonitorDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Setting the title here instead of calling super creates no buttons, so the standard
		// Cancel button of ProgressMonitorDialog never appears.
		getShell().setText(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_PROGRESS"));
	}

	

}
