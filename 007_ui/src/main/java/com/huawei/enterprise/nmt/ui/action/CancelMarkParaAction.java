/*
 * Removes parameter braces around the current selection in a ParamEditor and rewrites the affected
 * text without them. run first widens the selection to whole lines. getStartPoint moves the start
 * back to the last '}' before the caret on the first line, and getEndPoint moves the end forward
 * to the '}' that closes an open brace. findCancel checks that the span holds a brace pair, and
 * fillResultTextBuffer, doRegFillResult and appendString build the replacement line by line. After
 * the replace, the params table is re-parsed from the whole editor text and the editor lines are
 * updated.
 */
package com.huawei.enterprise.nmt.ui.action;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Constants;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.editor.ParamEditor;
import com.huawei.enterprise.nmt.ui.params.ParamsDataList;
import com.huawei.enterprise.nmt.ui.params.TravelSimpleParams;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;

/**
 * 功 能：取消高亮参数
 * 类 名：CancelMarkParaAction
 *
 */
public class CancelMarkParaAction extends EditorAction {
    /**
     * Reloaded from the edited editor text at the end of run, so the parameter list follows the
     * removed braces.
     */
    private final TableViewer paramsTable;

    private final ParamEditor editText;

    /**
     * Matches a brace pair on one line: '{', then any run of characters other than '}' or a line
     * break, then '}'. findCancel and doRegFillResult both use it.
     */
    private static final String CANACAL_PATTERN = "\\{[.[^\\}\\n]]*\\}";

