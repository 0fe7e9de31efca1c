/*
 * Runs the import dialog: the user picks a source directory, and the .cfg and .txt files found
 * under it fill a checkbox table with every entry checked. The user may also pick a custom
 * scenario and an .xls/.xlsx parameter table. On OK, the dialog builds a new ParsingObject from
 * the checked files, the source directory, any scenario data and the info of the object it was
 * opened with. The last directory used is read from, and written back to, the import_path key of
 * the properties file at PathManager.CFGPATH. run() opens a fresh dialog seeded from the source
 * file view and, on OK, hands the result back to that view.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.enterprise.nmt.as.api.interfaces.IResearchFile;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.ChangeVariableProvider;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.projectmgr.ProjectMgrDialog;
import com.huawei.enterprise.nmt.ui.scenariodata.Scenario;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Doubles as a Runnable: run() does not show this instance but builds and opens a new one, so the
 * fields here belong to whichever dialog is on screen.
 */
public class ImportDialog extends Dialog implements Runnable {
    /**
     * Kept so getInitialLocation can centre the dialog vertically over the window that opened it.
     */
    private Shell parentShell;

    /**
     * Holds the object the dialog was opened with until okPressed replaces it through setData;
     * getData returns whichever is current, so callers must read it after open() returns OK.
     */
    private ParsingObject parsingObject;

    private DirectoryFieldEditor srcPathEditor;

    private Button scenarioCheckbox;

    private Button scenarioManageButton;

    private FileFieldEditor paraTableFileEditor;

    private Table table;

    private CheckboxTableViewer checkboxTableViewer;

    private Combo scenarioCombo;

    public ImportDialog(Shell parentShell) {
        super(parentShell);
        this.parentShell = parentShell;
        parsingObject = new ParsingObject();
    }

    public ImportDialog(Shell parentShell, ParsingObject data) {
        super(parentShell);
        this.parentShell = parentShell;
        // Builds a new ParsingObject from the caller's data, so this field is not the caller's
        // reference; only its info is carried into the result built in okPressed.
        parsingObject = new ParsingObject(data);
    }

    /**
     * 
     * @Description: override method createDialogArea to initialize layout
     * @return Control    
     *
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        // The source group is built before the scenario group, so it appears above it.
        getShell().setText(Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT")); //$NON-NLS-1$
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 12;
        // basicConfig installs its own GridLayout on this same parent, so the margin set here is
        // replaced by that one.
        parent.setLayout(layout);
        createSourceFileGroup(parent);
        createSelfDefGroup(parent);
        return parent;
    }

    /**
     * 
     * @Description: set location of dialog
     * @param initialSize
     * @return Point    
     *
     */
    @Override
    protected Point getInitialLocation(Point initialSize) {
        Point location = super.getInitialLocation(initialSize);
        // Only y is recomputed and x is kept from the default. Example: parent at y=100 with
        // height 800 and a 400-high dialog gives (800-400)/2+100 = 300.
        location.y = (parentShell.getSize().y - initialSize.y) / 2 + parentShell.getLocation().y;
        return location;
    }

    private void createSourceFileGroup(Composite parent) {
        Composite sourceFileGroup = basicConfig(parent);
        srcPathEditor = new DirectoryFieldEditor("path", //$NON-NLS-1$
                Messages.getString("com.huawei.enterprise.nmt.ui.SELECT_DIRECTORY"), sourceFileGroup); //$NON-NLS-1$ 
        srcPathEditor.setChangeButtonText(Messages.getString("com.huawei.enterprise.nmt.ui.BROWSE_BUTTON")); //$NON-NLS-1$
        // @design:Get last import path.
        String srcPathSave = "";
        Properties pro = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
        // A missing file, missing key or empty value leaves srcPathSave as "", so the field starts
        // blank and the table empty.
        if ((pro != null) && (pro.getProperty("import_path") != null) && (!"".equals(pro.getProperty("import_path")))) {
            srcPathSave = pro.getProperty("import_path");
        }
        // The saved directory is applied in assemble before the modify listener exists, so the
        // table is filled there by a direct call instead.
        assemble(sourceFileGroup, srcPathSave);
    }

