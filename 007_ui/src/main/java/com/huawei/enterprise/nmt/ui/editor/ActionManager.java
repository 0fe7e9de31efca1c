/*
 * Builds right-click menus and Ctrl shortcuts for four kinds of text view: the common
 * configuration editor, the version comparison EditFileDialog, the log CommandEditor and the two
 * panes of DirectTranslateView. Each constructor stores its target and registers a menu listener,
 * and three of the four also attach key listeners. A matching build method must then be called to
 * create the actions, because the shortcut handlers and the menu listener reach the actions
 * through fields that stay null until then. getAction maps menu item ids to those fields, so the
 * listener can refresh each action's enabled state just before the menu opens.
 */
package com.huawei.enterprise.nmt.ui.editor;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.ui.action.CancelMarkParaAction;
import com.huawei.enterprise.nmt.ui.action.CopyAction;
import com.huawei.enterprise.nmt.ui.action.CutAction;
import com.huawei.enterprise.nmt.ui.action.EditFileDialogRedoAction;
import com.huawei.enterprise.nmt.ui.action.EditFileDialogSearchAction;
import com.huawei.enterprise.nmt.ui.action.EditFileDialogUndoAction;
import com.huawei.enterprise.nmt.ui.action.EditorAction;
import com.huawei.enterprise.nmt.ui.action.FindAndReplaceAction;
import com.huawei.enterprise.nmt.ui.action.IPasteListener;
import com.huawei.enterprise.nmt.ui.action.InterfaceAction;
import com.huawei.enterprise.nmt.ui.action.LeftViewRedoAction;
import com.huawei.enterprise.nmt.ui.action.LeftViewUndoAction;
import com.huawei.enterprise.nmt.ui.action.MarkParaAction;
import com.huawei.enterprise.nmt.ui.action.PasteAction;
import com.huawei.enterprise.nmt.ui.action.RedoAction;
import com.huawei.enterprise.nmt.ui.action.RightViewRedoAction;
import com.huawei.enterprise.nmt.ui.action.RightViewUndoAction;
import com.huawei.enterprise.nmt.ui.action.UndoAction;
import com.huawei.enterprise.nmt.ui.dialog.EditFileDialog;
import com.huawei.enterprise.nmt.ui.projectmgr.CommonCfgComp;
import com.huawei.enterprise.nmt.ui.views.DirectTranslateView;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * 类ActionManager
 * 
 */
public class ActionManager
{
    /**
     * Value of buildMenuEdit's argument that selects the source pane; any other value builds the
     * destination pane menu.
     */
    private static final int LEFT_SIGN = 0;
    
    /**
     * These are compared with KeyEvent.keyCode, which SWT reports as the lowercase character for
     * letter keys, so each constant matches one letter while Ctrl is held.
     */
    private static final int KEY_CTRL_Z = 122;
    
    private static final int KEY_CTRL_Y = 121;
    
    private static final int KEY_CTRL_R = 114;
    
    private static final int KEY_CTRL_E = 101;
    
    private static final int KEY_CTRL_P = 112;
    
    private static final int KEY_CTRL_F = 102;
    
    /**
     * Set only by the CommonCfgComp constructor; buildMenu and addKeyEventToText dereference it,
     * so they work only for that kind of manager.
     */
    protected ParamEditor jsEditor = null;
    
    protected EditFileDialog editFileDialog = null;
    
    protected DirectTranslateView directTranslateView = null;
    
    protected CommandEditor leftView = null;
    
    protected CutAction cutAction;
    
    protected CopyAction copyAction;
    
    protected PasteAction pasteAction;// 粘贴
    
    protected FindAndReplaceAction findAndReplaceAction;
    
    protected MarkParaAction markParaAction;
    
    protected UndoAction undoAction;// 撤销
    
    protected EditFileDialogUndoAction editFileDialogUndoAction;
    
    protected RedoAction redoAction;
    
    protected EditFileDialogRedoAction editFileDialogRedoAction;
    
