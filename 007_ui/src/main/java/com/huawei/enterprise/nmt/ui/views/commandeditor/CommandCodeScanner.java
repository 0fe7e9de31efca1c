/*
 * Builds the syntax-highlighting scanner for the command editor: whitespace runs are consumed
 * first, then a word rule gives each configured keyword one bold, parameter-coloured style.
 */
package com.huawei.enterprise.nmt.ui.views.commandeditor;

import com.huawei.enterprise.nmt.ui.editor.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IWhitespaceDetector;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.SWT;

public class CommandCodeScanner
    extends RuleBasedScanner
{
    /**
     * This is set up with the object, before the constructor body runs, so setupRules can already
     * use it; each scanner calls ResourceManager for the colour once.
     */
    private TextAttribute keywords = new TextAttribute(ResourceManager.getColor(CommandEditorConstants.COLOR_PARAM), null, SWT.BOLD);

    public CommandCodeScanner()
    {
        setupRules();
    }

    private void setupRules()
    {
        List<IRule> rules = new ArrayList<IRule>();

        rules.add(new WhitespaceRule(new IWhitespaceDetector()
        {
            @Override
            public boolean isWhitespace(char c)
            {
                return Character.isWhitespace(c);
            }
        }));

        // The detector decides which characters form a candidate word; only runs equal to an added
        // word get the bold token, e.g. "<Param>" or "<param>", while other runs the detector
        // reads keep no keyword style.
        WordRule rule = new WordRule(new KeywordDetector());

        for (int i = 0, size = CommandEditorConstants.SWITCH_SYNTAX_KEYWORD.length; i < size; i++)
        {
            rule.addWord(CommandEditorConstants.SWITCH_SYNTAX_KEYWORD[i], new Token(keywords));
        }
        rules.add(rule);
        // Rules are tried in list order, so whitespace is skipped before the word rule sees a
        // character.
        IRule[] result = new IRule[rules.size()];
        rules.toArray(result);
        setRules(result);
    }
}
