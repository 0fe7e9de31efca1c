package com.minolia.license.callback;

/**
 * Told when a licence key alarm is raised or cleared.
 */
public interface LicAlarmNotifyCallback {

    /**
     * @param alarmName the alarm
     * @param alarmReason the reason
     * @param alarmLevel the level
     */
    void alarmNotify(long alarmName, long alarmReason, long alarmLevel);
}
