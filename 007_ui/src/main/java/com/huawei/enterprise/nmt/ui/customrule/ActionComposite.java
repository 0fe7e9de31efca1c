/*
 * Builds an SWT panel for editing the ordered action list of a rule. It has a left list of
 * actions, 30% of the width, with add, delete, move-down and move-up buttons and a pop-up menu for
 * choosing a directive. Beside it is a configuration area for the selected action. Every button
 * and menu item works directly on rule.getAction() by list index, then refreshes the viewer, and
 * the configuration area is disposed and rebuilt after each change. Callers set a rule with
 * setRule and then call refresh to load it. check walks the actions in order, stops at the first
 * invalid one, selects it, shows a message and focuses the field to correct.
 */
package com.huawei.enterprise.nmt.ui.customrule;

import com.huawei.anykit.core.language.Language;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.as.api.model.custom.Action;
import com.huawei.enterprise.nmt.as.api.model.custom.Condition;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumModule;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumPortType;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.as.api.util.CustomUtil;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Constants;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Custom rule action script Composite <br/>
 */
public class ActionComposite extends Composite
{
    
    /**
     * Maps each directive's value string to its localized label; filled once in the static block
     * and read to title the three pop-up menu items.
     */
    public static final Map<String,String> LABEL_MAPS = new HashMap<String,String>();

    /**
     * Title of every validation dialog raised by check and checkByCondition, resolved once when
     * the class loads.
     */
    private static final String INFO = Messages.getString("com.huawei.enterprise.nmt.ui.INFO");

    /**
     * Only excel <br/>
     */
    private static final int CONDITIONTYPE_ONLYEXCEL = 0;
    
    /**
     * One ports <br/>
     */
    private static final int CONDITIONTYPE_ONEPORT = 1;
    
    /**
     * Multy ports <br/>
     */
    private static final int CONDITIONTYPE_MULTYPORT = 2;
    
    /**
     * No ports <br/>
     */
    private static final int CONDITIONTYPE_NOPORT = 3;

    /**
     * Previous png <br/>
     */
    private static final String PREVIOUS_PNG = "previous.png";

    /**
     * Next png <br/>
     */
    private static final String NEXT_PNG = "next.png";

    /**
     * Del png <br/>
     */
    private static final String DEL_PNG = "del.png";

    /**
     * New png <br/>
     */
    private static final String NEW_PNG = "new.png";

    // Use CustRule object data
    private Rule rule;

    // Action script List
    private ActionMenuList actionListViewer;

    // Action script List actionList
    private List actionList;

    // Action script configuration area
    private ActionConfigArea actionConfigArea;

    // Composite which contains Action script configuration area
    private Composite actionConfigComposite;

    // Right key menu
    private Menu menu;

    // Down Tool Item
    private ToolItem down;

    // Up Tool Item
    private ToolItem up;
    
    // Del ToolItem 
    private ToolItem del;
    
    // Static code block 
    static
    {
        // The map is filled when the class loads, so the labels exist before any instance builds
        // its pop-up menu.
        LABEL_MAPS.put(EnumColumnAction.DERECTIVE_ADD.value(),Messages.getString("com.huawei.enterprise.nmt.ui.DERECTIVE_ADD"));
        LABEL_MAPS.put(EnumColumnAction.DERECTIVE_DELETE.value(),Messages.getString("com.huawei.enterprise.nmt.ui.DERECTIVE_DELETE"));
        LABEL_MAPS.put(EnumColumnAction.DERECTIVE_REPLACE.value(),Messages.getString("com.huawei.enterprise.nmt.ui.DERECTIVE_REPLACE"));
    }
    
        
    /**
     * @param parent parent Composite
     * @param style style
     */
    public ActionComposite(Composite parent, int style)
    {
        super(parent, style);
        // A fresh empty Rule is set before any child is built, because building the first
        // configuration area reads the rule field.
        this.setRule(new Rule());
        this.setLayout(new FormLayout());
        Composite actionListComposite = new Composite(this, SWT.NONE);
        // The list panel spans the full height and the left 30% of the width; the configuration
        // panel is attached 10 pixels to its right and stretches to the right edge.
        FormData actionListFormData = this.createFormData(new FormAttachment(0, 0), new FormAttachment(100, 0),
                new FormAttachment(0, 0), new FormAttachment(30, 0));
        this.createActionListComp(actionListComposite);
        actionListComposite.setLayoutData(actionListFormData);
        
        actionConfigComposite = new Composite(this, SWT.NONE);
        FormData actionConfigFormData = this.createFormData(new FormAttachment(0, 0), new FormAttachment(100, 0),
                new FormAttachment(actionListComposite, 10), new FormAttachment(100, 0));
        // This must follow createActionListComp: setActionConfigArea hands actionListViewer to the
        // new ActionConfigArea, and that field would still be null if this ran first.
        this.createActionConfigComp(actionConfigComposite);
        actionConfigComposite.setLayoutData(actionConfigFormData);
        
    }

