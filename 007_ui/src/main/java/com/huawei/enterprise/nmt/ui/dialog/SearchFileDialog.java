/*
 * Searches the left or right tree of the source file view for items whose name contains the typed
 * text, ignoring case, and steps through the matches. Each press of Search Next or Search Previous
 * rebuilds the match list by walking the chosen tree depth first. It then moves a shared cursor,
 * index, forward or back with wrap-around and selects that item. Editing the text resets the
 * cursor to the sentinel ORG_INDEX, so the next search starts again from the first or last match.
 * The dialog stays open between presses, and Cancel disposes its shell.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;
import com.huawei.enterprise.nmt.ui.util.ICommand;
import com.huawei.enterprise.nmt.ui.views.FileTreeViewer;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class SearchFileDialog extends Dialog
{

    private Text text;

    private Button btnSourceFile;

    private Button btnTargetFile;

    private Button btnSearchNext;

    private Button btnSearchPrev;

    private IWorkbenchPage page;

    private SrcFileView srcFileView;

    private Label infoLabel;

    private String currentText;

    /**
     * Position of the current match in lstTreeItem, or ORG_INDEX when no search has run since the
     * text last changed; switching the range radio buttons does not reset it.
     */
    private int index = ORG_INDEX;

    /**
     * Negative sentinel that searchNext checks for, so that it starts from the first match (next)
     * or the last match (previous).
     */
    private static final int ORG_INDEX = -3;

    /**
     * Matches from the latest search, in depth-first tree order with each parent before its
     * children; it is rebuilt on every search.
     */
    private List<TreeItem> lstTreeItem;

    public SearchFileDialog(Shell parentShell)
    {
        super(parentShell);
        // The search relies on SrcFileView being open in the active page when the dialog is built,
        // because both of its tree viewers are used later.
        page = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage();
        srcFileView = (SrcFileView) page
                .findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");

    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        // Search Previous reuses BACK_ID and Search Next reuses OK_ID, but buttonPressed is
        // overridden without calling super, so neither button closes the dialog; both start
        // disabled until text is typed.
        btnSearchPrev = createButton(
                parent, IDialogConstants.BACK_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH_PREV"),
                true);
        btnSearchPrev.setEnabled(false);
        // Created last with the default flag set, so Search Next becomes the shell's default
        // button and Enter triggers it.
        btnSearchNext = createButton(
                parent, IDialogConstants.OK_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH_NEXT"),
                true);
        btnSearchNext.setEnabled(false);
        createButton(parent, IDialogConstants.CANCEL_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"), false);
    }
    @Override
    protected Control createDialogArea(Composite parent)
    {
        this.getShell().setText(
                Messages.getString("com.huawei.enterprise.nmt.ui.SEARCH"));
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginTop = 10;
        gridLayout.marginLeft = convertHorizontalDLUsToPixels(7);
        gridLayout.numColumns = 2;
        parent.setLayout(gridLayout);
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2,
                1));
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginRight = convertHorizontalDLUsToPixels(7);
        layout.horizontalSpacing = 20;
        composite.setLayout(layout);
        new Label(composite, SWT.NONE).setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.CONTEXT")); 

        text = new Text(composite, SWT.BORDER);
        text.setFocus();
        GridData textData = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1);
        text.setLayoutData(textData);

        text.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e)
            {
                // Any edit restarts the search position, so a position from an earlier query is
                // never reused.
                index = ORG_INDEX;
                currentText = text.getText();
                // The search buttons are enabled only while the field is non-empty, which means
                // currentText has been set whenever they can be pressed.
                if (currentText.isEmpty())
                {
                    btnSearchNext.setEnabled(false);
                    btnSearchPrev.setEnabled(false);
                }
                else
                {
                    btnSearchNext.setEnabled(true);
                    btnSearchPrev.setEnabled(true);
                }
            }
        });

        new Label(composite, SWT.NONE)
        .setText(Messages.getString("com.huawei.enterprise.nmt.ui.RANGE"));
        
        Composite composite_2 = new Composite(composite, SWT.NONE);
        composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
                1, 1));
        composite_2.setLayout(new GridLayout(2, true));
        btnSourceFile = new Button(composite_2, SWT.RADIO);
        // Source file is the default range; the radio pair decides which viewer buttonPressed
        // searches.
        btnSourceFile.setSelection(true);
        btnSourceFile.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.SOURCE_FILE"));
        GridData gdBtnSrcFile = new GridData(GridData.FILL_HORIZONTAL);
        btnSourceFile.setLayoutData(gdBtnSrcFile);
        btnTargetFile = new Button(composite_2, SWT.RADIO);
        btnTargetFile.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.TARGET_FILE"));
        GridData gdBtnTarFile = new GridData(GridData.FILL_HORIZONTAL);
        gdBtnTarFile.horizontalAlignment = SWT.BEGINNING;
        btnTargetFile.setLayoutData(gdBtnTarFile);

        infoLabel = new Label(parent, SWT.NONE);
        infoLabel.setForeground(ICommand.CHOOSECOLOR);
        // The blank text gives the label a width at layout time, so the not-found message set
        // later has room.
        infoLabel.setText("                          ");
        return parent;
    }

    @Override
    protected void buttonPressed(int buttonId)
    {
        FileTreeViewer viewer = null;
        if (buttonId == IDialogConstants.OK_ID
                || buttonId == IDialogConstants.BACK_ID)
        {
            // The viewer that is not searched has its selection cleared, so only one tree shows a
            // highlight.
            if (btnSourceFile.getSelection())
            {
                viewer = srcFileView.getLeftviewer();
                srcFileView.getRightviewer().getTree().deselectAll();
            }
            else
            {
                viewer = srcFileView.getRightviewer();
                srcFileView.getLeftviewer().getTree().deselectAll();
            }
            if (!currentText.isEmpty())
            {
                if (buttonId == IDialogConstants.BACK_ID)
                {
                    searchNext(viewer, true);
                }
                else
                {
                    searchNext(viewer, false);
                }
            }
        }
        if (buttonId == IDialogConstants.CANCEL_ID)
        {
            currentText = null;
            // Disposes the shell directly instead of going through super.buttonPressed.
            this.getShell().dispose();
        }
    }

    protected void searchNext(FileTreeViewer viewer, boolean isPrev)
    {
        text.setFocus();
        TreeItem[] treeItems = viewer.getTree().getItems();
        lstTreeItem = new ArrayList<TreeItem>();
        searchTreeItem(treeItems);
        int size = lstTreeItem.size();
        // With no match, both trees lose their selection and the not-found message is shown; index
        // is left unchanged.
        if (lstTreeItem.isEmpty())
        {
            srcFileView.getLeftviewer().getTree().deselectAll();
            srcFileView.getRightviewer().getTree().deselectAll();
            infoLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.NOT_FOUND"));
        }
        else
        {
            if (isPrev)
            {
                // From the sentinel, index becomes 0 and then (0 - 1 + size) % size = size - 1, so
                // the first previous search jumps to the last match; with size 4 and index 0 the
                // result wraps to 3.
                if (index == ORG_INDEX)
                {
                    index = 0;
                }
                index = (index - 1 + size) % size;
                viewer.getTree().setSelection(lstTreeItem.get(index));
                infoLabel.setText(""); 
            }
            else
            {
                // From the sentinel, index becomes -1 and the increment gives 0, the first match;
                // with size 4 and index 3, ++index % 4 wraps to 0, and the modulo also brings an
                // index left over from a longer list back into range.
                if (index == ORG_INDEX)
                {
                    index = -1;
                }
                index = ++index % size;
                viewer.getTree().setSelection(lstTreeItem.get(index));
                infoLabel.setText(""); 
            }
        }
    }

    private void searchTreeItem(TreeItem[] treeItem)
    {
        for (TreeItem item : treeItem)
        {
            // Leaves are matched by the name of their TreeObject data and other items by their
            // displayed text; a parent is added before its children are searched.
            if (item.getItems().length == 0)
            {
                if (searchItem(((TreeObject) (item.getData())).getName()))
                {
                    lstTreeItem.add(item);
                }
            }
            else
            {
                if (searchItem(item.getText()))
                {
                    lstTreeItem.add(item);
                }
                searchTreeItem(item.getItems());
            }
        }
    }

    private boolean searchItem(String text)
    {
        boolean flag = false;
        try
        {
            // Both sides are lowercased with the default locale, so the match ignores case and
            // succeeds for any substring.
            if (text.toLowerCase(Locale.getDefault()).contains(
                    currentText.toLowerCase(Locale.getDefault())))
            {
                flag = true;
            }
        }
        catch (Exception e)
        {
            // Any exception while comparing is logged, and the item counts as no match.
            LogManager.recordLog(LogType.error, e.toString(),
                    e);
        }
        return flag;
    }
}

// vim: expandtab:ts=4:sw=4:
