/*
 * Builds a header strip with a label naming the selected tree node and an export button, and
 * notifies its observers when that button is pressed. The tree object must be set before
 * createContent, because createContent calls refresh, which reads it. Refresh picks the label text
 * by node type and finds the owning ScenarioObject. It then enables the button from that scenario
 * and writes the same flag into the scenario's case XML. Observers get no argument and read state
 * through the getters.
 */
package com.huawei.enterprise.nmt.ui.projectmgr;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioCommonConfig;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioRule;

import java.util.Observable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RightTopComp extends Observable{
	private Composite topComp;
	private Label projNameLabel;
	private Button exportProjBtn;
	/**
	 * Node chosen in the tree; refresh handles ScenarioObject, ScenarioCommonConfig and
	 * ScenarioRule, and leaves the label unchanged for anything else.
	 */
	private Object treeObject;
	/**
	 * Scenario that owns treeObject, set by refresh; it stays null until refresh sees one of the
	 * three handled types.
	 */
	private ScenarioObject scnObject;
	private Label separatorLabel;


	public RightTopComp(){
	}

	public RightTopComp(Object treeObject){
		setTreeObject(treeObject);
	}

	public Label getProjNameLabel() {
		return projNameLabel;
	}

	public void setProjNameLabel(Label projNameLabel) {
		this.projNameLabel = projNameLabel;
	}

	public Button getExportProjBtn() {
		return exportProjBtn;
	}

	public void setExportProjBtn(Button exportProjBtn) {
		this.exportProjBtn = exportProjBtn;
	}

	public void createContent(Composite parent){
		topComp = new Composite(parent,SWT.NONE);
		topComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		topComp.setLayout(new GridLayout(2, false));

		projNameLabel = new Label(topComp,SWT.NONE);
		projNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		exportProjBtn = new Button(topComp,SWT.NONE);
		// Starts disabled; setExportEnable in refresh decides the real state.
		exportProjBtn.setEnabled(false);
		exportProjBtn.setText(Messages.getString("com.huawei.enterprise.nmt.ui.GENERATE_EXCEL"));
		exportProjBtn.addSelectionListener(new SelectionAdapter(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				// Observable.notifyObservers only notifies after setChanged, so without this line
				// the press would reach nobody.
				setChanged();
				notifyObservers();
			}

		});

		GridData separatorData = new GridData(GridData.FILL_HORIZONTAL);
		separatorData.horizontalSpan=2;
		separatorLabel = new Label(topComp, SWT.SEPARATOR| SWT.HORIZONTAL);
		separatorLabel.setLayoutData(separatorData);

		// Runs last because it writes into the label and button created above.
		refresh();

	}

	public void refresh(){
		// With no node, the label stays empty and the button stays disabled.
		if (treeObject == null) {
				return;
			}
		if(treeObject instanceof ScenarioObject){
			projNameLabel.setText(((ScenarioObject) treeObject).getScenarioCaseXml().getName());
			scnObject = (ScenarioObject)treeObject;
		}else if(treeObject instanceof ScenarioCommonConfig){
			// For a case named "Demo" the label reads "Demo > " followed by the localized
			// common-config text.
			projNameLabel.setText(((ScenarioCommonConfig) treeObject).getCs().getName() + " > " + Messages.getString("com.huawei.enterprise.nmt.ui.COMMON_CONFIG"));
			scnObject = (ScenarioObject)((ScenarioCommonConfig) treeObject).getParent();
		}else if(treeObject instanceof ScenarioRule){
			projNameLabel.setText(((ScenarioRule) treeObject).getCs().getName() + " > " + Messages.getString("com.huawei.enterprise.nmt.ui.CUSTOM_RULES"));
			scnObject = (ScenarioObject)((ScenarioRule) treeObject).getParent();
		}
		// Relies on scnObject having been set by a branch above or by an earlier refresh.
		setExportEnable();
	}



	public void setProjName(String name){
		projNameLabel.setText(name);
	}

	public String getProjName(){
		return projNameLabel.getText();
	}


	public Object getTreeObject() {
		return treeObject;
	}

	public void setTreeObject(Object treeObject) {
		this.treeObject = treeObject;
	}


	/**
	 * The button state and the case XML need-param flag both follow parseNeedExcelFile, so the two
	 * always match.
	 */
	private void setExportEnable() {
		if (scnObject.parseNeedExcelFile()) {
			exportProjBtn.setEnabled(true);
			scnObject.getScenarioCaseXml().setNeedParamFile(true);
		} else {
			exportProjBtn.setEnabled(false);
			scnObject.getScenarioCaseXml().setNeedParamFile(false);
		}
		// Re-lays the strip so the label and button fit their new text and state.
		topComp.layout();
	}

}
