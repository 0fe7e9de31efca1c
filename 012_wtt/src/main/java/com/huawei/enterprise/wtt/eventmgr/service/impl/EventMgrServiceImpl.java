/*
 * Turns events raised by a background listener into records for the caller and the database, and
 * reports the currently connected access point. startEventListener and stopEventListener switch
 * the Registerlistener thread on and off. getEventInfo polls EventAlarmUtil for up to a configured
 * number of seconds, stores any event it gets through IEventMgrDao and marks whether it should
 * alarm. The connected SSID and BSSID live in ProjectInfoGetter's static fields: getCurrentAPInfo
 * fills them and getEventInfo reads them. getEventLogInfo reads stored quick-test failure events
 * back as numbered, localized rows.
 */
package com.huawei.enterprise.wtt.eventmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.model.SystemConfigEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.eventmgr.dao.IEventMgrDao;
import com.huawei.enterprise.wtt.eventmgr.service.EventInfoDto;
import com.huawei.enterprise.wtt.eventmgr.service.EventLogInfoDto;
import com.huawei.enterprise.wtt.eventmgr.service.EventLogRecordDto;
import com.huawei.enterprise.wtt.eventmgr.service.IEventMgrService;
import com.huawei.enterprise.wtt.util.jnautil.apinfodetecter.ApInfo;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecterForWin7;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmUtil;
import com.huawei.enterprise.wtt.util.testutil.common.Registerlistener;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

public class EventMgrServiceImpl implements IEventMgrService {

    /**
     *描述:serialVersionUID
     */
    private static final long serialVersionUID = -5004975323432842438L;

    /**
     * One logger shared by every instance of this class.
     */
    private static UniKitLog log = new UniKitLog(EventMgrServiceImpl.class);

    /**
     * Counts the one-second waits made by the current getEventInfo call. Each call resets it to 0,
     * so it is only meaningful during that call.
     */
    private int serverHeartBeat;

    /**
     * Holds the last interface AP info fetched by getCurrentAPInfo. It is only refreshed when no
     * BSSID is cached yet.
     */
    private ApInfo apInfo;

    @Resource
    private IEventMgrDao eventMgrDao;

    /**
     * Guards startEventListener so the listener is started once. stopEventListener resets it, so
     * the listener can be started again after a stop.
     */
    private boolean isStarted = false;

    /**
     * Maximum number of one-second waits per getEventInfo call, read from the "event.waitTime"
     * resource when the instance is built. A missing or non-numeric value makes Integer.parseInt
     * throw, so construction fails.
     */
    private final int systemEventWaitTime = Integer.parseInt(UniKitResourceUtil
            .getResourceValue("event.waitTime"));

    /**
     * 描述：startEventListener
     */
    @Override
    public void startEventListener() {
        log.info("startEventListener start");
        // A second start without a stop in between is a no-op.
        if (!this.isStarted) {
            Registerlistener.startListener();
            isStarted = true;
        }
        log.info("startEventListener end");
    }

    /**
     * 描述：getEventInfo
     * @return EventInfoDto
     */
    @Override
    public EventInfoDto getEventInfo() throws BusinessException {
        log.info("getEventInfo start");
        this.serverHeartBeat = 0;
        EventAlarmType alarm = null;
        // Polls once, then sleeps one second and counts. With a wait time of 30, polling happens
        // at counts 0 through 30, which is 31 polls over about 30 seconds, before giving up. With
        // a wait time of 0, it polls once and never sleeps.
        while (true) {
            // 获取事件
            alarm = EventAlarmUtil.convertEventInfo(null);
            if (null != alarm || serverHeartBeat >= systemEventWaitTime) {
                break;
            }
            // 等待1秒
            try {
                Thread.sleep(1000);
                this.serverHeartBeat++;
            } catch (InterruptedException e) {
                // An interrupt while sleeping ends the wait with a BusinessException carrying the
                // geteventfail message key.
                throw new BusinessException(e, "wtt.eventmgr.eventmgr.msg.geteventfail", null);
            }
        }
        // 业务处理 定义返回值
        EventInfoDto eventInfo = new EventInfoDto();
        // 定义DB值
        if (null != alarm && null != ProjectInfoGetter.getWirelessNicDto()
                && !StringUtil.isEmpty(ProjectInfoGetter.getWirelessNicDto().getMac())) {
            // Only reached when an event arrived and the selected wireless NIC has a MAC.
            // Otherwise an empty EventInfoDto is returned, and its fields are logged as null.
            EventEntity eventEntity = new EventEntity();
            // 生成事件ID获取ID
            eventEntity.setId(RandomGUID.getGuid());
            eventInfo.setType(alarm.getType());
            // The type and subtype are strings from the listener. They are parsed to int for the
            // database, and the subtype is parsed only when it is non-empty, so a missing subtype
            // stays unset in the entity.
            eventEntity.setType(Integer.parseInt(alarm.getType()));
            eventInfo.setSubType(alarm.getSubType());
            if (!StringUtil.isEmpty(alarm.getSubType())) {
                eventEntity.setSubType(Integer.parseInt(alarm.getSubType()));
            }
            // The caller gets only the time of day, HH:mm:ss. The database keeps the full instant
            // as a Timestamp.
            eventInfo.setTime(DateUtil.dateToStr(alarm.getHappenDt(), "HH:mm:ss"));
            eventEntity.setTime(new Timestamp(alarm.getHappenDt().getTime()));
            // 设定事件内容
            setAlarmMsg(alarm, eventInfo, eventEntity);
            // 插入事件
            eventMgrDao.insertEventInfo(eventEntity);
            // 查询系统配置结果
            eventInfo.setAlarm("false");
            // The row is inserted before this lookup, so every received event is stored whether or
            // not it raises an alarm. The alarm flag defaults to "false".
            SystemConfigEntity sysConfig = eventMgrDao.queryEventAlarm(Integer.parseInt(eventInfo
                    .getType()));
            if (null != sysConfig && "true".equals(sysConfig.getStrValue())) {
                eventInfo.setAlarm("true");
            }

            // 获取网卡相关信息
            int rssiLevel = SignalDetecterForWin7.getCurrQuality(ProjectInfoGetter
                    .getWirelessNicDto());
            // 事件类型为连接
            if ("1".equals(eventInfo.getType())) {
                // For a connect event (type "1"), an RSSI of -1 makes the method return an empty
                // DTO. The event row has already been written by this point.
                if (-1 == rssiLevel) {
                    return new EventInfoDto();
                }
                // These values come from ProjectInfoGetter's connected-AP fields, which
                // getCurrentAPInfo fills, not from the event itself.
                eventInfo.setSsid(ProjectInfoGetter.getConnectEdApSsid());
                eventInfo.setBssid(ProjectInfoGetter.getConnectEdApBssid());
                eventInfo.setApInfo(ProjectInfoGetter.getConnectEdApSsid() + "("
                        + ProjectInfoGetter.getConnectEdApBssid() + ")");
                eventInfo.setRssi(String.valueOf(rssiLevel));
            }
        }
        // 返回值处理
        log.info("returnValue: type [" + eventInfo.getType() + "]");
        log.info("returnValue: subType [" + eventInfo.getSubType() + "]");
        log.info("returnValue: msg [" + eventInfo.getMsg() + "]");

        log.info("getEventInfo end");
        return eventInfo;
    }

    /**
     * 描述：stopEventListener
     */
    @Override
    public void stopEventListener() {
        log.info("stopEventListener start");
        // Unlike start, this has no guard. It always signals the listener thread and clears the
        // flag.
        Registerlistener.setTreadDown();
        isStarted = false;
        log.info("stopEventListener end");
    }

