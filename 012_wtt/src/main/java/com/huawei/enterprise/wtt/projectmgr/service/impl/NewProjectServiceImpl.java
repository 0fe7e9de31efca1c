package com.huawei.enterprise.wtt.projectmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.projectmgr.dao.INewProjectDao;
import com.huawei.enterprise.wtt.projectmgr.service.INewProjectService;
import com.huawei.enterprise.wtt.projectmgr.service.NewProjectDto;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

/**
 * new project service implementation
 * 
 */

public class NewProjectServiceImpl implements INewProjectService {
    
    
    /** serialVersionUID */
	private static final long serialVersionUID = -8489875951568269711L;
    
    /** log **/
    private static UniKitLog log = new UniKitLog(NewProjectServiceImpl.class);
    
    /** newProjectDao **/
    @Resource
    private INewProjectDao newProjectDao;
    
    /**
     * insert a new project information
     * 
     * @param newProjectDto neproject
     */
    @Override
	public void insertNewProject(NewProjectDto newProjectDto) {
        log.info("NewProjectServiceImpl insertNewProject Start");
        ProjectEntity entity = new ProjectEntity();
        entity.setId(newProjectDto.getId());
        entity.setName(newProjectDto.getProjectName());
        entity.setCreated(newProjectDto.getCreated());
        entity.setUpdated(newProjectDto.getUpdated());
        entity.setRemark(newProjectDto.getProRemark());
        newProjectDao.insertNewProject(entity);
        log.info("NewProjectServiceImpl insertNewProject End");
    }

    /**
     * delete project
     * 
     * @param projectId project id
     */
    public void deleteProject(String projectId) {
        log.info("NewProjectServiceImpl deleteNewProjectFile Start");
        newProjectDao.deleteProject(projectId);
        log.info("NewProjectServiceImpl deleteNewProjectFile End");

    }

    /**
     * according the projectId find project information
     * 
     * @param projectId project id
     * @return projectDto
     */
    public NewProjectDto searchProjectInfoByID(String projectId) {
        
        // If the DAO returns null, convertEntityToDto throws a NullPointerException.
        ProjectEntity entity = newProjectDao.getProjectInfoByID(projectId);
        NewProjectDto newProjectDto = new NewProjectDto();
        convertEntityToDto(entity, newProjectDto);
        return newProjectDto;
    }

    /**
     * update the name and remark of the project
     * 
     * @param projectId projectId
     * @param projectName project name
     * @param remark project remark
     */
    public void updateProjectName(String projectId, String projectName, String remark) {
        log.info("NewProjectServiceImpl updateProjectName Start");
        ProjectEntity projectEntity = new ProjectEntity();
        projectEntity.setId(projectId);
        projectEntity.setName(projectName);
        // The updated time always comes from the server clock, not from the caller.
        projectEntity.setUpdated(DateUtil.getNowTimeStamp());
        projectEntity.setRemark(remark);
        newProjectDao.updateProjectName(projectEntity);
        log.info("NewProjectServiceImpl updateProjectName End");
    }

    /**
     * copy the id, name and remark of the entity into the dto
     * 
     * @param entity project entity
     * @param newProjectDto project dto to fill
     * @return the filled dto
     */
    private NewProjectDto convertEntityToDto(ProjectEntity entity, NewProjectDto newProjectDto) {
        newProjectDto.setId(entity.getId());
        newProjectDto.setProjectName(entity.getName());
        newProjectDto.setProRemark(entity.getRemark());
        return newProjectDto;
    }

    /**
     * Get all project and details
     * 
     * @return projectEntityList
     */
    public List<NewProjectDto> searchAllProject() {
        log.info("NewProjectServiceImpl searchAllProject Start");
        List<ProjectEntity> entityList = newProjectDao.getAllProjectInfoList();
        List<NewProjectDto> projectDtoList = new ArrayList<NewProjectDto>();

        // A null or empty result from the DAO yields an empty list, never null.
        if (null != entityList && !entityList.isEmpty()) {
            NewProjectDto dto = null;
            for (ProjectEntity entity : entityList) {
                dto = new NewProjectDto();
                convertEntityToDto(entity, dto);
                projectDtoList.add(dto);
            }
        }
        log.debug("NewProjectServiceImpl searchAllProject End");
        return projectDtoList;
    }


