/*
 * Provides a find dialog for an EditFileDialog. The user types text and picks source or target
 * scope, and the Prev and Next buttons search the matching viewer. Each search builds a
 * MarkFindCommand bound to the chosen viewer and calls isFind backward or forward, depending on
 * the button id. When nothing is found, selections in both viewers are cleared and a not-found
 * message is shown. When a match is found, the dialog may move so it does not cover the matched
 * line. The ruler of the edit dialog is updated after every search. Cancel disposes the shell
 * directly.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.util.ICommand;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 描述：搜索对话框类
 * 
 */
public class SearchCommandDialog extends TrayDialog {

	/**
	 * A fixed vertical offset added when moveDialog estimates the screen y of the matched line.
	 */
	private static final int TOPHEIGHT = 35;
	private Text inputText;
	/**
	 * Mirrors the input text and is nulled on Cancel. Searches read inputText directly, not this
	 * field.
	 */
	private String textContext; // 需要查找的文本内容
	private Label clewInfo;
	private Button btnTarget;
	private Button btnSource;
	private Button btnNext;
	private Button btnPrev;

	/**
	 * Chosen again on every search from the selected scope, and also read by moveDialog. It is
	 * null before the first search.
	 */
	private SourceViewer viewer;

	private EditFileDialog editFileDialog;

	/**
	 * 构造一个新的搜索对话框对象
	 * 
	 * @param parentShell 父 shell
	 * @param editFileDialog 编辑文件对话框对象
	 * @param style 样式
	 */
	public SearchCommandDialog(Shell parentShell, EditFileDialog editFileDialog, int style) {
		super(parentShell);
		this.editFileDialog = editFileDialog;
		// Replaces the default shell style entirely with the caller's style before the shell is
		// created.
		setShellStyle(style);
	}

	/**
	 * get编辑文件对话框对象
	 * 
	 * @return 编辑文件对话框对象
	 */
	public EditFileDialog getEditFileDialog() {
		return editFileDialog;
	}
	/*
	 * 搜索结果的提示信息
	 */
	public Label getInfoLabel(){
		return clewInfo;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// BACK_ID serves as Previous and OK_ID as Next. Both stay disabled until the modify
		// listener sees non-empty text.
		btnPrev = createButton(parent, IDialogConstants.BACK_ID, Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH_PREV"), true);
		btnPrev.setEnabled(false);
		btnNext = createButton(parent, IDialogConstants.OK_ID, Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH_NEXT"), true);
		btnNext.setEnabled(false);

		createButton(parent, IDialogConstants.CANCEL_ID, Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"),
				false);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		getShell().setText(Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH"));

		GridLayout layout = new GridLayout();
		layout.marginTop = 10;
		layout.marginLeft = convertHorizontalDLUsToPixels(7);
		layout.numColumns = 2;
		parent.setLayout(layout);

		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		GridLayout layoutLocal = new GridLayout(2, false);
		layoutLocal.marginWidth = 0;
		layoutLocal.marginRight = convertHorizontalDLUsToPixels(7);
		layoutLocal.horizontalSpacing = 20;
		container.setLayout(layoutLocal);

		Label contextLabel = new Label(container, SWT.NONE);
		contextLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.CONTEXT"));
		inputText = new Text(container, SWT.BORDER);
		inputText.setFocus();
		GridData inputLayoutData = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1);

		inputText.setLayoutData(inputLayoutData);
		inputText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				textContext = inputText.getText();
				// Clearing the text disables both search buttons again, so an empty search is
				// never started from them.
				if (textContext.isEmpty()) {
					btnPrev.setEnabled(false);
					btnNext.setEnabled(false);

				} else {
					btnPrev.setEnabled(true);
					btnNext.setEnabled(true);
				}
			}
		});

		Label scopeLabel = new Label(container, SWT.NONE);
		scopeLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.RANGE"));
		Composite scopeComposition = new Composite(container, SWT.NONE);
		scopeComposition.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		scopeComposition.setLayout(new GridLayout(2, true));
		btnSource = new Button(scopeComposition, SWT.RADIO);
		btnSource.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SOURCE_FILE"));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		btnSource.setLayoutData(gridData);

		btnTarget = new Button(scopeComposition, SWT.RADIO);
		btnTarget.setText(Messages.getString("com.huawei.enterprise.nmt.ui.TARGET_FILE"));
		GridData TargetGridData = new GridData(GridData.FILL_HORIZONTAL);
		TargetGridData.horizontalAlignment = SWT.BEGINNING;
		btnTarget.setLayoutData(TargetGridData);

