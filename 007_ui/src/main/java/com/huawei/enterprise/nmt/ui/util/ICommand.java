/*
 * Holds shared SWT colors used to mark lines and states in the UI. Each is created once, when the
 * interface is first initialized, and every class that uses it shares that one instance.
 */
package com.huawei.enterprise.nmt.ui.util;

import org.eclipse.swt.graphics.Color;

public interface ICommand {

    public static final Color TRANSFORMEDCOLOR = new Color(null, 135, 206, 235);

    public static final Color UNIDENTIFIEDCOLOR = new Color(null, 255, 140, 0);

    public static final Color UNSUPPORTCOLOR = new Color(null, 189, 183, 107);

    public static final Color COMPLEXCOLOR = new Color(null, 192, 192, 192);

    public static final Color PASSWORDCOLOR = new Color(null, 209, 85, 42);

    /**
     * SELFDEFRULECOLOR and SELFDEFRULE_DELETE_COLOR have identical RGB values, and the add and
     * replace colors differ from them by one in the red channel only.
     */
    public static final Color SELFDEFRULECOLOR = new Color(null, 173, 216, 230);

    public static final Color SELFDEFRULE_ADD_COLOR = new Color(null, 171, 216, 230);

    public static final Color SELFDEFRULE_REPLACE_COLOR = new Color(null, 172, 216, 230);

    public static final Color SELFDEFRULE_DELETE_COLOR = new Color(null, 173, 216, 230);

    public static final Color MODIFIEDCOLOR = new Color(null, 128, 255, 128);

    /**
     * The four unvisible colors and COMPLEXCOLOR_UNVISIBLE are each one step off pure white in a
     * different channel, so they look white yet differ from NOTNEEDCOLOR and from one another.
     */
    public static final Color SELFDEFRULE_ADD_UNVISIBLE_COLOR = new Color(null, 253, 255, 255);

    public static final Color SELFDEFRULE_REPLACE_UNVISIBLE_COLOR = new Color(null, 255, 253, 255);

    public static final Color SELFDEFRULE_DELETE_UNVISIBLE_COLOR = new Color(null, 255, 255, 253);

    public static final Color MODIFIED_UNVISIBLE_COLOR = new Color(null, 255, 255, 254);

    public static final Color COMPLEXCOLOR_UNVISIBLE = new Color(null, 255, 254, 255);

    public static final Color CHOOSECOLOR = new Color(null, 0, 0, 255);

    public static final Color CHOOSECOLOR2 = new Color(null, 0, 150, 255);

    public static final Color FINDERRORCOLOR = new Color(null, 255, 255, 128);

    /**
     * DELETECOLOR equals COMPLEXCOLOR, and MANYTOONECOLOR below equals FINDERRORCOLOR, so
     * comparing colors alone cannot tell these states apart.
     */
    public static final Color DELETECOLOR = new Color(null, 192, 192, 192);

    public static final Color NOTNEEDCOLOR = new Color(null, 255, 255, 255);

    public static final Color INPUTCOLOR = new Color(null, 255, 128, 64);

    public static final Color MANYTOONECOLOR = new Color(null, 255, 255, 128);

    public static final Color YELLOWCOLOR = new Color(null, 255, 255, 225);

    public static final Color GRAYCOLOR = new Color(null, 150, 150, 150);

    public static final Color LINENOCOLOR = new Color(null, 169, 169, 169);

    public static final Color FILEPATHCOLOR = new Color(null, 255, 239, 213);

}
