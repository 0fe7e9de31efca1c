/*
 * Plain bean for one code-table row, with a plain getter and setter per field. Nothing here
 * derives the display name from the resource key. resourcesName stays null until a caller sets it,
 * and changing reskey does not update it.
 */
package com.huawei.enterprise.unikit.util.configutil.dao.entity;

import com.huawei.enterprise.unikit.common.base.dao.entity.PageEntity;

/**
 * 代码表的一行：类型、值、国际化资源键，以及按当前语言解析后的显示名
 */
public class UniKitConfigEntity extends PageEntity
{
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = -1780716425071325063L;

    /**
     * 代码类型
     */
    private String type;

    /**
     * 代码值
     */
    private String value;

    /**
     * 国际化资源键
     */
    private String reskey;

    /**
     * 显示名
     */
    private String resourcesName;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getReskey()
    {
        return reskey;
    }

    public void setReskey(String reskey)
    {
        this.reskey = reskey;
    }

    public String getResourcesName()
    {
        return resourcesName;
    }

    public void setResourcesName(String resourcesName)
    {
        this.resourcesName = resourcesName;
    }
}
