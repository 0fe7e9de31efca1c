/*
 * Builds and manages one editable condition row in a rule editor: a FormLayout composite of SWT
 * widgets plus an add/delete toolbar, placed side by side in a shared two-column grid. The string
 * fields are the row's real state. Modify listeners copy widget text into them, and when the file
 * type or config area changes the old widgets are disposed and new ones are seeded from the
 * fields, so typed values survive the switch. Rows are seeded from a Condition, an ExcelCondition,
 * another row, or defaults. A row can be validated with check(), which shows a dialog on failure,
 * and converted back with getXmlCfgCondition or getXmlExcelCondition. Rows share one list and one
 * optional link, so adding or deleting a row updates every row's view.
 */
package com.huawei.enterprise.nmt.ui.customrule;

import com.huawei.anykit.core.language.Language;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.as.api.model.custom.Condition;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumConditionKind;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumConditionType;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumModule;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumPortType;
import com.huawei.enterprise.nmt.as.api.model.custom.ExcelCondition;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.util.FixedToolTip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * 获取和设置条件，校验规则的条件完整性
 * 
 */
public class ConditionObject {

	/**
	 * Localized full-width semicolon; checkTargetConfig rejects commands containing it.
	 */
	private static final String CHINESESEMI = Messages.getString("com.huawei.enterprise.nmt.ui.CHINESE_SEMICOLON");

	/**
	 * Maps enum value() strings to localized combo labels; filled by the static block at the end
	 * of the class.
	 */
	private static final Map<String, String> LABEL_MAPS = new HashMap<String, String>();

	/**
	 * Holds this row's condition widgets in a FormLayout; it is column 1 of the shared grid.
	 */
	private Composite oneConditionComp;

	private Combo fileTypeCombo;

	private Combo configAreaCombo;

	private Combo interfaceTypeCombo;

	private Combo includeTypeCombo;

	private Text columnNameText;

	private Text columnValueText;

	private Text interfaceNumText;

	private Text commandText;

	/**
	 * Read-only combo that only ever holds the single "equals" label between column name and
	 * value.
	 */
	private Combo xlsEqualLb;

	/**
	 * Link shared by all rows; its text is switched to the add-condition message when the last row
	 * is deleted.
	 */
	private Link clearAllLink;

	/**
	 * Holds a localized label from LABEL_MAPS, not an enum value, and is compared against the
	 * map's labels.
	 */
	private String fileType;

	private String configArea;

	private String columnName;

	private String columnValue;

	/**
	 * Unlike the other combo-backed fields, this holds the raw EnumPortType value, because that
	 * combo lists values without translation.
	 */
	private String interfaceType;

	private String interfaceNum;

	private String includeType;

	/**
	 * Commands joined with ';', e.g. "display a;display b"; split again by getXmlCfgCondition.
	 */
	private String commands;

	private ToolBar bar;

	private ToolItem add;

	private ToolItem del;

	/**
	 * Grid composite shared by all rows: each row adds one condition composite and one toolbar to
	 * it.
	 */
	protected Composite conditionsComp;

	/**
	 * List shared by all rows; delete searches it and add appends to it.
	 */
	private List<ConditionObject> conditionObjectList;

	private FixedToolTip interfaceNumTextToolTips;

	/**
	 * 构造方法
	 * 
	 * @param comp
	 *            规则条件区域
	 * @param conditionObjectList
	 *            条件数据列表
	 */
	public ConditionObject(Composite comp, List<ConditionObject> conditionObjectList) {
		// A null condition takes the default branch of initData: an empty Excel row in the public
		// area.
		initData(null, comp, conditionObjectList);
	}

	/**
	 * 构造方法,初始化出一个新的选项对象
	 * 
	 * @param object
	 *            选项对象
	 */
	public ConditionObject(ConditionObject object) {
		// Copies the field values and shared references of an existing row and builds new widgets
		// in the same grid; the caller must add it to the list.
		initDataByObject(object);
	}

