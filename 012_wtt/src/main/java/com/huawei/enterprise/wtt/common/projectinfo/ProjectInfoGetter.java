package com.huawei.enterprise.wtt.common.projectinfo;

import com.huawei.enterprise.wtt.quicktest.service.GroupItemDto;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder of the current project, roaming and quick-test state. Every field is static
 * and unsynchronized, so a value set by one caller is seen by all until it is overwritten or
 * cleared.
 */
public final class ProjectInfoGetter {

    /**
     * Private constructor, since the class only exposes static accessors.
     */
    private ProjectInfoGetter() {

    }

    /**
     * pointTestFlg
     */
    private static boolean pointTestFlg;

    /**
     * projectTestFlg
     */
    private static boolean projectTestFlg;

    /**
     * 漫游WAIT
     */
    private static boolean doApConnect;

    /**
     * 
     * Description: isPointTestFlg <br>
     * 
     * 
     * @return boolean
     * @see
     */
    public static boolean isPointTestFlg() {
        // Defaults to false until setPointTestFlg is called.
        return pointTestFlg;
    }

    /**
     * 
     * Description: setPointTestFlg <br>
     * 
     * 
     * @param pointTestFlg
     * @see
     */
    public static void setPointTestFlg(boolean pointTestFlg) {
        ProjectInfoGetter.pointTestFlg = pointTestFlg;
    }

    /**
     * 
     * Description: isProjectTestFlg <br>
     * 
     * 
     * @return boolean
     * @see
     */
    public static boolean isProjectTestFlg() {
        return projectTestFlg;
    }

    /**
     * 
     * Description: setProjectTestFlg <br>
     * 
     * 
     * @param projectTestFlg
     * @see
     */
    public static void setProjectTestFlg(boolean projectTestFlg) {
        ProjectInfoGetter.projectTestFlg = projectTestFlg;
    }

    /**
     * 
     * Description: isDoApConnect <br>
     * 
     * 
     * @return boolean
     * @see
     */
    public static boolean isDoApConnect() {
        return doApConnect;
    }

    /**
     * 
     * Description: setDoApConnect <br>
     * 
     * 
     * @param doApConnect
     * @see
     */
    public static void setDoApConnect(boolean doApConnect) {
        // Only the flag is stored; this class starts no connection itself.
        ProjectInfoGetter.doApConnect = doApConnect;
    }

    /**
     * 连接的AP SSID
     */
    private static String connectEdApSsid;

    /**
     * 连接的AP BSSID
     */
    private static String connectEdApBssid;

    /**
     * 
     * Description: getConnectEdApSsid <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getConnectEdApSsid() {
        // Null until something sets it. getCurrentAPInfo in EventMgrServiceImpl fills it from the
        // interface when the BSSID is empty.
        return connectEdApSsid;
    }

    /**
     * 
     * Description: setConnectEdApSsid <br>
     * 
     * 
     * @param connectEdApSsid
     * @see
     */
    public static void setConnectEdApSsid(String connectEdApSsid) {
        ProjectInfoGetter.connectEdApSsid = connectEdApSsid;
    }

    /**
     * 
     * Description: getConnectEdApBssid <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getConnectEdApBssid() {
        // getCurrentAPInfo treats a null or empty value as unknown and queries the interface
        // again. Clearing it to "" forces that refresh.
        return connectEdApBssid;
    }

    /**
     * 
     * Description: setConnectEdApBssid <br>
     * 
     * 
     * @param connectEdApBssid
     * @see
     */
    public static void setConnectEdApBssid(String connectEdApBssid) {
        ProjectInfoGetter.connectEdApBssid = connectEdApBssid;
    }

    /**
     * 漫游的状态 1是连接 2失败 3漫游中 8默认状态
     */
    private static String connectStatus = "8";

    /**
     * 
     * Description: getConnectStatus <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getConnectStatus() {
        // Starts at "8" and is stored as a String, so callers must compare with "1", "2", "3" or
        // "8" as strings, not as numbers.
        return connectStatus;
    }

    /**
     * 
     * Description: setConnectStatus <br>
     * 
     * 
     * @param connectStatus
     * @see
     */
    public static void setConnectStatus(String connectStatus) {
        // No check is made that the value is one of the documented status codes.
        ProjectInfoGetter.connectStatus = connectStatus;
    }

