/*
 * Builds the right-click menu of the source file tree and the actions it offers. Each time the
 * menu is about to show, it is cleared and refilled from the first selected node. Directories get
 * only the open action. Files get the open action plus either the two delete actions, when the
 * tree's first root item has the same path as the parsing data's source directory, or otherwise
 * the edit action. Both delete actions remove files from the source view's ParsingObject lists,
 * drop the nodes from the viewer, and then call refreshTree. refreshTree rebuilds the directory
 * lists from paths that still exist and reloads the view.
 */
package com.huawei.enterprise.nmt.ui.views;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.util.CheckSourceFileValid;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.EditFileDialog;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;
import com.huawei.enterprise.nmt.ui.treedata.TreeParent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionGroup;

/**
 * 文件tree控件成员动作组
 *
 */
public class FileTreeActionGroup extends ActionGroup
{
    /**
     * 文件树Tree
     */
    private FileTreeViewer tv = null;

    // 客户端数据对象
    private ParsingObject data = null;

    // 客户端数据对象列表
    private List<TransformedObject> resultList = null;

    // 解析资源文件的数据校验类
    private CheckSourceFileValid csfv = null;

    /**
     * 构造函数
     * 
     * @param data 解析原始资源文件传递类
     * @param rl 转换结果列表
     * @param tv 文件树
     */
    public FileTreeActionGroup(ParsingObject data, List<TransformedObject> rl, FileTreeViewer tv)
    {
        this.data = data;
        this.tv = tv;
        this.resultList = rl;
        // One validator is created per group and reused by DeleteAllIllegalFileAction for every
        // file it checks.
        this.csfv = new CheckSourceFileValid();
    }

    /**
     * @param menu 右键菜单管理器
     */
    @Override
    public void fillContextMenu(IMenuManager menu)
    {
        // The cast assumes the caller passes a MenuManager, because setRemoveAllWhenShown and
        // createContextMenu are called on that type.
        MenuManager mm = (MenuManager)menu;
        // 打开文件路径
        final OpenAction oa = new OpenAction();
        // 编辑目标文件
        final ModifyEntryAction mea = new ModifyEntryAction();
        final DeleteFileAction dfa = new DeleteFileAction();
        // The menu is emptied before each display, so the listener below must add every item again
        // for the current selection; without this, actions would pile up on every right-click.
        mm.setRemoveAllWhenShown(true);
        mm.addMenuListener(new IMenuListener()
        {
            // A single delete-all action is created in the instance initializer and reused on
            // every showing, while the other three actions are shared from the enclosing method.
            private DeleteAllIllegalFileAction deleteAllFileAction = null;

            {
                deleteAllFileAction = new DeleteAllIllegalFileAction();
            }

            @Override
            public void menuAboutToShow(IMenuManager manager)
            {
                // Only the first selected item decides what the menu holds, even when several are
                // selected.
                TreeItem[] selectedNodes = tv.getTree().getSelection();
                if (selectedNodes == null || selectedNodes.length == 0)
                {
                    return;
                }
                TreeObject selectedNode = (TreeObject)selectedNodes[0].getData();
                if(selectedNode instanceof TreeParent)
                {
                	manager.add(oa);
                }
                else
                {
                	manager.add(oa);
                	// Item 0 is taken as the root of the tree. Both paths go through the same
                	// replaceSeparator call so they are compared in one form. If they match, the
                	// files are parsed source files and can be deleted; otherwise they can be
                	// edited.
                	TreeItem fileRoot = tv.getTree().getItem(0);
                    TreeObject dir = (TreeObject)fileRoot.getData();
                    String rootDir = PathManager.replaceSeparator(dir.getAbsolutePath(), true);
                    String dataDir = PathManager.replaceSeparator(data.getSourceDirectory().getAbsolutePath(), true);
                    if (rootDir.equals(dataDir))
                    {
                    	manager.add(dfa);
                    	manager.add(deleteAllFileAction);                     
                    }
                    else
                    {
                    	manager.add(mea);            	
                    }
                }               
            }
        });
        // The menu is attached to the tree once here; its contents are rebuilt by the listener
        // above.
        Tree tree = tv.getTree();
        Menu contextMnu = mm.createContextMenu(tree);
        tree.setMenu(contextMnu);
    }

