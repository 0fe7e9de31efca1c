package com.huawei.enterprise.esuit.update.ui;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Read the content of ApplicationResources.properties.
 * All parameters can be changed in RESOURCE_PATH file.
 * 
 */
public class ApplicationResources {
    private static final String RESOURCE_PATH = "conf/ApplicationResources.properties";

    private static Properties propertie = new Properties();

    private ApplicationResources() {
    }

    /**
     * Read parameter from the resource file.
     * 
     * @param key
     * @return value, or "!key!" if the resource file cannot be read
     */
    public static String getString(String key) {
    	try {
            // The file is reloaded on every call, so edits take effect without a restart; each
            // call opens a new stream that is never closed here.
            propertie.load(new FileInputStream(RESOURCE_PATH));
        } catch (FileNotFoundException e) {
            return '!' + key + '!';
        } catch (IOException e) {
            return '!' + key + '!';
        }
        return propertie.getProperty(key);
    }

}
