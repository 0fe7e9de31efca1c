package com.huawei.enterprise.nmt.as.api.model;

/**
 * PropertyFileKeys 记录了属性文件中使用的 key。
 * type，factory，version，delimsign，commentsign，endsign为版本属性，根据为源/目的而做区分
 * 
 */
public class PropertyFileKeys
{
    /** 源厂家 public static final String. */
    public static final String KEY_VERSION_SRCFACTORY = "version_srcfactory";

    /** 目的厂家 public static final String. */
    public static final String KEY_VERSION_DESTFACTORY = "version_destfactory";

    /** 源类型 public static final String. */
    public static final String KEY_VERSION_SRCTYPE = "version_srctype";

    /** 目的类型 public static final String. */
    public static final String KEY_VERSION_DESTTYPE = "version_desttype";
    
    /**  源版本 public static final String. */
    public static final String KEY_VERSION_SRCVERSION = "version_srcversion";
    
    /** 目的版本 public static final String. */
    public static final String KEY_VERSION_DESTVERSION = "version_destversion";
    
    /**  分隔符 public static final String. */
    public static final String KEY_VERSION_DELIMSIGN = "version_delimsign";

    /** 注释符 public static final String. */
    public static final String KEY_VERSION_COMMENTSIGN = "version_commentsign";

    /** 结束符 public static final String. */
    public static final String KEY_VERSION_ENDSIGN = "version_endsign";

    /** 目的设备类型 public static final String. */
    public static final String KEY_VERSION_DESTDEVICETYPE = "version_destDeviceType";

    /** 源厂家 public static final String. */
    public static final String KEY_VERSION_SRCFACTORY_COMMAND = "command_version_srcfactory";

    /**目的厂家 public static final String. */
    public static final String KEY_VERSION_DESTFACTORY_COMMAND = "command_version_destfactory";

    /** 源类型 public static final String. */
    public static final String KEY_VERSION_SRCTYPE_COMMAND = "command_version_srctype";

    /**目的类型 public static final String. */
    public static final String KEY_VERSION_DESTTYPE_COMMAND = "command_version_desttype";

    /** 源版本 public static final String. */
    public static final String KEY_VERSION_SRCVERSION_COMMAND = "command_version_srcversion";

    /**目的版本 public static final String. */
    public static final String KEY_VERSION_DESTVERSION_COMMAND = "command_version_destversion";

    /** 目的设备类型 public static final String. */
    public static final String KEY_VERSION_DESTDEVICETYPE_COMMAND = "command_version_destDeviceType";

    /** 直接转换源厂家 public static final String. */
    public static final String KEY_VERSION_SRCFACTORY_DIRECT = "direct_version_srcfactory";

    /** 直接转换目的厂家 public static final String. */
    public static final String KEY_VERSION_DESTFACTORY_DIRECT = "direct_version_destfactory";

    /**直接转换源类型 public static final String. */
    public static final String KEY_VERSION_SRCTYPE_DIRECT = "direct_version_srctype";

    /** 直接转换目的类型 public static final String. */
    public static final String KEY_VERSION_DESTTYPE_DIRECT = "direct_version_desttype";

    /**直接转换源版本 public static final String. */
    public static final String KEY_VERSION_SRCVERSION_DIRECT = "direct_version_srcversion";

    /** 直接转换目的版本 public static final String. */
    public static final String KEY_VERSION_DESTVERSION_DIRECT = "direct_version_destversion";
    
    /**直接转换分隔符 public static final String. */
    public static final String KEY_VERSION_DELIMSIGN_DIRECT = "direct_version_delimsign";

    /**直接转换注释符 public static final String. */
    public static final String KEY_VERSION_COMMENTSIGN_DIRECT = "direct_version_commentsign";

    /**直接转换结束符 public static final String. */
    public static final String KEY_VERSION_ENDSIGN_DIRECT = "direct_version_endsign";

    /** 直接转换目的设备类型 public static final String. */
    public static final String KEY_VERSION_DESTDEVICETYPE_DIRECT = "direct_version_destDeviceType";

    /**The key unknown button status public static final String. */
    public static final String KEY_UNIDENTIFIED_BTN_STATUS = "unidentified_btn";

    /**The key not support button status  public static final String.*/
    public static final String KEY_NOTSUPPORT_BTN_STATUS = "notsupport_Btn";
}
