package com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.TestRawdataDetailEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.quicktest.dao.IQuickTestDao;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.PictureTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.TestParamTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.util.TestRecordUtil;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.IRssiDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.dao.entity.RssiDetailEntity;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.IRssiDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.RssiDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.RssiRecordDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * 测试结果查询RSSI页签实现类
 * 
 * 
 */
public class RssiDetailServiceImpl implements IRssiDetailService {
    /**
     * Relativized identification code of the class
     */
    private static final long serialVersionUID = 6739622363335977126L;

    private static UniKitLog log = new UniKitLog(RssiDetailServiceImpl.class);

    /**
     * interface RssiDetailService
     */
    @Resource
    private IRssiDetailDao rssiDetailDao;
    /** rawdata数据交互接口 */
    @Resource
    private IQuickTestDao quickTestDao;
    private final Map<String, Integer> displayOrderMap = new HashMap<String, Integer>();

    /**
     * {@inheritDoc}
     * 
     * @throws BusinessException
     */
    @Override
    public synchronized RssiRecordDto searchRssiInfo(String testRecordId) throws BusinessException {
        log.info("searchRssiInfo Start");
        RssiRecordDto rssiRecordDto = new RssiRecordDto();
        TestResultEntity paramEntity = new TestResultEntity();
        log.info("searchRssiInfo testRecordId is " + testRecordId);
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.RSSI_SNR_TEST);

        List<TestResultEntity> entityList = rssiDetailDao.queryRssiInfo(paramEntity);

        log.info("searchRssiInfo entityList is " + entityList);

        RssiDetailDto rssiDetailDto = null;

        // create reference entity
        RssiDetailDto referenceDto = new RssiDetailDto();

        // create dto list to return
        List<RssiDetailDto> rows = new ArrayList<RssiDetailDto>();

        String ssid = "";

        String bssid = "";

