package com.huawei.anykit.core.language;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the anykit framework's language support: the words of the common buttons in the
 * user's language, from the words bundle beside this class.
 */
public final class Language
{
    private static final ResourceBundle WORDS = ResourceBundle.getBundle("com.huawei.anykit.core.language.words");

    private Language()
    {
    }

    /**
     * @param key word key, e.g. "Yes"
     * @return the word, or the key itself when the bundle has none
     */
    public static String getWords(String key)
    {
        try
        {
            return WORDS.getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}
