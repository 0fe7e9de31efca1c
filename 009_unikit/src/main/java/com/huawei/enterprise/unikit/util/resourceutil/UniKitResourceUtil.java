package com.huawei.enterprise.unikit.util.resourceutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.util.Properties;

/**
 * Reads system configs from config/sysConfigs.properties in the user directory
 * 
 * 
 */
public final class UniKitResourceUtil {
    /**
     * Config key of the project name
     */
    public static final String PROJECT_NAME = "project.name";

    /**
     * Config key of the database directory
     */
    public static final String DB_DIR = "db.dir";
    
    /**
     * Config key of the database name
     */
    public static final String DB_NAME = "db.name";
    
    /**
     * Config key of the database user id
     */
    public static final String DB_USERID = "db.userid";
    
    /**
     * Config key of the database password
     */
    public static final String DB_PWD = "db.pwd";
    
    /**
     * Config key of the locale language of the application
     */
    public static final String LOCAL_LANGUAGE = "local.language";
    
    /**
     * Config key of the event wait time
     */
    public static final String EVENT_WAITTIME = "event.waitTime";
    
    /**
     * Config key of the signal hotYawp setting
     */
    public static final String SIGNAL_HOTYAWP = "signal.hotYawp";
    
    /**
     * Config key of the signal hotQuot setting
     */
    public static final String SIGNAL_HOTQUOT = "signal.hotQuot";
    
    /**
     * Config key of the signal nfRestrRatio setting
     */
    public static final String SIGNAL_NFRESTRRATIO = "signal.nfRestrRatio";
    
    /**
     * Config key of the signal noWlanDist setting
     */
    public static final String SIGNAL_NOWLANDIST = "signal.noWlanDist";
    
    /**
     * Config key of the signal conflictField setting
     */
    public static final String SIGNAL_CONFLICTFIELD = "signal.conflictField";
    
    /**
     * Config key of the action forwarded to from the index page
     */
    public static final String INDEX_ACTION_NAME = "index.actionName";
    
    /**
     * Config key of the action forwarded to on a license exception
     */
    public static final String LIC_EXCEPT_ACTION_NAME = "guard.except.actionName";
    
    /**
     * Config key of the server url from which the license is authorized
     */
    public static final String LICENSE_W3_AUTH_URL = "guard.httpauth.url";
    
    /**
     * Config key telling whether every request checks the license auth
     */
    public static final String EVERYREQUEST_NEED_LICENSEAUTH = "everyrequest.need.guardauth";
    
    /**
     * Config key of the ssid item add number
     */
    public static final String SSID_ADD_ITEM_NUM = "ssiditem.addNum";
    
    /**
     * Config key of the else item add number
     */
    public static final String ELSE_ADD_ITEM_NUM = "elseitem.addNum";
    
    /**
     * Guards the lazy load of properties, so concurrent first calls read the file only once.
     */
    private static Object lock = new Object();
    private static Properties properties = null;
    private static UniKitLog log = new UniKitLog(UniKitResourceUtil.class);
    
    private UniKitResourceUtil() {
        
    }
    
    /**
     * @return Path
     * 
     */
    private static String buildConfigFilePath() {
        StringBuffer pathBuffer = new StringBuffer();
        // The path is built under the user directory, for example
        // <userDir>/config/sysConfigs.properties.
        pathBuffer.append(FileUtil.getUserDir());
        pathBuffer.append(StringUtil.STR_SEPARATOR);
        pathBuffer.append("config");
        pathBuffer.append(StringUtil.STR_SEPARATOR);
        pathBuffer.append("sysConfigs.properties");
        
        return pathBuffer.toString();
    }

    /**
     * @param key Get the value of resource property from the system configs by the key
     * @return String
     * 
     */
    public static String getResourceValue(String key) {
        // The whole lookup runs under the lock, so every read is serialized, not only the first
        // load.
        synchronized (lock) {
            String value = null;
            // The file is parsed only once. Later calls reuse the cached Properties, so edits to
            // the file are not seen until restart.
            if (null == properties) {
                String fileContent = FileUtil.loadContent(buildConfigFilePath(), null);
                // An empty file returns null and leaves properties unset, so the next call tries
                // to load the file again.
                if (fileContent.isEmpty()) {
                    log.error("system configs get fail!");
                    return null;
                }

                properties = FileUtil.getProperties(fileContent);
                
            }
            
            // getProperties may yield null. In that case every call re-reads the file and returns
            // null.
            if (null == properties) {
                log.error("system configs get fail!");
                return null;
            }
            
            // Returns null when the key is absent from the file.
            value = properties.getProperty(key);
            
            return value;
        }
    }

    /**
     * @return the default language for platform
     * 
     */
    public static String getLocaleLanguage() {
        return getResourceValue(LOCAL_LANGUAGE);
    }

}
