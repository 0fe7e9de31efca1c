package com.huawei.enterprise.wtt.templatemgr.service;

import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.SsidSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;

import java.io.Serializable;
import java.util.List;

/**
 * 节点测试列表DTO
 *
 */
public class NodeTestListDto implements Serializable {
    /**
     * Fixed serial version keeps serialized list DTOs compatible; keep it when adding fields that
     * older readers can ignore.
     */
    private static final long serialVersionUID = -1926561316464572896L;
    /**
     * Ping测试DTO List集合
     */
    private List<PingTestDto> pingTestList;
    /**
     * 网页测试DTO List集合
     */
    private List<WebBrowerTestDto> webTestList;
    /**
     * Http测试DTO List集合
     */
    private List<HttpDownloadTestDto> httpTestList;
    /**
     * 邮件测试DTO List集合
     */
    private List<EmailTestDto> emailTestList;
    /**
     * Ssid扫描DTO List集合
     */
    private List<SsidSetDto> ssidSetList;
    
    
    /**
     * @return the pingTestList
     */
    public List<PingTestDto> getPingTestList() {
        // Lists are stored and returned by reference with no copy, so callers that modify the
        // returned list also modify this DTO's contents.
        return pingTestList;
    }
    /**
     * @param pingTestList the pingTestList to set
     */
    public void setPingTestList(List<PingTestDto> pingTestList) {
        // Accepts null or an empty list as given; the class does not replace null with an empty
        // list, so readers must check for null.
        this.pingTestList = pingTestList;
    }
    /**
     * @return the webTestList
     */
    public List<WebBrowerTestDto> getWebTestList() {
        return webTestList;
    }
    /**
     * @param webTestList the webTestList to set
     */
    public void setWebTestList(List<WebBrowerTestDto> webTestList) {
        this.webTestList = webTestList;
    }
    /**
     * @return the httpTestList
     */
    public List<HttpDownloadTestDto> getHttpTestList() {
        return httpTestList;
    }
    /**
     * @param httpTestList the httpTestList to set
     */
    public void setHttpTestList(List<HttpDownloadTestDto> httpTestList) {
        this.httpTestList = httpTestList;
    }
    /**
     * @return the emailTestList
     */
    public List<EmailTestDto> getEmailTestList() {
        return emailTestList;
    }
    /**
     * @param emailTestList the emailTestList to set
     */
    public void setEmailTestList(List<EmailTestDto> emailTestList) {
        this.emailTestList = emailTestList;
    }
    /**
     * Holds the SSID scan subitems alongside the four test lists. Like the other lists it is
     * shared by reference, not copied.
     */
    public List<SsidSetDto> getSsidSetList() {
        return ssidSetList;
    }
    public void setSsidSetList(List<SsidSetDto> ssidSetList) {
        this.ssidSetList = ssidSetList;
    }
    
}
