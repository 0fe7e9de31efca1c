package com.huawei.enterprise.unikit.util;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * NetWorkUtil
 * 
 */
public final class NetWorkUtil {

    private static UniKitLog log = new UniKitLog(NetWorkUtil.class);

    private static final String OS_WINDOWS = "Windows";

    /**
     * Six upper-case hex pairs joined by hyphens, as ipconfig /all prints them, for example
     * 00-1A-2B-3C-4D-5E.
     */
    private static final String MAC_ADDRESS_PATTERN = "[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}$";

    private static final String IPCONFIG_COMMAND = "ipconfig /all";

    /**
     * 6 pairs x 2 digits + 5 hyphens = 17.
     */
    private static final int MAC_ADDRESS_LENGTH = 17;

    /**
     * Constructor
     */
    private NetWorkUtil() {
        super();
    }

    /**
     * @return the MAC address of the given interface, or null
     */
    public static String getMacAddress(String interfaceName) {
        String macAddress = null;
        String osName = System.getProperty("os.name");
        // Other operating systems always get null.
        if (osName.startsWith(OS_WINDOWS)) {
            String all = readIpconfigOutput();
            if (null != all) {
                macAddress = parseWirelessMacAddress(all, interfaceName);
            }
        }
        return macAddress;
    }

    /**
     * @param all
     * @return the MAC address following the interface name line, or null
     */
    private static String parseWirelessMacAddress(String all, String interfaceName) {
        String macAddress = "";
        // Marked Wireless Network Flag
        boolean isWireless = false;
        String strIP = null;
        try {
            strIP = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            log.info(e.getMessage());
        }
        StringTokenizer st = new StringTokenizer(all, "\n");
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            if (!StringUtil.isEmpty(token) && token.endsWith(strIP) && !StringUtil.isEmpty(macAddress)) {
                return macAddress;
            }
            int index = token.indexOf(StringUtil.STR_HALF_COLON);
            // Skips lines with no colon or with the colon first.
            if (0 >= index) {
                continue;
            }

            if (interfaceName.equals(token.substring(index + 1).trim())) {

                isWireless = true;
                continue;
            }

            if (isWireless) {

                macAddress = token.substring(index + 1).trim();

                // To verify if it is the MAC address
                if (isValidMacAddress(macAddress)) {
                    return macAddress;
                }

                log.info("get wireless mac address fail");
                return null;
            }

        }
        log.info("get wireless mac address fail");
        return null;

    }

    /**
     * @param macAddress
     * @return true if the string looks like a MAC address
     */
    private static boolean isValidMacAddress(String macAddress) {

        // Whether is MAC address or not? jedge by it's length
        if (MAC_ADDRESS_LENGTH != macAddress.length()) {
            return false;
        }

        // Whether is MAC address or not? jedge by it's pattern
        Pattern pattern = Pattern.compile(MAC_ADDRESS_PATTERN);
        Matcher m = pattern.matcher(macAddress);
        if (!m.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 
     * @return the output of the ipconfig command, or null
     */
    private static String readIpconfigOutput() {
        String inline = null;
        Process p;
        InputStream is = null;
        try {
            p = Runtime.getRuntime().exec(IPCONFIG_COMMAND);
            is = new BufferedInputStream(p.getInputStream());
            StringBuffer result = new StringBuffer();
            int c;
            // Each byte becomes one char, so multi-byte output characters are not decoded and only
            // ASCII interface names match.
            while ((c = is.read()) != -1) {
                result.append((char) c);
            }
            inline = result.toString();
        } catch (IOException e) {

            log.info(e.getMessage());
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                log.info(e.getMessage());
            }
        }
        return inline;
    }

    /**
     * Open the certain Web page through default video webbrownser
     * 
     * @param url
     *            [URL]
     * @return true, can open it, else false.
     */
    public static boolean openWebUrl(String url) {
        // Throws when the platform has no desktop support.
        Desktop dp = Desktop.getDesktop();

        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e2) {
            log.error("wrong url path");
            return false;
        }

        if (null != uri) {

            try {
                dp.browse(uri);
            } catch (IOException e) {
                log.error("cannot open the web. please check default brownser");
                return false;
            }
        }
        return true;
    }

    /**
     * To open the certain Web page through IE
     * 
     * @param url
     *            [URL]
     * @return true means to open it successful, otherwise, failed.
     */
    public static boolean openWebThroughIE(String url) {
        String iePath = queryIeInstallPath();
        // Empty when the registry query failed or printed no REG_SZ value.
        if (0 == iePath.length()) {
            log.info("cannot get IE path.");
            return false;
        }
        // The URL is passed as its own argument, not through a shell.
        ProcessBuilder pb = new ProcessBuilder(iePath + File.separator + "iexplore", url);
        try {
            pb.start();
        } catch (IOException e) {
            log.error("Open ie failed.");
            return false;
        }
        return true;
    }

    /**
     * Inquire IE Process installed directory during the operation of WINDOWS
     * ORDER
     * 
     * @return IE Process installation directory
     */
    private static String queryIeInstallPath() {
        String result = CMDUtil.execAndGetResult("REG.EXE QUERY \"HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\IEXPLORE.EXE\" /v path");
        String tmpPath = "";
        int index = result.indexOf("REG_SZ");
        if (-1 < index) {
            // 6 is the length of "REG_SZ"; the value follows that token.
            tmpPath = result.substring(index + 6, result.length() - 1);

        }
        return tmpPath.trim();
    }

}
