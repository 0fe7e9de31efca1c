/*
 * Dialog for creating or editing a rule: a name field, a condition composite and an action
 * composite all work on one shared Rule object, which initByRule creates if none was set and hands
 * to both composites. Before closing, setConditions rebuilds the rule's two condition lists from
 * the condition composite's objects. OK then validates the name, the conditions and the actions in
 * that order, and the dialog stays open on the first failure. Cancel or window close compares the
 * rebuilt rule with orgRule and asks whether to save only when they differ, sending Yes through
 * the same OK validation. Callers set the title, rule, orgRule and other rule names before
 * opening, and read the edited rule back through getRule.
 */
package com.huawei.enterprise.nmt.ui.customrule;

import com.huawei.anykit.core.language.Language;
import com.huawei.enterprise.nmt.as.api.model.custom.Condition;
import com.huawei.enterprise.nmt.as.api.model.custom.ExcelCondition;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.util.FixedToolTip;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 规则配置主界面
 * 
 */
public class CustomRulesDialog extends Dialog {
    /**
     * Upper bound on name length, used both as the text field's input limit and as the upper count
     * in the ruleNameCheck pattern, so typed names never exceed what validation accepts.
     */
    private static final int RULENAME_MAXLEN = 20;
    
    private Text ruleNameText;
    
    /**
     * Mirror of the name field's text, refreshed by the modify listener on each change.
     */
    private String ruleName;
    
    private ConditionComposite conditionComp;
    
    private ActionComposite actionComp;
    
    private String title;
    
    /**
     * Rule edited in place; the name listener, both composites and setConditions all write into
     * this same object.
     */
    private Rule rule;
    
    /**
     * Baseline for change detection on cancel and close, compared with rule by equals after
     * setConditions has run.
     */
    private Rule orgRule;
    
    /**
     * Kept for vertical centering in getInitialLocation.
     */
    private Shell parentShell;
    
    /**
     * Names of the other rules; ruleNameCheck rejects any name contained here, so this must be set
     * before OK is pressed.
     */
    private List<String> otherRuleNameList;
    
    public CustomRulesDialog(Shell parentShell) {
        super(parentShell);
        this.parentShell = parentShell;
    }
    
