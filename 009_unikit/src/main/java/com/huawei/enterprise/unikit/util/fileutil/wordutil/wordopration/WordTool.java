package com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.File;

/**
 * Report to word.
 * 
 */
public class WordTool
{
   

    /**
     * successful result.
     */
    public static final String SUCCESSFUL_RESULT = "true";

    /**
     * check spelling as you type.
     */
    public static final String CHECK_SPELLING_AS_YOU_TYPE = "CheckSpellingAsYouType";

    /**
     * check grammar as you type.
     */
    public static final String CHECK_GRAMMAR_AS_YOU_TYPE = "CheckGrammarAsYouType";

    /**
     * check grammar with spelling.
     */
    public static final String CHECK_GRAMMAR_WITH_SPELLING = "CheckGrammarWithSpelling";

    private static final UniKitLog log = new UniKitLog(WordTool.class);

    private static final String WORD_APPLICATION = "Word.Application";

    private static final String VISIBLE = "Visible";

    private static final String DOCUMENTS = "Documents";

    private static final String OPTIONS = "Options";

    private static final String OPEN = "Open";

    private static final String REPORT_SAVE = "Save";

    private static final String REPORT_QUIT = "Quit";

    private static final String SELECTION = "Selection";

    private static final String EXECUTE = "Execute";

    private static final String PARAM_TRUE = "True";

    private static final String FIND = "Find";

    private static final String FIND_PARA_TEXT = "Text";

    private static final String FIND_PARA_WRAP = "Wrap";

    private static final String FIND_PARA_FORWARD = "Forward";

    private static final String RANGE = "Range";

    private static final String FIELDS = "Fields";

    private static final String TOC = "TOC";

    private static final String ADD = "Add";

    private static final String MOVE_DOWN = "MoveDown";

    private static final String IN_LINE_SHAPES = "InlineShapes";

    private static final String ADD_OLE_OBJECT = "AddOLEObject";

    private static final String INSERT_BREAK = "InsertBreak";

    private static final int BREAK_SIGN_VALUE = 7;

    private static final String WHOLE_STORY = "WholeStory";

    private static final String UPDATE = "Update";

    private static final long FIX_TABLE_WIDTH_SLEEP_TIME = 1000L; // Milliseconds

    private static final int TABLE_WIDTH_UNIT_SIGN = 3;

    /**
     * set AutoFit retry times(max).
     */
    private static final int MAX_TABLE_AUTO_FIT_TIMES = 5;

    private final ActiveXComponent app; // Word application

    private Dispatch options; // Word options

    private Dispatch doc; // Word document

    private Dispatch selection; // Selection object

    /**
     * Constructor.
     */
    public WordTool()
    {
        // The COM apartment must be set up on this thread before Word is created; quit releases
        // it, so one instance should be used and quit on the same thread.
        ComThread.InitSTA();
        app = new ActiveXComponent(WORD_APPLICATION);
        app.setProperty(VISIBLE, new Variant(false));
        options = app.getProperty(OPTIONS).toDispatch();
    }

    /**
     * Open the specified file.
     * 
     * @param strPath File path
     */
    public void openFile(final String strPath)
    {
        Dispatch docs = app.getProperty(DOCUMENTS).toDispatch();
        // Opening replaces doc and selection, so any earlier document stays open in Word but is no
        // longer reachable from this object.
        doc = Dispatch.call(docs, OPEN, strPath).toDispatch();
        selection = Dispatch.get(app, SELECTION).toDispatch();
    }

    /**
     * Get Word current settings.
     * 
     * @param strOptionName The name of the option to get
     * @return A variant containing the option
     */
    public Variant getOption(final String strOptionName)
    {
        return Dispatch.get(options, strOptionName);
    }

    /**
     * set Word settings.
     * 
     * @param strOptionName The name of the option to set
     * @param strValue The value for the option
     */
    public void setOption(final String strOptionName, 
                          final Variant strValue)
    {
        Dispatch.put(options, strOptionName, strValue);
    }

    /**
     * Find the content within Word document.
     * 
     * @param strContent The content to find
     * @return return variant include the value whether find the content or not
     */
    public Variant findContent(final String strContent)
    {
        // Each search starts from the current selection and, when found, moves the selection onto
        // the match, which later calls act on.
        Dispatch find = Dispatch.call(selection, FIND).toDispatch();
        Dispatch.put(find, FIND_PARA_TEXT, strContent);
        Dispatch.put(find, FIND_PARA_FORWARD, PARAM_TRUE);
        // Wrap 1 lets the search go past the end of the document and continue from the start.
        Dispatch.put(find, FIND_PARA_WRAP, 1);
        return Dispatch.call(find, EXECUTE); // return variant include value
                                             // whether find the content or not
    }

