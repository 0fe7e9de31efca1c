package com.huawei.enterprise.wtt.importmgr.dao;

import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.model.ProjectNodeEntity;
import com.huawei.enterprise.wtt.common.model.RoamPointEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataDetailEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;

import java.io.Serializable;
import java.util.List;

/**
 * IImportPhuDao
 * 
 *
 */
public interface IImportPhuDao extends Serializable {
    /**
     * 功能说明 : queryTemplate
     * 
     * @param entity TemplateEntity
     * @return List<TemplateEntity>
     */
    List<TemplateEntity> queryTemplate(TemplateEntity entity);

    /**
     * 功能说明 : insertTemplateByPhu
     * 
     * @param entity TestitemParameterEntity
     */
    void insertTemplateByPhu(TestitemParameterEntity entity);

    /**
     * 功能说明 : insertProjectNodeByPhu
     * 
     * @param entity ProjectNodeEntity
     */
    void insertProjectNodeByPhu(ProjectNodeEntity entity);

    /**
     * 功能说明 : 查询指定父节点下的sort最大值
     * 
     * @param parentId parentId
     * @return ProjectNodeEntity
     */
    ProjectNodeEntity queryMaxSortEntity(String parentId);

    /**
     * 功能说明 : insertRoamPoint
     * 
     * @param entity RoamPointEntity
     */
    void insertRoamPoint(RoamPointEntity entity);

    /**
     * 功能说明 : updateRoamNextPointID
     * 
     * @param entity RoamPointEntity
     */
    void updateRoamNextPointID(RoamPointEntity entity);

    /**
     * 功能说明 : insertRoamLine
     * 
     * @param entity TestObjectEntity
     */
    void insertRoamLine(TestObjectEntity entity);

    /**
     * 功能说明 : 查询测试门限设置参数
     * 
     * @param templateId String
     * @param rateType String
     * @return List<TestitemParameterEntity>
     */
    List<TestitemParameterEntity> queryParam(String templateId, String rateType);

    /**
     * 功能说明 : insertBatchRangeSet
     * 
     * @param paramList List<TestitemParameterEntity>
     */
    void insertBatchRangeSet(List<TestitemParameterEntity> paramList);

    /**
     * 功能说明 : insertParam
     * 
     * @param entity TemplateEntity
     */
    void insertParam(TemplateEntity entity);

    /**
     * 功能说明 : insertTestRecord
     * 
     * @param entity TestRecordEntity
     */
    void insertTestRecord(TestRecordEntity entity);

    /**
     * 功能说明 : insertRawDataBasic
     * 
     * @param entity TestRawdataBasicEntity
     */
    void insertRawDataBasic(TestRawdataBasicEntity entity);

    /**
     * 功能说明 : insertRawDataDetail
     * 
     * @param entity TestRawdataDetailEntity
     */
    void insertRawDataDetail(TestRawdataDetailEntity entity);

    /**
     * 功能说明 : insertTestResult
     * 
     * @param entity TestResultEntity
     */
    void insertTestResult(TestResultEntity entity);

    /**
     * 功能说明 : 查询PHU漫游结果
     * 
     * @param recordId String
     * @return List<TestResultEntity>
     */
    List<TestResultEntity> queryPhuRoamResult(String recordId);

    /**
     * 功能说明 : updateRecordStat
     * 
     * @param entity TestRecordEntity
     */
    void updateRecordStat(TestRecordEntity entity);

    /**
     * 功能说明 : insertEventData
     * 
     * @param entity EventEntity
     */
    void insertEventData(EventEntity entity);     

}