    /**
     * 工程ID
     */
    private static String projectId;

    /**
     * projectName
     */
    private static String projectName;

    /**
     * 工程主ID
     */
    private static String subImgId;

    /**
     * nodeFullName
     */
    private static String nodeFullName;

    /**
     * nodeType
     */
    private static String nodeType;

    /**
     * connectApSsid
     */
    private static String connectApSsid;

    /**
     * connectApBssid
     */
    private static String connectApBssid;

    /**
     * wirelessNicDto
     */
    private static WirelessNicDto wirelessNicDto;

    /**
     * quickTestInfoDto
     */
    private static QuickTestInfoDto quickTestInfoDto;

    /**
     * Quick Test漫游测试出现问题的无线网络列表
     */
    private static Map<String, List<SSIDInfoModel>> failSSIDs;

    /**
     * testitemClass
     */
    private static Map<String, String> testitemClass = new HashMap<String, String>();

    /**
     * newProflag
     */
    private static String newProflag = "0";

    /**
     * strPointObjId
     */
    private static String strPointObjId;

    /**
     * 当前工参下点测试模版的ID 工参重新选定 需要清空该值。
     */
    private static String selectPointTestTplId;

    /**
     * 当前工参下漫游测试模版的ID 工参重新选定 需要清空该值。
     */
    private static String selectRoamTplId;

    /**
     * 前一个漫游过程点的ID
     */
    private static String preRoamPointID;

    /**
     * 测试进度条对应的测试项的条目列表
     */
    private static List<GroupItemDto> testitemsDto;

    /**
     * 工程网络当前选择网卡
     */
    private static String nodeNetworkCardValue;

    /**
     * 漫游网络当前选择网卡
     */
    private static String rangeNetworkCardValue;

    /**
     * 快速测试下 快速连接的AP
     */
    private static BssInfoDto quickConnAp;

    /**
     * 全局的网卡列表
     */
    private static List<WirelessNicDto> nicList;

    /**
     * 
     * Description: getProjectId <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getProjectId() {
        // Null until first set. After clearProjectInfor it is "" rather than null, so callers must
        // handle both.
        return projectId;
    }

    /**
     * Stores the value unchanged, and clearProjectInfor relies on that to reset the field with "".
     */
    public static void setProjectId(String projectId) {
        ProjectInfoGetter.projectId = projectId;
    }

    /**
     * 
     * Description: getProjectName <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getProjectName() {
        return projectName;
    }

    /**
     * 
     * Description: setProjectName <br>
     * 
     * 
     * @param projectName
     * @see
     */
    public static void setProjectName(String projectName) {
        ProjectInfoGetter.projectName = projectName;
    }

    /**
     * 
     * Description: getSubImgId <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getSubImgId() {
        return subImgId;
    }

    /**
     * 
     * Description: setSubImgId <br>
     * 
     * 
     * @param subImgId
     * @see
     */
    public static void setSubImgId(String subImgId) {
        ProjectInfoGetter.subImgId = subImgId;
    }

    /**
     * 
     * Description: getNodeFullName <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getNodeFullName() {
        return nodeFullName;
    }

    /**
     * 
     * Description: setNodeFullName <br>
     * 
     * 
     * @param nodeFullName
     * @see
     */
    public static void setNodeFullName(String nodeFullName) {
        ProjectInfoGetter.nodeFullName = nodeFullName;
    }

    /**
     * 
     * Description: getNodeType <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getNodeType() {
        return nodeType;
    }

    /**
     * Stores the value unchanged, and clearProjectInfor relies on that to reset the field with "".
     */
    public static void setNodeType(String nodeType) {
        ProjectInfoGetter.nodeType = nodeType;
    }

    /**
     * Separate from connectEdApSsid. The event service reads and writes the connectEd pair, not
     * this one.
     */
    public static String getConnectApSsid() {
        return connectApSsid;
    }

