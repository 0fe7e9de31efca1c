package com.huawei.enterprise.nmt.ui.views.commandeditor;

/**
 * SWITCH_SYNTAX_KEYWORD holds "<Param>" and "<param>", so both spellings are highlighted.
 */
public class CommandEditorConstants
{

    public static final String COLOR_PARAM = "CommandParam";

    /** Key words for SWITCH CONFIG commands */
    final static String[] SWITCH_SYNTAX_KEYWORD = {"<Param>", "<Param>".toLowerCase()};
}
