package com.huawei.enterprise.unikit.util.fileutil;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * Detect file charset.
 * </p>
 */
public class FileCharsetDetector
{
    /**
     * Not match possible charset.
     */
    public static final String NO_MATCH = "nomatch";

    /**
     * Default coding UTF-8.
     */
    public static final String DEFAULT_CODING = "UTF-8";

    /**
     * local charset
     */
    public static final String LOCAL_CHARSET = System.getProperty("sun.jnu.encoding");

    /**
     * local charset for GBK
     */
    public static final String GBK = "GBK";

    /**
     * List of supported charset.
     */
    public static final List SUPPORT_CHARSET = Arrays.asList(new String[] {"UTF-8", "GBK", "GB2312", "GB18030",
            "ISO-8859"});

    /**
     * List of not supported charset.
     */
    public static final List NOT_SUPPORT_CHARSET = Arrays.asList(new String[] {"windows-1252", "x-euc-tw"});

}
