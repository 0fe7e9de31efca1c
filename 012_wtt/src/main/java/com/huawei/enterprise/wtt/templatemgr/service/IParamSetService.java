package com.huawei.enterprise.wtt.templatemgr.service;

import com.huawei.enterprise.wtt.templatemgr.service.templatedto.ApRelateTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.DhcpTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * 模板参数设置服务
 * 
 */
public interface IParamSetService extends Serializable {
    
    /**
     * 更新默认参数
     * 
     * @param tplId 模板id
     * @param selected 是否选中
     * @param paraUrl 参数路径
     * @return 无
     */
    void updateParamAsDefault(String tplId, String selected, String paraUrl);
    
    /**
     * 查询信号衰减测试信息
     * 
     * @param tplId 模板ID
     * @param selected 选择项（1：勾选 0：未勾选）
     * @return rssiSNRTestDto 信号衰减对象
     */
    RssiSNRTestDto queryRssiSNRTestInfo(String tplId, String selected);
    
    /**
     * 更新信号衰减测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param rssiSNRTestDto 信号衰减DTO
     * @return 无
     */
    void updateRssiSNRTestInfo(String tplId, String selected, RssiSNRTestDto rssiSNRTestDto);
    
    /**
     * 查询ap漫游测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return apRelateTestDto ap漫游测试DTO
     */
    ApRelateTestDto queryApRelateTestInfo(String tplId, String selected);
    
    /**
     * 更新AP漫游测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param apRelateTestDto AP漫游测试DTO
     * @return 无
     */
    void updateApRelateTestInfo(String tplId, String selected, ApRelateTestDto apRelateTestDto);
    
    /**
     * 查询DHCP测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return dhcpTestDto DHCP测试DTO
     */
    DhcpTestDto queryDhcpTestInfo(String tplId, String selected);
    
    /**
     * 更新DHCP测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param dhcpTestDto DHCP测试DTO
     * @return 无
     */
    void updateDhcpTestInfo(String tplId, String selected, DhcpTestDto dhcpTestDto);
    
    /**
     * 查询Ping测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return PingTestDto Ping测试DTO
     */
    PingTestDto queryPingTestInfo(String tplId, String selected);
    
    /**
     * 更新Ping测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param pingTestDto Ping测试DTO
     * @return 无
     */
    void updatePingTestInfo(String tplId, String selected, PingTestDto pingTestDto);
    
    /**
     * 查询网页浏览测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return webexplorDto 网页浏览测试DTO
     */
    WebBrowerTestDto queryWebBrowerTestInfo(String tplId, String selected);
    
    /**
     * 更新网页浏览测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param webexplorDto 网页浏览测试DTO
     * @return 无
     */
    void updateWebBrowerTestInfo(String tplId, String selected, WebBrowerTestDto webexplorDto);
    
    /**
     * 查询Http下载测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return downloadDto Http下载测试信息
     */
    HttpDownloadTestDto queryHttpDownloadTestInfo(String tplId, String selected);
    
    /**
     * 更新HTTP测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param downloadDto Http下载测试信息
     * @return 无
     */
    void updateHttpDownloadTestInfo(String tplId, String selected, HttpDownloadTestDto downloadDto);
    
    /**
     * 查询Email测试信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return emailDto 邮件测试信息DTO
     */
    EmailTestDto queryEmailTestInfo(String tplId, String selected);
    
    /**
     * 更新Email信息
     * 
     * @param tplId 模板ID
     * @param selected 是否选中
     * @param emailDto 邮件测试信息DTO
     * @return 无
     */
    void updateEmailTestInfo(String tplId, String selected, EmailTestDto emailDto);
    
    /**
     * 查询模板基本信息
     * 
     * @param startIndex 传入整数
     * @param pageSize 传入整数
     * @return 模板基本信息
     */
    List<TemplatemgrDto> queryTemplateList(int startIndex, int pageSize);
    
    /**
     * 添加新模板信息
     * 
     * @param tplId 模板ID
     * @param tplName 模板Name
     * @param tplType 模板类型
     * @param deflag 目前默认测试模板(0:未启动测试，1:默认模板)
     * @param testCreateTime 添加新模板的时间
     * @return 无
     */
    void insertTemplateInfo(String tplId, String tplName, int tplType, int deflag, Timestamp testCreateTime);
    
    /**
     * 模板新建向数据库中插入新建的数据
     * 
     * @param tplId 模板ID
     * @param type 0表示新建，1表示复制
     * @return 无
     */
    void insertDataToDB(String tplId, String type);
    
    /**
     * 查看是否正在使用模板，或者是默认模板
     * 
     * @param tplId 模板ID
     * @param selected 状态
     * @return 0 正在使用,1 默认模板
     */
    String checkTplInUse(String tplId, String selected);
    
    /**
     * 清空模板 删除所有模板项
     * 
     * @param selected 模板状态
     * @param tplId 模板ID
     * @return 无
     */
    void deleteTplsInfo(String tplId, String selected);
    
    /**
     * 模板详情界面，根据模板ID进行模板项查询时，根据模板状态获取模板绑定的设备网卡。
     * 
     * @param tplStatus 传入参数
     * @param tplId 模板ID
     * @return 网卡名称
     */
    String getNetworkCard(String tplId, String tplStatus);
}
