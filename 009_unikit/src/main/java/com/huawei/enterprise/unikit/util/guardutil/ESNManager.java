/*
 * Collects this machine's MAC addresses by running ipconfig /all and scanning each output line.
 * The addresses go into a static cache shared by matchEsn and getEsnNo. matchEsn checks a
 * license's comma-separated ESN against the cache, and getEsnNo builds this machine's ESN string
 * from it. Both fill the cache lazily, and they fill it again whenever it is null or empty, so a
 * failed scan is retried on the next call.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.NetWorkUtil;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备ESN信息管理类
 */
public final class ESNManager
{
    /**
     * 日志对象
     */
    private static UniKitLog log = new UniKitLog(ESNManager.class);

    /**
     * MAC地址缓存
     */
    private static List macCache = new ArrayList();

    /**
     * 构造方法
     */
    private ESNManager()
    {
    }

    /**
     * 获得与本机关联的所有MAC地址
     * @return 与本机关联的所有MAC地址
     */
    public static List getMacList()
    {
        Process process = null;

        try
        {
            // If the command cannot be started, null is returned rather than an empty list, and
            // callers treat null and empty alike.
            process = Runtime.getRuntime().exec(IPCONFIG_COMMAND);
        }
        catch (IOException e)
        {
            log.error("run ipconfig /all fail.");
            return null;
        }

        List list = new ArrayList();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try
        {
            is = process.getInputStream();
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
            String temp = br.readLine();
            String macAddress = "";
            while (null != temp)
            {
                // Each line yields at most one address, the first match of MAC_PATTERN. For
                // example, "Physical Address. . . : 00-E0-FC-3B-C5-62" gives " 00-E0-FC-3B-C5-62",
                // which is trimmed before it is added.
                macAddress = extractMac(temp);
                if (!StringUtil.isEmpty(macAddress))
                {
                    list.add(macAddress.trim());
                    // The loopback adapter's MAC, as NetWorkUtil reports it, is removed right
                    // after every add. It therefore never stays in the list, provided NetWorkUtil
                    // returns it in the same dash-separated uppercase form.
                    list.remove(NetWorkUtil.getMacAddress("Microsoft Loopback Adapter"));
                }

                temp = br.readLine();
            }
        }
        catch (UnsupportedEncodingException e)
        {
            log.error("get macAddress or ipAddress fail.");
            return null;
        }
        catch (IOException e)
        {
            log.error("get macAddress or ipAddress fail.");
            return null;
        }
        finally
        {
            // The process streams are closed on every path, including the early null returns from
            // the catch blocks.
            FileUtil.closeStream(is);
            FileUtil.closeStream(isr);
            FileUtil.closeStream(br);
        }

        return list;
    }

    /**
     * 进行ESN信息校验
     * @param esn
     *            与授权文件中关联的ESN号
     * @return 是否通过ESN校验，0表示校验通过，1表示校验不通过。
     */
    public static int matchEsn(String esn)
    {
        // An empty or null ESN never matches, and the cache is not touched.
        if (StringUtil.isEmpty(esn))
        {
            return GuardError.LICENSE_ERROR_OTHERS;
        }
        
        // A null cache left by a failed scan is retried here.
        if (null == macCache || macCache.isEmpty())
        {
            macCache = getMacList();
        }

        if (null != macCache && !macCache.isEmpty())
        {
            // The license ESN may hold several MACs separated by commas, and a match on any one
            // part passes. For example, "11-22-33-44-55-66,00-E0-FC-3B-C5-62" passes if the second
            // address is cached. Comparison is exact and case-sensitive, and parts are not
            // trimmed, so a space after a comma prevents a match.
            String[] subEsn = esn.split(",");
            int length = subEsn.length;
            for (int i = 0; i < length; i++)
            {
                Iterator it = macCache.iterator();
                while (it.hasNext())
                {
                    String macAddress = (String)it.next();
                    if (subEsn[i].equals(macAddress))
                    {
                        return GuardError.LICENSE_AUTH_OK;
                    }
                }
            }
        }

        return GuardError.LICENSE_ERROR_OTHERS;
    }

    /**
     * 获得机器的ESN信息
     * @return 机器的ESN信息
     */
    public static String getEsnNo()
    {
        StringBuffer sb = new StringBuffer();
        if (null == macCache || macCache.isEmpty())
        {
            macCache = getMacList();
        }
        if (null != macCache && !macCache.isEmpty())
        {
            Iterator it = macCache.iterator();
            while (it.hasNext())
            {
                String macAddress = (String)it.next();
                // Every address is followed by a comma, including the last, so two MACs give
                // "A,B,". String.split in matchEsn drops the trailing empty part, so this string
                // can be matched back.
                sb.append(macAddress).append(",");
            }
            return sb.toString();
        }
        
        // Returns an empty string, not null, when no MAC could be read.
        return "";
    }

    /**
     * mac地址正则表达式
     */
    private static Pattern MAC_PATTERN = Pattern.compile(ESNManager.MAC_PATTERN_REGEX);

    /**
     * 提取mac地址
     * @param address
     *          mac地址
     * @return
     *          提取出来的mac地址
     */
    private static String extractMac(String address)
    {
        // MAC_PATTERN is built from MAC_PATTERN_REGEX, which is declared later in the class. This
        // works because the regex is a compile-time constant. The pattern needs a leading space
        // and uppercase hex pairs at the very end of the line, so lowercase output would not
        // match.
        Matcher matcher = MAC_PATTERN.matcher(address);
        if (matcher.find())
        {
            return matcher.group();
        }

        // A null result means the line holds no MAC, and getMacList skips it through its isEmpty
        // check.
        return null;
    }
    
    /**
     * ipconfig命令
     */
    private static final String IPCONFIG_COMMAND = "ipconfig /all";
    
    /**
     * 匹配mac地址正则表达式。类似于：
     * Physical Address. . . . . . . . . : 00-E0-FC-3B-C5-62
     */
    private static final String MAC_PATTERN_REGEX = " [0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]{2}-[0-9A-F]"
            + "{2}-[0-9A-F]{2}-[0-9A-F]{2}$";
}
