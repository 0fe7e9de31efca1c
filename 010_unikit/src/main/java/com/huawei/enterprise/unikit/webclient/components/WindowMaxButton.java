/*
 * A label used as the maximize/restore control: hovering swaps between normal and highlighted
 * icons chosen by the current state, and a click calls toogleMaximized. The state is one static
 * flag that starts true, so every instance and the title bar's isMaximized checks share it.
 * Restoring sizes the frame from SystemConfig defaults or falls back to WebClient.setWindowMax on
 * small screens, and every toggle reshapes the frame to a rounded rectangle of its new size.
 */
package com.huawei.enterprise.unikit.webclient.components;

import com.huawei.enterprise.unikit.common.SystemConfig;
import com.huawei.enterprise.unikit.webclient.WebClient;
import com.sun.awt.AWTUtilities;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * windows maximization button
 *
 */
public class WindowMaxButton extends JLabel
{
	private static final long serialVersionUID = 7996865475803829224L;
	/**
	 * Icons are read from UIManager once, at class load, so the "System.*" entries must be
	 * installed before this class is first used; a missing key leaves a null icon.
	 */
	private static ImageIcon iconMaxNormal = (ImageIcon) UIManager.get("System.maxButtonNormal");
    private static ImageIcon iconMaxOver = (ImageIcon) UIManager.get("System.maxButtonOver");
    /** normal icon of the restore button */
    private static ImageIcon iconRestoreNormal = (ImageIcon) UIManager.get("System.restoreButtonNormal");
    /** hover icon of the restore button */
    private static ImageIcon iconRestoreOver = (ImageIcon) UIManager.get("System.restoreButtonOver");
    /** init maximized or not */
    private static boolean maximized = true;
    /** the frame to operate on */
    private JFrame frame;

    /**
     * constructor 
     * @param frame the frame to add button to
     */
    public WindowMaxButton(JFrame frame)
    {
        super();
        this.frame = frame;
        // set the normal button icon
        this.setIcon(iconRestoreNormal);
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
                // The icon shows the action a click would take: restore while maximized, maximize
                // otherwise.
                if (isMaximized())
                {
                    setIcon(iconRestoreNormal);
                }
                else
                {
                    setIcon(iconMaxNormal);
                }
            }

            @Override
            public void mouseEntered(MouseEvent e)
            {
                if (isMaximized())
                {
                    setIcon(iconRestoreOver);
                }
                else
                {
                    setIcon(iconMaxOver);
                }
            }

            @Override
            public void mouseClicked(MouseEvent e)
            {
                toogleMaximized();
            }
        });
    }

    /**
     * toggle between maximized and floated
     */
    public void toogleMaximized()
    {
        final SystemConfig config = SystemConfig.getConfig();
        if (maximized)
        {

            maximized = false;
            // The non-hover icon is set even though the pointer is still over the label; the hover
            // icon returns on the next mouseEntered.
            setIcon(iconMaxNormal);
            frame.setLocationRelativeTo(null);
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            // Both screen dimensions must strictly exceed the defaults: with a 1920x1080 screen
            // and 1024x768 defaults the frame becomes 1024x768, while a 1024x768 screen fills the
            // screen instead.
            if (dim.width > config.getDefaultWidth() && dim.height > config.getDefaultHeight())
            {
                frame.setSize(config.getDefaultWidth(), config.getDefaultHeight());

            }
            // if the screen is too small, full the screen
            else
            {
                WebClient.setWindowMax();
            }
            // Centers again now that the size is final, since the earlier call centered the old
            // size.
            frame.setLocationRelativeTo(frame.getOwner());
        }
        // maximize the window
        else
        {
            maximized = true;
            setIcon(iconRestoreNormal);
            WebClient.setWindowMax();
        }
        // The shape is rebuilt from the frame's new width and height, with corner arcs from
        // SystemConfig, so the rounded outline follows the resize.
        AWTUtilities.setWindowShape(frame, new RoundRectangle2D.Double(0, 0, frame.getWidth(), frame.getHeight(), config
                .getArcX(), config.getArcY()));
    }

    /**
     * @return the maximized
     */
    public static boolean isMaximized()
    {
        return maximized;
    }

}