        // no result data found, fill both rows with "-"
        if (null == entityList || entityList.isEmpty()) {
            rssiDetailDto = new RssiDetailDto();
            rssiDetailDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.testValue"));
            rssiDetailDto.setSsidInfo("-");
            rssiDetailDto.setAverageRssi("-");
            rssiDetailDto.setRssiMax("-");
            rssiDetailDto.setRssiMin("-");
            rssiDetailDto.setRange("-");
            rssiDetailDto.setSfDisturb("-");
            rssiDetailDto.setNfDisturb("-");
            rssiDetailDto.setSignDisturb("-");
            rssiDetailDto.setRssiResult("-");
            rows.add(rssiDetailDto);
            referenceDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.refreValue"));
            referenceDto.setSsidInfo("-");
            referenceDto.setAverageRssi("-");
            referenceDto.setRssiMax("-");
            referenceDto.setRssiMin("-");
            referenceDto.setRange("-");
            referenceDto.setSfDisturb("-");
            referenceDto.setNfDisturb("-");
            referenceDto.setSignDisturb("-");
            referenceDto.setRssiResult("-");
            rows.add(referenceDto);
        }
        else {
            // query the title of the datagrid from the resource file
            referenceDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.refreValue"));

            for (TestResultEntity entity : entityList) {
                // the ssid and bssid is not the same with the previous and will
                // create a new
                // dto object.
                if (!ssid.equals(entity.getSsid()) || !bssid.equals(entity.getBssid())) {
                    rssiDetailDto = new RssiDetailDto();
                    rssiDetailDto.setTitle(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.testValue"));
                    rows.add(rssiDetailDto);
                }

                // the rssiDetailDto can not be null,only it is not null the
                // data will be catch
                if (null != rssiDetailDto) {
                    // Each entity carries one named metric; the loop fills the current row field
                    // by field while the single reference row collects the thresholds.
                    convertEntityToDto(entity, rssiDetailDto, referenceDto);
                }

                ssid = entity.getSsid();

                bssid = entity.getBssid();
            }

            // add the reference dto at last
            rows.add(referenceDto);
        }

        // sort the list order by the displayorder property,from small to big
        Comparator<RssiDetailDto> comparator = new Comparator<RssiDetailDto>() {
            /**
             * {@inheritDoc}
             */
            @Override
            public int compare(RssiDetailDto dto1, RssiDetailDto dto2) {
                // Subtraction is safe only while display orders stay small; the reference row uses
                // 99 so it sorts after every test row whose order is below 99.
                return (dto1.getDisplayOrder() - dto2.getDisplayOrder());
            }
        };

        Collections.sort(rows, comparator);

        rssiRecordDto.setRows(rows);

        // get information from TestResultEntity
        List<TestResultEntity> ssidList = getTestSsid(testRecordId);

        // get information from RssiDetailEntity
        List<RssiDetailEntity> procList = getProcData(testRecordId);

        List<TestParamTabDto> picTabs = new ArrayList<TestParamTabDto>();
        // add the picture tab list to the rssiRecordDto
        rssiRecordDto.setPicTabs(picTabs);

        TestParamTabDto paramTabDto = new TestParamTabDto();
        List<PictureTabDto> tabs = new ArrayList<PictureTabDto>();
        paramTabDto.setSsidPics(tabs);

        // add the paramTabDto object
        picTabs.add(paramTabDto);

        PictureTabDto ptDto = null;
        // 取临时目录
        String tempDir = FileUtil.getTepDir();
        StringBuffer sb = null;

        if (null != ssidList && !ssidList.isEmpty()) {
            for (TestResultEntity ssidEntity : ssidList) {
                ptDto = new PictureTabDto();
                sb = new StringBuffer();
                sb.append(ssidEntity.getSsid());
                ptDto.setTitle(sb.toString());
                // Chart files are named by the servlet utility and placed in the temporary
                // directory; the bytes are read back immediately so the tab carries the image
                // itself.
                String filePath = tempDir + paintChart(ssidEntity, procList);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                // Tabs whose SSID got no display order keep the default order.
                if (displayOrderMap.containsKey(ssidEntity.getSsid())) {
                    ptDto.setDisplayOrder(displayOrderMap.get(ssidEntity.getSsid()));
                }
                tabs.add(ptDto);
            }
        }
        else {
            // 创建图片类
            ptDto = new PictureTabDto();
            ptDto.setTitle(" ");
            // Without any SSID an empty chart is still drawn so the tab area is never empty.
            String filePath = tempDir + paintChart(null, procList);
            ptDto.setFilePath(filePath);
            ptDto.setFileBytes(FileUtil.getFileStream(filePath));
            TestRecordUtil.deleteChartFile(filePath, tempDir);
            tabs.add(ptDto);
        }

        TestRecordUtil util = new TestRecordUtil();

        // 根据displayOrder的值给页签排序
        util.comparePictureTab(tabs);

        // 判断测试结果的值，为2表示不允许再重测 ，1表示允许重测
        rssiRecordDto.setContinuing(getTestStat(testRecordId));
        log.info("searchRssiInfo end");
        return rssiRecordDto;
    }

    /**
     * {@inheritDoc}
     * 
     * @throws BusinessException
     */
    @Override
    public String getTestStat(String testRecordId) throws BusinessException {
        // "1" means a retest is allowed, "2" means it is not.
        String testResult = "1";
        TestResultEntity entity = new TestResultEntity();
        entity.setTestitemId(WttConstants.RSSI_SNR_TEST);
        entity.setTestRecordId(testRecordId);
        Object result = (rssiDetailDao.queryForObject("TestResultEntity.getItemTestResult", entity));
        String strResult = "";
        if (result != null) {
            strResult = (String) result;
        }

        // 如果是主动取消测试，直接判定不能重测
        if ("2".equals(strResult)
                || !TestThreadMgrUtil.getInstance().isTesting()
                || (result == null && !"1".equals(TestThreadMgrUtil.getInstance().getRsltMap()
                        .get(WttConstants.RSSI_SNR_TEST)))) {
            testResult = "2";// 不可重测结果
        }
        return testResult;
    }

