package com.minolia.license.manager.internal.map;

import com.sun.jna.Structure;

/**
 * refer to struct versionInfo_t
 */
public class LicVersionInfoMap extends Structure {

    /**
     * The 72 bytes are laid out inline; the length sets the struct size.
     */
    public byte[] version = new byte[72];
}
