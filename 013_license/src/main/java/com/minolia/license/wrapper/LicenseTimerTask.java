/*
 * Timer task that, on each run, reads the timer entry at a fixed index of a shared list, calls the
 * native function it names with the timer type as sole argument, and cancels itself for one-shot
 * entries.
 */
package com.minolia.license.wrapper;

import com.minolia.license.common.internal.LicConstantPvt;
import com.minolia.license.common.internal.LicLoadLibraryUtility;
import com.sun.jna.Function;

import java.util.List;
import java.util.TimerTask;

public class LicenseTimerTask extends TimerTask {

    private final int mVectorIdx;
    private final int mTimerType;
    private final List<LicTimerItem> mTmListRef;

    public LicenseTimerTask(int vectorIdx, int type, List<LicTimerItem> mTimerList) {
        this.mVectorIdx = vectorIdx;
        this.mTimerType = type;
        this.mTmListRef = mTimerList;
    }

    @Override
    public final void run() {
        // An index past the list end or an empty slot makes the run do nothing.
        if (mTmListRef.size() > mVectorIdx) {
            LicTimerItem tempTimerItem = mTmListRef.get(mVectorIdx);
            if (null != tempTimerItem) {
                // Lookup happens on every run, so a name changed in the list takes effect next
                // time.
                Function timerFun = Function.getFunction(LicLoadLibraryUtility.getNativeLibraryPath(), tempTimerItem.getFunctionName(),
                        0);
                Object[] obj = new Object[1];
                obj[0] = mTimerType;
                timerFun.invoke(obj);
                /* Cancel the Timer */
                if (LicConstantPvt.TIMER_MODE_ONCE == tempTimerItem.getTimerMode()) {
                    LicenseTimerTask.this.cancel();
                }
            }
        }
    }   
}
