/*
 * Builds WTT test reports as Word or PDF files, and provides helpers that turn test result rows
 * into report table DTOs, draw summary images and format single values. An export starts at
 * fastExportReport or one of the public generateReport methods. Node selections become SubImgDto
 * lists, geTestMapData turns them into a per-node map of point and cruise record ids, and the
 * private generateReport fills a WordReport from a template chosen by report type and language.
 * The file may then be converted to PDF, generateFileInfo stores its paths in the fileNameDto
 * field that the export methods return, and createPicFile moves it into a folder together with the
 * node images that generateNodeMapImage wrote.
 */
package com.huawei.enterprise.wtt.exportmgr.service.impl;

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
import com.huawei.enterprise.wtt.apinfomgr.dao.IApInfoMgrDao;
import com.huawei.enterprise.wtt.common.model.ApBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataDetailEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.exportmgr.dao.IWordExportDao;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.ApRelatedConnectionEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemExpEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemIdEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestRoamEntity;
import com.huawei.enterprise.wtt.exportmgr.service.ApConnectionDto;
import com.huawei.enterprise.wtt.exportmgr.service.ApRelatedReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.ApReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.BssInfoReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.DhcpReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.EmailReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.FileNameDto;
import com.huawei.enterprise.wtt.exportmgr.service.HtmlReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.HttpReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.IExportReportService;
import com.huawei.enterprise.wtt.exportmgr.service.PingReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.RoamReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.RssiReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.TestPointRecordExpDto;
import com.huawei.enterprise.wtt.exportmgr.service.TestPointReportDto;
import com.huawei.enterprise.wtt.exportmgr.service.TestPointShowDto;
import com.huawei.enterprise.wtt.exportmgr.service.WttReportViewParam;
import com.huawei.enterprise.wtt.exportmgr.web.RecordDto;
import com.huawei.enterprise.wtt.exportmgr.web.SubImgDto;
import com.huawei.enterprise.wtt.historyrecordmgr.dao.IHistoryRecordDao;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.quicktest.dao.IQuickTestDao;
import com.huawei.enterprise.wtt.roampointmgr.dao.IRoamPointMgrDao;
import com.huawei.enterprise.wtt.testpointmgr.dao.ITestPointMgrDao;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.IRssiDetailDao;
import com.huawei.enterprise.wtt.util.GraphicsUtil;
import com.huawei.enterprise.wtt.util.WlanFileUtil;

import java.awt.Point;
import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

public class ExportReportServiceImpl implements IExportReportService
{
    
    private static final long serialVersionUID = -1136295618394080243L;
    
    /**
     * 报表模板路径
     */
    private static final String REPORTSTYLE = "wttreport" + File.separator;
    
    /**
     * 报表类型
     */
    private static final String WTTREPORT = "wttreport";
    
    /**
     * 快速导出报表类型
     */
    private static final String WTTFASTREPORT = "wttfastreport";
    
    /**
     * 快速导出路径
     */
    private static final String FASTREPORTSTYLE = "wttfastreport" + File.separator;
    
    /**
     * 导出word后缀
     */
    private static final String DOC = ".doc";
    
    /**
     * 导出pdf后缀
     */
    private static final String PDF = ".pdf";
    
    private static UniKitLog log = new UniKitLog(ExportReportServiceImpl.class);
    
    /**
     * 测试点管理接口层
     */
    @Resource
    private ITestPointMgrDao testPointMgrDao;
    
    /**
     * 历史纪录管理接口
     */
    @Resource
    private IHistoryRecordDao historyRecordDao;
    
    /**
     * 巡线管理接口
     */
    @Resource
    private IRoamPointMgrDao roamPointMgrDao;
    
    /**
     * 报表导出接口
     */
    @Resource
    private IWordExportDao wordExportDao;
    
    /**
     * A second injection of the same DAO type as roamPointMgrDao. Only preparePointDrawList and
     * getRssiData use this field, to read position rows and RSSI samples of cruise records.
     */
    @Resource
    private IRoamPointMgrDao roamPointDaoImpl;
    
    /**
     * Source of the AP list that queryApInfoByNodeId turns into drawable AP DTOs.
     */
    @Resource
    private IApInfoMgrDao apInfoMgrDao;
    
    /**
     * Supplies the node tree for project-wide exports, and the slash-separated full node names
     * that createPicFile splits into folder paths and image name prefixes.
     */
    @Resource
    private INodeMgrService nodeMgrService;
    
    /**
     * Read by solveApInfoAround to fetch the raw scan rows of a record through a named query.
     */
    @Resource
    private IQuickTestDao quickTestDao;
    
    /**
     * RSSI详情数据接口
     */
    @Resource
    private IRssiDetailDao rssiDetailDao;
    
    /**
     * 定义文件输出的封装对象
     */
    private FileNameDto fileNameDto;
    
    /**
     * Exports one test record through the fast-report template. Because rvParam carries a record
     * id list, this path does not produce the node image folder or zip. Instead adjustReportPath
     * moves the finished file into a folder named after the report, and that location is the
     * fileDir that generateFileInfo records. A reportType of "1" yields PDF; any other value,
     * including null, yields Word.
     */
    @Override
    public Object fastExportReport(String recordId, String reportType, String language)
    {
        // A list holding just this id, so the fast template receives exactly one record to render.
        List<String> ids = new ArrayList<String>();
        ids.add(recordId);
        
        WttReportViewParam rvParam = new WttReportViewParam();
        rvParam.setRecordIds(ids);
        // Blank project name and time leave those template fields empty, because a single-record
        // export has no project map for reportTime to work from.
        rvParam.setProjectName("");
        rvParam.setTime("");
        
        // Empties the temporary working directory from WlanFileUtil before generation starts, as
        // generateReportFile also does.
        String reportDir = WlanFileUtil.getClearTempPath();
        FileUtil.emptyFile(reportDir);
        // The first argument has the same value as FASTREPORTSTYLE and selects the template
        // subfolder. WTTFASTREPORT is the key under which the report configuration names this
        // report's view settings.
        generateReport("wttfastreport" + File.separator, WTTFASTREPORT, rvParam, language);
        // Base path without extension: the export directory joined to the name WordReport reports.
        // It serves both as the stem of the .doc or .pdf file and, after adjustReportPath, as the
        // folder that holds it.
        String path = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();
        
        if ("1".equals(reportType))
        {
            // 若报表类型为pdf
            WordToPdf.wordtopdf(path);
            // WordToPdf receives the extensionless base path. The code then expects the PDF at
            // path + ".pdf", and generateFileInfo and the move below both rely on that location.
            generateFileInfo(path, PDF);
            // Example: with export directory D and report name N, D/N.pdf is copied to D/N/N.pdf
            // and the original is deleted, matching fileDir D/N/N.pdf.
            adjustReportPath(path + PDF, path + File.separator + WordReport.getWordName() + PDF);
        }
        else
        {
            // 若报表类型为Word文档
            generateFileInfo(path, DOC);
            adjustReportPath(path + DOC, path + File.separator + WordReport.getWordName() + DOC);
        }
        // Returns the FileNameDto that generateFileInfo just stored in the field.
        return fileNameDto;
    }
    
    /**
     * 调整报表路径在客户端中下载
     * @param filePathSource 源路径<br/>
     * @param filePathTarget 目标路径
     */
    private void adjustReportPath(String filePathSource, String filePathTarget)
    {
        // Moves the file by copying it to the target and then deleting the source. Both export
        // paths use this shape to put the report inside a folder with its own base name.
        FileUtil.copyFile(filePathSource, filePathTarget);
        FileUtil.deleteFile(filePathSource);
    }
    
    /**
     * Project-wide export. Every picture node of the project is selected without a record list, so
     * geTestMapData later reads all stored records of each node from the database.
     */
    @Override
    // 按项目导出报表
    public Object generateReport(String projectId, String projectName, String reportType, String language)
    {
        List<SubImgDto> subImgList = getSubImgDtosByProjectId(projectId);
        return generateReportFile(subImgList, projectName, reportType, language);
    }
    
    /**
     * 前端根据节点ID和记录ID导出报表
     * @param nodeList List<Map<String, Object>> 节点和记录信息<br/>
     * @param projectName String 项目名称<br/>
     * @param reportType String 报表类型：1为pdf，否则为doc<br/>
     * @param language String 语言<br/>
     * @return Object 要导出的文件<br/>
     */
    @Override
    public Object generateReport(List<Map<String, Object>> nodeList, String projectName, String reportType,
            String language)
    {
        List<SubImgDto> subImgList = new ArrayList<SubImgDto>();
        SubImgDto subImgDto = null;
        List<RecordDto> records = null;
        // Each map describes one picture node. When a node has no "records" entry, it gets a null
        // record array and geTestMapData falls back to all of its stored records. An empty
        // "records" list instead makes geTestMapData skip that node.
        for (Map<String, Object> node : nodeList)
        {
            subImgDto = new SubImgDto();
            // The "id" entry must be present; a missing one makes toString throw
            // NullPointerException.
            subImgDto.setSubImageId(node.get("id").toString());
            records = parseExportRecordList((List<Map<String, String>>)node.get("records"));
            subImgDto.setTestRecordArray(records);
            subImgList.add(subImgDto);
        }
        return generateReportFile(subImgList, projectName, reportType, language);
    }
    
    /**
     * 对导出记录进行解析<br/>
     * @param records List<Map<String, String>> 导出记录<br/>
     * @return List<RecordDto> 解析后的导出记录<br/>
     */
    private List<RecordDto> parseExportRecordList(List<Map<String, String>> records)
    {
        // Returns null rather than an empty list when records is null. geTestMapData reads that
        // null as a request to use every stored record of the node.
        List<RecordDto> recordList = null;
        RecordDto recordDto;
        if (null != records)
        {
            recordList = new ArrayList<RecordDto>();
            recordDto = null;
            for (Map<String, String> record : records)
            {
                // Each record map needs testId, testRecordId and type entries; a missing key makes
                // toString throw NullPointerException.
                recordDto = new RecordDto();
                recordDto.setTestId(record.get("testId").toString());
                recordDto.setTestRecordId(record.get("testRecordId").toString());
                recordDto.setType(record.get("type").toString());
                recordList.add(recordDto);
            }
        }
        return recordList;
    }
    
