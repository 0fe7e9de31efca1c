/*
 * Handles project open and create requests. Each action stores the selected project's ID, name and
 * template IDs in ProjectInfoGetter's static state, which other code reads later, and then brings
 * the application window to the front. init resets the project status, clears roam data and
 * repairs leftover in-progress records: a record with stat 1 that neither the point-test nor the
 * roam-test thread manager reports as running is deleted, and the owning test point's status is
 * recomputed from its newest remaining record. create saves the chosen template IDs before opening
 * the project. updateTplChoice writes the template IDs held in ProjectInfoGetter back to the
 * project and then reruns init. Every action reads pjId, which must be set through its setter
 * first.
 */
package com.huawei.enterprise.wtt.projectmgr.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.RunWinTop;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectMgrDto;
import com.huawei.enterprise.wtt.roampointmgr.service.IRoamPointService;
import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class ProjectMgrAction extends BaseAction
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7700620694329678278L;

    /**
     * 日志对象
     */
    private static UniKitLog log = new UniKitLog(ProjectMgrAction.class);

    // project id(parameter)
    private String pjId;
    
    // 选择的项目测试模板ID
    private String pointTestTemplateId;
    
    // 选择的漫游测试模板ID
    private String roamTplId;
    
    // 选择的项目的Tester端（或后台）标志
    private String projectKbn;

    public String getPjId()
    {
        return pjId;
    }

    public void setPjId(String pjId)
    {
        this.pjId = pjId;
    }

    public String getProjectKbn()
    {
        return projectKbn;
    }

    public void setProjectKbn(String projectKbn)
    {
        this.projectKbn = projectKbn;
    }
    public String getPointTestTemplateId()
    {
        return pointTestTemplateId;
    }

    public void setPointTestTemplateId(String pointTestTemplateId)
    {
        this.pointTestTemplateId = pointTestTemplateId;
    }

    public String getRoamTplId()
    {
        return roamTplId;
    }

    public void setRoamTplId(String roamTplId)
    {
        this.roamTplId = roamTplId;
    }

    @Resource
    private IProjectMgrService projectMgrService;
    
    @Resource
    private IRoamPointService roamPointService;

    public String init() throws BusinessException
    {
        log.info("init Start");

        // 首先将项目状态置为“未打开”
        projectMgrService.updateProjectStat(pjId);
        
        // 首先将漫游数据删除 
        roamPointService.clearRoamDataOfDB();

        // The project is loaded after the status update, and its stored template IDs, not any
        // request values, become the current selection.
        ProjectMgrDto dto = this.projectMgrService.searchProjectInfoByID(pjId);
        String proId = dto.getProjectId();
        String proName = dto.getProjectName();

        ProjectInfoGetter.setProjectId(proId);
        ProjectInfoGetter.setProjectName(proName);
        // 更新选择的模板ID
        ProjectInfoGetter.setSelectPointTestTplId(dto.getProjectRltNodeTpl());
        ProjectInfoGetter.setSelectRoamTplId(dto.getProjectRltRoamTpl());

        // 表中设置为检测中，但是实际上未检测的检测点状态置为初始化，对应的Record删除
        List<TestObjectEntity> entityList = this.projectMgrService.searchTestingPointObj();

        // This empty list is replaced by each point's query result; its starting value is only
        // reached by the isEmpty check after the inner loop.
        List<TestRecordEntity> recordList = new ArrayList<TestRecordEntity>();

        for (TestObjectEntity testObjectEntity : entityList)
        {
            recordList = this.projectMgrService.searchRecordByPointObj(testObjectEntity.getElementId());
            
            // Records are walked from the last index down, so removing the current element leaves
            // the indexes still to be visited unchanged. For example, with records [stat 3, stat 1
            // not running], index 1 is deleted and skipped, then index 0 sets the point to "2" and
            // the loop breaks.
            for (int i = recordList.size() - 1; i >= 0; i--) {
                
                TestRecordEntity testRecordEntity = recordList.get(i);
                String recordId = testRecordEntity.getId();
                
                // Integer.parseInt("1") is just 1. If a stat-1 record is still reported as running
                // by either thread manager, init returns SUCCESS at once and skips the remaining
                // points, the second sweep and the window focus.
                if (Integer.parseInt("1")  == testRecordEntity.getStat())
                {
                    // 编辑页面没有检测中状态 （检测过程中各个项目状态确定） 若检测状态数据不精确则说明该被删除
                    boolean pointTestRunning = TestThreadMgrUtil.getInstance().isTestingRecord(recordId);
                    boolean roamTestRunning = RoamThreadMgrUtil.getInstance().isTestingRecord(recordId);
                    if (!pointTestRunning && !roamTestRunning) {
                        // 编辑页面若有检测中状态数据则说明服务器重启等异常状况，在此可以删除
                        this.projectMgrService.deleteRecordByRcdId(recordId);
                        recordList.remove(testRecordEntity);
                        continue;
                    }
                    // 检测未完成终止
                    return SUCCESS;
                }
                else
                {
                    // 根据Record的结果和状态来判定检测点状态、颜色
                    int stat = testRecordEntity.getStat();
                    // Only the newest record that is not stale decides the point's status: stat 2
                    // or 4 gives "3", and any other stat besides 1 gives "2". The break below then
                    // stops at that record.
                    if (2 == stat || 4 == stat)
                    {
                        testObjectEntity.setStatus("3");

                    }
                    else
                    {
                        testObjectEntity.setStatus("2");

                    }
                    this.projectMgrService.updatePointObjStat(testObjectEntity);

                }

                // 停止，因为此选择的检测点已经检测完毕，无需继续
                break;
            }

            // 针对于该检测点状态为‘检测中’但是又找不到检测记录，更正其状态为初始化
            if (recordList.isEmpty())
            {
                // This is reached when the point had no records, or when every record was stale
                // and removed. For example, a single stat-1 record with no running thread leaves
                // the list empty and resets the point to "0".
                testObjectEntity.setStatus("0");
                this.projectMgrService.updatePointObjStat(testObjectEntity);

            }
        }
        
        // 找出数据库中的数据，然后判断是否还存在，或者程序是否有异常
        List<String> testingRecordIdList = projectMgrService.searchTestingRecord();
        // This second sweep is needed because the loop above breaks at each point's newest
        // non-stale record, so older stat-1 records before it are never visited there.
        for (String testingRecordId : testingRecordIdList) {
            // 编辑页面没有检测中状态 （检测过程中各个项目状态确定） 若检测状态数据不精确则说明该被删除
            boolean pointTestRunning = TestThreadMgrUtil.getInstance().isTestingRecord(testingRecordId);
            boolean roamTestRunning = RoamThreadMgrUtil.getInstance().isTestingRecord(testingRecordId);
            if (!pointTestRunning && !roamTestRunning) {
                // 编辑页面若有检测中状态数据则说明服务器重启等异常状况，在此可以删除
                this.projectMgrService.deleteRecordByRcdId(testingRecordId);
            }
        }

        // 自动取焦点到本系统窗体(wtt主页面
        RunWinTop.getInstance().runWinOnTop();
        log.info("init End");
        return SUCCESS;

    }

    public String create() throws BusinessException
    {
        log.info("create Start");
        
        // 更新数据库中的选择的新建模板ID和漫游模板ID
        this.projectMgrService.updateTtlId(pjId, pointTestTemplateId, roamTplId);
        
        // The template IDs are written before the project is opened. Unlike init, the selection
        // published to ProjectInfoGetter comes from the request fields, not from the DTO.
        ProjectMgrDto dto = this.projectMgrService.openProjectInfoByID(pjId);
        String proId = dto.getProjectId();
        String proName = dto.getProjectName();

        ProjectInfoGetter.setProjectId(proId);
        ProjectInfoGetter.setProjectName(proName);
        // 更新选择的模板ID
        ProjectInfoGetter.setSelectPointTestTplId(pointTestTemplateId);
        ProjectInfoGetter.setSelectRoamTplId(roamTplId);
        
        // 自动取焦点到本系统窗体(wtt主页面
        RunWinTop.getInstance().runWinOnTop();
        log.info("create Start");
        return SUCCESS;

    }

    /**
     * 获取项目ID
     * @return String 项目ID
     * @throws BusinessException 异常
     */
    public String getProjID() throws BusinessException
    {
        log.info("getProjectID start");
        // Echoes the pjId value back as the AJAX response body; nothing is loaded from the
        // database.
        setResponse(this.pjId);
        log.info("getProjectID end");
        return AJAX_FORWORD;
    }

    /**
     * 检测点或者漫游点修改模板，更新当前项目列表，针对当前模板，刷新页面
     * @return init的结果
     * @throws BusinessException 异常
     */
    public String updateTplChoice() throws BusinessException {
        
        // The IDs held in ProjectInfoGetter, set by an earlier init or create, are saved to pjId
        // first, so init, which reads them back from the project, keeps the new choice.
        projectMgrService.updateTtlId(this.pjId, 
                ProjectInfoGetter.getSelectPointTestTplId(), ProjectInfoGetter.getSelectRoamTplId());
        return init();
    }
}
