/*
 * Shows a splash dialog with a welcome image and a progress bar along its bottom edge. The image
 * paths are built from the project name and locale language, and both icons load during field
 * initialisation, before the constructor body runs. The constructor applies the system look and
 * feel, draws the image in a layer behind a transparent content pane, lays out the bar and sizes
 * the dialog to the image. Callers then move the bar through setBegin, setMidle, setReady and
 * setMax, or set any value with updateProcess.
 */
package com.huawei.enterprise.unikit.welcomepage;

import com.huawei.enterprise.unikit.common.UniKitResourceUtil;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Description : Welcome dialog with a startup progress bar.
 * 
 */
public class WelcomeFrm extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Created in initUI, which the constructor calls, so every progress method can rely on it.
     */
    private JProgressBar progressBar;
    private static final int MIN = 0;
    // maximum
    private static final int MAX = 100;
    private static final String TOOL_WELCOME = "WELCOME";
    // set image path
    private String icoPath = "skin/"
            + UniKitResourceUtil.getProjectName()
            + "/"
            + UniKitResourceUtil.getLocaleLanguage()
            + "/images/ico.png";
    private String welcPath = "skin/"
            + UniKitResourceUtil.getProjectName()
            + "/"
            + UniKitResourceUtil.getLocaleLanguage()
            + "/images/welcome.jpg";
    // loading logo image
    private ImageIcon icoImage = new ImageIcon(ClassLoader.getSystemResource(icoPath));

    // loading the welcome picture
    private ImageIcon background = new ImageIcon(ClassLoader.getSystemResource(welcPath));

    /**
     * Constructor. <br>
     * <br>
     */
    public WelcomeFrm() {
        // set window style
        setUI();
        // set wait mode
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // set window logo
        setIconImage(icoImage.getImage());
        // picture
        JLabel label = new JLabel(background);
        // Placed at the origin at the image's own size, because the layered pane uses no layout
        // here.
        label.setBounds(0, 0, background.getIconWidth(), background.getIconHeight());

        // get the contentPane dailog
        ((JPanel) getContentPane()).setOpaque(false);

        // set progress bar
        initUI();

        // Must run before the dialog becomes displayable, or Swing throws
        // IllegalComponentStateException.
        setUndecorated(true);
        // The lowest possible layer keeps the image below the content pane, which shows it through
        // because it was made non-opaque.
        getLayeredPane().add(label, new Integer(Integer.MIN_VALUE));

        // Adds 10 pixels below the image, so a 300-pixel-high image gives a 310-pixel dialog.
        setSize(background.getIconWidth(), background.getIconHeight() + 10);

        // Centring uses the current size, so this must come after setSize.
        setLocationRelativeTo(null);

        setTitle(TOOL_WELCOME);
    }

    /**
     * initUI.<br>
     * <br>
     */
    // set progerss bar
    private void initUI() {
        // A 0 to 100 range lets the painted string read directly as a percentage.
        progressBar = new JProgressBar(MIN, MAX);
        progressBar.setOrientation(JProgressBar.HORIZONTAL);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The bar stretches to the full dialog width, with a preferred width of 300.
        layout.setHorizontalGroup(layout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(progressBar, javax.swing.GroupLayout.Alignment.TRAILING,
                        GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
        // A stretchable top gap of at least 265 pixels pushes the bar to the bottom, while the bar
        // keeps its preferred height.
        layout.setVerticalGroup(layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap(265, Short.MAX_VALUE)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)));
        // show progress
        progressBar.setStringPainted(true);
        // set bar color
        progressBar.setForeground(new Color(117, 168, 230));
    }

    /**
     * updateProcess.<br>
     * <br>
     * 
     * @param spend
     */
    public void updateProcess(int spend) {
        // set current value
        progressBar.setValue(spend);
    }

    /**
     * setMax.<br>
     * <br>
     */
    public void setMax() {
        progressBar.setValue(MAX);
    }

    /**
     * setBegin.<br>
     * <br>
     */
    public void setBegin() {
        progressBar.setValue(5);
    }

    /**
     * setMidle.<br>
     * <br>
     */
    public void setMidle() {
        // At or below 50 the bar jumps to 50. Above that it gains 20, so 60 becomes 80, and 90
        // would clamp to 100 in the default range model.
        if (progressBar.getValue() <= 50) {
            progressBar.setValue(50);
        } else {
            progressBar.setValue(progressBar.getValue() + 20);
        }

    }

    /**
     * setReady.<br>
     * <br>
     */
    public void setReady() {
        progressBar.setValue(80);
    }

    /**
     * setUI.<br>
     * <br>
     */
    public static void setUI() {
        try {
            // If any of the four caught exceptions occurs, the current look and feel stays in
            // place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (UnsupportedLookAndFeelException e) {
        }
    }
}
