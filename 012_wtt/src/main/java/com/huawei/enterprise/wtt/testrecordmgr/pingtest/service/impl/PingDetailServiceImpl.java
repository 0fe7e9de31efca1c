/*
 * Builds the Ping test detail view for one test record: a grid of measured-value and reference
 * rows, plus one bar chart image per SSID for each sub template. searchForPingInfo first runs
 * procDataGridInfo. That pass fills the grid and also records, per sub template, the average-delay
 * reference, the maximum-delay strings and the test count in instance fields. The chart steps read
 * those fields, so the grid pass must come before charting. Each chart is drawn with JFreeChart,
 * saved as a PNG in the temp directory, read into bytes and then handed for deletion. Because the
 * fields are shared, searchForPingInfo is synchronized and clears three of them when it finishes.
 */
package com.huawei.enterprise.wtt.testrecordmgr.pingtest.service.impl;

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
import com.huawei.enterprise.wtt.testrecordmgr.pingtest.dao.IPingDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.pingtest.service.IPingDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.pingtest.service.PingDetailDto;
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
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.jfree.ui.TextAnchor;

/**
 * <p>
 * 标题: Ping测试 详细信息处理
 * <p>
 * 说明: Ping测试 详细信息的查询处理
 */
public class PingDetailServiceImpl implements IPingDetailService {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -916916502876230720L;

    /**
     * 日志出力处理
     */
    private static UniKitLog log = new UniKitLog(PingDetailServiceImpl.class);

    /**
     * 平均延迟时间
     */
    private double avgTime = 0;

    /**
     * 平均延迟基准值
     */
    private Map<String, String> referenceMap = new HashMap<String, String>();

    /**
     * 最大延迟时间
     */
    private List<String> maxDelayList = new ArrayList<String>();

    /**
     * 测试次数map
     */
    private Map<String, Integer> testNumMap = new HashMap<String, Integer>();

    /**
     * Ping测试结果Dao
     */
    @Resource
    private IPingDetailDao pingDetailDao;

    /**
     * <p>
     * 功能描述: 查询Ping测试 详细信息
     * </p>
     * 
     * @param testRecordId
     *            测试ID
     * @return DataGridRecordDto
     */
    @Override
    public synchronized DataGridRecordDto searchForPingInfo(String testRecordId) {
        log.info("searchForPingInfo Start");

        DataGridRecordDto recordDto = new DataGridRecordDto();
        List<PingDetailDto> rows = new ArrayList<PingDetailDto>();

        // 数据列表处理
        procDataGridInfo(testRecordId, rows);

        // 设置列表数据
        recordDto.setRows(rows);

        // 设置图表数据列表
        List<TestParamTabDto> paramTabs = new ArrayList<TestParamTabDto>();
        TestParamTabDto paramDto = null;
        List<PictureTabDto> ssidTabs = null;
        // procDataGridInfo has already filled referenceMap, maxDelayList and testNumMap. The chart
        // calls below depend on that, so charting cannot be moved ahead of it.
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setTestRecordId(testRecordId);
        basicEntity.setTestitemId(WttConstants.PING_TEST);
        List<String> subTplIds =
            pingDetailDao.queryForList("TestRawdataBasicEntity.getSubTplIdByRecId", basicEntity);

        // 按subTplId生成各参数组的图表
        int times = 1;
        // Each sub template id gives one parameter tab titled with the localized label and a
        // 1-based index, e.g. label_1 and label_2 for two ids.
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
            
            // quickTest is set to "0" only on this branch; the quick-test branch below leaves it
            // unset.
            recordDto.setQuickTest("0");
        } else {
            // 未找到任何subTplId时（快速测试）
            paramDto = new TestParamTabDto();
            ssidTabs = new ArrayList<PictureTabDto>();
            paramDto.setSsidPics(ssidTabs);
            // A null subTplId with type "2" makes getProcData use the quick-test query and builds
            // a single chart for the whole record.
            setSsidTabInfo(testRecordId, null, ssidTabs, "2");
            paramTabs.add(paramDto);
        }

