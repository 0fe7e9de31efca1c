/*
 * Builds the data map that a Word report template reads for a quick-test export. process takes the
 * selected record ids, sets a master show flag, and fills fastMap with localized headings, table
 * rows and chart image entries for a point-detail table and seven test-item sections. Test-item
 * rows are fetched once through wordExportDao and split by item code. Each section method asks
 * exportReportService for its report DTOs, writes one measured row and one reference row per DTO,
 * paints one chart per DTO (two for HTTP), and registers the image file in the inherited
 * wordReport image map. Both collaborators sit in static fields that the instance setters fill, so
 * they must be set before process runs.
 */
package com.huawei.enterprise.wtt.exportmgr.service;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.AbstractDataView;
import com.huawei.enterprise.unikit.util.fileutil.wordutil.ReportViewParam;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.exportmgr.dao.IWordExportDao;
import com.huawei.enterprise.wtt.exportmgr.dao.entity.TestItemExpEntity;
import com.huawei.enterprise.wtt.util.reportchart.DhcpChart;
import com.huawei.enterprise.wtt.util.reportchart.EmailChart;
import com.huawei.enterprise.wtt.util.reportchart.HttpDownChart;
import com.huawei.enterprise.wtt.util.reportchart.PingChart;
import com.huawei.enterprise.wtt.util.reportchart.RssiChart;
import com.huawei.enterprise.wtt.util.reportchart.SsidChart;
import com.huawei.enterprise.wtt.util.reportchart.WebBrowerChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速测试报表封装类. 
 */
public class FastReportView extends AbstractDataView
{
    /**
     * 日志 
     */
    private static UniKitLog log = new UniKitLog(FastReportView.class);
    
    /**
     * 快速测试输出开关 
     */
    private final static String MAP_FASTSHOW = "fastshow";
    
    /**
     * 测试记录详情标题 
     */
    private final static String MAP_RECORDDETAIL = "recordDetail";
    
    /**
     * 测试记录列表头 
     */
    private final static String MAP_DETAILTABLEHEAD = "detailTableHead";
    
    /**
     * 测试记录列表内容 
     */
    private final static String MAP_DETAILTABLEBODY = "detailTableBody";
    
    /**
     * rssi测试输出开关 
     */
    private final static String MAP_RSSISHOW = "rssiShow";
    
    /**
     * 信号强度 
     */
    private final static String MAP_POWER = "power";
    
    /**
     * 信号强度列表头 
     */
    private final static String MAP_POWERTABLEHEAD = "powerTableHead";
    
    /**
     * 信号强度列表内容 
     */
    private final static String MAP_POWERTABLEBODY = "powerTableBody";
    
    /**
     * ap周围信息列表头 
     */
    private final static String MAP_APPOWERAROUNDTABLEHEAD = "powerApInfoAroundHead";
    
    /**
     * ap周围信息列表内容
     */
    private final static String MAP_APPOWERAROUNDTABLEBODY = "powerApInfoAroundBody";
    
    /**
     * ap周围表名
     */
    private final static String MAP_APPOWERAROUNDTABLENAME = "powerApInfoAroundTableName";
    
    /**
     * 信号强度图 
     */
    private final static String MAP_RSSIIMAGE = "rssiImage";
    
    /**
     * DHCP测试输出开关 
     */
    private final static String MAP_DHCPSHOW = "dhcpShow";
    
    /**
     * DHCP测试图片 
     */
    private final static String MAP_DHCPIMAGE = "DHCPImage";
    
    /**
     * DHCP测试列表头 
     */
    private final static String MAP_DHCPTABLEHEAD = "DHCPTableHead";
    
    /**
     * DHCP测试列表内容
     */
    private final static String MAP_DHCPTABLEBODY = "DHCPTableBody";
    
    /**
     * DHCP测试标题 
     */
    private final static String MAP_DHCPTITLE = "DHCPtitle";
    
    
    /**
     * AP相关性测试输出开关 
     */
    private final static String MAP_APSHOW = "apShow";
    
    /**
     * AP相关性测试图片 
     */
    private final static String MAP_APRELATEDIMAGE = "apRelatedImage";
    
    /**
     * AP相关性测试列表头 
     */
    private final static String MAP_APRELATEDTABLEHEAD = "apRelatedTableHead";
    
    /**
     * AP相关性测试列表内容 
     */
    private final static String MAP_APRELATEDTABLEBODY = "apRelatedTableBody";
    
    /**
     * AP相关性测试名称 
     */
    private final static String MAP_APRELATEDTITLE = "aprelated";
    
    /**
     * html测试输出开关 
     */
    private final static String MAP_HTMLSHOW = "htmlShow";
    
    /**
     * html测试名称 
     */
    private final static String MAP_HTMLTITLE = "HTMLtitle";
    
    /**
     * html测试画图 
     */
    private final static String MAP_HTMLIMAGE = "htmlImage";
    
    /**
     * html测试列表头 
     */
    private final static String MAP_HTMLTABLEHEAD = "htmlTableHead";
    
    /**
     * html测试列表内容 
     */
    private final static String MAP_HTMLTABLEBODY = "htmlTableBody";
    
    /**
     * ping测试输出开关 
     */
    private final static String MAP_PINGSHOW = "pingShow";
    
    /**
     * ping测试名称 
     */
    private final static String MAP_PINGTITLE = "PINGtitle";
    
    /**
     * ping测试图片
     */
    private final static String MAP_PINGIMAGE = "pingImage";
    
    /**
     * ping测试列表头 
     */
    private final static String MAP_PINGTABLEHEAD = "pingTableHead";
    
    /**
     * ping测试列表内容 
     */
    private final static String MAP_PINGTABLEBODY = "pingTableBody";
    
    /**
     * email测试输出开关 
     */
    private final static String MAP_EMAILSHOW = "emailShow";
    
    /**
     * email测试名称 
     */
    private final static String MAP_EMAILTITLE = "EMAILtitle";
    
    /**
     * email测试图片 
     */
    private final static String MAP_EMAILIMAGE = "emailImage";
    
    /**
     * email测试列表头 
     */
    private final static String MAP_EMAILTABLEHEAD = "emailTableHead";
    
    /**
     * email测试列表内容 
     */
    private final static String MAP_EMAILTABLEBODY = "emailTableBody";
    
    /**
     * http测试输出开关 
     */
    private final static String MAP_HTTPSHOW = "httpShow";
    
    /**
     * http测试名称 
     */
    private final static String MAP_HTTPTITLE = "httptitle";
    
    /**
     * http测试图片 
     */
    private final static String MAP_HTTPIMAGE = "httpImage";
    
    /**
     * http测试列表头 
     */
    private final static String MAP_HTTPTABLEHEAD = "httpTableHead";
    
    /**
     * http测试列表内容 
     */
    private final static String MAP_HTTPTABLEBODY = "httpTableBody";
    
    /**
     * 快速测试数据表格操作类 . 
     */
    private static IWordExportDao wordExportDao;
    
    /**
     * 报告公共方法类. 
     */
    private static IExportReportService exportReportService;
    
    /**
     * 导出数据集合. 
     */
    protected Map<String, Object> fastMap = new HashMap<String, Object>();
    
    /**
     * Writes a static field, so one call sets the DAO for every FastReportView instance at once.
     * process and getPointDetailsData call it directly, so it has to be set before either runs.
     */
    public void setWordExportDao(IWordExportDao wordExportDao)
    {
        FastReportView.wordExportDao = wordExportDao;
    }
    
    /**
     * Like the DAO setter, this stores into a static field shared by all instances. Every section
     * method, the point-detail table and getPointDetailsData call this service for table data and
     * cell formatting.
     */
    public void setExportReportService(IExportReportService exportReportService)
    {
        FastReportView.exportReportService = exportReportService;
    }
    
