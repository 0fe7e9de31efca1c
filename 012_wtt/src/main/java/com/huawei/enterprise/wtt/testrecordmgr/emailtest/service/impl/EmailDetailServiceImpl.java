/*
 * Builds the email test detail view for one test record: a grid of measured values with reference
 * rows, and one bar chart per SSID returned as PNG bytes. searchForEmailInfo runs the grid pass
 * (procDataGridInfo with convertEntityToDto or setSymbol) before the chart pass (setSsidTabInfo,
 * paintEmailChart, createDataset). The grid pass fills instance state that the chart pass reads:
 * refMap holds minimum send and receive references per sub template, maxSpeedList holds maximum
 * speeds per sub template and SSID, and emailTestFlag holds the test mode. Because that state
 * lives on the instance, the entry method is synchronized and clears both collections when it
 * finishes. getTestStat reports whether the record's email test counts as finished.
 */
package com.huawei.enterprise.wtt.testrecordmgr.emailtest.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.PictureTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.TestParamTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.util.TestRecordUtil;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.emailtest.dao.IEmailDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.emailtest.service.EmailDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.emailtest.service.IEmailDetailService;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

/**
 * Get email detail data from DB and generate charts.
 * 
 */
public class EmailDetailServiceImpl implements IEmailDetailService {

    /**
     * uid
     */
    private static final long serialVersionUID = -5701219158423449522L;
    
    /**
     * log
     */
    private static UniKitLog log = new UniKitLog(EmailDetailServiceImpl.class);
    
    /**
     * Max Send Speed
     */
    private int maxSndSpd = 0;
    
    /**
     * Max Receive Speed
     */
    private int maxRcvSpd = 0;
    
    /**
     * Max speeds per sub template and SSID
     */
    private List<String> maxSpeedList = new ArrayList<String>();
    
    /**
     * Save minSendSpeed and minReceiveSpeed
     */
    private Map<String, Integer> refMap = new HashMap<String, Integer>();
    
    /**
     * Email Test Mode
     */
    private String emailTestFlag;

    @Resource
    private IEmailDetailDao emailDetailDao;
    
    public IEmailDetailDao getEmailDetailDao() {
        return emailDetailDao;
    }

    public void setEmailDetailDao(IEmailDetailDao emailDetailDao) {
        this.emailDetailDao = emailDetailDao;
    }
    
    /**
     * Search for email test data
     * 
     * @param testRecordId
     * @return DataGridRecordDto
     */
    @Override
    public synchronized DataGridRecordDto searchForEmailInfo(String testRecordId) {
        // Synchronized because the grid and chart passes share refMap, maxSpeedList and
        // emailTestFlag on this instance; two overlapping calls would mix references and maximum
        // speeds.
        log.info("EmailDetailServiceImpl searchForEmailInfo Start");
        DataGridRecordDto emailRecordDto = new DataGridRecordDto();
        List<EmailDetailDto> rows = new ArrayList<EmailDetailDto>();
        // The grid pass must run first, since the charts drawn below read the references, maximum
        // speeds and test mode it stores.
        procDataGridInfo(testRecordId, rows);
        emailRecordDto.setRows(rows);
        List<TestParamTabDto> paramTabs = new ArrayList<TestParamTabDto>();
        TestParamTabDto paramDto = null;
        paramTabs.clear();
        List<PictureTabDto> ssidTabs = null;
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setTestRecordId(testRecordId);
        basicEntity.setTestitemId(WttConstants.EMAIL_TEST);
        // The DAO result is cast unchecked to a list of sub template id strings.
        List<String> subTplIds = (List<String>) emailDetailDao.queryForList("TestRawdataBasicEntity.getSubTplIdByRecId", basicEntity);
        int times = 1;
        // With sub templates there is one parameter tab per template, titled with the localized
        // label plus "_" and a running index from 1, so the second template gives "..._2". Each
        // tab gets one chart per SSID (type "0").
        if (null != subTplIds && !subTplIds.isEmpty()) {
            for (String subTplId : subTplIds) {
                paramDto = new TestParamTabDto();
                paramDto.setTitle(I18nResource.getResource("wtt.util.param.title.label") + "_" + times);
                ssidTabs = new ArrayList<PictureTabDto>();
                paramDto.setSsidPics(ssidTabs);
                setSsidTabInfo(testRecordId, subTplId, ssidTabs, "0");
                paramTabs.add(paramDto);
                times++;
            }
            emailRecordDto.setQuickTest("0");
        } else {
            paramDto = new TestParamTabDto();
            ssidTabs = new ArrayList<PictureTabDto>();
            paramDto.setSsidPics(ssidTabs);
            setSsidTabInfo(testRecordId, null, ssidTabs, "2");
            paramTabs.add(paramDto);
        }
        emailRecordDto.setPicTabs(paramTabs);

        emailRecordDto.setContinuing(getTestStat(testRecordId));
        // Clearing after the charts are drawn stops the next call from reusing this record's
        // references and speeds; emailTestFlag is not reset and keeps its last value.
        refMap.clear();
        maxSpeedList.clear();
        log.info("EmailDetailServiceImpl searchForEmailInfo End");
        return emailRecordDto;
    }