    /**
     * One menu per manager; every build method appends to this same menu without clearing it
     * first.
     */
    protected final MenuManager popupMenu = new MenuManager();
    
    protected CancelMarkParaAction cancelMarkParaAction;
    
    /**
     * Parameter table of the configuration component, passed to the mark and cancel-mark actions
     * so they can act on it.
     */
    protected TableViewer paramsTable = null;
    
    protected InterfaceAction interfaceAction = null;// 保存接口文件
    
    protected LeftViewUndoAction leftViewUndoAction;// 直接翻译窗口撤销
    
    protected LeftViewRedoAction leftViewRedoAction;// 直接翻译窗口回复
    
    protected RightViewUndoAction rightViewUndoAction;// 直接翻译窗口撤销
    
    protected RightViewRedoAction rightViewRedoAction;// 直接翻译窗口回复

    /**
     * 版本对比窗口查找
     */
    private EditFileDialogSearchAction editFileDialogSearchAction;
    
    /**
     * Log view target, set only by the CommandEditor constructor and used by buildMenuCommand.
     */
    private CommandEditor commandEditor;
    
    /**
     * 鼠标右键控制
     * 
     * @param commonCfgCommp 通用配置项目控制
     */
    public ActionManager(CommonCfgComp commonCfgCommp)
    {
        jsEditor = commonCfgCommp.getCommonCfgText();
        paramsTable = commonCfgCommp.getParamDescTV();
        // The listener is registered before any item exists; it does work only when the menu is
        // about to show.
        addMenuListener();
        addKeyEventToText();
    }
    
    /**
     * 鼠标右键控制（版本对比）
     * 
     * @param commonCfgCommp 类型：EditFileDialog，版本对比窗口右键控制
     */
    public ActionManager(EditFileDialog commonCfgCommp)
    {
        editFileDialog = commonCfgCommp;
        addMenuListener();
        // Only editFileDialog is set in this mode, so the shortcut handlers use the EditFileDialog
        // actions, which buildMenuEdit creates.
        addKeyEventToTextEdit();
    }
    
    /**
     * 鼠标右键控制（日志）
     * 
     * @param commandEditor 类型：CommandEditor，日志视图
     */
    public ActionManager(CommandEditor commandEditor)
    {
        this.commandEditor = commandEditor;
        // The log view gets a menu listener but no keyboard shortcuts.
        addMenuListener();
    }
    
    /**
     * 鼠标右键控制（直接翻译）
     * 
     * @param commonCfgCommp 类型：DirectTranslateView，直接翻译视图
     */
    public ActionManager(DirectTranslateView commonCfgCommp)
    {
        directTranslateView = commonCfgCommp;
        leftView = commonCfgCommp.getLeftText();
        addMenuListener();
        // Key listeners for both panes are attached now, but the undo and redo actions they call
        // stay null until buildLeftViewMenuEdit and buildRightViewMenuEdit run, so Ctrl+Z and
        // Ctrl+Y do nothing before that.
        addKeyEventToLeftViewEdit();
        addKeyEventToRightViewEdit();
    }
    
    /**
     * 添加菜单事件
     */
    private final void addMenuListener()
    {
        popupMenu.addMenuListener(new IMenuListener()
        {
            public void menuAboutToShow(IMenuManager manager)
            {
                for (IContributionItem item : manager.getItems())
                {
                    // Items whose id getAction does not map, such as separators with no id, give
                    // null and are skipped; the cast needs every action getAction returns to be an
                    // EditorAction.
                    EditorAction action = (EditorAction)getAction(item.getId());
                    if (action != null)
                    {
                        // Each action works out its own enabled state at the moment of showing, so
                        // items reflect the current selection and undo history.
                        action.setEnabledStatus();
                    }
                }
            }
        });
    }
    
