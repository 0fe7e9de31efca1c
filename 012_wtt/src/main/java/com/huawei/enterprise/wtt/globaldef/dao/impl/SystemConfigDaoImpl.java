/*
 * Reads and writes system configuration rows by passing fixed statement ids to the query and
 * update methods inherited from BaseDaoImpl.
 */
package com.huawei.enterprise.wtt.globaldef.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.SystemConfigEntity;
import com.huawei.enterprise.wtt.globaldef.dao.ISystemConfigDao;

import java.util.List;

public class SystemConfigDaoImpl extends BaseDaoImpl implements ISystemConfigDao {

    private static final long serialVersionUID = -1788057784661599288L;

    private static final String SQL_SYSTEM_CONFIG_GETALL = "SystemConfigEntity.selectAll";

    private static final String SQL_SYSTEM_CONFIG_UPDATE = "SystemConfigEntity.updateSysConfig";

    /**
     * 查询数据库配置表中全部的系统配置参数
     * 
     * @return
     */
    public List<SystemConfigEntity> querySysConfig() {
        // No parameter object is passed, so the statement alone decides which rows come back.
        return this.queryForList(SQL_SYSTEM_CONFIG_GETALL);
    }

    /**
     * 更新系统配置参数
     */
    public void updateSysConfig(SystemConfigEntity systemConfigEntity) {
        // One entity is written per call, and the service issues six of these in a row to save a
        // full set of parameters.
        this.update(SQL_SYSTEM_CONFIG_UPDATE, systemConfigEntity);
    }

}
