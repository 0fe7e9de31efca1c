/*
 * Runs EventAlarmUtil.convertEventInfo on its own thread for the EventAlarmType passed to the
 * constructor.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

public class ConvertEventThread extends Thread
{
    private EventAlarmType eventAlarmType;

    public ConvertEventThread(EventAlarmType pEventAlarmType)
    {
        eventAlarmType = pEventAlarmType;
    }

    @Override
    public void run()
    {
        EventAlarmUtil.convertEventInfo(eventAlarmType);
    }

}
