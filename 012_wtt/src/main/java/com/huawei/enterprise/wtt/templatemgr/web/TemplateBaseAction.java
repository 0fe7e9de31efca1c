/*
 * Holds the shared state and helpers for template settings actions: a service reference injected
 * through @Resource and one DTO field per test type. Each init method queries the service for one
 * item's parameters, stores the result in the matching field and returns a status string built by
 * resultReturn. Subclasses such as ParamSetAction read the same fields when saving and overwrite
 * them when recovering. uploadLocalFile stores an uploaded file for the email and FTP items after
 * rejecting names with path parts.
 */
package com.huawei.enterprise.wtt.templatemgr.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.templatemgr.service.IParamSetService;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.ApRelateTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.DhcpTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;

import java.io.File;

import javax.annotation.Resource;

/**
 * 模板设置Action基类
 */
public class TemplateBaseAction extends BaseAction
{
    /**
     * Fixed version id for Java serialization of the action.
     */
    private static final long serialVersionUID = 468409216365920766L;
    
    /**
     * Static logger shared by all instances of this class.
     */
    private static UniKitLog log = new UniKitLog(TemplateBaseAction.class);
    
    // 参数集设置Service
    @Resource
    protected IParamSetService paramSetServiceImpl;
    
    /**
     * These seven DTO fields are the state that ties the flow together. Init methods and recover
     * overwrite them from the service, the public setters replace them, and save reads them.
     * Nothing here creates them, so each stays null until one of those paths assigns it.
     */
    protected RssiSNRTestDto rssiSNRTestDto;
    
    protected ApRelateTestDto apRelateTestDto;
    
    protected DhcpTestDto dhcpTestDto;
    
    protected PingTestDto pingTestDto;
    
    protected WebBrowerTestDto webBrowerTestDto;
    
    protected HttpDownloadTestDto httpDownloadTestDto;
    
    protected EmailTestDto emailTestDto;
    
    /**
     * @return 返回 rssiSNRTestDto
     */
    public RssiSNRTestDto getRssiSNRTestDto()
    {
        return rssiSNRTestDto;
    }
    
    /**
     * @param 对rssiSNRTestDto进行赋值
     */
    public void setRssiSNRTestDto(RssiSNRTestDto rssiSNRTestDto)
    {
        // Replaces the field directly; the next save of item "01" sends this object to
        // updateRssiSNRTestInfo.
        this.rssiSNRTestDto = rssiSNRTestDto;
    }
    
    /**
     * @return 返回 apRelateTestDto
     */
    public ApRelateTestDto getApRelateTestDto()
    {
        return apRelateTestDto;
    }
    
    /**
     * @param 对apRelateTestDto进行赋值
     */
    public void setApRelateTestDto(ApRelateTestDto apRelateTestDto)
    {
        this.apRelateTestDto = apRelateTestDto;
    }
    
    /**
     * @return 返回 dhcpTestDto
     */
    public DhcpTestDto getDhcpTestDto()
    {
        return dhcpTestDto;
    }
    
    /**
     * @param 对dhcpTestDto进行赋值
     */
    public void setDhcpTestDto(DhcpTestDto dhcpTestDto)
    {
        this.dhcpTestDto = dhcpTestDto;
    }
    
    /**
     * @return 返回 pingTestDto
     */
    public PingTestDto getPingTestDto()
    {
        return pingTestDto;
    }
    
    /**
     * @param 对pingTestDto进行赋值
     */
    public void setPingTestDto(PingTestDto pingTestDto)
    {
        this.pingTestDto = pingTestDto;
    }
    
    /**
     * @return 返回 webBrowerTestDto
     */
    public WebBrowerTestDto getWebBrowerTestDto()
    {
        // Returns the live object, so changes made through it alter what save sends.
        return webBrowerTestDto;
    }
    
    /**
     * @param 对webBrowerTestDto进行赋值
     */
    public void setWebBrowerTestDto(WebBrowerTestDto webBrowerTestDto)
    {
        this.webBrowerTestDto = webBrowerTestDto;
    }
    
    /**
     * @return 返回 httpDownloadTestDto
     */
    public HttpDownloadTestDto getHttpDownloadTestDto()
    {
        return httpDownloadTestDto;
    }
    
