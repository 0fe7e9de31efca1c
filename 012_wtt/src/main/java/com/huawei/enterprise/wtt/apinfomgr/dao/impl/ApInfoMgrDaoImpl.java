/*
 * Maps each IApInfoMgrDao operation onto one call inherited from BaseDaoImpl (queryForList,
 * insert, update or delete), passing a fixed statement key plus the caller's argument unchanged.
 * The key prefixes split the work into AP basic and position rows (ApBasicEntity), per-AP SSID
 * rows (ApSsidEntity), test-point-to-AP links (PointRelateApEntity) and a raw SSID/BSSID lookup
 * (TestRawdataBasicEntity). The class holds no state beyond these constants, and no method calls
 * another. Any order between deleting AP rows, their SSID rows and their links is left to the
 * caller.
 */
package com.huawei.enterprise.wtt.apinfomgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.apinfomgr.dao.IApInfoMgrDao;
import com.huawei.enterprise.wtt.common.model.ApBasicEntity;
import com.huawei.enterprise.wtt.common.model.ApSsidEntity;
import com.huawei.enterprise.wtt.common.model.PointRelateApEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;

import java.util.List;
import java.util.Map;

/**
 * 
 * AP子图基本信息模块DAO实现类，用于AP子图基本信息模块数据的处理。
 *
 */
public class ApInfoMgrDaoImpl extends BaseDaoImpl implements IApInfoMgrDao
{
    /**
     * Fixed because the interface extends Serializable, so instances serialized before a change to
     * this class still deserialize afterwards.
     */
    private static final long serialVersionUID = -5978288865232371114L;

    /**
     * AP子图基本信息表向表中插入通过创建按钮添加的一条AP
     */
    public static final String INSERT_AP_INFO = "ApBasicEntity.insertApBasic";

    /**
     * AP子图基本信息表和AP关联位置信息表中更新指定的数据
     */
    public static final String UPDATE_AP_INFO = "ApBasicEntity.updateApInfo";

    /**
     * AP关联子图位置信息表中更新指定的数据
     */
    public static final String UPDATE_AP_PLACE_INFO = "ApBasicEntity.updateApPlaceInfo";

    /**
     * 通过子图ID列表查询出所有的AP信息
     */
    public static final String QUERY_AP_INFO = "ApBasicEntity.queryApInitListBysubimgId";

    /**
     * 通过单个子图ID查询出AP信息
     */
    public static final String QUERY_AP_INFO_BYNODEID = "ApBasicEntity.queryApInitBysubimgId";

    /**
     * AP子图基本信息表查询一条AP
     */
    public static final String SELECT_ONEAP_INFO = "ApBasicEntity.selectOneApByID";

    /**
     * 将AP记录从子图基本信息表中删除
     */
    public static final String DELETE_AP_INFO = "ApBasicEntity.deleteApBasicByProjectNodeIdList";

    /**
     * 向AP SSID表中插入记录
     */
    public static final String INSERT_AP_SSID_INFO = "ApSsidEntity.insertApSsidByAPId";

    /**
     * 通过AP ID更新AP SSID表中的记录
     */
    public static final String UPDATE_AP_SSID_INFO = "ApSsidEntity.updateApSsidByAPId";

    /**
     * 通过AP ID查询AP SSID信息
     */
    public static final String QUERY_AP_SSID_INFO = "ApSsidEntity.selectApSsidByAPId";

    /**
     * 通过AP ID删除AP SSID信息
     */
    public static final String DELETE_AP_SSID_INFO = "ApSsidEntity.deleteApSsidByAPId";

    /**
     * 根据bssid查询出AP SSID信息
     */
    public static final String QUERY_AP_SSID_INFO_BYBSSID = "ApSsidEntity.selectApSsidByAPbssID";

    /**
     * 插入测试点关联AP信息
     */
    public static final String INSERT_POINT_RELATE_AP_LINK_INFO = "PointRelateApEntity.insertPointRelateApInfo";

    /**
     * 删除测试点关联AP信息
     */
    public static final String DELETE_POINT_RELATE_AP_LINK_INFO_BY_APID = "PointRelateApEntity.deletePointRelateApInfoByApID";

    /**
     * 删除测试点关联AP信息
     */
    public static final String DELETE_POINT_RELATE_AP_LINK_INFO_BY_POINTID = "PointRelateApEntity.deletePointRelateApInfoByPointID";

    /**
     * Key for removing test-point links by a list of test record IDs, used only by
     * deletePointRelateApLinkInfoByRecordID.
     */
    public static final String DELETE_POINT_RELATE_AP_LINK_INFO_BY_RECORDID = "PointRelateApEntity.deletePointRelateApInfoByRecordID";

    /**
     * This key and the select key below both take a whole PointRelateApEntity as their parameter,
     * rather than an ID string or an ID list.
     */
    public static final String DELETE_POINT_RELATE_AP_LINK_INFO_BY_RECORDID_AND_SSID = "PointRelateApEntity.deleteRelateApBasicByProjectNodeIdAndSsid";
    
    /**
     * Key for the read counterpart of the delete above; it is handed the same kind of entity
     * parameter.
     */
    public static final String SELECT_POINT_RELATE_AP_LINK_INFO_BY_RECORDID_AND_SSID = "PointRelateApEntity.selectRelateApBasicByProjectNodeIdAndSsid";