    /**
     * 
     * Description: setConnectApSsid <br>
     * 
     * 
     * @param connectApSsid
     * @see
     */
    public static void setConnectApSsid(String connectApSsid) {
        ProjectInfoGetter.connectApSsid = connectApSsid;
    }

    /**
     * 
     * Description: getConnectApBssid <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getConnectApBssid() {
        return connectApBssid;
    }

    /**
     * 
     * Description: setConnectApBssid <br>
     * 
     * 
     * @param connectApBssid
     * @see
     */
    public static void setConnectApBssid(String connectApBssid) {
        ProjectInfoGetter.connectApBssid = connectApBssid;
    }

    /**
     * 
     * Description: getWirelessNicDto <br>
     * 
     * 
     * @return WirelessNicDto
     * @see
     */
    public static WirelessNicDto getWirelessNicDto() {
        // EventMgrServiceImpl skips recording events while this is null or has an empty MAC, so it
        // must be set before events are persisted.
        return wirelessNicDto;
    }

    /**
     * 
     * Description: setWirelessNicDto <br>
     * 
     * 
     * @param wirelessNicDto
     * @see
     */
    public static void setWirelessNicDto(WirelessNicDto wirelessNicDto) {
        ProjectInfoGetter.wirelessNicDto = wirelessNicDto;
    }

    /**
     * 
     * Description: getQuickTestInfoDto <br>
     * 
     * 
     * @return QuickTestInfoDto
     * @see
     */
    public static QuickTestInfoDto getQuickTestInfoDto() {
        return quickTestInfoDto;
    }

    /**
     * 
     * Description: setQuickTestInfoDto <br>
     * 
     * 
     * @param quickTestInfoDto
     * @see
     */
    public static void setQuickTestInfoDto(QuickTestInfoDto quickTestInfoDto) {
        ProjectInfoGetter.quickTestInfoDto = quickTestInfoDto;
    }

    /**
     * The map is returned as stored, so changes a caller makes to it are seen by every other
     * reader.
     */
    public static Map<String, List<SSIDInfoModel>> getFailSSIDs() {
        return failSSIDs;
    }

    /**
     * 
     * Description: setFailSSIDs <br>
     * 
     * 
     * @param ssids
     * @see
     */
    public static void setFailSSIDs(Map<String, List<SSIDInfoModel>> ssids) {
        failSSIDs = ssids;
    }

    /**
     * 
     * Description: getTestitemClass <br>
     * 
     * 
     * @return Map<String,String>
     * @see
     */
    public static Map<String, String> getTestitemClass() {
        // Never null unless a caller passes null to setTestitemClass. The same shared map is
        // returned, not a copy.
        return testitemClass;
    }

    /**
     * 
     * Description: setTestitemClass <br>
     * 
     * 
     * @param testitemClass
     * @see
     */
    public static void setTestitemClass(Map<String, String> testitemClass) {
        // Replaces the whole map reference. Readers holding the old map keep seeing the old
        // contents.
        ProjectInfoGetter.testitemClass = testitemClass;
    }

    /**
     * 
     * Description: getNewProflag <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getNewProflag() {
        // Starts at "0" and is held as a String flag.
        return newProflag;
    }

    /**
     * 
     * Description: setNewProflag <br>
     * 
     * 
     * @param newProflag
     * @see
     */
    public static void setNewProflag(String newProflag) {
        ProjectInfoGetter.newProflag = newProflag;
    }

    /**
     * 
     * Description: getStrPointObjId <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getStrPointObjId() {
        return strPointObjId;
    }

    /**
     * 
     * Description: setStrPointObjId <br>
     * 
     * 
     * @param strPointObjId
     * @see
     */
    public static void setStrPointObjId(String strPointObjId) {
        ProjectInfoGetter.strPointObjId = strPointObjId;
    }

    /**
     * 
     * Description: getSelectPointTestTplId <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getSelectPointTestTplId() {
        return selectPointTestTplId;
    }

    /**
     * 
     * Description: setSelectPointTestTplId <br>
     * 
     * 
     * @param selectPointTestTplId
     * @see
     */
    public static void setSelectPointTestTplId(String selectPointTestTplId) {
        // Must be reset when the project parameters are chosen again. clearProjectInfor does this
        // by setting "".
        ProjectInfoGetter.selectPointTestTplId = selectPointTestTplId;
    }

