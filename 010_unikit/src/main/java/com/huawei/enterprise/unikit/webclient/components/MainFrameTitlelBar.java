package com.huawei.enterprise.unikit.webclient.components;

import java.awt.Window;

/**
 * title bar for main frame
 *
 */
public class MainFrameTitlelBar extends WindowTitleBar
{
	private static final long serialVersionUID = 8283209358224002633L;

	/**
	 * @param window window to add title bar to
	 */
    public MainFrameTitlelBar(Window window)
    {
        // Dragging, double-click maximising and the corner buttons all come from WindowTitleBar.
        super(window);
    }

}
