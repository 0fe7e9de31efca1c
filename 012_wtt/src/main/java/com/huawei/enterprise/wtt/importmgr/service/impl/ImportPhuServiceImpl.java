/*
 * Imports uploaded .phu walk-test files: each upload is written to the import directory, parsed by
 * GenParseUtil, and its maps and roam lines become database rows through IImportPhuDao. Each map
 * that keeps at least one roam line gets a project node. For each roam line with a connect-AP
 * record matched to a scanned SSID, the service stores the points as a linked chain, reuses or
 * creates a roam template, and writes a test object, a test record, raw point, ping and RSSI data,
 * summary results and events, then sets the record's status. Every stored time is the file
 * header's time plus the offset of a tick count from the header's start tick. The fields
 * fileHeadEntity and testRecordId carry state between the private methods, so the header must be
 * set before rows are written, and insertTestRecord must run before the raw data, event and status
 * steps of the same roam line.
 */
package com.huawei.enterprise.wtt.importmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.model.ProjectNodeEntity;
import com.huawei.enterprise.wtt.common.model.RoamPointEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataDetailEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.importmgr.dao.IImportPhuDao;
import com.huawei.enterprise.wtt.importmgr.service.IImportPhuService;
import com.huawei.enterprise.wtt.util.genparse.model.FileHeadEntity;
import com.huawei.enterprise.wtt.util.genparse.model.MapEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PhuEventEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PingTemplateEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PingTestEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PointEntity;
import com.huawei.enterprise.wtt.util.genparse.model.RoamEntity;
import com.huawei.enterprise.wtt.util.genparse.model.ScanResultExEntity;
import com.huawei.enterprise.wtt.util.genparse.model.TestPlanEntity;
import com.huawei.enterprise.wtt.util.genparse.model.WifiConnectApEntity;
import com.huawei.enterprise.wtt.util.genparse.model.WifiScanResultEntity;
import com.huawei.enterprise.wtt.util.genparse.util.GenParseUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

/**
 * Holds per-import state in two fields, so the private methods below are meant to run in the order
 * set by processPhuFile and insertMapDb.
 */
public class ImportPhuServiceImpl implements IImportPhuService {
    private static final long serialVersionUID = -1403105272681560845L;

    private static UniKitLog log = new UniKitLog(ImportPhuServiceImpl.class);

    @Resource
    private IImportPhuDao importPhuDaoImpl;
    
    /**
     * Id of the test record of the roam line now being written; insertTestRecord sets it, and the
     * raw data, result, event and status steps read it to link their rows to that record.
     */
    private String testRecordId;
    
    /**
     * Header of the file now being processed, set in processPhuFile; its time and start tick feed
     * convertTime and the test record's time and name.
     */
    private FileHeadEntity fileHeadEntity = null; 

    /**
     * Each entry of fileList carries the upload's "name" and "bytes". Files are saved and
     * processed one after another, so a BusinessException from one file stops the files after it,
     * while rows already written for earlier files stay.
     */
    @Override
    public void importPhuData(List<Map<String, Object>> fileList, String strRoamTplId) throws BusinessException {
        log.info("importPhuData Start!");
        // All uploads of this call are saved under this one directory.
        String importDir = FileUtil.getImportDir();
        String fileName = "";
        // 保存文件并解析
        for (Map<String, Object> mapFile : fileList) {
            // 将上传的文件保存到导入目录
            fileName = uploadPhuFile(mapFile, importDir);
            
            // 解析.phu文件，入库
            processPhuFile(fileName, strRoamTplId);
        }
        log.info("importPhuData End!");
        log.info("projectId : " + ProjectInfoGetter.getProjectId());
    }
    
    /**
     * Builds the target path from the upload's base name only, writes the bytes there, and returns
     * that path for processPhuFile to open.
     */
    private String uploadPhuFile(Map<String, Object> mapFile, String importDir) {
        //文件名称
        String baseName = getBaseName(mapFile.get("name"));
        // getBaseName has already stripped every path separator. Rejecting these two names keeps
        // the target from naming the import directory itself or its parent.
        if (".".equals(baseName) || "..".equals(baseName)) {
            throw new IllegalArgumentException("invalid file name");
        }
        // The directory and the name are joined with a backslash.
        String fileName = importDir + "\\" + baseName;
        
        //文件内容
        byte[] content = (byte[]) mapFile.get("bytes");
        
        FileUtil.uploadFile(content, fileName);
        return fileName;
    }
    
    /**
     * Keeps the text after the last '/' or '\\', whichever comes later. For example "a/b\\c.phu"
     * gives "c.phu", and "c.phu" gives itself because index is -1. A null name becomes the text
     * "null" through String.valueOf.
     */
    private static String getBaseName(Object name) {
        String value = String.valueOf(name);
        int index = Math.max(value.lastIndexOf('/'), value.lastIndexOf('\\'));
        return value.substring(index + 1);
    }
    
    /**
     * Parses one saved file, drops roam lines and maps that cannot be imported, and passes every
     * remaining map to insertMapDb. The template parameter list is read once here and shared by
     * all maps of the file.
     */
    private void processPhuFile(String fileName, String strRoamTplId) throws BusinessException {
        File file = new File(fileName);
        // 解析.phu文件
        GenParseUtil util = GenParseUtil.getInstance(file);
        
        List<PointEntity> pointList = null;
        // 检查文件包含wifiConnectAp信息
        List<WifiConnectApEntity> wifiConnectApList = util.getWifiConnectApList();
        // Without connect-AP records no roam line could get its SSID, so the file is rejected
        // before anything is written.
        if (null == wifiConnectApList || wifiConnectApList.isEmpty()) {
            log.info("importPhuData End!");
            throw new BusinessException("wtt.util.phuparse.noconnectap.error", null);
        }

        // Must be stored before insertMapDb, because the record, raw data and event steps read the
        // header from this field.
        fileHeadEntity = util.getFileHeadEntity();
        // MapList_1、MapList_2、......
        List<MapEntity> mapList = util.getMapList();
        
        //根据漫游模板id查询
        List<TestitemParameterEntity> tplList = importPhuDaoImpl.queryParam(strRoamTplId, "00");
        
        MapEntity mapEntity = null;
        List<RoamEntity> roamList = null;
        RoamEntity roamEntity = null;
        int mapSize = mapList.size();
        // Removes entries from the parsed lists while walking them by index. After a removal,
        // decrementing the index and the size makes the next pass look again at the same position,
        // which now holds the following element. For example, with roam lines of 1 and 3 points,
        // the first is removed, j goes to -1 and then 0, and the former second line is checked.
        for (int i = 0; i < mapSize; i++) {
            mapEntity = mapList.get(i);
            roamList= mapEntity.getRoamList();
            int roamSize = roamList.size();
            for (int j = 0; j < roamSize; j++) {
                roamEntity = roamList.get(j);
                pointList = roamEntity.getPointList();
                if (null == pointList || pointList.isEmpty() || pointList.size() < 2) {
                    // 每条漫游线至少需要2个点
                    roamList.remove(roamEntity);
                    j--;
                    roamSize--;
                }
            }
            // A map left with no roam line is dropped and gets no project node; any other map is
            // written at once, inside the same loop.
            if (roamList.isEmpty()) {
                mapList.remove(mapEntity);
                i--;
                mapSize--;
            } else {
                //入库逻辑
                insertMapDb(mapEntity, util, tplList);
            }
        }
    }
    
