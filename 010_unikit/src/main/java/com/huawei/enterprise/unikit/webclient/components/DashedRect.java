package com.huawei.enterprise.unikit.webclient.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JWindow;

/**
 * Dashed outline shown where the window will move to while its title bar is dragged.
 */
public class DashedRect extends JWindow
{
    private static final long serialVersionUID = -2391824655736917021L;

    /** width of the outline in pixels */
    int thickness = 2;

    /**
     * constructor
     */
    public DashedRect()
    {
        super();
        setAlwaysOnTop(true);
    }

    @Override
    public void paint(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.GRAY);
        // Dashes of 4 pixels separated by gaps of 4 pixels.
        g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f,
                new float[] {4.0f, 4.0f}, 0.0f));
        // The stroke is centred on the rectangle's edge, so moving it in by half the thickness
        // keeps it inside the window: with 2 pixels it runs from 1,1 to width-1, height-1.
        g2.drawRect(thickness / 2, thickness / 2, getWidth() - thickness, getHeight() - thickness);
    }
}
