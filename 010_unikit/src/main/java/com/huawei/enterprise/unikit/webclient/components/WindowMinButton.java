/*
 * A label used as the minimize button for one frame: it shows its normal icon, swaps to the hover
 * icon while the pointer is over it, and iconifies the frame on a mouse click. It keeps no state
 * beyond the two shared icons.
 */
package com.huawei.enterprise.unikit.webclient.components;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * minimize button
 *
 */
public class WindowMinButton extends JLabel
{
	private static final long serialVersionUID = 487208543573784661L;
	/**
	 * Both icons are loaded from UIManager when the class loads, so the "System.miniButton*"
	 * entries must exist by then; a missing key gives a null icon and an empty label.
	 */
	private static ImageIcon iconNormal = (ImageIcon) UIManager.get("System.miniButtonNormal");
    private static ImageIcon iconOver = (ImageIcon) UIManager.get("System.miniButtonOver");

    /**
     * constructor
     * @param frame the frame to add button to
     */
    public WindowMinButton(final JFrame frame)
    {
        super();
        // set the normal button icon
        this.setIcon(iconNormal);
        // empty border
        this.setBorder(new EmptyBorder(0, 0, 0, 0));
        // set button cursor
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // set button size
        this.setPreferredSize(new Dimension(27, 19));
        // set listeners
        this.addMouseListener(new MouseListener()
        {
            @Override
            public void mouseReleased(MouseEvent e)
            {
            }

            @Override
            public void mousePressed(MouseEvent e)
            {
            }

            @Override
            public void mouseExited(MouseEvent e)
            {
                setIcon(iconNormal);
            }

            @Override
            public void mouseEntered(MouseEvent e)
            {
                setIcon(iconOver);
            }

            @Override
            public void mouseClicked(MouseEvent e)
            {
                // setState changes only the iconified state, leaving the frame's size, location
                // and the shared maximized flag as they were.
                frame.setState(java.awt.Frame.ICONIFIED);
            }
        });
    }
}
