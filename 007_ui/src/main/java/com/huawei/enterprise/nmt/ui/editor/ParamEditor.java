/*
 * Hosts a source viewer with a line-number ruler, syntax colouring, undo history and a fixed
 * monospace font inside a composite that fills its parent. The constructor builds the widgets
 * through createContents before creating the EventManager, so the viewer, document and undo
 * manager already exist when EventManager is handed this editor. The text is held in a
 * PersistentDocument, and setListener keeps a table in step with it by reparsing the text into
 * parameter rows. Other methods expose these parts, jump to a line, refresh the ruler and report
 * undo state.
 */
package com.huawei.enterprise.nmt.ui.editor;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.params.ParamsDataList;
import com.huawei.enterprise.nmt.ui.util.ICommand;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.TextViewerUndoManager;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.LineNumberRulerColumn;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * 命令行输入类，构造一个命令行输入区域
 */
public class ParamEditor extends Composite implements IPropertyChangeListener {

    //持久化内存
    private PersistentDocument document;

    // 代码显示控件
    private SourceViewer viewer;

    //事件管理中心
    private EventManager eventManager;

    //代码编辑器的配置
    private PreferenceStore preference;

    //撤消管理器
    private IUndoManager undoManager;

    //配置
    private ParamEditorConfiguration configuration;

    //控件左侧的代码行
    private LineNumberRulerColumn lineCol;

    //控制左侧代码行位置的修饰类
    private CompositeRuler verticalRuler;

    /**
     * 构造方法
     *
     * @param parent Composite
     * @param style  int
     */
    public ParamEditor(Composite parent, int style) {
        super(parent, style);
        this.createContents(this);

        // 设置事件监听
        this.eventManager = new EventManager(this);
    }

    /**
     * 构造代码显示区的UI
     *
     * @param parent Composite
     * @return Control
     */
    protected Control createContents(Composite parent) {
        parent.setLayout(new FillLayout());
        lineCol = new LineNumberRulerColumn();
        lineCol.setForeground(ICommand.LINENOCOLOR);
        // Line numbers are shown in column 0 of a CompositeRuler built with a column gap of 10.
        verticalRuler = new CompositeRuler(10);
        verticalRuler.addDecorator(0, lineCol);

        //文档使用持久化处理过的
        document = new PersistentDocument();

        //设置当前窗口的属性
        viewer = new SourceViewer(parent, verticalRuler, SWT.V_SCROLL | SWT.H_SCROLL);

        //设置控件的属性
        configuration = new ParamEditorConfiguration(this);
        // configure installs the presentation reconciler from ParamEditorConfiguration, which
        // colours the text with ParamCodeScanner.
        viewer.configure(configuration);

        //控件和文档的绑定
        viewer.setDocument(document);

        //设置撤消管理器
        undoManager = new TextViewerUndoManager(100);
        // The undo history keeps up to 100 edits, and connecting binds it to this viewer's text
        // changes.
        undoManager.connect(viewer);

        //设置字体
        initCodeFont();

        return parent;
    }

    /**
     * CodeviewerFont初始化函数
     */
    private void initCodeFont() {
        //设置默认字体
        FontData fontdata = new FontData("Courier New", 10, SWT.NORMAL);
        // The font is built on the shell's display, so the editor must already sit in a shell;
        // each call creates a new Font.
        Font font = new Font(this.getShell().getDisplay(), fontdata);
        viewer.getTextWidget().setFont(font);
    }
    
    public void setListener(TableViewer table){
        // The table is filled from the current text at once and again each time the text widget
        // loses focus, so edits reach the table only after focus leaves the editor.
        table.setInput(ParamsDataList.getInstance().parseFile(this.getStyledText().getText()));
        table.refresh();
        this.getStyledText().addFocusListener(new FocusListener(){

            @Override
            public void focusGained(FocusEvent e) {
                
            }

            @Override
            public void focusLost(FocusEvent e) {
                table.setInput(ParamsDataList.getInstance().parseFile(getStyledText().getText()));
                table.refresh();
            }
        });
    }

    /**
     * Getter document
     *
     * @return PersistentDocument
     */
    public PersistentDocument getDocument() {
        return document;
    }

    /**
     * Getter viewer
     *
     * @return SourceViewer
     */
    public SourceViewer getViewer() {
        return viewer;
    }

    /**
     * Getter eventManager
     *
     * @return EventManager
     */
    public EventManager getEventManager() {
        return eventManager;
    }

    /**
     * Getter preference
     *
     * @return PreferenceStore
     */
    public PreferenceStore getPreference() {
        return preference;
    }

    /**
     * Setter preferenceStore
     *
     * @param preference PreferenceStore
     */
    public void setPreference(PreferenceStore preference) {
        this.preference = preference;
    }

    /**
     * Getter undomanager (撤消管理器)
     *
     * @return IUndoManager
     */
    public IUndoManager getUndoManager() {
        return undoManager;
    }

    /**
     * Getter configuration
     *
     * @return ParamEditorConfiguration
     */
    public ParamEditorConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * 参数选项改变
     *
     * @param event PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent event) {
        // Events with a null new value are ignored before the property is checked, and only the
        // Font property is acted on, by passing its font data to EventManager.
        if (event.getNewValue() == null) {
            return;
        }
        if (event.getProperty().equals("Font")) {
            eventManager.setCodeFont((FontData[]) event.getNewValue());
        }
    }

    /**
     * 定位到指定行
     *
     * @param lineNum int
     */
    public void locateLine(int lineNum) {
        // lineNum is 1-based, and a request past the last line does nothing. For lineNum 3 the
        // line starts at getOffsetAtLine(2), and its document length includes the line delimiter,
        // so the selection covers the line and its line break.
        if (viewer.getTextWidget().getLineCount() < lineNum) {
            return;
        }
        int charCount = 0;
        try {
            charCount = viewer.getDocument().getLineLength(lineNum - 1);
        } catch (BadLocationException e) {
            // If the length cannot be read it stays 0, and the selection collapses to a caret at
            // the start of the line.
            LogManager.recordLog(LogType.error, e.toString(),e);
        }
        // Despite its name, charEnd is the offset where the line starts.
        int charEnd = viewer.getTextWidget().getOffsetAtLine(lineNum - 1);
        //选中行
        viewer.getTextWidget().setSelection(charEnd, charEnd + charCount);
        updateRuler();
    }

    /**
     * 更新控制左侧代码行的修饰类
     */
    public void updateRuler() {
        verticalRuler.immediateUpdate();
    }

    /**
     * 获得控件内部的面板
     *
     * @return StyledText
     */
    public StyledText getStyledText() {
        return viewer.getTextWidget();
    }

    /**
     * 更新代码行
     */
    public void updateLine() {
        lineCol.redraw();
    }

    /**
     * 撤消设置
     */
    public void undoManagerReset() {
        undoManager.reset();
    }

    /**
     * 判断是否可以撤消
     *
     * @return boolean
     */
    public boolean undoManagerUndoable() {
        return undoManager.undoable();
    }

    /**
     * 判断是否可以重作
     *
     * @return boolean
     */
    public boolean undoManagerRedoable() {
        return undoManager.redoable();
    }

    /**
     * 创建菜单项
     *
     * @param menuMgr (MenuManager)
     */
    public Menu setMenu(MenuManager menuMgr) {
        // The context menu is built on the text widget and attached to it, and it is returned so
        // the caller can reach the menu directly.
        Menu menu = menuMgr.createContextMenu(viewer.getTextWidget());
        viewer.getTextWidget().setMenu(menu);
        return menu;
    }
}
