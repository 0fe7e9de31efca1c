/*
 * A title-bar panel that paints a background image, places the window buttons at its east edge and
 * lets the user move an unmaximized window. Its listeners are added to the window, so event
 * coordinates are window-relative. A press records the pointer offset and shows a DashedRect
 * outline, drags move only that outline, and release moves the window there and hides it; a double
 * click toggles maximize through the max button.
 */
package com.huawei.enterprise.unikit.webclient.components;

import com.sun.jna.examples.WindowUtils;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Area;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputListener;

/**
 * the title bar of the application
 *
 */
public class WindowTitleBar extends JPanel implements MouseInputListener
{

	private static final long serialVersionUID = -4132518212396071765L;
	/** the offset of dragging */
    private int mouseDragOffsetX = 0;
    /** the offset of dragging */
    private int mouseDragOffsetY = 0;

    /** the button set at top right of the title bar */
    private WindowButtons buttons;
    /** background image of the title bar */
    private ImageIcon icon = (ImageIcon) UIManager.get("System.titleBar");
    /** background image of the title bar */
    private Image img = icon.getImage();
    /** title bar sign when dragging */
    private DashedRect dashedFrame = new DashedRect();

    /**
     * constructor
     * @param window the window that to add the title bar to
     */
    public WindowTitleBar(final Window window)
    {
        super();
        this.setLayout(new BorderLayout());
        this.setBorder(new EmptyBorder(1, 10, 15, 5));
        // add listeners to drag the window
        window.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                // While the shared flag says maximized, press, drag and release all do nothing, so
                // a maximized window cannot be moved.
                if (!WindowMaxButton.isMaximized())
                {
                    mouseDragOffsetX = e.getX();
                    mouseDragOffsetY = e.getY();

                    // initialize frame when drag
                    dashedFrame.setLayout(new BorderLayout());
                    dashedFrame.setBounds((int) window.getLocation().getX(), (int) window.getLocation().getY(), window
                            .getWidth(), window.getHeight());
                    dashedFrame.setVisible(true);
                    // With an 800x600 window and a thickness of 2, the outer 0,0,800x600 area XOR
                    // the inner 2,2,796x596 area leaves a 2-pixel ring, so the masked DashedRect
                    // shows only an outline.
                    Area rect = new Area(new Rectangle(0, 0, window.getWidth(), window.getHeight()));
                    Area innerRect = new Area(new Rectangle(dashedFrame.thickness, dashedFrame.thickness, window
                            .getWidth()
                            - dashedFrame.thickness * 2, window.getHeight() - dashedFrame.thickness * 2));
                    rect.exclusiveOr(innerRect);
                    WindowUtils.setWindowMask(dashedFrame, rect);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e)
            {
                if (!WindowMaxButton.isMaximized())
                {
                    Point p = window.getLocation();
                    // The window has not moved during the drag, so event coordinates are still
                    // relative to its old position: an offset of (100,10), a window at (200,150)
                    // and a release at (160,40) put it at (260,180).
                    window.setLocation(p.x + e.getX() - mouseDragOffsetX, p.y + e.getY() - mouseDragOffsetY);
                    // make the dash invisible when dragging ended
                    dashedFrame.setVisible(false);
                }
            }
        });

        // add mouse double click listener
        window.addMouseListener(this);

        window.addMouseMotionListener(new MouseMotionAdapter()
        {
            @Override
            public void mouseDragged(MouseEvent e)
            {
                if (!WindowMaxButton.isMaximized())
                {
                    // Uses the same position formula as mouseReleased, so the outline ends exactly
                    // where the window will land.
                    Point p = window.getLocation();
                    // do not drag the window directly,move the dashframe instead
                    dashedFrame
                            .setLocation(p.x + e.getX() - mouseDragOffsetX, p.y + e.getY() - mouseDragOffsetY);

                }
            }
        });
        buttons = new WindowButtons(window);
        buttons.setLocation(0, 0);
        add(buttons, BorderLayout.EAST);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // Only a click count of exactly 2 toggles; a third click in the same burst reports 3 and
        // does nothing.
        if (e.getClickCount() == 2)
        {
            buttons.getBtnMax().toogleMaximized();
        }
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Draws the image at its own size from the top-left corner without scaling, so a wider bar
        // shows the panel background past it.
        g.drawImage(img, 0, 0, icon.getIconWidth(), icon.getIconHeight(), icon.getImageObserver());
    }

    /**
     * The remaining listener methods stay empty because pressing, dragging and releasing are
     * handled by the adapters added in the constructor.
     */
    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
    }

    @Override
    public void mouseMoved(MouseEvent arg0)
    {
    }
}