    /**
     * Handle data grid info
     * 
     * @param testRecordId
     * @param rows
     */
    private void procDataGridInfo(String testRecordId, List<EmailDetailDto> rows) {
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.EMAIL_TEST);
        // Each result row carries one named metric for a sub template and SSID/BSSID. The grouping
        // below only works when the rows of one sub template and one SSID/BSSID arrive one after
        // another.
        List<TestResultEntity> entityList = emailDetailDao.queryEmailDetail(testRecordId, WttConstants.EMAIL_TEST);
        // emailDetailDto is the test-value row of the current SSID. emailTlpDto is the single
        // reference row shared by all SSIDs of the current sub template.
        EmailDetailDto emailDetailDto = new EmailDetailDto();
        EmailDetailDto emailTlpDto = new EmailDetailDto();
        // These hold the previous row's keys; an empty subTplId means no row has been seen yet.
        String ssid = "";
        String bssid = "";
        String subTplId = "";
        if (null != entityList && !entityList.isEmpty()) {
            for (TestResultEntity entity : entityList) {
                // When the sub template changes (but not on the first row), the previous
                // template's reference row is flushed. ssid and bssid are then reset so the next
                // row opens a fresh test-value row. The grid reads as test rows per SSID followed
                // by one reference row per template.
                if (!StringUtil.isEmpty(subTplId) && !(subTplId.equals(entity.getSubTplId()))) {
                    emailTlpDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                    rows.add(emailTlpDto);
                    emailTlpDto = new EmailDetailDto();
                    ssid = "";
                    bssid = "";
                }
                subTplId = entity.getSubTplId();
                // A new test-value row starts when the SSID differs or compareBssid reports a
                // different BSSID; otherwise the metric is merged into the current row.
                if (!(ssid.equals(entity.getSsid())) || !compareBssid(bssid, entity)) {
                    emailDetailDto = new EmailDetailDto();
                    emailDetailDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
                    rows.add(emailDetailDto);
                }
                // Rows without a BSSID only fill dashes and the overall result; rows with a BSSID
                // are mapped metric by metric.
                if (StringUtil.isEmpty(entity.getBssid())) {
                    setSymbol(entity, emailDetailDto, emailTlpDto);
                } else {
                    convertEntityToDto(entity, emailDetailDto, emailTlpDto);
                }
                ssid = entity.getSsid();
                bssid = entity.getBssid();
            }
            // The last sub template's reference row is added here, because the flush above only
            // happens on a change of template.
            emailTlpDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            rows.add(emailTlpDto);
        } else {
            emailDetailDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
            emailDetailDto.setEmailAddress("-");
            emailDetailDto.setEmailSize("-");
            emailDetailDto.setTestNum("-");
            emailDetailDto.setFailureNum("-");
            emailDetailDto.setMinSndSpeed("-");
            emailDetailDto.setMinRcvSpeed("-");
            emailDetailDto.setRatio("-");
            emailDetailDto.setRcvSpeed("-");
            emailDetailDto.setSndSpeed("-");
            emailDetailDto.setSsidName("-");
            emailDetailDto.setSuccessNum("-");
            emailDetailDto.setTestResult("-");
            rows.add(emailDetailDto);
            emailTlpDto.setTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            emailTlpDto.setEmailAddress("-");
            emailTlpDto.setEmailSize("-");
            emailTlpDto.setTestNum("-");
            emailTlpDto.setFailureNum("-");
            emailTlpDto.setMinRcvSpeed("-");
            emailTlpDto.setMinSndSpeed("-");
            emailTlpDto.setRatio("-");
            emailTlpDto.setRcvSpeed("-");
            emailTlpDto.setSndSpeed("-");
            emailTlpDto.setSsidName("-");
            emailTlpDto.setSuccessNum("-");
            emailTlpDto.setTestResult("-");
            rows.add(emailTlpDto);
        }
    }

    /**
     * Set Ssid Tab Information
     * 
     * @param testRecordId
     * @param subTplId
     * @param ssidTabs
     * @param testType
     */
    private void setSsidTabInfo(String testRecordId, String subTplId, List<PictureTabDto> ssidTabs, String testType) {
        // SSIDs are queried for this record and sub template; the sub template is null in the
        // quick-test case.
        List<TestResultEntity> ssidList = getTestSsid(testRecordId, subTplId);
        List<ChartDetailEntity> procList = null;
        ssidTabs.clear();
        PictureTabDto ptDto = null;
        StringBuffer sb = null;
        // The chart file name returned by paintEmailChart is appended to this directory to form
        // the path that is read back.
        String tempDir = FileUtil.getTepDir();
        // Type "0" gives one tab per SSID, titled with the SSID name. If no SSID is found, a
        // single tab titled " " holds an empty chart.
        if (testType.equals("0")) {
            if (null != ssidList && !ssidList.isEmpty()) {
                for (TestResultEntity ssidEntity : ssidList) {
                    procList = getProcData(testRecordId, subTplId, ssidEntity.getSsid());
                    ptDto = new PictureTabDto();
                    sb = new StringBuffer();
                    sb.append(ssidEntity.getSsid());
                    ptDto.setTitle(sb.toString());
                    // The PNG is read into the tab as bytes before its file is deleted, so only
                    // the bytes stay with the tab; swapping these steps would read a missing file.
                    String filePath = tempDir + paintEmailChart(procList);
                    ptDto.setFilePath(filePath);
                    ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                    TestRecordUtil.deleteChartFile(filePath, tempDir);
                    ssidTabs.add(ptDto);
                }
            } else {
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                String filePath = tempDir + paintEmailChart(null);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            }
        } else {
            // In the quick-test case, process data is fetched for all SSIDs at once, and the tab
            // title comes from the first row's SSID name.
            procList = getProcData(testRecordId, subTplId, null);
            if (null != procList && !procList.isEmpty()) {
                ptDto = new PictureTabDto();
                String qkSsidTitle = procList.get(0).getSsidName();
                ptDto.setTitle(qkSsidTitle);
                String filePath = tempDir + paintEmailChart(procList);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            } else {
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                String filePath = tempDir + paintEmailChart(null);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            }
        }
    }
    
    /**
     * Get Exe Ssid
     * 
     * @param testRecordId
     * @param subTplId
     * @return List<TestResultEntity>
     */
    @SuppressWarnings("rawtypes")
    private List<TestResultEntity> getTestSsid(String testRecordId, String subTplId) {
        // The filter is record id, email test item, sub template (possibly null) and the result
        // name "emailTestResult".
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.EMAIL_TEST);
        paramEntity.setSubTplId(subTplId);
        paramEntity.setName("emailTestResult");
        return (List) emailDetailDao.querySsidInfo(paramEntity);
    }
    
    /**
     * Get Proc Data from db
     * 
     * @param testRecordId
     * @param subTplId
     * @param ssidName
     * @return List<ChartDetailEntity>
     */
    @SuppressWarnings("rawtypes")
    private List<ChartDetailEntity> getProcData(String testRecordId, String subTplId, String ssidName) {
        ChartDetailEntity entity = new ChartDetailEntity();
        entity.setTestRecordId(testRecordId);
        entity.setTestParamId(WttConstants.EMAIL_TEST);
        entity.setSubTplId(subTplId);
        entity.setSsidName(ssidName);
        // A null sub template selects the quick-test chart query; otherwise the per-SSID chart
        // query runs with the given SSID name.
        if (subTplId == null) {
            return (List) emailDetailDao.queryQuickTestSsidChart(entity);
        } else {
            return (List) emailDetailDao.querySsidChart(entity);
        }
    }
    
    /**
     * compareBssid
     * 
     * @param bssid
     * @param entity
     * @return Boolean
     */
    private boolean compareBssid(String bssid, TestResultEntity entity) {
        // Returns true when the BSSID counts as unchanged. Two values that StringUtil.isEmpty
        // treats as empty count as equal; otherwise the previous value must be non-null and equal
        // to the row's BSSID.
        if (StringUtil.isEmpty(bssid) && StringUtil.isEmpty(entity.getBssid())) {
            return true;
        } else {
            return bssid != null && bssid.equals(entity.getBssid());
        }
    }
    
    /**
     * Convert entity to Dto
     * 
     * @param entity
     * @param emailDetailDto
     * @param emailTlpDto
     */
    private void convertEntityToDto(TestResultEntity entity, EmailDetailDto emailDetailDto,
            EmailDetailDto emailTlpDto) {
        log.info("EmailDetailServiceImpl convertEntityToDto Start");
        // The test row shows "ssid(bssid)", for example "net1(ab12)". This same text is later
        // embedded in the maxSpeedList entries.
        emailDetailDto.setSsidName(entity.getSsid() + "(" + entity.getBssid() + ")");
        emailTlpDto.setSsidName("-");
        // The row's name picks which single column is filled. The test row gets the value, and the
        // same column of the reference row is dashed or given its reference.
        if ("emailAddress".equals(entity.getName())) {
            emailDetailDto.setEmailAddress(entity.getValue());
            emailTlpDto.setEmailAddress("-");
        } else if ("emailSize".equals(entity.getName())) {
            emailDetailDto.setEmailSize(entity.getValue());
            emailTlpDto.setEmailSize("-");
        } else if ("testNum".equals(entity.getName())) {
            emailDetailDto.setTestNum(entity.getValue());
            emailTlpDto.setTestNum("-");
        } else if ("emailSuccessNum".equals(entity.getName())) {
            emailDetailDto.setSuccessNum(entity.getValue());
            emailTlpDto.setSuccessNum("-");
        } else if ("emailFailureNum".equals(entity.getName())) {
            emailDetailDto.setFailureNum(entity.getValue());
            emailTlpDto.setFailureNum("-");
        } else if ("minSendSpeed".equals(entity.getName())) {
            // An empty reference counts as 0, and a value of "0.0" shows as "-". With both
            // present, the integer part of the speed is compared with the reference: "12.7"
            // against 10 gives "12.7:2", and "10.9" against 10 gives "10.9:1", because 10 is not
            // greater than 10.
            int sndSpdReference = StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference());
            String sndSpdTest = setReference(entity.getValue(), "0.0", "1");
            if (!"-".equals(sndSpdTest) && (sndSpdReference != 0)) {
                float tmpSpd = Float.parseFloat(sndSpdTest);
                if ((int) tmpSpd > sndSpdReference) {
                    emailDetailDto.setSndSpeed(tmpSpd + ":" + "2");
                } else {
                    emailDetailDto.setSndSpeed(tmpSpd + ":" + "1");
                }
            } else {
                emailDetailDto.setSndSpeed(sndSpdTest);
            }
            // The reference row shows the not-less-than symbol plus the reference. setReference
            // dashes it when the reference is "0" or the mode is receive-only ("2"), which hides
            // send columns.
            emailTlpDto.setSndSpeed(setReference(entity.getReference(), "2", "1"));
            emailTlpDto.setMinSndSpeed(entity.getReference());
            // Stored under subTplId + "minSendSpeed" so that paintEmailChart can draw the send
            // reference marker for the same sub template.
            refMap.put(entity.getSubTplId()+"minSendSpeed",StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference()));
        } else if ("minReceiveSpeed".equals(entity.getName())) {
            int rcvSpdReference = StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference());
            // Mirrors the send branch. Here testFlag "2" makes setReference dash the reference
            // when the mode is send-only ("1").
            String rcvSpdTest = setReference(entity.getValue(), "0.0", "2");
            if (!"-".equals(rcvSpdTest) && (rcvSpdReference != 0)) {
                float tmpSpd = Float.parseFloat(rcvSpdTest);
                if ((int) tmpSpd > rcvSpdReference) {
                    emailDetailDto.setRcvSpeed(tmpSpd + ":" + "2");
                } else {
                    emailDetailDto.setRcvSpeed(tmpSpd + ":" + "1");
                }
            } else {
                emailDetailDto.setRcvSpeed(rcvSpdTest);
            }
            emailTlpDto.setRcvSpeed(setReference(entity.getReference(), "2", "2"));
            emailTlpDto.setMinRcvSpeed(entity.getReference());
            refMap.put(entity.getSubTplId()+"minReceiveSpeed",StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference()));
        } else if ("succeed".equals(entity.getName())) {
            // The value is a percentage such as "95%"; its last character is stripped before
            // comparing. With reference 90, 95 is not below it, giving "95%:2". A reference of 0
            // shows the value with no suffix.
            int ratioReference = StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference());
            if (0 == ratioReference) {
                emailDetailDto.setRatio(entity.getValue());
            } else if (Integer.parseInt(entity.getValue().substring(0, (entity.getValue().length() - 1))) < ratioReference) {
                emailDetailDto.setRatio(entity.getValue() + ":" + "1");
            } else {
                emailDetailDto.setRatio(entity.getValue() + ":" + "2");
            }
            // compareFlg "1" formats the reference as a percentage, so 90 becomes the
            // not-less-than symbol plus "90%", while "0" becomes "-".
            emailTlpDto.setRatio(setReference(entity.getReference(), "1", "0"));
        } else if (WttConstants.EMAIL_TEST.equals(entity.getName())) {
            emailDetailDto.setTestResult(entity.getValue());
            emailTlpDto.setTestResult("-");
        } else if ("emailTestFlag".equals(entity.getName())) {
            // The mode is kept on the instance and read by setReference, createDataset and
            // paintEmailChart. Speed rows handled before this row in the same pass use whatever
            // value was current.
            emailTestFlag = entity.getValue();
        } else if ("maxSndSpd".equals(entity.getName())) {
            // The speed is truncated to int and recorded as subTplId + SSID text + backslash + "?"
            // + speed. With template "7", SSID text "net1(ab)" and "35.8", the entry is
            // "7net1(ab)\?35". The field itself keeps only the last value.
            maxSndSpd = (int) Float.parseFloat(entity.getValue());
            maxSpeedList.add(entity.getSubTplId() + emailDetailDto.getSsidName() + "\\?" + maxSndSpd);
        } else if ("maxRcvSpd".equals(entity.getName())) {
            maxRcvSpd = (int) Float.parseFloat(entity.getValue());
            maxSpeedList.add(entity.getSubTplId() + emailDetailDto.getSsidName() + "\\?" + maxRcvSpd);
        }
        log.info("EmailDetailServiceImpl convertEntityToDto End");
    }

    /**
     * setSymbol
     * 
     * @param entity
     * @param emailDetailDto
     * @param emailTlpDto
     */
    private void setSymbol(TestResultEntity entity, EmailDetailDto emailDetailDto, EmailDetailDto emailTlpDto) {
        // A row without a BSSID shows the bare SSID and dashes; only the row named like the email
        // test item fills the result column.
        emailDetailDto.setSsidName(entity.getSsid());
        emailDetailDto.setEmailAddress("-");
        emailDetailDto.setEmailSize("-");
        emailDetailDto.setTestNum("-");
        emailDetailDto.setFailureNum("-");
        emailDetailDto.setMinSndSpeed("-");
        emailDetailDto.setMinRcvSpeed("-");
        emailDetailDto.setRatio("-");
        emailDetailDto.setRcvSpeed("-");
        emailDetailDto.setSndSpeed("-");
        emailDetailDto.setSuccessNum("-");
        if (WttConstants.EMAIL_TEST.equals(entity.getName())) {
            emailDetailDto.setTestResult(entity.getValue());
        }
        emailTlpDto.setEmailAddress("-");
        emailTlpDto.setEmailSize("-");
        // testNum and ratio are dashed only when still unset. A ratio reference written earlier by
        // another SSID of the same sub template is kept, while the other reference columns are
        // overwritten with "-".
        if (emailTlpDto.getTestNum() == null) {
            emailTlpDto.setTestNum("-");
        }
        if (emailTlpDto.getRatio() == null) {
            emailTlpDto.setRatio("-");
        }
        emailTlpDto.setFailureNum("-");
        emailTlpDto.setMinRcvSpeed("-");
        emailTlpDto.setMinSndSpeed("-");
        emailTlpDto.setRcvSpeed("-");
        emailTlpDto.setSndSpeed("-");
        emailTlpDto.setSsidName("-");
        emailTlpDto.setSuccessNum("-");
        emailTlpDto.setTestResult("-");
    }

    /**
     * set value of speed
     * 
     * @param reference
     *            value to format
     * @param compareFlg
     *            kind of formatting
     * @param testFlag
     *            test mode
     * @return String
     */
    private String setReference(final String reference, final String compareFlg, String testFlag) {
        // compareFlg "0.0" passes a measured value through, turning only "0.0" into "-". Flag "1"
        // formats a percentage reference, and any other flag formats a speed reference that the
        // test mode can hide.
        if ("0.0".equals(compareFlg)) {
            if ("0.0".equals(reference)) {
                return "-";
            }
            return reference;
        }
        if ("1".equals(compareFlg)) {
            if ("0".equals(reference)) {
                return "-";
            }
            return I18nResource.getResource("wtt.util.symbol.special.nolessthan") + reference + "%";
        }
        
        // A reference of "0" is shown as "-" whatever the mode. The mode checks below dereference
        // emailTestFlag, so it has to be set by then.
        if ("0".equals(reference)){
            return "-";
         // result of email test:Email Send Test,Send Speed Display
        } else if (emailTestFlag.equals("1") && testFlag.equals("2")) {
            return "-";
         // result of email test:Email Receive Test,Receive Speed Display
        } else if (emailTestFlag.equals("2") && testFlag.equals("1")) {
            return "-";
        } else {
            return I18nResource.getResource("wtt.util.symbol.special.nolessthan") + reference;
        }
    }

    /**
     * paint Email Chart by JFreeChart
     * 
     * @param procList
     * @return filename
     */
    private String paintEmailChart(List<ChartDetailEntity> procList) {
        log.debug("EmailDetailServiceImpl paintEmailChart Start");
        String domain = I18nResource.getResource("wtt.testmgr.email.label.xaxis");
        String range = I18nResource.getResource("wtt.testmgr.email.label.yaxis");
        // The series in the dataset depend on emailTestFlag, so the bars shown follow the test
        // mode.
        CategoryDataset dataset = createDataset(procList);
        // A vertical bar chart with an empty title and a legend, and no tooltips or URLs.
        JFreeChart chart = ChartFactory.createBarChart("", domain, range, dataset, PlotOrientation.VERTICAL, true,
                false, false);
        CategoryPlot categoryplot = chart.getCategoryPlot();
        chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
        categoryplot.setDomainGridlinesVisible(true);
        categoryplot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        NumberAxis numberAxis = (NumberAxis) categoryplot.getRangeAxis();
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        
        domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));

        // Only a non-empty list gets reference markers, series colours and a fixed range. A null
        // or empty list yields a chart with just the default styling set around this block.
        if (null != procList && !procList.isEmpty() && null != (procList.get(0))) {
            // Both keys are stored by the grid pass for this sub template; a missing entry counts
            // as 0.
            Integer refSndVal = refMap.get(procList.get(0).getSubTplId()+"minSendSpeed");
            Integer refRcfVal = refMap.get(procList.get(0).getSubTplId()+"minReceiveSpeed");
            int refSnd = null == refSndVal ? 0 : refSndVal;
            int refRcf = null == refRcfVal ? 0 : refRcfVal;
            int maxSpeed = 0;
            int tmpSpeed = 0;
            // The largest recorded maximum is taken among entries whose text contains this chart's
            // SSID name and starts with its sub template id.
            for (String speed : maxSpeedList) {
                if (speed.indexOf(procList.get(0).getSsidName()) != -1 && speed.startsWith(procList.get(0).getSubTplId())) {
                    // split takes a regular expression, so "\\?" matches a literal "?".
                    // "7net1(ab)\?35" splits into "7net1(ab)\" and "35", and index 1 gives 35.
                    tmpSpeed = Integer.parseInt(speed.split("\\?")[1]);
                    if (tmpSpeed > maxSpeed) {
                        maxSpeed = tmpSpeed;
                    }
                }
            }
            // yMax is the largest of the two references and the maximum speed. For send 10,
            // receive 20 and maximum 35, yMax is 35.
            int maxFactValue = (refRcf > refSnd) == true ? refRcf : refSnd;
            int yMax = (maxSpeed > maxFactValue) == true ? maxSpeed : maxFactValue;
            if (refSnd > 0) {
                // The marker is a band from the reference to reference + yMax × 0.001, for example
                // 10 to 10.035, so it draws as a thin line. Its label sits bottom left, while the
                // receive label below sits bottom right, which keeps the two apart.
                IntervalMarker intervalmarker = new IntervalMarker((double) refSnd, refSnd + ((float) yMax) * 0.001F);
                intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.email.label.sndref"));
                intervalmarker.setLabelFont(
                        new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_LEFT);
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
                intervalmarker.setPaint(ChartColor.DARK_RED);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }
            if (refRcf > 0) {
                IntervalMarker intervalmarker = new IntervalMarker((double) refRcf, refRcf + ((float) yMax) * 0.001F);
                intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.email.label.rcvref"));
                intervalmarker.setLabelFont(
                        new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
                intervalmarker.setPaint(ChartColor.DARK_RED);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }
            BarRenderer renderer = (BarRenderer) categoryplot.getRenderer();
            // Both gradient points are at the origin with one colour, so the bars are a solid
            // fill. Send bars use BAR_COLOR and receive bars use 0x8DA6C3, each only in the modes
            // where that series is built.
            GradientPaint gradientpaint1 = new GradientPaint(0F, 0F, new Color(WttConstants.BAR_COLOR), 0.0F, 0.0F,
                    new Color(WttConstants.BAR_COLOR));
            GradientPaint gradientpaint2 = new GradientPaint(0F, 0F, new Color(0X8DA6C3), 0.0F, 0.0F,
                    new Color(0X8DA6C3));
            if (emailTestFlag.equals("1") || emailTestFlag.equals("0")) {
                renderer.setSeriesPaint(
                        dataset.getRowIndex(I18nResource.getResource("wtt.testmgr.email.label.cursendspeed")),
                        gradientpaint1);
            }
            if (emailTestFlag.equals("2") || emailTestFlag.equals("0")) {
                renderer.setSeriesPaint(
                        dataset.getRowIndex(I18nResource.getResource("wtt.testmgr.email.label.currcvspeed")),
                        gradientpaint2);
            }
            // These give narrow bars with almost no gap between the send and receive bars of one
            // category.
            renderer.setMaximumBarWidth(0.020);
            renderer.setItemMargin(0.001);
            NumberAxis localNumberAxis = (NumberAxis) categoryplot.getRangeAxis();
            localNumberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            renderer.setShadowVisible(false);
            categoryplot.setRenderer(renderer);
            ValueAxis rangAxis = categoryplot.getRangeAxis();
            rangAxis.setUpperMargin(0.60D);

            // setRange switches the axis off automatic ranging, so the visible span is fixed at 0
            // to yMax × 1.2, for example 0 to 42 when yMax is 35. This leaves room above the
            // tallest bar and the marker labels.
            localNumberAxis.setRange(0, yMax * 1.20);
            LegendTitle legendTitle = chart.getLegend();
            if (null != legendTitle) {
                legendTitle.setItemFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
            }
        }
        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setBackgroundAlpha(0.40F);
        String filename = "";
        try {
            // The PNG is written to the temporary directory, and only its generated file name is
            // returned. On an IOException the name stays "", so the caller's path is the bare
            // directory.
            filename = ServletUtilities.saveChartAsPNG(chart, WttConstants.IMAGE_WIDTH, WttConstants.IMAGE_HEIGHT,
                    null, null);
        } catch (IOException e) {
            log.error("file " + filename + " create failed.");
        }
        log.debug("EmailDetailServiceImpl paintEmailChart End");
        return filename;
    }

    /**
     * create dataset for JFreeChart
     * 
     * @param procList
     * @return CategoryDataset
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> procList) {
        log.debug("EmailDetailServiceImpl createDataset Begin");
        // count is the category label on the x axis, written as a 1-based string.
        int count = 0;
        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();
        if (null != procList && !procList.isEmpty()) {
            for (ChartDetailEntity entity : procList) {
                // Send rows are used in modes "1" and "0", each one moving to a new category.
                // Receive rows are used in modes "2" and "0". In mode "0" a receive row reuses the
                // category of the send row before it, so send, receive, send, receive give
                // categories "1", "1", "2", "2". Rows with other names are ignored.
                if ("emailSendSpeed".equals(entity.getName()) && (emailTestFlag.equals("1") || emailTestFlag.equals("0"))) {
                    count++;
                    // The value must parse as a double; a non-numeric value throws
                    // NumberFormatException out of the chart pass.
                    defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()),
                            I18nResource.getResource("wtt.testmgr.email.label.cursendspeed"), String.valueOf(count));
                } else if ("emailRecSpeed".equals(entity.getName()) && (emailTestFlag.equals("2") || emailTestFlag.equals("0"))) {
                    if (emailTestFlag.equals("2")) {
                        count++;
                    }
                    defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()),
                            I18nResource.getResource("wtt.testmgr.email.label.currcvspeed"), String.valueOf(count));
                }
            }
        }
        log.debug("EmailDetailServiceImpl createDataset End");
        return defaultcategorydataset;
    }

    @Override
    public String getTestStat(String testRecordId) {
        // The result starts as "1" and becomes "2" in three cases: the stored item result is "2",
        // no test is running, or there is no stored result and the in-memory result map does not
        // hold "1" for the email test. For example, with no stored result, a test running and a
        // map value of "1", the method returns "1".
        String testResult = "1";
        TestResultEntity entity = new TestResultEntity();
        entity.setTestitemId(WttConstants.EMAIL_TEST);
        entity.setTestRecordId(testRecordId);
        Object result = emailDetailDao.queryForObject("TestResultEntity.getItemTestResult", entity);
        String strResult = "";
        if (result != null) {
            // The query result is cast on the assumption that it is a String.
            strResult = (String) result;
        }
        if ("2".equals(strResult) || !TestThreadMgrUtil.getInstance().isTesting()
                || (result == null && !"1".equals(TestThreadMgrUtil.getInstance().getRsltMap().get(WttConstants.EMAIL_TEST)))) {
            testResult = "2";
        }
        return testResult;
    }

}
