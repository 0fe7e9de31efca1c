/*
 * Workbench view that loads configuration source files into a left tree, transforms them, and
 * shows the produced files in a right tree. transformAll checks the files, rebuilds the shared
 * ParsingObject from the saved source list and the configuration properties, and asks whether
 * existing targets may be overwritten. It then runs a progress dialog in which TransformMainThread
 * starts one TransformRunnable thread per file, in batches held together by a CountDownLatch. Each
 * runnable records its result in a shared SourceFileTransformInfo and resultList, flags the
 * matching tree node and notifies UpdateMonitorThread to advance the progress bar. A StackLayout
 * shows the tree when files are loaded and a Swing import button otherwise, and selecting in
 * either tree selects the counterpart through a path mapping that adds or strips an _HW suffix.
 */
package com.huawei.enterprise.nmt.ui.views;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.menu.ChangeVariableProvider;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.anykit.taskmgr.ui.views.handler.WarningOutHandler;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedData;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.as.api.util.CheckSourceFileValid;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.Activator;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Constants;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.dialog.EditFileDialog;
import com.huawei.enterprise.nmt.ui.dialog.ImportDialog;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.dialog.NmtProgressMonitorDialog;
import com.huawei.enterprise.nmt.ui.output.SourceFileTransformInfo;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;
import com.huawei.enterprise.nmt.ui.treedata.TreeParent;
import com.huawei.enterprise.nmt.ui.treedata.TreeViewerContentProvider;
import com.huawei.enterprise.nmt.ui.treedata.TreeViewerLabelProvider;
import com.huawei.enterprise.nmt.ui.util.ICommand;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JRootPane;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * View showing the source files and their transformed target files.
 */

public class SrcFileView extends MainTransView{
    /**
     * The same ParsingObject is passed to the import dialog, the tree action groups and the edit
     * dialog. createParsingObject later rebuilds it in place rather than replacing it, so all of
     * them keep seeing one object.
     */
    public SrcFileView() {
        data = new ParsingObject();
        stackLayout= new StackLayout();
        csfv=new CheckSourceFileValid();
    }
    @Override
    public void createPartControl(Composite parent) {
         super.createPartControl(parent);

    }


    /**
     * switchLeftTreeViewer and clearTree drive this layout. createLeftTree installs whichever
     * instance is held at that moment, so a layout set afterwards through setStackLayout only
     * affects compositeLeftTreeComp if it is also installed there.
     */
    public StackLayout getStackLayout() {
        return stackLayout;
    }


    public void setStackLayout(StackLayout stackLayout) {
        this.stackLayout = stackLayout;
    }

    /**
     * Creates import button UI.
     *
     * @param parent the parent composite
     */
    private void createImportButton(Composite parent) {

        // SWT.EMBEDDED is required by SWT_AWT.new_Frame below, which hosts an AWT Frame inside
        // this composite so that a Swing JButton can appear in the SWT view.
        compositeLeftImportButton =  new Composite(parent, SWT.EMBEDDED);

        GridLayout layout = new GridLayout(3,false);
        layout.marginHeight=0;
        layout.marginWidth = 0;
        compositeLeftImportButton.setLayout(layout);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.horizontalSpan = 3;
        Frame frameLeft = SWT_AWT.new_Frame(compositeLeftImportButton);
        frameLeft.setBackground(java.awt.Color.WHITE);
        Panel panel = new Panel();
        panel.setBackground(java.awt.Color.WHITE);
        frameLeft.add(panel);
        panel.setLayout(new BorderLayout(0, 0));
        // The JRootPane provides a Swing content pane with a BorderLayout, and adding the button
        // at "Center" lets it fill the whole panel.
        JRootPane rootPane =new JRootPane();
        rootPane.getContentPane().setBackground(java.awt.Color.WHITE);
        rootPane.setBackground(java.awt.Color.WHITE);
        panel.add(rootPane);

        // If the icons folder of the bundle cannot be resolved, the error is only logged and the
        // path stays empty. The icon is then looked up as plain import.png relative to the working
        // directory.
        String filePath="";
        try {
            // FileLocator.toFileURL turns the bundle entry into a file URL. The image name is
            // appended directly, so the resolved path must already end with a separator.
            filePath=FileLocator.toFileURL(Activator.getDefault().getBundle().getEntry("icons")).getPath();
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }

        filePath+= "import.png";
        JButton btn=new JButton(new ImageIcon(filePath));
        rootPane.getContentPane().add(btn,"Center");
        btn.setContentAreaFilled(false);
        // The Swing listener fires on the AWT event thread. OpenAction does not open the dialog
        // there; it hands it to the SWT display thread.
        openAction = new OpenAction();
        btn.addActionListener(openAction);

    }

