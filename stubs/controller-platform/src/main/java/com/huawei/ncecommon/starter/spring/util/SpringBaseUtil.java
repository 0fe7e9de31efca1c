package com.huawei.ncecommon.starter.spring.util;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Stand-in for the platform's Spring starter utility: where a class was loaded from.
 */
public final class SpringBaseUtil {
    private SpringBaseUtil() {
    }

    /**
     * @param clazz a class
     * @return the path of the jar (or classes folder) the class was loaded from
     */
    public static String getJarPathOfClass(Class<?> clazz) {
        try {
            return new File(clazz.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
