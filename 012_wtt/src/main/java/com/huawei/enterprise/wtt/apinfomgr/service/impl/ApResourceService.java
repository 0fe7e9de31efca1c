/*
 * Builds the list of AP resources for a project. It loads the AP basic rows for the project id,
 * then for each AP queries its SSID rows and flattens them into one string that is attached to
 * that AP's resource DTO. There is one SSID query per AP, so a project with N APs costs N+1 DAO
 * calls.
 */
package com.huawei.enterprise.wtt.apinfomgr.service.impl;

import com.huawei.enterprise.wtt.apinfomgr.dao.IApResourceDao;
import com.huawei.enterprise.wtt.apinfomgr.service.ApResourceDto;
import com.huawei.enterprise.wtt.apinfomgr.service.IApResourceService;
import com.huawei.enterprise.wtt.common.model.ApBasicEntity;
import com.huawei.enterprise.wtt.common.model.ApSsidEntity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 工程内接入点资源查询
 * ApResourceService <br>
 * 
 */
public class ApResourceService implements IApResourceService {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 3565628189871107670L;

    @Resource
    private IApResourceDao apResourceDao;
    
    @Override
    public List<ApResourceDto> getApResourceByPrjId(String prjId) {

        return getSsidByAId(apResourceDao.queryApBasicByPrjId(prjId));

    }

    
    /**
     * #DTO
     * 
     * @param basicEntity
     * @param ssid
     * @return
     */
    private ApResourceDto mergeInterInitEntityToDto(ApBasicEntity basicEntity, String ssid) {
        // Copies only the identity, network and remark fields of the AP, plus the combined SSID
        // string built by mergerSsidInfo.
        ApResourceDto dto = new ApResourceDto();

        dto.setNodeId(basicEntity.getProjNodeId());
        dto.setElementId(basicEntity.getId());
        dto.setApName(basicEntity.getName());
        dto.setIpArea(basicEntity.getIp());
        dto.setMac(basicEntity.getMac());
        dto.setSn(basicEntity.getSn());
        dto.setApRemark(basicEntity.getRemark());
        dto.setSsid(ssid);
        return dto;
    }

    private List<ApResourceDto> getSsidByAId(List<ApBasicEntity> entities){

        String ssid = "";
        List<ApResourceDto> dtos = new ArrayList<ApResourceDto>();
        ApResourceDto dto = null;

        for (ApBasicEntity entity : entities) {
            dto = new ApResourceDto();

            // Each AP's SSID rows are fetched by its id and merged into one string before the DTO
            // is built.
            ssid = mergerSsidInfo(apResourceDao.querySsidByApIds(entity
                    .getId()));

            dto = mergeInterInitEntityToDto(entity, ssid);
            // APs whose id is null are left out of the result list.
            if (null != mergeInterInitEntityToDto(entity, ssid).getElementId()) {
                dtos.add(dto);
            }
        }

        return dtos;
    }
    
    // 拼接为 "ssid(bssid privacy),ssid(bssid privacy)" 形式
    private String mergerSsidInfo(List<ApSsidEntity> ssidEntity){

        StringBuffer ssid = new StringBuffer();
        StringBuffer mergerSsid = new StringBuffer();
        int length = ssidEntity.size();
        for (int i = 0; i < length; i++) {
            ssid.append(ssidEntity.get(i).getSsid());
            ssid.append('(');
            ssid.append(ssidEntity.get(i).getBssid());
            ssid.append(' ');
            ssid.append(ssidEntity.get(i).getPrivacy());
            ssid.append(')');

            // A comma is added only between entries, so there is no trailing comma, and an empty
            // list gives an empty string.
            if (i < length - 1) {
                ssid.append(',');
            }
        }
        mergerSsid.append(ssid);
        
        return mergerSsid.toString();
    }
}
