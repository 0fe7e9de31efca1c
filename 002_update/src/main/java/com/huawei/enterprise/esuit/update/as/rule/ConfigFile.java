package com.huawei.enterprise.esuit.update.as.rule;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * configuration file information: where the server's rule file is found
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "configFile")
public class ConfigFile {

    /**
     * With field access, JAXB fills url straight from this required attribute without a setter.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String url;

    public ConfigFile() {
        // Empty until unmarshalling sets it, so an instance built directly never returns a null
        // url.
        this.url = "";
    }

    /**
     * URL of the server's rule file (a zip holding update.xml)
     * 
     * @return <String> URL of the server's rule file
     */
    public String getUrl() {
        return url;
    }
}