    /**
     * 初始化菜单
     * 
     * @return MenuManager
     */
    public MenuManager buildMenu()
    {
        // Clipboard actions work on the editor's StyledText, while the mark, cancel-mark, undo,
        // redo and interface actions take the ParamEditor; the shortcut handlers later run these
        // same fields.
        cutAction = new CutAction(jsEditor.getStyledText());
        popupMenu.add(cutAction);
        
        copyAction = new CopyAction(jsEditor.getStyledText());
        popupMenu.add(copyAction);
        
        pasteAction = new PasteAction(jsEditor.getStyledText());
        popupMenu.add(pasteAction);
        
        popupMenu.add(new Separator());
        
        markParaAction = new MarkParaAction(jsEditor, paramsTable);
        popupMenu.add(markParaAction);
        
        cancelMarkParaAction = new CancelMarkParaAction(jsEditor, paramsTable);
        popupMenu.add(cancelMarkParaAction);
        
        popupMenu.add(new Separator());
        
        popupMenu.add(new Separator());
        
        undoAction = new UndoAction(jsEditor);
        popupMenu.add(undoAction);
        
        redoAction = new RedoAction(jsEditor);
        popupMenu.add(redoAction);
        
        // 添加分割线
        popupMenu.add(new Separator());
        
        interfaceAction = new InterfaceAction(jsEditor);
        popupMenu.add(interfaceAction);
        // The finished menu is attached to the configuration editor before it is returned.
        this.jsEditor.setMenu(popupMenu);
        return this.popupMenu;
    }
    
    /**
     * 左侧表示文件参数弹窗，右侧表示文件参数鼠标右键内容
     * 
     * @param leftorRight int
     */
    public MenuManager buildMenuEdit(final int leftorRight)
    {
        if (LEFT_SIGN == leftorRight)
        {
            // The source pane gets only Copy; cut, paste and undo/redo are built for the
            // destination pane alone.
            copyAction = new CopyAction(editFileDialog.getSourceStyledText());
            popupMenu.add(copyAction);
        }
        else
        {
            cutAction = new CutAction(editFileDialog.getDestStyledText());
            popupMenu.add(cutAction);
            
            copyAction = new CopyAction(editFileDialog.getDestStyledText());
            popupMenu.add(copyAction);
            
            pasteAction = new PasteAction(editFileDialog.getDestStyledText());
            popupMenu.add(pasteAction);
            
            // 添加分割线
            popupMenu.add(new Separator());
            
            editFileDialogUndoAction = new EditFileDialogUndoAction(editFileDialog);
            popupMenu.add(editFileDialogUndoAction);
            
            editFileDialogRedoAction = new EditFileDialogRedoAction(editFileDialog);
            popupMenu.add(editFileDialogRedoAction);
            
            // The search action is created only for the Ctrl+F shortcut and is not added to the
            // menu.
            editFileDialogSearchAction = new EditFileDialogSearchAction(editFileDialog);
        }
        
        // The dialog receives the menu together with the side flag and installs it on the matching
        // text.
        this.editFileDialog.setMenu(popupMenu, leftorRight);
        return this.popupMenu;
    }
    
    /**
     * 日志视图菜单建立
     * 
     * @param actionViewSign 类型：boolean，为true时菜单包含剪切、复制和粘贴，否则只有复制
     */
    public MenuManager buildMenuCommand(boolean actionViewSign)
    {
        if (actionViewSign)
        {
            cutAction = new CutAction(commandEditor.getStyledText());
            popupMenu.add(cutAction);
            
            copyAction = new CopyAction(commandEditor.getStyledText());
            popupMenu.add(copyAction);
            
            pasteAction = new PasteAction(commandEditor.getStyledText());
            // After each paste the log editor is told through setPropsActive(true).
            pasteAction.addPasteListener(new IPasteListener()
            {
                public void doPaste()
                {
                    commandEditor.setPropsActive(true);
                }
            });
            popupMenu.add(pasteAction);
        }
        else
        {
            copyAction = new CopyAction(commandEditor.getStyledText());
            popupMenu.add(copyAction);
        }
        // The built menu is attached to the log editor.
        this.commandEditor.setMenu(popupMenu);
        return this.popupMenu;
    }
    