    /**
     * 删除打开目录下面全部非法解析文件
     * 
     */
    private class DeleteAllIllegalFileAction extends Action
    {
        public DeleteAllIllegalFileAction()
        {
            this.setText(Messages.getString("com.huawei.enterprise.nmt.ui.DELETE_ALL_ILLEGAL_FILE"));
        }

        @Override
        public void run()
        {
            // An empty tree has no item 0, so nothing is searched or refreshed.
            if (tv.getTree().getItemCount() > 0)
            {
                List<TreeObject> itemList = new ArrayList<TreeObject>();
                // 查找该目录下需要删除的文件（校验不通过的文件）
                deleteIllegalFile(tv.getTree().getItem(0), itemList);
                // 获取视图class
                SrcFileView srcView = (SrcFileView)PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                                        .getActivePage().findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");
                // 获取ParsingObject
                ParsingObject po = srcView.getData();
                // Each collected node is first taken out of the view's lists and then removed from
                // the viewer in one call.
                for (TreeObject toBeDeleted : itemList)
                {
                    deleteTreeObject(toBeDeleted, po);
                }
                tv.remove(itemList.toArray());
                refreshTree(srcView);                
            }
            
        }

        /**
         * 递归查找需要删除的非法解析文件
         * 
         * @param ti
         *            TreeItem节点
         * @param deleteTree
         *            非法文件返回列表
         */
        private void deleteIllegalFile(TreeItem ti, List<TreeObject> deleteTree)
        {
            // Only file nodes are ever collected; directories are walked depth-first through their
            // child items and are never added themselves.
            int clildNum = ti.getItemCount();
            TreeObject selectedNode = (TreeObject)ti.getData();
            // 所选节点是目录
            if (selectedNode instanceof TreeParent)
            {
                for (int i = 0; i < clildNum; i++)
                {
                    TreeItem itemToBeDeleted = ti.getItem(i);
                    deleteIllegalFile(itemToBeDeleted, deleteTree);
                }
            }
            else
            {
                // A file is collected when isConfigFileValid rejects it with the delimiter from
                // the parsing data's info.
                if (!csfv.isConfigFileValid(selectedNode.getFile(), data.getInfo().getSrcFileDelimSign()))
                {
                    deleteTree.add(selectedNode);
                }
            }
        }
    }

    /**
     * 删除选中文件
     * 
     */
    private class DeleteFileAction extends Action
    {
        public DeleteFileAction()
        {
            this.setText(Messages.getString("com.huawei.enterprise.nmt.ui.DELETE_FILE"));
        }

        @Override
        public void run()
        {
            TreeItem[] selectedNodes = tv.getTree().getSelection();
            if (selectedNodes == null || selectedNodes.length == 0)
            {
                return;
            }
            SrcFileView srcView = (SrcFileView)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                                    .findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");
            ParsingObject po = srcView.getData();
            for (TreeItem item : selectedNodes)
            {
                Object node = item.getData();
                // This skips directory nodes and also items whose data is null or not a
                // TreeObject; every selected item is still removed from the viewer below.
                if (!(node instanceof TreeParent) && node instanceof TreeObject)
                {
                    deleteTreeObject((TreeObject)node, po);
                }
            }
            tv.remove(selectedNodes);
            refreshTree(srcView);            
        }
    }

    /**
     * 删除ParsingObject中list数据
     * 
     * @param node
     *            要删除的树节点
     * @param po
     *            解析原始资源文件传递类
     */
    private void deleteTreeObject(TreeObject node, ParsingObject po)
    {
        // Membership is checked against this group's own data, but the file is removed from both
        // the live and the saved list of the po passed in.
        File srcFile = node.getFile();
        // 删除ParsingObject的List中存储的文件信息
        if (data.getSrcDirectory().contains(srcFile))
        {
            po.getSrcDirectory().remove(srcFile);
            po.getSrcDirectorySave().remove(srcFile);
        }
    }

