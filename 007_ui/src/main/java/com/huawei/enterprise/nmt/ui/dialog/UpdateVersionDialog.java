/*
 * Shows the downloadable files listed in the update rule XML as a table with name, version and
 * description columns, in its own system-modal window centered over the parent. open builds the
 * shell, fills it through createDialogArea and then runs the display's event loop until the shell
 * is disposed, so the call does not return while the window is open. The rows come from RuleMgr
 * reading the XML, and the inner label provider turns each DownloadFile into the three cell texts.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.enterprise.esuit.update.as.rule.DownloadFile;
import com.huawei.enterprise.esuit.update.as.rule.RuleMgr;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.params.TableViewerContentProvider;

import java.io.File;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class UpdateVersionDialog extends Dialog
{
    /**
     * Relative path, which java.io.File resolves against the working directory.
     */
    private final static String UPDATE_XML = "update/rule/update.xml";
 
    private final static int DLG_WIDTH = 550;

    private final static int DLG_HEIGHT = 300;
    
    private final static int SPACING = 12;

    private final static int MARGINWIDTH = 18;

    private final static int MARGINHEIGHT = 10;
    
    /**
     * Owner of the new shell and the reference used to center it.
     */
    private Shell parent = null;
    /**
     * 主窗体
     */
    private Shell shell = null;

    public UpdateVersionDialog(Shell parentShell)
    {
      // The SWT Dialog base keeps the parent, but open creates and manages its own Shell.
      super(parentShell);
      parent = parentShell;
    }
    
    /**
     * 打开窗体
     */
    public void open()
    {
        // 创建窗体
        shell = new Shell(parent, SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.SYSTEM_MODAL);
        // The layout puts SPACING between the label and the table and the margin constants around
        // them.
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = SPACING;
        layout.marginWidth = MARGINWIDTH;
        layout.marginHeight = MARGINHEIGHT;
        shell.setLayout(layout);
        // 设置窗体显示位置，根据窗体大小居中显示
        Point parentSize = parent.getSize();  
        Point parentLoc = parent.getLocation();
        int parentW = parentSize.x;
        int parentH = parentSize.y;
        int parentX = parentLoc.x;
        int parentY = parentLoc.y;
        // Centers the dialog over the parent shell, e.g. a 1000x700 parent at (100, 50) gives x =
        // 100 + (1000 - 550) / 2 = 325 and y = 50 + (700 - 300) / 2 = 250; a parent smaller than
        // the dialog gives a negative offset.
        int x = parentX + (parentW - DLG_WIDTH) / 2;
        int y = parentY + (parentH - DLG_HEIGHT) / 2;
        shell.setBounds(x, y, DLG_WIDTH, DLG_HEIGHT);
        // 设置窗体标题
        shell.setText(Messages.getString("com.huawei.enterprise.nmt.ui.UPDATE_VERSION"));
        
        createDialogArea();
        // 窗体显示之后，开始监听事件
        shell.open();
        // Blocks here, pumping events until the window is closed; readAndDispatch returns false
        // when the queue is empty, and sleep then waits for the next event.
        while(!shell.isDisposed())
        {
            if(!Display.getDefault().readAndDispatch())
            {
                // 没有待处理事件时休眠
                Display.getDefault().sleep();
            }
        }
    }
    private void createDialogArea()
    {
        
        Label label = new Label(shell, SWT.NONE);
        label.setText(Messages.getString("com.huawei.enterprise.nmt.ui.UPDATE_VERSION_LABEL"));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        TableViewer  tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
        Table table = tableViewer.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        // 按权重分配各列宽度
        TableLayout layout = new TableLayout();
        // The columns share the table width in the ratio 20:20:60, so a table about 500 pixels
        // wide gives roughly 100, 100 and 300; true lets the user resize each column.
        layout.addColumnData(new ColumnWeightData(20, true));
        layout.addColumnData(new ColumnWeightData(20, true));
        layout.addColumnData(new ColumnWeightData(60, true));            
        table.setLayout(layout);
          
        // 第一行为表头用TableColumn即可
        new TableColumn(table, SWT.CENTER).setText(Messages.getString("com.huawei.enterprise.nmt.ui.UPDATE_VERSION_TABLE_NAME"));
        new TableColumn(table, SWT.CENTER).setText(Messages.getString("com.huawei.enterprise.nmt.ui.UPDATE_VERSION_TABLE_VERSION"));
        new TableColumn(table, SWT.CENTER).setText(Messages.getString("com.huawei.enterprise.nmt.ui.UPDATE_VERSION_TABLE_DESC"));
        
        tableViewer.setContentProvider(new TableViewerContentProvider());
        tableViewer.setLabelProvider(new TableViewerLabelProvider());
        
        // 读取版本文件中的内容
        File xmlFile = new File(UPDATE_XML);
        
        // The rule manager reads the XML file, and its result becomes the table input through the
        // content provider.
        tableViewer.setInput(RuleMgr.getIstance().getDownloadFiles(xmlFile));
    }
    
    /**
     * LabelProvider
     */
    class TableViewerLabelProvider extends CellLabelProvider
    { 
        public void update(ViewerCell cell)
        {
            Object obj = cell.getElement();
            
            // 每一列的label
            String text = "";
            
            int columnIndex = cell.getColumnIndex();
            
            // Elements that are not DownloadFile get no text.
            if (obj instanceof DownloadFile)
            {
                switch(columnIndex)
                { 
                    // Column indexes follow the order in which the TableColumns were created:
                    // name, version, description.
                    case 0:
                        text = ((DownloadFile) obj).getName();
                        cell.setText(text);
                        break;
                    case 1:
                        text = ((DownloadFile) obj).getVersion();
                        cell.setText(text);
                        break;
                    case 2:
                        text = ((DownloadFile) obj).getDescription();
                        cell.setText(text);
                        break;       
                    default:
                        break;
                }
            }
            else
            {
                return;
            }
            
  
            return;
        }
    }
}
// vim: expandtab:ts=4:sw=4:
