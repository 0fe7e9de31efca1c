package com.minolia.license.common.internal;

import com.sun.jna.Callback;
import com.sun.jna.Structure;

/**
 * refer to struct callbacks_t: one callback of the registration table with its id.
 */
public class LicCallbacksMap extends Structure {

    /**
     * Public fields, since JNA maps a structure through its public fields.
     */
    public LicNativeLong funcId = new LicNativeLong();

    public Callback function;
}
