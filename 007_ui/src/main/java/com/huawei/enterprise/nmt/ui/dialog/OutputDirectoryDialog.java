/*
 * Lets the user choose an output directory, prefilled from the "output_path" entry of the config
 * file or a default path. Pressing OK checks that the text names an existing directory. If it
 * does, the trimmed path is saved back to the config file. If it does not, an info message is
 * shown and the dialog stays open. Cancel goes straight to the standard Dialog handling.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.Messages;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * 输出文件对话框
 * 
 */
public class OutputDirectoryDialog extends Dialog {	

	/**
	 * <parent>为shell对象
	 */
	public OutputDirectoryDialog(Shell parent) {
		super(parent);
	}
	
	/*
	 * 目标文件路径
	 */
	private DirectoryFieldEditor targetPathEditor;

	/*
	 * 创建按钮
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, Messages.getString("com.huawei.enterprise.nmt.ui.OK"), true);
		createButton(parent, IDialogConstants.CANCEL_ID, Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"),
				false);

	}

	/*
	 * 设置对话框初始显示大小
	 */
	@Override
	protected Point getInitialSize() {
		// A fixed 500 by 160 pixel size, enough for one directory field row.
		return new Point(500, 160);
	}

	/*
	 * 重载的创建对话框内容区方法
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		parent.getShell().setText(Messages.getString("com.huawei.enterprise.nmt.ui.OUTPUT_DIRECTORY"));
		GridLayout gridlayout = new GridLayout(1, false);
		gridlayout.marginWidth = 10;
		gridlayout.marginTop = 10;
		parent.setLayout(gridlayout);

		// 定义一个基层，该基层用于包含其他控件
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout layout = new GridLayout(1, false);
		container.setLayout(layout);

		//创建目标文件夹
		targetPathEditor = new DirectoryFieldEditor("path",
				Messages.getString("com.huawei.enterprise.nmt.ui.SELECT_DIRECTORY"), container);
		targetPathEditor.setChangeButtonText(Messages.getString("com.huawei.enterprise.nmt.ui.BROWSE_BUTTON"));
		// Used when the config file cannot be read or "output_path" is absent or empty.
		String path = PathManager.DEFAULT_OUTPUT_PATH;
		Properties properties = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
		if (properties != null && properties.getProperty("output_path") != null
				&& !"".equals(properties.getProperty("output_path"))) {
			path = properties.getProperty("output_path");
		}
		targetPathEditor.setStringValue(path);
		// The composite passed in is returned as the dialog area, and the container holds the
		// editor.
		return parent;
	}

	/*
	 * 重载按钮点击事件
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// Only OK is validated. Cancel falls through to super.buttonPressed unchanged.
		if (buttonId == IDialogConstants.OK_ID) {
			IPath tagPath = new Path(targetPathEditor.getStringValue());
			File tagDirectory = tagPath.toFile();

			// A path that does not exist, names a file, or is empty fails this check.
			if (!tagDirectory.isDirectory()) {
				NmtMessageDialog messageDialog = new NmtMessageDialog(
						Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
						Messages.getString("com.huawei.enterprise.nmt.ui.OUTPUT_DIRECTORY_INVALID"), 2,
						new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 0);
				messageDialog.open();
				targetPathEditor.setFocus();
				// Returning before super.buttonPressed keeps the dialog open so the user can
				// correct the path.
				return;
			}
			Properties properties = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
			if (properties != null) {
				// The trimmed text is saved, so surrounding spaces typed in the field are not
				// stored.
				properties.setProperty("output_path", String.valueOf(targetPathEditor.getStringValue()).trim());
			}
			FileOperation.saveProperties(properties, PathManager.CFGPATH);
		}
		// For OK this reaches okPressed and closes the dialog only after the path has been
		// validated and saved.
		super.buttonPressed(buttonId);
	}

}
