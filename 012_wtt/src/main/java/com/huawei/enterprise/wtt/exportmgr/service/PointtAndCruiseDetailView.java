/*
 * Builds the per-node detail section of an exported test report. For each node in the request's
 * project map, it collects the test-item records of that node's test points and cruise routes. It
 * turns them into localized table heads, table bodies, chart images and show flags, stored in one
 * map per node that is appended to detailInfoMapList. process loads every test item of the listed
 * points and cruises once, filters that list by node id and test-item id, and passes each slice to
 * one section builder. The builders reuse the inherited tableHead, tableBody and imageList fields,
 * so each assigns fresh lists and stores them in the node map before the next builder runs. The
 * three collaborators sit in static fields filled by instance setters and must be injected before
 * process runs.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.AbstractDataView;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.ReportViewParam;
import com.huawei.enterprise.wtt.exportmgr.dao.IWordExportDao;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemExpEntity;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.util.reportchart.DhcpChart;
import com.huawei.enterprise.wtt.util.reportchart.EmailChart;
import com.huawei.enterprise.wtt.util.reportchart.HttpDownChart;
import com.huawei.enterprise.wtt.util.reportchart.PingChart;
import com.huawei.enterprise.wtt.util.reportchart.RoamChart;
import com.huawei.enterprise.wtt.util.reportchart.RssiChart;
import com.huawei.enterprise.wtt.util.reportchart.SsidChart;
import com.huawei.enterprise.wtt.util.reportchart.WebBrowerChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends AbstractDataView and reassigns its inherited fields tableHead, tableBody, imageList,
 * tableName and projectRssiTableList once per section. Every chart file it draws is also
 * registered in the inherited wordReport image map, keyed by file name, with the full picture path
 * as the value.
 */
public class PointtAndCruiseDetailView extends AbstractDataView {
    /**
     * Static logger shared by all instances; each section builder writes only a start line and an
     * end line, so it does not record per-row detail.
     */
    private static UniKitLog log = new UniKitLog(PointtAndCruiseDetailView.class);
    /**
     * MAP_KEY
     */
    private static final String MAP_DETAILTABLEHEAD = "detailTableHead";
    
    private static final String MAP_DETAILTABLEBODY = "detailTableBody";
    
    private static final String MAP_POINTDETAIL = "pointDetailTitle";
    
    /**
     * RSSI section keys. rssiInfo sets MAP_RSSISHOW to true and then fills the title, table and
     * image entries when the node has records for its item; otherwise it stores only false.
     * Readers of the node map should check the flag before expecting the other RSSI keys.
     */
    private static final String MAP_RSSISHOW = "rssiShow";
    
    private static final String MAP_POWER = "power";
    
    private static final String MAP_POWERTABLEHEAD = "powerTableHead";
    
    private static final String MAP_POWERTABLEBODY = "powerTableBody";
    
    private static final String MAP_RSSIIMAGE = "rssiImage";
    
    /**
     * AP association section keys, filled by aprelatedInfo under the same show-flag rule: with no
     * records, only MAP_APSHOW is stored, as false.
     */
    private static final String MAP_APSHOW = "apShow";
    
    private static final String MAP_APRELATEDIMAGE = "apRelatedImage";
    
    private static final String MAP_APRELATEDTABLEHEAD = "apRelatedTableHead";
    
    private static final String MAP_APRELATEDTABLEBODY = "apRelatedTableBody";
    
    private static final String MAP_APRELATEDTITLE = "aprelated";
    
    /**
     * DHCP section keys, filled by dhcpInfo. Note the mixed case in several key strings, which
     * must match exactly whatever reads the node map.
     */
    private static final String MAP_DHCPSHOW = "dhcpShow";
    
    private static final String MAP_DHCPIMAGE = "DHCPImage";
    
    private static final String MAP_DHCPTABLEHEAD = "DHCPTableHead";
    
    private static final String MAP_DHCPTABLEBODY = "DHCPTableBody";
    
    private static final String MAP_DHCPTITLE = "DHCPtitle";
    
    /**
     * HTML browsing section keys, filled by htmlInfo with the same true-with-content or false-only
     * rule.
     */
    private static final String MAP_HTMLSHOW = "htmlShow";
    
    private static final String MAP_HTMLTITLE = "HTMLtitle";
    
    private static final String MAP_HTMLIMAGE = "htmlImage";
    
    private static final String MAP_HTMLTABLEHEAD = "htmlTableHead";
    
    private static final String MAP_HTMLTABLEBODY = "htmlTableBody";
    
    /**
     * Ping section keys, filled by pingInfo; the image list may be empty even when the flag is
     * true if no chart rows were selected.
     */
    private static final String MAP_PINGSHOW = "pingShow";
    
    private static final String MAP_PINGTITLE = "PINGtitle";
    
    private static final String MAP_PINGIMAGE = "pingImage";
    
    private static final String MAP_PINGTABLEHEAD = "pingTableHead";
    
    private static final String MAP_PINGTABLEBODY = "pingTableBody";
    
    /**
     * Email section keys, filled by emailInfo under the same show-flag rule as the other point
     * sections.
     */
    private static final String MAP_EMAILSHOW = "emailShow";
    
    private static final String MAP_EMAILTITLE = "EMAILtitle";
    
    private static final String MAP_EMAILIMAGE = "emailImage";
    
    private static final String MAP_EMAILTABLEHEAD = "emailTableHead";
    
    private static final String MAP_EMAILTABLEBODY = "emailTableBody";
    
    /**
     * HTTP download section keys, filled by httpInfo; each selected row contributes two images to
     * the list stored under MAP_HTTPIMAGE.
     */
    private static final String MAP_HTTPSHOW = "httpShow";
    
    private static final String MAP_HTTPTITLE = "httptitle";
    
    private static final String MAP_HTTPIMAGE = "httpImage";
    
    private static final String MAP_HTTPTABLEHEAD = "httpTableHead";
    
    private static final String MAP_HTTPTABLEBODY = "httpTableBody";
    
    /**
     * Roam keys for the cruise part, filled by roamInfo. roamInfo writes no show flag of its own,
     * so when a node has no roam records these three keys are simply absent from its map.
     */
    private static final String MAP_ROAMIMAGE = "roamImage";
    
    private static final String MAP_ROAMTABLEHEAD = "roamTableHead";
    
    /**
     * Written as true into noRecordInfoMap at the start of each process call; no code in this
     * class writes false.
     */
    private static final String MAP_NORECORD = "noRecord";
    
    /**
     * Holds the node's full name with every slash replaced by '>'.
     */
    private static final String MAP_NODENAME = "nodeName";
    
    private static final String MAP_ROAMTABLEBODY = "roamTableBody";
    
    /**
     * These two keys carry localized heading text that process stores in every node map, whether
     * or not the node has points.
     */
    private static final String MAP_PICSHOWTITLE = "picShow";
    
    private static final String MAP_POINTSUMMARYTITLE = "pointSummary";
    
    /**
     * True when the node's "point" list is non-null and non-empty; every point section builder
     * runs only in that case, and false is stored otherwise.
     */
    private static final String MAP_POINTSHOWFLAG = "pointShow";
    
    /**
     * The value stored under this key is the image-map key nodeId + "point", not a path; the
     * actual path sits in wordReport's image map under that key.
     */
    private static final String MAP_KEY_POINTLIST = "nodePointMap";
    
    /**
     * The cruise title is stored only when the node has cruise ids; nodes without cruises carry
     * only MAP_KEY_CRUISESHOWFLAG set to false.
     */
    private static final String MAP_KEY_CRUISEDETAILTITLE = "cruiseDetailTitle";
    
    private static final String MAP_KEY_CRUISESHOWFLAG = "cruiseShow";
    
    /**
     * The value stored is the image-map key nodeId + "cruise", mirroring MAP_KEY_POINTLIST for the
     * cruise summary picture.
     */
    private static final String MAP_KEY_NODECRUISELIST = "nodeCruiseMap";
    
