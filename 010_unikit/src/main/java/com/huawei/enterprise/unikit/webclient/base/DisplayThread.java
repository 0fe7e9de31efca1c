package com.huawei.enterprise.unikit.webclient.base;

import org.eclipse.swt.widgets.Display;

/**
 * Thread that owns the SWT Display and runs its event loop until the Display is disposed.
 */
public class DisplayThread extends Thread
{
    /** the display created by this thread */
    private volatile Display display;

    @Override
    public void run()
    {
        // SWT binds a Display to the thread that creates it, so this thread becomes the UI thread
        // and widgets must be used from it.
        display = new Display();
        while (!display.isDisposed())
        {
            if (!display.readAndDispatch())
            {
                // Waits for the next event instead of spinning while the queue is empty.
                display.sleep();
            }
        }
    }

    /**
     * @return the display, null until the thread has created it
     */
    public Display getDisplay()
    {
        return display;
    }
}
