/*
 * Shows a source configuration file, read-only, beside the target file converted from it, and lets
 * the user edit, save and step through the target files. Clicking a source line highlights it, the
 * other commands of its group and the target lines built from it, and sets the line offset that
 * synchronized scrolling keeps. Checkboxes under each pane paint line backgrounds by category, and
 * target backgrounds are snapshotted per file into the source view's shared color map. The last
 * loaded or saved text of each target file decides when to ask about saving before navigating or
 * closing.
 */
package com.huawei.enterprise.nmt.ui.dialog;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.CustomizeIndex;
import com.huawei.enterprise.nmt.as.api.model.convert.DestCommandInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.custom.DealWithCfgFile;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.api.util.ReadFile;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.Utility;
import com.huawei.enterprise.nmt.ui.editor.ActionManager;
import com.huawei.enterprise.nmt.ui.editor.EditFileConfiguration;
import com.huawei.enterprise.nmt.ui.editor.PersistentDocument;
import com.huawei.enterprise.nmt.ui.help.HelpConstants;
import com.huawei.enterprise.nmt.ui.treedata.TreeObject;
import com.huawei.enterprise.nmt.ui.treedata.TreeParent;
import com.huawei.enterprise.nmt.ui.util.ICommand;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.IViewportListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.LineNumberRulerColumn;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.window.DefaultToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Edit file dialog, and can set personalized row color.
 */
public class EditFileDialog extends Dialog {

    /**
     * To next file
     */
    private static final String NEXT = "next";

    /**
     * To prev file
     */
    private static final String PREV = "prev";

    /**
     * Monospaced font for both code panes and the checkbox labels; each use creates a new Font
     * from it.
     */
    private static final FontData DEFAULT_FONT = new FontData("Courier New",
            10, SWT.NORMAL);

    /**
     * Selects the source pane in methods that serve both sides. RIGHT_SIGN selects the target pane
     * and is also the side value passed to the target pane's line scanner and viewer
     * configuration.
     */
    private static final int LEFT_SIGN = 0;

    private static final int RIGHT_SIGN = 1;
    
    /**
     * The left viewer shows the source text after DealWithCfgFile processing and is made
     * non-editable in initCodeFont. The right viewer holds the target file, and only its edits are
     * tracked, colored and saved.
     */
    private SourceViewer srcFileViewer;
    private SourceViewer destFileViewer;
    /**
     * Each pane gets its own ruler holding a single line-number column; updateRuler refreshes both
     * together after scrolling.
     */
    private CompositeRuler verticalRuler;

    private CompositeRuler verticalRulerRight;
    /**
     * leftDocument is filled from a string in setDocContent, while rightDocument is opened from
     * and saved to the path shown in targetFile.
     */
    private PersistentDocument leftDocument;
    private PersistentDocument rightDocument;
    private IUndoManager undoManager;

    private LineNumberRulerColumn lineCol;
    private LineNumberRulerColumn lineColRight;

    private Text targetFile;
    private Text srcFile;

    /**
     * Category checkboxes whose state decides which backgrounds are painted; the first three
     * belong to the source pane and the last three to the target pane, as addSelectionListener
     * routes them.
     */
    private Button unidentifiedCutLineButton;
    private Button notSupportCutLineButton;
    private Button complexCutLineButton;
    private Button selfDefRuleCutLineButton;
    private Button modifyCutLineButton;
    private Button complexCutLineButtonRight;

    private ToolBar toolBar;

    private DefaultToolTip toolTip;

    private Tree tree;

    private SrcFileView srcFileView;

    private SearchCommandDialog searchCommandDialog;

    private ParsingObject data;

    private List<TransformedObject> resultList;

    /**
     * Maps a target file path to its text as last loaded or saved; comparing it with the widget
     * text is how unsaved edits are detected, so it has to be refreshed after every load and every
     * successful save.
     */
    private Map<String, String> fileContentForSaveMap;

    /**
     * Absolute path of the target file currently shown, taken from the tree selection in
     * setFileName; it keys fileContentForSaveMap and locates the current position in the
     * destination directory list.
     */
    private String destFilePathSelect;

    /**
     * Color map of the current target file as it stood at load or last save; it is put back into
     * the shared map when the user declines to save, replacing the entries saveColorMap wrote
     * while editing.
     */
    private Map<Color, Set<Integer>> colorMapBak;

    /**
     * Raised for the duration of changeEditFile and lowered on both of its return paths.
     */
    private boolean isReloadDocument = false;

    private int left = 0;

    private int right = 0;

    /**
     * Help lookup chosen by the source factory of the parsing data; popHelpDialog does nothing
     * when it is null.
     */
    private HelpConstants helpConstants;

    /**
     * Line scanners whose style is switched by each side's complex checkbox through
     * updateLineStyle.
     */
    private EditFileLineScanner srcScanner;

    private EditFileLineScanner destScanner;

    /**
     * Constructor
     * 
     * @param parentShell
     *            parent shell
     */
    public EditFileDialog(Shell parentShell) {
        // Initializes only the parent shell; the rulers, documents, data and view that
        // createDialogArea reads are set by the other constructor.
        super(parentShell);
    }

    /**
     * Constructor
     * 
     * @param parentShell
     *            parent shell to be set
     * @param data
     *            parsing data
     * @param resultList
     *            data list
     * @param tree
     *            tree
     */
    public EditFileDialog(Shell parentShell, ParsingObject data,
            List<TransformedObject> resultList, Tree tree) {
        super(parentShell);

        lineCol = new LineNumberRulerColumn();
        lineCol.setForeground(ICommand.LINENOCOLOR);

        lineColRight = new LineNumberRulerColumn();
        lineColRight.setForeground(ICommand.LINENOCOLOR);

        // The argument is the pixel gap between ruler columns; each ruler holds one line-number
        // column at position 0.
        verticalRuler = new CompositeRuler(10);
        verticalRuler.addDecorator(0, lineCol);

        verticalRulerRight = new CompositeRuler(10);
        verticalRulerRight.addDecorator(0, lineColRight);

        // The documents exist before the viewers so setDocContent can fill them before createLeft
        // and createRight attach them.
        leftDocument = new PersistentDocument();
        rightDocument = new PersistentDocument();

        this.data = data;
        this.resultList = resultList;
        this.tree = tree;

        new HashSet<String>();
        fileContentForSaveMap = new HashMap<String, String>();

        // The source file view is looked up by its view id; it owns the per-file color map that
        // outlives this dialog and the source tree kept in step during navigation.
        srcFileView = (SrcFileView) Utility
                .getView("com.huawei.enterprise.nmt.ui.views.SrcFileView");

        helpConstants = HelpConstants.getInstance(data.getInfo()
                .getSrcFactory());
    }

    /**
     * Runs at creation and again after each file switch in changeEditFile. It makes the source
     * widget read-only and gives the target widget focus, so typing goes to the file that can be
     * saved.
     */
    private void initCodeFont() {
        // setting code font
        Font font = new Font(getShell().getDisplay(), DEFAULT_FONT);

        StyledText textWidget = srcFileViewer.getTextWidget();
        textWidget.setFont(font);
        textWidget.setEditable(false);

        destFileViewer.getTextWidget().setFocus();
        destFileViewer.getTextWidget().setFont(font);
    }

    private void addMouseListener() {
        srcFileViewer.getTextWidget().addMouseListener(new MouseAdapterInner());
        destFileViewer.getTextWidget().addMouseListener(
                new MouseAdapterInnerDest());

        // Each listener moves the other pane so the top-line difference captured in left and right
        // is kept. Setting the other pane's top fires that pane's listener, which computes the
        // same pair back and so normally leaves the first pane where it is.
        srcFileViewer.addViewportListener(new IViewportListener() {

            @Override
            public void viewportChanged(int verticalOffset) {
                int leftOffSet = srcFileViewer.getTopIndex();
                destFileViewer.getTextWidget().setTopIndex(
                        right + leftOffSet - left);
                updateRuler();

            }
        });

        destFileViewer.addViewportListener(new IViewportListener() {

            @Override
            public void viewportChanged(int verticalOffset) {
                int rightOffSet = destFileViewer.getTopIndex();
                srcFileViewer.getTextWidget().setTopIndex(
                        left + rightOffSet - right);
                updateRuler();

            }
        });
    }

