package com.huawei.enterprise.unikit.common;

import com.huawei.enterprise.unikit.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public final class UniKitResourceUtil {

    // project name
    public static final String PROJECT_NAME = "project.name";

    // database directory
    public static final String DB_DIR = "db.dir";

    // database name
    public static final String DB_NAME = "db.name";

    // database user id
    public static final String DB_USERID = "db.userid";

    public static final String DB_PWD = "db.pwd";

    // local language
    public static final String LOCAL_LANGUAGE = "local.language";

    // event manager wait time
    public static final String EVENT_WAITTIME = "event.waitTime";

    // usually value of hot yawp signal
    public static final String SIGNAL_HOTYAWP = "signal.hotYawp";

    // usually value of hot quot signal
    public static final String SIGNAL_HOTQUOT = "signal.hotQuot";

    // usually value of non wireless restrict signal ratio
    public static final String SIGNAL_NFRESTRRATIO = "signal.nfRestrRatio";

    // distance between two non wireless(unit:m)
    public static final String SIGNAL_NOWLANDIST = "signal.noWlanDist";

    // signal field minus max value when validating accessPoint to choose
    public static final String SIGNAL_CONFLICTFIELD = "signal.conflictField";

    // common jsp index xml active action name
    public static final String INDEX_ACTION_NAME = "index.actionName";

    // common license except xml active action name
    public static final String LIC_EXCEPT_ACTION_NAME = "license.except.actionName";

    // common license w3 authorization url
    public static final String LICENSE_W3_AUTH_URL = "license.httpauth.url";

    // every request license authorization
    public static final String EVERYREQUEST_NEED_LICENSEAUTH = "everyrequest.need.licenseauth";

    // add the item number according to SSID name
    public static final String SSID_ADD_ITEM_NUM = "ssiditem.addNum";

    // add the item number according to other attribute
    public static final String ELSE_ADD_ITEM_NUM = "elseitem.addNum";

    private static final int BUFFER = 2048;

    private static Object lockObject = new Object();

    private static Properties properties = null;

    /**
     * 
     * Constructor of UniKitResourceUtil
     * 
     */
    private UniKitResourceUtil() {
    }

    /**
     * 
     * get the system configuration file.
     * 
     * @return String Configuration File Path
     * 
     */
    private static String getSysConfigFile() {
        // Path is built from the working directory, so the program must be started from the
        // install folder to find config/sysConfigs.properties.
        StringBuffer sysConfigPath = new StringBuffer();

        sysConfigPath.append(System.getProperty("user.dir"));
        sysConfigPath.append(StringUtil.STR_SEPARATOR);
        sysConfigPath.append("config");
        sysConfigPath.append(StringUtil.STR_SEPARATOR);
        sysConfigPath.append("sysConfigs.properties");

        return sysConfigPath.toString();
    }

    /**
     * 
     * get value according to the key name in the system configuration file.
     * 
     * @param resourceKey
     *            Key Name
     * @return String Key Value
     * 
     */
    public static String getResourceValue(String resourceKey) {
        // Double-checked lazy load; the file is read once and later calls reuse the parsed
        // properties.
        if (properties == null) {
            synchronized (lockObject) {
                if (properties == null) {
                    String sysConfigs = loadContent(getSysConfigFile(), null);
                    // A missing, unreadable or empty file makes this call return null without
                    // caching, so the next call tries the file again.
                    if (sysConfigs.isEmpty()) {
                        return null;
                    }

                    // If parsing fails this stays null and the getProperty call below throws a
                    // NullPointerException.
                    properties = getProperties(sysConfigs);
                }
            }
        }

        return properties.getProperty(resourceKey);
    }

    /**
     * 
     * get local language information.
     * 
     * @return String Language Information
     * 
     */
    public static String getLocaleLanguage() {
        return getResourceValue(LOCAL_LANGUAGE);
    }

    /**
     * 
     * get local project name information.
     * 
     * @return String project Name Information
     * 
     */
    public static String getProjectName() {
        return getResourceValue(PROJECT_NAME);
    }

    /**
     * 
     * read the contents of specified file using specified coding.
     * 
     * @param path
     *            :file
     * @param encoding
     *            :coding
     * @return String File Information
     * 
     */
    public static String loadContent(String path, String encoding) {

        // Returns an empty string, never null, for a null path, a missing file or a read error.
        String fileContent = "";
        if (null == path) {
            return fileContent;
        }

        // UTF-8 is the default when encoding is null or empty.
        String encode = "UTF-8";
        if (!StringUtil.isEmpty(encoding)) {
            encode = encoding;
        }

        File file = new File(path);
        if (!file.exists()) {
            return fileContent;
        }

        int count = 0;
        char[] buffer = new char[BUFFER];
        StringBuffer content = new StringBuffer();
        InputStreamReader isr = null;

        try {
            isr = new InputStreamReader(new FileInputStream(path), encode);

            // Reads in 2048-char chunks and appends only the count actually read.
            while (-1 != (count = isr.read(buffer, 0, BUFFER))) {
                content.append(new String(buffer, 0, count));
            }
            fileContent = content.toString();
        } catch (IOException e) {
            return fileContent;
        } finally {
            closeStream(isr);
        }
        return fileContent;
    }

    /**
     * 
     * read Properties using specified message.
     * 
     * @param messages
     *            :message
     * @return Properties Properties about Message
     * 
     */
    public static Properties getProperties(String messages) {
        if (null == messages) {
            return null;
        }

        // Encodes with the platform charset, and Properties.load then reads those bytes as
        // ISO-8859-1, so non-ASCII values can come out garbled.
        byte[] bytes = messages.getBytes();

        Properties pro = new Properties();
        ByteArrayInputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(bytes);
            pro.load(inputStream);
            return pro;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeStream(inputStream);
        }
    }

    /**
     * 
     * close stream.
     * 
     * @param closeable
     *            :InputStream or OutputStream needed close
     * 
     */
    public static void closeStream(Closeable closeable) {
        // Close errors are swallowed so cleanup never hides the result of the caller.
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }
}
