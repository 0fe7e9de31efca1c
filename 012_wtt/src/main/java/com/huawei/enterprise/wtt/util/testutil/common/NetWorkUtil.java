/*
 * Reads Windows "ipconfig /all" output to find a wireless adapter's MAC and IPv4 address, and asks
 * NetworkOper whether another adapter is busy. getMacAddress tokenizes the whole output by
 * newline, finds the line whose text after the first colon equals the adapter name, and validates
 * the next colon line as a MAC. getNetCardInfoByDescription instead streams the GBK-decoded
 * output: it finds the line containing the description, then the first MAC-bearing line, then the
 * first IP before the next MAC line. The compiled patterns paIp and paMac are shared by both line
 * helpers.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.jnautil.networkoperation.NetworkOper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网卡信息获取类
 * 
 * 
 */
public final class NetWorkUtil {
    /**
     * 日志对象
     */
    private static UniKitLog log = new UniKitLog(NetWorkUtil.class);

    /**
     * 检查操作系统名
     */
    private static final String WIN_OSNAME = "Windows";

    /**
     * 正则匹配MAC地址，windows MAC前面有空格
     */
    private static final String WIN_MACADDR_REG_EXP = " [0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}$";

    /**
     * 正则匹配MAC地址，去掉空格
     */
    private static final String WIN_MACADDR_REG_EXP_T = "[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}$";

    /**
     * windows用鉴定MAC地址命令
     */
    private static final String WIN_MACADDR_EXEC = "ipconfig /all";

    /**
     * MAC地址的长度
     */
    private static final int MACADDR_LENGTH = 17;

    /**
     * 正则匹配IP地址
     */
    private static final String WIN_IPADDR_REG_EXP = "([0-9]{1,3}\\.){3}[0-9]{1,3}";

    /**
     * pattern for ip
     */
    private static Pattern paIp = Pattern.compile(WIN_IPADDR_REG_EXP);

    /**
     * pattern for mac
     */
    private static Pattern paMac = Pattern.compile(WIN_MACADDR_REG_EXP);

    /**
     * 私有构造
     */
    private NetWorkUtil() {

    }

    /**
     * 获取指定适配器名称对应的MAC地址
     * 
     * @param adapterName
     *            适配器名称
     * @return 该适配器对应的MAC地址，取不到时返回null。
     */
    public static String getMacAddress(String adapterName) {
        // 如果为Windows平台
        String os = System.getProperty("os.name");
        // Only Windows is handled; any other os.name yields null without running a command.
        if (os.startsWith(WIN_OSNAME)) {
            String ipConfigOutput = winIpConfigCommand();
            if (null != ipConfigOutput) {
                return winMacAddress(ipConfigOutput, adapterName);
            }
            else {
                return null;
            }
        }
        else {
            // 非Windows系统不支持
            return null;
        }
    }

    /**
     * 检查是否存在其他网络正在进行使用。
     * @throws BusinessException - 存在其他正在使用的网络连接。
     */
    public static void isOtherEthernetInUse() throws BusinessException {
        log.info("isOtherEthernetInUse start");

        // The native call fills a 5-byte buffer that is trimmed and compared with the codes "2"
        // and "3", which raise different messages; any other content passes. trim also drops
        // trailing zero bytes, so the bytes '2',0,0,0,0 become "2".
        String adapterName = ProjectInfoGetter.getWirelessNicDto().getName();
        byte[] resultArray = new byte[5];
        NetworkOper.verifyAdapter(adapterName, resultArray);

        if (null != resultArray) {
            String resultStr = new String(resultArray).trim();
            if ("2".equals(resultStr)) {
                // 无线网络在使用
                throw new BusinessException(
                        "wtt.quicktest.quicktest.msg.wirelessInUse", null);
            }
            if ("3".equals(resultStr)) {
                throw new BusinessException(
                        "wtt.quicktest.quicktest.msg.wireLineInUse", null);
            }
            log.info("No other Enternet is in using");
        }

        log.info("isOtherEthernetInUse end");
    }

