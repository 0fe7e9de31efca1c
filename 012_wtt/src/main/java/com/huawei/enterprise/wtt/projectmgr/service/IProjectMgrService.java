package com.huawei.enterprise.wtt.projectmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * project manager service interface
 * 
 */
public interface IProjectMgrService extends Serializable {

    /**
     * project management initialization
     * 
     * @param projectId project id
     */
    public void projectMgrInit(String projectId);

    /**
     * Obtain all project information
     * 
     * @return ProjectMgrDto
     */
    public ProjectMgrDto searchAllProject();

    /**
     * modify project information
     * 
     * @param projectId the modified project id
     * @param projectName the modified project name
     */
    public void updateProjectName(String projectId, String projectName);

    /**
     * delete a project
     * 
     * @param projectId the project being deleted
     */
    public void deleteProject(String projectId);

    /**
     * Get the project information according to project id
     * 
     * @param projectId project id
     * @return projectMgrDto
     */
    public ProjectMgrDto searchProjectInfoByID(String projectId);

    /**
     * open project Information By ID
     * 
     * @param projectID is project id
     * @return projectMgrDto
     * @throws BusinessException business prob
     */
    public ProjectMgrDto openProjectInfoByID(String projectID) throws BusinessException;

    /**
     * judge whether the Item is being tested or not
     * 
     * @return boolean value
     */
    public boolean isItemTesting();

    /**
     * update current ttl name and system name
     * 
     * @param projectId is project id
     * @param ttlName is testing ttl name
     * @param filePath is test requirement file path
     */
    public void updateTtlId(String projectId, String ttlName, String filePath);

    /**
     * update project status
     * 
     * @param projectId is project id
     */
    public void updateProjectStat(String projectId);

    /**
     * search testing object
     * 
     * @return objectList is object Entity list
     */
    public List<TestObjectEntity> searchTestingPointObj();

    /**
     * search test record
     * 
     * @param pointObjId is point object id
     * @return recordList is record List
     */
    public List<TestRecordEntity> searchRecordByPointObj(String pointObjId);

    /**
     * delete test record
     * 
     * @param recordId is record ID
     */
    public void deleteRecordByRcdId(String recordId);

    /**
     * update point object status
     * 
     * @param pointObj point object
     */
    public void updatePointObjStat(TestObjectEntity pointObj);

    /**
     * search Testing Record
     * 
     * @return recordList record List
     */
    public List<String> searchTestingRecord();

    /**
     * remove project, which not use now.
     * 
     * @param projectId project id
     */
    public void removeNoUseProject(String projectId);

}
