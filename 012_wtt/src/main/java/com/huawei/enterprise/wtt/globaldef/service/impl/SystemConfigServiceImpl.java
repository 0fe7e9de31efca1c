/*
 * Moves system parameters between database rows and one SystemConfigDto. searchForInitConf reads
 * all rows through the DAO and folds them into a single DTO by row name. updateSysConfig does the
 * reverse and writes one row per DTO field. systemConfigDao must be set through its setter before
 * either public method runs.
 */
package com.huawei.enterprise.wtt.globaldef.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.common.model.SystemConfigEntity;
import com.huawei.enterprise.wtt.globaldef.dao.ISystemConfigDao;
import com.huawei.enterprise.wtt.globaldef.service.ISystemConfigService;
import com.huawei.enterprise.wtt.globaldef.service.SystemConfigDto;

import java.util.List;

/**
 * 参数配置Service层实现
 * 
 *
 */
public class SystemConfigServiceImpl implements ISystemConfigService {

    private static final long serialVersionUID = -1507850757293035976L;
    
    private static UniKitLog log = new UniKitLog(SystemConfigServiceImpl.class);

    /**
     * Injected through setSystemConfigDao. If it is null, both public methods throw
     * NullPointerException on first use.
     */
    private ISystemConfigDao systemConfigDao;
    
    /**
     * 查询全部的系统参数
     * @return
     */
    public SystemConfigDto searchForInitConf() {
        log.info("searchForInitConf Start");
        //查询数据库
        List<SystemConfigEntity> entityList = systemConfigDao.querySysConfig();
        // Created before the null check, so an empty or null result still returns a DTO with every
        // field null.
        SystemConfigDto systemConfigDto = new SystemConfigDto();
        //转换
        if(null != entityList && !entityList.isEmpty()){
            for(SystemConfigEntity entity : entityList){
                // The same DTO is threaded through each call. If two rows share a name, the later
                // one in the list wins.
                systemConfigDto = convertEntityToDto(entity,systemConfigDto);
            }
        }
        log.info("searchForInitConf End");
        return systemConfigDto;
    }
    
    /**
     * 更新系统参数
     * 
     * @param systemConfigDto
     */
    public void updateSysConfig(SystemConfigDto systemConfigDto) {
        log.info("updateSysConfig Start");
        // systemConfigDto must not be null. Each call builds one entity from this type code, name
        // and value and sends it to the DAO, so six separate updates run in this order. A null
        // field is still written as a null value.
        convertDto2Entity("0","alarmSound",systemConfigDto.getAlarmSound());
        convertDto2Entity("2","associationfailure",systemConfigDto.getAssociationfailure());
        convertDto2Entity("1","associationSuccess",systemConfigDto.getAssociationSuccess());
        convertDto2Entity("8","associationDown",systemConfigDto.getAssociationDown());
        convertDto2Entity("3","apRoaming",systemConfigDto.getApRoaming());
        convertDto2Entity("7","testIetmFailure",systemConfigDto.getTestIetmFailure());
        log.info("updateSysConfig End");
    }

    /**
     * @return systemConfigDao systemConfigDao
     */
    public ISystemConfigDao getSystemConfigDao() {
        return systemConfigDao;
    }

    /**
     * @param systemConfigDao systemConfigDao
     */
    public void setSystemConfigDao(ISystemConfigDao systemConfigDao) {
        this.systemConfigDao = systemConfigDao;
    }

    /**
     * entity转Dto
     */
    private SystemConfigDto convertEntityToDto(SystemConfigEntity entity, SystemConfigDto systemConfigDto) {
        log.debug("systemConfig convertEntityToDto Start");
        
        // Names are compared case-sensitively with equals. A row whose name matches none of the
        // six is skipped and leaves the DTO unchanged.
        if("alarmSound".equals(entity.getStrName())){
            systemConfigDto.setAlarmSound(entity.getStrValue());
        }else if("associationSuccess".equals(entity.getStrName())){
            systemConfigDto.setAssociationSuccess(entity.getStrValue());
        }else if("associationfailure".equals(entity.getStrName())){
            systemConfigDto.setAssociationfailure(entity.getStrValue());
        }else if("associationDown".equals(entity.getStrName())){
            systemConfigDto.setAssociationDown(entity.getStrValue());
        }else if("apRoaming".equals(entity.getStrName())){
            systemConfigDto.setApRoaming(entity.getStrValue());
        }else if("testIetmFailure".equals(entity.getStrName())){
            systemConfigDto.setTestIetmFailure(entity.getStrValue());
        }
        
        log.debug("systemConfig convertEntityToDto End");
        return systemConfigDto;
    }
    
    /**
     * dto转Entity
     */
    private void convertDto2Entity(String type,String name,String value) {
        log.debug("systemConfig convertDto2Entity Start");
        SystemConfigEntity entity = new SystemConfigEntity();
        // The type code is parsed from a string, so callers must pass a decimal integer literal.
        // Otherwise a NumberFormatException stops this and all remaining updates.
        entity.setType(Integer.parseInt(type));
        entity.setStrName(name);
        entity.setStrValue(value);
        //调用数据库更新
        systemConfigDao.updateSysConfig(entity);
    }
}
