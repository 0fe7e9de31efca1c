/*
 * Binds one list of HelpPath entries, read from repeated Command elements, which HelpConstants
 * walks to fill its prefix-to-path maps.
 */
package com.huawei.enterprise.nmt.ui.help;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Command", propOrder = { "commandHelpList" })
public class Command
{
    @XmlElement(name = "Command")
    protected List<HelpPath> commandHelpList;

    public List<HelpPath> getCommand()
    {
        // The list is created on first access, so callers get an empty list rather than null when
        // the XML had no entries.
        if (commandHelpList == null)
        {
            commandHelpList = new ArrayList<HelpPath>();
        }
        return this.commandHelpList;
    }
}
