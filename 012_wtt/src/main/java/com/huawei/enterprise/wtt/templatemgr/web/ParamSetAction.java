/*
 * Serves the test-item settings page of one template. Each init method loads one test item's
 * parameters into the DTO fields inherited from TemplateBaseAction. save writes the DTO matching
 * the request's itemID back through paramSetServiceImpl, and recover resets that item to defaults
 * and returns the fresh values as JSON. The itemID text drives everything: it is parsed to an int
 * to pick a test group (0–1 signal, 2–6 access, 7–12 service quality), then matched as exact
 * two-digit text inside each group to pick the service call. The literals "2" (template type) and
 * "1" (template id) are fixed in every call here.
 */
package com.huawei.enterprise.wtt.templatemgr.web;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.io.File;

import net.sf.json.JSONObject;

/**
 * 测试项设置Action
 */
public class ParamSetAction extends TemplateBaseAction
{
    private static final long serialVersionUID = -2336312748550804057L;
    
    private static UniKitLog log = new UniKitLog(ParamSetAction.class);
    
    private String templateID;
    
    /**
     * Raw item id text; save and recover parse it with Integer.parseInt, so a null or non-numeric
     * value throws NumberFormatException before any work is done.
     */
    private String itemID;
    
    /**
     * Filled together with uploadFileName; save passes both to uploadLocalFile, but only when
     * itemID is "11" or "12".
     */
    private File upload;// 上传的文件
    
    private String uploadFileName;// 上传的文件名
    
    private String uploadContentType;// 上传文件类型
    
    /**
     * @return 返回 uploadFileName
     */
    public String getUploadFileName()
    {
        return uploadFileName;
    }
    
    /**
     * @param 对uploadFileName进行赋值
     */
    public void setUploadFileName(String uploadFileName)
    {
        this.uploadFileName = uploadFileName;
    }
    
    /**
     * @return 返回 uploadContentType
     */
    public String getUploadContentType()
    {
        return uploadContentType;
    }
    
    /**
     * @param 对uploadContentType进行赋值
     */
    public void setUploadContentType(String uploadContentType)
    {
        this.uploadContentType = uploadContentType;
    }
    
    /**
     * @return 返回 upload
     */
    public File getUpload()
    {
        return upload;
    }
    
    /**
     * @param 对upload进行赋值
     */
    public void setUpload(File upload)
    {
        this.upload = upload;
    }
    
    /**
     * @param templateID
     */
    public void setTemplateID(String templateID)
    {
        this.templateID = templateID;
    }
    
    /**
     * @return templateID
     */
    public String getTemplateID()
    {
        return templateID;
    }
    
    /**
     * @param itemID
     */
    public void setItemID(String itemID)
    {
        this.itemID = itemID;
    }
    
    /**
     * @return itemID
     */
    public String getItemID()
    {
        return itemID;
    }
    
    /**
     * 初始化信号及RSSI测试
     * @throws BusinessException
     */
    public String initRssiSNRTest() throws BusinessException
    {
        log.info("initRssiSNRTest start");
        // Loads the RSSI/SNR parameters of item "01" in template "1"; the base method returns
        // resultReturn("2", "01"), which is "SUCCESS_2_01".
        String returnStr = initRssiSNRTestDto("2",
                "1",
                "01");
        log.info("initRssiSNRTest end");
        return returnStr;
    }
    
    /**
     * 初始化AP关联测试
     * @throws BusinessException
     */
    public String initApRelateTest() throws BusinessException
    {
        log.info("initApRelateTest start");
        // Same pattern for item "02", which returns "SUCCESS_2_02".
        String returnStr = initApRelateTestDto("2",
                "1",
                "02");
        log.info("initApRelateTest end");
        return returnStr;
    }
    
    /**
     * 初始化DHCP测试
     * @throws BusinessException
     */
    public String initDhcpTest() throws BusinessException
    {
        log.info("initDhcpTest start");
        // Item "03", which returns "SUCCESS_2_03".
        String returnStr = initDhcpTestDto("2",
                "1",
                "03");
        log.info("initDhcpTest end");
        return returnStr;
    }
    
    /**
     * 初始化PING测试
     * @throws BusinessException
     */
    public String initPingTest() throws BusinessException
    {
        log.info("initPingTest start");
        // Item "07", which returns "SUCCESS_2_07".
        String returnStr = initPingTestDto("2",
                "1",
                "07");
        log.info("initPingTest end");
        return returnStr;
    }
    
