package com.huawei.enterprise.wtt.projectmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;
import java.util.List;

/**
 * New project service interface
 * 
 */
public interface INewProjectService extends Serializable {

    /**
     *insert a new project
     * 
     * @param newProjectDto the new Project
     */
    public void insertNewProject(NewProjectDto newProjectDto);

    /**
     * delete a project
     * 
     * @param projectId the project being deleted
     */
    public void deleteProject(String projectId);

    /**
     * modify project information
     * 
     * @param projectId the modified project id
     * @param projectName the modified project name
     * @param remark the modified project remark
     */
    public void updateProjectName(String projectId, String projectName, String remark);

    /**
     * Get the project information according to project id
     * 
     * @param projectId project id
     * @return newProjectDto project
     */
    public NewProjectDto searchProjectInfoByID(String projectId);

    /**
     * Obtain all project information
     * 
     * @return projectEntityList
     */
    public List<NewProjectDto> searchAllProject();

    /**
     * this action is initialize action when you begin a new project
     * 
     * @param projectId is project id
     * @return result
     * @throws BusinessException business
     */
    public NewProjectDto initNewProject(String projectId) throws BusinessException;

    /**
     * next action in the process
     * 
     * @param proId is project id
     * @param name is project name
     * @param remark is project remark
     * @return is project
     * @throws BusinessException business problem will be throw
     */
    public NewProjectDto nextStep(String proId, String name, String remark) throws BusinessException;
}
