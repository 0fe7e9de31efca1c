/*
 * Drives the new-project page, where the shared ProjectInfoGetter new-project flag selects between
 * creating a project ("0") and editing the one whose id is in deleteId ("1"). init loads or
 * creates newProjectDto according to that flag. nextStep rejects duplicate names through
 * isEqualName, then either inserts a project under a random GUID and sets the flag to "1", or
 * renames the existing project, and replies with newProjectDto as JSON. deleteProject removes the
 * project named by deleteId and clears the shared project info.
 */
package com.huawei.enterprise.wtt.projectmgr.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.projectmgr.service.INewProjectService;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.NewProjectDto;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * 
 * DescribedCLass: 主项目新建页面控制关联动作处理类
 */
public class NewProjectAction extends PageAction
{

    /**
     * serialUID
     */
    private static final long serialVersionUID = -2701466913638655720L;

    /**
     * 定义日志对象.
     */
    private static UniKitLog log = new UniKitLog(NewProjectAction.class);

    /**
     * newProjectDto
     */
    private NewProjectDto newProjectDto;

    /**
     * 新建项目Service接口.
     */
    @Resource
    private INewProjectService newProjectService;

    /**
     * 项目管理Service接口.
     */
    @Resource
    private IProjectMgrService projectMgrServiceImpl;

    /**
     * name
     */
    private String name;

    /**
     * remark
     */
    private String remark;

    /**
     * deleteId
     */
    private String deleteId;

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the remark
     */
    public String getRemark()
    {
        return remark;
    }

    /**
     * @param remark
     *            the remark to set
     */
    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    /**
     * @return Returns the newProjectService
     */
    public INewProjectService getNewProjectService()
    {
        return newProjectService;
    }

    /**
     * @param newProjectService
     *            The newProjectService to set.
     */
    public void setNewProjectService(INewProjectService newProjectService)
    {
        this.newProjectService = newProjectService;
    }

    /**
     * @return Returns the newProjectDto
     */
    public NewProjectDto getNewProjectDto()
    {
        return newProjectDto;
    }

    /**
     * @param newProjectDto
     *            The newProjectDto to set.
     */
    public void setNewProjectDto(NewProjectDto newProjectDto)
    {
        this.newProjectDto = newProjectDto;
    }

    /**
     * @return the deleteId
     */
    public String getDeleteId()
    {
        return deleteId;
    }

    /**
     * @param deleteId
     *            the deleteId to set
     */
    public void setDeleteId(String deleteId)
    {
        this.deleteId = deleteId;
    }

    /**
     * 
     * description : 初始化处理
     * 
     * @return String success
     * @throws BusinessException
     *             exception
     */
    public String init() throws BusinessException
    {

        log.info("init Start");

        // 根据newProflag判断，flag为0则新建流程之新建项目，flag为1则新建流程为修改主项目名
        if ("1".equals(ProjectInfoGetter.getNewProflag()))
        {
            // In edit mode the form is filled from the stored project found by deleteId.
            newProjectDto = newProjectService.searchProjectInfoByID(deleteId);
        }
        else
        {
            newProjectDto = new NewProjectDto();
        }

        log.info("init End");

        return "success";
    }

