/*
 * Starts the desktop client. main shows a welcome frame, refreshes the plugin DLL in the embedded
 * browser's plugins folder, and then builds an undecorated, screen-sized main window. Next it
 * polls a local port until the server answers and loads the configured URL into a WebPanel. The
 * main window stays hidden behind the welcome frame until a timer swaps them. The static fields
 * webClent, frame, webPanel and config hold the state shared by these static steps.
 */
package com.huawei.enterprise.unikit.webclient;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import com.huawei.enterprise.unikit.common.ExtensionFileFilter;
import com.huawei.enterprise.unikit.common.I18nResource;
import com.huawei.enterprise.unikit.common.SkinConfig;
import com.huawei.enterprise.unikit.common.SystemConfig;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.common.UniKitResourceUtil;
import com.huawei.enterprise.unikit.webclient.components.WindowTitleBar;
import com.huawei.enterprise.unikit.welcomepage.WelcomeFrm;
import com.sun.awt.AWTUtilities;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.RoundRectangle2D;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class WebClient extends javax.swing.JFrame {

    private static final long serialVersionUID = -5353014624639374848L;

    private static UniKitLog log = new UniKitLog(WebClient.class);

    private static SystemConfig config = SystemConfig.getConfig();

    /**
     * Assigned in initialComponents; setWindowMax and processWindowEvent use it, so neither may
     * run before that assignment.
     */
    private static WebClient webClent = null;

    /**
     * Created at class load; main shows it first and the timer disposes it.
     */
    private static WelcomeFrm frame = new WelcomeFrm();

    /**
     * Port 8110 is polled when the project name is wpt, and 8120 in every other case.
     */
    private static final int SERVER_WPT_PORT = 8110;

    private static final int SERVER_WTT_PORT = 8120;

    // native address
    private static final String NATIVE_ADDRESS = "127.0.0.1";

    // system flash plugins address
    private static final String FLASH_SYS_PATH = "C://WINDOWS//system32//Macromed//Flash";

    // flash plugins file extension
    private static final String DLL = "dll";

    // flash plugins file name head
    private static final String FILE_HEAD = "NPSWF32";

    /**
     * Plugins folder under the working directory, where processFlashDll deletes and copies the
     * matching DLLs.
     */
    private static final String FLASH_TOOL_PATH = System
            .getProperty("user.dir") + "//native//client//xulrunner//plugins";

    /**
     * this panel admits calls to load(const url:String)
     */
    private static WebPanel webPanel = new WebPanel();

    protected Toolkit toolkit = Toolkit.getDefaultToolkit();

    public WebClient() {

        log.info("WebClient constructor start");
        // add swing skin
        SkinConfig.getInstance();
        setLocationRelativeTo(null);
        // hide the title of windows
        this.setUndecorated(true);
        this.setDefaultLookAndFeelDecorated(true);
        this.setResizable(true);
        try {
            // Enabling window events makes processWindowEvent receive them even though no listener
            // is registered.
            this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        } catch (Exception e) {

            log.error(e.getMessage());

        }
        log.info("WebClient constructor end");
    }

    /**
     * @param args
     * @throws InvocationTargetException
     * @throws InterruptedException
     * @throws UnsupportedLookAndFeelException
     * @throws ParseException
     */
    public static void main(String[] args) throws ParseException,
            UnsupportedLookAndFeelException, InterruptedException,
            InvocationTargetException {
        log.info("enter into webClient main");

        // The welcome frame appears first, so it shows while the plugin files are handled and the
        // window is built.
        frame.setVisible(true);
        frame.setBegin();
        log.info("process flash dll");
        processFlashDll();

        log.info("initialComponents");
        initialComponents();

    }

    private static void initialComponents() throws InterruptedException,
            InvocationTargetException {
        log.info("initialComponents enter");

        webClent = new WebClient();

        webClent.setLayout(new BorderLayout());
        // add the custom title bar
        webClent.add(new WindowTitleBar(webClent), BorderLayout.NORTH);
        // set the icon of windows
        ImageIcon icoImage = (ImageIcon) UIManager.get("System.icoImage");

        // The icon comes from the System.icoImage key, which the skin is expected to supply; if
        // the key is absent, getImage throws a NullPointerException.
        webClent.setIconImage(icoImage.getImage());
        webClent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // This needs webClent to have been assigned above.
        setWindowMax();
        // set the title of windows
        if ("wpt".equals(UniKitResourceUtil
                .getProjectName())) {
            webClent.setTitle(I18nResource
                    .getResource("unikit.common.tool.title.wlanplanner"));
            
			waitForServer(SERVER_WPT_PORT);
        } else {
            webClent.setTitle(I18nResource
                    .getResource("unikit.common.tool.title.wlantester"));
			waitForServer(SERVER_WTT_PORT);
        }
		// The native interface opens after the wait, whether the server answered or the attempts
		// ran out.
		NativeInterface.open();
        // The panel is added and navigated on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {

                webClent.add(webPanel, BorderLayout.CENTER);
                webPanel.load(config.getDefaultUrl());

            }

        });

        log.info("webClent show at first time");
        // The window is shown so it has its real size, and that size is used for the rounded
        // shape, with corner arcs taken from config.
        webClent.setVisible(true);

        AWTUtilities.setWindowShape(webClent, new RoundRectangle2D.Double(0.0,
                0.0, webClent.getWidth(), webClent.getHeight(),
                config.getArcX(), config.getArcY()));

        // close the welcome frame and show the main window after a delay
        Timer timer = new Timer();
        // About 8000 ms after scheduling, on the Timer thread, the welcome frame is maximized,
        // hidden and disposed, and the main window is shown.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                log.info("webClent show at second time");
                frame.setMax();
                frame.setVisible(false);
                frame.dispose();
                webClent.setVisible(true);
            }

        }, 8000);

        log.info("webClent hidden");
        // hide the window
        webClent.setVisible(false);
        frame.setMidle();
        Thread.sleep(4000);

        frame.setReady();
      
        // Each move of the window asks the page to run its screenShotGE function.
        webClent.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentMoved(ComponentEvent event) {
                webPanel.screenShotGE();
            }

        });

        NativeInterface.runEventPump();

    }

    /**
     * Fits the window to the screen minus its insets; for example, a 1920x1080 screen with a
     * 40-pixel bottom taskbar gives bounds (0, 0, 1920, 1040).
     */
    public static void setWindowMax() {
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(
                GraphicsEnvironment.getLocalGraphicsEnvironment()
                        .getDefaultScreenDevice().getDefaultConfiguration());

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        int width = screenSize.width - screenInsets.left - screenInsets.right;
        int height = screenSize.height - screenInsets.top - screenInsets.bottom;

        int x = screenInsets.left;
        int y = screenInsets.top;
        webClent.setBounds(x, y, width, height);
    }

    @Override
    protected void processWindowEvent(WindowEvent event) {
        // Closing hides the window and ends the process with status 0; every other window event
        // goes to JFrame.
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            // hide the window and exit
            webClent.setVisible(false);
            System.exit(0);
        } else {
            super.processWindowEvent(event);
        }
    }

    /**
     * Returns the number of bytes copied. It returns -1 when srcFile is null or missing, destDir
     * is missing, or newFileName is null, and 0 when an I/O error is logged. An existing
     * destination file is truncated and overwritten.
     */
    public static long copyFile(File srcFile, File destDir, String newFileName) {

        long copySizes = 0;
        // srcFile null
        if (srcFile == null) {
            return -1;
        }

        if (!srcFile.exists()) {
            copySizes = -1;
        } else if (!destDir.exists()) {
            copySizes = -1;
        } else if (newFileName == null) {
            copySizes = -1;
        } else {

            try {

                FileChannel fcin = new FileInputStream(srcFile).getChannel();
                FileChannel fcout = new FileOutputStream(new File(destDir,
                        newFileName)).getChannel();

                long size = fcin.size();
                // transferTo may copy fewer bytes than asked, so it is called until the size read
                // above is copied; the channels are not closed if it throws.
                long position = 0;
                while (position < size) {
                    position += fcin.transferTo(position, size - position, fcout);
                }

                fcin.close();
                fcout.close();
                copySizes = size;
            } catch (FileNotFoundException e) {
                log.error(e.getMessage());
            } catch (IOException e) {
                log.error(e.getMessage());
            }

        }

        return copySizes;
    }

    /**
     * Lists NPSWF32*.dll files in the system folder and in the tool plugins folder, then copies
     * the system file with the greatest name into the tool folder under the same name.
     */
    private static void processFlashDll() {
        File sysFile = new File(FLASH_SYS_PATH);
        // filter the file
        FileFilter fileFilter = new ExtensionFileFilter(FILE_HEAD, DLL);

        File[] sysfiles = sysFile.listFiles(fileFilter);

        File toolFile = new File(FLASH_TOOL_PATH);

        File[] toolfiles = toolFile.listFiles(fileFilter);

        // A missing or unreadable system folder makes listFiles return null, and nothing is
        // changed.
        if (sysfiles == null) {
            return;
        }

        // Tool copies are deleted only when the system folder holds at least one match, so the
        // tool folder keeps its files otherwise.
        if (sysfiles.length != 0) {

            // dll delete all
            if (toolfiles != null && toolfiles.length != 0) {
                for (int i = 0; i < toolfiles.length; i++) {
                    toolfiles[i].delete();
                }
            }
        }

        // the latest dll
        File tmpFile = null;

        // The choice is by string comparison of names: NPSWF32_11_9.dll beats NPSWF32_11_2.dll,
        // but NPSWF32_9.dll also beats NPSWF32_11.dll.
        for (int i = 0; i < sysfiles.length; i++) {
            if (tmpFile == null) {
                tmpFile = sysfiles[i];
                continue;
            } else {
                if (sysfiles[i].getName().compareTo(tmpFile.getName()) > 0) {
                    tmpFile = sysfiles[i];
                }
            }
        }

        // copy the latest dll
        if (tmpFile != null) {
            copyFile(tmpFile, toolFile, tmpFile.getName());
        }

    }

    /**
     * Returns true when a TCP connection to the local host on the port succeeds, and closes that
     * socket at once; any exception gives false.
     */
    private static boolean isRunning(int port) {
        Socket clientSocket = null;
        try {
            clientSocket = new Socket(NATIVE_ADDRESS, port);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (clientSocket != null) {
                try {
                    clientSocket.close();
                } catch (IOException e) {

                    log.error("not find port");

                }
            }
        }
    }

	// wait until the local server answers on the port, updating the progress
	private static void waitForServer(int port) {
		// Makes at most nine checks, for i from 1 to 9. Before each retry it sets the progress to
		// i*5 (5 up to 45) and sleeps 2 s, so giving up takes about 18 s and returns silently. An
		// interrupted sleep leaves i unchanged, so that step repeats.
		int i = 1;
		do {
			if(isRunning(port)){
				return;
			}
		        try {
                    frame.updateProcess(i*5);	    
					Thread.sleep(2000);
					i++;
                } catch (InterruptedException e) {
                    log.error(e.getMessage());
                }
		} while (i < 10);
	}

}
