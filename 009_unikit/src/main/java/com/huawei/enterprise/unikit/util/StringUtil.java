package com.huawei.enterprise.unikit.util;

import java.awt.Font;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * StringUtil
 * 
 */
public final class StringUtil {
    public static final String STR_HALF_COLON = ":";

    public static final String STR_SEPARATOR = System.getProperty("file.separator");

    /**
     * Constructor
     */
    private StringUtil() {
        super();
    }

    /**
     * Whether the string is a null or ""
     * 
     * @param str
     *            [character string]
     * @return true or false
     */
    public static boolean isEmpty(String str) {
        return null == str || "".equals(str);
    }

    /**
     * Converts the character string in 16 to an integer
     * 
     * @param str
     *            The original character string in 16
     * @return Converts an integer
     */
    public static Integer hexStr2Integer(String str) {
        // Removes every lower-case "0x", not only a leading one: "0xFF" gives 255. Other input
        // throws NumberFormatException.
        return Integer.parseInt(str.replace("0x", ""), 16);
    }

    /**
     * Determines whether a character string represents a numeric value
     * 
     * @param str
     *            Character string to be tested
     * @return "true" if it is numeric, otherwise "false".
     */
    public static boolean isNumeric(String str) {

        // Only unsigned ASCII digits match: "" and "-1" give false. Null throws.
        return str.matches("\\d+");
    }

    /**
     * Whether the String is null? If it is null returns blank, otherwise
     * returns itself
     * 
     * @param str
     *            [character string]
     * @return String
     */
    public static String convertNullToBlank(String str) {
        return null == str ? "" : str;
    }

    /**
     * Removes every match of the given regular expression from the string
     * 
     * @param obj
     *            [string]
     * @param paramName
     *            [regular expression to remove]
     * @return String
     */
    public static String trim(String obj, String paramName) {
        // paramName is a regular expression, so trim("a.b", ".") removes everything. Null and ""
        // are returned unchanged.
        if (StringUtil.isEmpty(obj)) {
            return obj;
        }
        return obj.replaceAll(paramName, "");

    }

    /**
     * Converts points into string
     * 
     * @param list
     *            [coordinate of posion]
     * @return String like "2,2;3,3"
     */
    public static String convertPointsToStr(List list) {
        if (null == list || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator it = list.iterator();
        Point point = null;
        while (it.hasNext()) {
            point = (Point) it.next();
            builder.append(point.x).append(",").append(point.y).append(";");
        }
        // Drops the trailing ";": points (2,2) and (3,3) give "2,2;3,3".
        return builder.toString().substring(0, builder.length() - 1);
    }

    /**
     * Converts a string like "2,2;3,3" into points
     * 
     * @param string
     * @return the list of points
     */
    public static List convertStrToPoints(String string) {
        List list = new ArrayList();

        if (null != string) {
            // Empty segments are skipped, so a trailing ";" is accepted. Each segment needs two
            // comma-separated integers.
            String[] strArray = string.split(";");
            String[] tmpArray = null;
            for (String str : strArray) {
                if (!StringUtil.isEmpty(str)) {
                    tmpArray = str.split(",");
                    list.add(new Point(Integer.parseInt(tmpArray[0]), Integer.parseInt(tmpArray[1])));
                }

            }

        }

        return list;
    }

    /**
     * Convert some special characters in str
     * 
     * @param str
     *            [string]
     * @return String
     */
    public static String changeHtmlSpecailChar(String str) {
        String tempStr = str;

        // "&" goes first so the entities added next are not escaped again.
        tempStr = tempStr.replaceAll("&", "&amp;");
        tempStr = tempStr.replaceAll("<", "&lt;");
        tempStr = tempStr.replaceAll(">", "&gt;");

        return tempStr;
    }

    /**
     * 截取特定字节数的字符串
     * 
     * @param str
     * @param bytesNum
     * @return the leading characters that fit into bytesNum bytes
     */
    public static String subStringWithBytes(String str, int bytesNum) {
        int len = 0;
        StringBuffer retBuf = new StringBuffer();
        if (isEmpty(str) || 0 == bytesNum) {
            return "";
        }

        char[] charArr = str.toCharArray();
        int charArrLen = charArr.length;
        for (int i = 0; i < charArrLen; i++) {
            len += String.valueOf(charArr[i]).getBytes().length;
            if (bytesNum < len) {
                break;
            }
            retBuf.append(charArr[i]);
        }
        return retBuf.toString();
    }

    /**
     * get the current time in string style.
     * 
     * @return String
     */

    public static String getCurrentTimeFileStr() {
        // Fourteen digits with no separators. A new formatter is made per call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }

    public static int getLength(Font font, String string) {
        double width;
        PlainFontMetrics fm = new PlainFontMetrics(font);
        Rectangle2D r = fm.getStringBounds(string, null);
        width = r.getWidth();
        // The width is truncated toward zero.
        return (int) width;
    }

    public static Rectangle2D getStrRect2D(Font font, String str) {
        LogicalFontMetrics fm = new LogicalFontMetrics(font);
        return fm.getStringBounds(str, null);
    }

}
