package com.huawei.enterprise.unikit.util.resourceutil;

import java.util.ResourceBundle;
import java.util.Set;

/**
 * Resource help class, read data from resource file
 * 
 */
public class UniKitResourceReader {
    private ResourceBundle resourceBundle;
    
    /**
     * @param baseName build ResourceBundle by base name
     * 
     */
    public UniKitResourceReader(String baseName) {
        // getBundle throws MissingResourceException when no bundle exists for baseName.
        resourceBundle = ResourceBundle.getBundle(baseName);
    }
    
    
    /**
     * @param key Get the value of resource property from ResourceBundle by the key 
     * @return String
     * 
     */
    public String getResourceValue(String key) {
        // Throws MissingResourceException for an unknown key rather than returning null.
        return resourceBundle.getString(key);
    }

    
    /**
     * @return Set
     * 
     */
    public Set getKeySet() {
        return resourceBundle.keySet();
    }
}