    /**
     * 描述：getCurrentAPInfo
     */
    @Override
    public EventInfoDto getCurrentAPInfo() throws BusinessException {
        log.info("getCurrentAPInfo start");
        // 初始化变量
        EventInfoDto returnDto = null;
        // 检测AP Bssid
        if (StringUtil.isEmpty(ProjectInfoGetter.getConnectEdApBssid())) {
            // Only when no BSSID is cached does this ask the interface for AP info. If that BSSID
            // is also empty, an empty DTO is returned and nothing is cached.
            apInfo = EventAlarmUtil.getIntefaceApInfo();
            if (StringUtil.isEmpty(apInfo.getBssid())) {
                return new EventInfoDto();
            }
            // Caching the SSID and BSSID here means later calls, and the connect branch of
            // getEventInfo, reuse them without querying the interface again.
            ProjectInfoGetter.setConnectEdApBssid(apInfo.getBssid());
            ProjectInfoGetter.setConnectEdApSsid(apInfo.getSsid());
        }
        int rssiLevel = SignalDetecterForWin7.getCurrQuality(ProjectInfoGetter.getWirelessNicDto());
        // An RSSI of -1 yields an empty DTO even when the BSSID is known.
        if (-1 == rssiLevel) {
            // 返回空
            return new EventInfoDto();
        }
        // 业务处理
        // 定义返回值
        returnDto = new EventInfoDto();
        returnDto.setSsid(ProjectInfoGetter.getConnectEdApSsid());
        returnDto.setBssid(ProjectInfoGetter.getConnectEdApBssid());
        // Combines the values as "SSID(BSSID)". For example, SSID "lab" and BSSID "aa:bb" give
        // "lab(aa:bb)".
        returnDto.setApInfo(ProjectInfoGetter.getConnectEdApSsid() + "("
                + ProjectInfoGetter.getConnectEdApBssid() + ")");
        returnDto.setRssi(String.valueOf(rssiLevel));
        // 返回值处理
        log.info("returnValue: rssi [" + returnDto.getRssi() + "]");
        log.info("returnValue: bssid [" + returnDto.getBssid() + "]");
        log.info("getCurrentAPInfo end");
        return returnDto;
    }

    /**
     * 描述：设定事件消息
     * @param alarm
     * @param dto
     * @param entity
     */
    private void setAlarmMsg(EventAlarmType alarm, EventInfoDto dto, EventEntity entity) {
        // The message stays empty for any type, or type-7 subtype, not listed below. The same text
        // is written to both objects, so the stored row matches what the caller shows.
        String msg = "";
        // 快速测试失败
        if ("7".equals(alarm.getType())) {
            // RSSI SNR阈值测试失败
            if ("1".equals(alarm.getSubType())) {
                // Subtypes "1" to "13" apply only under type "7". Each one selects its own
                // quick-test failure message key.
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.rssisnr");
            }
            // AP关联测试失败
            else if ("2".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.aprelate");
            }
            // DHCP测试失败
            else if ("3".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.dhcp");
            }
            // MAC鉴权
            else if ("4".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.macauth");
            }
            // 密码鉴权
            else if ("5".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.pwauth");
            }
            // 密码丢包
            else if ("6".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.pwlose");
            }
            // PING测试失败
            else if ("7".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.pingtest");
            }
            // 打开网页测试失败
            else if ("8".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.webbrower");
            }
            // HTTP下载速率测试失败
            else if ("9".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.httpdownload");
            }
            // FTP下载速率测试失败
            else if ("10".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.ftpdownload");
            }
            // FTP上传速率测试失败
            else if ("11".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.ftpupload");
            }
            // EMAIL测试失败
            else if ("12".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.email");
            }
            // AcktPI测试失败
            else if ("13".equals(alarm.getSubType())) {
                msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.testFail.ackpi");
            }
        }
        // 连接
        else if ("1".equals(alarm.getType())) {
            // The other types, "1" to "6" and "8", each map to one message key whatever their
            // subtype.
            msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.connected");
        }
        // 连接失败
        else if ("2".equals(alarm.getType())) {
            msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.connectFail");
        }
        // ssid 或者 bssid 修改 过程点漫游动作开始
        else if ("3".equals(alarm.getType())) {
            msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.apRoam");
        }
        // DHCP分配启动
        else if ("4".equals(alarm.getType())) {
            msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.dhcpStart");
        }
        // DHCP成功
        else if ("5".equals(alarm.getType())) {
            msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.dhcpSucess");
        }
        // DHCP失败
        else if ("6".equals(alarm.getType())) {
            msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.dhcpFail");
        }
        // 断开连接
        else if ("8".equals(alarm.getType())) {
            msg = I18nResource.getResource("wtt.quicktest.quicktest.msg.disConnect");
        }
        dto.setMsg(msg);
        entity.setMsg(msg);
    }

