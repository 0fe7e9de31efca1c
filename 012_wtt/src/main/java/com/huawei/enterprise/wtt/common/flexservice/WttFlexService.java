package com.huawei.enterprise.wtt.common.flexservice;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.helpmgr.service.HelpDefUtil;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.configutil.UniKitConfigGeter;
import com.huawei.enterprise.unikit.util.configutil.dao.entity.UniKitConfigEntity;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.RunWinTop;
import com.huawei.enterprise.wtt.apinfomgr.service.ApInfoBasicDto;
import com.huawei.enterprise.wtt.apinfomgr.service.ApResourceDto;
import com.huawei.enterprise.wtt.apinfomgr.service.ApSsidInfoDto;
import com.huawei.enterprise.wtt.apinfomgr.service.PointRelateApLinkDto;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.eventmgr.service.EventInfoDto;
import com.huawei.enterprise.wtt.eventmgr.service.EventLogInfoDto;
import com.huawei.enterprise.wtt.exportmgr.service.TestPointReportDto;
import com.huawei.enterprise.wtt.globaldef.service.SystemConfigDto;
import com.huawei.enterprise.wtt.historyrecordmgr.service.HistoryDetailDto;
import com.huawei.enterprise.wtt.pointtest.service.PointTestRecordDto;
import com.huawei.enterprise.wtt.pointtest.service.PointTestScheduleDto;
import com.huawei.enterprise.wtt.pointtest.service.PointTestStateDto;
import com.huawei.enterprise.wtt.pointtest.service.PointTestTplDto;
import com.huawei.enterprise.wtt.projectmgr.service.NewProjectDto;
import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectIndexDto;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectMgrDto;
import com.huawei.enterprise.wtt.quicktest.service.GroupItemDto;
import com.huawei.enterprise.wtt.quicktest.service.IQuickTestService;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.roampointmgr.service.RoamPointDto;
import com.huawei.enterprise.wtt.templatemgr.service.NodeItemDto;
import com.huawei.enterprise.wtt.templatemgr.service.TemplatemgrDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.ApRelateTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.DhcpTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RangeTestSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.SsidSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;
import com.huawei.enterprise.wtt.testpointmgr.service.TestPointPlanDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RecordDropdownModel;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.DhcpRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service.HttpDownThreadDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.main.service.PointTestDto;
import com.huawei.enterprise.wtt.testrecordmgr.roamtest.service.RoamRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.RssiRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.SsidRecordDto;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SignalDetecterDto;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SsidAndBssidDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.apinfodetecter.ApInfo;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.common.NetWorkUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;
import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Facade over the services that wttDsManager provides. wttDsManager must be set through
 * setWttDsManager before any other call. Besides the global state in ProjectInfoGetter, each
 * instance keeps ssidInfoList and ssidInfoModel. These link validateUseName, checkSelectedAp and
 * connectAp across separate calls, so those calls must go to the same instance.
 */
public class WttFlexService {

    /**
     * ouid
     */
    private static final long serialVersionUID = 468409216365920766L;

    /**
     * LOGGER
     */
    private static UniKitLog log = new UniKitLog(WttFlexService.class);

    /**
     * WttDsManager
     */
    private WttDsManager wttDsManager;

    /**
     * ssidInfo
     */
    private SSIDInfoModel ssidInfoModel = new SSIDInfoModel();

    /**
     * ssidInfoList
     */
    private final List<SSIDInfoModel> ssidInfoList = new ArrayList<SSIDInfoModel>();

    /**
     * 获取WttDsManager
     *
     * @return WttDsManager 返回变量(wttDsManager)
     */
    public WttDsManager getWttDsManager() {
        return wttDsManager;
    }

    /**
     * 设置WttDsManager
     *
     * @param wttDsManager 传入的wttDsManager参数
     */
    public void setWttDsManager(WttDsManager wttDsManager) {
        this.wttDsManager = wttDsManager;
    }

    /**
     * 获取ProjectInfo
     *
     * @return Map 返回变量(projectId,projectName,nodeTplId,roamTplId)
     */
    public Map<String, Object> getProjectInfo() {
        // A fresh map is built on each call. Its values are read straight from ProjectInfoGetter
        // under the four fixed keys.
        Map<String, Object> projectInfo = new HashMap<String, Object>();
        projectInfo.put("projectId", ProjectInfoGetter.getProjectId());
        projectInfo.put("projectName", ProjectInfoGetter.getProjectName());
        projectInfo.put("nodeTplId", ProjectInfoGetter.getSelectPointTestTplId());
        projectInfo.put("roamTplId", ProjectInfoGetter.getSelectRoamTplId());
        return projectInfo;
    }

    /**
     * importPdf图片
     *
     * @param contentList List
     * @return Object[]
     * @throws BusinessException BusinessException
     */
    public Object[] importPdfList(List<Map<String, Object>> contentList)
            throws BusinessException {
        return wttDsManager.getMapService().importPdfList(contentList);
    }

    /**
     * 导出pdf图片
     *
     * @param imageNameList List
     * @return Map
     * @throws BusinessException BusinessException
     */
    public Map<String, Object> exportPdfImage(List<String> imageNameList)
            throws BusinessException {
        return wttDsManager.getMapService().exportPdfImage(imageNameList);
    }

    /**
     * importPdf生成图片
     *
     * @param id           String
     * @param type         int
     * @param pdfPathList  List
     * @return List
     * @throws BusinessException BusinessException
     */
    public List<Object> insertPdfImageList(String id, int type, List<String> pdfPathList)
            throws BusinessException {
        return wttDsManager.getMapService().insertPdfImageList(id, type,
                pdfPathList);
    }

    /**
     * 获取NodeDTOList
     *
     * @param projectId String
     * @return List
     */
    public List<NodeDto> queryNodeListByProId(String projectId) {
        return wttDsManager.getNodeMgrService().queryNodeList(projectId);
    }

    /**
     * 获取NodeDTOList
     *
     * @param projectId String
     * @return List
     */
    public List<NodeDto> queryAllNodeListByProId(String projectId) {
        return wttDsManager.getNodeMgrService().queryAllNodeList(projectId);
    }

    /**
     * 获取pdf流
     *
     * @param pdfName String
     * @return byte[]
     */
    public byte[] getPdfStream(String pdfName) {
        return wttDsManager.getMapService().getPdfStream(pdfName);
    }

    /**
     * newNode
     * 
     * @param nodeDto 传入的nodeDto参数
     * @param contentType 传入的contentType参数
     * @param content 传入的content参数
     * 
     * @return Object
     * @throws BusinessException BusinessException
     */
    public Object newNode(NodeDto nodeDto, int contentType, String content) throws BusinessException {
        return wttDsManager.getNodeMgrService().newNode(nodeDto, contentType, content);
    }

    /**
     * importSingleImage
     *
     * @param id           String
     * @param type         int
     * @param imgName      Object
     * @return byte[]
     * @throws BusinessException Exception
     */
    public byte[] importSingleImage(String id, int type, Object imgName) throws BusinessException {
        return wttDsManager.getMapService().importSingleImage(id, type, imgName);
    }

    /**
     * importImage
     * 
     * @param id String
     * @param type int
     * @param imageList List
     * 
     * @return List
     * @throws BusinessException BusinessException
     */
    public List<Object> insertImageList(String id, int type, List<Map<String, Object>> imageList)
            throws BusinessException {
        return wttDsManager.getMapService().insertImageList(id, type, imageList);
    }

    /**
     * 根据id删除结点
     *
     * @param subImgId String
     */
    public void deleteNode(String subImgId) {
        wttDsManager.getNodeMgrService().deleteNode(subImgId);
    }

    /**
     * updateNodeName
     *
     * @param dto NodeDto
     */
    public void updateNodeName(NodeDto dto) {
        wttDsManager.getNodeMgrService().updateNodeName(dto);
    }

    /**
     * copyNode
     * 
     * @param id String 传入的id参数
     * 
     * @return Object
     * @throws BusinessException BusinessException
     */
    public Object copyNode(String id) throws BusinessException {
        return wttDsManager.getNodeMgrService().copyNode(id);
    }


    /**
     * dragAndUpdate
     * 
     * @param name 传入的name参数
     * @param id 传入的id参数
     * @param pid 传入的pid参数
     * @param index 传入的index参数
     */
    public void dragAndUpdate(String name, String id, String pid, int index) {
        wttDsManager.getNodeMgrService().dragAndUpdate(name, id, pid, index);
    }

    /**
     * getMapData
     * 
     * @param id String 传入的id参数
     * 
     * @return byte[]
     */
    public byte[] getMapData(String id) {
        return wttDsManager.getMapService().getMapData(id);
    }

    /**
     * getNodeById
     * 
     * @param id String 传入的id参数
     * 
     * @return 返回唯一的结点信息
     */
    public NodeDto getNodeByIdUsedByScale(String id) {
        return wttDsManager.getNodeMgrService().queryNodeByIdUsedByScale(id);
    }

    /**
     * insertPointTest
     *
     * @param dto TestPointPlanDto
     * @return TestPointPlanDto
     */
    public TestPointPlanDto insertPointTest(TestPointPlanDto dto) {
        return wttDsManager.getTestPointService().insertPointTest(dto);
    }

    /**
     * testPointInitList
     *
     * @param subImgId
     *            String
     * @param nodeKbn
     *            String
     * @return List
     */
    public List<TestPointPlanDto> queryTestPointInitList(String subImgId, String nodeKbn) {
        return wttDsManager.getTestPointService().queryTestPointInitList(subImgId, nodeKbn);
    }

    /**
     * testPointInitList
     * 
     * @param ids 传入的ids参数
     * 
     * @return 测试点信息列表
     */
    public List<TestPointPlanDto> queryAllTestPointInitList(List<String> ids) {
        return wttDsManager.getTestPointService().queryAllTestPointInitList(ids);
    }

    /**
     * updateTestPoint
     *
     * @param mapPoint
     *            Map<String, String>
     */
    public void updateTestPoint(Map<String, String> mapPoint) {
        wttDsManager.getTestPointService().updateTestPoint(mapPoint);
    }

    /**
     * deleteTestPoint
     * 
     * @param deleteTestPointIds 传入的deleteTestPointIds参数除
     */
    public void deleteTestPointList(List<String> deleteTestPointIds) {
        wttDsManager.getTestPointService().deleteTestPointList(deleteTestPointIds);
    }

    /**
     * deleteRecordByTpID
     * 
     * @param deleteTestPointIds 传入的deleteTestPointIds参数除
     */
    public void deleteRecordByTpID(List<String> deleteTestPointIds) {
        wttDsManager.getTestPointService().deleteRecordByTpID(deleteTestPointIds);
    }

    /**
     * updateTestPointName
     * 
     * @param dto 传入的dto参数
     */
    public void updateTestPointName(TestPointPlanDto dto) {
        wttDsManager.getTestPointService().updateTestPointName(dto);
    }

    /**
     * updateTestPointStatus
     * 
     * @param pointDto 传入的pointDto参数
     * 
     * @return String 返回状态
     */
    public String updateTestPointStatus(TestPointPlanDto pointDto) {
        return wttDsManager.getTestPointService().updateTestPointStatus(pointDto);
    }

    /**
     * updateTestPointRssi
     * 
     * @param dto 传入的dto参数
     */
    public void updateTestPointRssi(TestPointPlanDto dto) {
        wttDsManager.getTestPointService().updateTestPointRssi(dto);
    }

    /**
     * insertApInfo
     * 
     * @param dto 传入的dto参数
     * 
     * @return effectDto
     */
    public ApInfoBasicDto insertApInfo(ApInfoBasicDto dto) {
        return wttDsManager.getApInfoServieImpl().insertApInfo(dto);
    }

    /**
     * queryApInfoInitList
     * 
     * @param strArray 传入的strArray参数
     * 
     * @return AP信息列表
     */
    public List<ApInfoBasicDto> queryApInfoInitList(List<String> strArray) {
        return wttDsManager.getApInfoServieImpl().queryApInfoInitList(strArray);
    }

    /**
     * updateApInfo
     * 
     * @param mapAp 传入的mapAp参数
     */
    public void updateApInfo(Map<String, String> mapAp) {
        wttDsManager.getApInfoServieImpl().updateApInfo(mapAp);
    }
    /**
     * updateApPlaceInfo
     * 
     * @param mapAp 传入的mapAp参数
     */
    public void updateApPlaceInfo(Map<String, String> mapAp) {
        wttDsManager.getApInfoServieImpl().updateApPlaceInfo(mapAp);
    }
    /**
     * deleteApInfo
     * 
     * @param deleteApIds 传入的deleteApIds参数除
     */
    public void deleteApList(List<String> deleteApIds) {
        wttDsManager.getApInfoServieImpl().deleteApList(deleteApIds);
    }

    /**
     * insertApSsidInfo
     * 
     * @param dto 传入的dto参数
     */
    public void insertApSsidInfo(ApSsidInfoDto dto) {
        wttDsManager.getApInfoServieImpl().insertApSsidInfo(dto);
    }

    /**
     * queryApSsidInfoList
     * 
     * @param apIds 传入的apIds参数
     * 
     * @return 关联ap列表
     */
    public List<ApSsidInfoDto> queryApSsidInfoList(List<String>  apIds) {
        return wttDsManager.getApInfoServieImpl().queryApSsidInfoList(apIds);
    }

    /**
     * updateApSsidInfo
     * 
     * @param mapAp 传入的mapAp参数
     */
    public void updateApSsidInfo(Map<String, String> mapAp) {
        wttDsManager.getApInfoServieImpl().updateApSsidInfo(mapAp);
    }

    /**
     * deleteApSsid
     * 
     * @param deleteApSsidIds 传入的deleteApSsidIds参数除
     */
    public void deleteApSsidList(List<String> deleteApSsidIds) {
        wttDsManager.getApInfoServieImpl().deleteApSsidList(deleteApSsidIds);
    }

