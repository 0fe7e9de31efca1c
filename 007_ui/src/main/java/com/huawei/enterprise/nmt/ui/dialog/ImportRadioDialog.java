/*
 * Shows a dialog where the user picks a directory, lists the .cfg and .txt files found under it in
 * a single-select table, and returns the chosen file in a new ParsingObject. The directory text
 * starts from the "import_path" entry of the config file, and each edit of it re-fills the table
 * through ProcessListener. On OK, okPressed requires a selection, saves the directory back to the
 * config file, builds the result, stores it with setData and sets three change flags. run() is the
 * entry point: it opens a second instance seeded from DirectTranslateView and, on OK, passes
 * getData() back to that view.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.enterprise.nmt.as.api.interfaces.IResearchFile;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.ChangeVariableProvider;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

/**
 * 导入收音机资源文件，对资源文件树和源配置文件进行视图操作
 * 
 */
public class ImportRadioDialog extends Dialog implements Runnable {
	
	/**
	 * Its text field holds the directory. After processEvent runs, every change to that text
	 * re-fills the table.
	 */
	private DirectoryFieldEditor sourcePathEditor;
	/**
	 * 收音机资源文件最大数量
	 */
	private static final int MAXNUMBER = 100;
	
	private Table radioTable;
	private TableViewer tableViewer;
	/**
	 * Kept so getInitialLocation can centre the dialog vertically over this shell.
	 */
	private Shell parentShell;
	/**
	 * Result of the dialog, read through getData. okPressed replaces it with a new object, so
	 * after Cancel it still holds what the constructor set.
	 */
	private ParsingObject parsingObject;
	
	/**
	 * Starts from an empty ParsingObject, so okPressed copies the info of that empty object into
	 * the result.
	 */
	public ImportRadioDialog(Shell parentShell) {
		super(parentShell);
		this.parentShell = parentShell;
		parsingObject = new ParsingObject();
	}
	
