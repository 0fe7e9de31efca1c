package com.huawei.enterprise.esuit.update.ui;

import com.huawei.enterprise.esuit.update.api.UpgradeObject;
import com.huawei.enterprise.esuit.update.ui.buttonbar.ButtonBar;
import com.huawei.enterprise.esuit.update.ui.buttonbar.ButtonBarHandler;
import com.huawei.enterprise.esuit.update.ui.buttonbar.EnumButton;
import com.huawei.enterprise.esuit.update.ui.util.Constants;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;

/**
 * UI for showing update information. Divided into this five panels:
 * LOADING: when updates are being checked, there will be a loading animation
 * LATEST: When there are no update data found
 * NETWORKERROR: When network connection error occurs
 * TABLEPANEL: table for displaying update data
 * DOWNLOADPROGRESSPANEL and INSTALLPROGRESSPANEL: show progress of downloading and installing
 * These panels are contained in contentPane, which uses cardLayout.
 */
public class CheckForUpdatesUI extends JFrame implements Observer {

    private static final long serialVersionUID = -190756368468198644L;

    private static final String TABLEPAND = "Table";

    private static final String LOADING = "Loading";

    private static final String LATEST = "Latest";

    private static final String NETWORKERROR = "NetworkError";

    /** Flag for network error  */
    private boolean networkErrorFlag = false;

    private boolean latest = false;
    
    private JPanel contentPane;

    private CardLayout cardLayout;

    private ButtonBar buttonPane;

    private JTable updateTable;

    private UpdatingPane downloadProgressPane;

    private UpdatingPane installProgressPane;
    
    private UpgradeObject updateObject;
    
    private JCheckBox closeToolAfterUpdate;

    /**
     * Constructor. It will initialize the UI with specified image
     */
    public CheckForUpdatesUI() {
        initialize();
        ImageIcon icon = new ImageIcon("images/icon.gif");
        setIconImage(icon.getImage());
    }