    /**
     * Find and replace the content within the Word document.
     * 
     * @param strContent The content to find
     * @param strReplaceContent The content to replace
     * @return return variant include the value whether find the content or not
     */
    public Variant findNdReplaceContent(
            final String strContent, 
            final String strReplaceContent)
    {
        Variant result = findContent(strContent);
        // Only a Variant that prints as "true" counts as found; the replacement is written over
        // the selection that Find left on the match.
        if (SUCCESSFUL_RESULT.equals(result.toString()))
        {
            Dispatch.put(selection, ReportCommonValues.TEXTWORD_DOCS, strReplaceContent);
        }
        return result;
    }

    /**
     * Insert a table of contents.
     * 
     */
    public void insertToc()
    {
        Dispatch range = Dispatch.get(selection, RANGE).toDispatch();
        Dispatch fields = Dispatch.call(selection, FIELDS).toDispatch();
        // Adds a TOC field at the selection; the -1 and true arguments are passed to the Word Add
        // method.
        Dispatch.call(fields, ADD, range, new Variant(-1), new Variant(TOC), new Variant(true));
    }

    /**
     * Insert the file . the location of location specified.
     * 
     * @param strPath File path
     */
    public void insertFile(final String strPath)
    {
        Dispatch.call(selection, ReportCommonValues.INSERT_FILE, strPath, new Variant(ReportCommonValues.EMPTY),
                new Variant(false));
    }

    /**
     * * Insert the file as an object.
     * 
     * @param strPath File path
     * @param strIconLabel The icon label displayed for the file
     * @param strIconFilename The icon file
     * @param strObjectType The object type
     */
    public void insertFileAsObject(
            final String strPath, 
            final String strIconLabel, 
            final String strObjectType, 
            final String strIconFilename)
    {
        Dispatch.call(Dispatch.get(selection, IN_LINE_SHAPES).toDispatch(), ADD_OLE_OBJECT, new Variant(strObjectType),
                new Variant(strPath), new Variant(false), // Link To File
                new Variant(true), // Display As Icon
                new Variant(strIconFilename), new Variant(1), // Icon Index
                new Variant(strIconLabel));
    }

    /**
     * * Insert the file as an object.
     * 
     * @param strPath File path
     * @param strIconLabel The icon label displayed for the file
     */
    public void insertFileAsObject(final String strPath, 
                                   final String strIconLabel)
    {
        StringBuffer buffer = new StringBuffer();
        // Uses the icon from zipfldr.dll under the Windows system folder; an unset Systemroot
        // yields a path starting with "null".
        buffer.append(System.getenv("Systemroot")).append(File.separator).append("system32").append(File.separator)
                .append("zipfldr.dll");
        insertFileAsObject(strPath, strIconLabel, "Package", buffer.toString());
    }

    /**
     * Insert the image.
     * 
     * @param strPath File path
     */
    public void insertImage(final String strPath)
    {
        // Word resolves the member name case-insensitively, so "InLineShapes" reaches the same
        // collection as IN_LINE_SHAPES.
        Dispatch.call(Dispatch.get(selection, "InLineShapes").toDispatch(), "AddPicture", strPath);
    }

    /**
     * Fix the table width at the position of the selected table.
     * 
     * @param intWidth The width of the table
     * @throws InterruptedException interruptedException
     */
    public void fixTableWidth(final int intWidth)
        throws InterruptedException
    {
        Dispatch tableDis = Dispatch.call(selection, "Tables").toDispatch();
        fixTableWidthCommon(tableDis, intWidth);
    }

    /**
     * Delete the table row at the position of the insertion point.
     * 
     */
    public void deleteTableRow()
    {
        Dispatch rows = Dispatch.call(selection, "Rows").toDispatch();
        Dispatch.call(rows, "Delete");
    }

    /**
     * Find then fix the table width at the position of the selected table.
     * 
     * @param strFindText The text is find
     * @param intWidth The width of the table
     */
    public void findNdFixTableWidth(final String strFindText, 
                                    final int intWidth)
    {
        try
        {
            Variant var = findNdReplaceContent(strFindText, ReportCommonValues.EMPTY);
            if (getSuccessfulResult().equals(var.toString()))
            {
                fixTableWidth(intWidth);
                deleteTableRow();
            }
        }
        catch (InterruptedException localInterruptedException)
        {
            log.error(localInterruptedException.getLocalizedMessage());
        }
    }

    /**
     * Fix the table width at the position of the inserted table.
     * 
     * @param intWidth The width of the table
     */
    public void fixFileTableWidth(final int intWidth)
    {
        try
        {
            Dispatch tableDis = Dispatch.call(doc, "Tables").toDispatch();
            fixTableWidthCommon(tableDis, intWidth);
        }
        catch (InterruptedException localInterruptedException)
        {
            log.error(localInterruptedException.getLocalizedMessage());
        }
    }

