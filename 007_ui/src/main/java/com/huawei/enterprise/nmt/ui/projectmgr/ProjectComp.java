/*
 * Builds an SWT form for editing one scenario's name and description, placed below a RightTopComp
 * header that forwards its notifications to the caller's observer. Description edits are written
 * straight into the scenario's XML model and flag it as modified, while each name keystroke only
 * runs the validation in checkName. The rename is applied by check, which validates again, shows a
 * dialog on a clash or bad pattern, and otherwise updates the XML name, the parent's name list and
 * its name-to-object map together. createContent must run before refresh, the field setters or the
 * getters.
 */
package com.huawei.enterprise.nmt.ui.projectmgr;

import com.huawei.anykit.core.language.Language;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.scenariodata.Scenario;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.util.FixedToolTip;

import java.util.List;
import java.util.Observer;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ProjectComp
{
    /**
     * Result codes returned by checkName: the name is accepted, the name is held by another
     * scenario, or the name fails the pattern.
     */
    private static final int NAME_OK = 0;
    
    private static final int NAME_EXIST = 1;
    
    private static final int NAME_ERROR = 2;
    
    private RightTopComp rightTopComp;
    
    private Composite bottomComp;
    
    private Text projNameText;
    
    private Text projDescText;
    
    /**
     * Set by both checkName and checkAndPrompt; true when the last check found a clashing or
     * illegal name.
     */
    private boolean nameErrorStatus = false;
    
    private ScenarioObject scenarioObject;
    
    /**
     * Last text seen by the name field's modify listener; null until the first modify event, which
     * refresh already causes through setText.
     */
    private String currentName;
    
    public ProjectComp(ScenarioObject scenarioObject)
    {
        this.scenarioObject = scenarioObject;
    }
    
    public void createContent(Composite parent, Observer currObserver)
    {
        rightTopComp = new RightTopComp(scenarioObject);
        rightTopComp.createContent(parent);
        rightTopComp.addObserver(currObserver);
        
        bottomComp = new Composite(parent, SWT.NONE);
        bottomComp.setLayoutData(new GridData(GridData.FILL_BOTH));
        bottomComp.setLayout(new GridLayout(2, false));
        // The grid has two columns, so each label sits beside its field, while the description
        // label and text area span both columns through createGridData.
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.horizontalSpacing = 50;
        gridLayout.verticalSpacing = 20;
        gridLayout.marginTop = 20;
        gridLayout.marginLeft = 30;
        gridLayout.marginRight = 30;
        gridLayout.marginBottom = 50;
        bottomComp.setLayout(gridLayout);
        
        new Label(bottomComp, SWT.NONE)
                .setText(Messages.getString("com.huawei.enterprise.nmt.ui.SCENARIO_NAME"));
        
        projNameText = new Text(bottomComp, SWT.NONE);
        getProjNameText().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The limit of 20 characters matches the upper bound of the name pattern in checkName.
        getProjNameText().setTextLimit(20);
        new FixedToolTip(bottomComp.getShell(),
                projNameText).setText(Messages.getString("com.huawei.enterprise.nmt.ui.SCENARIO_NAME_PATTERN"));
        getProjNameText().addModifyListener(new ModifyListener()
        {
            @Override
            public void modifyText(ModifyEvent event)
            {
                // Only validates here, updating the error flag and the parent's modified flag; the
                // model name is not changed until check runs.
                currentName = getProjNameText().getText();
                
                checkName(currentName);
            }
            
        });
        
        Label descLabel = new Label(bottomComp, SWT.NONE);
        descLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SCENARIO_DESCRIPTION"));
        descLabel.setLayoutData(createGridData(GridData.FILL_HORIZONTAL, 2));
        
        projDescText = new Text(bottomComp,
                SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
        projDescText.setLayoutData(createGridData(GridData.FILL_BOTH, 2));
        projDescText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent event)
            {
                String desc = projDescText.getText();
                // Each change goes into the XML model at once and marks both this scenario and its
                // parent as modified, unlike the name field.
                scenarioObject.getScenarioCaseXml().setDesc(desc);
                // 增加修改标记
                scenarioObject.setModified(true);
                ((Scenario) scenarioObject.getParent()).setModified(true);
            }
        });
        
        // Fills both fields from the model, so the widgets above must already exist.
        refresh();
    }
    
    private boolean checkAndPrompt()
    {
        String name = getProjNameText().getText();
        String orgName = scenarioObject.getScenarioCaseXml().getName();
        List<String> nameList = ((Scenario) scenarioObject.getParent()).getScenarioNames();
        // Index of the saved name, used below to replace that entry in place so the list order is
        // kept.
        int oid = nameList.indexOf(orgName);
        
        int checkState = checkName(name);
        if (NAME_EXIST == checkState)
        {
            MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    "\"" + name + "\"" + Messages.getString("com.huawei.enterprise.nmt.ui.SCENARIO_EXIST"),
                    MessageDialog.INFORMATION,
                    new String[] {Language.getWords("Confirm")});
            dialog.open();
            getProjNameText().setFocus();
            nameErrorStatus = true;
            return false;
        }
        else if (NAME_ERROR == checkState)
        {
            MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.SCENARIO_ILLEGAL"),
                    MessageDialog.INFORMATION,
                    new String[] {Language.getWords("Confirm")});
            dialog.open();
            getProjNameText().setFocus();
            nameErrorStatus = true;
            return false;
        }
        else
        {
            nameErrorStatus = false;
            scenarioObject.getScenarioCaseXml().setName(name);
            // Example: names [a, b], editing b, typed c: checkName returns NAME_OK, oid is 1, the
            // list becomes [a, c] and the map entry under b moves to key c.
            nameList.remove(oid);
            nameList.add(oid, name);
            ((Scenario) scenarioObject.getParent()).getScenarioMap().remove(orgName);
            ((Scenario) scenarioObject.getParent()).getScenarioMap().put(name, scenarioObject);
            scenarioObject.setModified(true);
        }
        
        return true;
    }
    
    /**
     * Order of tests: a name found in the list at an index other than the saved name's index gives
     * NAME_EXIST; otherwise the whole name must match one to twenty word characters or CJK
     * ideographs, else NAME_ERROR. Both failures also mark the parent as modified. Typing the
     * saved name back gives checkOid equal to oid, so it is not a clash.
     */
    private int checkName(String name)
    {
        String orgName = scenarioObject.getScenarioCaseXml().getName();
        List<String> nameList = ((Scenario) scenarioObject.getParent()).getScenarioNames();
        int checkOid = nameList.indexOf(name);
        int oid = nameList.indexOf(orgName);
        if (-1 != checkOid)
        {
            if (checkOid != oid)
            {
                ((Scenario) scenarioObject.getParent()).setModified(true);
                nameErrorStatus = true;
                return NAME_EXIST;
            }
        }
        
        // 验证用例名称
        if (!name.matches("[\\w\u4e00-\u9fa5]{1,20}" + "+"))
        {
            ((Scenario) scenarioObject.getParent()).setModified(true);
            nameErrorStatus = true;
            return NAME_ERROR;
        }
        
        // When the typed name differs from the saved one, the parent is marked as modified. A
        // matching name leaves the flag as it is, since other unsaved edits may still be pending.
        if (!orgName.equals(name))
        {
            ((Scenario) scenarioObject.getParent()).setModified(true);
        }
        
        nameErrorStatus = false;
        return NAME_OK;
    }
    
    public boolean check()
    {
        // A false result means a dialog has already been shown and focus is back in the name
        // field.
        if (!checkAndPrompt())
        {
            return false;
        }
        
        return true;
    }
    
    public void refresh()
    {
        // rightTopComp is used before the null test on scenarioObject, so createContent must
        // already have run.
        rightTopComp.refresh();
        
        if (scenarioObject != null)
        {
            getProjNameText().setText(scenarioObject.getScenarioCaseXml().getName());
            
            String desc = scenarioObject.getScenarioCaseXml().getDesc();
            if (desc != null)
            {
                // setText on the description fires its modify listener, which sets the parent's
                // flag to true; saving the flag first and restoring it afterwards keeps a plain
                // reload from counting as an edit.
                boolean isModified = ((Scenario) scenarioObject.getParent()).isModified();
                projDescText.setText(desc);
                ((Scenario) scenarioObject.getParent()).setModified(isModified);
            }
        }
    }
    
    public void setFocus()
    {
        getProjNameText().setFocus();
        // Selects the whole name so that typing replaces it.
        getProjNameText().selectAll();
    }
    
    public GridData createGridData(int style, int hspan)
    {
        GridData data = new GridData(style);
        data.horizontalSpan = hspan;
        return data;
    }
    
    public void setProjName(String name)
    {
        getProjNameText().setText(name);
    }
    
    public String getProjName()
    {
        return getProjNameText().getText();
    }
    
    public void setProjDesc(String desc)
    {
        projDescText.setText(desc);
    }
    
    public String getProjDesc()
    {
        return projDescText.getText();
    }
    
    public RightTopComp getRightTopComp()
    {
        return rightTopComp;
    }
    
    public void setRightTopComp(RightTopComp rightTopComp)
    {
        this.rightTopComp = rightTopComp;
    }
    
    public ScenarioObject getScenarioObject()
    {
        return scenarioObject;
    }
    
    public void setScenarioObject(ScenarioObject scenarioObject)
    {
        this.scenarioObject = scenarioObject;
        // rightTopComp is dereferenced here, so createContent or setRightTopComp must run first;
        // the text fields are not refreshed by this call.
        this.rightTopComp.setTreeObject(scenarioObject);
    }
    
    public boolean isNameErrorStatus()
    {
        return nameErrorStatus;
    }
    
    public void setNameErrorStatus(boolean nameErrorStatus)
    {
        this.nameErrorStatus = nameErrorStatus;
    }
    
    public String getCurrentName()
    {
        return currentName;
    }
    
    /**
     * Null until createContent runs.
     */
    public Text getProjNameText()
    {
        return projNameText;
    }
}