    /**
     * Writes one map: a project node, then for each roam line whose SSID can be found, its points,
     * template, test object, test record, raw data, events and status. Roam lines whose SSID
     * cannot be found are skipped and leave no rows.
     */
    private void insertMapDb(MapEntity mapEntity, GenParseUtil util, List<TestitemParameterEntity> tplList) {
        log.info("insertMapDb Start!");
        log.info("mapEntity name : " + mapEntity.getMapName());
        log.info("tplList size : " + tplList.size());
        List<WifiConnectApEntity> wifiConnectApList = util.getWifiConnectApList();
        List<WifiScanResultEntity> wifiScanResultList = util.getWifiScanResultList();
        List<TestPlanEntity> testPlanList = util.getTestPlanList();
        List<PhuEventEntity> phuEventList = util.getPhuEventList();
        
        // 检查ProjectNode表
        ProjectNodeEntity maxSortEntity = importPhuDaoImpl.queryMaxSortEntity(ProjectInfoGetter.getProjectId());
        
        ProjectNodeEntity projectNodeEntity = new ProjectNodeEntity();
        // Id
        String strProjNodeId = RandomGUID.getGuid();
        projectNodeEntity.setId(strProjNodeId);
        // ProjectId
        projectNodeEntity.setProjectId(ProjectInfoGetter.getProjectId());
        // ParentId
        projectNodeEntity.setParentId(ProjectInfoGetter.getProjectId());
        // NodeType
        projectNodeEntity.setNodeType("2");
        // Name
        projectNodeEntity.setName(mapEntity.getMapName());
        
        // With no node yet the sort starts at 1; otherwise it is the highest value plus one, for
        // example 4 becomes 5.
        if (null == maxSortEntity) {
            projectNodeEntity.setSort(1);
        } else {
            projectNodeEntity.setSort(maxSortEntity.getSort() + 1);
        }
        
        // ProjectNode表插入数据
        importPhuDaoImpl.insertProjectNodeByPhu(projectNodeEntity);
        
        //RoamList_1、RoamList_2
        List<RoamEntity> roamList = mapEntity.getRoamList();
        // pointList
        List<PointEntity> pointList = null;
        // MapPoint
        String strRoamObjectId = null;
        
        String roamPointId = null;
        // MapPoint 前一个漫游点id
        String preRoamPointId = null;
        SSIDInfoModel ssidInfoModel = null;
        PingTemplateEntity pingTplEntity = null;
        // PingTemplate
        String strTplId = null;
        // TestObject
        TestObjectEntity testObjectEntity = null;
        // MapPoint 二维遍历
        PointEntity pointEntity = null;
        int roamNameIndex = 0;
        // All rows of one roam line share strRoamObjectId as element id, point owner and record
        // object, and share strProjNodeId as their node.
        for (RoamEntity roamEntityForeach: roamList) {
            pointList = roamEntityForeach.getPointList();
            // 判断能确定SSID信息
            ssidInfoModel = getSsidTemplate(pointList, wifiConnectApList, wifiScanResultList);
            // No SSID means no template can be matched or built, so the whole line is skipped
            // before any of its rows exist.
            if (null == ssidInfoModel) {
                continue;
            }
            //创建roamObjectId
            strRoamObjectId = RandomGUID.getGuid();
            // Counts only the lines that are kept, so the stored names run label1, label2, and so
            // on, with no gaps where lines were skipped.
            roamNameIndex++;
            
            int size = pointList.size();
            // Stores the points as a doubly linked chain. Each point gets its previous id on
            // insert, and the row of the previous point, already inserted, is updated with the
            // next id.
            for (int i = 0; i < size; i++) {
                pointEntity = pointList.get(i);
                RoamPointEntity roamPointEntity = new RoamPointEntity();
                // MapPoint 当前点id
                roamPointId = RandomGUID.getGuid();
                // The id is also written back into the parsed point, because insertRawData later
                // stores it in each point's raw data row; that step must come after this loop.
                pointEntity.setId(roamPointId);
                roamPointEntity.setId(roamPointId);
                // The first point has no predecessor. preRoamPointId still holds the last point of
                // the previous line, so it is read only when i is not 0.
                if (0 != i) {
                    // MapPoint 前一个点id
                    roamPointEntity.setPrePointId(preRoamPointId);
                    
                    // MapPoint 前一个点更新下一个点ID
                    RoamPointEntity tempEntity = new RoamPointEntity();
                    tempEntity.setId(preRoamPointId);
                    tempEntity.setNextPointId(roamPointId);
                    importPhuDaoImpl.updateRoamNextPointID(tempEntity);
                }

                preRoamPointId = roamPointId;
                // 漫游对象id
                roamPointEntity.setTestPointId(strRoamObjectId);
                // x坐标
                roamPointEntity.setXpoint(pointEntity.getPointX());
                // y坐标
                roamPointEntity.setYpoint(pointEntity.getPointY());
                
                // MapPoint
                importPhuDaoImpl.insertRoamPoint(roamPointEntity);
            }
            
            // 获取Ping模板
            pingTplEntity = getPingTemplate(pointList, testPlanList);
            // 检查PingTemplate & ParameterSet表
            String templateId = getTemplateId(ssidInfoModel, pingTplEntity);
            // An existing non-default type 1 template with the same SSID, privacy and ping
            // settings is reused; otherwise a new one is created from tplList.
            if (null == templateId) {
                // PingTemplate & ParameterSet表
                strTplId = insertTemplate(ssidInfoModel, pingTplEntity, tplList);
            } else {
                strTplId = templateId;
            }
            
            // Testobject
            testObjectEntity = new TestObjectEntity();
            // ElementId
            testObjectEntity.setElementId(strRoamObjectId);
            // ProjNodeId
            testObjectEntity.setProjNodeId(strProjNodeId);
            // Name
            testObjectEntity.setName(I18nResource.getResource("wtt.templatemgr.phu.label.roamname") + roamNameIndex);
            // Type
            testObjectEntity.setType(Integer.parseInt("1"));
            // RoamTplId
            testObjectEntity.setRoamTplId(strTplId);
            
            // Testobject表
            importPhuDaoImpl.insertRoamLine(testObjectEntity);
            
            // TestRecord表
            insertTestRecord(strTplId, strRoamObjectId, strProjNodeId, ssidInfoModel);
            
            // TestRawdata_Basic & TestRawdata_Detail表
            insertRawData(pointList, wifiConnectApList, testPlanList, ssidInfoModel, tplList);
            
            // Events with ticks from the line's first point up to, but not including, its last
            // point.
            List<PhuEventEntity> eventTestList = getEventList(pointList, phuEventList);
            // TestEvent表
            insertEventData(eventTestList);
            // 更新测试记录状态
            updateRecordStat();
        }
        log.info("insertMapDb End!");
    }
    
