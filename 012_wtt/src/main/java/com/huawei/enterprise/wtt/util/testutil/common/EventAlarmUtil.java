/*
 * Turns raw WLAN notifications into connect, failure, disconnect and roaming events and queues
 * them for consumers. The Windows XP and Windows 7 entry points collect handshake steps in
 * connectingList and decide the outcome. That outcome goes through convertEventInfo into
 * eventInfoList, and for connect results also through convertApRelateEventInfo into
 * apRelateEventList. Each queue is drained by calling the same method with a null event.
 * Connection state is kept in ProjectInfoGetter as the status string and the connected SSID/BSSID,
 * and roaming detection compares the currently queried AP against those stored values.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.apinfodetecter.ApInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * EventAlarmUtil
 * 
 */
public final class EventAlarmUtil {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 6255941314002446077L;

    /**
     * eventInfoList
     */
    private static List<EventAlarmType> eventInfoList = Collections
            .synchronizedList(new ArrayList<EventAlarmType>());

    /**
     * apRelateEventList
     */
    private static List<EventAlarmType> apRelateEventList = Collections
            .synchronizedList(new ArrayList<EventAlarmType>());

    /** 
     * 连接过程中事件的缓存区
     */
    private static List<EventAlarmType> connectingList = Collections
            .synchronizedList(new ArrayList<EventAlarmType>());

    /**
     * netWorkCardInfo
     */
    private static NetWorkCard netWorkCardInfo = null;

    /**
     * connectEdApInfo
     */
    private static ApInfo connectEdApInfo = null;

    /**
     * blankIpAddress
     */
    private static final String BLANK_IP_ADDRESS = "0.0.0.0";

    /**
     * 日志对象
     */
    private static UniKitLog log = new UniKitLog(EventAlarmUtil.class);

    /**
     *  构造函数
     *  
     */
    private EventAlarmUtil() {

    }

