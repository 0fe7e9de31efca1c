/*
 * Builds the custom-rules panel: a top part from RightTopComp, then a toolbar with create, delete
 * and edit items, a three-column rule table and an editable description field. The table shows the
 * rule list of the bound ScenarioRule node, while a copy of the scenario case file at tempFilePath
 * is kept in step with it. Each create, delete or edit re-reads that temp file, changes the node's
 * list and the temp list at the same index, marks the owning Scenario modified and writes the temp
 * file back. createContent must run before refresh, getRulesDesc or setRulesDesc, since those use
 * the widgets it creates.
 */
package com.huawei.enterprise.nmt.ui.projectmgr;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.language.Language;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.customrule.CustomRulesDialog;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.params.TableViewerContentProvider;
import com.huawei.enterprise.nmt.ui.params.TableViewerLabelProvider;
import com.huawei.enterprise.nmt.ui.scenariodata.Scenario;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioRule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * This Class is wrapper class for Custom Rule View
 * 
 */
public class CustomRulesComp {
    
    /**
     * create Icon String
     */
    private static final String NEWICON = "newscenario.png";
    
    /**
     * delete Icon String
     */
    private static final String DELICON = "delscenario.png";
    
    /**
     * Edit Icon String
     */
    private static final String EDITICON = "edit.gif";
    
    /**
     * Temp File Path
     */
    private String tempFilePath = Scenario.SCENARIOPATH + "/caseTemp";
    
    /**
     * Top Composite
     */
    private RightTopComp rightTopComp;

    /**
     * label
     */
    private Label customRulesLabel;

    /**
     * bottomcomp
     */
    private Composite bottomComp;

    /**
     * TableViewer
     */
    private TableViewer rulesInfoTableViewer;

    /**
     * Label
     */
    private Label rulesDescLabel;

    /**
     * Text
     */
    private Text rulesDescText;

    /**
     * Custom rule tree node
     */
    private ScenarioRule scenarioRule;

    /**
     * ToolItem
     */
    private ToolItem deleteRulesItem;

    /**
     * ToolItem
     */
    private ToolItem modifyRulesItem;

    /**
     * Scenario Object
     */
    private ScenarioObject scenarioTemp;

    /**
     * CustomRulesComp
     * @param dialog Dialog
     */
    public CustomRulesComp(Dialog dialog) {
        // The dialog is kept only for its shell, which becomes the parent of the rule dialogs
        // opened by the create and edit actions.
        this.parentDialog = dialog;
    }

