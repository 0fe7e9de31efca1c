/*
 * Declares the persistence operations used by the event manager: looking up the system
 * configuration entry for an event type, storing one event, listing stored events that match a
 * filter entity, and reading the alarm-sound setting.
 */
package com.huawei.enterprise.wtt.eventmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.model.SystemConfigEntity;

import java.util.List;

public interface IEventMgrDao extends IBaseDao {

    /**
     *描述:获取对应的事件
     * @param type
     * @return
     */
    SystemConfigEntity queryEventAlarm(Integer type);

    /**
     *描述:插入事件
     * @param eventEntity
     */
    void insertEventInfo(EventEntity eventEntity);

    /**
     *描述:queryEventLogMsg
     * @param entity
     * @return
     */
    List<EventEntity> queryEventLogMsg(EventEntity entity);

    /**
     * queryAlarmSndConfig.
     *
     * @return String
     */
    String queryAlarmSndConfig();

}
