/*
 * Builds a Word report file in three steps that report() runs in order. A properties file maps
 * view ids to data-view class names; each id becomes a ReportView whose data view is instantiated
 * and filled. The views, keyed by id, plus ReportUtil under "UT" are rendered through the
 * WordHtml.vm template into word.html. A copy of word_template.doc is then opened through
 * WordTool, its marker labels are replaced by the HTML, a table of contents, page breaks, images,
 * project name and time, and the file is saved. Failures are reported through ReportUtil's error
 * flag, not by exceptions.
 */
package com.huawei.enterprise.unikit.util.fileutil.wordutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration.ReportUtil;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration.VmTool;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration.WordTool;
import com.jacob.com.Variant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class WordReport {
    private static UniKitLog log = new UniKitLog(WordReport.class);

    private static final String WORD_HTML_VM = "WordHtml.vm";

    private static final String WORD_HTML = "word.html";

    private static final String ENCODINGCODE = "UTF-8";

    private static final String WORD_TEMPLATE_DOC = "word_template.doc";

    private static final String LABEL_TOC = "LABEL_TOC";

    private static final String LABEL_CONTENT = "LABEL_CONTENT";

    private static final String LABEL_PAGE_BREAK = "LABEL_PAGE_BREAK";

    private static final String CHECK_SPELLING_AS_YOU_TYPE = "CheckSpellingAsYouType";

    private static final String CHECK_GRAMMAR_AS_YOU_TYPE = "CheckGrammarAsYouType";

    private static final String CHECK_GRAMMAR_WITH_SPELLING = "CheckGrammarWithSpelling";

    private static final String DOC = ".doc";

    /**
     * Static, so it is shared by every instance; the latest report() call or setWordName wins.
     */
    private static String wordName;

    private static final String UTIL_TOOL = "UT";

    private String reportPath = null;

    private String reportName = null;

    private Properties reportViewToDataViewMap = new Properties();

    private ReportViewParam reportViewParam = null;

    // 报告视图列表, 作为报告的生成源.
    private List reportViews = new ArrayList();

    private String vmPath = null;

    private String filePath = null;

    private Map images = new HashMap();

    private String tempReportName = null;

    /**
     * 构造函数.
     *
     * @param reportViewToDataViewMapPath String 报告视图对应的视图生成类配置文件的路径
     */
    public WordReport(String reportViewToDataViewMapPath) {
        // A missing or unreadable config file is only logged; the map stays empty and report()
        // then creates no views.
        initReportViewToDataViewMap(reportViewToDataViewMapPath);
    }

    /**
     * 构造函数.
     *
     * @param reportName String
     * @param reportPath String
     * @param utilCfgPath String
     * @param viewToDataViewMapPath String
     * @param reportViewsParams ReportViewParam
     */
    public WordReport(String reportName, String reportPath, String utilCfgPath,
                      String viewToDataViewMapPath, ReportViewParam reportViewsParams) {
        this(viewToDataViewMapPath);
        this.reportName = reportName;
        this.reportPath = reportPath;
        // Plain concatenation, so utilCfgPath must end with a separator: "/cfg/" gives "/cfg/vm"
        // and "/cfg/file".
        vmPath = utilCfgPath + "vm";
        filePath = utilCfgPath + "file";
        reportViewParam = reportViewsParams;
    }

    private void createReportViews() {
        clearReportView();

        ReportView reportView = null;

        // Views follow the Properties key order, not the file's line order; the template reaches
        // them by id.
        for (Iterator it = reportViewToDataViewMap.keySet().iterator(); it.hasNext();) {
            // Null order keeps ReportView's empty default list, so the later sort call changes
            // nothing.
            reportView = new ReportView(it.next().toString(), EnumReportViewType.OTHER, null, null);
            // Passing this lets each data view reach the report through getWordReport; a class
            // that fails to load leaves a view with a null data view, which is still added.
            reportView.initDataView(reportViewToDataViewMap, reportViewParam, this);
            addReportView(reportView);
        }
    }

    private void createMiddleFile() {
        Map dataSource = new HashMap();

        for (Iterator it = reportViews.iterator(); it.hasNext();) {
            ReportView obj = (ReportView) it.next();
            dataSource.put(obj.getId(), obj);
        }

        // 设置工具.
        dataSource.put(UTIL_TOOL, ReportUtil.class);

        VmTool vmTool = new VmTool(vmPath, dataSource, ENCODINGCODE);
        vmTool.createFile(WORD_HTML_VM, filePath + File.separator + WORD_HTML);
    }

    private void createReportFile() {

        // tempReportName is set by report(), so this method depends on being called from it.
        String reportFilePath = reportPath + File.separator + tempReportName;

        // A failed template copy flags the error and returns before Word is started.
        if (!FileUtil.copyFile(filePath + File.separator + WORD_TEMPLATE_DOC, reportFilePath)) {
            ReportUtil.setWordReportErrorFlag(true);
            return;
        }

        WordTool wordTool = null;
        Variant cSpellingAsYouType = null;
        Variant cGrammarAsYouType = null;
        Variant cGrammarWithSpelling = null;
        try {
            wordTool = new WordTool();
            // The current settings are read first so the finally block can write them back after
            // generation.
            cSpellingAsYouType = wordTool.getOption(CHECK_SPELLING_AS_YOU_TYPE);
            cGrammarAsYouType = wordTool.getOption(CHECK_GRAMMAR_AS_YOU_TYPE);
            cGrammarWithSpelling = wordTool.getOption(CHECK_GRAMMAR_WITH_SPELLING);
            // 生成期间关闭拼写及语法检查, 结束后恢复原设置
            wordTool.setOption(CHECK_SPELLING_AS_YOU_TYPE, new Variant(false));
            wordTool.setOption(CHECK_GRAMMAR_AS_YOU_TYPE, new Variant(false));
            wordTool.setOption(CHECK_GRAMMAR_WITH_SPELLING, new Variant(false));
            wordTool.openFile(reportFilePath);
            // Each marker is cleared through findNdReplaceContent immediately before its matching
            // insert call.
            wordTool.findNdReplaceContent(LABEL_CONTENT, "");
            wordTool.insertFile(filePath + File.separator + WORD_HTML);
            wordTool.findNdReplaceContent(LABEL_TOC, "");
            wordTool.insertToc();

            Variant vBreak = wordTool.findNdReplaceContent(LABEL_PAGE_BREAK, "");
            // Repeats while the search result's text is "true", inserting one break per found
            // marker; null or any other result ends the loop.
            while (vBreak != null && vBreak.toString().equals("true")) {
                wordTool.insertBreak();
                vBreak = wordTool.findNdReplaceContent(LABEL_PAGE_BREAK, "");
            }

            Iterator it = images.entrySet().iterator();
            Map.Entry entry = null;
            String key = null;
            String value = null;

            // Each key is marker text and each value an image path; markers not found are skipped.
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                key = (String) entry.getKey();
                value = (String) entry.getValue();

                Variant vImage = wordTool.findNdReplaceContent(key, "");

                if (vImage != null && vImage.toString().equals("true")) {
                    wordTool.insertImage(value);
                }
            }

            wordTool.setTablesAutoFit(false);
            // Needs reportViewParam, which only the five-argument constructor sets.
            wordTool.findNdReplaceContent("LABEL_NAME", this.reportViewParam.getProjectName());
            wordTool.findNdReplaceContent("LABEL_TIME", this.reportViewParam.getTime());
            wordTool.updateSuperLink();
            wordTool.save();

        } catch (Exception e) {
            ReportUtil.setWordReportErrorFlag(true);
            return;
        } finally {
            // Settings are restored and Word is quit on both success and failure; a failed quit
            // also sets the error flag.
            if (wordTool != null) {
                wordTool.setOption(CHECK_SPELLING_AS_YOU_TYPE, cSpellingAsYouType);
                wordTool.setOption(CHECK_GRAMMAR_AS_YOU_TYPE, cGrammarAsYouType);
                wordTool.setOption(CHECK_GRAMMAR_WITH_SPELLING, cGrammarWithSpelling);
                if (!wordTool.quit()) {
                    ReportUtil.setWordReportErrorFlag(true);
                }
            }
        }
    }

    /**
     * 生成报告.
     *
     * @return String
     */
    public String report() {
        // Cleared first so the flag reflects only this run.
        ReportUtil.setWordReportErrorFlag(false);

        // reportName "summary" gives "summary.doc".
        tempReportName = reportName + DOC;
        wordName = reportName;

        // 创建报告中的所有输出元素.
        createReportViews();

        // 组织初步的显示HTML(作元素内部排版用).
        createMiddleFile();

        // 创建报告文件.
        createReportFile();

        // The path is returned even when a step failed, so callers check the ReportUtil error
        // flag.
        return reportPath + File.separator + tempReportName;
    }

    private void initReportViewToDataViewMap(String configFile) {
        FileInputStream fis = null;

        try {
            File orgFile = new File(configFile);
            fis = new FileInputStream(orgFile);
            reportViewToDataViewMap.load(fis);

        } catch (FileNotFoundException e) {
            log.error(e.getMessage());

        } catch (IOException e) {
            log.error(e.getMessage());

        } finally {
            FileUtil.closeStream(fis);
        }
    }

    public Map getImages() {
        return images;
    }

    public void setImages(Map images) {
        this.images = images;
    }

    public static void setWordName(String wordName) {
        WordReport.wordName = wordName;
    }

    public static String getWordName() {
        return wordName;
    }

    /**
     * Null views are ignored.
     */
    private void addReportView(ReportView report) {
        if (report != null) {
            reportViews.add(report);
        }
    }

    private void clearReportView() {
        reportViews.clear();
    }
}
