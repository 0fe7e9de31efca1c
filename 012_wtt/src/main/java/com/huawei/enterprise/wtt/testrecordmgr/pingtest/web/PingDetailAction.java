/*
 * Backs the ping detail page. init only renders the page. initDataGrid answers an AJAX query about
 * whether the given record is still being tested: it asks the ping detail service for the status
 * and returns a DataGridRecordDto as JSON with only the continuing flag set. testRecordId comes
 * from the request through its setter and must be set before initDataGrid runs.
 */
package com.huawei.enterprise.wtt.testrecordmgr.pingtest.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.pingtest.service.IPingDetailService;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

public class PingDetailAction extends PageAction
{
    private static final long serialVersionUID = -5628628898545861515L;

    private static UniKitLog log = new UniKitLog(PingDetailAction.class);

    private String testRecordId;

    @Resource
    private IPingDetailService pingDetailService;

    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    /**
     * 初期表示<br>
     * 
     * @return url
     * @throws BusinessException <br>
     */
    public String init() throws BusinessException
    {
        log.info("PingDetail init Start");
        log.info("PingDetail init End");
        return "success";
    }

    /**
     * 返回该记录是否处于测试中<br>
     * 
     * @return url
     * @throws BusinessException <br>
     */
    public String initDataGrid() throws BusinessException
    {
        log.info("PingDetail initDataGrid Start");
        DataGridRecordDto pingRecordDto = new DataGridRecordDto();
        // The status string is compared only against "1"; any other value, including null, is
        // reported as "0".
        String ret = pingDetailService.getTestStat(testRecordId);
        if ("1".equals(ret))
        {
            pingRecordDto.setContinuing("1");// 该记录处于测试中
        }
        else
        {
            pingRecordDto.setContinuing("0");// 该记录处于非测试状态
        }
            
        // The JSON sent back carries continuing and whatever defaults DataGridRecordDto has. No
        // grid rows are loaded here.
        setResponse(JSONObject.fromObject(pingRecordDto).toString());

        log.info("PingDetail initDataGrid End");
        return "success";
    }
}
