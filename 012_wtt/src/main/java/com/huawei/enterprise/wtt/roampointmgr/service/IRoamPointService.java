package com.huawei.enterprise.wtt.roampointmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.pointtest.service.PointTestTplDto;
import com.huawei.enterprise.wtt.testpointmgr.service.TestPointPlanDto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 巡测点服务接口
 * 
 */
public interface IRoamPointService extends Serializable
{
    /**
     * 插入Roam点
     * @param pointDto
     */
    public RoamPointDto insertRoamPoint(RoamPointDto pointDto);
    
    /**
     * 根据ID获得巡测点信息
     * @param id
     * @return
     */
    public RoamPointDto queryRoamPoint(String id);
    
    /**
     * 获得项目的巡测默认模板
     * @param proId
     * @return
     */
    public PointTestTplDto getDefaultRoamTestTpl(String proId);
    
    /**
     * 创建巡测对象
     * @param planDto
     * @return
     */
    public TestPointPlanDto insertRoamLine(TestPointPlanDto planDto);
    
    /**
     * 查询当前子图下所有巡测信息
     * @param subImgId
     * @return
     */
    public List<RoamPointDto> queryRoamPointInitList(String subImgId);
    
    /**
     * 更新巡测点的坐标
     * @param mapPoint
     */
    public void updateRoamPoint(Map<String, String> mapPoint);
    
    /**
     * 根据巡测对象查询巡测信息
     * @param roamPointId
     * @return
     */
    public TestPointPlanDto queryrRoamInfoByPointID(String roamPointId);
    
    /**
     * 根据巡测对象ID查询其使用的模板ID
     * @param roamObjId
     * @return
     */
    public PointTestTplDto getDefaultRoamObjTpl(String roamObjId);
    
    /**
     * 为巡测对象设置其所使用的模板
     * @param roamObjId
     * @param tplId
     */
    public void updateDefaultRoamObjTpl(String roamObjId, String tplId);
    
    /**
     * 查询巡测模板
     * @return
     */
    public List<PointTestTplDto> queryRoamTestTpl();
    
    /**
     * 获得巡测对象的默认巡测模板
     * @param roamObjId
     * @return
     * @throws BusinessException 
     */
    PointTestTplDto getDefRoamObjTpl(String roamObjId) throws BusinessException;
    
    /**
     * 查询巡测对象名称
     * @param strRoamObjId
     * @return
     */
    String getRoamObjectName(String strRoamObjId);
    
    /**
     * 删除巡测点
     * @param pointIds
     */
    void deleteRoamLine(List<String> pointIds);
    
    /**
     * 删除巡测对象
     * @param roamObjIds
     */
    void deleteRoamObject(List<String> roamObjIds);
    
    /**
     * 默认的模板信息
     * @param projectId
     * @return
     * @throws BusinessException
     */
    PointTestTplDto queryRoamDefTplInfo(String projectId) throws BusinessException;
    
    /**
     * 根据巡测对象Id查询这条巡测线的第一个点
     * @param roamObjId
     * @return
     */
    RoamPointDto queryRoamFirstPoint(String roamObjId);
    
    /**
     * 判断巡测对象是否正在测试
     * @return
     */
    boolean isRoamObjTesting();
    
    /**
     * 开始巡测
     * @param roamPointStart
     * @return
     * @throws BusinessException
     */
    String startRoamTest(RoamPointDto roamPointStart) throws BusinessException;
    
    /**
     * 巡测停止测试
     */
    void stopRoamTest();
    
    /**
     * 获得动态终端信息
     * 包括数量名称级别等信息
     * @param roamPoint
     * @param sourceStarttime
     * @param sourceEndtime
     * @return
     */
    List<String> getDynamicRssiData(RoamPointDto roamPoint, String sourceStarttime, String sourceEndtime);
    
    /**
     * 取消巡测
     */
    void cancelRoamTest();
    
    /**
     * 录巡测对象数据及其巡测点到数据库
     * @param roamPointStart
     * @param roamObjId
     * @param roamObjName
     */
    void insertRoamObj(TestPointPlanDto roamPointStart, String roamObjId, String roamObjName);
    
    /**
     * 清理巡测数据库多余数据
     * @return
     */
    List<String> clearRoamDataOfDB();
    
    /**
     * 巡测对象及相关巡测点、巡测记录的删除
     * @param roamObjId
     * @param roamObjName
     */
    void deleteRoamObj(String roamObjId, String roamObjName);
    
    /**
     * 获得某个巡测对象最新的一次测试记录
     * @param roamObjId
     * @return
     */
    String queryNewestTestRecord(String roamObjId);
    
    /**
     * 获取巡测历史最新的数据
     * @param testRecId
     * @return
     */
    Map<String, Map<String, List<String>>> getAllRoamObjResult(String testRecId);
    
    /**
     * 获取巡测历史最新的Rssi数据
     * @param testRecId
     * @return
     */
    Map<String, List<String>> getNewestRssiData(String testRecId);
    
    /**
     * 查询巡测历史的数据
     * @param pointIds
     * @return
     */
    Map<String, String> getTotalRecordByIds(List<String> pointIds);
}