    /**
     * Key for reading links by a single node ID string.
     */
    public static final String SELECT_POINT_RELATE_AP_LINK_INFO_BY_NODEID = "PointRelateApEntity.selectPointRelateApInfoByNodeID";

    /**
     * Key for deleting AP basic rows by one node ID; unlike DELETE_AP_INFO, it is given a single
     * String, not a list.
     */
    public static final String DELETE_APS_BY_NODEID = "ApBasicEntity.deleteApBasicByProjectNodeId";

    /**
     * 通过 recordid 查询 关联基本信息数据中的 AP信息
     */
    public static final String QUERY_SSID_AND_BSSID_BY_RECORDID = "TestRawdataBasicEntity.querySsidAndBssidByRecordID";

    /**
     * Passes the record ID straight through; the rows come back typed as TestRawdataBasicEntity,
     * not as an AP entity.
     */
    @Override
    public List<TestRawdataBasicEntity> querySsidAndBssidByRecordID(String recordID)
    {
        return this.queryForList(QUERY_SSID_AND_BSSID_BY_RECORDID, recordID);
    }

    @Override
    public void insertApInfo(ApBasicEntity apInfo)
    {
        insert(INSERT_AP_INFO, apInfo);
    }

    /**
     * List overload: the whole sub-image ID list goes as one parameter under QUERY_AP_INFO, while
     * the String overload at the end of the class uses its own key.
     */
    @Override
    public List<ApBasicEntity> queryApInfoInitList(List<String> subimgId)
    {
        return queryForList(QUERY_AP_INFO, subimgId);
    }

    @Override
    public void updateApInfo(Map<String, String> mapAp)
    {
        // The map is forwarded untouched, so the keys it must carry are set by the statement
        // behind UPDATE_AP_INFO, not by this method.
        update(UPDATE_AP_INFO, mapAp);
    }

    @Override
    public void updateApPlaceInfo(Map<String, String> mapAp)
    {
        update(UPDATE_AP_PLACE_INFO, mapAp);
    }

    @Override
    public void deleteApList(List<String> apId)
    {
        // Removes only what DELETE_AP_INFO covers; SSID rows and point links have their own delete
        // methods, which the caller must invoke separately.
        delete(DELETE_AP_INFO, apId);
    }

    @Override
    public void insertApinfoSsid(ApSsidEntity apInfoSsid)
    {
        insert(INSERT_AP_SSID_INFO, apInfoSsid);
    }

    @Override
    public List<ApSsidEntity> queryApInfoSsidList(List<String> apId)
    {
        return queryForList(QUERY_AP_SSID_INFO, apId);
    }

    @Override
    public void updateApSsid(Map<String, String> mapAp)
    {
        update(UPDATE_AP_SSID_INFO, mapAp);
    }

    @Override
    public void deleteApSsidList(List<String> id)
    {
        // Deletes SSID rows for the given AP ID list, independently of deleteApList.
        delete(DELETE_AP_SSID_INFO, id);
    }

    @Override
    public List<ApSsidEntity> queryApInfoSsidListbyBssid(String bssID)
    {
        return queryForList(QUERY_AP_SSID_INFO_BYBSSID, bssID);
    }

    @Override
    public void insertPointRelateApLinkInfo(PointRelateApEntity link)
    {
        insert(INSERT_POINT_RELATE_AP_LINK_INFO, link);

    }

    @Override
    public void deletePointRelateApLinkInfoByapID(List<String> deleteApIdS)
    {
        delete(DELETE_POINT_RELATE_AP_LINK_INFO_BY_APID, deleteApIdS);
    }

    @Override
    public void deletePointRelateApLinkInfoByPointID(List<String> deletePoints)
    {
        delete(DELETE_POINT_RELATE_AP_LINK_INFO_BY_POINTID, deletePoints);
    }

    @Override
    public List<PointRelateApEntity> selectPointRelateApLinkInfoByNodeID(String nodeID)
    {
        return queryForList(SELECT_POINT_RELATE_AP_LINK_INFO_BY_NODEID, nodeID);
    }

    @Override
    public void deleteApsBynodeID(String nodeID)
    {
        delete(DELETE_APS_BY_NODEID, nodeID);
    }

    @Override
    public void deletePointRelateApLinkInfoByRecordID(List<String> recordID)
    {
        delete(DELETE_POINT_RELATE_AP_LINK_INFO_BY_RECORDID, recordID);
    }
    @Override
    public void deleteRelateApBasicByProjectNodeIdAndSsid(PointRelateApEntity entity)
    {
        delete(DELETE_POINT_RELATE_AP_LINK_INFO_BY_RECORDID_AND_SSID, entity);
    }
    @Override
    public List<PointRelateApEntity> selectRelateApBasicByProjectNodeIdAndSsid(PointRelateApEntity entity)
    {
        return queryForList(SELECT_POINT_RELATE_AP_LINK_INFO_BY_RECORDID_AND_SSID, entity);
        
    }

	@Override
	public List<ApBasicEntity> queryApInfoInitList(String subImgId) {
		// Single-ID overload of queryApInfoInitList, chosen by argument type: a String argument
		// lands here under QUERY_AP_INFO_BYNODEID, and a List goes to QUERY_AP_INFO.
		return queryForList(QUERY_AP_INFO_BYNODEID, subImgId);
	}

}