    /**
     * this action is initialize action when you begin a new project
     * 
     * @param projectId is project id
     * @return result
     * @throws BusinessException business
     */
    public NewProjectDto initNewProject(String projectId) throws BusinessException {
        log.info("init Start");
        NewProjectDto newProjectDto;
        // Under flag "1" the current project is loaded by id; otherwise an empty DTO starts a
        // fresh form.
        if ("1".equals(ProjectInfoGetter.getNewProflag())) {
            newProjectDto = searchProjectInfoByID(projectId);
        } else {
            newProjectDto = new NewProjectDto();
        }
        log.info("init End");
        return newProjectDto;
    }

    /**
     * next action in the process
     * 
     * @param proId is project id
     * @param name is project name
     * @param remark is project remark
     * @return is project
     * @throws BusinessException business
     */
    public NewProjectDto nextStep(String proId, String name, String remark) throws BusinessException {

        log.info("NewProjectAction nextStep Start");
        Date date = new Date();
        Timestamp created = new Timestamp(date.getTime());
        // The GUID is drawn on every call but used only when a new project is inserted.
        String projectId = RandomGUID.getGuid();

        NewProjectDto newProjectDto = new NewProjectDto();

        // Flag "0" means no project exists yet for this flow, so a new one is inserted; any other
        // value updates proId. A null flag throws here, unlike the null-tolerant check in
        // initNewProject.
        if (ProjectInfoGetter.getNewProflag().equals("0")) {
            // A duplicate name returns a DTO with id "0" and changes nothing, so callers must
            // treat "0" as a rejected name.
            if (isEqualName(proId, name)) {
                newProjectDto.setProjectName(name);
                newProjectDto.setId("0");
            } else {
                newProjectDto.setId(projectId);
                newProjectDto.setProjectName(name);
                newProjectDto.setCreated(created);
                newProjectDto.setUpdated(created);
                newProjectDto.setProRemark(remark);

                this.insertNewProject(newProjectDto);
                // The flag is set after the insert, so the next call takes the update branch and
                // renames this project instead of inserting another.
                ProjectInfoGetter.setNewProflag("1");
            }
        } else {
            if (isEqualName(proId, name)) {
                newProjectDto = new NewProjectDto();
                newProjectDto.setProjectName(name);
                newProjectDto.setId("0");
            } else {
                // The update stamps a new updated time, while the created time is left as stored.
                this.updateProjectName(proId, name, remark);
                newProjectDto.setId(proId);
                newProjectDto.setProjectName(name);
                newProjectDto.setProRemark(remark);
            }
        }

        log.info("NewProjectAction nextStep End");
        return newProjectDto;
    }

    /**
     * to protect that the project name should not be as the same as another one
     * 
     * @param deleteId need to update or create new one which id
     * @param name the project name which we want to modify
     * @return the validation result
     */
    private boolean isEqualName(String deleteId, String name) {
        List<NewProjectDto> projectList = new ArrayList<NewProjectDto>();
        projectList = this.searchAllProject();
        if (null != projectList && !projectList.isEmpty()) {

            for (NewProjectDto dto : projectList) {
                // The flag is read once per project in the loop, but its value decides the rule:
                // under "1" a match on the same id is allowed, under any other value every name
                // match counts.
                if ("1".equals(ProjectInfoGetter.getNewProflag())) {
                    // The first project with an equal name decides the result, so one match with
                    // the same id returns false even if a later project shares the name. A project
                    // with a null id throws here.
                    if (name.equals(dto.getProjectName()) && dto.getId().equals(deleteId)) {
                        return false;
                    } else if (name.equals(dto.getProjectName()) && !dto.getId().equals(deleteId)) {
                        return true;
                    }
                } else {
                    // For a new project no id is excluded, so any existing project with this name
                    // is a clash.
                    if (name.equals(dto.getProjectName())) {
                        return true;
                    }
                }
            }

        }
        return false;
    }
}