    /**
     * rssiInfo builds one small table per RSSI row, listing the access points seen around it. Each
     * table is a map using the head, body and name keys below, and the list of those maps is
     * stored in the node map under MAP_APPOWERAROUNDTABLEKEY.
     */
    private static final String MAP_APPOWERAROUNDTABLEHEAD = "powerApInfoAroundHead";
    
    private static final String MAP_APPOWERAROUNDTABLEBODY = "powerApInfoAroundBody";
    
    private static final String MAP_APPOWERAROUNDTABLENAME = "powerApInfoAroundTableName";
    
    private static final String MAP_APPOWERAROUNDTABLEKEY = "powerApInfoAroundTableKey";
    
    /**
     * The collaborators are static but written through instance setters, so the most recently
     * injected objects are shared by every instance of this view. process and the builders call
     * them directly, so all three must be set before process is called.
     */
    private static IExportReportService exportReportService;
    
    private static INodeMgrService nodeMgrService;
    
    private static IWordExportDao wordExportDao;
    
    /**
     * Holds the noRecord flag; process only ever puts true into it.
     */
    protected Map<String, Object> noRecordInfoMap = new HashMap<String, Object>();
    
    /**
     * One map per node, in the iteration order of the project map's entry set. process only
     * appends to this list and never clears it, so a second call on the same instance adds a
     * second set of node maps unless the setter first replaces the list.
     */
    private List<Map<String, Object>> detailInfoMapList = new ArrayList<Map<String, Object>>();
    
    public List<Map<String, Object>> getDetailInfoMapList() {
        return detailInfoMapList;
    }

    public void setDetailInfoMapList(List<Map<String, Object>> detailInfoMapList) {
        this.detailInfoMapList = detailInfoMapList;
    }

    
    /**
     * Assigns the shared static field, so injecting through any instance changes the service seen
     * by all instances.
     */
    public void setNodeMgrService(INodeMgrService nodeMgrService) {
        PointtAndCruiseDetailView.nodeMgrService = nodeMgrService;
    }

    public void setExportReportService(IExportReportService exportReportService) {
        PointtAndCruiseDetailView.exportReportService = exportReportService;
    }

    public void setWordExportDao(IWordExportDao wordExportDao) {
        PointtAndCruiseDetailView.wordExportDao = wordExportDao;
    }
    
    public Map<String, Object> getNoRecordInfoMap() {
        return noRecordInfoMap;
    }

    public void setNoRecordInfoMap(Map<String, Object> noRecordInfoMap) {
        this.noRecordInfoMap = noRecordInfoMap;
    }
    