	/**
	 * 构造方法
	 * 
	 * @param obj
	 *            条件对象
	 * @param comp
	 *            规则条件区域
	 * @param conditionObjectList
	 *            条件数据列表
	 */
	public ConditionObject(Condition obj, Composite comp, List<ConditionObject> conditionObjectList) {
		initData(obj, comp, conditionObjectList);
	}

	/**
	 * 构造方法
	 * 
	 * @param obj
	 *            条件对象
	 * @param comp
	 *            规则条件区域
	 * @param conditionObjectList
	 *            条件数据列表
	 */
	public ConditionObject(ExcelCondition obj, Composite comp, List<ConditionObject> conditionObjectList) {
		initData(obj, comp, conditionObjectList);
	}

	/**
	 * Seeds the fields from one of three sources or from defaults, then builds this row's widgets
	 * and toolbar and refreshes the scrolled area.
	 */
	private void initData(Object obj, Composite comp, List<ConditionObject> conditionObjectList) {
		// The copy branch ignores comp and the list argument, because initDataByObject passes null
		// for both and the source row already carries them.
		if (obj instanceof ConditionObject) {
			ConditionObject conditionObj = (ConditionObject) obj;
			conditionsComp = conditionObj.conditionsComp;
			this.conditionObjectList = conditionObj.conditionObjectList;
			this.clearAllLink = conditionObj.clearAllLink;
			this.fileType = conditionObj.fileType;
			this.configArea = conditionObj.configArea;
			this.columnName = conditionObj.columnName;
			this.columnValue = conditionObj.columnValue;
			this.interfaceType = conditionObj.interfaceType;
			this.interfaceNum = conditionObj.interfaceNum;
			this.includeType = conditionObj.includeType;
			this.commands = conditionObj.commands;
		} else if (obj instanceof Condition) {
			Condition conditionObj = (Condition) obj;
			if (comp != null) {
				// Two columns: the condition composite fills column 1 and the toolbar sits at the
				// end of column 2.
				comp.setLayout(new GridLayout(2, false));
			}
			conditionsComp = comp;
			this.conditionObjectList = conditionObjectList;
			// Enum values are turned into display labels here, because the combos and the checks
			// work with labels.
			this.fileType = LABEL_MAPS.get(conditionObj.getKind().value());
			this.configArea = LABEL_MAPS.get(conditionObj.getModule().value());
			this.columnName = "";
			this.columnValue = "";
			// A public-area condition carries no port, so port type and number get defaults that
			// show up if the user later switches to the port area.
			if (!EnumModule.PUBLIC.equals(conditionObj.getModule())) {
				this.interfaceType = conditionObj.getPortType().value();
				this.interfaceNum = conditionObj.getPort();
			} else {
				this.interfaceType = EnumPortType.GIGABIT_ETHERNET.value();
				this.interfaceNum = "";
			}
			// A missing type falls back to the "contain" label.
			if (conditionObj.getType() != null) {
				this.includeType = LABEL_MAPS.get(conditionObj.getType().value());
			} else {
				this.includeType = LABEL_MAPS.get(EnumConditionType.CONTAIN.value());
			}

			// Joins the commands with ';' and drops the trailing one: ["a","b"] gives "a;b", and
			// an empty list gives "".
			Iterator<String> iterator = conditionObj.getCommand().iterator();

			StringBuffer temp = new StringBuffer();
			while (iterator.hasNext()) {
				temp.append(iterator.next()).append(';');
			}
			if (temp.length() > 0) {
				temp.deleteCharAt(temp.length() - 1);
			}
			this.commands = temp.toString();
		} else if (obj instanceof ExcelCondition) {
			ExcelCondition conditionObj = (ExcelCondition) obj;
			if (comp != null) {
				comp.setLayout(new GridLayout(2, false));
			}
			conditionsComp = comp;
			this.conditionObjectList = conditionObjectList;
			this.fileType = LABEL_MAPS.get(conditionObj.getKind().value());
			this.configArea = LABEL_MAPS.get(EnumModule.PUBLIC.value());
			this.columnName = conditionObj.getColumnName();
			this.columnValue = conditionObj.getValue();
			this.interfaceType = EnumPortType.GIGABIT_ETHERNET.value();
			this.interfaceNum = "";
			this.includeType = LABEL_MAPS.get(EnumConditionType.CONTAIN.value());
			this.commands = "";
		} else if (comp != null) {
			comp.setLayout(new GridLayout(2, false));
			conditionsComp = comp;
			this.conditionObjectList = conditionObjectList;
			this.fileType = LABEL_MAPS.get(EnumConditionKind.EXCEL.value());
			this.configArea = LABEL_MAPS.get(EnumModule.PUBLIC.value());
			this.columnName = "";
			this.columnValue = "";
			this.interfaceType = EnumPortType.GIGABIT_ETHERNET.value();
			this.interfaceNum = "";
			this.includeType = LABEL_MAPS.get(EnumConditionType.CONTAIN.value());
			this.commands = "";
		}

		// 创建本对象的条件域
		oneConditionComp = new Composite(conditionsComp, SWT.NONE);
		oneConditionComp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		oneConditionComp.setLayout(new FormLayout());
		// 1.文件类型选择框域
		fileTypeCombo = new Combo(oneConditionComp, SWT.READ_ONLY);
		// The file type combo spans 0% to 20% of the row width; the widgets after it are placed
		// from 20% onward.
		fileTypeCombo.setLayoutData(createFormData(0, 20));
		// Also builds the widgets for the current file type through setCompositByFileType.
		initFileTypeCombo();

		// 添加删除按钮
		bar = new ToolBar(conditionsComp, SWT.RIGHT);
		bar.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false, 1, 1));

		add = new ToolItem(bar, SWT.PUSH);
		add.setImage(BundleResource.getIconImage("new.png"));
		// Stores the row on the add item so AddConditionAdapter can find which row to copy.
		add.setData(this);
		add.addSelectionListener(new AddConditionAdapter());

		del = new ToolItem(bar, SWT.PUSH);
		del.setImage(BundleResource.getIconImage("del.png"));
		// The delete handler identifies its row by comparing the clicked item with each row's del
		// item.
		del.addSelectionListener(new DelConditionAdapter(conditionsComp));

		// Recomputes the scroll size and layout so the new row becomes visible.
		refreshConditionArea(conditionsComp);
	}

	private void initDataByObject(Object obj) {
		// Only the ConditionObject branch of initData reads obj here, so the null arguments are
		// never used.
		initData(obj, null, null);
	}

	/**
	 * Offers the Excel and target-config labels, selects the current one and builds the matching
	 * widgets.
	 */
	private void initFileTypeCombo() {
		fileTypeCombo.removeAll();

		fileTypeCombo.add(LABEL_MAPS.get(EnumConditionKind.EXCEL.value()));
		fileTypeCombo.add(LABEL_MAPS.get(EnumConditionKind.TARGETCONFIG.value()));

		fileTypeCombo.setText(fileType);
		setCompositByFileType(fileType);
		fileTypeCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				super.widgetSelected(event);
				Combo obj = (Combo) event.getSource();
				String text = obj.getItem(obj.getSelectionIndex());
				// Re-selecting the current type returns early so the widgets, and what the user
				// typed, are not rebuilt.
				if (text.equals(fileType)) {
					return;
				}

				setCompositByFileType(text);
			}
		});// end addSelectionListener
	}

	/**
	 * Sets fileType to the chosen label and rebuilds the widgets for it; any text other than the
	 * Excel label means target config.
	 */
	protected void setCompositByFileType(String text) {
		if (LABEL_MAPS.get(EnumConditionKind.EXCEL.value()).equals(text)) {
			// 切换为excel，重新创建界面
			fileType = LABEL_MAPS.get(EnumConditionKind.EXCEL.value());
			initXlsComposite();
		} else {
			// 切换为cfg，重新创建界面
			fileType = LABEL_MAPS.get(EnumConditionKind.TARGETCONFIG.value());
			initCfgComposite();
		}

		// Lays out three levels: the row, the shared grid and the grid's parent, so the row and
		// its surroundings take on the new widgets.
		oneConditionComp.layout();
		oneConditionComp.getParent().layout();
		oneConditionComp.getParent().getParent().layout();
	}

	/**
	 * Disposes the Excel widgets, then adds the config-area combo at 20% to 35%; that combo builds
	 * the remaining cfg widgets.
	 */
	private void initCfgComposite() {

		if (columnNameText != null) {
			columnNameText.dispose(); // columnName Text
		}

		if (xlsEqualLb != null) {
			xlsEqualLb.dispose(); // xls equal Label
		}

		if (columnValueText != null) {
			columnValueText.dispose(); // columnValue Text
		}

		// 2.配置内容选择框
		configAreaCombo = new Combo(oneConditionComp, SWT.READ_ONLY);
		configAreaCombo.setLayoutData(createFormData(20, 35));
		initConfigAreaCombo();
	}

	/**
	 * Same pattern as the file type combo: fill, select, build the area widgets, then listen for
	 * changes, ignoring re-selection.
	 */
	private void initConfigAreaCombo() {
		configAreaCombo.removeAll();
		configAreaCombo.add(LABEL_MAPS.get(EnumModule.PUBLIC.value()));
		configAreaCombo.add(LABEL_MAPS.get(EnumModule.PORT.value()));

		configAreaCombo.setText(configArea);
		setCompositByConfigArea(configArea);
		configAreaCombo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				super.widgetSelected(event);
				Combo obj = (Combo) event.getSource();
				String text = obj.getItem(obj.getSelectionIndex());
				if (text.equals(configArea)) {
					return;
				}

				setCompositByConfigArea(text);
			}
		}); // end addSelectionListener
	}

	/**
	 * Any text other than the public label is treated as the port area.
	 */
	protected void setCompositByConfigArea(String text) {
		if (LABEL_MAPS.get(EnumModule.PUBLIC.value()).equals(text)) {
			configArea = LABEL_MAPS.get(EnumModule.PUBLIC.value());
			initCommonAreaComposite();
		} else {
			configArea = LABEL_MAPS.get(EnumModule.PORT.value());
			initInterfaceAreaComposite();
		}

		oneConditionComp.layout();
		oneConditionComp.getParent().layout();
		oneConditionComp.getParent().getParent().layout();
	}

	/**
	 * Switching to the port area removes the public-area include combo and command field and
	 * rebuilds them further right. The columns are type 35-50%, number 50-60%, include 60-70% and
	 * command 70-100%.
	 */
	private void initInterfaceAreaComposite() {
		if (includeTypeCombo != null) {
			includeTypeCombo.dispose();
		}

		if (commandText != null) {
			commandText.dispose();
		}

		// 3-1 接口类型选择框
		interfaceTypeCombo = new Combo(oneConditionComp, SWT.READ_ONLY);
		interfaceTypeCombo.setLayoutData(createFormData(35, 50));
		initInterfaceTypeCombo();

		// 3-2 接口编号框,提示信息随接口类型变化
		interfaceNumText = new Text(oneConditionComp, SWT.BORDER);
		interfaceNumText.setLayoutData(createFormData(50, 60));
		// The tooltip must exist before setToolTipsByType runs, otherwise that method returns
		// without setting a text.
		interfaceNumTextToolTips = new FixedToolTip(interfaceNumText.getShell(), interfaceNumText);
		setToolTipsByType(interfaceType);
		// Seeded from the field so a previously typed number reappears; the listener below keeps
		// the field current for later rebuilds and conversion.
		interfaceNumText.setText(interfaceNum);
		interfaceNumText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				interfaceNum = ((Text) event.getSource()).getText();
			}
		});

		// 3-3 包含类型选择框
		includeTypeCombo = new Combo(oneConditionComp, SWT.READ_ONLY);
		includeTypeCombo.setLayoutData(createFormData(60, 70));
		initIncludeTypeCombo();

		// 3-4 命令编辑框
		commandText = new Text(oneConditionComp, SWT.BORDER);
		// The command field takes the rest of the row, from 70% to 100%.
		commandText.setLayoutData(createFormData(70, 100));
		FixedToolTip toolTip = new FixedToolTip(commandText.getShell(), commandText);
		toolTip.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COMMAND_TEXT_TIPS"));
		commandText.setText(commands);
		commandText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				commands = ((Text) event.getSource()).getText();
			}
		});
	}

	/**
	 * Returns without doing anything until both the number field and its tooltip exist, e.g.
	 * before the port area has first been built.
	 */
	private void setToolTipsByType(String text) {
		if (interfaceNumText == null || interfaceNumTextToolTips == null) {
			return;
		}
		String interfaceTypeName = Utility.getInstance().getToolTipByType(text);
		interfaceNumTextToolTips.setText(interfaceTypeName);
	}

	/**
	 * Uses a ModifyListener, so includeType follows the combo's text after each change.
	 */
	private void initIncludeTypeCombo() {
		includeTypeCombo.removeAll();

		includeTypeCombo.add(LABEL_MAPS.get(EnumConditionType.CONTAIN.value()));
		includeTypeCombo.add(LABEL_MAPS.get(EnumConditionType.NOTCONTAIN.value()));

		includeTypeCombo.setText(includeType);

		includeTypeCombo.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				includeType = ((Combo) event.getSource()).getText();
			}
		});
	}

	private void initInterfaceTypeCombo() {
		interfaceTypeCombo.removeAll();
		// Every EnumPortType value is listed as is, so interfaceType can later be passed straight
		// to EnumPortType.fromValue.
		for (EnumPortType enumPortType : EnumPortType.values()) {
			interfaceTypeCombo.add(enumPortType.value());
		}

		interfaceTypeCombo.setText(interfaceType);

		interfaceTypeCombo.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				// A change of port type also replaces the number field's tooltip, which describes
				// the number format for that type.
				interfaceType = ((Combo) event.getSource()).getText();
				setToolTipsByType(interfaceType);
			}
		});
	}

	/**
	 * Public area: disposes all four port-area widgets and rebuilds only include type at 35-50%
	 * and command at 50-100%, reusing the includeType and commands fields.
	 */
	private void initCommonAreaComposite() {
		if (interfaceTypeCombo != null) {
			interfaceTypeCombo.dispose();
		}

		if (interfaceNumText != null) {
			interfaceNumText.dispose();
		}

		if (includeTypeCombo != null) {
			includeTypeCombo.dispose();
		}

		if (commandText != null) {
			commandText.dispose();
		}

		// 3-3 包含类型选择框
		includeTypeCombo = new Combo(oneConditionComp, SWT.READ_ONLY);
		includeTypeCombo.setLayoutData(createFormData(35, 50));
		initIncludeTypeCombo();

		// 3-4 命令编辑框
		commandText = new Text(oneConditionComp, SWT.BORDER);
		commandText.setLayoutData(createFormData(50, 100));
		FixedToolTip toolTip = new FixedToolTip(commandText.getShell(), commandText);
		toolTip.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COMMAND_TEXT_TIPS"));
		commandText.setText(commands);
		commandText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				commands = ((Text) event.getSource()).getText();
			}
		});
	}

	/**
	 * Excel layout: disposes every cfg widget, including the config-area combo, then builds column
	 * name 20-35%, an equals label 35-50% and column value 50-100%.
	 */
	private void initXlsComposite() {
		if (configAreaCombo != null) {
			configAreaCombo.dispose(); // config Combo
		}

		if (interfaceTypeCombo != null) {
			interfaceTypeCombo.dispose(); // interface Combo
		}

		if (includeTypeCombo != null) {
			includeTypeCombo.dispose(); // include Combo
		}

		if (interfaceNumText != null) {
			interfaceNumText.dispose(); // interface num Text
		}

		if (commandText != null) {
			commandText.dispose(); // command Text
		}

		// 2-1 列名
		columnNameText = new Text(oneConditionComp, SWT.BORDER);
		FixedToolTip tips = new FixedToolTip(columnNameText.getShell(), columnNameText);
		tips.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COLUMN_NAME_TIPS"));
		columnNameText.setLayoutData(createFormData(20, 35));
		columnNameText.setText(columnName);
		columnNameText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				columnName = ((Text) event.getSource()).getText();
			}
		});

		// 2-2 等于标签
		xlsEqualLb = new Combo(oneConditionComp, SWT.BORDER | SWT.READ_ONLY);
		String equalLb = Messages.getString("com.huawei.enterprise.nmt.ui.COLUMN_EQUAL_LABEL");
		xlsEqualLb.add(equalLb);
		xlsEqualLb.setText(equalLb);
		xlsEqualLb.setLayoutData(createFormData(35, 50));

		// 2-3 列值
		columnValueText = new Text(oneConditionComp, SWT.BORDER);

		FixedToolTip tips2 = new FixedToolTip(columnValueText.getShell(), columnValueText);
		tips2.setText(Messages.getString("com.huawei.enterprise.nmt.ui.COLUMN_VALUE_TIPS"));
		columnValueText.setLayoutData((new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1)));
		// This FormData call replaces the GridData set on the previous line as the layout data
		// that is kept.
		columnValueText.setLayoutData(createFormData(50, 100));
		columnValueText.setText(columnValue);
		columnValueText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				columnValue = ((Text) event.getSource()).getText();
			}
		});
	}

	/**
	 * 释放本条件的控件
	 * 
	 */
	public void disposeAll() {
		// Disposing the row composite also disposes its child widgets; the toolbar is a separate
		// child of the grid, so it is disposed on its own.
		oneConditionComp.dispose();
		bar.dispose();
	}

	/**
	 * Appends a copy of the row stored on the clicked item; the index 0 it passes never exceeds
	 * the list size.
	 */
	class AddConditionAdapter extends SelectionAdapter {
		@Override
		public void widgetSelected(SelectionEvent evt) {
			int index = 0;
			ToolItem item = (ToolItem) evt.getSource();
			ConditionObject conditionDef = (ConditionObject) item.getData();
			addCondition(conditionDef, index);
		}
	}

	/**
	 * Passes the clicked item to delCondition.
	 */
	class DelConditionAdapter extends SelectionAdapter {
		Composite group;

		public DelConditionAdapter(Composite group) {
			this.group = group;
		}

		@Override
		public void widgetSelected(SelectionEvent evt) {
			ToolItem item = (ToolItem) evt.getSource();
			delCondition(item);
		}
	}

	/**
	 * Sets the scrolled parent's minimum size to the grid's preferred size for a width hint of 0,
	 * so scrollbars follow the number of rows, then re-lays out the grid and its parent.
	 */
	private void refreshConditionArea(Composite tree) {
		Composite parent = conditionsComp.getParent();
		// 重新设置规则tree的大小
		if (parent instanceof ScrolledComposite) {
			((ScrolledComposite) parent).setMinSize(tree.computeSize(0, SWT.DEFAULT));
		}
		tree.layout(true);
		tree.getParent().layout(true);
	}

	/**
	 * 增加条件
	 * 
	 * @param conditionObj
	 *            对象
	 * @param offSet
	 *            偏移量
	 */
	private void addCondition(ConditionObject conditionObj, int offSet) {
		// The copy takes the clicked row's current field values, which the modify listeners keep
		// in line with its widgets.
		ConditionObject condition = new ConditionObject(conditionObj);
		addConditionData(condition, offSet);
		refreshConditionArea(conditionsComp);
	}

	/**
	 * 增加条件
	 * 
	 * @param conditionDef
	 *            对象
	 * @param index
	 *            偏移量
	 */
	private void addConditionData(ConditionObject conditionDef, int index) {
		// Only an index above the size is refused; both branches below append, so new rows always
		// go to the end of the list, matching their widgets being created last in the grid.
		if (index > conditionObjectList.size()) {
			return;
		}
		if (conditionObjectList.isEmpty()) {
			conditionObjectList.add(conditionDef);
		} else {
			// 在列表中加入
			conditionObjectList.add(conditionDef);
		}
	}

	/**
	 * 删除条件
	 * 
	 * @param item
	 *            Item
	 */
	private void delCondition(ToolItem item) {

		// Removes through the iterator so the list can change while it is walked; the matching
		// row's widgets are disposed before it leaves the list.
		Iterator<ConditionObject> iterator = conditionObjectList.iterator();
		while (iterator.hasNext()) {
			ConditionObject temp = iterator.next();
			if (item.equals(temp.del)) {
				temp.disposeAll();
				iterator.remove();
			}
		}

		// Skipped when setClearAllLinkObserver was never called on this row or on the row it was
		// copied from.
		if (conditionObjectList.isEmpty() && clearAllLink != null) {
			// 条件列表为空时，link改为添加条件
			clearAllLink.setText(Messages.getString("com.huawei.enterprise.nmt.ui.ADD_CONDITION_LINK"));
		}

		refreshConditionArea(conditionsComp);
	}

	/**
	 * @param x1
	 *            xoff
	 * @param x2
	 *            xoff
	 * @return data
	 */
	private FormData createFormData(int x1, int x2) {
		// compute position&size
		FormData data = new FormData();
		data.left = new FormAttachment(x1, 1);
		data.right = new FormAttachment(x2, -1);
		data.top = new FormAttachment(0, 0);
		data.bottom = new FormAttachment(100, 0);
		return data;
	}

	/**
	 * @param indexCheck
	 *            indexCheck
	 */
	public void setClearAllLinkObserver(Link indexCheck) {
		clearAllLink = indexCheck;
	}

	/**
	 * @return true ,false
	 */
	public boolean isExcelCondition() {
		// Compares against the localized Excel label, since fileType holds labels.
		return this.fileType.equals(LABEL_MAPS.get(EnumConditionKind.EXCEL.value()));
	}

	/**
	 * @return true ,false
	 */
	public boolean isCfgCondition() {
		return this.fileType.equals(LABEL_MAPS.get(EnumConditionKind.TARGETCONFIG.value()));
	}

	/**
	 * @return condition
	 */
	public Condition getXmlCfgCondition() {
		Condition condition = new Condition();

		condition.setKind(EnumConditionKind.TARGETCONFIG);
		if (this.configArea.equals(LABEL_MAPS.get(EnumModule.PORT.value()))) {
			condition.setModule(EnumModule.PORT);
		} else {
			condition.setModule(EnumModule.PUBLIC);
		}
		condition.setPort(this.interfaceNum);
		condition.setPortType(EnumPortType.fromValue(this.interfaceType));
		if (this.includeType.equals(LABEL_MAPS.get(EnumConditionType.CONTAIN.value()))) {
			condition.setType(EnumConditionType.CONTAIN);
		} else { // 值为：不包含
			condition.setType(EnumConditionType.NOTCONTAIN);
		}
		List<String> commandesList = new ArrayList<String>();
		// String.split drops trailing empty parts: "a;b;" gives [a, b], "a;;b" gives [a, "", b],
		// and "" gives a single empty string.
		String[] temps = this.commands.split(";");
		commandesList.addAll(Arrays.asList(temps));

		// Adds the pieces to the list returned by getCommand instead of setting a new list.
		condition.getCommand().addAll(commandesList);

		return condition;
	}

	/**
	 * @return condition
	 */
	public ExcelCondition getXmlExcelCondition() {
		// Only kind, column name and value are carried; the cfg fields of the row are ignored.
		ExcelCondition condition = new ExcelCondition();
		condition.setKind(EnumConditionKind.EXCEL);
		condition.setColumnName(this.columnName);
		condition.setValue(this.columnValue);
		return condition;
	}

	/*********************************** check func ******************************/

	/**
	 * check
	 * 
	 * @return true ,false
	 */
	public boolean check() {
		if (this.fileType.equals(LABEL_MAPS.get(EnumConditionKind.TARGETCONFIG.value()))) {
			if (!checkTargetConfig()) {
				return false;
			}
		} else if (this.fileType.equals(LABEL_MAPS.get(EnumConditionKind.EXCEL.value()))) {
			if (!checkExcel()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Reads the widgets rather than the fields, so it must run only while the Excel widgets exist;
	 * check ensures this through fileType. The first empty field gets focus after the dialog
	 * closes.
	 */
	private boolean checkExcel() {

		if (StringUtil.isEmpty(columnNameText.getText())) {
			MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
					Messages.getString("com.huawei.enterprise.nmt.ui.CONDITION_ILLEGAL"), MessageDialog.INFORMATION,
					new String[] { Language.getWords("Confirm") });
			dialog.open();
			columnNameText.setFocus();
			return false;
		}

		if (StringUtil.isEmpty(columnValueText.getText())) {
			MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
					Messages.getString("com.huawei.enterprise.nmt.ui.CONDITION_ILLEGAL"), MessageDialog.INFORMATION,
					new String[] { Language.getWords("Confirm") });
			dialog.open();
			columnValueText.setFocus();
			return false;
		}

		return true;
	}

	private boolean checkTargetConfig() {
		// The port number is checked against the selected type only in the port area; the public
		// area has no number field.
		if (configArea.equals(LABEL_MAPS.get(EnumModule.PORT.value()))) {
			if (!Utility.getInstance().checkInterfaceNumByType(interfaceType, interfaceNumText.getText())) {
				MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
						Messages.getString("com.huawei.enterprise.nmt.ui.RULE_PORT_ILLEGAL"), MessageDialog.INFORMATION,
						new String[] { Language.getWords("Confirm") });
				dialog.open();
				interfaceNumText.setFocus();
				return false;
			}
		}

		if (StringUtil.isEmpty(commandText.getText())) {
			MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
					Messages.getString("com.huawei.enterprise.nmt.ui.CONDITION_ILLEGAL"), MessageDialog.INFORMATION,
					new String[] { Language.getWords("Confirm") });
			dialog.open();
			commandText.setFocus();
			return false;
		}
		// Rejects the full-width semicolon because getXmlCfgCondition splits only on ';', so such
		// text would stay one command.
		if (commandText.getText().contains(CHINESESEMI)) {
			MessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
					Messages.getString("com.huawei.enterprise.nmt.ui.CONDITION_ILLEGAL_SEMI"), MessageDialog.INFORMATION,
					new String[] { Language.getWords("Confirm") });
			dialog.open();
			commandText.setFocus();
			return false;
		}
		return true;
	}

	// 按照LABEL_MAPS的Key 映射
	static {
		LABEL_MAPS.put(EnumConditionKind.EXCEL.value(), Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_EXCEL"));
		LABEL_MAPS.put(EnumConditionKind.TARGETCONFIG.value(),
				Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_TARGETCONFIG"));

		LABEL_MAPS.put(EnumModule.PORT.value(), Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_PORT"));
		LABEL_MAPS.put(EnumModule.PUBLIC.value(), Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_PUBLIC"));

		LABEL_MAPS.put(EnumConditionType.CONTAIN.value(),
				Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_CONTAIN"));
		LABEL_MAPS.put(EnumConditionType.NOTCONTAIN.value(),
				Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_NOTCONTAIN"));
	}

}// end conditonObject
