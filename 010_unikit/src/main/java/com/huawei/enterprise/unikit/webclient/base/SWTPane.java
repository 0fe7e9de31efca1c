package com.huawei.enterprise.unikit.webclient.base;

import com.huawei.enterprise.unikit.common.SystemConfig;
import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Panel;
import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * load swt browser
 *
 */
public class SWTPane extends Panel
{

    private static final long serialVersionUID = -5330331217592113406L;

    private static UniKitLog log = new UniKitLog(SWTPane.class);

    /** thread running the swt display */
    DisplayThread displayThread;

    /** a canvas for display swt */
    private Canvas canvas;

    /** system config */
    private SystemConfig confg = null;

    /** get current user's work dir */
    private String userDir = System.getProperty("user.dir");

    /** xulrunner home directory */
    private String xulHome = new File(userDir + "/native/client/xulrunner").getAbsolutePath();

    /**
     * constructor
     * @param conf SystemConfig
     */
    public SWTPane(SystemConfig conf)
    {
        // initialize resource
        confg = conf;
        // The display thread is started before the canvas exists, so its Display can be ready by
        // the time addNotify asks for it.
        displayThread = new DisplayThread();
        displayThread.start();
        canvas = new Canvas();
        this.setLayout(new BorderLayout());
        this.add(canvas, BorderLayout.CENTER);

    }

    /**
     * (non-Javadoc)
     * @see java.awt.Component#addNotify()
     */
    @Override
    public void addNotify()
    {
        // super.addNotify() runs first so the canvas is displayable before SWT_AWT.new_Shell
        // embeds a shell into it in the Runnable below.
        super.addNotify();
        // code in syncExec will run on swt thread, so we won't meet
        // threadDeadLock exception.
        Display dis = getDis();
        dis.syncExec(new Runnable()
        {
            @Override
            public void run()
            {
                Shell shell = SWT_AWT.new_Shell(displayThread.getDisplay(), canvas);
                shell.setLayout(new FillLayout());
                // The XULRunner path is set before the Mozilla Browser is created, because the
                // browser reads it when it is built.
                System.setProperty("org.eclipse.swt.browser.XULRunnerPath", xulHome);
                Browser browser = new Browser(shell, SWT.MOZILLA);
                browser.setUrl(confg.getDefaultUrl());
                shell.open();
                shell.layout();
            }
        });
    }

    /**
     * get {@link Display} easier
     * @return Display
     */
    private Display getDis()
    {
        Display dis = displayThread.getDisplay();
        // Waits one second at a time while the thread is still creating its Display; null comes
        // back only when the thread has ended without one.
        while (dis == null && displayThread.isAlive())
        {
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                // An interrupt is only logged; the Display is still read again.
                log.info(e.getLocalizedMessage());
            }
            dis = displayThread.getDisplay();
        }
        return dis;
    }
}
