/*
 * Builds and runs the common-configuration panel: a top panel, then a vertical sash with a text
 * editor for the shared command template above a table of the parameters found in that text.
 * createContent creates every widget and must run before refresh, save, check or the listeners are
 * used. refresh then loads the config's common file into the editor and connects the editor to the
 * recognise button and the table. The recognise button rewrites the editor text, parses it into
 * table rows, and a double-click on a row moves the editor to that parameter's line.
 */
package com.huawei.enterprise.nmt.ui.projectmgr;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.language.Language;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.util.TransformToTemplate;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.editor.ActionManager;
import com.huawei.enterprise.nmt.ui.editor.ParamEditor;
import com.huawei.enterprise.nmt.ui.params.ParamData;
import com.huawei.enterprise.nmt.ui.params.ParamsDataList;
import com.huawei.enterprise.nmt.ui.params.TableViewerContentProvider;
import com.huawei.enterprise.nmt.ui.params.TableViewerLabelProvider;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioCommonConfig;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * 项目规划界面中的配置页面中共同参数配置界面内容
 */
public class CommonCfgComp {
	private RightTopComp rightTopComp;
	private Label functionDescLabel;
	private ParamEditor commonCfgText;
	private Button markAsParamBtn;
	private Label paramDescLabel;
	private TableViewer paramDescTV;
	/**
	 * May be null; refresh then only refreshes the top panel and leaves the editor without a file.
	 */
	private ScenarioCommonConfig scenarioCommonConfig;

	public RightTopComp getRightTopComp() {
		return rightTopComp;

	}

	public void setRightTopComp(RightTopComp rightTopComp) {
		this.rightTopComp = rightTopComp;
	}

	public TableViewer getParamDescTV() {
		return paramDescTV;
	}

	public void setParamDescTV(TableViewer paramDescTV) {
		this.paramDescTV = paramDescTV;
	}