    /**
     * querySsid by bssid
     * 
     * @param bssID 传入的bssID参数除
     * 
     * @return List
     */
    public List<ApSsidInfoDto> queryApSsidListByBssid(String bssID) {
        return wttDsManager.getApInfoServieImpl().queryApSsidListByBssid(bssID);
    }

    /**
     * insertApRelateberInfo
     * 
     * @param dto PointRelateApLinkDto
     */
    public void insertPointRelateApLinkInfo(PointRelateApLinkDto dto) {
        wttDsManager.getApInfoServieImpl().insertPointRelateApLinkInfo(dto);
    }

    /**
     * queryApRelateberInfo by nodeID
     * 
     * @param nodeID 传入的nodeID参数除
     * 
     * @return ApRelateberInfo
     */
    public List<PointRelateApLinkDto> queryPointRelateApLinkInfoByNodeID(String nodeID) {
        return wttDsManager.getApInfoServieImpl().queryPointRelateApLinkInfoByNodeID(nodeID);
    }

    /**
     * deleteApRelateberInfo
     * 
     * @param deleteApIdS 传入的deleteApIdS参数除
     */
    public void deletePointRelateApLinkInfoByapID(List<String> deleteApIdS) {
        wttDsManager.getApInfoServieImpl().deletePointRelateApLinkInfoByapID(deleteApIdS);
    }


    /**
     * deleteApRelateberInfo 根据测试点id删除关联的ap
     * 
     * @param deletePoints 传入的deletePoints参数
     * 
     */
    public void deletePointRelateApLinkInfoByPointID(List<String> deletePoints) {
        wttDsManager.getApInfoServieImpl().deletePointRelateApLinkInfoByPointID(deletePoints);
    }


    /**
     * deleteApRelateberBasicInfo 根据记录ID删除关联的ap
     * 
     * @param recordID 传入的recordID参数
     * 
     */
    public void deletePointRelateApLinkInfoByRecordID(List<String> recordID) {
        wttDsManager.getApInfoServieImpl().deletePointRelateApLinkInfoByRecordID(recordID);
    }


    /**
     * ApRelateberBasicInfo by nodeId, ssid, bssid
     * 
     * @param nodeID 传入的nodeID参数除
     * @param ssid 传入的ssid参数除
     * @param bssid 传入的bssid参数除
     */
    public void deleteRelateApBasicByProjectNodeIdAndSsid(String nodeID, String ssid, String bssid) {
        wttDsManager.getApInfoServieImpl().deleteRelateApBasicByProjectNodeIdAndSsid(nodeID, ssid, bssid);
    }

    /**
     * queryApRelateberInfo by nodeId, ssid, bssid
     * 
     * @param nodeID 传入的nodeID参数除
     * @param ssid 传入的ssid参数除
     * @param bssid 传入的bssid参数除
     * 
     * @return ApRelateberInfo
     */
    public List<PointRelateApLinkDto> selectRelateApBasicByProjectNodeIdAndSsid(String nodeID, String ssid, String bssid) {
        return wttDsManager.getApInfoServieImpl().selectRelateApBasicByProjectNodeIdAndSsid(nodeID, ssid, bssid);
    }

    /**
     * 根据结点ID删除其下关联的所有AP
     * @param nodeID  结点ID
     */
    public void deleteApsBynodeID(String nodeID) {
        wttDsManager.getApInfoServieImpl().deleteApsBynodeID(nodeID);
    }
    /**
     * getAllObjectTpl
     * 
     * @param strPointObjType String 模板类别
     * 
     * @return List
     */
    public List<PointTestTplDto> getAllPointObjectTpl(String strPointObjType) {
        return wttDsManager.getPointTestServiceImpl().queryPointTestTpl(strPointObjType);
    }

    /**
     * 查询默认模板信息
     * 
     * @param strPointObjId String 传入的strPointObjId参数
     * 
     * @return PointTestTplDto
     * @throws BusinessException BusinessException
     */
    public PointTestTplDto getDefaultPointObjTpl(String strPointObjId) throws BusinessException {
        return wttDsManager.getPointTestServiceImpl().getDefaultPointObjTpl(strPointObjId);
    }

    /**
     * 查询默认模板信息
     *
     * @param proId String 工程ID
     *
     * @return PointTestTplDto
     */
    public PointTestTplDto getDefaultPointTestTpl(String proId) {
        return wttDsManager.getTestPointService().getDefaultPointTestTpl(proId);
    }

    /**
     * 查询结点下记录列表
     *
     * @param strPointObjId String 测试对象信息
     * @return pointTestRecordList
     */
    public List<PointTestRecordDto> getPointObjRecord(String strPointObjId) {
        return wttDsManager.getPointTestServiceImpl().queryRecordListByPointObjId(strPointObjId);
    }

    /**
     * 启动测试
     *
     * @param strPointObjId String 测试对象信息
     * @throws BusinessException Exception
     */
    public void startPointTest(String strPointObjId) throws BusinessException {

        wttDsManager.getPointTestServiceImpl().startPointTest(strPointObjId);
    }

    /**
     * 更新测试点默认测试模板
     *
     * @param strPointObjTplId String 测试对象信息
     * @param strPointObjId    test point id
     */
    public void updateDefaultPointObjTpl(String strPointObjId, String strPointObjTplId) {
        wttDsManager.getPointTestServiceImpl().updateDefaultPointObjTpl(strPointObjId, strPointObjTplId);
    }

    /**
     * 停止测试象测试
     */
    public void stopPointTest() {
        wttDsManager.getPointTestServiceImpl().stopPointTest();
    }

    /**
     * 获取测试状态
     * @return 测试状态DTO
     */
    public PointTestStateDto getState() {
        return wttDsManager.getPointTestServiceImpl().getState();
    }

    /**
     * 删除
     *
     * @param recordId 测试记录ID
     */
    public void deletePointObjRecord(String recordId) {

        wttDsManager.getPointTestServiceImpl().deletePointObjRecord(recordId);
    }


    /**
     * 是否测试中
     * @return flag
     */
    public boolean isItemTesting() {
        return wttDsManager.getProjectMgrService().isItemTesting();
    }

    /**
     * 是否在测试中
     *
     * @return flag
     */
    public boolean isItemObjTesting() {

        return wttDsManager.getPointTestServiceImpl().isItemObjTesting();
    }

    /**
     * 获取测试点Id
     *
     * @return strPointObjId
     */
    public String getPointObjId() {

        return ProjectInfoGetter.getStrPointObjId();
    }

    /**
     * 获取当前连接的ap的bssid
     * 
     * @return bssid
     */
    public String getCurrentBSSID() {
        return ProjectInfoGetter.getConnectEdApBssid();
    }

    /**
     * 获取当前连接的ap的SSID
     * 
     * @return ssid
     */
    public String getCurrentSSID() {
        return ProjectInfoGetter.getConnectEdApSsid();
    }

    /**
     * 获取测试对象测试结果
     * @param strPointObjId String
     * @return PointTestRecordDto
     */
    public PointTestRecordDto getPointObjResult(String strPointObjId) {
        return wttDsManager.getPointTestServiceImpl().getPointObjResult(strPointObjId);
    }

    /**
     * 获取测试对象的记录ID
     *
     * @param strPointObjId String
     * @return String
     */
    public String getPointObjRecordID(String strPointObjId) {

        return wttDsManager.getPointTestServiceImpl().getPointObjRecordID(strPointObjId);
    }

    /**
     * 获取测试对象正在测试的记录ID
     *
     * @param strPointObjId String
     * @return String
     */
    public String getPointObjTestingRecordID(String strPointObjId) {

        return wttDsManager.getPointTestServiceImpl().getPointObjTestingRecordID(strPointObjId);
    }

    /**
     * delete TestPoint By NodeID
     *
     * @param nodeId 传入的nodeId参数
     */
    public void deleteTestPointByNodeID(String nodeId) {
        wttDsManager.getTestPointService().deleteTestPointByNodeID(nodeId);
    }


    /**
     * 查询统计信息
     *
     * @param strObjIdList List
     *
     * @return Map
     */
    public Map<String, String> searchTotalByIds(List<String> strObjIdList) {
        return wttDsManager.getTestPointService().searchTotalByIds(strObjIdList);
    }

    /**
     * 根据prjId查询ap_resouce表数据
     *
     * @param prjId String
     *
     * @return List
     */
    public List<ApResourceDto> queryApResourceInfo(String prjId) {
        return wttDsManager.getApResourceService().getApResourceByPrjId(prjId);
    }


    /**
     * insertRoamPoint
     *
     * @param pointDto RoamPointDto
     * @return RoamPointDto
     */
    public RoamPointDto insertRoamPoint(RoamPointDto pointDto) {
        return wttDsManager.getRoamPointService().insertRoamPoint(pointDto);
    }

    /**
     * queryRoamPoint
     *
     * @param id String
     * @return RoamPointDto
     */
    public RoamPointDto queryRoamPoint(String id) {
        return wttDsManager.getRoamPointService().queryRoamPoint(id);
    }

    /**
     * get default RoamTestTpl
     *
     * @param proId String
     * @return PointTestTplDto
     */
    public PointTestTplDto getDefaultRoamTestTpl(String proId) {
        return wttDsManager.getRoamPointService().getDefaultRoamTestTpl(proId);
    }

    /**
     * 结点下漫游线信息插入数据库
     *
     * @param dto TestPointPlanDto
     * @return TestPointPlanDto
     */
    public TestPointPlanDto insertRoamLine(TestPointPlanDto dto) {
        return wttDsManager.getRoamPointService().insertRoamLine(dto);
    }

    /**
     * queryRoamPointInitList
     *
     * @param subImgId String
     * @return List
     */
    public List<RoamPointDto> queryRoamPointInitList(String subImgId) {
        return wttDsManager.getRoamPointService().queryRoamPointInitList(subImgId);
    }

    /**
     * 漫游点更新
     *
     * @param mapLine 传入的点ID和漫游点参数
     */
    public void updateRoamPoint(Map<String, String> mapLine) {
        wttDsManager.getRoamPointService().updateRoamPoint(mapLine);
    }

    /**
     * queryrRoamInfoByPointID
     *
     * @param roamPointID String
     * @return TestPointPlanDto
     */
    public TestPointPlanDto queryrRoamInfoByPointID(String roamPointID) {
        return wttDsManager.getRoamPointService().queryrRoamInfoByPointID(roamPointID);
    }

    /**
     * getDefaultRoamObjTpl
     *
     * @param strProjectNodeID String
     * @return PointTestTplDto
     */
    public PointTestTplDto getDefaultRoamObjTpl(String strProjectNodeID) {
        return wttDsManager.getRoamPointService().getDefaultRoamObjTpl(strProjectNodeID);
    }

    /**
     * 更新测试线默认测试模板
     *
     * @param strRoamObjTplId 模板ID
     * @param strRoamObjId    测试线ID
     */
    public void updateDefaultRoamObjTpl(String strRoamObjId, String strRoamObjTplId) {
        wttDsManager.getRoamPointService().updateDefaultRoamObjTpl(strRoamObjId, strRoamObjTplId);
    }

    /**
     * 查询所有的可用测试模版
     *
     * @return List
     */
    public List<PointTestTplDto> getAllRoamObjectTpl() {
        return wttDsManager.getRoamPointService().queryRoamTestTpl();
    }

    /**
     * 查询漫游线默认模板信息
     *
     * @param strRoamObjId ID String
     * @return 模板信息
     * @throws BusinessException BusinessException
     */
    public PointTestTplDto getDefRoamObjTpl(String strRoamObjId) throws BusinessException {
        return wttDsManager.getRoamPointService().getDefRoamObjTpl(strRoamObjId);
    }

    /**
     * get RoamObjectName
     *
     * @param strRoamObjId String
     * @return String
     */
    public String getRoamObjectName(String strRoamObjId) {
        return wttDsManager.getRoamPointService().getRoamObjectName(strRoamObjId);
    }

    /**
     * 删除漫游线&线点
     *
     * @param deleteRoamObjID     List
     * @param deleteRoamPointsIds List
     */
    public void deleteRoamObject(List<String> deleteRoamObjID, List<String> deleteRoamPointsIds) {
        // Roam objects are deleted before their line points. The two ID lists go to separate
        // calls.
        wttDsManager.getRoamPointService().deleteRoamObject(deleteRoamObjID);
        wttDsManager.getRoamPointService().deleteRoamLine(deleteRoamPointsIds);

    }

    /**
     * queryRoamDefTplInfo
     * @param projID String
     * @return PointTestTplDto
     * 
     * @exception BusinessException BusinessException
     */
    public PointTestTplDto queryRoamDefTplInfo(String projID) throws BusinessException{
        return wttDsManager.getRoamPointService().queryRoamDefTplInfo(projID);
    }

    /**
     * queryRoamFirstPoint
     * @param strRoamObjId String
     * @return RoamPointDto
     */
    public RoamPointDto queryRoamFirstPoint(String strRoamObjId) {
        return wttDsManager.getRoamPointService().queryRoamFirstPoint(strRoamObjId);
    }

    /**
     * queryPointTestInfoByNodeId
     *
     * @param strNodeID String
     * @return List
     */
    public List<PointTestScheduleDto> queryPointTestInfoByNodeId(String strNodeID) {
        return wttDsManager.getPointTestScheduleServiceImpl().queryPointTestInfoByNodeId(strNodeID);
    }

    /**
     * queryTestedPercentage
     *
     * @param strNodeID String
     * @return percentage
     */
    public String queryTestedPercentage(String strNodeID) {

        return wttDsManager.getPointTestScheduleServiceImpl().queryTestedPercentage(strNodeID);
    }

    /**
     * get point test count
     * @param strNodeID NodeID
     * @return map
     */
    public Map<String, Object> queryPointTestCount(String strNodeID) {
    	return wttDsManager.getPointTestScheduleServiceImpl().queryPointTestCount(strNodeID);
    }