    /**
     * @return the fastMap
     */
    public Map<String, Object> getFastMap()
    {
        // Returns the field itself rather than a copy, so a caller sees and can change every entry
        // that process wrote.
        return fastMap;
    }
    
    /**
     * @param fastMap the fastMap to set
     */
    public void setFastMap(Map<String, Object> fastMap)
    {
        // Replaces the map that process writes into. Entries written before the swap stay in the
        // old map, and later process calls fill only the new one.
        this.fastMap = fastMap;
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public void process(ReportViewParam rvParam)
    {
        // Only a WttReportViewParam is accepted here. Any other ReportViewParam subtype makes this
        // cast throw ClassCastException before anything is written.
        WttReportViewParam wttRvParam = (WttReportViewParam)rvParam;
        List<String> recordIds = wttRvParam.getRecordIds();
        // A null or empty id list writes only fastshow=false, and no section key or per-section
        // flag is put in the map. A non-empty list writes fastshow=true, and every section below
        // then writes its own show flag.
        if (null != recordIds && !recordIds.isEmpty())
        {
            fastMap.put(MAP_FASTSHOW, true);
            // 依据选中的记录取测试点名称和测试项名称
            List<TestItemExpEntity> testItemEntityList =
                wordExportDao.queryPointAllTestItemByIds(recordIds);
            
            // 依据选中的记录取测试记录名称
            TestRecordEntity recordEntity =
                wordExportDao.queryTestRecordByIds(recordIds.get(0));
            // The record name comes from the first selected id only. It fills the record-name
            // column of every section table and starts each chart title. getName is called
            // straight on the query result, so a record must exist for that id.
            String recordName = recordEntity.getName();
            
            // 快速测试记录详情
            fastMap.put(MAP_RECORDDETAIL,
                I18nResource.getResource("wtt.reportmgr.content.testRecorddetail"));
            // testItemEntityList holds the item rows of all selected records across all item
            // codes. Each getTestItembyNodeIdAndItemId call below keeps only the rows of one code,
            // and passes that sublist to a single consumer.
            List<TestItemExpEntity> oneItemInfo = null;
            // The rows with code "50" get no section of their own. getPointDetailsData uses them
            // only to look up the channel and network type of each point shown in the detail
            // table.
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "50");
            // getPointDetailsData builds the point DTOs and drops the empty-BSSID duplicates
            // first. Only then does pointDetailTableInfo turn what is left into the heading list
            // and body list under the detail keys.
            pointDetailTableInfo(getPointDetailsData(recordIds, oneItemInfo), fastMap);
            
            // 信号强度
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "01");
            // Each section method receives only the rows of its own code, plus the record name.
            // Sections run in this fixed order. Each one stores fresh lists in the inherited
            // tableHead, tableBody and imageList fields, so reordering them does not mix one
            // section's data into another.
            rssiInfo(oneItemInfo, fastMap, recordName);
            
            // AP相关性
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "02");
            aprelatedInfo(oneItemInfo, fastMap, recordName);
           