    /**
     * @param top t top
     * @param bottom b bottom
     * @param left l left
     * @param right r right
     * @return FormData form data
     */
    private FormData createFormData(FormAttachment top, FormAttachment bottom, FormAttachment left,
            FormAttachment right)
    {
        // The four attachments are copied as given, so the caller decides which sides are fixed to
        // the parent and which to a sibling.
        FormData formData = new FormData();
        formData.top = top;
        formData.bottom = bottom;
        formData.left = left;
        formData.right = right;
        return formData;
    }

    /**
     * Create Action List Composite <br/>
     * @param actionListComposite Action List parameter Composite
     */
    private void createActionListComp(Composite actionListComposite)
    {
        // Two columns: the title and the toolbar share the first row, and the list below spans
        // both columns through its GridData.
        actionListComposite.setLayout(new GridLayout(2, false));

        // Create Title
        Label titleLabel = new Label(actionListComposite, SWT.NONE);
        titleLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ACTION_ADD"));
        titleLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1));

        ToolBar toolBar = new ToolBar(actionListComposite, SWT.RIGHT);
        toolBar.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));

        ToolItem newItem = new ToolItem(toolBar, SWT.PUSH);
        newItem.setImage(BundleResource.getIconImage(NEW_PNG));
        newItem.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                // A new action starts as an add directive in the public module, with an empty
                // port, empty commands and the Gigabit Ethernet port type, so check rejects it
                // until a target command is entered.
                Action action = new Action();
                action.setName(EnumColumnAction.DERECTIVE_ADD);
                action.setModule(EnumModule.PUBLIC);
                action.setPort("");
                
                
                action.setPortType(EnumPortType.GIGABIT_ETHERNET);
                action.setSrcCommand("");
                action.setTargetCommand("");
                // The sequence is the current item count, which is the index the action takes at
                // the end of the list; with three actions the new one gets 3. The up, down and
                // delete handlers here leave sequences unchanged.
                action.setSequence(actionList.getItemCount());
                rule.getAction().add(action);
                // After adding action script refresh actionListViewer
                actionListViewer.refresh();

                // The last row, which holds the new action, is selected before the area is rebuilt
                // and the move buttons are recomputed, since setEnabledUpDown reads that
                // selection. Delete is enabled because at least one item now exists.
                int actionCount = actionListViewer.getList().getItemCount();
                actionListViewer.getList().select(actionCount - 1);
                setActionConfigArea(actionConfigComposite);
                del.setEnabled(true);
                setEnabledUpDown();
            }
        });

        del = new ToolItem(toolBar, SWT.PUSH);
        del.setImage(BundleResource.getIconImage(DEL_PNG));
        del.setEnabled(false);
        del.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                // Create dialog box
                MessageDialog messageDialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                        Messages.getString("com.huawei.enterprise.nmt.ui.DEL_CONFIRM"), MessageDialog.QUESTION, new String[]{Language.getWords("Yes"), Language.getWords("No")}, 1);
                // Index 1 is the "No" button
                if (messageDialog.open() == 0)
                {
                    // Runs only when the first button, Yes, returns 0. The action is removed by
                    // the selected row's position, which assumes rows line up one to one, in
                    // order, with rule.getAction() and that a row is selected.
                    int selectionIndex = actionList.getSelectionIndex();
                    rule.getAction().remove(selectionIndex);
                    actionListViewer.refresh();
                    // With no actions left, delete and both move buttons are turned off and the
                    // area is rebuilt with nothing selected.
                    if (rule.getAction().isEmpty())
                    {
                        del.setEnabled(false);
                        setEnabledUpDown();
                        setActionConfigArea(actionConfigComposite);
                    }
                    else
                    {
                        // If the last row was deleted, the old index now lies past the end, so it
                        // steps back one; deleting row 2 of three leaves two rows and selects row
                        // 1. Otherwise the row that moved up into the old index is selected.
                        if (selectionIndex >= actionList.getItemCount())
                        {
                            selectionIndex--;
                        }
                        actionList.select(selectionIndex);
                        setEnabledUpDown();
                        setActionConfigArea(actionConfigComposite);
                    }
                }
            }
        });

        down = new ToolItem(toolBar, SWT.PUSH);
        down.setImage(BundleResource.getIconImage(NEXT_PNG));
        down.setEnabled(false);
        down.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                // Swaps the selected action with the next one. setEnabledUpDown turns down off for
                // the last row and for no selection, so index + 1 exists whenever this button can
                // fire.
                int selectionIndex = actionList.getSelectionIndex();
                Action tempAction = rule.getAction().get(selectionIndex);
                Action downAction = rule.getAction().get(selectionIndex + 1);
                rule.getAction().set(selectionIndex, downAction);
                rule.getAction().set(selectionIndex + 1, tempAction);
                // The configuration area is not rebuilt here; setEnabledUpDown recomputes the move
                // buttons from whatever row the list has selected after the refresh.
                actionListViewer.refresh();
                setEnabledUpDown();
            }
        });

        up = new ToolItem(toolBar, SWT.PUSH);
        up.setImage(BundleResource.getIconImage(PREVIOUS_PNG));
        up.setEnabled(false);
        up.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                // Mirror of the down handler: up is turned off for row 0 and for no selection, so
                // index - 1 is valid whenever this fires.
                int selectionIndex = actionList.getSelectionIndex();
                Action action = rule.getAction().get(selectionIndex);
                Action upAction = rule.getAction().get(selectionIndex - 1);
                rule.getAction().set(selectionIndex, upAction);
                rule.getAction().set(selectionIndex - 1, action);
                actionListViewer.refresh();
                setEnabledUpDown();
            }
        });

        // The viewer and its underlying List are both kept; handlers read indices from actionList
        // and redraw through actionListViewer.
        actionListViewer = new ActionMenuList(actionListComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        actionList = actionListViewer.getList();
        actionList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        // Get right key menu
        menu = this.createActionListMenu();
        // The pop-up menu is built only now, because createActionListMenu needs actionList to find
        // its shell.
        actionListViewer.setMenu(menu);
        // Add actionListViewer content provider
        actionListViewer.setContentProvider(new ActionListContentProvider());
        // Create label provider
        actionListViewer.setLabelProvider(new ActionListLabelProvider());
        // Register selection of listener
        actionListViewer.addButtonSelectionListener(new IActionMenuListButtonSelectListener(){

            @Override
            public void buttonSelected()
            {
                // The viewer's own button callback and a plain list selection both go through
                // listSelectionChanged, so both update the buttons and the configuration area the
                // same way.
                listSelectionChanged();
            }});
        actionList.addSelectionListener(new SelectionAdapter()
        {
            // SelectionChanged
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                listSelectionChanged();
            }

            
            

        });
        
        // A mouse release also rebuilds the configuration area, even when the selection has not
        // changed, so clicking the selected row redraws it from the rule.
        actionList.addMouseListener(new MouseAdapter(){

            /**
             * {@inheritDoc}
             */
            @Override
            public void mouseUp(MouseEvent e) {               
                setActionConfigArea(actionConfigComposite);
                
            }
            
        });
    }

    /**
     * Refresh table
     */
    public void refresh()
    {
        // The viewer gets its input only here, never in the constructor, so the list stays empty
        // until refresh is called after setRule.
        actionListViewer.setInput(rule.getAction());
        actionListViewer.refresh();
        // With an empty rule nothing is selected, and delete, up and down are disabled.
        if (actionListViewer.getList().getItemCount() > 0)
        {
            // Row 0 is selected before the buttons are updated, because setEnabledUpDown reads the
            // selection; with three actions this leaves up off and down on.
            actionListViewer.getList().select(0);
            setActionConfigArea(actionConfigComposite);
            del.setEnabled(true);
            setEnabledUpDown();
        }
        else
        {
            setActionConfigArea(actionConfigComposite);
            del.setEnabled(false);
            setEnabledUpDown();
        }
    }

    /**
     * @param actionConfigComposite configuration of Composite
     */
    private void createActionConfigComp(Composite actionConfigComposite)
    {
        // One column: the title row, then the configuration area filling the rest.
        actionConfigComposite.setLayout(new GridLayout(1, false));

        // Create Title
        Label titleLabel = new Label(actionConfigComposite, SWT.NONE);
        titleLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ACTION_CONFIG"));
        titleLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        // Configure Action script Composite
        this.setActionConfigArea(actionConfigComposite);
    }

    /**
     * @param actionConfigComposite Action configuration
     */
    private void setActionConfigArea(Composite actionConfigComposite)
    {
        // The previous area is disposed first, so only one area lives in the composite at a time;
        // otherwise each rebuild would add another area below the old one in the grid.
        if (this.actionConfigArea != null)
        {
            actionConfigArea.dispose();
        }
        // The area receives the whole rule and the viewer, not a single action, so it decides
        // internally which action to show.
        actionConfigArea = new ActionConfigArea(actionConfigComposite, rule, actionListViewer);
        actionConfigArea.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        actionConfigArea.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        // layout() is needed because a child was added after the composite was first laid out.
        actionConfigComposite.layout();
    }

    /**
     * Right key to get menu
     * @return Right key to get menuMenu
     */
    private Menu createActionListMenu()
    {
        // The menu is created on the list's shell, so actionList must already be assigned when
        // this runs.
        Menu menu = new Menu(actionList.getShell(), SWT.POP_UP);

        // Add option
        MenuItem addItem = new MenuItem(menu, SWT.PUSH);
        addItem.setText(LABEL_MAPS.get(EnumColumnAction.DERECTIVE_ADD.value()));
        addItem.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                // Changes only the directive of the selected action in place; a selection of minus
                // one changes nothing.
                int selectionIndex = actionList.getSelectionIndex();
                if (selectionIndex < 0)
                {
                    return;
                }
                Action action = rule.getAction().get(selectionIndex);
                action.setName(EnumColumnAction.DERECTIVE_ADD);
                // The area is rebuilt so its fields match the new directive, and the viewer
                // refresh updates the row's text.
                setActionConfigArea(actionConfigComposite);
                actionListViewer.refresh();
               
            }
        });

        // Remove option
        MenuItem delItem = new MenuItem(menu, SWT.PUSH);
        delItem.setText(LABEL_MAPS.get(EnumColumnAction.DERECTIVE_DELETE.value()));
        delItem.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                // Same pattern as the add item, with the delete directive: only the action's name
                // changes, and nothing is removed from the list.
                int selectionIndex = actionList.getSelectionIndex();
                if (selectionIndex < 0)
                {
                    return;
                }
                Action action = rule.getAction().get(selectionIndex);
                action.setName(EnumColumnAction.DERECTIVE_DELETE);
                setActionConfigArea(actionConfigComposite);
                actionListViewer.refresh();
            }
        });

        MenuItem replaceItem = new MenuItem(menu, SWT.PUSH);
        replaceItem.setText(LABEL_MAPS.get(EnumColumnAction.DERECTIVE_REPLACE.value()));
        replaceItem.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                super.widgetSelected(e);
                // Sets the replace directive; check later requires an action with this directive
                // to have a non-empty source command.
                int selectionIndex = actionList.getSelectionIndex();
                if (selectionIndex < 0)
                {
                    return;
                }
                Action action = rule.getAction().get(selectionIndex);
                action.setName(EnumColumnAction.DERECTIVE_REPLACE);
                setActionConfigArea(actionConfigComposite);
                actionListViewer.refresh();
            }
        });

        return menu;
    }

    /**
     * Get rule
     * @return rule rule
     */
    public Rule getRule()
    {
        return rule;
    }

    /**
     * Set rule
     * @param rule rule
     */
    public void setRule(Rule rule)
    {
        // Only the reference changes; the list and the configuration area go on showing the old
        // rule until refresh is called.
        this.rule = rule;
    }

    /**
     * Set change status of up and down button
     */
    private void setEnabledUpDown()
    {
        // With zero or one item there is nothing to swap, so both move buttons are off whatever
        // the selection.
        int actionSum = actionList.getItemCount();
        if (actionSum == 0 || actionSum == 1)
        {
            up.setEnabled(false);
            down.setEnabled(false);
            return;
        }
        
        // Cases by selected index: the first row allows only down, the last row only up, no
        // selection (-1) neither, and any middle row both. With four rows, index 2 turns both on
        // and index 3 only up.
        int actionIndex = actionList.getSelectionIndex();
        if (actionIndex == 0)
        {
            up.setEnabled(false);
            down.setEnabled(true);
        }
        else if (actionIndex == actionSum - 1)
        {
            up.setEnabled(true);
            down.setEnabled(false);
        }
        else if (actionIndex == -1)
        {
            up.setEnabled(false);
            down.setEnabled(false);
        }
        else
        {
            up.setEnabled(true);
            down.setEnabled(true);
        }
    }

    /**
     * Check rule <br/>
     * @return ret
     */
    public boolean check()
    {
        // Actions are checked in list order, and the first failure ends the loop. For each action
        // the order is the port against its type (port module only), then the target command
        // rules, then the source command of a replace.
        for (Action action : rule.getAction())
        {
            // Check port actions
            if (EnumModule.PORT.equals(action.getModule()))
            {
                // Check interface portType
                        if (!Utility.getInstance().checkInterfaceNumByType(action.getPortType().value(),action.getPort()))
                        {
                            // A failure selects the action's row first, so the area rebuilt next
                            // is built with that row selected.
                            actionListViewer.getList().select(rule.getAction().indexOf(action));
                            this.setActionConfigArea(actionConfigComposite);
                            MessageDialog messageDialog = new NmtMessageDialog(INFO, Messages.getString("com.huawei.enterprise.nmt.ui.RULE_PORT_ILLEGAL"), MessageDialog.INFORMATION,
                                    new String[]{Language.getWords("Confirm")});
                            messageDialog.open();
                            // Focus is set after the dialog closes, on the port field of the newly
                            // built area.
                            actionConfigArea.getPort().setFocus();
                            return false;
                        }
            }
            
            if (!checkByCondition(action))
            {
                return false;
            }
            
            // Only a replace directive is checked for a source command; add and delete actions
            // pass with an empty one.
            if (action.getName().equals(EnumColumnAction.DERECTIVE_REPLACE) && StringUtil.isEmpty(action.getSrcCommand()))
            {
                actionListViewer.getList().select(rule.getAction().indexOf(action));
                this.setActionConfigArea(actionConfigComposite);
                MessageDialog messageDialog = new NmtMessageDialog(INFO, Messages.getString("com.huawei.enterprise.nmt.ui.RULE_ACTION_ILLEGAL"), MessageDialog.INFORMATION,
                        new String[]{Language.getWords("Confirm")});
                messageDialog.open();
                actionConfigArea.getSrcCommandText().setFocus();
                return false;
            }
        }
        // Reached only when every action passed; an empty action list also returns true.
        return true;
    }

    /**
     * @param action action
     * @return boolean validation results
     */
    private boolean checkByCondition(Action action)
    {
        // An empty target command fails for every directive and module, and it is checked before
        // the prefix rule below.
        if (StringUtil.isEmpty(action.getTargetCommand()))
        {
            actionListViewer.getList().select(rule.getAction().indexOf(action));
            this.setActionConfigArea(actionConfigComposite);
            MessageDialog messageDialog = new NmtMessageDialog(INFO, Messages.getString("com.huawei.enterprise.nmt.ui.RULE_ACTION_ILLEGAL"), MessageDialog.INFORMATION,
                    new String[]{Language.getWords("Confirm")});
            messageDialog.open();
            actionConfigArea.getTargetCommandText().setFocus();
            return false;
        }
        else if (!hasPublicCondition() && action.getName().equals(
                EnumColumnAction.DERECTIVE_ADD) && action.getModule().equals(EnumModule.PUBLIC)
                && !action.getTargetCommand().startsWith(Constants.ADDCOMMAND_FORMAT))
        {
            // Reached for a public-module add action whose target does not start with
            // Constants.ADDCOMMAND_FORMAT, and only when the rule has no public-module condition;
            // with such a condition any target prefix is accepted.
            actionListViewer.getList().select(rule.getAction().indexOf(action));
            this.setActionConfigArea(actionConfigComposite);
            MessageDialog messageDialog = new NmtMessageDialog(INFO, Messages.getString("com.huawei.enterprise.nmt.ui.RULE_ACTION_SHARP_ILLEGAL"), MessageDialog.INFORMATION,
                    new String[]{Language.getWords("Confirm")});
            messageDialog.open();
            actionConfigArea.getTargetCommandText().setFocus();
            return false;
        }
        return true;
    }

    /**
     * Check the action port is in the condition port list. <br/>
     * 
     * @param action action
     * @param conditionPortList List of condition ports
     * @return Verification result of success
     */
    private boolean checkPort(Action action, java.util.List<String> conditionPortList)
    {
        // Expands the action's port text into single ports, using an empty first argument, and
        // passes only if each one is in the condition list. An empty expansion passes, since
        // containsAll of an empty list is true.
        java.util.List<String> portList = CustomUtil.getInstance().getPorts("",action.getPort());
        return conditionPortList.containsAll(portList);
    }

    /**
     * Check whether there have public condition. <br/>
     * 
     * @return True: there have public condition<br/>
     *         False: there have no public condition
     */
    private boolean hasPublicCondition()
    {
        // A null condition list counts as having no public condition, the same as an empty list.
        java.util.List<Condition> condition = rule.getCondition();
        if (condition == null)
        {
            return false;
        }
        for (Condition c : condition)
        {
            if (EnumModule.PUBLIC.equals(c.getModule()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Get condition type <br/>
     * 
     * @return Condition type
     */
    @SuppressWarnings("unused")
    private int getConditionType()
    {
        java.util.List<Condition> condition = rule.getCondition();
        if (condition == null)
        {
            return CONDITIONTYPE_ONLYEXCEL;
        }

        // Counts port-module conditions, but a later one is skipped only when its port equals the
        // first port seen. Ports A, A, B give 2, while A, B, B give 3, because only repeats of the
        // first port are skipped.
        int portConditionSum = 0;
        String port = null;
        for (Condition c : condition)
        {
            if (EnumModule.PORT.equals(c.getModule()))
            {
                if (port == null)
                {
                    port = c.getPort();
                }
                else
                {
                    if (port.equals(c.getPort()))
                    {
                        continue;
                    }
                }
                portConditionSum++;
            }
        }

        // No counted port condition gives CONDITIONTYPE_ONLYEXCEL for an empty list (a null list
        // returned the same earlier) and CONDITIONTYPE_NOPORT otherwise. One gives
        // CONDITIONTYPE_ONEPORT, and more give CONDITIONTYPE_MULTYPORT.
        if (portConditionSum == 0)
        {
            if (condition.isEmpty())
            {
                return CONDITIONTYPE_ONLYEXCEL;
            }
            else
            {
                return CONDITIONTYPE_NOPORT;
            }
        }
        else if (portConditionSum == 1)
        {
            return CONDITIONTYPE_ONEPORT;
        }
        else
        {
            return CONDITIONTYPE_MULTYPORT;
        }
    }

    /**
     * Get Condition Port List. <br/>
     * @return List Condition Port List
     */
    private java.util.List<String> getConditionPortList()
    {
        // Expands the port of every condition, whatever its module, and joins the results in order
        // with duplicates kept. Unlike hasPublicCondition, this needs rule.getCondition() to be
        // non-null, since a for-each over null throws.
        java.util.List<String> conditionPortList = new ArrayList<String>();
        for (Condition c : rule.getCondition())
        {
            conditionPortList.addAll(CustomUtil.getInstance().getPorts("",c.getPort()));
        }
        return conditionPortList;
    }

    /**
     * Get condition first port type. <br/>
     * 
     * @return condition first port type
     */
    private EnumPortType getConditionFirstPortType()
    {
        // Returns the port type of the first port-module condition in list order, or null when
        // there is none; the condition list itself must be non-null here.
        java.util.List<Condition> condition = rule.getCondition();
        for (Condition c : condition)        
        {
            if (EnumModule.PORT.equals(c.getModule()))
            {
                return c.getPortType();
            }
        }
        return null;
    }
    
    /**
     * Selection change 
     */
    private void listSelectionChanged() {
        // Delete is turned on for any selection event. setEnabledUpDown then sets the move
        // buttons, and the configuration area is rebuilt last, after the viewer refresh.
        del.setEnabled(true);
        setEnabledUpDown();
        actionListViewer.refresh();
        setActionConfigArea(actionConfigComposite);
    }
}
