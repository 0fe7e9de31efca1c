/*
 * Shows a label above a progress bar and runs the download and install of the checked rows of the
 * update table on a background thread. startUpdating makes the panel visible and starts either a
 * simulated runnable, when Constants.TEST is set, or a real one that calls UpdateMgr. Both
 * runnables walk the table model rows, mark each checked row's column 4 as Downloading and then
 * Done, and advance this bar by one per row. They then report the install on the chained
 * nextProgress pane and mark column 5 as Installed. setControlUI and setNextProgress must be
 * called before startUpdating, because both runnables dereference those fields.
 */
package com.huawei.enterprise.esuit.update.ui;

import com.huawei.enterprise.esuit.update.api.UpgradeObject;
import com.huawei.enterprise.esuit.update.as.UpdateMgr;
import com.huawei.enterprise.esuit.update.ui.util.Constants;
import com.huawei.enterprise.esuit.update.ui.util.DownloadStatus;
import com.huawei.enterprise.esuit.update.ui.util.InstallStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.apache.log4j.Logger;

public class UpdatingPane extends JPanel {
	private static Logger log = Logger.getLogger(UpdatingPane.class);
	private static final long serialVersionUID = -2656735235451914435L;
	private JProgressBar progressBar;
	private JLabel labelUpdate;
	/**
	 * Second pane that the install step drives; it is null until setNextProgress is called.
	 */
	private UpdatingPane nextProgress;

	private boolean done = false;
	
	private CheckForUpdatesUI checkForUpdatesUI;

	public UpdatingPane() {
		initialize();
	}
	
	private void initialize() {
		labelUpdate = new JLabel(Messages.getString("UpdatingPane.Updating")); //$NON-NLS-1$
		// The 0..100 range holds only until setTotalTask replaces the maximum with the number of
		// checked rows.
		progressBar = new JProgressBar(0, 100);
		progressBar.setOrientation(JProgressBar.HORIZONTAL);
		progressBar.setStringPainted(true);
		
		// With a null layout, the explicit bounds below place the 15-pixel label directly above
		// the 20-pixel bar.
		setLayout(null);
		
		add(labelUpdate);
		add(progressBar);
		
		labelUpdate.setBounds(0, 0, Constants.WIDTH, 15);
		progressBar.setBounds(0, 15, Constants.WIDTH, 20);
	}
	
	/**
	 * Makes one unit of the bar equal one row. For example, 3 checked rows give values 1, 2 and 3
	 * after each download, and the painted string reads 33%, 67% and then 100%.
	 */
	public void setTotalTask(int total) {
		this.progressBar.setMaximum(total);
	}

	public boolean isDone() {
		return done;
	}

	/**
	 * Only true notifies the controlling UI through finished(), so setControlUI must have been
	 * called first; false just clears the flag.
	 */
	public void setDone(boolean done) {
		this.done = done;
		if (done) {
			checkForUpdatesUI.finished();
		}
	}
	
	public void setProgressValue(int value) {
		this.progressBar.setValue(value);
	}

	public int getProgressValue() {
		return progressBar.getValue();
	}
	
	public int getMaximum() {
		return progressBar.getMaximum();
	}

	public UpdatingPane getNextProgress() {
		return nextProgress;
	}

	public void setNextProgress(UpdatingPane nextProgress) {
		this.nextProgress = nextProgress;
	}

	public void setLabelText(String text) {
		this.labelUpdate.setText(text);
	}
	
	public void setControlUI(CheckForUpdatesUI ui) {
		this.checkForUpdatesUI = ui;
	}
	
	/**
	 * Returns at once, because the work runs on a newly started thread.
	 */
	public void startUpdating() {
		this.setVisible(true);
		if (Constants.TEST) {
			testUpdate();
		} else {
			doUpdate();
		}
	}

	private void doUpdate() {
		Thread thread = new Thread(new UpdateRunnable());
		thread.start();
	}

	private class UpdateRunnable implements Runnable {

