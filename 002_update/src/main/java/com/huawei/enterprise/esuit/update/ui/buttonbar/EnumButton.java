/*
 * Each constant pairs an action command with a mnemonic key code. The label is looked up by
 * prefixing the constant name, for example "EnumButton.Cancel". getEWizardButtonBy searches the
 * constants linearly and returns null when no command matches.
 */
package com.huawei.enterprise.esuit.update.ui.buttonbar;

import com.huawei.enterprise.esuit.update.ui.Messages;

import java.awt.event.KeyEvent;

public enum EnumButton {
	Cancel("CANCEL_COMMAND", KeyEvent.VK_C), Finish("FINISH_COMMAND", //$NON-NLS-1$ //$NON-NLS-2$
			KeyEvent.VK_F), Update("UPDATE_COMMAND", KeyEvent.VK_U); //$NON-NLS-1$

	private String command;
	private int memonic;

	EnumButton(String command, int memonic) {
		this.command = command;
		this.memonic = memonic;
	}

	public String getCommand() {
		return command;
	}

	public int getMemonic() {
		return memonic;
	}

	public String getText() {
		return Messages.getString("EnumButton." + name()); //$NON-NLS-1$
	}

	public static EnumButton getEWizardButtonBy(String command) {
		for (EnumButton buttonE : EnumButton.values()) {
			if (buttonE.getCommand().equals(command)) {
				return buttonE;
			}		}
		return null;
	}
}