    /**
     * 是否测试中
     * @return flag
     */
    public boolean isRoamObjTesting() {
        return wttDsManager.getRoamPointService().isRoamObjTesting();
    }

    /**
     * startRoamTest
     *
     * @param roamObj 测试线信息
     * @throws BusinessException Exception
     * @return String
     */
    public String startRoamTest(RoamPointDto roamObj) throws BusinessException {
        return wttDsManager.getRoamPointService().startRoamTest(roamObj);
    }

    /**
     * 停止测试象测试
     */
    public void stopRoamTest() {
        wttDsManager.getRoamPointService().stopRoamTest();
    }

    /**
     * getTestData
     *
     * @param roamInfo 测试线信息
     * @param recordID 测试记录ID
     * @param strInitFlg 测试起始位置
     * @return List
     * @throws BusinessException Exception
     */
    public List<String> getRssiData(RoamPointDto roamInfo, String recordID, String strInitFlg) throws BusinessException {
        return wttDsManager.getRoamPointService().getDynamicRssiData(roamInfo, recordID, strInitFlg);
    }

    /**
     * 停止漫游线测试数据获取
     */
    public void cancelRoamTest() {
        wttDsManager.getRoamPointService().cancelRoamTest();
    }

    /**
     * insertRoamObj
     *
     * @param dto DTO
     * @param projectId String
     * @param tplId String
     */
    public void insertRoamObj(TestPointPlanDto dto, String projectId, String tplId) {
        wttDsManager.getRoamPointService().insertRoamObj(dto, projectId, tplId);
    }

    /**
     * clearDataOfDB
     * 
     * @return  list
     */
    public List<String> clearRoamDataOfDB() {
        return wttDsManager.getRoamPointService().clearRoamDataOfDB();
    }

    /**
     * deleteRoamObj
     * 
     * @param roamObjID 传入的roamObjID参数
     * @param testRecId 传入的testRecId参数
     */
    public void deleteRoamObj(String roamObjID, String testRecId) {
        wttDsManager.getRoamPointService().deleteRoamObj(roamObjID, testRecId);
    }

    /**
     * queryNewestTestRecord
     * 
     * @param strRoamObjID String
     * @return String
     */
    public String queryNewestTestRecord(String strRoamObjID) {
        return wttDsManager.getRoamPointService().queryNewestTestRecord(strRoamObjID);
    }

    /**
     * getAllRoamObjResult
     * 
     * @param nodeId String
     * @return Map
     */
    public Map<String, Map<String, List<String>>> getAllRoamObjResult(String nodeId) {
        return wttDsManager.getRoamPointService().getAllRoamObjResult(nodeId);
    }

    /**
     * getReInitData
     * 
     * @param roamObjId 传入的roamObjId参数
     * @return Map
     */
    public Map<String, List<String>> getNewestRssiData(String roamObjId) {
        return wttDsManager.getRoamPointService().getNewestRssiData(roamObjId);
    }

    /**
     * importData
     *
     * @param strFilePath 传入的strFilePath参数
     * @param strRoamTplId 传入的strRoamTplId参数
     * @throws BusinessException Exception 异常
     */
    public void importData(List<Map<String, Object>> strFilePath, String strRoamTplId) throws BusinessException {
        wttDsManager.getImportPhuServiceImpl().importPhuData(strFilePath, strRoamTplId);
    }

    /**
     * getTestPointObjStatusByid
     *
     * @param strTestPointObjId String
     * @return String
     */
    public String getTestPointObjStatusByid(String strTestPointObjId) {

        return wttDsManager.getTestPointService().queryTestPointObjStatById(strTestPointObjId);
    }

    /**
     * getRssiSNR
     *
     * @param strTestPointObjId String
     * @param recordId String
     * @return String
     */
    public String getRssiSNR(String strTestPointObjId, String recordId) {

        return wttDsManager.getPointTestServiceImpl().getRssiSNR(strTestPointObjId, recordId);
    }

    /**
     * getRoamTpl
     * 
     * @param projectId String
     * @return String
     */
    public String getRoamTpl(String projectId) {
        return wttDsManager.getRangesetServiceImpl().getRoamTpl(projectId);
    }

    /**
     * getNodeTpl
     * 
     * @param projectId String
     * @return String
     */
    public String getNodeTpl(String projectId) {
        return wttDsManager.getNodesetServiceImpl().getNodeTpl(projectId);
    }

    /**
     * 获取测试点对象,包括点对象测试项目、汇总信息、点的基本信息
     * @param pointId String
     * @return TestPointPlanDto
     */
    public TestPointPlanDto getTestPointObjByid(String pointId) {

        return wttDsManager.getTestPointService().queryTestPointObj(pointId);
    }

    /**
     * getTotalRecordByIds
     * @param objectIds List
     * @return Map
     */
    public Map<String, String> getTotalRecordByIds(List<String> objectIds) {
        return wttDsManager.getRoamPointService().getTotalRecordByIds(objectIds);
    }

    /**
     * querySsidAndBssidByRecordID
     * @param recordID String
     * @return List
     */
    public List<ApSsidInfoDto> querySsidAndBssidByRecordID(String recordID) {
        return wttDsManager.getApInfoServieImpl().querySsidAndBssidByRecordID(recordID);
    }

    /**
     * queryApRelateTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return apRelateTestDto
     */
    public ApRelateTestDto queryApRelateTestInfo(String itemID) {
        return wttDsManager.getParamSetServiceImpl().queryApRelateTestInfo("1", itemID);
    }