    /**
     * Walks consecutive point pairs and takes the first connect-AP record whose tick t satisfies
     * tick(i) <= t < tick(i+1). That record's SSID is then looked up in all scan results to get
     * the privacy. For example, with point ticks 100, 200, 300 and AP ticks 50, 150, the pair
     * 100..200 skips 50 and takes 150. Returns null when no record falls inside the line or when
     * no scanned SSID matches the one found.
     */
    private SSIDInfoModel getSsidTemplate(List<PointEntity> pointList,
                List<WifiConnectApEntity> wifiConnectApList,
                List<WifiScanResultEntity> wifiScanResultList) {
        
        SSIDInfoModel ssidInfoModel = null;
        int index = 0;
        int size = pointList.size() - 1;
        int tickCount = 0;
        int nextTickCount = 0;
        WifiConnectApEntity wifiConnectApEntity = null;
        List<ScanResultExEntity> scanResultExList = null;
        for (int i = 0; i < size; i++) {
            tickCount = pointList.get(i).getTickCount();
            nextTickCount = pointList.get(i + 1).getTickCount();
            // The connect-AP list is assumed sorted by tick count; index only moves forward, so
            // each AP record is passed at most once across all point pairs. If every record is
            // older than the current point, no later interval can match and null is returned.
            while (index < wifiConnectApList.size() && wifiConnectApList.get(index).getTickCount() < tickCount) {
                index++;
            }
            if (index >= wifiConnectApList.size()) {
                return ssidInfoModel;
            }
            // Only a record before the next point's tick belongs to this pair; a later one is left
            // for the next pairs.
            if (wifiConnectApList.get(index).getTickCount() < nextTickCount) {
                wifiConnectApEntity = wifiConnectApList.get(index);
                
                // 遍历扫描ssid criticalAp中扫描到的ssid
                for (WifiScanResultEntity wifiScanResultEntity: wifiScanResultList) {
                    // 扫描到的ssid
                    scanResultExList = wifiScanResultEntity.getScanResultExList();
                    // 遍历扫描结果，确定加密方式
                    for (ScanResultExEntity scanResultExEntity: scanResultExList) {
                        if (wifiConnectApEntity.getSsid().equals(scanResultExEntity.getSsid())) {
                            // 扫描到的ssid与当前ssid匹配，获取加密方式
                            ssidInfoModel = new SSIDInfoModel();
                            ssidInfoModel.setSsidName(wifiConnectApEntity.getSsid());
                            ssidInfoModel.setBssid(wifiConnectApEntity.getBssid());
                            ssidInfoModel.setPrivacy(scanResultExEntity.getPrivacy());
                            return ssidInfoModel;
                        }
                    }
                }
            }
        }
        return ssidInfoModel;
    }
    
    /**
     * Searches the test plans in order and returns the first ping template whose tick lies in some
     * interval [tick(i), tick(i+1)) of the line's points, or null if none does. A single-point
     * list has no interval, but processPhuFile has already removed such lines.
     */
    private PingTemplateEntity getPingTemplate(List<PointEntity> pointList, List<TestPlanEntity> testPlanList) {
        PingTemplateEntity pingTemplateEntity = null;
        int index = 0;
        int size = pointList.size() - 1;
        int tickCount = 0;
        int nextTickCount = 0;
        List<PingTemplateEntity> pingTplList = null;
        for (TestPlanEntity testPlanEntity: testPlanList) {
            pingTplList = testPlanEntity.getPingTplList();
            // A plan without ping templates has a null list and is passed over.
            if (null == pingTplList) {
                continue;
            }
            index = 0;
            for (int i = 0; i < size; i++) {
                tickCount = pointList.get(i).getTickCount();
                nextTickCount = pointList.get(i + 1).getTickCount();
                // index is reset for each test plan. As with the AP list, the list is assumed
                // sorted by tick; its end stops the search in this plan.
                while (index < pingTplList.size() && pingTplList.get(index).getTickCount() < tickCount) {
                    index++;
                }
                if (index < pingTplList.size() && pingTplList.get(index).getTickCount() < nextTickCount) {
                    pingTemplateEntity = pingTplList.get(index);
                    return pingTemplateEntity;
                }
            }
        }
        return pingTemplateEntity;
    }
    