    private void assemble(Composite sourceFileGroup, String srcPathSave) {
        srcPathEditor.setStringValue(srcPathSave);
        // The viewer must exist before the following steps: processTable stores its table in the
        // field that setRightClickMenu reads.
        checkboxTableViewer = CheckboxTableViewer.newCheckList(sourceFileGroup, SWT.BORDER | SWT.FULL_SELECTION);
        // Must run before setRightClickMenu, because the menu and key listener are attached to the
        // table field assigned here.
        processTable();
        setRightClickMenu();
        // Fills the table for the restored directory. Without this call, the saved path would show
        // with an empty table until the user edited the text.
        setCheckboxTableViewer();
        // Attached last, so the setStringValue call above does not trigger a second rebuild.
        processEvent(sourceFileGroup);
    }

    private void setRightClickMenu() {
        Menu menu = new Menu(table);

        MenuItem checkAll = new MenuItem(menu, SWT.PUSH, 0);
        checkAll.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SELECT_ALL")); //$NON-NLS-1$
        checkAll.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Only changes check marks; the list of files stays as it is.
                checkboxTableViewer.setAllChecked(true);
            }
        });

        MenuItem uncheckAll = new MenuItem(menu, SWT.PUSH, 1);
        uncheckAll.setText(Messages.getString("com.huawei.enterprise.nmt.ui.DESELECT_ALL")); //$NON-NLS-1$
        uncheckAll.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                checkboxTableViewer.setAllChecked(false);
            }
        });

        table.setMenu(menu);

        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Exact equality means only Ctrl alone qualifies. Ctrl+Shift+1, for example, is
                // ignored.
                if (e.stateMask == SWT.CTRL) {
                    if (e.keyCode == '1') {
                        checkboxTableViewer.setAllChecked(true);
                    }
                    if (e.keyCode == '2') {
                        checkboxTableViewer.setAllChecked(false);
                    }
                }
            }
        });
    }

    private void processTable() {
        table = checkboxTableViewer.getTable();
        // Spans three columns so the table sits under the directory editor's label, text and
        // browse button row and fills the remaining space.
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
        Point point = new Point(500, 300);
        table.setSize(point);
    }

    private void processEvent(Composite sourceFileGroup) {
        // Every change to the directory text, typed or chosen with Browse, rebuilds the whole
        // table. Check marks set by hand are lost and every file is checked again.
        srcPathEditor.getTextControl(sourceFileGroup).addModifyListener(new ProcessListener());
    }

    private final class ProcessListener implements ModifyListener {
        @Override
        public void modifyText(ModifyEvent e) {
            setCheckboxTableViewer();
        }
    }

    /**
     * Wraps the source controls in a titled group whose inner composite is fixed at 500 by 250
     * through FormData. Callers place the directory editor and the table in the returned
     * composite, not in the group.
     */
    private Composite basicConfig(Composite parent) {
        GridLayout layout = new GridLayout();
        layout.marginWidth = 10;
        layout.marginTop = 10;
        parent.setLayout(layout);
        Group sourceFileGroup = new Group(parent, SWT.NONE);
        sourceFileGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
                false, 1, 1));
        sourceFileGroup.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SOURCE_CONFIG_FILE")); //$NON-NLS-1$ 
        FormLayout formLayout = new FormLayout();
        formLayout.marginWidth = 10;
        formLayout.marginTop = 10;
        sourceFileGroup.setLayout(formLayout);
        Composite returnObj = new Composite(sourceFileGroup, SWT.NONE);
        long tableWidth = 500;
        long tableHeight = 250;
        returnObj.setLayoutData(new FormData((int) tableWidth, (int) tableHeight));
        return returnObj;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, Messages.getString("com.huawei.enterprise.nmt.ui.OK"), true); //$NON-NLS-1$
        createButton(parent, IDialogConstants.CANCEL_ID, Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"), //$NON-NLS-1$
                false);
    }

    /**
     * A path that is empty, missing or not a directory just empties the table. A directory is
     * rescanned through checkData, which clears the table itself before collecting.
     */
    private void setCheckboxTableViewer() {
        IPath srcPath = new Path(srcPathEditor.getStringValue());
        File oSrcFile = srcPath.toFile();
        if (!oSrcFile.isDirectory()) {
            if ((checkboxTableViewer != null) && (checkboxTableViewer.getTable() != null)) {
                checkboxTableViewer.getTable().clearAll();
                checkboxTableViewer.getTable().removeAll();
            }
        } else {
            List<File> flodercfg = checkData(oSrcFile);
            if (flodercfg != null) {
                for (File file : flodercfg) {
                    // Files are added in checkData's order: all .cfg matches first, then all .txt
                    // matches.
                    checkboxTableViewer.add(file);
                }
                checkboxTableViewer.setAllChecked(true);
            } else {
                // Reached when more than 100 files were found. The table was already emptied by
                // checkData, and the directory field is blanked as well.
                srcPathEditor.setStringValue(null);
            }
        }
    }

    /**
     * Clears the table, then asks the IResearchFile service to append matches for each suffix into
     * one shared list. It returns null, after showing a message, when the total exceeds 100. A
     * directory with 100 files is accepted; one with 101 is refused.
     */
    private List<File> checkData(File oSrcFile) {
        if ((checkboxTableViewer != null) && (checkboxTableViewer.getTable() != null)) {
            checkboxTableViewer.getTable().clearAll();
            checkboxTableViewer.getTable().removeAll();
        }
        List<File> flodercfg = new ArrayList<File>();
        String strCfgSuffix = ".cfg";
        IResearchFile tool = (IResearchFile) ServiceManager.getInstance().getService(IResearchFile.class.getName());
        // The same list is passed to both searches, so a single result holds both suffixes, .cfg
        // entries ahead of .txt.
        tool.researchCfgFile(oSrcFile, strCfgSuffix, flodercfg, true);

        String strTxtSuffix = ".txt";
        tool.researchCfgFile(oSrcFile, strTxtSuffix, flodercfg, true);

        // The limit applies to the combined count, so 60 .cfg plus 41 .txt files (101) is refused
        // even though neither count alone exceeds 100.
        if (flodercfg.size() > 100) {
            // display error dialog
            String message = Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_DIALOG_CHECKDATA");
            NmtMessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.TIPS"),
                    message, MessageDialog.QUESTION, new String[] { Messages
                            .getString("com.huawei.enterprise.nmt.ui.OK") }, 1);
            dialog.open();
            return null;
        }
        return flodercfg;
    }

    /**
     * Builds the custom-scenario group. The checkbox enables the scenario combo and the manage
     * button. The parameter table field is enabled only while the chosen scenario reports a
     * parameter table through ScenarioObject.isParameterTableExist; otherwise it is disabled and
     * blanked.
     */
    private void createSelfDefGroup(Composite parent) {
        Group sourceFileGroup = new Group(parent, SWT.NONE);
        sourceFileGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                false, 1, 1));
        sourceFileGroup.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SELF_DEF")); //$NON-NLS-1$ 
        GridLayout layout = new GridLayout(3, false);
        sourceFileGroup.setLayout(layout);

        Composite comp = new Composite(sourceFileGroup, SWT.NONE);
        GridData gd2 = new GridData(GridData.FILL_BOTH);
        gd2.widthHint = 500;
        comp.setLayoutData(gd2);
        comp.setLayout(new GridLayout(1, false));

        scenarioCheckbox = new Button(comp, SWT.CHECK);
        scenarioCheckbox.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SELF_DEF_SCENARIO"));
        scenarioCheckbox.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent selectionEvent) {
                Button checkbox = (Button) selectionEvent.getSource();
                if (checkbox.getSelection()) {
                    scenarioCombo.setEnabled(true);
                    scenarioManageButton.setEnabled(true);
                    // With no scenario selected, "" is what gets tested for a parameter table.
                    String scenario = "";
                    if (scenarioCombo.getSelectionIndex() >= 0) {
                        scenario = scenarioCombo.getItem(scenarioCombo.getSelectionIndex());
                    }
                    if (ScenarioObject.isParameterTableExist(scenario)) {
                        paraTableFileEditor.setEnabled(true, comp);
                    } else {
                        paraTableFileEditor.setEnabled(false, comp);
                        // Blanking the value matters because okPressed attaches any value that is
                        // valid and ends in .xls/.xlsx. A path left from an earlier scenario would
                        // otherwise be sent along.
                        paraTableFileEditor.setStringValue("");
                    }
                } else {
                    scenarioCombo.setEnabled(false);
                    scenarioManageButton.setEnabled(false);
                    paraTableFileEditor.setEnabled(false, comp);
                    paraTableFileEditor.setStringValue("");
                }
            }
        });

        // Read-only, so only names loaded from the scenario file can be chosen and the selection
        // index identifies the scenario.
        scenarioCombo = new Combo(comp, SWT.READ_ONLY);
        scenarioCombo.setText("");
        scenarioCombo.setEnabled(false);
        scenarioCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        List<String> names = Scenario.getScenarioNamesFromFile();
        scenarioCombo.removeAll();
        if (!names.isEmpty()) {
            for (String name : names) {
                scenarioCombo.add(name);
            }
        }
        scenarioCombo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                super.widgetSelected(e);
                Combo combo = (Combo) e.getSource();
                // Uses the item at the new selection index to decide whether the parameter table
                // field applies, with the same enable-or-blank rule as the checkbox handler.
                if (ScenarioObject.isParameterTableExist(combo.getItem(combo.getSelectionIndex()))) {
                    paraTableFileEditor.setEnabled(true, comp);
                } else {
                    paraTableFileEditor.setEnabled(false, comp);
                    paraTableFileEditor.setStringValue("");
                }
            }
        });

        scenarioManageButton = new Button(comp, SWT.NONE);
        scenarioManageButton.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SCENARIO_MANAGE"));
        scenarioManageButton.setEnabled(false);
        scenarioManageButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The current name is remembered before the manage dialog opens, because the
                // combo's items are rebuilt from the file afterwards.
                String curScenario = "";
                if (scenarioCombo.getSelectionIndex() >= 0) {
                    curScenario = scenarioCombo.getItem(scenarioCombo.getSelectionIndex());
                }
                ProjectMgrDialog dialog = new ProjectMgrDialog(getShell());
                dialog.open();
                // Reloaded after the manage dialog returns, so scenarios it added or removed show
                // up in the combo.
                List<String> names = Scenario.getScenarioNamesFromFile();
                scenarioCombo.removeAll();
                if (!names.isEmpty()) {
                    for (String name : names) {
                        scenarioCombo.add(name);
                    }
                }
                // The previous choice is restored only if that name still exists; otherwise the
                // combo is left with nothing selected.
                if (names.contains(curScenario)) {
                    scenarioCombo.setText(curScenario);
                } else {
                    scenarioCombo.setText("");
                }
            }
        });

        paraTableFileEditor = new FileFieldEditor("Parameter Table", //$NON-NLS-1$
                Messages.getString("com.huawei.enterprise.nmt.ui.PARAMETER_TABLE"), comp); //$NON-NLS-1$ 
        paraTableFileEditor.setChangeButtonText(Messages.getString("com.huawei.enterprise.nmt.ui.BROWSE_BUTTON")); //$NON-NLS-1$
        paraTableFileEditor.setEnabled(false, comp);
        // Restricts the browse dialog to Excel files. checkValue and okPressed check the typed
        // value separately by its ending.
        paraTableFileEditor.setFileExtensions(new String[] { "*.xls", "*.xlsx" });
    }

    @Override
    protected void okPressed() {

        // When validation fails, the dialog stays open and nothing is saved or changed.
        if (!checkValue())
            return;
        List<File> selectedChecked = new ArrayList<File>();
        IPath srcPath = new Path(srcPathEditor.getStringValue());
        File oSrcFile = srcPath.toFile();
        // @design:Save last import path.
        if (oSrcFile.isDirectory()) {
            Properties pro = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
            if (pro != null)
                pro.setProperty("import_path", String.valueOf(srcPathEditor.getStringValue()).trim());
            FileOperation.saveProperties(pro, PathManager.CFGPATH);
        }
        // Only checked rows are imported; unchecked files in the table are dropped.
        Object[] objArr = checkboxTableViewer.getCheckedElements();
        for (Object obj : objArr) {
            selectedChecked.add((File) obj);
        }

        ParsingObject data = new ParsingObject();
        data.setSrcDirectory(selectedChecked);
        List<File> arrayAbsolutePath = new ArrayList<File>();
        for (File file : selectedChecked) {
            // Each entry is rebuilt from its absolute path, so srcDirectorySave holds absolute
            // files even if the table held relative ones.
            File objSaveAbsolutePath = new File(file.getAbsolutePath());
            arrayAbsolutePath.add(objSaveAbsolutePath);
        }
        data.setSrcDirectorySave(arrayAbsolutePath);
        data.setSourceDirectory(oSrcFile);
        // Scenario data is attached only when the checkbox is on and a scenario is actually
        // selected. Ticking the box with the combo blank imports without a scenario.
        if (scenarioCheckbox.getSelection() && scenarioCombo.getSelectionIndex() >= 0) {
            ScenarioObject scenario = new ScenarioObject(scenarioCombo.getItem(scenarioCombo.getSelectionIndex()));
            data.setTransCase(scenario.getScenarioCaseXml());
            data.setSrcModel(scenario.getCommonConfigFile());
            // The parameter table is optional here. A blank or non-Excel value is skipped, while
            // checkValue has already demanded a valid one for scenarios that have a table.
            if (paraTableFileEditor.isValid()
                    && (paraTableFileEditor.getStringValue().endsWith(".xls") || paraTableFileEditor.getStringValue().endsWith(".xlsx"))) {
                data.setConfigFile(new File(paraTableFileEditor.getStringValue()));
            }
        }
        // Info is the only part of the starting ParsingObject carried into the new one; everything
        // else comes from the dialog's controls.
        data.setInfo(parsingObject.getInfo());

        // Must come before super.okPressed() closes the dialog, so that getData returns the new
        // object once open() reports OK.
        setData(data);

        // Marks three named entries in ChangeVariableProvider as "enable" after a successful
        // import.
        ChangeVariableProvider.getInstance().setChanged("SearchFile", "enable");
        ChangeVariableProvider.getInstance().setChanged("ClearTree", "enable");
        ChangeVariableProvider.getInstance().setChanged("Refurbish", "enable");

        super.okPressed();
    }
    
    /**
     * Applies three rules in order and stops at the first failure, which shows a message, moves
     * focus to the relevant field and returns false. At least one file must be checked. No more
     * than 100 may be checked. A chosen scenario that has a parameter table needs a valid field
     * value ending in .xls or .xlsx.
     */
    private boolean checkValue() {
        Object[] checkedElements = checkboxTableViewer.getCheckedElements();
        if ((checkedElements == null) || (checkedElements.length == 0)) {
            // No source file is selected.
            NmtMessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_DIRECTORY_INVALID"), MessageDialog.INFORMATION,
                    new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") });
            dialog.open();
            srcPathEditor.setFocus();
            return false;
        }
        if (checkedElements != null && 100 < checkedElements.length) {
            String message = Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_FILE_COUNT_EXCEED");
            NmtMessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    message, MessageDialog.INFORMATION, new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") });
            dialog.open();
            srcPathEditor.setFocus();
            return false;
        }
        if (scenarioCheckbox.getSelection() && scenarioCombo.getSelectionIndex() >= 0) {
            if (ScenarioObject.isParameterTableExist(scenarioCombo.getItem(scenarioCombo.getSelectionIndex()))) {
                // The ending test is case-sensitive, so a path ending in .XLS is refused.
                if (!paraTableFileEditor.isValid()
                        || (!paraTableFileEditor.getStringValue().endsWith(".xls") && !paraTableFileEditor.getStringValue().endsWith(".xlsx"))) {
                    NmtMessageDialog dialog = new NmtMessageDialog(
                            Messages.getString("com.huawei.enterprise.nmt.ui.INFO"), Messages
                                    .getString("com.huawei.enterprise.nmt.ui.PARAMETERTABLE_INVALID"),
                            MessageDialog.INFORMATION, new String[] { Messages
                                    .getString("com.huawei.enterprise.nmt.ui.OK") });
                    dialog.open();
                    paraTableFileEditor.setFocus();
                    return false;
                }
            }
        }

        return true;
    }
    

    /**
     * Holds the result of the last OK press, or the object passed to the constructor if OK was
     * never pressed.
     */
    public ParsingObject getData() {
        return parsingObject;
    }

    public void setData(ParsingObject data) {
        this.parsingObject = data;
    }

    @Override
    public void run() {
        // 得到活动窗口
        IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        // 得到活动页面
        IWorkbenchPage page = win.getActivePage();

        SrcFileView view = (SrcFileView) page.findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");
        Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // A new dialog is opened on the active window's shell, seeded with the view's current
        // data, rather than reusing this instance.
        ImportDialog self = new ImportDialog(shell, view.getData());
        int result = self.open();
        // On Cancel the view is left untouched. On OK its right tree is cleared before the new
        // data is set and the view refreshed.
        if (result == IDialogConstants.OK_ID) {
            view.clearRightTree();
            view.setData(self.getData());
            view.refresh(0);
        }
    }
}
