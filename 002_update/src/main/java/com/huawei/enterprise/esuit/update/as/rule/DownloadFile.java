package com.huawei.enterprise.esuit.update.as.rule;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * download file information
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "downloadFile")
public class DownloadFile {

    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;

    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String url;

    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String description;

    /**
     * key is a primitive, so a missing attribute reads as false.
     */
    @XmlAttribute(required = true)
    protected boolean key;

    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String depend;

    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String version;

    /**
     * Attributes that are missing from the XML keep these defaults. version has no default and
     * stays null.
     */
    public DownloadFile() {
        this.name = "";
        this.url = "";
        this.description = "";
        this.key = false;
        this.depend = "";
    }

    /**
     * name of the file that will download the version
     * 
     * @return <String> name of the file that will download the version
     */
    public String getName() {
        return name;
    }

    /**
     * name of the file that will download the version
     * 
     * @param value name of the file that will download the version
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Download file up from which URL
     * 
     * @return <String> Download file up from which URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * Download file up from which URL
     * 
     * @param value
     *            Download file up from which URL
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Download file information
     * 
     * @return <String> Download file information
     */
    public String getDescription() {
        return description;
    }

    /**
     * Download file information
     * 
     * @param value
     *            Download file information
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Is it a major file
     * 
     * @return <boolean> Is it a major file
     */
    public boolean isKey() {
        return key;
    }

    /**
     * Is it a major file
     * 
     * @param value
     *            Is it a major file
     */
    public void setKey(boolean value) {
        this.key = value;
    }

    /**
     * File dependency path
     * 
     * @return <String> File dependency path
     */
    public String getDepend() {
        return depend;
    }

    /**
     * File dependency path
     * 
     * @param value
     *            File dependency path
     */
    public void setDepend(String value) {
        this.depend = value;
    }

    /**
     * file version information
     * 
     * @return <String> file version information
     */
    public String getVersion() {
        return version;
    }

    /**
     * file version information
     * 
     * @param value
     *            file version information
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Modify the file configuration information
     * 
     * @param download
     *            object of the class DownloadFile
     */
    public void modify(DownloadFile download) {
        if (null != download) {
            // Entries are matched by name ignoring case. If the names differ, nothing changes.
            // name itself is never copied, so its original case is kept.
            if (this.name.equalsIgnoreCase(download.getName())) {
                // Fields are copied as they are, so null values in the source overwrite the
                // current ones.
                this.depend = download.depend;
                this.description = download.description;
                this.key = download.key;
                this.url = download.url;
                this.version = download.version;
            }
        }
    }
}
