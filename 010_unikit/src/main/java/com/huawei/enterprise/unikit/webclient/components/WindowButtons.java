/*
 * A right-aligned row of the minimize, maximize/restore and close labels for one frame, with
 * getters so the title bar can drive them.
 */
package com.huawei.enterprise.unikit.webclient.components;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * window buttons
 *
 */
public class WindowButtons extends JPanel
{

	private static final long serialVersionUID = -5527073811940362000L;
	private WindowCloseButton btnClose = null;
    private WindowMinButton btnMin = null;
    private WindowMaxButton btnMax = null;

    /**
     * constructor
     * @param window the window to add buttons to
     */
    public WindowButtons(Window window)
    {
        super();
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        // The window must be a JFrame; any other Window makes these casts throw
        // ClassCastException.
        btnClose = new WindowCloseButton((JFrame) window);
        btnMin = new WindowMinButton((JFrame) window);
        btnMax = new WindowMaxButton((JFrame) window);
        // FlowLayout keeps the add order, so the row reads minimize, maximize, close from left to
        // right with no gaps.
        this.add(btnMin);
        this.add(btnMax);
        this.add(btnClose);
    }
    
    

	public WindowCloseButton getBtnClose() {
		return btnClose;
	}

	public WindowMinButton getBtnMin() {
		return btnMin;
	}

	public WindowMaxButton getBtnMax() {
		return btnMax;
	}



}
