/*
 * Backs the email test detail page. init only logs. initDataGrid asks the injected service for the
 * test status of the record named by testRecordId and answers with a JSON grid object whose
 * continuing flag tells the page whether the test is still running. testRecordId must be set
 * through its setter before initDataGrid is called.
 */
package com.huawei.enterprise.wtt.testrecordmgr.emailtest.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.emailtest.service.IEmailDetailService;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * 类    名：EmailDetailAction
 * 功能描述: 邮件收发Action
 */
public class EmailDetailAction extends PageAction {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 5650287366208368299L;
    
    private static UniKitLog logger = new UniKitLog(EmailDetailAction.class);
    
    private String testRecordId;
    
    @Resource
    private IEmailDetailService emailDetailService;
    
    /**
     * set方法
     * @param testRecordId 测试记录ID
     */
    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }
    
    /**
     * 【一句话功能简述】 详细数据展示初始化
     * @return 详细数据显示
     * @throws BusinessException 业务异常
     */
    public String init() throws BusinessException {
        logger.info("EmailDetail init Start");
        logger.info("EmailDetail init End");
        return "success";
    }
    
    
    /**
     * 
     * 【一句话功能简述】初始化data grid
     * @return 返回数据
     * @throws BusinessException 业务异常
     */
    public String initDataGrid() throws BusinessException {
        logger.info("EmailDetail initDataGrid Start");
        DataGridRecordDto emailRecordDto = new DataGridRecordDto();

        // 测试状态为"1"时表示测试仍在进行
        String ret = emailDetailService.getTestStat(testRecordId);

        // Comparing from the literal keeps a null status from throwing. Any value other than "1",
        // null included, yields "0"; for example, a status of "2" gives continuing "0".
        if ("1".equals(ret))
        {
            emailRecordDto.setContinuing("1");
        }
        else
        {
            emailRecordDto.setContinuing("0");
        }

        // Only the continuing flag is set on the grid object before it is serialized.
        setResponse(JSONObject.fromObject(emailRecordDto).toString());
        logger.info("EmailDetail initDataGrid End");
        return "success";
    }
}