    @Override
    protected Control createDialogArea(Composite parent) {
        // The shell text comes from setTitle, so the title must be set before the dialog is
        // opened.
        parent.getShell().setText(title);
        parent.getShell().setImage(BundleResource.getIconImage("Anykit.png"));
        Composite parentComp = (Composite) super.createDialogArea(parent);
        parentComp.setLayout(new GridLayout(1, false));
        
        Composite cmpRuleName = new Composite(parentComp, SWT.NONE);
        cmpRuleName.setLayoutData(new GridData());
        GridLayout gdLayout = new GridLayout(2, false);
        gdLayout.horizontalSpacing = 20;
        cmpRuleName.setLayout(gdLayout);
        
        Label labRuleName = new Label(cmpRuleName, SWT.NONE);
        labRuleName.setLayoutData(new GridData());
        labRuleName.setText(Messages.getString("com.huawei.enterprise.nmt.ui.RULE_NAME_LABEL"));
        
        ruleNameText = new Text(cmpRuleName, SWT.BORDER);
        GridData nameTextData = new GridData(300, -1);
        ruleNameText.setLayoutData(nameTextData);
        ruleNameText.setTextLimit(RULENAME_MAXLEN);
        FixedToolTip toolTip = new FixedToolTip(this.getShell(), ruleNameText);
        toolTip.setText(Messages.getString("com.huawei.enterprise.nmt.ui.RULE_NAME_PATTERN"));
        // Writes every edit straight into rule, which must be non-null here; this holds because
        // initByRule creates the rule before its own setText call fires this listener.
        ruleNameText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                ruleName = CustomRulesDialog.this.ruleNameText.getText();
                rule.setName(ruleName);
            }
        });
        
        Label labLineOne = new Label(parentComp, SWT.HORIZONTAL | SWT.SEPARATOR);
        labLineOne.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
        // 条件Composite
        conditionComp = new ConditionComposite(parentComp, SWT.NONE);
        GridData condData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        // The condition area gets a fixed 200-pixel height hint, while the action area below takes
        // the remaining vertical space.
        condData.heightHint = 200;
        conditionComp.setLayoutData(condData);

        Label labLineTwo = new Label(parentComp, SWT.HORIZONTAL | SWT.SEPARATOR);
        labLineTwo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        actionComp = new ActionComposite(parentComp, SWT.NONE);
        GridData actionData = new GridData(SWT.FILL, SWT.FILL, true, true);
        actionComp.setLayoutData(actionData);

        // Must run after both composites exist, since it hands the rule to each of them.
        initByRule();

        return parentComp;
    }
    
    @Override
    protected boolean isResizable() {
        return true;
    }
    
    /**
     * 根据规则造初始化值
     */
    private void initByRule() {
        // With no rule given, a new empty one is created and handed to both components below.
        if (rule == null) {
            rule = new Rule();
        }

        // A null name leaves the field empty instead of calling setText with null.
        if (rule.getName() != null) {
            this.ruleNameText.setText(rule.getName());
        }
        // 条件配置页面初始化
        conditionComp.setRule(rule);
        // 在ConditionCompiste中的条件设置完成后,一次性更新页面
        conditionComp.refresh();

        // Action界面初始化
        actionComp.setRule(rule);
        // 在actionCposite中的条件设置完成后,一次性更新页面
        actionComp.refresh();
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // 创建确认和取消按钮
        createButton(parent, OK,
                Messages.getString("com.huawei.enterprise.nmt.ui.OK"), true);
        createButton(parent, CANCEL,
                Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"), false);
        
    }
    
    @Override
    protected Point getInitialSize() {
        // The dialog can shrink only down to 800x650; it opens 900 wide at the same 650 height.
        getShell().setMinimumSize(800, 650);
        
        return new Point(900, 650);
    }
    
    @Override
    protected Point getInitialLocation(Point shellSize) {
        Point pt = super.getInitialLocation(shellSize);
        
        // Only y is recomputed, to center the dialog vertically over the parent, and x keeps its
        // default. Example: a parent 1000 high at y=100 and a 650-high dialog give
        // (1000-650)/2+100 = 275.
        pt.y = (parentShell.getSize().y - shellSize.y) / 2 + parentShell.getLocation().y;
        
        return pt;
    }
    
    
    public Rule getRule() {
        return rule;
    }
    
    public void setRule(Rule rule) {
        this.rule = rule;
    }
    
    public void setOrgRule(Rule orgRule) {
        this.orgRule = orgRule;
    }
    
    /**
     * Collects, in composite order, the XML condition of each object marked as a config condition
     * and skips all other objects.
     */
    public List<Condition> getCfgConditionList() {
        List<Condition> list = new ArrayList<Condition>();
        List<ConditionObject> objList = this.conditionComp.getConditionObjectList();
        
        for (ConditionObject obj : objList) {
            if (obj.isCfgCondition()) {
                list.add(obj.getXmlCfgCondition());
            }
        }
        return list;
    }
    
    @Override
    protected void okPressed() {
        // The lists are rebuilt before validation, so the rule holds the current screen state even
        // when check fails and the dialog stays open.
        setConditions();
        // 未经check不能下一步
        if (!check()) {
            return;
        }
        super.okPressed();
    }
    
    @Override
    protected void cancelPressed() {
        setConditions();
        // Equality is tested only after setConditions, so that condition edits count as changes.
        if (!orgRule.equals(rule)) {
            // Result 0 saves through okPressed, which still validates and can keep the dialog
            // open; 1 closes without saving; any other result leaves the dialog open.
            int result = openSaveDialog();
            if (result == 0) {
                okPressed();
            } else if (result == 1) {
                super.cancelPressed();
            }
        } else {
            super.cancelPressed();
        }
    }
    
    @Override
    protected void handleShellCloseEvent() {
        // Same flow as cancelPressed, applied to the window's close button.
        setConditions();
        if (!orgRule.equals(rule)) {
            int result = openSaveDialog();
            if (result == 0) {
                okPressed();
            } else if (result == 1) {
                super.handleShellCloseEvent();
            }
        } else {
            super.handleShellCloseEvent();
        }
    }
    
    private int openSaveDialog() {
        // Offers the buttons Yes, No and Cancel with 2 as the last argument; the callers treat a
        // return of 0 as save and 1 as discard.
        Dialog dialog = new NmtMessageDialog(
                Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                Messages.getString("com.huawei.enterprise.nmt.ui.SAVE_RULE_CONFIRM"),
                MessageDialog.QUESTION,
                new String[] { Language.getWords("Yes"),
                        Language.getWords("No"), Language.getWords("Cancel") }, 2);
        
        return dialog.open();
    }
    
    private void setConditions() {
        // Each list is cleared and refilled rather than merged, so conditions removed in the
        // composite also disappear from the rule.
        this.rule.getExcelCondition().clear();
        this.rule.getExcelCondition().addAll(getExcelConditionList());
        this.rule.getCondition().clear();
        this.rule.getCondition().addAll(getCfgConditionList());
    }
    
    /**
     * Counterpart of getCfgConditionList that keeps only objects marked as Excel conditions and
     * takes their XML Excel form.
     */
    public List<ExcelCondition> getExcelConditionList() {
        List<ExcelCondition> list = new ArrayList<ExcelCondition>();
        List<ConditionObject> objList = this.conditionComp.getConditionObjectList();
        
        for (ConditionObject obj : objList) {
            if (obj.isExcelCondition()) {
                list.add(obj.getXmlExcelCondition());
            }
        }
        return list;
    }
    
    // 进行数据校验
    private boolean check() {
        // The checks short-circuit in the order name, conditions, actions, so at most one failing
        // area is reported per press.
        if (!ruleNameCheck()) {
            return false;
        }
        
        if (!conditonCheck()) {
            return false;
        }
        
        if (!actionChek()) {
            return false;
        }
        
        return true;
    }
    
    private boolean actionChek() {
        return actionComp.check();
    }

    private boolean conditonCheck() {
        // Stops at the first condition object whose check fails and leaves the rest unchecked.
        for (ConditionObject condObj : conditionComp.getConditionObjectList()) {
            if (!condObj.check()) {
                return false;
            }
        }
        return true;
    }
    
    private boolean ruleNameCheck() {
        String name = ruleNameText.getText();
        
        // 检查是否合法,不合法弹出提示框
        Matcher m = Pattern.compile("[\\w\u4e00-\u9fa5]{1," + RULENAME_MAXLEN + "}+").matcher(name);
        if (!m.matches()) {
            Dialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.RULENAME_ILLEGAL"),
                    MessageDialog.INFORMATION, new String[] { Language.getWords("Confirm") });
            dialog.open();
            // Focus returns to the name field so the user can correct the name there.
            ruleNameText.setFocus();
            return false;
        }
        
        // 检查是否重复,重复弹出提示框
        if (otherRuleNameList.contains(name)) {
            Dialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.RULENAME_EXIST"),
                    MessageDialog.INFORMATION, new String[] { Language.getWords("Confirm") });
            dialog.open();
            ruleNameText.setFocus();
            return false;
        }
        return true;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setOtherRuleNameList(List<String> otherRuleNameList) {
        this.otherRuleNameList = otherRuleNameList;
    }
}