        recordDto.setPicTabs(paramTabs);
        // The continuing flag comes from getTestStat: "1" while the Ping test is still running,
        // "2" otherwise.
        recordDto.setContinuing(getTestStat(testRecordId));
        
        // 资源清空
        referenceMap.clear();
        maxDelayList.clear();
        testNumMap.clear();

        log.info("searchForPingInfo End");
        return recordDto;
    }

    /**
     * <p>
     * 功能描述: 组装SsidTabInfo
     * </p>
     * 
     * @param testRecordId 测试ID
     * @param subTplId subTestId
     * @param ssidTabs 传递参数
     * @param testType 0:按SSID生成图表 其他:快速测试
     */
    private void setSsidTabInfo(String testRecordId, String subTplId, List<PictureTabDto> ssidTabs, String testType) {
        // Loads the SSIDs recorded under this sub template (result name "pingResult"); for type
        // "0", one chart is drawn per SSID.
        List<TestResultEntity> ssidList = getTestSsid(testRecordId, subTplId);
        List<ChartDetailEntity> procList = null;
        // Empties the caller's list so the tab holds only the charts built in this call.
        ssidTabs.clear();
        PictureTabDto ptDto = null;
        StringBuffer sb = null;
        // ServletUtilities returns only a file name, so each path is the temp directory with that
        // name appended.
        String tempDir = FileUtil.getTepDir();

        // Type "0" draws one chart per SSID. When no SSID is found, one empty chart titled " " is
        // added so the tab is never empty.
        if (testType.equals("0")) {
            if (null != ssidList && !ssidList.isEmpty()) {
                for (TestResultEntity ssidEntity : ssidList) {
                    procList = getProcData(testRecordId, subTplId, ssidEntity.getSsid());
                    ptDto = new PictureTabDto();
                    sb = new StringBuffer();

                    sb.append(ssidEntity.getSsid());

                    ptDto.setTitle(sb.toString());
                    // The PNG is read into bytes before deleteChartFile is called, so the DTO
                    // carries the image content itself.
                    String filePath = tempDir + paintPingChart(procList);
                    ptDto.setFilePath(filePath);
                    ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                    TestRecordUtil.deleteChartFile(filePath, tempDir);
                    ssidTabs.add(ptDto);
                }
            } else {
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                String filePath = tempDir + paintPingChart(null);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            }
        } else {
            // The quick-test path queries every chart row of the record (SSID null) and titles the
            // single chart with the first row's SSID name.
            procList = getProcData(testRecordId, subTplId, null);

            if (null != procList && !procList.isEmpty()) {
                ptDto = new PictureTabDto();

                String qkSsidTitle = procList.get(0).getSsidName();
                ptDto.setTitle(qkSsidTitle);

                String filePath = tempDir + paintPingChart(procList);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            } else {
                ptDto = new PictureTabDto();
                ptDto.setTitle(" ");
                String filePath = tempDir + paintPingChart(null);
                ptDto.setFilePath(filePath);
                ptDto.setFileBytes(FileUtil.getFileStream(filePath));
                TestRecordUtil.deleteChartFile(filePath, tempDir);
                ssidTabs.add(ptDto);
            }
        }
    }

    /**
     * <p>
     * 功能描述: 比较bssid是否相等
     * </p>
     * 
     * @param bssid bssid
     * @param entity 比较对像
     * @return true=相等，false=不相等
     */
    private boolean compareBssid(String bssid, TestResultEntity entity) {

        // Two empty BSSIDs, null or "", count as equal, e.g. "" and null give true. Otherwise the
        // match is exact, and a null bssid never equals a non-empty one.
        if (StringUtil.isEmpty(bssid) && StringUtil.isEmpty(entity.getBssid())) {
            return true;
        }

        return bssid != null && bssid.equals(entity.getBssid());

    }

    /**
     * <p>
     * 功能描述: 查询Ping测试的 各个SSID
     * </p>
     * 
     * @param testRecordId 测试ID
     * @param subTplId subTestId
     * @return List<TestResultEntity>
     */
    private List<TestResultEntity> getTestSsid(String testRecordId, String subTplId) {
        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.PING_TEST);
        paramEntity.setSubTplId(subTplId);
        // Restricts the SSID query to result rows named "pingResult".
        paramEntity.setName("pingResult");
        return pingDetailDao.querySsidInfo(paramEntity);
    }

    /**
     * <p>
     * 功能描述: 查询Ping测试的 SSID的图表数据
     * </p>
     * 
     * @param testRecordId 测试ID
     * @param subTplId subTplId
     * @param ssidName SSID名
     * @return List<ChartDetailEntity>
     */
    private List<ChartDetailEntity> getProcData(String testRecordId, String subTplId, String ssidName) {
        ChartDetailEntity entity = new ChartDetailEntity();
        entity.setTestRecordId(testRecordId);
        entity.setTestParamId(WttConstants.PING_TEST);
        entity.setSubTplId(subTplId);
        entity.setSsidName(ssidName);

        // A null subTplId marks a quick test and selects the quick-test chart query; any other
        // value uses the per-sub-template query.
        if (subTplId == null) {
            return pingDetailDao.queryQuickTestSsidChart(entity);
        }

        return pingDetailDao.querySsidChart(entity);

    }

    /**
     * <p>
     * 功能描述: Entity转View处理 (从pingInfo来的 需要区分是参考情报还是SSID情报，所以需要两个View对象)
     * </p>
     * 
     * @param entity 转换对象
     * @param pingDetailDto 转换目标View
     * @param pingTlpDto 转换目标View
     */
    private void convertEntityToDto(TestResultEntity entity, PingDetailDto pingDetailDto, PingDetailDto pingTlpDto) {
        log.debug("PingDetailServiceImpl convertEntityToDto Begin");

        // The name is shown as "ssid(bssid)", e.g. "office(aa:bb)". The same string is embedded in
        // maxDelayList entries and later matched by paintPingChart.
        pingDetailDto.setSsidName(entity.getSsid() + "(" + entity.getBssid() + ")");
        pingTlpDto.setSsidName("-");
        // Each entity carries one named metric. The measured row gets the value, and the reference
        // row gets "-" for metrics that have no reference.
        if ("pingSuccessNum".equals(entity.getName())) {
            pingDetailDto.setPingSuccessNum(entity.getValue());
            pingTlpDto.setPingSuccessNum("-");
        } else if ("pingFailNum".equals(entity.getName())) {
            pingDetailDto.setPingFailNum(entity.getValue());
            pingTlpDto.setPingFailNum("-");
        } else if ("maxOvertime".equals(entity.getName())) {
            // Flag "0" keeps the value but turns exactly "0" into "-".
            pingDetailDto.setPingMaxDelayTime(setReference(entity.getValue(), "0"));
            pingTlpDto.setPingMaxDelayTime("-");

            // Entry format is subTplId + ssidName + backslash + "?" + max delay, e.g.
            // T1office(aa:bb)\?35. paintPingChart splits on the literal "?" and reads "35" from
            // the second part.
            maxDelayList.add(entity.getSubTplId() + pingDetailDto.getSsidName() + "\\?"
                + pingDetailDto.getPingMaxDelayTime());
        } else if ("pingMinTime".equals(entity.getName())) {
            pingDetailDto.setPingMinDelayTime(setReference(entity.getValue(), "0"));
            pingTlpDto.setPingMinDelayTime("-");
        } else if ("succeed".equals(entity.getName())) {
            // An empty reference counts as 0, and the value is then shown unmarked. Otherwise the
            // value's last character (the percent sign) is stripped and the number compared: "95%"
            // against 98 becomes "95%:1", and "99%" becomes "99%:2".
            int ratioReference = StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference());
            if (0 == ratioReference) {
                pingDetailDto.setPingSuccessRatio(entity.getValue());
            } else if (Integer.parseInt(entity.getValue().substring(0, entity.getValue().length() - 1)) < ratioReference) {
                pingDetailDto.setPingSuccessRatio(entity.getValue() + ":" + "1");
            } else {
                pingDetailDto.setPingSuccessRatio(entity.getValue() + ":" + "2");
            }

            // The reference row shows the reference with the localized no-less-than symbol and a
            // "%" suffix, e.g. symbol + "98%". A "0" reference shows "-".
            pingTlpDto.setPingSuccessRatio(setReference(entity.getReference(), "1"));
        }

        // Every entity then also passes through the second chain, which handles the result, test
        // count and average delay metrics.
        convertEntity2Dto(entity, pingDetailDto, pingTlpDto);

        log.debug("PingDetailServiceImpl convertEntityToDto End");
    }

    /**
     * <p>
     * 功能描述: Entity对象->Dto对象转换
     * </p>
     * 
     * @param entity 转换对象
     * @param pingDetailDto 转换目标View
     * @param pingTlpDto 转换目标View
     */
    private void convertEntity2Dto(TestResultEntity entity, PingDetailDto pingDetailDto, PingDetailDto pingTlpDto) {
        // A metric whose name equals the PING_TEST constant carries the overall ping result.
        if (WttConstants.PING_TEST.equals(entity.getName())) {
            pingDetailDto.setPingResult(entity.getValue());
            pingTlpDto.setPingResult("-");
        } else if ("testNum".equals(entity.getName())) {
            pingDetailDto.setPingNum(entity.getValue());
            pingTlpDto.setPingNum("-");
            // Stores the test count reference per sub template, with empty treated as 0.
            // createDataset uses it to decide how bars are grouped.
            testNumMap.put(entity.getSubTplId(), StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference()));
        } else if ("avgOvertime".equals(entity.getName())) {
            // The marker is added only when both the measured value and the reference are present.
            // For example, 40 against reference 30 gives "40:1", and 25 gives "25:2". A measured
            // "0" is shown as "-" with no marker.
            int avgDelayReference = StringUtil.isEmpty(entity.getReference()) ? 0
                    : Integer.parseInt(entity.getReference());
            String avgDelayTest = setReference(entity.getValue(), "0");

            if (!"-".equals(avgDelayTest) && avgDelayReference != 0) {
                if (Integer.parseInt(avgDelayTest) > avgDelayReference) {
                    pingDetailDto.setPingAveDelayTime(avgDelayTest + ":" + "1");
                } else {
                    pingDetailDto.setPingAveDelayTime(avgDelayTest + ":" + "2");
                }
            } else {
                pingDetailDto.setPingAveDelayTime(avgDelayTest);
            }

            // The raw reference is kept per sub template; paintPingChart parses it as the position
            // of the reference line.
            referenceMap.put(entity.getSubTplId(), entity.getReference());

            // The reference row shows the localized no-greater-than symbol before the reference,
            // or "-" when the reference is "0".
            pingTlpDto.setPingAveDelayTime(setReference(entity.getReference(), "2"));
        }
    }

    /**
     * <p>
     * 功能描述: 特殊注释转换
     * </p>
     * 
     * @param entity 转换对象
     * @param pingDetailDto 实测时转换的Dto
     * @param pingTlpDto 测试参考时转换的Dto
     */
    private void setSymbol(TestResultEntity entity, PingDetailDto pingDetailDto, PingDetailDto pingTlpDto) {
        // Used for entities with an empty BSSID: the measured row shows only the SSID and, for the
        // result metric, its value; every other column is "-".
        pingDetailDto.setPingTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));

        pingDetailDto.setSsidName(entity.getSsid());
        pingDetailDto.setPingNum("-");
        pingDetailDto.setPingSuccessNum("-");
        pingDetailDto.setPingSuccessRatio("-");
        pingDetailDto.setPingFailNum("-");
        pingDetailDto.setPingMaxDelayTime("-");
        pingDetailDto.setPingMinDelayTime("-");
        pingDetailDto.setPingAveDelayTime("-");

        if (WttConstants.PING_TEST.equals(entity.getName())) {
            pingDetailDto.setPingResult(entity.getValue());
        }

        // The reference row is shared by the whole sub template. Ping count, average delay and
        // success ratio are set to "-" only when still null, so values written by earlier entities
        // are kept.
        pingTlpDto.setSsidName("-");
        pingTlpDto.setPingSuccessNum("-");
        pingTlpDto.setPingFailNum("-");
        pingTlpDto.setPingMaxDelayTime("-");
        pingTlpDto.setPingMinDelayTime("-");
        pingTlpDto.setPingAveDelay("-");
        pingTlpDto.setPingResult("-");

        if (pingTlpDto.getPingNum() == null) {
            pingTlpDto.setPingNum("-");
        }

        if (pingTlpDto.getPingAveDelayTime() == null) {
            pingTlpDto.setPingAveDelayTime("-");
        }

        if (pingTlpDto.getPingSuccessRatio() == null) {
            pingTlpDto.setPingSuccessRatio("-");
        }

    }

    /**
     * <p>
     * 功能描述: setReference处理
     * </p>
     * 
     * @param reference 设定的基准值，为"0"时返回"-"
     * @param compareFlg 0：保持原样;
     *        1：加“≥”号及“%”;2：加“≤”号,其他:保持原样
     * @return String
     */
    private String setReference(String reference, String compareFlg) {
        // Flag "0" returns the value as is, "1" adds the no-less-than symbol and "%", and "2" adds
        // the no-greater-than symbol. For flags "0", "1" and "2", only an exact "0" becomes "-";
        // any other flag returns the input unchanged.
        if ("0".equals(compareFlg)) {
            if ("0".equals(reference)) {
                return "-";
            } else {
                return reference;
            }
        } else if ("1".equals(compareFlg)) {
            if ("0".equals(reference)) {
                return "-";
            } else {
                return I18nResource.getResource("wtt.util.symbol.special.nolessthan") + reference + "%";
            }
        } else if ("2".equals(compareFlg)) {
            if ("0".equals(reference)) {
                return "-";
            } else {
                return I18nResource.getResource("wtt.util.symbol.special.nogreaterthan") + reference;
            }
        }
        return reference;
    }

    /**
     * 功能描述: Ping 测试图表描画处理
     * 
     * @param procList 图表数据
     * @return String
     */
    private String paintPingChart(List<ChartDetailEntity> procList) {
        log.debug("PingDetailServiceImpl paintPingChart Begin");

        String domain = I18nResource.getResource("wtt.testmgr.email.label.xaxis");
        String range = I18nResource.getResource("wtt.testmgr.ping.label.yaxis");
        CategoryDataset dataset = createDataset(procList);
        // Vertical bar chart with an empty title and no legend, tooltips or URLs; the axis labels
        // come from the resource bundle.
        JFreeChart chart =
            ChartFactory.createBarChart("", domain, range, dataset, PlotOrientation.VERTICAL, false, false, false);

        CategoryPlot categoryplot = chart.getCategoryPlot();
        chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
        categoryplot.setDomainGridlinesVisible(true);
        categoryplot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        // 设置整数
        NumberAxis numberAxis = (NumberAxis)categoryplot.getRangeAxis();
        // Integer tick units keep the delay axis from showing fractional ticks.
        numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

        CategoryAxis domainAxis = categoryplot.getDomainAxis();
        // Near-zero category margins let the bars use almost the full plot width.
        domainAxis.setLowerMargin(0.001D);
        domainAxis.setUpperMargin(0.001D);

        domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));

        // The reference line, bar styling and axis range are applied only when there is chart
        // data. An empty list gives a default empty chart.
        if (null != procList && !procList.isEmpty() && null != procList.get(0)) {
            // The reference is looked up by the first row's sub template. If none is stored,
            // avgTime keeps whatever value the field already held.
            String avgDelay = referenceMap.get(procList.get(0).getSubTplId());
            if (null != avgDelay) {
                avgTime = Double.parseDouble(avgDelay);
            }

            int maxTime = 0;
            int tmpTime = 0;
            // maxTime is the largest max delay among entries that contain this SSID name and start
            // with this sub template id; a "-" counts as 0. For example, T1ap\?35 and T1ap\?50
            // give 50.
            for (String time : maxDelayList) {

                if (time.indexOf(procList.get(0).getSsidName()) != -1
                    && time.startsWith(procList.get(0).getSubTplId())) {
                    if (time.split("\\?")[1].equals("-")) {
                        tmpTime = 0;
                    } else {
                        tmpTime = Integer.parseInt(time.split("\\?")[1]);
                    }

                    if (tmpTime > maxTime) {
                        maxTime = tmpTime;
                    }
                }
            }

            // The marker is a thin band starting at avgTime whose width is 0.1% of the larger of
            // avgTime and maxTime, e.g. avg 30 and max 50 give 30 to 30.05.
            if (avgTime > 0) {
                IntervalMarker intervalmarker = null;
                if (avgTime > maxTime) {
                    intervalmarker = new IntervalMarker(avgTime, avgTime + (avgTime * 0.001f));
                } else {
                    intervalmarker = new IntervalMarker(avgTime, avgTime + (maxTime * 0.001f));
                }
                intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),
                    Font.PLAIN, WttConstants.FONT_SIZE));
                intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
                intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);

                intervalmarker.setPaint(ChartColor.DARK_RED);
                categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
            }

            GradientPaint localGradientPaint =
                new GradientPaint(0.0F, 0.0F, new Color(WttConstants.BAR_COLOR), 0.0F, 0.0F, new Color(WttConstants.BAR_COLOR));
            BarRenderer localBarRenderer = (BarRenderer)categoryplot.getRenderer();
            int k;
            // createDataset produces at most ten series (keys "", "0"–"4" or "0"–"9"), so painting
            // series 0 to 9 covers every bar.
            for (k = 0; k < 10; k++) {
                localBarRenderer.setSeriesPaint(k, localGradientPaint);
            }

            localBarRenderer.setBarPainter(new StandardBarPainter());

            localBarRenderer.setDrawBarOutline(true);
            localBarRenderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(
                GradientPaintTransformType.CENTER_HORIZONTAL));
            categoryplot.setRenderer(localBarRenderer);
            NumberAxis localNumberAxis = (NumberAxis)categoryplot.getRangeAxis();
            localNumberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            // The axis runs to 1.2 times the larger of maxTime and avgTime, e.g. max 50 and avg 30
            // give 0 to 60.
            if (maxTime > avgTime) {
                localNumberAxis.setRange(0, maxTime * 1.2);
            } else {
                localNumberAxis.setRange(0, avgTime * 1.2);
            }

            // When both values are zero, a fixed 0–120 range is used so the axis does not
            // collapse.
            if (maxTime == (int)avgTime && maxTime == 0) {
                localNumberAxis.setRange(0, 120);
            }

            localBarRenderer.setMaximumBarWidth(0.02D);
            localBarRenderer.setItemMargin(0.0005D);

            localBarRenderer.setShadowVisible(false);
            ValueAxis rangAxis = categoryplot.getRangeAxis();
            // rangAxis 上方留出60%的边距
            rangAxis.setUpperMargin(0.6D);

        }

        categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);

        float alpha = 0.4F;
        categoryplot.setBackgroundAlpha(alpha);
        String filename = "";
        try {
            // saveChartAsPNG writes to the temp directory and returns the generated name. On
            // IOException the empty name is returned, so the caller's path is just the temp
            // directory.
            filename = ServletUtilities.saveChartAsPNG(chart, WttConstants.IMAGE_WIDTH, WttConstants.IMAGE_HEIGHT, null, null);
        } catch (IOException e) {
            log.error("file " + filename + " create failed.");
        }

        log.debug("PingDetailServiceImpl paintPingChart End");
        return filename;
    }

    /**
     * 功能描述: 生成图表数据集
     * 
     * @param procList 图表数据
     * @return CategoryDataset
     */
    private CategoryDataset createDataset(List<ChartDetailEntity> procList) {
        log.debug("PingDetailServiceImpl createDataset Begin");

        DefaultCategoryDataset defaultcategorydataset = new DefaultCategoryDataset();
        int count = 0;

        // Only rows named pingResultDelayTime become bars; other rows leave the count unchanged.
        if (null != procList && !procList.isEmpty()) {
            for (ChartDetailEntity entity : procList) {
                // Every row of the list uses the test count of the first row's sub template. If
                // the map has no entry for that id, testNum stays 0.
                int testNum = 0;
                if (testNumMap != null && !testNumMap.isEmpty()) {
                    // Every row uses the test count of the first row's sub template; if the map
                    // has no entry for that id, testNum stays 0.
                    Integer mappedNum = testNumMap.get(procList.get(0).getSubTplId());
                    testNum = mappedNum == null ? 0 : mappedNum;
                }

                // Up to 30 tests give one bar per delay, in categories "1", "2" and so on. From 31
                // to 150 tests, delays are grouped five per category. Above 150, they are grouped
                // ten per category.
                if (testNum <= 30) {
                    if ("pingResultDelayTime".equals(entity.getName())) {
                        count++;

                        // An empty delay value is drawn as a zero-height bar so category numbering
                        // stays in sequence.
                        if (!StringUtil.isEmpty(entity.getValue())) {
                            defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()), "",
                                String.valueOf(count));
                        } else {
                            defaultcategorydataset.addValue(0, "", String.valueOf(count));
                        }

                    }
                } else if (testNum > 30 && testNum <= 150) {
                    // Category is count/5 + 1, e.g. counts 0–4 fall in category "1" as series
                    // "0"–"4", and count 7 falls in category "2" as series "2".
                    int num = (count / 5) + 1;
                    count = addDatasetValue(entity, defaultcategorydataset, num, 5, count);
                } else {
                    int num = (count / 10) + 1;
                    count = addDatasetValue(entity, defaultcategorydataset, num, 10, count);
                }

            }

            log.debug("PingDetailServiceImpl createDataset End");
            return defaultcategorydataset;

        }
        return defaultcategorydataset;
    }

    // 按每rowkey个数据一组添加到数据集，返回更新后的计数
    private int addDatasetValue(ChartDetailEntity entity, DefaultCategoryDataset defaultcategorydataset, int num,
        int rowkey, int count) {
        // Adds one delay as series count % rowkey in category num, then advances the count.
        // Non-delay rows return the count unchanged.
        if ("pingResultDelayTime".equals(entity.getName())) {

            if (!StringUtil.isEmpty(entity.getValue())) {
                defaultcategorydataset.addValue(Double.parseDouble(entity.getValue()), String.valueOf(count % rowkey),
                    String.valueOf(num));
            } else {
                defaultcategorydataset.addValue(0, String.valueOf(count % rowkey), String.valueOf(num));
            }
            count++;

        }
        return count;
    }

    /**
     * 功能描述: 数据列表处理
     * 
     * @param testRecordId String
     * @param rows List<PingDetailDto>
     */
    private void procDataGridInfo(String testRecordId, List<PingDetailDto> rows) {

        TestResultEntity paramEntity = new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.PING_TEST);

        // The loop compares each entity only with the previous one. It assumes rows of the same
        // sub template, SSID and BSSID arrive together.
        List<TestResultEntity> entityList = pingDetailDao.queryPingDetail(testRecordId, WttConstants.PING_TEST);

        PingDetailDto pingDetailDto = new PingDetailDto();
        PingDetailDto pingTlpDto = new PingDetailDto();

        String ssid = "";
        String bssid = "";
        String subTplId = "";
        if (null != entityList && !entityList.isEmpty()) {
            for (TestResultEntity entity : entityList) {

                // A change of sub template closes the previous group by adding its reference row.
                // Resetting ssid and bssid forces a new measured row for the next entity.
                if (!StringUtil.isEmpty(subTplId) && !subTplId.equals(entity.getSubTplId())) {
                    pingTlpDto.setPingTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                    rows.add(pingTlpDto);
                    pingTlpDto = new PingDetailDto();
                    ssid = "";
                    bssid = "";
                }

                subTplId = entity.getSubTplId();

                // A new measured row is added as soon as the SSID or BSSID changes. Later entities
                // of the same pair keep filling that row by reference.
                if (!ssid.equals(entity.getSsid()) || !compareBssid(bssid, entity)) {
                    pingDetailDto = new PingDetailDto();
                    pingDetailDto.setPingTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
                    rows.add(pingDetailDto);
                }

                // BSSID为空时，该数据设置成无
                if (StringUtil.isEmpty(entity.getBssid())) {
                    // An empty BSSID means the SSID had no measurement, so the placeholder
                    // conversion is used instead of metric conversion.
                    setSymbol(entity, pingDetailDto, pingTlpDto);
                } else {
                    convertEntityToDto(entity, pingDetailDto, pingTlpDto);
                }

                ssid = entity.getSsid();
                bssid = entity.getBssid();
            }

            // Adds the last group's reference row, so each sub template's measured rows are
            // followed by one reference row.
            pingTlpDto.setPingTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            rows.add(pingTlpDto);

        } else {
            // No data: a single pair of all-"-" rows is shown.
            pingDetailDto.setPingTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidtestvalue"));
            pingDetailDto.setSsidName("-");
            pingDetailDto.setPingNum("-");
            pingDetailDto.setPingSuccessNum("-");
            pingDetailDto.setPingSuccessRatio("-");
            pingDetailDto.setPingFailNum("-");
            pingDetailDto.setPingMaxDelayTime("-");
            pingDetailDto.setPingMinDelayTime("-");
            pingDetailDto.setPingAveDelayTime("-");
            pingDetailDto.setPingResult("-");
            rows.add(pingDetailDto);

            pingTlpDto.setPingTitle(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
            pingTlpDto.setSsidName("-");
            pingTlpDto.setPingNum("-");
            pingTlpDto.setPingSuccessNum("-");
            pingTlpDto.setPingSuccessRatio("-");
            pingTlpDto.setPingFailNum("-");
            pingTlpDto.setPingMaxDelayTime("-");
            pingTlpDto.setPingMinDelayTime("-");
            pingTlpDto.setPingAveDelay("-");
            pingTlpDto.setPingAveDelayTime("-");
            pingTlpDto.setPingResult("-");
            rows.add(pingTlpDto);
            // avgTime is reset so the chart draws no reference line from a value left over by an
            // earlier call.
            avgTime = 0;
        }
    }

    /**
     * <p>
     * 功能描述: 根据测试记录ID 查询 测试是否继续
     * </p>
     * 
     * @param testRecordId 测试记录ID
     * @return 1:继续 2:不继续
     */
    @Override
    public String getTestStat(String testRecordId) {
        // Defaults to "1" (continuing).
        String testResult = "1";

        TestResultEntity entity = new TestResultEntity();
        entity.setTestitemId(WttConstants.PING_TEST);
        entity.setTestRecordId(testRecordId);

        Object result = pingDetailDao.queryForObject("TestResultEntity.getItemTestResult", entity);

        String strResult = "";
        if (result != null) {
            strResult = (String)result;
        }

        // Returns "2" in three cases: the stored result is "2"; the thread manager is not testing;
        // or there is no stored result and the result map entry for PING_TEST is not "1". For
        // example, testing with no stored row and a map value of "1" keeps "1".
        if ("2".equals(strResult)
            || (!TestThreadMgrUtil.getInstance().isTesting() || (result == null && !"1".equals(TestThreadMgrUtil
                .getInstance().getRsltMap().get(WttConstants.PING_TEST))))) {
            testResult = "2";
        }

        return testResult;
    }

}