            // dhcp
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "03");
            // Code "03" rows feed the DHCP section. The same code reappears as the item part of
            // its chart constructor and of its image file names.
            dhcpInfo(oneItemInfo, fastMap, recordName);
            
            // web浏览
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "08");
            // Code "08" rows feed the web browsing section, whose chart and image file names also
            // carry "08".
            htmlInfo(oneItemInfo, fastMap, recordName);
            
            // ping
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "07");
            pingInfo(oneItemInfo, fastMap, recordName);
            
            // email
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "12");
            emailInfo(oneItemInfo, fastMap, recordName);
            
            // http
            oneItemInfo = getTestItembyNodeIdAndItemId(testItemEntityList, "09");
            // Code "09" rows feed the HTTP download section. It is the only section that registers
            // two chart images per DTO rather than one.
            httpInfo(oneItemInfo, fastMap, recordName);
        }
        else
        {
            // Only the master flag is written in this case. Readers of the map therefore find no
            // per-section show flags, titles, tables or images at all.
            fastMap.put(MAP_FASTSHOW, false);
        }
    }
    
    /**
     * 快速测试测试点列表内容实现方法
     * @param pointDetailsDtos List<PointDetailsDto> 测试点测试详细数据集合
     * @param nodeMap Map<String, Object>   要组的属性集合
     */
    private void pointDetailTableInfo(List<PointDetailsDto> pointDetailsDtos, Map<String, Object> nodeMap)
    {
        // Writes five headings and one five-cell row per point DTO, in matching column order:
        // point name, associated SSID, BSSID, channel and test time. The DTOs come from
        // getPointDetailsData.
        log.info("fastreport testpoit tableinfo detail start");
        // 依据快速测试表格标题,设置表格标题行内容
        tableHead = new ArrayList<String>();
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.relatedAP"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.MAC"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.channel"));
        tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.testtime"));
        // tableBody is an inherited field. A new list is created here rather than cleared, because
        // lists already stored in the map must keep their contents.
        tableBody = new ArrayList<List<Object>>();
        List<Object> dataList = null;
        String time = "";
        for (PointDetailsDto pointDetailsDto : pointDetailsDtos)
        {
            dataList = new ArrayList<Object>();
            // getDate must be non-null, and its string form must contain a dot. The text is cut
            // just before the last dot, so a timestamp printed as "...:12.0" is shown as "...:12".
            // Without a dot, lastIndexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            time = pointDetailsDto.getDate().toString();
            // The point name is stored unchanged. SSID, BSSID and channel are passed through
            // exportReportService.nullToDash before they are stored.
            dataList.add(pointDetailsDto.getPointName());
            dataList.add(exportReportService.nullToDash(pointDetailsDto.getSsid()));
            dataList.add(exportReportService.nullToDash(pointDetailsDto.getBssid()));
            dataList.add(exportReportService.nullToDash(pointDetailsDto.getChannel()));
            dataList.add(time.substring(0, time.lastIndexOf(".")));
            tableBody.add(dataList);
        }
        // Both lists go into nodeMap now. Later sections assign new lists to the same inherited
        // fields, and that leaves these references untouched.
        nodeMap.put(MAP_DETAILTABLEHEAD, tableHead);
        nodeMap.put(MAP_DETAILTABLEBODY, tableBody);
        log.info("fastreport testpoit tableinfo detail end");
    }
    
    /**
     * 在快速测试输出测试点列表，处理过程中所需数据整理. 
     * @param pointList List<String>   记录ID集合
     * @param oneItemInfo List<TestItemExpEntity>   指定测试类型，同记录内容
     * @return List<PointDetailsDto>
     */
    private List<PointDetailsDto>
        getPointDetailsData(List<String> pointList, List<TestItemExpEntity> oneItemInfo)
    {
        // Returns one DTO per row of queryAllFastDetail. The only rows dropped are those with an
        // empty BSSID that have a twin row with the same point, date and SSID and a non-empty
        // BSSID. Rows keep their query order.
        log.info("fastreport testpoit detail start");
        List<PointDetailsDto> pointDetailsDtos = new ArrayList<PointDetailsDto>();
        
        // 测试记录对应的测试点详细数据
         List<TestItemExpEntity> pointAllrecord = wordExportDao.queryAllFastDetail(pointList);
        
        // 包装数据供模板使用
        PointDetailsDto pointDetailsDto = null;
        // Point name, SSID, BSSID and date are copied straight from each detail row. Channel and
        // network type are not in these rows and are looked up next.
        for (TestItemExpEntity entity : pointAllrecord)
        {
            pointDetailsDto = new PointDetailsDto();
            pointDetailsDto.setPointName(entity.getPointName());
            pointDetailsDto.setSsid(entity.getSsid());
            pointDetailsDto.setBssid(entity.getBssid());
            // getChannelAndNettype is called twice per row with the same item rows, SSID and
            // BSSID, first for "apChannel" and then for "apNetType". Both values are therefore
            // matched the same way against the code "50" item rows.
            pointDetailsDto.setChannel(exportReportService.getChannelAndNettype(oneItemInfo,
                pointDetailsDto.getSsid(), pointDetailsDto.getBssid(), "apChannel"));
            pointDetailsDto.setNetType(exportReportService.getChannelAndNettype(oneItemInfo,
                pointDetailsDto.getSsid(), pointDetailsDto.getBssid(), "apNetType"));
            pointDetailsDto.setDate(entity.getDate());
            pointDetailsDtos.add(pointDetailsDto);
        }
        
        // 同一测试点、日期、ssid可能同时存在BSSID为空和BSSID有值的两条数据
        // 下面检测处理去掉BSSID为空的数据
        List<PointDetailsDto> bssidNullDtos = new ArrayList<PointDetailsDto>();
        // Every empty-BSSID DTO is compared with every DTO in the list. For example, A (point P,
        // date D, SSID S, empty BSSID) and B (P, D, S, BSSID set) put A on the removal list and
        // keep B. If B were absent, A would stay.
        for (PointDetailsDto detailDto : pointDetailsDtos)
        {
            // The point name, date and SSID of the empty-BSSID DTO must be non-null, since equals
            // is called on each of them.
            if (StringUtil.isEmpty(detailDto.getBssid()))
            {
                // A DTO never matches itself in this loop. The last condition needs the other
                // DTO's BSSID to be non-empty, while this one's BSSID is empty.
                for (PointDetailsDto dto : pointDetailsDtos)
                {
                    // 对list中的每一item的PointName,date,Ssid与所有item比较
                    // 看是否存在对应两条数据除bssid之外,pointname,date,ssid相同的数据
                    if (detailDto.getPointName().equals(dto.getPointName())
                        && detailDto.getDate().equals(dto.getDate())
                        && detailDto.getSsid().equals(dto.getSsid())
                        && !StringUtil.isEmpty(dto.getBssid()))
                    {
                        // 若存在则将BSSID为空的数据放入list中
                        bssidNullDtos.add(detailDto);
                    }
                }
            }
        }
        // Removal runs after both loops. Removing from pointDetailsDtos while iterating it would
        // throw ConcurrentModificationException. removeAll drops every element equal to an entry
        // of bssidNullDtos, so a DTO listed several times, once per twin, needs no special
        // handling.
        pointDetailsDtos.removeAll(bssidNullDtos);
        log.info("fastreport testpoit detail end");
        return pointDetailsDtos;
    }
    
    /**
     * 获得指定记录ID集合下，的指定测试项. 
     * @param projectTestItemInfo List<TestItemExpEntity>   整个项目的测试项内容
     * @param testItemId String 指定测试项ID
     * @return List<TestItemExpEntity> 返回指定测试项
     */
    private List<TestItemExpEntity> getTestItembyNodeIdAndItemId(
        List<TestItemExpEntity> projectTestItemInfo, String testItemId)
    {
        // Keeps the entities whose item id equals testItemId exactly, in input order. "1" does not
        // match "01". A null input gives an empty list, never null, and the section methods then
        // take their hidden branch.
        List<TestItemExpEntity> oneItemInfo = new ArrayList<TestItemExpEntity>();
        if (null != projectTestItemInfo)
        {
            for (TestItemExpEntity entity : projectTestItemInfo)
            {
                // The argument is the receiver of equals, so entities whose item id is null are
                // simply skipped. All callers pass non-null literals.
                if (testItemId.equals(entity.getTestitemId()))
                {
                    oneItemInfo.add(entity);
                }
            }
        }
        return oneItemInfo;
    }
    
    /**
     * 快速测试信号强度测试表格,图片处理. 
     * @param oneItemInfo List<TestItemExpEntity> 依据记录id获得的同一测试项
     * @param nodeMap Map<String, Object>   要组的属性集合
     * @param recordName String 记录名称
     */
    @SuppressWarnings("rawtypes")
    private void rssiInfo(List<TestItemExpEntity> oneItemInfo,
        Map<String, Object> nodeMap, String recordName)
    {
        // Fills the signal-strength section. It writes a ten-column table with a measured row and
        // a reference row per DTO and one RssiChart image per DTO. It also writes a second table
        // of the APs around the first DTO's record, under its own name, heading and body keys.
        log.info("fastreport testpoit rssiInfo start");
        // 若记录中指定的测试项，存在则进行处理，否则结束
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            nodeMap.put(MAP_RSSISHOW, true);
            nodeMap.put(MAP_POWER,
                I18nResource.getResource("wtt.reportmgr.testitem.title.rssi"));
            
            // 组包装信号强度Table数据集合
            List<RssiReportDto> powerData =
                exportReportService.getPowerTable(oneItemInfo);
            
            // 依据信号强度表格标题,设置表格标题行内容
            tableHead = new ArrayList<String>();
            // Ten headings. Each measured row and each reference row below adds exactly ten cells
            // in this order, so a column added here needs a cell in both rows.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.rssi"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.maxValue"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.minValue"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.range"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.sfDisturb"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.nfDisturb"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.signalDist"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.rssiResult"));
            
            tableBody = new ArrayList<List<Object>>();
            List<Object> dataList = null;
            // imageList holds {file name, chart title} pairs. It is created before the null check,
            // so the image key always receives a list, empty when no data comes back.
            imageList = new ArrayList<String[]>();
            // A null result from the service still produces empty lists under the table and image
            // keys, so the template gets empty collections. The AP surroundings table below is
            // then left empty as well.
            if (null != powerData)
            {
                // Each DTO yields two consecutive rows, measured first and then reference. Rows
                // therefore pair up by position: body entries 2n and 2n+1 belong to DTO n.
                for (RssiReportDto rssiReportDto : powerData)
                {
                    dataList = new ArrayList<Object>();
                    // 实际值
                    dataList.add(exportReportService.ssidAndBssid(rssiReportDto.getSsid(), rssiReportDto.getBssid()));
                    dataList.add(recordName);
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getAverageRssi()));
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getMaxRssi()));
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getMinRssi()));
                    // The range cell is passed through nullToDashSpecial, while the other measured
                    // numeric cells use nullToDash.
                    dataList.add(exportReportService.nullToDashSpecial(rssiReportDto.getWaveRssi()));
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getMaxSFDisturb()));
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getMaxNFDisturb()));
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getSir()));
                    dataList.add(exportReportService.nullToDash(rssiReportDto.getPassState()));
                    tableBody.add(dataList);
                    
                    // 参考值
                    dataList = new ArrayList<Object>();
                    // The reference row starts with the localized reference label and puts "-"
                    // under the record name and the RSSI column. Its last cell is "-" under the
                    // result heading.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    // The helper is chosen per column. Max value, range and both disturbance
                    // columns use nullToDashMax, while min value and signal distance use
                    // nullToDashMin.
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefMaxRssi()));
                    dataList.add(exportReportService.nullToDashMin(rssiReportDto.getRefMinRssi()));
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefWaveRssi()));
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefMaxSFDisturb()));
                    dataList.add(exportReportService.nullToDashMax(rssiReportDto.getRefMaxNFDisturb()));
                    dataList.add(exportReportService.nullToDashMin(rssiReportDto.getRefSir()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                
                // 生成图片
                RssiChart rssiChart = null;
                // Charts are made in a second pass over the same DTOs, after every row is written,
                // so image entries follow DTO order.
                for (RssiReportDto entity : powerData)
                {
                    // An empty template id passes "" to the chart and to getPicPath and builds the
                    // title as recordName_ssid. That is the same text picNameTitle gives for an
                    // empty template. A set template id goes into all three, e.g. record "R",
                    // template "T", SSID "S" gives the title "R_T_S".
                    String filepath = "";
                    // 模板ID为空.
                    if (StringUtil.isEmpty(entity.getTempId()))
                    {
                        rssiChart = new RssiChart(entity.getRecordId(), "01", "", entity.getSsid());
                        // The chart is painted for the same record id, item "01", template id and
                        // SSID that getPicPath then joins into the image file name.
                        rssiChart.paintRssiChart();
                        filepath =
                            getPicPath(entity.getRecordId(), "01", "", entity.getSsid(), ".jpg");
                        imageList.add(new String[] { filepath,
                            recordName + "_" + entity.getSsid() });
                    }
                    else
                    {
                        rssiChart =
                            new RssiChart(entity.getRecordId(), "01", entity.getTempId(), entity.getSsid());
                        rssiChart.paintRssiChart();
                        filepath =
                            getPicPath(entity.getRecordId(),
                                "01",
                                entity.getTempId(),
                                entity.getSsid(),
                                ".jpg");
                        imageList.add(new String[] { filepath, picNameTitle(recordName, entity.getTempId(), entity.getSsid())});
                    }
                    // wordReport is inherited. Its image map is keyed by the bare file name and
                    // maps to that name under FileUtil.getReportPicPath(). Two DTOs that yield the
                    // same name share a key, so the later put replaces the earlier one, while
                    // imageList keeps both entries.
                    wordReport.getImages().put(filepath,
                        FileUtil.getReportPicPath() + filepath);
                }
            }
            nodeMap.put(MAP_RSSIIMAGE, imageList);
            nodeMap.put(MAP_POWERTABLEHEAD, tableHead);
            nodeMap.put(MAP_POWERTABLEBODY, tableBody);
            
            // ap 周围信息
            tableHead = new ArrayList<String>();
            tableHead.add("BSSID");
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.rssi"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.channel"));
            // 依据记录id取ap周围信息
            boolean hasPowerData = null != powerData && !powerData.isEmpty();
            List<BssInfoReportDto> powerData2 = !hasPowerData ? null
                : exportReportService.getApPowerAroundlist(powerData.get(0).getRecordId());
            tableBody = new ArrayList<List<Object>>();
            List<Object> dataList2 = null;
            if (null != powerData2)
            {
                for (BssInfoReportDto rssiReportDto : powerData2)
                {
                    dataList2 = new ArrayList<Object>();
                    // These four cells are stored exactly as the DTO returns them, without the
                    // dash conversion used in the other tables.
                    dataList2.add(rssiReportDto.getBssid());
                    dataList2.add(rssiReportDto.getSsid());
                    dataList2.add(rssiReportDto.getRssi());
                    dataList2.add(rssiReportDto.getChannel());
                    tableBody.add(dataList2);
                }
            }
            
            // AP 周围表名 = Ssid + 表名后缀
            tableName = new String((hasPowerData ? powerData.get(0).getSsid() : "")
                + I18nResource.getResource("wtt.testmgr.rssiSNRTest.label.tableNameSuffix"));
            // tableName is inherited and holds the first DTO's SSID followed by the localized
            // suffix. With no power data it is the suffix alone. For example, SSID "S" and suffix
            // "X" give "SX".
            nodeMap.put(MAP_APPOWERAROUNDTABLENAME, tableName);
            nodeMap.put(MAP_APPOWERAROUNDTABLEHEAD, tableHead);
            nodeMap.put(MAP_APPOWERAROUNDTABLEBODY, tableBody);
            
        }
        else
        {
            // The hidden case writes only the flag. None of this section's title, table, image or
            // surroundings keys are put in the map.
            nodeMap.put(MAP_RSSISHOW, false);
            
        }
        log.info("fastreport testpoit rssiInfo end");
    }
    
    /**
     * aprelate测试表格,图片处理
     * @param oneItemInfo List<TestItemExpEntity>   依据记录id获得的同一测试项
     * @param nodeMap Map<String, Object>   要组的属性集合
     * @param recordName String 记录名称
     */
    @SuppressWarnings("rawtypes")
    private void aprelatedInfo(List<TestItemExpEntity> oneItemInfo,
        Map<String, Object> nodeMap, String recordName)
    {
        // Fills the section for item "02" with the same layout as signal strength. It writes ten
        // columns, a measured row and a reference row per DTO, and one SsidChart image per DTO,
        // but no extra table.
        log.info("fastreport testpoit aprelatedInfo start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            nodeMap.put(MAP_APSHOW, true);
            nodeMap.put(MAP_APRELATEDTITLE,
                I18nResource.getResource("wtt.reportmgr.testitem.title.aprelated"));
            
            // 组包装AP相关性Table数据集合
            List<ApRelatedReportDto> apRelatedData =
                exportReportService.getApRelatedTable(oneItemInfo);
            
            // 依据AP相关性表格标题,设置表格标题行内容
            tableHead = new ArrayList<String>();
            // Ten headings, matched by ten cells in the measured row and ten in the reference row.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.successnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.maxDelayTime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.minDelayTime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.avgdelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.successratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ssidtest.label.result"));
            
            tableBody = new ArrayList<List<Object>>();
            List<Object> dataList = null;
            imageList = new ArrayList<String[]>();
            if (null != apRelatedData)
            {
                for (ApRelatedReportDto entity : apRelatedData)
                {
                    dataList = new ArrayList<Object>();
                    // 实际值
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(recordName);
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    // The failed count is not read from the DTO. failedNum derives it from the
                    // success and test counts, and every section except signal strength builds
                    // this column the same way.
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getMinDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxRelateTime()));
                    dataList.add(exportReportService.nullToDash(entity.getRelateSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getResult()));
                    tableBody.add(dataList);
                    
                    // 参考值
                    dataList = new ArrayList<Object>();
                    // After its label, the reference row puts six "-" cells in columns two to
                    // seven. Its two values then land in columns eight and nine, the average-delay
                    // and success-ratio columns, and "-" closes it under the result column.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefMaxRelateTime()));
                    // Every success-ratio reference in this class goes through nullCanCatPercent
                    // rather than the Min/Max helpers.
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefRelateSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                
                // 生成图片
                SsidChart aprelated = null;
                for (ApRelatedReportDto entity : apRelatedData)
                {
                    String filepath = "";
                    // 模板ID为空.
                    if (StringUtil.isEmpty(entity.getTempId()))
                    {
                        aprelated =
                            new SsidChart(entity.getRecordId(),
                                "02",
                                "",
                                entity.getSsid());
                        aprelated.paintSsidChart();
                        filepath =
                            getPicPath(entity.getRecordId(), "02", "", entity.getSsid(), ".jpg");
                        imageList.add(new String[] { filepath,
                            recordName + "_" + entity.getSsid() });
                    }
                    else
                    {
                        aprelated =
                            new SsidChart(entity.getRecordId(),
                                "02",
                                entity.getTempId(),
                                entity.getSsid());
                        aprelated.paintSsidChart();
                        filepath =
                            getPicPath(entity.getRecordId(),
                                "02",
                                entity.getTempId(),
                                entity.getSsid(),
                                ".jpg");
                        imageList.add(new String[] { filepath, picNameTitle(recordName, entity.getTempId(), entity.getSsid())});
                    }
                    // Registers the bare file name against its full path under the report picture
                    // directory. The rule is the same as for signal strength, so equal names
                    // overwrite each other in the image map.
                    wordReport.getImages().put(filepath,
                        FileUtil.getReportPicPath() + filepath);
                }
            }
            nodeMap.put(MAP_APRELATEDIMAGE, imageList);
            nodeMap.put(MAP_APRELATEDTABLEHEAD, tableHead);
            nodeMap.put(MAP_APRELATEDTABLEBODY, tableBody);
        }
        else
        {
            nodeMap.put(MAP_APSHOW, false);
            
        }
        log.info("fastreport testpoit aprelatedInfo end");
    }
    
    
    /**
     * dhcp测试表格,图片处理
     * @param oneItemInfo List<TestItemExpEntity>   依据记录id获得的同一测试项
     * @param nodeMap Map<String, Object>   要组的属性集合
     * @param recordName String 记录名称
     */
    @SuppressWarnings("rawtypes")
    private void dhcpInfo(List<TestItemExpEntity> oneItemInfo,
        Map<String, Object> nodeMap, String recordName)
    {
        // Fills the DHCP section, which has eleven columns. Its extra lease-time column takes the
        // measured value from maxRentTime and the reference value from packageRefLeaseTime.
        log.info("fastreport testpoit dhcpInfo start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            nodeMap.put(MAP_DHCPSHOW, true);
            nodeMap.put(MAP_DHCPTITLE,
              I18nResource.getResource("wtt.reportmgr.testitem.title.dhcp"));
            
            // 组包装DHCP Table数据集合
            List<DhcpReportDto> dhcpReportData =
                exportReportService.getDhcpTable(oneItemInfo);
            
            // 依据DHCP表格标题,设置表格标题行内容
            tableHead = new ArrayList<String>();
            // Eleven headings. The measured and reference rows below each add eleven cells in this
            // order.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.sucessnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.failnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.maxdelay"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.mindelay"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.avgdelay"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.leasetime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.sucessration"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.dhcpmgr.text.result"));
            
            tableBody = new ArrayList<List<Object>>();
            List<Object> dataList = null;
            imageList = new ArrayList<String[]>();
            if (null != dhcpReportData)
            {
                for (DhcpReportDto entity : dhcpReportData)
                {
                    dataList = new ArrayList<Object>();
                    // 实际值
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(recordName);
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getMaxDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getMinDelayTime()));
                    dataList.add(exportReportService.nullToDash(entity.getAvgIPGetRelateTime()));
                    // The lease time is formatted by maxRentTime, not by nullToDash as the cells
                    // around it are.
                    dataList.add(exportReportService.maxRentTime(entity.getLeaseTime()));
                    dataList.add(exportReportService.nullToDash(entity.getDhcpSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getDhcpResult()));
                    tableBody.add(dataList);
                    
                    // 参考值
                    dataList = new ArrayList<Object>();
                    // After the label and six "-" cells, the reference row places the delay
                    // reference in column eight under average delay. The lease reference goes in
                    // column nine, the ratio in column ten, and "-" under result.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefmaxIPGetRelateTime()));
                    // packageRefLeaseTime returns an empty string when all four reference parts
                    // are empty. nullToDashMax receives that empty string, not null.
                    dataList.add(exportReportService.nullToDashMax(packageRefLeaseTime(entity)));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefDhcpSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                
                // 生成图片
                DhcpChart dhcpChart = null;
                for (DhcpReportDto entity : dhcpReportData)
                {
                    String filepath = "";
                    // An empty template id gives the chart and file name "" for the template and
                    // builds the title as recordName_ssid. Otherwise picNameTitle puts the
                    // template between the two.
                    if (StringUtil.isEmpty(entity.getTempId()))
                    {
                        dhcpChart =
                            new DhcpChart(entity.getRecordId(),
                                "03",
                                "",
                                entity.getSsid());
                        dhcpChart.paintDhcpChart();
                        filepath =
                            getPicPath(entity.getRecordId(), "03", "", entity.getSsid(), ".jpg");
                        imageList.add(new String[] { filepath,
                            recordName + "_" + entity.getSsid() });
                    }
                    else
                    {
                        dhcpChart =
                            new DhcpChart(entity.getRecordId(),
                                "03",
                                entity.getTempId(),
                                entity.getSsid());
                        dhcpChart.paintDhcpChart();
                        filepath =
                            getPicPath(entity.getRecordId(),
                                "03",
                                entity.getTempId(),
                                entity.getSsid(),
                                ".jpg");
                        imageList.add(new String[] { filepath, picNameTitle(recordName, entity.getTempId(), entity.getSsid())});
                    }
                    // Each DHCP chart file is registered once, keyed by its bare name, which has
                    // "03" as the item part.
                    wordReport.getImages().put(filepath,
                        FileUtil.getReportPicPath() + filepath);
                }
            }
            nodeMap.put(MAP_DHCPIMAGE, imageList);
            nodeMap.put(MAP_DHCPTABLEHEAD, tableHead);
            nodeMap.put(MAP_DHCPTABLEBODY, tableBody);
        }
        else
        {
            nodeMap.put(MAP_DHCPSHOW, false);
            
        }
        log.info("fastreport testpoit dhcpInfo end");
    }
    
    
    /**
     * html测试表格,图片处理
     * @param oneItemInfo List<TestItemExpEntity>   依据记录id获得的同一测试项
     * @param nodeMap Map<String, Object>   要组的属性集合
     * @param recordName String 记录名称
     */
    @SuppressWarnings("rawtypes")
    private void htmlInfo(List<TestItemExpEntity> oneItemInfo,
        Map<String, Object> nodeMap, String recordName)
    {
        // Fills the web browsing section for item "08". It writes ten columns including the web
        // address, two rows per DTO and one WebBrowerChart image per DTO.
        log.info("fastreport testpoit htmlInfo start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            nodeMap.put(MAP_HTMLSHOW, true);
            nodeMap.put(MAP_HTMLTITLE,
                I18nResource.getResource("wtt.reportmgr.testitem.title.html"));
            
            // 组包装web浏览Table数据集合
            List<HtmlReportDto> htmlData =
                exportReportService.getHtmlTable(oneItemInfo);
            
            // 依据web浏览表格标题,设置表格标题行内容
            tableHead = new ArrayList<String>();
            // Ten headings, matched by ten measured cells and ten reference cells per DTO.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.webaddress"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.testtimes"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.successtimes"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.failuretimes"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.avgdelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.avgloadtime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.successratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.webBrowerTest.label.result"));
            
            tableBody = new ArrayList<List<Object>>();
            List<Object> dataList = null;
            imageList = new ArrayList<String[]>();
            if (null != htmlData)
            {
                for (HtmlReportDto entity : htmlData)
                {
                    dataList = new ArrayList<Object>();
                    // 实际值
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(recordName);
                    dataList.add(exportReportService.nullToDash(entity.getWebAddress()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    // The delay and load-time cells come from getFirstMaxOvertime and
                    // getAveloadTime. The reference row places their references in the same two
                    // columns, seven and eight.
                    dataList.add(exportReportService.nullToDash(entity.getFirstMaxOvertime()));
                    dataList.add(exportReportService.nullToDash(entity.getAveloadTime()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessRate()));
                    dataList.add(exportReportService.nullToDash(entity.getResult()));
                    tableBody.add(dataList);
                    
                    // 参考值
                    dataList = new ArrayList<Object>();
                    // The label plus five "-" cells fill columns one to six. Then come the two
                    // time references and the ratio, and "-" ends the row under result.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefFirstMaxOvertime()));
                    dataList.add(exportReportService.nullToDashMax(entity.getRefAveloadTime()));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefSuccessRate()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                
                // 生成图片
                WebBrowerChart htmlChart = null;
                for (HtmlReportDto entity : htmlData)
                {
                    String filepath = "";
                    // Same template split as the other sections, with item code "08" in the chart
                    // constructor and in the file name.
                    if (StringUtil.isEmpty(entity.getTempId()))
                    {
                        htmlChart =
                            new WebBrowerChart(entity.getRecordId(),
                                "08",
                                "",
                                entity.getSsid());
                        htmlChart.paintWebBrowserChart();
                        filepath =
                            getPicPath(entity.getRecordId(), "08", "", entity.getSsid(), ".jpg");
                        imageList.add(new String[] { filepath,
                            recordName + "_" + entity.getSsid() });
                    }
                    else
                    {
                        htmlChart =
                            new WebBrowerChart(entity.getRecordId(),
                                "08",
                                entity.getTempId(),
                                entity.getSsid());
                        htmlChart.paintWebBrowserChart();
                        filepath =
                            getPicPath(entity.getRecordId(),
                                "08",
                                entity.getTempId(),
                                entity.getSsid(),
                                ".jpg");
                        imageList.add(new String[] { filepath, picNameTitle(recordName, entity.getTempId(), entity.getSsid())});
                    }
                    // Registers the web browsing chart file under its bare name, mapped to the
                    // report picture directory.
                    wordReport.getImages().put(filepath,
                        FileUtil.getReportPicPath() + filepath);
                }
            }
            nodeMap.put(MAP_HTMLIMAGE, imageList);
            nodeMap.put(MAP_HTMLTABLEHEAD, tableHead);
            nodeMap.put(MAP_HTMLTABLEBODY, tableBody);
        }
        else
        {
            nodeMap.put(MAP_HTMLSHOW, false);
            
        }
        log.info("fastreport testpoit htmlInfo end");
    }
    
    /**
     * ping测试表格,图片处理
     * @param oneItemInfo List<TestItemExpEntity>   依据记录id获得的同一测试项
     * @param nodeMap Map<String, Object>   要组的属性集合
     * @param recordName String 记录名称
     */
    @SuppressWarnings("rawtypes")
    private void pingInfo(List<TestItemExpEntity> oneItemInfo,
        Map<String, Object> nodeMap, String recordName)
    {
        // Fills the ping section for item "07". It writes ten columns and two rows per DTO. Unlike
        // the other sections, pingChart is declared before the row loop, but charts are still
        // painted in their own pass after all rows.
        log.info("fastreport testpoit pingInfo start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            nodeMap.put(MAP_PINGSHOW, true);
            nodeMap.put(MAP_PINGTITLE,
                I18nResource.getResource("wtt.reportmgr.testitem.title.ping"));
            
            // 组包装ping Table数据集合
            List<PingReportDto> pingData =
                exportReportService.getPingTable(oneItemInfo);
            
            // 依据ping表格标题,设置表格标题行内容
            tableHead = new ArrayList<String>();
            // Ten headings. The min-delay column comes before the max-delay column, and the
            // measured cells follow that same order.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingtestnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingfailnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingmindelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingmaxdelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingavedelaytime"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingresult"));
            List<Object> dataList = null;
            tableBody = new ArrayList<List<Object>>();
             // 生成图片PingChart
            PingChart pingChart = null;
            imageList = new ArrayList<String[]>();
            if (null != pingData)
            {
                for (PingReportDto entity : pingData)
                {
                    dataList = new ArrayList<Object>();
                    // 实际值
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(recordName);
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    // The min, max and average delay cells go through nullToDashSpecial. The
                    // result cell at the end of this row is stored exactly as getResult returns
                    // it, with no dash conversion.
                    dataList.add(exportReportService.nullToDashSpecial(entity.getPingMinTime()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getMaxDelayTime()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getAvgOvertime()));
                    dataList.add(exportReportService.nullToDash(entity.getPingSucceed()));
                    dataList.add(entity.getResult());
                    tableBody.add(dataList);
                    
                    // 参考值
                    dataList = new ArrayList<Object>();
                    // Six "-" cells follow the label. The average-delay reference therefore sits
                    // in column eight and the ratio reference in column nine, and "-" is placed
                    // under result.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMax(entity.getRefAvgOvertime()));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefPingSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                // Second pass: one PingChart per DTO, painted before its file name is built and
                // registered.
                for (PingReportDto entity : pingData)
                {
                    String filepath = "";
                    // 模板ID为空.
                    if (StringUtil.isEmpty(entity.getTempId()))
                    {
                        pingChart =
                            new PingChart(entity.getRecordId(),
                                "07",
                                "",
                                entity.getSsid());
                        pingChart.paintPingChart();
                        filepath =
                            getPicPath(entity.getRecordId(), "07", "", entity.getSsid(), ".jpg");
                        imageList.add(new String[] { filepath,
                            recordName + "_" + entity.getSsid() });
                    }
                    else
                    {
                        pingChart =
                            new PingChart(entity.getRecordId(),
                                "07",
                                entity.getTempId(),
                                entity.getSsid());
                        pingChart.paintPingChart();
                        filepath =
                            getPicPath(entity.getRecordId(),
                                "07",
                                entity.getTempId(),
                                entity.getSsid(),
                                ".jpg");
                        imageList.add(new String[] { filepath, picNameTitle(recordName, entity.getTempId(), entity.getSsid())});
                    }
                    // Registers each ping image under its bare file name, so DTOs that yield the
                    // same name share one map entry.
                    wordReport.getImages().put(filepath,
                        FileUtil.getReportPicPath() + filepath);
                }
            }
            nodeMap.put(MAP_PINGIMAGE, imageList);
            nodeMap.put(MAP_PINGTABLEHEAD, tableHead);
            nodeMap.put(MAP_PINGTABLEBODY, tableBody);
        }
        else
        {
            nodeMap.put(MAP_PINGSHOW, false);
            
        }
        log.info("fastreport testpoit pingInfo end");
    }
    
    /**
     * email测试表格,图片处理
     * @param oneItemInfo List<TestItemExpEntity>   依据记录id获得的同一测试项
     * @param nodeMap Map<String, Object>   要组的属性集合
     * @param recordName String 记录名称
     */
    @SuppressWarnings("rawtypes")
    private void emailInfo(List<TestItemExpEntity> oneItemInfo,
        Map<String, Object> nodeMap, String recordName)
    {
        // Fills the email section for item "12". It writes eleven columns including address and
        // size, and the success-ratio heading reuses the ping resource key.
        log.info("fastreport testpoit emailInfo start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            nodeMap.put(MAP_EMAILSHOW, true);
            nodeMap.put(MAP_EMAILTITLE,
                I18nResource.getResource("wtt.reportmgr.testitem.title.email"));
            
            // 组包装email Table数据集合
            List<EmailReportDto> emailData =
            exportReportService.getEmailTable(oneItemInfo);
            
            // 依据email表格标题,设置表格标题行内容
            tableHead = new ArrayList<String>();
            // Eleven headings. Each measured and reference row below adds eleven cells in this
            // order.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.emailaddress"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.emailsize"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.successnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.failurenum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.sendspeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.rcvspeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.testresult"));
            List<Object> dataList = null;
            tableBody = new ArrayList<List<Object>>();
            imageList = new ArrayList<String[]>();
            if (null != emailData)
            {
                for (EmailReportDto entity : emailData)
                {
                    dataList = new ArrayList<Object>();
                    // 实际值
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(recordName);
                    dataList.add(exportReportService.nullToDash(entity.getEmailAddress()));
                    dataList.add(exportReportService.nullToDash(entity.getEmailSize()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    // Both the success cell and the failedNum input use getEmailSuccessNum, so the
                    // two columns always agree with each other.
                    dataList.add(exportReportService.nullToDash(entity.getEmailSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getEmailSuccessNum(), entity.getTestNum()));
                    // Send and receive speeds use nullToDashSpecialemail, the only place this
                    // class calls it.
                    dataList.add(exportReportService.nullToDashSpecialemail(entity.getSndSpeed()));
                    dataList.add(exportReportService.nullToDashSpecialemail(entity.getMinReceiveSpeed()));
                    dataList.add(exportReportService.nullToDash(entity.getSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getResult()));
                    tableBody.add(dataList);
                    
                    // 参考值
                    dataList = new ArrayList<Object>();
                    // After the label, six "-" cells fill columns two to seven. The send and
                    // receive speed references, both through nullToDashMin, take columns eight and
                    // nine, followed by the ratio and a final "-".
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add(exportReportService.nullToDashMin(entity.getRefSndSpeed()));
                    dataList.add(exportReportService.nullToDashMin(entity.getRefMinReceiveSpeed()));
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                
                // 生成图片
                EmailChart emailChart = null;
                for (EmailReportDto entity : emailData)
                {
                    String filepath = "";
                    // Same template split, with item code "12" in the chart constructor and in
                    // getPicPath.
                    if (StringUtil.isEmpty(entity.getTempId()))
                    {
                        emailChart =
                            new EmailChart(entity.getRecordId(),
                                "12",
                                "",
                                entity.getSsid());
                        emailChart.paintEmailChart();
                        filepath =
                            getPicPath(entity.getRecordId(), "12", "", entity.getSsid(), ".jpg");
                        imageList.add(new String[] { filepath,
                            recordName + "_" + entity.getSsid() });
                    }
                    else
                    {
                        emailChart =
                            new EmailChart(entity.getRecordId(),
                                "12",
                                entity.getTempId(),
                                entity.getSsid());
                        emailChart.paintEmailChart();
                        filepath =
                            getPicPath(entity.getRecordId(),
                                "12",
                                entity.getTempId(),
                                entity.getSsid(),
                                ".jpg");
                        imageList.add(new String[] { filepath, picNameTitle(recordName, entity.getTempId(), entity.getSsid())});
                    }
                    // Registers the email chart file under its bare name, mapped to the report
                    // picture directory.
                    wordReport.getImages().put(filepath,
                        FileUtil.getReportPicPath() + filepath);
                }
            }
            nodeMap.put(MAP_EMAILIMAGE, imageList);
            nodeMap.put(MAP_EMAILTABLEHEAD, tableHead);
            nodeMap.put(MAP_EMAILTABLEBODY, tableBody);
        }
        else
        {
            nodeMap.put(MAP_EMAILSHOW, false);
            
        }
        log.info("fastreport testpoit emailInfo end");
    }
    
    /**
     * http测试表格,图片处理
     * @param oneItemInfo List<TestItemExpEntity>   依据记录id获得的同一测试项
     * @param nodeMap Map<String, Object>   要组的属性集合
     * @param recordName String 记录名称
     */
    @SuppressWarnings("rawtypes")
    private void httpInfo(List<TestItemExpEntity> oneItemInfo,
        Map<String, Object> nodeMap, String recordName)
    {
        // Fills the HTTP download section for item "09". It writes twelve columns. Each DTO
        // produces two chart images and two registered files, and the speed reference cell is
        // built from a minimum and a maximum value.
        log.info("fastreport testpoit httpInfo start");
        if (null != oneItemInfo && !oneItemInfo.isEmpty())
        {
            nodeMap.put(MAP_HTTPSHOW, true);
            nodeMap.put(MAP_HTTPTITLE,
                I18nResource.getResource("wtt.reportmgr.testitem.title.http"));
            
            // 组包装http下载Table数据集合
            List<HttpReportDto> httpData =
            exportReportService.getHttpTable(oneItemInfo);
            
            // 依据http下载表格标题,设置表格标题行内容
            tableHead = new ArrayList<String>();
            // Twelve headings. Count headings reuse the email keys and the ratio heading reuses
            // the ping key. The average-speed label read below is also the heading of column ten.
            tableHead.add("SSID");
            tableHead.add(I18nResource.getResource("wtt.reportmgr.table.title.recordname"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.fileName"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.fileSize"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.testnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.successnum"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.email.label.failurenum"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.httpdowntest.minavgspeed"));
            tableHead.add(I18nResource.getResource("wtt.testrecordmgr.httpdowntest.maxavgspeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.ping.label.pingsuccessratio"));
            tableHead.add(I18nResource.getResource("wtt.testmgr.httpDownTest.label.testResult"));
            List<Object> dataList = null;
            tableBody = new ArrayList<List<Object>>();
            // 生成图片
             HttpDownChart httpChart = null;
            imageList = new ArrayList<String[]>();
            if (null != httpData)
            {
                // Both labels are read once before the loop. Each is cut just before its last "("
                // to form a chart title suffix, so a label like "X(unit)" gives "X". Without "(",
                // substring(0, -1) throws StringIndexOutOfBoundsException.
                String avgSpeed = I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed");
                String realSpeed = I18nResource.getResource("wtt.testmgr.httpDownTest.label.realSpeed");
                for (HttpReportDto entity : httpData)
                {
                    dataList = new ArrayList<Object>();
                    // 实际值
                    dataList.add(exportReportService.ssidAndBssid(entity.getSsid(), entity.getBssid()));
                    dataList.add(recordName);
                    dataList.add(exportReportService.nullToDash(entity.getHttpDownloadTestFileName()));
                    dataList.add(exportReportService.nullToDash(entity.getHttpDownloadTestTotalSize()));
                    dataList.add(exportReportService.nullToDash(entity.getTestNum()));
                    dataList.add(exportReportService.nullToDash(entity.getSuccessNum()));
                    dataList.add(exportReportService.failedNum(entity.getSuccessNum(), entity.getTestNum()));
                    // The min, max and average speed cells go through nullToDashSpecial. The
                    // remaining measured cells use nullToDash, apart from the failed count.
                    dataList.add(exportReportService.nullToDashSpecial(entity.getHttpDownloadTestMinAvgSpeed()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getHttpDownloadTestMaxAvgSpeed()));
                    dataList.add(exportReportService.nullToDashSpecial(entity.getHttpDownloadTestAvgSpeed()));
                    dataList.add(exportReportService.nullToDash(entity.getSucceed()));
                    dataList.add(exportReportService.nullToDash(entity.getHttpDownloadTestResult()));
                    tableBody.add(dataList);
                    
                    // 参考值
                    dataList = new ArrayList<Object>();
                    // The label plus eight "-" cells fill columns one to nine. The speed reference
                    // then lands in column ten under average speed, the ratio in eleven, and "-"
                    // under result.
                    dataList.add(I18nResource.getResource("wtt.templatemgr.kpiReferTarget.label.kpiReferTarget"));
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    dataList.add("-");
                    /* if MaxSpeed=0 and MinSpeed=0,disp "-" else if only MaxSpeed=0 disp MinSpeed,if only MinSpeed=0 disp MaxSpeed else disp [MinSpeed+","+MaxSpeed] */
                    if (!entity.getRefMinSpeed().isEmpty() && !"0".equals(entity.getRefMinSpeed()))
                    {
                        // Worked cases: min "5", max "20" gives "[5,20]"; min "5", max "0" gives
                        // nullToDashMin("5"); min "0" or "", max "20" gives nullToDashMax("20");
                        // both "0" or empty gives "-". Both getters must return non-null strings,
                        // since isEmpty is called on them directly.
                        if (!entity.getRefMaxSpeed().isEmpty() && !"0".equals(entity.getRefMaxSpeed()))
                        {
                            // The range text is assembled here without the Min/Max helpers, in the
                            // form [min,max], with no spaces.
                            dataList.add("[" + entity.getRefMinSpeed() + "," + entity.getRefMaxSpeed()
                                + "]");
                        }
                        else
                        {
                            dataList.add(exportReportService.nullToDashMin(entity.getRefMinSpeed()));
                        }
                    }
                    else
                    {
                        if (!entity.getRefMaxSpeed().isEmpty() && !"0".equals(entity.getRefMaxSpeed()))
                        {
                            dataList.add(exportReportService.nullToDashMax(entity.getRefMaxSpeed()));
                        }
                        else
                        {
                            dataList.add("-");
                        }
                    }
                    dataList.add(exportReportService.nullCanCatPercent(entity.getRefSucceed()));
                    dataList.add("-");
                    tableBody.add(dataList);
                }
                
                // Second pass over the DTOs. Each one gets both paint calls and two file names,
                // and two entries are added to imageList and to the image map.
                for (HttpReportDto entity : httpData)
                {
                    String filepath = "";
                    String filepath2 = "";
                    StringBuffer sb = null;
                    
                    if (StringUtil.isEmpty(entity.getTempId()))
                    {
                        httpChart =
                            new HttpDownChart(entity.getRecordId(),
                                "09",
                                "",
                                entity.getSsid());
                        // Both paint calls run on the same chart object before either file name is
                        // built.
                        httpChart.paintDhcpChart();
                        httpChart.paintLinePicture();
                        // 平均速度图文件名
                        sb = new StringBuffer();
                        // These names are built inline rather than through getPicPath, with "01"
                        // or "02" before the extension. For record "R", SSID "S" and no template
                        // they are "R09S01.jpg" and "R09S02.jpg".
                        sb.append(entity.getRecordId());
                        sb.append("09");
                        sb.append(entity.getSsid());
                        sb.append("01");
                        sb.append(".jpg");
                        filepath = sb.toString();
                        sb = new StringBuffer();
                        sb.append(entity.getRecordId());
                        sb.append("09");
                        sb.append(entity.getSsid());
                        sb.append("02");
                        sb.append(".jpg");
                        // 实时速度图文件名
                        filepath2 = sb.toString();
                        // 平均速度图表标题=记录名_无线设备名_平均速度
                        imageList.add(new String[] { filepath,
                        getHttpPicNameTitle(recordName, "", entity.getSsid(), avgSpeed.substring(0, avgSpeed.lastIndexOf("(")))});
                        // 实时速度图表标题=记录名_无线设备名_实时速度
                        imageList.add(new String[] { filepath2,
                        getHttpPicNameTitle(recordName, "", entity.getSsid(), realSpeed.substring(0, realSpeed.lastIndexOf("(")))});
                    }
                    else
                    {
                        httpChart =
                            new HttpDownChart(entity.getRecordId(),
                                "09",
                                entity.getTempId(),
                                entity.getSsid());
                        httpChart.paintDhcpChart();
                        httpChart.paintLinePicture();
                        
                        // With a template id the template sits between "09" and the SSID, so
                        // template "T" gives "R09TS01.jpg" and "R09TS02.jpg".
                        sb = new StringBuffer();
                        sb.append(entity.getRecordId());
                        sb.append("09");
                        sb.append(entity.getTempId());
                        sb.append(entity.getSsid());
                        sb.append("01");
                        sb.append(".jpg");
                        filepath = sb.toString();
                        
                        sb = new StringBuffer();
                        sb.append(entity.getRecordId());
                        sb.append("09");
                        sb.append(entity.getTempId());
                        sb.append(entity.getSsid());
                        sb.append("02");
                        sb.append(".jpg");
                        filepath2 = sb.toString();
                        
                        
                        // 平均速度图表标题=记录名_模板_无线设备名_平均速度
                        imageList.add(new String[] { filepath,
                        getHttpPicNameTitle(recordName, entity.getTempId(), entity.getSsid(), avgSpeed.substring(0, avgSpeed.lastIndexOf("(")))});
                        // 实时速度图表标题=记录名_模板_无线设备名_实时速度
                        imageList.add(new String[] { filepath2,
                        getHttpPicNameTitle(recordName, entity.getTempId(), entity.getSsid(), realSpeed.substring(0, realSpeed.lastIndexOf("("))) });
                    }
                    // Both files are registered under their bare names. The "01" image was added
                    // to imageList first and the "02" image second.
                    wordReport.getImages().put(filepath,
                        FileUtil.getReportPicPath() + filepath);
                    
                    wordReport.getImages().put(filepath2,
                        FileUtil.getReportPicPath() + filepath2);
                }
            }
            // For HTTP, imageList holds two entries per DTO in file order, so its length is twice
            // the DTO count.
            nodeMap.put(MAP_HTTPIMAGE, imageList);
            nodeMap.put(MAP_HTTPTABLEHEAD, tableHead);
            nodeMap.put(MAP_HTTPTABLEBODY, tableBody);
        }
        else
        {
            nodeMap.put(MAP_HTTPSHOW, false);
            
        }
        log.info("fastreport testpoit httpInfo end");
    }
    
    /**
     * http下载测试图表标题拼装方法
     * @param name String 记录名称
     * @param tempNameOrType String 模板名称或者测试类型名 
     * @param ssid String 无线设备名 
     * @param speed String 平均速度或实时速度图表标识字符串
     * @return String 返回拼装后的标题
     */
    private String getHttpPicNameTitle(String name, String tempNameOrType, String ssid,String speed) {
    	// Appends "_" and the speed label to the picNameTitle result. ("R", "", "S", "Avg") gives
    	// "R_S_Avg", and ("R", "T", "S", "Avg") gives "R_T_S_Avg".
    	StringBuffer httpNameTitle = new StringBuffer();
        httpNameTitle.append(picNameTitle(name, tempNameOrType, ssid));
        httpNameTitle.append("_");
        httpNameTitle.append(speed);
    	return httpNameTitle.toString();
    }
    
    /**
     * 拼装参考值的DHCP保留时长.
     * @param dhcpDetailDto DhcpReportDto 
     * @return String 拼装后的保留时长
     */
    private String packageRefLeaseTime(DhcpReportDto dhcpDetailDto)
    {
        // Appends each non-empty part followed by its localized unit, in day, hour, minute, second
        // order, with no separators. Day "1" and minute "30" with the rest empty give "1", the day
        // label, "30", the minute label. All four empty give "".
        String refDay = dhcpDetailDto.getRefDay();
        String refHour = dhcpDetailDto.getRefHour();
        String refMinute = dhcpDetailDto.getRefMinute();
        String refSecond = dhcpDetailDto.getRefSecond();
        StringBuffer buf = new StringBuffer();
        
        if(!StringUtil.isEmpty(refDay))
        {
            buf.append(refDay);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.day"));
        }
        if(!StringUtil.isEmpty(refHour))
        {
            buf.append(refHour);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.hour"));
        }
        if(!StringUtil.isEmpty(refMinute))
        {
            buf.append(refMinute);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.minute"));
        }
        if(!StringUtil.isEmpty(refSecond))
        {
            buf.append(refSecond);
            buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.second"));
        }
        return buf.toString();
    }
    
    /**
     * 拼装图表的标题 = 记录名称_模板名称_无线设备名称.
     * @param name  记录名称
     * @param tempNameOrType  模板名称
     * @param ssid 无线设备名称
     * @return String 返回图表的标题
     */
    private String picNameTitle(String name, String tempNameOrType,String ssid)
    {
        // The template part and its underscore are left out when empty, and the SSID always
        // follows an underscore. ("R", "", "S") gives "R_S" and ("R", "T", "S") gives "R_T_S".
        // StringBuffer appends a null argument as the text "null".
        StringBuffer nametitle = new StringBuffer();
        nametitle.append(name);
        if (!StringUtil.isEmpty(tempNameOrType))
        {
            nametitle.append("_");
            nametitle.append(tempNameOrType);
        }
        nametitle.append("_");
        nametitle.append(ssid);
        return nametitle.toString();
    }
    
    /**
     * 获取图片文件名 = recordId + testid + tempId + ssid + picpostfix.
     * @param recordId String   测试记录ID
     * @param testid String 测试项ID
     * @param tempId String 模板ID
     * @param ssid String 无线设备名
     * @param picpostfix String 图片扩展名
     * @return String 图片文件名称 
     */
    private String getPicPath(String recordId, String testid,
        String tempId, String ssid, String picpostfix)
    {
        // Joins the parts with no separators, and an empty template adds nothing. ("R", "01", "T",
        // "S", ".jpg") gives "R01TS.jpg", and with an empty template the result is "R01S.jpg". The
        // bare name becomes the image map key and is joined to FileUtil.getReportPicPath() at
        // registration.
        StringBuffer filepath = new StringBuffer();
        filepath.append(recordId);
        filepath.append(testid);
        if (StringUtil.isEmpty(tempId))
        {
            filepath.append("");
        }
        else
        {
            filepath.append(tempId);
        }
        filepath.append(ssid);
        filepath.append(picpostfix);
        return filepath.toString();
    }
}
