/*
 * Builds a Synth look-and-feel from a skin.xml resource chosen by project name and language,
 * installs it through UIManager, and then sets the Button.font default. Each call that finds
 * instance null does this work while holding lockObj.
 */
package com.huawei.enterprise.unikit.common;

import com.huawei.enterprise.unikit.webclient.swingext.CursorUIResource;

import java.io.InputStream;
import java.text.ParseException;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.synth.SynthLookAndFeel;

public final class SkinConfig {

    private static Object lockObj = new Object();

    private static SkinConfig instance = null;

    private SkinConfig() {

    }

    /**
     * 加载皮肤并初始化字体配置
     * 
     */
    public static void getInstance() {
        if (null == instance) {
            synchronized (lockObj) {
                SynthLookAndFeel lookAndFeel = new SynthLookAndFeel();
                InputStream in = null;
                StringBuilder skinPath = new StringBuilder();
                // With project name wpt and language zh_CN, the path is skin/wpt/zh_CN/skin.xml,
                // read through the system class loader.
                skinPath.append("skin/")
                        .append(UniKitResourceUtil.getProjectName())
                        .append("/").append(
                                UniKitResourceUtil.getLocaleLanguage())
                        .append("/").append("skin.xml");
                in = ClassLoader.getSystemResourceAsStream(skinPath.toString());

                try {
                    // Paths inside skin.xml are resolved relative to SkinConfig; a parse failure
                    // is only printed, and the previous look-and-feel stays.
                    lookAndFeel.load(in, SkinConfig.class);
                    UIManager.setLookAndFeel(lookAndFeel);
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (UnsupportedLookAndFeelException e) {
                    e.printStackTrace();
                }

                // This runs whether or not the skin loaded, so the button font default is always
                // set.
                UIManager.put("Button.font", new CursorUIResource(12));
            }

        }

    }

}
