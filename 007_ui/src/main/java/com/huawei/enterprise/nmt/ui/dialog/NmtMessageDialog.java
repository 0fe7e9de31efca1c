package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.ui.common.dialog.CenterMessageDialog;

/**
 * 弹出界面
 * 
 */
public class NmtMessageDialog extends CenterMessageDialog {
	

    /**
	 * 构造
	 * @param title 标题
	 * @param message 信息内容
	 * @param dialogType 类型
	 * @param buttonLabels 按钮信息
	 */
	public NmtMessageDialog(String title, String message, int dialogType, String[] buttonLabels) {
		// No parent shell is passed, so centring is left to CenterMessageDialog; the first button
		// is the default.
		super(null, title, null, message, dialogType, buttonLabels, 0);
	}
	
	/**
	 * 构造
	 * @param title 标题
	 * @param message 信息内容
	 * @param dialogType 类型
	 * @param buttonLabels 按钮信息
	 * @param defaultButtonIndex 默认索引
	 */
	public NmtMessageDialog(String title, String message, int dialogType, String[] buttonLabels, int defaultButtonIndex) {
		super(null, title, null, message, dialogType, buttonLabels, defaultButtonIndex);
	}
}
