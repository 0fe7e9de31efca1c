package com.huawei.enterprise.unikit.webclient.components;

import com.huawei.enterprise.unikit.webclient.WebClient;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * close button
 *
 */
public class WindowCloseButton extends JLabel
{
	/**
	 * The icons are static and read from UIManager once, when the class loads. Those entries must
	 * be installed before this class is first used.
	 */
	private static final long serialVersionUID = -571498982553897969L;
	/** normal icon of the button */
    private static ImageIcon iconNormal = (ImageIcon) UIManager.get("System.closeButtonNormal");
    /** hover icon of the button */
    private static ImageIcon iconOver = (ImageIcon) UIManager.get("System.closeButtonOver");

    /**
     * constructor
     * @param window which window you want add button to
     */
    public WindowCloseButton(final Window window)
    {
        // At 35 by 19 pixels it is wider than the 27-pixel minimise and maximise buttons.
        super();
        // set the normal button icon
        this.setIcon(iconNormal);
        // empty border
        this.setBorder(new EmptyBorder(0, 0, 0, 0));
        // set button cursor
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // set button size
        this.setPreferredSize(new Dimension(35, 19));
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
                // Only a WebClient window is hidden before the JVM exits; on any other window a
                // click does nothing.
                if(window instanceof WebClient){
                    window.setVisible(false);
                    // close the system
                    System.exit(0);
                }
            }
        });
    }
}