    /**
     * windows环境下返回MAC地址
     * 
     * @param ipConfigOutput
     *            ipconfig命令的输出结果
     * @param adapterName
     *            适配器名称
     * @return MAC地址
     */
    private static String winMacAddress(String ipConfigOutput,
            String adapterName) {
        // 获取本机的IP地址
        String localHost = null;
        try {
            // If the local address cannot be resolved, localHost stays null and the address-ending
            // check below is skipped.
            localHost = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException ex) {
            log.info(ex.getMessage());
        }

        // 遍历ipconfig命令的输出结果，查找无线Mac地址。
        StringTokenizer tokenizer = new StringTokenizer(ipConfigOutput, "\n");
        String lastMacAddress = "";

        boolean isWirelessMac = false;

        while (tokenizer.hasMoreTokens()) { // 取下一个token
            // 去除前后空格
            String line = tokenizer.nextToken().trim();

            // 如果行以本机地址结尾且已取得Mac地址，返回该地址
            int macAddressPosition = line.indexOf(":");
            if (!StringUtil.isEmpty(line) && null != localHost
                    && line.endsWith(localHost)
                    && !StringUtil.isEmpty(lastMacAddress)) {
                return lastMacAddress;
            }

            // 不含有地址标识的行忽略
            if (macAddressPosition <= 0) {
                continue;
            }

            // 如果网络配置信息中记载无线适配器名称，则表明发现无线MAC地址。
            String adapterDescription = line
                    .substring(macAddressPosition + 1).trim();
            // Exact match on the trimmed text after the first colon, for example "Description . .
            // . : Intel X" gives "Intel X".
            if (adapterName.equals(adapterDescription)) {
                isWirelessMac = true;
                continue;
            }
            else if (isWirelessMac) {
                // 如果发现无线MAC地址
                // 记录网络配置信息行
                String macAddressCandidate = line.substring(
                        macAddressPosition + 1).trim();
                // 判断是否为MAC地址并返回。
                if (winIsMacAddress(macAddressCandidate)) {
                    lastMacAddress = macAddressCandidate;
                    return lastMacAddress;
                }
                else {
                    // 没有找到无线MAC地址的时候返回null。
                    log.info("get wireless mac address fail");
                    return null;
                }

            }
        }
        // 没有找到无线MAC地址的时候返回null。
        log.info("get wireless mac address fail");
        return null;

    }

    /**
     * 判断是否为MAC地址
     * 
     * 
     * @param macAddressCandidate
     *            对象
     * @return 是否为MAC地址
     */
    private static boolean winIsMacAddress(String macAddressCandidate) {
        // 不足MACADDR_LENGTH则不是MAC地址
        if (macAddressCandidate.length() != MACADDR_LENGTH) {
            // 17 characters means six two-digit groups joined by five dashes; the pattern accepts
            // only uppercase hex digits.
            return false;
        }
        // 不能匹配用正则表达式则不是MAC地址
        if (!macAddressCandidate.matches(WIN_MACADDR_REG_EXP_T)) {
            return false;
        }
        // 都通过则返回true
        return true;
    }

    /**
     * 执行ipconfig / all请求
     * 
     * @return 请求结果信息
     */
    private static String winIpConfigCommand() {
        // 调用命令行并取得实行结果
        InputStream stdoutStream = null;
        try {
            // Output is read byte by byte, and each byte is cast to char without a charset, which
            // leaves ASCII labels and MAC text intact.
            Process p = Runtime.getRuntime().exec(WIN_MACADDR_EXEC);
            stdoutStream = new BufferedInputStream(p.getInputStream());

            StringBuffer buffer = new StringBuffer();
            for (;;) {
                int c = stdoutStream.read();
                if (c == -1) {
                    break;
                }
                buffer.append((char) c);
            }

            return buffer.toString();
        } catch (IOException e) {
            log.info(e.getMessage());
            return null;
        } finally {
            // 关闭 操作
            try {
                // The stream is closed in finally so it is released on both the success and the
                // IOException paths.
                if (null != stdoutStream) {
                    stdoutStream.close();
                }
            } catch (IOException e) {
                log.info(e.getMessage());
            }
        }
    }