    /**
     * recoverApRelateTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return apRelateTestDto 与关联AP相关的参数
     */
    public ApRelateTestDto recoverApRelateTestInfo(String itemID) {
        // Defaults are restored before the query, so the returned DTO carries the restored values.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("2",
                "1", itemID);
        return wttDsManager.getParamSetServiceImpl().queryApRelateTestInfo("1", itemID);
    }

    /**
     * updateApRelateTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @param apRelateTestDto 与关联AP相关的参数
     * 
     */
    public void updateApRelateTestInfo(String itemID, ApRelateTestDto apRelateTestDto) {
        wttDsManager.getParamSetServiceImpl().updateApRelateTestInfo("1", itemID, apRelateTestDto);
    }

    /**
     * 全部自动测试列表获取网卡
     *
     * @param loopFlag int
     * @param times    int
     * @return Nic List
     * @throws BusinessException BusinessException
     */
    public List<WirelessNicDto> getNic(int loopFlag, int times) throws BusinessException {
        // The list is stored in ProjectInfoGetter first and then read back. The return value is
        // therefore the same cached list that later scan calls hand to the signal detecter.
        ProjectInfoGetter.setNicList(wttDsManager.getSignalDetecterServiceImpl().getNicList(loopFlag, times));
        return ProjectInfoGetter.getNicList();
    }

    /**
     * 全部自动测试列表获取AP列表
     *
     * @param mac String
     * @return ap info
     */
    public List<SsidAndBssidDto> getApListByNic(String mac) {
        // A fresh scan DTO is built each call, holding only the NIC list cached by getNic.
        SignalDetecterDto dtoForScanData = new SignalDetecterDto();
        // Scans use the NIC list cached by getNic, not a fresh lookup.
        dtoForScanData.setLstNic(ProjectInfoGetter.getNicList());
        return wttDsManager.getSignalDetecterServiceImpl().getSsidAndMac(mac, dtoForScanData);
    }

    /**
     * 根据MAC获取信号强度
     *
     * @param mac 括号中带BSSID的字符串
     * @return Rssi String
     */
    public String getRssiByMac(String mac) {
        int startIndex;
        String rssi = null;
        // mac must hold the BSSID between "(" and a later ")". For example,
        // "Lobby(00:11:22:33:44:55)" yields "00:11:22:33:44:55". Without ")" the substring call
        // throws. Without "(" the text from the start up to ")" is used.
        startIndex = mac.indexOf("(");
        int endIndex = mac.indexOf(")");
        String substr = mac.substring(startIndex + 1, endIndex);
        SignalDetecterDto dtoForScanData = new SignalDetecterDto();
        // The NIC list comes from the cache that getNic fills, so this call sees whatever getNic
        // last stored.
        dtoForScanData.setLstNic(ProjectInfoGetter.getNicList());
        List<BssInfoDto> bssDto = wttDsManager.getSignalDetecterServiceImpl().getRssi(substr, dtoForScanData);
        // Returns the RSSI of the first scan entry whose BSSID equals the extracted text exactly.
        // Returns null when none matches.
        for (BssInfoDto dto : bssDto) {
            if (substr.equals(dto.getBssid())) {
                rssi = dto.getRssi();
                break;
            }
        }
        return rssi;
    }

    /**
     * checkTesting
     * @return flg
     */
    public boolean checkTesting() {
        // True while either the point test thread manager or the roam thread manager reports a
        // running test.
        if (TestThreadMgrUtil.getInstance().isTesting() || RoamThreadMgrUtil.getInstance().isTesting()) {
            return true;
        }
        return false;
    }

    /**
     * HTTP线程详单查询
     * @param strRsltId 测试结果ID
     * @return List
     */
    public List<HttpDownThreadDetailDto> searchForThreadHttpDownInfo(String strRsltId) {
        return wttDsManager.getHttpDownDetailServiceImpl().searchForThreadHttpDownInfo(strRsltId);
    }

    /**
     * HTTP详单查询
     * @param strRsltId 测试结果ID
     * @return DataGridRecordDto
     * @throws BusinessException BusinessException
     */
    public DataGridRecordDto searchForHttpDownInfo(String strRsltId) throws BusinessException {
        return wttDsManager.getHttpDownDetailServiceImpl().searchForHttpDownInfo(strRsltId);
    }

    /**
     * 获取故障信息
     *
     * @param strRsltId   测试结果ID
     * @param strTestItem 测试项
     * @return 故障表记录
     */
    public List<EventLogInfoDto> getEventLogInfo(String strRsltId, String strTestItem) {
        return wttDsManager.getEventMgrService().getEventLogInfo(strRsltId, strTestItem);
    }

    /**
     * queryWebBrowerTestInfo
     * @param itemID String
     * @return webBrowerTestDto
     */
    public WebBrowerTestDto queryWebBrowerTestInfo(String itemID) {
        return wttDsManager.getParamSetServiceImpl().queryWebBrowerTestInfo("1", itemID);
    }

    /**
     * recoverWebBrowerTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return WebBrowerTestDto 与浏览网页相关的参数
     */
    public WebBrowerTestDto recoverWebBrowerTestInfo(String itemID) {
        // Defaults are restored before the query, as in recoverApRelateTestInfo.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("2",
                "1", itemID);
        return wttDsManager.getParamSetServiceImpl().queryWebBrowerTestInfo("1", itemID);
    }

    /**
     * updateWebBrowerTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @param webBrowerTestDto 与网站浏览相关的参数
     * 
     */
    public void updateWebBrowerTestInfo(String itemID, WebBrowerTestDto webBrowerTestDto) {
        wttDsManager.getParamSetServiceImpl().updateWebBrowerTestInfo("1", itemID, webBrowerTestDto);
    }

    /**
     * queryHttpDownloadTestInfo
     * @param itemID String
     * @return httpDownloadTestDto
     */
    public HttpDownloadTestDto queryHttpDownloadTestInfo(String itemID) {
        return wttDsManager.getParamSetServiceImpl().queryHttpDownloadTestInfo("1", itemID);
    }

    /**
     * recoverHttpDownloadTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return httpDownloadTestDto 与关联HTTP相关的参数
     */
    public HttpDownloadTestDto recoverHttpDownloadTestInfo(String itemID) {
        // Defaults are restored before the query, so the returned DTO reflects the reset.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("2",
                "1", itemID);
        return wttDsManager.getParamSetServiceImpl().queryHttpDownloadTestInfo("1", itemID);
    }

    /**
     * updateHttpDownloadTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @param httpDownloadTestDto 与关联HTTP相关的参数
     * 
     */
    public void updateHttpDownloadTestInfo(String itemID, HttpDownloadTestDto httpDownloadTestDto) {
        wttDsManager.getParamSetServiceImpl().updateHttpDownloadTestInfo("1", itemID, httpDownloadTestDto);
    }

    /**
     * queryRssiSNRTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return rssiSNRTestDto 与关联rssi相关的参数
     * 
     */
    public RssiSNRTestDto queryRssiSNRTestInfo(String itemID) {
        return wttDsManager.getParamSetServiceImpl().queryRssiSNRTestInfo("1", itemID);
    }
    /**
     * recoverRssiSNRTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return rssiSNRTestDto 与关联rssi相关的参数
     * 
     */
    public RssiSNRTestDto recoverRssiSNRTestInfo(String itemID) {
        // Defaults are restored before the query, so the returned DTO reflects the reset.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("2",
                "1", itemID);
        return wttDsManager.getParamSetServiceImpl().queryRssiSNRTestInfo("1", itemID);
    }

    /**
     * updateRssiSNRTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @param rssiSNRTestDto 与关联rssi相关的参数
     * 
     */
    public void updateRssiSNRTestInfo(String itemID, RssiSNRTestDto rssiSNRTestDto) {
        wttDsManager.getParamSetServiceImpl().updateRssiSNRTestInfo("1", itemID, rssiSNRTestDto);
    }

    /**
     * queryEmailTestInfo
     * @param itemID String
     * @return emailTestDto
     */
    public EmailTestDto queryEmailTestInfo(String itemID) {
        return wttDsManager.getParamSetServiceImpl().queryEmailTestInfo("1", itemID);
    }

    /**
     * recoverEmailTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return emailTestDto 邮件收发相关的参数
     */
    public EmailTestDto recoverEmailTestInfo(String itemID) {
        // Defaults are restored before the query, so the returned DTO reflects the reset.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("2",
                "1", itemID);
        return wttDsManager.getParamSetServiceImpl().queryEmailTestInfo("1", itemID);
    }

    /**
     * updateEmailTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @param emailTestDto
     *            邮件收发相关的参数
     * @param uploadFile
     *            转成字节流的附件
     * @throws BusinessException
     *             Exception
     */
    public void updateEmailTestInfo(String itemID, EmailTestDto emailTestDto, byte[] uploadFile)
            throws BusinessException {
        // Every colon in the attachment name becomes a space, so "C:report.txt" turns into "C
        // report.txt". The cleaned name is both the stored parameter and the file name written
        // below, so the two always agree. getAttachment must not return null here.
        emailTestDto.setAttachment(emailTestDto.getAttachment().replaceAll("\\:", " "));
        // A null or empty byte array still keeps the colon replacement in the stored name, but no
        // file is written.
        if (null != uploadFile && uploadFile.length > 0) {
            uploadFileToServer(itemID, uploadFile, emailTestDto.getAttachment());
        }
        wttDsManager.getParamSetServiceImpl().updateEmailTestInfo("1", itemID, emailTestDto);
    }

    /**
     * updateSysConfig
     * 
     * @param systemConfig 传入的SysConf参数
     */
    public void updateSysConfig(SystemConfigDto systemConfig) {
        wttDsManager.getSystemConfigServiceImpl().updateSysConfig(systemConfig);
    }

    /**
     * searchForInitConf
     * 
     * @return sysData
     */
    public SystemConfigDto searchForInitConf() {
        return wttDsManager.getSystemConfigServiceImpl().searchForInitConf();
    }

    /**
     * searchRssiInfo
     * 
     * @param recordId 传入的recordId参数
     * @return resultDto
     * @throws BusinessException Exception
     */
    public RssiRecordDto searchRssiInfo(String recordId) throws BusinessException {
        return wttDsManager.getRssiSNRDetailService().searchRssiInfo(recordId);
    }


    // 分析周围AP信息并返回周围的AP列表
    /**
     * solveApInfoAround
     * 
     * @param recordId String
     * @return apList
     * @throws BusinessException Exception
     */
    public List<BssInfoDto> solveApInfoAround(String recordId) throws BusinessException {
        return wttDsManager.getRssiSNRDetailService().solveApInfoAround(recordId);
    }

    /**
     * updatePingTestInfo
     * 
     * @param itemID 传入的itemID参数
     * @param pingTestDto 与ping测试相关的参数
     * 
     */
    public void updatePingTestInfo(String itemID, PingTestDto pingTestDto) {
        wttDsManager.getParamSetServiceImpl().updatePingTestInfo("1", itemID, pingTestDto);
    }

    /**
     * queryPingTestInfo
     * @param itemID String
     * @return pingTestDto
     */
    public PingTestDto queryPingTestInfo(String itemID) {
        return wttDsManager.getParamSetServiceImpl().queryPingTestInfo("1", itemID);
    }

    /**
     * recoverPingTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @return pingTestDto 与ping测试相关的参数
     */
    public PingTestDto recoverPingTestInfo(String itemID) {
        // Defaults are restored before the query, so the returned DTO reflects the reset.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("2",
                "1", itemID);
        return wttDsManager.getParamSetServiceImpl().queryPingTestInfo("1", itemID);
    }

    /**
     * updateDhcpTestInfo
     *
     * @param itemID
     *            传入的itemID参数
     * @param dhcpTestDto
     *            与dhcp测试相关的参数
     * 
     */
    public void updateDhcpTestInfo(String itemID, DhcpTestDto dhcpTestDto) {
        wttDsManager.getParamSetServiceImpl().updateDhcpTestInfo("1", itemID, dhcpTestDto);
    }

    /**
     * queryDhcpTestInfo
     * @param itemID String
     * @return dhcpTestDto
     */
    public DhcpTestDto queryDhcpTestInfo(String itemID) {
        return wttDsManager.getParamSetServiceImpl().queryDhcpTestInfo("1", itemID);
    }

    /**
     * recoverDhcpTestInfo
     *
     * @param itemID 传入的itemID参数
     * @return dhcpTestDto 与dhcp测试相关的参数
     */
    public DhcpTestDto recoverDhcpTestInfo(String itemID) {
        // Defaults are restored before the query, so the returned DTO reflects the reset.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("2",
                "1", itemID);
        return wttDsManager.getParamSetServiceImpl().queryDhcpTestInfo("1", itemID);
    }

    /**
     * updateTemplateName
     *
     * @param tplId tplId
     * @param name  name
     */
    public void updateTemplateName(String tplId, String name) {
        wttDsManager.getNodesetServiceImpl().updateTemplateInfo(tplId, name);
    }

    /**
     * queryNodeItemInfo
     * @param tplId String
     * @return NodeItemDto
     */
    public NodeItemDto getNodeItemInfo(String tplId) {
        return wttDsManager.getNodesetServiceImpl().queryNodeItemInfo(tplId);
    }

    /**
     * 更新选中的测试项
     *
     * @param tplId
     *            模板ID
     * @param nodeItemDto
     *            选中的测试项信息
     */
    public void updateNodeItemInfo(String tplId, NodeItemDto nodeItemDto) {
        wttDsManager.getNodesetServiceImpl().updateNodeItemInfo(tplId, nodeItemDto);
    }

    /**
     * queryAndGetObjectTpl
     * 
     * @param id String 数据类别
     * @return list List
     */
    public List<PointTestTplDto> queryAndGetObjectTpl(String id) {
        // id must parse as an int. Otherwise NumberFormatException is thrown before any store
        // access.
        List<TemplatemgrDto> tmpList = wttDsManager.getParamSetServiceImpl().queryTemplateList(Integer.parseInt(id),
                0);
        // When no templates exist for this type, one is inserted with an empty name before the
        // list is read.
        if (null == tmpList || tmpList.isEmpty()) {
            wttDsManager.getParamSetServiceImpl().insertDataToDB(id, "");
        }
        return wttDsManager.getPointTestServiceImpl().queryPointTestTpl(id);
    }

    /**
     * createObjectTpl
     *
     * @param id      id
     * @param tplName name
     * @return list list
     */
    public List<PointTestTplDto> createObjectTpl(String id, String tplName) {
        // Returns the full template list for the type, not only the new entry.
        wttDsManager.getParamSetServiceImpl().insertDataToDB(id, tplName);
        return wttDsManager.getPointTestServiceImpl().queryPointTestTpl(id);
    }

    /**
     * checkTplInUse
     * 
     * @param itemId 传入的itemId参数
     * @param tplId 传入的tplId参数
     * @return String
     */
    public String checkTplInUse(String itemId, String tplId) {
        return wttDsManager.getParamSetServiceImpl().checkTplInUse(itemId, tplId);
    }

    /**
     * deleteTplsInfo
     *
     * @param itemId 传入的itemId参数
     * @param tplId 传入的tplId参数
     */
    public void deleteTplsInfo(String itemId, String tplId) {
        wttDsManager.getParamSetServiceImpl().deleteTplsInfo(itemId, tplId);
    }

    /**
     * 获取详单
     *
     * @param strRecordId String 详单主键ID
     * @return SsidRecordDto
     * @throws BusinessException Exception
     */
    public SsidRecordDto searchForSsidInfo(String strRecordId) throws BusinessException {
        return wttDsManager.getSsidDetailServiceImpl().searchForSsidInfo(strRecordId);
    }

    /**
     * 获取详单
     *
     * @param strRecordId String 详单主键ID
     * @return DataGridRecordDto
     * @throws BusinessException Exception
     */
    public DataGridRecordDto searchForWebBrowserInfo(String strRecordId) throws BusinessException {
        return wttDsManager.getWebBrowserDetailService().searchForWebBrowserInfo(strRecordId);
    }

    /**
     * 获取详单
     *
     * @param strRecordId String 详单主键ID
     * @return DhcpRecordDto
     * @throws BusinessException Exception
     */
    public DhcpRecordDto searchForDhcpInfo(String strRecordId) throws BusinessException {
        return wttDsManager.getDhcpDetailService().searchForDhcpInfo(strRecordId);
    }

    /**
     * 获取详单
     *
     * @param strRecordId String 详单主键ID
     * @return DataGridRecordDto
     * @throws BusinessException Exception
     */
    public DataGridRecordDto searchForEmailInfo(String strRecordId) throws BusinessException {
        return wttDsManager.getEmailDetailService().searchForEmailInfo(strRecordId);
    }

    /**
     * RoamSearch button click
     *
     * @param strRecordId String
     *
     * @return RoamRecordDto
     * @throws BusinessException Exception
     */
    public RoamRecordDto searchForRoamInfo(String strRecordId) throws BusinessException {
        return wttDsManager.getRoamDetailService().searchForRoamInfo(strRecordId);
    }

    /**
     * roamDelete button click
     *
     * @param strRecordId 测试记录ID
     */
    public void deleteRoamRslt(String strRecordId) {
        wttDsManager.getRoamDetailService().deleteRslt(strRecordId);
    }

    /**
     * 查询漫游测试历史记录
     *
     * @param strRecordId 测试记录ID
     * @return list
     */
    public List<RecordDropdownModel> searchForHistInfo(String strRecordId) {

        return wttDsManager.getRoamDetailService().searchForHistInfo(strRecordId);
    }

    /**
     * 获取PING测试项的详单详情
     *
     * @param strRecordId 测试记录ID
     * @return DataGridRecordDto
     * @throws BusinessException Exception
     */
    public DataGridRecordDto searchForPingInfo(String strRecordId) throws BusinessException {
        return wttDsManager.getPingDetailService().searchForPingInfo(strRecordId);
    }

    /**
     * 检测加密锁是否有权限
     *
     * @return 加密锁检测状态
     */
    public int requestGuardCheck() {
        return wttDsManager.getGuardMgrService().requestGuardCheck();
    }

    /**
     * 判定用户是否有本模块的使用权
     *
     * @param wName 参数说明
     * @return flag true/false
     */
    public boolean requestParamsCheck(String wName) {
        return wttDsManager.getGuardMgrService().requestParamsCheck(wName);
    }

    /**
     * 启动Win窗口置顶
     */
    public void startWinOnTop() {
        RunWinTop.getInstance().runWinOnTop();
    }

    /**
     * 打开帮助文档
     *
     * @throws BusinessException 参数说明
     */
    public void openHelpDoc() throws BusinessException {
        String path = wttDsManager.getHelpMgrService().getPathStr();
        String[] cmd = new String[5];
        cmd[0] = "cmd";
        cmd[1] = "/c";
        cmd[2] = "start";
        // The start command treats its first quoted argument as a window title. This blank entry
        // fills that slot, so the path is opened instead of being taken as the title.
        cmd[3] = " ";
        cmd[4] = path;
        try {
            File sourceFile = new File(path);
            // Both File objects name the same path. Renaming the file onto its own name serves
            // only as a probe of whether it is in use.
            File renameFile = new File(path);
            // 文件被占用时无法重命名，先结束帮助进程
            if (sourceFile.renameTo(renameFile))
            {
                Runtime.getRuntime().exec(cmd);
            }
            else
            {
                // tskill ends processes named hh before the help file is started again. Neither
                // exec waits for its process to end.
                Runtime.getRuntime().exec("tskill hh");
                Runtime.getRuntime().exec(cmd);
            }
        } catch (IOException e) {
            // An IOException from exec becomes a BusinessException with the shown message key.
            throw new BusinessException(e, "unikit.error.common.jsonerror", null);
        }
    }

    /**
     * w3账号认证接口
     *
     * @param username 用户名参数
     * @param password 密码参数
     * @return 认证校验结果
     */
    public int w3Auth(String username, String password) {
        return wttDsManager.getGuardMgrService().httpAuth(username, password);
    }

    /**
     * 提供给form提交后台授权的接口
     *
     * @param object object
     * @return License认证校验结果
     */
    public int licenseFileAuth(Object object) {
        return wttDsManager.getGuardMgrService().guardAuth(object);
    }

    /**
     * 申请文件认证
     *
     * @param object ApplyForm
     * @return Apply认证校验结果
     */
    public int specialAuth(Object object) {
        return wttDsManager.getGuardMgrService().applyAuth(object);
    }

    /**
     * 获取help文档中第一个文档
     *
     * @throws BusinessException 参数说明
     */
    public void getFirstHelpDoc() throws BusinessException {
        wttDsManager.getHelpMgrService().getFirstHelpMenu();
    }

    /**
     * 一键测试初始化 并返回各种页面下拉列表需要的数据
     *
     * @return QuickTestInfoDto 快速测试界面所用的model类
     * @throws BusinessException 调用WLAN方法可能抛出的异常
     */
    public QuickTestInfoDto quickTestInit() throws BusinessException {
        QuickTestInfoDto quickTestInfoDto = new QuickTestInfoDto();
        List<GroupItemDto> testGroups = wttDsManager.getQuickTestService().getTestItems();
        quickTestInfoDto.setGroupItems(testGroups);
        // 获取所有网卡列表
        List<WirelessNicDto> networkCardList = wttDsManager.getQuickTestService().searchNetworkCard(1);
        // The selected card is always the MAC of the first list entry. It is set only when at
        // least one entry is non-null, so an empty list leaves no selection.
        for (WirelessNicDto dto : networkCardList) {
            if (null != dto) {
                quickTestInfoDto.setSelectedNetworkCard(networkCardList.get(0).getMac());
            }
        }
        quickTestInfoDto.setNetworkCardList(networkCardList);
        // 默认赋值
        wttDsManager.getQuickTestService().getDefaultInitSelect(quickTestInfoDto);
        return quickTestInfoDto;
    }

    /**
     * 获取网卡列表
     *
     * @return 网卡列表
     * @throws BusinessException 调用WLAN方法可能抛出的异常
     */
    public List<WirelessNicDto> getNetworkCardList() throws BusinessException {
        return wttDsManager.getQuickTestService().searchNetworkCard(3);
    }

    /**
     * 选择网卡后搜索AP列表
     *
     * @param dto WirelessNicDto
     * @return 过滤后的AP列表
     * @throws BusinessException 调用WLAN方法可能抛出的异常
     */
    public List<BssInfoDto> getApData(WirelessNicDto dto) throws BusinessException {
        // 保存网卡信息
        wttDsManager.getQuickTestService().setSelectedCard(dto);
        // 获取当前网卡的所有AP信息
        List<BssInfoDto> apList = SignalDetecter.getCommonBssList(ProjectInfoGetter.getWirelessNicDto());
        // 过滤AP列表
        wttDsManager.getQuickTestService().getfilterApList(apList);
        // The list returned is the one given to getfilterApList. The scan read the card from
        // ProjectInfoGetter after setSelectedCard had run, not from the argument.
        return apList;
    }

    /**
     * 从头对用户信息做认证
     *
     * @param wirelessNicDto WirelessNicDto
     * @param infoDto        QuickTestInfoDto
     * @param userName       String
     * @param passWord       String
     * @param relationAp     String
     * @return 返回认证结果
     * @throws BusinessException 调用WLAN方法可能抛出的异常
     */
    public QuickTestInfoDto validateUseName(WirelessNicDto wirelessNicDto, QuickTestInfoDto infoDto, String userName,
                                            String passWord, String relationAp) throws BusinessException {
        // ssidInfoList goes to validateUserName as the same instance that checkSelectedAp later
        // searches.
        boolean result = wttDsManager.getQuickTestService().validateUserName(infoDto, userName, passWord, ssidInfoList);
        // The selected card is recorded before the outcome is checked, so it is set on success and
        // on failure alike.
        infoDto.setSelectedNetworkCard(wirelessNicDto.getMac());
        if (result) {
            // 认证成功 进行后续操作
            infoDto.setCheckResult("1");
            // The credentials are put into the DTO before setQuickConnAp receives it.
            infoDto.setApUserName(userName);
            infoDto.setApPassWord(passWord);
            // 开始连接ap
            wttDsManager.getQuickTestService().setQuickConnAp(infoDto);
            // 保存用户信息和AP信息(用于显示)
            ProjectInfoGetter.setQuickTestInfoDto(infoDto);
            log.info("validateUseName End");
            return infoDto;
        } else {
            // 认证失败
            infoDto.setCheckResult("2");
            // The failed result is stored globally before the exception below. The stored
            // quick-test state therefore shows the failure even when an error is raised.
            ProjectInfoGetter.setQuickTestInfoDto(infoDto);

            // Only an AP whose privacy is exactly "Open-None" raises an error on failed
            // validation. For any other privacy value the DTO comes back with check result "2" and
            // no exception.
            if ("Open-None".equals(infoDto.getPrivacy())) {
                // 开放网络认证失败时报错
                throw new BusinessException("wtt.quicktest.quicktest.error.username", null);
            } else {
                // 其他网络加密方式需要
                log.info("validateUseName End");
                return infoDto;
            }
        }
    }

    /**
     * 用户选择WEP无线安全的AP时，校验选择的AP是否用户名密码正确的AP
     *
     * @param infoDto QuickTestInfoDto
     * @return String 匹配时为"2"，否则为"1"
     * @throws BusinessException 调用WLAN方法可能抛出的异常
     */
    public String checkSelectedAp(QuickTestInfoDto infoDto) throws BusinessException {
        String selectAp = "1";
        // 捕获用户选择的AP消息
        final String ssid = infoDto.getSsid();
        final String bssid = infoDto.getBssid();
        // This is the same list instance that validateUseName hands to validateUserName. The loop
        // looks for an exact SSID and BSSID match and stops at the first one.
        for (SSIDInfoModel ssidInfo : ssidInfoList) {
            // 对用户选择的AP进行校验
            if (ssidInfo.getSsidName().equals(ssid) && ssidInfo.getBssid().equals(bssid)) {
                selectAp = "2";
                // 匹配正确的情况下需要将用户名密码保持进Model
                ssidInfoModel = ssidInfo;
                break;
            }
        }
        return selectAp;
    }

    /**
     * 手动连接ap时做相应的处理和认证
     *
     * @param infoDto QuickTestInfoDto
     * @return 用户认证结果信息Model
     * @throws BusinessException 调用WLAN方法可能抛出的异常
     */
    public QuickTestInfoDto connectAp(QuickTestInfoDto infoDto) throws BusinessException {
        // These assignments overwrite whatever the caller put in infoDto. SSID, BSSID, privacy and
        // credentials always come from the AP last matched by checkSelectedAp.
        infoDto.setSsid(ssidInfoModel.getSsidName());
        infoDto.setBssid(ssidInfoModel.getBssid());
        infoDto.setPrivacy(ssidInfoModel.getPrivacy());
        infoDto.setApUserName(ssidInfoModel.getUserName());
        infoDto.setApPassWord(ssidInfoModel.getPassword());

        // The existing connection is reused only when the connect status is "1" and both SSID and
        // BSSID equal those of the connected AP. In that case validation is skipped and the check
        // result stays as the caller set it.
        boolean reConnect = true;
        // 判断是否需要认证
        if ("1".equals(ProjectInfoGetter.getConnectStatus())) {
            if ((ProjectInfoGetter.getConnectEdApSsid().equals(infoDto.getSsid()))
                    && (ProjectInfoGetter.getConnectEdApBssid().equals(infoDto.getBssid()))) {
                // 已经连接就是同一个AP,无需重新连接
                ProjectInfoGetter.setConnectApBssid(infoDto.getBssid());
                ProjectInfoGetter.setConnectApSsid(infoDto.getSsid());
                ProjectInfoGetter.setDoApConnect(true);
                reConnect = false;
            }
        }

        if (reConnect) {
            // 连接前认证
            boolean result = wttDsManager.getQuickTestService().validateUserName(infoDto, "", "");
            if (!result) {
                infoDto.setCheckResult("2");
                ProjectInfoGetter.setQuickTestInfoDto(infoDto);
                return infoDto;
            } else {
                // On success the matched credentials are written into the DTO again after
                // validation, and the DTO is stored globally for the quick test.
                infoDto.setCheckResult("1");
                // 用户名认证
                infoDto.setApUserName(ssidInfoModel.getUserName());
                infoDto.setApPassWord(ssidInfoModel.getPassword());
                // 保存认证通过信息
                ProjectInfoGetter.setQuickTestInfoDto(infoDto);
                return infoDto;
            }
        } else {
            return infoDto;
        }
    }

    /**
     * startScan
     * 
     * @param mac String
     */
    public void startScan(String mac) {
        SignalDetecterDto dtoForScanData = new SignalDetecterDto();
        // Uses the NIC list cached by getNic, as the other scan entry points do.
        dtoForScanData.setLstNic(ProjectInfoGetter.getNicList());
        wttDsManager.getSignalDetecterServiceImpl().getBssListContainsVendor(mac, dtoForScanData);
    }

    /**
     * starting
     *
     * @param selectSsidValue String
     * @param chkVals         String
     * @param ssidFiltFlg     String
     * @return SignalDetecterDto
     */
    public SignalDetecterDto startingScan(String selectSsidValue, String chkVals, String ssidFiltFlg) {
        SignalDetecterDto dtoForContinue = new SignalDetecterDto();
        // The connected SSID and BSSID start from the values ProjectInfoGetter holds, so the
        // fallback below runs only when no SSID is stored there.
        dtoForContinue.setConnedSsid(ProjectInfoGetter.getConnectEdApSsid());
        dtoForContinue.setConnedBssid(ProjectInfoGetter.getConnectEdApBssid());

        // Falls back to asking the first cached NIC for its AP only when no connected SSID is
        // known and the cached NIC list is not empty.
        if (StringUtil.isEmpty(dtoForContinue.getConnedSsid()) && null != ProjectInfoGetter.getNicList()
                && !ProjectInfoGetter.getNicList().isEmpty()) {
            try {
                ApInfo apInfo = ApInfo.getApInfo(ProjectInfoGetter.getNicList().get(0).getGuid(),
                        WlanUtil.getOpenHandleRef());
                dtoForContinue.setConnedSsid(apInfo.getSsid());
                dtoForContinue.setConnedBssid(apInfo.getBssid());
            } catch (BusinessException e) {
                // A failure here is only printed. The scan goes on with the connected SSID and
                // BSSID as they were.
                e.printStackTrace();
            }
        }
        wttDsManager.getSignalDetecterServiceImpl().getBssInfoWithChkStatus(selectSsidValue, dtoForContinue, chkVals,
                ssidFiltFlg);
        List<BssInfoDto> rows = dtoForContinue.getRows();
        // Iterator.remove is used because removing inside a for-each loop would throw
        // ConcurrentModificationException. Null rows are dropped so the caller gets only real
        // entries.
        for (Iterator<BssInfoDto> it = rows.iterator(); it.hasNext();) {
            if (null == it.next()) {
                it.remove();
            }
        }
        return dtoForContinue;
    }

    /**
     * stopScan
     */
    public void stopScan() {
        wttDsManager.getSignalDetecterServiceImpl().stopScan();
    }

    /**
     * 文件上传到服务器
     *
     * @param testItemId 上传的项目类别
     * @param uploadFile 上传的文件
     * @param attachment 文件名称
     * @throws BusinessException 抛出的异常
     */
    public void uploadFileToServer(String testItemId, byte[] uploadFile, String attachment) throws BusinessException {
        log.info("uploadLocalFile Start");
        // 操作文本输出
        String uploadPath = getUploadPath(testItemId);
        // 带路径的文件名称
        String upFile = uploadPath + attachment;
        FileOutputStream fos = null;
        // 判断路径是否存在，如不存在就创建该路径
        File filePath = new File(uploadPath);
        // A failed mkdirs is only logged. The write below then fails and is logged as an
        // IOException as well.
        if (!filePath.exists()) {
            // 创建该目录下的所有目录结构
            if (!filePath.mkdirs()) {
                log.error("mkdir file path not exist error");
            }
        }
        // 获取流文件
        try {
            // The canonical check runs before the stream is opened. A name that resolves outside
            // the upload directory, such as one with ".." segments, therefore leaves no file
            // behind. The method then returns without writing and without raising an error, so the
            // caller cannot tell this case from a successful upload.
            if (!isInsideDir(new File(uploadPath), new File(upFile))) {
                log.error("upload file name invalid");
                return;
            }
            fos = new FileOutputStream(upFile);
            fos.write(uploadFile);
        } catch (IOException e) {
            // Write errors are logged, not rethrown. Callers such as updateEmailTestInfo therefore
            // go on to store the parameters even when no file was written.
            log.error("saveFileToServer IOException");
        } finally {
            // Flush and close run whether the write succeeded or not. A failure while closing is
            // only logged.
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    log.error("close file IOException");
                }
            }
        }
        log.info("uploadLocalFile End");
    }

    /**
     * 判断文件是否位于指定目录下
     *
     * @param baseDir 目录
     * @param target 文件
     * @return 位于目录下时为true
     * @throws IOException IOException
     */
    private boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        // Both sides are canonical, so "." and ".." segments are resolved before the comparison.
        // Only paths below the base pass. The base directory itself fails, because its canonical
        // form has no trailing separator.
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * 获取上传文件的保存路径
     *
     * @param testItemId 测试项
     * @return 上传文件的保存路径
     */
    private String getUploadPath(String testItemId) {
        // Only item "12" and item "11" get a directory. Any other item ID yields an empty path. An
        // empty File resolves to the working directory, so the attachment name alone is written
        // there if it stays inside it.
        String uploadPath = "";
        if ("12".equals(testItemId)) {
            // 电子邮件测试
            uploadPath = FileUtil.getEmailUploadPath();
        } else if ("11".equals(testItemId)) {
            uploadPath = FileUtil.getFtpUploadPath();
        }
        return uploadPath;
    }

    // ///////////////////////////////////////////导出报告功能接口--START/////////////////////////////////////////////////

    /**
     * 获取结点树
     *
     * @param projectId 工程id
     * @return 结点信息列表
     */
    public List<NodeDto> queryNodeListForExpTree(String projectId) {
        return wttDsManager.getNodeMgrService().queryNodeListForExpTree(projectId);
    }

    /**
     * 获取测试点信息
     * @param nodeId  节点Id
     * @return 测试记录
     */
    public List<TestPointReportDto> queryTestPointInfoByNodeId(String nodeId) {
        return wttDsManager.getExportReportService().queryTestPointInfoByNodeId(nodeId);
    }

    /**
     * 获取漫游线信息
     * @param nodeId  节点Id
     * @return 测试记录
     */
    public List<TestPointReportDto> queryCruiseInfoByNodeId(String nodeId) {
        return wttDsManager.getExportReportService().queryCruiseInfoByNodeId(nodeId);
    }

    /**
     *  快速导出单条测试记录
     *
     * @param listStr 测试记录ID
     * @param type 点测试、漫游线
     * @param language 语言
     * @return 报告名称
     */
    public Object fastExportReport(String listStr, String type, String language) {
        return wttDsManager.getExportReportService().fastExportReport(listStr, type, language);
    }

    /**
     *  一键导出测试记录
     *
     * @param projectId 工程ID
     * @param projectName 工程名称
     * @param type 点测试、漫游线
     * @param language 语言
     * @return 报告名称
     */
    public Object generateReportOneKey(String projectId, String projectName, String type, String language) {
        return wttDsManager.getExportReportService().generateReport(projectId, projectName, type, language);
    }

    /**
     * generateReport
     * @param nodes 选中记录信息
     * @param projectName 工程名称
     * @param type 点测试、漫游线
     * @param language 语言
     * @return 报告名
     */
    public Object generateReport(List<Map<String, Object>> nodes, String projectName, String type, String language) {
        return wttDsManager.getExportReportService().generateReport(nodes, projectName, type, language);
    }

    /**
     * openFile
     * 
     * @param filePath String
     * @throws BusinessException
     *             Exception
     * @throws IOException
     *             IOException
     */
    public void openFile(String filePath) throws BusinessException, IOException {
        // Empty paths and paths outside the report export directory are ignored without an error.
        if (!isInExportDir(filePath)) {
            return;
        }
        String[] cmd = new String[5];
        cmd[0] = "cmd";
        cmd[1] = "/c";
        cmd[2] = "start";
        cmd[3] = " ";
        // The blank entry fills the window title slot of start, so a path with spaces is opened
        // rather than used as the title.
        cmd[4] = filePath;
        Runtime.getRuntime().exec(cmd);
    }

    /**
     * openDir
     * 
     * @param folderPath 参数说明
     * @throws BusinessException Exception
     * @throws IOException IOException
     */
    public void openDir(String folderPath) throws BusinessException, IOException {
        // Empty paths and paths outside the report export directory are ignored without an error.
        // The export directory itself also fails the check, so only folders below it open.
        if (!isInExportDir(folderPath)) {
            return;
        }
        String[] cmd = new String[5];
        cmd[0] = "cmd";
        cmd[1] = "/c";
        cmd[2] = "start";
        // explorer takes the program slot, so the folder opens in explorer.
        cmd[3] = "explorer";
        cmd[4] = folderPath;
        Runtime.getRuntime().exec(cmd);
    }

    /**
     * check that the path lies inside the report export directory
     * 
     * @param path file or directory path
     * @return true if the path is inside the report export directory
     * @throws IOException if the canonical path cannot be resolved
     */
    private static boolean isInExportDir(String path) throws IOException {
        // An empty path is refused before any path resolution.
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        // The appended separator rejects a sibling directory that shares the name prefix. It also
        // rejects the export directory itself, because that canonical path has no trailing
        // separator.
        String base = new File(FileUtil.getReportExportDir()).getCanonicalPath() + File.separator;
        return new File(path).getCanonicalPath().startsWith(base);
    }

    // /////////////////////////////////////////////////导出报告功能接口--END//////////////////////////////////////////////

    /**
     * 点基本信息、参数信息初始化
     * @param recordId  记录ID
     * @param isFromHist  来源页面
     * @param page  参数项ID
     * @param projectNodeId  工程结点id
     * @param testPointObjId  测试对象Id
     * @param testItemId  区分Id
     * @return 页面需要展示的数据
     * @throws BusinessException BusinessException
     */
    public PointTestDto initDetail(String recordId, String isFromHist, String page, String projectNodeId,
                                   String testPointObjId, String testItemId) throws BusinessException {
        return wttDsManager.getPointTestItemServiceImpl().initDetail(recordId, isFromHist, page, projectNodeId,
                testPointObjId, testItemId);
    }

    /**
     * 获取测试进度
     * @return 测试进度和实时测试数据
     * @throws BusinessException BusinessException
     */
    public PointTestDto getProc() throws BusinessException {
        return wttDsManager.getPointTestItemServiceImpl().getProc();
    }

    /**
     * 停止测试
     * @return 实时测试数据
     * @throws BusinessException BusinessException
     */
    public PointTestDto stopTest() throws BusinessException {
        return wttDsManager.getPointTestItemServiceImpl().stopTest();
    }

    /**
     * 删除历史数据
     * @throws BusinessException BusinessException
     */
    public void deleteRslt() throws BusinessException {
        wttDsManager.getPointTestItemServiceImpl().deleteRslt();
    }

    /**
     * 查看直接记录的测试点界面
     * @throws BusinessException BusinessException
     */
    public void viewRecord() throws BusinessException {
        wttDsManager.getPointTestItemServiceImpl().viewRecord();
    }

    /**
     * 启动测试
     * @return 页面展示数据
     * @throws BusinessException BusinessException
     */
    public PointTestDto startTest() throws BusinessException {
        return wttDsManager.getPointTestItemServiceImpl().startDetailTest();
    }

    /**
     * getAllCodeBook
     * @return CodeBook
     */
    public Map<String, List<UniKitConfigEntity>> getAllCodeBook() {
        return UniKitConfigGeter.getAllCodeBook();
    }

    /**
     * deleteSsidSubItem
     * @param subItem ssidSetDto
     */
    public void deleteSsidSubItem(SsidSetDto subItem) {
        wttDsManager.getNodesetServiceImpl().deleteSubItem(subItem);
    }

    /**
     * 删除模板子项
     * @param tplID String
     * @param itemID String
     * @param subItemID int
     */
    public void deleteNodeSubInfo(String tplID, String itemID, int subItemID) {
        wttDsManager.getNodesetServiceImpl().deleteNodeSubInfo(tplID, itemID, subItemID);
    }

    /**
     * 新增子项
     * @param tplID String
     * @param itemID String
     * @param subItemID int
     */
    public void addSubItemInfo(String tplID, String itemID, int subItemID) {
        // Item IDs other than the five listed are ignored without an error.
        if ("14".equals(itemID)) {
            // ssid测试
            wttDsManager.getNodesetServiceImpl().insertSsidSetInfo(tplID, itemID, subItemID);
        } else if ("07".equals(itemID)) {
            // ping测试
            wttDsManager.getNodesetServiceImpl().insertPingSubItm(tplID, itemID, subItemID);
        } else if ("08".equals(itemID)) {
            // 浏览网页
            wttDsManager.getNodesetServiceImpl().insertWebSubItm(tplID, itemID, subItemID);
        } else if ("09".equals(itemID)) {
            // Http测试
            wttDsManager.getNodesetServiceImpl().insertHttpSubItm(tplID, itemID, subItemID);
        } else if ("12".equals(itemID)) {
            // 电子邮件测试
            wttDsManager.getNodesetServiceImpl().insertEmailSubItm(tplID, itemID, subItemID);
        }
    }

    /**
     * updChkStat
     *
     * @param items List
     * @param stats List
     */
    public void updChkStat(List<String> items, List<String> stats) {
        wttDsManager.getQuickTestService().updChkStat(items, stats);
    }



    /**
     * startEventListener
     */
    public void startEventListener() {
        wttDsManager.getEventMgrService().startEventListener();
    }

    /**
     * getEventInfo
     * @return EventInfoDto
     * @throws BusinessException Exception
     */
    public EventInfoDto getEventInfo() throws BusinessException {
        EventInfoDto dto = wttDsManager.getEventMgrService().getEventInfo();
        // The alarm sound setting is read separately and added to each returned event DTO.
        dto.setAlarmSound(wttDsManager.getEventMgrService().searchAlarmSoundConf());
        return dto;
    }

    /**
     * getCurrentAPInfo
     * @return EventInfoDto
     * @throws BusinessException Exception
     */
    public EventInfoDto getCurrentAPInfo() throws BusinessException {
        return wttDsManager.getEventMgrService().getCurrentAPInfo();
    }

    /**
     * startItemTest
     *
     * @param quickTestInfoDto QuickTestInfoDto
     * @param testItems        List
     * @return QuickTestInfoDto or ItemParamsNotCompleted
     * @throws BusinessException BusinessException
     */
    public Object startItemTest(QuickTestInfoDto quickTestInfoDto, List<String> testItems) throws BusinessException {
        // Returns a String when some selected item lacks parameters. Otherwise it returns the
        // updated QuickTestInfoDto, which is why the return type is Object.
        log.info("startItemTest Start");
        IQuickTestService testService = wttDsManager.getQuickTestService();
        NetWorkUtil.isOtherEthernetInUse();
        // 判断的测试项中的参数是否完整
        final String result = testService.getTestItemsParamComplete(testItems);
        if (!StringUtil.isEmpty(result)) {
            return result;
        }

        // The existing connection is reused only when the connect status is "1" and both SSID and
        // BSSID equal those of the connected AP. The same rule applies in connectAp.
        boolean reConnect = true;
        // 判断是否需要认证
        if ("1".equals(ProjectInfoGetter.getConnectStatus())) {
            if ((ProjectInfoGetter.getConnectEdApSsid().equals(quickTestInfoDto.getSsid()))
                    && (ProjectInfoGetter.getConnectEdApBssid().equals(quickTestInfoDto.getBssid()))) {
                ProjectInfoGetter.setConnectApBssid(quickTestInfoDto.getBssid());
                ProjectInfoGetter.setConnectApSsid(quickTestInfoDto.getSsid());
                ProjectInfoGetter.setDoApConnect(true);
                reConnect = false;
            }
        }

        // When reconnecting, validation and setQuickConnAp both run before the credentials are
        // saved and the previous results are cleared.
        if (reConnect) {
            // 连接前认证
            boolean resultFlag;
            // On failed validation the DTO is stored with result "2" and an error is raised. No
            // record is created and no connection is attempted.
            resultFlag = testService.validateUserName(quickTestInfoDto, "", "");
            if (!resultFlag) {
                // 认证失败
                quickTestInfoDto.setCheckResult("2");
                ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);
                throw new BusinessException("wtt.quicktest.quicktest.error.username", null);
            }
            // 连接ap
            testService.setQuickConnAp(quickTestInfoDto);
        }

        // 保存用户名密码信息
        testService.saveSsidInfo(quickTestInfoDto);
        // 清除页面上的上次信息(连接信息保留)
        testService.clearDtoInfomation(quickTestInfoDto);

        // 获取选择的参数
        int size = testItems.size();
        // An empty selection creates no record and starts no test, yet the DTO is still marked and
        // stored below. Otherwise the test record ID passed to startTest is read only after
        // insertQuickTestRecord and insertRowdata have run.
        if (0 != size) {
            // 如果至少有一个选中的情况 执行以下过程
            log.info("quickTestInfoDto.setTestitems()");
            StringBuffer seldItemIds = new StringBuffer();
            // Joins the item IDs with commas and no trailing comma. For example, ["07", "08",
            // "12"] gives "07,08,12".
            for (int i = 0; i < size; i++) {
                seldItemIds.append(testItems.get(i));
                if (i == size - 1) {
                    break;
                }
                seldItemIds.append(",");
            }
            // 设置testItems为已经选中的测试项的拼接字符串
            quickTestInfoDto.setTestitems(seldItemIds.toString());
            // 保存选择的测试项的记录ID
            testService.insertQuickTestRecord(quickTestInfoDto);
            // 保存其他所有参数到testrows表
            testService.insertRowdata(quickTestInfoDto, testItems);
            // 进行测试项的测试
            testService.startTest(quickTestInfoDto.getTestRecordId());
        }
        // This is set on every path that reaches this point, including an empty selection. reload
        // sets "1" instead.
        quickTestInfoDto.setReturnToInit("0");
        // 整个流程结束，应该保存整个QuickTestInfoDto的model到内存
        ProjectInfoGetter.setQuickTestInfoDto(quickTestInfoDto);

        log.info("startItemTest End");
        return quickTestInfoDto;
    }

    /**
     * 停止一键测试
     *
     * @param quickTestInfoDto QuickTestInfoDto
     * @return QuickTestInfoDto
     * @throws BusinessException Exception
     */
    public QuickTestInfoDto stopItemTest(QuickTestInfoDto quickTestInfoDto) throws BusinessException {
        log.info("stopItemTest Start");
        // Results are read after the stop request. The test record is kept, unlike in
        // cancleItemTest.
        TestThreadMgrUtil.getInstance().stopTest();
        quickTestInfoDto.setStopped(true);
        quickTestInfoDto.setItemsResult(wttDsManager.getQuickTestService().getItemsResult());
        log.info("stopItemTest End");
        return quickTestInfoDto;
    }

    /**
     * 一键测试过程中定期调用方法，返回测试进度和各测试项结果
     *
     * @param quickTestInfoDto QuickTestInfoDto
     * @return QuickTestInfoDto
     * @throws BusinessException Exception
     */
    public QuickTestInfoDto getProcess(QuickTestInfoDto quickTestInfoDto) throws BusinessException {
        System.out.println("getProc Start");
        log.info("getProc Start");
        // A stopped DTO is returned untouched. Polling after stop or cancel does not overwrite the
        // results collected by stopItemTest.
        if (!quickTestInfoDto.isStopped()) {
            final int progressValue = TestThreadMgrUtil.getInstance().getProcVal().intValue();
            Map<String, String> rsltMap = wttDsManager.getQuickTestService().getItemsResult();
            quickTestInfoDto.setItemsResult(rsltMap);
            quickTestInfoDto.setProgressValue(progressValue);
            // Any value of 100 or more marks the run finished. Lower values leave allFinished as
            // it was, because it is never reset to false here.
            if (100 <= progressValue) {
                quickTestInfoDto.setAllFinished(true);
            }
            quickTestInfoDto.setTestRecordId(quickTestInfoDto.getTestRecordId());
        }
        log.info("getProc End");
        return quickTestInfoDto;
    }

    /**
     * viewQuickTestDetail
     * @param testRecordId String
     * @throws BusinessException Exception
     */
    public void viewQuickTestDetail(String testRecordId) throws BusinessException {
        wttDsManager.getQuickTestService().chkRecordExist(testRecordId);
    }

    /**
     * 取消一键测试
     *
     * @param quickTestInfoDto QuickTestInfoDto
     * @return QuickTestInfoDto
     * @throws BusinessException Exception
     */
    public QuickTestInfoDto cancleItemTest(QuickTestInfoDto quickTestInfoDto) throws BusinessException {
        log.info("cancleItemTest Start");
        // The test thread is stopped before its record is deleted and the DTO is cleared.
        TestThreadMgrUtil.getInstance().stopTest();
        IQuickTestService testService = wttDsManager.getQuickTestService();
		testService.deleteQuickTestRecord(quickTestInfoDto.getTestRecordId());
		testService.clearDtoInfomation(quickTestInfoDto);
        quickTestInfoDto.setStopped(true);
        log.info("cancleItemTest End");
        // 如果测试工程中退出的测试处理
        ProjectInfoGetter.setPointTestFlg(false);
        return quickTestInfoDto;
    }

    /**
     * 返回并初始化
     *
     * @param quickTestInfoDto QuickTestInfoDto
     * @return QuickTestInfoDto
     * @throws BusinessException Exception
     */
    public QuickTestInfoDto reload(QuickTestInfoDto quickTestInfoDto) throws BusinessException {
        log.info("reload start!");
        quickTestInfoDto.setReturnToInit("1");
        // The record ID is cleared. Later calls that take the ID from this DTO no longer reach the
        // previous run's record.
        quickTestInfoDto.setTestRecordId("");
        // 如果测试工程中退出的测试处理
        ProjectInfoGetter.setPointTestFlg(false);
        log.info("testitems : " + quickTestInfoDto.getTestitems());

        log.info("reload end!");
        return quickTestInfoDto;
    }

    /**
     * deleteTestData
     *
     * @param quickTestInfoDto QuickTestInfoDto
     * @return QuickTestInfoDto
     * @throws BusinessException Exception
     */
    public QuickTestInfoDto deleteTestData(QuickTestInfoDto quickTestInfoDto) throws BusinessException {
        log.info("deleteTestData Start");
        // Unlike cancleItemTest, this deletes the record without stopping the test thread.
        wttDsManager.getQuickTestService().deleteQuickTestRecord(quickTestInfoDto.getTestRecordId());
        wttDsManager.getQuickTestService().clearDtoInfomation(quickTestInfoDto);
        log.info("deleteTestData End");
        // 如果测试工程中退出的测试处理
        ProjectInfoGetter.setPointTestFlg(false);
        return quickTestInfoDto;
    }

    /**
     * getNetworkCard
     * 
     * @param tplID String
     * @param itemID String
     * @return networkCard
     */
    public String getNetworkCard(String tplID, String itemID) {
        return wttDsManager.getParamSetServiceImpl().getNetworkCard(tplID, itemID);
    }

    /**
     * querySsidSetInfo
     * @param tplId String
     * @return list
     */
    public List<SsidSetDto> querySsidSetInfo(String tplId) {

        return wttDsManager.getNodesetServiceImpl().querySsidSetInfo(tplId, "14");

    }

    /**
     * updateSsidSetInfo
     *
     * @param tplId           tplId
     * @param itemId          itemId
     * @param ssidDtoList     list
     * @param networkCardValue String
     */
    public void updateSsidSetInfo(String tplId, String itemId, List<SsidSetDto> ssidDtoList,
                                  String networkCardValue) {
        // The settings and the related SSIDs are saved from the same list, with the settings
        // first.
        wttDsManager.getNodesetServiceImpl().updateSsidSetInfo(tplId, itemId, ssidDtoList, networkCardValue);

        wttDsManager.getNodesetServiceImpl().saveRelateSsid(tplId, ssidDtoList);

    }

    /**
     * 更新历史记录表
     *
     * @return historyDetailDtoList List 历史记录表信息
     */
    public List<HistoryDetailDto> refreshData() {

        return wttDsManager.getHistoryRecordService().queryHistoryRecord();
    }

    /**
     * 更新记录名称
     *
     * @param recordId 记录id
     * @param recordName 记录名称
     */
    public void updateRecordName(String recordId, String recordName) {

        wttDsManager.getHistoryRecordService().updateHistoryRecordName(recordId, recordName);
    }

    /**
     * 删除记录
     *
     * @param recordId 记录id
     */
    public void deleteRecord(String recordId) {

        wttDsManager.getHistoryRecordService().deleteHistoryRecord(recordId);
    }

    /**
     * 工程管理界面的services
     *
     * @param id id
     */
    public void projectMgrInit(String id) {
        wttDsManager.getProjectMgrService().projectMgrInit(id);
    }

    /**
     * 工程管理界面-打开工程列表
     *
     * @return proMgr list
     */
    public ProjectMgrDto searchAllProject() {
        return wttDsManager.getProjectMgrService().searchAllProject();
    }

    /**
     * 工程管理界面-修改工程名
     *
     * @param projectId 工程ID
     * @param newName   新工程名
     */
    public void updateProjectName(String projectId, String newName) {
        wttDsManager.getProjectMgrService().updateProjectName(projectId, newName);
    }

    /**
     * 工程管理界面-删除工程
     *
     * @param id id
     */
    public void deleteProject(String id) {
        wttDsManager.getProjectMgrService().deleteProject(id);
    }

    /**
     * 工程首页面，查询最近记录
     *
     * @return proIndexList List
     */
    public List<ProjectIndexDto> searchRecentProject() {
        return wttDsManager.getProjectIndexService().searchRecentProject();
    }

    /**
     * 删除工程
     *
     * @param id 工程ID
     */
    public void deleteNewProject(String id) {
        wttDsManager.getNewProjectService().deleteProject(id);
    }

    /**
     * 更新工程名
     *
     * @param id      id
     * @param newName 新工程名
     * @param remark  备注
     */
    public void updateNewProjectName(String id, String newName, String remark) {
        wttDsManager.getNewProjectService().updateProjectName(id, newName, remark);
    }

    /**
     * initNewProject
     *
     * @param proId 工程ID
     * @return newProjectDto NewProjectDto
     * @throws BusinessException Exception
     */
    public NewProjectDto initNewProject(String proId) throws BusinessException {
        return wttDsManager.getNewProjectService().initNewProject(proId);
    }

    /**
     * getRssiSNRTestInfo
     * @param tplID String
     * @param itemID String
     * @return rssiDto
     */
    public RssiSNRTestDto getRssiSNRTestInfo(String tplID, String itemID) {
        RssiSNRTestDto rssiDto = wttDsManager.getParamSetServiceImpl().queryRssiSNRTestInfo(tplID, itemID);
        // Single-entry items use sub item 0 for their compare SSID list. The list-based items
        // below use each entry's own sub item ID.
        rssiDto.setCmpSsidList(wttDsManager.getNodesetServiceImpl().queryNoSubItmSsid(tplID, itemID,
                0));
        return rssiDto;
    }

    /**
     * updateRssiSNRTestPara
     * @param itemID String
     * @param rssiSNRTestDto RssiSNRTestDto
     */
    public void saveRssiSNRTestInfo(String itemID, RssiSNRTestDto rssiSNRTestDto) {
        // The template ID is taken from the DTO. The compare SSID list under sub item 0 is written
        // before the parameters.
        wttDsManager.getNodesetServiceImpl().updateNoSubItmSsid(rssiSNRTestDto.getCmpSsidList(), 0);
        wttDsManager.getParamSetServiceImpl().updateRssiSNRTestInfo(rssiSNRTestDto.getTemplateID(), itemID,
                rssiSNRTestDto);
    }

    /**
     * resetRssiSNRTestPara
     * @param tplID String
     * @param itemID String
     * @return rssiDto
     */
    public RssiSNRTestDto resetRssiSNRTestInfo(String tplID, String itemID) {
        // Parameters and the node item are both restored before the re-read. The returned DTO
        // therefore includes the restored compare SSID list.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("0", tplID, itemID);
        wttDsManager.getNodesetServiceImpl().recoverNodeItem(tplID, itemID);
        return getRssiSNRTestInfo(tplID, itemID);
    }

    /**
     * getDhcpTestInfo
     * @param tplID String
     * @param itemID String
     * @return dhcpDto
     */
    public DhcpTestDto getDhcpTestInfo(String tplID, String itemID) {
        DhcpTestDto dhcpDto = wttDsManager.getParamSetServiceImpl().queryDhcpTestInfo(tplID, itemID);

        // Sub item 0 holds the compare SSID list of this single-entry item.
        dhcpDto.setCmpSsidList(wttDsManager.getNodesetServiceImpl().queryNoSubItmSsid(tplID, itemID,
                0));
        return dhcpDto;
    }

    /**
     * updateDhcpTestInfo
     * @param itemID String
     * @param dhcpTestDto DhcpTestDto
     */
    public void saveDhcptestInfo(String itemID, DhcpTestDto dhcpTestDto) {
        // The template ID is taken from the DTO. The compare SSID list under sub item 0 is written
        // before the parameters.
        wttDsManager.getNodesetServiceImpl().updateNoSubItmSsid(dhcpTestDto.getCmpSsidList(), 0);
        wttDsManager.getParamSetServiceImpl().updateDhcpTestInfo(dhcpTestDto.getTemplateID(), itemID, dhcpTestDto);
    }

    /**
     * resetDhcptestPara
     * @param tplID String
     * @param itemID String
     * @return dhcpDto
     */
    public DhcpTestDto resetDhcpTestInfo(String tplID, String itemID) {
        // Parameters and the node item are both restored before the re-read through
        // getDhcpTestInfo.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("0", tplID, itemID);
        wttDsManager.getNodesetServiceImpl().recoverNodeItem(tplID, itemID);
        return getDhcpTestInfo(tplID, itemID);
    }

    /**
     * getApRelateTestInfo
     * @param tplID String
     * @param itemID String
     * @return apRelateDto
     */
    public ApRelateTestDto getApRelateTestInfo(String tplID, String itemID) {
        ApRelateTestDto apRelateDto = wttDsManager.getParamSetServiceImpl().queryApRelateTestInfo(tplID, itemID);
        // Sub item 0 holds the compare SSID list of this single-entry item.
        apRelateDto.setCmpSsidList(wttDsManager.getNodesetServiceImpl().queryNoSubItmSsid(tplID, itemID,
                0));
        return apRelateDto;
    }

    /**
     * updateApRelatetestInfo
     * @param itemID String
     * @param apRelateTestDto ApRelateTestDto
     */
    public void saveApRelateTestInfo(String itemID, ApRelateTestDto apRelateTestDto) {
        // The template ID is taken from the DTO. The compare SSID list under sub item 0 is written
        // before the parameters.
        wttDsManager.getNodesetServiceImpl().updateNoSubItmSsid(apRelateTestDto.getCmpSsidList(), 0);
        wttDsManager.getParamSetServiceImpl().updateApRelateTestInfo(apRelateTestDto.getTemplateID(), itemID,
                apRelateTestDto);
    }

    /**
     * resetApRelatetestPara
     * @param tplID String
     * @param itemID String
     * @return apRelateDto
     */
    public ApRelateTestDto resetApRelateTestInfo(String tplID, String itemID) {
        // Parameters and the node item are both restored before the re-read through
        // getApRelateTestInfo.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("0", tplID, itemID);
        wttDsManager.getNodesetServiceImpl().recoverNodeItem(tplID, itemID);
        return getApRelateTestInfo(tplID, itemID);
    }

    /**
     * 组装ping测试
     *
     * @param tplID
     *            String
     * @param itemID
     *            String
     * @return pingtest参数
     */
    public List<PingTestDto> getPingTestInfo(String tplID, String itemID) {
        List<PingTestDto> pingDtoList = wttDsManager.getNodesetServiceImpl().queryPingTestInfo(tplID, itemID);
        for (PingTestDto pingTesttmpDto : pingDtoList) {

            // Each ping entry gets the compare SSID list stored under its own sub item ID.
            pingTesttmpDto.setCmpSsidList(wttDsManager.getNodesetServiceImpl().queryNoSubItmSsid(tplID, itemID,
                    pingTesttmpDto.getSubItemID()));
        }
        return pingDtoList;

    }

    /**
     * 保存ping测试项的参数
     *
     * @param itemID
     *            String
     * @param pingTestDtoList
     *            测试项列表
     */
    public void savePingTestInfo(String itemID, List<PingTestDto> pingTestDtoList) {
        for (PingTestDto tmpDto : pingTestDtoList) {
            // Each entry's compare SSID list and parameters are stored under its own sub item ID
            // and template ID.
            wttDsManager.getNodesetServiceImpl().updateNoSubItmSsid(tmpDto.getCmpSsidList(), tmpDto.getSubItemID());
            wttDsManager.getNodesetServiceImpl().updatePingTestInfo(tmpDto.getTemplateID(), itemID, tmpDto);
        }

    }

    /**
     * resetPingTestPara
     *
     * @param tplID String
     * @param itemID String
     * @return pingtespara list
     */
    public List<PingTestDto> resetPingTestInfo(String tplID, String itemID) {
        // Parameters and the node item are both restored before every ping entry is re-read.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("0", tplID, itemID);
        wttDsManager.getNodesetServiceImpl().recoverNodeItem(tplID, itemID);
        return getPingTestInfo(tplID, itemID);
    }

    /**
     * 组装浏览网页测试
     *
     * @param tplID
     *            String
     * @param itemID
     *            String
     * @return webtestpara参数
     */
    public List<WebBrowerTestDto> getWebTestInfo(String tplID, String itemID) {
        List<WebBrowerTestDto> webDtoList = wttDsManager.getNodesetServiceImpl().queryWebTestInfo(tplID, itemID);
        for (WebBrowerTestDto webTesttmpDto : webDtoList) {
            webTesttmpDto.setCmpSsidList(wttDsManager.getNodesetServiceImpl().queryNoSubItmSsid(tplID, itemID,
                    webTesttmpDto.getSubItemID()));
        }
        return webDtoList;

    }

    /**
     * 保web测试项的参数
     *
     * @param itemID
     *            String
     * @param webDtoList
     *            测试项列表
     */
    public void saveWebTestInfo(String itemID, List<WebBrowerTestDto> webDtoList) {
        for (WebBrowerTestDto tmpDto : webDtoList) {
            // Each entry's compare SSID list and parameters are stored under its own sub item ID
            // and template ID.
            wttDsManager.getNodesetServiceImpl().updateNoSubItmSsid(tmpDto.getCmpSsidList(), tmpDto.getSubItemID());
            wttDsManager.getNodesetServiceImpl().updateWebBrowerTestInfo(tmpDto.getTemplateID(), itemID, tmpDto);
        }
    }

    /**
     * resetWebTestPara
     *
     * @param tplID String
     * @param itemID String
     * @return webtest para list
     */
    public List<WebBrowerTestDto> resetWebTestInfo(String tplID, String itemID) {
        // Parameters and the node item are both restored before every web entry is re-read.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("0", tplID, itemID);
        wttDsManager.getNodesetServiceImpl().recoverNodeItem(tplID, itemID);
        return getWebTestInfo(tplID, itemID);
    }

    /**
     * 组装电邮件测试
     *
     * @param tplID String
     * @param itemID String
     * @return emailtest list
     */
    public List<EmailTestDto> getEmailTestInfo(String tplID, String itemID) {

        List<EmailTestDto> emailDtoList = wttDsManager.getNodesetServiceImpl().queryEmailTestInfo(tplID, itemID);
        for (EmailTestDto emailTesttmpDto : emailDtoList) {
            emailTesttmpDto.setCmpSsidList(wttDsManager.getNodesetServiceImpl().queryNoSubItmSsid(tplID, itemID,
                    emailTesttmpDto.getSubItemID()));
        }
        return emailDtoList;

    }

    /**
     * saveEmailTestInfo
     *
     * @param itemID String
     * @param emailDto list
     * @param uploadFile list
     * @throws BusinessException
     *             Exception
     */
    public void saveEmailTestInfo(String itemID, List<EmailTestDto> emailDto, List<byte[]> uploadFile)
            throws BusinessException {
        final int len = emailDto.size();
        for (int i = 0; i < len; i++) {
            EmailTestDto tmpDto = emailDto.get(i);
            // Every colon in the attachment name becomes a space before it is used as the file
            // name and stored. getAttachment must be non-null for every entry.
            tmpDto.setAttachment(tmpDto.getAttachment().replaceAll("\\:", " "));
            // When uploadFile is given, it is matched to emailDto by index. It needs at least as
            // many entries as emailDto, and each entry must be non-null because its length is
            // read. A null list skips every upload, and an empty array skips that entry's upload
            // only.
            if (null != uploadFile && uploadFile.get(i).length > 0) {
                uploadFileToServer(itemID, uploadFile.get(i), tmpDto.getAttachment());
            }
            // Each entry's compare SSID list and parameters are stored under the entry's own sub
            // item ID and template ID, one entry after another.
            wttDsManager.getNodesetServiceImpl().updateNoSubItmSsid(tmpDto.getCmpSsidList(), tmpDto.getSubItemID());
            wttDsManager.getNodesetServiceImpl().updateEmailTestInfo(tmpDto.getTemplateID(), itemID, tmpDto);
        }
    }

    /**
     * resetEmailTestPara
     *
     * @param tplID String
     * @param itemID String
     * @return emailtest list
     */
    public List<EmailTestDto> resetEmailTestInfo(String tplID, String itemID) {
        // Parameters and the node item are both restored before every email entry is re-read.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("0", tplID, itemID);
        wttDsManager.getNodesetServiceImpl().recoverNodeItem(tplID, itemID);
        return getEmailTestInfo(tplID, itemID);
    }

    /**
     * 组装http上传下载测试
     *
     * @param tplID String
     * @param itemID String
     * @return httptest list
     */
    public List<HttpDownloadTestDto> getHttpTestInfo(String tplID, String itemID) {
        List<HttpDownloadTestDto> httpDtoList = wttDsManager.getNodesetServiceImpl().queryHttpTestInfo(tplID,
                itemID);
        for (HttpDownloadTestDto httpTesttmpDto : httpDtoList) {

            httpTesttmpDto.setCmpSsidList(wttDsManager.getNodesetServiceImpl().queryNoSubItmSsid(tplID, itemID,
                    httpTesttmpDto.getSubItemID()));
        }
        return httpDtoList;

    }

    /**
     * 保存http测试项的参数
     *
     * @param itemID
     *            String
     * @param httpDtoList 测试项列表
     */
    public void saveHttpTestInfo(String itemID, List<HttpDownloadTestDto> httpDtoList) {
        for (HttpDownloadTestDto tmpDto : httpDtoList) {
            // Each entry's compare SSID list and parameters are stored under its own sub item ID
            // and template ID.
            wttDsManager.getNodesetServiceImpl().updateNoSubItmSsid(tmpDto.getCmpSsidList(), tmpDto.getSubItemID());
            wttDsManager.getNodesetServiceImpl().updateHttpDownloadTestInfo(tmpDto.getTemplateID(), itemID, tmpDto);

        }
    }

    /**
     * resetHttpTestPara
     *
     * @param tplID String
     * @param itemID String
     * @return httptest list
     */
    public List<HttpDownloadTestDto> resetHttpTestInfo(String tplID, String itemID) {
        // Parameters and the node item are both restored before every HTTP entry is re-read.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("0", tplID, itemID);
        wttDsManager.getNodesetServiceImpl().recoverNodeItem(tplID, itemID);
        return getHttpTestInfo(tplID, itemID);
    }

    /**
     * queryRangeTestListSetInfo
     *
     * @param tplId  tplId
     * @param itemId itemId
     * @return RangeTestSetDto
     */
    public RangeTestSetDto queryRoamSetInfo(String tplId, String itemId) {
        return wttDsManager.getRangesetServiceImpl().queryRangeTestSetInfo(tplId, itemId);
    }

    /**
     * updateRangeTestSetInfo
     *
     * @param tplId            tplId
     * @param rangeSetDto      RangeTestSetDto
     * @param networkCardValue String
     */
    public void updateRoamSetInfo(String tplId, RangeTestSetDto rangeSetDto, String networkCardValue) {
        wttDsManager.getRangesetServiceImpl().updateRangeTestSetInfo(tplId, rangeSetDto, networkCardValue);
    }

    /**
     * resetRangeTestSetInfo
     *
     * @param tplId  tplId
     * @param itemId itemId
     * @return RangeTestSetDto
     */
    public RangeTestSetDto recoverRoamSetInfo(String tplId, String itemId) {
        // Defaults are restored before the query, so the returned range settings reflect the
        // reset.
        wttDsManager.getParamSetServiceImpl().updateParamAsDefault("1", tplId, itemId);
        return wttDsManager.getRangesetServiceImpl().queryRangeTestSetInfo(tplId, itemId);
    }

    /**
     * emailexport
     * 
     * @param strFileName String
     * @return String
     */
    public String emailExport( String strFileName) {
        String flag = "0";
        // InitSTA and the Release in the finally block pair up within each call, so the COM
        // apartment is entered and left on the calling thread.
        ComThread.InitSTA();
        try {
            ActiveXComponent axOutlook = new ActiveXComponent(
                    "Outlook.Application");
            Dispatch mailItem = Dispatch.call(axOutlook, "CreateItem",
                    Integer.valueOf(0)).getDispatch();

            Dispatch.get(mailItem, "GetInspector")
                    .getDispatch();

            Dispatch recipients = Dispatch.call(mailItem, "Recipients")
                    .getDispatch();
            // The recipient and subject are read from resource keys, not passed in.
            Dispatch.call(recipients, "Add", HelpDefUtil
                    .getResourceValue("help.email.address"));
            Dispatch.put(mailItem, "Subject", HelpDefUtil
                    .getResourceValue("help.email.subject"));

            Dispatch attachments = Dispatch.call(mailItem, "Attachments")
                    .getDispatch();

            Dispatch.call(attachments, "Add", strFileName);
            Dispatch.call(mailItem, "Display");

            // "1" is set only after Display has returned. An exception at any step leaves "0".
            flag = "1";
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            ComThread.Release();
        }
        return flag;
    }

    /**
     * buildLogInfoZip
     * @return String
     * @throws BusinessException Exception
     */
    public String buildLogInfoZip() throws BusinessException {
        return wttDsManager.getHelpMgrService().exportLogInfo();
    }

    /**
     * openLogDir
     *
     * @throws BusinessException Exception
     */
    public void openLogDir() throws BusinessException {
        // Unlike openFile and openDir, no directory check is made here. The folder always comes
        // from FileUtil.getHistoryDir.
        String exportDir = FileUtil.getHistoryDir();
        String[] cmd = new String[5];
        cmd[0] = "cmd";
        cmd[1] = "/c";
        cmd[2] = "start";
        cmd[3] = "explorer";
        cmd[4] = exportDir;
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            throw new BusinessException(e, "unikit.error.common.jsonerror", null);
        }
    }

    /**
     * nextStep
     * 
     * @param projectId String
     * @param proName String
     * @param proNum String
     * @return NewProjectDto
     * @throws BusinessException Exception
     */
    public NewProjectDto nextStep(String projectId, String proName, String proNum) throws BusinessException {
        return wttDsManager.getNewProjectService().nextStep(projectId, proName, proNum);
    }

    /**
     * projectIndexInit
     * 
     * @throws BusinessException Exception
     */
    public void projectIndexInit() throws BusinessException {
        // Each index initialization resets the flag, clears the in-memory project, removes the
        // temporary image and PDF directories through FileUtil.deleteFile, and only then sets the
        // project test flag.
        ProjectInfoGetter.setNewProflag("0");
        ProjectInfoGetter.clearProjectInfor();
        FileUtil.deleteFile(FileUtil.getImageTmpDir());
        FileUtil.deleteFile(FileUtil.getPdfTempDir());
        ProjectInfoGetter.setProjectTestFlg(true);
    }

    /**
     * clearProjectInfor
     */
    public void clearProjectInfor() {
        ProjectInfoGetter.clearProjectInfor();
        // The in-memory project info is cleared before unused projects are removed from the store.
        wttDsManager.getProjectMgrService().removeNoUseProject("");
    }

    /**
     * updateProjectStat
     * @param strRecordId 工程ID
     */
    public void updateProjectStat(String strRecordId) {
        wttDsManager.getProjectMgrService().updateProjectStat(strRecordId);
    }

    /**
     * create
     * 
     * @param id String
     * @param pointTestTemplateId String
     * @param roamTestTemplateId String
     * @throws BusinessException Exception
     */
    public void create(String id, String pointTestTemplateId, String roamTestTemplateId) throws BusinessException {
        log.info("create Start");
        // 更新测试模版ID
        wttDsManager.getProjectMgrService().updateTtlId(id, pointTestTemplateId, roamTestTemplateId);

        // 通过ID打开工程相关操作
        ProjectMgrDto dto = wttDsManager.getProjectMgrService().openProjectInfoByID(id);
        // The template IDs are written to the store before the project is reopened. The global
        // state then takes ID and name from the reopened record and the template IDs from the
        // arguments.
        final String proId = dto.getProjectId();
        final String proName = dto.getProjectName();

        // 设置信息到全局
        ProjectInfoGetter.setProjectId(proId);
        ProjectInfoGetter.setProjectName(proName);
        ProjectInfoGetter.setSelectPointTestTplId(pointTestTemplateId);
        ProjectInfoGetter.setSelectRoamTplId(roamTestTemplateId);
        log.info("create Start");
    }

    /**
     * Check recorded data.
     * @param dataRecordId 记录ID
     * @throws BusinessException Exception
     */
    public void chkDataExsit(String dataRecordId) throws BusinessException {

        log.info("HistoryRecord_chkDataExsit Start");
        TestRecordEntity historyDto = wttDsManager.getHistoryRecordService().getRecordData(dataRecordId);
        // A missing record raises a BusinessException. Nothing is returned when the record exists.
        if (null == historyDto) {
            throw new BusinessException("wtt.testmgr.pointTest.message.refreash", null);
        }
        log.info("HistoryRecord_chkDataExsit End");
    }

    /**
     * updateTplId
     * @param id String
     * @param nodeTplId String
     * @param roamTplId String
     */
    public void updateTplId(String id, String nodeTplId, String roamTplId) {
        log.info("updateTplId Start");
        // The in-memory selection is updated before the store. It has already changed if
        // updateTtlId fails.
        ProjectInfoGetter.setSelectPointTestTplId(nodeTplId);
        ProjectInfoGetter.setSelectRoamTplId(roamTplId);
        wttDsManager.getProjectMgrService().updateTtlId(id, nodeTplId, roamTplId);
        log.info("updateTplId End");
    }

    /**
     * checkTestingTplId
     * @param tplID 模板ID
     * @return "true"或"false"
     */
    public String checkTestingTplId(String tplID) {
        String isTplInUse = "false";
        // Only the point test thread manager is consulted. tplID is compared only while a test
        // runs, so a null tplID passes when nothing is testing. Returns the strings "true" or
        // "false", not a boolean.
        if (TestThreadMgrUtil.getInstance().isTesting() 
                && tplID.equals(wttDsManager.getNodesetServiceImpl().selectTestingTplId())) {
            isTplInUse = "true";
        }
        return isTplInUse;
    }

    /**
     * parsePdfToImages
     * 
     * @param pdfFileNames List
     * @return Object[]
     * @throws BusinessException BusinessException
     */
    public Object[] parsePdfToImages(List<String> pdfFileNames) throws BusinessException {
        return wttDsManager.getMapService().parsePdfToImages(pdfFileNames );
    }

    /**insertImage
     * 
     * @param projectId String
     * @param nodeId String
     * @param imageType int
     * @param images List
     * @return List
     */
    public List<Object> insertBatchImage(String projectId, String nodeId, int imageType, List<String> images) {
        return wttDsManager.getMapService().insertBatchImage(projectId, nodeId, imageType, images);
    }
    
    /**
     * updateNodeMap
     * @param nodeId String
     * @param contentType int
     * @param content String
     * @return byte[]
     * @throws BusinessException BusinessException
     */
    public byte[] updateNodeMap(String nodeId, int contentType, String content) throws BusinessException {
        return wttDsManager.getMapService().updateNodeImage(nodeId, contentType, content);
    }
}
