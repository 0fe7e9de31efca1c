package com.huawei.enterprise.unikit.common;

/**
 * Settings of the client window, read once from config/sysConfigs.properties: the page the
 * browser opens, the corner arcs of the rounded window and the size of the restored window.
 */
public final class SystemConfig {

    // page opened in the browser
    public static final String CLIENT_DEFAULT_URL = "client.defaultUrl";

    // corner arc width of the window
    public static final String CLIENT_ARC_X = "client.arcX";

    // corner arc height of the window
    public static final String CLIENT_ARC_Y = "client.arcY";

    // width of the restored window
    public static final String CLIENT_DEFAULT_WIDTH = "client.defaultWidth";

    // height of the restored window
    public static final String CLIENT_DEFAULT_HEIGHT = "client.defaultHeight";

    /**
     * Created on first use and only reached through the synchronized getConfig, so all threads
     * share one instance.
     */
    private static SystemConfig config = null;

    private final String defaultUrl;

    private final int arcX;

    private final int arcY;

    private final int defaultWidth;

    private final int defaultHeight;

    private SystemConfig() {
        defaultUrl = UniKitResourceUtil.getResourceValue(CLIENT_DEFAULT_URL);
        // trim allows spaces around the numbers; a value that is not an integer makes parseInt
        // throw, and the constructor fails.
        arcX = Integer.parseInt(UniKitResourceUtil.getResourceValue(CLIENT_ARC_X).trim());
        arcY = Integer.parseInt(UniKitResourceUtil.getResourceValue(CLIENT_ARC_Y).trim());
        defaultWidth = Integer.parseInt(UniKitResourceUtil.getResourceValue(CLIENT_DEFAULT_WIDTH).trim());
        defaultHeight = Integer.parseInt(UniKitResourceUtil.getResourceValue(CLIENT_DEFAULT_HEIGHT).trim());
    }

    /**
     * get the client settings.
     * 
     * @return SystemConfig
     */
    public static synchronized SystemConfig getConfig() {
        // The settings are read once; later changes to the file are not seen by this process.
        if (null == config) {
            config = new SystemConfig();
        }
        return config;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public int getArcX() {
        return arcX;
    }

    public int getArcY() {
        return arcY;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }
}
