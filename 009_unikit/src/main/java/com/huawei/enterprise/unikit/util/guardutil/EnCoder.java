/*
 * A reversible encoding for strings. encodePWS splits each character into two 8-bit units and
 * writes each unit as two lowercase hex digits plus one random decimal digit. The random digit's
 * position rotates through the three slots of each group. decodePWS drops the random digit from
 * each three-character group, turns the hex pairs back into units, and rejoins pairs of units into
 * characters. Output from encodePWS therefore decodes back to the input.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import java.util.Random;

/**
 * 解码器
 */
public class EnCoder
{
    /**
     * PWS解码
     * @param str 待解密字符串
     * @return 已解密字符串
     */
    public String decodePWS(String str)
    {
        String temp;
        String interMediate = "";
        StringBuffer strBuff = new StringBuffer();
        StringBuffer strBuff1 = new StringBuffer();

        // Null or empty input gives null, whereas encodePWS returns "" for "".
        if (str == null)
        {
            return null;
        }
        if (str.length() == 0)
        {
            return null;
        }
        temp = str;

        // Each encoded unit is exactly three characters, so any other total length is rejected
        // with null.
        if ((temp.length() % 3) != 0)
        {
            return null;
        }
        // Group i starts at j = i*3, and i%3 tells where encodePWS put the random digit (position
        // 0, 1 or 2). Only the two hex digits are kept.
        for (int i = 0; i < temp.length() / 3; i++)
        {

            if (i % 3 == 0)
            {

                int j = i * 3;
                strBuff1.append(temp.substring(j + 1, (j + 1) + 2));

            }
            else if (i % 3 == 1)
            {

                int j = i * 3;
                interMediate = temp.substring(j, j + 1) + temp.substring(j + 2, (j + 2) + 1);
                strBuff1.append(interMediate);

            }
            else
            {

                int j = i * 3;
                strBuff1.append(temp.substring(j, j + 2));
            }

        }
        for (int i = 0; i < strBuff1.length() / 2; i++)
        {
            // Each pair of hex digits becomes one 8-bit unit, high digit first.
            strBuff.append((char)((hexCharToInt(strBuff1.charAt(i * 2)) << 4)
                    + hexCharToInt(strBuff1.charAt(i * 2 + 1))));
        }

        // Pairs of units rebuild 16-bit characters, with null returned when the unit count is odd.
        interMediate = fromCharPairs(strBuff.toString());

        return interMediate;
    }

    /**
     * PWS加密
     * @param str 待加密字符串
     * @return 加密后字符串
     */
    public String encodePWS(String str)
    {
        String temp;
        if (str == null)
        {
            return null;
        }
        if (str.length() == 0)
        {
            return "";
        }
        // Each character becomes two units, so an n-character input yields 6n output characters.
        // For example, "A" gives units 0x00 and 0x41, which encode to groups such as "700" and
        // "431", giving "700431". Decoding keeps "00" and "41", which rebuild 'A'.
        temp = toDoubleByteString(str);
        int len = 0;
        len = temp.length();
        StringBuffer sbTemp = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < len; i++)
        {
            // The hashCode of a one-character string equals its char value, and units are at most
            // 255, so high and low are each a single lowercase hex digit.
            String high = Integer.toHexString(temp.substring(i, i + 1).hashCode() >> 4);
            String low = Integer.toHexString(temp.substring(i, i + 1).hashCode() & 15);
            String index = Integer.toString(rand.nextInt());
            // 取到随机生成的一个数据的最小位
            index = index.substring(index.length() - 1, index.length());
            if (i % 3 == 0)
            {
                sbTemp.append(index + high + low);
            }
            else if (i % 3 == 1)
            {

                sbTemp.append(high + index + low);

            }
            else
            {

                sbTemp.append(high + low + index);
            }
        }
        String interMediate = sbTemp.toString();
        return interMediate;
    }

    /**
     * 将十六进制字符转换为整形
     * @param ch 十六进制字符
     * @return 对应的整数值，非小写十六进制字符返回-1
     */
    private int hexCharToInt(char ch)
    {
        // Only lowercase digits are accepted, which matches what Integer.toHexString writes in
        // encodePWS.
        int result = -1;
        if ((ch >= '0') && (ch <= '9'))
        {
            result = ch - '0';
        }
        else if ((ch >= 'a') && (ch <= 'f'))
        {
            // CHECKSTYLE:OFF
            result = (ch - 'a') + 10;
            // CHECKSTYLE:ON
        }
        return result;
    }

    /**
     * 将字符串转换为双字节字符串
     * @param str 字符串
     * @return 双字节字符串
     */
    private String toDoubleByteString(String str)
    {
        int i, j, n;
        String s1;
        StringBuffer buff = new StringBuffer();
        n = str.length();
        if (n == 0)
        {
            return "";
        }
        for (i = 0; i < n; i++)
        {
            s1 = str.substring(i, i + 1);
            j = s1.hashCode();
            if (j > 255)
            {
                // CHECKSTYLE:OFF
                buff.append(String.valueOf((char)(j >> 8)));
                buff.append(String.valueOf((char)(j & 255)));
                // CHECKSTYLE:ON
            }
            else
            {
                buff.append(String.valueOf((char)0));
                buff.append(s1);
            }
        }
        return buff.toString();
    }

    /**
     * CharPairs转字符
     * @param str 待转换字符
     * @return 转换字符
     */
    private String fromCharPairs(String str)
    {
        int len = str.length();
        // An odd count cannot form complete pairs, so null is returned.
        if ((len % 2) != 0)
        {
            return null;
        }
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < len / 2; i++)
        {
            // CHECKSTYLE:OFF
            s.append(String.valueOf((char)((str.charAt(i * 2) << 8) + str.charAt(i * 2 + 1))));
            // CHECKSTYLE:ON
        }
        return s.toString();
    }
}
