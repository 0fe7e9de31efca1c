/*
 * Provides a two-pane command translation screen: commands typed in the left editor are split into
 * trimmed, non-empty lines, packed into the shared TranslateObject with vendor and version
 * settings read from the configuration properties file, validated, and passed to the ITranslater
 * service. Pressing Enter or Return, accepting a content-assist proposal, or clicking the middle
 * toolbar button each call transformAll. The result is written to the read-only right editor,
 * prefixed by a status message chosen from the result type, and that prefix is coloured dark
 * green. createLeftTree and createRight must both have run before transformAll, because it reads
 * both editors.
 */
package com.huawei.enterprise.nmt.ui.views;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.interfaces.ITranslater;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.api.util.Utility;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.editor.ActionManager;
import com.huawei.enterprise.nmt.ui.util.ICommand;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.ContentAssistEvent;
import org.eclipse.jface.text.contentassist.ICompletionListener;
import org.eclipse.jface.text.contentassist.ICompletionListenerExtension2;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.LineNumberRulerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class CommandTranslateView extends MainTransView {

	public static final String ID = "com.huawei.enterprise.nmt.ui.views.CommandTranslate";

	/**
	 * Both init methods build a new Font from this description each time they run.
	 */
	private static final FontData DEFAULT_FONT = new FontData("Courier New", 10,
			SWT.NORMAL);

	private LineNumberRulerColumn lineCol;
	private LineNumberRulerColumn lineColRight;
	private CompositeRuler verticalRuler;
	private CompositeRuler verticalRulerRight;
	/**
	 * Captured when the view is constructed, so construction must happen on the UI thread;
	 * transformAll queues its work through this field.
	 */
	private Display display = Display.getCurrent();
	private CommandEditor leftText;
	private CommandEditor rightText;

	/**
	 * getData casts the inherited data field to TranslateObject, so the field must always hold
	 * one.
	 */
	public CommandTranslateView() {
		data = new TranslateObject();
	}

	private void initLeftTextFont() {
		Font font = new Font(this.leftText.getStyledText().getDisplay(), DEFAULT_FONT);
		this.leftText.getStyledText().setFont(font);
	}

	/**
	 * Also moves keyboard focus to the output editor. This reads leftText's display, so
	 * createLeftTree must run before createRight.
	 */
	private void initRightTextFont() {
		Font font = new Font(this.leftText.getStyledText().getDisplay(), DEFAULT_FONT);

		this.rightText.getTextWidget().setFocus();
		this.rightText.getTextWidget().setFont(font);;
	}

	@Override
	protected void createLeftTree(final Composite parent) {
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		parent.setLayout(gridLayout);

		lineCol = new LineNumberRulerColumn();
		lineCol.setForeground(ICommand.LINENOCOLOR);

		lineColRight = new LineNumberRulerColumn();
		lineColRight.setForeground(ICommand.LINENOCOLOR);
		this.verticalRuler = new CompositeRuler(10);
		this.verticalRuler.addDecorator(0, this.lineCol);

		this.verticalRulerRight = new CompositeRuler(10);
		this.verticalRulerRight.addDecorator(0, this.lineColRight);
		// 使用CommandEditor
		leftText = new CommandEditor(parent, null, SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP);
		// createTranslateObject returns the shared data object itself, not a copy. The editor
		// therefore keeps a reference to the same object that transformAll refills later. It must
		// run after leftText is assigned because it reads that editor's text.
		leftText.setData("CommandData", createTranslateObject());
		leftText.setNeedProps(true);
		initLeftTextFont();
		ActionManager manager = new ActionManager(leftText);
		manager.buildMenuCommand(true);
		// Only applied() acts: accepting a proposal turns proposals off and translates the whole
		// text again.
		class InsertListener implements ICompletionListener, ICompletionListenerExtension2 {
			@Override
			public void applied(ICompletionProposal proposal) {
				leftText.setPropsActive(false);
				transformAll();
			}

			@Override
			public void assistSessionStarted(ContentAssistEvent event) {
			}

			@Override
			public void assistSessionEnded(ContentAssistEvent event) {
			}

			@Override
			public void selectionChanged(ICompletionProposal proposal, boolean smartToggle) {
			}
		}
		leftText.getContentAssistantFacade().addCompletionListener(new InsertListener());

		StyledText styledText = this.leftText.getStyledText();

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		styledText.setLayoutData(gridData);
		styledText.addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
				// Enter or Return translates all the text, not just the current line, and turns
				// proposals off. Any other key turns proposals back on.
				switch(e.character){
				case '\n':
				case '\r':
					leftText.setPropsActive(false);
					transformAll();
					break;
				default :
					leftText.setPropsActive(true);
					break;
				}
			}
		});
		// Highlights the source vendor label while the pointer is over the input editor.
		styledText.addMouseTrackListener(new MouseTrackAdapter() {
			@Override
			public void mouseEnter(MouseEvent e) {
				sourceVendor.setBackground(ICommand.FILEPATHCOLOR);
			}

			@Override
			public void mouseExit(MouseEvent e) {
				sourceVendor.setBackground(null);
			}

		});
	}

	@Override
	protected void createMiddle(Composite parent) {
		GridLayout layout;
		GridData gd;
		layout = new GridLayout(1, true);
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		ToolBar toolBar = new ToolBar(parent, SWT.CENTER);
		ToolItem item = new ToolItem(toolBar, SWT.CENTER);
		final String iconPath = BundleResource.getIconPath("transform_flip.png");
		item.setImage(new Image(null, iconPath));
		final String lableString = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE");
		item.setToolTipText(lableString);
		item.addSelectionListener( new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				transformAll();
			}
		});
		gd = new GridData(SWT.CENTER, SWT.CENTER, true, true);
		toolBar.setLayoutData(gd);
		Label middleLableContent = new Label(parent, SWT.CENTER);
		middleLableContent.setText(lableString);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, true);
		middleLableContent.setLayoutData(data);
	}

	@Override
	protected void createRight(Composite parent) {
		// Three grid columns, with the output editor spanning all three.
		GridLayout gridLayout2 = new GridLayout(3, false);
		gridLayout2.marginHeight = 0;
		gridLayout2.marginWidth = 0;
		parent.setLayout(gridLayout2);

		rightText = new CommandEditor(parent, null, SWT.MULTI | SWT.WRAP
				| SWT.V_SCROLL);
		// Read-only; text reaches it only through setText in transformAll and the clear methods.
		rightText.setEditable(false);

		initRightTextFont();

		ActionManager manager = new ActionManager(this.rightText);
		manager.buildMenuCommand(false);
		StyledText styledText = this.rightText.getStyledText();
		GridData gridData3 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData3.horizontalSpan = 3;
		styledText.setLayoutData(gridData3);
		styledText.addMouseTrackListener(new MouseTrackListener() {
			@Override
			public void mouseEnter(MouseEvent e) {
				targetVendor.setBackground(ICommand.FILEPATHCOLOR);
			}

			@Override
			public void mouseExit(MouseEvent e) {
				targetVendor.setBackground(null);
			}

			@Override
			public void mouseHover(MouseEvent e) {
			}

		});
	}

	@Override
	protected void setVersionText(int formSide) {
		// A formSide of 0 updates the source label, and any other value updates the target label.
		// If the configuration file cannot be read, both labels are left as they are.
		Properties properties = FileOperation.getPropertiesAndEncoding(
				PathManager.CFGPATH, false, "UTF-8");
		if (properties == null)
			return;
		if (formSide == 0) {
			String srcfactory = properties
					.getProperty("command_version_srcfactory");
			// With no stored source factory, the label comes from getVendorAndType, using index 0
			// for the factory and 1 for the type. Those values are written back to the file with
			// version "default". For example, infos {"A","B"} shows "A B" and stores srcfactory=A,
			// srctype=B, srcversion=default, so the next call takes the else branch.
			if (StringUtil.isEmpty(srcfactory)) {
				String[] infos = getVendorAndType();
				sourceVendor
						.setText(infos[0] + " " + infos[1]);
				Properties properties2 = FileOperation.getPropertiesAndEncoding(
						PathManager.CFGPATH, false, "UTF-8");
				if (properties2 != null) {
					properties2.setProperty("command_version_srcfactory",
							infos[0]);
					properties2.setProperty("command_version_srctype",
							infos[1]);
					properties2.setProperty("command_version_srcversion",
							"default");
					FileOperation.saveProperties(properties2,
							PathManager.CFGPATH);
				}
			} else {
				sourceVendor.setText(StringUtil
						.convertEmptyString(srcfactory)
						+ " "
						+ StringUtil.convertEmptyString(properties
								.getProperty("command_version_srctype")));
			}
		} else {
			String destFactory = properties
					.getProperty("command_version_destfactory");
			// A missing target factory falls back to a fixed vendor name. That name is saved too,
			// so later calls read it from the file.
			if (StringUtil.isEmpty(destFactory)) {
				targetVendor.setText("Huawei");
				Properties properties3 = FileOperation.getPropertiesAndEncoding(
						PathManager.CFGPATH, false, "UTF-8");
				if (properties3 != null) {
					properties3.setProperty("command_version_destfactory",
							"Huawei");
					FileOperation.saveProperties(properties3,
							PathManager.CFGPATH);
				}
			} else {
				targetVendor.setText(StringUtil
						.convertEmptyString(destFactory));
			}
		}
	}

	@Override
	protected void getVersionInfo(ClientObject commandObject) {
		Properties properties = FileOperation.getPropertiesAndEncoding(
				PathManager.CFGPATH, false, "UTF-8");
		if (properties == null)
			return;
		TransformInfo defaultTransformInfo = new TransformInfo();
		defaultTransformInfo.setSrcFactory(properties
				.getProperty("command_version_srcfactory"));
		defaultTransformInfo.setSrcType(properties
				.getProperty("command_version_srctype"));
		defaultTransformInfo.setSrcVersion(properties
				.getProperty("command_version_srcversion"));
		String destFactory = properties
				.getProperty("command_version_destfactory");
		if (StringUtil.isEmpty(destFactory))
			defaultTransformInfo.setDestFactory("Huawei");
		else
			defaultTransformInfo.setDestFactory(destFactory);
		defaultTransformInfo.setDestType("default");
		defaultTransformInfo.setDestVersion("default");
		commandObject.setInfo(defaultTransformInfo);
	}

	public void transformAll() {
		// Rebuilds the shared object first so that validation sees the current text and settings.
		// Validation runs before the empty-text check, so a settings error is reported even when
		// there is no input.
		data = this.createTranslateObject();
		ITranslater translaer = (ITranslater) ServiceManager.getInstance()
				.getService(ITranslater.class.getName());
		try {
			translaer.validateTransformInfo(this.getData());
		} catch (NMTGlobalException e) {
			rightText.setText("");
			new NmtMessageDialog(
					Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_ERROR"),
					e.getMessage(), 1,
					new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 0)
					.open();
			return;
		}
		if (StringUtil.isEmpty(this.leftText.getText())) {
			rightText.setText("");
			new NmtMessageDialog(
					Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_TIPS"),
					Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_EMPTY"), 2,
					new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 0)
					.open();
			return;
		}
		// The placeholder is set now. asyncExec queues the translation to run on the UI thread
		// after the current event handler returns.
		rightText.setText(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATING"));
		display.asyncExec(new Runnable() {
			@Override
			public void run() {
				TranslateObject data = getData();
				data.getResults().clear();
				// The style always starts at offset 0. Its length is set later so that only the
				// leading message is coloured.
				StyleRange style = new StyleRange();
				style.start = 0;
				style.foreground = display.getSystemColor(SWT.COLOR_DARK_GREEN);;
				try {
					translaer.translate(data);
				} catch (NMTGlobalException e1) {
					String failResult = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_FAIL");
					rightText.setText(failResult);
					style.length = failResult.length();
					rightText.getStyledText().setStyleRange(style);
					LogManager.recordLog(LogType.error, e1.toString(), e1);
					return;
				}
				StringBuffer sb = new StringBuffer();
				TranslateObject.TranslateResult transResultType = getData()
						.getResultType();
				setResultMessage(sb, transResultType);
				// The length is taken before any results are appended, so only the status prefix
				// is coloured. For SINGLE_SUCCESS and MERGE_SUCCESS the prefix is empty, the
				// length is 0, and nothing is coloured. For MULTI, the length covers the message
				// text plus one LINE_SEPR.
				style.length = sb.length();
				// Each result is an array of strings. Every string goes on its own line, in order,
				// and is followed by a separator, including the last one.
				for (String[] strings : getData().getResults()) {
					for (String string : strings) {
						sb.append(string).append(Utility.LINE_SEPR);
					}
				}
				rightText.setText(sb.toString());
				rightText.getStyledText().setStyleRange(style);
			}
		});
	}
	
	/**
	 * Appends one localized status line for the result type. The two success types add nothing,
	 * and any type not listed falls back to the generic failure message.
	 */
	private void setResultMessage(StringBuffer sb,TranslateObject.TranslateResult transResultType) {
		switch (transResultType) {
		case SINGLE_SUCCESS:
		case MERGE_SUCCESS:
			break;
		case MULTI:
			sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_ONEOFFOLLOW")).append(Utility.LINE_SEPR);
			break;
		case INCONSISTENT:
			sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_CANNOTMERGE")).append(Utility.LINE_SEPR);
			break;
		case NEED_MERGE:
			sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_NEEDMERGE")).append(Utility.LINE_SEPR);
			break;
		case ABANDON:
			sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_UNRECOGNISED")).append(Utility.LINE_SEPR);
			break;
		case UNSUPPORT:
			sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_UNSUPPORT")).append(Utility.LINE_SEPR);
			break;
		case PARAM_ERR:
			sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_PARAMERR")).append(Utility.LINE_SEPR);
			break;
		default:
			sb.append(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_FAIL")).append(Utility.LINE_SEPR);
			break;
		}
	}

	private TranslateObject createTranslateObject() {
		TranslateObject transObj = getData();
		// String.split treats LINE_SEPR as a regular expression. Lines are trimmed and blank ones
		// dropped, so the input lines "  cmd1 ", "", " cmd2" become the sources {"cmd1", "cmd2"}.
		String[] commands = leftText.getText().split(Utility.LINE_SEPR);
		List<String> list = new ArrayList<String>();
		int length = commands.length;
		for (int i = 0; i < length; i++) {
			commands[i] = commands[i].trim();
			if (!commands[i].isEmpty()) {
				list.add(commands[i]);
			}
		}

		// Old results are cleared so that a new translation never shows output from an earlier
		// run.
		transObj.setSources(list.toArray(new String[0]));
		transObj.getResults().clear();
		// Refreshes the transform info from the configuration file. If the file cannot be read,
		// the previous info stays in place.
		this.getVersionInfo(transObj);
		return transObj;
	}

	@Override
	public void setFocus() {
	}

	/**
	 * Empties both the input and output editors. The shared TranslateObject keeps its sources
	 * until the next rebuild.
	 */
	public void clearTree() {
		this.leftText.setText("");
		this.rightText.setText("");
		new ArrayList<String>();
	}

	/**
	 * Clears only the output editor; the input text is kept.
	 */
	public void clearRightTree() {
		this.rightText.setText("");
		this.rightText.setText("");
	}
	
	/**
	 * Narrows the inherited field; the constructor and createTranslateObject keep it a
	 * TranslateObject.
	 */
	@Override
	public TranslateObject getData() {
		return (TranslateObject) data;
	}
}
