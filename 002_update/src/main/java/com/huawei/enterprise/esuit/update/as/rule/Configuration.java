package com.huawei.enterprise.esuit.update.as.rule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * configuration management class
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "downloadFile", "configFile" })
@XmlRootElement(name = "configuration")
public class Configuration {

    // JAXB fills this list from the repeated downloadFile elements in document order. propOrder
    // writes them before configFile.
    @XmlElement(required = true)
    protected List<DownloadFile> downloadFile;

    // Unmarshalling in RuleMgr does not validate, so this can still be null when the element is
    // missing.
    @XmlElement(required = true)
    protected ConfigFile configFile;

    /**
     * Gets the value of the downloadFile property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the downloadFile property.
     * </p>
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * 
     * <pre>
     * getDownloadFile().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DownloadFile }
     * </p>
     * 
     * @return <list <DownloadFile>> list of DownloadFile
     */
    public List<DownloadFile> getDownloadFile() {
        // The list is created on first access, so callers never get null, even when the XML has no
        // downloadFile elements.
        if (downloadFile == null) {
            downloadFile = new ArrayList<DownloadFile>();
        }
        return this.downloadFile;
    }

    /**
     * obtain the associated profile information
     * 
     * @return <ConfigFile> object of the class ConfigFile
     */
    public ConfigFile getConfigFile() {
        return configFile;
    }

    /**
     * configure file configuration information settings
     * 
     * @param value object of the class ConfigFile
     */
    public void setConfigFile(ConfigFile value) {
        this.configFile = value;
    }
}