    /**
     * 根据网卡描述信息，取得对应无线网卡的信息（MAC地址/IP地址）
     * 
     * @param description
     *            网卡的描述信息
     * @return 无线网卡的信息（MAC地址/IP地址）
     */
    public static NetWorkCard getNetCardInfoByDescription(String description) {
        // 无线网卡信息获取类
        NetWorkCard netWorkCardInfo = new NetWorkCard();

        // 网卡描述信息不能为空
        if (StringUtil.isEmpty(description)) {
            // An empty description returns a card with no description, MAC or IP set.
            return netWorkCardInfo;
        }

        // 为网卡信息类设置描述信息
        netWorkCardInfo.setDescription(description);

        // 执行ipconfig命令
        Process pro = null;
        try {
            pro = Runtime.getRuntime().exec("ipconfig /all");
        } catch (IOException e) {
            log.error("run ipconfig /all fail.");
            return netWorkCardInfo;
        }
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader in = null;
        try {
            // ipconfig命令取得的系统编码为GBK
            is = pro.getInputStream();
            // The output is decoded as GBK, matching the comment above.
            isr = new InputStreamReader(is, "GBK");
            in = new BufferedReader(isr);

            // 逐行读取命令结果
            String line = in.readLine();
            while (null != line) {

                // This is a substring match, so the first adapter block whose line contains the
                // description is used.
                if (-1 != line.indexOf(description)) {
                    // Skips forward to the first MAC-bearing line after the description. If the
                    // stream ends first, no MAC address is found.
                    while (null != line && StringUtil.isEmpty(getMacAddressFormLine(line))) {

                        line = in.readLine();
                    }

                    // 取得有效的一行
                    // 从该行取得mac地址
                    String address = null != line ? getMacAddressFormLine(line) : null;
                    if (null != address) {
                        // paMac includes the leading space in its match, so the value is trimmed
                        // before storing.
                        netWorkCardInfo.setMacAddress(address.trim());
                    }
                    else {
                        // An empty string marks that no MAC line followed the description.
                        netWorkCardInfo.setMacAddress("");
                    }

                    // 找到MAC地址后，获取对应的IP地址
                    line = in.readLine();
                    while (null != line && null == getMacAddressFormLine(line)) {
                        String ipAddress = getIpAddressFormLine(line);
                        if (!StringUtil.isEmpty(ipAddress)) {
                            netWorkCardInfo.setIpAddress(ipAddress);
                            break;
                        }
                        line = in.readLine();
                    }
                    // Only the first matching adapter block is parsed.
                    break;
                }
                line = in.readLine();
            }
        } catch (UnsupportedEncodingException e1) {
            log.error("get macAddress or ipAddress fail.");
        } catch (IOException e1) {
            log.error("get macAddress or ipAddress fail.");
        } finally {
            FileUtil.closeStream(is);
            FileUtil.closeStream(isr);
            FileUtil.closeStream(in);
        }

        return netWorkCardInfo;
    }

    /**
     * 从命令行信息得到的一行字符串中取得对应的MAC地址
     * 
     * @param lineStr
     *            命令行信息
     * @return 对应的MAC地址
     */
    private static String getMacAddressFormLine(String lineStr) {
        // The pattern requires a space before the MAC and the MAC at end of line, for example "
        // 00-1A-2B-3C-4D-5E".
        Matcher maMac = paMac.matcher(lineStr);
        if (maMac.find()) {
            return maMac.group();
        }
        else {
            return null;
        }
    }

    /**
     * 从命令行信息得到的一行字符串中取得对应的IP地址
     * 
     * @param lineStr
     *            命令行信息
     * @return 对应的IP地址
     */
    private static String getIpAddressFormLine(String lineStr) {
        Matcher maIp = paIp.matcher(lineStr);
        if (maIp.find()) {
            return maIp.group();
        }
        else {
            return null;
        }
    }

}
