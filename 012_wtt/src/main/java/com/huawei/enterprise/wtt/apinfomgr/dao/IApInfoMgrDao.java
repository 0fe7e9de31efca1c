package com.huawei.enterprise.wtt.apinfomgr.dao;

import com.huawei.enterprise.wtt.common.model.ApBasicEntity;
import com.huawei.enterprise.wtt.common.model.ApSsidEntity;
import com.huawei.enterprise.wtt.common.model.PointRelateApEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 
 * AP子图基本信息模块DAO，用于修改AP子图基本信息数据的处理。
 */
public interface IApInfoMgrDao extends Serializable
{

    /**
     * 根据 AP子图基本表的 RecordId 查询关联基本数据的SSID 和 BSSID 信息 <br/>
     * 
     * @param recordID
     * @return List
     */
    List<TestRawdataBasicEntity> querySsidAndBssidByRecordID(String recordID);

    /**
     * 向AP子图基本信息表中插入已创建的记录 <br>
     * 
     * @param apInfo
     * 
     */
    void insertApInfo(ApBasicEntity apInfo);

    /**
     * 根据测试记录ID和子图ID查询AP子图基本信息表,获取该子图下AP基本数据 <br>
     * 
     * @param subImgIds
     * @return List<ApBasicEntity>
     */
    List<ApBasicEntity> queryApInfoInitList(List<String> subImgIds);

    /**
     * 更新指定表AP子图基本信息表和AP位置信息表中修改的AP内容 <br>
     * 
     * @param mapAp
     * 
     */
    void updateApInfo(Map<String, String> mapAp);

    /**
     * 更新AP位置信息表的坐标信息 <br>
     * 
     * @param mapAp
     * 
     */
    void updateApPlaceInfo(Map<String, String> mapAp);

    /**
     * 根据 AP ID列表 删除 AP子图基本信息以及AP 位置信息表中相应的数据 <br>
     * 
     * @param deleteApIds
     * 
     */
    void deleteApList(List<String> deleteApIds);

    /**
     * 在AP基本信息子表中插入数据 <br>
     * 
     * @param apSsid
     * 
     */
    void insertApinfoSsid(ApSsidEntity apSsid);

    /**
     * 根据apId查询list里面的所有SSID对象<br>
     * 
     * @param apId
     * @return List<ApSsidEntity>
     */
    List<ApSsidEntity> queryApInfoSsidList(List<String> apId);

    /**
     * 更新AP子SSID表中内容 <br>
     * 
     * @param mapAp
     * 
     */
    void updateApSsid(Map<String, String> mapAp);

    /**
     * 根据apId删除跟ap相关的所有SSID数据 <br/>
     * 
     * @param apId
     * 
     */
    void deleteApSsidList(List<String> apId);

    /**
     * 根据BssID 查询SSID数据<br/>
     * 
     * @param bssID
     * @return List<ApSsidEntity>
     */
    List<ApSsidEntity> queryApInfoSsidListbyBssid(String bssID);

    /**
     * 点关联AP信息表中插入数据 <br/>
     * 
     * @param link
     * 
     */
    void insertPointRelateApLinkInfo(PointRelateApEntity link);

    /**
     * 通过ApID删除点关联基本信息表数据 <br/>
     * 
     * @param deleteApIdS
     * 
     */
    void deletePointRelateApLinkInfoByapID(List<String> deleteApIdS);

    /**
     * 通过TestPointID删除点关联基本信息表数据 <br/>
     * 
     * @param deletePoints
     * 
     */
    void deletePointRelateApLinkInfoByPointID(List<String> deletePoints);

    /**
     * 通过NodeID查询点关联基本信息表数据 <br/>
     * 
     * @param nodeID
     * @return List<PointRelateApEntity>
     */
    List<PointRelateApEntity> selectPointRelateApLinkInfoByNodeID(String nodeID);

    /**
     * 通过NodeID删除ap相关数据 <br/>
     * 
     * @param nodeID
     * 
     */
    void deleteApsBynodeID(String nodeID);

    /**
     * 通过RecordID删除点关联基本信息表数据 <br/>
     * 
     * @param recordID
     * 
     */
    void deletePointRelateApLinkInfoByRecordID(List<String> recordID);

    /**
     * 通过RelateApEntity对象删除关联基本信息表 <br/>
     * 
     * @param entity
     * 
     */
    void deleteRelateApBasicByProjectNodeIdAndSsid(PointRelateApEntity entity);
    /**
     * 通过RelateApEntity对象查询关联基本信息表 <br/>
     * 
     * @param entity
     * 
     */
    List<PointRelateApEntity> selectRelateApBasicByProjectNodeIdAndSsid(PointRelateApEntity entity);
   
    /**
     * 根据测试记录ID和测试节点查询AP子图基本信息表,获取AP基本数据 <br>
     * 
     * @param subImgIds
     * @return List<ApBasicEntity>
     */
    List<ApBasicEntity> queryApInfoInitList(String subImgIds);

}
