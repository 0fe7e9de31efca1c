/*
 * Lets the user pick a source factory and device type from a two-level tree built from the rules
 * folder, then stores the choice. Each constructor rescans the rules directory into the static
 * versionMap, which maps each factory folder to the names of its subfolders. setContent turns that
 * map into the tree, and initData preselects the type saved earlier. On OK the choice is checked
 * and written into the ClientObject's TransformInfo, together with the delimiter and comment signs
 * from the transformer service. It is also saved to the config file under keys that depend on the
 * current perspective, and the dialog then closes through the JFace default handling.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.CurPerspective;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;
import com.huawei.enterprise.nmt.ui.treedata.TreeParent;
import com.huawei.enterprise.nmt.ui.treedata.TreeViewerContentProvider;
import com.huawei.enterprise.nmt.ui.treedata.VersionTreeViewerLabelProvider;
import com.huawei.enterprise.nmt.ui.views.FileTreeViewer;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * 源端版本选择界面
 */
public class SrcVersionSelectDialog extends Dialog
{
    /********************************************************************************************
     * 规则文件保存路径
     ********************************************************************************************/
    private static String rulesPathStr = System.getProperty("user.dir")
            + "/rules";

    /**
     * Relative to the working directory, so which rules are listed depends on where the program
     * was started.
     */
    private static File rulesPath = new File(rulesPathStr);

    /********************************************************************************************
     * 读取路径下所有文件夹及子文件夹名，保存至map中
     ********************************************************************************************/
    private static Map<String, String[]> versionMap = null;

    /**
     * Tree with one parent node per factory and one child per type; it is built in
     * createVersionTree.
     */
    private FileTreeViewer versionView;

    /**
     * Must be set, by the two-argument constructor or by setData, before OK is pressed, because
     * buttonPressed reads its TransformInfo.
     */
    private ClientObject clientObject;

    /**
     * 构造方法，传入父窗口Shell
     * 
     * @param parentShell
     *            父窗口Shell
     */
    public SrcVersionSelectDialog(Shell parentShell)
    {
        super(parentShell);
        // Rebuilds the shared static map, so every new dialog reflects the current folder
        // contents.
        initVersionMap();
    }

    /**
     * 构造方法，传入父窗口Shell和Client对象
     * 
     * @param parentShell
     *            父窗口Shell
     */
    public SrcVersionSelectDialog(Shell parentShell, ClientObject clientObj)
    {
        // 继承父类
        super(parentShell);
        this.clientObject = clientObj;
        initVersionMap();
    }