    /**
     * 
     * description :点击按钮进入下一步
     * 
     * @return String AJAX_FORWORD
     * @throws BusinessException
     *             exception
     */
    public String nextStep() throws BusinessException
    {
        log.info("NewProjectAction nextStep Start");

        // 获取当前时间
        Date date = new Date();
        // 生成主项目创建时间
        Timestamp created = new Timestamp(date.getTime());
        // A GUID and a timestamp are made on every call but used only when a new project is
        // inserted; created serves as both the created and the updated time.
        String projectId = RandomGUID.getGuid();

        // 根据newProflag判断，flag为0则执行新建项目，name不能重名。flag为1则执行修改主项目名
        if (ProjectInfoGetter.getNewProflag().equals("0"))
        {
            // On a duplicate, newProjectDto is replaced by one carrying only the rejected name,
            // and the exception with the i18n key is thrown before any JSON response is set.
            if (isEqualName())
            {
                newProjectDto = new NewProjectDto();
                newProjectDto.setProjectName(name);
                throw new BusinessException(
                        "wtt.projectmgr.newproject.label.sameprojectname", null);
            }
            else
            {
                // newProjectDto must already exist here, as init creates it; it is filled with the
                // new id, name, both times and the remark before insertion.
                newProjectDto.setId(projectId);
                newProjectDto.setProjectName(name);
                newProjectDto.setCreated(created);
                newProjectDto.setUpdated(created);
                newProjectDto.setProRemark(remark);

                newProjectService.insertNewProject(newProjectDto);
                // Setting the flag to "1" switches later init, nextStep and isEqualName calls to
                // edit mode.
                ProjectInfoGetter.setNewProflag("1");
            }
        }
        else
        {
            if (isEqualName())
            {
                newProjectDto = new NewProjectDto();
                newProjectDto.setProjectName(name);
                throw new BusinessException(
                        "wtt.projectmgr.newproject.label.sameprojectname", null);
            }
            else
            {
                // The rename goes by deleteId; newProjectDto is then sent back as it stands,
                // without the new name or remark written into it.
                newProjectService.updateProjectName(deleteId, name, remark);
            }
        }

        setResponse(JSONObject.fromObject(newProjectDto).toString());

        log.info("NewProjectAction nextStep End");
        return AJAX_FORWORD;
    }

    /**
     * 
     * description: 将已建立的主项目信息从数据库中删除，并清除当前项目信息
     * 
     * @return String success
     * @throws BusinessException
     *             exception
     */
    public String deleteProject() throws BusinessException {
        log.info("NewProjectAction deleteFile Start");

        // 仅在已建立项目时删除
        if (null != deleteId) {
            // Only a non-null deleteId reaches the service's full delete; with null nothing is
            // removed, but the state below is still cleared.
            projectMgrServiceImpl.deleteProject(deleteId);
        }
        // deleteId and the shared project info are cleared in both cases, leaving no current
        // project.
        deleteId = null;
        ProjectInfoGetter.clearProjectInfor();
        log.info("NewProjectAction deleteFile End");
        return "success";
    }

    /**
     * function: 新建项目名称验证，校验项目是否重名
     * 
     * @return String success
     * @throws BusinessException
     *             exception
     */
    public String checkName() throws BusinessException
    {
        // Same duplicate check as nextStep, used to validate a name on its own; on a clash
        // newProjectDto carries only the name and the exception is thrown.
        if (isEqualName())
        {
            newProjectDto = new NewProjectDto();
            newProjectDto.setProjectName(name);

            throw new BusinessException(
                    "wtt.projectmgr.newproject.label.sameprojectname", null);
        }
        else
        {
            return "success";
        }
    }

    /**
     * 
     * function: isEqualName(新建项目名，是否和现有项目名重复)
     * description  : 新建项目名，是否和现有项目名重复
     * Input: 无
     * @return boolean  true-重复，false-不重复
     */
    private boolean isEqualName()
    {
        // The empty list is replaced by the service result; a null or empty result means no
        // project can clash.
        List<NewProjectDto> projectList = new ArrayList<NewProjectDto>();
        projectList = newProjectService.searchAllProject();

        // 加载项目列表
        if (null != projectList && !projectList.isEmpty())
        {
            for (NewProjectDto dto : projectList)
            {
                // The flag is read for each element. name must be non-null whenever there are
                // projects, because name.equals is called on it.
                if ("1".equals(ProjectInfoGetter.getNewProflag()))
                {
                    // 修改时，同名的其他项目视为重复
                    if (name.equals(dto.getProjectName())
                            && !dto.getId().equals(deleteId))
                    {
                        // In edit mode a project with the same name counts only when its id
                        // differs from deleteId. Example: saving project A under its current name
                        // finds A itself, the ids match, and no clash is reported.
                        return true;
                    }
                }
                else if (name.equals(dto.getProjectName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

}