    /**
     * 初始化网页浏览测试
     * @throws BusinessException
     */
    public String initWebBrowerTest() throws BusinessException
    {
        log.info("initWebBrowerTest start");
        // Item "08", which returns "SUCCESS_2_08".
        String returnStr = initWebBrowerTestDto("2",
                "1",
                "08");
        log.info("initWebBrowerTest end");
        return returnStr;
    }
    
    /**
     * 初始化HTTP下载测试
     * @throws BusinessException
     */
    public String initHttpDownloadTest() throws BusinessException
    {
        log.info("initHttpDownloadTest start");
        // Item "09", which returns "SUCCESS_2_09".
        String returnStr = initHttpDownloadTestDto("2",
                "1",
                "09");
        log.info("initHttpDownloadTest end");
        return returnStr;
    }
    
    /**
     * 初始化EMAIL测试
     * @throws BusinessException
     */
    public String initEmailTest() throws BusinessException
    {
        log.info("initEmailTest start");
        // Item "12", which returns "SUCCESS_2_12".
        String returnStr = initEmailTestDto("2",
                "1",
                "12");
        log.info("initEmailTest end");
        return returnStr;
    }
    
    /**
     * 参数集保存
     * @throws BusinessException
     */
    public String save() throws BusinessException
    {
        log.info("save data start");
        // Parsed first, so a missing or non-numeric itemID throws before any upload or save. The
        // int only picks the group: "1" and "01" both parse to 1, but the helpers below compare
        // the original text, so only the two-digit form reaches a service call.
        int itmId = Integer.parseInt(itemID);
        
        // 文件上传
        if ("11".equals(itemID)
                || "12".equals(itemID))
        {
            // Runs before the save branches. For "11" it is the only work done, since bandTestSave
            // has no "11" case. uploadLocalFile returns quietly, without an exception, when the
            // file name has path parts.
            uploadLocalFile(itemID, upload, uploadFileName);
        }
        
        // 根据测试模块做保存处理
        if (itmId >= 0 && itmId <= 1)
        {
            // 信号质量测试
            signalTestSave("1", itemID);
        }
        else if (itmId >= 2 && itmId <= 6)
        {
            // 网络接入测试
            accessTestSave("1", itemID);
        }
        else if (itmId >= 7 && itmId <= 12)
        {
            // 业务质量测试
            bandTestSave("1", itemID);
        }
        
        log.info("save data end");
        // Reports success in the form SUCCESS_2_<itemID> whenever parsing succeeded, for example
        // "SUCCESS_2_08" for the web test. This holds even when no branch matched or the id lies
        // outside 0–12.
        return resultReturn("2", itemID);
    }
    
    /**
     * 参数集恢复
     * @throws BusinessException
     */
    public String recover() throws BusinessException
    {
        log.info("recover data start");
        // Same parsing rule as in save: a null or non-numeric itemID throws before the reset.
        int itmId = Integer.parseInt(itemID);
        // Resets this item's stored parameters before the queries in the recover helpers, which
        // then fetch whatever the service holds after the reset.
        paramSetServiceImpl.updateParamAsDefault("2",
                "1",
                itemID);
        
        // 根据测试模块做恢复处理
        if (itmId >= 0 && itmId <= 1)
        {
            // 信号质量测试
            signalTestRecover("1", itemID);
        }
        else if (itmId >= 2 && itmId <= 6)
        {
            // 网络接入测试
            accessTestRecover("1", itemID);
        }
        else if (itmId >= 7 && itmId <= 12)
        {
            // 业务质量测试
            bandTestRecover("1", itemID);
        }
        
        log.info("recover data end");
        // Returns AJAX_FORWORD whether or not a branch wrote a response; ids with no recover
        // branch, such as "04" or "11", get no setResponse call.
        return AJAX_FORWORD;
    }
    
    /**
     * 信号质量测试保存处理
     * @param tplId: 模板ID 
     *        tplItmId：模板项ID
     */
    private void signalTestSave(String tplId, String tplItmId)
    {
        // RSSI\SNR测试保存
        if ("01".equals(tplItmId))
        {
            // Passes whatever rssiSNRTestDto holds at call time; if nothing has assigned it, null
            // is passed.
            paramSetServiceImpl.updateRssiSNRTestInfo(tplId,
                    tplItmId,
                    rssiSNRTestDto);
        }
    }
    