    /**
     * Internal use. Initialize the UI.
     */
    private void initialize() {
        ButtonBarHandler handler = new ButtonBarHandler(this);
        buttonPane = new ButtonBar(handler);

        createContent();
        setLayout(new BorderLayout());
        add(contentPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        // Closing is handled by the listener below so an update in progress can be cancelled
        // instead of ending the process.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                // Only when nothing is left to cancel does the frame switch to exit-on-close; the
                // switch applies on the next close request, so a first close here does not end the
                // application.
                if (downloadProgressPane.isDone() || latest || networkErrorFlag ) {
                    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
                } else {
                    handler.cancel();
                }
            }
        });
        setResizable(false);
    }

    /**
     * Creates content for this UI
     * 
     * @return the content pane
     */
    private JPanel createContent() {
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        cardLayout = new CardLayout();
        contentPane.setLayout(cardLayout);
        JPanel loadingPane = createLoadingPane();
        JPanel tablePane = createUpdatePane();
        JPanel latestPane = createLatestPane();
        JPanel networkErrorPane = createNetworkErrorPane();
        contentPane.add(LOADING, loadingPane);
        contentPane.add(TABLEPAND, tablePane);
        contentPane.add(LATEST, latestPane);
        contentPane.add(NETWORKERROR, networkErrorPane);
        // Uses cardLayout and buttonPane, so it must run after both exist; initialize creates
        // buttonPane before calling createContent for this reason.
        showLoading(); // default is to show loading UI
        return contentPane;
    }

    /**
     * Show UI at default position with specified title in center of screen
     */
    public void showUI() {
        pack();
        Dimension screen = getToolkit().getScreenSize();
        // Centers the frame; with a 1920x1080 screen and a 600x400 frame it lands at (660, 340).
        // pack must run first so getSize is the final size.
        setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
        setTitle(Messages.getString("CheckForUpdatesUI.Title"));
        setVisible(true);
    }

    /**
     * Show loading screen
     */
    public void showLoading() {
        cardLayout.show(contentPane, LOADING);
        buttonPane.update(EnumButton.Cancel);
    }

    /**
     * Show latest screen
     */
    public void showLatest() {
        latest = true;
        cardLayout.show(contentPane, LATEST);
        buttonPane.update(new EnumButton[] { EnumButton.Finish });
    }

    /**
     * Show network error screen
     */
    public void showNetworkError() {
        networkErrorFlag = true;
        cardLayout.show(contentPane, NETWORKERROR);
        buttonPane.update(new EnumButton[] { EnumButton.Finish });
    }

    /**
     * Show update table screen
     */
    public void showTable() {
        // If this branch runs, the table card is still shown afterwards and replaces the latest
        // card.
        if (updateTable.getModel() == null) {
            showLatest();
        }
        cardLayout.show(contentPane, TABLEPAND);
        buttonPane.update(new EnumButton[] { EnumButton.Update, EnumButton.Cancel });
        TableColumn column = updateTable.getColumnModel().getColumn(0);
        // Shrinks the check box column to its minimum width so the text columns get the space.
        column.setPreferredWidth(0);
    }
    
    /**
     * Lock the table and start downloading the selected updates
     */
    public void startUpdating() {
        buttonPane.update(new EnumButton[] { EnumButton.Cancel });
        updateTable.setEnabled(false);
        closeToolAfterUpdate.setEnabled(false);
        // getSelectedObjects returns null when the box is unchecked, so this means the box is
        // selected.
        if(closeToolAfterUpdate.getSelectedObjects()!=null){
        	updateObject.setProcessName("Network Migration Tool.exe");
            updateObject.setShutdown(true);
        }
        // Removes the check box column from the view only; the model still holds it at index 0.
        updateTable.removeColumn(updateTable.getColumnModel().getColumn(0));
        downloadProgressPane.startUpdating();
    }

    public void finished() {
        buttonPane.update(new EnumButton[] { EnumButton.Finish });
    }

    /**
     * Show update table with data
     * 
     * @param dataModel
     */
    public void setTableModel(AvailableUpdateTableModel dataModel) {
        if (dataModel == null)
            return;
        updateTable.setModel(dataModel);
        // The frame observes the check count so it can toggle the Update button.
        dataModel.getObservableModel().addObserver(this);
    }

    public AvailableUpdateTableModel getTableModel() {
    	AvailableUpdateTableModel model = null;
        if (updateTable != null) {
            model = (AvailableUpdateTableModel) updateTable.getModel();
        }
        return model;
    }

    /**
     * Exit the application
     */
    public void exit() {
        dispose();
        System.exit(0);
    }

    /**
     * When this calls, it will create and return a panel for loading
     * 
     * @return the loading panel
     */
    private JPanel createLoadingPane() {
        JPanel loadingPane = new JPanel();
        loadingPane.setBorder(new EmptyBorder(30, 20, 30, 20));
        loadingPane.setLayout(new BorderLayout());
        loadingPane.add(new JLabel(Messages.getString("CheckForUpdatesUI.Loading"), JLabel.CENTER), BorderLayout.NORTH);

        Image image = Toolkit.getDefaultToolkit().getImage("images/loading.gif");
        ImageIcon icon = new ImageIcon(image);
        JLabel img = new JLabel(icon);
        loadingPane.add(img, BorderLayout.CENTER);
        return loadingPane;
    }

    private JPanel createLatestPane() {
        JPanel latestPane = new JPanel();
        latestPane.setBorder(new EmptyBorder(30, 20, 30, 20));
        latestPane.setLayout(new BorderLayout());

        JLabel label = new JLabel(Messages.getString("CheckForUpdatesUI.Latest"), JLabel.CENTER);
        latestPane.add(label, BorderLayout.NORTH);

        Image image = Toolkit.getDefaultToolkit().getImage("images/successful.png");
        ImageIcon icon = new ImageIcon(image);
        JLabel img = new JLabel(icon);
        latestPane.add(img, BorderLayout.CENTER);
        return latestPane;
    }
    
    private JPanel createNetworkErrorPane() {
        JPanel networkErrorPane = new JPanel();
        networkErrorPane.setBorder(new EmptyBorder(30, 20, 30, 20));
        networkErrorPane.setLayout(new BorderLayout());

        JLabel label = new JLabel(Messages.getString("CheckForUpdatesUI.NetworkError"), JLabel.CENTER);
        networkErrorPane.add(label, BorderLayout.NORTH);

        Image image = Toolkit.getDefaultToolkit().getImage("images/error.png");
        ImageIcon icon = new ImageIcon(image);
        JLabel img = new JLabel(icon);
        networkErrorPane.add(img, BorderLayout.CENTER);
        return networkErrorPane;
    }

    private JPanel createUpdatePane() {
        JPanel mainPane = new JPanel();
        JPanel tablePane = createTablePane();

    	closeToolAfterUpdate = new JCheckBox(Messages.getString("CheckForUpdatesUI.CloseToolAfterUpdate"));
    	closeToolAfterUpdate.setSelected(true);
        downloadProgressPane = new UpdatingPane();
        downloadProgressPane.setLabelText(Messages.getString("CheckForUpdatesUI.DownloadProgress"));
        installProgressPane = new UpdatingPane();
        installProgressPane.setLabelText(Messages.getString("CheckForUpdatesUI.InstallProgress"));
        downloadProgressPane.setNextProgress(installProgressPane);
        downloadProgressPane.setControlUI(this);
        // Null layout: every child is placed by the setBounds calls below, and the preferred size
        // must cover them (600 wide, 325 + 35 = 360 high).
        mainPane.setLayout(null);
        mainPane.add(tablePane);
        mainPane.add(closeToolAfterUpdate);
        mainPane.add(downloadProgressPane);
        mainPane.add(installProgressPane);
        closeToolAfterUpdate.setBounds(0,0, Constants.WIDTH, 20);
        tablePane.setBounds(0, 20, Constants.WIDTH, Constants.TABLEHEIGHT);
        downloadProgressPane.setBounds(0, 280, Constants.WIDTH, Constants.PROGRESSHEIGHT);
        installProgressPane.setBounds(0, 325, Constants.WIDTH, Constants.PROGRESSHEIGHT);
        mainPane.setPreferredSize(new Dimension(Constants.WIDTH, 360));
        return mainPane;
    }

    private JPanel createTablePane() {
        JPanel tablePane = new JPanel();
        updateTable = createUpdateTable();
        updateTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        JScrollPane scrollTable = new JScrollPane(updateTable);
        scrollTable.setBackground(Color.WHITE);
        tablePane.setLayout(new BorderLayout());
        tablePane.add(new JLabel(Messages.getString("CheckForUpdatesUI.AvailableUpdate")), BorderLayout.NORTH);
        tablePane.add(scrollTable, BorderLayout.CENTER);
        return tablePane;
    }

    /**
     * Creates the update table, which shows the cell text as tool tip
     * 
     * @return the update table
     */
    private JTable createUpdateTable() {
        JTable table = new JTable() {			
			private static final long serialVersionUID = -3976111946591434483L;

			public String getToolTipText(MouseEvent e) {
                String tip = null;
				int col = columnAtPoint(e.getPoint());
				int row = rowAtPoint(e.getPoint());

                if (row > -1 && col > -1) {
                    Object value = getValueAt(row, col);
                    // Check box cells get no tool tip; other cells show their full text, which may
                    // be cut off in the column.
                    if (value != null && !value.toString().isEmpty() && !(value instanceof Boolean)) {
                        tip = value.toString();
                    }
                }
				return tip;
			}
        };
        table.setBackground(Color.WHITE);
        table.getTableHeader().setReorderingAllowed(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        return table;
    }

    /**
     * Set a button in bottom bar to be enable or not
     * @param buttonE the button to be set
     * @param enable the button to be set enable or not
     */
    public void setButtonEnable(EnumButton buttonE, boolean enable) {
        JButton button = buttonPane.getButtonBy(buttonE);
        if (button != null) {
            button.setEnabled(enable);
        }
    }

    public UpdatingPane getDownloadProgressPane() {
        return downloadProgressPane;
    }

    public void setDownloadProgressPane(UpdatingPane downloadProgressPane) {
        this.downloadProgressPane = downloadProgressPane;
    }

    public UpdatingPane getInstallProgressPane() {
        return installProgressPane;
    }

    public void setInstallProgressPane(UpdatingPane installProgressPane) {
        this.installProgressPane = installProgressPane;
    }

    /**
     * Set the enable and disable state of update button, when all checkbox in update table
     * are not selected, the update button is to be set to disable. When at least one
     * checkbox in update table is checked again, the update button goes back to enable.
     */
	public void update(Observable o, Object arg) {
		// The argument is the checked count as an Integer; equals(0) compares against an autoboxed
		// Integer 0.
		if (arg.equals(0)) {
			setButtonEnable(EnumButton.Update, false);
		} else {
			setButtonEnable(EnumButton.Update, true);
		}
	}

    public UpgradeObject getUpdateObject() {
        return updateObject;
    }

    public void setUpdateObject(UpgradeObject updateObject) {
        this.updateObject = updateObject;
    }

    /**
     * 
     * @return return true if shown network error UI, else return false
     */
    public boolean isNetworkError() {
        return networkErrorFlag;
    }

    public void setNetworkErrorFlag(boolean networkErrorFlag) {
        this.networkErrorFlag = networkErrorFlag;
    }

}