	/**
	 * Set the scenario config before calling this, so that the top panel is built with the
	 * config's parent and refresh has a file to load.
	 */
	public void createContent(Composite parent,Observer parentObserver) {
		Table table = null;
		if(scenarioCommonConfig!=null){
			this.rightTopComp =new RightTopComp(scenarioCommonConfig.getParent());
		}else{
			this.rightTopComp =new RightTopComp();
		}
		
		
		this.rightTopComp.createContent(parent);
		this.rightTopComp.addObserver(parentObserver);
		
		// The upper pane holds the description and editor, the lower pane the parameter table; the
		// weights 3:2 set at the end give the editor 60% of the height.
		SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
		sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));
		// 上部
		Composite leftSection = new Composite(sashForm, SWT.NONE);
		leftSection.setLayout(new GridLayout(2, false));

		// 功能说明
		this.functionDescLabel = new Label(leftSection, SWT.WRAP);
		this.functionDescLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COMMON_CONFIG_EXPLAINATION"));
		
		// A span of 2 stretches the label across both columns of the two-column grid; the editor
		// uses the same span.
		this.functionDescLabel.setLayoutData(createGridData(GridData.FILL_HORIZONTAL, 2));

		// 共同配置编辑器
		GridData descGD = createGridData(GridData.FILL_BOTH, 2);
		
		this.commonCfgText = new ParamEditor(leftSection, SWT.NONE);
		this.getCommonCfgText().setLayoutData(descGD);

		// 下部
		Composite rightSection = new Composite(sashForm, SWT.NONE);
		rightSection.setLayout(new GridLayout(2, false));

		// 参数说明
		this.paramDescLabel = new Label(rightSection, SWT.NONE);
		this.paramDescLabel.setText(Messages.getString("com.huawei.enterprise.nmt.ui.PARAMETER_INTRODUCTION"));
		this.paramDescLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.markAsParamBtn = new Button(rightSection, SWT.NONE);
		this.markAsParamBtn.setText(Messages.getString("com.huawei.enterprise.nmt.ui.RECOGNIZE_PARAMETERS"));
		// 参数识别
		markAsParamBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				// The button is disabled at the start and again at the end, so it stays disabled
				// after a recognition run.
				markAsParamBtn.setEnabled(false);
				String content = getCommonCfgText().getStyledText().getText();
				// The transformed text replaces the editor content and is also what gets parsed,
				// so the table rows describe the rewritten text, not the text the user typed.
				content = TransformToTemplate.getInstance().transformTemplate(content);

				getCommonCfgText().getStyledText().setText(content);

				paramDescTV.setInput(ParamsDataList.getInstance().parseFile(content));
				paramDescTV.refresh();

				commonCfgText.updateLine();
				markAsParamBtn.setEnabled(false);
				// The top panel is refreshed last, after the editor and table hold the new
				// content.
				rightTopComp.refresh();
			}
		});

		// 参数说明
		this.paramDescTV = new TableViewer(rightSection, SWT.MULTI | SWT.FULL_SELECTION);
		table = this.paramDescTV.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		GridData gd = createGridData(GridData.FILL_BOTH, 2);
		// Gives the table a preferred height of 100 pixels inside its filled cell.
		gd.heightHint = 100;
		table.setLayoutData(gd);

		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);

		// Column weights are 25, 60, 180 and 50 out of 315, so the description column takes about
		// 57% of the table width.
		ColumnWeightData columnWeightData = new ColumnWeightData(25);
		tableLayout.addColumnData(columnWeightData);
		TableColumn tbcIndex = new TableColumn(table, SWT.NONE);
		tbcIndex.setText(Messages.getString("com.huawei.enterprise.nmt.ui.PARAMETER_SEQUENCE"));

		columnWeightData = new ColumnWeightData(60);
		tableLayout.addColumnData(columnWeightData);
		TableColumn paramName = new TableColumn(table, SWT.NONE);
		paramName.setText(Messages.getString("com.huawei.enterprise.nmt.ui.PARAMETER_NAME"));

		columnWeightData = new ColumnWeightData(180);
		tableLayout.addColumnData(columnWeightData);
		TableColumn paramDesc = new TableColumn(table, SWT.NONE);
		paramDesc.setText(Messages.getString("com.huawei.enterprise.nmt.ui.PARAMETER_DESCRIPTION"));
		
		columnWeightData = new ColumnWeightData(50);
		tableLayout.addColumnData(columnWeightData);
		TableColumn lineIndex = new TableColumn(table, SWT.NONE);
		lineIndex.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ROW_SEQUENCE"));

		this.paramDescTV.setContentProvider(new TableViewerContentProvider());
		this.paramDescTV.setLabelProvider(new TableViewerLabelProvider(this.paramDescTV));
		// These property names match the first three columns in order.
		String[] columnsNameArry = new String[] { "ID", "paramName", "paramDesc" };
		this.paramDescTV.setColumnProperties(columnsNameArry);

		this.paramDescTV.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// Only the first selected row is used, and the editor jumps to the first entry of
				// that parameter's line numbers.
				IStructuredSelection ss = (IStructuredSelection) CommonCfgComp.this.paramDescTV.getSelection();
				ParamData selData = (ParamData) ss.getFirstElement();
				int lineNumber = selData.getLineNumbers().get(0).intValue();
				CommonCfgComp.this.commonCfgText.locateLine(lineNumber);
			}
		});
		sashForm.setWeights(new int[]{3,2});
		
		// Built after the editor and table exist, because it receives this component.
		ActionManager am = new ActionManager(this);
		am.buildMenu();

		// Loads the config's common file into the new editor, if a config has been set.
		refresh();
	}

	public void refresh() {
		// Runs even without a config, so it needs createContent to have run first.
		rightTopComp.refresh();
		
		
		//===========刷新===============
		if(this.scenarioCommonConfig==null){
			return ;
		}
		
		// A missing common file is created so the document has a file to open.
		File recipeFile = new File(this.scenarioCommonConfig.getCommonFile().getAbsolutePath());
		if (!recipeFile.exists()) {
			FileOperation.newFile(recipeFile.getAbsolutePath());
		}
		this.getCommonCfgText().getDocument().setFileName(recipeFile.getAbsolutePath());
		try {
			this.getCommonCfgText().getDocument().open();
		} catch (IOException e1) {
			// A failed open is only logged; the editor stays bound to the file name.
			LogManager.recordLog(LogType.error, e1.toString(), e1);
		}
		// The recognise button becomes the document's observer, and the undo history is reset so
		// it starts from the loaded content.
		this.commonCfgText.getDocument().setObserver(this.markAsParamBtn);
		this.getCommonCfgText().undoManagerReset();
		
		this.getCommonCfgText().setListener(this.paramDescTV);
		
	}

	/**
	 * The file is written only when the document is dirty. A failed write is logged and returns
	 * false; the document then stays dirty.
	 */
	public boolean save() {
		if (this.getCommonCfgText().getDocument().isDirty()) {
			try {
				this.getCommonCfgText().getDocument().save();
			} catch (IOException e) {
				LogManager.recordLog(LogType.error, e.toString(), e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Keys come from column 1 (name) and values from column 2 (description). Rows with the same
	 * name keep the last row, for example rows vlan/"VLAN id" and vlan/"other" give {vlan=other}.
	 * An empty table gives an empty map.
	 */
	public Map<String, String> getParameterMap(TableViewer tableViewer) {
		Map<String, String> params = new HashMap<String, String>();
		TableItem[] items = tableViewer.getTable().getItems();

		for (int i = 0; i < items.length; i++) {
			params.put(items[i].getText(1), items[i].getText(2));
		}

		return params;
	}

	/**
	 * For example, createGridData(GridData.FILL_BOTH, 2) returns a cell that fills both directions
	 * and spans two grid columns.
	 */
	public GridData createGridData(int style, int span) {
		GridData gd = new GridData(style);
		gd.horizontalSpan = span;
		return gd;
	}

	public ScenarioCommonConfig getScenarioCommonConfig() {
		return scenarioCommonConfig;
	}

	/**
	 * rightTopComp is only created in createContent; before that only the config is kept, and
	 * createContent binds the top panel to it.
	 */
	public void setScenarioCommonConfig(ScenarioCommonConfig scenarioCommonConfig) {
		this.scenarioCommonConfig = scenarioCommonConfig;
		if (this.rightTopComp != null) {
			this.rightTopComp.setTreeObject(scenarioCommonConfig);
		}
	}

	public ParamEditor getCommonCfgText() {
		return commonCfgText;
	}

	public void setCommonCfgText(ParamEditor commonCfgText) {
		this.commonCfgText = commonCfgText;
	}

	/**
	 * Text passed to StringUtil.isEmpty as empty passes. Non-empty text must contain the interface
	 * insertion marker. For example, "vlan 10" shows an information dialog and returns false, and
	 * "vlan 10\n--INSERT INTERFACE HERE--" returns true.
	 */
	public boolean check() {
		// 无参数命令模板提示
		String contents = commonCfgText.getStyledText().getText();
		if (!StringUtil.isEmpty(contents)) {
			if (!contents.contains("--INSERT INTERFACE HERE--")) {
				// 选择命令模板的下单就填写：--INSERT INTERFACE HERE--
				MessageDialog check = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
						Messages.getString("com.huawei.enterprise.nmt.ui.INTERFACE_POS_NOTEXIST"),
						MessageDialog.INFORMATION,
						new String[] { Language.getWords("Confirm") });
				check.open();
				return false;
			}
		}
		return true;
	}
}
