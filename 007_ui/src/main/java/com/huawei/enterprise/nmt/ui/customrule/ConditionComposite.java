/*
 * Builds the first step of a custom rule editor: a prompt label, a link that switches between
 * adding one condition and clearing all conditions, and a vertically scrolling area holding one
 * ConditionObject per condition. The constructor only builds widgets; a caller then uses setRule
 * and refresh to load the rule's Excel conditions first and its other Conditions after them. The
 * condition list is shared state: each ConditionObject receives the list, the conditions composite
 * and the link. The link's current text decides what a click does, so every path that changes the
 * list also resets that text.
 */
package com.huawei.enterprise.nmt.ui.customrule;

import com.huawei.anykit.core.language.Language;
import com.huawei.enterprise.nmt.as.api.model.custom.Condition;
import com.huawei.enterprise.nmt.as.api.model.custom.ExcelCondition;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

/**
 * Custom rule definition step1 "Condition",including Conditions class of creation, modification, deletion
 *
 */
public class ConditionComposite extends Composite {
    /**
     * Live list of condition rows; the getter returns this same instance, and each ConditionObject
     * is given it at construction.
     */
    private List<ConditionObject> conditionObjectList = new ArrayList<ConditionObject>();

    private Link clearAllLink;

    private ScrolledComposite scrollCom;

    private Composite conditionsCom;

    private Rule rule;

    /**
     * ConditionComposite's constructor
     *
     * @param parent parent composite
     * @param style style
     */
    public ConditionComposite(Composite parent, int style) {
        super(parent, style);
        createComposite(this);
    }