    /**
     * 生成报告文件
     * @param subImgList List<SubImgDto> 导出节点列表
     * @param projectName String 项目名称
     * @param reportType String 报表类型：1为pdf，否则为doc
     * @param language String 语言
     * @return Object 要导出的文件
     */
    private Object generateReportFile(List<SubImgDto> subImgList, String projectName, String reportType,
            String language)
    {
        // Maps each node id to "point" and "cruise" lists of record ids. Nodes without any records
        // are left out, so an empty map means nothing at all can be reported.
        Map<String, Map<String, List<String>>> projectMap = geTestMapData(subImgList);
        
        // 如果节点下面没有测试数据
        if (null == projectMap || projectMap.isEmpty())
        {
            // 生成报表失败
            return 2;
        }
        
        // Clears the temporary directory only after the no-data check, so a failed export leaves
        // it untouched.
        String reportDir = WlanFileUtil.getClearTempPath();
        FileUtil.emptyFile(reportDir);
        
        WttReportViewParam rvParam = new WttReportViewParam();
        rvParam.setProjectMap(projectMap);
        rvParam.setSubImgDtos(subImgList);
        rvParam.setProjectName(projectName);
        // The report's time span covers every point and cruise record in projectMap; see
        // reportTime for how it is built.
        rvParam.setTime(reportTime(projectMap));
        
        // REPORTSTYLE and WTTREPORT select the full report template folder and its configuration
        // key.
        generateReport(REPORTSTYLE, WTTREPORT, rvParam, language);
        
        String path = FileUtil.getReportExportDir() + File.separator + WordReport.getWordName();
        
        // Only the exact string "1" selects PDF. With the constant on the left of equals, a null
        // reportType falls through to Word.
        if ("1".equals(reportType))
        {
            // 若报表类型为pdf
            WordToPdf.wordtopdf(path);
            generateFileInfo(path, PDF);
            // rvParam here has no record ids, so createPicFile goes on to move the report into its
            // folder and add the node summary images.
            createPicFile(WordReport.getWordName(), rvParam, PDF);
        }
        else
        {
            // 若报表类型为Word文档
            generateFileInfo(path, DOC);
            createPicFile(WordReport.getWordName(), rvParam, DOC);
        }
        return fileNameDto;
    }
    
    /**
     * 对选择的项目中的节点转化成子图的dto.
     * @param projectId 项目的ID
     * @return subDtos 返回项目下的图片节点信息
     */
    private List<SubImgDto> getSubImgDtosByProjectId(String projectId)
    {
        List<NodeDto> nodes = nodeMgrService.queryNodeListForExpTree(projectId);
        List<SubImgDto> subDtos = new ArrayList<SubImgDto>();
        SubImgDto subDto = null;
        // Only nodes of type "2" are turned into entries. Each is marked checked and left without
        // a record array, which geTestMapData treats as a request for all of that node's records.
        for (NodeDto node : nodes)
        {
            // 过滤图片节点
            if ("2".equals(node.getNodeType()))
            {
                subDto = new SubImgDto();
                subDto.setSubImageId(node.getId());
                subDto.setChecked(true);
                subDtos.add(subDto);
            }
        }
        return subDtos;
    }
    
    /**
     * 生成导出报表的封装信息
     * @param filePath 文件的路径
     * @param fileType:后缀名，".pdf"或者".doc"
     */
    private void generateFileInfo(String filePath, String fileType)
    {
        // Replaces the shared field with a new object on every call, so the value an export
        // returns is whatever the last call on this instance stored.
        fileNameDto = new FileNameDto();
        // The success text is the localized message for that key, with the file name plus
        // extension filled into its placeholder.
        fileNameDto.setExportSucceed(I18nResource.getResource("wtt.exportmgr.report.succeed",
                new String[] {WordReport.getWordName() + fileType}));
        // fileDir points to filePath/name + extension, a file inside a folder named like the
        // report. Both export paths then move the report to that place.
        fileNameDto.setFileDir(filePath + File.separator + WordReport.getWordName() + fileType);
        
        // pathDir is the folder itself, the export directory joined to the report name, with no
        // extension.
        fileNameDto.setPathDir(FileUtil.getReportExportDir() + File.separator + WordReport.getWordName());
        
    }
    

    /**
     * 生成报表文件<br/>
     * @param reportTypePath String 模板类型<br/>
     * @param reportType String 报表类型<br/>
     * @param rvParam WttReportViewParam 生成报告参数<br/>
     * @param language String 语言<br/>
     * @return String 生成报告的路径<br/>
     */
    private String generateReport(String reportTypePath, String reportType, WttReportViewParam rvParam,
            String language)
    {
        // The default locale is switched to the requested language for the duration of the report,
        // so the I18n lookups, including the report name, use it. It is restored afterwards, but not
        // if report() throws.
        log.info("generateReport() Start");
        ELanguage eLanguage = ELanguage.fromString(language);
        Locale locale = Locale.getDefault();
        changeLocale(eLanguage);
        // Any language that does not equal CHINA, null included, picks the en_US template folder.
        // changeLocale may leave the default locale unchanged in that case.
        String languageType = (ELanguage.CHINA.equals(eLanguage)) ? "zh_CN" : "en_US";
        String reportDir = ReportUtil.getReportConfigPath();
        String wttReportDir = ReportUtil.getReportProperties(reportType, ReportUtil.getReportConfigDir());
        String reportPath = FileUtil.getReportExportDir();
        // The template folder is built as config path + reportTypePath + language folder +
        // separator. For example, a Chinese full report uses <config>wttreport/zh_CN/.
        StringBuffer templatePathBuf = new StringBuffer();
        templatePathBuf.append(reportDir);
        templatePathBuf.append(reportTypePath);
        templatePathBuf.append(languageType);
        templatePathBuf.append(File.separator);
        // wttReportDir is the value stored under reportType in the report configuration. The
        // "dataviewdefine" entry is then looked up under reportDir plus that value, and the result
        // is appended to the template type folder to locate the data view definition.
        String wttViewDir = reportDir + wttReportDir;
        // The report name is the localized label followed by the current time formatted as
        // yyyyMMddHHmmss. Because the label is read after changeLocale, it follows the requested
        // language.
        String reportName = I18nResource.getResource("wtt.reportmgr.label.reportname")
                + DateUtil.dateToStr(new Date(), "yyyyMMddHHmmss");
        WordReport wr = new WordReport(reportName, reportPath, templatePathBuf.toString(), reportDir + reportTypePath
                + ReportUtil.getReportProperties("dataviewdefine", wttViewDir), rvParam);
        log.info("generateReport() End");
        String reportFilePath = wr.report(); 
        Locale.setDefault(locale);
        return reportFilePath;
    }
    
    /**
     * 将报表文件和各节点的测试点/巡线汇总图片整理到报表目录下
     * @param reportName String 报表名称
     * @param rvParam WttReportViewParam 生成报告参数
     * @param fileType String 后缀名
     */
    private void createPicFile(String reportName, WttReportViewParam rvParam, String fileType){
        // Runs only when rvParam carries no record ids. generateReportFile always builds its
        // parameters that way.
        if (null == rvParam.getRecordIds() || rvParam.getRecordIds().isEmpty())
        {
            // filePath is exportDir/reportName, the same folder that generateFileInfo recorded as
            // pathDir. If it cannot be created, the method stops and the report file stays beside
            // it.
            String filePath = FileUtil.getReportExportDir() + File.separator + reportName;
            File fp = new File(filePath);
            if (!fp.exists())
            {
                if (!fp.mkdirs())
                {
                    return;
                }
            }
            File srcFilePoint = null;
            File descFilePoint = null;
            File srcFileCruise = null;
            File descFileCruise = null;
            String nodeNameFull = "";
            String nodeName = "";
            String pointName = "";
            String cruiseName = "";
            Map<String, Map<String, List<String>>> projectMap = rvParam.getProjectMap();
            for (Map.Entry<String, Map<String, List<String>>> node : projectMap.entrySet())
            {
                // Full node names are separated by "/". The part before the last slash becomes the
                // folder path and the last part the image prefix; for example "P/B/F1" gives
                // folder P/B and prefix F1. A name without "/" makes substring(0, -1) throw
                // StringIndexOutOfBoundsException.
                nodeNameFull = (nodeMgrService.getFullName(node.getKey()));
                String directory = nodeNameFull.substring(0, nodeNameFull.lastIndexOf("/"));
                File dir = new File(filePath + File.separator + directory);
                // A failed mkdirs ends the whole method, so the remaining nodes get no images and
                // no zip is made.
                if (!dir.exists())
                {
                    if (!dir.mkdirs())
                    {
                        return;
                    }
                }
                
                // Moves the report file exportDir/reportName.ext into its folder by copying it and
                // then deleting the source. This runs inside the node loop, and the exists check
                // means the delete is only attempted while the source file is still there.
                FileUtil.copyFile(new File(filePath + fileType), new File(filePath + File.separator + reportName + fileType));
                File word = new File(filePath + fileType);
                if (word.exists())
                {
                    if (!word.delete())
                    {
                        return;
                    }
                }
                // The image prefix is the final segment of the full name, the text after the last
                // "/".
                nodeName = nodeNameFull.substring(nodeNameFull.lastIndexOf("/") + 1, nodeNameFull.length());
                // These are the files that generateNodeMapImage writes under the report picture
                // path, keyed by node id. A node that was never drawn has no file, so its copy is
                // skipped.
                srcFilePoint = new File(FileUtil.getReportPicPath() + "pointsummary_" + node.getKey());
                srcFileCruise = new File(FileUtil.getReportPicPath() + "cruiseSummary_" + node.getKey());
                if (srcFilePoint.exists())
                {
                    // Destination name: prefix, underscore, the localized point tab label, then
                    // ".png".
                    pointName = nodeName + "_" + I18nResource.getResource("wtt.reportmgr.datagrid.tabs.point") + ".png";
                    descFilePoint = new File(filePath + File.separator + directory + File.separator + pointName);
                    FileUtil.copyFile(srcFilePoint, descFilePoint);
                }
                if (srcFileCruise.exists())
                {
                    cruiseName = nodeName + "_" + I18nResource.getResource("wtt.reportmgr.datagrid.tabs.cruise")
                            + ".png";
                    descFileCruise = new File(filePath + File.separator + directory + File.separator + cruiseName);
                    FileUtil.copyFile(srcFileCruise, descFileCruise);
                }
            }
            // If a subfolder named after the current project exists under the report folder, it is
            // compressed to a sibling .zip and then deleted, so the node images are delivered as
            // one archive next to the report.
            String projectPicPath = filePath + File.separator + ProjectInfoGetter.getProjectName();
            File projectPicfile = new File(projectPicPath);
            if (projectPicfile.exists())
            {
                ZipUtil.pressFile(projectPicPath, projectPicPath + ".zip");
                FileUtil.deleteFile(projectPicPath);
            }
        }
    }
    
    /**
     * 根据语言切换当前区域设置
     * @param eLanguage ELanguage 语言
     */
    private void changeLocale(ELanguage eLanguage)
    {
        // Only CHINA and ENGLISH change the JVM-wide default locale. Any other value leaves it as
        // it was.
        if (ELanguage.CHINA.equals(eLanguage))
        {
            Locale.setDefault(Locale.CHINA);
        }
        else if (ELanguage.ENGLISH.equals(eLanguage))
        {
            Locale.setDefault(Locale.US);
        }
    }
    
    /**
     * 如果根据当前选中的节点是测试点则根据当前节点Nodeid去查找所有的测试点信息.
     * @param nodeId 当前选中的节点Nodeid
     * @return List<TestPointReportDto>测试点的信息
     */
    @Override
    public List<TestPointReportDto> queryTestPointInfoByNodeId(String nodeId)
    {
        // Runs one history query per test point, so the cost grows with the number of points on
        // the node. A null or empty DAO result gives an empty list, never null.
        List<TestObjectEntity> entities = testPointMgrDao.queryTestPointInitList(nodeId);
        List<TestPointReportDto> dtos = new ArrayList<TestPointReportDto>();
        if (null != entities && !entities.isEmpty())
        {
            TestPointReportDto dto = null;
            for (TestObjectEntity entity : entities)
            {
                dto = new TestPointReportDto();
                dto.setId(entity.getElementId());
                dto.setName(entity.getName());
                // Each point's history records become label DTOs through megerRecordEntityToDto.
                dto.setTestRecords(megerRecordEntityToDto(historyRecordDao.queryHisRecordDetailByObjId(entity.getElementId())));
                dtos.add(dto);
            }
        }
        return dtos;
    }
    
