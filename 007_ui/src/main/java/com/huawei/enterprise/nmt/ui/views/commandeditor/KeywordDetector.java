/*
 * Tells the word rule which characters may form a keyword, judged only from the characters of
 * SWITCH_SYNTAX_KEYWORD.
 */
package com.huawei.enterprise.nmt.ui.views.commandeditor;

import org.eclipse.jface.text.rules.IWordDetector;

public class KeywordDetector
    implements IWordDetector
{
    public KeywordDetector() {}

    @Override
    public boolean isWordStart(char c)
    {
        for (int i = 0, size = CommandEditorConstants.SWITCH_SYNTAX_KEYWORD.length; i < size; i++)
        {
            // Only the first character of a keyword can open a word, so with "<Param>" and
            // "<param>" that is '<'.
            if (c == CommandEditorConstants.SWITCH_SYNTAX_KEYWORD[i].charAt(0))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isWordPart(char c)
    {
        for (int i = 0, size = CommandEditorConstants.SWITCH_SYNTAX_KEYWORD.length; i < size; i++)
        {
            // Any character found anywhere in a keyword continues the word, so runs such as
            // "<ram>" are also read, though only exact keywords are styled.
            if (CommandEditorConstants.SWITCH_SYNTAX_KEYWORD[i].indexOf(c) != -1)
            {
                return true;
            }
        }
        return false;
    }
}
