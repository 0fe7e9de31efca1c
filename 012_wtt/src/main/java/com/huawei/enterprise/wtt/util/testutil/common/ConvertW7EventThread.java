/*
 * Runs EventAlarmUtil.convertWin7ConnectEvent on its own thread for the EventAlarmType passed to
 * the constructor.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

public class ConvertW7EventThread extends Thread
{
    private EventAlarmType eventAlarmType;

    public ConvertW7EventThread(EventAlarmType pEventAlarmType)
    {
        eventAlarmType = pEventAlarmType;
    }

    @Override
    public void run()
    {
        EventAlarmUtil.convertWin7ConnectEvent(eventAlarmType);
    }

}