    private void chgLineColorAndTopIndex(StyledText textWidget) {
        // get the click line
        int index = textWidget.getLineAtOffset(textWidget.getCaretOffset());
        // get the absolute position had highlight, and up to the top of the
        // number of line
        int destTopIndex = changeDestLineColor(index);
        if (destTopIndex < 0) {
            return;
        }

        // number of row offset
        int offsetIndex = index - textWidget.getTopIndex();
        if ((destTopIndex - offsetIndex) >= 0) {
            // destTopIndex is the absolute position that should be highlight
            // offsetIndex is current position of edit window relative to the
            // top
            destFileViewer.getTextWidget().setTopIndex(
                    destTopIndex - offsetIndex);
        } else {
            destFileViewer.getTextWidget().setTopIndex(0);
        }

        // The new tops become the baseline offset that the viewport listeners preserve from here
        // on.
        left = srcFileViewer.getTopIndex();
        right = destFileViewer.getTopIndex();

        destFileViewer.getTextWidget().redraw();
        verticalRulerRight.update();
    }

    /**
     * Uses the caret line of the chosen pane, tests its trimmed text against each key of that
     * side's help map as a regular expression, and opens help for every key that matches, so
     * overlapping patterns open more than one topic.
     */
    private void popHelpDialog(int sign) {
        if (helpConstants == null) {
            return;
        }

        int start = 0;

        Map<String, String> helpMap = null;
        StyledText textWidget = null;

        if (sign == LEFT_SIGN) {
            helpMap = helpConstants.getSrcHelpMap();
            textWidget = srcFileViewer.getTextWidget();
        } else {
            helpMap = helpConstants.getDestHelpMap();
            textWidget = destFileViewer.getTextWidget();
        }

        start = textWidget.getLineAtOffset(textWidget.getCaretOffset());
        for (Map.Entry<String, String> entry : helpMap.entrySet()) {
            String key = entry.getKey();
            if (textWidget.getLine(start).trim().matches(key)) {
                popHelpChm(entry.getValue(), helpConstants);
            }
        }
    }

