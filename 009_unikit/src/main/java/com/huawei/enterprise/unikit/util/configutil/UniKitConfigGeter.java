/*
 * Loads every config entity once through a DAO and caches them in a static map from type to entity
 * list. setConfigDao stores the DAO in a static field and fills the shared static entity list, so
 * it must run before any lookup, or the lookups iterate a null list. getCodeListByType and
 * getAllCodeBook fill the shared map and set each entity's resource name as they add it.
 * getConfigResourceName reads through that map, while getCodeName scans the raw list. Both caching
 * methods expect entities of one type to sit in one contiguous run.
 */
package com.huawei.enterprise.unikit.util.configutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.configutil.dao.IUniKitConfigDao;
import com.huawei.enterprise.unikit.util.configutil.dao.entity.UniKitConfigEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Loads config entries and caches them grouped by type.
 * </p>
 */
public class UniKitConfigGeter
{
    /**
     * log
     */
    private static UniKitLog log = new UniKitLog(UniKitConfigGeter.class);

    /**
     * entityList
     */
    private static List entityList;

    /**
     * configDao
     */
    private static IUniKitConfigDao configDao;

    /**
     * configMap
     */
    private static Map configMap = new HashMap();

    /**
     * Sets the config dao and loads all configs if not yet loaded.
     */
    public void setConfigDao(IUniKitConfigDao configDao)
    {
        // The DAO field is static, so the latest call on any instance replaces it for all callers.
        UniKitConfigGeter.configDao = configDao;

        // Only the first call loads; later calls keep the list already loaded, even when given a
        // different DAO.
        if (null == entityList)
        {
            getAllCodeList();
        }
    }

    /**
     * <p>
     * getCodeListByType
     * </p>
     * 
     * @param : codeType
     * @return : List
     */
    public static synchronized List getCodeListByType(String codeType)
    {
        log.debug("getCodeListByType Start");
        log.debug("param: param [" + codeType + "]");

        // Each type is scanned once; the result is cached even when empty, so later calls return
        // the same list object.
        if (!configMap.containsKey(codeType))
        {
            log.debug("!configMap.containsKey(codeType)");

            List codeList = new ArrayList();

            boolean isFind = false;

            for (Iterator idx = entityList.iterator(); idx.hasNext();)
            {
                UniKitConfigEntity codeBookEntity = (UniKitConfigEntity)idx.next();

                // Entries with an empty value are left out of the result.
                if (codeType.equals(codeBookEntity.getType()) && !StringUtil.isEmpty(codeBookEntity.getValue()))
                {
                    log.debug("codeType.equals(entity.getType()) && !StringUtil.isEmpty(entity.getValue())");

                    isFind = true;
                    codeBookEntity.setResourcesName(I18nResource.getResource(codeBookEntity.getReskey()));
                    codeList.add(codeBookEntity);
                }
                else
                {
                    // stop once the run of matching entries has ended
                    if (isFind)
                    {
                        // Scanning stops at the first non-matching entry after a match, so for
                        // types A, B, A only the first A run is cached for A, and an empty-valued
                        // A entry inside the run also ends it.
                        break;
                    }
                }
            }
            configMap.put(codeType, codeList);
        }
        log.debug("returnValue: configMap.size " + configMap.size());
        log.debug("getCodeListByType End");
        return (List)configMap.get(codeType);

    }

    /**
     * <p>
     * getAllCodeBook
     * </p>
     * 
     * @param :
     * @return : Map<String, List<UniKitConfigEntity>>
     */
    @SuppressWarnings("unchecked")
    public static synchronized Map getAllCodeBook()
    {
        log.info("getAllCodeBook Start");

        List codeList = new ArrayList();

        for (Iterator idx = entityList.iterator(); idx.hasNext();)
        {
            UniKitConfigEntity codeBookEntity = (UniKitConfigEntity)idx.next();

            // Skips empty values and types already cached, so a type that reappears after its run
            // is ignored.
            if (!StringUtil.isEmpty(codeBookEntity.getValue()) && !configMap.containsKey(codeBookEntity.getType()))
            {
                // When the type changes, the finished run is stored, e.g. for A, A, B the two A
                // entries are stored at B and a new list starts for B.
                if (!codeList.isEmpty()
                        && !((UniKitConfigEntity)codeList.get(0)).getType().equals(codeBookEntity.getType()))
                {
                    configMap.put(((UniKitConfigEntity)codeList.get(0)).getType(), codeList);
                    codeList = new ArrayList();
                }

                codeBookEntity.setResourcesName(I18nResource.getResource(codeBookEntity.getReskey()));
                codeList.add(codeBookEntity);
            }
        }

        if (!codeList.isEmpty())
        {
            // Stores the last run, which no type change ever flushed inside the loop.
            if (!configMap.containsKey(((UniKitConfigEntity)codeList.get(0)).getType()))
            {
                configMap.put(((UniKitConfigEntity)codeList.get(0)).getType(), codeList);
            }
        }

        log.info("returnValue: configMap.size " + configMap.size());
        log.info("getAllCodeBook End");

        // Returns the live shared map, so changes made by a caller alter the cache.
        return configMap;
    }

    /**
     * <p>
     * getAllCodeList
     * </p>
     */
    private static void getAllCodeList()
    {
        entityList = configDao.searchAllConfigs();
    }

    /**
     * <p>
     * getConfigResourceName
     * </p>
     * 
     * @param : configType configId
     * @return : String
     */
    public static String getConfigResourceName(String configType, String configId)
    {
        // A null configId returns null without touching the cache.
        if (null != configId)
        {
            // get all config using type
            List configEntityList = getCodeListByType(configType);

            for (Iterator configIdx = configEntityList.iterator(); configIdx.hasNext();)
            {
                UniKitConfigEntity configEntity = (UniKitConfigEntity)configIdx.next();

                // Returns the first entity whose value matches; an uncached type is cached by the
                // call above.
                if (configId.equals(configEntity.getValue()))
                {
                    return configEntity.getResourcesName();
                }
            }

        }
        return null;
    }

    /**
     * <p>
     * getCodeName
     * </p>
     * 
     * @param : codeType codeValue
     * @return : String codeName (i18nCode)
     */
    public static String getCodeName(String codeType, String codeValue)
    {

        // Bypasses the cache, and codeType and codeValue must be non-null because equals is called
        // on them.
        for (Iterator idx = entityList.iterator(); idx.hasNext();)
        {
            UniKitConfigEntity codeBookEntity = (UniKitConfigEntity)idx.next();

            if (codeType.equals(codeBookEntity.getType()) && codeValue.equals(codeBookEntity.getValue()))
            {
                // Looks up the resource each time instead of reusing a cached resource name.
                return I18nResource.getResource(codeBookEntity.getReskey());
            }
        }
        return null;

    }
}