    /**
     * 描述：getEventLogInfo
     * @param recordId
     * @param testitemId
     * @return List<EventLogInfoDto>
     */
    @Override
    public List<EventLogInfoDto> getEventLogInfo(String recordId, String testitemId) {
        // 查询条件
        EventEntity entity = new EventEntity();
        // 设定测试记录ID
        entity.setTestRecordId(recordId);
        // 设定事件类型为快速测试失败
        entity.setType(Integer.parseInt("7"));
        // 查询测试项ID
        entity.setTestitemId(testitemId);
        // 执行查询
        List<EventEntity> eventList = eventMgrDao.queryEventLogMsg(entity);
        // 定义返回值
        EventLogRecordDto dto = new EventLogRecordDto();
        // The returned list is never null. A null or empty query result gives an empty list.
        List<EventLogInfoDto> loginfoList = new ArrayList<EventLogInfoDto>();
        EventEntity tempEntity;
        EventLogInfoDto logInfoDto;
        int index = 0;
        if (null != eventList) {
            // Numbering counts down from the row count. With three rows, the first row gets 3 and
            // the last gets 1.
            index = eventList.size();
            Iterator<EventEntity> iter = eventList.iterator();
            while (iter.hasNext()) {
                tempEntity = iter.next();
                logInfoDto = new EventLogInfoDto();
                convert2Dto(logInfoDto, tempEntity, index);
                loginfoList.add(logInfoDto);
                index--;
            }
        }
        return loginfoList;
    }

    /**
     * convert2Dto
     * 
     * @param logInfoDto
     *            EventLogInfoDto
     * @param entity
     *            EventEntity
     * @param index
     *            int
     */
    public void convert2Dto(EventLogInfoDto logInfoDto, EventEntity entity, int index) {
        // A non-empty param marks msg as a resource key, and the "&"-separated parts become format
        // arguments: "a&b" gives two arguments. A param made only of "&", such as "&", splits to
        // an empty array, so the key is resolved without arguments. With no param, msg is shown as
        // stored, which is the already-resolved text written by getEventInfo.
        if (!StringUtil.isEmpty(entity.getParam())) {
            String[] params = entity.getParam().split("&");
            logInfoDto.setIndex(String.valueOf(index));
            if (params.length == 0) {
                logInfoDto.setEventMsg(I18nResource.getResource(entity.getMsg()));
            }
            else {
                logInfoDto.setEventMsg(I18nResource.getResource(entity.getMsg(), params));
            }
        }
        else {
            logInfoDto.setEventMsg(entity.getMsg());
        }
        logInfoDto.setIndex(String.valueOf(index));
        String strTime = entity.getTime().toString();
        // Timestamp.toString() gives "yyyy-mm-dd hh:mm:ss.f…", so cutting at 11 keeps the time of
        // day with its fraction.
        strTime = entity.getTime().toString().substring(11);
        StringBuffer strBuffer = new StringBuffer(strTime);
        // Right-pads the fraction to 12 characters. "10:15:30.5" (10 characters) becomes
        // "10:15:30.500". Longer fractions are kept as they are.
        while (strBuffer.length() < 12) {
            strBuffer.append("0");
        }
        logInfoDto.setMsgTime(strBuffer.toString());
        logInfoDto.setMsgType(I18nResource.getResource("wtt.eventmgr.service.msgtype"));
        String result = entity.getResult();
        // Only the results "1" (fail) and "0" (success) set a flag. Any other value, including
        // null, leaves the flag unset.
        if ("1".equals(result)) {
            logInfoDto.setFlag(I18nResource.getResource("wtt.eventmgr.service.status.fail"));
        }
        else if ("0".equals(result)) {
            logInfoDto.setFlag(I18nResource.getResource("wtt.eventmgr.service.status.success"));
        }
    }

    /**
     * description:search alarm sound configuration.
     * 
     */
    @Override
    public String searchAlarmSoundConf() {
        log.info("searchAlarmSoundConf Start");
        // Returns the DAO value with no default applied, whatever the stored setting is.
        String alarmSoundFlg = eventMgrDao.queryAlarmSndConfig();
        log.info("searchAlarmSoundConf End");
        return alarmSoundFlg;
    }
}
