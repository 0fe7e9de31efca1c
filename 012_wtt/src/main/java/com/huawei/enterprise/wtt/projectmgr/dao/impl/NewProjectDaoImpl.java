/*
 * Reads and writes project rows for the project-creation path. Each method hands one constant
 * statement id and its argument to a helper inherited from BaseDaoImpl: insert, delete, update,
 * queryForObject or queryForList. No state is kept besides those ids.
 */
package com.huawei.enterprise.wtt.projectmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.projectmgr.dao.INewProjectDao;

import java.util.List;

/**
 * 项目管理NewProject模块持久层实现类
 */
public class NewProjectDaoImpl extends BaseDaoImpl implements INewProjectDao
{
    /**
     * 序列化标示
     */
    private static final long serialVersionUID = -7396928700743492644L;
    
    /**
     * 新增项目信息语句
     */
    private static final String SQL_PROJECTMGR_INSERT_NEWPROJECT = "ProjectEntity.insertProjectInfo";
    
    /**
     * 删除新建时的项目
     */
    private static final String SQL_PROJECTMGR_DELETE_NEWPROJECT = "ProjectEntity.deleteProject";
    
    /**
     * 由项目id查询项目信息SQL语句
     */
    private static final String SQL_PROJECTMGR_SELECTPROJECTINFO_BY_ID = "ProjectEntity.getProjectInfoLastStep";
    
    /**
     * 更新项目名字SQL语句
     * 
     */
    private static final String SQL_PROJECTMGR_UPDATE_PRJNAME = "ProjectEntity.updateProjectNameAndPlanProj";
    
    /**
     * 取数据库中所有项目信息语句
     */
    private static final String SQL_PROJECTMGR_GET_ALLPRJ = "ProjectEntity.getAllProject";
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.INewProjectDao#insertNewProject
     * (com.huawei.enterprise.wtt.common.model.ProjectEntity)
     */
    @Override
    public void insertNewProject(ProjectEntity projectEntity)
    {
        // The whole entity is the statement's single parameter object, and no field is checked
        // here before the insert is issued.
        insert(SQL_PROJECTMGR_INSERT_NEWPROJECT, projectEntity);
    }
    
    /**
     * 删除新建时的项目
     * 
     * @param projectId
     *            项目ID
     */
    @Override
    public void deleteProject(String projectId)
    {
        // Uses the same statement id as ProjectMgrDaoImpl.deleteProject. This method issues only
        // that one statement and removes no node, test, AP or record rows itself.
        delete(SQL_PROJECTMGR_DELETE_NEWPROJECT, projectId);
    }
    
    /**
     * 由项目ID查询项目基本信息
     * 
     * @param projectId
     * @return ProjectEntity
     */
    @Override
    public ProjectEntity getProjectInfoByID(String projectId)
    {
        // Bound to getProjectInfoLastStep, not the getProjectInfoByID statement that
        // ProjectMgrDaoImpl binds to the same method name. The cast throws ClassCastException if
        // the statement maps to another type.
        return (ProjectEntity)queryForObject(SQL_PROJECTMGR_SELECTPROJECTINFO_BY_ID,
            projectId);
    }
    
    /**
     * 更新项目名字
     * 
     * @param projectEntity
     *            项目实体信息
     * @return int 更新项目数目
     */
    @Override
    public int updateProjectName(ProjectEntity projectEntity)
    {
        // Returns the int from the base update. Example: 0 means no row was changed.
        // ProjectMgrDaoImpl binds plain updateProjectName here, so which statement runs depends on
        // which DAO the caller holds.
        return update(SQL_PROJECTMGR_UPDATE_PRJNAME, projectEntity);
    }
    
    /**
     * 查询所有项目信息列表
     * 
     * @return List<ProjectEntity>
     */
    @Override
    public List<ProjectEntity> getAllProjectInfoList()
    {
        // Same statement id as ProjectMgrDaoImpl.getAllProjectInfoList. The elements are not
        // type-checked here, so a mismatch shows up as ClassCastException where they are read.
        return queryForList(SQL_PROJECTMGR_GET_ALLPRJ);
    }
}