    /**
     * convert the entity to dto
     * 
     * @param entity
     *            the entity to convert
     * @param rssiDetailDto
     *            the rssiDetailDto to set information
     * @param referenceDto
     *            the referenceDto to set information
     */
    private void convertEntityToDto(TestResultEntity entity, RssiDetailDto rssiDetailDto, RssiDetailDto referenceDto) {
        log.info("convertEntityToDto start");
        if (StringUtil.isEmpty(entity.getBssid())) {
            rssiDetailDto.setSsidInfo(entity.getSsid());
        }
        else {
            rssiDetailDto.setSsidInfo(entity.getSsid() + "(" + entity.getBssid() + ")");
        }

        // reference value is always "-"
        referenceDto.setSsidInfo("-");

        // the average RSSI
        if ("averageRssi".equals(entity.getName())) {
            rssiDetailDto.setAverageRssi(entity.getValue());
            referenceDto.setAverageRssi("-");
        }

        // the Max RSSI
        if ("maxRssi".equals(entity.getName())) {
            referenceDto.setRssiMax(setReference(entity.getReference(), "2"));
            rssiDetailDto.setRssiMax(setRsltColor(entity.getValue(), entity.getReference(), "2"));
        }

        // the Min RSSI
        if ("minRssi".equals(entity.getName())) {
            referenceDto.setRssiMin(setReference(entity.getReference(), "1"));
            rssiDetailDto.setRssiMin(setRsltColor(entity.getValue(), entity.getReference(), "1"));
        }

        if ("maxWaveValue".equals(entity.getName())) {
            referenceDto.setRange(setReference(entity.getReference(), "2"));
            rssiDetailDto.setRange(setRsltColor(entity.getValue(), entity.getReference(), "2"));
        }

        // the Max SF disturb
        if ("maxSFDisturb".equals(entity.getName())) {
            referenceDto.setSfDisturb(setReference(entity.getReference(), "2"));
            rssiDetailDto.setSfDisturb(setRsltColor(entity.getValue(), entity.getReference(), "2"));
        }

        // the Max NF disturb
        if ("maxNFDisturb".equals(entity.getName())) {
            referenceDto.setNfDisturb(setReference(entity.getReference(), "2"));
            rssiDetailDto.setNfDisturb(setRsltColor(entity.getValue(), entity.getReference(), "2"));
        }

        // the Min signal disturb
        if ("minSignalDistComp".equals(entity.getName())) {
            referenceDto.setSignDisturb(setReference(entity.getReference(), "1"));
            rssiDetailDto.setSignDisturb(setRsltColor(entity.getValue(), entity.getReference(), "1"));
        }

        // the test result
        if ("result".equals(entity.getName())) {
            rssiDetailDto.setRssiResult(cvntBlankStr(entity.getValue()));
        }

        // reference result is always "-"
        referenceDto.setRssiResult("-");

        if ("displayOrder".equals(entity.getName())) {
            // Rows without a displayOrder entry keep the DTO default and may sort ahead of ordered
            // rows; a non-numeric value throws NumberFormatException.
            rssiDetailDto.setDisplayOrder(Integer.parseInt(entity.getValue()));
            referenceDto.setDisplayOrder(99);
            // Remembered per SSID so the picture tabs built later can use the same order as the
            // table rows; the map is a field, so entries persist across calls on this instance.
            displayOrderMap.put(entity.getSsid(), Integer.parseInt(entity.getValue()));
        }

        log.info("convertEntityToDto end");
    }

    /**
     * when the reference value is 0 or null,show with "-",then when reference
     * have value,show the word + reference value
     * 
     * @param reference
     *            the reference value
     * @param compareFlg
     *            the comparaFlg value(*:reference value is 1)
     * @return the string to show.
     */
    private String setReference(String reference, String compareFlg) {
        log.info("setReference start");
        // A reference of "0" is treated as having no limit and shown as "-".
        if (StringUtil.isEmpty(reference) || "0".equals(reference)) {
            return "-";
        }
        else if ("1".equals(compareFlg)) {
            return I18nResource.getResource("wtt.util.symbol.special.nolessthan") + reference;
        }
        else {
            return I18nResource.getResource("wtt.util.symbol.special.nogreaterthan") + reference;
        }
    }

