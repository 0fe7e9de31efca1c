/*
 * Routes button clicks to tasks by action command: Cancel asks for confirmation before exiting,
 * Finish exits the JVM at once, and Update delegates to CheckForUpdatesUI.startUpdating. Commands
 * are mapped back to constants through EnumButton.getEWizardButtonBy, matching the command strings
 * ButtonBar set on each button.
 */
package com.huawei.enterprise.esuit.update.ui.buttonbar;

import com.huawei.enterprise.esuit.update.ui.CheckForUpdatesUI;
import com.huawei.enterprise.esuit.update.ui.Messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ButtonBarHandler implements ActionListener {
	private CheckForUpdatesUI checkForUpdatesUI ;
	
	public ButtonBarHandler(CheckForUpdatesUI gui){
		this.checkForUpdatesUI = gui;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		EnumButton buttonE = EnumButton.getEWizardButtonBy(e.getActionCommand());
		switch (buttonE) {
			case Cancel:
				doCancelTask();
				break;
			case Finish:
				doFinishTask();
				break;
			case Update:
				doUpdateTask();
				break;
			default:
				break;
		}
	}
	
	private void doCancelTask() {
		this.cancel();
	}

	private void doFinishTask() {
		System.exit(0);
	}

	private void doUpdateTask() {
		this.checkForUpdatesUI.startUpdating();
	}
	
	/**
	 * Index 0 of the options is Yes, which exits with status 0. No, or closing the dialog (which
	 * returns -1), leaves the application running; No is the preselected choice. The icon path is
	 * relative to the working directory.
	 */
	public void cancel(){
		ImageIcon icon = new ImageIcon("images/info.png");
		Object[] options = {
				Messages.getString("ButtonBarHandler.Yes"), Messages.getString("ButtonBarHandler.No") }; //$NON-NLS-1$ //$NON-NLS-2$
		int n = JOptionPane.showOptionDialog(checkForUpdatesUI ,
				Messages.getString("ButtonBarHandler.SureToCancel"), Messages.getString("ButtonBarHandler.Confirm"), 
				JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE , icon, options,
				Messages.getString("ButtonBarHandler.No")); //$NON-NLS-1$
		switch (n) {
		case 0: //Yes
			System.exit(0);
			break;
		default:
		}
	}
}
