/*
 * Builds the web browser test result view for one test record: a data grid of measured rows and
 * reference rows, plus chart picture tabs. searchForWebBrowserInfo first fills the grid through
 * procDataGridInfo, which walks the flat name/value/reference result rows and routes each one to
 * convertEntityToDto or setSymbol. It then looks up the record's sub template ids, and each one
 * yields a parameter tab whose SSID charts are drawn by setSsidTabInfo. A record without sub
 * template ids is treated as a quick test and gets one tab. getTestStat decides the in-progress
 * flag from the stored item result and the state of the test thread manager.
 */
package com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.service.impl;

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
import com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.dao.IWebBrowserDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.service.IWebBrowserDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.service.WebBrowserDetailDto;
import com.huawei.enterprise.wtt.util.reportchart.WebBrowerChart;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class WebBrowserDetailServiceImpl implements IWebBrowserDetailService {
    private static final long serialVersionUID = 936487520653183506L;

    private static UniKitLog log = new UniKitLog(WebBrowserDetailServiceImpl.class);

    @Resource private IWebBrowserDetailDao  webBrowserDetailDao;


    /** 
     * 查询测试结果记录
     * 
     * @param testRecordId 测试记录ID.
     * @return 设置了多个tab的Bean,以及datagrid中需要显示的内容. 
     */
    @Override
    public DataGridRecordDto searchForWebBrowserInfo(String testRecordId) {
        log.info("searchForWebBrowserInfo Start");
        // 返回部分的DTO
        DataGridRecordDto recordDto = new DataGridRecordDto();

        // datagrid的内容
        List<WebBrowserDetailDto> rows = new ArrayList<WebBrowserDetailDto>();
        //整理各SSID测试情况
        procDataGridInfo(testRecordId, rows);
        // The rows list is handed over before the chart work below; procDataGridInfo has already
        // finished filling it at this point.
        recordDto.setRows(rows);

        List<TestParamTabDto> paramTabs = new ArrayList<TestParamTabDto>();//Param Tab 栏
        TestParamTabDto paramDto = null;
        List<PictureTabDto> ssidTabs = null;
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setTestRecordId(testRecordId);
        basicEntity.setTestitemId(WttConstants.WEB_BROWER_TEST);
        // Each returned id names one sub template of a normal test run; an empty or null result
        // marks the record as a quick test.
        List<String> subTplIds = webBrowserDetailDao.queryForList("TestRawdataBasicEntity.getSubTplIdByRecId", basicEntity);
        // One-based counter that numbers the tab titles, so three sub templates give the label
        // suffixes _1, _2 and _3.
        int times = 1;
        if (null != subTplIds && !subTplIds.isEmpty()) {
            for (String subTplId : subTplIds) {
                paramDto = new TestParamTabDto();
                paramDto.setTitle(I18nResource.getResource("wtt.util.param.title.label") + "_" + times);
                ssidTabs = new ArrayList<PictureTabDto>();
                paramDto.setSsidPics(ssidTabs); 
                setSsidTabInfo(testRecordId, subTplId, ssidTabs, "0");
                paramTabs.add(paramDto);
                times ++ ;
            }
            // Set only on the normal path; the quick test branch below leaves the quick test flag
            // untouched.
            recordDto.setQuickTest("0");//普通测试
        }else{
            // A quick test gets exactly one untitled parameter tab, and a null subTplId makes
            // getProcData use the quick test chart query.
            paramDto = new TestParamTabDto();
            ssidTabs = new ArrayList<PictureTabDto>();
            paramDto.setSsidPics(ssidTabs);           
            setSsidTabInfo(testRecordId, null, ssidTabs, "2");//快速测试subTplId传null
            paramTabs.add(paramDto);
        }
        // The continuing flag is taken from getTestStat, so a record still under test is marked in
        // the returned DTO.
        recordDto.setPicTabs(paramTabs);
        // 测试中需要特殊处理.
        recordDto.setContinuing(getTestStat(testRecordId));

        log.info("searchForWebBrowserInfo End");
        return recordDto;
    }

    /**
     * Fills ssidTabs with one chart picture per SSID for a normal test, or with one chart for a
     * quick test. Any testType other than "0" takes the quick path. Each chart is painted to a
     * file in the temp directory, read back into bytes and then deleted, so the DTO keeps the
     * bytes and also a path that no longer exists.
     */
    private void setSsidTabInfo(String testRecordId, String subTplId,List<PictureTabDto> ssidTabs, String testType) {
        // Used only on the normal path; the quick path reads the SSID title from the chart rows
        // instead.
        List<TestResultEntity> ssidList = getTestSsid(testRecordId, subTplId);
        List<ChartDetailEntity> procList = null;
        // Any tabs already in the list are dropped, so the list ends up holding only the pictures
        // built by this call.
        ssidTabs.clear();                
        PictureTabDto ptDto = null;
        WebBrowerChart webBrowerChartChart = null;
        StringBuffer sb = null;
        String tempDir = FileUtil.getTepDir();
        String filePath;
        // The same full detail list is passed to every chart built below through prepareParams.
        List<TestResultEntity> entityList = webBrowserDetailDao.queryWebBrowserDetail(testRecordId, WttConstants.WEB_BROWER_TEST);
        if ("0".equals(testType)) { //普通测试的情况
            if (null != ssidList && !ssidList.isEmpty()) {
                // Makes one tab per SSID, titled with the SSID itself and drawn from the chart
                // rows for that SSID under the current sub template.
                for (TestResultEntity ssidEntity : ssidList) {            
                    procList = getProcData(testRecordId, subTplId, ssidEntity.getSsid());
                    ptDto = new PictureTabDto();
                    sb = new StringBuffer();
                    sb.append(ssidEntity.getSsid());
                    ptDto.setTitle(sb.toString());
                    webBrowerChartChart = new WebBrowerChart(testRecordId, WttConstants.WEB_BROWER_TEST, subTplId, ssidEntity.getSsid());                    
                    webBrowerChartChart.prepareParams(entityList);
                    // The painter returns only a file name, so the temp directory is prepended to
                    // get the full path that is read and then deleted.
                    filePath = tempDir + webBrowerChartChart.paintWebBrowserChartGetFileName(procList);
                    ptDto.setFilePath(filePath);
                    ptDto.setFileBytes(FileUtil.getFileStream(filePath));                     
                    // The bytes are already held by the DTO, so removing the temp file here does
                    // not affect what is returned.
                    TestRecordUtil.deleteChartFile(filePath, tempDir);
                    ssidTabs.add(ptDto); 
                }
            } else {//没有SSID数据时生成空图
                // With no SSID rows the tab list would be empty, so a blank-titled chart with
                // empty sub template and SSID and no data is added instead.
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                webBrowerChartChart = new WebBrowerChart(testRecordId, WttConstants.WEB_BROWER_TEST, "", "");
                filePath = tempDir + webBrowerChartChart.paintWebBrowserChartGetFileName(null);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath)); 
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            }
        } else { //快速测试的情况
            // A null SSID asks for the chart rows of every SSID; with the null subTplId passed by
            // the caller this uses the quick test query.
            procList = getProcData(testRecordId, subTplId, null);
            if (null != procList && !procList.isEmpty()) {
                ptDto = new PictureTabDto();
                // The tab title and chart SSID come from the first chart row, so a quick test is
                // drawn as one chart under that SSID name.
                String qkSsidTitle = procList.get(0).getSsidName();
                ptDto.setTitle(qkSsidTitle);
                webBrowerChartChart = new WebBrowerChart(testRecordId, WttConstants.WEB_BROWER_TEST, subTplId, qkSsidTitle);
                webBrowerChartChart.prepareParams(entityList);
                filePath = tempDir + webBrowerChartChart.paintWebBrowserChartGetFileName(procList);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath)); 
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            } else {//没有曲线数据时生成空图
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                webBrowerChartChart = new WebBrowerChart(testRecordId, WttConstants.WEB_BROWER_TEST, "", "");
                filePath = tempDir + webBrowerChartChart.paintWebBrowserChartGetFileName(null);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath)); 
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            }
        }       
    }
    
    /**
     * Builds the chart query filter for this record and test item. A null subTplId selects the
     * quick test query, and any other value, including an empty one, selects the per sub template
     * query.
     */
    private List<ChartDetailEntity> getProcData(String testRecordId,
            String subTplId, String ssidName) {
        ChartDetailEntity entity = new ChartDetailEntity();
        entity.setTestRecordId(testRecordId);
        entity.setTestParamId(WttConstants.WEB_BROWER_TEST);
        entity.setSubTplId(subTplId);
        entity.setSsidName(ssidName);
        if (subTplId == null) {
            return webBrowserDetailDao.queryQuickTestSsidChart(entity);
        }
        return webBrowserDetailDao.querySsidChart(entity);
    }
    
    /**
     * Queries the SSIDs tested under this record, test item and sub template, filtered by the
     * result name browserResult.
     */
    private List<TestResultEntity> getTestSsid(String testRecordId,
            String subTplId) {
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.WEB_BROWER_TEST);
        paramEntity.setSubTplId(subTplId);
        paramEntity.setName("browserResult");                  
        return webBrowserDetailDao.querySsidInfo(paramEntity);
    }
    
    /**
     * procDataGridInfo.
     * 整理各SSID的测试情况
     * @param testRecordId 测试记录ID.
     * @param rows 用于界面 datagrid中展示
     */
    private void procDataGridInfo(String testRecordId,
            List<WebBrowserDetailDto> rows) {
        // A placeholder detail DTO is created before the loop; the first entity with a new SSID or
        // BSSID replaces it with a row that is actually added to rows.
        List<TestResultEntity> entityList = webBrowserDetailDao.queryWebBrowserDetail(testRecordId, WttConstants.WEB_BROWER_TEST);
        WebBrowserDetailDto webBrowserDetailDto = new WebBrowserDetailDto();
        WebBrowserDetailDto webBrowserTplDto = new WebBrowserDetailDto();
        // Trackers of the previous entity: an SSID or BSSID change starts a new measured row, and
        // a sub template change closes the current reference row.
        String ssid = "";
        String bssid = "";        
        String subTplId = "";
        if (null != entityList && !entityList.isEmpty()) {
            for (TestResultEntity entity : entityList) {               
                // When the sub template changes, the finished reference row is appended after its
                // measured rows and a fresh one is started. Clearing ssid and bssid makes the next
                // entity open a new measured row even when it has the same SSID as before.
                if (!StringUtil.isEmpty(subTplId) && (!subTplId.equals(entity.getSubTplId()))) {                     
                    webBrowserTplDto
                    .setSsidTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                    rows.add(webBrowserTplDto);
                    webBrowserTplDto = new WebBrowserDetailDto();
                    ssid = "";
                    bssid = "";   
                }    
                // Recorded after the check above, so the first entity, compared against the empty
                // start value, never triggers a flush.
                subTplId = entity.getSubTplId();
                // The new row is appended before it is filled; the later setters change the same
                // object, so the values still appear in rows. Example: entities for SSID A with
                // BSSID x, then A with y, give two measured rows.
                if (!ssid.equals(entity.getSsid()) || !compareBssid(bssid, entity)) {                                   
                    webBrowserDetailDto = new WebBrowserDetailDto();
                    webBrowserDetailDto
                            .setSsidTitle(I18nResource
                                    .getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
                    rows.add(webBrowserDetailDto);                          
                }                
                // An entity without a BSSID fills the row with dash placeholders; one with a BSSID
                // has its named measurement copied into the row.
                if (StringUtil.isEmpty(entity.getBssid())) {
                    setSymbol(entity, webBrowserDetailDto, webBrowserTplDto);
                } else {
                    convertEntityToDto(entity, webBrowserDetailDto, webBrowserTplDto);
                }
                ssid = entity.getSsid();
                bssid = entity.getBssid();     
            }
            // Appends the reference row of the last sub template, so each sub template ends with
            // one reference row.
            webBrowserTplDto.setSsidTitle(I18nResource
                    .getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            rows.add(webBrowserTplDto);
        } else {
            // With no detail rows the grid still shows one measured row and one reference row,
            // with every column set to "-".
            webBrowserDetailDto = new WebBrowserDetailDto();
            webBrowserDetailDto
                    .setSsidTitle(I18nResource
                            .getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));           
            webBrowserDetailDto.setSsidName("-");
            webBrowserDetailDto.setTestUrl("-");
            webBrowserDetailDto.setTestTimes("-");
            webBrowserDetailDto.setSuccessTimes("-");
            webBrowserDetailDto.setFailureTimes("-");
            webBrowserDetailDto.setAvgDelayTime("-");
            webBrowserDetailDto.setAvgloadtime("-");
            webBrowserDetailDto.setSuccessRatio("-");
            webBrowserDetailDto.setResult("-");
            rows.add(webBrowserDetailDto);                 
            // 参考值tr
            webBrowserTplDto
                    .setSsidTitle(I18nResource
                            .getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            webBrowserTplDto.setSsidName("-");
            webBrowserTplDto.setTestUrl("-");
            webBrowserTplDto.setTestTimes("-");
            webBrowserTplDto.setSuccessTimes("-");
            webBrowserTplDto.setFailureTimes("-");
            webBrowserTplDto.setAvgDelayTime("-");
            webBrowserTplDto.setAvgloadtime("-");
            webBrowserTplDto.setSuccessRatio("-");
            webBrowserTplDto.setResult("-");
            rows.add(webBrowserTplDto);  
        }
    }

    /**
     * Fills the rows for an SSID that has no BSSID. The measured row gets dashes except for the
     * result, which is copied when this entity is the browserResult one. The reference row gets
     * dashes, but delay, load and ratio references already set by earlier entities are kept.
     */
    private void setSymbol(TestResultEntity entity,
            WebBrowserDetailDto webBrowserDetailDto,
            WebBrowserDetailDto webBrowserTplDto) {
        webBrowserDetailDto.setSsidTitle(I18nResource
                .getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
        if (StringUtil.isEmpty(entity.getBssid())) {
            webBrowserDetailDto.setSsidName(entity.getSsid());
        } else {
            webBrowserDetailDto.setSsidName(entity.getSsid() + "("
                    + entity.getBssid() + ")");
        }

        webBrowserDetailDto.setTestUrl("-");
        webBrowserDetailDto.setTestTimes("-");
        webBrowserDetailDto.setSuccessTimes("-");
        webBrowserDetailDto.setFailureTimes("-");
        webBrowserDetailDto.setAvgDelayTime("-");
        webBrowserDetailDto.setAvgloadtime("-");
        webBrowserDetailDto.setSuccessRatio("-");
        if("browserResult".equals(entity.getName())){
            webBrowserDetailDto.setResult(entity.getValue());
        }

        webBrowserTplDto.setSsidName("-");
        webBrowserTplDto.setTestUrl("-");

        webBrowserTplDto.setTestTimes("-");
        webBrowserTplDto.setSuccessTimes("-");
        webBrowserTplDto.setFailureTimes("-");
        // The null checks stop a reference set by an earlier entity of the same sub template from
        // being replaced by a dash.
        if(webBrowserTplDto.getAvgDelayTime() == null){
            webBrowserTplDto.setAvgDelayTime("-");
        }
        if(webBrowserTplDto.getAvgloadtime() == null){
            webBrowserTplDto.setAvgloadtime("-");
        }
        if(webBrowserTplDto.getSuccessRatio() == null){
            webBrowserTplDto.setSuccessRatio("-");
        }
        webBrowserTplDto.setResult("-");
    }
    
    /**
     * Two empty BSSIDs count as the same; otherwise the previous BSSID must be non-null and equal
     * to the entity's.
     */
    private boolean compareBssid(String bssid, TestResultEntity entity) {
        if(StringUtil.isEmpty(bssid) && StringUtil.isEmpty(entity.getBssid())){
            return true;
        }
        return bssid != null && bssid.equals(entity.getBssid());
    }

    /**
     * convertEntityToDto.
     * 进行根据不同的测试项目转化成不同的DTO
     * @param entity entity的name直接决定了dto的内容
     * @param webBrowserDetailDto 设置了name，value，reference的Entity
     * @param webBrowserTplDto value 清空
     */
    private void convertEntityToDto(TestResultEntity entity,
            WebBrowserDetailDto webBrowserDetailDto,
            WebBrowserDetailDto webBrowserTplDto) {
        // The row label is the SSID followed by the BSSID in parentheses, for example A(x); each
        // entity then fills only the column that matches its name.
        webBrowserDetailDto.setSsidName(entity.getSsid() + "("
                + entity.getBssid() + ")");
        webBrowserTplDto.setSsidName("-");
        // Each name fills one column, and the reference row gets "-" for columns that have no
        // reference value.
        if ("webURL".equals(entity.getName())) {
            webBrowserDetailDto.setTestUrl(entity.getValue());
            webBrowserTplDto.setTestUrl("-");
        } else if ("testNum".equals(entity.getName())) {
            webBrowserDetailDto.setTestTimes(entity.getValue());
            webBrowserTplDto.setTestTimes("-");
        } else if ("browserSuccessNum".equals(entity.getName())) {
            webBrowserDetailDto.setSuccessTimes(entity.getValue());
            webBrowserTplDto.setSuccessTimes("-");
        } else if ("browserFailNum".equals(entity.getName())) {
            webBrowserDetailDto.setFailureTimes(entity.getValue());
            webBrowserTplDto.setFailureTimes("-");
        } else if ("firstMaxOvertime".equals(entity.getName())) {
            // An empty reference or value falls back to 0; a non-integer one throws
            // NumberFormatException.
            int maxoverReferenceTime = StringUtil.isEmpty(entity.getReference()) ? 0 : Integer.parseInt(entity.getReference());
            int maxoverTime = 0;
            if (!StringUtil.isEmpty(entity.getValue())) {
                maxoverTime = Integer.parseInt(entity.getValue());
            }
            // A reference of zero or empty means no limit, so the raw value is shown. Otherwise
            // the value gets the suffix :1 when it exceeds the limit and :2 when it does not:
            // value 800 with reference 500 gives "800:1". An empty value counts as 0 and so gives
            // "0:2".
            if (0 == maxoverReferenceTime) {
                webBrowserDetailDto.setAvgDelayTime(entity.getValue());                
            } else {
                if (maxoverTime > maxoverReferenceTime) {
                    webBrowserDetailDto.setAvgDelayTime(maxoverTime + ":" + "1");                    
                } else {
                    webBrowserDetailDto.setAvgDelayTime(maxoverTime + ":" + "2");                    
                }
            }
            // The reference row shows the limit with the not-greater-than symbol, or "-" when the
            // reference is empty or "0".
            webBrowserTplDto.setAvgDelayTime(setReference(entity.getReference(),"2"));  
        } else if ("maxloadTime".equals(entity.getName())) {
            int maxloadReferenceTime = StringUtil.isEmpty(entity.getReference()) ? 0 : Integer.parseInt(entity.getReference());
            int maxloadTime = 0;
            if (!StringUtil.isEmpty(entity.getValue())) {
                maxloadTime = Integer.parseInt(entity.getValue());
            }
            if (0 == maxloadReferenceTime) {
                webBrowserDetailDto.setAvgloadtime(entity.getValue());
            } else {
                if (maxloadTime > maxloadReferenceTime) {
                    webBrowserDetailDto.setAvgloadtime(maxloadTime + ":" + "1");                    
                } else {
                    webBrowserDetailDto.setAvgloadtime(maxloadTime + ":" + "2");                    
                }
            }
            webBrowserTplDto.setAvgloadtime(setReference(entity.getReference(),"2"));
        } else if ("loseSucceed".equals(entity.getName())) {
            // The success ratio reference is a floor shown with the not-less-than symbol and a
            // percent sign. The measured value is marked :2 when it reaches the floor and :1 when
            // below it: "95%" against reference "90" gives "95%:2".
            webBrowserTplDto.setSuccessRatio(setReference(entity.getReference(),"1"));
            // Drops the last character, taken to be the percent sign, before the numeric compare;
            // "95%" becomes "95". An empty value is shown as is, and a value without a trailing
            // symbol loses its last digit.
            String value = StringUtil.isEmpty(entity.getValue()) ? "" : entity.getValue().substring(0, entity.getValue().length() - 1);
            if (StringUtil.isEmpty(value) || StringUtil.isEmpty(entity.getReference())
                    || 0 == Integer.parseInt(entity.getReference())) {
                webBrowserDetailDto.setSuccessRatio(entity.getValue());                
            } else {
                // Compared with >= so a value equal to the floor counts as meeting it; the shown
                // value keeps its original text, symbol included.
                if (Integer.parseInt(value) >= Integer.parseInt(entity.getReference())) {
                    webBrowserDetailDto.setSuccessRatio(entity.getValue() + ":" + "2");                    
                } else {
                    webBrowserDetailDto.setSuccessRatio(entity.getValue() + ":" + "1");                    
                }
            }
        } else if ("browserResult".equals(entity.getName())) {
            webBrowserDetailDto.setResult(entity.getValue());
            webBrowserTplDto.setResult("-");
        } else {
            // Any other name sets only the row labels again, which convertEntityToDto has already
            // done above, so such entities add no values to the grid.
            webBrowserDetailDto.setSsidName(entity.getSsid() + "("
                    + entity.getBssid() + ")");
            webBrowserTplDto.setSsidName("-");
        }
    }

    /**
     * Formats a reference for the reference row. An empty reference or "0" gives "-". A compareFlg
     * of "1" gives the not-less-than symbol plus the reference and "%", and any other flag gives
     * the not-greater-than symbol plus the reference. For example "500" with flag "2" becomes that
     * symbol followed by 500.
     */
    private String setReference(String reference,String compareFlg) {
        log.info("setReference start");
        if (StringUtil.isEmpty(reference) || "0".equals(reference)) return "-";
        if ("1".equals(compareFlg)) {
            return I18nResource
                    .getResource("wtt.util.symbol.special.nolessthan")
                    + reference + "%";
        }
        return I18nResource
                .getResource("wtt.util.symbol.special.nogreaterthan")
                + reference;
    }

    /**
     * Returns "1" only when the stored item result is not "2", the test thread manager reports a
     * test running, and either a stored result exists or the manager's result map holds "1" for
     * this test item. Every other case returns "2".
     */
    @Override
    public String getTestStat(String testRecordId){
        String testResult = "1";
        TestResultEntity entity = new TestResultEntity();
        entity.setTestitemId(WttConstants.WEB_BROWER_TEST);
        entity.setTestRecordId(testRecordId);
        // The stored result is cast to String, so the query is expected to return a string or
        // null; null is handled through the empty string and the result map check below.
        Object result = webBrowserDetailDao.queryForObject("TestResultEntity.getItemTestResult", entity);
        String strResult = "";
        if(result != null){
            strResult = (String)result;
        }
        if ("2".equals(strResult)
                || !TestThreadMgrUtil.getInstance().isTesting()
                || (result == null && !"1".equals(TestThreadMgrUtil.getInstance().getRsltMap().get(WttConstants.WEB_BROWER_TEST)))) {
            testResult = "2";
        }
        return testResult;
    }
}
