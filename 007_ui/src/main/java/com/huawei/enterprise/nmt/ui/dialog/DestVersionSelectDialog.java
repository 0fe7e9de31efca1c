/*
 * Lets the user pick a destination type and version from rule files on disk, then stores the
 * choice in a TransformInfo and in the config file. initVersionMap walks the rules directory of
 * the saved source factory and type into deviceMap. setContent turns that map into a tree under a
 * fixed "Huawei" node, and the combo lists the versions of the selected type. deviceMap is filled
 * in the constructor and only read afterwards, by the tree, the combo listener, precheck and
 * initData, and initData restores the last saved selection. Every property key has a "direct_"
 * prefixed twin that is used while the NDT perspective is active.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.CurPerspective;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;
import com.huawei.enterprise.nmt.ui.treedata.TreeParent;
import com.huawei.enterprise.nmt.ui.treedata.TreeViewerContentProvider;
import com.huawei.enterprise.nmt.ui.treedata.VersionTreeViewerLabelProvider;
import com.huawei.enterprise.nmt.ui.views.FileTreeViewer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 目的端版本号选择
 * 
 */
public class DestVersionSelectDialog extends VersionSelectDialog
{
    
    private static final File HISTORYVERSIONFILE = new File(System.getProperty("user.dir") + "/data/historyVersion");

    /**
     * Read-only list of versions for the current tree selection, filled by the post-selection
     * listener and by initData, and read by checkValue and saveResult.
     */
    private  Combo versionCombo;

    /**
     * factory,type,list<version>
     */
    private  Map<String, Map<String, List<String>>> deviceMap = new LinkedHashMap<String, Map<String, List<String>>>();

    /**
     * Runs once when the class is loaded and creates the history file under the working
     * directory's data folder if it does not exist yet.
     */
    static
    {
        if (!HISTORYVERSIONFILE.exists())
        {
            FileOperation.newFile(HISTORYVERSIONFILE.getAbsolutePath());
        }

    }

    public DestVersionSelectDialog(Shell parentShell)
    {
        super(parentShell);
        // Filled here so the map is complete before setContent, precheck or initData read it.
        initVersionMap();
    }

    public DestVersionSelectDialog(Shell parentShell, ClientObject clientObject)
    {
        super(parentShell);
        this.clientObject = clientObject;
        initVersionMap();
    }

    /**
     * Rebuilds deviceMap from rules/<srcfactory>/<srctype> under the working directory. Each
     * first-level subdirectory becomes a factory key. Under it, the name of each second-level
     * subdirectory is added to the list keyed by the base name of every .xml file that directory
     * holds. Example: F1/V1/T1.xml and F1/V2/T1.xml give {F1={T1=[V1, V2]}}, so T1 appears as a
     * tree leaf and V1 and V2 as its versions.
     */
    private void initVersionMap()
    {
        deviceMap.clear();
        String srcfactory = "";
        String srctype = "";
        // The NDT perspective reads its source settings from separate direct_ keys, so each
        // perspective keeps its own choice.
        if (CurPerspective.NDT.equals(Utility.getCurrentperspective() ))
        {
            srcfactory = properties.getProperty("direct_version_srcfactory");
            srctype = properties.getProperty("direct_version_srctype");
        }
        else{
            srcfactory = properties.getProperty("version_srcfactory");
            srctype = properties.getProperty("version_srctype");
        }

        File file = null;
        String versionPath = System.getProperty("user.dir") + "/rules/" + srcfactory + "/" + srctype;
        File[] factorys = null;
        File[] types = null;
        File[] versions = null;
        
        //过滤目录，只取目录名
        FilenameFilter filter = new FilenameFilter()
        {

            @Override
            public boolean accept(File dir, String name)
            {
                File file = new File(dir.getAbsolutePath() + "/" + name);
                if (file.isDirectory())
                {
                    return true;
                }

                return false;
            }

        };
        
        //过滤文件，取xml结尾的
        FilenameFilter filefilter = new FilenameFilter()
        {

            @Override
            public boolean accept(File dir, String name)
            {
                File file = new File(dir.getAbsolutePath() + "/" + name);
                // The length check keeps substring from failing on names shorter than four
                // characters; the suffix test ignores case, so .XML files count too.
                if (file.isFile() && name.length() >= 4 && ".xml".equalsIgnoreCase(name.substring(name.length() - 4)))
                {
                    return true;
                }

                return false;
            }

        };

        
        file = new File(versionPath);
        
        // listFiles returns null when the path is not a readable directory; the map then stays
        // empty.
        factorys = file.listFiles(filter);
        if (factorys == null)
        {
            return;
        }
        
        for (File factory : factorys)
        {
            String factoryname = factory.getName();
            Map<String, List<String>> typeMap = new LinkedHashMap<String, List<String>>();
            // Looked up again from typeMap for each file, so one list gathers directory names
            // across all second-level directories of a factory.
            List<String> versionList = null;
            types = factory.listFiles(filter);
            for (File type : types)
            {
            	String typeName = type.getName();
                versions = type.listFiles(filefilter);
                for(File version :versions )
                {
                	String name = version.getName();
                	// The filter guarantees a .xml suffix, so lastIndexOf finds the dot and only
                	// the extension is cut off.
                	name = name.substring(0, name.lastIndexOf('.'));
                	// default.xml is not listed as a type
                	if(!"default".equalsIgnoreCase(name))
                	{
                		// The same xml name in several directories shares one list, in the order
                		// listFiles returns the directories, which is not guaranteed to be sorted.
                		versionList = typeMap.get(name);
                		if(versionList == null)
                		{
                			versionList = new ArrayList<String>();
                		}
                		versionList.add(typeName);
                		typeMap.put(name, versionList);
                	}
                }
            }
            // LinkedHashMap keeps factories in listing order, which also fixes their order in the
            // tree.
            deviceMap.put(factoryname, typeMap);
        }
    }

