/*
 * Adapts the native statistic callback to the user's LicStatisticCallback. JNA calls invoke with a
 * client id and a reference to a statistic structure; the values are unpacked to Java longs and
 * handed to the user object, then a fixed OK code is returned.
 */
package com.minolia.license.manager.internal;

import com.minolia.license.callback.LicStatisticCallback;
import com.minolia.license.common.internal.LicConstantPvt;
import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.manager.internal.map.LicApplicationStatisticMap;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicStatisticCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_STATISTIC_HANDLER {

    /**
     * The user's handler, fixed at construction; every invoke goes to it.
     */
    private final LicStatisticCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicStatisticCallbackImplement(LicStatisticCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong clientId, LicApplicationStatisticMap.ByReference statist) {
        // Arguments go in this order: client id, operator id, item id, minimum, maximum, average;
        // swapping them would pass wrong values to the user without any error.
        itfObj.statistic(clientId.longValue(), statist.oprId.longValue(), statist.itemId.longValue(),
                statist.minVal.longValue(), statist.maxVal.longValue(), statist.avgVal.longValue());
        // Returns OK whenever the user call returns normally; the user method has no way to report
        // a failure code through this return.
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