    /**
     * Fix the table width.
     * 
     * @param tableDis table
     * @param intWidth the width of the table
     * @throws InterruptedException interruptedException
     */
    private void fixTableWidthCommon(final Dispatch tableDis, final int intWidth)
        throws InterruptedException
    {
        // Only the first table of the given collection is changed, and Item is 1-based.
        Dispatch table = Dispatch.call(tableDis, "Item", new Variant(1)).toDispatch();
        Dispatch.call(table, "AutoFitBehavior", new Variant(0));

        Dispatch cell = Dispatch.get(table, "Columns").toDispatch();

        // Sets the width unit before the width so intWidth is read in that unit.
        Dispatch.put(cell, "PreferredWidthType", new Variant(TABLE_WIDTH_UNIT_SIGN));
        Dispatch.put(cell, "PreferredWidth", new Variant(intWidth));

        // Pauses one second after every width change, so each call costs at least that long.
        Thread.sleep(FIX_TABLE_WIDTH_SLEEP_TIME);
    }

    /**
     * Set the width of table whether auto fit the contents.
     * 
     * @param bResj true/false: auto fit/not auto fit
     */
    public void setTablesAutoFit(final boolean bResj)
    {
        int currtimes = MAX_TABLE_AUTO_FIT_TIMES;
        Dispatch tableDis = Dispatch.get(doc, "Tables").toDispatch();
        int iTableCount = Dispatch.get(tableDis, "Count").getInt();
        for (int loopNum = 0; loopNum < iTableCount; loopNum++)
        {
            try
            {
                // Word collections are 1-based, hence loopNum + 1.
                Dispatch table = Dispatch.call(tableDis, "Item", new Variant(loopNum + 1)).toDispatch();
                Dispatch.put(table, "AllowAutoFit", new Variant(bResj));
                // A success resets the retry budget, so each table gets its own
                // MAX_TABLE_AUTO_FIT_TIMES retries.
                currtimes = MAX_TABLE_AUTO_FIT_TIMES;
            }
            catch (Exception autofite)
            {
                if (currtimes > 0)
                {
                    // Decrementing the index repeats the same table after a one-second pause; once
                    // the retries run out that table is skipped and the budget resets for the next
                    // one.
                    loopNum--;
                    currtimes--;
                    try
                    {
                        Thread.sleep(FIX_TABLE_WIDTH_SLEEP_TIME);
                    }
                    catch (InterruptedException localInterruptedException)
                    {
                        log.error(localInterruptedException.getLocalizedMessage());
                    }
                }
                else
                {
                    currtimes = MAX_TABLE_AUTO_FIT_TIMES;
                }

            }
        }
    }

    /**
     * update Super Link.
     * 
     */
    public void updateSuperLink()
    {
        // Selects the whole document first so that Fields covers every field, and the document is
        // then saved.
        Dispatch.call(selection, WHOLE_STORY); // select all
        Dispatch fields = Dispatch.get(selection, FIELDS).toDispatch();
        Dispatch.call(fields, UPDATE); // update all super link
        Dispatch.call(doc, REPORT_SAVE);
    }

    /**
     * Insert a break character at the position of the insertion point.
     * 
     */
    public void insertBreak()
    {
        Dispatch.call(selection, INSERT_BREAK, new Variant(BREAK_SIGN_VALUE));
    }

    /**
     * Move the selected row down one row.
     * 
     */
    public void moveDown()
    {
        Dispatch.call(selection, MOVE_DOWN);
    }

    /**
     * Save the report.
     * 
     */
    public void save()
    {
        Dispatch.call(doc, REPORT_SAVE);
    }

    /**
     * Save the document to the specified path.
     * 
     * @param strPath File path
     */
    public void saveAs(final String strPath)
    {
        // The 0 is passed as the file format argument of SaveAs.
        Dispatch.invoke(doc, "SaveAs", 1, new Object[] {strPath, new Variant(0) }, new int[1]);
    }

    /**
     * Exit MS WORD.
     * 
     * @return true/false: quit success/quit unsuccess
     */
    public boolean quit()
    {
        try
        {
            // References are dropped before Word is asked to quit; whether quit succeeds or fails,
            // the COM thread is always released in finally.
            selection = null;
            doc = null;
            options = null;
            // The 0 is passed as the SaveChanges argument of Quit, so unsaved changes must be
            // saved before calling this.
            this.app.invoke(REPORT_QUIT, new Variant[] {new Variant(0) });
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
        finally
        {
            ComThread.Release();
        }
    }

    /**
     * Get Successful result.
     * 
     * @return String String
     */
    public static String getSuccessfulResult()
    {
        return SUCCESSFUL_RESULT;
    }
}
