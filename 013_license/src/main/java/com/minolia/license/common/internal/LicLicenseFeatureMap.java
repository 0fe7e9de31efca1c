/*
 * JNA mirror of a native feature record: ID, 72-byte inline name and deadline buffers, trial days
 * and feature type.
 */
package com.minolia.license.common.internal;

import com.sun.jna.Structure;

/**
 * LicLicenseFeatureMap.
 *
 */
public class LicLicenseFeatureMap extends Structure {
    public LicNativeLong uiFeatureID;

    public byte[] acFeatureName = new byte[72];

    public byte[] acSwDeadline = new byte[72];

    public LicNativeLong uiTrialDays;

    public LicNativeLong uiFeatureType;
}
