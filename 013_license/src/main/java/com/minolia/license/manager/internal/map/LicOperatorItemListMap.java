package com.minolia.license.manager.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/*执行创建操作的应用管理的Item列表定义*/
public class LicOperatorItemListMap extends Structure{
    /*item info count*/
    public LicNativeLong itemCount;
    /*item info list*/
    public LicOperatorItemInfoMap.ByReference[] itemInfoList;
}