    /**
     * @param 对httpDownloadTestDto进行赋值
     */
    public void setHttpDownloadTestDto(HttpDownloadTestDto httpDownloadTestDto)
    {
        this.httpDownloadTestDto = httpDownloadTestDto;
    }
    
    /**
     * @return 返回 emailTestDto
     */
    public EmailTestDto getEmailTestDto()
    {
        return emailTestDto;
    }
    
    /**
     * @param 对emailTestDto进行赋值
     */
    public void setEmailTestDto(EmailTestDto emailTestDto)
    {
        this.emailTestDto = emailTestDto;
    }
    
    /**
     * 初始化信号与RSSI测试模板
     * @param tplType 模板类型
     * @param tplId 模板ID
     * @param tplItmId 模板项ID
     * @throws 初始化发生异常
     */
    public String initRssiSNRTestDto(String tplType, String tplId,
            String tplItmId) throws BusinessException
    {
        log.info("initRssiSNRTestDto start");
        
        // 查询该模式信号SNR|RSSI测试信息
        rssiSNRTestDto = paramSetServiceImpl.queryRssiSNRTestInfo(tplId,
                tplItmId);
        
        log.info("initRssiSNRTestDto end");
        // tplType is used only here, in the result string; the query depends on tplId and tplItmId
        // alone. For example, ("2", "1", "01") returns "SUCCESS_2_01".
        return resultReturn(tplType, tplItmId);
    }
    
    /**
     * 初始化AP关联测试模板
     * @param tplType 模板类型
     * @param tplId 模板ID
     * @param tplItmId 模板项ID
     * @throws 初始化发生异常
     */
    public String initApRelateTestDto(String tplType, String tplId,
            String tplItmId) throws BusinessException
    {
        log.info("initApRelateTestDto start");
        
        // 查询该模式AP关联测试信息
        apRelateTestDto = paramSetServiceImpl.queryApRelateTestInfo(tplId,
                tplItmId);
        
        log.info("initApRelateTestDto end");
        // Same shape as initRssiSNRTestDto: apRelateTestDto now holds the object the service
        // returned for this item.
        return resultReturn(tplType, tplItmId);
    }
    
    /**
     * 初始化DHCP测试模板
     * @param tplType 模板类型
     * @param tplId 模板ID
     * @param tplItmId 模板项ID
     * @throws 初始化发生异常
     */
    public String initDhcpTestDto(String tplType, String tplId, String tplItmId)
            throws BusinessException
    {
        log.info("initDhcpTestDto start");
        
        // 查询该模式DHCP测试信息
        dhcpTestDto = paramSetServiceImpl.queryDhcpTestInfo(tplId, tplItmId);
        
        log.info("initDhcpTestDto end");
        // If queryDhcpTestInfo throws BusinessException, the field keeps its old value and no
        // result string is built.
        return resultReturn(tplType, tplItmId);
    }
    
    /**
     * 初始化PING测试模板
     * @param tplType 模板类型
     * @param tplId 模板ID
     * @param tplItmId 模板项ID
     * @throws 初始化发生异常
     */
    public String initPingTestDto(String tplType, String tplId, String tplItmId)
            throws BusinessException
    {
        log.info("initPingTestDto start");
        
        // 查询该模式PING测试信息
        pingTestDto = paramSetServiceImpl.queryPingTestInfo(tplId, tplItmId);
        
        log.info("initPingTestDto end");
        // Result for ("2", "1", "07") is "SUCCESS_2_07".
        return resultReturn(tplType, tplItmId);
    }
    
    /**
     * 初始化网页浏览测试模板
     * @param tplType 模板类型
     * @param tplId 模板ID
     * @param tplItmId 模板项ID
     * @throws 初始化发生异常
     */
    public String initWebBrowerTestDto(String tplType, String tplId,
            String tplItmId) throws BusinessException
    {
        log.info("initWebBrowerTestDto start");
        
        // 查询该模式网页浏览测试信息
        webBrowerTestDto = paramSetServiceImpl.queryWebBrowerTestInfo(tplId,
                tplItmId);
        
        log.info("initWebBrowerTestDto end");
        return resultReturn(tplType, tplItmId);
    }
    
