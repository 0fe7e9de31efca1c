/*
 * Loads the license configuration file config/license/License_config.properties under the user
 * directory on first use and serves its values by key. The constants name the keys that
 * GuardOperation and W3Authorization read.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.util.Properties;

/**
 * 〈配置信息读取〉
 * 
 */
public final class GuardResourceUtil {
	//w3认证服务器地址
	public static final String LICENSE_W3_URL = "license.w3.url";
	
	//认证服务器地址
	public static final String LICENSE_HTTPAUTH_URL = "license.httpauth.url";
	
	//产品名称
	public static final String LICENSE_PRODUCT_NAME = "license.product.name";
	
	//会话key值
	public static final String LICENSE_PRODUCT_KEY = "license.product.key";
	
	//会话版本名称
	public static final String LICENSE_VERSION_NAME = "license.version.name";
	
	//版本功能列表
	public static final String LICENSE_FUNCTION_LIST = "license.function.list";
	
	//当前版本功能名称
	public static final String LICENSE_FUNCTION_NAME = "license.function.name";
	
	//过期告警天数
	public static final String LICENSE_OVERTIME_ALARM = "license.overtime.alarm";
	
	//免费过期告警天数
	public static final String LICENSE_FREE_OVERTIME_ALARM = "license.freeovertime.alarm";
	
    private static UniKitLog log = new UniKitLog(GuardResourceUtil.class);
    
    private static Properties properties = new Properties();
    
    private GuardResourceUtil() {
    }
    
    /**
     * 创建配置文件路径
     * 
     * @return String
     */
    private static String buildLicenseConfigPath() {
        StringBuffer buff = new StringBuffer();
        buff.append(FileUtil.getUserDir());
        buff.append(StringUtil.STR_SEPARATOR);
        buff.append("config");
        buff.append(StringUtil.STR_SEPARATOR);
        buff.append("license");
        buff.append(StringUtil.STR_SEPARATOR);
        buff.append("License_config.properties");
        return buff.toString();
    }
    
    /**
     * 获取licence配置文件的相关常量
     * 
     * @param key 对应的key值
     * 
     * @return String
     */
    public static String getLicenseProperties(String key) {
        // 如果properties中已有值则直接返回对应的值，不用在经过文件读取
        if (StringUtil.isEmpty(properties.getProperty(key))) {
            // 加锁
            synchronized (properties) {
                // 双重检测，如果已经读取到值则直接返回
                if (!StringUtil.isEmpty(properties.getProperty(key))) {
                    // Double-checked lookup: another thread may have filled the properties while
                    // this one waited for the lock.
                    return properties.getProperty(key);
                }
                
                // 构造文件路径
                String filePath = buildLicenseConfigPath();
                
                // 读取文件内容
                String fileContent = FileUtil.loadContent(filePath, null);
                // An empty config file returns null and keeps the earlier properties, so the next
                // call tries the file again.
                if(fileContent.isEmpty()) {
                    // 获取版本配置信息出错
                    log.error("license configs get fail!");
                    return null;
                }
                
                // The whole object is replaced by a fresh parse, so all keys come from one read; a
                // key missing from the file makes every request for it read the file again.
                properties = FileUtil.getProperties(fileContent);
                if (properties == null) {
                    log.error("license configs get fail!");
                    // Resets to an empty object so later calls do not run into a null properties
                    // field.
                    properties = new Properties();
                    return null;
                }
            }
        }

        return properties.getProperty(key);
    }

}