    /**
     * 直接翻译左侧视图右键菜单
     * 
     * @return MenuManager
     */
    public MenuManager buildLeftViewMenuEdit()
    {
        // Clipboard actions use the left CommandEditor's StyledText, while undo and redo take the
        // CommandEditor itself.
        cutAction = new CutAction(directTranslateView.getLeftText().getStyledText());
        popupMenu.add(cutAction);
        
        copyAction = new CopyAction(directTranslateView.getLeftText().getStyledText());
        popupMenu.add(copyAction);
        
        pasteAction = new PasteAction(directTranslateView.getLeftText().getStyledText());
        popupMenu.add(pasteAction);
        
        // 添加分割线
        popupMenu.add(new Separator());
        
        leftViewUndoAction = new LeftViewUndoAction(directTranslateView.getLeftText());
        popupMenu.add(leftViewUndoAction);
        
        leftViewRedoAction = new LeftViewRedoAction(directTranslateView.getLeftText());
        popupMenu.add(leftViewRedoAction);
        
        // The menu is attached to the left pane's CommandEditor.
        directTranslateView.getLeftText().setMenu(popupMenu);
        return this.popupMenu;
    }
    
    /**
     * 直接翻译右侧视图右键菜单
     * 
     * @return MenuManager
     */
    public MenuManager buildRightViewMenuEdit()
    {
        // Same layout as the left pane menu, built against the right pane's CommandEditor.
        cutAction = new CutAction(directTranslateView.getRightText().getStyledText());
        popupMenu.add(cutAction);
        
        copyAction = new CopyAction(directTranslateView.getRightText().getStyledText());
        popupMenu.add(copyAction);
        
        pasteAction = new PasteAction(directTranslateView.getRightText().getStyledText());
        popupMenu.add(pasteAction);
        
        // 添加分割线
        popupMenu.add(new Separator());
        
        rightViewUndoAction = new RightViewUndoAction(directTranslateView.getRightText());
        popupMenu.add(rightViewUndoAction);
        
        rightViewRedoAction = new RightViewRedoAction(directTranslateView.getRightText());
        popupMenu.add(rightViewRedoAction);
        
        // The menu is attached to the right pane's CommandEditor.
        directTranslateView.getRightText().setMenu(popupMenu);
        return this.popupMenu;
    }
    
