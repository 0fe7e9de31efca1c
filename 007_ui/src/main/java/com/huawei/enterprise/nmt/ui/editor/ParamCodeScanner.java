/*
 * Builds the rule set that colours the parameter editor's text: strings, comments, keywords and
 * brace-enclosed parameters each get a token carrying a colour and font style from
 * ResourceManager. The constructor creates the four text attributes first and then installs the
 * rules, since every token wraps one of those attributes.
 */
package com.huawei.enterprise.nmt.ui.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IWhitespaceDetector;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.SWT;

/**
 * 参数编辑器的语法分析类，提供语法高亮实现
 */
public class ParamCodeScanner extends RuleBasedScanner {
    
    //关键字单词的显示风格
    private TextAttribute keywords;

    //字符串常量的显示风格
    private TextAttribute string;

    //注释的显示风格
    private TextAttribute comment;

    //Param的显示风格
    private TextAttribute param;
    
    /**
     * 构造函数
     */
    public ParamCodeScanner() {
        super();
        keywords = new TextAttribute(ResourceManager.getColor("Keyword"), null, SWT.BOLD);
        string = new TextAttribute(ResourceManager.getColor("String"));
        comment = new TextAttribute(ResourceManager.getColor("Comment"), null, SWT.ITALIC);
        param = new TextAttribute(ResourceManager.getColor("Param"), null, SWT.ITALIC);
        this.setupRules();
    }
    
    /**
     * 创建语法解析器
     */
    private void setupRules() {
        List rules = new ArrayList();

        // 字符串
        rules.add(new SingleLineRule("\"", "\"", new Token(string), '\\'));
        rules.add(new SingleLineRule("'", "'", new Token(string), '\\'));

        // 注释行
        rules.add(new SingleLineRule("/*", "*/", new Token(comment), '\\'));
        rules.add(new EndOfLineRule("//", new Token(comment), '\\'));

        //设置默认单词的显示风格(空格)
        rules.add(new WhitespaceRule(new IWhitespaceDetector() {
            public boolean isWhitespace(char c) {
                return Character.isWhitespace(c);
            }
        }));

        //关键字单词
        WordRule wordRule = new WordRule(new KeywordDetector());
        // Each keyword from EditorConstants maps to a bold keyword token; words the detector
        // accepts that are not listed get no colour.
        for (int i = 0, n = EditorConstants.SWITCH_SYNTAX_KEYWORD.length; i < n; i++) {
        	wordRule.addWord(EditorConstants.SWITCH_SYNTAX_KEYWORD[i], new Token(keywords));
        }
        rules.add(wordRule);
        
        //花括号中的参数
        rules.add(new SingleLineRule("{", "}", new Token(param), '\\'));
    
        IRule[] result = new IRule[rules.size()];
        rules.toArray(result);
        this.setRules(result);
    }    


}
