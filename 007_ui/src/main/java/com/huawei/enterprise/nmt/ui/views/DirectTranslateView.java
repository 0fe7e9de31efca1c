/*
 * Two-pane view for converting device configuration text: the user types or loads source commands
 * on the left, runs a transform from the middle toolbar, and reads the converted commands on the
 * right. transformAll builds a ParsingObject from the left text and the properties file at
 * PathManager.CFGPATH, validates it, then showProcessDialog calls ITransformer.parse in a
 * background progress dialog and posts the results to the UI thread. The result list, the per-line
 * comment flags and the left/right scroll anchors are shared by the painting, highlighting,
 * checkbox and scroll listeners. createLeftTree must run before createRight, which uses the left
 * editor and rulers.
 */
package com.huawei.enterprise.nmt.ui.views;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.menu.ChangeVariableProvider;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.CustomizeIndex;
import com.huawei.enterprise.nmt.as.api.model.convert.DestCommandInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.convert.block.LogicalBlock;
import com.huawei.enterprise.nmt.as.api.model.convert.block.RepeatedBlock;
import com.huawei.enterprise.nmt.as.api.model.convert.block.SubBlock;
import com.huawei.enterprise.nmt.as.api.model.custom.DealWithCfgFile;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.api.util.ReadFile;
import com.huawei.enterprise.nmt.as.api.util.Utility;
import com.huawei.enterprise.nmt.ui.BundleResource;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.DestVersionSelectDialog;
import com.huawei.enterprise.nmt.ui.dialog.DirectTranslateLineScanner;
import com.huawei.enterprise.nmt.ui.dialog.DirectTranslateSearchCommandDialog;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.dialog.NmtProgressMonitorDialog;
import com.huawei.enterprise.nmt.ui.editor.ActionManager;
import com.huawei.enterprise.nmt.ui.editor.PersistentDocument;
import com.huawei.enterprise.nmt.ui.util.ICommand;
import com.huawei.enterprise.nmt.ui.views.commandeditor.CommandEditor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.IPaintPositionManager;
import org.eclipse.jface.text.IPainter;
import org.eclipse.jface.text.IViewportListener;
import org.eclipse.jface.text.source.AnnotationRulerColumn;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.LineNumberRulerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextService;

/**
 * 报文对照转换,主视图
 * 
 */
public class DirectTranslateView extends MainTransView {

    public static final String ID = "com.huawei.enterprise.nmt.ui.views.DirectTranslateView";

    /**
     * Serves as the left-pane tag for setVersionText and createRadioBtnComp, as the index of the
     * only result read from resultList, as the annotation column's decorator index, and as the
     * starting value of both scroll anchors.
     */
    private static final int LEFT_TAG = 0;

    /**
     * Used for editable source text and for the result pane; the italic variant below marks the
     * placeholder hint until it is cleared.
     */
    private static final FontData DEFAULT_FONT = new FontData("Courier New", 10, SWT.NORMAL);

    private static final FontData SUGGESTION_FONT = new FontData("Courier New", 10, SWT.ITALIC);

    // 缓存区文件存储路径
    // 保持原文
    String leftDocPath = System.getProperty("user.dir") + "/data/left_configuration_default.cfg";

    // 转换结果
    String rightDocPath = System.getProperty("user.dir") + "/data/right_configuration_default.cfg";

    // 左面板点击次数,第一次点击时清除提示信息
    private int clickTimes = 0;

    /**
     * Hint shown in the left pane until the first mouse press there clears it.
     */
    private String suggestionText = "";

    /**
     * Holds what service.parse returned on the last run; only element 0 is ever read. It stays
     * empty until a transform produces results, and the highlight and checkbox handlers check for
     * that before indexing.
     */
    private List<TransformedObject> resultList = new ArrayList<TransformedObject>();

    /**
     * Kept so openSearchDialog can bring an open dialog to the front instead of creating a second
     * one.
     */
    private DirectTranslateSearchCommandDialog searchCommandDialog;

    /**
     * Display.getCurrent() returns the display of the constructing thread. The worker thread in
     * showProcessDialog uses it to post widget updates back with asyncExec.
     */
    private Display display = Display.getCurrent();

    private PersistentDocument leftDocument;

    private PersistentDocument rightDocument;

    private CommandEditor leftText;

    private CommandEditor rightText;

    private DirectTranslateLineScanner srcScanner;

    private DirectTranslateLineScanner destScanner;

    /**
     * Top-line indexes of the two panes, recorded when a left click aligns them. The scroll
     * listeners keep the gap right - left constant: with left=10 and right=25, scrolling the left
     * pane to 12 moves the right pane to 27.
     */
    private int left = LEFT_TAG;

    private int right = LEFT_TAG;

    private LineNumberRulerColumn lineCol;

    private AnnotationRulerColumn annoCol;

    private LineNumberRulerColumn lineColRight;

    private AnnotationRulerColumn annoColRight;

    private CompositeRuler verticalRuler;

    private CompositeRuler verticalRulerRight;

    // 不可识别的命令BUTTON
    private Button unidentifiedCutLineBtn;

    // 不支持的命令BUTTON
    private Button notSupportCutLineBtn;

    // 复杂命令BUTTON
    private Button complexCutLineBtnRight;

    /**
     * One flag per line of the annotation-stripped source text, set when that line has a comment
     * attached. It is null until the first transform and drives the help icon in the left
     * annotation column.
     */
    private boolean[] commentLine = null;

    /**
     * Same as commentLine but indexed by sorted result item, which matches right-pane lines
     * because setRightText writes one item per line.
     */
    private boolean[] commentLineRight = null;

    /**
     * The data field starts as a ParsingObject so that getParsingObjectData and
     * createParsingObject can cast it.
     */
    public DirectTranslateView() {
        data = new ParsingObject();
    };

    @Override
    public void init(IViewSite site, IMemento memento) throws PartInitException {
        // Activating the context makes key bindings declared for it apply while this view is
        // active.
        super.init(site, memento);
        IContextService service = getSite().getService(IContextService.class);
        service.activateContext("com.huawei.save.window");
    }

    @Override
    protected void createLeftTree(Composite parent) {
        // 行线
        lineCol = new LineNumberRulerColumn();
        lineCol.setForeground(ICommand.LINENOCOLOR);

        // 图片线
        annoCol = new AnnotationRulerColumn(16);

        // The ruler has a 2-pixel gap between columns. Decorator slot 0 holds the icon column and
        // slot 1 the numbering column, so icons sit to the left of the numbers.
        verticalRuler = new CompositeRuler(2);
        verticalRuler.addDecorator(1, lineCol);
        verticalRuler.addDecorator(LEFT_TAG, annoCol);

        parent.setLayout(new FillLayout());
        // The editor starts with the italic suggestion font; initLeftTextFont swaps in the normal
        // font when the placeholder is cleared or text is loaded.
        leftText = new CommandEditor(parent, verticalRuler, SWT.H_SCROLL | SWT.V_SCROLL);
        leftText.setEditable(true);
        initLeftSuggestionFont();

        // 创建空的左侧文档
        leftDocument = new PersistentDocument();

        // 创建左侧命令面板对象
        leftText.setData("CommandData", createTranslateObject());
        leftText.setNeedProps(true);

        // The placeholder is shown with word wrap on. The first mouse press, or either
        // setLeftText, turns wrap off for real command text.
        suggestionText = Messages.getString("com.huawei.enterprise.nmt.ui.SUGGESTION_TEXT");
        StyledText tempText = leftText.getTextWidget();
        tempText.setWordWrap(true);
        leftText.setText(suggestionText);

        // 缺省命令语法染色器
        srcScanner = new DirectTranslateLineScanner(leftText);

        // 构建编辑区右键菜单
        new ActionManager(this).buildLeftViewMenuEdit();
        // Makes the styled text fill both directions and span three grid columns.
        StyledText st = leftText.getStyledText();
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.horizontalSpan = 3;
        st.setLayoutData(data);

        // 创建左视图的button组
        createRadioBtnComp(parent.getParent(), 0);
        // 添加鼠标划过厂商文本框颜色
        st.addMouseTrackListener(new MouseTrackAdapter() {

            // sourceVendor belongs to the parent view. The pointer entering or leaving the source
            // text tints it or resets it.
            @Override
            public void mouseEnter(MouseEvent e) {
                sourceVendor.setBackground(ICommand.FILEPATHCOLOR);
            }

            @Override
            public void mouseExit(MouseEvent e) {
                sourceVendor.setBackground(null);
            }

        });
    }

