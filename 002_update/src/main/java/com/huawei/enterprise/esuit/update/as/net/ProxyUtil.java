package com.huawei.enterprise.esuit.update.as.net;

import com.ice.jni.registry.RegDWordValue;
import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryKey;
import com.ice.jni.registry.RegistryValue;

import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Copies the proxy settings from the current Windows user's Internet Settings into JVM system
 * properties, so URL connections made later in this JVM use them.
 */
public final class ProxyUtil {

    private static final Logger log = Logger.getLogger(ProxyUtil.class);

    private static final String PROXY = "Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings";

    private static final String PROXY_ENABLE = "ProxyEnable";

    private static final String PROXY_SERVER = "ProxyServer";

    private static final String PROXY_OVERRIDE = "ProxyOverride";

    private static final String NON_PROXY_HOSTS = "nonProxyHosts";

    private static final String PROXY_PORT = "proxyPort";

    private static final String PROXY_HOST = "proxyHost";

    // proxy default port
    private static final String DEFAULT_PORT = "8080";

    /**
     * get system properties
     */
    private static final Properties PROP = System.getProperties();

    /**
     * The constant names must match the upper-cased protocol prefixes in the registry string,
     * because classifyProxy resolves them with valueOf.
     */
    public enum ProxyType {
        FTP, GOPHER, HTTP, HTTPS, SOCKS;
    }

    private static ProxyUtil proxy = null;

    private ProxyUtil() {
        // nothing to do
    }

    /**
     * based on the singleton pattern, so that the class has only one instance
     * @return instance of the class ProxyUtil
     */
    public static synchronized ProxyUtil getInstance() {
        if (null == proxy) {
            proxy = new ProxyUtil();
        }
        return proxy;
    }
    
