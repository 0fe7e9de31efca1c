package com.huawei.enterprise.nmt.ui.help;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One CommandHelp entry for a single vendor. It holds the help paths for the source side and the
 * dest side, plus the vendor's CHM file path and title.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Commands", propOrder = { "source", "dest" })
public class Commands
{
    // May stay null when the XML omits Source. HelpConstants.initHelpMap skips a null side.
    @XmlElement(name = "Source")
    protected Command source;

    // May stay null when the XML omits Dest. It is handled the same way as source.
    @XmlElement(name = "Dest")
	protected Command dest;

    // HelpConstants compares this against the requested vendor with equals. The match is exact and
    // case-sensitive.
    @XmlAttribute(name = "VendorName")
    protected String vendorName;

    @XmlAttribute(name = "ChmPath")
    protected String chmPath;

    @XmlAttribute(name = "ChmTitle")
    protected String chmTitle;

    public Command getSource()
    {
        return source;
    }

    public void setSource(Command source)
    {
        this.source = source;
    }

    public Command getDest()
    {
        return dest;
    }

    public void setDest(Command dest)
    {
        this.dest = dest;
    }

    /**
     * Gets the value of the vendorName property.
     * 
     */
    public String getVendorName() {
        return vendorName;
    }

    /**
     * Sets the value of the vendorName property.
     * 
     */
    public void setVendorName(String value) {
        this.vendorName = value;
    }

    /**
     * Gets the value of the chmPath property.
     * 
     */
    public String getChmPath() {
        return chmPath;
    }

    /**
     * Sets the value of the chmPath property.
     * 
     */
    public void setChmPath(String value) {
        this.chmPath = value;
    }

    /**
     * Gets the value of the chmTitle property.
     * 
     */
    public String getChmTitle() {
        return chmTitle;
    }

    /**
     * Sets the value of the chmTitle property.
     * 
     */
    public void setChmTitle(String value) {
        this.chmTitle = value;
    }
}
