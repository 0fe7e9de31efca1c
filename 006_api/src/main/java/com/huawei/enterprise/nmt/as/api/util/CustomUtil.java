/*
 * Singleton helper for custom rules that expands a port-number text into one prefixed interface
 * name per port.
 */
package com.huawei.enterprise.nmt.as.api.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制规则工具
 */
public final class CustomUtil
{
    private static final CustomUtil INSTANCE = new CustomUtil();

    private CustomUtil()
    {
    }

    public static CustomUtil getInstance()
    {
        return INSTANCE;
    }

    /**
     * 展开端口编号，每个端口前加上前缀。编号形如 "0/0/1,2,4-6"（槽位前缀 + 逗号分隔的编号或范围）或 "1,2,4-6"，
     * 例如前缀 "interface Vlanif " 与 "1,3-4" 得到 "interface Vlanif 1"、"interface Vlanif 3"、"interface Vlanif 4"
     * 
     * @param prefix 前缀，如 "interface GigabitEthernet "
     * @param port 端口编号
     * @return 端口列表，编号为空时为空列表
     */
    public List<String> getPorts(String prefix, String port)
    {
        List<String> ports = new ArrayList<String>();
        if (null == port || port.trim().isEmpty())
        {
            return ports;
        }
        String numbers = port.trim();
        String slot = "";
        // Everything up to and including the last '/' is the slot, repeated before each number:
        // "0/0/1,4-5" gives slot "0/0/" and numbers "1,4-5".
        int slotEnd = numbers.lastIndexOf('/');
        if (slotEnd >= 0)
        {
            slot = numbers.substring(0, slotEnd + 1);
            numbers = numbers.substring(slotEnd + 1);
        }
        for (String item : numbers.split(","))
        {
            // An item with exactly one '-' is an inclusive range; a start above the end adds
            // nothing, and non-numeric bounds throw NumberFormatException.
            String[] range = item.trim().split("-");
            if (range.length == 2)
            {
                int end = Integer.parseInt(range[1].trim());
                for (int i = Integer.parseInt(range[0].trim()); i <= end; i++)
                {
                    ports.add(prefix + slot + i);
                }
            }
            else
            {
                // Any other item, including one with two or more dashes, is appended as written
                // without parsing.
                ports.add(prefix + slot + item.trim());
            }
        }
        return ports;
    }
}
