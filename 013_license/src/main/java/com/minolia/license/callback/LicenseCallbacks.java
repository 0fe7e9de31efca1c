/*
 * Holds the application callbacks that the manager and simple-suite setups share, as plain fields
 * with getter and setter pairs. LicenseManagerCallbacks and LicenseSimpleSuiteCallbacks extend it
 * with the callbacks only one of them uses. Nothing is validated or copied: a setter replaces the
 * stored reference, and a getter returns whatever was last set, or null by default. No field is
 * volatile or synchronized, so Java gives no ordering guarantee between a set on one thread and a
 * get on another.
 */
package com.minolia.license.callback;

/**
 * Application callbacks shared by the manager and the simple suite; a null callback is not registered.
 */
public class LicenseCallbacks {

    /**
     * Receives a handle and event flag bits; the EventCallbackImplement bridge drops the native
     * event details pointer before calling it.
     */
    private LicEventNotifyCallback eventNotifyCallback;
    /**
     * Receives level names; LicDebugCallbackImplement clamps native levels into 1..4 first, so 7
     * arrives as ERROR and 0 as DEBUG.
     */
    private LicDebugHandlerCallback debugHandlerCallback;
    /**
     * The returned ESN must be shorter than the machine id buffer, leaving room for the NUL; a
     * longer or null ESN makes LicEsnCallbackImplement return LIC_ERROR.
     */
    private LicGetMachineEsnCallback getMachineEsnCallback;
    /**
     * Both the read and write callbacks signal failure by throwing LicenseCallbackException.
     */
    private LicIOReadCallBack ioReadCallback;
    private LicIOWriteCallback ioWriteCallback;
    private LicNodeStateNotifyCallback nodeStateNotifyCallback;
    private LicEventPolicyCallback eventPolicyCallback;
    /**
     * Receives the alarm name, reason and level as longs, taken from the lkAlarm part of the
     * native alarm info.
     */
    private LicAlarmNotifyCallback alarmNotifyCallback;
    /**
     * This field is separate from the itemChangeListCallback that LicenseSimpleSuiteCallbacks
     * adds, so the two can hold different objects.
     */
    private LicItemChangeListCallback permTempItemChangeListCallback;

    public LicEventNotifyCallback getEventNotifyCallback() {
        return eventNotifyCallback;
    }

    public void setEventNotifyCallback(LicEventNotifyCallback eventNotifyCallback) {
        this.eventNotifyCallback = eventNotifyCallback;
    }

    public LicDebugHandlerCallback getDebugHandlerCallback() {
        return debugHandlerCallback;
    }

    public void setDebugHandlerCallback(LicDebugHandlerCallback debugHandlerCallback) {
        this.debugHandlerCallback = debugHandlerCallback;
    }

    public LicGetMachineEsnCallback getGetMachineEsnCallback() {
        return getMachineEsnCallback;
    }

    public void setGetMachineEsnCallback(LicGetMachineEsnCallback getMachineEsnCallback) {
        this.getMachineEsnCallback = getMachineEsnCallback;
    }

    public LicIOReadCallBack getIOReadCallback() {
        return ioReadCallback;
    }

    public void setIOReadCallback(LicIOReadCallBack ioReadCallback) {
        this.ioReadCallback = ioReadCallback;
    }

    public LicIOWriteCallback getIOWriteCallback() {
        return ioWriteCallback;
    }

    public void setIOWriteCallback(LicIOWriteCallback ioWriteCallback) {
        this.ioWriteCallback = ioWriteCallback;
    }

    public LicNodeStateNotifyCallback getNodeStateNotifyCallback() {
        return nodeStateNotifyCallback;
    }

    public void setNodeStateNotifyCallback(LicNodeStateNotifyCallback nodeStateNotifyCallback) {
        this.nodeStateNotifyCallback = nodeStateNotifyCallback;
    }

    public LicEventPolicyCallback getEventPolicyCallback() {
        return eventPolicyCallback;
    }

    public void setEventPolicyCallback(LicEventPolicyCallback eventPolicyCallback) {
        this.eventPolicyCallback = eventPolicyCallback;
    }

    public LicAlarmNotifyCallback getAlarmNotifyCallback() {
        return alarmNotifyCallback;
    }

    public void setAlarmNotifyCallback(LicAlarmNotifyCallback alarmNotifyCallback) {
        this.alarmNotifyCallback = alarmNotifyCallback;
    }

    public LicItemChangeListCallback getPermTempItemChangeListCallback() {
        return permTempItemChangeListCallback;
    }

    public void setPermTempItemChangeListCallback(LicItemChangeListCallback permTempItemChangeListCallback) {
        this.permTempItemChangeListCallback = permTempItemChangeListCallback;
    }
}