    public CancelMarkParaAction(ParamEditor editText, TableViewer paramsTable) {
        setText(Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL_MARK_PARAMETERS"));
        setAccelerator(SWT.CTRL + 'R');
        setId("CancelMark");
        this.editText = editText;
        this.paramsTable = paramsTable;
    }

    public void run() {
        // getSelectionRange gives (start, length), so x is the selection start and x + y its end.
        Point selection = editText.getStyledText().getSelectionRange();

        int caretOffset = selection.x;
        int tempCarent = caretOffset + selection.y;

        // first line number of selected text
        int firstLine = 0;

        // last line number of selected text
        int lastLine = 0;

        // If an offset is out of range, the error is logged and the line stays 0, so the rest of
        // run works on the first line.
        try {
            firstLine = editText.getDocument().getLineOfOffset(caretOffset);
            lastLine = editText.getDocument().getLineOfOffset(tempCarent);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);

        }
        // offset of the line starting offset
        int lineStartOffset = editText.getStyledText().getContent().getOffsetAtLine(firstLine);

        // offset of the line ending offset
        int lineEndOffset = editText.getStyledText().getContent().getOffsetAtLine(lastLine)
                + editText.getStyledText().getContent().getLine(lastLine).length();

        // Holds the whole text of the first through last selected line; fillResultTextBuffer uses
        // it to count parameters per line.
        String lineStr = "";
        try {
            // get line text
            lineStr = editText.getDocument().get(lineStartOffset, lineEndOffset - lineStartOffset);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }

        // highlighted text
        String highText = "";

        // Example: line "a{x}b{y}c" with the caret on y at index 6 gives a start at index 3, the
        // '}' of {x}, so caretLeft becomes "}b{".
        int offsetPoint = getStartPoint(caretOffset, lineStartOffset);

        // text between the start point and the caret
        String caretLeft = "";
        try {
            caretLeft = editText.getDocument().get(offsetPoint, caretOffset - offsetPoint);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }

        // text before the caret followed by the selected text
        String contentFrontLine = caretLeft + editText.getStyledText().getSelectionText();

        // Nothing before the caret within the span and nothing selected means there is nothing to
        // unmark.
        if (StringUtil.isEmpty(contentFrontLine)) {
            return;
        }
        // Continuing the example with y selected: contentFrontLine "}b{y" has an unclosed '{', so
        // the end moves past the next '}' to index 8.
        int endPoint = getEndPoint(tempCarent, lineEndOffset, contentFrontLine);

        try {
            // the contents from the start point to the end of the last line
            highText = editText.getDocument().get(offsetPoint, lineEndOffset - offsetPoint);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }

        // current highlight content string
        String hightLight = "";
        try {
            // The highlighted part runs from the start point to the end point; in the example it
            // is "}b{y}".
            hightLight = editText.getDocument().get(offsetPoint, endPoint - offsetPoint);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }

        // Without a brace pair in the highlighted part, run leaves the document unchanged.
        if (!findCancel(hightLight)) {
            return;
        }

        StringBuffer buffer = new StringBuffer();
        // get the highlight
        if (!fillResultTextBuffer(hightLight, buffer, highText, lineStr)) {
            return;
        }

        try {
            // Replaces from the start point to the end of the last line; in the example "}b{y}c"
            // becomes "}byc".
            editText.getDocument().replace(offsetPoint, lineEndOffset - offsetPoint, buffer.toString());
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);

        }
        paramsTable.setInput(ParamsDataList.getInstance().parseFile(editText.getStyledText().getText()));
        paramsTable.refresh();
        editText.updateLine();
    }

    private boolean fillResultTextBuffer(String hightLight, StringBuffer buffer, String highText, String lineStr) {
        // The limit -1 keeps trailing empty strings, so the line count matches the replaced text.
        // The other two splits drop them and may be shorter, which is why later indexes fall back
        // to empty strings.
        String[] highTextLines = highText.split(Constants.LINE_SEP, -1);
        String[] hightLineFront = hightLight.split(Constants.LINE_SEP);
        String[] lineStringFront = lineStr.split(Constants.LINE_SEP);
        int hightLines = highTextLines.length;
        int hightLineFrontLength = hightLineFront.length;
        int lineStringLength = lineStringFront.length;
        try {
            for (int i = 0; i < hightLines; i++) {
                // An empty line is copied as just its separator, and the last line gets none, so
                // blank lines survive the rewrite.
                if (StringUtil.isEmpty(highTextLines[i])) {
                    addEnter(buffer, highTextLines, i);
                    continue;
                }
                if (i < hightLineFrontLength && i < lineStringLength) {
                    doRegFillResult(highTextLines[i], buffer, hightLineFront[i], lineStringFront[i]);
                } else {
                    // With an empty highlight string nothing matches, so the line is copied
                    // unchanged.
                    doRegFillResult(highTextLines[i], buffer, "", "");
                }

                if (i != hightLines - 1) {
                    buffer.append(Constants.LINE_SEP + "");
                }
            }
        } catch (PatternSyntaxException ex) {
            LogManager.recordLog(LogType.error, ex.toString(), ex);
        }
        return true;
    }

    /**
     * Match offsets come from hightLineStr but index into str; both start at the same document
     * offset, so each match lands on the same braces in str.
     */
    private void doRegFillResult(String str, StringBuffer buffer, String hightLineStr, String lineStr) {
        Pattern p = Pattern.compile(CANACAL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(hightLineStr);
        List<?> lineParams = ParamsDataList.getInstance().parseFile(lineStr);
        List<?> frontParams = ParamsDataList.getInstance().parseFile(hightLineStr);

        int listCunrrentLine = lineParams.size();
        int listFrontLine = frontParams.size();
        int strIndex = 0;
        while (m.find()) {
            // Runs when parseFile finds as many parameters in the highlighted part as in the whole
            // line; str is then passed through TravelSimpleParams.deleteDescription before any
            // braces are cut.
            if (listCunrrentLine == listFrontLine) {
                str = TravelSimpleParams.deleteDescription(str);
            }
            // s and e bound the text inside the braces: for "{y}" at 2..5, s is 3 and e is 4.
            int s = m.start() + "{".length();
            int e = m.end() - "}".length();
            // Skips a match that extends past the end of str, for example after the description was
            // deleted.
            if (str.length() < m.end()) {
                continue;
            }
            appendString(buffer, str, m, strIndex);
            buffer.append(str.substring(s, e));
            // The next copy of unmatched text starts after this match.
            strIndex = m.end();
        }
        // Copies what follows the last match; with no match this is all of str.
        buffer.append(str.substring(strIndex, str.length()));
    }

    /**
     * Copies the text between the previous match and this '{', dropping a single '@' directly
     * before the brace; for example "a@{x}" yields "a" and then "x".
     */
    private void appendString(StringBuffer buffer, String str, Matcher m, int strIndex) {
        boolean isData = false;
        if (m.start() == 0) {
            isData = false;
        } else {
            String temp = str.substring(m.start() - 1, m.start());
            isData = "@".equals(temp);
        }
        if (m.start() > 0 && isData) {
            buffer.append(str.substring(strIndex, m.start() - 1));
        } else {
            buffer.append(str.substring(strIndex, m.start()));
        }
    }

    private void addEnter(StringBuffer buffer, String[] str, int i) {
        if (i != str.length - 1) {
            buffer.append(Constants.LINE_SEP + "");
        }
    }

    /**
     * Returns the selection end, or extends it just past the next '}' after the selection when
     * contentFrontLine has a '{' after its last '}'.
     */
    private int getEndPoint(int caretTolerate, int lineEndOffset, String contentFrontLine) {

        int endPoint = 0;

        // contents of the current line after the selection
        String lineString = "";
        try {
            // Text from the selection end to the end of the last line; when empty, the selection
            // already reaches the line end and the end stays put.
            lineString = editText.getDocument().get(caretTolerate, lineEndOffset - caretTolerate);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        if (!StringUtil.isEmpty(lineString)) {
            int temp = contentFrontLine.lastIndexOf("}");
            int startSymbol = contentFrontLine.lastIndexOf("{");
            if (contentFrontLine.lastIndexOf("{") < 0) {
                endPoint = caretTolerate;
            } else if (temp > startSymbol) {
                endPoint = caretTolerate;
            } else {
                // an open brace is not closed before the selection end, so
                // extend to the next closing brace
                int position = lineString.indexOf("}");
                if (position > -1) {
                    endPoint = caretTolerate + position + 1;
                } else {
                    endPoint = caretTolerate;
                }
            }
        } else {
            endPoint = caretTolerate;
        }
        return endPoint;
    }

    /**
     * Returns the offset of the last '}' before the caret on the first line, or the line start if
     * there is none. The span therefore starts on that brace, which the regex never matches, so it
     * is copied back unchanged.
     */
    private int getStartPoint(int caretOffset, int lineStartOffset) {
        int offsetPoint = 0;
        // text from the line start up to the caret
        String frontContent = "";
        try {
            frontContent = editText.getDocument().get(lineStartOffset, caretOffset - lineStartOffset);
        } catch (BadLocationException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        if (!StringUtil.isEmpty(frontContent)) {
            int i = frontContent.lastIndexOf("}");
            if (i > -1) {
                offsetPoint = lineStartOffset + i;
            } else {
                offsetPoint = lineStartOffset;
            }
        } else {
            offsetPoint = lineStartOffset;
        }
        return offsetPoint;
    }

    /**
     * 功 能： 设置可操作性。
     */
    public void setEnabledStatus() {
        // Enabled whenever the editor has a non-empty selection.
        setEnabled(!StringUtil.isEmpty(editText.getStyledText().getSelectionText()));
    }

    public void setEnabledStatus(Button cancelParam) {
        setEnabled(!StringUtil.isEmpty(editText.getStyledText().getSelectionText()));
    }

    /**
     * True when str contains at least one single-line brace pair; the pattern is compiled on each
     * call.
     */
    public boolean findCancel(String str) {
        Pattern p = Pattern.compile(CANACAL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();

    }
}