    /**
     * convert event for win xp
     * 
     * @param eventInfo
     *            EventAlarmInfo 事件信息
     */
    public static void convertWinXpConnectEvent(EventAlarmType eventInfo) {
        // For XP, a null event only clears the buffer. An association-complete event is reported
        // as roaming, success or failure. Any other type is treated as a disconnect. The polling
        // branch can block for about ten seconds, which is why ReadIPThread calls this method on
        // its own thread.
        log.debug("convertWinXpConnectEvent start");
        if (null == eventInfo) {
            log.info("XpConnectEvent delete. eventInfo is null");
            //删除所有的缓存
            connectingList.removeAll(connectingList);
        }
        else {
            if (WttConstants.EVENT_AP_ASSOCIATION_COMPLETE.equals(eventInfo.getType()))
            {
                if (!connectingList.isEmpty())
                {
                    // A complete event that arrives while another is still pending is dropped, so
                    // only the first attempt in progress produces an outcome.
                    return;
                }

                log.info("XpConnectEvent(" + connectingList.size() + ")"
                        + " add " + eventInfo.getSubType() + " time: "
                        + eventInfo.getHappenDt().getTime());
                connectingList.add(eventInfo);
                // isRoamed returns true only when the SSID matches the stored one and the BSSID
                // differs, and in that case it has already stored the new BSSID and SSID.
                if (isRoamed())
                {
                    // 是漫游事件
                    EventAlarmType roam = new EventAlarmType();
                    roam.setType(WttConstants.EVENT_AP_ROAMING);
                    roam.setHappenDt(eventInfo.getHappenDt());
                    roam.setRoamStartTime(eventInfo.getHappenDt().getTime());
                    roam.setRoamEndTime(eventInfo.getHappenDt().getTime());
                    // Start and end times are both the association time, so the roam is reported
                    // with zero duration; convertEventInfo then starts a RoamEventThread for it.
                    convertEventInfo(roam);//漫游事件
                    log.info("XpConnectEvent delete. Roamed. ");
                    connectingList.removeAll(connectingList);
                }
                else
                {
                    // 不是漫游事件
                    try {
                        // connectingList中的事件被清除后不再等待
                        for (int timeCount = 0; timeCount < 10
                                && !connectingList.isEmpty(); timeCount++) {
                            // Polls once per second, up to ten times. If another call clears
                            // connectingList (for example a disconnect), the loop exits early and
                            // the failure event below is still sent.
                            Thread.sleep(1000L);
                            // 重新获取接口上对应网卡的信息
                            netWorkCardInfo = NetWorkUtil
                                    .getNetCardInfoByDescription(ProjectInfoGetter
                                            .getWirelessNicDto().getName());
                            //网卡信息判断
                            if (StringUtil.isEmpty(netWorkCardInfo.getIpAddress())
                                    || BLANK_IP_ADDRESS
                                            .equals(netWorkCardInfo.getIpAddress())) {
                                continue;
                            }
                            else {
                                // If the status is already "1", no new event is produced, but the
                                // buffer is still cleared so later complete events are accepted.
                                if (!"1"
                                        .equals(ProjectInfoGetter
                                                .getConnectStatus())) {
                                    // 连接发生后再获取IP，设置为连接成功事件
                                    eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_SUCCESS);
                                    // convertEventInfo runs first so the connection status and AP
                                    // info are updated before the AP-related event is queued.
                                    convertEventInfo(eventInfo);
                                    //AP连接事件生成
                                    convertApRelateEventInfo(eventInfo,
                                            eventInfo.getHappenDt()
                                                    .getTime());//AP事件
                                }
                                log.info("XpConnectEvent delete. connect fail");
                                connectingList.removeAll(connectingList);

                                return;
                            }
                        }
                        //没有获取到有效IP，设置为连接失败 
                        eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_FAILURE);
                        // The same event object is reused; its type is overwritten to failure and
                        // its original happen time is kept.
                        convertEventInfo(eventInfo);
                        //AP连接事件生成
                        convertApRelateEventInfo(eventInfo, eventInfo
                                .getHappenDt().getTime());//AP事件
                        log.info("XpConnectEvent delete. connect fail event send");
                        connectingList.removeAll(connectingList);
                    } catch (InterruptedException e) {
                        // On interruption no event is sent and connectingList keeps its entry, so
                        // later complete events are dropped at the isEmpty check until a null or
                        // disconnect event clears it.
                        log.error("convertWinXpConnectEvent thread wait error.");
                    } finally {
                        log.debug("convertWinXpConnectEvent end");
                    }
                }
            }
            else {
                //只要发生disconnect，将缓存删除
                log.info("XpConnectEvent delete. disconnect");
                // Any type other than association-complete lands here and discards a pending
                // attempt.
                connectingList.removeAll(connectingList);
                // 已连接时生成断开事件
                if ("1".equals(ProjectInfoGetter
                        .getConnectStatus()))
                {
                    // A down event is reported only when the stored status is "1";
                    // convertEventInfo then also clears the stored SSID and BSSID.
                    eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_DOWN);
                    convertEventInfo(eventInfo);
                }
                log.debug("convertWinXpConnectEvent end");
            }

        }
    }

    /**
     * convert event for win 7
     * 
     * @param eventInfo
     *            EventAlarmType
     */
    public static void convertWin7ConnectEvent(EventAlarmType eventInfo) {
        // For Windows 7, START resets and buffers, and SUCCESS is buffered only directly after
        // START. COMPLETE decides the outcome: a buffer of exactly [START, SUCCESS] gives success;
        // anything else gives failure. For example, START then COMPLETE gives failure. eventInfo
        // must be non-null, and types not listed below are ignored.
        log.debug("convertWin7ConnectEvent start");
        if (WttConstants.EVENT_AP_ASSOCIATION_START.equals(eventInfo.getType())) {
            // 握手开始事件会导致缓存事件被清除，防止生成错误的事件。
            connectingList.removeAll(connectingList);
            log.info("Win7ConnectEvent(" + connectingList.size() + ")"
                    + " add " + eventInfo.getSubType() + " time: "
                    + eventInfo.getHappenDt().getTime());
            connectingList.add(eventInfo);
        }
        else if (WttConstants.EVENT_AP_ASSOCIATION_SUCCESS.equals(eventInfo.getType())) {
            // 只缓存紧跟在握手开始之后的事件
            if (1 == connectingList.size()
                    && WttConstants.EVENT_AP_ASSOCIATION_START.equals(connectingList.get(0)
                            .getType())) {
                log.info("Win7ConnectEvent(" + connectingList.size() + ")"
                        + " add " + eventInfo.getSubType() + " time: "
                        + eventInfo.getHappenDt().getTime());
                connectingList.add(eventInfo);
            }
        }
        else if (WttConstants.EVENT_AP_ASSOCIATION_COMPLETE.equals(eventInfo.getType())) {
            // The size and position checks ensure that a SUCCESS left over from an earlier START
            // cannot count toward this attempt.
            if (2 == connectingList.size()
                    && WttConstants.EVENT_AP_ASSOCIATION_START.equals(connectingList.get(0)
                            .getType())
                    && WttConstants.EVENT_AP_ASSOCIATION_SUCCESS.equals(connectingList.get(1).getType())) {
                eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_SUCCESS);
            }
            else {
                eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_FAILURE);
            }
            // As on XP, the type is rewritten in place before the event is queued in both lists,
            // and the buffer is emptied afterwards.
            convertEventInfo(eventInfo);
            convertApRelateEventInfo(eventInfo, eventInfo.getHappenDt()
                    .getTime());//AP事件
            log.info("Win7ConnectEvent delete. association complete.");
            connectingList.removeAll(connectingList);
        }
        else if (WttConstants.EVENT_AP_ASSOCIATION_DISCONNECTING.equals(eventInfo.getType())) {
            log.info("Win7ConnectEvent delete. disconnecting.");
            connectingList.removeAll(connectingList);
        }
        else if (WttConstants.EVENT_AP_ROAMING.equals(eventInfo.getType())) {
            win7Roam(eventInfo); // win7 漫游处理
        }
        log.debug("convertWin7ConnectEvent end");
    }

    /**
     * win7漫游处理
     * 
     * @param eventInfo
     */
    private static void win7Roam(EventAlarmType eventInfo) {
        // Reports the event only when the queried AP keeps the stored SSID with a new BSSID, then
        // stores the new pair so a repeated notification for the same AP is not reported twice.
        log.info("win7Roam start");
        try {
            ApInfo apInfo = getIntefaceApInfo(); // 获取当前连接信息
            if (apInfo.getSsid().equals(ProjectInfoGetter.getConnectEdApSsid())
                    && !apInfo.getBssid().equals(
                            ProjectInfoGetter.getConnectEdApBssid())) {
                //ssid相同且bssid不同的漫游
                convertEventInfo(eventInfo); // 设置为漫游事件
                ProjectInfoGetter.setConnectEdApBssid(apInfo.getBssid());
                ProjectInfoGetter.setConnectEdApSsid(apInfo.getSsid());
            }
        } catch (BusinessException e) {
            // On a query failure the roaming event is neither reported nor stored.
            log.error("get connected ap info fail.");
        }
        log.info("win7Roam end");
    }

    /**
     * convert event to Suite
     * 
     * @param eventInfo
     *            EventAlarmInfo 事件信息
     * @return EventAlarmInfo 返回事件
     */
    public static EventAlarmType convertEventInfo(EventAlarmType eventInfo) {
        // Acts as both producer and consumer. A non-null event is appended and its side effects
        // applied, and null is returned. A null argument removes and returns the oldest queued
        // event in FIFO order, or null when the queue is empty.
        log.debug("convertEventInfo start");

        if (null != eventInfo) {
            log.info("param: eventType [" + eventInfo.getType() + "]");
            log.info("param: eventSubType [" + eventInfo.getSubType() + "]");
        }

        EventAlarmType returnValue = null;

        if (null != eventInfo) {
            log.info("eventInfoList(" + eventInfoList.size() + ")" + " add "
                    + eventInfo.getType() + " " + eventInfo.getSubType()
                    + " time: " + eventInfo.getHappenDt().getTime());
            eventInfoList.add(eventInfo);
            // Down and failure both store the event type as the status and blank the stored
            // SSID/BSSID, so a later roaming check cannot match the old AP.
            if (WttConstants.EVENT_AP_ASSOCIATION_DOWN.equals(eventInfo.getType())
                    || WttConstants.EVENT_AP_ASSOCIATION_FAILURE.equals(eventInfo.getType())) {
                // 保存连接状态，清空已连接AP的信息
                ProjectInfoGetter.setConnectStatus(eventInfo.getType());
                ProjectInfoGetter.setConnectEdApBssid("");
                ProjectInfoGetter.setConnectEdApSsid("");
            }
            else if (WttConstants.EVENT_AP_ASSOCIATION_SUCCESS.equals(eventInfo.getType())) {
                // 记录当前连接参数，清空对AP的连接操作标志
                doAfterConnectSucess(eventInfo);
            }
            else if (WttConstants.EVENT_AP_ROAMING.equals(eventInfo.getType())) {
                // Roaming is handed to a separate thread so the delay bookkeeping in
                // RoamThreadMgrUtil does not block the notification caller.
                RoamEventThread roamThread = new RoamEventThread();
                roamThread.setRoamEvent(eventInfo);

                roamThread.start();
            }
        }
        else if (!eventInfoList.isEmpty()) {// 为null时，取出最早的事件
            // The oldest entry is at index 0 because events are only ever appended at the end.
            returnValue = eventInfoList.get(0);
            log.info("eventInfoList(" + eventInfoList.size() + ")"
                    + " remove " + returnValue.getType() + " "
                    + returnValue.getSubType() + " time: "
                    + returnValue.getHappenDt().getTime());
            eventInfoList.remove(returnValue);
        }

        //打印函数返回值
        if (null != returnValue) {
            log.info("returnValue: eventType [" + returnValue.getType() + "]");
            log.info("returnValue: eventSubType ["
                    + returnValue.getSubType() + "]");
        }
        log.debug("convertEventInfo end");
        return returnValue;
    }

    /**
     * 连接成功后的设置处理
     * 
     * @param eventInfo
     */
    private static void doAfterConnectSucess(EventAlarmType eventInfo) {

        // The status is stored before the AP query because getIntefaceApInfo only queries when the
        // status is "1" and otherwise returns an empty ApInfo.
        log.info("doAfterConnectSucess start");

        //保留连接状态
        ProjectInfoGetter.setConnectStatus(eventInfo.getType());
        try {
            connectEdApInfo = getIntefaceApInfo();
        } catch (BusinessException e) {
            log.error("get connected ap info fail.");
        }
        // If the query threw, this uses the ApInfo from the previous success; on the first call
        // nothing is stored.
        if (null != connectEdApInfo) {
            ProjectInfoGetter.setConnectEdApBssid(connectEdApInfo.getBssid());
            ProjectInfoGetter.setConnectEdApSsid(connectEdApInfo.getSsid());
        }
        //清除AP连接操作标志
        ProjectInfoGetter.setDoApConnect(false);

        log.info("doAfterConnectSucess end");

    }

    /**
     * convert AP relate Event
     * 
     * @param eventInfo
     *            EventAlarmType 事件
     * @param startTime
     *             开始时间
     * @return EventAlarmType 返回事件
     */
    public static EventAlarmType convertApRelateEventInfo(
            EventAlarmType eventInfo, long startTime) {

        // A non-null event is appended and startTime is ignored. A null event removes and returns
        // the first queued event whose happen time is at or after startTime, leaving earlier
        // entries in place. For example, with queued times 100 and 250 and a startTime of 200, the
        // call returns the 250 event and keeps the 100 event.
        log.debug("convertApRelateEventInfo start");

        if (null != eventInfo) {
            log.info("param: eventType [" + eventInfo.getType() + "]");
            log.info("param: eventSubType [" + eventInfo.getSubType() + "]");
        }

        EventAlarmType returnValue = null;

        if (null == eventInfo) {
            // 取出开始时间之后发生的第一个Ap事件，开始时间之前的Ap事件忽略
            synchronized (apRelateEventList) {
                for (EventAlarmType eventAlarmTypeInList : apRelateEventList) {
                    if (eventAlarmTypeInList.getHappenDt().getTime() >= startTime) {
                        log.info("apRealateEventList(" + apRelateEventList.size()
                                + ")" + " remove " + eventAlarmTypeInList.getType()
                                + " " + eventAlarmTypeInList.getSubType()
                                + " time: "
                                + eventAlarmTypeInList.getHappenDt().getTime());
                        returnValue = eventAlarmTypeInList;
                        apRelateEventList.remove(eventAlarmTypeInList);
                        break;
                    }
                }
            }

        }
        else {
            log.info("apRealateEventList(" + apRelateEventList.size() + ")"
                    + " add " + eventInfo.getType() + " "
                    + eventInfo.getSubType() + " time: "
                    + eventInfo.getHappenDt().getTime());
            apRelateEventList.add(eventInfo);

        }

        //打印函数返回值
        if (null != returnValue) {
            log.info("returnValue: eventType [" + returnValue.getType() + "]");
            log.info("returnValue: eventSubType ["
                    + returnValue.getSubType() + "]");
        }

        log.debug("convertApRelateEventInfo end");
        return returnValue;

    }

    /**
     * 如果无连接信息，返回空的ApInfo;发生错误，向上层抛出异常
     * 
     * @return ApinfoBean Ap信息
     * @throws BusinessException
     *             获取Ap连接信息接口调用错误，或查询结果出错。
     */
    public static ApInfo getIntefaceApInfo() throws BusinessException {
        // Returns a new empty ApInfo without querying when no wireless NIC or GUID is set or the
        // status is not "1". Otherwise it queries through the shared WLAN handle; a result other
        // than "1" is only logged and the ApInfo is still returned.
        log.info("getIntefaceApInfo Start");

        if (null == ProjectInfoGetter.getWirelessNicDto()
                || null == ProjectInfoGetter.getWirelessNicDto().getGuid()
                || !"1".equals(ProjectInfoGetter
                        .getConnectStatus())) {
            return new ApInfo();
        }

        ApInfo apInfo = ApInfo.getApInfo(ProjectInfoGetter
                .getWirelessNicDto().getGuid(), WlanUtil
                .getOpenHandleRef());
        if (!"1".equals(apInfo.getResult())) {
            log.error("get inteface connected ap info fail. " + "returnValue: "
                    + apInfo.getResult());

        }
        log.info("getIntefaceApInfo End");

        return apInfo;

    }

    /**
     * 判断是否发生漫游
     * @return 是否发生漫游
     */
    private static boolean isRoamed()
    {
        // Uses the same preconditions as getIntefaceApInfo, but swallows query errors and also
        // rejects an empty SSID or an all-zero BSSID by returning false. When it returns true, the
        // new BSSID and SSID have already been stored.
        if (null == ProjectInfoGetter.getWirelessNicDto()
                || null == ProjectInfoGetter.getWirelessNicDto().getGuid()
                || !"1".equals(ProjectInfoGetter
                        .getConnectStatus()))
        {
            return false;
        }

        ApInfo apInfo;
        // 获取当前连接信息
        try
        {
            apInfo = ApInfo.getApInfo(ProjectInfoGetter
                    .getWirelessNicDto().getGuid(), WlanUtil
                    .getOpenHandleRef());
        }
        catch (BusinessException e)
        {
            return false;
        }
        if (null == apInfo || StringUtil.isEmpty(apInfo.getSsid())
                || "00:00:00:00:00:00".equals(apInfo.getBssid()))
        {
            return false;
        }

        if (apInfo.getSsid().equals(ProjectInfoGetter.getConnectEdApSsid())
                && !apInfo.getBssid().equals(
                        ProjectInfoGetter.getConnectEdApBssid()))
        {
            // ssid相同且bssid不同的漫游
            ProjectInfoGetter.setConnectEdApBssid(apInfo.getBssid());
            ProjectInfoGetter.setConnectEdApSsid(apInfo.getSsid());
            return true;
        }
        else
        {
            // 其余情况不处理
            return false;
        }
    }
}
