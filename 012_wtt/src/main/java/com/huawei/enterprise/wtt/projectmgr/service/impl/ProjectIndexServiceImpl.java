/*
 * Builds the recent-projects list: each project entity from the DAO becomes a ProjectIndexDto
 * holding its id, full name and a display name cut to at most 15 characters.
 */
package com.huawei.enterprise.wtt.projectmgr.service.impl;

import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectIndexService;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectIndexDto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class ProjectIndexServiceImpl implements IProjectIndexService {
    private static final long serialVersionUID = -9104129986100280626L;
    /**
     * Names longer than this are cut to their first 15 characters; a name of exactly 15 is kept
     * whole.
     */
    private static final int PROJECT_NAME_SHOW_LENGTH = 15;

    @Resource
    private IProjectMgrDao projectMgrDaoImpl;

    @Override
    public List<ProjectIndexDto> searchRecentProject() {

        List<ProjectEntity> entityList =  projectMgrDaoImpl.getRecentProjectInfoList();
        List<ProjectIndexDto> projectIndexDtoList = new ArrayList<ProjectIndexDto>();

        if(null != entityList && !entityList.isEmpty()) {
            for (ProjectEntity entity : entityList) {
                ProjectIndexDto projectIndexDto = new ProjectIndexDto();
                mergeEntityToDto(entity,projectIndexDto);
                projectIndexDtoList.add(projectIndexDto);

            }
        }
        return projectIndexDtoList;
    }

    /**
     * 将Entity合并到Dto，项目名称过长时截取显示部分
     * 
     * @param entity
     *            Entity
     * @param projectIndexDto
     *            Dto
     * @return ProjectIndexDto
     */
    private ProjectIndexDto mergeEntityToDto(ProjectEntity entity, ProjectIndexDto projectIndexDto) {

        projectIndexDto.setProjectId(entity.getId());
        projectIndexDto.setProjectName(entity.getName());
        projectIndexDto.setProjectNameSub(entity.getName().length() > PROJECT_NAME_SHOW_LENGTH ? entity.getName()
                .substring(0, PROJECT_NAME_SHOW_LENGTH) : entity.getName());

        return projectIndexDto;
    }

}
