/*
 * Embeds a XULRunner web browser in a Swing panel and times page loads by listening for Mozilla
 * HTTP response notifications. All shared state is static: the HttpObjInfo and HttpBrowserTest
 * stored by the two-argument constructor, the single browser, and the start, first-response and
 * end times. displayFrame opens the native interface, creates a hidden frame holding a new
 * BrowserComponent on the Swing thread, and then runs the native event pump. The no-argument
 * constructor builds the browser, starts navigation and registers the observer, so it needs
 * httpObjInfo to be set first. Each response updates the timing values, and updateCounter writes
 * total time and first-response delay into HttpObjInfo. navigateUrl resets the times and loads the
 * URL again in the existing browser.
 */
package com.huawei.enterprise.wtt.util.testutil.webbrowertest;

import chrriis.common.UIUtils;
import chrriis.dj.nativeswing.swtimpl.NSSystemPropertySWT;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.MozillaXPCOM;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;

import java.awt.BorderLayout;
import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsIObserver;
import org.mozilla.interfaces.nsIObserverService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

public class BrowserComponent extends JPanel
{
    private static final long serialVersionUID = 7869441904140888218L;
    
    private static UniKitLog log = new UniKitLog(BrowserComponent.class);
    
    private static HttpObjInfo httpObjInfo;
    
    private static HttpBrowserTest httpBrowserTest;
    
    private static JWebBrowser webBrowser;
    
    private static JFrame frame = new JFrame("DJ Native Swing Test");
    
    private static final String HTTP_ON_MODIFY_REQUEST = "http-on-modify-request";
    
    private static final String HTTP_ON_EXAMINE_RESPONSE = "http-on-examine-response";
    
    private static long startTime = 0;
    
    private static AtomicLong endTime = new AtomicLong();
    
    private static AtomicLong firstResponeTime = new AtomicLong();
    
    private static JPanel webBrowserPanel = new JPanel(new BorderLayout());
    
    private static nsIObserverService observerService = null;
    
    private static SimpleHTTPObserver httpObserver = null;
    
    class SimpleHTTPObserver implements nsIObserver
    {
        
        public void observe(nsISupports aSubject, String aTopic, String aData)
        {
            if (HTTP_ON_EXAMINE_RESPONSE.equals(aTopic))
            {
                long currentTime = System.currentTimeMillis();
                synchronized (SimpleHTTPObserver.class)
                {
                    // The first response after a reset sets firstResponeTime, and every response
                    // moves endTime; the class lock keeps the two updates and updateCounter
                    // together.
                    if (firstResponeTime.get() == 0 || firstResponeTime.get() == startTime)
                    {
                        firstResponeTime.set(currentTime);
                    }
                    endTime.set(currentTime);
                    updateCounter();
                }
            }
        }
        
        public nsISupports queryInterface(String uuid)
        {
            return Mozilla.queryInterface(this, uuid);
        }
        
    }
    
    /**
     * 在时间窗口中更新计数器。
     */
    private void updateCounter()
    {
        // Both values are measured from startTime and written only when positive; for example, a
        // start of 1000, a first response at 1120 and a last at 1850 give a delay of 120 and a
        // cost of 850.
        if (endTime.get() > startTime)
        {
            long tfCostTime = endTime.get() - startTime;
            httpObjInfo.setTfCostTime(tfCostTime);
        }
        if (firstResponeTime.get() > startTime)
        {
            long tfDelay = firstResponeTime.get() - startTime;
            httpObjInfo.setTfDelay(tfDelay);
        }
        httpBrowserTest.setTime(System.currentTimeMillis());
        
    }
    
    public BrowserComponent()
    {
        super(new BorderLayout());
        initBrowser();
        
    }
    
    /**
     * Only stores the test and info objects into the static fields and builds no UI; this must
     * happen before displayFrame or navigateUrl use them.
     */
    public BrowserComponent(HttpObjInfo httpObj, HttpBrowserTest test)
    {
        httpBrowserTest = test;
        httpObjInfo = httpObj;
        
    }
    
    public void initBrowser()
    {
        log.info("initBrowser start");
        webBrowserPanel = new JPanel(new BorderLayout());
        webBrowserPanel.setBorder(BorderFactory.createEmptyBorder());
        // The XULRunner path under the working directory is set both as a native-swing property
        // and as an SWT property before the browser is created.
        String userDir = System.getProperty("user.dir");
        String xulHome = new File(userDir + "/native/server/xulrunner").getAbsolutePath();
        NSSystemPropertySWT.WEBBROWSER_XULRUNNER_HOME.set(xulHome);
        System.setProperty("org.eclipse.swt.browser.XULRunnerPath", xulHome);
        
        setBrowserPanel();
        
        add(webBrowserPanel, BorderLayout.CENTER);
        log.info("initBrowser end");
    }
    
    private void setBrowserPanel()
    {
        webBrowser = new JWebBrowser(JWebBrowser.useXULRunnerRuntime());
        // An empty URL navigates to "" without resetting the timers.
        if (!StringUtil.isEmpty(httpObjInfo.getUrl()))
        {
            startTime = System.currentTimeMillis();
            endTime.set(0);
            firstResponeTime.set(0);
            webBrowser.navigate(httpObjInfo.getUrl());
        }
        else
        {
            webBrowser.navigate("");
        }
        // The observer is registered through runInSequence, which queues the code in the browser's
        // native sequence after the navigate call.
        webBrowser.runInSequence(new Runnable()
        {
            public void run()
            {
                // 注册xul,观察者
                nsIServiceManager serviceManager = MozillaXPCOM.Mozilla.getServiceManager();
                observerService =
                    (nsIObserverService)serviceManager.getServiceByContractID("@mozilla.org/observer-service;1",
                        "{d07f5192-e3d1-11d2-8acd-00105a1b8860}");
                
                httpObserver = new SimpleHTTPObserver();
                observerService.addObserver(httpObserver, HTTP_ON_MODIFY_REQUEST, false);
                observerService.addObserver(httpObserver, HTTP_ON_EXAMINE_RESPONSE, false);
                
            }
        });
        
        webBrowserPanel.add(webBrowser, BorderLayout.CENTER);
        
    }
    
    public void displayFrame()
    {
        NativeInterface.open();
        UIUtils.setPreferredLookAndFeel();
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // The frame closes the application on exit and is packed but kept hidden.
                frame = BrowserComponent.getInstance();
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.getContentPane().add(new BrowserComponent(), BorderLayout.CENTER);
                frame.setLocationByPlatform(true);
                frame.invalidate();
                frame.pack();
                frame.setVisible(false);
            }
        });
        // The native interface is opened before the Swing work is queued, and the event pump then
        // runs on this thread.
        NativeInterface.runEventPump();
        
    }
    
    public static JFrame getInstance()
    {
        return frame;
    }
    
    public void navigateUrl()
    {
        // Session cookies are cleared, and the timers are reset on the Swing thread just before
        // navigating so startTime matches this load.
        JWebBrowser.clearSessionCookies();
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                startTime = System.currentTimeMillis();
                endTime.set(0);
                firstResponeTime.set(0);
                webBrowser.navigate(httpObjInfo.getUrl());
            }
        });
    }
    
}
