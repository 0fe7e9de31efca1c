package com.huawei.enterprise.wtt.templatemgr.service;

import com.huawei.enterprise.wtt.templatemgr.service.templatedto.CompleteSsidDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.SsidSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;

import java.io.Serializable;
import java.util.List;

/**
 * 测点模板设置服务
 * 
 */
public interface INodeSetService extends Serializable {

    /**
     * 添加测点项
     * 
     * @param tplId 模板ID
     * @return 无
     */
    void insertNodeSetInfo(String tplId);
    
    /**
     * 查询节点项信息 
     * @param tplId 模板ID
     * @return NodeItemDto 节点项DTO
     */
    NodeItemDto queryNodeItemInfo(String tplId);
    
    /**
     * 修改节点项信息
     * @param tplId 模板ID
     * @param nodeItemDto 节点项DTO
     * @return 无
     */
    void updateNodeItemInfo(String tplId, NodeItemDto nodeItemDto);
    
    /**
     * 查询SSID扫描信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return List SSID集合
     */
    List<SsidSetDto> querySsidSetInfo(String tplId, String selected);
    
    /**
     * 添加SSID扫描信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param subItemId 子项ID
     * @return SsidSetDto SSID DTO
     */
    SsidSetDto insertSsidSetInfo(String tplId, String selected, int subItemId);
    
    /**
     * 更新SSID扫描信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param ssidSetDtoList ssid数据集合
     * @param relType SSID类型 (无线自定义与AP关联)
     * @return 无
     */
    void updateSsidSetInfo(String tplId, String selected, List<SsidSetDto> ssidSetDtoList, String relType);
    
    /**
     * 查询Ping测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return List Ping测试DTO集合
     */
    List<PingTestDto> queryPingTestInfo(String tplId, String selected);
    
    /**
     * 添加Ping测试子项
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param subItemId 子项ID
     * @return PingTestDto Ping测试DTO
     */
    PingTestDto insertPingTestInfo(String tplId, String selected, int subItemId);
    
    /**
     * 查询Web浏览测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return List 网页浏览测试DTO集合
     */
    List<WebBrowerTestDto> queryWebTestInfo(String tplId, String selected);
    
    /**
     * 添加Web测试子项
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param subItemId 子项ID
     * @return WebBrowerTestDto 网页浏览测试DTO
     */
    WebBrowerTestDto insertWebTestInfo(String tplId, String selected, int subItemId);
    
    /**
     * 查询Http下载测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return List HttpDownloadTestDto Http下载测试DTO集合
     */
    List<HttpDownloadTestDto> queryHttpTestInfo(String tplId, String selected);
    
    /**
     * 添加Http测试子项
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param subItemId 子项ID
     * @return HttpDownloadTestDto Http下载测试DTO
     */
    HttpDownloadTestDto insertHttpTestInfo(String tplId, String selected, int subItemId);
    
    /**
     * 查询Email测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return List Email测试DTO集合
     */
    List<EmailTestDto> queryEmailTestInfo(String tplId, String selected);
    
    /**
     * 添加邮件测试子项
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param subItemId 子项ID
     * @return EmailTestDto Email测试DTO
     */
    EmailTestDto insertEmailTestInfo(String tplId, String selected, int subItemId);
    
    /**
     * 删除节点测试子项相关信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param subItemId 子项ID
     * @return 无
     */
    void deleteNodeSubInfo(String tplId, String selected, int subItemId);
    
    /**
     * 保存无子项测试与SSID的关联信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param connTestId Ping测试等ID
     * @param ssidSets SSID集合
     * @return 无
     */
    void insertNoSubItmSsid(String tplId, String selected, int connTestId, List<SsidSetDto> ssidSets);
    
    /**
     * 设置子项是否完成标志
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param subItemId 子项ID
     * @param completeFlag 完成标志
     * @return 无
     */
    void setCompleteFlag(String tplId, String selected, int subItemId, String completeFlag);
    
