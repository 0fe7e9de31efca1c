/*
 * Rule-based scanner that colours text from // to the end of the line with a comment attribute
 * whose foreground is ICommand.PASSWORDCOLOR and recognises whitespace; all other text gets the
 * scanner's default token.
 */
package com.huawei.enterprise.nmt.ui.editor;

import com.huawei.enterprise.nmt.ui.util.ICommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IWhitespaceDetector;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.swt.SWT;

/**
 * 文件编辑器代码扫描器
 */
public class EditFileCodeScanner extends RuleBasedScanner {

	private int side = 0;
	
	private TextAttribute comment;
	
	private EndOfLineRule end;

	/**
	 * 构造函数
	 */
	public EditFileCodeScanner(int side) {
		super();
		this.side = side;
        this.comment = new TextAttribute(null, ICommand.PASSWORDCOLOR, SWT.NORMAL);
        setupRules();
    }
	
	/**
	 * 指定代码扫描规则
	 */
	public void setupRules()
	{	
		// At each position the rules are tried in list order: the line comment rule first, then
		// whitespace.
		List rules = new ArrayList();
		
		// 行注释
        end = new EndOfLineRule("//", new Token(comment),'\\');
        // Backslash is the rule's escape character, so a comment line ending in \ continues onto
        // the next line.
        rules.add(end);  
        
        // 空格  
        rules.add(new WhitespaceRule(new IWhitespaceDetector() {
          public boolean isWhitespace(char c) {
            return Character.isWhitespace(c);
          }
        }));  

        // setRules takes an array, so the raw list is copied into one of matching size.
        IRule[] result = new IRule[rules.size()];
        rules.toArray(result);
        setRules(result);
		
	}
	
}