    /**
     * 刷新文件树
     * 
     * @param srcView
     *            资源显示层class对象
     */
    private void refreshTree(SrcFileView srcView)
    {
        // 获取保存的路径
        List<File> srcDirList = srcView.getData().getSrcDirectorySave();
        // The saved files are turned into absolute path strings and back into new File objects,
        // and only those that exist on disk are kept. For example, a saved list [a.cfg (gone),
        // b.cfg] becomes [b.cfg].
        List<String> srcDirStrList = new ArrayList<String>();
        for (File f : srcDirList)
        {
            srcDirStrList.add(f.getAbsolutePath());
        }
        List<File> srcDirListReal = new ArrayList<File>();
        for (String dir : srcDirStrList)
        {
            File f = new File(dir);
            if (f.exists())
            {
                srcDirListReal.add(f);
            }
        }
        // 设置刷新显示的目录
        srcView.getData().setSrcDirectory(srcDirListReal);
        // The save list is built as a separate list of new File objects, so the live and saved
        // lists do not share a list instance.
        List<File> srcDirListSave = new ArrayList<File>();
        for (File f : srcDirListReal)
        {
            srcDirListSave.add(new File(f.getAbsolutePath()));
        }
        srcView.getData().setSrcDirectorySave(srcDirListSave);
        // The tree model is rebuilt from the updated lists, with 0 passed both to refreshTreeModel
        // and to setContent.
        srcView.setContent(srcView.refreshTreeModel(0), 0);
        srcView.switchLeftTreeViewer();
    }

    /**
     * 编辑目标文件
     * 
     */
    private class ModifyEntryAction extends Action
    {
        public ModifyEntryAction()
        {
            this.setText(Messages.getString("com.huawei.enterprise.nmt.ui.EDIT_TARGET_FILE"));
        }

        @Override
        public void run()
        {
            TreeItem[] treeItems = tv.getTree().getSelection();
            if (treeItems == null || treeItems.length == 0)
            {
                return;
            }
            // Only the first selected item is edited.
            TreeItem selTreeItem = treeItems[0];
            TreeObject selTreeObj = (TreeObject)selTreeItem.getData();
            File destFile = new File(selTreeObj.getAbsolutePath());
            // A missing file shows an error dialog with a single OK button instead of opening the
            // editor.
            if (!destFile.exists())
            {
                String err = Messages.getString("com.huawei.enterprise.nmt.ui.ERROR_FILE_NOT_FIND");
                NmtMessageDialog messageBox = new NmtMessageDialog(
                        Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_ERROR"), err,
                        1,
                        new String[] {Messages.getString("com.huawei.enterprise.nmt.ui.OK")});
                messageBox.open();
                return;
            }
            // The editor gets this group's data, result list and tree, and no parent shell.
            EditFileDialog editFileDialog = new EditFileDialog(null, data, resultList, tv.getTree());
            editFileDialog.open();
        }
    }

    /**
     * 打开文件目录
     * 
     */
    private class OpenAction extends Action
    {
        public OpenAction()
        {
            this.setText(Messages.getString("com.huawei.enterprise.nmt.ui.OPEN_DIRECTORY"));
        }

        @Override
        public void run()
        {
            String path = "";
            TreeItem[] items = tv.getTree().getSelection();
            if (items == null || items.length == 0)
            {
                return;
            }
            TreeObject to = (TreeObject)(items[0].getData());
            try
            {
                // A directory is opened through rundll32 with a file: URL. A file instead opens
                // Explorer with /select so that the file is highlighted in its folder.
                if (to instanceof TreeParent)
                {
                    path = to.getAbsolutePath();
                    Runtime.getRuntime().exec("rundll32 url.dll FileProtocolHandler file:" + path);
                }
                else
                {                    
                    path = to.getAbsolutePath().split(Pattern.quote(to.getName()))[0];                    
                    Runtime.getRuntime().exec("rundll32 SHELL32.DLL,ShellExec_RunDLL Explorer.exe /select,"
                                + to.getAbsolutePath()); 
                }
            }
            catch (IOException ex)
            {
                // A failed exec is only logged; the user gets no message.
                LogManager.recordLog(LogType.error, ex.toString(), ex);
            }
        }
    }
}