		/**
		 * Indices of rows whose download completed; install later marks only these rows as
		 * Installed.
		 */
		List<Integer> doneRows = new ArrayList<Integer>();
		@Override
		public void run() {
			UpdateMgr um = UpdateMgr.getInstance();
			UpgradeObject uo = checkForUpdatesUI.getUpdateObject();
			AvailableUpdateTableModel model = checkForUpdatesUI.getTableModel();

			// Root and update directories must be set on the upgrade object before initDownload
			// and processDownload use it.
			initDirectory(uo);

			um.initDownload(uo);
			setTotalTask(model.getTotalChecked());
			Vector<Vector> vector = model.getContent();
			Vector oneRow;
			for (int i = 0; i < vector.size(); i++) {
				oneRow = vector.get(i);
				// Column 0 holds the check box value, and equals(true) autoboxes, so only rows
				// holding Boolean.TRUE are processed. The row's last element is the data string
				// handed to the manager.
				if (oneRow.get(0).equals(true)) {// check
					uo.setCurrentData((String) oneRow.get(oneRow.size() - 1));

					oneRow.setElementAt(DownloadStatus.Downloading, 4);
					model.fireTableCellUpdated(i, 4);
					um.processDownload(uo);
					// On NET_DISCONN the run stops at once: the current row stays at Downloading,
					// and neither install nor setDone runs.
					if(UpgradeObject.UpgradeStatus.NET_DISCONN.equals(uo.getStatus())){
						checkForUpdatesUI.showNetworkError();
						return;
					}

					oneRow.setElementAt(DownloadStatus.Done, 4);
					this.doneRows.add(i);

					model.fireTableCellUpdated(i, 4);
					// Read-then-set on the bar's own value, so each finished row adds exactly one
					// step.
					setProgressValue(getProgressValue() + 1);
				}
			}

			labelUpdate.setText(Messages.getString("UpdatingPane.DownloadFinished"));
			install(um, uo, model);
		}

		private void install(UpdateMgr um, UpgradeObject uo, AvailableUpdateTableModel model) {

			// The install step uses a one-step bar on the next pane: 0 before the copy and 1 after
			// it.
			nextProgress.labelUpdate.setText(Messages.getString("UpdatingPane.Installing"));

			nextProgress.setTotalTask(1);
			nextProgress.setProgressValue(0);

			// A single copy covers every downloaded row, and each index in doneRows then gets
			// Installed in column 5.
			um.copyDownload(uo);
			for (Integer i : doneRows) {
				model.getContent().get(i).setElementAt(InstallStatus.Installed, 5);
			}
			// Several rows changed, so the whole table is refreshed instead of one cell at a time.
			model.fireTableDataChanged();

			nextProgress.setProgressValue(1);
			nextProgress.labelUpdate.setText(Messages.getString("UpdatingPane.InstallFinished"));

			setDone(true);
			
		}
		/**
		 * Resolves the RootDir and UpdateDir resource paths to absolute paths; relative paths
		 * resolve against the working directory. The update directory is created along with any
		 * missing parents.
		 */
		private void initDirectory(UpgradeObject uo) {
			//init root dir
			File root = new File(ApplicationResources.getString("RootDir"));
			String rootDir = root.getAbsolutePath();
			uo.setRootDirectory(rootDir);
			
			//init update dir
			File updateDirFile = new File(ApplicationResources.getString("UpdateDir"));
			if (!updateDirFile.exists()) {
				updateDirFile.mkdirs();
			}
			String updateDir = updateDirFile.getAbsolutePath();
			uo.setUpdateDirectory(updateDir);
		}
	}
	
	private void testUpdate() {
		Thread thread = new Thread(new TestUpdateRunnable());
		thread.start();
	}

	/**
	 * Runs the same row walk and install sequence, but with one-second sleeps in place of
	 * UpdateMgr calls, no directory setup and no network check.
	 */
	private class TestUpdateRunnable implements Runnable {

		List<Integer> doneRows = new ArrayList<Integer>();
		
		public void run() {
			UpdateMgr um = UpdateMgr.getInstance();
			UpgradeObject uo = checkForUpdatesUI.getUpdateObject();
			AvailableUpdateTableModel model = checkForUpdatesUI.getTableModel();
			setTotalTask(model.getTotalChecked());
			Vector<Vector> vector = model.getContent();
			Vector oneRow;
			for (int i = 0; i < vector.size(); i++) {
				oneRow = vector.get(i);
				if (oneRow.get(0).equals(true)) {// check
					uo.setCurrentData((String)oneRow.get(oneRow.size() - 1));
					try {
						oneRow.setElementAt(DownloadStatus.Downloading, 4);
						model.fireTableCellUpdated(i, 4);
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						log.debug(e);
					}
					oneRow.setElementAt(DownloadStatus.Done, 4);
					this.doneRows.add(i);
					model.fireTableCellUpdated(i, 4);
					setProgressValue(getProgressValue() + 1);
				}
			}
			
			labelUpdate.setText(Messages.getString("UpdatingPane.DownloadFinished"));
			install(um, uo, model);
		}
		
		private void install(UpdateMgr um, UpgradeObject uo, AvailableUpdateTableModel model) {
			nextProgress.labelUpdate.setText(Messages.getString("UpdatingPane.Installing"));
			
			nextProgress.setTotalTask(1);
			nextProgress.setProgressValue(0);
			
			// The pause stands in for the copy step, so the next pane briefly shows 0 before
			// jumping to 1.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				log.debug(e);
			}
			for (Integer i : doneRows) {
				model.getContent().get(i).setElementAt(InstallStatus.Installed, 5);
			}
			model.fireTableDataChanged();
			
			nextProgress.setProgressValue(1);
			nextProgress.labelUpdate.setText(Messages.getString("UpdatingPane.InstallFinished"));
			
			setDone(true);
		}
	}
}
