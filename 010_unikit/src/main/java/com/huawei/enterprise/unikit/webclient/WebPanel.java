/*
 * Hosts a JWebBrowser, with its bars and default popup menu turned off, that uses the XULRunner
 * runtime under the working directory. load adds an encoded, time-stamped query parameter to each
 * URL before navigating, and screenShotGE calls a page function when the page defines one.
 */
package com.huawei.enterprise.unikit.webclient;

import chrriis.dj.nativeswing.swtimpl.NSSystemPropertySWT;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;

public final class WebPanel extends JPanel {

    private static final long serialVersionUID = 5536803837412885317L;
    
    private static UniKitLog log = new UniKitLog(WebPanel.class);

    private JWebBrowser webBrowser = null;
    
    private static final String PARA_WLAN = "unikit";

    private static final String CODE_HEAD = "wlan";

    public WebPanel() {

        super(new BorderLayout());

        String userDir = System.getProperty("user.dir");
        String xulHome = new File(userDir + "/native/client/xulrunner")
                .getAbsolutePath();
        // The runtime home is set before the JWebBrowser is built, so the browser picks up this
        // folder.
        NSSystemPropertySWT.WEBBROWSER_XULRUNNER_HOME.set(xulHome);

        try {
            webBrowser = new JWebBrowser();
            webBrowser.setBarsVisible(false);
            webBrowser.setDefaultPopupMenuRegistered(false);
            add(webBrowser,BorderLayout.CENTER);            
        } catch (Exception e) {
            log.error(e.getMessage());
        }

    }

    public void load(String url) {

        long time = System.currentTimeMillis(); 
        // The prefix and the current milliseconds form the value; a time of 123 gives wlan123,
        // which is then passed to encodePWS.
        String para = new StringBuilder(CODE_HEAD).append(String.valueOf(time)).toString();
        
        EnCoder cod = new EnCoder();
        para = cod.encodePWS(para);
        // For the url index.html this gives index.html?unikit= followed by the encoded value; a
        // null url becomes the text null.
        String naUrl = new StringBuilder(String.valueOf(url)).append("?").append(PARA_WLAN).append("=").append(para).toString();
        
        // A navigation that fails is only logged.
        if (!webBrowser.navigate(naUrl)) {
            log.error("Can not load url");
        }
    }
    
    public void screenShotGE(){
    	// The typeof check makes pages without screenShotGE do nothing.
    	webBrowser.executeJavascript("if ((typeof screenShotGE) !== 'undefined'){screenShotGE()}");
    }

}
