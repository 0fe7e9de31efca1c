package com.huawei.enterprise.unikit.util;

import java.awt.Font;
import java.awt.FontMetrics;

/**
 * FontMetrics for a given font.
 */
final class PlainFontMetrics extends FontMetrics
{
    /**
     * Creates new FontMetrics object by specifying a Font.
     * @param font Font
     */
    PlainFontMetrics(Font font)
    {
        // FontMetrics has a protected constructor, so this subclass exists to expose metrics for
        // the given font.
        super(font);
    }
}
