/*
 * Holds one native timer entry: the native function name to call, its timer ID, type and mode, and
 * a task object; equality rests on name, ID and type only.
 */
package com.minolia.license.wrapper;

import com.minolia.license.common.internal.LicNativeLong;

/**
 * This class defines the functionpointer that using by Java Timer.
 */
public final class LicTimerItem {

    private String functionName;

    /**
     * Stored as a plain Object and returned unchanged; nothing in this class reads it.
     */
    private Object timerTaskobj;

    private LicNativeLong timerId;

    private LicNativeLong timerType;

    private LicNativeLong timerMode;

    public String getFunctionName() {
        return this.functionName;
    }

    public LicNativeLong getTimerId() {
        return this.timerId;
    }

    public LicNativeLong getTimerType() {
        return this.timerType;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        // Name, ID and type are read from both items, so each must be set before comparing; mode
        // and task object play no part.
        if (obj instanceof LicTimerItem) {
            if (((LicTimerItem) obj).getFunctionName().contentEquals(
                    this.getFunctionName())) {
                // IDs and types are compared by their numeric long values, not by object
                // reference.
                if ((((LicTimerItem) obj).getTimerId().longValue() == this.getTimerId().longValue())
                        && (((LicTimerItem) obj).getTimerType().longValue() == this.getTimerType().longValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the identity hash inherited from Object.
        return super.hashCode();
    }

    public Object getTimerTaskobj() {
        return timerTaskobj;
    }

    public void setTimerTaskobj(Object timerTaskobj) {
        this.timerTaskobj = timerTaskobj;
    }

    public LicNativeLong getTimerMode() {
        return timerMode;
    }

    public void setTimerMode(LicNativeLong timerMode) {
        this.timerMode = timerMode;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setTimerId(LicNativeLong timerId) {
        this.timerId = timerId;
    }

    public void setTimerType(LicNativeLong timerType) {
        this.timerType = timerType;
    }

}