    /**
     * 合并list转换成另一个list
     * @param entities List<TestRecordEntity> 测试记录实体
     * @return List<TestPointRecordExpDto> 合并后的信息
     */
    private List<TestPointRecordExpDto> megerRecordEntityToDto(List<TestRecordEntity> entities)
    {
        
        List<TestPointRecordExpDto> dtos = new ArrayList<TestPointRecordExpDto>();
        if (null != entities && !entities.isEmpty())
        {
            TestPointRecordExpDto dto = null;
            for (TestRecordEntity entity : entities)
            {
                dto = new TestPointRecordExpDto();
                dto.setId(entity.getId());
                dto.setName(entity.getName());
                dto.setStatus(String.valueOf(entity.getStat()));
                String status;
                // stat is compared as a string. Stat 3 gets the success text and every other value
                // gets the failed text; for example, entity "R1" with stat 3 gets the label "R1 "
                // followed by the success text.
                if ("3".equals(String.valueOf(entity.getStat())))
                {
                    status = I18nResource.getResource("wtt.reportmgr.datagrid.status.success");
                    
                }
                else
                {
                    status = I18nResource.getResource("wtt.reportmgr.datagrid.status.failed");
                }
                // The label is the record name, a space, then the localized status; status keeps
                // the raw stat as text.
                dto.setLabel(entity.getName() + " " + status);
                dtos.add(dto);
            }
        }
        return dtos;
    }
    
    @Override
    // 通过接点ID查询到该节点下所有的巡线信息.
    public List<TestPointReportDto> queryCruiseInfoByNodeId(String nodeId)
    {
        // Same structure as queryTestPointInfoByNodeId, but the cruise objects come from the roam
        // point DAO, and their history is read from the same history DAO.
        List<TestObjectEntity> entities = roamPointMgrDao.queryTestCruiseInitList(nodeId);
        List<TestPointReportDto> dtos = new ArrayList<TestPointReportDto>();
        if (null != entities && !entities.isEmpty())
        {
            TestPointReportDto dto = null;
            for (TestObjectEntity entity : entities)
            {
                dto = new TestPointReportDto();
                dto.setId(entity.getElementId());
                dto.setName(entity.getName());
                dto.setTestRecords(megerRecordEntityToDto(historyRecordDao.queryHisRecordDetailByObjId(entity.getElementId())));
                dtos.add(dto);
            }
        }
        return dtos;
    }
    
    @Override
    public void getTestPointCounts(List<String> testPointIds)
    {
        testPointMgrDao.queryTestPointCount(testPointIds);
    }
    
    @Override
    /**
     * 获取了整数项目下所有测试巡线点，及其绘制图所需的信息 <p>
     * @param subImgDtos 节点相关信息<br/>
     * @return 整个项目的测试点和巡线ID<br/>
     */
    public Map<String, Map<String, List<String>>> geTestMapData(List<SubImgDto> subImgDtos)
    {
        // 项目ID，点/巡线Id
        Map<String, Map<String, List<String>>> projPointAndCuiseMap = new HashMap<String, Map<String, List<String>>>();
        Map<String, List<String>> pointAndCuise = null;
        List<String> testPoint = null;
        List<TestRecordEntity> allRecords = null;
        List<String> cruise = null;
        String pointCruiseId = "";
        
        // Each node gets fresh point and cruise lists, and pointCruiseId is reset so runs of
        // objectIds do not carry over from the previous node.
        for (SubImgDto subImgDto : subImgDtos)
        {
            pointAndCuise = new HashMap<String, List<String>>();
            testPoint = new ArrayList<String>();
            cruise = new ArrayList<String>();
            pointCruiseId = "";
            
            // A null record array means all records of the node are read from the database. Only
            // the first record of each run of consecutive rows with the same objectId is kept, so
            // the DAO's ordering decides which record represents each test object. Example: rows
            // (A,r1), (A,r2), (B,r3) keep r1 and r3.
            if (null == subImgDto.getTestRecordArray())
            {
                allRecords = wordExportDao.queryRecordsByNodeId(subImgDto.getSubImageId());
                if (null == allRecords || allRecords.isEmpty())
                {
                    continue;
                }
                for (TestRecordEntity entity : allRecords)
                {
                    if (!pointCruiseId.equals(entity.getObjectId()))
                    {
                        // Type 0 records go to the point list and type 1 records to the cruise
                        // list. Other types are dropped, but they still update pointCruiseId and
                        // so still end a run.
                        if (0 == entity.getType())
                        {
                            testPoint.add(entity.getId());
                        }
                        else if (1 == entity.getType())
                        {
                            cruise.add(entity.getId());
                        }
                    }
                    pointCruiseId = entity.getObjectId();
                }
            }
            else
            {
                // An explicit empty array skips the node, so the node is absent from the map and
                // from the report.
                if (0 == subImgDto.getTestRecordArray().size())
                {
                    continue;
                }
                for (RecordDto recorddto : subImgDto.getTestRecordArray())
                {
                    addRecordToList(testPoint, cruise, recorddto);
                }
            }
            
            // Every node that gets this far receives both keys, possibly with an empty list.
            // reportTime and createPicFile iterate over these entries.
            pointAndCuise.put("point", testPoint);
            pointAndCuise.put("cruise", cruise);
            projPointAndCuiseMap.put(subImgDto.getSubImageId(), pointAndCuise);
        }
        return projPointAndCuiseMap;
    }
    
    /**
     * 将测试记录添加到测试点/巡线列表<p>
     * @param testPoint 测试点列表<br/>
     * @param cruise 巡线列表<br/>
     * @param recordDto 测试点/巡线记录<br/>
     */
    private void addRecordToList(List<String> testPoint,List<String> cruise,RecordDto recordDto){
        // 当Type为0时为测试点，否则为巡线
        if ("0".equals(recordDto.getType()))
        {
            // Stores testRecordId rather than testId, so these lists hold record ids, just like
            // the database path.
            testPoint.add(recordDto.getTestRecordId());
        }
        else
        {
            cruise.add(recordDto.getTestRecordId());
        }
    }
    
    /**
     * 该接口可以绘制点和巡线信息<p>
     * @param oneItemInfo List<TestItemExpEntity> 测试记录值实体信息
     * @param recordIds list<String> 绘制需要的信息
     * @param nodeId String 节点ID.
     * @param style int 1表示点
     */
    @Override
    public void generateNodeMapImage(List<TestItemExpEntity> oneItemInfo, List<String> recordIds, String nodeId,
            int style)
    {
        // 根据id取对应的数据
        if (null != recordIds && !recordIds.isEmpty())
        {
            // Test objects are loaded for the given ids. Style 1 draws each one as a point on the
            // node image; any other style draws cruise lines instead.
            List<TestObjectEntity> testpointList = wordExportDao.queryTestPointByIds(recordIds);
            if (1 == style)
            {
                List<TestPointShowDto> pointImageInfoDtos = new ArrayList<TestPointShowDto>();
                TestPointShowDto testPointShowDto = null;
                Point point = null;
                for (TestObjectEntity entity : testpointList)
                {
                    testPointShowDto = new TestPointShowDto();
                    point = new Point();
                    testPointShowDto.setPointName(entity.getName());
                    // The RSSI label is looked up in oneItemInfo using the object's project node
                    // id as the record id.
                    testPointShowDto.setPower(getRssiFromItemInfo(oneItemInfo, entity.getProjNodeId()));
                    // Coordinates are truncated to whole pixels by intValue.
                    point.x = entity.getPointX().intValue();
                    point.y = entity.getPointY().intValue();
                    testPointShowDto.setPoint(point);
                    testPointShowDto.setState(entity.getStatus());
                    pointImageInfoDtos.add(testPointShowDto);
                }
                // Draws onto the node's background image and writes pointsummary_<nodeId> under
                // the report picture path, which is the name createPicFile later copies.
                GraphicsUtil.addSmallImageToBgImage(WlanFileUtil.getImgPathById(nodeId), FileUtil.getReportPicPath()
                        + "pointsummary_" + nodeId, pointImageInfoDtos);
            }
            else
            {
                List<TestRoamEntity> testRoampointList = wordExportDao.queryRoamAllTestItemByIds(recordIds);
                List<List<TestRoamEntity>> pointDrawList = new ArrayList<List<TestRoamEntity>>();
                String pointId = "";
                List<TestRoamEntity> newtestList = null;
                // Rows are split into one list per run of equal pointId, so the DAO has to return
                // each cruise's rows together. Example: point ids P, P, Q give [P,P] and [Q].
                for (TestRoamEntity entity : testRoampointList)
                {
                    if (StringUtil.isEmpty(pointId))
                    {
                        newtestList = new ArrayList<TestRoamEntity>();
                    }
                    if (!StringUtil.isEmpty(pointId) && !pointId.equals(entity.getPointId()))
                    {
                        pointDrawList.add(newtestList);
                        newtestList = new ArrayList<TestRoamEntity>();
                    }
                    pointId = entity.getPointId();
                    // The null guard covers the case where the first row's pointId is itself
                    // empty, so no list has been started yet.
                    if (null != newtestList)
                    {
                        newtestList.add(entity);
                    }
                }
                // The last run is stored after the loop, because no later change of pointId
                // triggers it.
                pointDrawList.add(newtestList);
                
                // colorDots holds one list per record id, with RSSI samples interpolated along the
                // cruise. updateMaxAndMinRssi sets flags on those entities in place and returns
                // the same list object.
                List<List<TestRoamEntity>> colorDots = preparePointDrawList(recordIds);
                updateMaxAndMinRssi(colorDots);
                // Writes cruiseSummary_<nodeId>, which is the name createPicFile later copies,
                // combining the grouped line points with the flagged RSSI samples.
                GraphicsUtil.addRoamLineToBgImage(WlanFileUtil.getImgPathById(nodeId), FileUtil.getReportPicPath()
                        + "cruiseSummary_" + nodeId, pointDrawList, updateMaxAndMinRssi(colorDots));
            }
        }
    }
    