    /**
     * 
     * Description: getSelectRoamTplId <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getSelectRoamTplId() {
        return selectRoamTplId;
    }

    /**
     * 
     * Description: setSelectRoamTplId <br>
     * 
     * 
     * @param selectRoamTplId
     * @see
     */
    public static void setSelectRoamTplId(String selectRoamTplId) {
        // Must be reset when the project parameters are chosen again. clearProjectInfor does this
        // by setting "".
        ProjectInfoGetter.selectRoamTplId = selectRoamTplId;
    }

    /**
     * 
     * Description: getTestitemsDto <br>
     * 
     * 
     * @return List<GroupItemDto>
     * @see
     */
    public static List<GroupItemDto> getTestitemsDto() {
        // The list is returned as stored, not copied.
        return testitemsDto;
    }

    /**
     * 
     * Description: getPreRoamPointID <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getPreRoamPointID() {
        return preRoamPointID;
    }

    /**
     * 
     * Description: setPreRoamPointID <br>
     * 
     * 
     * @param preRoamPointID
     * @see
     */
    public static void setPreRoamPointID(String preRoamPointID) {
        ProjectInfoGetter.preRoamPointID = preRoamPointID;
    }

    /**
     * 
     * Description: setTestitemsDto <br>
     * 
     * 
     * @param testitemsDto
     * @see
     */
    public static void setTestitemsDto(List<GroupItemDto> testitemsDto) {
        ProjectInfoGetter.testitemsDto = testitemsDto;
    }

    /**
     * 
     * Description: getNodeNetworkCardValue <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getNodeNetworkCardValue() {
        return nodeNetworkCardValue;
    }

    /**
     * 
     * Description: setNodeNetworkCardValue <br>
     * 
     * 
     * @param nodeNetworkCardValue
     * @see
     */
    public static void setNodeNetworkCardValue(String nodeNetworkCardValue) {
        ProjectInfoGetter.nodeNetworkCardValue = nodeNetworkCardValue;
    }

    /**
     * 
     * Description: getRangeNetworkCardValue <br>
     * 
     * 
     * @return String
     * @see
     */
    public static String getRangeNetworkCardValue() {
        return rangeNetworkCardValue;
    }

    /**
     * 
     * Description: setRangeNetworkCardValue <br>
     * 
     * 
     * @param rangeNetworkCardValue
     * @see
     */
    public static void setRangeNetworkCardValue(String rangeNetworkCardValue) {
        ProjectInfoGetter.rangeNetworkCardValue = rangeNetworkCardValue;
    }

    /**
     * 
     * Description: getQuickConnAp <br>
     * 
     * 
     * @return BssInfoDto
     * @see
     */
    public static BssInfoDto getQuickConnAp() {
        return quickConnAp;
    }

    /**
     * 
     * Description: setQuickConnAp <br>
     * 
     * 
     * @param quickConnAp
     * @see
     */
    public static void setQuickConnAp(BssInfoDto quickConnAp) {
        ProjectInfoGetter.quickConnAp = quickConnAp;
    }

    /**
     * 
     * Description: getNicList <br>
     * 
     * 
     * @return List<WirelessNicDto>
     * @see
     */
    public static List<WirelessNicDto> getNicList() {
        return nicList;
    }

    /**
     * 
     * Description: setNicList <br>
     * 
     * 
     * @param nicList
     * @see
     */
    public static void setNicList(List<WirelessNicDto> nicList) {
        // Stores the caller's list reference, so later changes to that list show through
        // getNicList.
        ProjectInfoGetter.nicList = nicList;
    }

    /**
     * Resets project identity and template selections to "" (not null). Flags, connection fields,
     * NIC, quick-test and roaming data keep their values. subImgId is set twice, which has no
     * further effect.
     */
    public static void clearProjectInfor() {
        setProjectId("");
        setProjectName("");
        setSubImgId("");
        setStrPointObjId("");
        setSelectPointTestTplId("");
        setSelectRoamTplId("");
        setSubImgId("");
        setNodeType("");
    }
}