    /**
     * Creates left tree
     *
     * @param parent the parent composite
     */
    @Override
    protected void createLeftTree(Composite parent) {
        // The source tree sits in its own composite so that the stack layout on
        // compositeLeftTreeComp can swap it with the import-button composite.
        compositeLeftTree = new Composite(parent, SWT.NONE);
        compositeLeftTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout layout = new GridLayout(3,false);
        layout.marginHeight=0;
        layout.marginWidth = 0;
        compositeLeftTree.setLayout(layout);
        // SWT.MULTI permits several selected items, but every listener below acts only on the
        // first selected item.
        leftviewer = new FileTreeViewer(compositeLeftTree, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.horizontalSpan = 3;
        leftviewer.getTree().setLayoutData(data);
        leftviewer.setContentProvider(new TreeViewerContentProvider());
        leftviewer.setLabelProvider(new TreeViewerLabelProvider());
        ColumnViewerToolTipSupport.enableFor(leftviewer);
        leftviewer.addDoubleClickListener(new IDoubleClickListener(){

            @Override
            public void doubleClick(DoubleClickEvent event) {
                // Only leaf file nodes react; folder nodes also pass the TreeObject test, so they
                // are excluded by the separate TreeParent test.
                TreeItem [] item=leftviewer.getTree().getSelection();
                if(item==null||item.length==0){
                    return;
                }
                if(item[0].getData() instanceof TreeObject&&!(item[0].getData() instanceof TreeParent)){
                    TreeObject treeObject =(TreeObject)item[0].getData();
                    // mark the file read-only, then open it in the system editor
                    String command1 = "attrib \"" + treeObject.getAbsolutePath() + "\"" + " +R";
                    // Both processes are started without waiting for them to finish, and any
                    // failure to start one is only logged.
                    String[] command2 = new String[] { "write", treeObject.getAbsolutePath() };
                    try {
                        Runtime.getRuntime().exec(command1);
                        Runtime.getRuntime().exec(command2);
                    } catch (Exception e) {
                        LogManager.recordLog(LogType.error, e.toString(), e);
                    }
                }
            }

        });
        leftviewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // The mapping runs only when the right tree has content. The first selected node
                // is passed on, and selectRightByLeft derives the expected target path from it.
                if (rightviewer != null && rightviewer.getTree().getItemCount() > 0) {
                    TreeItem[] items = leftviewer.getTree().getSelection();
                    if (items.length > 0) {
                        TreeObject obj = ((TreeObject)items[0].getData());
                        selectRightByLeft(obj);
                    }
                }
            }
        });
        Tree treeLeft = leftviewer.getTree();
        // While the pointer is over the source tree, the inherited sourceVendor label gets the
        // FILEPATHCOLOR background. Setting null on exit returns it to the default.
        treeLeft.addMouseTrackListener(new MouseTrackListener() {
            @Override
            public void mouseEnter(MouseEvent arg0) {
                sourceVendor.setBackground(ICommand.FILEPATHCOLOR);
            }

            @Override
            public void mouseExit(MouseEvent arg0) {
                sourceVendor.setBackground(null);
            }

            @Override
            public void mouseHover(MouseEvent arg0) {
            }
        });

        // Whenever the left vertical scrollbar moves, the left tree's top item is passed to the
        // right tree. This fires on a user event, so rightviewer must exist by then; createRight
        // adds the reverse listener.
        treeLeft.getVerticalBar().addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                rightviewer.getTree().setTopItem(leftviewer.getTree().getTopItem());
            }
        });
        // initContent fills the tree from whatever sources data already lists and picks the
        // stack's top control. The stack layout is installed on compositeLeftTreeComp only after
        // the import-button composite has been created beside the tree.
        initContent(0);

        createImportButton(compositeLeftTreeComp);
        compositeLeftTreeComp.setLayout(stackLayout);
    }

    /**
     * Creates middle part.
     *
     * @param parent the parent composite
     */
    @Override
    protected void createMiddle(Composite parent) {

        // The middle column holds a toolbar with a single transform button. Below it, a caption
        // label shows the same localized text as the button's tooltip.
        GridLayout layout = new GridLayout(1,true);
        layout.horizontalSpacing = 0;
        layout.marginWidth = 0;
        parent.setLayout(layout);

        ToolBar toolBar = new ToolBar(parent, SWT.CENTER);

        ToolItem toolItem = new ToolItem(toolBar, SWT.CENTER);
        String toolItemIconPath = BundleResource.getIconPath("transform_flip.png");
        // The Image is created with a null device, which SWT resolves to the current display, so
        // this code must run on the UI thread.
        toolItem.setImage(new Image(null, toolItemIconPath));
        String tip = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM");
        toolItem.setToolTipText(tip);
        toolItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                // The whole transform is started from the UI thread; transformAll opens its own
                // dialogs and the progress monitor.
                transformAll();
            }
        });

        toolBar.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
        Label label = new Label(parent, SWT.CENTER);
        label.setText(tip);
        label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
    }

    /**
     * Set source vendor or target vendor text
     *
     * @param flag int value 0 source; 1 target
     */
    @Override
    protected void setVersionText(int flag) {

        // When the configuration file cannot be loaded, neither label changes and the version info
        // on data is not refreshed.
        Properties properties = FileOperation.getPropertiesAndEncoding(
                PathManager.CFGPATH, false, "UTF-8");
        if (null != properties) {
            String[] vendorAndType;
            Properties properties_other = null;
            // On the source side, an empty version_srcfactory means no source vendor is stored
            // yet. The defaults from getVendorAndType (index 0 vendor, 1 type) are then shown and
            // written to the file.
            if (flag == 0) {
                String temp = properties.getProperty("version_srcfactory");
                if (StringUtil.isEmpty(temp)) {
                    vendorAndType = getVendorAndType();
                    sourceVendor.setText(vendorAndType[0] + " "+vendorAndType[1]);
                    // The file is loaded again and this fresh copy, which holds every key already
                    // in the file, receives the new values before it is saved.
                    properties_other = FileOperation.getPropertiesAndEncoding(
                            PathManager.CFGPATH, false, "UTF-8");
                    if(null!=properties_other){
                        ITransformer transformer = (ITransformer) ServiceManager
                                .getInstance().getService(ITransformer.class.getName());
                        CompanyProperty companyProperty = new CompanyProperty();
                        companyProperty.setSrcFactory(vendorAndType[0]);
                        // The return value of queryPropertyByName is ignored; the delimiter and
                        // comment signs are read back from the same companyProperty object
                        // afterwards. version_srcversion is fixed to default.
                        transformer.queryPropertyByName(companyProperty);
                        properties_other.setProperty("version_srcfactory", vendorAndType[0]);
                        properties_other.setProperty("version_srctype", vendorAndType[1]);
                        properties_other.setProperty("version_srcversion", "default");
                        properties_other.setProperty("version_delimsign", String.valueOf(companyProperty.getSrcFileDelimSign()));
                        properties_other.setProperty("version_commentsign", String.valueOf(companyProperty.getSrcFileCommentSign()));
                        FileOperation.saveProperties(properties_other, PathManager.CFGPATH);
                    }
                } else {
                    sourceVendor.setText(StringUtil.convertEmptyString(properties
                            .getProperty("version_srcfactory"))
                            + " "
                            + StringUtil.convertEmptyString(properties
                                    .getProperty("version_srctype")));
             }
            } else {
                // Any flag other than 0 selects the target label, which shows factory, type and
                // version separated by spaces.
                targetVendor.setText(StringUtil.convertEmptyString(properties
                        .getProperty("version_destfactory"))
                        + " "
                        + StringUtil.convertEmptyString(properties
                                .getProperty("version_desttype"))
                        + " "
                        + StringUtil.convertEmptyString(properties
                                .getProperty("version_destversion")));
            }
            // Once either label is set, the version info on data is rebuilt from the file. When
            // defaults were just saved above, the rebuilt info already contains them.
            getVersionInfo(data);
        }
    }

    /**
     * Get version informaton from configure file.
     *
     * @param data ClientObject.
     */
    @Override
    protected void getVersionInfo(ClientObject data) {
        // Copies the six version_* entries into a new TransformInfo and adds the delimiter,
        // comment and end signs that the transformer service reports. A missing key leaves null in
        // the matching field. If the file cannot be read, the existing info on data is left as it
        // was.
        Properties properties=null;
        properties= FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
        if(null!=properties){
            TransformInfo info=new TransformInfo();
            String srcFactory=properties.getProperty("version_srcfactory");
            info.setSrcFactory(srcFactory);
            info.setDestFactory(properties.getProperty("version_destfactory"));
            info.setSrcType(properties.getProperty("version_srctype"));
            info.setSrcVersion(properties.getProperty("version_srcversion"));
            info.setDestType(properties.getProperty("version_desttype"));
            info.setDestVersion(properties.getProperty("version_destversion"));
            ITransformer transformer = (ITransformer) ServiceManager
                    .getInstance().getService(ITransformer.class.getName());
            CompanyProperty companyProperty = new CompanyProperty();
            companyProperty.setSrcFactory(srcFactory);
            // The lookup uses only the source factory, so the destination end sign also comes from
            // the source vendor's CompanyProperty.
            transformer.queryPropertyByName(companyProperty);
            info.setSrcFileDelimSign(companyProperty.getSrcFileDelimSign());
            info.setSrcFileCommentSign(companyProperty.getSrcFileCommentSign());
            info.setDestFileEndSign(companyProperty.getDestFileEndSign());
            data.setInfo(info);
        }

    }

    /**
     * Transform all.
     */
    public void transformAll() {
        //reset editFileColorMap
        if(editFileColorMap!=null){
            editFileColorMap.clear();
        }
        // Validation uses the current source list and the delimiter sign already in data's info,
        // before createParsingObject rebuilds them. The first invalid file aborts the run and is
        // selected in the left tree.
        if(!checkInvalidCfgFile()){
            return;
        }
        // createParsingObject changes and returns the very object that getData returns, so this
        // assignment keeps data pointing at it.
        data = createParsingObject();
        // checkFolder returns true to abort, which happens only when the output directory equals
        // the source directory.
        if(checkFolder()){
            return ;
        }
        ITransformer transformer = (ITransformer) ServiceManager
                .getInstance().getService(ITransformer.class.getName());
        try {
            // If validation returns true, the run goes straight to the overwrite check. An
            // INFO-type exception is shown as an error and ends the attempt. Any other type is
            // asked as a yes/no question, and the first button (Yes) continues exactly like the
            // valid path.
            if (transformer.validateParsingObject(getData())) {
                if(!checkAlreadyExistDestFile()){
                    return ;
                }

                showOutView();
                showProcessingDialog();
            }
        } catch (NMTGlobalException e) {
            if (NMTGlobalException.ExceptionType.INFO == e.getType()) {
                NmtMessageDialog dialog=new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_ERROR"), e.getMessage(), MessageDialog.ERROR,
                        new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.OK")}, 0);
                dialog.open();
            } else {
                NmtMessageDialog dialog1=new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"), e.getMessage(), MessageDialog.QUESTION,
                        new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.YES"), Messages.getString("com.huawei.enterprise.nmt.ui.NO")});
                int result =dialog1.open();
                if (result == 0) {

                    if(!checkAlreadyExistDestFile()){
                        return ;
                    }
                    showOutView();
                    showProcessingDialog();

                }
            }
        }
        // This runs whether or not a transform ran. The right tree is rebuilt only when results
        // exist, and the stack is re-evaluated so that an empty source list falls back to the
        // import button.
        if (!resultList.isEmpty()) {
            setContent(refreshTreeModel(1), 1);
        }
        switchLeftTreeViewer();

    }

    /**
     * Returns true only when the run must stop because the target directory equals the source
     * directory, after telling the user. A missing source or target directory, or an empty source
     * list, returns false, so transformAll continues to the transformer's validation.
     */
    private boolean checkFolder(){
        File sourceDir=getData().getSourceDirectory();
        File targetDir=getData().getTargetDirectory();
        if(sourceDir==null||getData().getSrcDirectory().isEmpty()||targetDir==null){
            return false;
        }
        if(targetDir.equals(sourceDir)){
            NmtMessageDialog dialog=new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"), Messages.getString("com.huawei.enterprise.nmt.ui.TARGET_DIRECTORY_INVALID"),
                    MessageDialog.INFORMATION, new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.OK")});
            dialog.open();
            return true;
        }
        return false;
    }

    /**
     * Show dialog to ask whether to overwrite or not.
     *
     */
    private boolean checkAlreadyExistDestFile(){
        // When at least one source would overwrite an existing target, the user chooses. Yes (0)
        // keeps every file so they are overwritten. No (1) removes each file whose target already
        // exists. Any other return value keeps the list unchanged.
        if(hasExistFiles(getData())){
            NmtMessageDialog dialog=new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.NEED_OVERWRITE"), MessageDialog.QUESTION,
                    new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.YES"), Messages.getString("com.huawei.enterprise.nmt.ui.NO")});
            int response = dialog.open();
            if (1 ==response) {
                filterTargetFiles(getData());
            }
        }
        // The working list is empty while the saved list is not only when every file was filtered
        // out above. Nothing is left to transform, and false stops transformAll.
        if(getData().getSrcDirectory().size()==0&&getData().getSrcDirectorySave().size()!=0){
            NmtMessageDialog dialog =new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"), Messages.getString("com.huawei.enterprise.nmt.ui.ALL_EXIST_TARGET_FILES"),
                    MessageDialog.INFORMATION, new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.OK")});
            dialog.open();
            return false;
        }
        return true;
    }

    /**
     * check select files whether to be valid
     */

    private boolean checkInvalidCfgFile(){
        // Each source file is checked against the current delimiter sign. The loop stops at the
        // first failure, so only that file is reported and selected. An empty list passes.
        for(File f:getData().getSrcDirectory()){
            if(!csfv.isConfigFileValid(f,data.getInfo().getSrcFileDelimSign())){
                NmtMessageDialog dialog =new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"), Messages.getString("com.huawei.enterprise.nmt.ui.EXIST_INVALID_FILES"),
                       MessageDialog.INFORMATION, new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.OK")});
                dialog.open();
                setCursorToErrorFile(f,leftviewer.getTree().getItems());
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the tree depth-first, descending into folder nodes, and selects the leaf whose
     * absolute path equals that of f.
     */
    private void setCursorToErrorFile(File f,TreeItem[] treeItems){
        for(TreeItem item:treeItems){
            if(item.getData() instanceof TreeParent){
                setCursorToErrorFile(f,item.getItems());
            }else if(item.getData() instanceof TreeObject){
                TreeObject obj = (TreeObject)item.getData();
                if (f.getAbsolutePath().equals(obj.getAbsolutePath())) {
                    this.leftviewer.getTree().setSelection(item);
                    return;
                }
            }

        }
    }

    /**
     * Show task progress dialog.
     */
    private void showProcessingDialog() {
        // This must run on the UI thread, because Display.getCurrent is null elsewhere and its
        // active shell is the dialog's parent. run(true, true, ...) moves the runnable off the UI
        // thread while the dialog stays open.
        try {
            NmtProgressMonitorDialog progressMonitorDialog = new NmtProgressMonitorDialog(
                    Display.getCurrent().getActiveShell());
            progressMonitorDialog.run(true, true, new IRunnableWithProgress() {

                @Override
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    int length=getData().getSrcDirectory().size();
                    // Work is counted as PROGRESSSCALE units per file. One unit per file is
                    // reported at once, and UpdateMonitorThread adds PROGRESSSCALE - 1 as each
                    // file finishes. With 3 files the total is 60: the first call reports 3 and
                    // three completions add 19 each, reaching 60.
                    monitor.beginTask(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORMING"), length*PROGRESSSCALE);
                    // A fresh SourceFileTransformInfo and an emptied resultList are shared by all
                    // worker runnables of this run. Each runnable then points resultList at the
                    // info's own list.
                    SourceFileTransformInfo srcFileTransformInfo = new SourceFileTransformInfo();
                    srcFileTransformInfo.clearOutputInfo();
                    resultList.clear();
                    monitor.worked(length);
                    TransformMainThread transformMainThread= new TransformMainThread(monitor, srcFileTransformInfo);
                    transformMainThread.start();
                    // join blocks the forked runnable until every batch has finished, so the
                    // results are complete before they are summarized below.
                    transformMainThread.join();

                    // When there are no results, the warnings text is reset to an empty string.
                    if(resultList.isEmpty())
                    {
                         WarningOutHandler.setWarns("");
                    }
                    srcFileTransformInfo.setResultList(resultList);
                    srcFileTransformInfo.statementTaskInfo();
                }
            });
            // This runs after the dialog has closed, back on the UI thread, which clearRightTree
            // needs because it changes the right tree widget.
            if(resultList.isEmpty()){
                clearRightTree();//clear targetviewer
            }
        } catch (NMTGlobalException e) {
            // NMTGlobalException is logged and also shown in an error dialog; invocation and
            // interruption failures are only logged.
            LogManager.recordLog(LogType.error, e.toString(), e);
            NmtMessageDialog dialog=new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.ERROR"), e.getMessage(),
                    MessageDialog.ERROR, new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.OK")}, 0);
            dialog.open();
        } catch (InvocationTargetException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        } catch (InterruptedException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
    }

    /**
     * Called from worker threads. It flags the tree objects for src using the first transformed
     * object's result, or Error when the transform produced nothing. It then schedules a viewer
     * refresh with asyncExec, because widgets may only be changed on the UI thread.
     */
    private void setSrcTreeImage(File src, List<TransformedObject> transformedObjectList) {
        if(!transformedObjectList.isEmpty()){
            setSrcTreeResultStatus(src,transformedObjectList.get(0).getTransformResult());
            Display.getDefault().asyncExec(
                new Runnable() {
                    @Override
                    public void run() {
                        leftviewer.refresh();
                    }
            });
        }else{
            setSrcTreeResultStatus(src,ParameterInfo.TransformResult.Error);
            Display.getDefault().asyncExec(
                    new Runnable() {
                        @Override
                        public void run() {
                            leftviewer.refresh();
                        }
                });

        }
    }

    /**
     * Every tree object whose file equals src is updated. Successful maps to RESULT_SUCCEED, Fail
     * to RESULT_WARNING and Error to RESULT_ERROR; any other result leaves the flag unchanged.
     * srcTreeObjects must already have been built by refreshTreeModel.
     */
    protected void setSrcTreeResultStatus(File src,ParameterInfo.TransformResult result){
        for(TreeObject tb :srcTreeObjects){
            if(src.equals(tb.getFile())){
                if (result.equals(ParameterInfo.TransformResult.Successful)) {
                    tb.setResultFlag(Constants.RESULT_SUCCEED);
                } else if (result.equals(ParameterInfo.TransformResult.Fail)) {
                    tb.setResultFlag(Constants.RESULT_WARNING);
                } else if (result.equals(ParameterInfo.TransformResult.Error)) {
                    tb.setResultFlag(Constants.RESULT_ERROR);
                }
            }
        }
    }

    /**
     * Create parsingObject.
     */
    private ParsingObject createParsingObject() {
        // The target directory comes from output_path when that property is present and non-empty,
        // otherwise from the default. The backup directory is always the default.
        String targetDirectoryString = PathManager.DEFAULT_OUTPUT_PATH;
        String bakupDirectoryString = PathManager.DEFAULT_OUTPUT_PATH_BACK;
        Properties properties = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
        if(null!=properties&&properties.getProperty("output_path")!=null&&!"".equals(properties.getProperty("output_path"))){
            targetDirectoryString = properties.getProperty("output_path");
        }
        // Works on the live object returned by getData. The source list is rebuilt from the saved
        // list as new File objects, so files dropped by an earlier overwrite filter come back. The
        // destination list is emptied for the new run.
        ParsingObject parsingObject = getData();
        parsingObject.getSrcDirectory().clear();
        for(File file:getData().getSrcDirectorySave()){
            parsingObject.getSrcDirectory().add(new File(file.getAbsolutePath()));
        }
        parsingObject.setTargetDirectory(new File(targetDirectoryString));
        parsingObject.setTargetDirectoryBack(new File(bakupDirectoryString));
        parsingObject.getDestDirectory().clear();
        // A scenario case together with an existing, non-empty source model gives UnifyTemplate.
        // No case gives BatchDirectly. A case without a usable model gives OptimizeCmd. Both case
        // branches first replace the case through updateCase.
        if (parsingObject.getTransCase()!=null&&
                parsingObject.getSrcModel() != null
                && parsingObject.getSrcModel().exists()
                && !StringUtil.isEmpty(FileOperation.loadContent(parsingObject
                        .getSrcModel().getAbsolutePath()))) {
            updateCase(parsingObject);
            parsingObject
                    .setType(ParameterInfo.TransformType.UnifyTemplate);

        } else if(parsingObject.getTransCase()==null) {
            parsingObject.setType(ParameterInfo.TransformType.BatchDirectly);
        }else {
            updateCase(parsingObject);
            parsingObject.setType(ParameterInfo.TransformType.OptimizeCmd);

        }
        // The version info is reloaded from the configuration file on every call, so settings
        // changed since the last run take effect.
        this.getVersionInfo(parsingObject);
        return parsingObject;
    }

    /**
     * Update case.
     */
    private void updateCase(ParsingObject parsingObject) {
        // Looks up the scenario by the name of the current case and stores its case XML in place
        // of that case. The current case must not be null.
        parsingObject.setTransCase(new ScenarioObject(parsingObject.getTransCase()
                .getName()).getScenarioCaseXml());
    }

    /**
     * Check exist file.
     */
    private boolean hasExistFiles(ParsingObject parsingObject) {
        // Returns true at the first source file whose target path, as computed by setFolder,
        // already exists. An empty source list returns false.
        String targetFolder = "";
        for (File file : parsingObject.getSrcDirectory()) {
            targetFolder = setFolder(parsingObject, file);
            File strFile = new File(targetFolder);
            if (strFile != null && strFile.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a source file to its target path, and needs both directories set. Backslashes become
     * slashes, the source root is cut out and the target root is put in front. Then .cfg becomes
     * _HW.cfg and .txt becomes _HW.txt.cfg. With root C:\in, target D:\out and file C:\in\a\b.txt,
     * the result is D:/out/a/b_HW.txt.cfg.
     */
    private String setFolder(ParsingObject parsingObject, File file) {
        String tempFilePath = file.getAbsolutePath().replace('\\', '/');
        String tempSrcDirPath = parsingObject.getSourceDirectory().getAbsolutePath().replace('\\', '/');
        String tempTargetDirPath= parsingObject.getTargetDirectory().getAbsolutePath().replace('\\', '/');
        String targetFolder = tempFilePath.replace(tempSrcDirPath, "");
        targetFolder = tempTargetDirPath +targetFolder;
        // The .cfg step runs before the .txt step, so the .cfg that the second step adds is not
        // rewritten again.
        targetFolder = targetFolder.replace(".cfg", "_HW.cfg");
        targetFolder = targetFolder.replace(".txt", "_HW.txt.cfg");

        return targetFolder;
    }

    /**
     *
     * Filter exist file.
     */
    private void filterTargetFiles(ParsingObject parsingObject) {
        String targetFolder = "";
        // The loop runs over a copy because files are removed from the live source list inside it,
        // which would break a for-each over that same list.
        ArrayList<File> temp = new ArrayList<File>(parsingObject.getSrcDirectory());
        for (File file : temp) {
            targetFolder = setFolder(parsingObject, file);
            File strFile = new File(targetFolder);
            if (strFile != null && strFile.exists() && parsingObject.getSrcDirectory().contains(file)) {
                parsingObject.getSrcDirectory().remove(file);
            }
        }
    }

    /**
     * Creates right tree.
     *
     * @param parent the parent composite
     */
    @Override
    protected void createRight(Composite parent) {

        // Mirrors createLeftTree for the target files, with two differences. Double-click opens
        // the edit dialog, and the hover listener is only stored here. switchLeftTreeViewer
        // attaches it once sources are loaded, and it is removed again when the trees are cleared.
        GridLayout layout = new GridLayout(3,false);
        layout.marginHeight=0;
        layout.marginWidth = 0;
        parent.setLayout(layout);
        rightviewer = new FileTreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.horizontalSpan = 3;
        rightviewer.getTree().setLayoutData(data);
        rightviewer.setContentProvider(new TreeViewerContentProvider());
        rightviewer.setLabelProvider(new TreeViewerLabelProvider());
        ColumnViewerToolTipSupport.enableFor(rightviewer);
        rightviewer.addDoubleClickListener(new IDoubleClickListener(){
            @Override
            public void doubleClick(DoubleClickEvent event) {
                openEditDialog();
            }
        });
        rightviewer.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Selecting a target node selects the matching source file through
                // selectLeftByRight, but only while the left tree has content.
                if (leftviewer != null && leftviewer.getTree().getItemCount() > 0) {
                    TreeItem[] items = rightviewer.getTree().getSelection();
                    if (items.length > 0) {
                        TreeObject obj = ((TreeObject)items[0].getData());
                        selectLeftByRight(obj);
                    }
                }
            }
        });

        rightTreeMouseTrackListener=new MouseTrackListener() {

            @Override
            public void mouseEnter(MouseEvent arg0) {
                targetVendor.setBackground(ICommand.FILEPATHCOLOR);
            }

            @Override
            public void mouseExit(MouseEvent arg0) {
                targetVendor.setBackground(null);
            }

            @Override
            public void mouseHover(MouseEvent arg0) {
            }
        };
        // Whenever the right vertical scrollbar moves, the right tree's top item is passed to the
        // left tree, the counterpart of the listener in createLeftTree.
        rightviewer.getTree().getVerticalBar().addListener (SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                leftviewer.getTree().setTopItem(rightviewer.getTree().getTopItem());
            }
        });

        // Builds the right tree from the current destination list and re-evaluates the stack's top
        // control.
        initContent(1);

    }

    /**
     * flag 0 fills the left viewer and 1 the right one; any other flag, or a viewer not yet
     * created, does nothing. Each call clears the tree and sets the new input. It then builds a
     * FileTreeActionGroup over the shared data and resultList, fills a new MenuManager with its
     * actions and expands every node.
     */
    public void setContent(Object obj, int flag) {
        if (null != leftviewer && flag == 0) {
            leftviewer.getTree().clearAll(true);
            leftviewer.setInput(obj);
            FileTreeActionGroup actionGroup = new FileTreeActionGroup(
                    getData(), resultList, leftviewer);
            MenuManager menuManager = new MenuManager();
            actionGroup.fillContextMenu(menuManager);
            leftviewer.expandAll();
        } else if(null != rightviewer&&1 ==flag) {
            rightviewer.getTree().clearAll(true);
            rightviewer.setInput(obj);
            FileTreeActionGroup actionGroup = new FileTreeActionGroup(
                    getData(), resultList, rightviewer);
            MenuManager menuManager = new MenuManager();
            actionGroup.fillContextMenu(menuManager);
            rightviewer.expandAll();
        }
    }

    private void initContent(int variable){
        // refreshTreeModel can return null for the right tree when the target path is empty. The
        // cast keeps null, and setContent then passes null as the input.
        TreeParent root = (TreeParent)refreshTreeModel(variable);
        setContent(root, variable);
        switchLeftTreeViewer();
    }


    /**
     * Refresh tree model.
     *
     */
    public TreeObject refreshTreeModel(int variable) {
        // Returns an invisible root whose only child is a folder node labelled with the full
        // source or target directory path. createTreeData hangs the listed files and their folders
        // under that node. An empty file list gives a childless root; an empty target path gives
        // null.
        TreeParent root = new TreeParent("");
        String path;
        if (0 ==variable) {
            List<File> files = getData().getSrcDirectory();
            if (files.isEmpty()) {
                return root;
            }

            path = getData().getSourceDirectory() != null ? getData()
                    .getSourceDirectory().getPath() : "";
            TreeParent l = new TreeParent(path,path);
            root.addChild(l);
            File dir = getData().getSourceDirectory();
            if (null != dir) {
                // srcTreeObjects is reset only here, when the source tree is rebuilt.
                // createTreeData also appends right-tree leaves to it when the target tree is
                // built.
                srcTreeObjects=new ArrayList<TreeObject>();
                createTreeData(dir, l, files);
            }
        } else {
            List<File> files = getData().getDestDirectory();
            if (files.isEmpty()) {
                return root;
            }
            path = getData().getTargetDirectory() !=null ? getData()
                    .getTargetDirectory().getPath() : "";
            if(StringUtil.isEmpty(path)){
                return null;
            }
            TreeParent r= new TreeParent(path,path);
            root.addChild(r);
            File dir = getData().getTargetDirectory();
            if (null != dir) {
                createTreeData(dir, r, files);
            }

        }
        return root;
    }

    /**
     * Switch ui between tree and import button.
     *
     */
    public void switchLeftTreeViewer(){
        // Picks the stack's top control from the source list. With files loaded, the tree is shown
        // and the right-tree hover listener is attached. Otherwise the import button is shown, the
        // listener is removed and the dependent buttons are disabled. layout() on the stacked
        // composite makes the new top control visible.
        if(!getData().getSrcDirectory().isEmpty()){
            stackLayout.topControl = compositeLeftTree;
            if (null != compositeLeftTreeComp) {
                compositeLeftTreeComp.layout();
            }
            if(rightviewer!=null&&rightTreeMouseTrackListener!=null){
                rightviewer.getTree().addMouseTrackListener(rightTreeMouseTrackListener);
            }
        }
        else{
            stackLayout.topControl = compositeLeftImportButton;
            if (null != compositeLeftTreeComp) {
                compositeLeftTreeComp.layout();
            }
            if(rightviewer!=null&&rightTreeMouseTrackListener!=null){
                rightviewer.getTree().removeMouseTrackListener(rightTreeMouseTrackListener);
            }
             updateButtonStatus();
        }
    }

    /**
     * Create tree data for display.
     *
     * @param rootFiles
     *            the files' root folder
     * @param parent
     *            parent's tree node
     * @param files
     *            the files to show
     */
    private void createTreeData(File rootFiles, TreeParent parent,
            List<File> files) {
        // listFiles returns null when rootFiles is not a readable directory; that case and an
        // empty directory end the recursion. Nodes follow the order of listFiles.
        File[] childFiles = rootFiles.listFiles();
        if (null == childFiles || childFiles.length == 0) {
            return;
        }
        TreeParent childTreeParent;
        for (int i = 0; i < childFiles.length; i++) {
            childTreeParent = null;
            File file = childFiles[i];
            // A subdirectory becomes a folder node only if it passes isRightFolder and holds a
            // listed file somewhere below it; its children are built before it is attached. Any
            // other entry is added only if it is in the list, and it is then also recorded in
            // srcTreeObjects and flagged from earlier results.
            if (file.isDirectory() && isRightFolder(file, rootFiles, files) && isIncludeCfgFile(file, files)) {
                childTreeParent = new TreeParent(file.getName(),
                        file.getAbsolutePath());
                createTreeData(file, childTreeParent, files);
            } else if (!files.isEmpty() && files.contains(file)) {
                TreeObject treeObj=new TreeObject(file);
                srcTreeObjects.add(treeObj);
                setResultFlag(treeObj);
                parent.addChild(treeObj);
            }
            if (!(childTreeParent == null)) {
                parent.addChild(childTreeParent);
            }
        }

    }

    /**
     * Compares the node's file with each result's target file, so only nodes showing target files
     * are matched. When several results match, the last one in resultList decides the flag.
     */
    private void setResultFlag(TreeObject item){
        for(TransformedData td :resultList){
            if(item.getFile().equals(td.getTargetFile())){
                if (td.getTransformResult().equals(ParameterInfo.TransformResult.Successful)) {
                    item.setResultFlag(Constants.RESULT_SUCCEED);
                } else if (td.getTransformResult().equals(ParameterInfo.TransformResult.Fail)) {
                    item.setResultFlag(Constants.RESULT_WARNING);
                } else if (td.getTransformResult().equals(ParameterInfo.TransformResult.Error)) {
                    item.setResultFlag(Constants.RESULT_ERROR);
                }
            }
        }
    }

    /**
     * Check valid folder
     *
     * @param file
     *            file folder
     * @param root
     *            folder root
     * @param fileNameList
     *            src files
     * @return true : valid false : invalid
     */
    private boolean isRightFolder(File file, File root, List<File> fileNameList) {
        // For every listed file at least one folder below root, collects the path of the
        // first-level folder it sits in. With root C:/in and file C:/in/a/b.cfg, the remainder
        // /a/b.cfg splits into "", "a" and "b.cfg", three parts, so C:/in/a is collected. A file
        // directly in root gives two parts and adds nothing.
        List<String> rightFolder = new ArrayList<String>();
        for (File srcFile : fileNameList) {
            String nmSrcAbsPth =PathManager.replaceSeparator(srcFile.getAbsolutePath(),true);
            String nmSrcRootPath=PathManager.replaceSeparator(root.getAbsolutePath(),true);
            String tmpNameList = nmSrcAbsPth.replace(nmSrcRootPath, "");
            if (tmpNameList.length() > 0) {
                // The split expects the normalized paths to use forward slashes. The leading empty
                // part comes from the slash that is left after the root is cut out.
                String[] tmpNameAry = tmpNameList.split("/");
                if (tmpNameAry.length >= 3) {
                    nmSrcRootPath=PathManager.replaceSeparator(root.getAbsolutePath(),true);
                    rightFolder
                            .add(nmSrcRootPath + '/' + tmpNameAry[1]);
                }
            }
        }
        // The folder passes if its normalized path contains any collected path. C:/in/a/x, for
        // example, contains C:/in/a, so folders nested under a first-level folder pass too.
        for (String right : rightFolder) {
            String nmSrcFlPath=PathManager.replaceSeparator(file.getAbsolutePath(),true);
            if (nmSrcFlPath.indexOf(right) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * return true if file's folder include cfg files.
     *
     * @param file
     *            file folder
     * @param fileNameList
     *            src files
     * @return true : valid false : invalid
     */
    private boolean isIncludeCfgFile(File file, List<File> fileNameList) {
        // Depth-first search that stops at the first listed file found in this folder or any of
        // its subfolders. Empty or unreadable folders return false.
        File[] chidFile = file.listFiles();
        if (null == chidFile || chidFile.length == 0) {
            return false;
        }
        for (File f : chidFile) {
            if (f.isDirectory()) {
                if(isIncludeCfgFile(f, fileNameList)){
                    return true;
                }

            } else {
                if (fileNameList.contains(f)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Select the target file matching the selected src file.
     *
     * @param obj
     *            selected TreeObject
     */

    public void selectRightByLeft(TreeObject obj) {
        // Derives the expected target path from the selected source node using the same root swap
        // and suffix rewriting as setFolder, but on native paths without converting backslashes.
        // Utility then selects that file in the right tree. A source directory is required;
        // without a target directory nothing happens.
        String root = getData().getSourceDirectory().getAbsolutePath();
        File path=getData().getTargetDirectory();
        if (null ==path) {
            return ;
        }
        String target=path.getAbsolutePath();

        String pathFile = obj.getAbsolutePath().replace(root, target);
        pathFile = pathFile.replace(".cfg", "_HW.cfg");
        pathFile = pathFile.replace(".txt", "_HW.txt.cfg");
        Tree tree = rightviewer.getTree();
        Utility.setCursorToSelectFile(new File(pathFile), tree.getItems(), tree);

    }

    /**
     * Select files at target file tree to locate src files.
     *
     * @param obj
     *            selected TreeObject
     */
    public void selectLeftByRight(TreeObject obj) {
        // Reverse of selectRightByLeft: here target holds the source root and root holds the
        // target root. _HW.cfg is undone first, then _HW.txt.cfg. D:\out\a\b_HW.txt.cfg does not
        // contain _HW.cfg, so only the second step applies and yields C:\in\a\b.txt.
        String target = getData().getSourceDirectory().getAbsolutePath();
        File path=getData().getTargetDirectory();
        if (null ==path) {
            return ;
        }
        String root=path.getAbsolutePath();
        String pathFile = obj.getAbsolutePath().replace(root, target);
        pathFile = pathFile.replace("_HW.cfg", ".cfg");
        pathFile = pathFile.replace("_HW.txt.cfg", ".txt");
        Tree tree = leftviewer.getTree();
        Utility.setCursorToSelectFile(new File(pathFile), tree.getItems(), tree);
    }

    /**
     * Reset and clear tree content.
     *
     */
    public void clearTree() {
        // clearAll drops cached item data and removeAll deletes the items. All three file lists
        // are emptied, so the next createParsingObject has nothing to restore, and the view
        // returns to the import button.
        leftviewer.getTree().clearAll(true);
        leftviewer.getTree().removeAll();
        rightviewer.getTree().clearAll(true);
        rightviewer.getTree().removeAll();
        getData().getSrcDirectory().clear();
        getData().getSrcDirectorySave().clear();
        getData().getDestDirectory().clear();
        updateButtonStatus();

        // resultList gets a new list instead of being cleared, so anything already holding the old
        // reference keeps that old list.
        resultList = new ArrayList<TransformedObject>();
        stackLayout.topControl = compositeLeftImportButton;
        if (null != compositeLeftTreeComp) {
            compositeLeftTreeComp.layout();
        }
        if(rightTreeMouseTrackListener!=null){
            rightviewer.getTree().removeMouseTrackListener(rightTreeMouseTrackListener);
        }
    }

    private void updateButtonStatus(){
        // Sets the SearchFile, ClearTree and Refurbish variables in the shared
        // ChangeVariableProvider to disenable.
        ChangeVariableProvider.getInstance().setChanged("SearchFile", "disenable");
        ChangeVariableProvider.getInstance().setChanged("ClearTree", "disenable");
        ChangeVariableProvider.getInstance().setChanged("Refurbish", "disenable");
    }

    /**
     * Clear right tree(target tree).
     */
    public void clearRightTree() {
        // Clears only the target side and the results; the source list stays, so the left tree and
        // the stack state are unchanged.
        rightviewer.getTree().clearAll(true);
        rightviewer.getTree().removeAll();
        getData().getDestDirectory().clear();
        resultList = new ArrayList<TransformedObject>();
        if(rightTreeMouseTrackListener!=null){
            rightviewer.getTree().removeMouseTrackListener(rightTreeMouseTrackListener);
        }
    }


    public FileTreeViewer getLeftviewer() {
        return leftviewer;
    }


    public void setLeftviewer(FileTreeViewer leftviewer) {
        this.leftviewer = leftviewer;
    }


    public FileTreeViewer getRightviewer() {
        return rightviewer;
    }


    public void setRightviewer(FileTreeViewer rightviewer) {
        this.rightviewer = rightviewer;
    }

    /**
     * Refresh view.
     *
     * @param flag
     *            the value from 0 to 1 indecates left and right view.
     */
    public void refresh(int flag) {
        // Rebuilds one tree from the current data and then re-evaluates the stack's top control.
        setContent(refreshTreeModel(flag), flag);
        switchLeftTreeViewer();
    }

    @Override
    public void setFocus() {
    }
    @Override

    public ParsingObject getData() {
        // data is declared in the base class; this cast relies on it holding the ParsingObject
        // that the constructor assigns.
        return (ParsingObject) data;
    }


    class OpenAction extends AbstractAction{

        @Override
        public void actionPerformed(ActionEvent e) {
            // Runs on the AWT event thread when the Swing button is pressed. ImportDialog is
            // handed to display.asyncExec as a Runnable, so it opens on the SWT UI thread. display
            // and shell are both captured when the view is constructed.
            ImportDialog dlg = new ImportDialog(shell,getData());
            display.asyncExec(dlg);
        }
    }

    private void showOutView() {
        // Opens the warning output view and then the task output view in the active page. Each
        // failure is logged separately, so a failure to open the first does not stop the second.
        try {
            PlatformUI
                .getWorkbench()
                .getActiveWorkbenchWindow()
                .getActivePage()
                .showView(
                        "com.huawei.anykit.taskmgr.ui.views.WarningOutView");
        } catch (PartInitException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        try {
            PlatformUI
                    .getWorkbench()
                    .getActiveWorkbenchWindow()
                    .getActivePage()
                    .showView(
                            "com.huawei.anykit.taskmgr.ui.views.TaskOutView");
        } catch (PartInitException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
    }

    private  void openEditDialog(){
        // Only a single leaf node of the right tree is edited; empty selections and folder nodes
        // are ignored. A target file that no longer exists on disk gets an error dialog instead.
        // The dialog receives the shared data, the result list and the right tree.
        TreeItem [] item=rightviewer.getTree().getSelection();
        if(item==null||item.length==0){
            return;
        }
        if(!(item[0].getData() instanceof TreeObject)||(item[0].getData() instanceof TreeParent)){
            return;
        }
        TreeObject treeObject =(TreeObject)item[0].getData();
        File f=new File(treeObject.getAbsolutePath());
        if(!f.exists()){
            NmtMessageDialog dialog=new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_ERROR"), Messages.getString("com.huawei.enterprise.nmt.ui.ERROR_FILE_NOT_FIND"),
                    MessageDialog.ERROR, new String[]{Messages.getString("com.huawei.enterprise.nmt.ui.OK")});
            dialog.open();
            return;
        }
        EditFileDialog editFileDialog=new EditFileDialog(null,this.getData(),resultList,rightviewer.getTree());
        editFileDialog.open();
    }

    /**
     * Static, so the counter is shared by every instance of this view.
     */
    public static int getTotalFileNum() {
        return totalFileNum;
    }

    public static void setTotalFileNum(int totalFileNum) {
        SrcFileView.totalFileNum = totalFileNum;
    }

    public static int getFailedFileNum() {
        return failedFileNum;
    }

    public static void setFailedFileNum(int failedFileNum) {
        SrcFileView.failedFileNum = failedFileNum;
    }

    /**
     * Coordinates one run from inside the forked progress runnable. It starts one thread per
     * source file in batches of groupNum and waits on a latch after each batch, so at most
     * groupNum transforms run at the same time.
     */
    class TransformMainThread extends Thread {
        /**
         * Incremented by every worker through doneCountPlus and read by UpdateMonitorThread for
         * the progress text.
         */
        private int doneCount = 0;
        private IProgressMonitor monitor;
        private SourceFileTransformInfo srcFileTransformInfo;

        public TransformMainThread(IProgressMonitor monitor,
                SourceFileTransformInfo srcFileTransformInfo) {
            this.monitor = monitor;
            this.srcFileTransformInfo = srcFileTransformInfo;
        }

        @Override
        public void run() {

            setPriority(MIN_PRIORITY);
            List<File> srcFile = getData().getSrcDirectory();
            // With zero files, groupNum is 0, the initial latch has a count of zero and the loop
            // never runs, so the modulo below is never evaluated with a zero divisor.
            int fileNum = srcFile.size();
            // files are transformed in batches of groupNum parallel threads
            int groupNum = (fileNum + 9) / 10;
            int index = 1;
            CountDownLatch countDownLatch = new CountDownLatch(groupNum);
            UpdateMonitorThread upmt = new UpdateMonitorThread(monitor, this);
            upmt.start();
            upmt.setPriority(Thread.MAX_PRIORITY);
            for (File wk : srcFile) {
                // Ten files or fewer give groupNum 1. Each file gets a new one-count latch and is
                // awaited before the next one starts, so the files are transformed one at a time.
                if (groupNum == 1) {
                    countDownLatch = new CountDownLatch(groupNum);
                } else if (index % groupNum == 1) {
                    // With 25 files, groupNum is 3. Latches of count 3 are made at indexes 1, 4,
                    // ..., 22, and at 25 a latch of count 1, because only one file remains. The
                    // waits after indexes 3, 6, ..., 24 and at 25 give eight batches of three and
                    // one of one.
                    int restFileNum = (fileNum - index + 1);
                    if (restFileNum < groupNum) {
                        countDownLatch = new CountDownLatch(restFileNum);
                    }
                    else {
                        countDownLatch = new CountDownLatch(groupNum);
                    }
                }

                // Each runnable gets the latch of its batch and registers the monitor as an
                // observer before its thread starts, so no completion notice can arrive
                // unobserved.
                TransformRunnable tr = new TransformRunnable(wk,
                        srcFileTransformInfo, this, countDownLatch);
                tr.addObserver(upmt);
                Thread t = new Thread(tr);
                t.start();

                // The wait follows the start of the batch's last thread. Sizing the final latch to
                // the remaining files keeps this await from waiting for files that do not exist.
                if ((index % groupNum == 0) || index == fileNum) {
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException t_InterruptedException) {
                        LogManager.recordLog(LogType.error, t_InterruptedException.toString(),
                                t_InterruptedException);
                    }
                }
                index++;
            }

        }

        public void doneCountPlus() {
            setDoneCount(getDoneCount() + 1);
        }

        public int getDoneCount() {
            return doneCount;
        }

        public void setDoneCount(int doneCount) {
            this.doneCount = doneCount;
        }
    }

    /**
     * Transforms one source file on its own thread and reports back. It is Observable so that
     * UpdateMonitorThread learns of each completion.
     */
    class TransformRunnable extends Observable  implements Runnable {
        private File srcFileWk;
        private ITransformer tsfm;
        private SourceFileTransformInfo srcFileTransformInfo;
        private TransformMainThread transformMainThread;
        private CountDownLatch countDownLatch;

        public TransformRunnable(File srcFileWk,
                SourceFileTransformInfo srcFileTransformInfo,
                TransformMainThread transformMainThread,
                CountDownLatch countDownLatch) {
            this.srcFileWk = srcFileWk;
            this.srcFileTransformInfo = srcFileTransformInfo;
            this.transformMainThread = transformMainThread;
            this.countDownLatch = countDownLatch;
            // The transformer service is looked up when the runnable is created, which happens on
            // the coordinator thread.
            tsfm = (ITransformer) ServiceManager
                    .getInstance().getService(ITransformer.class.getName());
        }

        @Override
        public void run() {
            // Builds a new ParsingObject from the shared one and gives it a one-file source list,
            // so parse sees only this file.
            ParsingObject data = new ParsingObject(getData());
            List<File> srcWkList = new ArrayList<File>();
            List<TransformedObject>  transformedObjectList = new ArrayList<TransformedObject>();
            srcWkList.add(srcFileWk);
            data.setSrcDirectory(srcWkList);
            try {
                // On a transformer error the empty list remains, and setSrcTreeImage turns it into
                // an Error flag for the file.
                transformedObjectList = tsfm.parse(data);
            } catch (NMTGlobalException t_nmtGlobalException) {
                LogManager.recordLog(LogType.error, t_nmtGlobalException.toString(), t_nmtGlobalException);
            }
            if (!transformedObjectList.isEmpty()) {
                srcFileTransformInfo.taskOutInfo(data, transformedObjectList.get(0));
            }
            // Points the view's resultList at the list held by the shared SourceFileTransformInfo,
            // which the UI reads after the run.
            resultList = srcFileTransformInfo.getResultList();
            setSrcTreeImage(srcFileWk, transformedObjectList);
            transformMainThread.doneCountPlus();

            // notifyObservers does nothing unless setChanged is called first. countDown comes
            // last, so the coordinator resumes only after the results, tree flags and progress for
            // this file are recorded.
            setChanged();
            notifyObservers();
            countDownLatch.countDown();

        }

    }

    /**
     * Reports progress: update runs on the worker thread that called notifyObservers. It adds
     * PROGRESSSCALE - 1 work units and sets a subtask text with the done count and the total
     * number of source files.
     */
    class UpdateMonitorThread extends Thread implements Observer {
        private IProgressMonitor monitor;
        private TransformMainThread transformMainThread;

        public UpdateMonitorThread(IProgressMonitor monitor,
                TransformMainThread transformMainThread) {
            this.monitor = monitor;
            this.transformMainThread = transformMainThread;
        }

        @Override
        public void update(Observable arg0, Object arg1) {
            monitor.worked(PROGRESSSCALE-1);
            monitor.subTask(Messages
                        .getString("com.huawei.enterprise.nmt.ui.TRANSFORMED_COUNT1")
                        + transformMainThread.getDoneCount()
                        + "("
                        + getData().getSrcDirectory().size()
                        + ")"
                        + Messages
                                .getString("com.huawei.enterprise.nmt.ui.TRANSFORMED_COUNT2"));
        }
    }







    public Map<String, Map<Color, Set<Integer>>> getEditFileColorMap() {
        // Created on first access. transformAll empties it at the start of each run when it
        // exists, so every caller shares one map per view.
        if(editFileColorMap==null){
            editFileColorMap=new HashMap<String, Map<Color, Set<Integer>>>();
        }
        return editFileColorMap;
    }
    /**
     * Work units per file on the progress bar; showProcessingDialog and UpdateMonitorThread split
     * them between them.
     */
    private final static int PROGRESSSCALE=20;
    private Action openAction;
    public static final String ID = "com.huawei.enterprise.nmt.ui.views.SrcFileView";
    private Composite compositeLeftTree = null;
    private Composite compositeLeftImportButton = null;
    /**
     * Captured at construction. Display.getCurrent is null unless the view is built on the UI
     * thread, and OpenAction depends on this value.
     */
    private Display display = Display.getCurrent();
    private static int totalFileNum = 0;
    private FileTreeViewer leftviewer;
    private FileTreeViewer rightviewer;
    private StackLayout stackLayout;
    private static int failedFileNum = 0;
    /**
     * Results shared between the UI and the worker threads. Cleared at the start of each run,
     * reassigned by every worker, and replaced by clearTree and clearRightTree.
     */
    private List<TransformedObject> resultList = new ArrayList<TransformedObject>();
    private CheckSourceFileValid csfv=null;
    /**
     * Tree nodes whose result flags setSrcTreeResultStatus updates; null until refreshTreeModel
     * first builds the source tree.
     */
    private List<TreeObject> srcTreeObjects;
    private Map<String, Map<Color, Set<Integer>>> editFileColorMap;
    /**
     * Hover listener for the right tree. It is kept in a field so it can be attached and removed
     * as source files are loaded and cleared.
     */
    private MouseTrackListener rightTreeMouseTrackListener;
    /**
     * Resolved at construction from the active workbench window and used as the parent of the
     * import dialog.
     */
    private Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
}
