package com.minolia.license.als.map;

import com.minolia.license.als.LicNodeStaticControlConfig;
import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.common.internal.Utility;
import com.sun.jna.Structure;

/**
 * refer to struct nodeControlStaticConfig_t: the static configuration handed to ALS_Init.
 */
public final class NodeControlStaticConfigMap extends Structure {

    /**
     * Field types and buffer sizes must match the native struct. Otherwise every later field is
     * read at the wrong offset.
     */
    public LicNativeLong resCount = new LicNativeLong();

    public LicNativeLong funCount = new LicNativeLong();

    /**
     * Fixed 72-byte buffer, the same size as prdVer and as the client and item name buffers.
     */
    public byte[] prdtName = new byte[72];

    public byte[] prdVer = new byte[72];

    public LicNativeLong safeMemSize = new LicNativeLong();

    public LicNativeLong lkMemSize = new LicNativeLong();

    /**
     * Copies the configuration; product and version go into their fixed 72-byte buffers.
     * @param staticConfig the node configuration
     */
    public NodeControlStaticConfigMap(LicNodeStaticControlConfig staticConfig) {
        // Replaces the LicNativeLong objects made by the field initialisers with ones holding the
        // configured values.
        resCount = new LicNativeLong(staticConfig.getResCount());
        funCount = new LicNativeLong(staticConfig.getFunCount());
        Utility.fillByte(prdtName, staticConfig.getProduct());
        Utility.fillByte(prdVer, staticConfig.getVersion());
        safeMemSize = new LicNativeLong(staticConfig.getSafeMemSize());
        lkMemSize = new LicNativeLong(staticConfig.getLKMemSize());
    }
}
