/*
 * Abstract JFace dialog in which a subclass shows a version tree and, on OK, checks the selection
 * and writes it into the TransformInfo of the ClientObject given through setData. createDialogArea
 * sets the title and a one-column layout, then calls the subclass's createVersionTree.
 * buttonPressed runs checkValue, which calls precheck, before saveResult, and only lets the base
 * Dialog close when that check passes. setData must be called before OK is pressed, because
 * buttonPressed reads clientObject without a null check.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.FileTreeViewer;

import java.util.Properties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * 版本选择框
 * 
 */
public abstract class VersionSelectDialog extends Dialog
{
	/**
	 * Viewer for subclasses to create and fill in createVersionTree; this class never reads it.
	 */
	protected FileTreeViewer versionView;
	
	protected ClientObject clientObject;
	
	/**
	 * Loaded from PathManager.CFGPATH with UTF-8 encoding each time a dialog instance is created,
	 * for subclasses to read.
	 */
	protected Properties properties = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
	
    public VersionSelectDialog(Shell shell)
    {
        super(shell);
    }
    
    /**
     * 更新数据
     * 
     * @param clientObject ClientObject
     */
    public void setData(ClientObject clientObject)
    {
        this.clientObject = clientObject;
    }
    
    /**
     * 获取数据
     * 
     * @return ClientObject
     */
    public ClientObject getData()
    {
        return clientObject;
    }
    
    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        createButton(parent, IDialogConstants.OK_ID, Messages.getString("com.huawei.enterprise.nmt.ui.OK"), true);
        createButton(parent, IDialogConstants.CANCEL_ID, Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"), false);
    }
    
    @Override
    protected void buttonPressed(int buttonId)
    {
        if (IDialogConstants.OK_ID == buttonId)
        {
            // Returning without calling super keeps the dialog open after a failed check, so the
            // user can change the selection.
            if (!checkValue())
            {
                return;
            }
            else
            {
                TransformInfo info = clientObject.getInfo();
                // A new TransformInfo is made when the client has none; this method does not store
                // it on clientObject, it only hands it to saveResult.
                if (info == null)
                {
                    info = new TransformInfo();
                }
                saveResult(info);
            }
        }
        // For OK this is reached only after saveResult has run; Cancel comes here directly, and
        // the base Dialog then sets the return code and closes.
        super.buttonPressed(buttonId);
    }
    
    /**
     * Subclass writes the chosen version into info; it is called only after precheck has returned
     * true.
     */
    protected abstract void saveResult(TransformInfo info);
    
    protected boolean checkValue()
    {
        // On failure an information box with the invalid device type message and a single OK
        // button is shown, and false keeps the dialog open.
        if (!precheck())
        {
            new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                Messages.getString("com.huawei.enterprise.nmt.ui.DEVICETYPE_INVALID"), MessageDialog.INFORMATION,
                new String[] {Messages.getString("com.huawei.enterprise.nmt.ui.OK")}, 0).open();
            return false;
        }
        
        return true;
    }
    
    /**
     * Subclass rule for whether the current selection is acceptable; false makes checkValue show
     * the invalid device type message.
     */
    protected abstract boolean precheck();
    
    @Override
    protected Control createDialogArea(Composite composite)
    {
        getShell().setText(Messages.getString("com.huawei.enterprise.nmt.ui.TARGET_VERSION"));
        GridLayout l = new GridLayout(1, false);
        l.marginWidth = 12;
        // The parent composite itself becomes the dialog area, with a one-column grid and 12-pixel
        // side margins, before the subclass adds the tree to it.
        composite.setLayout(l);
        createVersionTree(composite);
        return composite;
    }
    
    protected abstract void createVersionTree(Composite parent);
}
