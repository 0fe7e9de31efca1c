/*
 * Backs the RSSI test-record detail page: init only logs and returns "success", while getProcRslt
 * reports whether the record's background test process is still running. testRecordId must be set
 * through its setter before getProcRslt runs. getProcRslt asks the injected detail service for the
 * record's test status and reduces it to a "1"/"0" continuing flag in an RssiRecordDto. It then
 * writes that DTO as JSON into the response.
 */
package com.huawei.enterprise.wtt.testrecordmgr.rssitest.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.IRssiDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.rssitest.service.RssiRecordDto;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * 
 * Rssi测试记录详细
 */
public class RssiDetailAction extends PageAction {

    private static final long serialVersionUID = 5401944907611176739L;

    /**
     * 日志
     */
    private static UniKitLog log = new UniKitLog(RssiDetailAction.class);

    /**
     * 测试记录Id
     */
    private String testRecordId;

    /**
     * rssi详细 query interface
     */
    @Resource
    private IRssiDetailService rssiSNRDetailService;

    /**
     * 设置测试记录Id
     * 
     * @param testRecordId
     *            :a String
     */
    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }

    /**
     * 查询rssi详细
     * 
     * @return String
     */
    public String init() {
        log.info("RssiSNRDetail init Start");
        log.info("RssiSNRDetail init End");
        return "success";
    }

    /**
     * 查询测试记录的后台进程状态
     * 
     * @throws BusinessException
     *             업무예외
     * @return String
     */
    public String getProcRslt() throws BusinessException {
        log.info("RssiSNRDetail getProcRslt Start");
        RssiRecordDto rssiRecordDto = new RssiRecordDto();
        // Uses testRecordId as set beforehand; a BusinessException thrown by the service
        // propagates to the caller unchanged.
        String ret = this.rssiSNRDetailService.getTestStat(testRecordId);
        log.info("current test status is " + ret);
        // Only the exact status "1" counts as running; null, an empty string or any other value
        // such as "2" yields "0", so the client always receives a two-valued flag.
        if ("1".equals(ret)) {
            rssiRecordDto.setContinuing("1");
        } else {
            rssiRecordDto.setContinuing("0");
        }
        // The DTO is turned into a JSON string with json-lib and stored as the response, and the
        // method returns "success" whatever the status was.
        setResponse(JSONObject.fromObject(rssiRecordDto).toString());
        log.info("getProcRslt data is " + rssiRecordDto);
        log.info("RssiSNRDetail getProcRslt End");
        return "success";
    }
}