    /**
     * Runs up to two external commands: when the help file cannot be renamed onto itself, one
     * ending the process whose window title equals the current help title, then one opening the
     * given id in quotes. Both exception types are only logged.
     */
    private void popHelpChm(String ahId, HelpConstants helpConstants) {
        String curChmPath = helpConstants.getCurChmPath();
        String curChmTitle = helpConstants.getCurChmTitle();
        String helpLink = new StringBuilder("hh \"").append(ahId).append("\"")
                .toString();
        try {
            File file = new File(curChmPath);
            // If the chm file cannot be renamed, it is already open
            if (!file.renameTo(file)) {
                String killProcess = new StringBuilder("taskkill /FI \"windowtitle eq ")
                        .append(curChmTitle).append("\"").toString();
                Runtime.getRuntime().exec(killProcess);
            }

            Runtime.getRuntime().exec(helpLink);
        } catch (FileNotFoundException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
    }

    /**
     * Repaints highlights for the clicked zero-based source line and returns the first highlighted
     * target line, or a negative value when there is none. Source commands store one-based
     * indexes, hence the comparisons with index + 1. The result object is found by comparing its
     * source path, with backslashes turned into slashes, against the source path field.
     */
    private int changeDestLineColor(int index) {
        StyledText srcText = srcFileViewer.getTextWidget();
        StyledText destText = destFileViewer.getTextWidget();

        TransformedObject obj = null;
        int colorIndex = -10;
        for (TransformedObject temp : resultList) {
            if (temp.getSourceConfig().getAbsolutePath().replace('\\', '/')
                    .equals(srcFile.getText())) {
                obj = temp;
                break;
            }
        }

        if (obj == null) {
            return -1;
        }

        List<SourceCommand> srcCmdList = null;
        // Finds the group in the object's map whose command list contains the clicked line; every
        // command of that group is later painted with the secondary highlight color.
        for (Object key : obj.getPyMap().keySet()) {

            List<SourceCommand> temp = obj.getPyMap()
                    .get(key);

            Iterator<SourceCommand> it = temp.iterator();
            while (it.hasNext()) {
                if (index + 1 == it.next().getCommandIndex()) {
                    srcCmdList = obj.getPyMap().get(
                            key);
                    break;
                }
            }
            if (srcCmdList != null) {
                break;
            }
        }

        // Clears all styles on the source text; the range runs from 0 to the end of the last line,
        // the whole text, so highlights from earlier clicks disappear.
        srcText.setStyleRange(new StyleRange(0, srcText
                .getOffsetAtLine((srcText.getLineCount() - 1))
                + srcText.getLine((srcText.getLineCount() - 1)).length(), null,
                null));

        // the last row
        if (index == srcText.getLineCount() - 1) {
            // The last line has no trailing delimiter, so its own length is used; other lines use
            // the distance to the next line start, which includes the delimiter.
            srcText.setStyleRange(new StyleRange(srcText.getOffsetAtLine(index),
                    srcText.getLine((srcText.getLineCount() - 1)).length(),
                    ICommand.CHOOSECOLOR, null, SWT.BOLD));
        } else {
            // currently selected source code rows highlight
            srcText.setStyleRange(new StyleRange(srcText.getOffsetAtLine(index),
                    srcText.getOffsetAtLine(index + 1)
                            - srcText.getOffsetAtLine(index),
                    ICommand.CHOOSECOLOR, null, SWT.BOLD));
        }

        if (srcCmdList != null) {
            for (SourceCommand sourceCommand : srcCmdList) {
                // Converts the one-based command index to a widget line; the clicked line itself
                // keeps its primary color.
                int secondIndex = sourceCommand.getCommandIndex() - 1;
                if (secondIndex == index) {
                    continue;
                }

                if (secondIndex == srcText.getLineCount() - 1) { // the last row
                    srcText.setStyleRange(new StyleRange(srcText
                            .getOffsetAtLine(secondIndex), srcText.getLine(
                            (srcText.getLineCount() - 1)).length(),
                            ICommand.CHOOSECOLOR2, null, SWT.BOLD));
                } else {
                    srcText.setStyleRange(new StyleRange(srcText
                            .getOffsetAtLine(secondIndex), srcText
                            .getOffsetAtLine(secondIndex + 1)
                            - srcText.getOffsetAtLine(secondIndex),
                            ICommand.CHOOSECOLOR2, null, SWT.BOLD));
                }

            }
        }

        // Clears all target styles before painting matches, removing the previous click's target
        // highlight.
        destText.setStyleRange(new StyleRange(0, destText
                .getOffsetAtLine((destText.getLineCount() - 1))
                + destText.getLine((destText.getLineCount() - 1)).length(),
                null, null));

        // A clicked line containing the source delimiter sign gets no target highlight; only the
        // comment backgrounds are restored, and the negative result keeps the target pane from
        // scrolling.
        if (srcText.getLine(index).indexOf(
                data.getInfo().getSrcFileDelimSign()) >= 0) {
            changePasswordBackground(true, destFileViewer);
            return -1;
        }

        // -10 marks that no target command has been tried yet; the first command's result replaces
        // it, even when that result is -1. With an empty command list it stays -10, which the
        // caller treats like any negative value.
        int off = -10;

        List<DestCommandInfo> destCmdList = obj.getDestCmdBySourceCmd(index + 1);
        DestCommandInfo destCmdSrc = null;
        int loop = 0;
        while (loop < destCmdList.size()) {
            destCmdSrc = destCmdList.get(loop);
            colorIndex = changeDestLineColorSub(destText, destCmdSrc);
            if (off == -10) {
                off = colorIndex;
            }

            loop++;
        }
        // Clearing the styles above also removed the comment backgrounds, so they are painted
        // again after the highlights.
        changePasswordBackground(true, destFileViewer);
        return off;
    }

    /**
     * According to the dest block, command, style range in the code
     * 
     * @param destText
     *            dest style text widget in the code
     * @param info
     *            the backGroupd info need set
     * @return integer to find style text widget
     */
    private int changeDestLineColorSub(StyledText destText, DestCommandInfo info) {
        // Locates the command in the target text in three steps: find a line equal to "#" followed
        // by the first line of the whole block, then inside that block find the block line before
        // the next line starting with '#', then from there find the first command line and
        // highlight the full command sequence. Only element 0 of the block arrays is used.
        int first = 0;
        int second = 0;
        if (info == null) {
            return -1;
        }

        List<String> blockList = null;
        List<String> destFileList = null;
        List<String> matchList = new ArrayList<String>();

        String[] blockInfo = info.getBlockInfo();
        String[] commandInfo = info.getCommandInfo();
        String[] wholeBlock = info.getWholeBlock();

        // check null block
        if (!checkNullBlock(blockInfo, commandInfo, wholeBlock)) {
            return -1;
        }

        blockList = Arrays.asList(new String[] { blockInfo[0] });
        List<String> fullBlockList = Arrays
                .asList(new String[] { wholeBlock[0] });
        destFileList = new ArrayList<String>();

        // first is the target line count; destFileList copies every line so sublists can be
        // compared with List.equals.
        first = destFileViewer.getTextWidget().getLineCount();

        // get the right file all rows
        for (int i = 0; i < first; i++) {
            destFileList.add(destFileViewer.getTextWidget().getLine(i));
        }

        int k;
        // The loop stops short of the end so the sublist after a separator stays in range. On a
        // '#' line k moves onto the next line for the comparison; on a mismatch the loop increment
        // then passes one further line. On a match matchList runs from the block's first line to
        // the end of the text.
        for (k = 0; k < first - fullBlockList.size(); k++) {
            if (String.valueOf('#').equals(destFileList.get(k))) {
                k++;
                // find match of block info
                if (fullBlockList.equals(destFileList.subList(k, k
                        + fullBlockList.size()))) {
                    matchList = destFileList.subList(k, destText
                            .getLineCount());
                    break;
                }
            }
        }

        if (matchList.isEmpty()) {
            return -1;
        }

        // k is the first line of the matched block
        int blockEnd = k + matchList.size() - blockList.size();
        int i;
        for (i = k; i < blockEnd; i++) {
            // A line starting with '#' means the next block has begun without the block line being
            // found.
            if (destFileList.get(i).trim().startsWith(String.valueOf('#'))) {
                // not find match of block info
                return -1;
            }
            if (blockList.equals(matchList.subList(i - k, i - k
                    + blockList.size()))) {
                break;
            }
        }

        // Searches from the block line for an exact match of the first command line. When found,
        // second becomes the start of the full sequence, or -1 if setStyleRangeColor finds none;
        // when not found, second ends equal to the line count.
        for (second = i; second < first; second++) {
            if (commandInfo[0].equals(destText.getLine(second))) {
                // to set style range color
                second = setStyleRangeColor(destText, second, commandInfo,
                        destFileList);
                break;
            }
        }

        // A command ending on the last line, or not found at all, is reported as not found.
        if (second >= destText.getLineCount() - 1) {
            return -1;
        }
        return second;
    }

    /**
     * Returns false when any of the three arrays is null or empty, because the caller reads
     * element 0 of each.
     */
    private boolean checkNullBlock(String[] blockInfo, String[] commandInfo,
            String[] wholeBlock) {
        if (blockInfo == null || blockInfo.length == 0) {
            return false;
        }

        if (commandInfo == null || commandInfo.length == 0) {
            return false;
        }

        if (wholeBlock == null || wholeBlock.length == 0) {
            return false;
        }

        return true;
    }

    private int setStyleRangeColor(StyledText destText, int second,
            String[] commandInfo, List<String> destFileList) {
        List<String> commandInfos = Arrays.asList(commandInfo);

        // List of target file rows
        for (int i = second; i + commandInfo.length <= destText.getLineCount(); i++) {
            if (commandInfos.equals(destFileList.subList(i, i
                    + commandInfo.length))) {
                int end = i + commandInfo.length < destText.getLineCount() ? destText
                        .getOffsetAtLine(i + commandInfo.length) : destText.getCharCount();
                // color acquisition
                destText.setStyleRange(new StyleRange(destText
                        .getOffsetAtLine(i), end
                        - destText.getOffsetAtLine(i), ICommand.CHOOSECOLOR,
                        null, SWT.BOLD));
                return i;
            } else if (destFileList.get(i).trim()
                    .startsWith(String.valueOf('#'))) {
                return -1;
            }

        }
        return -1;
    }

    private void addModifyListener() {
        // Every user edit in the target pane paints the changed lines, snapshots all target colors
        // into the shared map, and ticks the modified checkbox so the new color shows.
        destFileViewer.addTextListener(new ITextListener() {

            @Override
            public void textChanged(TextEvent event) {
                // Document swaps in changeEditFile fire this listener as well. Those swaps are not
                // user edits, and neither is an event that carries no text.
                if (isReloadDocument || event.getText() == null) {
                    return;
                }

                textColorChanged(event);
                saveColorMap();
                if (!modifyCutLineButton.getSelection()) {
                    modifyCutLineButton.setSelection(true);
                }
            }
        });
    }

    /**
     * Works out which lines an edit touched, with the widget already holding the new text, and
     * paints them with the modified color. replaceLineIndex is the line at the edit offset and
     * maxLineCount the number of lines the inserted text spans; for a pure insertion that starts a
     * new line both are shifted so the untouched line above is not painted.
     */
    private void textColorChanged(TextEvent event) {
        StyledText widget = destFileViewer.getTextWidget();
        int docLength = widget.getText().length();
        String lineDelim = widget.getLineDelimiter();
        int delimLength = lineDelim.length();
        int offset = event.getOffset();
        String insertedText = event.getText();

        int replaceLineIndex = widget.getLineAtOffset(offset);

        // insertLineIndex moves past the insertion only when the inserted text starts with the
        // delimiter and a delimiter directly follows it; otherwise it stays on the edit line.
        int insertEnd = offset + insertedText.length() + delimLength;
        int insertLineIndex = replaceLineIndex;
        if (insertEnd > docLength) {
            insertLineIndex = replaceLineIndex;
        } else {
            insertLineIndex = widget.getLineAtOffset(insertEnd);
            String lineDelimText = widget.getTextRange(offset
                    + insertedText.length(), delimLength);
            if (!lineDelimText.equals(lineDelim)
                    || !insertedText.startsWith(lineDelim)) {
                insertLineIndex = replaceLineIndex;
            }
        }

        int start = offset - 1;
        if (start < 0) {
            start = 0;
        }

        int replaceStartLine = widget.getLineAtOffset(start);
        int maxLineCount = widget.getLineAtOffset(offset
                + insertedText.length()) - replaceLineIndex + 1;
        if (event.getLength() <= 0 && replaceLineIndex != insertLineIndex) {
            if (replaceStartLine == replaceLineIndex) {
                replaceLineIndex++;
            }
            maxLineCount--;
        }

        // get the replaced text
        String replacedText = event.getReplacedText();
        if (replacedText == null) {
            // text adding; set color
            widget.setLineBackground(replaceLineIndex, maxLineCount,
                    ICommand.MODIFIEDCOLOR);
        } else {
            // Away from the text edges, checks whether the replaced text began with a delimiter
            // now followed by one, or ended with one now preceded by one; then setModifiedColor
            // paints only if something was inserted, so a deletion that removes whole lines paints
            // nothing.
            if (offset + delimLength < docLength && offset - delimLength > 0) {
                String textAfterReplace = widget.getTextRange(offset,
                        delimLength);
                String textBeforeReplace = widget.getTextRange(offset
                        - delimLength, delimLength);
                setModifiedColor(
                        widget,
                        insertedText,
                        replaceLineIndex,
                        maxLineCount,
                        (replacedText.startsWith(lineDelim) && textAfterReplace
                                .equals(lineDelim))
                                || (replacedText.endsWith(lineDelim) && textBeforeReplace
                                        .equals(lineDelim)));
            } else {
                widget.setLineBackground(replaceLineIndex, maxLineCount,
                        ICommand.MODIFIEDCOLOR);
            }
        }
    }

    /**
     * Without a delimiter boundary the lines are painted unconditionally.
     */
    private void setModifiedColor(StyledText widget, String insertedText,
            int replaceLineIndex, int maxLineCount, boolean hasLineDelim) {
        if (hasLineDelim) {
            if (insertedText.length() > 0) {
                widget.setLineBackground(replaceLineIndex, maxLineCount,
                        ICommand.MODIFIEDCOLOR);
            }
        } else {
            widget.setLineBackground(replaceLineIndex, maxLineCount,
                    ICommand.MODIFIEDCOLOR);
        }
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        getShell().setText(
                Messages.getString("com.huawei.enterprise.nmt.ui.EDIT_TARGET_FILE"));

        String imagePath = BundleResource.getIconPath("Anykit.png");
        getShell().setImage(new Image(null, imagePath));

        createToolBarBtnComp(parent);

        // Three children share a FormLayout: a 20-pixel strip anchored near the horizontal middle,
        // with the source area attached to its left and the target area to its right, both filling
        // the height.
        Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        Composite srcFileComp = new Composite(comp, SWT.NONE);
        Composite lineComp = new Composite(comp, SWT.NONE);
        Composite destFileComp = new Composite(comp, SWT.NONE);

        // FormLayout
        FormLayout layoutOuter = new FormLayout();
        comp.setLayout(layoutOuter);

        // Set composite attributes
        FormData dataSrcFileComp = new FormData();
        dataSrcFileComp.top = new FormAttachment(0, 5);
        dataSrcFileComp.left = new FormAttachment(0, 10);
        dataSrcFileComp.right = new FormAttachment(lineComp, -6);
        dataSrcFileComp.bottom = new FormAttachment(100, -10);
        srcFileComp.setLayoutData(dataSrcFileComp);

        FormData dataLineComp = new FormData();
        dataLineComp.left = new FormAttachment(50, -15);
        dataLineComp.width = 20;
        dataLineComp.top = new FormAttachment(50, 0);
        lineComp.setLayoutData(dataLineComp);

        FormData dataDest = new FormData();
        dataDest.top = new FormAttachment(0, 5);
        dataDest.left = new FormAttachment(lineComp, 6);
        dataDest.right = new FormAttachment(100, -10);
        dataDest.bottom = new FormAttachment(100, -10);
        destFileComp.setLayoutData(dataDest);

        srcFileComp.setLayout(new GridLayout(1, false));

        Composite textFile = new Composite(srcFileComp, SWT.NONE);
        textFile.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
        createSrcFile(textFile);

        Composite left = new Composite(srcFileComp, SWT.BORDER);
        left.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        left.setLayout(new FillLayout());

        destFileComp.setLayout(new GridLayout(1, false));

        Composite textFileDest = new Composite(destFileComp, SWT.NONE);
        textFileDest
                .setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
        createTargetFile(textFileDest);

        Composite right = new Composite(destFileComp, SWT.BORDER);
        right.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        right.setLayout(new FillLayout());

        setDocContent();
        createLeft(left);
        createRight(right);
        addModifyListener();
        addMouseListener();
        initCodeFont();

        Composite radioBtnBottomComp1 = new Composite(srcFileComp, SWT.BORDER);
        radioBtnBottomComp1
                .setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        createRadioBtnComp(radioBtnBottomComp1, LEFT_SIGN);

        Composite radioBtnBottomComp2 = new Composite(destFileComp,
                SWT.BORDER);
        radioBtnBottomComp2
                .setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        createRadioBtnComp(radioBtnBottomComp2, RIGHT_SIGN);

        // An empty status only sets the enabled state of the previous and next buttons for the
        // current file.
        changeEditFile("");

        setEveryColorByRadio();

        return parent;
    }

    /**
     * Replaces the parent's layout with a single-column grid and right-aligns the toolbar row.
     */
    private void createToolBarBtnComp(Composite parent) {
        GridLayout layout = new GridLayout();
        layout.marginWidth = 10;
        layout.marginTop = 0;
        parent.setLayout(layout);

        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.END, SWT.CENTER,
                false, false, 1, 1));