    /**
     * 初始化HTTP下载测试模板
     * @param tplType 模板类型
     * @param tplId 模板ID
     * @param tplItmId 模板项ID
     * @throws 初始化发生异常
     */
    public String initHttpDownloadTestDto(String tplType, String tplId,
            String tplItmId) throws BusinessException
    {
        log.info("initHttpDownloadTestDto start");
        
        // 查询该模式HTTP下载测试信息
        httpDownloadTestDto = paramSetServiceImpl.queryHttpDownloadTestInfo(tplId,
                tplItmId);
        
        log.info("initHttpDownloadTestDto end");
        // Result for ("2", "1", "09") is "SUCCESS_2_09".
        return resultReturn(tplType, tplItmId);
    }
    
    /**
     * 初始化EMAIL测试模板
     * @param tplType 模板类型
     * @param tplId 模板ID
     * @param tplItmId 模板项ID
     * @throws 初始化发生异常
     */
    public String initEmailTestDto(String tplType, String tplId,
            String tplItmId) throws BusinessException
    {
        log.info("initEmailTestDto start");
        
        // 查询该模式EMAIL测试信息
        emailTestDto = paramSetServiceImpl.queryEmailTestInfo(tplId, tplItmId);
        
        log.info("initEmailTestDto end");
        // Result for ("2", "1", "12") is "SUCCESS_2_12"; on save, the email item also goes through
        // uploadLocalFile.
        return resultReturn(tplType, tplItmId);
    }
    
    /**
     * 返回结果格式化
     * @param tempType 模板类型
     * @param tempItemId 模板项ID
     * @return String 返回结果字符串
     */
    public String resultReturn(String tempType, String tempItemId)
    {
        log.info("resultReturn start");
        // Builds SUCCESS_<tempType>_<tempItemId>. StringBuffer.append writes "null" for a null
        // argument, so ("2", null) yields "SUCCESS_2_null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("SUCCESS");
        buffer.append("_");
        buffer.append(tempType);
        buffer.append("_");
        buffer.append(tempItemId);
        log.info("Result string is " + buffer.toString());
        log.info("resultReturn end");
        return buffer.toString();
    }
    
    /**
     * 本地上传文件保存
     * @param testItemId 测试项ID
     * @param uploadFile 上传的文件
     * @param fileName 上传的文件名
     */
    public void uploadLocalFile(String testItemId, File uploadFile,
            String fileName)
    {
        log.info("uploadLocalFile Start");
        // A rejected name only logs and returns, so the caller gets no signal and save still
        // reports success.
        if (!isPlainFileName(fileName))
        {
            log.info("uploadLocalFile rejected file name");
            return;
        }
        // For ids other than "11" and "12" the path comes back as an empty string, which is passed
        // on unchanged.
        String uploadPath = getUploadPath(testItemId);
        // 保存上传的文件
        FileUtil.saveFileToServer(uploadPath, uploadFile, fileName);
        // Reached only when the name passed the check.
        log.info("uploadLocalFile End");
    }
    
    /**
     * 判断文件名是否不含路径成分
     * @param fileName 上传的文件名
     * @return boolean 是否为单纯文件名
     */
    private static boolean isPlainFileName(String fileName)
    {
        // A null name counts as plain and goes on to saveFileToServer.
        if (fileName == null)
        {
            return true;
        }
        // Rejects names holding either path separator or a NUL character, whatever the host
        // system's own separator is; for example "a/b.txt" and "..\x" return false here.
        if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0
                || fileName.indexOf('\0') >= 0)
        {
            return false;
        }
        // File.getName keeps only the last name element, so any name that File parses differently
        // from the raw text fails the equality test below.
        String name = new File(fileName).getName();
        // Also rejects the bare names "." and "..", which contain no separator but name the
        // current or parent directory; "report.txt" passes every test and returns true.
        return name.equals(fileName) && !"..".equals(name)
                && !".".equals(name);
    }
    
    /**
     * 获取上传路径
     * @param testItemId 测试项ID
     * @return String 上传路径
     */
    private String getUploadPath(String testItemId)
    {
        // The id is matched as exact text, so "12" selects the email path, while a value such as "
        // 12" falls through to this empty default.
        String uploadPath = "";
        // 邮件测试
        if ("12".equals(testItemId))
        {
            uploadPath = FileUtil.getEmailUploadPath();
        }
        // FTP测试
        else if ("11".equals(testItemId))
        {
            uploadPath = FileUtil.getFtpUploadPath();
        }
        return uploadPath;
    }
}
