/*
 * Exposes event-listener control and event queries as web handlers. Each handler calls the
 * injected IEventMgrService, turns a DTO into JSON with net.sf.json, hands the text to the
 * inherited setResponse, and returns a result name. The start and stop handlers build a new
 * EventInfoDto and set only its started flag. The other handlers send the DTO that the service
 * returns. startLogRecord needs no service call, but testRecordId and recordDto must both be set
 * through their setters before it runs.
 */
package com.huawei.enterprise.wtt.eventmgr.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.eventmgr.service.EventInfoDto;
import com.huawei.enterprise.wtt.eventmgr.service.EventLogRecordDto;
import com.huawei.enterprise.wtt.eventmgr.service.IEventMgrService;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * 事件管理接口类
 *
 *
 */
public class EventMgrAction extends BaseAction
{

    private static final long serialVersionUID = -5004975323432842438L;

    /**
     * A static logger shared by all instances; the handlers log only a start marker and an end
     * marker.
     */
    private static UniKitLog log = new UniKitLog(EventMgrAction.class);

    @Resource
    private IEventMgrService eventMgrService;

    /**
     * Read only by startLogRecord, which uses it as the key when asking the thread manager about a
     * running recording.
     */
    private String testRecordId;

    private String testitemId;
    
    /**漫游测试结果*/
    private String isRoam;
    
    /**日志记录实体类*/
    private EventLogRecordDto recordDto;

    public EventLogRecordDto getRecordDto()
    {
        return recordDto;
    }

    public void setRecordDto(EventLogRecordDto recordDto)
    {
        this.recordDto = recordDto;
    }

    public String getTestRecordId()
    {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    public String getTestitemId()
    {
        return testitemId;
    }

    public void setTestitemId(String testitemId)
    {
        this.testitemId = testitemId;
    }

    /**
     * 事件管理方法
     * @return 接口处理结果
     * @throws BusinessException 业务异常
     */
    public String startEventListener() throws BusinessException
    {
        log.info("startEventThread start");
        // 调用Service层方法
        eventMgrService.startEventListener();
        EventInfoDto eventInfoDto = new EventInfoDto();
        // started is set as the string "true", not a boolean, so the JSON carries a string value.
        eventInfoDto.setStarted("true");
        setResponse(JSONObject.fromObject(eventInfoDto).toString());
        log.info("startEventThread end");
        return AJAX_FORWORD;
    }

    /**
     * 事件报警
     * @return 接口成功代码
     * @throws BusinessException 业务异常
     */
    public String getEventInfo() throws BusinessException
    {
        log.info("getEventInfo start");
        // The returned DTO is changed in place on the next line, so the service must not return
        // null here.
        EventInfoDto eventInfoDto = eventMgrService.getEventInfo();
        // 获取报警声音配置
        eventInfoDto.setAlarmSound(eventMgrService.searchAlarmSoundConf());
        setResponse(JSONObject.fromObject(eventInfoDto).toString());
        log.info("getEventInfo end");
        return AJAX_FORWORD;
    }
    
    /**
     * 获取当前AP信息
     * @return 接口成功代码
     * @throws BusinessException 业务异常
     */
    public String getCurrentAPInfo() throws BusinessException
    {
        log.info("getCurrentAPInfo start");
        // The service result is serialized as it is, with no extra fields added.
        EventInfoDto apInfo = eventMgrService.getCurrentAPInfo();
        setResponse(JSONObject.fromObject(apInfo).toString());
        log.info("getCurrentAPInfo end");
        return AJAX_FORWORD;
    }

    /**
     * 事件管理方法
     * @return 接口处理结果
     * @throws BusinessException 业务异常
     */
    public String stopEventListener() throws BusinessException
    {
        log.info("stopEventListener start");
        // 调用Service层方法
        eventMgrService.stopEventListener();
        EventInfoDto eventInfoDto = new EventInfoDto();
        // Mirrors startEventListener, but reports "false" once the service has stopped the
        // listener.
        eventInfoDto.setStarted("false");
        setResponse(JSONObject.fromObject(eventInfoDto).toString());
        log.info("stopEventListener end");
        return AJAX_FORWORD;
    }

    /**
     * startLogRecord
     * @return 接口成功代码
     * @throws BusinessException 业务异常
     */
    public String startLogRecord() throws BusinessException
    {
        log.info("startLogRecord start");

        // Asks the singleton thread manager whether testRecordId is still being recorded; the
        // answer is copied into recordDto, for example true while a recording runs.
        boolean testing = TestThreadMgrUtil.getInstance().isTestingRecord(testRecordId);
        // recordDto must already be set, or this line throws NullPointerException. The same object
        // that was passed in is sent back with its continuing flag updated.
        recordDto.setContinuing(testing);
        setResponse(JSONObject.fromObject(recordDto).toString());

        log.info("startLogRecord end");
        // Returns "success" rather than AJAX_FORWORD, even though a JSON response was set, so this
        // result goes through a different result mapping.
        return "success";
    }

    /**
     * Does no work and always returns "success".
     */
    public String init() throws BusinessException
    {
        return "success";
    }

	/**
	 * @return the isRoam
	 */
	public String getIsRoam() {
		return isRoam;
	}

	/**
	 * @param isRoam the isRoam to set
	 */
	public void setIsRoam(String isRoam) {
		this.isRoam = isRoam;
	}
}
