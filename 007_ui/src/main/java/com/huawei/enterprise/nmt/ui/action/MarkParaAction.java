/*
 * Marks the selected text of a ParamEditor line as a parameter by wrapping it in braces. run
 * replaces the line with its left part, "{mark}" and the rest, appends "//" plus the trimmed
 * original line when no description is found, updates the ruler and re-parses the params table
 * from the whole text. setEnabledStatus guards run: it rejects empty or multi-line selections,
 * selections holding braces or "//", and, through checkSelection, positions inside an open brace
 * or comment or next to a slash.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.editor.ParamEditor;
import com.huawei.enterprise.nmt.ui.params.ParamsDataList;
import com.huawei.enterprise.nmt.ui.params.TravelSimpleParams;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

/**
 * 功 能："Mark参数"操作。
 * 类 名：MarkParaAction
 *
 */
public class MarkParaAction extends EditorAction {
    private final ParamEditor jsEditor;

    private final TableViewer paramsTable;

    public MarkParaAction(ParamEditor jsEditor, TableViewer paramsTable) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.MARK_PARAMETERS"));

        setAccelerator(SWT.CTRL + 'E');
        setId("MarkPara");

        this.jsEditor = jsEditor;
        this.paramsTable = paramsTable;
    }

    public void run() {
        String markPata = jsEditor.getStyledText().getSelectionText();
        if (StringUtil.isEmpty(markPata)) {
            return;
        }
        int lineNum = 0;
        try {
            lineNum = jsEditor.getDocument().getLineOfOffset(jsEditor.getStyledText().getSelection().x);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        String line = jsEditor.getStyledText().getContent().getLine(lineNum);
        int offset = jsEditor.getStyledText().getContent().getOffsetAtLine(lineNum);
        String mark = markPata.trim();
        int markCount = mark.length();
        String markRealContent = "{" + mark + "}";

        int markIndexFirst = 0;

        // Counts leading space characters so that caretOffset points at the first character kept
        // by trim.
        for (int i = 0; i < markPata.length(); i++) {
            if (markPata.charAt(i) != ' ') {
                markIndexFirst = i;
                break;
            }
        }
        int caretOffset = jsEditor.getStyledText().getSelection().x;
        caretOffset += markIndexFirst;
        // Example: line "x ab y" with " ab " selected from offset 1 gives markIndexFirst 1,
        // leftLine "x ", rightLine " y" and newLine "x {ab} y".
        String leftLine = line.substring(0, caretOffset - offset);
        String rightLine = line.substring(caretOffset - offset + markCount, line.length());
        String newLine = leftLine + markRealContent + rightLine;
        // When TravelSimpleParams.parseParamDescription finds no description, the original line is
        // appended as one, for example "x {ab} y//x ab y".
        if (TravelSimpleParams.parseParamDescription(line) == null) {
            newLine += "//" + line.trim();
        }
        // getLine excludes the line delimiter, so only the line content is replaced and the line
        // break stays.
        jsEditor.getStyledText().getContent().replaceTextRange(offset, line.length(), newLine);
        jsEditor.updateRuler();
        paramsTable.setInput(ParamsDataList.getInstance().parseFile(jsEditor.getStyledText().getText()));
        paramsTable.refresh();
    }

    /**
     * Returns false when marking at the selection would break the line syntax; an empty selection
     * returns true here because setEnabledStatus rejects it before calling.
     */
    private boolean checkSelection() {
        // selection text
        String markPata = jsEditor.getStyledText().getSelectionText();
        if (StringUtil.isEmpty(markPata)) {
            return true;
        }

        // the first line number of selected text
        int lineNum = 0;
        try {
            lineNum = jsEditor.getDocument().getLineOfOffset(jsEditor.getStyledText().getSelection().x);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }

        // current row of text
        String line = jsEditor.getStyledText().getContent().getLine(lineNum);

        // current row offset
        int offset = jsEditor.getStyledText().getContent().getOffsetAtLine(lineNum);

        // offset of the cursor represents the current offset cursor
        int carentOffset = jsEditor.getStyledText().getSelection().x;

        // the current line before the cursor to a string
        String lineBefore = line.substring(0, carentOffset - offset);

        // shall not be indicated in the right note
        if (lineBefore.indexOf("//") > -1) {
            return false;
        }

        int rightBigLocation = lineBefore.lastIndexOf("}");

        int leftBigLocation = lineBefore.lastIndexOf("{");

        // A '{' after the last '}' before the caret means the selection starts inside an existing
        // marker.
        if (leftBigLocation > rightBigLocation) {
            return false;
        }
        // start with a slash character can not be
        if (markPata.startsWith("/") && lineBefore.endsWith("/")) {
            return false;
        }
        // end with a slash character can not be
        if (markPata.endsWith("/")) {
            String lineRight = line.substring(carentOffset - offset + markPata.length());
            if (lineRight.startsWith("/")) {
                return false;
            }
        }
        return true;
    }

    public void setEnabledStatus() {
        String markPata = jsEditor.getStyledText().getSelectionText();
        if (StringUtil.isEmpty(markPata)) {
            setEnabled(false);
        } else if (markPata.indexOf("\n") > -1) {
            setEnabled(false);
        } else if (markPata.indexOf("{") > -1 || markPata.indexOf("}") > -1 || markPata.indexOf("//") > -1) {
            setEnabled(false);
        } else if (!checkSelection()) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

    /**
     * Checks only empty and multi-line selections and sets the given button, not this action.
     */
    public void setEnabledStatus(Button markParam) {
        String markPata = jsEditor.getStyledText().getSelectionText();
        if (StringUtil.isEmpty(markPata)) {
            markParam.setEnabled(false);
        } else if (markPata.indexOf("\n") > -1) {
            markParam.setEnabled(false);
        } else {
            markParam.setEnabled(true);
        }
    }
}
