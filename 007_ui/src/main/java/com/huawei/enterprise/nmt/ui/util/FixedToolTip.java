/*
 * Keeps an SWT tooltip pinned just below its control and stops it from lingering where it no
 * longer belongs. Focus gained shows the tip and sets tipsShow, and focus lost hides it and clears
 * the flag. While the flag is set, mouse moves and repaints redraw the tip in place, and a window
 * move hides it and redraws it. A window resize only sets resize, so the next repaint hides the
 * tip before redrawing it. Both constructors store shell and control before addListeners runs,
 * because it reads them.
 */
package com.huawei.enterprise.nmt.ui.util;

import org.eclipse.jface.window.DefaultToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * @Description     : 修正SWT DefaultToolTip的显示错误
 * 1、修复Control尺寸发生变化导致ToolTip残留的BUG
 * 2、修复滚动滚动容器时ToolTip残留的BUG
 * 3、使ToolTip弹出框始终显示在控件下方
 *
 */
public class FixedToolTip extends DefaultToolTip {
    private Shell shell = null;
    private Control control = null;
    /**
     * True between focus gained and focus lost; refreshToolTip does nothing while it is false.
     */
    private boolean tipsShow;

    /**
     * Set by the shell resize listener and cleared by the next paint of the control, which then
     * hides the tip first.
     */
    private boolean resize = false;

    /**
     * @param shell 控件所在的窗口
     * @param control 显示ToolTip的控件
     */
    public FixedToolTip(Shell shell, Control control) {
        // Manual activation is requested, so the tip appears only through the show calls made by
        // the listeners here.
        super(control, SWT.ICON_INFORMATION, true);
        this.shell = shell;
        this.control = control;
        addListeners();
    }

    public FixedToolTip(Shell shell, Control control, int style, boolean manualActivation) {
        super(control, style, manualActivation);
        this.shell = shell;
        this.control = control;
        addListeners();
    }

    private void addListeners() {
        if (control != null) {
            control.addFocusListener(new FocusListener() {
                @Override
                public void focusLost(FocusEvent e) {
                    hide();
                    tipsShow = false;
                }

                @Override
                public void focusGained(FocusEvent e) {
                    showTipUnderControl();
                    tipsShow = true;
                }
            });
            control.addMouseMoveListener(new MouseMoveListener() {
                @Override
                public void mouseMove(MouseEvent e) {
                    refreshToolTip(false);
                }
            });
            control.addPaintListener(new PaintListener() {
                @Override
                public void paintControl(PaintEvent e) {
                    refreshToolTip(resize);
                    resize = false;
                }
            });
        }

        if (shell != null) {
            shell.addListener(SWT.Move, new Listener() {
                @Override
                public void handleEvent(Event event) {
                    refreshToolTip(true);
                }
            });

            shell.addListener(SWT.Resize, new Listener() {
                @Override
                public void handleEvent(Event event) {
                    resize = true;
                }
            });
        }
    }

    private void refreshToolTip(boolean needHide) {
        if (tipsShow) {
            if (needHide) {
                hide();
            }
            showTipUnderControl();
        }
    }

    /**
     * 在控件下方弹出ToolTip提示
     */
    private void showTipUnderControl() {
        // The point is relative to the control: a control 24 pixels tall puts the tip at (0, 24),
        // its bottom-left corner.
        show(new Point(0, control.getSize().y));
    }
}
