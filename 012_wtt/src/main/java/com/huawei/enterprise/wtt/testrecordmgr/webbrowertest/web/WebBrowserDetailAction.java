/*
 * Serves a data-grid request with a JSON object that reports whether the test for the record named
 * by testRecordId is still running. The page sets testRecordId through its setter before
 * initDataGrid runs. init does nothing but log, and both methods return the "success" result.
 */
package com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.testrecordmgr.common.service.DataGridRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.webbrowertest.service.IWebBrowserDetailService;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

public class WebBrowserDetailAction extends PageAction {
	private static final long serialVersionUID = -3108226037310633858L;
	private static UniKitLog log = new UniKitLog(WebBrowserDetailAction.class);

	private String testRecordId;

	@Resource
	private IWebBrowserDetailService webBrowserDetailService;

	public String getTestRecordId() {
		return testRecordId;
	}

	public void setTestRecordId(String testRecordId) {
		this.testRecordId = testRecordId;
	}

	public String init() throws BusinessException {
		log.info("WebBrowserDetailAction_init Start");
		log.info("WebBrowserDetailAction_init End");
		return "success";
	}

	public String initDataGrid() throws BusinessException {
		log.info("WebBrowserDetailAction_initDataGrid Start");
		DataGridRecordDto webBrowserRecordDto = new DataGridRecordDto();
		String ret = webBrowserDetailService.getTestStat(testRecordId);
		// Only the exact status "1" counts as still running. Null or any other value from the
		// service, such as "2", becomes "0", so the response always carries "1" or "0".
		if ("1".equals(ret)) {
			webBrowserRecordDto.setContinuing("1");
		} else {
			webBrowserRecordDto.setContinuing("0");
		}
		// The DTO is turned into a JSON string with json-lib's JSONObject and handed to the
		// inherited setResponse, so every field of the DTO goes into the JSON, not only the
		// continuing flag.
		setResponse(JSONObject.fromObject(webBrowserRecordDto).toString());

		log.info("WebBrowserDetailAction_initDataGrid End");
		return "success";
	}

}
