/*
 * Provides a resizable JFace dialog for managing scenarios: a tree on the left lists each scenario
 * with its common-config and rule child nodes, and a stack layout on the right shows the editor
 * pane that matches the selected node's type. Toolbar actions create, delete, import (.scn
 * archives unpacked under Scenario.SCENARIOPATH) and export scenarios. Selection changes, create,
 * import, export, Apply, OK and window closing save pending edits through saveAll before they go
 * on, and a failed validation keeps the user on the pane holding the bad input. The scenario
 * model, lastSelection and stackLayout.topControl are the state these handlers share. When
 * notified as an Observer, the dialog writes a parameter spreadsheet for the selected scenario.
 */
package com.huawei.enterprise.nmt.ui.projectmgr;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.fileoperation.ZipFileOperation;
import com.huawei.anykit.core.language.Language;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.scenariodata.IScenarioTreeNode;
import com.huawei.enterprise.nmt.ui.scenariodata.Scenario;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioCommonConfig;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioRule;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ProjectMgrDialog extends Dialog implements Observer {
    /**
     * Charset name used both to unpack imported archives and to build exported ones, so entry
     * names are encoded and decoded the same way in both directions.
     */
    private static final String GBK = "gbk";

    /**
     * Custom button id, distinct from the IDialogConstants ids, that buttonPressed treats as
     * save-and-stay-open.
     */
    private static final int APPLY_ID = 101;

    private static final String NEWICON = "newscenario.png";

    private static final String DELICON = "delscenario.png";

    private static final String IMPORTICON = "importscenario.png";

    private static final String EXPORTICON = "exportscenario.png";

    /**
     * Its topControl is switched among the three right-hand panes by selectTreeAction, and set to
     * null when the last scenario is deleted so the area goes blank; rightComp.layout() must
     * follow each change for it to show.
     */
    private StackLayout stackLayout = new StackLayout();

    private Composite topBarComp;

    private Composite rightComp;

    private Composite scenarioInfoComp;

    private Composite commonCfgComp;

    private Composite customRulesComp;

    private TreeViewer scenarioTreeViewer;

    private ProjectComp scenarioInfoContent;

    private CommonCfgComp commonCfgContent;

    private CustomRulesComp customRulesContent;

    /**
     * Model root: tree input, source of existing names for new and imported scenarios, and the
     * dirty flag checked before every save prompt.
     */
    private Scenario scenario = new Scenario();

    /**
     * Kept as fields because their enabled state follows the tree: both are disabled when no
     * scenarios exist, and delete is enabled only while a scenario node is shown.
     */
    private ToolItem deleteProjItem;

    private ToolItem exportProjItem;

    /**
     * Tree item whose pane was last shown and so holds the user's current edits; saveAll validates
     * against it rather than the live selection, because by the time a selection change is handled
     * the tree already points at the new node.
     */
    private TreeItem lastSelection;

    /**
     * Kept so getInitialLocation can centre the dialog vertically on its parent.
     */
    private Shell parentShell;

    public ProjectMgrDialog(Shell parent) {
        super(parent);
        this.parentShell = parent;
    }

    /**
     * Builds the layout in a required order: the tree viewer must have its input before
     * createProjComp, which reads the first tree item. The panes must exist before
     * selectTreeAction runs.
     */
    protected Control createDialogArea(Composite parent) {
        this.getShell()
                .setText(
                        Messages.getString("com.huawei.enterprise.nmt.ui.SCENARIO_MANAGEMENT_TITLE"));
        parent.getShell().setImage(
                BundleResource
                        .getIconImage("Anykit.png"));
        Composite dialogComp = (Composite) super.createDialogArea(parent);
        dialogComp.setLayout(new GridLayout());

        RowLayout rowLayout = new RowLayout();
        this.topBarComp = new Composite(dialogComp, SWT.NONE);
        this.topBarComp.setLayout(rowLayout);

        SashForm sashform = new SashForm(dialogComp, SWT.NONE);
        sashform.setLayoutData(new GridData(GridData.FILL_BOTH));

        createToolBar();

        // SWT.NONE gives a single-selection tree, which getTreeSelection and getTreeItemSelection
        // rely on.
        scenarioTreeViewer = new TreeViewer(sashform, SWT.NONE);
        scenarioTreeViewer.setContentProvider(new ProjTvContentProvider());
        scenarioTreeViewer.setLabelProvider(new ProjLabelProvider());
        scenarioTreeViewer.setInput(scenario);
        scenarioTreeViewer.expandAll();
        scenarioTreeViewer
                .addSelectionChangedListener(new TreeViewerSelectionChanged());

        rightComp = new Composite(sashform, SWT.BORDER);
        rightComp.setLayout(stackLayout);

        scenarioInfoComp = createProjComp(rightComp);

        commonCfgComp = createCommonCfgComp(rightComp);
        customRulesComp = createCustomRulesComp(rightComp);
        Tree tree = scenarioTreeViewer.getTree();
        // Selecting an item through the SWT tree does not notify the viewer's selection listener,
        // so selectTreeAction is called directly to show the first scenario's pane and set
        // lastSelection; with an empty tree no pane is shown.
        if (0 != tree.getItemCount()) {
            TreeItem root = tree.getItem(0);
            tree.select(root);
            selectTreeAction();
        }
        // Gives the tree one fifth of the width and the editor panes four fifths.
        sashform.setWeights(new int[] { 1, 4 });
        return dialogComp;
    }

    /**
     * Adds four items (new, delete, import, export), each wired to its own adapter; only the
     * delete and export items are stored, since later code toggles them.
     */
    private void createToolBar() {
        ToolBar toolNavigator = new ToolBar(this.topBarComp, SWT.RIGHT
                | SWT.FLAT);
        ToolItem item = new ToolItem(toolNavigator, SWT.NONE);
        item.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.NEW_SCENARIO"));
        item.setImage(BundleResource.getIconImage(NEWICON));
        item.addSelectionListener(new CreateProjectAdapter());

        deleteProjItem = new ToolItem(toolNavigator, SWT.NONE);
        deleteProjItem.setImage(BundleResource.getIconImage(DELICON));
        deleteProjItem.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.DEL_SCENARIO"));
        deleteProjItem.addSelectionListener(new DelProjectAdapter());

        item = new ToolItem(toolNavigator, SWT.NONE);
        item.setImage(BundleResource.getIconImage(IMPORTICON));
        item.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.IMPORT_SCENARIO"));
        item.addSelectionListener(new ImportProjectAdapter());

        exportProjItem = new ToolItem(toolNavigator, SWT.NONE);
        exportProjItem.setImage(BundleResource.getIconImage(EXPORTICON));
        exportProjItem.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.EXPORT_SCENARIO"));
        exportProjItem.addSelectionListener(new ExportProjectAdapter());

        if (scenario.count() == 0) {
            deleteProjItem.setEnabled(false);
            exportProjItem.setEnabled(false);
        }
    }

    /**
     * Builds the scenario-info pane, seeded with the first top-level item's data when that is a
     * ScenarioObject and with null otherwise; selectTreeAction later swaps the object in through
     * setScenarioObject, so the seed only affects the initial display.
     */
    private Composite createProjComp(Composite sashform) {
        Composite projComp = new Composite(sashform, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        projComp.setLayout(gridLayout);
        if (0 != scenarioTreeViewer.getTree().getItemCount()) {
            Object obj = scenarioTreeViewer.getTree().getItem(0).getData();
            if (obj instanceof ScenarioObject) {
                scenarioInfoContent = new ProjectComp((ScenarioObject) obj);
                scenarioInfoContent.createContent(projComp, this);
            } else {
                scenarioInfoContent = new ProjectComp(null);
                scenarioInfoContent.createContent(projComp, this);
            }
        } else {
            scenarioInfoContent = new ProjectComp(null);
            scenarioInfoContent.createContent(projComp, this);
        }
        return projComp;
    }

    private Composite createCommonCfgComp(Composite parent) {
        Composite commonCfgComp = new Composite(parent, SWT.NONE);
        commonCfgComp.setLayout(new GridLayout());
        commonCfgContent = new CommonCfgComp();
        commonCfgContent.createContent(commonCfgComp, this);
        return commonCfgComp;
    }

    private Composite createCustomRulesComp(Composite parent) {
        Composite customRulesComp = new Composite(parent, SWT.NONE);
        customRulesComp.setLayout(new GridLayout());
        customRulesContent = new CustomRulesComp(this);
        customRulesContent.createContent(customRulesComp, this);
        return customRulesComp;
    }

    /**
     * Apply is the default button, so Enter saves without closing.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, APPLY_ID, Messages
                .getString("com.huawei.enterprise.nmt.ui.APPLY"), true);
        createButton(parent, IDialogConstants.OK_ID, Messages
                .getString("com.huawei.enterprise.nmt.ui.OK"), false);
        createButton(parent, IDialogConstants.CANCEL_ID, Messages
                .getString("com.huawei.enterprise.nmt.ui.CANCEL"), false);
    }

    /**
     * Apply and OK both run saveAll and return early on failure, which leaves the dialog open on
     * the invalid pane. On success Apply also refreshes and re-shows the pane before reaching
     * super, which closes only for OK and Cancel. Cancel goes straight to super with no save
     * prompt.
     */
    protected void buttonPressed(int buttonId) {
        boolean isSuccess = true;
        if (buttonId == APPLY_ID) {
            isSuccess = saveAll();
            if (isSuccess) {
                scenarioTreeViewer.refresh();
                selectTreeAction();
            } else {
                return;
            }
        } else if (buttonId == IDialogConstants.OK_ID) {
            isSuccess = saveAll();
            if (!isSuccess) {
                return;
            }
        }
        super.buttonPressed(buttonId);
    }

    protected Point getInitialSize() {
        // The minimum equals the initial size, so the user can enlarge the dialog but not shrink
        // it below 700 by 600.
        this.getShell().setMinimumSize(700, 600);
        return new Point(700, 600);
    }

    protected Point getInitialLocation(Point initialSize) {
        Point location = super.getInitialLocation(initialSize);
        // Keeps the default x and centres vertically on the parent: a parent at y=100 with height
        // 900 gives (900-600)/2+100 = 250.
        location.y = (this.parentShell.getSize().y - initialSize.y) / 2
                + this.parentShell.getLocation().y;
        return location;
    }

    protected boolean isResizable() {
        return true;
    }

    /**
     * Runs when the window is closed from its frame or with Escape; the dialog closes only if
     * checkAndSave agrees.
     */
    protected void handleShellCloseEvent() {
        boolean closeCurDlg;
        closeCurDlg = checkAndSave();

        if (closeCurDlg) {
            super.handleShellCloseEvent();
        }
    }

    /**
     * Maps check's code: 0 (nothing dirty or saved) and 1 (discard) allow closing, 2 (cancel)
     * keeps the dialog open, and -1 (save failed) also keeps it open because closeCurDlg starts
     * false.
     */
    private boolean checkAndSave() {
        int result = 0;
        boolean closeCurDlg = false;
        result = check();
        if (result == 0) {
            closeCurDlg = true;
        } else if (result == 1) {
            closeCurDlg = true;
        } else if (result == 2) {
            closeCurDlg = false;
        }
        return closeCurDlg;
    }

    /**
     * Prompts only when the model is modified or the common-config document is dirty. The buttons
     * are Yes, No and Cancel, with Cancel as default. Yes saves and returns 0, or -1 if saving
     * fails. No returns 1, and any other result returns 2.
     */
    private int check() {
        MessageDialog dialog;
        int dialogResult;
        if (this.scenario.isModified()
                || this.commonCfgContent.getCommonCfgText().getDocument()
                        .isDirty()) {
            dialog = new NmtMessageDialog(Messages
                    .getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                    Messages
                            .getString("com.huawei.enterprise.nmt.ui.SAVE_SCENARIO_CONFIRM"),
                    MessageDialog.QUESTION, new String[] {
                            Language.getWords("Yes"),
                            Language.getWords("No"),
                            Language.getWords("Cancel") }, 2);

            dialogResult = dialog.open();
            if (dialogResult == 0) {
                boolean isSuccess = this.saveAll();
                if (isSuccess) {
                    this.scenarioTreeViewer.refresh();
                    this.selectTreeAction();
                } else {
                    return -1;
                }
                return 0;
            } else if (dialogResult == 1) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Two-button variant of check used before the spreadsheet export: returns true when nothing is
     * dirty or Confirm saved successfully, and false on Cancel or a failed save.
     */
    private boolean checkConfirmCancel() {
        if (this.scenario.isModified()
                || this.commonCfgContent.getCommonCfgText().getDocument()
                        .isDirty()) {
            MessageDialog dialog = new NmtMessageDialog(
                    Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"),

                    Messages.getString("com.huawei.enterprise.nmt.ui.SAVE_SCENARIO_CONFIRM2"),
                            MessageDialog.QUESTION,
                            new String[] { Language.getWords("Confirm"),
                            Language.getWords("Cancel") }, 1);
            int dialogResult = dialog.open();
            if (dialogResult == 0) {
                boolean isSuccess = this.saveAll();
                if (isSuccess) {
                    this.scenarioTreeViewer.refresh();
                    this.selectTreeAction();
                } else {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the selected model element, or null when the selection is empty.
     */
    private Object getTreeSelection() {
        IStructuredSelection isel = (IStructuredSelection) scenarioTreeViewer
                .getSelection();
        if (isel.size() != 1) {
            return null;
        }
        return isel.getFirstElement();

    }

    /**
     * Widget-level counterpart of getTreeSelection, used where the TreeItem itself is needed: for
     * lastSelection and for the deletion index.
     */
    private TreeItem getTreeItemSelection() {
        TreeItem[] treeItem = scenarioTreeViewer.getTree().getSelection();
        if (treeItem.length != 1)
            return null;
        return treeItem[0];
    }

    /**
     * Refreshes first so labels reflect just-saved names, then records lastSelection and shows the
     * pane that matches the node type. Only scenario nodes enable delete. With no selection the
     * shown pane and button states stay as they were.
     */
    private void selectTreeAction() {
        scenarioTreeViewer.refresh();
        lastSelection = this.getTreeItemSelection();
        Object obj = this.getTreeSelection();
        if (obj instanceof ScenarioObject) {
            stackLayout.topControl = this.scenarioInfoComp;
            scenarioInfoContent.setScenarioObject((ScenarioObject) obj);
            scenarioInfoContent.refresh();
            this.deleteProjItem.setEnabled(true);
        } else if (obj instanceof ScenarioCommonConfig) {
            stackLayout.topControl = this.commonCfgComp;
            commonCfgContent.setScenarioCommonConfig((ScenarioCommonConfig) obj);
            commonCfgContent.refresh();
            commonCfgContent.getCommonCfgText().updateLine();
            this.deleteProjItem.setEnabled(false);
        } else if (obj instanceof ScenarioRule) {
            stackLayout.topControl = this.customRulesComp;
            customRulesContent.setScenarioRule((ScenarioRule) obj);
            customRulesContent.refresh();
            this.deleteProjItem.setEnabled(false);
        }
        // Forces the StackLayout to lay out again so the new topControl becomes visible.
        rightComp.layout();
    }

    private final class CreateProjectAdapter extends SelectionAdapter {

        /**
         * Tries the localized base name first, then appends 1, 2 and so on: with "NewScenario" and
         * "NewScenario1" taken it recurses twice and returns "NewScenario2".
         */
        private String generateNewName() {
            return generateName(Messages
                    .getString("com.huawei.enterprise.nmt.ui.NEWSCENARIO"), 0);
        }

        private String generateName(String strName, int i) {
            String newName;
            if (i != 0) {
                newName = strName + i;
            } else {
                newName = strName;
            }
            if (scenario.getScenarioNames().contains(newName)) {
                i++;
                return generateName(strName, i);
            }
            return newName;

        }

        /**
         * Saves pending edits first and stops if saving fails, so the new scenario never appears
         * while the previous pane holds invalid input.
         */
        public void widgetSelected(SelectionEvent e) {
            boolean isSuccess = true;
            if (scenario.isModified()
                    || commonCfgContent.getCommonCfgText().getDocument()
                            .isDirty()) {
                isSuccess = saveAll();
                if (isSuccess) {
                    scenarioTreeViewer.refresh();
                } else {
                    return;
                }
            }
            // Re-reads the selection so lastSelection names a live item before the new node is
            // added.
            selectTreeAction();

            String name = generateNewName();

            try {
                // A failure here is only logged; the steps below still run.
                scenario.addScenarioObject(name);
            } catch (IOException ex) {
                LogManager.recordLog(LogType.error, ex.toString(), ex);
            }

            scenarioTreeViewer.refresh();

            Tree tree = scenarioTreeViewer.getTree();
            // The new scenario is taken to be the last top-level item. It is selected
            // programmatically, which fires no listener, so selectTreeAction is called explicitly.
            TreeItem olditem = tree.getItem(tree.getItemCount() - 1);
            tree.select(olditem);
            selectTreeAction();
            olditem.setExpanded(true);
            scenarioTreeViewer.refresh();
            // Focuses the scenario-info pane so the generated name can be edited right away.
            scenarioInfoContent.setFocus();
            deleteProjItem.setEnabled(true);
            exportProjItem.setEnabled(true);

        }
    }

    private final class ImportProjectAdapter extends SelectionAdapter {
        /**
         * Saves pending edits, asks for a .scn file, and derives the scenario name from the file
         * name minus its last four characters, for example "Lab.scn" gives "Lab". A clashing name
         * is reported and nothing is written to disk.
         */
        public void widgetSelected(SelectionEvent e) {
            boolean isSuccess = true;
            if (scenario.isModified()
                    || commonCfgContent.getCommonCfgText().getDocument()
                            .isDirty()) {
                isSuccess = saveAll();
                if (isSuccess) {
                    scenarioTreeViewer.refresh();
                } else {
                    return;
                }
            }
            selectTreeAction();

            FileDialog fileDialog = new FileDialog(getShell(), SWT.OPEN);
            fileDialog
                    .setText(Messages
                            .getString("com.huawei.enterprise.nmt.ui.IMPORT_SCENARIO"));
            fileDialog
                    .setFilterNames(new String[] { Messages
                            .getString("com.huawei.enterprise.nmt.ui.SCNFILE") });
            fileDialog.setFilterExtensions(new String[] { "*.scn" });
            String filename = fileDialog.open();
            // Null means the user cancelled the file dialog.
            if (filename == null) {
                return;
            }
            File file = new File(filename);
            String selectFileName = file.getName();
            String scenarioName = selectFileName.substring(0,
                    selectFileName.length() - 4);

            MessageDialog errDlg = new NmtMessageDialog(
                    Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_ERROR"),
                            Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_FAILED"),
                    MessageDialog.ERROR,
                    new String[] { Language.getWords("Confirm") }, 0);
            if (scenarioName == null) {
                return;
            }
            if (scenario.getScenarioNames().contains(scenarioName)) {
                MessageDialog dialog = new NmtMessageDialog(Messages
                        .getString("com.huawei.enterprise.nmt.ui.INFO"), "\""
                        + scenarioName
                        + "\""
                        + Messages
                                .getString("com.huawei.enterprise.nmt.ui.SCENARIO_EXIST"),
                        MessageDialog.INFORMATION,
                        new String[] { Language.getWords("Confirm") }, 0);
                dialog.open();
                return;
            } else {
                // Target folder for the unpacked archive; the scenario's directory name must equal
                // the new name so importScenario can find it.
                String toPath = Scenario.SCENARIOPATH + "/" + scenarioName;
                FileOperation.newFolder(toPath);
                try {
                    // On an extraction failure the error is logged and shown, and the import
                    // stops.
                    ZipFileOperation.unZipFilesException(toPath, filename, Charset.forName(GBK));
                } catch (Exception e1) {
                    LogManager.recordLog(LogType.error, e1.toString(), e1);
                    errDlg.open();
                    return;
                }

                File tempDir = new File(toPath);
                File srcDir = null;
                // Deletes loose top-level files from the extraction and remembers a folder (the
                // last one seen if there are several).
                for (File tempFile : tempDir.listFiles()) {
                    if (tempFile.isFile()) {
                        FileOperation.delete(tempFile.getAbsolutePath());
                    } else {
                        srcDir = tempFile;
                    }
                }
                // After that cleanup exactly one entry, a folder, must remain. An archive with
                // "Lab/" plus "readme.txt" passes, while two folders or none leave a count other
                // than 1 and remove the whole target directory.
                if (tempDir.listFiles().length != 1 || srcDir == null) {
                    errDlg.open();
                    FileOperation.delete(tempDir.getAbsolutePath(), true);
                    return;
                } else {
                    moveScenarioFile(srcDir, tempDir);

                    try {
                        // Loads the unpacked scenario into the model; the new tree item is then
                        // assumed to be the last top-level item.
                        scenario.importScenario(scenarioName);
                    } catch (IOException ex) {
                        LogManager.recordLog(LogType.error, ex.toString(), ex);
                    }
                    scenarioTreeViewer.refresh();

                    Tree tree = scenarioTreeViewer.getTree();
                    TreeItem olditem = tree.getItem(tree.getItemCount() - 1);
                    tree.setSelection(olditem);
                    selectTreeAction();

                    deleteProjItem.setEnabled(true);
                    exportProjItem.setEnabled(true);

                }
            }
        }

        // Copies the files of the extracted folder up into the scenario directory, then removes subfolders.
        private void moveScenarioFile(File srcDir, File tempDir) {
            // Only plain files directly inside srcDir are copied; any subfolders inside it are
            // lost when srcDir itself is deleted below.
            for (File srcFile : srcDir.listFiles()) {
                if (srcFile.isFile()) {
                    FileOperation.copyFile(srcFile.getAbsolutePath(), tempDir
                            + "/" + srcFile.getName(), true);
                }
            }
            // srcDir is itself a folder under tempDir, so this loop removes it, along with its
            // contents, once its files have been copied up.
            for (File tempFile : tempDir.listFiles()) {
                if (tempFile.isDirectory()) {
                    FileOperation
                            .delete(tempFile.getAbsolutePath(), true);
                }
            }
        }
    }

    private class ExportProjectAdapter extends SelectionAdapter {
        /**
         * Saves pending edits, then zips the selected scenario's directory into a .scn file. Any
         * node type works, because every tree node reports its owning scenario name.
         */
        public void widgetSelected(SelectionEvent e) {
            boolean isSuccess = true;
            if (scenario.isModified()
                    || commonCfgContent.getCommonCfgText().getDocument()
                            .isDirty()) {
                isSuccess = saveAll();
                if (isSuccess) {
                    scenarioTreeViewer.refresh();
                } else {
                    return;
                }
            }
            selectTreeAction();

            FileDialog fileDialog = new FileDialog(getShell(), SWT.SAVE);
            fileDialog
                    .setText(Messages
                            .getString("com.huawei.enterprise.nmt.ui.EXPORT_SCENARIO"));
            fileDialog.setFilterExtensions(new String[] { "*.scn" });
            fileDialog
                    .setFilterNames(new String[] { Messages
                            .getString("com.huawei.enterprise.nmt.ui.SCNFILE") });
            fileDialog.setOverwrite(true);

            Object obj = getTreeSelection();
            // With no selection the export stops after saving, before any file dialog appears.
            if (obj == null) {
                return;
            }
            String scenarioName = ((IScenarioTreeNode) obj).getScenarioName();
            String fromPath = Scenario.SCENARIOPATH + "/" + scenarioName;
            fileDialog.setFileName(((IScenarioTreeNode) obj).getScenarioName());

            String filename = fileDialog.open();
            if (filename == null) {
                return;
            }
            // The output path is rebuilt from the chosen folder and file name; a blank name skips
            // the export. Zip failures are only logged, with no message shown.
            String file = fileDialog.getFileName();
            String file_path = fileDialog.getFilterPath();
            if (file.trim().length() != 0) {
                try {
                    ZipFileOperation.zipFilesThrowException(file_path + "/" + file, fromPath,
                            GBK);
                } catch (Exception e1) {
                    LogManager.recordLog(LogType.error, e1.toString(), e1);
                }
            }

        }
    }

    @Override
    public void update(Observable arg0, Object arg1) {
        if (!this.checkConfirmCancel()) {
            return;
        }
        ScenarioObject obj = this.getSelectScenarioObject();
        if (obj == null) {
            return;
        }
        FileDialog fileDlg = new FileDialog(this.getShell(), SWT.SAVE);
        fileDlg.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.EXPORT_SCENARIO"));
        fileDlg.setOverwrite(true);
        fileDlg.setFileName(obj.getScenarioCaseXml().getName() + ".xls");
        String filename = fileDlg.open();
        if (filename != null) {
            String file = fileDlg.getFileName();
            String file_path = fileDlg.getFilterPath();
            obj.generateParamExcel(new File(file_path + "/" + file));
        }
    }

    /**
     * Maps the selected node to its scenario: a scenario node directly, config and rule nodes
     * through getParent. Returns null for an empty selection or any other type.
     */
    private ScenarioObject getSelectScenarioObject() {
        ScenarioObject retObj = null;
        Object obj = this.getTreeSelection();
        if (obj instanceof ScenarioObject) {
            retObj = (ScenarioObject) obj;
        } else if (obj instanceof ScenarioCommonConfig) {
            retObj = (ScenarioObject) ((ScenarioCommonConfig) obj).getParent();
        } else if (obj instanceof ScenarioRule) {
            retObj = (ScenarioObject) ((ScenarioRule) obj).getParent();
        }
        return retObj;
    }

    /**
     * Validates the pane of lastSelection, then writes the common config, the scenario model and
     * the selected scenario's temporary XML. It returns false on a validation failure, on an
     * IOException from the scenario save, or when the config save reports failure.
     */
    private boolean saveAll() {

        // Validation is skipped when no item has been shown yet or the item was disposed, for
        // example after its scenario was deleted; rule nodes are not validated here.
        if (null != lastSelection) {
            if (!lastSelection.isDisposed()) {

                if (lastSelection.getData() instanceof ScenarioObject) {
                    if (!scenarioInfoContent.check()) {
                        // Reselecting through the SWT tree fires no listener, so this cannot
                        // recurse into saveAll. It puts the user back on the invalid pane, and the
                        // name field is reset to getCurrentName.
                        scenarioTreeViewer.getTree().select(lastSelection);
                        scenarioInfoContent.getProjNameText().setText(
                                scenarioInfoContent.getCurrentName());
                        return false;
                    }
                } else if (lastSelection.getData() instanceof ScenarioCommonConfig) {
                    if (!commonCfgContent.check()) {
                        scenarioTreeViewer.getTree().select(lastSelection);
                        return false;
                    }
                }
            }
        }

        // Common config is saved even when the scenario write later fails; a failed write of
        // either is logged and the method returns false.
        boolean cfgSaved = commonCfgContent.save();
        try {
            scenario.saveScenario();
            // Uses the current selection, which may differ from lastSelection during a selection
            // change.
            ScenarioObject selectObj = this.getSelectScenarioObject();
            if (selectObj != null) {
                selectObj.generateTempXml();
            }
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return false;
        }

        return cfgSaved;
    }

    private class TreeViewerSelectionChanged implements
            ISelectionChangedListener {
        /**
         * Saves on every selection change; if saving fails the pane stays as it was, and saveAll
         * has already reselected the old item.
         */
        public void selectionChanged(SelectionChangedEvent event) {
            boolean saveSuccess = saveAll();
            if (saveSuccess) {
                selectTreeAction();
            } else {
                return;
            }
        }
    }

    private class DelProjectAdapter extends SelectionAdapter {
        /**
         * Asks Yes or No with No as default, and deletes without saving pending edits. Delete is
         * enabled only on scenario nodes, so the index is taken among top-level items.
         */
        public void widgetSelected(SelectionEvent e) {
            MessageDialog dialog = new NmtMessageDialog(Messages
                    .getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                            Messages.getString("com.huawei.enterprise.nmt.ui.DEL_SCENARIO_CONFIRM"),
                    MessageDialog.QUESTION, new String[] { Language.getWords("Yes"),
                            Language.getWords("No") }, 1);
            int dialogResult = dialog.open();
            if (dialogResult != 0)
                return;
            TreeItem treeItem = getTreeItemSelection();
            if (treeItem == null)
                return;
            else {
                Tree tree = scenarioTreeViewer.getTree();
                int index = tree.indexOf(treeItem);
                scenario.delScenarioObject(((IScenarioTreeNode) treeItem
                        .getData()).getScenarioName());

                scenarioTreeViewer.refresh();

                // With no scenarios left, both buttons are disabled and the pane area is cleared;
                // lastSelection then holds a disposed item, which saveAll tolerates.
                if (tree.getItemCount() == 0) {
                    deleteProjItem.setEnabled(false);
                    exportProjItem.setEnabled(false);
                    stackLayout.topControl = null;
                    rightComp.layout();
                } else {

                    // Keeps the same position after deletion, or steps back one when the last item
                    // went: with 3 items, deleting index 2 leaves 2, so index 2 becomes 1.
                    if (index >= tree.getItemCount()) {
                        index--;
                    }
                    tree.setSelection(tree.getItem(index));
                    selectTreeAction();
                }
            }
        }
    }
}
