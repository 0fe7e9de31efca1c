package com.huawei.enterprise.unikit.welcomepage;

import com.huawei.enterprise.unikit.common.I18nResource;
import com.huawei.enterprise.unikit.common.SkinConfig;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.common.UniKitResourceUtil;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Description : Welcome page.<br>
 * <br>
 * 
 */
public class WelcomeFrame extends JFrame {
    private static final long serialVersionUID = -8992061053140969606L;
    // default window size
    private static final int DEFAULT_WIDTH = 550;
    private static final int DEFAULT_HEIGHT = 400;
    private static UniKitLog log = new UniKitLog(WelcomeFrame.class);

    /**
     * Constructor.
     */
    public WelcomeFrame() {
        log.info("WelcomeFrame construcor");
        // set window size
        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        // the position of the new window display on the screen center
        setLocationRelativeTo(null);
        // the window size can not be changed
        setResizable(false);
        // set boot interface style
        SkinConfig.getInstance();

        // loading logo image
        ImageIcon icoImage = (ImageIcon) UIManager.get("System.icoImage");
        // Both UI keys must already hold ImageIcon values; a missing key yields null and the next
        // dereference throws.
        setIconImage(icoImage.getImage());
        // loading welcome picture
        ImageIcon background = (ImageIcon) UIManager.get("System.welcomeImage");

        // Only the project name "wpt" selects the planner title; every other name, including null,
        // gets the tester title.
        if ("wpt".equals(UniKitResourceUtil.getProjectName())) {
            setTitle(I18nResource.getResource("unikit.common.tool.title.wlanplanner"));
        } else {
            setTitle(I18nResource.getResource("unikit.common.tool.title.wlantester"));
        }
        // picture
        JLabel label = new JLabel(background);
        label.setBounds(0, 0, background.getIconWidth(), background.getIconHeight());

        // get the contentpane
        JPanel imagePanel = (JPanel) getContentPane();
        // set the content pane opaque
        imagePanel.setOpaque(false);
        imagePanel.setLayout(new BorderLayout());

        // Integer.MIN_VALUE puts the image on the lowest layer, behind the transparent content
        // pane, so it acts as a background.
        getLayeredPane().add(label, new Integer(Integer.MIN_VALUE));
        // A null layout keeps the label at the bounds set above instead of letting a layout
        // manager resize it.
        getLayeredPane().setLayout(null);

        // cancel window border
        setUndecorated(true);
        log.info("WelcomeFrame construcor end ");
        
        // The frame is disposed at the end of its own constructor, so it is built and released
        // without ever being shown.
        dispose();
    }
}
