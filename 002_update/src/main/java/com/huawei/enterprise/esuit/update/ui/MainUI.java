/*
 * Starts the updater: it sets the look and feel and the locale, shows the window in its loading
 * state, and fetches upgrade data on a background thread guarded by a 30-second Swing timer. Main
 * joins that thread, then shows the network-error, latest or table screen from the result. The
 * fetch thread hands its result back through the static updateObject field. For a non-empty result
 * main builds one table row per display entry and links the model to that entry map.
 */
package com.huawei.enterprise.esuit.update.ui;

import com.huawei.enterprise.esuit.update.api.AutoData;
import com.huawei.enterprise.esuit.update.api.UpgradeObject;
import com.huawei.enterprise.esuit.update.as.UpdateMgr;
import com.huawei.enterprise.esuit.update.ui.util.Constants;
import com.huawei.enterprise.esuit.update.ui.util.DownloadStatus;
import com.huawei.enterprise.esuit.update.ui.util.InstallStatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Entry of this tool
 * If in test mode (Constants.TEST), it will load several test data pieces to finish simulation.
 * 
 */
public class MainUI {
	
	private static Logger log = Logger.getLogger(MainUI.class);

    /**
     * Written on the fetch thread and read in main only after join returns, which makes the write
     * visible to main.
     */
    private static UpgradeObject updateObject;
    
    static {
    	// Runs when the class loads, so logging is configured before main logs anything.
    	PropertyConfigurator.configure("conf/log4j.properties");
    }
    
	private static class TimeoutListener implements ActionListener {
		private final CheckForUpdatesUI checkForUpdates;
		private final Thread checkUpdateThread;
		private TimeoutListener(final CheckForUpdatesUI checkForUpdates, final Thread checkUpdateThread) {
			this.checkForUpdates = checkForUpdates;
			this.checkUpdateThread = checkUpdateThread;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Fires once, after 30000 ms. If the fetch is still running, it interrupts the thread
			// and shows the error screen. The set flag makes main return at its network-error
			// check once join ends.
			if (checkUpdateThread.isAlive()) {
				checkUpdateThread.interrupt();
				checkForUpdates.showNetworkError();
				checkForUpdates.setNetworkErrorFlag(true);
			}
		}
	}

	private static class CheckUpdateRunnable implements Runnable {
		@Override
		public void run() {
			if (Constants.TEST) {
				updateObject = getTestUpgradeObject();
			} else {
				// get update data from the update manager
				updateObject = UpdateMgr.getInstance().getUpgradeData();
			}
		}
	}