    /**
     * set the color which to be show in the font,add a flag in the end of string
     * when reset in the page.
     * 
     * @param result
     *            the result value
     * @param reference
     *            the reference value
     * @param compareFlg
     *            the comparaFlg value(*:reference value is 1)
     * @return the string with a flag
     */
    private String setRsltColor(String result, String reference, String compareFlg) {
        if (StringUtil.isEmpty(result) || "-".equals(result)) {
            return "-";
        }
        // With no usable reference, or a result of "0", the raw value is returned without a flag
        // so no comparison is shown.
        if (StringUtil.isEmpty(reference) || "0".equals(reference) || "-".equals(reference)
                || "0".equals(result)) {
            return result;
        }

        if ("1".equals(compareFlg)) {
            // Flag "1" means the value is below a "no less than" limit; "2" means it is at or
            // above it. Non-numeric text makes BigDecimal throw.
            if (0 > new BigDecimal(result).compareTo(new BigDecimal(reference))) {
                return new StringBuilder().append(result).append(":").append("1").toString();
            }
            else {
                return new StringBuilder().append(result).append(":").append("2").toString();
            }
        }
        else {
            // For "no greater than" limits, ":1" marks a value above the reference and ":2" one at
            // or below it, e.g. -45 against -50 gives "-45:1".
            if (0 < new BigDecimal(result).compareTo(new BigDecimal(reference))) {
                return new StringBuilder().append(result).append(":").append("1").toString();
            }
            else {
                return new StringBuilder().append(result).append(":").append("2").toString();
            }
        }
    }

    /**
     * Determine whether to convert to "-" to be shown
     * 
     * @return the string(value or "-")
     * @param value
     *            the value to show
     */
    private String cvntBlankStr(String value) {
        if (StringUtil.isEmpty(value)) {
            return "-";
        }
        return value;
    }