        GridLayout compLayout = new GridLayout(3, false);
        compLayout.marginWidth = 20;
        composite.setLayout(compLayout);
        createToolBarBtn(composite);

    }

    /**
     * Items are created in the order previous, next, search, save, help; setButtonEnable relies on
     * previous and next being items 0 and 1.
     */
    private void createToolBarBtn(Composite composite) {
        toolBar = new ToolBar(composite, SWT.NONE);
        ToolItem prevBtn = new ToolItem(toolBar, SWT.NONE);
        ToolItem nextBtn = new ToolItem(toolBar, SWT.NONE);
        ToolItem searchBtn = new ToolItem(toolBar, SWT.NONE);
        ToolItem saveBtn = new ToolItem(toolBar, SWT.NONE);
        ToolItem helpBtn = new ToolItem(toolBar, SWT.NONE);

        GridData gridData = new GridData(SWT.END, SWT.CENTER, false,
                false, 1, 1);
        toolBar.setLayoutData(gridData);

        String imagePath = BundleResource.getIconPath("help.png");
        helpBtn.setImage(new Image(null, imagePath));
        helpBtn.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.TO_TRANSFORM_GUIDE"));

        helpBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Passes the help file path where popHelpDialog passes a topic id.
                popHelpChm(helpConstants.getCurChmPath(), helpConstants);
            }
        });

        imagePath = BundleResource.getIconPath("search_b.gif");
        searchBtn.setImage(new Image(null, imagePath));
        searchBtn.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.SEARCH"));

        searchBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                openSearchDialog();
            }
        });

        imagePath = BundleResource.getIconPath("NavigateBack.png");
        prevBtn.setImage(new Image(null, imagePath));
        prevBtn.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.PREV_FILE"));
        prevBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                confirmSaveFileOrNot(PREV);
            }
        });

        imagePath = BundleResource.getIconPath("NavigateForward.png");
        nextBtn.setImage(new Image(null, imagePath));
        nextBtn.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.NEXT_FILE"));
        nextBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                confirmSaveFileOrNot(NEXT);
            }
        });

        imagePath = BundleResource.getIconPath("save.png");
        saveBtn.setImage(new Image(null, imagePath));
        saveBtn.setToolTipText(Messages
                .getString("com.huawei.enterprise.nmt.ui.SAVE_FILE"));
        saveBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                saveEditFile();
            }
        });
    }

    /**
     * The save answer does not affect navigation: after any reply the adjacent file is loaded,
     * dropping edits the user declined to save.
     */
    private void confirmSaveFileOrNot(String status) {
        confirmSaveFileOrNot();
        changeEditFile(status);
    }

    /**
     * confirmSaveFileOrNot
     * 
     * @return true, if saved
     */
    private boolean confirmSaveFileOrNot() {
        // Compares the last loaded or saved text with the widget; a difference means unsaved
        // edits. Choice 0 is the first label, yes.
        if (!fileContentForSaveMap.get(destFilePathSelect).equals(
                destFileViewer.getTextWidget().getText())) {
            String[] selActions = new String[] {
                    Messages.getString("com.huawei.enterprise.nmt.ui.YES"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.NO") };
            NmtMessageDialog messageDialog = new NmtMessageDialog(
                    Messages.getString("com.huawei.enterprise.nmt.ui.CONFIRM"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.NEED_SAVE"),
                    3, selActions);
            int sel = messageDialog.open();
            if (sel == 0) {
                saveEditFile();
                return true;
            }
            // Declining, or having no changes, puts back the color map from load or last save,
            // replacing what saveColorMap recorded during editing.
            srcFileView.getEditFileColorMap().put(
                    rightDocument.getFileName(), colorMapBak);
        } else {
            srcFileView.getEditFileColorMap().put(rightDocument.getFileName(),
                    colorMapBak);

        }
        return false;
    }

    /**
     * Writes the target document, then updates the text snapshot, the shared color map and
     * colorMapBak in that order. On a write failure it only logs, so the snapshot still differs
     * and callers see the file as unsaved.
     */
    private void saveEditFile() {
        try {
            rightDocument.save();
            fileContentForSaveMap.put(destFilePathSelect, destFileViewer
                    .getTextWidget().getText());
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
            return;
        }

        saveColorMap();
        colorMapBak = srcFileView.getEditFileColorMap().get(
                rightDocument.getFileName()); // reset colorMap
    }

    /**
     * Rebuilds the current target file's color map from scratch: each line with a background is
     * grouped under its color, hidden variants are recorded as their visible colors, and the new
     * map replaces the file's previous entry. Lines without a background are left out.
     */
    private void saveColorMap() {
        Map<String, Map<Color, Set<Integer>>> editFileColorMap = srcFileView
                .getEditFileColorMap();

        String fileName = rightDocument.getFileName();

        Map<Color, Set<Integer>> colorMap = new HashMap<Color, Set<Integer>>();
        StyledText styledText = destFileViewer.getTextWidget();
        int lineCount = styledText.getLineCount();
        for (int line = 0; line < lineCount; line++) {
            Color color = styledText.getLineBackground(line);
            if (color == null) {
                continue;
            }

            color = changeUnvisibleColor(color);

            Set<Integer> lines = colorMap.get(color);
            if (lines == null) {
                lines = new HashSet<Integer>();
            }
            lines.add(line);
            colorMap.put(color, lines);
        }

        editFileColorMap.put(fileName, colorMap);
    }

    /**
     * Maps each hidden variant to the visible color it stands for, so saved maps hold only visible
     * colors and initColorByHistory can repaint them either way; other colors pass through
     * unchanged.
     */
    private Color changeUnvisibleColor(Color color) {
        Color tempColor = color;
        if (ICommand.SELFDEFRULE_ADD_UNVISIBLE_COLOR.equals(color)) {
            tempColor = ICommand.SELFDEFRULE_ADD_COLOR;
        } else if (ICommand.SELFDEFRULE_DELETE_UNVISIBLE_COLOR.equals(color)) {
            tempColor = ICommand.SELFDEFRULE_DELETE_COLOR;
        } else if (ICommand.SELFDEFRULE_REPLACE_UNVISIBLE_COLOR.equals(color)) {
            tempColor = ICommand.SELFDEFRULE_REPLACE_COLOR;
        } else if (ICommand.MODIFIED_UNVISIBLE_COLOR.equals(color)) {
            tempColor = ICommand.MODIFIEDCOLOR;
        }
        return tempColor;
    }

    /**
     * Finds the current target file's index in the destination list, or the list size when absent,
     * steps it by one for previous or next, and sets the toolbar buttons from it. With five files
     * and the current one at 0, next gives 1 and enables both; index 4 would disable next. For
     * navigation it then selects the file in the tree, syncs the source view, refreshes both paths
     * and documents and repaints colors.
     */
    private void changeEditFile(String status) {
        isReloadDocument = true;

        int i = 0;
        for (; i < data.getDestDirectory().size()
                && !data.getDestDirectory().get(i).getAbsolutePath().equals(
                        destFilePathSelect); i++) {
        }

        // Determine if "Previous" and "Next" buttons in different state
        if (PREV.equals(status)) {
            i--;
        } else if (NEXT.equals(status)) {
            i++;
        }

        if (i <= 0) {
            setButtonEnable(PREV, false);
        } else {
            setButtonEnable(PREV, true);
        }

        if (i >= data.getDestDirectory().size() - 1) {
            setButtonEnable(NEXT, false);
        } else {
            setButtonEnable(NEXT, true);
        }

        // The initial call with an empty status stops after the buttons.
        if (!PREV.equals(status) && !NEXT.equals(status)) {
            isReloadDocument = false;
            return;
        }

        // Set the new to open source and target file
        if (i < data.getDestDirectory().size() && i >= 0) {
            // Set the destination path to select
            destFilePathSelect = data.getDestDirectory().get(i)
                    .getAbsolutePath();
            // Set the cursor position
            setCursorToSelectFile(data.getDestDirectory().get(i),
                    tree.getItems());
            // Set the source path
            srcFileView.selectLeftByRight((TreeObject) tree.getSelection()[0]
                    .getData());
        }

        // setFileName reads the tree selection made above, so it has to follow
        // setCursorToSelectFile.
        setFileName(LEFT_SIGN);
        setFileName(RIGHT_SIGN);

        // Update the data source
        setDocContent();
        srcFileViewer.setDocument(leftDocument);
        destFileViewer.setDocument(rightDocument);

        // Color record retrieval
        colorMapBak = srcFileView.getEditFileColorMap().get(
                rightDocument.getFileName());
        // Set the new target file status
        setNewDestFileStatus();

        // The documents were swapped, so fonts, read-only state and category colors are applied
        // again.
        initCodeFont();
        setEveryColorByRadio();
        // Reset the file loading state to false
        isReloadDocument = false;
    }

    /**
     * Records the text just loaded as the saved state of the current target file, the baseline for
     * later unsaved-change checks.
     */
    private void setNewDestFileStatus() {
        fileContentForSaveMap.put(destFilePathSelect,
                destFileViewer.getTextWidget().getText());
    }

    /**
     * Reapplies every category whose checkbox is ticked after a document is loaded. The not-needed
     * call always runs with selection false, which paints rule lines with their hidden variants
     * when the file has no stored colors.
     */
    private void setEveryColorByRadio() {
        if (unidentifiedCutLineButton.getSelection()) {
            setEveryColor(ICommand.UNIDENTIFIEDCOLOR, true, LEFT_SIGN);
        }

        if (notSupportCutLineButton.getSelection()) {
            setEveryColor(ICommand.UNSUPPORTCOLOR, true, LEFT_SIGN);
        }

        if (complexCutLineButton.getSelection()) {
            setEveryColor(ICommand.COMPLEXCOLOR, true, LEFT_SIGN);
        }

        setEveryColor(ICommand.NOTNEEDCOLOR, false, RIGHT_SIGN);

        if (selfDefRuleCutLineButton.getSelection()) {
            setEveryColor(ICommand.SELFDEFRULECOLOR, true, RIGHT_SIGN);
        }

        if (modifyCutLineButton.getSelection()) {
            setEveryColor(ICommand.MODIFIEDCOLOR, true, RIGHT_SIGN);
        }

        // Status set by the "Complex" button of the target file
        if (complexCutLineButtonRight.getSelection()) {
            setEveryColor(ICommand.COMPLEXCOLOR, true, RIGHT_SIGN);
        }
    }

    /**
     * Walks the tree depth first, descending into parent nodes, and selects a leaf whose path
     * equals the file; the break ends only the loop of the current level.
     */
    private void setCursorToSelectFile(File file, TreeItem[] item) {
        TreeItem[] items2 = null;
        for (TreeItem item2 : item) {
            if (item2.getData() instanceof TreeParent) {
                items2 = item2.getItems();
                setCursorToSelectFile(file, items2); // Recursively call
            } else if (item2.getData() instanceof TreeObject) {
                TreeObject treeObject = (TreeObject) item2.getData();
                if (file.getAbsolutePath().equals(
                        treeObject.getAbsolutePath())) {
                    tree.setSelection(item2);
                    break;
                }
            }
        }
    }

    /**
     * Any status other than PREV addresses the next button.
     */
    private void setButtonEnable(String status, boolean flag) {
        if (PREV.equals(status)) {
            toolBar.getItem(0).setEnabled(flag);
        } else {
            toolBar.getItem(1).setEnabled(flag);
        }
    }

    /**
     * Lays out the three checkboxes of a side in one row of equal-width columns.
     */
    private void createRadioBtnComp(Composite composite, int sign) {
        composite.setLayout(new GridLayout(1, true));

        Composite radioBtnComp = new Composite(composite, SWT.NONE);
        radioBtnComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
                true, 1, 1));
        radioBtnComp.setLayout(new GridLayout(3, true));

        if (sign == LEFT_SIGN) {
            createLeftRadioBtnGrp(radioBtnComp);
        } else {
            createRightRadioBtnGrp(radioBtnComp);
        }
    }

    /**
     * @param composite
     *            outer composite
     */
    private void createLeftRadioBtnGrp(Composite composite) {
        // Each call makes its own Font from DEFAULT_FONT for the checkbox labels.
        Font codeFont = new Font(getShell().getDisplay(), DEFAULT_FONT);

        unidentifiedCutLineButton = new Button(composite, SWT.CHECK);
        unidentifiedCutLineButton.setLayoutData(new GridData(SWT.FILL,
                SWT.CENTER, true, false, 1, 1));
        unidentifiedCutLineButton.setFont(codeFont);
        unidentifiedCutLineButton.setBackground(ICommand.UNIDENTIFIEDCOLOR);
        String unidentifiedRadioBtnText = Messages
                .getString("com.huawei.enterprise.nmt.ui.RADIO_UNIDENTIFIED");
        unidentifiedCutLineButton.setText(unidentifiedRadioBtnText);
        unidentifiedCutLineButton.setToolTipText(unidentifiedRadioBtnText);
        addSelectionListener(unidentifiedCutLineButton,
                ICommand.UNIDENTIFIEDCOLOR);

        notSupportCutLineButton = new Button(composite, SWT.CHECK);
        notSupportCutLineButton.setLayoutData(new GridData(SWT.FILL,
                SWT.CENTER, true, false, 1, 1));
        notSupportCutLineButton.setFont(codeFont);
        notSupportCutLineButton.setBackground(ICommand.UNSUPPORTCOLOR);
        String notSupportRadioBtnText = Messages
                .getString("com.huawei.enterprise.nmt.ui.RADIO_HUAWEI_UNSUPPORTED");
        notSupportCutLineButton.setText(notSupportRadioBtnText);
        notSupportCutLineButton.setToolTipText(notSupportRadioBtnText);
        addSelectionListener(notSupportCutLineButton, ICommand.UNSUPPORTCOLOR);

        complexCutLineButton = new Button(composite, SWT.CHECK);
        complexCutLineButton.setLayoutData(new GridData(SWT.FILL,
                SWT.CENTER, true, false, 1, 1));
        complexCutLineButton.setFont(codeFont);
        complexCutLineButton.setBackground(ICommand.COMPLEXCOLOR);
        String complexBtnText = Messages
                .getString("com.huawei.enterprise.nmt.ui.RADIO_COMPLEX");
        complexCutLineButton.setText(complexBtnText);
        complexCutLineButton.setToolTipText(complexBtnText);
        addSelectionListener(complexCutLineButton, ICommand.COMPLEXCOLOR);
    }

    private void createRightRadioBtnGrp(Composite composite) {
        // Font
        Font codeFont = new Font(getShell().getDisplay(), DEFAULT_FONT);

        selfDefRuleCutLineButton = new Button(composite, SWT.CHECK);
        selfDefRuleCutLineButton.setLayoutData(new GridData(SWT.FILL,
                SWT.CENTER, true, false, 1, 1));
        selfDefRuleCutLineButton.setFont(codeFont);
        selfDefRuleCutLineButton.setBackground(ICommand.SELFDEFRULECOLOR);
        String selfDefRuleText = Messages
                .getString("com.huawei.enterprise.nmt.ui.RADIO_NEED_ATTENTION");
        selfDefRuleCutLineButton.setText(selfDefRuleText);
        selfDefRuleCutLineButton.setToolTipText(selfDefRuleText);
        addSelectionListener(selfDefRuleCutLineButton, ICommand.SELFDEFRULECOLOR);

        modifyCutLineButton = new Button(composite, SWT.CHECK);
        modifyCutLineButton.setLayoutData(new GridData(SWT.FILL,
                SWT.CENTER, true, false, 1, 1));
        modifyCutLineButton.setFont(codeFont);
        modifyCutLineButton.setBackground(ICommand.MODIFIEDCOLOR);
        String modifyCutRadioText = Messages
                .getString("com.huawei.enterprise.nmt.ui.RADIO_MODIFIED");
        modifyCutLineButton.setText(modifyCutRadioText);
        modifyCutLineButton.setToolTipText(modifyCutRadioText);
        addSelectionListener(modifyCutLineButton, ICommand.MODIFIEDCOLOR);

        complexCutLineButtonRight = new Button(composite, SWT.CHECK);
        complexCutLineButtonRight.setLayoutData(new GridData(SWT.FILL,
                SWT.CENTER, true, false, 1, 1));
        complexCutLineButtonRight.setFont(codeFont);
        complexCutLineButtonRight.setBackground(ICommand.COMPLEXCOLOR);
        String complexRightText = Messages
                .getString("com.huawei.enterprise.nmt.ui.RADIO_COMPLEX");
        complexCutLineButtonRight.setText(complexRightText);
        complexCutLineButtonRight.setToolTipText(complexRightText);
        addSelectionListener(complexCutLineButtonRight, ICommand.COMPLEXCOLOR);
    }

    /**
     * Routes a checkbox to its side by identity: the three source checkboxes repaint the source
     * pane and every other one the target pane, with the checkbox's current state as the
     * selection.
     */
    private void addSelectionListener(final Button rdoBtn, final Color backGroundCol) {
        rdoBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                if (unidentifiedCutLineButton.equals(rdoBtn)
                        || notSupportCutLineButton.equals(rdoBtn)
                        || complexCutLineButton.equals(rdoBtn)) {
                    setEveryColor(backGroundCol, rdoBtn.getSelection(),
                            LEFT_SIGN);
                } else {
                    setEveryColor(backGroundCol, rdoBtn.getSelection(),
                            RIGHT_SIGN);
                }
            }
        });
    }

    /**
     * Complete cutting, cutting open the rules types (source target file)
     * drawn color
     * 
     * @param color
     *            the color need set
     * @param selected
     *            the command selected
     * @param sign
     *            edit file sign left or right
     */
    private void setEveryColor(Color color, boolean selected, int sign) {
        // Set all line color of background
        for (TransformedObject tempObj : resultList) {

            // Only the result object of the source file currently shown is processed.
            if (tempObj //
                    .getSourceConfig() //
                    .getAbsolutePath() //
                    .replace('\\', '/') //
                    .equals(srcFile.getText())) {

                // The unidentified and unsupported helpers repaint source lines and return null
                // when deselected, so the checks below see a null color.
                if (ICommand.UNIDENTIFIEDCOLOR.equals(color)) {
                    color = setUndefinedColor(color, selected, tempObj);
                } else if (ICommand.UNSUPPORTCOLOR.equals(color)) {
                    color = setUnsupportColor(color, selected, tempObj);
                } else if (ICommand.COMPLEXCOLOR.equals(color)) {
                    if (sign == LEFT_SIGN) {
                        srcScanner.updateLineStyle(selected);
                    } else {
                        destScanner.updateLineStyle(selected);
                    }
                }

                // Whenever the current target file has a stored color map, that history decides
                // the target colors and the rule-index painting below is skipped; without history,
                // modified lines have nothing to repaint from and stay as they are.
                if (initColorByHistory(rightDocument.getFileName(), color,
                        selected)) {
                    continue;
                }

                // Without history, rule lines are painted with their hidden variants.
                if (ICommand.NOTNEEDCOLOR.equals(color)) {
                    setSelfDefLineColorByLine(tempObj.getIndexs(), false);
                }

                if (ICommand.SELFDEFRULECOLOR.equals(color)) {
                    if (selected) {
                        setSelfDefLineColorByLine(tempObj.getIndexs(), true);
                    } else {
                        setSelfDefLineColorByLine(tempObj.getIndexs(), false);
                    }
                }

            }
        }
    }

    /**
     * Paints, in the source pane, each line whose trimmed text equals one of the object's
     * unsupported strings; deselection passes null, clearing those backgrounds.
     */
    private Color setUnsupportColor(Color color, boolean selected,
            TransformedObject tempObj) {
        Color unSupportColor = color;
        if (!selected) {
            unSupportColor = null;
        }

        for (String unSuppString : tempObj.getUnsuppSource()) {
            setFontColor(unSuppString, unSupportColor, srcFileViewer);
        }
        return unSupportColor;
    }

    /**
     * Same as setUnsupportColor but for the object's failed items.
     */
    private Color setUndefinedColor(Color color, boolean selected,
            TransformedObject tempObj) {
        Color unidentifiedColor = color;
        if (!selected) {
            unidentifiedColor = null;
        }

        for (String failedItem : tempObj.getFailedItems()) {
            setFontColor(failedItem, unidentifiedColor, srcFileViewer);
        }
        return unidentifiedColor;
    }

    /**
     * Finds each run from "//" to the whitespace ending its line and sets the background of 10
     * characters from the match start; selected picks the password color, otherwise the background
     * is cleared. Both callers pass true.
     */
    private void changePasswordBackground(boolean selected, SourceViewer view) {
        StyledText original = view.getTextWidget();
        String text = original.getText();
        Pattern pattern = Pattern.compile("//.*\\s");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            original.setStyleRange(new StyleRange(matcher.start(), 10, null,
                    selected ? ICommand.PASSWORDCOLOR : null, SWT.NONE));
        }
    }
    
    /**
     * Repaints the target pane from the named file's stored map: modified lines, or the three rule
     * categories, get their visible color or hidden variant depending on selected. Returns true
     * whenever a stored map exists, even for colors it does not handle, and false only when the
     * file has no entry.
     */
    private boolean initColorByHistory(String fileName, Color color,
            boolean selected) {

        Map<String, Map<Color, Set<Integer>>> editFileColorMap = srcFileView
                .getEditFileColorMap();
        Map<Color, Set<Integer>> colorMap = editFileColorMap.get(fileName);
        if (colorMap == null) {
            return false;
        }

        if (ICommand.MODIFIEDCOLOR.equals(color)) {
            if (selected) {
                initColorByMap(colorMap, ICommand.MODIFIEDCOLOR,
                        ICommand.MODIFIEDCOLOR);
            } else {
                initColorByMap(colorMap, ICommand.MODIFIEDCOLOR,
                        ICommand.MODIFIED_UNVISIBLE_COLOR);
            }
        } else if (ICommand.SELFDEFRULECOLOR.equals(color)) {
            if (selected) {
                initColorByMap(colorMap, ICommand.SELFDEFRULE_ADD_COLOR,
                        ICommand.SELFDEFRULE_ADD_COLOR);
                initColorByMap(colorMap, ICommand.SELFDEFRULE_DELETE_COLOR,
                        ICommand.SELFDEFRULE_DELETE_COLOR);
                initColorByMap(colorMap, ICommand.SELFDEFRULE_REPLACE_COLOR,
                        ICommand.SELFDEFRULE_REPLACE_COLOR);
            } else {
                initColorByMap(colorMap, ICommand.SELFDEFRULE_ADD_COLOR,
                        ICommand.SELFDEFRULE_ADD_UNVISIBLE_COLOR);
                initColorByMap(colorMap, ICommand.SELFDEFRULE_DELETE_COLOR,
                        ICommand.SELFDEFRULE_DELETE_UNVISIBLE_COLOR);
                initColorByMap(colorMap, ICommand.SELFDEFRULE_REPLACE_COLOR,
                        ICommand.SELFDEFRULE_REPLACE_UNVISIBLE_COLOR);
            }
        }
        return true;

    }

    /**
     * Paints each line stored under oldColor with newColor; a color with no entry does nothing.
     */
    private void initColorByMap(Map<Color, Set<Integer>> colorMap,
            Color oldColor, Color newColor) {
        Set<Integer> set = colorMap.get(oldColor);
        if (set != null) {
            for (Integer line : set) {
                destFileViewer.getTextWidget().setLineBackground(line, 1,
                        newColor);
            }
        }
    }

    private void setSelfDefLineColorByLine(CustomizeIndex idx,
            boolean selected) {
        for (Integer index : idx.getModifyIndexs()) {
            index--;
            if (index < 0) {
                continue;
            }
            destFileViewer.getTextWidget().setLineBackground(
                    index,
                    1,
                    selected ? ICommand.SELFDEFRULE_REPLACE_COLOR
                            : ICommand.SELFDEFRULE_REPLACE_UNVISIBLE_COLOR);
        }

        for (Integer index : idx.getDeleteIndexs()) {
            index--;
            if (index < 0) {
                continue;
            }
            destFileViewer.getTextWidget().setLineBackground(
                    index,
                    1,
                    selected ? ICommand.SELFDEFRULE_DELETE_COLOR
                            : ICommand.SELFDEFRULE_DELETE_UNVISIBLE_COLOR);
        }

        for (Integer index : idx.getAddIndexs()) {
            index--;
            if (index < 0) {
                continue;
            }
            destFileViewer.getTextWidget().setLineBackground(index, 1,
                    selected ? ICommand.SELFDEFRULE_ADD_COLOR
                            : ICommand.SELFDEFRULE_ADD_UNVISIBLE_COLOR);
        }
    }

    /**
     * Sets the line background of every line whose trimmed text equals find exactly; a null color
     * clears it.
     */
    private void setFontColor(String find, Color color, SourceViewer fileView) {
        for (int i = 0; i < fileView.getTextWidget().getLineCount(); i++) {
            if (fileView.getTextWidget().getLine(i).trim().equals(find)) {
                fileView.getTextWidget().setLineBackground(i, 1, color);
            }
        }
    }

    /**
     * Redraws both line-number rulers at once; the viewport listeners call it after each scroll.
     */
    public void updateRuler() {
        verticalRuler.immediateUpdate();
        verticalRulerRight.immediateUpdate();
    }

    /**
     * Loads the file named in srcFile, passes it through DealWithCfgFile with the source delimiter
     * and comment signs, and puts the result in the left document; the right document is pointed
     * at the targetFile path and opened. When the source file does not exist nothing changes,
     * including the target document. A failed open is only logged.
     */
    private void setDocContent() {
        File srcFileAbsolutePath = new File(srcFile.getText());
        if (!srcFileAbsolutePath.exists()) {
            return;
        }

        StringBuffer sb = new StringBuffer("");
        ReadFile.getInstance().read(srcFileAbsolutePath, sb);
        String temp = sb.toString();

        temp = DealWithCfgFile.getInstance().dealWithOriginalCfgFile(temp,
                data.getInfo().getSrcFileDelimSign(),
                data.getInfo().getSrcFileCommentSign());

        leftDocument.set(temp);
        rightDocument.setFileName(targetFile.getText());
        try {
            rightDocument.open();
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
    }

    /**
     * Creates the read-only source viewer; its scanner gets -1 as side, distinct from both side
     * constants, and the source context menu is built here.
     */
    private void createLeft(Composite left) {

        srcFileViewer = new SourceViewer(left, verticalRuler, SWT.H_SCROLL
                | SWT.V_SCROLL);
        srcScanner = new EditFileLineScanner(srcFileViewer, -1);

        srcFileViewer.setDocument(leftDocument);
        new ActionManager(this).buildMenuEdit(LEFT_SIGN);

    }

    /**
     * Attaches the target document, captures its stored color map and text as the load baseline,
     * wires the hover tooltip and undo manager, builds the context menu, clears undo history, and
     * then configures the viewer with the target-side scanner and configuration.
     */
    private void createRight(Composite right) {
        destFileViewer = new SourceViewer(right, verticalRulerRight,
                SWT.H_SCROLL | SWT.V_SCROLL);

        destFileViewer.setDocument(rightDocument);
        colorMapBak = srcFileView.getEditFileColorMap().get(
                rightDocument.getFileName());

        toolTip = new DefaultToolTip(destFileViewer.getTextWidget(),
                1, true);

        destFileViewer.getTextWidget().addMouseTrackListener(
                new TipsMouseTrackAdapter());

        setNewDestFileStatus();
        undoManager = new EditUndoManagerImp(100, this);
        undoManager.connect(destFileViewer);
        new ActionManager(this).buildMenuEdit(RIGHT_SIGN);

        // Starts the undo history empty for the freshly attached document.
        undoManagerReset();

        destScanner = new EditFileLineScanner(destFileViewer, RIGHT_SIGN);
        destScanner.updateLineStyle(false);

        EditFileConfiguration destConfig = new EditFileConfiguration(
                destFileViewer, RIGHT_SIGN);
        destFileViewer.configure(destConfig);
    }

    /**
     * Builds the label and read-only path field and fills it from the tree selection;
     * setDocContent later reads this field as the source path.
     */
    private void createSrcFile(Composite text) {

        text.setLayout(new GridLayout(2, false));
        Label label1 = new Label(text, SWT.LEFT);
        label1.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.SOURCE_FILE"));

        GridData data1 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        label1.setLayoutData(data1);

        srcFile = new Text(text, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);

        data1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
        srcFile.setLayoutData(data1);
        setFileName(LEFT_SIGN);
    }

    /**
     * Reads the tree's first selected item, which has to hold a TreeObject, and updates
     * destFilePathSelect from it; with no selection nothing changes.
     */
    private void setFileName(int sign) {
        TreeItem[] ti = tree.getSelection();

        if (ti == null || ti.length == 0) {
            return;
        }

        destFilePathSelect = ((TreeObject) (ti[0].getData())).getAbsolutePath();

        if (sign == LEFT_SIGN) {
            // The tree's first root item supplies the root path that is cut from the target path;
            // the two suffix replacements then map target name endings back to source ones, in the
            // written order.
            String rootPath = ((TreeObject) (tree.getItem(0).getData()))
                    .getAbsolutePath();
            // source path = source directory + target path relative to the tree root
            String origFilePath = new StringBuilder(data.getSourceDirectory()
                    .getAbsolutePath()).append(
                    PathManager.replaceSeparator(destFilePathSelect, true)
                            .replace(PathManager.replaceSeparator(rootPath, true), "")
                            .replace("_HW.cfg", ".cfg").replace("_HW.txt.cfg",
                                    ".txt")).toString();
            srcFile.setText(PathManager.replaceSeparator(origFilePath,
                    true));
        } else {
            targetFile.setText(PathManager.replaceSeparator(
                    destFilePathSelect, true));
        }

    }

    /**
     * createTargetFile
     * 
     * @param text
     *            text param
     */
    private void createTargetFile(Composite text) {
        // Built like createSrcFile; setDocContent opens the target document from this field.
        text.setLayout(new GridLayout(2, false));
        Label label3 = new Label(text, SWT.LEFT);
        label3.setText(Messages
                .getString("com.huawei.enterprise.nmt.ui.TARGET_FILE"));

        GridData data3 = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
        label3.setLayoutData(data3);

        targetFile = new Text(text, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);

        data3 = new GridData(SWT.FILL, SWT.CENTER, true, false);
        targetFile.setLayoutData(data3);

        setFileName(RIGHT_SIGN);
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // OK is created as the default button.
        createButton(parent, IDialogConstants.OK_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.OK"), true);
        createButton(parent, IDialogConstants.CANCEL_ID,
                Messages.getString("com.huawei.enterprise.nmt.ui.CANCEL"),
                false);
    }

    @Override
    protected Point getInitialSize() {
        // Fixed starting size; getInitialLocation centers this size over the shell of the source
        // view's site.
        return new Point(1024, 768);
    }

    /**
     * Gets the initial location of the page, centered on the workbench window.
     * 
     * @return Point, initial location
     * @param initialSize
     *            initial size
     */
    @Override
    protected Point getInitialLocation(Point initialSize) {
        Point shellSize = srcFileView.getSite().getShell().getSize();
        Point location = srcFileView.getSite().getShell().getLocation();
        // For example, a 1280x1024 window at (0,0) with a 1024x768 dialog gives (128,128).
        int x = location.x + (shellSize.x - initialSize.x) / 2;
        int y = location.y + (shellSize.y - initialSize.y) / 2;
        return new Point(x, y);
    }

    @Override
    protected boolean isResizable() {
        return true;
    }

    public IUndoManager getUndoManager() {
        return undoManager;
    }

    /**
     * OK saves and stays open if the snapshot still differs, which happens when the write failed.
     * Any other button asks to save; when nothing is saved it closes through the inherited close,
     * skipping the overridden one and a second prompt, and after a save it continues through the
     * normal handling, whose close finds no unsaved change.
     */
    @Override
    protected void buttonPressed(int buttonId) {

        if (buttonId == IDialogConstants.OK_ID) {
            saveEditFile();
            if (!fileContentForSaveMap.get(destFilePathSelect).equals(
                    destFileViewer.getTextWidget().getText())) {
                return;
            }
        } else {
            if (!confirmSaveFileOrNot()) {
                super.close();
                return;
            }
        }
        super.buttonPressed(buttonId);
    }

    /**
     * Reached by any close route; with unchanged text it only puts back the stored color map.
     */
    @Override
    public boolean close() {
        confirmSaveFileOrNot();
        return super.close();
    }

    /**
     * Open the search brush, a new opening; previously opened, is the top
     * display
     */
    public void openSearchDialog() {
        // A new modeless dialog is made when none exists or its shell was disposed; otherwise the
        // open one is brought forward.
        if (searchCommandDialog == null || searchCommandDialog.getShell() == null
                || searchCommandDialog.getShell().isDisposed()) {
            Shell parentShell = getShell();
            int style = SWT.DIALOG_TRIM | SWT.MODELESS;
            searchCommandDialog = new SearchCommandDialog(parentShell, this,
                    style);
            searchCommandDialog.open();
        } else {
            searchCommandDialog.getShell().forceFocus();
        }
    }

    /**
     * Pass-through methods to the target pane's undo manager.
     */
    public void undoManagerReset() {
        undoManager.reset();
    }

    public boolean undoManagerUndoable() {
        return undoManager.undoable();
    }

    public boolean undoManagerRedoable() {
        return undoManager.redoable();
    }

    /**
     * Creates the context menu on the chosen pane's widget and installs it there; any sign other
     * than LEFT_SIGN means the target pane.
     */
    public Menu setMenu(MenuManager menuManager, int sign) {
        Menu menu = null;

        if (sign == LEFT_SIGN) {
            menu = menuManager.createContextMenu(srcFileViewer.getTextWidget());
            srcFileViewer.getTextWidget().setMenu(menu);
        } else {
            menu = menuManager
                    .createContextMenu(destFileViewer.getTextWidget());
            destFileViewer.getTextWidget().setMenu(menu);
        }
        return menu;
    }

    /**
     * Returns null before createRight has run.
     */
    public StyledText getDestStyledText() {
        if (destFileViewer != null) {
            return destFileViewer.getTextWidget();
        }
        return null;
    }

    public StyledText getSourceStyledText() {
        return srcFileViewer.getTextWidget();
    }

    public SourceViewer getSrcFileViewer() {
        return srcFileViewer;
    }

    public SourceViewer getDestFileViewer() {
        return destFileViewer;
    }
    
    /**
     * Change the color and the current line ruler
     *
     */
    private final class MouseAdapterInner extends MouseAdapter {
        /**
         * Marks the source path field as active, highlights and aligns the panes for the clicked
         * line, then may open help for it.
         */
        @Override
        public void mouseUp(MouseEvent event) {
            // get the click line
            StyledText widget = (StyledText) event.getSource();
            targetFile.setBackground(null);
            srcFile.setBackground(ICommand.FILEPATHCOLOR);
            chgLineColorAndTopIndex(widget);
            popHelpDialog(LEFT_SIGN);
        }
    }

    private final class MouseAdapterInnerDest extends MouseAdapter {
        /**
         * Target clicks only mark the target path field and may open help; they change neither
         * highlights nor scrolling.
         */
        @Override
        public void mouseUp(MouseEvent event) {
            srcFile.setBackground(null);
            targetFile.setBackground(ICommand.FILEPATHCOLOR);
            popHelpDialog(RIGHT_SIGN);
        }
    }

    private class TipsMouseTrackAdapter extends MouseTrackAdapter {
        @Override
        public void mouseHover(MouseEvent e) {
            int toolTipIndex = 0;

            StyledText widget = destFileViewer.getTextWidget();
            int lineHeight = widget.getLineHeight();

            int topIndex = widget.getTopIndex();
            toolTipIndex = topIndex + ((e.y - widget.getLinePixel(topIndex)) / lineHeight);

            String toolTipContent = "";

            if (toolTipIndex >= widget.getLineCount()) {
                return;
            }

            if (ICommand.SELFDEFRULE_ADD_COLOR.equals(widget
                    .getLineBackground(toolTipIndex))) {
                toolTipContent = Messages
                        .getString("com.huawei.enterprise.nmt.ui.CUSTOM_RULES")
                        + "-"
                        + Messages
                                .getString("com.huawei.enterprise.nmt.ui.DERECTIVE_ADD");

                toolTip.setText(toolTipContent);
            } else if (ICommand.SELFDEFRULE_DELETE_COLOR.equals(widget
                    .getLineBackground(toolTipIndex))) {
                toolTipContent = Messages
                        .getString("com.huawei.enterprise.nmt.ui.CUSTOM_RULES")
                        + "-"
                        + Messages
                                .getString("com.huawei.enterprise.nmt.ui.DERECTIVE_DELETE");

                toolTip.setText(toolTipContent);
            } else if (ICommand.SELFDEFRULE_REPLACE_COLOR.equals(widget
                    .getLineBackground(toolTipIndex))) {
                toolTipContent = Messages
                        .getString("com.huawei.enterprise.nmt.ui.CUSTOM_RULES")
                        + "-"
                        + Messages
                                .getString("com.huawei.enterprise.nmt.ui.DERECTIVE_REPLACE");
                toolTip.setText(toolTipContent);
            } else {
                toolTip.setText("");
            }

            if (!StringUtil.isEmpty(toolTipContent)) {
                toolTip.show(new Point(e.x, e.y));
            } else {
                toolTip.hide();
            }

        }

        @Override
        public void mouseExit(MouseEvent e) {
            // Hides any tooltip once the pointer leaves the target widget.
            super.mouseExit(e);
            if (toolTip != null) {
                toolTip.hide();
            }
        }
    }
}