	/**
     * Main function.
     * 
     * @param args
     *            arguments
     */
    public static void main(String[] args) {
		setLookAndFeel(); // set system style

		// Must run before the window is built, because Messages loads its bundle for the default
		// locale when it is first used.
		setLanguage();
		
        CheckForUpdatesUI checkForUpdates = new CheckForUpdatesUI();
        checkForUpdates.showUI();
        
        CheckUpdateRunnable checkUpdateRunnable = new CheckUpdateRunnable();
        Thread checkUpdateThread = new Thread(checkUpdateRunnable);
        checkUpdateThread.start(); // get update data in background
        
        TimeoutListener timeoutListener = new TimeoutListener(checkForUpdates, checkUpdateThread);
        Timer timeoutTimer = new Timer(30000, timeoutListener);
        timeoutTimer.setRepeats(false);
        timeoutTimer.start();
        
        try {
			checkUpdateThread.join();
		} catch (InterruptedException e) {
			log.error(e);
		}
        // Stopping the timer here keeps a fetch that finished in time from being flagged as an
        // error later.
        timeoutTimer.stop();
        
        if (checkForUpdates.isNetworkError()) {
            checkForUpdates.showNetworkError();
            return;
        }

        // A missing result or a NET_DISCONN status is handled like a timeout.
        if (updateObject == null || UpgradeObject.UpgradeStatus.NET_DISCONN.equals(updateObject.getStatus())) {
            checkForUpdates.showNetworkError();
            return;
        }

        Map<String, AutoData> dataMap = updateObject.getDisplay();
        // No entries means the software is current, so the latest screen replaces an empty table.
        if (dataMap == null || dataMap.isEmpty()) {
        	checkForUpdates.showLatest();
        } else {       
            // update displaying in UI according to data get
        	Vector<String> titles = new Vector<String>();
        	// The untitled first column holds the check box. The model reports six columns because
        	// its count comes from these titles.
        	titles.add("");
            titles.add(Messages.getString("MainUI.Name"));
            titles.add(Messages.getString("MainUI.Version"));
            titles.add(Messages.getString("MainUI.Description"));
            titles.add(Messages.getString("MainUI.DownloadStatus"));
            titles.add(Messages.getString("MainUI.InstallStatus"));
            Vector content = new Vector();
            for (Map.Entry<String, AutoData> oneVersionEntry : dataMap.entrySet()) {
                AutoData oneVersionData = oneVersionEntry.getValue();
                Vector rowData = new Vector();
                // Every row starts checked, which matches setDataMap setting the checked count to
                // the map size; for example, two entries give 2.
                oneVersionData.setCheck(true);
                rowData.add(oneVersionData.isCheck());
                rowData.add(oneVersionData.getName());
                rowData.add(oneVersionData.getVersion());
                rowData.add(oneVersionData.getDescription());
                rowData.add(DownloadStatus.NotDownload);
                rowData.add(InstallStatus.NotInstall);
                rowData.add(oneVersionData.getDescription());
                // The map key must stay the last element, because the model's setValueAt reads it
                // to find the AutoData whose check flag it updates. Elements past the sixth are
                // not shown.
                rowData.add(oneVersionEntry.getKey());
                content.add(rowData);
            }
        	AvailableUpdateTableModel tableModel = new AvailableUpdateTableModel(content, titles);
        	tableModel.setDataMap(dataMap);
            // The model is set before showTable, because showTable reads column 0 of the table.
            checkForUpdates.setTableModel(tableModel);
            checkForUpdates.showTable();
            checkForUpdates.setUpdateObject(updateObject);
        }
    }

	private static void setLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e) {
			log.error(e);
		} catch (InstantiationException e) {
			log.error(e);
		} catch (IllegalAccessException e) {
			log.error(e);
		} catch (UnsupportedLookAndFeelException e) {
			log.error(e);
		}
	}

	private static void setLanguage() {
		Properties propertie = new Properties();
		try {
			// If the path or the file cannot be read, the error is logged and the properties stay
			// empty.
			propertie.load(new FileInputStream(ApplicationResources.getString("ToolIniFilePath")));
		} catch (FileNotFoundException e) {
			log.error(e);
		} catch (IOException e) {
			log.error(e);
		}
		String language = propertie.getProperty("-Duser.language");
		// Only "zh" selects Chinese; any other value, or none, gives English.
		if ("zh".equals(language))
			Locale.setDefault(Locale.CHINESE);
		else
			Locale.setDefault(Locale.ENGLISH);
	}
	
    /**
     * USED IN TEST MODE.
     * 
     * @return test data
     */
	private static UpgradeObject getTestUpgradeObject() {
		UpgradeObject upgradeObject = new UpgradeObject();
		Map<String, AutoData> display = new HashMap<String, AutoData>();
		AutoData data1 = new AutoData(null);
		data1.setName("Name1");
		data1.setDescription("Description1");
		data1.setVersion("1.1");
		data1.setCheck(true);
		display.put("data1", data1);
		AutoData data2 = new AutoData(null);
		data2.setName("Name2");
		data2.setDescription("Description2");
		data2.setVersion("1.2");
		data2.setCheck(true);
		display.put("data2", data2);
		upgradeObject.setDisplay(display);
		return upgradeObject;
	}

}