    /**
     * Returns the ping tests of the line's time window. An empty list is returned when there are
     * no plans, no plan holds ping tests, or no ping falls in the window. For example, with points
     * at ticks 100 and 500 and pings at 80, 120, 480 and 500, the result is 120 and 480.
     */
    private List<PingTestEntity> getPingTest(List<PointEntity> pointList,
                List<TestPlanEntity> testPlanList) {
        int index = 0;
        List<PingTestEntity> pingTestList = null;
        List<PingTestEntity> pingRsltTestList = new ArrayList<PingTestEntity>();
        TestPlanEntity testPlanEntity = null;
        if (null == testPlanList || testPlanList.isEmpty()) {
            return pingRsltTestList;
        }
        // Only the first test plan that holds ping tests is used for raw data; a plan without
        // ping tests has a null list.
        for (int i = 0; null == pingTestList && i < testPlanList.size(); i++) {
            testPlanEntity = testPlanList.get(i);
            pingTestList = testPlanEntity.getPingTestList();
        }
        if (null == pingTestList) {
            return pingRsltTestList;
        }
        int size = pingTestList.size();
        int tickCount = pointList.get(0).getTickCount();
        int endTickCount = pointList.get(pointList.size() - 1).getTickCount();
        // Skips pings before the line's first point; when all pings are earlier, nothing is
        // collected.
        while (index < size && pingTestList.get(index).getTickCount() < tickCount) {
            index++;
        }
        // Collects pings with first tick <= tick < last tick. The do-while checks the bound after
        // the first element, so the first check also covers an index at the list end.
        do {
            if (index >= size || pingTestList.get(index).getTickCount() >= endTickCount) {
                break;
            }
            
            pingRsltTestList.add(pingTestList.get(index));
            index++;
        } while (index < size);
        return pingRsltTestList;
    }
    
    /**
     * Returns the connect-AP records with first tick <= tick < last tick; they become the RSSI
     * samples of the line. For example, with points at ticks 100 and 500 and records at 50, 150,
     * 400 and 600, the result is 150 and 400.
     */
    private List<WifiConnectApEntity> getRssiTest(List<PointEntity> pointList,
                List<WifiConnectApEntity> wifiConnectApList) {
        List<WifiConnectApEntity> rssiTestList = new ArrayList<WifiConnectApEntity>();
        int index = 0;
        int tickCount = pointList.get(0).getTickCount();
        int endTickCount = pointList.get(pointList.size() - 1).getTickCount();
        while (wifiConnectApList.get(index).getTickCount() < tickCount) {
            index++;
        }
        // The first loop stops in range, as getSsidTemplate found a record inside the line; the AP
        // list may end before the line's last tick.
        while (index < wifiConnectApList.size() && wifiConnectApList.get(index).getTickCount() < endTickCount) {
            rssiTestList.add(wifiConnectApList.get(index));
            index++;
        }
        return rssiTestList;
    }
    
    /**
     * Rebuilds each non-default type 1 template's SSID, privacy, ping address and ping size from
     * its "00" parameters, and returns the id of the first one that compareSsidAndPing accepts, or
     * null when none matches.
     */
    private String getTemplateId(SSIDInfoModel ssidInfoModel, PingTemplateEntity pingTplEntity) {
        TemplateEntity templateEntity = new TemplateEntity();
        templateEntity.setType(1);
        templateEntity.setDefaultTpl(0);
        
        // Template表
        List<TemplateEntity> entityList = importPhuDaoImpl.queryTemplate(templateEntity); 
        
        // ParameterSet表
        PingTemplateEntity refTplEntity = null;
        SSIDInfoModel refSSIDInfo = null;
        String refTplId = null;
        boolean flag = false;
        // Fresh reference objects for each template, so values from an earlier template cannot
        // carry over into this one.
        for (TemplateEntity entity: entityList) {
            refTplEntity = new PingTemplateEntity();
            refSSIDInfo = new SSIDInfoModel();
            refTplId = entity.getId();
            List<TestitemParameterEntity> tplList = importPhuDaoImpl.queryParam(refTplId, "00");
            for (TestitemParameterEntity testitemParameterEntity: tplList) {
                if ("pingIpUrl".equals(testitemParameterEntity.getName())) {
                    refTplEntity.setIpAddress(testitemParameterEntity.getValue());
                } else if ("pingSize".equals(testitemParameterEntity.getName())) {
                    // An empty size is read as 0, matching the empty string insertTemplate stores
                    // when there is no ping template.
                    if (!"".equals(testitemParameterEntity.getValue())) {
                        refTplEntity.setPingPackSize(Integer.parseInt(testitemParameterEntity.getValue()));
                    } else {
                        refTplEntity.setPingPackSize(0);
                    }
                } else if ("ssidName".equals(testitemParameterEntity.getName())) {
                    refSSIDInfo.setSsidName(testitemParameterEntity.getValue());
                } else if ("encrypt".equals(testitemParameterEntity.getName())) {
                    // The stored code is turned back into the privacy text that came from the
                    // scan, so both sides compare as text.
                    refSSIDInfo.setPrivacy(convertDecrypt(testitemParameterEntity.getValue()));
                }
            }
            flag = compareSsidAndPing(ssidInfoModel, pingTplEntity, refSSIDInfo, refTplEntity);
            if (flag) {
                return refTplId;
            }
        }
        return null;
    }
    
