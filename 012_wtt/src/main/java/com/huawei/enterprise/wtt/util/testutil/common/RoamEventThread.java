/*
 * Hands a roaming event to RoamThreadMgrUtil on its own thread; EventAlarmUtil.convertEventInfo
 * sets the event and then starts the thread.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;

/**
 * 漫游事件的延时上报线程
 *
 */
public class RoamEventThread extends Thread
{
    /*
     *漫游上报事件
     */
    private EventAlarmType roamEvent;

    @Override
    public void run()
    {
        // 测试中时才设置漫游延时
        if (RoamThreadMgrUtil.getInstance().isTesting())
        {
            // The delay is recorded only while a test is running; otherwise this thread does
            // nothing.
            RoamThreadMgrUtil.getInstance().setRoamDelayTime(roamEvent);
        }
    }
    
	/**
	 * 
	 * @return roamEvent
	 */
    public EventAlarmType getRoamEvent()
    {
        return roamEvent;
    }
	
	/**
	 * 
	 * @param roamEvent 
	 */
    public void setRoamEvent(EventAlarmType roamEvent)
    {
        this.roamEvent = roamEvent;
    }
}
