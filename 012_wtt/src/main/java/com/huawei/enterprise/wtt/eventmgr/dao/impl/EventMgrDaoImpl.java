/*
 * Implements IEventMgrDao by passing a fixed statement id constant, plus any argument, to the
 * query and insert helpers inherited from BaseDaoImpl, and casting what comes back. The constants
 * are the only link between each method and its statement, so renaming one must be matched where
 * the statement is defined.
 */
package com.huawei.enterprise.wtt.eventmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.model.SystemConfigEntity;
import com.huawei.enterprise.wtt.eventmgr.dao.IEventMgrDao;

import java.util.List;

public class EventMgrDaoImpl extends BaseDaoImpl implements IEventMgrDao {

    /**
     *描述:serialVersionUID
     */
    private static final long serialVersionUID = 7771252421302682364L;

    /**
     *描述: SQL_QUERYEVENTALARM
     */
    private static final String SQL_QUERYEVENTALARM = "SystemConfigEntity.selectSysConfig";

    /**
     *描述: SQL_INSERTEVENTINFO
     */
    private static final String SQL_INSERTEVENTINFO = "EventEntity.insertSysConfig";

    /**
     *描述: SQL_SELECTEVENTLOGINFO
     */
    private static final String SQL_SELECTEVENTLOGINFO = "EventEntity.selectSysConfig";

    /**
     * SQL_ALARM_SND_SYSTEM_CONFIG Constant.
     */
    private static final String SQL_ALARM_SND_SYSTEM_CONFIG = "SystemConfigEntity.selectAlarmSnd";

    /**
     * (non-Javadoc)
     * 
     * @see com.huawei.enterprise.wtt.eventmgr.dao.IEventMgrDao#queryEventAlarm(java.lang.Integer)
     */
    @Override
    public SystemConfigEntity queryEventAlarm(Integer type) {
        // The event type is the only parameter. The service reads getStrValue() of the result and
        // treats only the exact string "true" as "raise an alarm". A null result means no alarm.
        return (SystemConfigEntity) this.queryForObject(SQL_QUERYEVENTALARM, type);
    }

    /**
     * (non-Javadoc)
     * @see com.huawei.enterprise.wtt.eventmgr.dao.IEventMgrDao#insertEventInfo(com.huawei.enterprise.wtt.common.model.EventEntity)
     */
    @Override
    public void insertEventInfo(EventEntity eventEntity) {
        this.insert(SQL_INSERTEVENTINFO, eventEntity);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.huawei.enterprise.wtt.eventmgr.dao.IEventMgrDao#queryEventLogMsg(com.huawei.enterprise.wtt.common.model.EventEntity)
     */
    @Override
    public List<EventEntity> queryEventLogMsg(EventEntity entity) {
        // The entity is a filter object. The service fills only the test record id, the type 7 and
        // the test item id before calling.
        return this.queryForList(SQL_SELECTEVENTLOGINFO, entity);
    }
    
    /**
     * (non-Javadoc)
     * 
     * @see com.huawei.enterprise.wtt.eventmgr.dao.IEventMgrDao#queryAlarmSndConfig()
     */
    @Override
    public String queryAlarmSndConfig() {
        // Runs without a parameter and returns the single value cast to String, unchanged.
        return (String) this.queryForObject(SQL_ALARM_SND_SYSTEM_CONFIG);
    }
}