    private void createComposite(Composite parent) {
        // Two columns: the prompt and the link share the first row, and the group below spans both
        // columns.
        parent.setLayout(new GridLayout(2, false));

        Label prompt = new Label(parent, SWT.NONE);
        GridData preCondData = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
        prompt.setLayoutData(preCondData);
        prompt.setText(Messages.getString("com.huawei.enterprise.nmt.ui.FIRST_STEP_LABEL"));

        clearAllLink = new Link(parent, SWT.NONE);
        GridData clearAllLinkData = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
        // Fixes the link's preferred width at 200 pixels, rather than the width of whichever text
        // is set first, since the text is swapped later.
        clearAllLinkData.widthHint = 200;
        clearAllLink.setLayoutData(clearAllLinkData);
        // initial the text of link ,add condition or clear all condition
        setLinkTextByCondition();
        clearAllLink.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                super.widgetSelected(event);
                Link link = (Link) event.getSource();
                String text = link.getText();
                // The link text serves as the mode flag: the clear-all text means clear, and any
                // other text means add one condition.
                if (Messages.getString("com.huawei.enterprise.nmt.ui.CLEAR_ALL_CONDITIONS_LINK").equals(text)) {
                    // Buttons are Yes at index 0 and No at index 1, and No is the default, so
                    // closing or pressing No returns 1.
                    MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                            Messages.getString("com.huawei.enterprise.nmt.ui.DEL_ALLCONDITION_CONFIRM"),
                            MessageDialog.QUESTION, new String[] {Language.getWords("Yes"),
                                    Language.getWords("No")}, 1);
                    // Declining leaves both the conditions and the link text unchanged.
                    if (dialog.open() == 1) {
                        return;
                    } else if (!ConditionComposite.this.getConditionObjectList().isEmpty()) {
                        delAllCondition();
                    }
                    // Reached after a confirmed clear even when the list was already empty, so the
                    // link always returns to add mode.
                    link.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ADD_CONDITION_LINK"));
                } else {
                    addConditionData();
                    // With at least one condition present, the next click offers clear-all.
                    link.setText(Messages.getString("com.huawei.enterprise.nmt.ui.CLEAR_ALL_CONDITIONS_LINK"));
                }
            }
        });

        Group group = new Group(parent, SWT.NONE);
        GridData groupData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
        group.setLayoutData(groupData);
        group.setLayout(new FillLayout());
        createConditionGroup(group);
    }

    private void createConditionGroup(Group parent) {
        // Only vertical scrolling; expanding in both directions lets the content fill the viewport
        // when it is smaller.
        scrollCom = new ScrolledComposite(parent, SWT.V_SCROLL);
        scrollCom.setExpandHorizontal(true);
        scrollCom.setExpandVertical(true);
        conditionsCom = new Composite(scrollCom, SWT.NONE);
        scrollCom.setContent(conditionsCom);
    }

    /**
     * Appends to the existing list without clearing it; Excel conditions go in before database
     * conditions, so the list keeps that order.
     */
    private void initCondition() {
        if (rule != null) {
            List<ExcelCondition> excels = rule.getExcelCondition();
            if (excels != null) {
                for (ExcelCondition excel : excels) {
                    ConditionObject excelCondition = new ConditionObject(excel, conditionsCom,
                                    getConditionObjectList());
                    excelCondition.setClearAllLinkObserver(clearAllLink);
                    getConditionObjectList().add(excelCondition);
                }
            }
            List<Condition> mapCons = rule.getCondition();
            if (mapCons != null) {
                for (Condition condition : mapCons) {
                    ConditionObject dbCondition = new ConditionObject(condition, conditionsCom,
                                    getConditionObjectList());
                    dbCondition.setClearAllLinkObserver(clearAllLink);
                    getConditionObjectList().add(dbCondition);
                }
            }
        }
    }

    /**
     * add condition object in the step one page
     */
    private void addConditionData() {
        ConditionObject dbCondition = new ConditionObject(conditionsCom, getConditionObjectList());
        dbCondition.setClearAllLinkObserver(clearAllLink);
        getConditionObjectList().add(dbCondition);
    }

    /**
     * delete all condition in the step one page
     */
    public void delAllCondition() {
        // The iterator's remove allows deleting during the loop without a
        // ConcurrentModificationException from the list's own iterator.
        Iterator<ConditionObject> itr = getConditionObjectList().iterator();
        while (itr.hasNext()) {
            ConditionObject num = itr.next();
            num.disposeAll();
            itr.remove();
        }
        // when all condition delete,set the link text add condition.
        if (getConditionObjectList().isEmpty()) {
            clearAllLink.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ADD_CONDITION_LINK"));
        }

        // Recomputes the scroll area's minimum size from the emptied content, with a width hint of
        // 0, so the scrollbar matches what remains.
        scrollCom.setMinSize(conditionsCom.computeSize(0, SWT.DEFAULT));
        conditionsCom.layout(true);
        conditionsCom.getParent().layout(true);
    }

    /**
     * refresh condition object in the step one page
     */
    public void refresh() {
        // Guards against a null list set through setConditionObjectList.
        if (getConditionObjectList() == null) {
            setConditionObjectList(new ArrayList<ConditionObject>());
        }
        // With no rule, nothing is loaded and only the layout is refreshed.
        if (rule != null) {
            initCondition();
            // when view or modify custom rule that have condition,
            // set the link text clear all conditions
            setLinkTextByCondition();
        }

        scrollCom.layout();
    }

    /**
     * set the link text add condition or clear all condition by condition
     */
    private void setLinkTextByCondition() {
        // A null list falls to the else branch and shows the clear-all text; only a non-null empty
        // list shows add.
        if (getConditionObjectList() != null && getConditionObjectList().isEmpty()) {
            clearAllLink.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ADD_CONDITION_LINK"));
        } else {
            clearAllLink.setText(Messages.getString("com.huawei.enterprise.nmt.ui.CLEAR_ALL_CONDITIONS_LINK"));
        }
    }

    /**
     * getter method for getting rule
     * @return rule
     */
    public Rule getRule() {
        return rule;
    }

    /**
     * setter method for assigning rule
     * @param rule rule
     */
    public void setRule(Rule rule) {
        this.rule = rule;
    }

    /**
     * getter method for getting conditionObjectList
     * @return conditionObjectList
     */
    public List<ConditionObject> getConditionObjectList() {
        return conditionObjectList;
    }

    /**
     * setter method for assigning conditionObjectList
     * @param conditionObjectList conditionObjectList
     */
    public void setConditionObjectList(List<ConditionObject> conditionObjectList) {
        // Replaces the list reference only; rows created earlier still hold the list they were
        // given.
        this.conditionObjectList = conditionObjectList;
    }
}
