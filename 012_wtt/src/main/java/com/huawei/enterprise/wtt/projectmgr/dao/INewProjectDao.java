package com.huawei.enterprise.wtt.projectmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 项目管理NewProject模块持久层接口
 */
public interface INewProjectDao extends IBaseDao, Serializable
{
    /**
     * 新建项目
     * 
     * @param projectEntity
     *            项目实体信息
     */
    void insertNewProject(ProjectEntity projectEntity);
    
    /**
     * 删除新建时的项目
     * 
     * @param projectId
     *            项目ID
     */
    void deleteProject(String projectId);
    
    /**
     * 更新项目名字
     * 
     * @param projectEntity
     * @return int 更新项目的个数
     */
    int updateProjectName(ProjectEntity projectEntity);
    
    /**
     * 获得新建项目时的基本信息
     * 
     * @param projectId
     *            项目ID
     * @return ProjectEntity 返回项目实体
     */
    ProjectEntity getProjectInfoByID(String projectId);
    
    /**
     * 获得项目信息列表
     * 
     * @return List<ProjectEntity> 返回项目实体List
     */
    List<ProjectEntity> getAllProjectInfoList();
}