    /**
     * method is used to create whole page
     * @param rightComp Composite
     * @param rightClickObserver Observer
     * 
     * 
     */
    public void createContent(Composite rightComp, Observer rightClickObserver) {

        // create upper part
        if (scenarioRule != null) {
            // With a node already bound, the top part is built around the node's parent; otherwise
            // it starts empty and is bound later through setScenarioRule.
            rightTopComp = new RightTopComp(scenarioRule.getParent());
        } else {
            rightTopComp = new RightTopComp();
        }
        rightTopComp.createContent(rightComp);
        // The right-click observer is registered on the top part, not on this panel.
        rightTopComp.addObserver(rightClickObserver);

        // create lower part
        bottomComp = new Composite(rightComp, SWT.NONE);
        bottomComp.setLayoutData(new GridData(GridData.FILL_BOTH));

        // set layout
        GridLayout layout1 = new GridLayout();
        layout1.marginWidth = 5;
        layout1.marginBottom = 5;
        // With two columns, each widget given a span of 2 through createGridData fills a whole
        // row, and the columns size to their content rather than being forced equal.
        layout1.numColumns = 2;
        layout1.makeColumnsEqualWidth = false;
        bottomComp.setLayout(layout1);

        // Explanation label
        customRulesLabel = new Label(bottomComp, SWT.WRAP);
        customRulesLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.CUSTOM_RULES_EXPLAINATION"));
        customRulesLabel.setLayoutData(createGridData(GridData.FILL_HORIZONTAL, 2));

        // create toolbar
        ToolBar toolBar = new ToolBar(bottomComp, SWT.FLAT | SWT.RIGHT);
        ToolItem createRulesItem = new ToolItem(toolBar, SWT.NONE);
        createRulesItem.setText(Messages.getString("com.huawei.enterprise.nmt.ui.CREATE_RULE"));
        createRulesItem.setImage(BundleResource.getIconImage(NEWICON));
        createRulesItem.addSelectionListener(new CreateRuleAdapter());

        deleteRulesItem = new ToolItem(toolBar, SWT.NONE);
        deleteRulesItem.setImage(BundleResource.getIconImage(DELICON));
        deleteRulesItem.setText(Messages.getString("com.huawei.enterprise.nmt.ui.DELETE_RULE"));
        deleteRulesItem.addSelectionListener(new DeleteRuleAdapter());

        modifyRulesItem = new ToolItem(toolBar, SWT.NONE);
        modifyRulesItem.setText(Messages.getString("com.huawei.enterprise.nmt.ui.EDIT_RULE"));
        modifyRulesItem.setImage(BundleResource.getIconImage(EDITICON));
        modifyRulesItem.addSelectionListener(new ModifyRuleAdapter());

        // table
        rulesInfoTableViewer = new TableViewer(bottomComp, SWT.MULTI | SWT.FULL_SELECTION);
        // SWT.MULTI allows several rows to be selected, but delete and edit act only on the row
        // returned by getSelectionIndex.
        Table table = rulesInfoTableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        table.setLayoutData(createGridData(GridData.FILL_BOTH, 2));

        TableLayout tableLayout = new TableLayout();
        table.setLayout(tableLayout);

        // table title
        tableLayout.addColumnData(new ColumnWeightData(40));
        // Column data is added in the same order as the columns are created, so the weights 40,
        // 100 and 200 share the width in the ratio 40:100:200; of 340 units the sequence column
        // gets about 12%, the name about 29% and the scope about 59%.
        TableColumn sequenceColumn = new TableColumn(table, SWT.NONE);
        sequenceColumn.setText(Messages.getString("com.huawei.enterprise.nmt.ui.RULE_SEQUENCE"));

        tableLayout.addColumnData(new ColumnWeightData(100));
        TableColumn nameColumn = new TableColumn(table, SWT.NONE);
        nameColumn.setText(Messages.getString("com.huawei.enterprise.nmt.ui.RULE_NAME"));

        tableLayout.addColumnData(new ColumnWeightData(200));
        TableColumn scopeColumn = new TableColumn(table, SWT.NONE);
        scopeColumn.setText(Messages.getString("com.huawei.enterprise.nmt.ui.RULE_SCOPE"));

        // set the content and label providers for the table
        rulesInfoTableViewer.setContentProvider(new TableViewerContentProvider());
        rulesInfoTableViewer.setLabelProvider(new TableViewerLabelProvider(rulesInfoTableViewer));
        // Toolbar state is updated first; then the first selected rule's description is shown, an
        // empty selection clears the field, and a null description leaves the previous text in
        // place.
        rulesInfoTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                setEnabledByTable();
                StructuredSelection selection = (StructuredSelection) event.getSelection();
                Rule rule = (Rule) selection.getFirstElement();
                if (rule == null) {
                    rulesDescText.setText("");
                    return;
                }
                String desc = rule.getDesc();
                if (desc != null) {
                    rulesDescText.setText(desc);
                }
            }
        });
        // The cast is to an interface that ModifyRuleAdapter implements, so a double-click runs
        // the same edit as the Edit toolbar item.
        rulesInfoTableViewer.addDoubleClickListener((IDoubleClickListener) new ModifyRuleAdapter());

        // description
        rulesDescLabel = new Label(bottomComp, SWT.NONE);
        rulesDescLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.EXPLAINATION"));
        rulesDescLabel.setLayoutData(createGridData(GridData.FILL_HORIZONTAL, 2));
        rulesDescText = new Text(bottomComp, SWT.BORDER | SWT.V_SCROLL);
        GridData rulesDescGridData = createGridData(GridData.FILL_HORIZONTAL, 2);
        rulesDescGridData.heightHint = 100;
        rulesDescText.setLayoutData(rulesDescGridData);
        // Text typed here is written straight into the selected rule in the node's list, not into
        // the temp file. The scenario is flagged modified only when the text differs from the
        // stored description, so the setText done by the selection listener, which copies that
        // same description, does not mark it.
        rulesDescText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent paramModifyEvent) {
                StructuredSelection selection = (StructuredSelection) rulesInfoTableViewer.getSelection();
                Rule rule = (Rule) selection.getFirstElement();
                if (rule != null) {
                    if (!rulesDescText.getText().equals(rule.getDesc())) {
                        ScenarioObject scenario = (ScenarioObject) scenarioRule.getParent();
                        Scenario scenarioObject = (Scenario) scenario.getParent();
                        scenarioObject.setModified(true);
                    }
                    rule.setDesc(rulesDescText.getText());
                }
            }
        });

        // Loads the table input and the temp file for whatever node is bound at this point.
        refresh();
    }

    /**
     * create GridData
     * 
     * @param style int
     * @param span int
     * @return GridData
     */
    public GridData createGridData(int style, int span) {
        // For example, createGridData(GridData.FILL_HORIZONTAL, 2) gives a cell that stretches
        // horizontally across both layout columns.
        GridData rtnGriData = new GridData(style);
        rtnGriData.horizontalSpan = span;
        return rtnGriData;
    }

    /**
     * @return the rightTopComp
     */
    public RightTopComp getRightTopComp() {
        return rightTopComp;
    }

    /**
     * method is used to get rules desc
     * @return String
     */
    public String getRulesDesc() {
        return rulesDescText.getText();
    }

    /**
     * method is used to get the custom rule node
     * @return ScenarioRule
     */
    public ScenarioRule getScenarioRule() {
        return scenarioRule;
    }

    /**
     * method is used to refresh tableviewer
     * 
     */
    public void refresh() {
        // The top part is refreshed first, even when no node is bound; with no node, scenarioTemp
        // is cleared and the toolbar state is left as it is.
        rightTopComp.refresh();
        if (scenarioRule == null) {
            scenarioTemp = null;
            return;
        } else {
            // create a temp xml file and refresh table
            ScenarioObject scenario = (ScenarioObject) scenarioRule.getParent();
            // The temp file is recreated from the case file on every refresh, so any earlier temp
            // content is replaced.
            FileOperation.copyFile(scenario.getCaseFilePath(), tempFilePath, true);
            // keep the temp rules in step with the rule node's list, which may hold unsaved rules
            scenarioTemp = new ScenarioObject(new File(tempFilePath));
            @SuppressWarnings("unchecked")
            List<Rule> tempRules = scenarioTemp.getScenarioCaseXml().getRule();
            // Clearing and then adding the node's rules makes the temp list's order match the
            // table's, which the index-based delete and edit rely on.
            tempRules.clear();
            tempRules.addAll(scenarioRule.getCs().getRule());
            Utility.getInstance().writeXml(scenarioTemp.getScenarioCaseXml(), new File(tempFilePath));

            // The table input is the node's live list, so later adds, removes and sets on it show
            // up after rulesInfoTableViewer.refresh().
            rulesInfoTableViewer.setInput(scenarioRule.getCs().getRule());
        }
        setEnabledByTable();
    }

    /**
     * method is used to set item enabled
     * 
     */
    private void setEnabledByTable() {
        // getSelectionIndex returns -1 when no row is selected, which disables delete, edit and
        // description editing together.
        int index = rulesInfoTableViewer.getTable().getSelectionIndex();
        if (index < 0) {
            deleteRulesItem.setEnabled(false);
            modifyRulesItem.setEnabled(false);
            rulesDescText.setEditable(false);
        } else {
            deleteRulesItem.setEnabled(true);
            modifyRulesItem.setEnabled(true);
            rulesDescText.setEditable(true);
        }

    }

    /**
     * set the rightTopComp
     * @param rightTopComp the rightTopComp to set
     */
    public void setRightTopComp(RightTopComp rightTopComp) {
        this.rightTopComp = rightTopComp;
    }

    /**
     * method is used to set rules desc
     * @param text String
     * 
     */
    public void setRulesDesc(String text) {
        rulesDescText.setText(text);
    }

    /**
     * method is used to set the custom rule node
     * @param sr ScenarioRule
     * 
     */
    public void setScenarioRule(ScenarioRule sr) {
        this.scenarioRule = sr;
        // set treeobject; before createContent, createContent binds the top part instead
        if (rightTopComp != null) {
            rightTopComp.setTreeObject(sr);
        }
    }

    /**
     * customrule dialog
     */
    private Dialog parentDialog;

    /**
     * Creates a new rule
     */
    private class CreateRuleAdapter extends SelectionAdapter {
        @Override
        public void widgetSelected(SelectionEvent paramSelectionEvent) {
            // Two new rules are created: rule is passed as the original and rule0 as the one the
            // dialog fills in, and only rule0 is stored on OK.
            super.widgetSelected(paramSelectionEvent);

            CustomRulesDialog ruleDialog = new CustomRulesDialog(parentDialog.getShell());
            ruleDialog.setTitle(Messages.getString("com.huawei.enterprise.nmt.ui.CREATE_RULE"));
            Rule rule = new Rule();
            ruleDialog.setOrgRule(rule);
            Rule rule0 = new Rule();
            ruleDialog.setRule(rule0);

            // parse the temp file to get all the rule names to check the new name against
            scenarioTemp = new ScenarioObject(new File(tempFilePath));
            @SuppressWarnings("unchecked")
            List<Rule> ruleList = scenarioTemp.getScenarioCaseXml().getRule();
            List<String> otherRuleNameList = new ArrayList<String>();
            for (int i = 0; i < ruleList.size(); i++) {
                otherRuleNameList.add(ruleList.get(i).getName());
            }
            ruleDialog.setOtherRuleNameList(otherRuleNameList);

            // On cancel, neither list changes, though scenarioTemp has already been replaced by
            // the fresh parse.
            if (ruleDialog.open() == Window.OK) {

                // write into the rule node and the temp scenario xml object
                scenarioRule.getCs().getRule().add(rule0);
                // The same rule0 object is appended to both lists, so their lengths and indexes
                // stay aligned.
                scenarioTemp.getScenarioCaseXml().getRule().add(rule0);

                ScenarioObject scenario = (ScenarioObject) scenarioRule.getParent();
                Scenario scenarioObject = (Scenario) scenario.getParent();
                // Creating a rule always marks the scenario modified.
                scenarioObject.setModified(true);

                // write into file
                Utility.getInstance().writeXml(scenarioTemp.getScenarioCaseXml(), new File(tempFilePath));

                rulesInfoTableViewer.refresh();
                rightTopComp.refresh();
            }
        }
    }

    /**
     * Deletes the selected rule
     */
    private class DeleteRuleAdapter extends SelectionAdapter {
        @Override
        public void widgetSelected(SelectionEvent paramSelectionEvent) {
            super.widgetSelected(paramSelectionEvent);

            // display a message dialog to ask user whether to delete this rule
            NmtMessageDialog dialog = new NmtMessageDialog(
                    Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.DEL_RULE_CONFIRM"), MessageDialog.QUESTION,
                    new String[] { Language.getWords("Yes"), // Yes
                            Language.getWords("No") },
                    // No
                    MessageDialog.CANCEL);

            if (dialog.open() == Window.OK) {
                // The temp file is re-read so the removal applies to what is on disk.
                scenarioTemp = new ScenarioObject(new File(tempFilePath));

                // then remove from the tempTree
                int index = rulesInfoTableViewer.getTable().getSelectionIndex();
                // Only the single index from getSelectionIndex is removed, even when several rows
                // are selected, and the same index is used for both lists because their orders
                // match.
                if (index >= 0) {
                    scenarioTemp.getScenarioCaseXml().getRule().remove(index);

                    // and the rule node
                    scenarioRule.getCs().getRule().remove(index);

                    ScenarioObject scenarioCase = (ScenarioObject) scenarioRule.getParent();
                    Scenario scenario = (Scenario) scenarioCase.getParent();
                    scenario.setModified(true);

                    // write into file
                    Utility.getInstance().writeXml(scenarioTemp.getScenarioCaseXml(), new File(tempFilePath));

                    rulesInfoTableViewer.refresh();
                    rightTopComp.refresh();
                }
            }
        }
    }

    /**
     * Edits the selected rule
     */
    private class ModifyRuleAdapter extends SelectionAdapter implements IDoubleClickListener {
        @Override
        public void widgetSelected(SelectionEvent paramSelectionEvent) {
            super.widgetSelected(paramSelectionEvent);
            modifyRule();
        }

        @Override
        public void doubleClick(DoubleClickEvent paramDoubleClickEvent) {
            modifyRule();
        }

        /**
         * The dialog gets the node's rule as the original and, as the rule to edit, the object
         * read back from the temp file at the same index, so cancelling leaves the node's rule as
         * it was.
         */
        private void modifyRule() {
            Table table = rulesInfoTableViewer.getTable();
            int index = table.getSelectionIndex();
            if (index >= 0) {
                CustomRulesDialog ruleDialog = new CustomRulesDialog(parentDialog.getShell());
                ruleDialog.setTitle(Messages.getString("com.huawei.enterprise.nmt.ui.EDIT_RULE"));
                List<Rule> ruleList = scenarioRule.getCs().getRule();
                ruleDialog.setOrgRule(ruleList.get(index));

                // see rules in temp file
                scenarioTemp = new ScenarioObject(new File(tempFilePath));
                @SuppressWarnings("unchecked")
                List<Rule> tempRuleList = scenarioTemp.getScenarioCaseXml().getRule();
                Rule temp = tempRuleList.get(index);

                ruleDialog.setRule(temp);

                List<String> otherRuleNameList = new ArrayList<String>();
                for (int i = 0; i < tempRuleList.size(); i++) {
                    // The edited rule's own name is left out, so keeping its current name does not
                    // count as a clash with another rule.
                    if (i != index) {
                        otherRuleNameList.add((tempRuleList.get(i)).getName());
                    }
                }
                ruleDialog.setOtherRuleNameList(otherRuleNameList);

                if (ruleDialog.open() == Window.OK) {

                    // keep the current description
                    temp.setDesc(ruleList.get(index).getDesc());
                    // write into the rule node and the temp scenario xml object
                    ScenarioObject scenario = (ScenarioObject) scenarioRule.getParent();

                    // The scenario is flagged modified only when the two lists differ under
                    // List.equals, which compares elements with Rule.equals.
                    if (!tempRuleList.equals(ruleList)) {
                        Scenario scenarioObject = (Scenario) scenario.getParent();
                        scenarioObject.setModified(true);
                    }

                    // The same edited object is set into both lists at the same index, replacing
                    // the original in the node's list.
                    tempRuleList.set(index, temp);
                    ruleList.set(index, temp);

                    // write into file
                    Utility.getInstance().writeXml(scenarioTemp.getScenarioCaseXml(), new File(tempFilePath));

                    rulesInfoTableViewer.refresh();
                    rightTopComp.refresh();
                }
            }
        }
    }

}
