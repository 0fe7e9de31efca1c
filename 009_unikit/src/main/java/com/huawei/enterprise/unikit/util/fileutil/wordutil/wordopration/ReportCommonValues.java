package com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration;

import java.io.File;

/**
 * Common constant values used by the report classes.
 */
public class ReportCommonValues
{
    /**
     * fileSeparater.
     */
    public static final String FILE_SEPARATER = File.separator;
    
    /**
     * separaterChar.
     */
    public static final String SEPARATERCHAR = "/";
    
    /**
     * selection.
     */
    public static final String SELECTION = "Selection";
    
    /**
     * open.
     */
    public static final String OPEN = "Open";
    
    /**
     * documents.
     */
    public static final String DOCUMENTS = "Documents";

    /**
     * excelworkbooks.
     */
    public static final String EXCELWORKBOOKS = "Workbooks";

    /**
     * visible.
     */
    public static final String VISIBLE = "Visible";

    /**
     * wordApplication.
     */
    public static final String WORD_APPLICATION = "Word.Application";

    /**
     * excelApplication.
     */
    public static final String EXCEL_APPLICATION = "Excel.Application";
    
    /**
     * FIND.
     */
    public static final String FIND = "Find";
    
    /**
     * text_docs.
     */
    public static final String TEXTWORD_DOCS = "Text";
    
    /**
     * execute.
     */
    public static final String EXECUTE = "Execute";
    
    /**
     * insertfile.
     */
    public static final String INSERT_FILE = "InsertFile";
    
    /**
     * forward.
     */
    public static final String FORWARD = "Forward";
    
    /**
     * quit.
     */
    public static final String QUIT = "Quit";
    
    /**
     * close.
     */
    public static final String CLOSE = "Close";
    
    /**
     * saveas.
     */
    public static final String SAVE_AS = "SaveAs";
    
    /**
     * dots.
     */
    public static final String DOTS = "...";
    
    /**
     * HTM.
     */
    public static final String HTM = ".htm";
    
    /**
     * dot.
     */
    public static final String DOT = ". ";
    
    /**
     * DOC.
     */
    public static final String DOC = ".doc";
    
    /**
     * A.
     */
    public static final String A = "!A";
    
    /**
     * EMPTY.
     */
    public static final String EMPTY = "";
    
    /**
     * COMMA.
     */
    public static final String COMMA = "'";
    
    /**
     * XLS.
     */
    public static final String XLS = ".xls";

    /**
     * XML.
     */
    public static final String XML = ".xml";

    /**
     * TXT.
     */
    public static final String TXT = ".txt";

    /**
     * XML2XLS.
     */
    public static final int XML2XLS = -4143;

    /**
     * 统计结果标志.
     */
    public static final String STATSUCCESS = "MIUTask.SUCCESS";

    /**
     * enter.
     */
    public static final String ENTER = System.getProperty("line.separator");

    /**
     * reportHREF.
     */
    public static final String REPORTHREF = "=HYPERLINK(&quot;%s&quot;,&quot;%s&quot;)";
    
    /**
     * CHECKRESULT.
     */
    public static final String CHECKRESULT = "CheckResult";
    
    /**
     * NEELEMENTS.
     */
    public static final String NEELEMENTS = "NeElments";
    
    /**
     * BR.
     */
    public static final String BR = "<br>";

    /**
     * USER_DEFINED_P.
     */
    public static final String USER_DEFINED_P = "P";

    /**
     * USER_DEFINED_PE.
     */
    public static final String USER_DEFINED_PE = "PE";

    /**
     * USER_DEFINED_CE.
     */
    public static final String USER_DEFINED_CE = "CE";

    /**
     * USER_DEFINED_MCE.
     */
    public static final String USER_DEFINED_MCE = "MCE";

    /**
     * SYSTEM_NAME.
     */
    public static final String SYSTEM_NAME = "Sysname";
}
