/*
 * Destination-factory picker built on VersionSelectDialog. createVersionTree fills a tree with one
 * entry under a hidden root, then restores the last chosen factory from the properties file at
 * PathManager.CFGPATH. precheck requires a selection. saveResult stores the selected entry's name
 * as the destination factory, with type and version fixed to default, in the TransformInfo and
 * clientObject, and writes these values back to that file when properties is present.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;
import com.huawei.enterprise.nmt.ui.treedata.TreeParent;
import com.huawei.enterprise.nmt.ui.treedata.TreeViewerContentProvider;
import com.huawei.enterprise.nmt.ui.treedata.VersionTreeViewerLabelProvider;
import com.huawei.enterprise.nmt.ui.views.FileTreeViewer;

import java.util.Properties;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class CommandDestVersionSelectDialog extends VersionSelectDialog {
    
    public CommandDestVersionSelectDialog(Shell parentShell) {
        super(parentShell);
    }

    /**
     * @param parentShell parent Shell
     * @param clientObject clientObject
     */
    public CommandDestVersionSelectDialog(Shell parentShell, ClientObject clientObject) {
        super(parentShell);
        // saveResult writes the chosen destination into this object and passes it to setData.
        this.clientObject = clientObject;
    }

    @Override
    protected void saveResult(TransformInfo ti) {
        // 保存目标factory
        ti.setDestFactory(((TreeObject) versionView.getTree().getSelection()[0].getData()).getName());
        
        // Type and version are not chosen in this dialog; both are set to the literal default.
        ti.setDestType("default");
        
        ti.setDestVersion("default");
        
        clientObject.setInfo(ti);
        
        // The destfactory key written here is the one initData reads back, so the saved factory is
        // preselected the next time.
        if (properties != null) {
            properties.setProperty("command_version_destfactory", ti.getDestFactory());
            properties.setProperty("command_version_desttype", ti.getDestType());
            properties.setProperty("command_version_destversion", ti.getDestVersion());
            
            FileOperation.saveProperties(properties, PathManager.CFGPATH);
        }
        
        setData(clientObject);
        
    }

    @Override
    protected boolean precheck() {
        // True only when at least one tree item is selected.
        return !versionView.getSelection().isEmpty();
    }

    @Override
    protected Point getInitialSize() {
        return new Point(340, 300);
    }

    @Override
    protected void createVersionTree(Composite parent) {
        GridLayout gdlayout = new GridLayout();
        gdlayout.marginWidth = 10;
        gdlayout.marginTop = 10;
        // The outer layout has 10-pixel margins, while the inner composite has none so the tree
        // fills it edge to edge.
        parent.setLayout(gdlayout);
        
        Composite treeComp = new Composite(parent, SWT.NONE);
        treeComp.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout innerLayout = new GridLayout(2, false);
        innerLayout.marginHeight = 0;
        innerLayout.marginWidth = 0;
        treeComp.setLayout(innerLayout);
        
        versionView = new FileTreeViewer(treeComp, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        if (versionView != null) {
            versionView.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
            // 设置提供器
            versionView.setContentProvider(new TreeViewerContentProvider());
            versionView.setLabelProvider(new VersionTreeViewerLabelProvider(versionView));
            // Refreshes the whole viewer on every selection change so that labels are recomputed
            // by the label provider, which was given the viewer.
            versionView.addSelectionChangedListener(new ISelectionChangedListener() {
                
                @Override
                public void selectionChanged(SelectionChangedEvent event) {
                    versionView.refresh();
                }
            });
            // The input is the hidden root, so its children become the top-level items that
            // initData scans.
            versionView.setInput(setContent());
            versionView.expandAll();
        }
        
        // Runs after setInput and expandAll because it searches the items the tree has just built.
        initData();
    }
    
    private void initData() {
        Properties props = FileOperation.getPropertiesAndEncoding(
                PathManager.CFGPATH, false, "UTF-8");

        if (props != null) {
            String destFactory = props.getProperty("command_version_destfactory");
            // A missing or empty stored value leaves the tree with no selection.
            if (!StringUtil.isEmpty(destFactory)) {
                for (TreeItem item : versionView.getTree().getItems()) {
                    // Compares the stored name with the string form of each top-level item's data
                    // and selects only the first match; nested items are not searched.
                    if (destFactory.equals(item.getData().toString())) {
                        versionView.getTree().setSelection(item);
                        versionView.refresh();
                        break;
                    }
                }                
            }
        }
    }

    private TreeObject setContent() {
        // The empty-named root serves only as the viewer input and is not shown, so its single
        // child is the only selectable factory.
        TreeParent rparent = new TreeParent(
                "");
        
        rparent.addChild(new TreeObject("Huawei"));
        
        return rparent;
    }
    

}
