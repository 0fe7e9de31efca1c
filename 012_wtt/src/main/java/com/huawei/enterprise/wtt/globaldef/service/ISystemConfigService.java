package com.huawei.enterprise.wtt.globaldef.service;

import java.io.Serializable;

/**
 * 参数配置Service层
 * 
 *
 */
public interface ISystemConfigService extends Serializable{

    /**
     * 查询全部的系统参数
     * @return
     */
    SystemConfigDto searchForInitConf();

    /**
     * 更新系统参数
     * @param systemConfigDto
     */
    void updateSysConfig(SystemConfigDto systemConfigDto);

}
