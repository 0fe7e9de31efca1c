/*
 * Backs the project home page. init resets the shared ProjectInfoGetter state to new-project mode
 * with no current project and the project-test flag set, then calls destoryProcess on the
 * RunWinTop instance. getRecentProject replies with the recent projects from IProjectIndexService
 * as a JSON array.
 */
package com.huawei.enterprise.wtt.projectmgr.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.util.fileutil.RunWinTop;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectIndexService;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectIndexDto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONArray;

/**
 * 
 * DescribedCLass: 工程项目首页Action类
 */
public class ProjectIndexAction extends BaseAction
{

    private static final long serialVersionUID = -8713671827625695854L;
    
    /**
     * project index service
     */
    @Resource
    private IProjectIndexService projectIndexService;
    
    /** 最近project结果dto */
    private List<ProjectIndexDto> projectListDto = new ArrayList<ProjectIndexDto>();
    
    /**
     * 
     * function: getProjectListDto
     * description  : <get方法>   
     * Input: 无
     * @return ProjectListDto
     */
    public List<ProjectIndexDto> getProjectListDto()
    {
        return projectListDto;
    }
    
    /**
     * 
     * function: setProjectListDto
     * description  : <set方法>   
     * @param projectListDto 被设定值
     */
    public void setProjectListDto(List<ProjectIndexDto> projectListDto)
    {
        this.projectListDto = projectListDto;
    }
    
    /**
     * 
     * description : 初始化处理
     * @return String success
     * @throws BusinessException
     *             exception
     */
    public String init() throws BusinessException
    {
        // The flag "0" makes the next visit to NewProjectAction start a fresh project instead of
        // editing one.
        ProjectInfoGetter.setNewProflag("0");
        ProjectInfoGetter.clearProjectInfor();
        ProjectInfoGetter.setProjectTestFlg(true);
        
        RunWinTop.getInstance().destoryProcess();
        return "success";
    }
    
    /**
     * 获取最近的项目列表
     * 
     * @return "success" - 成功
     * @throws BusinessException
     *             e
     */
    public String getRecentProject() throws BusinessException
    {
        // Clearing empties the previous list object before the field is pointed at the list the
        // service returns. That returned list is both kept for getProjectListDto and serialised
        // below.
        projectListDto.clear();
        
        projectListDto = projectIndexService.searchRecentProject();
        
        setResponse(JSONArray.fromObject(projectListDto).toString());
        return "success";
    }
    
}
