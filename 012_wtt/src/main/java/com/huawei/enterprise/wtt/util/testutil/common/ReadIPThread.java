/*
 * Runs EventAlarmUtil.convertWinXpConnectEvent off the caller's thread, because that call may
 * sleep for about ten seconds while polling for an IP address.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

/**
 * 读取IP地址的线程
 * 
 */
public class ReadIPThread extends Thread {
    
    /**
    * 事件信息对象
    */
    private EventAlarmType eventAlarmType;

    /**
     * 构造函数
     *
     * @param pEventAlarmType 事件信息
     */
    public ReadIPThread(EventAlarmType pEventAlarmType) {
        eventAlarmType = pEventAlarmType;
    }

    @Override
    public void run() {

        EventAlarmUtil.convertWinXpConnectEvent(eventAlarmType);
    }
}
