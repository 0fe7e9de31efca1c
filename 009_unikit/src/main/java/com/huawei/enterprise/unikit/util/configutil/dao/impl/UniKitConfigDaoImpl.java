package com.huawei.enterprise.unikit.util.configutil.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.unikit.util.configutil.dao.IUniKitConfigDao;

import java.util.List;

/**
 * <p>
 * UniKitConfigDaoImpl
 * </p>
 */
public class UniKitConfigDaoImpl extends BaseDaoImpl implements IUniKitConfigDao
{

    /**
     * Serial version uid
     */
    private static final long serialVersionUID = -3199068221396889297L;

    /**
     * The query id
     */
    private static final String ALL_CONFIGS_QUERY = "uniKitConfig.getAllConfigs";

    /**
     * Search all configs.
     * 
     * @param : no parameter
     * @return : list: list of config entities
     */
    @Override
    public List searchAllConfigs()
    {
        // Runs the statement mapped under the id "uniKitConfig.getAllConfigs"; the grouping in
        // UniKitConfigGeter relies on its rows being ordered so entries of one type are adjacent.
        return queryForList(ALL_CONFIGS_QUERY);
    }
}