    /**
     * Entry point. It loads the test items of all listed points and cruises once, then builds one
     * node map per project node. The point part runs first and the cruise part second, and each
     * node map is appended only after both parts are done. The parameter must be a
     * WttReportViewParam, otherwise the cast throws ClassCastException.
     */
    public void process(ReportViewParam rvParam) {
        WttReportViewParam wttRvParam = (WttReportViewParam) rvParam;
        // Maps each node id to a map whose "point" and "cruise" entries list the ids of that
        // node's test points and cruise routes.
        Map<String, Map<String, List<String>>> projectMap = wttRvParam.getProjectMap();
        // Set before any node is processed; the flag is stored even if the project map is empty
        // and no node map is produced.
        noRecordInfoMap.put(MAP_NORECORD, true); 
        //找项目用例ID
        List<TestItemExpEntity> projectTestItemInfo = getTestItemExpListByIds(projectMap);
      //每个node单独组装数据
        Map<String, Object> nodeMap = null;
        // These locals are reused across loop iterations; every value they hold is reassigned for
        // each node before it is used, so nothing from one node carries into the next.
        List<String> pointList = null;
        List<String> cruiseList = null;
        String nodeId = null;
        List<TestItemExpEntity> oneItemInfo = null;
        String nodeName = "";
      //ap数据
        List<ApReportDto> apDtos = null;
      //每个node下有多少个点、巡航路让。
        for (Map.Entry<String, Map<String, List<String>>> node : projectMap.entrySet()) {
            // A new map for each node, so sections left unbuilt for one node cannot inherit
            // entries from the previous node.
            nodeMap = new HashMap<String, Object>();
            nodeId = node.getKey();
            // The full name is fetched per node and must be non-null, since replace is called on
            // it directly; the same node id is used for the AP query just after.
            nodeName = nodeMgrService.getFullName(node.getKey());
            //ap数据取出
            apDtos = exportReportService.queryApInfoByNodeId(nodeId);
            // Example: a full name "Site/Floor1/Room2" is stored as "Site>Floor1>Room2".
            nodeMap.put(MAP_NODENAME, nodeName.replace("/", ">"));
            nodeMap.put(MAP_PICSHOWTITLE, I18nResource.getResource("wtt.reportmgr.content.picShow"));
            nodeMap.put(MAP_POINTSUMMARYTITLE, I18nResource.getResource("wtt.reportmgr.content.summary"));
            // A missing "point" entry and an empty list are treated alike: both lead to the false
            // flag in the else branch and skip every point section.
            pointList = node.getValue().get("point");
            if (null != pointList && !pointList.isEmpty()) {
                nodeMap.put(MAP_POINTSHOWFLAG, true);
                // The records of item "01" for this node are passed to the summary image generator
                // along with the point ids; mode 1 is used here and mode 2 for cruises.
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "01");
                //测试点摘要
                exportReportService.generateNodeMapImage(oneItemInfo, pointList, node.getKey(), 1);
                //绘制AP信息
                if (null != apDtos && !apDtos.isEmpty()) {
                    // drawAp and drawApConnection receive the same path that is registered below
                    // as the node's point summary image, and they run only when the node has AP
                    // data.
                    exportReportService.drawAp(FileUtil.getReportPicPath() + "pointsummary_" + nodeId, apDtos);
                    exportReportService.drawApConnection(FileUtil.getReportPicPath() + "pointsummary_" + nodeId,pointList);
                }
                // Registers the summary picture under the key nodeId + "point", the same string
                // stored in the node map just below, so both must stay in step.
                wordReport.getImages().put(nodeId + "point", FileUtil.getReportPicPath() + "pointsummary_" + nodeId);
                nodeMap.put(MAP_KEY_POINTLIST, nodeId + "point");
                //测试点详细统计信息
                //取该用例的数据
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "50");
                // Point details come from a direct query on the point ids. The item "50" records
                // are used only to look up each row's channel and network type by SSID and BSSID.
                pointDetailTableInfo(getPointDetailsData(pointList, oneItemInfo), nodeMap);
                // The title is stored after the detail table; the order of puts does not matter
                // because they use different keys.
                nodeMap.put(MAP_POINTDETAIL, I18nResource.getResource("wtt.reportmgr.content.testpointdetail"));
                //RSSI
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "01");
                rssiInfo(oneItemInfo, nodeMap);
                //ap关联
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "02");
                // Each section below follows the same pattern: filter the project records by this
                // node and one item id, then call the matching builder, which stores either its
                // content plus a true flag or just a false flag. The builders run one after
                // another because they share the inherited table and image fields.
                aprelatedInfo(oneItemInfo, nodeMap);
                //dhcp
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "03");
                dhcpInfo(oneItemInfo, nodeMap);
                //html
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "08");
                htmlInfo(oneItemInfo, nodeMap);
                //Ping
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "07");
                pingInfo(oneItemInfo, nodeMap);
                //Email
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "12");
                emailInfo(oneItemInfo, nodeMap);
                //HTTP
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "09");
                httpInfo(oneItemInfo, nodeMap);
            } else {
                // No point section keys other than this flag are written for a node without
                // points.
                nodeMap.put(MAP_POINTSHOWFLAG, false);
            }
            //巡航数据
            cruiseList = node.getValue().get("cruise");
            // Cruise handling does not depend on the point branch, so a node can show cruises,
            // points, both or neither.
            if (null != cruiseList && !cruiseList.isEmpty()) {
                nodeMap.put(MAP_KEY_CRUISEDETAILTITLE, I18nResource.getResource("wtt.reportmgr.content.cruise"));
                // Null is passed as the item list for cruises, with mode 2, unlike the point
                // summary call.
                exportReportService.generateNodeMapImage(null, cruiseList, node.getKey(), 2);
                //绘制AP信息
                if (null != apDtos && !apDtos.isEmpty()) {
                    // Only AP positions are drawn on the cruise picture; no connection lines are
                    // added, unlike the point summary.
                    exportReportService.drawAp(FileUtil.getReportPicPath() + "cruiseSummary_" + nodeId, apDtos);
                }
                nodeMap.put(MAP_KEY_CRUISESHOWFLAG, true);
                // The image-map key nodeId + "cruise" must match the value stored under
                // MAP_KEY_NODECRUISELIST on the next line.
                wordReport.getImages().put(nodeId + "cruise", FileUtil.getReportPicPath() + "cruiseSummary_" + nodeId);
                nodeMap.put(MAP_KEY_NODECRUISELIST, nodeId + "cruise");
                //取该用例的数据
                oneItemInfo = getTestItembyNodeIdAndItemId(projectTestItemInfo, nodeId, "00"); 
                // Item "00" records feed the roam table and charts for the cruise routes.
                roamInfo(oneItemInfo, nodeMap);
            } else {
                nodeMap.put(MAP_KEY_CRUISESHOWFLAG, false);
            }
            // Every node gets a map in the list, even one with both show flags false.
            detailInfoMapList.add(nodeMap);
        }       
    }
    
    /**
     * 测试点详细统计信息
     * @param pointDetailsDtos
     * @param nodeMap
     */
    private void pointDetailTableInfo(List<PointDetailsDto> pointDetailsDtos, Map<String, Object> nodeMap) {
        // Builds a five-column table: point name, SSID, BSSID, channel, and test time. Missing
        // BSSID or channel values are shown as dashes by nullToDash, while point name and SSID are
        // used as given.
        log.info("report testpoit pointDetailTableInfo detail start");
        // Assigning new lists rather than clearing the old ones is needed because the previous
        // section's lists are already referenced from a node map.
        tableHead = new ArrayList<Object>();
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.relatedAP"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.MAC"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.channel"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testtime"));
        
        tableBody = new ArrayList<Object>();
        List<Object> dataList = null;
        String time = "";
        // Each detail row needs a non-null date, since toString is called on it directly.
        for (PointDetailsDto pointDetailsDto : pointDetailsDtos) {
            dataList = new ArrayList<Object>();
            time = pointDetailsDto.getDate().toString();
            dataList.add(pointDetailsDto.getPointName());
            dataList.add(pointDetailsDto.getSsid());
            dataList.add(exportReportService.nullToDash(pointDetailsDto.getBssid()));
            dataList.add(exportReportService.nullToDash(pointDetailsDto.getChannel()));
            // Keeps the time text up to, but not including, the last '.'; the text must contain a
            // dot, otherwise substring receives -1 and throws.
            dataList.add(time.substring(0, time.lastIndexOf(".")));
            tableBody.add(dataList);
        }
        nodeMap.put(MAP_DETAILTABLEHEAD, tableHead);
        nodeMap.put(MAP_DETAILTABLEBODY, tableBody);
        log.info("report testpoit pointDetailTableInfo detail end");
    }
    /**
     * 获取点的信息
     * @param pointList
     * @param oneItemInfo
     * @return List<PointDetailsDto>
     */
    private List<PointDetailsDto> getPointDetailsData(List<String> pointList, List<TestItemExpEntity> oneItemInfo) {
        // Returns one row per record found for the given points, with channel and network type
        // looked up in the item "50" records. It then drops SSID-only rows that duplicate a row
        // with a BSSID at the same point and time.
        log.info("report getPointDetailsData start");
        List<PointDetailsDto> pointDetailsDtos = new ArrayList<PointDetailsDto>();
    //查询点下数据
        List<TestItemExpEntity> pointAllrecord = wordExportDao.queryAllPointDetail(pointList);
        PointDetailsDto pointDetailsDto = null;
        for (TestItemExpEntity entity : pointAllrecord) {
            pointDetailsDto = new PointDetailsDto();
            pointDetailsDto.setPointName(entity.getPointName());
            pointDetailsDto.setSsid(entity.getSsid());
            pointDetailsDto.setBssid(entity.getBssid());
            // Channel and network type are looked up by SSID and BSSID in the item records, with
            // "apChannel" or "apNetType" selecting which value the service returns.
            pointDetailsDto.setChannel(exportReportService.getChannelAndNettype(oneItemInfo, entity.getSsid(), entity.getBssid(), "apChannel"));
            pointDetailsDto.setNetType(exportReportService.getChannelAndNettype(oneItemInfo, entity.getSsid(), entity.getBssid(), "apNetType"));
            pointDetailsDto.setDate(entity.getDate());
            pointDetailsDtos.add(pointDetailsDto);
        }
        //去掉重复的只有ap的记录
        List<PointDetailsDto> bssidNullDtos = new ArrayList<>();
        // Dedup example: rows (P1, time t, SSID W, BSSID empty) and (P1, t, W, BSSID B) exist, so
        // the first is marked for removal. A row with an empty BSSID and no matching BSSID row is
        // kept.
        for (PointDetailsDto detailDto : pointDetailsDtos) {
            if (StringUtil.isEmpty(detailDto.getBssid())) {
                for (PointDetailsDto dto : pointDetailsDtos) {
                    // pointName, date and ssid of each row with an empty BSSID must be non-null,
                    // since equals is called on them. A row can be added more than once when
                    // several rows match it.
                    if (detailDto.getPointName().equals(dto.getPointName()) && detailDto.getDate().equals(dto.getDate()) && detailDto.getSsid().equals(dto.getSsid()) && !StringUtil.isEmpty(dto.getBssid())) {
                        bssidNullDtos.add(detailDto);
                    }
                }
            }
        }
        // Removal happens after both loops finish, so the list is never changed while it is being
        // iterated.
        pointDetailsDtos.removeAll(bssidNullDtos);
        log.info("report getPointDetailsData end");
        return pointDetailsDtos;
    }
    
    @SuppressWarnings("unchecked")
    private void rssiInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the RSSI section: a ten-column table with a measured row and a reference row per
        // result, charts for selected rows, and one surrounding-AP table per row. With no records,
        // only the false flag is stored.
        log.info("report testpoit rssiInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            nodeMap.put(MAP_RSSISHOW, true);
            nodeMap.put(MAP_POWER, I18nResource.getResource("wtt.reportmgr.testitem.title.rssi"));
            // A null result from getPowerTable still yields the flag, title, empty table body and
            // empty image list, because the null checks below only skip the loops.
            List<RssiReportDto> powerData = exportReportService.getPowerTable(oneItemInfo);
            //table
            tableHead = new ArrayList<Object>();
            // The head has ten columns, so every data row and reference row below must add exactly
            // ten cells to stay aligned.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.rssi"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.maxValue"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.minValue"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.range"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.sfDisturb"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.nfDisturb"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.signalDist"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.rssiResult"));
            tableBody = new ArrayList<Object>();
            List<Object> dataList = null;
            // Rows chosen for charts: every row whose state is not "3", plus at most the first
            // three rows whose state is "3".
            List<RssiReportDto> rssitop3andfailedList = new ArrayList<RssiReportDto>();
            if (null != powerData) {
                for (RssiReportDto rssiReportDto : powerData) {
                    dataList = new ArrayList<Object>();
                    // The first cell combines SSID and BSSID through the service; the numeric
                    // cells use nullToDashSpecial instead of nullToDash.
                    dataList.add(exportReportService.ssidAndBssid(rssiReportDto.getSsid(), rssiReportDto.getBssid()));
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getPointName()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getAverageRssi()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getMaxRssi()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getMinRssi()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getWaveRssi()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getMaxSFDisturb()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getMaxNFDisturb()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getSir()));
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getPassState()));
                    tableBody.add(dataList);
                    //阈值
                    dataList = new ArrayList<Object>();
                    // The reference row is placed directly under its measured row. Its label fills
                    // the SSID column, dashes fill the point and average columns, and
                    // nullToDashMax or nullToDashMin format each limit; the result column is a
                    // dash.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefMaxRssi()));
                    dataList.add(exportReportService.nullToDashMin(rssiReportDto.getRefMinRssi()));
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefWaveRssi()));
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefMaxSFDisturb())); 
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefMaxNFDisturb()));
                    dataList.add(exportReportService.nullToDashMin(rssiReportDto.getRefSir()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                 // Example: states in order "3", "1", "3", "3", "3" give charts for the first "3",
                 // the "1", and the next two "3"s, so four rows in all; the fifth row is skipped
                 // because top3 has reached 3.
                 int top3 = 0;
                 for (RssiReportDto entity : powerData) {
                     if ("3".equals(entity.getPassState()) && top3 < 3) {
                         rssitop3andfailedList.add(entity);
                         top3++;
                     } else if (!"3".equals(entity.getPassState())) {
                         rssitop3andfailedList.add(entity);
                     }
                 }
            }
            RssiChart rssiChart = null;
            // Reassigns the inherited imageList so this section's list is separate from the one
            // later sections create.
            imageList = new ArrayList<String[]>();
            for (RssiReportDto entity : rssitop3andfailedList) {
                String filepath = "";
                // With no template id, the chart is built with an empty template and a caption of
                // point name and SSID. Otherwise the template id goes into both the chart and the
                // file name, and the caption includes the localized group label.
                if (StringUtil.isEmpty(entity.getTempId())) {
                    rssiChart = new RssiChart(entity.getRecordId(), "01", "", entity.getSsid());
                    rssiChart.paintRssiChart();
                    // getPicPath leaves out an empty template id, so this name matches the one the
                    // chart was given in each branch.
                    filepath = getPicPath(entity.getRecordId(), "01", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, entity.getPointName() + "_" + entity.getSsid()});
                } else {
                    rssiChart = new RssiChart(entity.getRecordId(), "01", entity.getTempId(), entity.getSsid());
                    rssiChart.paintRssiChart();
                    filepath = getPicPath(entity.getRecordId(), "01", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, picNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid())});
                }
                // The file name is the image-map key and the full picture path is the value; two
                // rows that produce the same name share one entry.
                wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
            }
            nodeMap.put(MAP_RSSIIMAGE, imageList);
            nodeMap.put(MAP_POWERTABLEHEAD, tableHead);
            nodeMap.put(MAP_POWERTABLEBODY, tableBody);
            // A new list per node; it is filled below and stored in the node map once the loop
            // finishes.
            projectRssiTableList = new ArrayList<Map<String, Object>>();
             Map<String, Object> tables = null;
             
             List<BssInfoReportDto> powerData2 = null;
             // One surrounding-AP table is built for every RSSI row, not only the charted ones; a
             // null powerData makes the loop run zero times and stores an empty list.
             for (RssiReportDto rssiReportDto : null != powerData ? powerData : new ArrayList<RssiReportDto>()) {
                 tables = new HashMap<String, Object>();
                 powerData2 = new ArrayList<BssInfoReportDto>();
                 // The list created on the previous line is replaced right away by the service
                 // result; a null result gives a table with a head and no rows.
                 powerData2 = exportReportService.getApPowerAroundlist(rssiReportDto.getRecordId());
                 // tableHead and tableBody are reassigned here after the RSSI table lists were
                 // already stored, so the node map keeps the earlier lists untouched.
                 tableHead = new ArrayList<Object>(); 
                 tableHead.add("BSSID");
                 tableHead.add("SSID");
                 tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.rssi"));
                 tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.channel"));
                 tableBody = new ArrayList<Object>();
                 List<Object> dataList2 = null;
                 if (null != powerData2) {
                     for (BssInfoReportDto rssiReportDto2 : powerData2) {
                         dataList2 = new ArrayList<Object>();
                         dataList2.add(rssiReportDto2.getBssid());
                         dataList2.add(rssiReportDto2.getSsid());
                         dataList2.add(rssiReportDto2.getRssi());
                         dataList2.add(rssiReportDto2.getChannel());
                         tableBody.add(dataList2);
                     }
                 }
                 // Example: point "P1" and SSID "W" give "P1--W" followed by the localized suffix.
                 tableName = new String(rssiReportDto.getPointName() + "--" + rssiReportDto.getSsid() + I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.tableNameSuffix")); 
                 tables.put(MAP_APPOWERAROUNDTABLENAME, tableName);
                 tables.put(MAP_APPOWERAROUNDTABLEHEAD, tableHead);
                 tables.put(MAP_APPOWERAROUNDTABLEBODY, tableBody);
                 projectRssiTableList.add(tables);
             }
             nodeMap.put(MAP_APPOWERAROUNDTABLEKEY, projectRssiTableList);
        } else {
            nodeMap.put(MAP_RSSISHOW, false);
        }
        log.info("report testpoit rssiInfo detail end");
    }
    
    /**
     * Example: ("P1", "", "W") returns "P1_W", while ("P1", "Group", "W") returns "P1_Group_W";
     * the middle part and its underscore are added only when it is non-empty.
     */
    private String picNameTitle(String name, String tempNameOrType, String ssid) {
        StringBuffer nametitle = new StringBuffer();
        nametitle.append(name);
        if (!StringUtil.isEmpty(tempNameOrType)) {
            nametitle.append("_");
            nametitle.append(tempNameOrType);
        }
        nametitle.append("_");
        nametitle.append(ssid);
        return nametitle.toString();
    }
    
    @SuppressWarnings("unchecked")
    private void aprelatedInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the AP association section with the same layout as the RSSI section: ten columns,
        // a reference row under each result row, and charts for the failed rows plus up to three
        // rows with result "3".
        log.info("report testpoit aprelatedInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            nodeMap.put(MAP_APSHOW, true);
            nodeMap.put(MAP_APRELATEDTITLE, I18nResource.getResource("wtt.reportmgr.testitem.title.aprelated"));
            //table
            List<ApRelatedReportDto> apRelatedData = exportReportService.getApRelatedTable(oneItemInfo);
            //table
            tableHead = new ArrayList<Object>();
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.successnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.maxDelayTime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.minDelayTime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.avgdelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.successratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.result"));
            tableBody = new ArrayList<Object>();
            List<Object> dataList = null;
            List<ApRelatedReportDto> top3andfailedList = new ArrayList<ApRelatedReportDto>();
            if (null != apRelatedData) {
                for (ApRelatedReportDto entity : apRelatedData) {
                    dataList = new ArrayList<Object>();
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(exportReportService.nullToDash(entity.getPointName()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    // The failed count is derived by the service from the success and test counts
                    // rather than read from the record.
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getMinDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxRelateTime()));
                    dataList.add(exportReportService.nullToDash(entity.getRelateSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getResult()));
                    tableBody.add(dataList);
                  //阈值
                    dataList = new ArrayList<Object>();
                    // In the reference row, seven cells from the label through the minimum-delay
                    // column are dashes. Only the average-delay and success-ratio columns carry
                    // limits, and the result column is a dash.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefMaxRelateTime()));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefRelateSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                // Same selection rule as RSSI, keyed on getResult: every row whose result is not
                // "3" is charted, plus at most the first three with "3".
                int top3 = 0;
                for (ApRelatedReportDto entity : apRelatedData) {
                    if ("3".equals(entity.getResult()) && top3 < 3) {
                        top3andfailedList.add(entity);
                        top3++;
                    } else if (!"3".equals(entity.getResult())) {
                        top3andfailedList.add(entity);
                    }
                }
            }
            SsidChart aprelated = null;
            imageList = new ArrayList<String[]>();
            // Each chart is painted before its file name is built, and the name follows
            // getPicPath, so the painted file and the registered key agree.
            for (ApRelatedReportDto entity : top3andfailedList) {
                String filepath = "";
                if (StringUtil.isEmpty(entity.getTempId())) {
                    aprelated = new SsidChart(entity.getRecordId(), "02", "", entity.getSsid());
                    aprelated.paintSsidChart();
                    filepath = getPicPath(entity.getRecordId(), "02", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, entity.getPointName() + "_" + entity.getSsid()});
                } else {
                    aprelated = new SsidChart(entity.getRecordId(), "02", entity.getTempId(), entity.getSsid());
                    aprelated.paintSsidChart();
                    filepath = getPicPath(entity.getRecordId(), "02", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, picNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid())});
                }
                wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
            }
            nodeMap.put(MAP_APRELATEDIMAGE, imageList);
            nodeMap.put(MAP_APRELATEDTABLEHEAD, tableHead);
            nodeMap.put(MAP_APRELATEDTABLEBODY, tableBody);
        } else {
            nodeMap.put(MAP_APSHOW, false);
        }
        log.info("report testpoit aprelatedInfo detail end");
    }
    
    @SuppressWarnings("unchecked")
    private void dhcpInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the DHCP section: an eleven-column table, each result row followed by a reference
        // row, and one chart per DHCP row.
        log.info("report testpoit dhcpInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            nodeMap.put(MAP_DHCPSHOW, true);
            nodeMap.put(MAP_DHCPTITLE, I18nResource.getResource("wtt.reportmgr.testitem.title.dhcp"));
            List<DhcpReportDto> dhcpReportData = exportReportService.getDhcpTable(oneItemInfo);
            //table
            tableHead = new ArrayList<Object>();
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.sucessnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.maxdelay"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.mindelay"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.avgdelay"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.leasetime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.sucessration"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.result"));
            tableBody = new ArrayList<Object>();
            List<Object> dataList = null;
            List<DhcpReportDto> dhcptop3andfailedList = new ArrayList<DhcpReportDto>();
            // imageList is created before the null check, so a null data list still stores an
            // empty image list.
            imageList = new ArrayList<String[]>();
            if (null != dhcpReportData) {
                for (DhcpReportDto entity : dhcpReportData) {
                    dataList = new ArrayList<Object>();
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(exportReportService.nullToDash(entity.getPointName()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getMinDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getAvgIPGetRelateTime()));
                    // The lease time cell is formatted by maxRentTime rather than nullToDash.
                    dataList.add(exportReportService.maxRentTime(entity.getLeaseTime()));
                    dataList.add(exportReportService.nullToDash(entity.getDhcpSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getDhcpResult()));
                    tableBody.add(dataList);
                  //阈值
                    dataList = new ArrayList<Object>();
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefmaxIPGetRelateTime()));
                    // The reference lease time is assembled from its day, hour, minute and second
                    // parts by packageRefLeaseTime, then passed through nullToDashMax.
                    dataList.add(exportReportService.nullToDashMax(packageRefLeaseTime(entity)));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefDhcpSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                int top3 = 0;
                for (DhcpReportDto entity : dhcpReportData) {
                    if ("3".equals(entity.getDhcpResult()) && top3 < 3) {
                        dhcptop3andfailedList.add(entity);
                        top3++;
                    } else if (!"3".equals(entity.getDhcpResult())) {
                        dhcptop3andfailedList.add(entity);
                    }
                }
                DhcpChart dhcpChart = null;
                // Charts are drawn for every DHCP row, and the image list follows the order of
                // dhcpReportData.
                for (DhcpReportDto entity : dhcpReportData) {
                    String filepath = "";
                    if (StringUtil.isEmpty(entity.getTempId())) {
                        dhcpChart = new DhcpChart(entity.getRecordId(), "03", "", entity.getSsid());
                        dhcpChart.paintDhcpChart();
                        filepath = getPicPath(entity.getRecordId(), "03", entity.getTempId(), entity.getSsid(), ".jpg");
                        imageList.add(new String[]{filepath, entity.getPointName() + "_" + entity.getSsid()});
                    } else {
                        dhcpChart = new DhcpChart(entity.getRecordId(), "03", entity.getTempId(), entity.getSsid());
                        dhcpChart.paintDhcpChart();
                        filepath = getPicPath(entity.getRecordId(), "03", entity.getTempId(), entity.getSsid(), ".jpg");
                        imageList.add(new String[]{filepath, picNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid())});
                    }
                    wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
                }
            }
            nodeMap.put(MAP_DHCPIMAGE, imageList);
            nodeMap.put(MAP_DHCPTABLEHEAD, tableHead);
            nodeMap.put(MAP_DHCPTABLEBODY, tableBody);
        } else {
            nodeMap.put(MAP_DHCPSHOW, false);
        }
        log.info("report testpoit dhcpInfo detail end");
    }
    
    @SuppressWarnings("unchecked")
    private void htmlInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the HTML browsing section: a ten-column table with reference rows, and charts for
        // the failed rows plus up to three rows with result "3".
        log.info("report testpoit htmlInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            nodeMap.put(MAP_HTMLSHOW, true);
            nodeMap.put(MAP_HTMLTITLE, I18nResource.getResource("wtt.reportmgr.testitem.title.html"));
            List<HtmlReportDto> htmlData = exportReportService.getHtmlTable(oneItemInfo);
            //table
            tableHead = new ArrayList<Object>();
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.webaddress"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.testtimes"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.successtimes"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.avgdelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.avgloadtime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.successratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.result"));
            tableBody = new ArrayList<Object>();
            List<Object> dataList = null;
            List<HtmlReportDto> htmltop3andfailedList = new ArrayList<HtmlReportDto>();
            if (null != htmlData) {
                for (HtmlReportDto entity : htmlData) {
                    dataList = new ArrayList<Object>();
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(exportReportService.nullToDash(entity.getPointName()));
                    dataList.add(exportReportService.nullToDash(entity.getWebAddress()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getFirstMaxOvertime()));
                    dataList.add(exportReportService.nullToDash(entity.getAveloadTime()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessRate()));
                    dataList.add(exportReportService.nullToDash(entity.getResult()));
                    tableBody.add(dataList);
                  //阈值
                    dataList = new ArrayList<Object>();
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    // The reference row has six leading dashes, then limits for the delay, load
                    // time and success ratio columns, then a dash under the result.
                    dataList.add(exportReportService.nullToDashMax(entity.getRefFirstMaxOvertime()));
                    dataList.add(exportReportService.nullToDashMax(entity.getRefAveloadTime()));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefSuccessRate()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                int top3 = 0;
                for (HtmlReportDto entity : htmlData) {
                    if ("3".equals(entity.getResult()) && top3 < 3) {
                        htmltop3andfailedList.add(entity);
                        top3++;
                    } else if (!"3".equals(entity.getResult())) {
                        htmltop3andfailedList.add(entity); 
                    }
                }
            }
            WebBrowerChart htmlChart = null;
            imageList = new ArrayList<String[]>();
            // The chart, the file name and the caption are built the same way as in the other
            // sections, using item id "08".
            for (HtmlReportDto entity : htmltop3andfailedList) {
                String filepath = "";
                if (StringUtil.isEmpty(entity.getTempId())) {
                    htmlChart = new WebBrowerChart(entity.getRecordId(), "08", "", entity.getSsid());
                    htmlChart.paintWebBrowserChart();
                    filepath = getPicPath(entity.getRecordId(), "08", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, entity.getPointName() + "_" + entity.getSsid()});
                } else {
                    htmlChart = new WebBrowerChart(entity.getRecordId(), "08", entity.getTempId(), entity.getSsid());
                    htmlChart.paintWebBrowserChart();
                    filepath = getPicPath(entity.getRecordId(), "08", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, picNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid())});
                }
                wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
            }
            nodeMap.put(MAP_HTMLIMAGE, imageList);
            nodeMap.put(MAP_HTMLTABLEHEAD, tableHead);
            nodeMap.put(MAP_HTMLTABLEBODY, tableBody);
        } else {
            nodeMap.put(MAP_HTMLSHOW, false);
        }
        log.info("report testpoit htmlInfo detail end");
    }
    
    @SuppressWarnings("unchecked")
    private void pingInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the ping section: a ten-column table with reference rows, and charts for the
        // selected rows. The selection here runs outside the null check, using an empty list when
        // pingData is null.
        log.info("report testpoit pingInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            nodeMap.put(MAP_PINGSHOW, true);
            nodeMap.put(MAP_PINGTITLE, I18nResource.getResource("wtt.reportmgr.testitem.title.ping"));
            List<PingReportDto> pingData = exportReportService.getPingTable(oneItemInfo);
            //table
            tableHead = new ArrayList<Object>();
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingtestnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingmindelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingmaxdelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingavedelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingresult"));
            List<Object> dataList = null;
            tableBody = new ArrayList<Object>();
            if (null != pingData) {
                for (PingReportDto entity : pingData) {
                    dataList = new ArrayList<Object>();
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(exportReportService.nullToDash(entity.getPointName()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    // The three delay cells use nullToDashSpecial, while the counts and the
                    // success ratio use nullToDash.
                    dataList.add(exportReportService.nullToDashSpecial(entity.getPingMinTime()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getMaxDelayTime()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getAvgOvertime()));
                    dataList.add(exportReportService.nullToDash(entity.getPingSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getResult()));
                    tableBody.add(dataList);
                  //阈值
                    dataList = new ArrayList<Object>();
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    // Only the average-delay and success-ratio columns get reference limits; the
                    // six cells before them and the result cell are dashes.
                    dataList.add(exportReportService.nullToDashMax(entity.getRefAvgOvertime()));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefPingSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
            }
            List<PingReportDto> pingtop3andfailedList = new ArrayList<PingReportDto>();
            int top3 = 0;
            // Substituting an empty list when pingData is null lets the selection loop run without
            // a separate null check.
            for (PingReportDto entity : null != pingData ? pingData : new ArrayList<PingReportDto>()) {
                if ("3".equals(entity.getResult()) && top3 < 3) {
                    pingtop3andfailedList.add(entity);
                    top3++;
                } else if (!"3".equals(entity.getResult())) {
                    pingtop3andfailedList.add(entity);
                }
            }
            PingChart pingChart = null;
            imageList = new ArrayList<String[]>();
            for (PingReportDto entity : pingtop3andfailedList) {
                String filepath = "";
                if (StringUtil.isEmpty(entity.getTempId())) {
                    pingChart = new PingChart(entity.getRecordId(), "07", "", entity.getSsid());
                    pingChart.paintPingChart();
                    filepath = getPicPath(entity.getRecordId(), "07", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, entity.getPointName() + "_" + entity.getSsid()});
                } else {
                    pingChart = new PingChart(entity.getRecordId(), "07", entity.getTempId(), entity.getSsid());
                    pingChart.paintPingChart();
                    filepath = getPicPath(entity.getRecordId(), "07", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, picNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid())});
                }
                wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
            }
            nodeMap.put(MAP_PINGIMAGE, imageList);
            nodeMap.put(MAP_PINGTABLEHEAD, tableHead);
            nodeMap.put(MAP_PINGTABLEBODY, tableBody);
        } else {
            nodeMap.put(MAP_PINGSHOW, false);
        }
        log.info("report testpoit pingInfo detail end");
    }
    
    @SuppressWarnings("unchecked")
    private void emailInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the email section: an eleven-column table with address and size columns, a
        // reference row under each result row, and charts for the selected rows.
        log.info("report testpoit emailInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            nodeMap.put(MAP_EMAILSHOW, true);
            nodeMap.put(MAP_EMAILTITLE, I18nResource.getResource("wtt.reportmgr.testitem.title.email"));
            List<EmailReportDto> emailData = exportReportService.getEmailTable(oneItemInfo);
            //table
            tableHead = new ArrayList<Object>();
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.emailaddress"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.emailsize"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.successnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.sendspeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.rcvspeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.testresult"));
            List<Object> dataList = null;
            tableBody = new ArrayList<Object>();
            List<EmailReportDto> emailtop3andfailedList = new ArrayList<EmailReportDto>();
            if (null != emailData) {
                for (EmailReportDto entity : emailData) {
                    dataList = new ArrayList<Object>();
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(exportReportService.nullToDash(entity.getPointName()));
                    dataList.add(exportReportService.nullToDash(entity.getEmailAddress()));
                    dataList.add(exportReportService.nullToDash(entity.getEmailSize()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getEmailSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getEmailSuccessNum(), entity.getTestNum()));
                    // Send and receive speeds use nullToDashSpecialemail, a formatter used only
                    // here.
                    dataList.add(exportReportService.nullToDashSpecialemail(entity.getSndSpeed()));
                    dataList.add(exportReportService.nullToDashSpecialemail(entity.getMinReceiveSpeed()));
                    dataList.add(exportReportService.nullToDash(entity.getSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getResult()));
                    tableBody.add(dataList);
                  //阈值
                    dataList = new ArrayList<Object>();
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    // The speed limits are minimums, formatted by nullToDashMin; the success-ratio
                    // limit is formatted by nullCanCatPercent.
                    dataList.add(exportReportService.nullToDashMin(entity.getRefSndSpeed()));
                    dataList.add(exportReportService.nullToDashMin(entity.getRefMinReceiveSpeed()));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                int top3 = 0;
                for (EmailReportDto entity : emailData) {
                    if ("3".equals(entity.getResult()) && top3 < 3) {
                        emailtop3andfailedList.add(entity);
                        top3++;
                    } else if (!"3".equals(entity.getResult())) {
                        emailtop3andfailedList.add(entity);
                    }
                }
            }
            EmailChart emailChart = null;
            imageList = new ArrayList<String[]>();
            for (EmailReportDto entity : emailtop3andfailedList) {
                String filepath = "";
                if (StringUtil.isEmpty(entity.getTempId())) {
                    emailChart = new EmailChart(entity.getRecordId(), "12", "", entity.getSsid());
                    emailChart.paintEmailChart();
                    filepath = getPicPath(entity.getRecordId(), "12", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, entity.getPointName() + "_" + entity.getSsid()});
                } else {
                    emailChart = new EmailChart(entity.getRecordId(), "12", entity.getTempId(), entity.getSsid());
                    emailChart.paintEmailChart();
                    filepath = getPicPath(entity.getRecordId(), "12", entity.getTempId(), entity.getSsid(), ".jpg");
                    imageList.add(new String[]{filepath, picNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid())});
                }
                wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
            }
            nodeMap.put(MAP_EMAILIMAGE, imageList);
            nodeMap.put(MAP_EMAILTABLEHEAD, tableHead);
            nodeMap.put(MAP_EMAILTABLEBODY, tableBody);
        } else {
            nodeMap.put(MAP_EMAILSHOW, false);
        }
        log.info("report testpoit emailInfo detail end");
    }

    @SuppressWarnings("unchecked")
    private void roamInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the roam table and charts for cruise routes from item "00" records. It stores
        // nothing at all when there are no records.
        log.info("report testpoit roamInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            //table
            List<RoamReportDto> apRelatedData = exportReportService.getRoamTable(oneItemInfo);
            tableHead = new ArrayList<Object>();
            // The head has twelve columns, so both the result row and the reference row below must
            // add twelve cells.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.roam.name")); 
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.roamcount"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.rssi"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.maxrssi"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.minrssi"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.maxroamdelay"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.pingfailratio"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.roammaxlostpkg"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.pingmaxdelay"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.roamdetail.label.pingavgdelay"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.rssiResult"));
            tableBody = new ArrayList<Object>();
            List<Object> dataList = null;
            if (null != apRelatedData) {
                for (RoamReportDto entity : apRelatedData) {
                    dataList = new ArrayList<Object>();
                    dataList.add(exportReportService.nullToDash(entity.getSsid()));
                    dataList.add(exportReportService.nullToDash(entity.getCruiseName()));
                    dataList.add(exportReportService.nullToDash(entity.getRoamCount()));
                    dataList.add(exportReportService.nullToDash(entity.getAverageRssi()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxRssi()));
                    dataList.add(exportReportService.nullToDash(entity.getMinRssi()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxRoamDelay()));
                    // The ping failure rate gets a percent sign via pingFailRate, and the last
                    // column merges the ping and RSSI results via result.
                    dataList.add(pingFailRate(entity.getRoamPingFailRate()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxLosePack()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getMaxSwitchTime()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getMinSwitchTime()));
                    dataList.add(result(entity.getRoamPingResult(), entity.getRoamRssiResult()));
                    tableBody.add(dataList);
                  //阈值
                    dataList = new ArrayList<Object>();
                    // Reference limits sit under the maximum RSSI, minimum RSSI, maximum-loss and
                    // average-delay columns. They come from the minimum-RSSI, maximum-switch-time,
                    // maximum-loss-pack and minimum-switch-time references, and the other cells
                    // are dashes.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMin(entity.getRefMinRssi()));
                    dataList.add(exportReportService.nullToDashMax(entity.getRefMaxSwitchTime()));
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefMaxLossPack()));
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefMinSwitchTime()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
            }
            RoamChart roamChart = null;
            imageList = new ArrayList<String[]>();
            // Each roam row yields two pictures, an RSSI chart and a ping chart, both added to the
            // image list and registered in the image map.
            for (RoamReportDto entity : null != apRelatedData ? apRelatedData : new ArrayList<RoamReportDto>()) {
                String filepath = "";
                String filepath2 = "";
                StringBuffer sb = new StringBuffer();
                // The roam chart always gets an empty template id, so the file names below never
                // include one.
                roamChart = new RoamChart(entity.getRecordId(), "00", "", entity.getSsid());
                roamChart.paintRoamChart();
                // Example: record id "R7" and SSID "W" give "R700rssiW.jpg" and "R700pingW.jpg";
                // the captions are "<cruise>_rssi_W" and "<cruise>_ping_W".
                sb.append(entity.getRecordId()).append("00").append("rssi")
                        .append(entity.getSsid()).append(".jpg");
                filepath = sb.toString();
                sb = new StringBuffer();
                sb.append(entity.getRecordId()).append("00").append("ping")
                        .append(entity.getSsid()).append(".jpg");
                filepath2 = sb.toString();
                imageList.add(new String[]{filepath, picNameTitle(entity.getCruiseName(), "rssi", entity.getSsid())});
                imageList.add(new String[]{filepath2, picNameTitle(entity.getCruiseName(), "ping", entity.getSsid())});
                wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
                wordReport.getImages().put(filepath2, FileUtil.getReportPicPath() + filepath2);
            }
            nodeMap.put(MAP_ROAMIMAGE, imageList);
            nodeMap.put(MAP_ROAMTABLEHEAD, tableHead);
            nodeMap.put(MAP_ROAMTABLEBODY, tableBody);
        }
        log.info("report testpoit roamInfo detail end");
    }

    @SuppressWarnings("unchecked")
    private void httpInfo(List<TestItemExpEntity> oneItemInfo, Map<String, Object> nodeMap) {
        // Builds the HTTP download section: a twelve-column table with reference rows, and two
        // charts for each selected row.
        log.info("report testpoit httpInfo detail start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty()) {
            nodeMap.put(MAP_HTTPSHOW, true);
            nodeMap.put(MAP_HTTPTITLE, I18nResource.getResource("wtt.reportmgr.testitem.title.http"));
            List<HttpReportDto> httpData = exportReportService.getHttpTable(oneItemInfo);
            //table
            tableHead = new ArrayList<Object>();
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testpointname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.fileName"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.fileSize"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.successnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.httpdowntest.minavgspeed"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.httpdowntest.maxavgspeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.testResult"));
            List<Object> dataList = null;
            tableBody = new ArrayList<Object>();
            if (null != httpData) {
                for (HttpReportDto entity : httpData) {
                    dataList = new ArrayList<Object>();
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(exportReportService.nullToDash(entity.getPointName()));
                    dataList.add(exportReportService.nullToDash(entity.getHttpDownloadTestFileName()));
                    dataList.add(exportReportService.nullToDash(entity.getHttpDownloadTestTotalSize()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getHttpDownloadTestMinAvgSpeed()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getHttpDownloadTestMaxAvgSpeed()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getHttpDownloadTestAvgSpeed()));
                    dataList.add(exportReportService.nullToDash(entity.getSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getHttpDownloadTestResult()));
                    tableBody.add(dataList);
                   //阈值
                    dataList = new ArrayList<Object>();
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    // Reference speed example: minimum "10" and maximum "50" give "[10,50]"; only
                    // the minimum gives nullToDashMin's form; only the maximum gives
                    // nullToDashMax's form; neither gives "-". A value of "0" counts as unset, and
                    // both reference strings must be non-null because isEmpty is called on them.
                    if (!entity.getRefMinSpeed().isEmpty() && !"0".equals(entity.getRefMinSpeed())) {
                        if (!entity.getRefMaxSpeed().isEmpty() && !"0".equals(entity.getRefMaxSpeed())) {
                            dataList.add("[" + entity.getRefMinSpeed() + "," + entity.getRefMaxSpeed() + "]");
                        } else {
                            dataList.add(exportReportService.nullToDashMin(entity.getRefMinSpeed()));
                        }
                    } else if (!entity.getRefMaxSpeed().isEmpty() && !"0".equals(entity.getRefMaxSpeed())) { 
                        dataList.add(exportReportService.nullToDashMax(entity.getRefMaxSpeed()));
                    } else {
                        dataList.add("-");
                    }
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
            }
            List<HttpReportDto> httptop3andfailedList = new ArrayList<HttpReportDto>();
            int top3 = 0;
            if (null != httpData) {
                // Rows are selected by getResult, with the same rule as the other sections: rows
                // not equal to "3", plus at most three rows that are.
                for (HttpReportDto entity : httpData) {
                    if ("3".equals(entity.getResult()) && top3 < 3) {
                        httptop3andfailedList.add(entity);
                        top3++;
                    } else if (!"3".equals(entity.getResult())) {
                        httptop3andfailedList.add(entity);
                    }
                }
            }
            HttpDownChart httpChart = null;
            imageList = new ArrayList<String[]>();
            // Both labels are read once per call; each must contain '(' because the captions below
            // cut the text at the last '('.
            String avgSpeed = I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed");
            String realSpeed = I18nResource.getResource("wtt.testmgr.httpDownTest.label.realSpeed");
            for (HttpReportDto entity : httptop3andfailedList) {
                String filepath = "";
                String filepath2 = "";
                StringBuffer sb = null;
                if (StringUtil.isEmpty(entity.getTempId())) {
                    httpChart = new HttpDownChart(entity.getRecordId(), "09", "", entity.getSsid());
                    // Both paint methods run before the names are built; file "01" holds the
                    // average-speed picture and file "02" the real-speed picture.
                    httpChart.paintDhcpChart();
                    httpChart.paintLinePicture();
                    sb = new StringBuffer();
                    // Example: record "R7", SSID "W", no template gives "R709W01.jpg" and
                    // "R709W02.jpg"; with template "0", "R7090W01.jpg" and "R7090W02.jpg".
                    sb.append(entity.getRecordId()).append("09").append(entity.getSsid())
                            .append("01").append(".jpg");
                    filepath = sb.toString();
                    sb = new StringBuffer();
                    sb.append(entity.getRecordId()).append("09").append(entity.getSsid())
                            .append("02").append(".jpg");
                    filepath2 = sb.toString();
                    // The caption is picNameTitle plus "_" and the part of the speed label before
                    // its last '('.
                    imageList.add(new String[]{filepath, getHttpPicNameTitle(entity.getPointName(), "", entity.getSsid(), avgSpeed.substring(0, avgSpeed.lastIndexOf("(")))});
                    imageList.add(new String[]{filepath2, getHttpPicNameTitle(entity.getPointName(), "", entity.getSsid(), realSpeed.substring(0, realSpeed.lastIndexOf("(")))});
                } else {
                    httpChart = new HttpDownChart(entity.getRecordId(), "09", entity.getTempId(), entity.getSsid());
                    httpChart.paintDhcpChart();
                    httpChart.paintLinePicture();
                    sb = new StringBuffer();
                    sb.append(entity.getRecordId()).append("09").append(entity.getTempId()).append(entity.getSsid())
                            .append("01").append(".jpg");
                    filepath = sb.toString();
                    sb = new StringBuffer();
                    sb.append(entity.getRecordId()).append("09").append(entity.getTempId()).append(entity.getSsid())
                            .append("02").append(".jpg");
                    filepath2 = sb.toString();
                    imageList.add(new String[]{filepath, getHttpPicNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid(), avgSpeed.substring(0, avgSpeed.lastIndexOf("(")))});
                    imageList.add(new String[]{filepath2, getHttpPicNameTitle(entity.getPointName(), testGroupItem(entity.getTempId()), entity.getSsid(), realSpeed.substring(0, realSpeed.lastIndexOf("(")))});
                }
                wordReport.getImages().put(filepath, FileUtil.getReportPicPath() + filepath);
                wordReport.getImages().put(filepath2, FileUtil.getReportPicPath() + filepath2);
            }
            nodeMap.put(MAP_HTTPIMAGE, imageList);
            nodeMap.put(MAP_HTTPTABLEHEAD, tableHead);
            nodeMap.put(MAP_HTTPTABLEBODY, tableBody);
        } else {
            nodeMap.put(MAP_HTTPSHOW, false);
        }
        log.info("report testpoit httpInfo detail end");
    }
    
    /**
     * Example: ("P1", "", "W", "Speed") returns "P1_W_Speed".
     */
    private String getHttpPicNameTitle(String name, String tempNameOrType, String ssid, String speed) {
        StringBuffer httpNameTitle = new StringBuffer();
        httpNameTitle.append(picNameTitle(name, tempNameOrType, ssid));
        httpNameTitle.append("_");
        httpNameTitle.append(speed);
        return httpNameTitle.toString();
    }
    
    /**
     * 获取项目下的检查项
     * @param proMap
     * @return List<TestItemExpEntity>
     */
    private List<TestItemExpEntity> getTestItemExpListByIds(Map<String, Map<String, List<String>>> proMap) {
        // Gathers the point and cruise ids of every node into one list for a single database
        // query. Each node's value must contain both "point" and "cruise" lists, since size is
        // called on them without a null check.
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, Map<String, List<String>>> node : proMap.entrySet()) {
            if (node.getValue().get("point").size() > 0) {
                ids.addAll(node.getValue().get("point"));
            }
            if (node.getValue().get("cruise").size() > 0) {
                ids.addAll(node.getValue().get("cruise"));
            }
        }
        return wordExportDao.queryPointAllTestItemByIds(ids);
    }
    
    /**
     * 获取某个用例
     * @param projectTestItemInfo
     * @param nodeId
     * @param testItemId
     * @return List<TestItemExpEntity>
     */
    private List<TestItemExpEntity> getTestItembyNodeIdAndItemId(List<TestItemExpEntity> projectTestItemInfo, String nodeId, String testItemId) {
        // Returns a new list, possibly empty, holding the project records whose node id and
        // test-item id both match; a null input list gives an empty result.
        List<TestItemExpEntity> oneItemInfo = new ArrayList<TestItemExpEntity>();
        if (null != projectTestItemInfo) {
            for (TestItemExpEntity entity : projectTestItemInfo) {
                if (nodeId.equals(entity.getNodeId()) && testItemId.equals(entity.getTestitemId())) {
                    oneItemInfo.add(entity);
                }
            }
        }
        return oneItemInfo;
    }
    
    /**
     * Maps template id "0" to the first localized group label and "1" to the second; any other
     * value, including null, gives an empty string, which picNameTitle then omits.
     */
    private String testGroupItem(String templateId) {
        String returnValue = "";
        if ("0".equals(templateId)) {
            returnValue = I18nResource.getResource("wtt.reportmgr.label.testgroup1");
        } else if ("1".equals(templateId)) {
            returnValue = I18nResource.getResource("wtt.reportmgr.label.testgroup2");
        } else {
            returnValue = "";
        }
        return returnValue;
    }
    
    /**
     * Returns the success label only when both inputs are non-empty, equal to each other, and
     * equal to the localized success label. Example: ping success with RSSI failure gives the
     * failure label.
     */
    private String result(String pingResult, String rssiResult) {
        String success = I18nResource.getResource("wtt.reportmgr.table.pingtitle.result.succeed");
        String failed = I18nResource.getResource("wtt.reportmgr.table.pingtitle.result.fail");
        if (!StringUtil.isEmpty(pingResult) && !StringUtil.isEmpty(rssiResult)) {
            if (pingResult.equals(rssiResult) && pingResult.equals(success)) {
                return success;   
            } else {
                return failed;
            }
        } else {
            return failed;
        }
    }
    
    /**
     * Example: "12.5" gives "12.5%"; null or the literal text "null" gives "-".
     */
    private String pingFailRate(String pingFailRate) {
        String resultValue = "";
        if (!"null".equals(pingFailRate) && null != pingFailRate) {
            resultValue = pingFailRate + "%";
        } else {
            resultValue = "-";
        }
        return resultValue;
    }
    
    /**
     * Example: ("R7", "01", "", "W", ".jpg") gives "R701W.jpg" and ("R7", "01", "1", "W", ".jpg")
     * gives "R7011W.jpg". The chart classes must write files under these same names for the
     * registered images to resolve.
     */
    private String getPicPath(String recordId, String testid, String tempId, String ssid, String picpostfix) {
        StringBuffer filepath = new StringBuffer();
        filepath.append(recordId);
        filepath.append(testid);
        if (StringUtil.isEmpty(tempId)) {
            filepath.append("");
        } else {
            filepath.append(tempId);
        }
        filepath.append(ssid);
        filepath.append(picpostfix);
        return filepath.toString();
    }
    
    /**
     * Joins the non-empty parts, each followed by its localized unit. Example: day "1", hour
     * empty, minute "30", second empty gives "1" + day label + "30" + minute label; all parts
     * empty give "".
     */
    private String packageRefLeaseTime(DhcpReportDto dhcpReportDto) {
        String refDay = dhcpReportDto.getRefDay();
        String refHour = dhcpReportDto.getRefHour();
        String refMinute = dhcpReportDto.getRefMinute();
        String refSecond = dhcpReportDto.getRefSecond();
        StringBuffer buf = new StringBuffer();
        if (!StringUtil.isEmpty(refDay)) {
            buf.append(refDay);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.day"));
        }
        if (!StringUtil.isEmpty(refHour)) {
            buf.append(refHour);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.hour"));
        }
        if (!StringUtil.isEmpty(refMinute)) {
            buf.append(refMinute);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.minute"));
        }
        if (!StringUtil.isEmpty(refSecond)) {
            buf.append(refSecond);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.second"));
        }
        return buf.toString();
    }

}
