/*
 * A Swing button with the localized cancel text and a raised soft-bevel border that hides a
 * containing component on a mouse click instead of firing an action.
 */
package com.huawei.enterprise.unikit.webclient.components;

import com.huawei.enterprise.unikit.common.I18nResource;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.SoftBevelBorder;

/**
 * cancel button
 *
 */
public class CancelButton extends JButton
{
	private static final long serialVersionUID = 1L;

    public CancelButton()
    {
        super();
        // set text
        this.setText(I18nResource.getResource("unikit.common.button.cancel"));
        // set border
        this.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        // set button listener
        this.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                if (evt != null)
                {
                    // Hides the component five containment levels above the clicked button, so the
                    // button must sit that deep inside whatever it is meant to close; a null event
                    // does nothing.
                    evt.getComponent().getParent().getParent().getParent().getParent().getParent().setVisible(false);
                }
            }
        });
    }

}
