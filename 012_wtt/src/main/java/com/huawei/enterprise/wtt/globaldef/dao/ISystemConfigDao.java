package com.huawei.enterprise.wtt.globaldef.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.SystemConfigEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 参数配置Dao层
 * 
 *
 */
public interface ISystemConfigDao extends IBaseDao, Serializable {

    /**
     * 查询全部的系统参数
     * @return
     */
    List<SystemConfigEntity> querySysConfig();

    /**
     * 更新系统参数
     * @param systemConfigEntity
     */
    void updateSysConfig(SystemConfigEntity systemConfigEntity);

}