	/**
	 * Builds the field from the given object, and okPressed carries its info into the new result.
	 */
	public ImportRadioDialog(Shell parentShell,ParsingObject parsingObject) {
		super(parentShell);
		this.parentShell = parentShell;
		// 得到当前树中已选择的对象
		this.parsingObject = new ParsingObject(parsingObject);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		//设置shell名字
		this.getShell().setText(Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT"));
		// basicConfig later sets another GridLayout on this same parent, so this margin width of
		// 12 is replaced by 10 before layout.
		GridLayout gridlayout = new GridLayout(1, false);
		gridlayout.marginWidth = 12;
		parent.setLayout(gridlayout);
		//创建源文件目录选择组件
		createSourceFileGroup(parent);
		return parent;
	}

	@Override
	protected Point getInitialLocation(Point initialSize) {
		Point p = super.getInitialLocation(initialSize);
		// Keeps the default x and centres y on the parent. Example: parent at y=100 with height
		// 800 and dialog height 400 gives (800-400)/2+100 = 300.
		p.y = (parentShell.getSize().y - initialSize.y) / 2 + parentShell.getLocation().y;
		return p;
	}

	/**
	 *  定义一个方法，用以选择源文件
	 */
	private void createSourceFileGroup(Composite parent) {
		Composite sourceComposite = basicConfig(parent);
		// 选择源文件路径
		sourcePathEditor = new DirectoryFieldEditor("path",
				Messages.getString("com.huawei.enterprise.nmt.ui.SELECT_DIRECTORY"), sourceComposite);
		sourcePathEditor.setChangeButtonText(Messages.getString("com.huawei.enterprise.nmt.ui.BROWSE_BUTTON"));
		// A missing config file, a missing key or an empty value all leave the path empty, which
		// makes the first table fill clear the table.
		String path = "";
		Properties properties = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
		if (properties != null && properties.getProperty("import_path") != null
				&& !"".equals(properties.getProperty("import_path"))) {
			path = properties.getProperty("import_path");
		}
		
		assemble(sourceComposite, path);
	}

	/**
	 *  定义一个方法，用以界面控件的显示，事件的处理
	 */
	private void assemble(Composite parent, String path) {
		// The value is set before the table exists and before the modify listener is attached, so
		// this does not trigger a table refresh.
		sourcePathEditor.setStringValue(path);
		//展现源目录文件	
		this.tableViewer = new TableViewer(parent, SWT.SINGLE | SWT.RADIO | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		// The order matters: the table is laid out, then filled once directly from the initial
		// path, and only then is the listener registered that refreshes it on later edits.
		this.processTable();
		this.setRadioTableViewer();
		this.processEvent(parent);
	}

	/**
	 *  定义一个方法，用以生成表格树
	 */
	private void processTable() {
		radioTable = tableViewer.getTable();
		// Spans 3 columns so the table sits below the editor's label, text and Browse button in
		// the same grid.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
		radioTable.setLayoutData(gridData);
		radioTable.setSize(new org.eclipse.swt.graphics.Point(500, 300));
	}

	/**
	 *  定义一个方法，用以注册事件
	 */
	private void processEvent(Composite parent) {
		// Every keystroke or Browse result triggers a full rescan of the directory tree.
		sourcePathEditor.getTextControl(parent).addModifyListener(new ProcessListener());
	}

	/**
	 *  定义一个方法，用以设置控件显示基础环境
	 */
	private Composite basicConfig(Composite parent) {
		// Replaces the layout of the dialog area and nests the controls in a titled group holding
		// one composite of fixed size 500x250.
		GridLayout gridlayout = new GridLayout();
		gridlayout.marginWidth = 10;
		gridlayout.marginTop = 10;
		parent.setLayout(gridlayout);
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		group.setText(Messages.getString("com.huawei.enterprise.nmt.ui.SOURCE_CONFIG_FILE"));

		FormLayout layout = new FormLayout();
		layout.marginWidth = 10;
		layout.marginTop = 10;
		group.setLayout(layout);
		Composite sourceComposite = new Composite(group, SWT.NONE);
		sourceComposite.setLayoutData(new FormData(500, 250));
		return sourceComposite;
	}

	/**
	 * 创建按钮
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, Messages.getString("com.huawei.enterprise.nmt.ui.OK"), true);
		createButton(parent, IDialogConstants.CANCEL_ID, Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"),
				false);
	}

	/**
	 *  定义一个用以对资源表格树进行添加，删除和改变数据
	 */
	private void setRadioTableViewer() {
		// Anything that is not an existing directory, including empty text, only clears the table.
		IPath path = new Path(sourcePathEditor.getStringValue());
		File file = path.toFile();
		if (file.isDirectory()) {
			// A null result means the file limit was exceeded and the user was warned. Clearing
			// the path then leaves the table empty, because checkData has already emptied it.
			List<File> srcDirList = checkData(file);
			if (srcDirList != null) {
				for (File srcDir : srcDirList) {
					tableViewer.add(srcDir);
				}
			} else {
				sourcePathEditor.setStringValue(null);
			}
		} else {
			if (tableViewer != null && tableViewer.getTable() != null) {
				tableViewer.getTable().clearAll();
				tableViewer.getTable().removeAll();
			}
		}
	}

	/**
	 *  判断表格树中的数据合法性
	 */
	private List<File> checkData(File srcDir) {
		// The table is emptied before scanning, so rows from the previous directory never remain,
		// even when null is returned.
		if (tableViewer != null && tableViewer.getTable() != null) {
			tableViewer.getTable().clearAll();
			tableViewer.getTable().removeAll();
		}
		List<File> cfgList = new ArrayList<>();
		IResearchFile research = (IResearchFile) ServiceManager.getInstance().getService(IResearchFile.class.getName());
		// Both suffixes go into one list, so the limit applies to the combined count. Example: 60
		// .cfg files and 50 .txt files give 110, which is over 100 and is rejected. Exactly 100 is
		// accepted.
		research.researchCfgFile(srcDir, ".cfg", cfgList, true);
		research.researchCfgFile(srcDir, ".txt", cfgList, true);

		// cfgList为当前目录及其子目录下所有后缀为cfg和txt的文件列表
		if (cfgList.size() > MAXNUMBER) {

			NmtMessageDialog messageDialog = new NmtMessageDialog(
					Messages.getString("com.huawei.enterprise.nmt.ui.TIPS"),
					Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_DIALOG_CHECKDATA"), 3,
					new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 1);
			messageDialog.open();
			return null;
		}

		return cfgList;
	}

	/**
	 * 点击确认，将选择内容更新到项目树及右侧显示对象
	 */
	@Override
	protected void okPressed() {
		// 信息未校验
		if (!checkValue()) {
			// Without a selected row the dialog stays open.
			return;
		}
		List<File> sourceFileList = new ArrayList<>();
		IPath srcPath = new Path(sourcePathEditor.getStringValue());
		File srcDirectory = srcPath.toFile();
		// The directory is remembered in the config file only if it exists, and it is stored
		// trimmed under "import_path".
		if (srcDirectory.isDirectory()) {
			Properties properties = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
			if (properties != null) {
				properties.setProperty("import_path", String.valueOf(sourcePathEditor.getStringValue()).trim());
			}
			FileOperation.saveProperties(properties, PathManager.CFGPATH);
		}
		// The table is single-select, so the first element is the only one. The cast holds because
		// setRadioTableViewer adds only File objects.
		Object object = ((StructuredSelection) this.tableViewer.getSelection()).getFirstElement();
		sourceFileList.add((File) object);
		ParsingObject parsingObj = new ParsingObject();	
		parsingObj.setSrcDirectory(sourceFileList);
		// 获取的源文件路径为空
		if (sourceFileList.get(0) == null) {
			return;
		}
		// 保存路径
		List<File> srcDirectorySave = new ArrayList<>();
		for (File srcDir : sourceFileList) {
			// copy文件对象
			File srcDirTemp = new File(srcDir.getAbsolutePath());
			srcDirectorySave.add(srcDirTemp);
		}
		parsingObj.setSrcDirectorySave(srcDirectorySave);
		// The typed directory is stored as the source directory, while the selected file goes into
		// the list.
		parsingObj.setSourceDirectory(srcDirectory);
		parsingObj.setInfo(parsingObject.getInfo());
		// This must happen before super.okPressed so that getData returns the new object once
		// open() returns OK.
		setData(parsingObj);
		ChangeVariableProvider.getInstance().setChanged("SearchFile", "enable");
		ChangeVariableProvider.getInstance().setChanged("ClearTree", "enable");
		ChangeVariableProvider.getInstance().setChanged("Refurbish", "enable");
		// Closes the dialog with return code OK.
		super.okPressed();
	}

	/**
	 * 校验表格内容合规性，并显示告警
	 */
	private boolean checkValue() {
		// An empty selection shows an info message and moves focus back to the path field.
		if(this.tableViewer.getSelection() == null || this.tableViewer.getSelection().isEmpty()){
			NmtMessageDialog messageDialog = new NmtMessageDialog(
					Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
					Messages.getString("com.huawei.enterprise.nmt.ui.IMPORT_DIRECTORY_INVALID"), 2,
					new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") });
			messageDialog.open();
			sourcePathEditor.setFocus();
			return false;
		}
		return true;
	}

	/**
	 * 获取成员
	 *  
	 */
	public ParsingObject getData() {
		return parsingObject;
	}
	
	/**
	 * 设置成员
	 *  
	 */
	public void setData(ParsingObject parsingObject) {
		this.parsingObject = parsingObject;
	}
	
	/**
	 * 源文件路径修改时刷新表格内容
	 * 
	 */
	private final class ProcessListener implements ModifyListener {
		@Override
		public void modifyText(ModifyEvent event) {
			setRadioTableViewer();
		}
	}

	/**
	 *  运行方法
	 */
	@Override
	public void run() {
		// Assumes an active workbench page with this view already open, and casts the result to
		// DirectTranslateView.
		DirectTranslateView directTranslateView = (DirectTranslateView) PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage()
				.findView("com.huawei.enterprise.nmt.ui.views.DirectTranslateView");
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// A separate dialog instance is opened, so the instance running run() acts only as a
		// launcher.
		ImportRadioDialog importRadioDialog = new ImportRadioDialog(shell,directTranslateView.getParsingObjectData());
		int openDialog = importRadioDialog.open();
		// Only OK pushes the result into the view and refreshes its left-hand text. Cancel leaves
		// the view unchanged.
		if (openDialog == Window.OK) {
			directTranslateView.setData(importRadioDialog.getData());
			directTranslateView.setLeftText();
		}
	}
}
