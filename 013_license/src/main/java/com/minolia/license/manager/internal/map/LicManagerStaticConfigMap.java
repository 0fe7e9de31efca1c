/*
 * Converts a LicManagerStaticConfig into the native static configuration layout. Numeric settings
 * become LicNativeLong fields, and product and version are copied into 72-byte buffers. Because
 * only this one-argument constructor exists, Java provides no no-argument constructor, so
 * instances come only from a config object.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.common.internal.Utility;
import com.minolia.license.manager.LicManagerStaticConfig;
import com.sun.jna.Structure;

/**
 * refer to struct licManagerStaticConfig_t
 */
public final class LicManagerStaticConfigMap extends Structure {

    /**
     * Field initializers would run before this body wherever they are declared, but none exist, so
     * every value here comes from the config.
     */
    public LicManagerStaticConfigMap(LicManagerStaticConfig managerStaticConfig) throws LicenseException {
        managerMode = new LicNativeLong(managerStaticConfig.getManagerMode());
        clientCount = new LicNativeLong(managerStaticConfig.getClientCount());
        resCount = new LicNativeLong(managerStaticConfig.getResCount());
        funCount = new LicNativeLong(managerStaticConfig.getFunCount());
        prdtName	= new byte[72];
        prdVer = new byte[72];
        // Both buffers were allocated just above, so fillByte writes into fresh zero-filled
        // arrays.
        Utility.fillByte(prdtName, managerStaticConfig.getProduct());
        Utility.fillByte(prdVer, managerStaticConfig.getVersion());
        safeMemSize = new LicNativeLong(managerStaticConfig.getSafeMemSize());
        lkMemSize = new LicNativeLong(managerStaticConfig.getLKMemSize());
        reportTimeout = new LicNativeLong(managerStaticConfig.getReportTimeout());
        maxOperatorNum = new LicNativeLong(managerStaticConfig.getMaxOperatorNum());
    }

    public LicNativeLong	managerMode;
	public LicNativeLong	clientCount;
	public LicNativeLong	resCount;
	public LicNativeLong	funCount;

	public byte[]			prdtName;
	public byte[]			prdVer;

	public LicNativeLong safeMemSize;
	public LicNativeLong lkMemSize;
	public LicNativeLong reportTimeout;
	public LicNativeLong maxOperatorNum;

}
