/*
 * Builds an SWT panel that edits one Action of a Rule, picked by the selection index of the
 * ActionMenuList's list. The constructor reads that index and fills in defaults for null fields.
 * It then creates a module combo, a port-type combo, a port text, an original-command text for
 * replace actions only, and a target-command text. Every widget writes its edits straight into the
 * shared action field. Module and port-type changes also refresh the list viewer so its row text
 * stays current, and module changes show or hide the port controls.
 */
package com.huawei.enterprise.nmt.ui.customrule;

import com.huawei.enterprise.nmt.as.api.model.custom.Action;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumModule;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumPortType;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.util.FixedToolTip;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ActionConfigArea extends Composite {
    
    /**
     * The module combo fills its items from these values and maps a chosen item back to a module
     * by comparing against them.
     */
    public static final Map<String, String> LABEL_MAPS = new HashMap<String, String>();

    /**
     * Preferred height of both command text areas; the minimum below keeps them usable when the
     * panel shrinks.
     */
    private static final int COMMAND_TEXT_HEIGHT = 80;

    private static final int COMMAND_TEXT_MINHEIGHT = 30;

    private ActionMenuList actionListViewer;

    /**
     * The action taken from the rule, edited in place: each listener mutates this same object, so
     * edits reach the rule with no separate save step.
     */
    private Action action;

    private Text port;

    private Text targetCommandText;

    private Text srcCommandText;

    private Combo portTypeCombo;

    private FixedToolTip portToolTips;

    static {
        LABEL_MAPS.put(EnumModule.PORT.value(), Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_PORT"));
        LABEL_MAPS.put(EnumModule.PUBLIC.value(), Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_PUBLIC"));
    }

    /**
     * Builds no content, so the widget fields stay null and the getters return null.
     */
    public ActionConfigArea(Composite parent, int style) {
        super(parent, style);
    }

    public ActionConfigArea(Composite parent, Rule rule, ActionMenuList actionListViewer) {
        super(parent, SWT.NONE);
        this.actionListViewer = actionListViewer;
        // The list's selection index decides which action is edited; -1, meaning no selection,
        // produces only the hint label.
        initByRule(rule, actionListViewer.getList().getSelectionIndex());
    }

    private void initByRule(Rule rule, int index) {
        this.setLayout(new FillLayout());
        Group group = new Group(this, SWT.NONE);
        // Three columns: the module combo, port-type combo and port text share one row, while
        // labels and text areas span all three.
        group.setLayout(new GridLayout(3, false));

        if (index < 0) {

            Label tips = new Label(group, SWT.NONE);
            tips.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
            tips.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ACTION_SELECT_TIPS"));
            return;
        }

        action = rule.getAction().get(index);
        // Must run before any widget is filled, because the steps below read the module, port
        // type, name and strings without null checks, and SWT's Text.setText rejects null.
        checkAction(action);

        Combo combo = new Combo(group, SWT.READ_ONLY);
        combo.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
        setModuleComboContent(combo, action);

        portTypeCombo = new Combo(group, SWT.READ_ONLY);
        portTypeCombo
                .setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
        setPortTypeComboContent(portTypeCombo, action);

        // The combo is read-only, so its text changes only through selection; each change swaps
        // the port tooltip to match the new type.
        portTypeCombo.addModifyListener(new ModifyListener() {
                @Override
                public void modifyText(ModifyEvent event) {
                    String portType = ((Combo) event.getSource()).getText();
                    setToolTipsByType(portType);
                    
                }
            });
        
        port = new Text(group, SWT.BORDER);
        // Tooltip bound to the port text; setToolTipsByType does nothing until both exist, so it
        // is first called only after this point.
        portToolTips = new FixedToolTip(port.getShell(), port);

        port.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
                false));
        
        // Set before the modify listener is attached, so filling the field does not echo back into
        // the action.
        port.setText(action.getPort());
        setToolTipsByType(portTypeCombo.getText());
        
        port.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent event) {
                action.setPort(((Text) event.getSource()).getText());
                
            }

        });

        // Applies visibility for the possibly defaulted module: PORT shows the port controls,
        // PUBLIC hides them.
        setVisableByAction();
        
        
        // Only replace actions have an original command; add, delete and other names show just the
        // target text, leaving srcCommandText null.
        if (EnumColumnAction.DERECTIVE_REPLACE.equals(action.getName())) {

            Label srcLabel = new Label(group, SWT.NONE);

            srcLabel
                    .setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
                            false, 3, 1));
            srcLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ORIGINAL_COMMAND"));
            srcCommandText = new Text(group, SWT.MULTI | SWT.H_SCROLL
                    | SWT.V_SCROLL);
            GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);

            layoutData.heightHint = COMMAND_TEXT_HEIGHT;
            layoutData.minimumHeight = COMMAND_TEXT_MINHEIGHT;
            srcCommandText.setLayoutData(layoutData);
            srcCommandText.setText(action.getSrcCommand());
            srcCommandText.addModifyListener(new ModifyListener() {

                @Override
                public void modifyText(ModifyEvent event) {
                    action.setSrcCommand(((Text) event.getSource()).getText());
                }
            });
        }

        //add / delete  do not has srcCommandText


        Label targetLabel = new Label(group, SWT.NONE);
        targetLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false,
                false, 3, 1));
        // Label wording follows the action name, e.g. a replace action gets the COMMAND_REPLACE
        // message above the target text.
        setLableByAction(targetLabel, action.getName());

        targetCommandText = new Text(group, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);

        layoutData.heightHint = COMMAND_TEXT_HEIGHT;
        layoutData.minimumHeight = COMMAND_TEXT_MINHEIGHT;
        targetCommandText.setLayoutData(layoutData);
        targetCommandText.setText(action.getTargetCommand());
        targetCommandText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent event) {
                action.setTargetCommand(((Text) event.getSource()).getText());
            }
        });

    }
    
    /**
     * Adds PUBLIC then PORT labels and selects the one for the action's module; if no label
     * matches, indexOf gives -1 and nothing is selected. On selection, the PORT label maps to PORT
     * and any other text to PUBLIC.
     */
    private void setModuleComboContent(Combo combo, final Action actionTemp){
        combo.removeAll();
        combo.add(LABEL_MAPS.get(EnumModule.PUBLIC.value()));
        combo.add(LABEL_MAPS.get(EnumModule.PORT.value()));
        combo.select(combo.indexOf(LABEL_MAPS.get(actionTemp.getModule().value())));
        
        combo.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                super.widgetSelected(event);
                
                if (((Combo) event.getSource()).getText().equals(LABEL_MAPS.get(EnumModule.PORT.value()))) {
                    actionTemp.setModule(EnumModule.PORT);
                } else {
                    actionTemp.setModule(EnumModule.PUBLIC);
                }
                // Shows or hides the port controls first, then refreshes the list so its row
                // switches between the port form and the public form.
                setVisableByAction();
                actionListViewer.refresh();
            }
        });
        
    }

    /**
     * A module other than PORT or PUBLIC leaves visibility unchanged; layout() re-arranges the
     * group after any visibility change.
     */
    private void setVisableByAction() {
        if (EnumModule.PORT.equals(action.getModule())) {
            port.setVisible(true);
            portTypeCombo.setVisible(true);
        } else if (EnumModule.PUBLIC.equals(action.getModule())) {
            port.setVisible(false);
            portTypeCombo.setVisible(false);
        }
        
        this.layout();
    }
    
    /**
     * One item per EnumPortType value, in enum order; it selects the action's port type, which
     * checkAction defaults to GIGABIT_ETHERNET.
     */
    private void setPortTypeComboContent(Combo combo,final Action actionTemp){
        combo.removeAll();
        for (EnumPortType portType : EnumPortType.values()) {
            combo.add(portType.value());
        }
        
        combo.select(combo.indexOf(actionTemp.getPortType().value()));
        
        combo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                super.widgetSelected(event);
                Combo source = (Combo) event.getSource();
                // The read-only combo's text is always one of the EnumPortType values added above,
                // so fromValue gets a known value.
                actionTemp.setPortType(EnumPortType.fromValue(source.getText()));
                actionListViewer.refresh();
            }

        });
    }
    /**
     * get the Lable by action
     * 
     */
    private void setLableByAction(Label label, EnumColumnAction action) {
        // Switching on a null enum would throw, so this depends on checkAction having set a name;
        // names outside the three cases get an empty label.
        switch (action) {
        case DERECTIVE_ADD:
            label.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COMMAND_ADD"));
            break;
        case DERECTIVE_REPLACE:
            label.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COMMAND_REPLACE"));
            break;
        case DERECTIVE_DELETE:
            label.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COMMAND_DEL"));
            break;
        default:
            label.setText("");//$NON-NLS-1$

        }
    }

    /**
     * The tooltip text comes from the Utility singleton, keyed by the port-type text.
     */
    private void setToolTipsByType(String portType) {
        if (port == null) {
            return;
        }
        if (portToolTips == null) {
            return;
        }
        portToolTips.setText(Utility.getInstance().getToolTipByType(portType));
    }

    /**
     * fixing the null in the action
     * 
     */
    private void checkAction(Action action) {
        if (action.getModule() == null) {
            action.setModule(EnumModule.PORT);
        }

        if (action.getName() == null) {
            action.setName(EnumColumnAction.DERECTIVE_ADD);
        }

        if (action.getPort() == null) {
            action.setPort("");
        }

        if (action.getPortType() == null) {
            action.setPortType(EnumPortType.GIGABIT_ETHERNET);
        }

        if (action.getSrcCommand() == null) {
            action.setSrcCommand("");
        }

        if (action.getTargetCommand() == null) {
            action.setTargetCommand("");
        }
    }

    // getter

    public Text getPort() {
        // Null when no action was selected, because initByRule returns before creating it.
        return port;
    }

    public Text getSrcCommandText() {
        // Null unless the edited action is a replace action.
        return srcCommandText;
    }

    public Text getTargetCommandText() {
        return targetCommandText;
    }

    public Combo getPortTypeCombo() {
        return portTypeCombo;
    }

}
