package com.huawei.enterprise.unikit.util.configutil.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;

import java.util.List;

/**
 * <p>
 * UniKitConfigDao
 * </p>
 */
public interface IUniKitConfigDao extends IBaseDao
{
    /**
     * Search all configs.
     * 
     * @param : no parameter
     * @return : list of config entities
     */
    public List searchAllConfigs();
}