    /**
     * 网络接入测试保存处理
     * @param tplId: 模板ID 
     *        tplItmId：模板项ID
     */
    private void accessTestSave(String tplId, String tplItmId)
    {
        // AP关联测试保存
        if ("02".equals(tplItmId))
        {
            // Items "04" to "06" fall into this group but match neither branch, so nothing is
            // saved for them.
            paramSetServiceImpl.updateApRelateTestInfo(tplId,
                    tplItmId,
                    apRelateTestDto);
        }
        // DHCP测试保存
        else if ("03".equals(tplItmId))
        {
            paramSetServiceImpl.updateDhcpTestInfo(tplId, tplItmId, dhcpTestDto);
        }
    }
    
    /**
     * 业务质量测试保存处理
     * @param tplId: 模板ID 
     *        tplItmId：模板项ID
     */
    private void bandTestSave(String tplId, String tplItmId)
    {
        // PING测试保存
        if ("07".equals(tplItmId))
        {
            // Items "10" and "11" reach this group without a save branch; "11" is handled only by
            // the upload in save.
            paramSetServiceImpl.updatePingTestInfo(tplId, tplItmId, pingTestDto);
        }
        // 网页浏览测试保存
        else if ("08".equals(tplItmId))
        {
            paramSetServiceImpl.updateWebBrowerTestInfo(tplId,
                    tplItmId,
                    webBrowerTestDto);
        }
        // HTTP下载测试保存
        else if ("09".equals(tplItmId))
        {
            paramSetServiceImpl.updateHttpDownloadTestInfo(tplId,
                    tplItmId,
                    httpDownloadTestDto);
        }
        // EMAIL测试保存
        else if ("12".equals(tplItmId))
        {
            // Runs after the upload in save has already stored the attached file for item "12".
            paramSetServiceImpl.updateEmailTestInfo(tplId,
                    tplItmId,
                    emailTestDto);
        }
    }
    
    /**
     * 信号质量测试恢复处理
     * @param tplId: 模板ID 
     *        tplItmId：模板项ID
     */
    private void signalTestRecover(String tplId, String tplItmId)
            throws BusinessException
    {
        // RSSI\SNR测试恢复
        if ("01".equals(tplItmId))
        {
            // Replaces the DTO field with the freshly queried object, then passes that same
            // object's JSON text to setResponse.
            rssiSNRTestDto = paramSetServiceImpl.queryRssiSNRTestInfo(tplId,
                    tplItmId);
            setResponse(JSONObject.fromObject(rssiSNRTestDto).toString());
        }
    }
    
    /**
     * 网络接入测试恢复处理
     * @param tplId: 模板ID 
     *        tplItmId：模板项ID
     */
    private void accessTestRecover(String tplId, String tplItmId)
            throws BusinessException
    {
        // AP关联测试恢复
        if ("02".equals(tplItmId))
        {
            apRelateTestDto = paramSetServiceImpl.queryApRelateTestInfo(tplId,
                    tplItmId);
            setResponse(JSONObject.fromObject(apRelateTestDto).toString());
        }
        // DHCP测试恢复
        else if ("03".equals(tplItmId))
        {
            // The field is overwritten before serialization, so getDhcpTestDto afterwards returns
            // the recovered values too.
            dhcpTestDto = paramSetServiceImpl.queryDhcpTestInfo(tplId, tplItmId);
            setResponse(JSONObject.fromObject(dhcpTestDto).toString());
        }
    }
    
    /**
     * 业务质量测试恢复处理
     * @param tplId: 模板ID 
     *        tplItmId：模板项ID
     */
    private void bandTestRecover(String tplId, String tplItmId)
            throws BusinessException
    {
        // PING测试恢复
        if ("07".equals(tplItmId))
        {
            pingTestDto = paramSetServiceImpl.queryPingTestInfo(tplId, tplItmId);
            setResponse(JSONObject.fromObject(pingTestDto).toString());
        }
        // 网页浏览测试恢复
        else if ("08".equals(tplItmId))
        {
            // JSONObject.fromObject also serializes the nested cmpSsidList of CompleteSsidDto into
            // the JSON text.
            webBrowerTestDto = paramSetServiceImpl.queryWebBrowerTestInfo(tplId,
                    tplItmId);
            setResponse(JSONObject.fromObject(webBrowerTestDto).toString());
        }
        // HTTP下载测试恢复
        else if ("09".equals(tplItmId))
        {
            httpDownloadTestDto = paramSetServiceImpl.queryHttpDownloadTestInfo(tplId,
                    tplItmId);
            setResponse(JSONObject.fromObject(httpDownloadTestDto).toString());
        }
        // EMAIL测试恢复
        else if ("12".equals(tplItmId))
        {
            emailTestDto = paramSetServiceImpl.queryEmailTestInfo(tplId,
                    tplItmId);
            setResponse(JSONObject.fromObject(emailTestDto).toString());
        }
    }
}
