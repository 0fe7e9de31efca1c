/*
 * Builds one button per EnumButton constant, all wired to the same handler, and shows a chosen
 * ordered subset right-aligned below a separator. The buttons are created once and kept in an
 * EnumMap; update only changes which of them are placed in the box.
 */
package com.huawei.enterprise.esuit.update.ui.buttonbar;

import java.awt.BorderLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class ButtonBar extends JPanel {
	private static final long serialVersionUID = -6353833271412606367L;

	private Map<EnumButton, JButton> stepBtnPane;
	private Box buttonPane;

	public ButtonBar(ButtonBarHandler handler) {
		stepBtnPane = new EnumMap<EnumButton, JButton>(EnumButton.class);
		initialize(handler);
	}

	private void initialize(ButtonBarHandler handler) {
		JButton button;
		for (EnumButton e : EnumButton.values()) {
			button = new JButton(e.getText());
			button.setActionCommand(e.getCommand());
			button.setMnemonic(e.getMemonic());
			button.addActionListener(handler);
			stepBtnPane.put(e, button);
		}
		// Inner box that update empties and refills; the glue added before it pushes the buttons
		// to the right edge.
		buttonPane = Box.createHorizontalBox();

		Box buttonBox = Box.createHorizontalBox();
		buttonBox.add(Box.createHorizontalGlue());
		buttonBox.add(buttonPane);
		buttonBox.setBorder(new EmptyBorder(8, 10, 8, 10));

		setLayout(new BorderLayout());
		add(new JSeparator(), BorderLayout.NORTH);
		add(buttonBox, BorderLayout.CENTER);
	}

	/**
	 * A null or empty call shows Cancel, Update and Finish. The index keeps a strut off the end:
	 * three buttons give button, strut, button, strut, button. revalidate and repaint are needed
	 * for the changed children to lay out and draw.
	 */
	public void update(EnumButton... btns) {
		if (btns == null || btns.length == 0) {
			btns = new EnumButton[] { EnumButton.Cancel, EnumButton.Update, EnumButton.Finish };
		}
		buttonPane.removeAll();
		int index = 0;
		for (EnumButton e : btns) {
			index++;
			buttonPane.add(stepBtnPane.get(e));
			if (index != btns.length) {
				buttonPane.add(Box.createHorizontalStrut(4));
			}
		}
		this.revalidate();
		this.repaint();
	}

	/**
	 * Returns the same instance that is displayed, so callers can change its enabled state.
	 */
	public JButton getButtonBy(EnumButton e) {
		return stepBtnPane.get(e);
	}
}
