package com.huawei.enterprise.wtt.projectmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 项目管理模块持久层接口
 */
public interface IProjectMgrDao extends IBaseDao, Serializable
{
    /**
     * 获得所有项目的信息列表
     * 
     * @return List<ProjectEntity> 项目实体数据列表
     */
    List<ProjectEntity> getAllProjectInfoList();
    
    /**
     * 查询最近操作的项目信息
     * 
     * @return List<ProjectEntity> 项目实体数据列表
     */
    List<ProjectEntity> getRecentProjectInfoList();
    
    /**
     * 更新项目名字
     * 
     * @param projectEntity
     * @return int 更新项目的个数
     */
    int updateProjectName(ProjectEntity projectEntity);
    
    /**
     * 按照项目id删除项目
     * 
     * @param projectId
     *            项目ID
     */
    void deleteProject(String projectId);
    
    /**
     * 按照项目id获得所有从属于该项目的项目结点的id
     * 
     * @param projectId
     *            项目ID
     * @return List<String> 该项目从属的项目结点的id
     */
    List<String> getNodeIdsByProjectId(String projectId);
    
    /**
     * 按照项目id从project_node表中删除所有从属于该项目的项目结点的id
     * 
     * @param projectId
     *            项目ID
     */
    void deleteProjectNode(String projectId);
    
    /**
     * 根据从属于该项目的项目结点的id获得测试点的id
     * 
     * @param projectNodeId
     *            从属于该项目的项目结点的id
     * @return List<String> 从属于该项目的测试点的id
     */
    List<String> getTestPointIdsByProjectId(String projectNodeId);
    
    /**
     * 根据从属于该项目的项目结点的id从test_object表中删除测试点
     * 
     * @param projectNodeId
     *            从属于该项目的项目结点的id
     */
    void deleteTestObject(String projectNodeId);
    
    /**
     * 根据从属于该项目的测试点的id从roam_point表中删除漫游点记录
     * 
     * @param testPointIds
     *            从属于该项目的测试点的id
     */
    void deleteRoamPoint(List<String> testPointIds);
    
    /**
     * 根据从属于该项目的项目结点的id从ap_connection表中删除AP连接关系
     * 
     * @param projectNodeId
     *            从属于该项目的项目结点的id
     */
    void deleteAPConnection(String projectNodeId);
    
    /**
     * 根据从属于该项目的项目结点的id从ap_basic表中获得AP id
     * 
     * @param projectNodeId
     *            从属于该项目的项目结点的id
     * @return List<String> 从属于该项目的AP的id
     */
    List<String> getAPIdsByProjectId(String projectNodeId);
    
    /**
     * 根据从属于该项目的项目结点的id从ap_basic表中删除所有AP基本信息
     * 
     * @param projectNodeId
     *            从属于该项目的项目结点的id
     */
    void deleteAPBasic(String projectNodeId);
    
    /**
     * 根据从属于该项目的AP的id从ap_radio表中删除对应的所有AP 射频信息
     * 
     * @param aPIds
     *            从属于该项目的AP的id列表
     */
    void deleteAPRadio(List<String> aPIds);
    
    /**
     * 根据从属于该项目的AP的id从ap_ssid表中删除对应的所有AP无线信息
     * 
     * @param aPIds
     *            从属于该项目的AP的id列表
     */
    void deleteAPSsid(List<String> aPIds);
    
    /**
     * 根据从属于该项目的项目结点的id从test_record表中获得测试记录id
     * 
     * @param projectNodeId
     *            从属于该项目的项目结点的id
     * @return List<String> 从属于该项目的测试记录的id
     */
    List<String> getTestRecordIdsByProjectId(String projectNodeId);
    
    /**
     * 根据从属于该项目的项目结点的id从test_record表中删除测试记录
     * 
     * @param projectNodeId
     *            从属于该项目的项目结点的id
     */
    void deleteTestRecord(String projectNodeId);
    
    /**
     * 根据从属于该项目的测试记录的id从test_rawdata_basic表中删除对应的测试原始数据基本信息记录
     * 
     * @param testRecordIds
     *            从属于该项目的测试记录id列表
     */
    void deleteTestRawdataBasic(List<String> testRecordIds);
    
    /**
     * 根据从属于该项目的测试记录的id从test_rawdata_detail表中删除对应的测试数据记录
     * 
     * @param testRecordIds
     *            从属于该项目的测试记录id列表
     */
    void deleteTestRawdataDetail(List<String> testRecordIds);
    
    /**
     * 根据从属于该项目的测试记录的id从test_result表中删除对应的测试结果记录
     * 
     * @param testRecordIds
     *            从属于该项目的测试记录id列表
     */
    void deleteTestResult(List<String> testRecordIds);
    
    /**
     * 根据项目ID获取项目信息
     * 
     * @param projectId
     *            项目ID
     * @return ProjectEntity 项目实体信息
     */
    ProjectEntity getProjectInfoByID(String projectId);
    
    /**
     * 根据项目ID获取项目信息
     * 
     * @param projectId
     *            项目ID
     * @return ProjectEntity 项目实体信息
     */
    ProjectEntity getProInfoByID(String projectId);
    
    /**
     * 更新时间戳
     * 
     * @param entity
     */
    void updateProjectTime(ProjectEntity entity);
    
    /**
     * 关联报告模板id
     * 
     * @param projectEntity
     */
    void updateTtlId(ProjectEntity projectEntity);
    
    /**
     * 只改了项目stat
     * 
     * @param projectId
     */
    void updateProjectStat(String projectId);
    
    /**
     * 查询正在测试的多个测试点信息
     * 
     * @return List<TestObjectEntity> 测试点信息
     */
    List<TestObjectEntity> queryTestingPointObj();
    
    /**
     * 按照测试点ID查询测试记录
     * 
     * @param pointObjId
     * @return List<TestRecordEntity> 测试记录信息
     */
    List<TestRecordEntity> queryTestRecordByPointObj(String pointObjId);
    
    /**
     * 按照测试记录ID删除测试记录
     * 
     * @param recordId
     */
    void deleteRecordById(String recordId);
    
    /**
     * 更新testobject表的状态
     * 
     * @param entity
     */
    void updatePointObjState(TestObjectEntity entity);
    
    /**
     * 查询正在测试中的测试记录
     * 
     * @return List<String> 测试记录ID集合
     */
    List<String> queryTestingRecord();

    /**
     * @param exceptId
     *            以外的测试项目
     */
    void deleteNoUseProject(String exceptId);

}
