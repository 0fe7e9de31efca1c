/*
 * Looks up a language by its position as a string: "1" gives CHINA, "2" gives ENGLISH, and any
 * other string gives null.
 */
package com.huawei.enterprise.unikit.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Define the language enum. <br>
 * 
 */
public enum ELanguage {

    CHINA, ENGLISH;

    private static Map languageByCode = new HashMap();

    static {
        int i = 1;

        for (ELanguage l : values()) {
            languageByCode.put(

            String.valueOf(i++), l);
        }
    }

    public static ELanguage fromString(String languageStr) {
        return (ELanguage) languageByCode.get(languageStr);
    }

}
