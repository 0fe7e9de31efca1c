/*
 * Word detector that accepts a character as a word start when any SWITCH_SYNTAX_KEYWORD begins
 * with it, and as a word part when it occurs anywhere in any keyword.
 */
package com.huawei.enterprise.nmt.ui.editor;

import org.eclipse.jface.text.rules.IWordDetector;

/**
 * 编辑器关键字检测
 */
public class KeywordDetector implements IWordDetector {

	/**
	 * 是否是关键字首个字母
	 * 
	 * @param c ：字符
	 * @return true-是关键字的首个字母
	 */
	public boolean isWordStart(char c) {

		for (int i = 0; i < EditorConstants.SWITCH_SYNTAX_KEYWORD.length; i++) {
			if (c == EditorConstants.SWITCH_SYNTAX_KEYWORD[i].charAt(0)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 是否是关键字部分
	 * 
	 * @param c ：字符
	 * @return true-是关键字的部分
	 */
	public boolean isWordPart(char c) {

		// The check works per character, so a word built from keyword letters is accepted here
		// even if it is not itself a keyword.
		for (int i = 0; i < EditorConstants.SWITCH_SYNTAX_KEYWORD.length; i++) {
			if (EditorConstants.SWITCH_SYNTAX_KEYWORD[i].indexOf(c) != -1) {
				return true;
			}
		}

		return false;
	}

}
