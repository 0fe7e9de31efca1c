package com.minolia.license.common.internal;

import com.minolia.license.callback.LicAlarmNotifyCallback;
import com.minolia.license.manager.internal.map.LicAlarmInfoMap;
import com.sun.jna.NativeLong;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicAlarmNotifyCallbackImplement implements LicLoadLibrary.CLibrary.ALM_CALLBACK_ALARM_NOTIFY {

    private final LicAlarmNotifyCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicAlarmNotifyCallbackImplement(LicAlarmNotifyCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong handle, LicAlarmInfoMap alarmInfo) {
        // Only the name, reason and level of lkAlarm are passed on, each widened to a Java long.
        // The handle is dropped, and success is returned whenever alarmNotify returns.
        itfObj.alarmNotify(alarmInfo.lkAlarm.alarmName.longValue(), alarmInfo.lkAlarm.alarmReason.longValue(),
                alarmInfo.lkAlarm.alarmLevel.longValue());
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
