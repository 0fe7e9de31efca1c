package com.sun.awt;

import java.awt.GraphicsDevice;
import java.awt.Shape;
import java.awt.Window;

/**
 * Stand-in for the JDK-internal com.sun.awt.AWTUtilities (removed in Java 11): the window shape is
 * set through Window.setShape where the screen supports shaped windows.
 */
public final class AWTUtilities
{
    private AWTUtilities()
    {
    }

    public static void setWindowShape(Window window, Shape shape)
    {
        GraphicsDevice device = window.getGraphicsConfiguration().getDevice();
        // Unsupported screens are skipped here; AWTUtilities throws instead.
        if (device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSPARENT))
        {
            window.setShape(shape);
        }
    }
}