    /**
     * 从点的性能信息中获取平均rssi值.
     * @param oneItemInfo List<TestItemExpEntity> 测试记录值实体信息
     * @param recordId 测试记录ID
     * @return rssiVale 平均rssi值
     */
    private String getRssiFromItemInfo(List<TestItemExpEntity> oneItemInfo, String recordId)
    {
        String rssiVale = "";
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            // Scans every row for this record's averageRssi. A "0" or empty value does not stop
            // the scan, so a later non-zero value replaces it. If none is non-zero, the last
            // matching value, possibly "0", is returned. Example: "0" followed by "-55" gives
            // "-55". recordId must not be null.
            for (TestItemExpEntity entity : oneItemInfo)
            {
                if (recordId.equals(entity.getRecordId()))
                {
                    if ("averageRssi".equals(entity.getResultName()))
                    {
                        rssiVale = entity.getResultValue();
                        if (!"0".equals(rssiVale) && !StringUtil.isEmpty(rssiVale))
                        {
                            break;
                        }
                    }
                }
            }
        }
        else
        {
            rssiVale = "";
        }
        return rssiVale;
    }
    
    @Override
    public List<SubImgDto> megerTestRecordIds(List<String> ids)
    {
        if (null != ids && !ids.isEmpty())
        {
            SubImgDto dto = null;
            RecordDto testRecorddto = null;
            List<SubImgDto> dtos = new ArrayList<SubImgDto>();
            // getPrjInfo yields the node ids that own the given records, and queryTestItem yields
            // the record rows. Each row is attached to the node whose id equals its nodeId, in a
            // nested scan of nodes times rows.
            List<String> nodeEntities = wordExportDao.getPrjInfo(ids);
            List<TestItemIdEntity> testItems = wordExportDao.queryTestItem(ids);
            List<RecordDto> testRecordArray = null;
            for (String nodeEntity : nodeEntities)
            {
                testRecordArray = new ArrayList<RecordDto>();
                dto = new SubImgDto();
                dto.setSubImageId(nodeEntity);
                for (TestItemIdEntity testItem : testItems)
                {
                    testRecorddto = new RecordDto();
                    if (nodeEntity.equals(testItem.getNodeId()))
                    {
                        testRecorddto.setTestId(testItem.getTestObjId());
                        testRecorddto.setTestRecordId(testItem.getTestRecordId());
                        testRecorddto.setType(testItem.getType());
                        testRecordArray.add(testRecorddto);
                    }
                }
                // Each node is marked checked and gets an explicit record array, possibly empty,
                // which geTestMapData would then skip.
                dto.setChecked(true);
                dto.setTestRecordArray(testRecordArray);
                dtos.add(dto);
            }
            return dtos;
        }
        // Null or empty ids give null, not an empty list.
        return null;
    }
    
    @Override
    public List<RssiReportDto> getPowerTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            List<RssiReportDto> rssiReportDtos = new ArrayList<RssiReportDto>();
            RssiReportDto rssiReportDto = null;
            
            // Rows must arrive grouped. A new DTO starts whenever recordId or ssid differs from
            // the previous row, and the finished DTO is stored. Example: rows keyed (r1,A),
            // (r1,A), (r1,B) give two DTOs. Each row fills one metric through setRssiDataToDto,
            // and the shared fields are rewritten from every row of the group.
            for (TestItemExpEntity entity : powerItemInfo)
            {
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid()))
                {
                    if (null != rssiReportDto)
                    {
                        rssiReportDtos.add(rssiReportDto);
                    }
                    rssiReportDto = new RssiReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                // Rows are skipped while no DTO exists. That happens only when the first rows
                // carry an empty recordId and ssid, which match the empty starting keys.
                if (null == rssiReportDto)
                {
                    continue;
                }
                rssiReportDto.setTempId(entity.getSubTpl());
                rssiReportDto.setRecordId(recordId);
                rssiReportDto.setBssid(entity.getBssid());
                rssiReportDto.setSsid(ssid);
                rssiReportDto.setPointName(entity.getPointName());
                setRssiDataToDto(rssiReportDto, entity);
            }
            // The last group is stored after the loop, since no later key change would add it.
            rssiReportDtos.add(rssiReportDto);
            return rssiReportDtos;
        }
        // Null or empty input gives null rather than an empty list; the other table builders below
        // behave the same way.
        return null;
    }
    
    /**
     * 解析wifi周边AP信息<p>
     * @param testRecordId 扫描记录ID<br/>
     * @return List<BssInfoReportDto> wifi周边AP封装列表<br/>
     */
    private List<BssInfoReportDto> solveApInfoAround(String testRecordId) throws BusinessException
    {
        if (testRecordId == null || "".equals(testRecordId))
        {
            return new ArrayList<BssInfoReportDto>();
        }
        else
        {
            
            // The first RSSI row for test item "01" of this record supplies the ssid+bssid key of
            // the one AP that is left out of the neighbour list.
            TestResultEntity paramEntity = new TestResultEntity();
            paramEntity.setTestRecordId(testRecordId);
            paramEntity.setTestitemId("01");
            List<TestResultEntity> entityList = rssiDetailDao.queryRssiInfo(paramEntity);
            String key = null;
            if (entityList != null && !entityList.isEmpty())
            {
                key = entityList.get(0).getSsid() + entityList.get(0).getBssid();
            }
            Map<String, List<BssInfoReportDto>> map = new HashMap<String, List<BssInfoReportDto>>();
            BssInfoReportDto dto = null;
            String ssidBssid = null;
            // Raw rows are read in groups of four, in the fixed order bssid, channel, rssi, ssid.
            // A row count that is not a multiple of four returns an empty list instead of pairing
            // values from different APs.
            List<TestRawdataDetailEntity> entities = quickTestDao.queryForList(
                    "TestRawdataDetailEntity.getResultByParameter", testRecordId);
            
            if (entities.size() % 4 != 0)
            {
                return new ArrayList<BssInfoReportDto>();
            }
            for (int j = 0; j < entities.size(); j += 4)
            {
                dto = new BssInfoReportDto();
                TestRawdataDetailEntity entityBssid = entities.get(j);
                TestRawdataDetailEntity entityChannel = entities.get(j + 1);
                TestRawdataDetailEntity entityRssi = entities.get(j + 2);
                TestRawdataDetailEntity entitySsid = entities.get(j + 3);
                dto.setBssid(entityBssid.getValue());
                dto.setChannel(entityChannel.getValue());
                dto.setRssi(entityRssi.getValue());
                dto.setSsid(entitySsid.getValue());
                // Samples are grouped by ssid and bssid concatenated, so repeated scans of one AP
                // collect in a single list and are averaged later in transferMap2List.
                ssidBssid = dto.getSsid() + dto.getBssid();
                // Samples of the excluded AP are dropped. When the RSSI query found nothing, key
                // stays null and nothing is excluded.
                if (ssidBssid != null && key != null && ssidBssid.equals(key))
                {
                    continue;
                }
                
                if (map.containsKey(ssidBssid))
                {
                    List<BssInfoReportDto> list = map.get(ssidBssid);
                    list.add(dto);
                }
                else
                {
                    List<BssInfoReportDto> list = new ArrayList<BssInfoReportDto>();
                    list.add(dto);
                    map.put(ssidBssid, list);
                }
            }
            return transferMap2List(map);
        }
    }
    
    /**
     * 将map转化为list<p>
     * @param map Map<String, List<BssInfoReportDto>> 待转换的map<br/>
     * @return List<BssInfoReportDto> map转换为list后的结果<br/>
     */
    private List<BssInfoReportDto> transferMap2List(Map<String, List<BssInfoReportDto>> map)
    {
        List<BssInfoReportDto> list = new ArrayList<BssInfoReportDto>();
        if (map == null || map.isEmpty())
        {
            return list;
        }
        float averageRssi = 0;
        BssInfoReportDto tempDto = null;
        Set<Map.Entry<String, List<BssInfoReportDto>>> set = map.entrySet();
        for (Map.Entry<String, List<BssInfoReportDto>> entry : set)
        {
            List<BssInfoReportDto> tempList = entry.getValue();
            if (tempList == null || tempList.isEmpty())
            {
                continue;
            }
            // Produces one output row per AP. Bssid, ssid and channel come from the first sample,
            // and rssi is the rounded-up average written with Float.toString, for example "-61.0".
            // Row order follows the HashMap, not the scan order.
            averageRssi = getTheAverageRssi(tempList);
            tempDto = tempList.get(0);
            BssInfoReportDto dto = new BssInfoReportDto();
            dto.setBssid(tempDto.getBssid());
            dto.setSsid(tempDto.getSsid());
            dto.setChannel(tempDto.getChannel());
            dto.setRssi(Float.toString(averageRssi));
            list.add(dto);
        }
        return list;
    }
    
    /**
     * 将获取list中相同的信号取平均值<p>
     * @param tempList List<BssInfoReportDto> 待求平均值list<br/>
     * @return float 平均值<br/>
     */
    private float getTheAverageRssi(List<BssInfoReportDto> tempList)
    {
        float sum = 0F;
        int i = 0;
        for (i = 0; i < tempList.size(); i++)
        {
            sum += Float.parseFloat(tempList.get(i).getRssi());
        }
        // Sums the values, divides by the count and rounds up: -60 and -63 give -61.5, which ceil
        // turns into -61. Every rssi must parse as a float or NumberFormatException escapes; the
        // only caller passes non-empty lists.
        return (float)Math.ceil(sum / i);
    }
    
    /**
     * 获得点wifi周边信道统计<p>
     * @param recordId 扫描记录id<br/>
     * @return 封装了ssid，bssid和rssi信息的封装dto<br/>
     */
    @Override
    public List<BssInfoReportDto> getApPowerAroundlist(String recordId)
    {
        List<BssInfoReportDto> rssiReportDtos = new ArrayList<BssInfoReportDto>();
        // An empty or null id returns an empty list without querying.
        if (recordId == null || "".equals(recordId))
        {
            return rssiReportDtos;
        }
        else
        {
            try
            {
                // A BusinessException from the lookup is logged and replaced by an empty list, so
                // callers get a list and never null.
                rssiReportDtos = solveApInfoAround(recordId);
                return rssiReportDtos;
            }
            catch (BusinessException e)
            {
                log.error("get ap around failed");
                return new ArrayList<BssInfoReportDto>();
            }
        }
        
    }
    
    /**
     * 在rssiReportDto中设置内容<p>
     * @param rssiReportDto RssiReportDto 点内容设置目标类<br/>
     * @param entity TestItemExpEntity 数据源类<br/>
     */
    private void setRssiDataToDto(RssiReportDto rssiReportDto, TestItemExpEntity entity)
    {
        // Dispatches on the row's result name; unlisted names leave the DTO unchanged. Threshold
        // metrics also copy the row's reference column, and the "result" row becomes localized
        // text through changeResule, where "3" reads as success.
        if ("averageRssi".equals(entity.getResultName()))
        {
            rssiReportDto.setAverageRssi(entity.getResultValue());
        }
        else if ("maxRssi".equals(entity.getResultName()))
        {
            rssiReportDto.setMaxRssi(entity.getResultValue());
            rssiReportDto.setRefMaxRssi(entity.getReference());
        }
        else if ("minRssi".equals(entity.getResultName()))
        {
            rssiReportDto.setMinRssi(entity.getResultValue());
            rssiReportDto.setRefMinRssi(entity.getReference());
        }
        else if ("maxNFDisturb".equals(entity.getResultName()))
        {
            rssiReportDto.setMaxNFDisturb(entity.getResultValue());
            rssiReportDto.setRefMaxNFDisturb(entity.getReference());
        }
        else if ("maxSFDisturb".equals(entity.getResultName()))
        {
            rssiReportDto.setMaxSFDisturb(entity.getResultValue());
            rssiReportDto.setRefMaxSFDisturb(entity.getReference());
        }
        else if ("maxWaveValue".equals(entity.getResultName()))
        {
            rssiReportDto.setWaveRssi(entity.getResultValue());
            rssiReportDto.setRefWaveRssi(entity.getReference());
        }
        else if ("minSignalDistComp".equals(entity.getResultName()))
        {
            rssiReportDto.setSir(entity.getResultValue());
            rssiReportDto.setRefSir(entity.getReference());
        }
        else if ("result".equals(entity.getResultName()))
        {
            rssiReportDto.setPassState(changeResule(entity.getResultValue()));
        }
    }
    
    /**
     * 获取ap关联测试点信息<p>
     * @param powerItemInfo List<TestItemExpEntity> 测试点记录列表<br/>
     * @return List<ApRelatedReportDto> ap关联测试点信息列表<br/>
     */
    @Override
    public List<ApRelatedReportDto> getApRelatedTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            List<ApRelatedReportDto> apRelatedReportDtos = new ArrayList<ApRelatedReportDto>();
            ApRelatedReportDto apRelatedReportDto = null;
            
            // Uses the same grouping by consecutive recordId and ssid as getPowerTable. Field
            // values come from setApRelatedDataToDto, one metric per row.
            for (TestItemExpEntity entity : powerItemInfo)
            {
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid()))
                {
                    if (null != apRelatedReportDto)
                    {
                        apRelatedReportDtos.add(apRelatedReportDto);
                    }
                    apRelatedReportDto = new ApRelatedReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                if (null == apRelatedReportDto)
                {
                    continue;
                }
                apRelatedReportDto.setRecordId(entity.getRecordId());
                apRelatedReportDto.setSsid(entity.getSsid());
                apRelatedReportDto.setBssid(entity.getBssid());
                apRelatedReportDto.setPointName(entity.getPointName());
                apRelatedReportDto.setTempId(entity.getSubTpl());
                
                setApRelatedDataToDto(apRelatedReportDto, entity);
            }
            apRelatedReportDtos.add(apRelatedReportDto);
            return apRelatedReportDtos;
        }
        return null;
    }
    
    /**
     * 将ap关联封装信息存入到dto<p>
     * @param apRelatedReportDto ApRelatedReportDto Ap关联封装实体<br/>
     * @param entity TestItemExpEntity 测试数据实体<br/>
     */
    private void setApRelatedDataToDto(ApRelatedReportDto apRelatedReportDto, TestItemExpEntity entity)
    {
        // Count and delay rows fill only values. The success-rate and maximum relate-time rows
        // also copy their reference thresholds.
        if ("testNum".equals(entity.getResultName()))
        {
            apRelatedReportDto.setTestNum(entity.getResultValue());
        }
        else if ("ssidSuccessNum".equals(entity.getResultName()))
        {
            apRelatedReportDto.setSuccessNum(entity.getResultValue());
        }
        else if ("maxDelayTime".equals(entity.getResultName()))
        {
            apRelatedReportDto.setMaxDelayTime(entity.getResultValue());
        }
        else if ("minDelayTime".equals(entity.getResultName()))
        {
            apRelatedReportDto.setMinDelayTime(entity.getResultValue());
        }
        else if ("relateSucceed".equals(entity.getResultName()))
        {
            apRelatedReportDto.setRelateSucceed(entity.getResultValue());
            apRelatedReportDto.setRefRelateSucceed(entity.getReference());
        }
        else if ("result".equals(entity.getResultName()))
        {
            apRelatedReportDto.setResult(changeResule(entity.getResultValue()));
        }
        else if ("maxRelateTime".equals(entity.getResultName()))
        {
            apRelatedReportDto.setMaxRelateTime(entity.getResultValue());
            apRelatedReportDto.setRefMaxRelateTime(entity.getReference());
        }
    }
    
    /**
     * 获取Dhcp报表列表<p>
     * @param powerItemInfo List<TestItemExpEntity> 测试点性能信息列表<br/>
     * @return List<DhcpReportDto> Dhcp报表封装列表<br/>
     */
    @Override
    public List<DhcpReportDto> getDhcpTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            List<DhcpReportDto> dhcpReportDtos = new ArrayList<DhcpReportDto>();
            DhcpReportDto dhcpReportDto = null;
            
            // Grouping key is recordId and ssid, as in getPowerTable; the sub-template id is
            // overwritten from each row rather than starting a new DTO.
            for (TestItemExpEntity entity : powerItemInfo)
            {
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid()))
                {
                    if (null != dhcpReportDto)
                    {
                        dhcpReportDtos.add(dhcpReportDto);
                    }
                    dhcpReportDto = new DhcpReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                if (null == dhcpReportDto)
                {
                    continue;
                }
                dhcpReportDto.setRecordId(recordId);
                dhcpReportDto.setSsid(entity.getSsid());
                dhcpReportDto.setBssid(entity.getBssid());
                dhcpReportDto.setPointName(entity.getPointName());
                dhcpReportDto.setTempId(entity.getSubTpl());
                setDhcpDataToDto(dhcpReportDto, entity);
            }
            dhcpReportDtos.add(dhcpReportDto);
            return dhcpReportDtos;
        }
        return null;
    }
    
    /**
     * 将Dhcp封装信息存入到dto<p>
     * @param dhcpReportDto DhcpReportDto Dhcp封装实体<br/>
     * @param entity TestItemExpEntity 测试数据实体<br/>
     */
    private void setDhcpDataToDto(DhcpReportDto dhcpReportDto, TestItemExpEntity entity)
    {
        if ("testNum".equals(entity.getResultName()))
        {
            dhcpReportDto.setTestNum(entity.getResultValue());
        }
        else if ("dhcpSucessNum".equals(entity.getResultName()))
        {
            dhcpReportDto.setSuccessNum(entity.getResultValue());
        }
        else if ("maxIPGetRelateTime".equals(entity.getResultName()))
        {
            // maxIPGetRelateTime fills the maximum delay and its reference threshold.
            dhcpReportDto.setMaxDelayTime(entity.getResultValue());
            dhcpReportDto.setRefmaxIPGetRelateTime(entity.getReference());
        }
        else if ("minIPGetMinRelateTime".equals(entity.getResultName()))
        {
            dhcpReportDto.setMinDelayTime(entity.getResultValue());
        }
        else if ("getSucceed".equals(entity.getResultName()))
        {
            dhcpReportDto.setDhcpSucceed(entity.getResultValue());
            dhcpReportDto.setRefDhcpSucceed(entity.getReference());
        }
        else if ("dhcpResult".equals(entity.getResultName()))
        {
            // The DHCP verdict row is converted with changeResule, so only "3" reads as success.
            dhcpReportDto.setDhcpResult(changeResule(entity.getResultValue()));
        }
        else if ("leaseTime".equals(entity.getResultName()))
        {
            dhcpReportDto.setLeaseTime(entity.getResultValue());
        }
        else if ("avgIPGetRelateTime".equals(entity.getResultName()))
        {
            dhcpReportDto.setAvgIPGetRelateTime(entity.getResultValue());
        }
        else if ("day".equals(entity.getResultName()))
        {
            // The day, hour, minute and second rows carry only reference parts of a threshold,
            // each stored in its own field.
            dhcpReportDto.setRefDay(entity.getReference());
        }
        else if ("hour".equals(entity.getResultName()))
        {
            dhcpReportDto.setRefHour(entity.getReference());
        }
        else if ("minute".equals(entity.getResultName()))
        {
            dhcpReportDto.setRefMinute(entity.getReference());
        }
        else if ("second".equals(entity.getResultName()))
        {
            dhcpReportDto.setRefSecond(entity.getReference());
        }
    }
    
    /**
     * 获取pingdto列表<p>
     * @param powerItemInfo List<TestItemExpEntity> 测试点性能列表<br/>
     * @return List<PingReportDto> ping测试点封装列表<br/>
     */
    @Override
    public List<PingReportDto> getPingTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            String tmpId = "";
            List<PingReportDto> pingReportDtos = new ArrayList<PingReportDto>();
            PingReportDto pingReportDto = null;
            
            for (TestItemExpEntity entity : powerItemInfo)
            {
                // Unlike the power, AP and DHCP tables, the sub-template id is part of the key
                // here. One record and SSID therefore split into separate rows when results come
                // from different sub-templates: rows (r1,A,t1) and (r1,A,t2) give two DTOs.
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid())
                        || !tmpId.equals(entity.getSubTpl()))
                {
                    if (null != pingReportDto)
                    {
                        pingReportDtos.add(pingReportDto);
                    }
                    pingReportDto = new PingReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                tmpId = entity.getSubTpl();
                if (null == pingReportDto)
                {
                    continue;
                }
                pingReportDto.setSsid(entity.getSsid());
                pingReportDto.setPointName(entity.getPointName());
                pingReportDto.setRecordId(entity.getRecordId());
                pingReportDto.setTempId(entity.getSubTpl());
                pingReportDto.setBssid(entity.getBssid());
                setPingDataToDto(pingReportDto, entity);
            }
            pingReportDtos.add(pingReportDto);
            return pingReportDtos;
        }
        return null;
    }
    
    /**
     * 将ping测试存入到报表封装类<p>
     * @param pingReportDto PingReportDto 报表封转实体<br/>
     * @param entity TestItemExpEntity 待封装测试数据类<br/>
     */
    private void setPingDataToDto(PingReportDto pingReportDto, TestItemExpEntity entity)
    {
        if ("maxOvertime".equals(entity.getResultName()))
        {
            pingReportDto.setMaxDelayTime(entity.getResultValue());
        }
        else if ("pingSuccessNum".equals(entity.getResultName()))
        {
            pingReportDto.setSuccessNum(entity.getResultValue());
        }
        else if ("testNum".equals(entity.getResultName()))
        {
            pingReportDto.setTestNum(entity.getResultValue());
        }
        else if ("succeed".equals(entity.getResultName()))
        {
            pingReportDto.setPingSucceed(entity.getResultValue());
            pingReportDto.setRefPingSucceed(entity.getReference());
        }
        else if ("07".equals(entity.getResultName()))
        {
            pingReportDto.setResult(changeResule(entity.getResultValue()));
        }
        else if ("avgOvertime".equals(entity.getResultName()))
        {
            pingReportDto.setAvgOvertime(entity.getResultValue());
            pingReportDto.setRefAvgOvertime(entity.getReference());
        }
        else if ("pingMinTime".equals(entity.getResultName()))
        {
            pingReportDto.setPingMinTime(entity.getResultValue());
        }
    }
    
    /**
     * 获取测试点html表列表<p>
     * @param powerItemInfo List<TestItemExpEntity> 点性能信息<br/>
     * @return List<HtmlReportDto> html报表列表<br/>
     */
    @Override
    public List<HtmlReportDto> getHtmlTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            String tmpId = "";
            List<HtmlReportDto> htmlReportDtos = new ArrayList<HtmlReportDto>();
            HtmlReportDto htmlReportDto = null;
            
            for (TestItemExpEntity entity : powerItemInfo)
            {
                // Uses the same three-part key of record, SSID and sub-template as getPingTable.
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid())
                        || !tmpId.equals(entity.getSubTpl()))
                {
                    if (null != htmlReportDto)
                    {
                        htmlReportDtos.add(htmlReportDto);
                    }
                    htmlReportDto = new HtmlReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                tmpId = entity.getSubTpl();
                if (null == htmlReportDto)
                {
                    continue;
                }
                htmlReportDto.setSsid(ssid);
                htmlReportDto.setBssid(entity.getBssid());
                htmlReportDto.setPointName(entity.getPointName());
                htmlReportDto.setRecordId(recordId);
                htmlReportDto.setTempId(tmpId);
                setHtmlDataToDto(htmlReportDto, entity);
            }
            htmlReportDtos.add(htmlReportDto);
            return htmlReportDtos;
        }
        return null;
    }
    
    /**
     * 将html封装测试数据存入到dto<p>
     * @param htmlReportDto HtmlReportDto  需要处理的数据实体<br/>
     * @param entity TestItemExpEntity html测试点数据实体<br/>
     */
    private void setHtmlDataToDto(HtmlReportDto htmlReportDto, TestItemExpEntity entity)
    {
        
        // webURL stores the tested address. The timing and success-rate rows also copy their
        // references, and the browser verdict goes through changeResule.
        if ("webURL".equals(entity.getResultName()))
        {
            htmlReportDto.setWebAddress(entity.getResultValue());
        }
        else if ("browserSuccessNum".equals(entity.getResultName()))
        {
            htmlReportDto.setSuccessNum(entity.getResultValue());
        }
        else if ("testNum".equals(entity.getResultName()))
        {
            htmlReportDto.setTestNum(entity.getResultValue());
        }
        else if ("firstMaxOvertime".equals(entity.getResultName()))
        {
            htmlReportDto.setFirstMaxOvertime(entity.getResultValue());
            htmlReportDto.setRefFirstMaxOvertime(entity.getReference());
        }
        else if ("maxloadTime".equals(entity.getResultName()))
        {
            htmlReportDto.setAveloadTime(entity.getResultValue());
            htmlReportDto.setRefAveloadTime(entity.getReference());
        }
        else if ("loseSucceed".equals(entity.getResultName()))
        {
            htmlReportDto.setSuccessRate(entity.getResultValue());
            htmlReportDto.setRefSuccessRate(entity.getReference());
        }
        else if ("browserResult".equals(entity.getResultName()))
        {
            htmlReportDto.setResult(changeResule(entity.getResultValue()));
        }
    }
    
    /**
     * 获取巡线数据<p>
     * @param powerItemInfo List<TestItemExpEntity> 测试点列表<br/>
     * @return List<RoamReportDto> 巡线报表封装列表<br/>
     */
    @Override
    public List<RoamReportDto> getRoamTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            String tmpId = "";
            List<RoamReportDto> roamReportDtos = new ArrayList<RoamReportDto>();
            RoamReportDto roamReportDto = null;
            
            for (TestItemExpEntity entity : powerItemInfo)
            {
                // Uses the three-part key as in getPingTable. Cruise rows carry the cruise name in
                // pointName, and no BSSID is set on roam DTOs.
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid())
                        || !tmpId.equals(entity.getSubTpl()))
                {
                    if (null != roamReportDto)
                    {
                        roamReportDtos.add(roamReportDto);
                    }
                    roamReportDto = new RoamReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                tmpId = entity.getSubTpl();
                if (null == roamReportDto)
                {
                    continue;
                }
                roamReportDto.setSsid(ssid);
                roamReportDto.setCruiseName(entity.getPointName());
                roamReportDto.setRecordId(recordId);
                roamReportDto.setTempId(tmpId);
                setRoamDataToDto(roamReportDto, entity);
            }
            roamReportDtos.add(roamReportDto);
            return roamReportDtos;
        }
        return null;
    }
    
    /**
     * 将巡线相关封装数据存入到巡线封装dto<p>
     * @param roamReportDto RoamReportDto 巡线封装的实体<br/>
     * @param entity TestItemExpEntity 待封装的测试数据<br/>
     */
    private void setRoamDataToDto(RoamReportDto roamReportDto, TestItemExpEntity entity)
    {
        
        // Both roamRssiResult and roamPingResult pass through changeResule. Switch-time and
        // packet-loss rows also copy their references, and unlisted names are ignored.
        if ("averageRssi".equals(entity.getResultName()))
        {
            roamReportDto.setAverageRssi(entity.getResultValue());
        }
        else if ("maxRssi".equals(entity.getResultName()))
        {
            roamReportDto.setMaxRssi(entity.getResultValue());
        }
        else if ("maxOvertime".equals(entity.getResultName()))
        {
            roamReportDto.setMaxSwitchTime(entity.getResultValue());
        }
        else if ("minRssi".equals(entity.getResultName()))
        {
            roamReportDto.setMinRssi(entity.getResultValue());
            roamReportDto.setRefMinRssi(entity.getReference());
        }
        else if ("maxAvgTime".equals(entity.getResultName()))
        {
            roamReportDto.setMinSwitchTime(entity.getResultValue());
            roamReportDto.setRefMinSwitchTime(entity.getReference());
        }
        else if ("roamCount".equals(entity.getResultName()))
        {
            roamReportDto.setRoamCount(entity.getResultValue());
        }
        else if ("roamRssiResult".equals(entity.getResultName()))
        {
            roamReportDto.setRoamRssiResult(changeResule(entity.getResultValue()));
        }
        else if ("roamPingFailRate".equals(entity.getResultName()))
        {
            roamReportDto.setRoamPingFailRate(entity.getResultValue());            
        }
        else if ("maxLosePack".equals(entity.getResultName()))
        {
            roamReportDto.setMaxLosePack(entity.getResultValue());
            roamReportDto.setRefMaxLossPack(entity.getReference());
        }
        else if ("maxSwitchTime".equals(entity.getResultName()))
        {
            roamReportDto.setMaxRoamDelay(entity.getResultValue());
            roamReportDto.setRefMaxSwitchTime(entity.getReference());
        }
        else if ("roamPingResult".equals(entity.getResultName()))
        {
            roamReportDto.setRoamPingResult(changeResule(entity.getResultValue()));
        }
    }
    
    /**
     * 获取Email量数据<p>
     * @param powerItemInfo List<TestItemExpEntity> 测试点<br/>
     * @return List<EmailReportDto> Email报表封装数据列表<br/>
     */
    @Override
    public List<EmailReportDto> getEmailTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            String tmpId = "";
            List<EmailReportDto> emailReportDtos = new ArrayList<EmailReportDto>();
            EmailReportDto emailReportDto = null;
            
            for (TestItemExpEntity entity : powerItemInfo)
            {
                // Uses the three-part key of record, SSID and sub-template as getPingTable, with
                // fields filled by setEmailDataToDto.
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid())
                        || !tmpId.equals(entity.getSubTpl()))
                {
                    if (null != emailReportDto)
                    {
                        emailReportDtos.add(emailReportDto);
                    }
                    emailReportDto = new EmailReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                tmpId = entity.getSubTpl();
                if (null == emailReportDto)
                {
                    continue;
                }
                emailReportDto.setRecordId(entity.getRecordId());
                emailReportDto.setTempId(entity.getSubTpl());
                emailReportDto.setSsid(entity.getSsid());
                emailReportDto.setBssid(entity.getBssid());
                emailReportDto.setPointName(entity.getPointName());
                setEmailDataToDto(emailReportDto, entity);
            }
            emailReportDtos.add(emailReportDto);
            return emailReportDtos;
        }
        return null;
    }
    
    /**
     * 将Email测试数据存入到dto中<p>
     * @param emailReportDto EmailReportDto Email测试报表封装实体<br/>
     * @param entity TestItemExpEntity 待封装实体<br/>
     */
    private void setEmailDataToDto(EmailReportDto emailReportDto, TestItemExpEntity entity)
    {
        if ("emailAddress".equals(entity.getResultName()))
        {
            emailReportDto.setEmailAddress(entity.getResultValue());
        }
        else if ("emailSize".equals(entity.getResultName()))
        {
            emailReportDto.setEmailSize(entity.getResultValue());
        }
        else if ("testNum".equals(entity.getResultName()))
        {
            emailReportDto.setTestNum(entity.getResultValue());
        }
        else if ("succeed".equals(entity.getResultName()))
        {
            emailReportDto.setSucceed(entity.getResultValue());
            emailReportDto.setRefSucceed(entity.getReference());
        }
        else if ("12".equals(entity.getResultName()))
        {
            emailReportDto.setResult(changeResule(entity.getResultValue()));
        }
        else if ("emailSuccessNum".equals(entity.getResultName()))
        {
            emailReportDto.setEmailSuccessNum(entity.getResultValue());
        }
        else if ("minSendSpeed".equals(entity.getResultName()))
        {
            emailReportDto.setSndSpeed(entity.getResultValue());
            emailReportDto.setRefSndSpeed(entity.getReference());
        }
        else if ("minReceiveSpeed".equals(entity.getResultName()))
        {
            emailReportDto.setMinReceiveSpeed(entity.getResultValue());
            emailReportDto.setRefMinReceiveSpeed(entity.getReference());
        }
    }
    
    /**
     * 获取http数据<p>
     * @param powerItemInfo List<TestItemExpEntity> 测试点<br/>
     * @return List<HttpReportDto> http报表封装数据列表<br/>
     */
    @Override
    public List<HttpReportDto> getHttpTable(List<TestItemExpEntity> powerItemInfo)
    {
        if (null != powerItemInfo && !powerItemInfo.isEmpty())
        {
            String recordId = "";
            String ssid = "";
            String tmpId = "";
            List<HttpReportDto> httpReportDtos = new ArrayList<HttpReportDto>();
            HttpReportDto httpReportDto = null;
            
            for (TestItemExpEntity entity : powerItemInfo)
            {
                // Uses the three-part key as getPingTable; each row sets one HTTP download metric
                // through setHttpDataToDto.
                if (!recordId.equals(entity.getRecordId()) || !ssid.equals(entity.getSsid())
                        || !tmpId.equals(entity.getSubTpl()))
                {
                    if (null != httpReportDto)
                    {
                        httpReportDtos.add(httpReportDto);
                    }
                    httpReportDto = new HttpReportDto();
                }
                recordId = entity.getRecordId();
                ssid = entity.getSsid();
                tmpId = entity.getSubTpl();
                if (null == httpReportDto)
                {
                    continue;
                }
                
                httpReportDto.setRecordId(entity.getRecordId());
                httpReportDto.setTempId(entity.getSubTpl());
                httpReportDto.setSsid(entity.getSsid());
                httpReportDto.setBssid(entity.getBssid());
                httpReportDto.setPointName(entity.getPointName());
                setHttpDataToDto(httpReportDto, entity);
            }
            httpReportDtos.add(httpReportDto);
            return httpReportDtos;
        }
        return null;
    }
    
    /**
     * 将http数据存入到dto中<p>
     * @param httpReportDto HttpReportDto Http的封转实体<br/>
     * @param entity TestItemExpEntity 需要处理的数据队象<br/>
     */
    private void setHttpDataToDto(HttpReportDto httpReportDto, TestItemExpEntity entity)
    {
        if ("httpDownloadTestTotalSize".equals(entity.getResultName()))
        {
            httpReportDto.setHttpDownloadTestTotalSize(entity.getResultValue());
        }
        else if ("httpDownloadTestAvgSpeed".equals(entity.getResultName()))
        {
            httpReportDto.setHttpDownloadTestAvgSpeed(entity.getResultValue());
        }
        else if ("httpDownloadTestResult".equals(entity.getResultName()))
        {
            httpReportDto.setHttpDownloadTestResult(changeResule(entity.getResultValue()));
        }
        else if ("httpDownloadTestMinRealSpeed".equals(entity.getResultName()))
        {
            httpReportDto.setHttpDownloadTestMinAvgSpeed(entity.getResultValue());
        }
        else if ("httpDownloadTestMaxRealSpeed".equals(entity.getResultName()))
        {
            httpReportDto.setHttpDownloadTestMaxAvgSpeed(entity.getResultValue());
        }
        else if ("httpDownloadTestFileName".equals(entity.getResultName()))
        {
            httpReportDto.setHttpDownloadTestFileName(entity.getResultValue());
        }
        else if ("httpDownloadTestIndex".equals(entity.getResultName()))
        {
            httpReportDto.setTestNum(entity.getResultValue());
        }
        else if ("httpDwonLoadTestSuccessNum".equals(entity.getResultName()))
        {
            httpReportDto.setSuccessNum(entity.getResultValue());
        }
        else if ("succeed".equals(entity.getResultName()))
        {
            httpReportDto.setSucceed(entity.getResultValue());
            httpReportDto.setRefSucceed(entity.getReference());
        }
        else if ("maxSpeed".equals(entity.getResultName()))
        {
            httpReportDto.setRefMaxSpeed(entity.getReference());
        }
        else if ("minSpeed".equals(entity.getResultName()))
        {
            httpReportDto.setRefMinSpeed(entity.getReference());
        }
    }
    
    @Override
    public String changeResule(String value)
    {
        // Only the exact string "3" maps to the success text. Null and every other value map to
        // the fail text.
        if ("3".equals(value))
        {
            return I18nResource.getResource("wtt.reportmgr.table.pingtitle.result.succeed");
        }
        else
        {
            return I18nResource.getResource("wtt.reportmgr.table.pingtitle.result.fail");
        }
    }
    
    /**
     * 获取需要进行绘制的点集合列表
     * @param ids List<String> 测试记录Id列表
     * @return pointDrawList 封装成画图所需相关信息的结果列表
     */
    private List<List<TestRoamEntity>> preparePointDrawList(List<String> ids)
    {
        List<List<TestRoamEntity>> pointDrawList = new ArrayList<List<TestRoamEntity>>();
        List<TestRoamEntity> newtestList = null;
        TestRoamEntity roamEntityNew = null;
        List<TestRawdataBasicEntity> basicEntityList = null;
        // For each record id in order, builds the polyline of one cruise with RSSI samples spread
        // along it. A record with no position rows contributes an empty list, so the output stays
        // index-aligned with ids.
        for (String recId : ids)
        {
            basicEntityList = roamPointDaoImpl.selectBasicDataByRecId(recId);
            newtestList = new ArrayList<TestRoamEntity>();
            if (null != basicEntityList && !basicEntityList.isEmpty())
            {
                roamEntityNew = new TestRoamEntity();
                // The first position becomes a type "0" anchor; its RSSI value is settled after
                // the loop.
                roamEntityNew.setPointX(basicEntityList.get(0).getXpoint());
                roamEntityNew.setPointY(basicEntityList.get(0).getYpoint());
                roamEntityNew.setPointType("0");
                roamEntityNew.setRssiValue("");
                newtestList.add(roamEntityNew);
                List<String> rssiList = null;
                int len = basicEntityList.size();
                int rssiListLen;
                for (int i = 1; i < len; i++)
                {
                    roamEntityNew = new TestRoamEntity();
                    // For each pair of consecutive positions, fetches the RSSI samples recorded
                    // between their two timestamps. A pair without samples adds just the end
                    // position, with an empty RSSI.
                    rssiList = getRssiData(basicEntityList.get(i - 1).getTime(),
                            basicEntityList.get(i).getTime(), recId);
                    rssiListLen = rssiList.size();
                    if (0 == rssiListLen)
                    {
                        roamEntityNew = new TestRoamEntity();
                        roamEntityNew.setPointX(basicEntityList.get(i).getXpoint());
                        roamEntityNew.setPointY(basicEntityList.get(i).getYpoint());
                        roamEntityNew.setRssiValue("");
                        roamEntityNew.setPointType("0");
                        newtestList.add(roamEntityNew);
                        
                        continue;
                    }
                    // 在两个坐标点之间按信号值个数均匀插入中间点
                    float xIncrement = (basicEntityList.get(i).getXpoint().floatValue() - basicEntityList.get(i - 1)
                            .getXpoint().floatValue())
                            / (rssiListLen + 1);
                    // Example: from (0,0) to (30,60) with two samples, the step is (10,20), giving
                    // points (10,20) and (20,40) before the end point (30,60). The divisor is the
                    // sample count plus one, so it is never zero.
                    float yIncrement = (basicEntityList.get(i).getYpoint().floatValue() - basicEntityList.get(i - 1)
                            .getYpoint().floatValue())
                            / (rssiListLen + 1);
                    
                    float xPoint;
                    float yPoint;
                    // If the previous anchor still has no RSSI, it takes the first sample of this
                    // segment.
                    if (StringUtil.isEmpty(newtestList.get(newtestList.size() - 1).getRssiValue()))
                    {
                        newtestList.get(newtestList.size() - 1).setRssiValue(rssiList.get(0));
                    }
                    
                    for (int j = 0; j < rssiListLen; j++)
                    {
                        xPoint = basicEntityList.get(i - 1).getXpoint().floatValue() + xIncrement * (j + 1);
                        yPoint = basicEntityList.get(i - 1).getYpoint().floatValue() + yIncrement * (j + 1);
                        roamEntityNew = new TestRoamEntity();
                        roamEntityNew.setPointX(BigDecimal.valueOf(xPoint));
                        roamEntityNew.setPointY(BigDecimal.valueOf(yPoint));
                        roamEntityNew.setRssiValue(rssiList.get(j));
                        // Type "1" marks interpolated sample points, and updateMaxAndMinRssi
                        // considers only these.
                        roamEntityNew.setPointType("1");
                        newtestList.add(roamEntityNew);
                    }
                    roamEntityNew = new TestRoamEntity();
                    roamEntityNew.setPointX(basicEntityList.get(i).getXpoint());
                    roamEntityNew.setPointY(basicEntityList.get(i).getYpoint());
                    // The end anchor takes the last sample of the segment, so consecutive segments
                    // join with a known value.
                    roamEntityNew.setRssiValue(rssiList.get(rssiListLen - 1));
                    roamEntityNew.setPointType("0");
                    newtestList.add(roamEntityNew);
                }
                // The start anchor ends up with the first sample of the first segment. If that
                // segment had no samples, or there is only one position, its RSSI is blank.
                if (1 < len && "1".equals(newtestList.get(1).getPointType()))
                {
                    newtestList.get(0).setRssiValue(newtestList.get(1).getRssiValue());
                }
                else
                {
                    newtestList.get(0).setRssiValue("");
                }
            }
            pointDrawList.add(newtestList);
        }
        
        return pointDrawList;
    }
    
    /**
     * 获取两个坐标点之间的信号值
     * @param startTime Timestamp 开始时间
     * @param endTime Timestamp 结束时间
     * @param testRecId String 测试记录ID
     * @return List<String> 带绘制的点集合
     */
    private List<String> getRssiData(Timestamp startTime, Timestamp endTime, String testRecId)
    {
        // Query parameter: the record id plus the time window from startTime to endTime between
        // two consecutive positions. The DAO returns the RSSI strings in that window.
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setTestRecordId(testRecId);
        basicEntity.setTime(startTime);
        basicEntity.setEndTime(endTime);
        return roamPointDaoImpl.queryRssiDataRecord(basicEntity);
    }
    
    /**
     * 在每条巡线的插值点中标记信号最大值和最小值
     * @param pointDrawList List<List<TestRoamEntity>> 待标记的点集合列表
     * @return List<List<TestRoamEntity>> 标记后的点集合列表
     */
    private List<List<TestRoamEntity>> updateMaxAndMinRssi(List<List<TestRoamEntity>> pointDrawList)
    {
        int entityLen = 0;
        int max = 0;
        int min = 0;
        int maxRssiValue = 0;
        int minRssiValue = 0;
        for (List<TestRoamEntity> entityList : pointDrawList)
        {
            entityLen = entityList.size();
            if (0 == entityLen)
            {
                continue;
            }
            max = 0;
            min = 0;
            // Seeds max and min from the first type "1" point that has an RSSI value; its index
            // becomes both the min and max index.
            for (int i = 0; i < entityLen; i++)
            {
                if ("1".equals(entityList.get(i).getPointType()))
                {
                    if (!StringUtil.isEmpty(entityList.get(i).getRssiValue()))
                    {
                        minRssiValue = Integer.valueOf(entityList.get(i).getRssiValue());
                        maxRssiValue = Integer.valueOf(entityList.get(i).getRssiValue());
                        max = i;
                        min = i;
                        break;
                    }
                }
            }
            // Strict comparisons keep the earliest index on ties. Example: samples -50, -70, -60
            // at indices 2, 3 and 4 flag index 2 as max and index 3 as min. Every type "1" RSSI
            // must parse as an integer.
            for (int i = 0; i < entityLen; i++)
            {
                if ("1".equals(entityList.get(i).getPointType()))
                {
                    if (Integer.valueOf(entityList.get(i).getRssiValue()) > maxRssiValue)
                    {
                        maxRssiValue = Integer.valueOf(entityList.get(i).getRssiValue());
                        max = i;
                    }
                    if (Integer.valueOf(entityList.get(i).getRssiValue()) < minRssiValue)
                    {
                        minRssiValue = Integer.valueOf(entityList.get(i).getRssiValue());
                        min = i;
                    }
                }
            }
            // When every interpolated value is equal, or there is no type "1" point at all, min
            // and max are the same index and only the "max" flag is set. Without a seed, that
            // index is 0, the start point.
            if(min == max){
                entityList.get(min).setFlag("max");
            }else{
                entityList.get(min).setFlag("min");
                entityList.get(max).setFlag("max");
            }
            
        }
        // Returns the same list it received, with flags set on its entities.
        return pointDrawList;
    }
    
    /**
     * 获取报表的测试时间范围
     * @param projectMap 项目信息
     * @return String 时间
     */
    @Override
    public String reportTime(Map<String, Map<String, List<String>>> projectMap) {
        String time = "";
        // A null or empty map gives an empty string.
        if (null != projectMap && !projectMap.isEmpty())
        {
            // Collects every cruise and point record id from all nodes into one list for the two
            // DAO queries.
            List<String> recordList = new ArrayList<String>();
            List<String> pointRecordList = null;
            List<String> cuiseRecordList = null;
            for (Map.Entry<String, Map<String, List<String>>> node : projectMap.entrySet())
            {
                cuiseRecordList = node.getValue().get("cruise");
                pointRecordList = node.getValue().get("point");
                if (null != cuiseRecordList && !cuiseRecordList.isEmpty())
                {
                    recordList.addAll(cuiseRecordList);
                }
                if (null != pointRecordList && !pointRecordList.isEmpty())
                {
                    recordList.addAll(pointRecordList);
                }
            }
            // Keeps only the first ten characters of the oldest and newest timestamps. The DAO
            // results must be non-null strings of at least that length, otherwise substring
            // throws.
            String oldTime = testPointMgrDao.queryOldestTimeByIds(recordList).substring(0, 10);
            String newTime = testPointMgrDao.queryNewestTimeByIds(recordList).substring(0, 10);
            
            // Equal values give that value alone; otherwise the result is "oldest - newest" built
            // by getConCatTimeString.
            if (oldTime.equals(newTime))
            {
                time = oldTime;
            }
            else
            {
                time = getConCatTimeString(oldTime, newTime);
            }
        }
        return time;
    }

    /**
     * 获得最大租期时间
     * @param rentTime String 时间
     * @return returnValue String 返回格式化后的时间
     */
    @Override
    public String maxRentTime(String rentTime) {
        String returnValue = "";
        if (StringUtil.isEmpty(rentTime))
        {
            returnValue = "-";
        }
        else
        {
            if (StringUtil.isNumeric(rentTime))
            {
                // Splits seconds into days, hours, minutes and seconds, each followed by its
                // localized unit. 90061 gives 1 day 1 hour 1 minute 1 second. An input of "0"
                // gives the all-zero string that nullToDashMax turns into "-".
                int time = Integer.valueOf(rentTime);
                int day = time / 86400;
                int hour = (time % 86400) / 3600;
                int minute = (time % 86400 % 3600) / 60;
                int second = (time % 86400 % 3600 % 60);
                returnValue = day + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.day") + hour
                        + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.hour") + minute
                        + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.minute") + second
                        + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.second");
            }
            else
            {
                returnValue = "-";
            }
        }
        return returnValue;
    }
    
    /**
     * 计算失败次数
     * @param successNum String 成功次数
     * @param testNum String 测试次数
     * @return returnValue
     */
    @Override
    public String failedNum(
        String successNum, 
        String testNum)
    {
        int successNumInt = 0;
        int testNumInt = 0;
        String returnValue = "";
        if (StringUtil.isEmpty(testNum))
        {
            returnValue = "-";
        }
        else
        {
            // Only an empty testNum yields "-". A non-numeric testNum counts as 0, and an empty or
            // non-numeric successNum also counts as 0. Example: "10" and "7" give "3".
            if(StringUtil.isNumeric(testNum))
            {
                testNumInt = Integer.parseInt(testNum);
            }
            if(StringUtil.isEmpty(successNum)||!StringUtil.isNumeric(successNum))
            {
                successNumInt = 0;
            }else{
                successNumInt = Integer.parseInt(successNum);
            }
            returnValue = String.valueOf(testNumInt-successNumInt);
        }
        return returnValue;
    }
    
    /**
     * 为指标值加上"不大于"前缀，空值或零值返回"-"
     * @param kpiValue String 指标值
     * @return returnValue
     */
    @Override
    public String nullToDashMax(String kpiValue)
    {
        String returnValue = "";
        // zeroLeaseTime is exactly the text maxRentTime("0") produces in the current locale, so a
        // zero lease formatted that way is also shown as "-".
        String zeroLeaseTime = 
            "0" + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.day") +
            "0" + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.hour") +
            "0" + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.minute") +
            "0" + I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.second");
        if (StringUtil.isEmpty(kpiValue)
                || "0".equals(kpiValue) 
                || zeroLeaseTime.equals(kpiValue))
        {
            returnValue = "-";
        }
        else
        {
            // Any other value gets the localized no-greater-than symbol as a prefix.
            returnValue = I18nResource.getResource("wtt.util.symbol.special.nogreaterthan") + kpiValue;
        }
        return returnValue;
    }
    
    /**
     * 为指标值加上"不小于"前缀，空值或零值返回"-"
     * @param kpiValue String 指标值
     * @return returnValue String 格式化后的值
     */
    @Override
    public String nullToDashMin(String kpiValue)
    {
        String returnValue = "";
        // Only an empty value and the exact string "0" become "-"; "0.0" still gets the prefix.
        if (StringUtil.isEmpty(kpiValue) || "0".equals(kpiValue))
        {
            returnValue = "-";
        }
        else
        {
            returnValue = I18nResource.getResource("wtt.util.symbol.special.nolessthan") + kpiValue;
        }
        return returnValue;
    }
    
    /**
     * 空值返回"-"
     * @param kpiValue String 指标值
     * @return returnValue String 格式化后的值
     */
    @Override
    public String nullToDash(String kpiValue)
    {
        String returnValue = "";
        // Emptiness is judged by StringUtil.isEmpty; any other value passes through unchanged.
        if (StringUtil.isEmpty(kpiValue))
        {
            returnValue = "-";
        }
        else
        {
            returnValue = kpiValue;
        }
        return returnValue;
    }
    
    /**
     * 空值或"0"返回"-"
     * @param testRecord String 测试值
     * @return returnValue String 格式化后的值
     */
    @Override
    public String nullToDashSpecial(String testRecord)
    {
        String returnValue = "";
        // Like nullToDash, except that the exact string "0" also becomes "-".
        if (StringUtil.isEmpty(testRecord)|| "0".equals(testRecord))
        {
            returnValue = "-";
        }
        else
        {
            returnValue = testRecord;
        }
        return returnValue;
    }
    
    /**
     * 空值或"0.0"返回"-"
     * @param testRecord String 测试值
     * @return returnValue String 格式化后的值
     */
    @Override
    public String nullToDashSpecialemail(String testRecord)
    {
        String returnValue = "";
        // Only "0.0" counts as zero here; a plain "0" passes through unchanged.
        if (StringUtil.isEmpty(testRecord)|| "0.0".equals(testRecord))
        {
            returnValue = "-";
        }
        else
        {
            returnValue = testRecord;
        }
        return returnValue;
    }
    
    /**
     * 为指标值加上"不小于"前缀和百分号，空值或零值返回"-"
     * @param kpiValue String 指标值
     * @return returnValue String 格式化后的值
     */
    @Override
    public String nullCanCatPercent(String kpiValue)
    {
        String returnValue = "";
        if (StringUtil.isEmpty(kpiValue) || "0".equals(kpiValue))
        {
            returnValue = "-";
        }
        else
        {
            // Example: "95" gives the no-less-than symbol followed by "95%".
            returnValue = I18nResource.getResource("wtt.util.symbol.special.nolessthan") + kpiValue + "%";
        }
        return returnValue;
    }
    
    /**
     * 拼接ssid和bssid
     * @param ssid String SSID
     * @param bssid String BSSID
     * @return String 返回格式化后的字符串
     */
    @Override
    public String ssidAndBssid(String ssid, String bssid)
    {
        // Example: "Office" and "aa" give "Office(aa)". An empty bssid gives the ssid alone, and a
        // null ssid is appended by StringBuffer as the text "null".
        StringBuffer sbuf = new StringBuffer();
        sbuf.append(ssid);
        if (!StringUtil.isEmpty(bssid)) 
        {
            sbuf.append("(");
            sbuf.append(bssid);
            sbuf.append(")");
        }
        return sbuf.toString();
    }
    
    /**
     * 获取信道或网络类型
     * @param oneItemInfo List<TestItemExpEntity> 测试条目列表
     * @param ssid String SSID
     * @param bssid String BSSID
     * @param type String 类型
     * @return channelAndNettype 返回测试条目信息
     */
    @Override
    public String getChannelAndNettype (List<TestItemExpEntity> oneItemInfo,String ssid,String bssid, String type)
    {
        String channelAndNettype = "";        
        // Scans every row, and the last row matching ssid, bssid and the result name wins; no
        // match gives "". ssid, bssid and type must not be null, because equals is called on them.
        for (TestItemExpEntity entity : oneItemInfo)
        {
            if (ssid.equals(entity.getSsid()) && bssid.equals(entity.getBssid()))
            {
                if (type.equals(entity.getResultName()))
                {
                    channelAndNettype = entity.getResultValue();
                }
            }
        }
        return channelAndNettype;
    }
    
    /**
     * 获得连接时间
     * @param oldTime String 时间
     * @param newTime String 时间
     * @return String 返回拼接后的时间字符串
     */
    @Override
    public String getConCatTimeString(String oldTime, String newTime)
    {
        // Joins the two values as "old - new", with single spaces around the dash.
        StringBuffer time = new StringBuffer();
        time.append(oldTime);
        time.append(" ");
        time.append("-");
        time.append(" ");
        time.append(newTime);
        return time.toString();
    }
    
    /**
     * 通过节点Id查询AP信息
     * @param nodeId 节点Id
     * @return 封装后的ap数据
     */
    @Override
    public List<ApReportDto> queryApInfoByNodeId(String nodeId)
    {
        // AP coordinates are used directly as the point's x and y. A null or empty DAO result
        // gives an empty list.
        List<ApBasicEntity> apBasicEntities = apInfoMgrDao.queryApInfoInitList(nodeId);
        List<ApReportDto> apReportDtos = new ArrayList<ApReportDto>();
        if (null != apBasicEntities && !apBasicEntities.isEmpty())
        {
            ApReportDto apReportDto = null;
            Point point = null;
            for (ApBasicEntity ap : apBasicEntities)
            {
                point = new Point();
                apReportDto = new ApReportDto();
                apReportDto.setApName(ap.getName());
                point.x = ap.getXpoint();
                point.y = ap.getYpoint();
                apReportDto.setPoint(point);
                apReportDtos.add(apReportDto);
            }
        }
        return apReportDtos;
    }
    
    /**
     * 绘制Ap
     * @param path 报表输出路径
     * @param apDtos 绘制Ap列表对应的值
     */
    @Override
    public void drawAp(String path, List<ApReportDto> apDtos)
    {
        // Delegates drawing of the AP markers on the image at path to GraphicsUtil.
        GraphicsUtil.drawAP(path, apDtos);
    }
    
    /**
     * 绘制ap连接线
     * @param path 路径
     * @param ids 绘制连接线对应的值
     */
    @Override
    public void drawApConnection(String path, List<String> ids)
    {
        // Each entity yields one line from the AP position to the test point position. With no
        // entities, GraphicsUtil is not called and nothing is drawn.
        List<ApRelatedConnectionEntity> entities = wordExportDao.queryApConnectionInfo(ids);
        List<ApConnectionDto> connectionDtos = new ArrayList<ApConnectionDto>();
        if (null != entities && !entities.isEmpty())
        {
            ApConnectionDto dto = null;
            Point apPoint = null;
            Point testPoint = null;
            for (ApRelatedConnectionEntity entity : entities)
            {
                dto = new ApConnectionDto();
                apPoint = new Point();
                apPoint.x = entity.getXappoint();
                apPoint.y = entity.getYappoint();
                dto.setApPoint(apPoint);
                testPoint = new Point();
                testPoint.x = entity.getXtestpoint();
                testPoint.y = entity.getYtestpoint();
                dto.setTestPoint(testPoint);
                connectionDtos.add(dto);
            }
            GraphicsUtil.drapApConnectLine(path, connectionDtos);
        }
    }
}