    /**
     * 获取规则文件夹下所有子文件夹和子文件，保存至Map<String, String[]>
     */
    private static void initVersionMap()
    {
        // A LinkedHashMap keeps the factories in the order listFiles returns them, and that is the
        // order they appear in the tree.
        versionMap = new LinkedHashMap<String, String[]>();
        FilenameFilter filenameFilter = new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                // Keeps only subdirectories, so plain files inside a factory folder never become
                // types.
                return (new File(dir.getAbsolutePath() + "/" + name).isDirectory());
            }
        };
        String factoryName;
        /***************************************************************************************
         * 循环获取规则文件夹下所有子文件夹和子文件，遍历子文件夹，以子文件夹名为keyName，子文件名为value， 保存至Map
         **************************************************************************************/
        for (File file : rulesPath.listFiles())
        {
            if (file.isDirectory())
            {
                factoryName = file.getName();
                // Plain files directly under the rules folder are skipped, and a factory with no
                // subfolders maps to an empty array.
                versionMap.put(factoryName, file.list(filenameFilter));
            }
        }
    }

    public ClientObject getData()
    {
        return clientObject;
    }

    public void setData(ClientObject clientObj)
    {
        this.clientObject = clientObj;
    }

    // 各按钮事件处理
    @Override
    protected void buttonPressed(int buttonId)
    {
        if (buttonId == IDialogConstants.OK_ID)
        {
            // 点击OK时，检验选择结果是否有效
            if (!checkValue())
            {
                // Returning before super keeps the dialog open after an invalid choice.
                return;
            }
            // 从GUI界面保存任务信息，并传到后端接口传输
            TransformInfo info = clientObject.getInfo();
            // A missing TransformInfo is replaced by a new one, which is attached to clientObject
            // further down.
            if (info == null)
            {
                info = new TransformInfo();
            }
            // The tree allows multiple selection, but only the first selected item is used; its
            // parent node's name is the factory and its own name is the type.
            TreeObject treeObject = (TreeObject) versionView.getTree()
                    .getSelection()[0].getData();
            String srcFactoryName = treeObject.getParent().getName();
            info.setSrcFactory(srcFactoryName);
            info.setSrcType(treeObject.getName());
            // The source version is always stored as default.
            info.setSrcVersion("default");
            /*****************************************************************************
             * 添加文件前缀分隔符以及文件注释标识符
             ****************************************************************************/
            ITransformer transformer = (ITransformer) ServiceManager
                    .getInstance().getService(ITransformer.class.getName());
            CompanyProperty property = new CompanyProperty();
            property.setSrcFactory(srcFactoryName);
            // The signs are read back from the same property object after this query, so the
            // service fills it in place for the given factory.
            transformer.queryPropertyByName(property);
            info.setSrcFileDelimSign(property.getSrcFileDelimSign());
            info.setSrcFileCommentSign(property.getSrcFileCommentSign());
            // Each perspective keeps its own saved selection: NMT uses keys prefixed version_, NDT
            // uses direct_version_, and any other perspective uses command_version_ without the
            // delimiter and comment signs; initData reads the factory and type keys back.
            if (CurPerspective.NMT.equals(Utility.getCurrentperspective()))
            {
                // 保存源端版本选择结果至本地文件
                Properties properties = FileOperation.getPropertiesAndEncoding(
                        PathManager.CFGPATH,
                        false,
                        "UTF-8");
                // If the config file cannot be read, nothing is saved, but the choice still goes
                // into clientObject.
                if (properties != null)
                {
                    properties.setProperty("version_srcfactory", info.getSrcFactory());
                    properties.setProperty("version_srctype", info.getSrcType());
                    properties.setProperty("version_srcversion", info.getSrcVersion());
                    properties.setProperty("version_delimsign", info.getSrcFileDelimSign().toString());
                    properties.setProperty("version_commentsign", info.getSrcFileCommentSign().toString());
                    FileOperation.saveProperties(properties, PathManager.CFGPATH);
                }
            }
            else if (CurPerspective.NDT.equals(Utility.getCurrentperspective()))
            {
                Properties properties = FileOperation.getPropertiesAndEncoding(
                        PathManager.CFGPATH,
                        false,
                        "UTF-8");
                if (properties != null)
                {
                    properties.setProperty("direct_version_srcfactory", info.getSrcFactory());
                    properties.setProperty("direct_version_srctype", info.getSrcType());
                    properties.setProperty("direct_version_srcversion", info.getSrcVersion());
                    properties.setProperty("direct_version_delimsign", info.getSrcFileDelimSign().toString());
                    properties.setProperty("direct_version_commentsign", info.getSrcFileCommentSign().toString());
                    FileOperation.saveProperties(properties, PathManager.CFGPATH);
                }
            }
            else
            {
                Properties properties = FileOperation.getPropertiesAndEncoding(
                        PathManager.CFGPATH,
                        false,
                        "UTF-8");
                if (properties != null)
                {
                    properties.setProperty("command_version_srcfactory", info.getSrcFactory());
                    properties.setProperty("command_version_srctype", info.getSrcType());
                    properties.setProperty("command_version_srcversion", info.getSrcVersion());
                    FileOperation.saveProperties(properties, PathManager.CFGPATH);
                }            
            }

            // setData stores the same object back into the field.
            clientObject.setInfo(info);
            setData(clientObject);
            SrcFileView view = (SrcFileView) PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getActivePage()
                    .findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");
            // The left viewer of the source file view is refreshed only if that view is open.
            if (view != null)
            {
                view.getLeftviewer().refresh();
            }
        }
        // For OK this runs the JFace okPressed handling, which closes the dialog; for Cancel it
        // cancels.
        super.buttonPressed(buttonId);
    }

    private boolean checkValue()
    {
        boolean flag = false;
        // The check is a substring test on the selection's string form: it passes when any type
        // name from versionMap occurs in it, so a selected type node passes, and so does any
        // selection whose text contains a type name.
        String temp = versionView.getSelection().toString();
        for (String factoryName : versionMap.keySet())
        {
            for (String languageName : versionMap.get(factoryName))
            {
                if (temp.indexOf(languageName) >= 0)
                {
                    flag = true;
                    // The break leaves only the inner loop; the outer loop keeps running, but flag
                    // stays true.
                    break;
                }
            }
        }
        if (!flag)
        {
            // Shows an information message and returns false, so buttonPressed stops before
            // closing.
            new NmtMessageDialog(
                    Messages.getString("com.huawei.enterprise.nmt.ui.INFO"), 
                    Messages.getString("com.huawei.enterprise.nmt.ui.DEVICETYPE_INVALID"), 
                    MessageDialog.INFORMATION,
                    new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 
                    0)
                    .open();
            return false;
        }
        return true;
    }

    /**
     * Add "OK" and "Cancel" buttons to the buttons bar.
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        createButton(parent, IDialogConstants.OK_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.OK"), true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"),
                false);
    }

    /**
     * @see org.eclipse.jface.window.Window#getInitialSize()
     */
    @Override
    protected Point getInitialSize()
    {
        // Fixed starting size in pixels: 340 wide and 300 high.
        return new Point(340, 300);
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent)
    {
        this.getShell().setText(
                Messages.getString("com.huawei.enterprise.nmt.ui.SOURCE_VERSION"));
        // createVersionTree sets a new layout on the same parent, which replaces this one.
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 12;
        parent.setLayout(layout);

        createVersionTree(parent);

        return parent;
    }

    private void createVersionTree(final Composite parent)
    {

        GridLayout layout = new GridLayout();
        layout.marginWidth = 10;
        layout.marginTop = 10;
        parent.setLayout(layout);

        Composite treeComposite = new Composite(parent, SWT.NONE);
        treeComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout treeCompositeLayout = new GridLayout(2, false);
        treeCompositeLayout.marginHeight = 0;
        treeCompositeLayout.marginWidth = 0;
        // Two columns, with the tree below spanning both of them.
        treeCompositeLayout.numColumns = 2;
        treeComposite.setLayout(treeCompositeLayout);

        versionView = new FileTreeViewer(treeComposite, SWT.MULTI
                | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

        GridData treeGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        treeGridData.horizontalSpan = 2;
        if (versionView != null)
        {
            versionView.getTree().setLayoutData(treeGridData);
            versionView.setContentProvider(new TreeViewerContentProvider());
            versionView.setLabelProvider(new VersionTreeViewerLabelProvider(
                    versionView));
            versionView
                    .addSelectionChangedListener(new ISelectionChangedListener()
                    {
                        public void selectionChanged(SelectionChangedEvent event)
                        {
                            // Each selection change refreshes the viewer, so the label provider,
                            // which was given the viewer, is asked again for every label.
                            versionView.refresh();
                        }
                    });
            // The root returned by setContent is the hidden input; its children, one per factory,
            // become the top-level items.
            versionView.setInput(setContent());
            // Expanding everything creates the child TreeItems that initData walks to find the
            // saved type.
            versionView.expandAll();
        }
        // Must run after setInput and expandAll, because it searches the existing tree items.
        initData();
    }

    private void initData()
    {

        String treeItemParentName = ""; 
        String treeItemChildName = ""; 

        Properties properties = FileOperation.getPropertiesAndEncoding(
                PathManager.CFGPATH,
                false,
                "UTF-8");
        // Without a readable config file, nothing is preselected.
        if (properties != null)
        {
            if (CurPerspective.NMT.equals(Utility.getCurrentperspective()))
            {
                treeItemParentName = properties.getProperty("version_srcfactory");
                treeItemChildName = properties.getProperty("version_srctype");    
            }
            else if (CurPerspective.NDT.equals(Utility.getCurrentperspective()))
            {
                treeItemParentName = properties.getProperty("direct_version_srcfactory");
                treeItemChildName = properties.getProperty("direct_version_srctype");
            }
            else
            {
                treeItemParentName = properties.getProperty("command_version_srcfactory");
                treeItemChildName = properties.getProperty("command_version_srctype");
            }          
        }
        else
        {
            return;
        }
        // Both saved names are needed; if either is empty, the tree is left without a selection.
        if (StringUtil.isEmpty(treeItemParentName)
                || StringUtil.isEmpty(treeItemChildName))
        {
            return;
        }
        for (TreeItem parent : versionView.getTree().getItems())
        {
            // Items are matched by comparing the string form of their data with the saved names;
            // the first matching child is selected and the search stops.
            if (treeItemParentName.equals(parent.getData().toString()))
            {
                for (TreeItem child : parent.getItems())
                {
                    if (treeItemChildName.equals(child.getData().toString()))
                    {
                        versionView.getTree().setSelection(child);
                        versionView.refresh();
                        return;
                    }
                }
            }
        }
    }

    private TreeObject setContent()
    {
        // Root node with an empty name; it serves only as the viewer input.
        TreeParent parentNode = new TreeParent("");
        if (versionMap != null)
        {
            for (String parent : versionMap.keySet())
            {
                TreeParent topParent = new TreeParent(parent);
                parentNode.addChild(topParent);
                createTreeData(topParent);
            }
            return parentNode;
        }
        else
        {
            return parentNode;
        }
    }

    private void createTreeData(TreeParent topParent)
    {

        TreeObject node = null;
        // The names come from versionMap for this factory, in the order File.list returned them.
        String[] treeDataName = versionMap.get(topParent.getName());
        for (String name : treeDataName)
        {
            node = new TreeObject(name);
            topParent.addChild(node);
        }

    }
}

// vim: expandtab:ts=4:sw=4:
