/*
 * Serves the report export screens of a Struts 2 web action. It returns view names for the export
 * pages, answers Ajax requests with JSON for the project tree and the record tables, and builds
 * Word reports that it can also convert to PDF. Each project or selection export gathers sub nodes
 * and asks the export service for a map keyed by node id; an empty map answers "2", otherwise the
 * temp folder is emptied, generateReport runs in the chosen language, the file is moved into a
 * folder named after the report, and "1" is answered. The static wordpath and pdfpath fields carry
 * the last generated paths to the later download calls and are shared by every instance.
 */
package com.huawei.enterprise.wtt.exportmgr.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.ELanguage;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.ZipUtil;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.WordReport;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.WordToPdf;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration.ReportUtil;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.exportmgr.service.FileNameDto;
import com.huawei.enterprise.wtt.exportmgr.service.IExportReportService;
import com.huawei.enterprise.wtt.exportmgr.service.TestPointReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.WttReportViewParam;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectMgrDto;
import com.huawei.enterprise.wtt.util.WlanFileUtil;
import com.opensymphony.xwork2.ActionContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * ExportReportAction Class  
 * 
 */
public class ExportReportAction extends PageAction {
    private static final long serialVersionUID = 1L;

    //css path
    private static final String REPORTSTYLE = "wttreport" + File.separator;

    //report
    private static final String WTTREPORT = "wttreport";

    //fast export report
    private static final String WTTFASTREPORT = "wttfastreport";

    //css path :user select quick export
    private static final String FASTREPORTSTYLE = "wttfastreport" + File.separator;

    //download word report path
    private static String wordpath = "";

    //download pdf report path
    private static String pdfpath = "";

    //the extension of MS Word
    private static final String DOC = ".doc";

    //the extension of PDF
    private static final String PDF = ".pdf";

    private static UniKitLog log = new UniKitLog(ExportReportAction.class);

    /**
     * Sub img dto
     */
    private List<SubImgDto> subImgDtos = new ArrayList<SubImgDto>(); // NOPMD

    /**
     * Inject node mgr service
     */
    @Resource
    private INodeMgrService nodeMgrService;

    /**
     * Used only by display, to read the id and name of the current project for the root node of
     * the export tree.
     */
    @Resource
    private IProjectMgrService projectMgrService;

    /**
     * Shares its interface type with exportReportService; this field serves the cruise and test
     * point table queries and the reportTime lookup.
     */
    @Resource
    private IExportReportService exportReportServiceImpl;

    /**
     * Used only for geTestMapData, which turns the selected sub nodes into the node-keyed map that
     * drives each report.
     */
    @Resource
    private IExportReportService exportReportService;

    /**
     * select testrecord id(all:null)
     */
    private String testRecordIdStr;

    /**
     * selected testpoint ids
     */
    private String nodeIdStr;

    /**
     * select fastpoint ids
     */
    private String fastrecordIdStr;

    /**
     * FileNameDto
     */
    private FileNameDto fileNameDto;

    /**
     * User selected language
     */
    private String language;

    /**
     * Language code bound from the request. generateReport parses it with ELanguage.fromString:
     * CHINA picks zh_CN templates and any other value picks en_US ones.
     */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 
     * The Export page initialization
     * 
     * @return Export export page
     * @exception BusinessException
     */
    public String init() throws BusinessException {
        // Only logs and returns the "success" result, so the page is rendered with no data
        // preloaded.
        log.info("export_init Start");
        log.info("export_init_init End");

        return "success";
    }

    /**
     * 
     * To one-click to export Page
     * 
     * @return oneKeyExport Jump to generate the page
     * @exception BusinessException
     */
    public String onekeyexport() throws BusinessException {
        // Only logs and returns "success1", the one-click export page.
        log.info("export_onekeyexport Start");
        log.info("export_onekeyexport End");

        return "success1";
    }

    /**
     * 
     * User-defined export
     * 
     * @return userdefine JSP page
     * @exception BusinessException
     */
    public String userdefine() throws BusinessException {
        // Only logs and returns "success2", the user-defined export page.
        log.info("export_userdefine Start");
        log.info("export_userdefine End");

        return "success2";

    }

    /**
     * 
     * Open the directory
     * 
     * @return open JSP page
     * @exception BusinessException
     */

    public String openPath() throws BusinessException {

        // Returns the "open" result without reading fileNameDto or touching the file system.
        return "open";
    }

    /**
     * 
     * Open the file
     * 
     * @return open JSP page
     * @exception BusinessException
     * @exception IOException
     */
    public String openFile() throws BusinessException, IOException {
        // Opens the exported report file named in fileNameDto.fileDir, which the export methods
        // set to exportDir/name/name.doc or .pdf.
        log.info("openFile Start");
        // pass the file as a single argument so it is never split into further arguments
        if (!isInExportDir(fileNameDto.getFileDir())) {
            // A rejected path gets the same "OPEN" result as an accepted one, so the page cannot
            // tell whether Explorer was started.
            log.error("openFile path is outside the report export directory");
            return "OPEN";
        }
        // The process is started and not waited on; its exit status and output are never read.
        Runtime.getRuntime().exec(new String[] {"explorer.exe", fileNameDto.getFileDir()});
        log.info("openFile end");

        return "OPEN";
    }

    /**
     * 
     * The directory generated report
     * 
     * @return open JSP page
     * @exception BusinessException
     * @exception IOException
     */
    public String openDir() throws BusinessException, IOException {
        // Opens the report folder named in fileNameDto.pathDir, which every export method sets to
        // exportDir/name.
        log.info("openDir Start");
        // pass the directory as a single argument so it is never interpreted by a shell
        if (!isInExportDir(fileNameDto.getPathDir())) {
            // As in openFile, a refused path still returns "OPEN", with only the log showing the
            // refusal.
            log.error("openDir path is outside the report export directory");
            return "OPEN";
        }
        // Uses "explorer" without the extension, so the Windows executable is found through the
        // normal PATH lookup.
        Runtime.getRuntime().exec(new String[] {"explorer", fileNameDto.getPathDir()});
        log.info("openDir end");

        return "OPEN";
    }

    /**
     * check that the path lies inside the report export directory
     * 
     * @param path file or directory path
     * @return true if the path is inside the report export directory
     * @throws IOException if the canonical path cannot be resolved
     */
    private static boolean isInExportDir(String path) throws IOException {
        // Null or blank paths are refused before any file system call, so getCanonicalPath never
        // sees them.
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        // The trailing separator stops a sibling folder from passing the prefix test: with base
        // "C:\out\", "C:\out2\a.doc" fails while "C:\out\r\a.doc" passes. The export directory
        // itself also fails, because its canonical form lacks that separator.
        String base = new File(FileUtil.getReportExportDir()).getCanonicalPath() + File.separator;
        // Canonical resolution removes ".." steps first, so "C:\out\..\win\x" resolves to
        // "C:\win\x" and is refused.
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * 
     * Project tree shows the query node
     * 
     * @return display search successful, ajax string will be echoed to the view layer
     * @exception BusinessException
     */
    public String display() throws BusinessException {
        // Builds the checkbox tree JSON for the export page from the node list plus a project root
        // node that is checked and open.
        log.info("export_display() Start");

        String prjId = ProjectInfoGetter.getProjectId();

        // Same node query as getSubImgDtosByProjectId, serialized as a JSON array.
        String json = JSONArray.fromObject(nodeMgrService.queryNodeListForExpTree(prjId)).toString();

        ProjectMgrDto projectMgrDto = projectMgrService.searchProjectInfoByID(prjId);

        StringBuilder strBuilder = new StringBuilder();
        // The root object is written by hand so it can carry nodeType "root", a parentId of the
        // string "null" and checked true.
        strBuilder.append("[{\"id\":\"");
        strBuilder.append(projectMgrDto.getProjectId());
        strBuilder.append("\",\"nodeName\":\"");
        strBuilder.append(projectMgrDto.getProjectName());
        strBuilder.append("\",\"nodeType\":\"root\",\"parentId\":\"null\",\"open\":\"true\",\"checked\":true},");
        // Dropping the first character removes the array's opening "[", so "[{a},{b}]" becomes
        // "[{root},{a},{b}]" once appended after the root object and its comma.
        strBuilder.append(json.substring(1));

        setResponse(strBuilder.toString());

        log.info("export_display() End");

        // "DISPLAY" is the result for this tree response, not AJAX_FORWORD as the table queries
        // use.
        return "DISPLAY";
    }

    /**
     * 
     * End query point record according to the Hs table point ID, test point record shown in the table
     * 
     * @return cruiseRecord search successful, ajax string will be echoed to the view layer
     * @exception BusinessException
     */
    public String cruiseRecord() throws BusinessException {
        log.info("getRecordForTable cruiseRecord() Start");
        // The "id" request parameter names the node whose cruise records fill the table.
        String id = getRequestParam("id").toString();

        Map<String, Object> recordMap = new HashMap<String, Object>();

        List<TestPointReportDto> recordList = exportReportServiceImpl.queryCruiseInfoByNodeId(id);

        // total equals the row count of the full list, so the grid gets every row at once without
        // server-side paging.
        recordMap.put("total", recordList.size());

        recordMap.put("rows", recordList);

        // Serialized as {"total":n,"rows":[...]}, the shape the table component reads.
        String dataGrid = JSONObject.fromObject(recordMap).toString();

        setResponse(dataGrid);
        log.info("getRecordForTable cruiseRecord() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * Query test point table records, despite the conditions, the total number of records to query
     * 
     * @return testRecord search successful, ajax string will be echoed to the view layer
     * @exception BusinessException
     */
    public String testRecord() throws BusinessException {
        // Same flow as cruiseRecord, but over the test point records of the node named by "id".
        log.info("getRecordForTable testRecord() Start");
        String id = getRequestParam("id").toString();

        Map<String, Object> recordMap = new HashMap<String, Object>();

        List<TestPointReportDto> recordList = exportReportServiceImpl.queryTestPointInfoByNodeId(id);

        // As in cruiseRecord, total is simply the size of the unpaged list.
        recordMap.put("total", recordList.size());

        recordMap.put("rows", recordList);

        String dataGrid = JSONObject.fromObject(recordMap).toString();

        setResponse(dataGrid);
        log.info("getRecordForTable testRecord() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * The export to the export Word JSP page
     * 
     * @return Ajax Return the word report shown in the page
     * @exception BusinessException
     */
    public String downloadExportWord() throws BusinessException {
        // Streams the file at the static wordpath, which only exportWord, oneKeyExportWord,
        // exportPdf and fastExportWord set from generateReport; without an earlier export it is
        // the empty string.
        downLoad(wordpath, "application/msword;charset=UTF-8", DOC);
        return AJAX_FORWORD;
    }

    /**
     * 
     * Export the PDF report, to the export page JSP
     * 
     * @return Ajax Return the pdf report shown in the page
     * @exception BusinessException
     */
    public String downloadExportPdf() throws BusinessException {
        // pdfpath is kept without an extension because WordToPdf.wordtopdf takes that base, so
        // ".pdf" is added here: exportDir/name becomes exportDir/name.pdf.
        downLoad(pdfpath + PDF, "application/17;charset=UTF-8", PDF);
        return AJAX_FORWORD;
    }

    /**
     * 
     * One-click export word
     * 
     * @return Ajax Return the word report shown in the page
     * @exception BusinessException
     */
    public String oneKeyExportWord() throws BusinessException {
        // Exports every sub node of the current project, so no selection from the request is read.
        log.info("oneKeyExportWord() Start");
        List<SubImgDto> subDtos = getSubImgDtosByProjectId(ProjectInfoGetter.getProjectId());
        // The map's keys are node ids; createPicFile later resolves each to a full node name.
        Map<String, Map<String, List<String>>> projectMap = exportReportService.geTestMapData(subDtos);

        // A null or empty map means no test data, so "2" is answered and no file, folder or
        // fileNameDto is produced.
        if (null == projectMap || projectMap.isEmpty()) {
            setResponse("2");
        } else {
            fileNameDto = new FileNameDto();

            //clear and create the directory.
            String reportDir = WlanFileUtil.getClearTempPath();
            // Emptying runs before generateReport, so the generation starts from an empty temp
            // folder.
            FileUtil.emptyFile(reportDir);

            WttReportViewParam rvParam = new WttReportViewParam();
            rvParam.setProjectMap(projectMap);
            rvParam.setSubImgDtos(subDtos);

            rvParam.setProjectName(ProjectInfoGetter.getProjectName());
            // The report time is derived by the service from the same project map that fills the
            // report.
            rvParam.setTime(exportReportServiceImpl.reportTime(projectMap));

            // Stored for downloadExportWord. Every WordReport.getWordName call below follows
            // generateReport in this method.
            wordpath = generateReport(REPORTSTYLE, WTTREPORT, rvParam);
            // The folder exportDir/name into which createPicFile moves the document and copies the
            // charts.
            String path = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();

            // file is downloaded after
            fileNameDto.setExportSucceed(I18nResource.getResource("wtt.exportmgr.report.succeed",
                    new String[] {WordReport.getWordName() + DOC}));
            fileNameDto.setExportSucceedTips(I18nResource.getResource("wtt.exportmgr.report.succeedtips"));

            // The file's final location once createPicFile has moved exportDir/name.doc into
            // exportDir/name/.
            fileNameDto.setFileDir(path + File.separator + WordReport.getWordName() + DOC);
            fileNameDto.setPathDir(FileUtil.getReportExportDir() + File.separator
                    + WordReport.getWordName());

            // Runs last, after fileNameDto is filled, because it moves the generated document and
            // deletes the original.
            createPicFile(WordReport.getWordName(), rvParam, DOC);
            setResponse("1");
        }

        log.info("oneKeyExportWord() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * One-click PDF Export
     * 
     * @return Ajax Returns the PDF report shown in the page
     * @exception BusinessException
     */
    public String oneKeyExportPdf() throws BusinessException {
        // Same selection as oneKeyExportWord, but the Word output is converted to PDF before it is
        // moved.
        log.info("oneKeyExportPdf() Start");
        List<SubImgDto> subDtos = getSubImgDtosByProjectId(ProjectInfoGetter.getProjectId());
        Map<String, Map<String, List<String>>> projectMap = exportReportService.geTestMapData(subDtos);

        if (null == projectMap || projectMap.isEmpty()) {
            setResponse("2");
        } else {
            //clear and create the directory.
            String reportDir = WlanFileUtil.getClearTempPath();
            FileUtil.emptyFile(reportDir);

            WttReportViewParam rvParam = new WttReportViewParam();
            rvParam.setProjectMap(projectMap);
            rvParam.setSubImgDtos(subDtos);

            rvParam.setProjectName(ProjectInfoGetter.getProjectName());
            rvParam.setTime(exportReportServiceImpl.reportTime(projectMap));

            // The returned Word path is discarded here, so wordpath keeps whatever an earlier
            // export set.
            generateReport(REPORTSTYLE, WTTREPORT, rvParam);
            // Base path without extension, shared by the converter and downloadExportPdf.
            pdfpath = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();
            fileNameDto = new FileNameDto();

            fileNameDto.setExportSucceed(I18nResource.getResource("wtt.exportmgr.report.succeed",
                    new String[] {WordReport.getWordName() + PDF}));
            fileNameDto.setExportSucceedTips(I18nResource.getResource("wtt.exportmgr.report.succeedtips"));

            fileNameDto.setFileDir(pdfpath + File.separator + WordReport.getWordName() + PDF);
            fileNameDto.setPathDir(FileUtil.getReportExportDir() + File.separator
                    + WordReport.getWordName());

            // Conversion must come before createPicFile so that exportDir/name.pdf exists when
            // createPicFile moves it into the report folder.
            WordToPdf.wordtopdf(pdfpath);
            createPicFile(WordReport.getWordName(), rvParam, PDF);
            setResponse("1");
        }

        log.info("oneKeyExportPdf() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * export pdf
     * 
     * @return Ajax Returns the PDF report shown in the page
     * @exception BusinessException
     */
    public String exportPdf() throws BusinessException {
        // Builds the selection from nodeIdStr and testRecordIdStr instead of the whole project.
        log.info("exportPdf() Start");
        List<SubImgDto> subDtos = getSubImgDtosByString(nodeIdStr, testRecordIdStr);
        Map<String, Map<String, List<String>>> projectMap = exportReportService.geTestMapData(subDtos);

        if (null == projectMap || projectMap.isEmpty()) {
            setResponse("2");
        } else {
            fileNameDto = new FileNameDto();

            //clear and create the directory.
            String reportDir = WlanFileUtil.getClearTempPath();
            FileUtil.emptyFile(reportDir);

            WttReportViewParam rvParam = new WttReportViewParam();
            rvParam.setProjectMap(projectMap);
            rvParam.setSubImgDtos(subDtos);

            rvParam.setProjectName(ProjectInfoGetter.getProjectName());
            rvParam.setTime(exportReportServiceImpl.reportTime(projectMap));

            // Unlike oneKeyExportPdf, this also records the Word path, so downloadExportWord
            // serves the same report.
            wordpath = generateReport(REPORTSTYLE, WTTREPORT, rvParam);
            pdfpath = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();

            fileNameDto.setExportSucceed(I18nResource.getResource("wtt.exportmgr.report.succeed",
                    new String[] {WordReport.getWordName() + PDF}));
            fileNameDto.setExportSucceedTips(I18nResource.getResource("wtt.exportmgr.report.succeedtips"));

            fileNameDto.setFileDir(pdfpath + File.separator + WordReport.getWordName() + PDF);
            fileNameDto.setPathDir(FileUtil.getReportExportDir() + File.separator
                    + WordReport.getWordName());

            // Converts from the base path, then createPicFile moves the PDF and copies the charts,
            // as in oneKeyExportPdf.
            WordToPdf.wordtopdf(pdfpath);
            createPicFile(WordReport.getWordName(), rvParam, PDF);
            setResponse("1");
        }

        log.info("exportPdf() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * export Word
     * 
     * @return Ajax return word report shown in the page
     * @exception BusinessException
     */
    public String exportWord() throws BusinessException {
        log.info("exportWord() Start");
        // Same request-driven selection as exportPdf, but the Word file is kept as the output.
        List<SubImgDto> subDtos = getSubImgDtosByString(nodeIdStr, testRecordIdStr);
        Map<String, Map<String, List<String>>> projectMap = exportReportService.geTestMapData(subDtos);

        if (null == projectMap || projectMap.isEmpty()) {
            setResponse("2");
        } else {
            fileNameDto = new FileNameDto();

            //clear and create the directory.
            String reportDir = WlanFileUtil.getClearTempPath();
            FileUtil.emptyFile(reportDir);

            WttReportViewParam rvParam = new WttReportViewParam();
            rvParam.setProjectMap(projectMap);
            rvParam.setSubImgDtos(subDtos);

            rvParam.setProjectName(ProjectInfoGetter.getProjectName());
            rvParam.setTime(exportReportServiceImpl.reportTime(projectMap));

            wordpath = generateReport(REPORTSTYLE, WTTREPORT, rvParam);
            String path = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();
            // Called before fileNameDto is filled; the messages and paths set after it do not
            // depend on the move.
            createPicFile(WordReport.getWordName(), rvParam, DOC);

            fileNameDto.setExportSucceed(I18nResource.getResource("wtt.exportmgr.report.succeed",
                    new String[] {WordReport.getWordName() + DOC}));
            fileNameDto.setExportSucceedTips(I18nResource.getResource("wtt.exportmgr.report.succeedtips"));

            fileNameDto.setFileDir(path + File.separator + WordReport.getWordName() + DOC);
            fileNameDto.setPathDir(FileUtil.getReportExportDir() + File.separator
                    + WordReport.getWordName());
            setResponse("1");
        }

        log.info("exportWord() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * Quick Export
     * 
     * @return fastExportWordAndPdf go to the page
     */
    public String fastExport() {
        // Only returns the quick export page result; generation happens in fastExportWord or
        // fastExportPdf.
        return "fastExportWordAndPdf";
    }

    /**
     * 
     * User Selected Quick Export
     * 
     * @return FastExportWord
     * @exception BusinessException
     */
    public String fastExportWord() throws BusinessException {
        // Builds a report for the single record id in fastrecordIdStr, using the fast template set
        // and no project name or time.
        log.info("fastExportWord() Start");
        fileNameDto = new FileNameDto();
        List<String> ids = new ArrayList<String>();

        // The list always holds exactly one element, the raw request value.
        ids.add(fastrecordIdStr);
        WttReportViewParam rvParam = new WttReportViewParam();
        rvParam.setRecordIds(ids);
        rvParam.setProjectName("");
        rvParam.setTime("");

        //clear and create the directory.
        String reportDir = WlanFileUtil.getClearTempPath();
        FileUtil.emptyFile(reportDir);
        // recordIds is set, so this report goes through the fast templates and createPicFile is
        // not used; the move below is done inline.
        wordpath = generateReport(FASTREPORTSTYLE, WTTFASTREPORT, rvParam);
        String filePath = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();
        File fp = new File(filePath);
        // If the report folder can neither be found nor created, null is returned, so no response
        // code is sent and no Struts result runs.
        if (!fp.exists() && !fp.mkdirs()) {
            return null;
        }
        // Copy followed by delete acts as a move of exportDir/name.doc into exportDir/name/.
        FileUtil.copyFile(new File(filePath + DOC), new File(filePath + File.separator
                + WordReport.getWordName() + DOC));

        File word = new File(filePath + DOC);
        if (word.exists()) {
            boolean result = word.delete();
            // A failed delete returns null after the copy, leaving the document in both places and
            // fileNameDto without paths.
            if (!result) {
                return null;
            }
        }
        // file is downloaded after
        fileNameDto.setExportSucceed(I18nResource.getResource("wtt.exportmgr.report.succeed",
                new String[] {WordReport.getWordName() + DOC}));
        // Points at the moved document inside the report folder, matching the copy target above.
        fileNameDto.setFileDir(FileUtil.getReportExportDir() + File.separator
                + WordReport.getWordName() + File.separator + WordReport.getWordName() + DOC);
        fileNameDto.setPathDir(FileUtil.getReportExportDir() + File.separator
                + WordReport.getWordName());

        setResponse("1");
        log.info("fastExportWord() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * User Selected PDF Export
     * 
     * @return fastExportWordAndPdf
     * @exception BusinessException
     */
    public String fastExportPdf() throws BusinessException {
        // Same steps as fastExportWord, then a PDF conversion of the moved document.
        log.info("fastExportPdf() Start");
        fileNameDto = new FileNameDto();
        List<String> ids = new ArrayList<String>();
        ids.add(fastrecordIdStr);

        WttReportViewParam rvParam = new WttReportViewParam();
        rvParam.setRecordIds(ids);

        rvParam.setProjectName("");
        rvParam.setTime("");

        //clear and create the directory.
        String reportDir = WlanFileUtil.getClearTempPath();
        FileUtil.emptyFile(reportDir);
        // The Word path is not stored in wordpath, so downloadExportWord keeps serving an earlier
        // export.
        generateReport(FASTREPORTSTYLE, WTTFASTREPORT, rvParam);
        String filePath = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();
        File fp = new File(filePath);
        if (!fp.exists() && !fp.mkdirs()) {
            return null;
        }

        FileUtil.copyFile(new File(filePath + DOC), new File(filePath + File.separator
                + WordReport.getWordName() + DOC));

        File word = new File(filePath + DOC);
        if (word.exists()) {
            boolean result = word.delete();
            if (!result) {
                return null;
            }
        }
        // Base path inside the report folder, exportDir/name/name, where the .doc was just moved;
        // here the PDF is made beside it, unlike the one-click exports.
        pdfpath = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName()
                + File.separator + WordReport.getWordName();

        fileNameDto.setExportSucceed(I18nResource.getResource("wtt.exportmgr.report.succeed",
                new String[] {WordReport.getWordName() + PDF}));
        // Adding ".pdf" to the base gives exportDir/name/name.pdf, the same file downloadExportPdf
        // builds from pdfpath.
        fileNameDto.setFileDir(pdfpath + PDF);
        fileNameDto.setPathDir(FileUtil.getReportExportDir() + File.separator
                + WordReport.getWordName());

        // Conversion follows the move because the base points at the folder copy; the original
        // exportDir/name.doc has already been deleted.
        WordToPdf.wordtopdf(pdfpath);

        setResponse("1");
        log.info("fastExportPdf() End");

        return AJAX_FORWORD;
    }

    /**
     * 
     * generate report
     * 
     * @param reportTypePath report type path
     * @param reportType the type of report
     * @param rvParam WttReportView parameter object
     * @return file path
     */
    private String generateReport(String reportTypePath, String reportType, WttReportViewParam rvParam) {
        // Produces one Word report under the requested language and returns the path given by
        // WordReport.report().
        log.info("generateReport() Start");
        ELanguage eLanguage = ELanguage.fromString(this.language);
        // The current default locale is kept so it can be put back after generation.
        Locale locale = Locale.getDefault();
        // Sets both the JVM-wide default and the action locale, so I18nResource lookups such as
        // the report name use the chosen language while the report is built.
        changeLocale(eLanguage);

        String languageType;
        // Only CHINA picks zh_CN; null, ENGLISH or any other value picks en_US. For a value that
        // is neither CHINA nor ENGLISH, changeLocale leaves the locale as it was while the
        // templates still come from en_US.
        if (ELanguage.CHINA.equals(eLanguage)) {
            languageType = "zh_CN";
        } else {
            languageType = "en_US";
        }

        // get the report configuration dir(Wlan)
        String reportDir = ReportUtil.getReportConfigPath();

        // get the report view define dir
        String wttReportDir = ReportUtil.getReportProperties(reportType, ReportUtil.getReportConfigDir());

        String reportPath = FileUtil.getReportExportDir();
        // Template folder is reportDir + reportTypePath + language + separator, for example
        // reportDir + "wttreport/" + "en_US" + "/".
        StringBuffer templatePathBuf = new StringBuffer();
        templatePathBuf.append(reportDir);
        templatePathBuf.append(reportTypePath);
        templatePathBuf.append(languageType);
        templatePathBuf.append(File.separator);

        // The folder whose properties name the data view definition file read below.
        String wttViewDir = reportDir + wttReportDir;

        // The name is a localized label followed by a yyyyMMddHHmmss timestamp, so two exports in
        // the same second get the same name.
        String reportName = I18nResource.getResource("wtt.reportmgr.label.reportname")
                + DateUtil.dateToStr(new Date(), "yyyyMMddHHmmss");

        // Arguments are report name, output directory, template folder, data view definition path
        // (reportDir + reportTypePath + the "dataviewdefine" property) and the view parameters.
        WordReport wr = new WordReport(reportName, reportPath, templatePathBuf.toString(), reportDir + reportTypePath
                + ReportUtil.getReportProperties("dataviewdefine", wttViewDir),
                rvParam);

        log.info("generateReport() End");
        // report() writes the file; its returned path becomes wordpath for callers that keep it.
        String reportFilePath = wr.report();
        // Both the JVM default and the action locale go back to the value captured before
        // changeLocale.
        Locale.setDefault(locale);
        ActionContext.getContext().setLocale(locale);

        return reportFilePath;

    }

    /**
     * Only runs for exports without record ids, which are the project and selection exports. It
     * moves the generated file into exportDir/reportName, mirrors each node's path as subfolders
     * there, copies that node's point and cruise summary PNGs into them, then zips the
     * project-named folder and deletes it.
     */
    private void createPicFile(String reportName, WttReportViewParam rvParam, String fileType) {
        // we don't need to create the new directory when the export is the user define.
        if (null == rvParam.getRecordIds() || rvParam.getRecordIds().isEmpty()) {
            String filePath = FileUtil.getReportExportDir() + File.separator + reportName;
            File fp = new File(filePath);
            if (!fp.exists() && !fp.mkdirs()) {
                return;
            }
            File srcFilePoint = null;
            File descFilePoint = null;
            File srcFileCruise = null;
            File descFileCruise = null;
            String nodeNameFull = "";
            String nodeName = "";
            String pointName = "";
            String cruiseName = "";
            // Callers reach this point only with a non-empty map, so the loop runs at least once.
            Map<String, Map<String, List<String>>> projectMap = rvParam.getProjectMap();

            for (Map.Entry<String, Map<String, List<String>>> node : projectMap.entrySet()) {
                // query the node name by node id
                nodeNameFull = nodeMgrService.getFullName(node.getKey());
                // The folder part of the full name, everything before the last "/":
                // "Proj/Floor1/Sub" gives "Proj/Floor1". A name without "/" makes substring(0, -1)
                // throw StringIndexOutOfBoundsException.
                String directory = nodeNameFull.substring(0, nodeNameFull.lastIndexOf("/"));
                File dir = new File(filePath + File.separator + directory);
                if (!dir.exists()) {
                    boolean creFlag = dir.mkdirs();
                    if (!creFlag) {
                        return;
                    }
                }
                // This copy and the delete below move the report into the folder. The first pass
                // moves it; on later passes the exists check skips the delete.
                FileUtil.copyFile(new File(filePath + fileType), new File(filePath + File.separator
                        + reportName + fileType));

                File word = new File(filePath + fileType);
                if (word.exists()) {
                    boolean result = word.delete();
                    if (!result) {
                        return;
                    }
                }

                // The last path segment of the full name: "Proj/Floor1/Sub" gives "Sub".
                nodeName = nodeNameFull.substring(nodeNameFull.lastIndexOf("/") + 1, nodeNameFull.length());

                // point comparison summary charts
                srcFilePoint = new File(FileUtil.getReportPicPath() + "pointsummary_" + node.getKey());

                // cruise comparison summary charts
                srcFileCruise = new File(FileUtil.getReportPicPath() + "cruiseSummary_" + node.getKey());

                // Each chart is optional: it is copied only if the chart file named with the node
                // id exists in the report picture path.
                if (srcFilePoint.exists()) {
                    // The tab label is looked up after generateReport has restored the locale, so
                    // the PNG name follows the restored locale rather than the report's language.
                    pointName = nodeName
                            + "_"
                            + I18nResource.getResource("wtt.reportmgr.datagrid.tabs.point")
                            + ".png";
                    descFilePoint = new File(filePath + File.separator + directory
                            + File.separator + pointName);

                    FileUtil.copyFile(srcFilePoint, descFilePoint);
                }

                if (srcFileCruise.exists()) {
                    cruiseName = nodeName
                            + "_"
                            + I18nResource.getResource("wtt.reportmgr.datagrid.tabs.cruise")
                            + ".png";
                    descFileCruise = new File(filePath + File.separator + directory
                            + File.separator + cruiseName);
                    FileUtil.copyFile(srcFileCruise, descFileCruise);
                }
            }
            // Only the folder named after the current project is zipped, into a sibling .zip, and
            // then the unzipped folder is deleted.
            String projectPicPath = filePath + File.separator + ProjectInfoGetter.getProjectName();
            File projectPicfile = new File(projectPicPath);
            if (projectPicfile.exists()) {
                ZipUtil.pressFile(projectPicPath, projectPicPath + ".zip");
                FileUtil.deleteFile(projectPicPath);
            }
        }
    }

    /**
     * 
     * file download
     * 
     * @param reportPathDetail download file path
     * @param format download file type
     * @param outputFormat download file output format
     */
    private void downLoad(String reportPathDetail, String format, String outputFormat) {
        // Sends the file at reportPathDetail as an attachment named by WordReport.getWordName()
        // plus outputFormat, not by the file's own name.
        log.info("downLoad() Start");
        HttpServletResponse response = getResponse();

        // Clears any headers and buffered body before the content type and disposition are set.
        response.reset();// Clear cache
        response.setContentType(format);

        ServletOutputStream stream = null;
        BufferedInputStream reader = null;
        try {
            String outName = WordReport.getWordName() + outputFormat;
            // The UTF-8 bytes are reinterpreted as ISO-8859-1 so the header carries the raw UTF-8
            // bytes of a non-ASCII report name.
            String fileName = new String(outName.getBytes("UTF-8"), "iso-8859-1");
            response.setHeader("Content-Disposition", "attachment; filename=" + fileName);
            stream = response.getOutputStream();
            byte[] buffer = new byte[1024];
            String strFileUrl = reportPathDetail;

            reader = new BufferedInputStream(new FileInputStream(strFileUrl));
            int len;
            // read returns -1 at end of file, so the loop copies 1024-byte chunks until then.
            while ((len = reader.read(buffer)) > 0) {
                stream.write(buffer, 0, len);
            }
            stream.flush();
        } catch (IOException e) {
            // Read or write failures are only logged; the client may receive a partial file, and
            // no error status is set.
            log.error(e.getMessage());
        } finally {
            // Both streams are closed in finally, whether the copy succeeded or failed.
            FileUtil.closeStream(reader);
            FileUtil.closeStream(stream);
        }
        log.info("downLoad() End");
        response.reset();

    }

    /**
     * 
     * analytic the select user-defined one-click export
     * 
     * @param substr The export report must
     * @return List
     */
    private List<SubImgDto> parseStringToList(String substr) {
        // format: subId-recordId,recordId:subId-recordId,...
        String[] eachNodeRecords = substr.split(":");

        // Example: "s1-r1,r2:s2-r3" gives two checked SubImgDto objects, s1 with records r1 and r2
        // and s2 with record r3.
        List<SubImgDto> subDtoList = new ArrayList<SubImgDto>();
        String[] eachNodeRecordArr = null;
        String[] recordArr = null;
        SubImgDto subDto = null;
        List<RecordDto> testRecordArray = null;
        RecordDto rdto = null;
        for (String eachNodeRecord : eachNodeRecords) {
            // Empty segments, such as the one after a trailing ":", are skipped.
            if (!StringUtil.isEmpty(eachNodeRecord)) {
                subDto = new SubImgDto();
                // A segment without "-" has no second element, so eachNodeRecordArr[1] throws
                // ArrayIndexOutOfBoundsException.
                eachNodeRecordArr = eachNodeRecord.split("-");
                subDto.setSubImageId(eachNodeRecordArr[0]);
                subDto.setChecked(true);
                recordArr = eachNodeRecordArr[1].split(",");
                testRecordArray = new ArrayList<RecordDto>();

                for (String recordstr : recordArr) {
                    // Empty record ids are skipped, so "s1-r1,,r2" still gives only r1 and r2.
                    if (!StringUtil.isEmpty(recordstr)) {
                        rdto = new RecordDto();
                        rdto.setTestRecordId(recordstr);
                        testRecordArray.add(rdto);
                    }
                }
                subDto.setTestRecordArray(testRecordArray);
                subDtoList.add(subDto);
            }
        }
        return subDtoList;
    }

    /**
     * change i18n locale.
     * @param eLanguage 语言
     */
    private void changeLocale(ELanguage eLanguage) {
        // Only CHINA and ENGLISH change the locale; any other value, null included, leaves both
        // the JVM default and the action locale as they were.
        if (ELanguage.CHINA.equals(eLanguage)) {
            Locale.setDefault(Locale.CHINA);
            ActionContext.getContext().setLocale(Locale.CHINA);
        } else if (ELanguage.ENGLISH.equals(eLanguage)) {
            Locale.setDefault(Locale.US);
            ActionContext.getContext().setLocale(Locale.US);
        }
    }

    /**
     * get sub node id list by project id
     * 
     * @param projectId project id
     * @return sub node id list
     */
    private List<SubImgDto> getSubImgDtosByProjectId(String projectId) {
        // Reuses the export tree query and keeps only nodes of type "2", each checked and with no
        // record list set.
        List<NodeDto> nodes = nodeMgrService.queryNodeListForExpTree(projectId);
        List<SubImgDto> subDtos = new ArrayList<SubImgDto>();
        SubImgDto subDto = null;
        for (NodeDto node : nodes) {
            // node type "2" is a sub node
            if ("2".equals(node.getNodeType())) {
                subDto = new SubImgDto();
                subDto.setSubImageId(node.getId());
                subDto.setChecked(true);
                subDtos.add(subDto);
            }
        }

        return subDtos;
    }

    /**
     * 
     * get sub node id list by string
     * 
     * @param nodeStr node id string by ","
     * @param recordStr test record id string
     * @return sub node id list
     */
    private List<SubImgDto> getSubImgDtosByString(String nodeStr, String recordStr) {

        // get the list of sub node
        List<SubImgDto> subDtos = new ArrayList<SubImgDto>();
        // Record-based entries come first; a blank recordStr leaves the list empty.
        if (!StringUtil.isEmpty(recordStr)) {
            subDtos = parseStringToList(recordStr);
        }

        if (!StringUtil.isEmpty(nodeStr)) {
            // Each comma-separated node id is appended as a checked entry with no records: with
            // recordStr "s1-r1" and nodeStr "n1,n2" the list is s1(r1), n1, n2. A node id in both
            // strings gives two entries.
            String[] nodeArr = nodeStr.split(",");
            SubImgDto subDto = null;
            for (int i = 0; i < nodeArr.length; i++) {
                subDto = new SubImgDto();
                subDto.setSubImageId(nodeArr[i]);
                subDto.setChecked(true);
                subDtos.add(subDto);
            }
        }

        return subDtos;
    }

    public List<SubImgDto> getSubImgDtos() {
        return subImgDtos;
    }

    public void setSubImgDtos(List<SubImgDto> subImgDtos) {
        this.subImgDtos = subImgDtos;
    }

    /**
     * Bound from the request in the node-records format that parseStringToList reads.
     */
    public void setTestRecordIdStr(String testRecordIdStr) {
        this.testRecordIdStr = testRecordIdStr;
    }

    public String getTestRecordIdStr() {

        return testRecordIdStr;
    }

    /**
     * Bound from the request as comma-separated sub node ids.
     */
    public void setNodeIdStr(String nodeIdStr) {
        this.nodeIdStr = nodeIdStr;
    }

    public String getNodeIdStr() {
        return nodeIdStr;
    }

    /**
     * Exposes the messages and paths set by the last export, which the page later sends back for
     * openFile and openDir.
     */
    public FileNameDto getFileNameDto() {
        return fileNameDto;
    }

    /**
     * Lets request binding replace fileNameDto, which is how openFile and openDir receive the
     * paths they check.
     */
    public void setFileNameDto(FileNameDto fileNameDto) {
        this.fileNameDto = fileNameDto;
    }

    public String getFastrecordIdStr() {
        return fastrecordIdStr;
    }

    /**
     * A single record id; the fast exports wrap it in a one-element list without splitting it.
     */
    public void setFastrecordIdStr(String fastrecordIdStr) {
        this.fastrecordIdStr = fastrecordIdStr;
    }
}
