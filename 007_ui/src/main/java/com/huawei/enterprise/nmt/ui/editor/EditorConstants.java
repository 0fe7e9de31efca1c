package com.huawei.enterprise.nmt.ui.editor;

/**
 * Key words the parameter editor highlights; the same words as the command editor's.
 */
public class EditorConstants {

    /** Key words for SWITCH CONFIG commands */
    public static final String[] SWITCH_SYNTAX_KEYWORD = {"<Param>", "<Param>".toLowerCase()};
}
