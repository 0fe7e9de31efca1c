package com.huawei.enterprise.wtt.templatemgr.service;

import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RangeTestSetDto;

import java.io.Serializable;

/**
 * 幅度（漫游）模板设置服务
 *
 */
public interface IRangeSetService extends Serializable {
    
    /**
     * 获取幅度测试项目详情信息
     * @param tplId 模板ID
     * @param selected 是否选中
     * @return 幅度测试DTO
     */
    RangeTestSetDto queryRangeTestSetInfo(String tplId, String selected);
    
    /**
     * 更新幅度测试项目详情信息
     * @param tplId 模板ID
     * @param rangeTestSetDto 幅度测试DTO
     * @param selected 是否被选中
     * @return 无
     */
    void updateRangeTestSetInfo(String tplId, RangeTestSetDto rangeTestSetDto, 
                                        String selected);
    
    /**
     * 增加完成情况
     * @param tplId 模板ID
     * @param selected 是否被选中
     * @return 无
     */
    void insertRangeTestSetInfo(String tplId, String selected);
    
    
    /**
     * 删除漫游模板信息
     *@param tplId　参数为模板ID
     *@return 无
     */
    void deleteRoamTplInfo(String tplId);
    
    /**
     * 判断正在使用的模板ID
     * @param tplId 模板ID
     * @param selected 0:正在使用 1:默认模板
     * @return True/False
     */
    boolean isRoamTplInUse(String tplId, String selected);
   
    /**
     * 编辑模板信息
     * @param tplId 模板ID
     * @param templateName 模板名称
     * @return 无
     */
    void updateTemplateInfo(String templateName, String tplId);
    
    /**
     * 查询正在测试任务模板ID（0），默认模板ID（1）
     * @return 状态
     */
    String selectTestingTplId();
    /**
     * 获取幅度测试项此断网卡对应的模板Id
     * @param principal 网卡
     * @return String
     */
    String getRoamTpl(String principal);
}