    @Override
    protected void saveResult(TransformInfo info)
    {
        // Only the first selected item is used, although the tree allows multi-selection. For a
        // leaf, the parent is the factory directory node and the grandparent is the fixed "Huawei"
        // node from setContent. destFactory therefore becomes "Huawei", and destType becomes the
        // xml base name.
        TreeObject treeObj = (TreeObject)(versionView.getTree().getSelection())[0].getData();
        String factoryStr = treeObj.getParent().getParent().getName();
        String deviceType = treeObj.getParent().getName();
        
        info.setDestFactory(factoryStr);
        info.setDestType(treeObj.getName());
       
        String text = versionCombo.getText();
        
        info.setDestVersion(text.trim());

        clientObject.setInfo(info);
        // The "return" end sign is set only for the Huawei factory; otherwise the end sign already
        // in info is what gets saved.
        if ("Huawei".equals(info.getDestFactory()))
        {
            info.setDestFileEndSign("return");
        }
        // Besides factory, type and version, the parent node's name is stored as destDeviceType so
        // that initData can find the version list in deviceMap next time.
        if (properties != null)
        {                                                      
            // 保存目的端信息到配置文件
            if (CurPerspective.NDT.equals(Utility.getCurrentperspective() ))
            {
                properties.setProperty("direct_version_destfactory", info.getDestFactory());
                properties.setProperty("direct_version_destDeviceType", deviceType);
                properties.setProperty("direct_version_desttype", info.getDestType());
                properties.setProperty("direct_version_destversion", info.getDestVersion());
                properties.setProperty("direct_version_endsign", info.getDestFileEndSign());
                FileOperation.saveProperties(properties,PathManager.CFGPATH);
            }
            else
            {
                properties.setProperty("version_destfactory", info.getDestFactory());
                properties.setProperty("version_destDeviceType", deviceType);
                properties.setProperty("version_desttype", info.getDestType());
                properties.setProperty("version_destversion", info.getDestVersion());
                properties.setProperty("version_endsign", info.getDestFileEndSign());
                FileOperation.saveProperties(properties,PathManager.CFGPATH);
            }
            
        }
        setData(clientObject);
    }

    @Override
    protected boolean checkValue()
    {
        
        if(!super.checkValue())
        {
            return false;
        }

        // Checked only after the base checks pass. An empty version shows an info dialog and then
        // opens the combo's drop-down so the user can pick one.
        if(StringUtil.isEmpty(versionCombo.getText()))
        {
            NmtMessageDialog dialog = new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.VERSION_NUMBER_UNSELECTED"), MessageDialog.INFORMATION,
                    new String[] {Messages.getString("com.huawei.enterprise.nmt.ui.OK")}, 0);

            dialog.open();
            versionCombo.setListVisible(true);
            return false;
        }

