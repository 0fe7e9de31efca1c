package com.minolia.license.common.internal;

import com.sun.jna.Structure;

/**
 * refer to struct machineId_t: the machine ESN, as long as the ESN of the licence key file.
 */
public class LicMachineId extends Structure {

    /**
     * 2056 bytes inline, and an ESN must leave room for its NUL.
     */
    public byte[] machineprint = new byte[2056];
}
