package com.huawei.enterprise.esuit.update.as.rule;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * download file configuration rules
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory {
    
    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.huawei.enterprise.esuit.update.as.rule
     * 
     */
    public ObjectFactory() {
        // nothing to do
    }

    /**
     * Create an instance of {@link DownloadFile}
     * 
     * @return <DownloadFile> download file object
     */
    public DownloadFile createDownloadFile() {
        // JAXBContext.newInstance(ObjectFactory.class) in RuleMgr finds Configuration and
        // DownloadFile through the return types of these methods.
        return new DownloadFile();
    }

    /**
     * Create an instance of {@link Configuration }
     * 
     * @return <Configuration> configuration object
     */
    public Configuration createConfiguration() {
        return new Configuration();
    }
}