        return true;
    }

    @Override
    protected boolean precheck()
    {
        // Accepts the selection when its string form contains any type name from deviceMap. This
        // is a substring search, so a type "T1" also matches a selection showing "T10".
        boolean isMatched = false;
        String sel=versionView.getSelection().toString();
        for (String deviceType:deviceMap.keySet())
        {
            for(String type:deviceMap.get(deviceType).keySet())
            {
                if (sel.indexOf(type) >= 0)
                {                   
                    isMatched = true;
                }
            }
        }
        return isMatched;
    }
    

    @Override
    protected Point getInitialSize()
    {
    	return new Point(410,400);
    }

    @Override
    protected void createVersionTree(Composite container)
    {
        // The label column keeps its natural width, while the combo column takes spare horizontal
        // space with a preferred width of 100 pixels.
        GridData gridDataVElp = new GridData(SWT.LEFT, GridData.CENTER, false, false, 1, 1);
        GridData gridDataTVer = new GridData(SWT.LEFT, GridData.CENTER, true, false, 1, 1);

        gridDataTVer.widthHint = 100;

        // Builds the tree first so that versionView exists when the listener below is attached.
        Composite body = basicalConfig(container);
        
        // Each time the selection settles, the combo is cleared and refilled with the versions of
        // every type whose name appears in the selection's string form, possibly from several
        // factories. The text is reset to item 0 after each add, so it ends showing the first
        // version listed.
        versionView.addPostSelectionChangedListener(new ISelectionChangedListener()
        {

            @Override
            public void selectionChanged(SelectionChangedEvent event)
            {
                versionCombo.removeAll();
                //homer树 系列-目录-类型
                String sel=versionView.getSelection().toString();
                for (String deviceType:deviceMap.keySet())
                {
                    for(Map.Entry<String, List<String>> entry:deviceMap.get(deviceType).entrySet())
                    {
                        if (sel.indexOf(entry.getKey()) >= 0)
                        {
                        	List<String> versions = entry.getValue();
                        	if(versions == null || versions.isEmpty())
                        	{
                        		continue;
                        	}
                            for(String version:versions)
                            {
                    			
                        		versionCombo.add(version);
                    			versionCombo.setText(versionCombo.getItem(0));
                            }
                        }
                    }
                }
              
            }

        });

        Label lblVersion = new Label(body, SWT.WRAP);
        lblVersion.setLayoutData(gridDataVElp);
        lblVersion.setText(Messages.getString("com.huawei.enterprise.nmt.ui.VERSION_NUMBER_DESC"));

        // READ_ONLY limits input to the listed versions, and the combo starts empty until initData
        // fills it.
        versionCombo = new Combo(body, SWT.READ_ONLY);
        versionCombo.setLayoutData(gridDataTVer);
        versionCombo.removeAll();
        // 这里需要根据配置文件将目的端设备的版本号写入可选项列表
        initData();
    }

    /**
     * Gives the dialog area its margins, creates the tree viewer in a nested composite, and loads
     * it with the tree built from deviceMap.
     */
    private Composite basicalConfig(Composite content)
    {
        GridLayout dialogLayout = new GridLayout();
        dialogLayout.marginWidth = 10;
        dialogLayout.marginTop = 10;
        content.setLayout(dialogLayout);

        Composite container = new Composite(content, SWT.NONE);
        container.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

        GridData gdTree = processLayout(container);

        versionView.getTree().setLayoutData(gdTree);
        versionView.setContentProvider(new TreeViewerContentProvider());
        versionView.setLabelProvider(new VersionTreeViewerLabelProvider(versionView));
        versionView.setInput(setContent());      
        // Expanding everything creates all tree items, which treeItems later walks three levels
        // deep to restore the saved selection.
        versionView.expandAll();
        versionView.addSelectionChangedListener(new ISelectionChangedListener()
        {

            @Override
            public void selectionChanged(SelectionChangedEvent event)
            {
                // Refreshes the whole viewer on every selection change so that labels are
                // recomputed for the new selection.
                versionView.refresh();
            }
        });
        return container;
    }

    /**
     * Puts a two-column grid with no margins on the container and creates versionView there as a
     * bordered, multi-select, scrollable tree. Returns layout data that fills both columns, which
     * the caller applies to the tree.
     */
    private GridData processLayout(Composite container)
    {
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.numColumns = 2;
        container.setLayout(layout);

        versionView = new FileTreeViewer(container, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        

        GridData gdTree = new GridData(GridData.FILL, GridData.FILL, true, true);
            gdTree.horizontalSpan = 2;
        return gdTree;
    }

    /**
     * Restores the last saved destination by reading the config file fresh in UTF-8 instead of
     * using the properties field. A missing key yields null, which treeItems skips and
     * deviceMap.get answers with null. The saved leaf is selected, and the combo is filled from
     * deviceMap using the saved device type and type.
     */
    private void initData()
    {
        String destfactory = "", desttype = "", destversion = "", destDeviceType = "";

        Properties properties = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH,false,"UTF-8");
        if (properties != null)
        {
            if(CurPerspective.NDT.equals(Utility.getCurrentperspective() ))
            {
                destfactory = properties.getProperty("direct_version_destfactory");
                desttype = properties.getProperty("direct_version_desttype");
                destversion = properties.getProperty("direct_version_destversion");
                destDeviceType = properties.getProperty("direct_version_destDeviceType");
            }
            else
            {
                destfactory = properties.getProperty("version_destfactory");
                desttype = properties.getProperty("version_desttype");
                destversion = properties.getProperty("version_destversion");
                destDeviceType = properties.getProperty("version_destDeviceType");
            }
        }
        
        treeItems(destfactory, desttype);
        
        Map<String, List<String>> typeMap = deviceMap.get(destDeviceType);
        if(typeMap != null)
        {   
            List<String> versionList = typeMap.get(desttype);
            // If desttype is not a key in that map, versionList is null and nothing is added.
            if (versionList != null)
            {
                for(String item: versionList){
                    versionCombo.add(item);
                }
            }
        }

        // A saved version longer than eight characters is cut to its first eight, so an
        // 11-character value keeps characters 0 to 7. A value of eight characters or fewer is not
        // restored, and the first combo item is shown instead.
        if(destversion!=null&&destversion.length()>8){
            String text=destversion.substring(0, 8);
            versionCombo.setText(text);
        }
        else if(versionCombo.getItemCount() > 0){
            versionCombo.setText(versionCombo.getItem(0));
        }
        
    }

    /**
     * Compares the string form of each top-level item's data with factory and each third-level
     * item's data with type, without checking the second level. A type present under several
     * factories therefore ends with the last match selected, because break only leaves the
     * innermost loop. The factory passed in is the saved destfactory, which saveResult stores as
     * the "Huawei" node's name.
     */
    private void treeItems(String factory, String type)
    {
        if (StringUtil.isEmpty(factory) || StringUtil.isEmpty(type))
        {
            return;
        }
        for (TreeItem treeItem0 : versionView.getTree().getItems())
        {

            if (factory.equals(treeItem0.getData().toString()))
            {
                for (TreeItem treeItem1 : treeItem0.getItems())
                {
                    for (TreeItem treeItem2 : treeItem1.getItems())
                    {
                        if (type.equals(treeItem2.getData().toString()))
                        {
                            versionView.getTree().setSelection(treeItem2);
                            versionView.refresh();
                            break;
                        }
                    }
                }
            }
        }
    }
 
    /**
     * 设置树的内容
     * 
     * @return rootElement
     */
    private TreeObject setContent()
    {
        // The viewer input. All content hangs under the single "Huawei" node, whose name
        // saveResult stores as the destination factory.
        TreeParent rootElement = new TreeParent("");
        TreeParent homer = new TreeParent("Huawei");
        rootElement.addChild(homer);
        if (deviceMap != null)
        {
            createTreeData(homer);
        }

        return rootElement;

    }

    /**
     * Adds one node per factory directory and one leaf per xml base name under it, in deviceMap's
     * insertion order. The version lists are not placed in the tree; they go to the combo instead.
     */
    private void createTreeData(TreeParent parent)
    {
    	TreeParent treeParent = null;
    	TreeObject treeObject = null;
        for (String factory: deviceMap.keySet())
        {
            treeParent = new TreeParent(factory);
            
            parent.addChild(treeParent);
            for(String deviceType:deviceMap.get(factory).keySet()) {
            	 treeObject = new TreeObject(deviceType);
                 treeParent.addChild(treeObject);
            }
        }
    }

}
