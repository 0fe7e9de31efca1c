package com.huawei.enterprise.wtt.apinfomgr.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Service over the AP DAO, exchanging DTOs instead of entities.
 */
public interface IApInfoService extends Serializable{

	/**
	 * @param recordID
	 * @return SSID和BSSID信息
	 */
	List<ApSsidInfoDto> querySsidAndBssidByRecordID(String recordID);

	
	/**
	 * 插入AP基本信息，返回处理完的AP信息
	 * @param apInfoDto
	 * @return 处理完的AP信息
	 */
	ApInfoBasicDto insertApInfo(ApInfoBasicDto apInfoDto);
	
	/**
	 * @param recordId
	 * @return AP基本信息列表
	 */
	List<ApInfoBasicDto> queryApInfoInitList(List<String> recordId);
	
	/**
	 * @param mapAp
	 */
	void updateApInfo(Map<String,String> mapAp);
	
	/**
	 * @param mapAp
	 */
	void updateApPlaceInfo(Map<String,String> mapAp);
	
	/**
	 * @param id
	 */
	void deleteApList(List<String> id);
	
	
	/**
	 * @param apSsidInfo
	 */
	void insertApSsidInfo(ApSsidInfoDto apSsidInfo);
	
	/**
	 * @param id
	 * @return AP SSID信息列表
	 */
	List<ApSsidInfoDto> queryApSsidInfoList(List<String> id);
	
	/**
	 * @param mapAp
	 */
	void updateApSsidInfo(Map<String,String> mapAp);
	
	
	/**
	 * @param id
	 */
	void deleteApSsidList(List<String> id);
	
	/**
	 * @param bssID
	 * @return AP SSID信息列表
	 */
	List<ApSsidInfoDto> queryApSsidListByBssid(String bssID);

	
	/**
	 * 插入测试点关联AP信息
	 * 
	 * @param pointRelateApLinkInfo
	 */

	void insertPointRelateApLinkInfo(PointRelateApLinkDto pointRelateApLinkInfo);
	
	/**
	 * @param deleteApIdS
	 */
	void deletePointRelateApLinkInfoByapID(List<String> deleteApIdS);
	
	/**
	 * @param deletePoints
	 */
	void deletePointRelateApLinkInfoByPointID(List<String> deletePoints);
	
	/**
	 * 根据测试点的NODE ID查询关联AP基本信息表记录　
	 * 
	 * @param nodeID
	 * 
	 * @return List<PointRelateApLinkDto>
	 */
	
	List<PointRelateApLinkDto> queryPointRelateApLinkInfoByNodeID(String nodeID);
	
	/**
	 * 根据NODEID 删除AP相关信息
	 * 
	 * @param nodeID
	 */

	void deleteApsBynodeID(String nodeID);
	
    /**
     * Deletes point-to-AP links by test record ids; the parameter is named deletePoints but holds
     * record ids.
     */
    void deletePointRelateApLinkInfoByRecordID(List<String> deletePoints);
    /**
     * 根据测试记录ID、节点ID和SSID删除关联AP基本信息
     * 
     * @param testRecordId
     * @param nodeId
     * @param strSsid
     */
    
    void deleteRelateApBasicByProjectNodeIdAndSsid(String testRecordId, String nodeId, String strSsid);
    
    /**
     * 根据测试记录ID、节点ID和SSID查询关联AP基本信息
     * 
     * @param testRecordId
     * @param nodeId
     * @param strSsid
     * @return List<PointRelateApLinkDto>
     */
    
    List<PointRelateApLinkDto> selectRelateApBasicByProjectNodeIdAndSsid(String testRecordId, String nodeId, String strSsid);
}
