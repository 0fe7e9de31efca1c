package com.huawei.enterprise.esuit.update.ui.util;

/**
 * Constants class
 */
public class Constants {

    /**
     * window width
     */
    public static final int WIDTH = 600;

    /**
     * table height
     */
    public static final int TABLEHEIGHT = 250;

    /**
     * progress bar height
     */
    public static final int PROGRESSHEIGHT = 35;

    /**
     * if it is a test
     */
    public static boolean TEST = false;
}
