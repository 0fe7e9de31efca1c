/*
 * Serves the DHCP test detail page for one test record. init only logs and returns "success".
 * initDataGrid fetches the record through the injected detail service and writes it to the
 * response as JSON. The framework must set testRecordId through its setter before initDataGrid
 * runs, since that field is the only query input.
 */
package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.DhcpRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.IDhcpDetailService;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * 类    名：DhcpDetailAction
 * 功能描述: Dhcp详细数据显示
 */
public class DhcpDetailAction extends BaseAction {
    private static final long serialVersionUID = -8385690595623629623L;
    
    private static UniKitLog logger = new UniKitLog(DhcpDetailAction.class);
    
    private DhcpRecordDto dhcpRecordDto;
    
    private String testRecordId;
    
    @Resource
    private IDhcpDetailService dhcpDetailServiceImpl;
    
    /**
     * set方法
     * @param testRecordId 测试记录ID
     */
    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }
    
    /**
     * @return dhcpRecordDto对象
     */
    public DhcpRecordDto getDhcpRecordDto() {
        return dhcpRecordDto;
    }
    
    /** 
     * @param dhcpRecordDto 要设置的 dhcpRecordDto 
     */
    public void setDhcpRecordDto(DhcpRecordDto dhcpRecordDto) {
        this.dhcpRecordDto = dhcpRecordDto;
    }
    
    public String init() throws BusinessException {
        logger.info("dhcp detail look over start!");
        return "success";
    }
    
    /**
     * 查询Dhcp详细数据并以JSON形式返回
     * @return "success"
     * @throws BusinessException 业务异常
     */
    public String initDataGrid() throws BusinessException {
        // The result is stored in the field as well as written out, so getDhcpRecordDto returns
        // this same object after the call. testRecordId is passed to the service as is, even when
        // it is null.
        dhcpRecordDto = dhcpDetailServiceImpl.searchForDhcpInfo(testRecordId);
        setResponse(JSONObject.fromObject(dhcpRecordDto).toString());    
        logger.info("dhcp detail look over end!");
        return "success";
    }
}
