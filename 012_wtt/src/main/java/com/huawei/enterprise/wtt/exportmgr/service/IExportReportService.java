/*
 * Declares the export-report contract. It covers report generation keyed either by a record id or
 * by a list of node-info maps, and lookups of test points, cruise lines and access points by node
 * id. It also covers drawing on a node map image, turning a list of test items into one DTO list
 * per test type, and string helpers for table cells. Because the interface extends Serializable,
 * every implementation is Serializable too. The declarations themselves impose no order of calls.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemExpEntity;
import com.huawei.enterprise.wtt.exportmgr.web.SubImgDto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IExportReportService extends Serializable {

    Object fastExportReport(String recordId, String reportStyle, String fastTestRecordIds);

    /**
     * The two generateReport overloads differ only in their first parameter, a String versus a
     * List of maps. A bare null literal in that position would therefore be ambiguous at compile
     * time without a cast.
     */
    Object generateReport(String recordId, String tempId, String reportStyle,
        String fastTestRecordIds);

    Object generateReport(List<Map<String, Object>> nodeInfos, String tempId,
        String reportStyle, String fastTestRecordIds);

    public List<SubImgDto> megerTestRecordIds(List<String> recordId);

    public List<TestPointReportDto> queryTestPointInfoByNodeId(String nodeId);

    public List<TestPointReportDto> queryCruiseInfoByNodeId(String nodeId);

    public void getTestPointCounts(
        List<String> megerTestRecord);

    public Map<String, Map<String, List<String>>> geTestMapData(
        List<SubImgDto> megerTestRecord);

    /**
     * The final modifier on zoom has no effect on implementers, which may declare their own
     * parameter without it.
     */
    public  void generateNodeMapImage(
        List<TestItemExpEntity> testItems, List<String> recordIds,
        String imagePath, final int zoom);

    /**
     * Each table method takes the same List<TestItemExpEntity> and returns rows of one DTO type;
     * getPowerTable yields RssiReportDto rows and getHtmlTable yields HtmlReportDto rows.
     */
    public List<RssiReportDto> getPowerTable(List<TestItemExpEntity> testItemList);

    public List<ApRelatedReportDto> getApRelatedTable(List<TestItemExpEntity> testItemList);

    public List<DhcpReportDto> getDhcpTable(List<TestItemExpEntity> testItemList);

    public List<PingReportDto> getPingTable(List<TestItemExpEntity> testItemList);

    public List<HtmlReportDto> getHtmlTable(List<TestItemExpEntity> testItemList);

    public List<RoamReportDto> getRoamTable(List<TestItemExpEntity> testItemList);

    public List<EmailReportDto> getEmailTable(List<TestItemExpEntity> testItemList);

    public List<HttpReportDto> getHttpTable(List<TestItemExpEntity> testItemList);

    public String changeResule(String testItemResult);

    public String reportTime(Map<String, Map<String, List<String>>> geTestMapData);

    public String maxRentTime(String totalHtmlTime);

    public String failedNum(String runNum, String succeed);

    public String nullToDashMax(String num);

    public String nullToDash(String num);

    public String nullToDashSpecial(String num);

    public String nullToDashSpecialemail(String num);

    public String nullToDashMin(String num);

    public String nullCanCatPercent(String num);

    public String ssidAndBssid(String ssid, String bssid);

    public String getChannelAndNettype(List<TestItemExpEntity> testItemList,
        String recordWp, String recId, String testTime);

    public String getConCatTimeString(String testDate, String testBegin);

    List<ApReportDto> queryApInfoByNodeId(String child);

    void drawAp(String nodeMapImagePath, List<ApReportDto> apClass);

    void drawApConnection(String nodeMapImagePath, List<String> bssidList);

    List<BssInfoReportDto> getApPowerAroundlist(String bssid);

}
