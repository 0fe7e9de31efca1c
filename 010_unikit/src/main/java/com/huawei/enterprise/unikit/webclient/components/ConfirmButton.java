/*
 * A Swing button with the localized confirm text that ends the whole process when it is clicked
 * with the mouse.
 */
package com.huawei.enterprise.unikit.webclient.components;

import com.huawei.enterprise.unikit.common.I18nResource;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.SoftBevelBorder;

/**
 * confirm button
 *
 */
public class ConfirmButton extends JButton
{
	private static final long serialVersionUID = 1L;

    public ConfirmButton()
    {
        super();
        // set text
        this.setText(I18nResource.getResource("unikit.common.button.confirm"));
        // set border
        this.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        // set button listener
        this.addMouseListener(new MouseAdapter()
        {
            // Runs only on a mouse click, since the listener is a MouseAdapter rather than an
            // ActionListener; System.exit(0) stops the JVM at once.
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                // exit system
                System.exit(0);
            }
        });
    }

}