    /**
     * query for the ssid and bssid
     * 
     * @param testRecordId
     *            the test record id
     * @return the list which will be use to create the picture
     */
    private List<TestResultEntity> getTestSsid(String testRecordId) {

        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.RSSI_SNR_TEST);
        paramEntity.setSubTplId("");
        return rssiDetailDao.querySsidInfo(paramEntity);
    }

    /**
     * query for the procedure information
     * 
     * @return the list which will be use to create the picture
     */
    private List<RssiDetailEntity> getProcData(String testRecordId) {

        RssiDetailEntity entity = new RssiDetailEntity();
        entity.setTestRecordId(testRecordId);
        entity.setRssiItemId(WttConstants.RSSI_SNR_TEST);
        // Name pattern used by the DAO to select per-sample RSSI rows.
        entity.setName("_rssi");
        return rssiDetailDao.queryProcInfo(entity);
    }

    /**
     * paint the picture
     * 
     * @param ssidInfo
     *            data information for create the picture
     * @param procList
     *            data information for create the picture
     * @return the file name which the picture will be saved as
     */
    private String paintChart(TestResultEntity ssidInfo, List<RssiDetailEntity> procList) {
        log.info("paintChart start");
        // x-axes's title
        String domain = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.xaxes");
        // y_axes's title
        String range = I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.yaxes");
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        // combine the data
        dataset = createDataset(ssidInfo, procList);

        // to create the picture
        JFreeChart chart = ChartFactory.createTimeSeriesChart("", domain, range, dataset, false, false, false);
        chart.setBackgroundPaint(new java.awt.Color(WttConstants.CHART_BACKGROUND));

        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setDomainGridlinesVisible(true);
        plot.setDomainGridlinePaint(org.jfree.chart.ChartColor.LIGHT_GRAY);
        plot.setRangeGridlinePaint(org.jfree.chart.ChartColor.LIGHT_GRAY);
        plot.setBackgroundAlpha(0.4f);

        DateAxis dateAxis = (DateAxis) plot.getDomainAxis();
        XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();

        renderer.setSeriesPaint(0, Color.blue);
        ValueAxis rangeAxis = plot.getRangeAxis();
        // The RSSI axis is fixed to -100..-10 dBm; readings outside fall off the plot.
        rangeAxis.setUpperBound(-10);
        rangeAxis.setLowerBound(-100);
        plot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        dateAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        rangeAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));

        // generate the picture
        String filename = "";
        try {
            // On failure the name stays empty, so the caller ends up reading the temporary
            // directory path itself.
            filename = ServletUtilities.saveChartAsPNG(chart, 950, 250, null, null);
        }
        catch (IOException e) {
            log.error("file " + filename + " create failed.");
        }

        log.info("paintChart end");
        return filename;
    }

    /**
     * create the data set
     * 
     * @param ssidInfo
     *            data information
     * @param procList
     *            data information
     * @return the data set which to be use in the picture
     */
    private TimeSeriesCollection createDataset(TestResultEntity ssidInfo, List<RssiDetailEntity> procList) {
        log.info("createDataset start");
        // create the dataset
        TimeSeriesCollection dataset = new TimeSeriesCollection();

        // without ssid or procedure data the dataset stays empty
        if (null == ssidInfo || null == procList || procList.isEmpty()) {
            return dataset;
        }

        // yaxes's title
        TimeSeries series = new TimeSeries(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.yaxes"));

        // combine the data information
        for (RssiDetailEntity procInfo : procList) {
            // Only samples whose name matches "ssid_bssid_rssi" for this SSID are plotted.
            if (StringUtil.isEmpty(getSsidRssiRslt(ssidInfo, procInfo))) {
                continue;
            }

            String value = procInfo.getTime().toString();

            // split the time text of the form "yyyy-MM-dd HH:mm:ss.S"
            int second = Integer.valueOf(value.substring(17, 19)).intValue();
            int minute = Integer.valueOf(value.substring(14, 16)).intValue();
            int hour = Integer.valueOf(value.substring(11, 13)).intValue();
            int year = Integer.valueOf(value.substring(0, 4)).intValue();
            int month = Integer.valueOf(value.substring(5, 7)).intValue();
            int day = Integer.valueOf(value.substring(8, 10)).intValue();
            int millisecond = Integer.valueOf((value.substring(20, value.length()) + "00").substring(0, 3)).intValue();
            // The text after the dot is padded or cut to three digits, so ".5" gives 500 ms; a
            // time with no fractional part would have nothing to parse here.
            Second seconds = new Second(second, minute, hour, day, month, year);
            // Adding a second point at the same millisecond to one series makes TimeSeries.add
            // throw, so duplicate timestamps in the procedure data abort the chart.
            series.add(new TimeSeriesDataItem(new Millisecond(millisecond, seconds),
                    Double.parseDouble(procInfo.getValue())));
        }
        dataset.addSeries(series);
        log.info("createDataset end");
        return dataset;
    }

    /**
     * to judge the use the ssid_bssid information
     * 
     * @return the string that will be catch when the name entity filed is the
     *         same with the procInfo
     * @param ssidInfo
     *            select information
     * @param procInfo
     *            information from the Rawdata
     */
    private String getSsidRssiRslt(TestResultEntity ssidInfo, RssiDetailEntity procInfo) {

        StringBuffer sb = new StringBuffer();
        sb.append(ssidInfo.getSsid());
        sb.append('_');
        sb.append(ssidInfo.getBssid());
        sb.append("_rssi");
        // A null ssid or bssid is appended as "null", so the name must carry the same text to
        // match.
        if (sb.toString().equals(procInfo.getName())) {
            return procInfo.getValue();
        }
        return "";
    }

    @Override
    public List<BssInfoDto> solveApInfoAround(String testRecordId) throws BusinessException {
        // An empty or null record id yields an empty list without querying.
        if (testRecordId == null || "".equals(testRecordId)) {
            return new ArrayList<BssInfoDto>();
        }

        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.RSSI_SNR_TEST);

        List<TestResultEntity> entityList = rssiDetailDao.queryRssiInfo(paramEntity);

        String key = "";
        if (entityList != null && !entityList.isEmpty()) {
            key = entityList.get(0).getSsid() + entityList.get(0).getBssid();
        }
        Map<String, List<BssInfoDto>> map = new HashMap<String, List<BssInfoDto>>();
        BssInfoDto dto = null;
        String ssidBssid = null;
        List<TestRawdataDetailEntity> entities = (List<TestRawdataDetailEntity>) quickTestDao.queryForList(
                "TestRawdataDetailEntity.getResultByParameter", testRecordId);
        TestRawdataDetailEntity entityBssid = null;
        TestRawdataDetailEntity entityChannel = null;
        TestRawdataDetailEntity entityRssi = null;
        TestRawdataDetailEntity entitySsid = null;

        // Raw data is read as groups of four rows in the fixed order bssid, channel, rssi, ssid;
        // any count not divisible by four means the layout cannot be trusted and nothing is
        // returned.
        if (entities.size() % 4 != 0) {
            return new ArrayList<BssInfoDto>();
        }
        for (int j = 0; j < entities.size(); j += 4) {
            dto = new BssInfoDto();
            entityBssid = entities.get(j);
            entityChannel = entities.get(j + 1);
            entityRssi = entities.get(j + 2);
            entitySsid = entities.get(j + 3);
            dto.setBssid(entityBssid.getValue());
            // Channel must be an integer string, otherwise NumberFormatException ends the whole
            // lookup.
            dto.setChannel(Integer.parseInt(entityChannel.getValue()));
            dto.setRssi(entityRssi.getValue());
            dto.setSsid(entitySsid.getValue());
            ssidBssid = dto.getSsid() + dto.getBssid();
            // The access point under test (first row of the RSSI query) is left out so only
            // surrounding access points are listed.
            if (ssidBssid != null && key != null && ssidBssid.equals(key)) {
                // 此条数据不需要保存
            }
            else {
                if (map.containsKey(ssidBssid)) {
                    List<BssInfoDto> list = map.get(ssidBssid);
                    list.add(dto);
                }
                else {
                    List<BssInfoDto> list = new ArrayList<BssInfoDto>();
                    list.add(dto);
                    map.put(ssidBssid, list);
                }
            }
        }

        return transferMap2List(map);
    }

    /**
     * 将这个map转换为List,同时取平均值
     * 
     * @param map
     *            数据来源有rawdata中获取的
     * @return 转换成List返回
     */
    private List<BssInfoDto> transferMap2List(Map<String, List<BssInfoDto>> map) {

        List<BssInfoDto> list = new ArrayList<BssInfoDto>();
        if (map == null || map.isEmpty()) {
            return list;
        }
        Set<Map.Entry<String, List<BssInfoDto>>> set = map.entrySet();
        float averageRssi = 0;
        BssInfoDto tempDto = null;

        for (Map.Entry<String, List<BssInfoDto>> entry : set) {
            List<BssInfoDto> tempList = entry.getValue();
            if (tempList != null && !tempList.isEmpty()) {
                averageRssi = getTheAverageRssi(tempList);
                tempDto = tempList.get(0);
                BssInfoDto dto = new BssInfoDto();
                dto.setBssid(tempDto.getBssid());
                dto.setSsid(tempDto.getSsid());
                dto.setChannel(tempDto.getChannel());
                // Each distinct ssid+bssid key becomes one entry with the mean RSSI; bssid, ssid
                // and channel come from the first sample of that key.
                dto.setRssi(Float.toString(averageRssi));
                list.add(dto);
            }
        }
        // 释放资源
        map.clear();
        // Clearing empties the caller's map as well; only the local reference is dropped.
        map = null;
        return list;
    }

    /**
     * 取平均信号强度值
     * 
     * @param tempList
     *            根据SSID和BSSID为key得到的列表
     * @return 此列表的平均值
     */
    private float getTheAverageRssi(List<BssInfoDto> tempList) {
        float sum = 0;
        int i = 0;
        for (i = 0; i < tempList.size(); i++) {
            sum += Float.parseFloat(tempList.get(i).getRssi());
        }
        // Guards against dividing by zero for an empty list, though callers only pass non-empty
        // lists.
        if (i == 0) {
            return 0;
        }
        // The mean is rounded up to a whole number, e.g. readings -60 and -61 give -60.5, returned
        // as -60.0.
        return (float) (Math.ceil((double) (sum / i)));
    }

}
