/*
 * Entry action for the index page: it checks the "unikit" request parameter with the guard service
 * and returns "index" if the check passes or "failure" if it fails.
 */
package com.huawei.enterprise.wtt.quicktest.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService;

import javax.annotation.Resource;

public class WttIndexAction extends BaseAction{

	private static final long serialVersionUID = 7542036926118725113L;
	
	private static UniKitLog log = new UniKitLog(WttIndexAction.class);
	
	@Resource
    private IGuardMgrService guardService;
	
	public String wttIndex() {
        log.debug("enter into WttIndexAction");
        // The "unikit" parameter must be present, since toString is called on it.
        String authEncrpyStr = getRequestParam("unikit").toString();
        if (guardService.requestParamsCheck(authEncrpyStr)) {
            log.debug("Authentication success in UnikitIndex.action!");
            return "index";
        } else {
            log.debug("Authentication failure in UnikitIndex.action!");
            return "failure";
        }
	}
}
