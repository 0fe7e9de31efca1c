package com.huawei.enterprise.wtt.eventmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so implementations must keep any state they hold serializable.
 */
public interface IEventMgrService extends Serializable {
    
    /**
     * 描述：startEventListener
     * @return void
     */
    void startEventListener();

    /**
     * 描述：getEventInfo
     * @return EventInfoDto
     * @throws BusinessException
     */
    EventInfoDto getEventInfo() throws BusinessException;

    /**
     * 描述：stopEventListener
     * @return void
     */
    void stopEventListener();

    /**
     * 描述：getCurrentAPInfo
     * @return EventInfoDto
     * @throws BusinessException
     */
    EventInfoDto getCurrentAPInfo() throws BusinessException;

    /**
     * 描述：getEventLogInfo
     * @param recordId
     * @param testitemId
     * @return List<EventLogInfoDto>
     */
    List<EventLogInfoDto> getEventLogInfo(String recordId, String testitemId);

    /**
     * 
     * Description: searchAlarmSoundConf
     * @return String
     */
    String searchAlarmSoundConf();
}