    /**
     * get the proxy information that is set in IE for windows.
     */
    public void initProxy() {
        // Any failure is only logged. Properties already set before the failure stay set.
        try {
            // open the Internet Settings registry key (access mode 1 = read).
            RegistryKey registryKey = Registry.openSubkey(Registry.HKEY_CURRENT_USER,
                    PROXY, 1);
            if (registryKey != null) {
                // Determine if the proxy will be used.
                RegistryValue registryValue = registryKey.getValue(PROXY_ENABLE);
                if (registryValue != null) {
                    // ProxyEnable is read as a DWORD, and only the value 1 turns the proxy on.
                    int proxy = ((RegDWordValue) registryValue).getData();
                    if (proxy == 1) {
                        // Get the proxy name
                        registryValue = registryKey.getValue(PROXY_SERVER);
                        if (registryValue != null) {
                            String proxyServer = ((RegStringValue) registryValue).getData();
                            registryValue = registryKey.getValue(PROXY_OVERRIDE);
                            // Without a ProxyOverride value, no nonProxyHosts property is set.
                            if (registryValue == null) {
                                this.proxyProcess(proxyServer);
                            } else {
                                String proxyOverride = ((RegStringValue) registryValue).getData();
                                this.proxyProcess(proxyServer, proxyOverride);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * Process proxy information from the registry
     * @param proxyServer proxy server information
     */
    private void proxyProcess(String proxyServer) {
        this.proxyProcess(proxyServer, null);
    }

    /**
     * Process proxy information from the registry
     *            
     * @param proxyServer proxy server information
     * @param proxyOverride Bypass Proxy Server
     */
    private void proxyProcess(String proxyServer, String proxyOverride) {
        String regex = "=|;|:";
        String[] proxys = proxyServer.split(regex);

        // if proxys length == 1, is a all proxy
        if (proxys.length == 1) {
            // A bare host with no port is given port 8080 for every protocol.
            this.insertAllProxy(proxys[0], DEFAULT_PORT, proxyOverride);
        } else if (proxys.length == 2) {
            // if proxys length == 2, the first is IP, the second is port.
            this.insertAllProxy(proxys[0], proxys[1], proxyOverride);
        } else {
            // Otherwise, each item includes protocol, IP, port
            int length = proxys.length;
            for (int index = 0; index < length; index += 3) {
                String protocol = proxys[index];
                String ip = proxys[index + 1];
                String port = proxys[index + 2];
                this.classifyProxy(protocol, ip, port, proxyOverride);
            }
        }
    }

    /**
     * Set all  HTTP, HTTPS, FTP, GOPHER, SOCKS proxy
     *  
     * @param ip host IP
     * @param port host port
     * @param proxyOverride Bypass Proxy Server
     */
    private void insertAllProxy(String ip, String port, String proxyOverride) {
        // The same host and port are applied to all five protocols.
        this.classifyProxy(ProxyType.FTP, ip, port, proxyOverride);
        this.classifyProxy(ProxyType.GOPHER, ip, port, proxyOverride);
        this.classifyProxy(ProxyType.HTTP, ip, port, proxyOverride);
        this.classifyProxy(ProxyType.HTTPS, ip, port, proxyOverride);
        this.classifyProxy(ProxyType.SOCKS, ip, port, proxyOverride);
    }

    /**
     * for which agreement is to proxy
     * @param proxyPotocol proxy protocol
     * @param proxyIP  proxy ip
     * @param proxyPort proxy port
     * @param proxyOverride Bypass Proxy Server
     */
    private void classifyProxy(String proxyPotocol, String proxyIP, String proxyPort, 
            String proxyOverride) {
        // The name is upper-cased, so "http" and "HTTP" both map to HTTP. An unknown name throws
        // IllegalArgumentException, which is logged in initProxy, and the remaining triples are
        // not processed.
        this.classifyProxy(ProxyType.valueOf(proxyPotocol.toUpperCase(Locale.ENGLISH)), 
                proxyIP, proxyPort,  proxyOverride);
    }
    
    /**
     * for which agreement is to proxy
     * 
     * @param proxyPotocol proxy protocol
     * @param proxyIP  proxy ip
     * @param proxyPort proxy port
     * @param proxyOverride Bypass Proxy Server
     */
    private void classifyProxy(ProxyType proxyPotocol, String proxyIP, String proxyPort, 
            String proxyOverride) {
        // The lower-cased name becomes the property prefix, so HTTPS gives "https.proxyHost" and
        // "https.proxyPort".
        String prxy = proxyPotocol.toString().toLowerCase(Locale.ENGLISH);

        switch (proxyPotocol) {
        case FTP:
        case HTTP:
        case HTTPS:
            this.setProxyProperty(prxy + ".", proxyIP, proxyPort, proxyOverride);
            break;
        case GOPHER:
            // Gopher gets a host and port but no bypass list.
            this.setProxyProperty(prxy + ".", proxyIP, proxyPort);
            break;
        case SOCKS:
            // socks property names have no dot separator
            this.setProxyProperty(prxy, proxyIP, proxyPort);
            break;
        default:
            break;
        }
    }

    /**
     * Set up Proxy acct
     * 
     * @param protocol proxy protocol
     * @param proxyIP proxy ip
     * @param proxyPort proxy port
     */
    private void setProxyProperty(String protocol, String proxyIP, String proxyPort) {
        // PROP is the live system properties object, so these values apply JVM-wide to connections
        // opened afterwards.
        PROP.setProperty(protocol + PROXY_HOST, proxyIP);
        PROP.setProperty(protocol + PROXY_PORT, proxyPort);
    }

    /**
     *  Setting the proxy acct
     *  
     * @param protocol  proxy protocol
     * @param proxyIP proxy ip IP
     * @param proxyPort proxy port
     * @param override Bypass Proxy Server
     */
    private void setProxyProperty(String protocol, String proxyIP, String proxyPort, String override) {
        PROP.setProperty(protocol + PROXY_HOST, proxyIP);
        PROP.setProperty(protocol + PROXY_PORT, proxyPort);

        // A missing or empty override leaves any earlier nonProxyHosts value unchanged.
        if (override != null && !override.isEmpty()) {
            // The registry separates bypass entries with ';', but the JVM expects '|', so
            // "*.local;10.*" becomes "*.local|10.*".
            PROP.setProperty(protocol + NON_PROXY_HOSTS, override.replace(";", "|"));
        }
    }
}
