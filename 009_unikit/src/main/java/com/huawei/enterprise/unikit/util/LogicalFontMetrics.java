package com.huawei.enterprise.unikit.util;

import java.awt.Font;
import java.awt.FontMetrics;

/**
 * FontMetrics for a given font.
 */
final class LogicalFontMetrics extends FontMetrics
{    
    /**
     * Creates new FontMetrics object by specifying a Font.
     * @param font Font
     */
    LogicalFontMetrics(Font font)
    {
        // FontMetrics cannot be instantiated directly; this subclass wraps the given font so its
        // metrics can be read.
        super(font);
    }
}