    /**
     * 查询已完成的SSID
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param connTestId Ping测试等ID
     * @return List SSID DTO集合
     */
    List<CompleteSsidDto> queryNoSubItmSsid(String tplId, String selected, int connTestId);
    
    /**
     * 更新Ping测试连接，接入测试SSID
     * @param completeSsids SSID DTO集合
     * @param connTestId Ping测试等ID
     * @return 无
     */
    void updateNoSubItmSsid(List<CompleteSsidDto> completeSsids, int connTestId);
    
    /**
     * 清除选中ssid与子项关联信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return 无
     */
    void deleteRltSsidInfo(String tplId, String selected);
    
    /**
     * 清除选中ssid与子项包括关联数据、节点项数据、子项表数据
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return 无
     */
    void deleteRelateSsid(String tplId, String selected);
    
    /**
     * 修改Ping连接测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param pingTestDto Ping测试DTO
     * @return 无
     */
    void updatePingTestInfo(String tplId,String selected,PingTestDto pingTestDto);
    
    /**
     * 修改网页浏览测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param webTestDto 网页测试DTO
     * @return 无
     */
    void updateWebBrowerTestInfo(String tplId,String selected,WebBrowerTestDto webTestDto);
    
    /**
     * 修改Http下载测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param httpTestDto Http测试DTO
     * @return 无
     */
    void updateHttpDownloadTestInfo(String tplId,String selected,HttpDownloadTestDto httpTestDto);
    
    /**
     * 修改邮件测试信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param emailTestDto 邮件测试DTO
     * @return 无
     */
    void updateEmailTestInfo(String tplId,String selected,EmailTestDto emailTestDto);
    
    /**
     * 删除测点模板信息
     * @param tplId 模板ID
     * @return 无
     */
    void deletePointTplInfo(String tplId);
    
    /**
     * 判断正在使用的模板ID
     * @param tplId 模板ID
     * @param flag 0:正在使用 1:默认模板
     * @return True/False
     */
    boolean isPointTplInUse(String tplId, String flag);
    
    /**
     * 编辑模板信息
     * @param tplId 模板ID
     * @param templateName 模板名称
     * @return 无
     */
    void updateTemplateInfo(String templateName, String tplId);
    
    /**
     * 查询正在测试任务模板ID（0），默认模板ID（1）
     * @return String 状态
     */
    String selectTestingTplId();

    /**
     * 获取点状测试项此断网卡对应的模板Id
     * @param principal 网卡
     * @return String
     */
    String getNodeTpl(String principal);
    /**
     * 从数据库删除Ssid子项信息
     * 
     * @param ssid Ssid子项信息
     */
    void deleteSubItem(SsidSetDto ssid);
    /**
     * 保存Ssid与无子项关联信息
     * @param itemId 测试项id
     * @param ssids Ssid子项信息
     */
    void saveRelateSsid(String itemId, List<SsidSetDto> ssids);
    
    /**
     * 清理长时间任务未回收的点状测试项
     * @param tplId 清理的点状模板id
     * @param principal 回收该点状模板所绑定网卡
     */
    void recoverNodeItem(String tplId, String principal);
    /**
     * 添加ping子项
     * @param tplId 模板ID
     * @param selected　选择项
     * @param subItemId 子项id
     */
    void insertPingSubItm(String tplId, String selected, int subItemId);
    /**
     * 添加web子项
     * @param tplId 模板ID
     * @param selected　选择项
     * @param subItemId 子项id
     */
    void insertWebSubItm(String tplId, String selected, int subItemId);
    /**
     * 添加http子项
     * @param tplId 模板ID
     * @param selected　选择项
     * @param subItemId 子项id
     */
    void insertHttpSubItm(String tplId, String selected, int subItemId);
    /**
     * 添加email子项
     * @param tplId 模板ID
     * @param selected　选择项
     * @param subItemId 子项id
     */
    void insertEmailSubItm(String tplId, String selected, int subItemId);
}