    /**
     * Builds a one-column strip with a single tool button that calls transformAll, and a label
     * under it that repeats the tooltip text.
     */
    @Override
    protected void createMiddle(Composite parent) {
        GridLayout gridLayout = new GridLayout(1, true);
        gridLayout.horizontalSpacing = 0;
        gridLayout.marginWidth = 0;
        parent.setLayout(gridLayout);
        ToolBar transToolBar = new ToolBar(parent, SWT.CENTER);
        final ToolItem transToolItem = new ToolItem(transToolBar, SWT.CENTER);

        String transImgPath = BundleResource.getIconPath("transform_flip.png");
        // A null device makes SWT use the current display for the image.
        Image transImg = new Image(null, transImgPath);
        transToolItem.setImage(transImg);

        String transTips = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE");
        transToolItem.setToolTipText(transTips);

        transToolItem.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                transformAll();
            }
        });

        transToolBar.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));

        Label transLabel = new Label(parent, SWT.CENTER);
        transLabel.setText(transTips);
        transLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
    }

    /**
     * Mirrors createLeftTree for the result pane, then wires every listener that redraws the
     * comment icons, highlights matching lines and syncs scrolling. It reads annoCol, lineCol and
     * leftText, so it depends on createLeftTree having run first.
     */
    @Override
    protected void createRight(Composite parent) {

        // 行线
        lineColRight = new LineNumberRulerColumn();
        lineColRight.setForeground(ICommand.LINENOCOLOR);

        // 图片线
        annoColRight = new AnnotationRulerColumn(16);

        verticalRulerRight = new CompositeRuler(2);
        verticalRulerRight.addDecorator(1, lineColRight);

        verticalRulerRight.addDecorator(LEFT_TAG, annoColRight);

        parent.setLayout(new FillLayout());

        rightText = new CommandEditor(parent, verticalRulerRight, SWT.H_SCROLL | SWT.V_SCROLL);
        rightText.setEditable(true);
        // Fixes the right editor's translation type to one vendor string; the left editor's type
        // is instead switched by setVersionText from the stored source vendor.
        rightText.setTransType("Huawei");
        // 设置转换结果编辑区初始字体
        initRightTextFont();

        // 创建空的右侧文档
        rightDocument = new PersistentDocument();

        // 缺省命令语法染色器
        destScanner = new DirectTranslateLineScanner(rightText);
        // Starts with the complex-line styling off, matching the hidden complex checkbox;
        // setEveryColor toggles the same switch.
        destScanner.updateLineStyle(false);

        // 构建编辑区右键菜单
        new ActionManager(this).buildRightViewMenuEdit();

        StyledText st = rightText.getStyledText();
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.horizontalSpan = 3;
        st.setLayoutData(data);

        // Tag 1 selects the right-side button group, which holds only the hidden complex checkbox.
        createRadioBtnComp(parent.getParent(), 1);
        // 添加鼠标划过厂商文本框颜色
        st.addMouseTrackListener(new MouseTrackListener() {

            @Override
            public void mouseHover(MouseEvent e) {
            }

            @Override
            public void mouseExit(MouseEvent e) {
                targetVendor.setBackground(null);
            }

            @Override
            public void mouseEnter(MouseEvent e) {
                targetVendor.setBackground(ICommand.FILEPATHCOLOR);
            }
        });
        // Marks the shared "SearchFile" variable as enabled.
        updateButtonStatus();

        // Two long-lived GCs draw straight onto the left and right annotation columns, and two
        // help images are loaded from a path relative to the working directory. listenerActions
        // uses all four to repaint the comment icons after the text, rulers, scrolling or mouse
        // events may have drawn over them.
        final GC gc = new GC(annoCol.getControl());
        Image img = new Image(annoCol.getControl().getDisplay(), "configuration/anykit_config/help.png");
        final GC gc1 = new GC(annoColRight.getControl());
        Image img1 = new Image(annoColRight.getControl().getDisplay(), "configuration/anykit_config/help.png");
        // The left text's own repaint can cover the icon column, so every left text paint redraws
        // the icons.
        leftText.getStyledText().addPaintListener(new org.eclipse.swt.events.PaintListener() {
            public void paintControl(PaintEvent event) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        // Every painter callback redraws the icons, tying icon drawing to the text viewer's
        // painting cycle as well as to SWT paint events.
        leftText.addPainter(new IPainter() {

            @Override
            public void setPositionManager(IPaintPositionManager manager) {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void paint(int reason) {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void dispose() {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void deactivate(boolean redraw) {
                listenerActions(gc, img, gc1, img1);
            }

        });

        // Draws icons through the event's GC, only for visible lines. The loop also stops at
        // commentLine.length, so lines typed after the last transform get no icon.
        annoCol.getControl().addPaintListener(new PaintListener() {

            @Override
            public void paintControl(PaintEvent e) {
                if (commentLine != null) {
                    // 获取当前可视区域的第一行
                    int firstLineIndex = leftText.getTopIndex();
                    // 获取当前可视区域的最后一行
                    int lastLineIndex = leftText.getBottomIndex();
                    for (int i = firstLineIndex; i <= lastLineIndex && i < commentLine.length; i++) {
                        if (commentLine[i]) {
                            int startOffSet = leftText.getTextWidget().getOffsetAtLine(i);
                            Point pointXY = leftText.getTextWidget().getLocationAtOffset(startOffSet);
                            e.gc.drawImage(img, 1, pointXY.y);
                        }
                    }
                    e.gc.dispose();
                }
            }

        });

        // Numbering column repaints also trigger an icon redraw.
        lineCol.getControl().addPaintListener(new org.eclipse.swt.events.PaintListener() {
            public void paintControl(PaintEvent event) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        // Scrolling the left pane moves text under fixed icons, so the icons are redrawn for the
        // new visible range.
        leftText.addViewportListener(new IViewportListener() {

            @Override
            public void viewportChanged(int verticalOffset) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        // 为左侧编辑区添加鼠标按下监听
        leftText.getStyledText().addMouseListener(new MouseListener() {

            @Override
            public void mouseUp(MouseEvent e) {
                listenerActions(gc, img, gc1, img1);
            }

            // setLeftText also increments clickTimes, so after text has been loaded the count
            // reaches 2 on the first press and the loaded text is never cleared. Only a press on
            // the untouched placeholder, count 1, clears it and switches to the normal font.
            @Override
            public void mouseDown(MouseEvent e) {
                clickTimes++;
                // 第一次点击时清除提示信息
                if (clickTimes == 1) {
                    leftText.setText("");
                    leftText.getStyledText().setWordWrap(false);
                    initLeftTextFont();
                }

                // Highlights the clicked source line, its group and its converted lines, then
                // scrolls the right pane to match.
                StyledText text = (StyledText) e.getSource();
                chgLineColorAndTopIndex(text);
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void mouseDoubleClick(MouseEvent e) {
                listenerActions(gc, img, gc1, img1);
            }

        });

        rightText.addViewportListener(new IViewportListener() {

            @Override
            public void viewportChanged(int verticalOffset) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        rightText.getStyledText().addPaintListener(new org.eclipse.swt.events.PaintListener() {
            public void paintControl(PaintEvent event) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        rightText.addPainter(new IPainter() {

            @Override
            public void setPositionManager(IPaintPositionManager manager) {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void paint(int reason) {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void dispose() {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void deactivate(boolean redraw) {
                listenerActions(gc, img, gc1, img1);
            }

        });

        // Same drawing as the left annotation column but with commentLineRight and img1, followed
        // by a full listenerActions pass.
        annoColRight.getControl().addPaintListener(new PaintListener() {
            @Override
            public void paintControl(PaintEvent e) {
                if (commentLineRight != null) {
                    // 获取当前可视区域的第一行
                    int firstLineIndex = rightText.getTopIndex();
                    // 获取当前可视区域的最后一行
                    int lastLineIndex = rightText.getBottomIndex();
                    for (int i = firstLineIndex; i <= lastLineIndex && i < commentLineRight.length; i++) {
                        if (commentLineRight[i]) {
                            int startOffSet = rightText.getTextWidget().getOffsetAtLine(i);
                            Point pointXY = rightText.getTextWidget().getLocationAtOffset(startOffSet);
                            e.gc.drawImage(img1, 1, pointXY.y);
                        }
                    }
                    e.gc.dispose();
                }
                listenerActions(gc, img, gc1, img1);
            }
        });

        lineColRight.getControl().addPaintListener(new org.eclipse.swt.events.PaintListener() {
            public void paintControl(PaintEvent event) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        // Left viewport changes redraw the icons; addMouseListener adds a separate listener that
        // syncs scrolling.
        leftText.addViewportListener(new IViewportListener() {

            @Override
            public void viewportChanged(int verticalOffset) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        rightText.addViewportListener(new IViewportListener() {

            @Override
            public void viewportChanged(int verticalOffset) {
                listenerActions(gc, img, gc1, img1);
            }
        });

        // Any mouse press, release or double-click on the right text redraws the icons.
        rightText.getStyledText().addMouseListener(new MouseListener() {

            @Override
            public void mouseUp(MouseEvent e) {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void mouseDown(MouseEvent e) {
                listenerActions(gc, img, gc1, img1);
            }

            @Override
            public void mouseDoubleClick(MouseEvent e) {
                listenerActions(gc, img, gc1, img1);
            }

        });
        // Registered last, once both editors and rulers exist.
        addMouseListener();
    }

    /**
     * For each non-null flag array, walks from the top visible line to the bottom visible line
     * (capped at the array length). For each flagged line it takes the pixel y of the line's first
     * character and draws the icon at x=1 in that pane's annotation column. A null array skips
     * that pane.
     */
    private void listenerActions(final GC gc, Image img, final GC gc1, Image img1) {
        if (commentLine != null) {
            // 获取当前可视区域的第一行
            int firstLineIndex = leftText.getTopIndex();
            // 获取当前可视区域的最后一行
            int lastLineIndex = leftText.getBottomIndex();
            for (int i = firstLineIndex; i <= lastLineIndex && i < commentLine.length; i++) {
                if (commentLine[i]) {
                    int startOffSet = leftText.getStyledText().getOffsetAtLine(i);
                    Point pointXY = leftText.getStyledText().getLocationAtOffset(startOffSet);
                    gc.drawImage(img, 1, pointXY.y);
                }
            }

        }

        if (commentLineRight != null) {
            // 获取当前可视区域的第一行
            int firstLineIndex = rightText.getTopIndex();
            // 获取当前可视区域的最后一行
            int lastLineIndex = rightText.getBottomIndex();
            for (int i = firstLineIndex; i <= lastLineIndex && i < commentLineRight.length; i++) {
                if (commentLineRight[i]) {
                    int startOffSet = rightText.getStyledText().getOffsetAtLine(i);
                    Point pointXY = rightText.getStyledText().getLocationAtOffset(startOffSet);
                    gc1.drawImage(img1, 1, pointXY.y);
                }
            }
        }
    }

    /**
     * Tag 0 updates the source label and tag 1 the target label. Afterwards it refreshes data's
     * TransformInfo and sets the left editor's translation type when the stored source vendor
     * matches either of the two names below, ignoring case. Nothing happens when the properties
     * file cannot be read.
     */
    @Override
    protected void setVersionText(int tag) {
        Properties prop = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
        if (prop != null) {
            if (tag == LEFT_TAG) {
                // On the first run no source vendor is stored yet. The choice from
                // getVendorAndType is shown, then written back with version "default" and the
                // delimiter and comment signs that the service reports for that vendor.
                if (StringUtil.isEmpty(prop.getProperty("direct_version_srcfactory"))) {
                    String[] select = getVendorAndType();
                    sourceVendor.setText(select[0] + " " + select[1]);
                    // 记录版本信息
                    Properties propNew = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false,
                            "UTF-8");
                    if (propNew != null) {
                        ITransformer service = (ITransformer) ServiceManager.getInstance().getService(
                                ITransformer.class.getName());
                        CompanyProperty pro = new CompanyProperty();
                        pro.setSrcFactory(select[0]);
                        service.queryPropertyByName(pro);
                        propNew.setProperty("direct_version_srcfactory", select[0]);
                        propNew.setProperty("direct_version_srctype", select[1]);
                        propNew.setProperty("direct_version_srcversion", "default");
                        propNew.setProperty("direct_version_delimsign",
                                String.valueOf(pro.getSrcFileDelimSign()));
                        propNew.setProperty("direct_version_commentsign",
                                String.valueOf(pro.getSrcFileCommentSign()));
                        FileOperation.saveProperties(propNew, PathManager.CFGPATH);
                    }
                } else {
                    sourceVendor.setText(StringUtil.convertEmptyString(prop.getProperty("direct_version_srcfactory"))
                            + " " + StringUtil.convertEmptyString(prop.getProperty("direct_version_srctype")));
                }
            } else {
                // The target label joins vendor, type and version, each passed through
                // convertEmptyString.
                targetVendor.setText(StringUtil.convertEmptyString(prop.getProperty("direct_version_destfactory"))
                        + " " + StringUtil.convertEmptyString(prop.getProperty("direct_version_desttype")) + " "
                        + StringUtil.convertEmptyString(prop.getProperty("direct_version_destversion")));

            }
            // Reloads the info from the file so any keys written just above take effect in data.
            getVersionInfo(data);
            // 当产商更改时通知highliter更改
            if (leftText != null
                    && StringUtil.convertEmptyString(prop.getProperty("direct_version_srcfactory")).equalsIgnoreCase(
                            "Cisco")) {
                leftText.setTransType("Cisco");
            } else if (leftText != null
                    && StringUtil.convertEmptyString(prop.getProperty("direct_version_srcfactory")).equalsIgnoreCase(
                            "H3C")) {
                leftText.setTransType("H3C");
            }
        }

    }

    /**
     * Fills a TransformInfo from the direct_version_* keys. The source file delimiter and comment
     * signs and the destination end sign come from the service's CompanyProperty for the source
     * vendor, which queryPropertyByName fills in place. If the file cannot be read, data keeps its
     * old info.
     */
    @Override
    protected void getVersionInfo(ClientObject data) {
        Properties prop = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
        if (prop != null) {
            TransformInfo info = new TransformInfo();
            String srcFactory = prop.getProperty("direct_version_srcfactory");
            info.setSrcFactory(srcFactory);
            info.setDestFactory(prop.getProperty("direct_version_destfactory"));
            info.setSrcType(prop.getProperty("direct_version_srctype"));
            info.setSrcVersion(prop.getProperty("direct_version_srcversion"));

            info.setDestType(prop.getProperty("direct_version_desttype"));
            info.setDestVersion(prop.getProperty("direct_version_destversion"));

            ITransformer service = (ITransformer) ServiceManager.getInstance().getService(ITransformer.class.getName());
            CompanyProperty pro = new CompanyProperty();
            pro.setSrcFactory(srcFactory);
            service.queryPropertyByName(pro);
            info.setSrcFileDelimSign(pro.getSrcFileDelimSign());
            info.setSrcFileCommentSign(pro.getSrcFileCommentSign());
            info.setDestFileEndSign(pro.getDestFileEndSign());

            data.setInfo(info);
        }
    }

    public void setFocus() {
    }

    /**
     * Entry point of the middle button: rebuilds the parsing input from the left pane, asks for a
     * target version if any part is missing, validates, and only then starts the background
     * transform.
     */
    public void transformAll() {
        data = createParsingObject();
        // If any of destination vendor, type or version is null, the selection dialog is opened
        // and the target label refreshed (tag 1). The values are not rechecked here;
        // validateParsingObject runs next either way.
        if ((getParsingObjectData().getInfo().getDestFactory() == null)
                || (getParsingObjectData().getInfo().getDestType() == null)
                || (getParsingObjectData().getInfo().getDestVersion() == null)) {
            new DestVersionSelectDialog(getSite().getShell(), getData()).open();
            setVersionText(LEFT_TAG + 1);
        }

        final ITransformer service = (ITransformer) ServiceManager.getInstance().getService(
                ITransformer.class.getName());
        try {
            // 参数校验
            service.validateParsingObject(getParsingObjectData());
        } catch (NMTGlobalException nmtEx) {
            // Only INFO-type validation errors stop the run and show a message; any other type
            // falls through to the transform.
            if (NMTGlobalException.ExceptionType.INFO == nmtEx.getType()) {
                new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.MESSAGEBOX_TIPS"), nmtEx
                        .getMessage(), 2, new String[] {
                        Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 0).open();
                return;
            }
        }

        showProcessDialog(service);
    }

    /**
     * run(true, true, ...) forks the runnable onto a non-UI thread and allows cancelling, so every
     * widget update inside it goes through display.asyncExec. asyncExec runs runnables in the
     * order they were posted, so a failure message queued by processFailedResult is shown before
     * the result text queued at the end, which replaces it when the result has sorted items.
     */
    private void showProcessDialog(final ITransformer service) {
        final NmtProgressMonitorDialog progDlg = new NmtProgressMonitorDialog(Display.getCurrent().getActiveShell());
        try {
            progDlg.run(true, true, new IRunnableWithProgress() {
                @Override
                public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    monitor.beginTask(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORMING"),
                            IProgressMonitor.UNKNOWN);

                    monitor.setTaskName(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORMING_STEP1"));
                    try {
                        // Replaces the previous results, so highlight handlers see the new list
                        // once the run ends.
                        resultList = service.parse(getParsingObjectData());
                        // An empty result list skips the block check and interface processing,
                        // and the steps below.
                        if (!resultList.isEmpty()) {
                            // 所有块的ID都为1000时视为转换失败
                            boolean matchRegex = false;
                            // A block whose ID differs from DIS_DEFA_BLOCK counts as matched. For
                            // example, three blocks all carrying DIS_DEFA_BLOCK leave matchRegex
                            // false and post the failure text.
                            Map<Integer, Block> blocks = resultList.get(0).getBlocks();
                            for (Object obj : blocks.keySet()) {
                                Block block = blocks.get(obj);
                                if (ParameterInfo.DIS_DEFA_BLOCK != block.getBlockID()) {
                                    matchRegex = true;
                                }
                            }
                            if (!matchRegex) {
                                processFailedResult();
                            }
                            // Interface names are rewritten inside the block destination commands
                            // before the results are shown.
                            processAllInterface(resultList.get(0));
                        }
                    } catch (NMTGlobalException nmtMaybeEx) {
                        // 将转换结果清空并置为转换失败提示
                        display.asyncExec(new Runnable() {

                            @Override
                            public void run() {
                                String msg = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_FAIL");
                                StyledText tempText = rightText.getStyledText();
                                tempText.setWordWrap(true);
                                rightText.setText(msg);
                            }

                        });
                        LogManager.recordLog(LogType.error, nmtMaybeEx.toString(), nmtMaybeEx);
                        // the previous run's results must not replace the failure message
                        monitor.done();
                        return;
                    }
                    if (resultList.isEmpty()) {
                        monitor.done();
                        return;
                    }
                    monitor.setTaskName(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORMING_STEP2"));
                    // Comment flags are computed on the worker thread; the icon painters read them
                    // afterwards.
                    processCommentMapBack(resultList.get(0));
                    monitor.setTaskName(Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORMING_STEP3"));
                    // Fills the right pane, then reapplies the comment background and the checkbox
                    // colors on the new text, in that order.
                    display.asyncExec(new Runnable() {

                        @Override
                        public void run() {
                            setRightText(resultList.get(0));
                            changePasswordBackground(true, rightText);
                            processBackgroupColor();
                        }
                    });
                    monitor.done();
                }
            });

        } catch (NMTGlobalException nmtEx) {
            // An NMTGlobalException escaping the progress run is logged and shown in an error
            // dialog; the other two exceptions are only logged.
            LogManager.recordLog(LogType.error, nmtEx.toString(), nmtEx);
            new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.ERROR"), nmtEx.getMessage(),
                    1, new String[] { Messages.getString("com.huawei.enterprise.nmt.ui.OK") }, 0)
                    .open();
        } catch (InvocationTargetException e1) {
            LogManager.recordLog(LogType.error, e1.toString(), e1);
        } catch (InterruptedException e1) {
            LogManager.recordLog(LogType.error, e1.toString(), e1);
        }
    }

    /**
     * Chooses the message from two counts: unidentified = unsupportNormalSource + unsuppSource,
     * and fail = failedItems. Both nonzero gives the general failure text, only fail nonzero gives
     * the UNIDENTIFY text, and only unidentified nonzero gives the UNSUPPORT text. With both zero,
     * failTips stays null.
     */
    private void processFailedResult() {
        // 将转换结果清空并置为转换失败提示
        display.asyncExec(new Runnable() {

            @Override
            public void run() {
                // 根据转换结果在右面板显示转换失败信息

                int totalunIdentifiedCount = resultList.get(0).getUnsupportNormalSource().size()
                        + resultList.get(0).getUnsuppSource().size();
                int failCount = resultList.get(0).getFailedItems().size();
                String failTips = null;
                if ((totalunIdentifiedCount != 0) && (failCount != 0)) {
                    failTips = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_FAIL");
                } else if ((totalunIdentifiedCount == 0) && (failCount != 0)) {
                    failTips = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_UNIDENTIFY_FAIL");

                } else if ((totalunIdentifiedCount != 0) && (failCount == 0)) {
                    failTips = Messages.getString("com.huawei.enterprise.nmt.ui.TRANSLATE_RESULT_UNSUPPORT_FAIL");

                }
                StyledText tempText = rightText.getStyledText();
                tempText.setWordWrap(true);
                rightText.setText(failTips);
            }

        });

    }

    /**
     * 更改背景颜色
     */
    private void processBackgroupColor() {
        // Reapplies the left-pane backgrounds for both checkboxes in their current state, with 0
        // as the side argument.
        if (!resultList.isEmpty()) {
            // 选择
            setEveryColor(ICommand.UNIDENTIFIEDCOLOR, unidentifiedCutLineBtn.getSelection(), 0);
            setEveryColor(ICommand.UNSUPPORTCOLOR, notSupportCutLineBtn.getSelection(), 0);
        }
    }

    /**
     *         <p>
     *         Description:为编辑器添加批注颜色
     *         <p>
     * @param object
     *            转换结果
     */
    private void processCommentMapBack(TransformedObject object) {
        // The source text is run through the same DealWithCfgFile step that the left pane shows
        // and split on "\r\n", so flag i refers to left line i. The sorted items are the lines
        // setRightText writes, so flag i on the right refers to right line i. Null or empty sorted
        // items give an empty right array.
        String[] sortedItems = object.getSortedItems();
        String leftText1 = DealWithCfgFile.getInstance().dealWithOriginalCfgFile(
                getParsingObjectData().getSourceContent(), data.getInfo().getSrcFileDelimSign(),
                data.getInfo().getSrcFileCommentSign());

        String[] itemStr = leftText1.split("\r\n");
        int itemStrNum = 0;
        if ((itemStr != null) && (itemStr.length > 0)) {
            itemStrNum = itemStr.length;
        }

        commentLine = new boolean[itemStrNum];
        // 左侧设置批注行号缓存
        for (int i = 0; i < itemStrNum; i++) {
            if (srcScanner.hasCommentBack(itemStr[i])) {
                commentLine[i] = true;
            } else {
                commentLine[i] = false;
            }
        }

        int sortItemStrNum = 0;
        if ((sortedItems != null) && (sortedItems.length > 0)) {
            sortItemStrNum = sortedItems.length;
        }

        commentLineRight = new boolean[sortItemStrNum];
        // 右侧设置批注行号缓存
        for (int i = 0; i < sortItemStrNum; i++) {
            if (destScanner.hasCommentBack(sortedItems[i])) {
                commentLineRight[i] = true;
            } else {
                commentLineRight[i] = false;
            }
        }
    }

    /**
     * <p>
     * Description:修改端口转换
     * </p>
     * 
     * @param object
     *            TransformedObject
     */
    protected void processAllInterface(TransformedObject object) {
        // Each interface map entry gives a source and destination name: the first nine characters
        // are dropped and the rest trimmed, so both key and value must be at least nine characters
        // long. Each pair is applied to the destination commands of every block, descending into
        // repeats and logical sub-blocks. The specific subclasses are tested first because the
        // final instanceof Block branch accepts any block.
        Set<String> temps = object.getInterfaceMap().keySet();
        Iterator<String> it = temps.iterator();
        while (it.hasNext()) {
            // 对应的接口名称
            String key = it.next();
            String srcInterface = key.substring(9).trim();
            // 目标
            String value = object.getInterfaceMap().get(key);
            String destInterface = value.substring(9).trim();
            Map<Integer, Block> blocks = object.getBlocks();
            for (Object obj : blocks.keySet()) {
                Block block = blocks.get(obj);
                if (block instanceof RepeatedBlock) {
                    // 重复块
                    Map<Integer, LogicalBlock> repeats = ((RepeatedBlock) block).getRepeats();
                    for (Object repeat : repeats.keySet()) {
                        LogicalBlock logicBlock = repeats.get(repeat);
                        Map<Integer, String[]> dceInstr = logicBlock.getDestCommands();
                        processDestMap(srcInterface, destInterface, dceInstr);
                        for (Block bl : logicBlock.getLogics()) {
                            Map<Integer, String[]> dceInstrTmp = bl.getDestCommands();
                            processDestMap(srcInterface, destInterface, dceInstrTmp);
                        }

                    }

                } else if (block instanceof SubBlock) {
                    // 子块
                    Map<Integer, String[]> dceInstrTmp = ((SubBlock) block).getDestCommands();
                    processDestMap(srcInterface, destInterface, dceInstrTmp);

                } else if (block instanceof LogicalBlock) {
                    // 逻辑块
                    Map<Integer, String[]> dceInstr = block.getDestCommands();
                    processDestMap(srcInterface, destInterface, dceInstr);
                    for (Block bl : ((LogicalBlock) block).getLogics()) {
                        Map<Integer, String[]> dceInstrTmp = bl.getDestCommands();
                        processDestMap(srcInterface, destInterface, dceInstrTmp);
                    }

                } else if (block instanceof Block) {
                    // 块
                    Map<Integer, String[]> dceInstr = block.getDestCommands();
                    processDestMap(srcInterface, destInterface, dceInstr);
                }
            }

        }

    }

    /**
     * <p>
     * Description:修改map内的所有字段
     * </p>
     * 
     * @param srcInterface
     *            源接口
     * @param destInterface
     *            目标接口
     * @param destInstr
     *            命令
     */
    private void processDestMap(String srcInterface, String destInterface, Map<Integer, String[]> destInstr) {
        // Rewrites the String arrays held in the map in place, so the blocks themselves see the
        // new text. A line that fully matches the pattern is left alone; the pattern requires a
        // single-digit a/b/c at the end, so "interface x 1/0/2" is skipped but "interface x
        // 1/0/12" is rewritten. Otherwise, occurrences after whitespace and not followed by "/"
        // are replaced: with E0 to G0, " E0" and " E01" change (to " G0" and " G01"), while "
        // E0/1" and "xE0" do not. Both names enter the regex and the replacement string as is, so
        // their special characters keep their regex meaning.
        Set<Integer> keys = destInstr.keySet();
        Iterator<Integer> keyIte = keys.iterator();
        while (keyIte.hasNext()) {
            String[] values = destInstr.get(keyIte.next());
            for (int i = 0; i < values.length; i++) {
                // 接口定义行不做替换
                String reg = "interface\\s.+\\s*\\d/\\d/\\d";
                // 如果不是接口定义则进行进一步替换
                if (!values[i].matches(reg)) {
                    // 只替换前面是空白且后面不是"/"的接口名
                    String srcRegex = "(?<=\\s)" + srcInterface + "(?!/)";
                    values[i] = values[i].replaceAll(srcRegex, destInterface);
                }
            }
        }

    }

    /**
     * Refills the object that data already holds and returns it. The output path comes from the
     * "output_path" property when that is non-empty, otherwise the default. The raw trimmed left
     * text, annotations included, becomes the source content, and the pane is then replaced by its
     * annotation-stripped form. This is why processCommentMapBack strips the source content again
     * to line up with the pane.
     */
    private ParsingObject createParsingObject() {
        String outputPath = PathManager.DEFAULT_OUTPUT_PATH; // 默认输出路径
        String outputPath_back = PathManager.DEFAULT_OUTPUT_PATH_BACK;
        Properties props = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");
        if ((props != null) && (props.getProperty("output_path") != null)
                && !"".equals(props.getProperty("output_path"))) {
            outputPath = props.getProperty("output_path");
        }

        ParsingObject pObject = getParsingObjectData();
        pObject.setSourceContent(leftText.getText().trim());
        // 删除批注信息
        String leftText1 = DealWithCfgFile.getInstance().dealWithOriginalCfgFile(leftText.getText().trim(),
                data.getInfo().getSrcFileDelimSign(), data.getInfo().getSrcFileCommentSign());
        leftText.setText(leftText1);

        // 清空源数据的源文件目录
        pObject.getSrcDirectory().clear();
        // Only the first saved source file, which setLeftText(String) sets to the left buffer
        // file, is copied into the source directory list as a new File.
        if (!getParsingObjectData().getSrcDirectorySave().isEmpty()) {
            pObject.getSrcDirectory().add(new File(getParsingObjectData().getSrcDirectorySave().get(0).getAbsolutePath()));
        }
        pObject.setTargetDirectory(new File(outputPath));
        pObject.setTargetDirectoryBack(new File(outputPath_back));
        pObject.getDestDirectory().clear(); // 清空目标文件目录

        // No transform case gives FileDirectly. A transform case with an existing source model
        // file whose content is non-empty gives UnifyTemplate. Any other combination gives
        // OptimizeCmd.
        if (pObject.getTransCase() == null) {
            pObject.setType(ParameterInfo.TransformType.FileDirectly);
        } else if ((pObject.getTransCase() != null) && (pObject.getSrcModel() != null) && pObject.getSrcModel().exists()
                && !StringUtil.isEmpty(FileOperation.loadContent(pObject.getSrcModel().getAbsolutePath()))) {
            pObject.setType(ParameterInfo.TransformType.UnifyTemplate);
        } else {
            pObject.setType(ParameterInfo.TransformType.OptimizeCmd);
        }

        getVersionInfo(pObject);
        return pObject;
    }

    /**
     * Splits the current left text on Utility.LINE_SEPR, trims each line and drops empty ones. For
     * example, lines "  x ", "" and "y" become sources {"x", "y"}. The result list is cleared and
     * the version info is filled from the properties file.
     */
    private TranslateObject createTranslateObject() {
        TranslateObject translateObject = new TranslateObject();
        String[] items = leftText.getText().split(Utility.LINE_SEPR);
        List<String> destItems = new ArrayList<String>();
        int length = items.length;
        for (int i = 0; i < length; i++) {
            items[i] = items[i].trim();
            if (!items[i].isEmpty()) {
                destItems.add(items[i]);
            }
        }
        translateObject.setSources(destItems.toArray(new String[0]));
        translateObject.getResults().clear();
        getVersionInfo(translateObject);

        return translateObject;
    }

    /**
     * Replaces the italic placeholder font with the normal one and keeps the text editable.
     */
    private void initLeftTextFont() {
        Font textFont;
        textFont = new Font(leftText.getStyledText().getDisplay(), DEFAULT_FONT);
        leftText.getStyledText().setFont(textFont);
        leftText.getStyledText().setEditable(true);
    }

    private void initLeftSuggestionFont() {
        Font textFont;
        textFont = new Font(leftText.getStyledText().getDisplay(), SUGGESTION_FONT);
        leftText.getStyledText().setFont(textFont);
        leftText.getStyledText().setEditable(true);
    }

    /**
     * Sets the normal font on the result pane and gives it keyboard focus.
     */
    private void initRightTextFont() {
        Font textFont;
        textFont = new Font(rightText.getStyledText().getDisplay(), DEFAULT_FONT);
        rightText.getStyledText().setFocus();
        rightText.getStyledText().setFont(textFont);
    }

    /**
     * 打开查找转换结果的框
     */
    public void openSearchDialog() {
        // Reuses the dialog while its shell is still alive, bringing it to the front; otherwise
        // creates a new top-level shell on this view's display and opens a fresh dialog.
        if ((searchCommandDialog != null) && (searchCommandDialog.getShell() != null)
                && !searchCommandDialog.getShell().isDisposed()) {
            searchCommandDialog.getShell().forceFocus();
        } else {
            Shell shell = new Shell(display);
            searchCommandDialog = new DirectTranslateSearchCommandDialog(shell, DirectTranslateView.this,
                    SWT.BORDER | SWT.CLOSE | SWT.TITLE);
            searchCommandDialog.open();
        }
    }

    /**
     * Casts data; this throws ClassCastException unless data currently holds a ParsingObject.
     */
    public ParsingObject getParsingObjectData() {
        return (ParsingObject) data;
    }

    /**
     * Casts data; this throws ClassCastException unless data currently holds a TranslateObject.
     */
    public TranslateObject getTranslateObjectData() {
        return (TranslateObject) data;
    }

    public CommandEditor getLeftText() {
        return leftText;
    }

    /**
     * Shows the annotation-stripped content but keeps the raw content as source, and writes the
     * raw content to the left buffer file, replacing any earlier copy. That file becomes the only
     * saved source entry, which createParsingObject later copies into the source directory list.
     * The clickTimes bump keeps the first mouse press from clearing the loaded text.
     */
    public void setLeftText(String content) {
        clickTimes++;

        leftText.getStyledText().setWordWrap(false);
        String leftText1 = DealWithCfgFile.getInstance().dealWithOriginalCfgFile(content,
                data.getInfo().getSrcFileDelimSign(), data.getInfo().getSrcFileCommentSign());

        initLeftTextFont();
        leftText.setText(leftText1);

        ((ParsingObject) data).setSourceContent(content);
        // 将内容刷新到文件中去
        leftDocument.set(content);
        leftDocument.delete(leftDocPath);
        leftDocument.save(leftDocPath);
        // 该文件即为转换的源文件
        ((ParsingObject) data).getSrcDirectorySave().clear();
        ((ParsingObject) data).getSrcDirectorySave().add(new File(leftDocPath));
    }

    /**
     * <p>
     * Description: 从源文件读取内容显示在左侧编辑区上
     * <p>
     * 
     */
    public void setLeftText() {
        clickTimes++;

        leftText.getStyledText().setWordWrap(false);
        StringBuffer buffer = new StringBuffer();
        ReadFile.getInstance().read(((ParsingObject) data).getSrcDirectory().get(0), buffer);
        String leftText1 = DealWithCfgFile.getInstance().dealWithOriginalCfgFile(buffer.toString(),
                data.getInfo().getSrcFileDelimSign(), data.getInfo().getSrcFileCommentSign());

        initLeftTextFont();
        leftText.setText(leftText1);

        ((ParsingObject) data).setSourceContent(buffer.toString());
        // 将内容刷新到文件中去
        leftDocument.set(buffer.toString());
        leftDocument.delete(leftDocPath);
        leftDocument.save(leftDocPath);

    }

    public CommandEditor getRightText() {
        return rightText;
    }

    /**
     * Each sorted item becomes one line ending in "\r\n", so right line i is item i, the alignment
     * that commentLineRight and the highlight search rely on. The text is also saved to the right
     * buffer file. Null or empty items leave the pane and the file unchanged.
     */
    public void setRightText(TransformedObject object) {
        String[] items = object.getSortedItems();
        if ((items != null) && (items.length > 0)) {
            StringBuffer result = new StringBuffer();
            int length = items.length;
            for (int i = 0; i < length; i++) {
                result.append(items[i]).append("\r\n");
            }
            rightText.getStyledText().setWordWrap(false);
            rightText.setText(result.toString());
            // 将内容刷新到文件中去
            rightDocument.set(result.toString());
            rightDocument.delete(rightDocPath);
            rightDocument.save(rightDocPath);
            return;
        }
    }

    // 同步滚动
    private void addMouseListener() {
        // 给左边编辑器注册滚动监听
        leftText.addViewportListener(new IViewportListener() {
            @Override
            public void viewportChanged(int verticalOffset) {
                int tempLeft = leftText.getTopIndex();
                rightText.getStyledText().setTopIndex(right + tempLeft - left);
                updateRuler();
            }
        });

        // 给右边编辑器注册滚动监听
        rightText.addViewportListener(new IViewportListener() {
            @Override
            public void viewportChanged(int verticalOffset) {
                int tempRight = rightText.getTopIndex();
                leftText.getStyledText().setTopIndex(left + tempRight - right);
                updateRuler();
            }
        });
    }

    /**
     * Forces both composite rulers to repaint now, so icons and numbers follow a synchronized
     * scroll.
     */
    public void updateRuler() {
        verticalRuler.immediateUpdate();
        verticalRulerRight.immediateUpdate();
    }

    /**
     * <p>
     * Description:当鼠标放到左侧命令编辑区时，对应的右侧区域也会对应有变化
     * </p>
     * 
     * @param text
     *            编辑控件
     */
    private void chgLineColorAndTopIndex(StyledText text) {
        // 获取光标的偏移量
        int offset = text.getCaretOffset();
        // 获取该offset属于第几行
        int curLine = text.getLineAtOffset(offset);
        int destTopIndex = changeDestLineColor(curLine);
        if (destTopIndex < 0) {
            return;
        } else {
            int topIndex = curLine - text.getTopIndex();
            if ((destTopIndex - topIndex) >= 0) {
                rightText.getStyledText().setTopIndex(destTopIndex - topIndex);
            } else {
                rightText.getStyledText().setTopIndex(0);
            }

            left = leftText.getTopIndex();
            right = rightText.getTopIndex();
        }

        // 重绘右侧编辑区
        rightText.getStyledText().redraw();
        verticalRulerRight.immediateUpdate();

    }

    /**
     * <p>
     * Description: 更改目标轮廓线上对应的字体颜色
     * </p>
     * 
     * @param curLine
     *            第几行
     * @return 需要显示的偏移量
     */
    private int changeDestLineColor(int curLine) {
        StyledText curText = leftText.getStyledText();
        StyledText destText = rightText.getStyledText();
        TransformedObject resultMap = null;
        for (TransformedObject resultMap2 : resultList) {
            resultMap = resultMap2;
            break;
        }
        // 还未转换
        if (null == resultMap) {
            return -1;
        }

        List<SourceCommand> commandList = null;
        Set<String> triple = resultMap.getPyMap().keySet();
        Iterator<String> tIt = triple.iterator();
        findCommand: while (tIt.hasNext()) {
            String tripleKey = tIt.next();
            Iterator<SourceCommand> commIt = resultMap.getPyMap().get(tripleKey).iterator();
            while (commIt.hasNext()) {
                if ((curLine + 1) == commIt.next().getCommandIndex().intValue()) {
                    commandList = resultMap.getPyMap().get(tripleKey);
                    break findCommand;
                }
            }
        }

        // 重设背景颜色
        curText.setStyleRange(new StyleRange(0, curText.getOffsetAtLine(curText.getLineCount() - 1)
                + curText.getLine(curText.getLineCount() - 1).length(), null, null));
        if (curLine == (curText.getLineCount() - 1)) {
            // 设置光标所在的行的关键字颜色
            StyleRange styleRange = new StyleRange(curText.getOffsetAtLine(curLine), curText.getLine(
                    curText.getLineCount() - 1).length(), ICommand.CHOOSECOLOR, null, SWT.BOLD);
            curText.setStyleRange(styleRange);
        } else {
            // 设置光标所在的行的关键字颜色
            StyleRange styleRange = new StyleRange(curText.getOffsetAtLine(curLine), curText
                    .getOffsetAtLine(curLine + 1)
                    - curText.getOffsetAtLine(curLine), ICommand.CHOOSECOLOR, null, SWT.BOLD);
            curText.setStyleRange(styleRange);
        }

        // 设置同组其他行的关键字颜色
        if (null != commandList) {

            Iterator<SourceCommand> commandIt = commandList.iterator();
            while (commandIt.hasNext()) {
                SourceCommand commandInfo = commandIt.next();
                int tempCurLine = commandInfo.getCommandIndex() - 1;
                if (tempCurLine == curLine) {
                    continue;
                }
                if (tempCurLine == (curText.getLineCount() - 1)) {
                    StyleRange styleRange = new StyleRange(curText.getOffsetAtLine(tempCurLine), curText.getLine(
                            curText.getLineCount() - 1).length(), ICommand.CHOOSECOLOR2, null, SWT.BOLD);
                    curText.setStyleRange(styleRange);
                } else {
                    StyleRange styleRange = new StyleRange(curText.getOffsetAtLine(tempCurLine),
                            curText.getOffsetAtLine(tempCurLine + 1)
                                    - curText.getOffsetAtLine(tempCurLine), ICommand.CHOOSECOLOR2, null, SWT.BOLD);
                    curText.setStyleRange(styleRange);
                }
            }
        }

        // Clears every style on the right text by giving the whole character range null colors.
        destText.setStyleRange(new StyleRange(0, destText.getOffsetAtLine(destText.getLineCount() - 1)
                + destText.getLine(destText.getLineCount() - 1).length(), null, null));
        // 有批注的选中时不显示对应的行
        if (curText.getLine(curLine).indexOf(data.getInfo().getSrcFileDelimSign()) >= 0) {// 读取命令文件的分隔符
            // A source line containing the delimiter sign gets no converted lines highlighted;
            // only the comment background is reapplied.
            changePasswordBackground(true, rightText);

            return -1;
        }

        // 这里重绘右侧文本的颜色
        int firstDestIndex = -10;
        // -10 marks "no index yet". The first converted command's index, even -1, is what gets
        // returned; with no converted commands -10 is returned, which the caller also treats as
        // negative.
        List<DestCommandInfo> destDatas = resultMap.getDestCmdBySourceCmd(curLine + 1);
        Iterator<DestCommandInfo> destIt = destDatas.iterator();
        while (destIt.hasNext()) {
            DestCommandInfo destData = destIt.next();
            int destIndex = changeDestLineColorSub(destText, destData);
            if (firstDestIndex == -10) {
                firstDestIndex = destIndex;
            }
        }

        // 根据命令文件修改密码背景色
        changePasswordBackground(true, rightText);
        return firstDestIndex;
    }

    /**
     * <p>
     * Description: 根据配置文件修改密码的颜色显示
     * </p>
     * 
     * @param isWhite
     *            是否为白色字体
     * @param temp
     *            编辑器
     */
    private void changePasswordBackground(boolean isWhite, CommandEditor temp) {
        // The pattern runs from "//" to the last whitespace on that line, usually the line break
        // itself. "a // x\r\n" matches "// x\r", while "a // x y" at the end of the text matches
        // only "// x ". Each match gets PASSWORDCOLOR as background when isWhite is true,
        // otherwise none, with the foreground left unset.
        StyledText styledtext = temp.getStyledText();
        String allText = styledtext.getText();
        Pattern pattern = Pattern.compile("//.*\\s"); // 注释后部分字符需单独显示
        Matcher matcher = pattern.matcher(allText);
        while (matcher.find()) {
            // 添加背景色，把密码的字符背景色置为白色
            int textLength = 0;
            textLength = matcher.end() - matcher.start();
            StyleRange styleRange = new StyleRange(matcher.start(), textLength, null, isWhite ? ICommand.PASSWORDCOLOR
                    : null, SWT.NORMAL);
            styledtext.setStyleRange(styleRange);
        }
    }

    /**
     * <p>
     * Description: 将该行对应的命令项进行染色处理，返回该段命令起始位置所在的行数
     * </p>
     * 
     * @param text
     *            对应右侧的编辑区
     * @param destData
     *            DestCommandInfo
     * @return 对该段命令的顶端所在行
     */
    private int changeDestLineColorSub(StyledText text, DestCommandInfo destData) {
        int start = 0;

        if (null == destData) {
            return -1;
        }
        String[] destPos = destData.getBlockInfo();
        String[] destInfo = destData.getCommandInfo();
        String[] wholeInfo = destData.getWholeBlock();

        if (!checkNullBlock(destPos, destInfo, wholeInfo)) {
            return -1;
        }

        // Arrays.asList of a single String yields a one-element list, so only the first element of
        // blockInfo and of wholeBlock takes part in the matching.
        List<String> keyWordList = Arrays.asList(destPos[0]);
        List<String> allKeyWordList = Arrays.asList(wholeInfo[0]);
        List<String> rightTextList = new ArrayList<String>();
        int length = rightText.getStyledText().getLineCount();
        for (int i = 0; i < length; i++) {
            rightTextList.add(rightText.getStyledText().getLine(i));
        }

        List<String> tempSubList = new ArrayList<String>();
        int keyListLength = allKeyWordList.size();
        // The loop stops one line short of the end so that j+1 stays a valid subList end. The
        // extra j++ consumes the line after each "#", so when two "#" lines are adjacent only the
        // first is tested as a block start.
        for (int j = 0; j < (length - keyListLength); j++) {
            if (String.valueOf('#').equals(rightTextList.get(j))) {
                j++;
                if (allKeyWordList.equals(rightTextList.subList(j, j + allKeyWordList.size()))) {
                    tempSubList = rightTextList.subList(j, text.getLineCount());
                    start = j;
                    break;
                }
            }
        }

        // 找不到对应的转换结果
        if (tempSubList.isEmpty()) {
            return -1;
        }

        length = start + tempSubList.size();
        List<String> keySubList;
        // When no line matches blockInfo[0] before the end, k finishes at keyWordEndPos and the
        // command search below starts there.
        int keyWordEndPos = length - keyWordList.size();
        int k;
        for (k = start; k < keyWordEndPos; k++) {
            if (rightTextList.get(k).trim().startsWith(String.valueOf('#'))) {
                return -1;
            }
            keySubList = tempSubList.subList(k - start, (k - start) + keyWordList.size());
            if (keyWordList.equals(keySubList)) {
                break;
            }
        }

        int result1;
        for (result1 = k; result1 < text.getLineCount(); result1++) {
            if (destInfo[0].equals(text.getLine(result1))) {
                result1 = setStyleRangeColor(text, result1, destInfo, rightTextList);
                break;
            }

        }

        // A result on the last line, or none at all (the loop above exits with result1 == line
        // count), is treated as not found; -1 may also come from setStyleRangeColor.
        if (result1 >= (text.getLineCount() - 1)) {
            return -1;
        }
        return result1;
    }

    /**
     * <p>
     * Description:从start行开始查找命令段，找到后为其设置颜色
     * </p>
     * 
     * @param text
     *            对应右侧的编辑区
     * @param start
     *            开始查找的行
     * @param destInfo
     *            命令段
     * @param rightTextList
     *            右侧编辑区的所有行
     * @return 命令段所在的行，找不到时为-1
     */
    private int setStyleRangeColor(StyledText text, int start, String[] destInfo, List<String> rightTextList) {
        List<String> keyWordList = Arrays.asList(destInfo);
        List<String> tempSubList = null;
        for (int k = start; k < text.getLineCount(); k++) {

            tempSubList = rightTextList.subList(k, Math.min(k + destInfo.length, rightTextList.size()));
            if (keyWordList.equals(tempSubList)) {
                int end = k + destInfo.length < text.getLineCount() ? text.getOffsetAtLine(k
                        + destInfo.length) : text.getCharCount();
                // 获取选中部分关键字的偏移量
                StyleRange styleRange = new StyleRange(text.getOffsetAtLine(k), end
                        - text.getOffsetAtLine(k), ICommand.CHOOSECOLOR, null, SWT.BOLD);
                text.setStyleRange(styleRange);
                return k;
            } else {
                String lineStr = rightTextList.get(k);
                if (lineStr.trim().startsWith(String.valueOf('#'))) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * <p>
     * Description:判断某一行的命令是否为空集合
     * </p>
     * 
     * @param destPos
     *            块信息
     * @param destInfo
     *            命令信息
     * @param wholeInfo
     *            整块信息
     * @return true:都不为空; false:有一个为空
     */
    private boolean checkNullBlock(String[] destPos, String[] destInfo, String[] wholeInfo) {
        if ((null == destPos) || (0 == destPos.length)) {
            return false;
        }
        if ((null == destInfo) || (0 == destInfo.length)) {
            return false;
        }
        if ((null == wholeInfo) || (0 == wholeInfo.length)) {
            return false;
        }
        return true;
    }

    /**
     * Both branches set the grandparent to one column and add a bottom-aligned, full-width row of
     * two equal columns. The tag only selects which checkbox group fills the row.
     */
    private void createRadioBtnComp(Composite parent, int tag) {
        if (tag == LEFT_TAG) {
            parent.setLayout(new GridLayout(1, true));
            Composite comp1 = new Composite(parent, SWT.NONE);
            comp1.setLayoutData(new GridData(SWT.FILL, SWT.END, true, false, 1, 1));
            comp1.setLayout(new GridLayout(2, true));
            // 创建左视图中的button组
            createLeftRadioBtnGrp(comp1);
        } else {
            parent.setLayout(new GridLayout(1, true));
            Composite comp1 = new Composite(parent, SWT.NONE);
            comp1.setLayoutData(new GridData(SWT.FILL, SWT.END, true, false, 1, 1));
            comp1.setLayout(new GridLayout(2, true));
            // 创建右视图中的button组
            createRightRadioBtnGrp(comp1);
        }

    }

    /**
     * Restores each checkbox from the properties file; only the exact value "true" checks it, and
     * a missing file or key leaves it unchecked. The listener is added before setSelection, and
     * SWT does not send selection events for programmatic setSelection, so restoring the state
     * neither saves the file nor recolors.
     */
    private void createLeftRadioBtnGrp(Composite comp) {
        // 获取配置文件中的信息
        Properties props = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false, "UTF-8");

        // 创建不可识别button
        unidentifiedCutLineBtn = new Button(comp, SWT.CHECK);
        unidentifiedCutLineBtn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        unidentifiedCutLineBtn.setBackground(ICommand.UNIDENTIFIEDCOLOR);
        String btnText = Messages.getString("com.huawei.enterprise.nmt.ui.RADIO_UNIDENTIFIED");
        unidentifiedCutLineBtn.setText(btnText);
        unidentifiedCutLineBtn.setToolTipText(Messages.getString("com.huawei.enterprise.nmt.ui.RADIO_UNIDENTIFIED_TIP"));

        addSelectionListener(unidentifiedCutLineBtn, ICommand.UNIDENTIFIEDCOLOR);
        if ((props != null) && (props.getProperty("unidentified_btn") != null)
                && !"".equals(props.getProperty("unidentified_btn"))
                && props.getProperty("unidentified_btn").equals("true")) {
            unidentifiedCutLineBtn.setSelection(true);
        }

        // 创建不支持的Button
        notSupportCutLineBtn = new Button(comp, SWT.CHECK);
        notSupportCutLineBtn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        notSupportCutLineBtn.setBackground(ICommand.UNSUPPORTCOLOR);
        btnText = Messages.getString("com.huawei.enterprise.nmt.ui.RADIO_HUAWEI_UNSUPPORTED");
        notSupportCutLineBtn.setText(btnText);
        notSupportCutLineBtn.setToolTipText(Messages.getString("com.huawei.enterprise.nmt.ui.RADIO_HUAWEI_UNSUPPORTED_TIP"));
        addSelectionListener(notSupportCutLineBtn, ICommand.UNSUPPORTCOLOR);
        if ((props != null) && (props.getProperty("notsupport_Btn") != null)
                && !"".equals(props.getProperty("notsupport_Btn"))
                && props.getProperty("notsupport_Btn").equals("true")) {
            notSupportCutLineBtn.setSelection(true);
        }

    }

    /**
     * The complex checkbox is created with its color and listener but kept invisible.
     */
    private void createRightRadioBtnGrp(Composite comp) {

        // 创建复杂命令的button
        complexCutLineBtnRight = new Button(comp, SWT.CHECK);
        complexCutLineBtnRight.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        complexCutLineBtnRight.setBackground(ICommand.COMPLEXCOLOR);
        String btnText = Messages.getString("com.huawei.enterprise.nmt.ui.RADIO_COMPLEX");
        complexCutLineBtnRight.setText(btnText);
        complexCutLineBtnRight.setToolTipText(btnText);
        addSelectionListener(complexCutLineBtnRight, ICommand.COMPLEXCOLOR);
        complexCutLineBtnRight.setVisible(false);
    }

    /**
     * Any checkbox toggle saves the two left checkbox states, not the toggled button's own state,
     * then recolors with that button's color if a result exists. The left tag is always passed, so
     * the complex checkbox would update the source scanner.
     */
    private void addSelectionListener(final Button rdoBtn, final Color backGroundCol) {
        rdoBtn.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                Properties props = FileOperation.getPropertiesAndEncoding(PathManager.CFGPATH, false,
                        "UTF-8");

                if (unidentifiedCutLineBtn.getSelection()) {
                    props.setProperty("unidentified_btn", "true");
                } else {
                    props.setProperty("unidentified_btn", "false");
                }
                if (notSupportCutLineBtn.getSelection()) {
                    props.setProperty("notsupport_Btn", "true");
                } else {
                    props.setProperty("notsupport_Btn", "false");
                }
                FileOperation.saveProperties(props, PathManager.CFGPATH);

                // 选择
                if (!resultList.isEmpty()) {
                    setEveryColor(backGroundCol, rdoBtn.getSelection(), LEFT_TAG);
                }
            }
        });

    }

    /**
     * <p>
     * Description:设置左侧不支持和不可识别行背景颜色
     * </p>
     * 
     * @param col
     *            背景色
     * @param isSelectBtn
     *            true:加载背景色; false:去掉背景色
     * @param rightSide
     *            0:左编辑区; 1:右编辑区
     */
    private void setEveryColor(Color col, boolean isSelectBtn, int rightSide) {
        Color backCol = col;
        if (ICommand.UNIDENTIFIEDCOLOR.equals(col)) {
            backCol = setUndefinedColor(backCol, isSelectBtn, resultList.get(LEFT_TAG));
        } else if (ICommand.UNSUPPORTCOLOR.equals(col)) {
            backCol = setUnsupportColor(backCol, isSelectBtn, resultList.get(LEFT_TAG));
        } else if (ICommand.COMPLEXCOLOR.equals(col)) {
            if (rightSide == LEFT_TAG) {
                srcScanner.updateLineStyle(isSelectBtn);
            } else {
                destScanner.updateLineStyle(isSelectBtn);

            }
        }

        if (ICommand.NOTNEEDCOLOR.equals(backCol)) {
            setSelfDefLineColorByLine(resultList.get(LEFT_TAG).getIndexs(), false);
        }

        if (ICommand.SELFDEFRULECOLOR.equals(backCol)) {
            if (isSelectBtn) {
                setSelfDefLineColorByLine(resultList.get(LEFT_TAG).getIndexs(), true);
            } else {
                setSelfDefLineColorByLine(resultList.get(LEFT_TAG).getIndexs(), false);
            }
        }
    }

    /**
     * <p>
     * Description:显示不支持转换的行
     * </p>
     * 
     * @param backCol
     *            背景色
     * @param isSelectBtn
     *            true:加载背景色; false:去掉背景色
     * @param object
     *            转换结果
     * @return 背景色
     */
    private Color setUnsupportColor(Color backCol, boolean isSelectBtn, TransformedObject object) {
        Color col = backCol;
        if (!isSelectBtn) {
            col = null;
        }
        List<String> unidentifiedList = object.getUnsuppSource();

        for (String str : unidentifiedList) {
            setFontColor(str, col, leftText);
        }
        return col;
    }

    /**
     * <p>
     * Description:设置不可识别转换的行背景颜色
     * </p>
     * 
     * @param backCol
     *            背景色
     * @param isSelectBtn
     *            true:加载背景色; false:去掉背景色
     * @param object
     *            转换结果
     * @return 背景色
     */
    private Color setUndefinedColor(Color backCol, boolean isSelectBtn, TransformedObject object) {
        Color col = backCol;
        if (!isSelectBtn) {
            col = null;
        }
        List<String> unidentifiedList = object.getFailedItems();

        for (String str : unidentifiedList) {
            setFontColor(str, col, leftText);
        }
        return col;
    }

    /**
     * <p>
     * Description:设置自定义转换规则色
     * </p>
     * 
     * @param customizeIndex
     *            自定义规则修改、删除、新增的行号
     * @param isEnable
     *            true:显示颜色; false:不显示颜色
     */
    private void setSelfDefLineColorByLine(CustomizeIndex customizeIndex, boolean isEnable) {
        Integer itemIndex;
        for (Integer index : customizeIndex.getModifyIndexs()) {
            itemIndex = index - 1;
            if (itemIndex < 0) {
                continue;
            }
            rightText.getStyledText().setLineBackground(itemIndex, 1,
                    isEnable ? ICommand.SELFDEFRULE_REPLACE_COLOR : ICommand.SELFDEFRULE_REPLACE_UNVISIBLE_COLOR);
        }

        for (Integer index : customizeIndex.getDeleteIndexs()) {
            itemIndex = index - 1;
            if (itemIndex < 0) {
                continue;
            }
            rightText.getStyledText().setLineBackground(itemIndex, 1,
                    isEnable ? ICommand.SELFDEFRULE_DELETE_COLOR : ICommand.SELFDEFRULE_DELETE_UNVISIBLE_COLOR);
        }

        for (Integer index : customizeIndex.getAddIndexs()) {
            itemIndex = index - 1;
            if (itemIndex < 0) {
                continue;
            }
            rightText.getStyledText().setLineBackground(itemIndex, 1,
                    isEnable ? ICommand.SELFDEFRULE_ADD_COLOR : ICommand.SELFDEFRULE_ADD_UNVISIBLE_COLOR);
        }

    }

    /**
     * Sets the background, not the font, of every line whose trimmed text exactly equals word.
     * Duplicate lines are all colored, and a null color restores the default background.
     */
    private void setFontColor(String word, Color col, CommandEditor editor) {
        int lineCount = editor.getStyledText().getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = editor.getStyledText().getLine(i);
            if (line.trim().equals(word)) {
                editor.getStyledText().setLineBackground(i, 1, col);
            }
        }
    }

    /**
     * Flags the shared "SearchFile" menu variable as enabled.
     */
    private void updateButtonStatus() {
        ChangeVariableProvider.getInstance().setChanged("SearchFile", "enable");
    }

}