    /**
     * Requires equal SSID name and privacy, ignoring case. If a ping template was parsed, its IP
     * must equal the reference exactly and its packet size must be the same. If none was parsed,
     * the reference must have an empty IP and size 0, which is what insertTemplate writes in that
     * case.
     */
    private boolean compareSsidAndPing(SSIDInfoModel ssidInfoModel, PingTemplateEntity pingTplEntity,
                SSIDInfoModel refSSIDInfo, PingTemplateEntity refTplEntity) {
        if (ssidInfoModel.getSsidName().equalsIgnoreCase(refSSIDInfo.getSsidName())
            && ssidInfoModel.getPrivacy().equalsIgnoreCase(refSSIDInfo.getPrivacy())) {
            
            
            if(pingTplEntity != null){
                // 与PingTest 比较IP和数据包大小
                if (!pingTplEntity.getIpAddress().equals(refTplEntity.getIpAddress())
                    || pingTplEntity.getPingPackSize() != refTplEntity.getPingPackSize()) {
                    return false;
                }
            }else{
                if(!"".equals(refTplEntity.getIpAddress()) || 0 != refTplEntity.getPingPackSize()){
                    return false;
                }
            }
            
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Writes a new template: the parameters from tplList, filled with this line's SSID and ping
     * values, then a Template row named with the next free number. The entities in tplList are
     * changed in place, so later lines and maps of the same file see the values and template id
     * set here.
     */
    private String insertTemplate(SSIDInfoModel ssidInfoModel, PingTemplateEntity pingTplEntity,
                List<TestitemParameterEntity> tplList) {
        String tplId = RandomGUID.getGuid();
        // Parameters with other names keep the values read from the roam template, including the
        // reference limits used for the results.
        for (TestitemParameterEntity testitemParameterEntity: tplList) {
            if ("pingIpUrl".equals(testitemParameterEntity.getName())) {
                if (null != pingTplEntity) {
                    testitemParameterEntity.setValue(pingTplEntity.getIpAddress());
                } else {
                    testitemParameterEntity.setValue("");
                }
            } else if ("pingSize".equals(testitemParameterEntity.getName())) {
                if (null != pingTplEntity) {
                    testitemParameterEntity.setValue(String.valueOf(pingTplEntity.getPingPackSize()));
                } else {
                    testitemParameterEntity.setValue("");
                }
            } else if ("ssidName".equals(testitemParameterEntity.getName())) {
                testitemParameterEntity.setValue(ssidInfoModel.getSsidName());
            } else if ("encrypt".equals(testitemParameterEntity.getName())) {
                testitemParameterEntity.setValue(convertEncrypt(ssidInfoModel.getPrivacy()));
            } else if ("encryptPassword".equals(testitemParameterEntity.getName())) {
                testitemParameterEntity.setValue("");
            } else if ("setComplete".equals(testitemParameterEntity.getName())) {
                testitemParameterEntity.setValue("0");
            }
            // Every parameter is moved to the new template id under test item "00" before the
            // batch insert.
            testitemParameterEntity.setTestitemId("00");
            testitemParameterEntity.setTplId(tplId);
        }
        
        // Parameters go in before the Template row, so getTemplateParamVal below does not yet
        // count the new template.
        importPhuDaoImpl.insertBatchRangeSet(tplList);
        
        // Template表
        TemplateEntity templateEntity = new TemplateEntity();
        templateEntity.setId(tplId);
        // Name is the localized label followed by a number, for example label3 when label2 is the
        // highest yet.
        templateEntity.setName(I18nResource.getResource("wtt.templatemgr.phu.label.tplname")
            + getTemplateParamVal());
        templateEntity.setType(Integer.parseInt("1"));
        templateEntity.setDefaultTpl(Integer.parseInt("0"));
        templateEntity.setTime(new Timestamp(new Date().getTime()));
        importPhuDaoImpl.insertParam(templateEntity);
        return tplId;
    }

    /**
     * Finds the highest number written after the localized label in the names of non-default type
     * 1 templates and returns it plus one, or 1 if none has such a number. For example, names
     * label2, label7 and other give 8.
     */
    private int getTemplateParamVal() {
        TemplateEntity templateEntity = new TemplateEntity();
        templateEntity.setType(1);
        templateEntity.setDefaultTpl(0);
        
        // Template表
        List<TemplateEntity> entityList = importPhuDaoImpl.queryTemplate(templateEntity); 
        List<Integer> indexList = new ArrayList<Integer>();
        String numStr = "";
        String tmpName = I18nResource.getResource("wtt.templatemgr.phu.label.tplname");
        Matcher matcher = null;
        for (TemplateEntity entity: entityList) {
            // Takes the text after the first label-length characters and keeps its first run of
            // digits. A name holding the label without a following number is ignored.
            if (entity.getName().indexOf(tmpName) > -1) {
                numStr = entity.getName().substring(tmpName.length(), entity.getName().length());
                matcher = Pattern.compile("\\d+").matcher(numStr);
                if (matcher.find()) {
                    indexList.add(Integer.parseInt(matcher.group()));
                }
            }
        }
        if (null != indexList && !indexList.isEmpty()) {
            Collections.sort(indexList);
            int maxIndex = indexList.get(indexList.size() - 1);
            return maxIndex + 1;
        } else {
            return 1;
        }
    }
    
    /**
     * Creates the test record of the current roam line and stores its new id in testRecordId for
     * the steps that follow. Its time comes from the file header, and its name is that time's
     * string form.
     */
    private void insertTestRecord(String strTplId, String strRoamObjectId, String strProjNodeId,
                SSIDInfoModel ssidInfoModel) {
        // TestRecord表
        // id
        testRecordId = RandomGUID.getGuid();
        TestRecordEntity recordEntity = new TestRecordEntity();
        recordEntity.setId(testRecordId);
        // type
        recordEntity.setType(Integer.parseInt("1"));
        // groupId
        recordEntity.setGroupId("");
        // projNodeId
        recordEntity.setProjNodeId(strProjNodeId);
        // objectId
        recordEntity.setObjectId(strRoamObjectId);
        // time
        recordEntity.setTime(fileHeadEntity.getTime());
        // ssid
        recordEntity.setSsid(ssidInfoModel.getSsidName());
        // bssid
        recordEntity.setBssid("");
        // name
        recordEntity.setName(String.valueOf(fileHeadEntity.getTime()));
        // tplId
        recordEntity.setTplId(strTplId);
        importPhuDaoImpl.insertTestRecord(recordEntity);
    }
    
    /**
     * Writes one basic row per point with its time and coordinates, then the ping and RSSI samples
     * of the line's time window with their summaries.
     */
    private void insertRawData(List<PointEntity> pointList, List<WifiConnectApEntity> wifiConnectApList,
                List<TestPlanEntity> testPlanList, SSIDInfoModel ssidInfoModel, List<TestitemParameterEntity> tplList) {
        Timestamp fileTime = fileHeadEntity.getTime();
        int startTickCount = fileHeadEntity.getStartTickCnt();
        TestRawdataBasicEntity entity = null;
        for (PointEntity pointEntity: pointList) {
            // TestRawdata_basic表
            entity = new TestRawdataBasicEntity();
            entity.setId(RandomGUID.getGuid());
            entity.setTestitemId("00");
            entity.setTestRecordId(testRecordId);
            // The SSID column of a point row holds the id that insertMapDb gave the point's map
            // row, linking the two.
            entity.setSsid(pointEntity.getId());
            entity.setBssid("");
            entity.setSubTplId("");
            // Time of the point's tick, as computed by convertTime.
            entity.setTime(convertTime(fileTime, startTickCount, pointEntity.getTickCount()));
            entity.setXpoint(BigDecimal.valueOf(pointEntity.getPointX()));
            entity.setYpoint(BigDecimal.valueOf(pointEntity.getPointY()));
            
            importPhuDaoImpl.insertRawDataBasic(entity);
        }
        
        List<PingTestEntity> pingTestList = getPingTest(pointList, testPlanList);
        List<WifiConnectApEntity> rssiTestList = getRssiTest(pointList, wifiConnectApList);
        
        // Ping原始数据
        insertPingRawData(pingTestList, ssidInfoModel, tplList);
        // Rssi原始数据
        insertRssiRawData(rssiTestList, ssidInfoModel, tplList);
    }
    
    /**
     * For each ping: one basic row plus detail rows for pingResult (1 when the loss rate is 100,
     * else 0) and the delay. After the loop it writes summary result rows and the pass state from
     * setPingResult. Nothing is written for an empty list.
     */
    private void insertPingRawData(List<PingTestEntity> pingTestList,
                SSIDInfoModel ssidInfoModel, List<TestitemParameterEntity> tplList) {
        if (null == pingTestList || pingTestList.isEmpty()) {
            return;
        }
        Timestamp fileTime = fileHeadEntity.getTime();
        int startTickCount = fileHeadEntity.getStartTickCnt();
        TestRawdataDetailEntity detailEntity = null;
        // Reused for every ping and emptied after each one, then filled again with the summary
        // values.
        Map<String, Object> datas = new HashMap<String, Object>();
        Set<Map.Entry<String, Object>> set = null;
        Iterator<Map.Entry<String, Object>> it = null;
        Map.Entry<String, Object> entry = null;
        // 最大延迟时间
        int maxDelayTime = -1;
        // 总延迟时间
        float sumDelayTime = 0;
        // 丢包的数量
        int failNum = 0;
        String rawDataBasicId = "";
        TestRawdataBasicEntity entity = null;
        for (PingTestEntity pingTestEntity: pingTestList) {
            rawDataBasicId = RandomGUID.getGuid();
            // TestRawdata_basic表
            entity = new TestRawdataBasicEntity();
            entity.setId(rawDataBasicId);
            entity.setTestitemId("00");
            entity.setTestRecordId(testRecordId);
            entity.setSsid(ssidInfoModel.getSsidName());
            entity.setBssid(ssidInfoModel.getBssid());
            entity.setSubTplId("");
            entity.setTime(convertTime(fileTime, startTickCount, pingTestEntity.getTickCount()));
            entity.setXpoint(null);
            entity.setYpoint(null);
            
            importPhuDaoImpl.insertRawDataBasic(entity);
            if (pingTestEntity.getLostRate() == 100) {
                failNum++;
                datas.put("pingResult", 1);
            } else {
                datas.put("pingResult", 0);
            }
            int delayTime = pingTestEntity.getPingTime();
            // The maximum and the sum include the delays of every ping, lost ones too.
            maxDelayTime = maxDelayTime > delayTime ? maxDelayTime: delayTime;
            sumDelayTime += delayTime;
            datas.put("pingResultDelayTime", delayTime);
            set = datas.entrySet();
            it = set.iterator();
            while (it.hasNext()) {
                entry = it.next();
                detailEntity = new TestRawdataDetailEntity();
                detailEntity.setTestRawdataId(rawDataBasicId);
                detailEntity.setTestRecordId(testRecordId);
                detailEntity.setName(entry.getKey());
                detailEntity.setValue(String.valueOf(entry.getValue()));
                // Integer values are typed "2" and all others "1"; the same rule is used for the
                // result rows below.
                if (entry.getValue() instanceof Integer) {
                    detailEntity.setValueType("2");
                } else {
                    detailEntity.setValueType("1");
                }
                importPhuDaoImpl.insertRawDataDetail(detailEntity);
            }
            datas.clear();
        }
        // Example: 3 pings, one with loss rate 100, delays 10, 20 and 30. Then the test count is
        // 3, fail count 1, fail rate 1*100/3 = 33 by integer division, maxAvgTime round(60 / 2) =
        // 30, and maxOvertime 30.
        datas.put("pingResultTestCount", pingTestList.size());
        datas.put("roamPingFailCount", failNum);
        datas.put("roamPingFailRate", failNum * 100 / pingTestList.size());
        datas.put("maxAvgTime", Math.round(sumDelayTime / (pingTestList.size() - failNum)));
        datas.put("maxOvertime", maxDelayTime);
        datas.put("maxLosePack", failNum);
        
        // Adds roamPingResult to the same map, so it is stored with the other summaries.
        setPingResult(datas, tplList);
        
        set = datas.entrySet();
        it = set.iterator();
        TestResultEntity resultEntity = null;
        // Each summary becomes a result row. Its reference is the template parameter of the same
        // name, or null when the template has none.
        while (it.hasNext()) {
            entry = it.next();
            resultEntity = new TestResultEntity();
            resultEntity.setTestRecordId(testRecordId);
            resultEntity.setTestitemId("00");
            resultEntity.setName(entry.getKey());
            resultEntity.setValue(String.valueOf(entry.getValue()));
            resultEntity.setReference(getReference(tplList, entry.getKey()));
            if (entry.getValue() instanceof Integer) {
                resultEntity.setValueType("2");
            } else {
                resultEntity.setValueType("1");
            }
            
            resultEntity.setSsid(ssidInfoModel.getSsidName());
            resultEntity.setBssid("");
            resultEntity.setSubTplId("");
            importPhuDaoImpl.insertTestResult(resultEntity);
        }
    }
    
    /**
     * Sets roamPingResult to "3" unless a limit is exceeded, and then to "2". A limit whose
     * reference is 0 is not checked, and with both references 0 the result stays "3". For example,
     * maxLosePack reference 2 with 3 lost pings gives "2". Both references must parse as integers,
     * and the two test values must be Integers.
     */
    private void setPingResult(Map<String, Object> datas, List<TestitemParameterEntity> tplList) {
        int maxLosePackRef = Integer.parseInt(getReference(tplList, "maxLosePack"));
        int maxLosePackTest = (Integer) datas.get("maxLosePack");
        int maxAvgTimeRef = Integer.parseInt(getReference(tplList, "maxAvgTime"));
        int maxAvgTimeTest = (Integer) datas.get("maxAvgTime");
        
        //默认为成功
        datas.put("roamPingResult", "3");
        
        if (0 != maxLosePackRef && 0 == maxAvgTimeRef) {
            if (maxLosePackTest > maxLosePackRef) {
                datas.put("roamPingResult", "2");
            }
        }
        
        if (0 == maxLosePackRef && 0 != maxAvgTimeRef) {
            if (maxAvgTimeTest > maxAvgTimeRef) {
                datas.put("roamPingResult", "2");
            }
        }
        
        if (0 != maxLosePackRef && 0 != maxAvgTimeRef) {
            if (maxLosePackTest > maxLosePackRef || maxAvgTimeTest > maxAvgTimeRef) {
                datas.put("roamPingResult", "2");
            }
        }
        
    }
    
    /**
     * For each connect-AP sample: one basic row plus detail rows for its RSSI and the line's SSID
     * and BSSID. After the loop it writes summary result rows and the pass state from
     * setRssiResult. Nothing is written for an empty list.
     */
    private void insertRssiRawData(List<WifiConnectApEntity> rssiTestList,
                SSIDInfoModel ssidInfoModel, List<TestitemParameterEntity> tplList) {
        if (null == rssiTestList || rssiTestList.isEmpty()) {
            return;
        }
        Timestamp fileTime = fileHeadEntity.getTime();
        int startTickCount = fileHeadEntity.getStartTickCnt();
        TestRawdataDetailEntity detailEntity = null;
        Map<String, Object> datas = new HashMap<String, Object>();
        Set<Map.Entry<String, Object>> set = null;
        Iterator<Map.Entry<String, Object>> it = null;
        Map.Entry<String, Object> entry = null;
        // 最大RSSI
        int maxRssi = -9999;
        // 最小RSSI
        int minRssi = 9999;
        // 总RSSI
        float sumRssi = 0;
        int rssi = 0;
        String rawDataBasicId = "";
        TestRawdataBasicEntity entity = null;
        for (WifiConnectApEntity wifiConnectApEntity: rssiTestList) {
            rawDataBasicId = RandomGUID.getGuid();
            // TestRawdata_basic表
            entity = new TestRawdataBasicEntity();
            entity.setId(rawDataBasicId);
            entity.setTestitemId("00");
            entity.setTestRecordId(testRecordId);
            entity.setSsid(ssidInfoModel.getSsidName());
            entity.setBssid(ssidInfoModel.getBssid());
            entity.setSubTplId("");
            entity.setTime(convertTime(fileTime, startTickCount, wifiConnectApEntity.getTickCount()));
            entity.setXpoint(null);
            entity.setYpoint(null);
            
            importPhuDaoImpl.insertRawDataBasic(entity);
            
            rssi = wifiConnectApEntity.getRssi();
            maxRssi = maxRssi > rssi ? maxRssi: rssi;
            minRssi = minRssi < rssi ? minRssi: rssi;
            sumRssi += rssi;
            datas.put("_rssi", rssi);
            datas.put("_ssid", ssidInfoModel.getSsidName());
            datas.put("_bssid", ssidInfoModel.getBssid());
            set = datas.entrySet();
            it = set.iterator();
            while (it.hasNext()) {
                entry = it.next();
                detailEntity = new TestRawdataDetailEntity();
                detailEntity.setTestRawdataId(rawDataBasicId);
                detailEntity.setTestRecordId(testRecordId);
                detailEntity.setName(entry.getKey());
                detailEntity.setValue(String.valueOf(entry.getValue()));
                if (entry.getValue() instanceof Integer) {
                    detailEntity.setValueType("2");
                } else {
                    detailEntity.setValueType("1");
                }
                importPhuDaoImpl.insertRawDataDetail(detailEntity);
            }
            datas.clear();
        }
        // Example: RSSI -60, -70 and -65 give an average of round(-195 / 3) = -65, a maximum of
        // -60 and a minimum of -70.
        datas.put("averageRssi", Math.round(sumRssi / rssiTestList.size()));
        datas.put("maxRssi", maxRssi);
        datas.put("minRssi", minRssi);
        // Switch times and the roam count are fixed values. The "-" is a String and is therefore
        // stored with value type "1".
        datas.put("minSwitchTime", 0);
        datas.put("maxSwitchTime", "-");
        datas.put("roamCount", 0);
        
        // Adds roamRssiResult before the result rows are written.
        setRssiResult(datas, tplList);
        
        set = datas.entrySet();
        it = set.iterator();
        TestResultEntity resultEntity = null;
        while (it.hasNext()) {
            entry = it.next();
            resultEntity = new TestResultEntity();
            resultEntity.setTestRecordId(testRecordId);
            resultEntity.setTestitemId("00");
            resultEntity.setName(entry.getKey());
            resultEntity.setValue(String.valueOf(entry.getValue()));
            resultEntity.setReference(getReference(tplList, entry.getKey()));
            if (entry.getValue() instanceof Integer) {
                resultEntity.setValueType("2");
            } else {
                resultEntity.setValueType("1");
            }
            
            resultEntity.setSsid(ssidInfoModel.getSsidName());
            resultEntity.setBssid("");
            resultEntity.setSubTplId("");
            importPhuDaoImpl.insertTestResult(resultEntity);
        }
    }
    
    private void setRssiResult(Map<String, Object> datas, List<TestitemParameterEntity> tplList) {
        // minRssiRef must be a numeric reference in the roam template. A reference of 0 disables
        // the check, as in updateRecordStat.
        int minRssiRef = Integer.parseInt(getReference(tplList, "minRssi"));
        int minRssiTest = (Integer) datas.get("minRssi");
        
        // Example: reference -75 with a minimum of -80 gives "2"; a minimum of -70 gives "3".
        if (0 != minRssiRef && minRssiTest < minRssiRef) {
            datas.put("roamRssiResult", "2");
        } else {
            datas.put("roamRssiResult", "3");
        }
    }
    
    /**
     * Value of the first parameter with this name, or null when none exists.
     */
    private String getReference(List<TestitemParameterEntity> tplList, String name) {
        for (TestitemParameterEntity testitemParameterEntity: tplList) {
            if (name.equals(testitemParameterEntity.getName())) {
                return testitemParameterEntity.getValue();
            }
        }
        return null;
    }
    
    /**
     * Reads the stored results of the current record and sets its status to "2" at the first
     * failing check: lost packets or average time above a non-zero reference, or minimum RSSI
     * below one. Otherwise the status is "3". Both value and reference must parse as integers for
     * the names checked.
     */
    private void updateRecordStat() {
        List<TestResultEntity> resultList = importPhuDaoImpl.queryPhuRoamResult(testRecordId);
        String isSuccessFlg = "3";
        for (TestResultEntity testResultEntity: resultList) {
            if ("maxLosePack".equals(testResultEntity.getName()) && !"0".equals(testResultEntity.getReference())) {
                if (Integer.parseInt(testResultEntity.getValue()) > Integer.parseInt(testResultEntity.getReference())) {
                    isSuccessFlg = "2";
                    break;
                }
            }
            if ("maxAvgTime".equals(testResultEntity.getName()) && !"0".equals(testResultEntity.getReference())) {
                if (Integer.parseInt(testResultEntity.getValue()) > Integer.parseInt(testResultEntity.getReference())) {
                    isSuccessFlg = "2";
                    break;
                }
            }
            if ("minRssi".equals(testResultEntity.getName()) && !"0".equals(testResultEntity.getReference())) {
                if (Integer.parseInt(testResultEntity.getValue()) < Integer.parseInt(testResultEntity.getReference())) {
                    isSuccessFlg = "2";
                    break;
                }
            }
        }
        TestRecordEntity testRecordEntity = new TestRecordEntity();
        testRecordEntity.setId(testRecordId);
        testRecordEntity.setStat(Integer.parseInt(isSuccessFlg));
        importPhuDaoImpl.updateRecordStat(testRecordEntity);
    }
    
    /**
     * Returns the events with first tick <= tick < last tick. For example, with points at ticks
     * 100 and 500 and events at 90, 300 and 700, only 300 is kept. A null or empty event list
     * gives an empty result.
     */
    private List<PhuEventEntity> getEventList(List<PointEntity> pointList,
                List<PhuEventEntity> phuEventList) {
        List<PhuEventEntity> eventList = new ArrayList<PhuEventEntity>();
        int index = 0;
        int tickCount = pointList.get(0).getTickCount();
        int endTickCount = pointList.get(pointList.size() - 1).getTickCount();
        if (null == phuEventList || phuEventList.isEmpty()) {
            return eventList;
        }
        // Both loops check the list bound, so an event list that ends before the line yields an
        // empty result and one that ends inside it yields the events up to its end.
        while (phuEventList.get(index).getTickCount() < tickCount) {
            index++;
            if (index >= phuEventList.size()) {
                return eventList;
            }
        }
        while (index < phuEventList.size() && phuEventList.get(index).getTickCount() < endTickCount) {
            eventList.add(phuEventList.get(index));
            index++;
        }
        return eventList;
    }
    
    /**
     * Writes each event of the line as a type 7 event of the current test record, with its info as
     * the message and its tick turned into a time.
     */
    private void insertEventData(List<PhuEventEntity> eventTestList) {
        Timestamp fileTime = fileHeadEntity.getTime();
        int startTickCount = fileHeadEntity.getStartTickCnt();
        EventEntity eventEntity = null;
        for (PhuEventEntity phuEventEntity : eventTestList) {
            eventEntity = new EventEntity();
            eventEntity.setId(RandomGUID.getGuid());
            eventEntity.setType(Integer.valueOf("7"));
            eventEntity.setTestRecordId(testRecordId);
            eventEntity.setTestitemId("00");
            eventEntity.setMsg(phuEventEntity.getEventInfo());
            eventEntity.setTime(convertTime(fileTime, startTickCount, phuEventEntity.getTickCount()));
            
            importPhuDaoImpl.insertEventData(eventEntity);
        }
    }
    
    /**
     * Adds the tick offset as milliseconds to the file time. For example, start tick 1000 and tick
     * 3500 give the file time plus 2500 ms; a tick before the start gives an earlier time.
     */
    private Timestamp convertTime(Timestamp fileTime, int startTickCount, int tickCount) {
        long time = fileTime.getTime() + (tickCount - startTickCount);
        return new Timestamp(time);
    }
    
    /**
     * Turns the scanned privacy text into the parameter code: "OPEN" becomes 0, "WEP" 1, "WPA/WPA2
     * PSK" 2 and "802.1x EAP" 3, ignoring case. Any other text is logged and gives null.
     */
    private String convertEncrypt(String privacy) {
        if ("WEP".equalsIgnoreCase(privacy)) {
            return "1";
        } else if ("WPA/WPA2 PSK".equalsIgnoreCase(privacy)) {
            return "2";
        } else if ("OPEN".equalsIgnoreCase(privacy)) {
            return "0";
        } else if ("802.1x EAP".equalsIgnoreCase(privacy)) {
            return "3";
        } else {
            log.info("no matched privacy");
            return null;
        }
    }
    
    /**
     * Inverse of convertEncrypt, turning codes 0 to 3 back into the same texts. Any other value is
     * logged and gives null.
     */
    private String convertDecrypt(String value) {
        if ("1".equalsIgnoreCase(value)) {
            return "WEP";
        } else if ("2".equalsIgnoreCase(value)) {
            return "WPA/WPA2 PSK";
        } else if ("0".equalsIgnoreCase(value)) {
            return "OPEN";
        } else if ("3".equalsIgnoreCase(value)) {
            return "802.1x EAP";
        } else {
            log.info("no matched privacy");
            return null;
        }
    }
}
