package com.sun.jna.examples;

import com.sun.awt.AWTUtilities;

import java.awt.Shape;
import java.awt.Window;

/**
 * Stand-in for the JNA examples' WindowUtils (not served): the window mask is the window shape.
 */
public final class WindowUtils
{
    private WindowUtils()
    {
    }

    public static void setWindowMask(Window window, Shape mask)
    {
        AWTUtilities.setWindowShape(window, mask);
    }
}
