/*
 * Serves project list actions through IProjectMgrService: renaming a project from request
 * parameters, and deleting the project named by the bound projectId property together with its
 * test data. init and searchProjectList only log and return "success".
 */
package com.huawei.enterprise.wtt.projectmgr.web;

import com.huawei.enterprise.unikit.common.base.web.PageAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectMgrDto;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

/**
 * DescribedCLass: 主项目管理修改项目名等处理Action类
 */
public class OpenProjectAction extends PageAction
{
    
    /**
     * serialUID        
     */
    private static final long serialVersionUID = -6809576311151665506L;
    /**
     * 日志.
     */
    private static UniKitLog log = new UniKitLog(OpenProjectAction.class);

    
    /**
     * projectId         
     */
    private String projectId;
    
    /**
     * projectMgrServiceImpl         
     */
    @Resource
    private IProjectMgrService projectMgrServiceImpl;
    /**
     * 
     * description : 初始化处理
     * @return  String success 
     * @throws BusinessException exception
     */
    public String init() throws BusinessException
    {

        log.info("init Start");

        log.info("init End");

        return "success";
    }

    /**
     * 
     * description : 查询已建立的项目
     *
     * @return  String success 
     * @throws BusinessException exception
     */
    public String searchProjectList() throws BusinessException
    {
        log.info("searchProjectList Start");
        
        return "success";  
    }  
    
    /**
     * 
     * function: updateProjectName(修改页面的记录名称)<br>
     * description: 修改页面的记录名称<br>
     * Input: 无<br>
     * @return String success<br>
     */
    public String updateProjectName() throws BusinessException
    {
        // 开始
        log.info("updateProjectName Start");
        
        // The values come from the request parameters projectId, projectName and changeFlg, not
        // from bean properties, and are cast to String.
        String projectID = (String)getRequestParam("projectId");
        String projectName = (String)getRequestParam("projectName");
        String changFlg = (String)getRequestParam("changeFlg");
        
        // 如果数据有变化，修改项目名，存入数据库
        if ("true".equals(changFlg))
        {
            // Only the exact string "true" triggers the rename; any other or missing flag skips
            // the database write but still produces the same response.
            projectMgrServiceImpl.updateProjectName(projectID, projectName);
        }   
        
        // The response is always a new, empty ProjectMgrDto serialised to JSON.
        ProjectMgrDto proMgrDto = new ProjectMgrDto();        
       
        // 设定返回JSON 
        setResponse(JSONObject.fromObject(proMgrDto).toString());       
        
        log.info("updateProjectName End");
        
        return "success";
    }
    
    /**
     * 
     * function: deleteProject(删除项目)
     * description: 删除项目
     * Input: 无
     * @return String success
     */
    public String deleteProject() throws BusinessException
    {
        // 开始
        log.info("deleteProject Start");
        
        // 删除项目及相关测试数据
        projectMgrServiceImpl.deleteProject(projectId);
        
        log.info("deleteProject End");
        
        return "success";
    }

    /**
     * @return the projectId
     */
    public String getProjectId()
    {
        return projectId;
    }

    /**
     * @param projectId the projectId to set
     */
    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }
   
}
