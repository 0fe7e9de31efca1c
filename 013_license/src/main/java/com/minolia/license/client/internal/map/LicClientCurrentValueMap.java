/*
 * JNA structure with a single native long field that holds a client's current value.
 */
package com.minolia.license.client.internal.map;

import com.minolia.license.common.internal.LicNativeLong;
import com.sun.jna.Structure;

/**
 * refer to struct clientCurrentValue_t
 */
public class LicClientCurrentValueMap extends Structure {

    public LicNativeLong currentValue = new LicNativeLong();
}