    /**
     * 绑定事件
     */
    private final void addKeyEventToText()
    {
        KeyAdapter keyAdapter = new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                // stateMask must equal SWT.CTRL exactly, so Ctrl+Shift+Z or Ctrl+Alt+Z never
                // reaches the handler; the other key listeners use the same test.
                if (evt.stateMask == SWT.CTRL)
                {
                    shortcutKey(evt);
                }
            }
        };
        
        // Only the configuration editor's text gets this listener.
        this.jsEditor.getStyledText().addKeyListener(keyAdapter);
    }
    
    /**
     * 添加键盘监听事件
     */
    private final void addKeyEventToTextEdit()
    {
        KeyAdapter keyAdapter = new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                if (evt.stateMask == SWT.CTRL)
                {
                    shortcutKeyEdit(evt);
                }
            }
        };
        
        // Each text is checked for null and skipped when absent; one adapter is shared by both
        // texts.
        StyledText destStyledText = this.editFileDialog.getDestStyledText();
        
        if (destStyledText != null)
        {
            destStyledText.addKeyListener(keyAdapter);
        }
        StyledText sourceStyledText = this.editFileDialog.getSourceStyledText();
        if (sourceStyledText != null)
        {
            sourceStyledText.addKeyListener(keyAdapter);
        }
    }
    
    /**
     * 直接翻译左侧内容事件绑定
     */
    private final void addKeyEventToLeftViewEdit()
    {
        KeyAdapter keyAdapter = new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                if (evt.stateMask == SWT.CTRL)
                {
                    shortcutKeyLeftViewEdit(evt);
                }
            }
        };
        
        CommandEditor directTranslateLeftText = this.directTranslateView.getLeftText();
        
        // A missing pane simply gets no listener.
        if (directTranslateLeftText != null)
        {
            directTranslateLeftText.getStyledText().addKeyListener(keyAdapter);
        }
    }
    
    /**
     * 直接翻译右侧视图键盘事件绑定
     */
    private final void addKeyEventToRightViewEdit()
    {
        KeyAdapter keyAdapter = new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                if (evt.stateMask == SWT.CTRL)
                {
                    shortcutKeyRightViewEdit(evt);
                }
            }
        };
        
        CommandEditor directTranslateRightText = this.directTranslateView.getRightText();
        
        if (directTranslateRightText != null)
        {
            directTranslateRightText.getStyledText().addKeyListener(keyAdapter);
        }
    }
    
    /**
     * 键盘按键盘撤销重做事件
     * 
     * @param evt 类型：KeyEvent，键盘事件
     */
    private void shortcutKeyLeftViewEdit(KeyEvent evt)
    {
        // Only Z and Y are handled here; before buildLeftViewMenuEdit runs both actions are null
        // and the keys are ignored.
        switch (evt.keyCode)
        {
            case KEY_CTRL_Z:
                ctrlZ(leftViewUndoAction);
                break;
            case KEY_CTRL_Y:
                ctrlY(leftViewRedoAction);
                break;
            default:
                break;
        }
    }
    
    /**
     * 直接翻译顶层右侧事件绑定
     * 
     * @param evt 类型：KeyEvent，键盘事件
     */
    private void shortcutKeyRightViewEdit(KeyEvent evt)
    {
        // Same mapping as the left pane, using the right pane's actions created by
        // buildRightViewMenuEdit.
        switch (evt.keyCode)
        {
            case KEY_CTRL_Z:
                ctrlZ(rightViewUndoAction);
                break;
            case KEY_CTRL_Y:
                ctrlY(rightViewRedoAction);
                break;
            default:
                break;
        }
    }
    
    /**
     * 键盘按键盘撤销、重做、查找事件
     * 
     * @param evt 类型：KeyEvent，键盘事件
     */
    private void shortcutKeyEdit(KeyEvent evt)
    {
        // Shared by the source and destination texts, so a shortcut pressed in either pane runs
        // the destination-side actions, which exist only after buildMenuEdit was called with a
        // non-left side.
        switch (evt.keyCode)
        {
            case KEY_CTRL_Z:
                ctrlZ(editFileDialogUndoAction);
                break;
            case KEY_CTRL_Y:
                ctrlY(editFileDialogRedoAction);
                break;
            case KEY_CTRL_F:
                ctrlF(editFileDialogSearchAction);
                break;
            default:
                break;
        }
    }
    
    /**
     * ctrl事件绑定
     * 
     * @param evt
     */
    private void shortcutKey(KeyEvent evt)
    {
        // Configuration editor mapping: Z undo, Y redo, R cancel mark, E mark, P save interface
        // file; all other keys are ignored.
        switch (evt.keyCode)
        {
            case KEY_CTRL_Z:
                ctrlZ(undoAction);
                break;
            case KEY_CTRL_Y:
                ctrlY(redoAction);
                break;
            case KEY_CTRL_R:
                ctrlR();
                break;
            case KEY_CTRL_E:
                ctrlE();
                break;
            case KEY_CTRL_P:
                ctrlP();
                break;
            default:
                break;
        }
    }
    
    /**
     * 执行撤销
     * 
     * @param action EditorAction
     */
    private void ctrlZ(EditorAction action)
    {
        // Null when the matching build method has not run, and the shortcut then does nothing;
        // unlike ctrlR, ctrlE and ctrlP, the action runs without first refreshing its enabled
        // state.
        if (action == null)
        {
            return;
        }
        
        action.run();
        
    }
    
    /**
     * 执行查找
     * 
     * @param action EditorAction
     */
    private void ctrlF(EditorAction action)
    {
        // Same null guard as ctrlZ; the action exists only after buildMenuEdit built the
        // destination menu.
        if (action == null)
        {
            return;
        }
        
        action.run();
        
    }
    
    /**
     * 执行重做
     * 
     * @param action EditorAction
     */
    private void ctrlY(EditorAction action)
    {
        if (action == null)
        {
            return;
        }
        
        action.run();
        
    }
    
    /**
     * Ctrl+R 是取消标记参数
     */
    private void ctrlR()
    {
        if (cancelMarkParaAction == null)
        {
            return;
        }
        // The enabled state is otherwise refreshed only when the popup opens, so it is recomputed
        // here to avoid acting on a stale value at key time.
        cancelMarkParaAction.setEnabledStatus();
        // 动作如果有效果就执行，没有效果就跳过
        if (!cancelMarkParaAction.isEnabled())
        {
            return;
        }
        cancelMarkParaAction.run();
    }
    
    /**
     * Ctrl+E 是标记参数
     */
    private void ctrlE()
    {
        if (markParaAction == null)
        {
            return;
        }
        // Same refresh-then-check order as ctrlR, so marking runs only when the action currently
        // applies.
        markParaAction.setEnabledStatus();
        // 动作如果有效果就执行，没有效果就跳过
        if (!markParaAction.isEnabled())
        {
            return;
        }
        markParaAction.run();
    }
    
    /**
     * Ctrl+P 是保存接口文件
     */
    private void ctrlP()
    {
        if (interfaceAction == null)
        {
            return;
        }
        // Same refresh-then-check order as ctrlR before saving the interface file.
        interfaceAction.setEnabledStatus();
        // 动作如果有效果就执行，没有效果就跳过
        if (!interfaceAction.isEnabled())
        {
            return;
        }
        interfaceAction.run();
    }
    
    /**
     * 获取动作
     * 
     * @param strid
     * @return Action
     */
    public final Action getAction(String strid)
    {
        Action action = null;
        // Null or empty ids return null, so items without an id are ignored by the menu listener.
        if (StringUtil.isEmpty(strid))
        {
            return action;
        }
        // MarkPara and CancelMark are resolved here and all other ids in getActionSub; an id
        // matched nowhere gives null.
        if (strid.equals("MarkPara"))
        {
            action = markParaAction;
        }
        else if (strid.equals("CancelMark"))
        {
            action = cancelMarkParaAction;
        }
        else
        {
            action = getActionSub(strid);
        }
        return action;
    }
    
    /**
     * 返回执行方法
     * 
     * @param strid 返回执行方法
     * @return Action
     */
    public final Action getActionSub(String strid)
    {
        // The returned field is null until its build method has run, so a known id can still give
        // null; callers must check for it.
        if (strid.equals("Cut"))
        {
            return cutAction;
        }
        if (strid.equals("Copy"))
        {
            return copyAction;
        }
        if (strid.equals("Paste"))
        {
            return pasteAction;
        }
        
        if (strid.equals("Redo"))
        {
            return redoAction;
        }
        
        if (strid.equals("Undo"))
        {
            return undoAction;
        }
        
        if (strid.equals("EditFileDialogUndo"))
        {
            return editFileDialogUndoAction;
        }
        if (strid.equals("EditFileDialogRedo"))
        {
            return editFileDialogRedoAction;
        }
        // 保存接口文件
        if (strid.equals("Interface"))
        {
            return interfaceAction;
        }
        if (strid.equals("LeftViewRedo"))
        {
            return leftViewRedoAction;
        }
        if (strid.equals("LeftViewUndo"))
        {
            return leftViewUndoAction;
        }
        
        if (strid.equals("RightViewRedo"))
        {
            return rightViewRedoAction;
        }
        if (strid.equals("RightViewUndo"))
        {
            return rightViewUndoAction;
        }
        
        return null;
    }

}
