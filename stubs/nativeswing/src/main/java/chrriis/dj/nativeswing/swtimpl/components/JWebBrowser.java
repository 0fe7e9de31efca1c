package chrriis.dj.nativeswing.swtimpl.components;

import java.awt.BorderLayout;
import java.awt.event.HierarchyEvent;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import chrriis.dj.nativeswing.NSOption;

/**
 * Stand-in for DJ Native Swing's embedded web browser: a Swing HTML view (JEditorPane) that shows
 * the page it navigates to and follows links. It has no script engine, so scripts are not run.
 */
public class JWebBrowser extends JPanel
{
    private static final long serialVersionUID = 1L;

    private static final Logger LOG = Logger.getLogger(JWebBrowser.class.getName());

    private final JEditorPane view = new JEditorPane();

    /**
     * The options are ignored, unlike DJ Native Swing, which picks the engine and features from
     * them.
     */
    public JWebBrowser(NSOption... options)
    {
        super(new BorderLayout());
        view.setEditable(false);
        view.setContentType("text/html");
        view.addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
            {
                navigate(e.getURL().toString());
            }
        });
        add(new JScrollPane(view), BorderLayout.CENTER);
        view.addPropertyChangeListener("page", e -> notifyHttp("http-on-examine-response", String.valueOf(e.getNewValue())));
        // A page that finished loading while the window was hidden is painted when it shows again.
        addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing())
            {
                view.repaint();
            }
        });
    }

    /**
     * Asks for the XULRunner engine; the stand-in has one engine, so the option only names it.
     *
     * @return the option
     */
    public static NSOption useXULRunnerRuntime()
    {
        return new NSOption("XULRunner");
    }

    /**
     * Runs the task on the browser's thread, which for the stand-in is the Swing event thread.
     *
     * @param runnable the task
     */
    public void runInSequence(Runnable runnable)
    {
        SwingUtilities.invokeLater(runnable);
    }

    /**
     * Forgets the session cookies held by the JVM's cookie manager.
     */
    public static void clearSessionCookies()
    {
        // Removes every cookie in the store, not only session ones, and nothing when the default
        // handler is no CookieManager.
        if (CookieHandler.getDefault() instanceof CookieManager)
        {
            ((CookieManager)CookieHandler.getDefault()).getCookieStore().removeAll();
        }
    }

    public void setBarsVisible(boolean visible)
    {
        // The stand-in shows no navigation or status bars.
    }

    public void setDefaultPopupMenuRegistered(boolean registered)
    {
        // The stand-in has no context menu.
    }

    /**
     * Loads a page.
     *
     * @param url address of the page
     * @return false when the address is not a valid URL
     */
    public boolean navigate(String url)
    {
        final URL page;
        try
        {
            page = new URL(url);
        }
        catch (IOException e)
        {
            return false;
        }
        SwingUtilities.invokeLater(() -> {
            try
            {
                notifyHttp("http-on-modify-request", url);
                // a page is loaded again even when its address has not changed
                view.getDocument().putProperty(javax.swing.text.Document.StreamDescriptionProperty, null);
                view.setPage(page);
            }
            catch (IOException e)
            {
                LOG.log(Level.WARNING, "Cannot load " + page, e);
                view.setText("<html><body>" + e + "</body></html>");
            }
        });
        return true;
    }

    /**
     * Runs a script in the page; the stand-in has no script engine, so nothing runs.
     *
     * @param script the script
     */
    public void executeJavascript(String script)
    {
        LOG.fine("No script engine; not run: " + script);
    }

    /** Tells the XPCOM observers (stubs/xulrunner) of an HTTP request or response of this browser. */
    private static void notifyHttp(String topic, String url)
    {
        try
        {
            Object sm = Class.forName("chrriis.dj.nativeswing.swtimpl.components.MozillaXPCOM$Mozilla").getMethod("getServiceManager").invoke(null);
            Object os = sm.getClass().getMethod("getServiceByContractID", String.class, String.class).invoke(sm, "@mozilla.org/observer-service;1", "{d07f5192-e3d1-11d2-8acd-00105a1b8860}");
            for (java.lang.reflect.Method m : os.getClass().getMethods())
            {
                if ("notifyObservers".equals(m.getName()))
                {
                    m.setAccessible(true);
                    m.invoke(os, null, topic, url);
                }
            }
        }
        catch (ReflectiveOperationException e)
        {
            LOG.fine("no XPCOM observers: " + e);
        }
    }
}