		// The default scope follows focus: target if the destination text had focus when the
		// dialog opened, otherwise source.
		if (editFileDialog.getDestStyledText().isFocusControl()) {
			btnTarget.setSelection(true);
		} else {
			btnSource.setSelection(true);
		}

		// Created in the outer two-column area below the container. The text of spaces gives the
		// label an initial width at layout time, so later messages have room.
		clewInfo = new Label(parent, SWT.NONE);
		// 使用ICommand颜色显示反馈信息
		clewInfo.setForeground(ICommand.CHOOSECOLOR);
		clewInfo.setText("                          ");
		return parent;
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Prev and Next share this path and differ only in the direction passed to isFind.
		if ((buttonId == IDialogConstants.OK_ID) || (buttonId == IDialogConstants.BACK_ID)) {
			IRegion region = null;
			if (btnSource.getSelection()) {
				viewer = editFileDialog.getSrcFileViewer();
				// The other viewer's selection is reset to 0,0 so only the searched viewer shows a
				// highlighted match.
				editFileDialog.getDestFileViewer().setSelectedRange(0, 0);
				this.setStyledText(viewer.getTextWidget());
			}
	
			if (btnTarget.getSelection()) {
				viewer = editFileDialog.getDestFileViewer();
				editFileDialog.getSrcFileViewer().setSelectedRange(0, 0);
				this.setStyledText(viewer.getTextWidget());
			}

			this.viewer.getTextWidget().setFocus();
			// A new finder is created for each click and bound to the viewer chosen above.
			MarkFindCommand find = new MarkFindCommand(getShell(), buttonId);
			find.setViewer(this.viewer);
			int liveMode = buttonId;
			if (IDialogConstants.BACK_ID == liveMode) {
				region = find.isFind(new FindReplaceDocumentAdapter(viewer.getDocument()), inputText.getText(), false);

			} else {
				region = find.isFind(new FindReplaceDocumentAdapter(viewer.getDocument()), inputText.getText(), true);
			}
			if (region == null) {
				// On no match, both viewers lose their selection along with the not-found message.
				editFileDialog.getSrcFileViewer().setSelectedRange(0, 0);
				editFileDialog.getDestFileViewer().setSelectedRange(0, 0);
				this.clewInfo.setText(Messages.getString("com.huawei.enterprise.nmt.ui.NOT_FOUND"));
			} else {
				clewInfo.setText("");
				moveDialog(region);

			}
			// Runs after every search, whether or not a match was found.
			editFileDialog.updateRuler();
		}
		if (buttonId == IDialogConstants.CANCEL_ID) {
			textContext = null;
			// Disposing the shell closes the window directly, bypassing Dialog's usual cancel
			// handling.
			getShell().dispose();
		}
	}

	/**
	 * 移动搜索对话框
	 * @param region 搜索等到字段
	 */
	private void moveDialog(IRegion region) {

		Shell shell = getShell();
		// Bounds of the search dialog in display coordinates, used to test overlap with the
		// matched line.
		Rectangle originalLocation = shell.getBounds(); 
		Point cursorLoc = shell.getLocation(); //对话框左上角的坐标

		// 光标位置相对于整个目标框的位置
		Point rectText = viewer.getTextWidget().getLocationAtOffset(region.getOffset());

		StyledText styledText = viewer.getTextWidget();

		Point loc = styledText.getShell().getLocation();
		// Assumes the text widget has at least four ancestor composites. The y offsets of three of
		// them are summed into diffHeight.
		Composite composite1 = styledText.getParent().getParent();
		Composite composite2 = composite1.getParent();
		Composite composite3 = composite2.getParent();
		
		int diffHeight = composite1.getLocation().y + composite2.getLocation().y + composite3.getLocation().y;
		
		// Example: an editor shell at y=100, diffHeight 50 and a match at y=200 give top =
		// 100+35+50+200 = 385. With a line height of 20, bottom is 405.
		int top = loc.y + TOPHEIGHT + diffHeight + rectText.y;
		int bottom = top + styledText.getLineHeight();
		// 移动搜索对话框
		if ((top > originalLocation.y && top < originalLocation.y + originalLocation.height)
				|| (bottom > originalLocation.y && bottom < originalLocation.y + originalLocation.height)) {
			// If the top or bottom of the matched line falls inside the dialog's vertical span,
			// the dialog moves down so its top sits at the line's bottom, keeping x. With the
			// numbers above and the dialog at y=380 with height 150, 385 lies inside, so the
			// dialog moves to y=405.
			shell.setLocation(cursorLoc.x, bottom);
		}
	}

	/**
	 *  定义一个设置待搜索的目标字段
	 */
	public void setStyledText(StyledText text) {
	}
}
