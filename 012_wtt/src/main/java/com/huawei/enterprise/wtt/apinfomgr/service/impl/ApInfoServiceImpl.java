/*
 * Maps between the AP module's DTOs and its persistence entities, and hands all storage to the
 * injected IApInfoMgrDao. It covers three kinds of record: AP basic records, the SSID entries
 * attached to an AP, and links between test points and APs. Query methods turn each entity the DAO
 * returns into a new DTO and keep the DAO's order. Insert methods build an entity from the DTO.
 * Update and delete methods pass their map or id list to the DAO unchanged. Apart from the DAO and
 * the logger, no state is kept between calls.
 */
package com.huawei.enterprise.wtt.apinfomgr.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.wtt.apinfomgr.dao.IApInfoMgrDao;
import com.huawei.enterprise.wtt.apinfomgr.service.ApInfoBasicDto;
import com.huawei.enterprise.wtt.apinfomgr.service.ApSsidInfoDto;
import com.huawei.enterprise.wtt.apinfomgr.service.IApInfoService;
import com.huawei.enterprise.wtt.apinfomgr.service.PointRelateApLinkDto;
import com.huawei.enterprise.wtt.common.model.ApBasicEntity;
import com.huawei.enterprise.wtt.common.model.ApSsidEntity;
import com.huawei.enterprise.wtt.common.model.PointRelateApEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class ApInfoServiceImpl implements IApInfoService {
    private static final long serialVersionUID = -3511712543064197573L;
    
    /**
     * Static logger shared by all instances; only insertApInfo and queryApInfoInitList write to
     * it.
     */
    private static UniKitLog log = new UniKitLog(ApInfoServiceImpl.class);
    
    @Resource
    private IApInfoMgrDao apInfoMgrDaoImpl;

    /**
     * 
     * 根据原始数据记录ID查询其关联的所有ssid与bssid
     * @param recordID
     *            记录ID
     * @return
     */
    @Override
    public List<ApSsidInfoDto> querySsidAndBssidByRecordID(String recordID) {
        // Only ssid and bssid are copied from each raw-data row, so all other fields of
        // TestRawdataBasicEntity are dropped; the loop expects the DAO to return a list rather
        // than null.
        List<TestRawdataBasicEntity> list = apInfoMgrDaoImpl.querySsidAndBssidByRecordID(recordID);
        List<ApSsidInfoDto> dtoList = new ArrayList<ApSsidInfoDto>();
        for (TestRawdataBasicEntity entity : list) {
            ApSsidInfoDto dto = new ApSsidInfoDto();
            dto.setSsid(entity.getSsid());
            dto.setBssid(entity.getBssid());
            dtoList.add(dto);
        }
        return dtoList;
    }

    /**
     * 保存ap记录
     * 
     * @param dto
     */
    @Override
    public ApInfoBasicDto insertApInfo(ApInfoBasicDto dto) {
        log.info("insert ap to DB start!");
        ApBasicEntity entity = new ApBasicEntity();
        // 生成 guid
        dto.setElementId(RandomGUID.getGuid());
        entity.setId(dto.getElementId());
        entity.setProjNodeId(dto.getProjectNodeId());
        entity.setName(dto.getApName());
        entity.setXpoint(dto.getPointX());
        entity.setYpoint(dto.getPointY());
        // This insert stores only the id, project node id, name and the two coordinates; cfgApId,
        // ip, mac, sn, remark and location are not set here.
        apInfoMgrDaoImpl.insertApInfo(entity);

        log.info("insert ap to DB end!");
        return dto;
    }
    

    @Override
    public List<ApInfoBasicDto> queryApInfoInitList(List<String> subImgIds) {
        log.info("query ap from db start!");
        // Each entity becomes one DTO through mergeInterInitEntityToDto, in the order the DAO
        // returns them.
        List<ApBasicEntity> entitys = apInfoMgrDaoImpl.queryApInfoInitList(subImgIds);

        List<ApInfoBasicDto> dtoLists = new ArrayList<ApInfoBasicDto>();
        ApInfoBasicDto dto = null;
        for (ApBasicEntity entity : entitys) {
            dto = mergeInterInitEntityToDto(entity);
            dtoLists.add(dto);
        }
        return dtoLists;
    }
    
    /**
     * Copies a stored AP into a DTO with some fields renamed: id becomes elementId, ip becomes
     * ipArea, meridian becomes longitude and projNodeId becomes projectNodeId.
     */
    private ApInfoBasicDto mergeInterInitEntityToDto(ApBasicEntity entity)
    {
        ApInfoBasicDto dto = new ApInfoBasicDto();
        dto.setElementId(entity.getId());
        dto.setApName(entity.getName());
        dto.setPointX(entity.getXpoint());
        dto.setPointY(entity.getYpoint());
        dto.setProjectNodeId(entity.getProjNodeId());
        // The entity's cfgApId is converted with BigDecimal.valueOf because the DTO holds it as a
        // BigDecimal.
        dto.setCfgApId(BigDecimal.valueOf(entity.getCfgApId()));
        dto.setIpArea(entity.getIp());
        dto.setLatitude(entity.getLatitude());
        dto.setLongitude(entity.getMeridian());
        dto.setMac(entity.getMac());
        dto.setSn(entity.getSn());
        dto.setRemark(entity.getRemark());
        return dto;
    }

    
    /**
     * 在存储接入点基本信息的记录
     * 
     * @param mapAp
     */
    @Override
    public void updateApInfo(Map<String, String> mapAp) {
        // The map reaches the DAO unchanged; which keys it reads is up to the DAO's mapping, not
        // this class.
        apInfoMgrDaoImpl.updateApInfo(mapAp);
        
    }


    /**
     * 在存储接入点物理位置的记录
     * 
     * @param mapAp
     */
    @Override
    public void updateApPlaceInfo(Map<String, String> mapAp) {
        // Kept apart from updateApInfo so that a change of position goes through its own DAO
        // statement.
        apInfoMgrDaoImpl.updateApPlaceInfo(mapAp);
    }
 
    
    /**
     * 删除基本信息存储接入点的记录
     * 
     * @param deleteApIds
     */
    @Override
    public void deleteApList(List<String> deleteApIds) {
        apInfoMgrDaoImpl.deleteApList(deleteApIds);
    }
    
    /**
     * 保存ap表记录
     * 
     * @param dto
     */
    @Override
    public void insertApSsidInfo(ApSsidInfoDto dto) {
       // The dto's elementId becomes the SSID row's apId, which ties the SSID to an AP basic
       // record.
       apInfoMgrDaoImpl.insertApinfoSsid(convertSsidDto2Entity(dto));
    }

    
    @Override
    public List<ApSsidInfoDto> queryApSsidInfoList(List<String> apIds) {
        // Each SSID entity is converted by convertEntity2SsidDto, so elementId in the result holds
        // the owning AP's id.
        List<ApSsidEntity> entitys = apInfoMgrDaoImpl.queryApInfoSsidList(apIds);
        List<ApSsidInfoDto> dtoLists = new ArrayList<ApSsidInfoDto>();
        ApSsidInfoDto dto = null;
        for (ApSsidEntity entity : entitys) {
            dto = convertEntity2SsidDto(entity);
            dtoLists.add(dto);
        }
        return dtoLists;
    }
    
    /**
     * 保存ap表记录
     * 
     * @param mapAp
     */
    @Override
    public void updateApSsidInfo(Map<String, String> mapAp) {
        apInfoMgrDaoImpl.updateApSsid(mapAp);

    }
    
    /**
     * 删除ap表记录
     * 
     * @param deleteApIds
     */
    @Override
    public void deleteApSsidList(List<String> deleteApIds) {
        apInfoMgrDaoImpl.deleteApSsidList(deleteApIds);

    }
    
    /**
     * dto转entity
     * 
     * @param dto
     * @return
     */
    private ApSsidEntity convertSsidDto2Entity(ApSsidInfoDto dto) {
        ApSsidEntity entity = new ApSsidEntity();
        entity.setApId(dto.getElementId());
        entity.setBssid(dto.getBssid());
        entity.setFrequency(dto.getFrequency());
        entity.setPrivacy(dto.getPrivacy());
        entity.setRate(dto.getRate());
        entity.setSsid(dto.getSsid());

        return entity;
    }
    
    private ApSsidInfoDto convertEntity2SsidDto(ApSsidEntity entity)
    {
        ApSsidInfoDto dto = new ApSsidInfoDto();
        dto.setBssid(entity.getBssid());
        dto.setElementId(entity.getApId());
        dto.setFrequency(entity.getFrequency());
        dto.setPrivacy(entity.getPrivacy());
        dto.setRate(entity.getRate());
        dto.setSsid(entity.getSsid());

        return dto;
    }


    @Override
    public List<ApSsidInfoDto> queryApSsidListByBssid(String bssID) {
        // Same conversion as queryApSsidInfoList, but the rows are chosen by BSSID, so the result
        // can link one BSSID back to the AP ids that hold it.
        List<ApSsidEntity> entitys = apInfoMgrDaoImpl.queryApInfoSsidListbyBssid(bssID);
        List<ApSsidInfoDto> dtoLists = new ArrayList<ApSsidInfoDto>();
        ApSsidInfoDto dto = null;
        for (ApSsidEntity entity : entitys) {
            dto = convertEntity2SsidDto(entity);
            dtoLists.add(dto);
        }
        return dtoLists;
    }

    @Override
    public void insertPointRelateApLinkInfo(PointRelateApLinkDto dto) {
        PointRelateApEntity entity = new PointRelateApEntity();

        entity.setApId(dto.getApId());
        entity.setTestRecordId(dto.getTestRecordId());
        // createTime is stamped with the current time at insert and is not taken from the dto.
        entity.setCreateTime(new Timestamp(System.currentTimeMillis()));
        entity.setTestItemId(dto.getTestItemId());
        entity.setTestPointId(dto.getTestPointId());
        entity.setNodeId(dto.getNodeId());
        entity.setStrSsid(dto.getStrSsid());
        entity.setStrBssid(dto.getStrBssid());
        apInfoMgrDaoImpl.insertPointRelateApLinkInfo(entity); 
    }

    

    @Override
    public List<PointRelateApLinkDto> queryPointRelateApLinkInfoByNodeID(String nodeID) {
        List<PointRelateApEntity> entitys = apInfoMgrDaoImpl.selectPointRelateApLinkInfoByNodeID(nodeID);
        List<PointRelateApLinkDto> dtoLists = new ArrayList<PointRelateApLinkDto>();
        PointRelateApLinkDto dto = null;
        for (PointRelateApEntity entity : entitys) {
            dto = new PointRelateApLinkDto();
            dto.setApId(entity.getApId());
            dto.setCreateTime(entity.getCreateTime());
            dto.setNodeId(entity.getNodeId());
            dto.setTestItemId(entity.getTestItemId());
            dto.setTestPointId(entity.getTestPointId());
            dto.setTestRecordId(entity.getTestRecordId());
            dto.setStrBssid(entity.getStrBssid());
            dto.setStrSsid(entity.getStrSsid());
            dtoLists.add(dto);
        }
        return dtoLists;
    }

    @Override
    public void deletePointRelateApLinkInfoByapID(List<String> deleteApIdS) {
        apInfoMgrDaoImpl.deletePointRelateApLinkInfoByapID(deleteApIdS);
        
    }


    @Override
    public void deletePointRelateApLinkInfoByPointID(List<String> deletePoints) {
        apInfoMgrDaoImpl.deletePointRelateApLinkInfoByPointID(deletePoints);
    }

    
    @Override
    public void deleteRelateApBasicByProjectNodeIdAndSsid(String nodeID, String ssid, String bssid) {
        // The entity only carries the filter values; it has node id, ssid and bssid set and
        // nothing else.
        PointRelateApEntity entity = new PointRelateApEntity();
        entity.setNodeId(nodeID);
        entity.setStrSsid(ssid);
        entity.setStrBssid(bssid);
        apInfoMgrDaoImpl.deleteRelateApBasicByProjectNodeIdAndSsid(entity);
        
    }


    @Override
    public List<PointRelateApLinkDto> selectRelateApBasicByProjectNodeIdAndSsid(String nodeID, String ssid,
            String bssid) {
        PointRelateApEntity entity = new PointRelateApEntity();
        entity.setNodeId(nodeID);
        entity.setStrSsid(ssid);
        entity.setStrBssid(bssid);
        List<PointRelateApLinkDto> dtos = new ArrayList<PointRelateApLinkDto>();
        PointRelateApLinkDto dto = null;
        // Only testPointId and apId are copied into each result DTO; all other link fields stay
        // unset.
        List<PointRelateApEntity> list = apInfoMgrDaoImpl.selectRelateApBasicByProjectNodeIdAndSsid(entity);
        for (PointRelateApEntity tempEntity : list) {
            dto = new PointRelateApLinkDto();
            dto.setTestPointId(tempEntity.getTestPointId());
            dto.setApId(tempEntity.getApId());
            dtos.add(dto);
        }
        return dtos;
    }


    @Override
    public void deleteApsBynodeID(String nodeID) {
        apInfoMgrDaoImpl.deleteApsBynodeID(nodeID);
        
    }


    @Override
    public void deletePointRelateApLinkInfoByRecordID(List<String> recordID) {
        // Removes point–AP links by test record id; the list is passed as given.
        apInfoMgrDaoImpl.deletePointRelateApLinkInfoByRecordID(recordID);
    }

}
