/*
 * Serves the detail page for a test record. init only logs and returns the "success" result name.
 * getProcRslt asks the detail service for the status of testRecordId and replies with a JSON
 * object whose continuing flag says whether that test is still running. testRecordId must be set
 * through its setter before getProcRslt runs, since it is handed to the service as is.
 */
package com.huawei.enterprise.wtt.testrecordmgr.ssidtest.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.ISsidDetailService;
import com.huawei.enterprise.wtt.testrecordmgr.ssidtest.service.SsidRecordDto;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

public class SsidDetailAction extends PageAction
{
    
    private static final long serialVersionUID = 2136948248602328351L;
    
    private static UniKitLog log = new UniKitLog(SsidDetailAction.class);
    
    /**
     * service
     */
    @Resource
    private ISsidDetailService ssidDetailService;
    
    /**
     * The record that getProcRslt looks up. It stays null until setTestRecordId is called and is
     * passed to the service unchanged.
     */
    private String testRecordId;
    
    /**
     * @return the testRecordId
     */
    public String getTestRecordId()
    {
        return testRecordId;
    }

    /**
     * @param testRecordId the testRecordId to set
     */
    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }


    /**
     * init
     * @return
     * @throws BusinessException
     */
    public String init() throws BusinessException {
        
        log.info("SsidDetailAction_init Start");
        
        log.info("SsidDetailAction_init End");
        
        return "success";
    }
    
    /**
     * getProcRslt
     * 
     * @return
     * @throws BusinessException
     */
    public String getProcRslt() throws BusinessException {
        log.info("SsidDetailAction_getProcRslt Start");
        
        // A fresh DTO is built on each call, and only its continuing flag is filled in below.
        SsidRecordDto ssidRecordDto = new SsidRecordDto();
        
        
        String ret = ssidDetailService.getTestStat(testRecordId);
        log.info("current test status is "+ret);
        //1为执行中
        if("1".equals(ret)){
            // Only the exact status "1" gives "1". Any other value, such as "2" or null, falls to
            // "0", and "1".equals(ret) cannot throw on null.
            ssidRecordDto.setContinuing("1");    
        }else {
            ssidRecordDto.setContinuing("0");
        }
        
        
        // The whole DTO is turned into JSON by its bean properties, so properties left unset also
        // appear in the reply.
        this.setResponse(JSONObject.fromObject(ssidRecordDto).toString());
        
        log.info("SsidDetailAction_getProcRslt End");
        
        return "success";
    }

    
}
