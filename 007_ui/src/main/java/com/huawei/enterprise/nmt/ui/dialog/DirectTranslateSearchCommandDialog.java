/*
 * Searches for text in one of the two CommandEditor panes of a DirectTranslateView.
 * createDialogArea builds the search field, a source/target radio pair and a status label, and
 * typing in the field turns the Prev/Next buttons on or off. buttonPressed chooses the editor from
 * the radio selection and clears the selection in the other pane. It then hands the search to
 * MarkFindCommand with a direction flag. A match moves the dialog off the found line through
 * moveDialog; a miss clears both selections and shows a not-found message, and either way the
 * view's ruler is then refreshed.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.util.ICommand;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IRegion;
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

public class DirectTranslateSearchCommandDialog extends TrayDialog {
    /**
     * Mirrors the search field and is updated on every modification; Cancel resets it to null.
     */
    private String txtContext;
    // 查找文本框
    private Text inputTxt;

    // 提示信息标签
    private Label promptInfo;

    // 查找类型：原文件
    private Button buttonSource;

    // 查找类型：目标文件
    private Button buttonTarget;

    // 导航按钮：前一个
    private Button buttonPrev;

    // 导航按钮：后一个
    private Button buttonNext;

    /**
     * Fixed pixel offset that moveDialog adds when it turns the match position into a screen y.
     */
    private static final int TOPHEIGHT = 35;

    /**
     * Editor searched by the last Prev/Next press. It is assigned in buttonPressed before
     * moveDialog reads it, so moveDialog must only run after a search.
     */
    private CommandEditor ceViewer;

    private DirectTranslateView directTranslateView;

    public DirectTranslateSearchCommandDialog(final Shell windowShell,
            final DirectTranslateView directTranslateView, final int sytle) {
        super(windowShell);
        this.directTranslateView = directTranslateView;
        this.setShellStyle(sytle);
    }

    public DirectTranslateView getDirectTranslateView() {
        return directTranslateView;
    }

    public Label getInfoLabel() {
        return promptInfo;
    }

    @Override
    protected void createButtonsForButtonBar(final Composite parent) {
        // Prev uses BACK_ID and Next uses SWT.NULL (0) as its id, and buttonPressed tells the
        // direction apart by these ids. Both buttons start disabled until the field holds text.
        buttonPrev = createButton(parent, IDialogConstants.BACK_ID, Messages
                .getString("com.huawei.enterprise.nmt.ui.SEARCH_PREV"), true);
        buttonPrev.setEnabled(false);
        buttonNext = createButton(parent, SWT.NULL, Messages
                .getString("com.huawei.enterprise.nmt.ui.SEARCH_NEXT"), true);
        buttonNext.setEnabled(false);
        createButton(
                parent,
                IDialogConstants.CANCEL_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"),
                false);
    }

    @Override
    protected Control createDialogArea(final Composite parent) {
        getShell().setText(
                Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH"));

        GridLayout layout = new GridLayout();
        layout.marginTop = 10;
        layout.marginLeft = convertHorizontalDLUsToPixels(7);
        layout.numColumns = 2;
        parent.setLayout(layout);

        // 文本框Composite
        Composite textDataArea = new Composite(parent, SWT.NONE);
        textDataArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
                2, 1));
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginRight = convertHorizontalDLUsToPixels(7);
        layout.horizontalSpacing = 20;
        textDataArea.setLayout(layout);
        // Prompt
        Label prompt = new Label(textDataArea, SWT.NONE);
        prompt.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.CONTEXT"));

        // context
        inputTxt = new Text(textDataArea, SWT.BORDER);
        inputTxt.setFocus();
        GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1);
        inputTxt.setLayoutData(data);
        inputTxt.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e) {
                txtContext = inputTxt.getText();
                // An empty field disables both navigation buttons, so the buttons never start a
                // search for an empty string.
                if (txtContext.isEmpty()) {
                    buttonPrev.setEnabled(false);
                    buttonNext.setEnabled(false);
                } else {
                    buttonPrev.setEnabled(true);
                    buttonNext.setEnabled(true);
                }
            }
        });

        // 创建Composite
        new Label(textDataArea, SWT.NONE).setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.RANGE"));
        Composite checkAreaforkTwo = new Composite(textDataArea, SWT.NONE);
        checkAreaforkTwo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                true, 1, 1));
        checkAreaforkTwo.setLayout(new GridLayout(2, true));

        buttonSource = new Button(checkAreaforkTwo, SWT.RADIO);
        buttonSource.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.SOURCE_FILE"));
        data = new GridData(GridData.FILL_HORIZONTAL);
        buttonSource.setLayoutData(data);

        buttonTarget = new Button(checkAreaforkTwo, SWT.RADIO);
        buttonTarget.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.TARGET_FILE"));
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = SWT.BEGINNING;
        buttonTarget.setLayoutData(data);

        // The radio follows the focus when the dialog opens: target if the right pane's StyledText
        // has focus, otherwise source, so exactly one radio starts selected.
        if (directTranslateView.getRightText().getStyledText().isFocusControl()) {
            buttonTarget.setSelection(true);
        } else {
            buttonSource.setSelection(true);
        }

        promptInfo = new Label(parent, SWT.NONE);
        promptInfo.setForeground(ICommand.CHOOSECOLOR);
        // The run of spaces gives the label a starting width under GridLayout, leaving room for
        // later status text.
        promptInfo.setText("                          ");

        return parent;
    }

    @Override
    protected void buttonPressed(final int buttonId) {
        // Both navigation ids share one path, and super.buttonPressed is never called, so the
        // default dialog handling does not run.
        if (buttonId == SWT.NULL || buttonId == IDialogConstants.BACK_ID) {
            // The radios are exclusive, so exactly one branch assigns ceViewer. Clearing the other
            // pane's selection leaves at most one highlighted match across both panes.
            if (buttonSource.getSelection()) {
                ceViewer = directTranslateView.getLeftText();
                directTranslateView.getRightText().setSelectedRange(0, 0);
                setStyledText(ceViewer.getStyledText());
            }
            if (buttonTarget.getSelection()) {
                ceViewer = directTranslateView.getRightText();
                directTranslateView.getLeftText().setSelectedRange(0, 0);
                setStyledText(ceViewer.getStyledText());
            }
            ceViewer.getStyledText().setFocus();
            MarkFindCommand findCommand = new MarkFindCommand(getShell(),
                    buttonId);
            IRegion region = null;
            findCommand.setViewer(ceViewer);
            // The third isFind argument depends on direction: false for Prev and true for Next.
            if (buttonId == IDialogConstants.BACK_ID) {
                region = findCommand.isFind(new FindReplaceDocumentAdapter(
                        ceViewer.getDocument()), inputTxt.getText(), false);
            } else {
                region = findCommand.isFind(new FindReplaceDocumentAdapter(
                        ceViewer.getDocument()), inputTxt.getText(), true);
            }

            // A null region means the search found no match.
            if (region == null) {
                // 取消选中的文本
                directTranslateView.getLeftText().setSelectedRange(0, 0);
                directTranslateView.getRightText().setSelectedRange(0, 0);
                promptInfo.setText(Messages
                        .getString("com.huawei.enterprise.nmt.ui.NOT_FOUND"));
            } else {
                promptInfo.setText("");
                moveDialog(region);
            }

            // The ruler is refreshed after both a hit and a miss.
            directTranslateView.updateRuler();
        }
        // 关闭匹配窗口，把txtContext变量置为null
        if (buttonId == IDialogConstants.CANCEL_ID) {
            // Cancel disposes the shell directly instead of going through close().
            txtContext = null;
            this.getShell().dispose();
        }
    }

    /**
     * Estimates the screen y of the matched line: the editor shell's y, plus TOPHEIGHT, plus the y
     * of three ancestor composites, plus the offset's y inside the widget. Example: shell y 100,
     * ancestors 50 and offset y 40 give quickfindy 225; with a line height of 15, detailEditY is
     * 240. If the dialog spans y 200 to 400, 225 lies inside it, so the dialog moves to y 240 and
     * keeps its x.
     */
    private void moveDialog(final IRegion region) {
        // 获取dialog的bound信息
        final Control shell = getShell();
        final Rectangle bounds = shell.getBounds();
        final Point location = shell.getLocation();

        final Point locationAtOffset = ceViewer.getTextWidget()
                .getLocationAtOffset(region.getOffset());
        final StyledText text = ceViewer.getTextWidget();
        final Point textShellPoint = text.getShell().getLocation();
        final Composite parent1 = text.getParent().getParent();
        // Reads three levels of ancestors above the widget's parent, so the widget must sit at
        // least four composites deep.
        final int parentY = parent1.getLocation().y + parent1.getParent().getLocation().y + parent1.getParent().getParent().getLocation().y;
        int quickfindy = (((textShellPoint.y + TOPHEIGHT + parentY) + locationAtOffset.y));

        final int detailEditY = quickfindy + text.getLineHeight();
        final int iy = bounds.y;
        final int y = bounds.y + bounds.height;

        // move the dialog below the found line if it covers that line
        if ((quickfindy > iy && quickfindy < y)
                || (detailEditY > iy && detailEditY < y)) {
            shell.setLocation(location.x, detailEditY);
        }
    }

    public void setStyledText(StyledText styledText) {
    }

}
