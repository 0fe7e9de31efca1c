/*
 * Implements project management on top of IProjectMgrDao: listing projects as DTOs, renaming a
 * project, changing its template ids, opening a project, and deleting a project with all data
 * under its nodes. projectMgrInit is the startup path for a chosen project. It purges unused
 * projects, resets status and clears roam data. It then copies the project's id, name and two
 * template ids into the class-level ProjectInfoGetter. Finally it reconciles test objects and
 * records against the point-test and roam-test thread managers. deleteProject walks node ids
 * through deleteProjectInfoByProjectNodeId, which collects child ids before deleting parent rows,
 * while mergeEntityToDto is the shared entity-to-DTO mapping.
 */
package com.huawei.enterprise.wtt.projectmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.IProjectMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.projectmgr.service.ProjectMgrDto;
import com.huawei.enterprise.wtt.roampointmgr.service.IRoamPointService;
import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 
 * DescribedCLass: 主项目管理修改项目名、删除项目、查询全部项目的ServiceImpl类
 */
public class ProjectMgrServiceImpl implements IProjectMgrService
{    
    /**
     * serialUID         
     */
    private static final long serialVersionUID = -245779481665887082L;
        
    /**
     * 定义日志对象.
     */
    private static UniKitLog log = new UniKitLog(ProjectMgrServiceImpl.class);
    /**
     * projectMgrDao   
     */
    @Resource
    private IProjectMgrDao projectMgrDao;
    /**
     * nodeMgrService   
     */
    @Resource
    private INodeMgrService nodeMgrService;
    
    /**
     * roamPointService
     */
    @Resource
    private IRoamPointService roamPointService;
    
    /**
     * 
     * function: projectMgrInit(初始化处理)
     * description:  初始化处理
     * @param projectId 主项目ID
     */
    public void projectMgrInit(String projectId) {
        // Clean-up runs before the project is loaded. removeNoUseProject receives projectId as its
        // exceptId, then status is reset and roam data cleared, and only then is the project read
        // through searchProjectInfoByID, which also updates its time.
        log.info("init Start");
        
        // delete unused projects
        removeNoUseProject(projectId);
        
        // project status reset
        updateProjectStat(projectId);
        
        // delete roam point
        roamPointService.clearRoamDataOfDB();
        
        // 选中的测试计划保存到projectInfoGetter中
        ProjectMgrDto dto = searchProjectInfoByID(projectId);
        // dto is always non-null here, because searchProjectInfoByID builds a new DTO and fills it
        // through mergeEntityToDto.
        String proId = dto.getProjectId();
        String proName = dto.getProjectName();
        ProjectInfoGetter.setProjectId(proId);
        ProjectInfoGetter.setProjectName(proName);
        // Both template ids come straight from the entity's pointtestTplId and roamTplId through
        // mergeEntityToDto; a null there is stored as null.
        ProjectInfoGetter.setSelectPointTestTplId(dto.getProjectRltNodeTpl()); //打点测试
        ProjectInfoGetter.setSelectRoamTplId(dto.getProjectRltRoamTpl());    //漫游测试
        
        // 初始化时的中断处理
        List<TestObjectEntity> entityList = searchTestingPointObj();
        
        // The initial empty list is replaced on each pass by the DAO result for the current test
        // object.
        List<TestRecordEntity> recordList = new ArrayList<TestRecordEntity>();
        
        // For each object from searchTestingPointObj, its records are scanned from the last index
        // down. Every stat 1 record with no live thread is deleted, and the first record with any
        // other stat decides the object's status and ends the scan.
        for (TestObjectEntity testObjectEntity : entityList)
        {
            recordList = searchRecordByPointObj(testObjectEntity.getElementId());
            
            int len = recordList.size();
            // Iterating backwards lets recordList.remove drop the current element without shifting
            // the indexes still to be visited. Example: with three records, i runs 2, 1, 0, and
            // removing index 2 leaves indexes 0 and 1 where they were.
            for (int i = len - 1; i >= 0; i--)
            {
                TestRecordEntity testRecordEntity = recordList.get(i);
                String recordId = testRecordEntity.getId();          
                // Integer.parseInt("1") is just 1, so this branch handles records whose stat is 1.
                if (Integer.parseInt("1") == testRecordEntity.getStat())
                {
                    // A record counts as live if either the point-test or the roam-test thread
                    // manager reports it by id.
                    boolean pointTestRunning = TestThreadMgrUtil.getInstance()
                            .isTestingRecord(recordId);
                    boolean roamTestRunning = RoamThreadMgrUtil.getInstance()
                            .isTestingRecord(recordId);
                    if (!pointTestRunning && !roamTestRunning)
                    {
                        // The record is removed both from the database and from recordList, so if
                        // every record goes this way the list ends empty and the object is reset
                        // below.
                        deleteRecordByRcdId(recordId);
                        recordList.remove(testRecordEntity);
                    }
                    else
                    {
                        // A live record returns from projectMgrInit entirely. Later objects, the
                        // status update for this one, the second sweep over recordIdList and the
                        // closing log line are all skipped.
                        return;
                    }
                }
                else
                {
                    // set object status.          
                    int stat = testRecordEntity.getStat();
                    // Record stat 2 or 4 gives object status "3", and any other stat except 1
                    // gives "2". Example: a deciding record with stat 4 sets "3"; one with stat 3
                    // sets "2".
                    if (2 == stat || 4 == stat)
                    {
                        testObjectEntity.setStatus("3");
                    }
                    else
                    {
                        testObjectEntity.setStatus("2");
                    }
                    
                    updatePointObjStat(testObjectEntity);
                    // break stops the scan, so only the highest-index record with a stat other
                    // than 1 decides the status, and records below it stay untouched.
                    break;
                }
            }
            
            // The list is empty when the object had no records, or when every record had stat 1
            // and was deleted; the object then gets status "0". After a break the list still holds
            // the deciding record, so this step is skipped.
            if (recordList.isEmpty())
            {
                testObjectEntity.setStatus("0");
                updatePointObjStat(testObjectEntity);
            }
        }
        
        // testing record.
        List<String> recordIdList = searchTestingRecord();
        // A second sweep over the record ids from searchTestingRecord deletes each one held by
        // neither thread manager; unlike the loop above, a live record here does not stop the
        // method.
        for (String recordId : recordIdList)
        {
            boolean pointTestRunning = TestThreadMgrUtil.getInstance()
                    .isTestingRecord(recordId);
            boolean roamTestRunning = RoamThreadMgrUtil.getInstance()
                    .isTestingRecord(recordId);
            if (!pointTestRunning && !roamTestRunning)
            {
                deleteRecordByRcdId(recordId);
            }
        }
        log.info("init End");
    }
    
    /** 
     * function : searchAllProject(查询全部项目名)
     * description: 查询全部项目名
     * @return ProjectMgrDto 项目列表Dto
     */
    public ProjectMgrDto searchAllProject()
    {
        log.info("searchAllProject Start");
        
        // A null or empty DAO result still yields a wrapper DTO whose rows list is empty, never
        // null.
        List<ProjectEntity> entityList = null;
        entityList = projectMgrDao.getAllProjectInfoList();
        
        List<ProjectMgrDto> projectMgrDtoList = new ArrayList<ProjectMgrDto>();
        
        if (null != entityList && !entityList.isEmpty())
        {
            ProjectMgrDto projectMgrDto = null;
            for (ProjectEntity entity : entityList)
            {
                projectMgrDto = new ProjectMgrDto();
                mergeEntityToDto(entity, projectMgrDto);
                
                projectMgrDtoList.add(projectMgrDto); 
            }
        }
        // Results are returned wrapped: the per-project DTOs become the rows of a separate
        // ProjectMgrDto rather than a bare list.
        ProjectMgrDto mgrDto = new ProjectMgrDto();
        mgrDto.setRows(projectMgrDtoList);
        log.debug("returnValue: " + projectMgrDtoList);
        log.debug("searchAllProject End");
        
        return mgrDto;
    }
    
    /** 
     * function : updateProjectName(修改项目名称)
     * description: 修改项目名称
     * Input: String projectId, String projectName
     */
    public void updateProjectName(String projectId, String projectName)
    {
        log.info("updateProjectName Start");
        
        // 用projectId,和projectName生成ProjectEntity
        log.info("param: projectId [" + projectId + "],projectName [" 
                + projectName + "]");
        // Only id, name and updated are set on the entity; the update time is taken from
        // DateUtil.getNowTimeStamp at the moment of the call.
        ProjectEntity projectEntity = new ProjectEntity();
        projectEntity.setId(projectId);
        projectEntity.setName(projectName);
        projectEntity.setUpdated(DateUtil.getNowTimeStamp());
        
        // 修改项目名称，存入数据库
        projectMgrDao.updateProjectName(projectEntity);
        
        log.info("updateProjectName End");
    }
    
    /** 
     * function : deleteProject(删除项目)
     * description: 删除项目
     * Input: String projectId
     */
    public void deleteProject(String projectId)
    {
        log.info("deleteProject Start");
        log.info("param: projectId [" + projectId + "]");
        
        // 用projectId删除项目
        projectMgrDao.deleteProject(projectId);      
        // 取得项目下的节点ID
        List<String> projectNodeidList = new ArrayList<String>();
        // Node ids are read before deleteProjectNode runs, so the cleanup loop below still has
        // them to work with.
        projectNodeidList = projectMgrDao.getNodeIdsByProjectId(projectId);
            
        // 用projectId删除项目节点
        projectMgrDao.deleteProjectNode(projectId);
        
        // This list is only a starting value, because deleteProjectInfoByProjectNodeId reassigns
        // its own parameter with each DAO result; the list here stays empty.
        List<String> idsList = new ArrayList<String>();
        // 删除各节点下的所有测试信息
        for (String projectNodeID : projectNodeidList)
        {
            deleteProjectInfoByProjectNodeId(projectNodeID, idsList);
        }
        log.info("deleteProject End");
    }
    
    /**
     * 
     * function: mergeEntityToDto(对象转换)
     * description  : 从Entity到Dto   
     * Input: ProjectEntity entity
     * Input: ProjectMgrDto projectMgrDto
     * @return ProjectMgrDto
     */
    private ProjectMgrDto mergeEntityToDto(ProjectEntity entity, 
            ProjectMgrDto projectMgrDto)
    {
        // Fills the passed DTO in place and also returns it, so callers may ignore the return
        // value as the callers here do. entity must be non-null, since every line dereferences it.
        projectMgrDto.setProjectId(entity.getId());
        projectMgrDto.setProjectName(entity.getName());
        projectMgrDto.setProjectRltNodeTpl(entity.getPointtestTplId());
        projectMgrDto.setProjectRltRoamTpl(entity.getRoamTplId());
        projectMgrDto.setProjectDescription(entity.getRemark());
        // updated is formatted as text in yyyy-MM-dd HH:mm:ss form; when it is null the DTO's
        // updated field is left unchanged.
        if (null != entity.getUpdated())
        {
            projectMgrDto.setUpdated(DateUtil.dateToStr(entity.getUpdated(),
                    "yyyy-MM-dd HH:mm:ss"));
        }
        
        return projectMgrDto;
    }
   
    /**
     * 
     * function: deleteProjectInfoByProjectNodeId(删除节点下所有测试信息)
     * description : 删除节点下所有测试信息   
     * Input: String projectNodeId
     * Input: List<String> idsList
     */
    private void deleteProjectInfoByProjectNodeId(String projectNodeId, 
            List<String> idsList)
    {
        // delete obj 
        // 取得打点信息ID
        idsList = projectMgrDao.getTestPointIdsByProjectId(projectNodeId);
        
        // 删除打点信息
        projectMgrDao.deleteTestObject(projectNodeId);
        // 删除漫游点基本信息
        if (null != idsList && !idsList.isEmpty())
        {
            // Uses the test point ids read before deleteTestObject. The call is skipped when that
            // list is null or empty, so the DAO is never given an empty id list.
            projectMgrDao.deleteRoamPoint(idsList);
        }
        
        // 删除AP连接信息
        projectMgrDao.deleteAPConnection(projectNodeId);
        // AP ids are read after the AP connections are deleted but before deleteAPBasic, because
        // the Radio and SSID rows are deleted by these ids afterwards.
        idsList = projectMgrDao.getAPIdsByProjectId(projectNodeId);
        
        // 删除AP基本信息
        projectMgrDao.deleteAPBasic(projectNodeId);
        
        // 删除AP的Radio、SSID信息
        if (null != idsList && !idsList.isEmpty())
        {
            // 删除AP的Radio信息
            projectMgrDao.deleteAPRadio(idsList);
            // 删除AP的SSID信息
            projectMgrDao.deleteAPSsid(idsList); 
        }            
        
        // delete test record
        // 取得测试记录ID
        idsList = projectMgrDao.getTestRecordIdsByProjectId(projectNodeId);
        
        // 删除测试记录
        projectMgrDao.deleteTestRecord(projectNodeId);
        // 删除原始数据及测试结果
        if (null != idsList && !idsList.isEmpty())
        {
            // Same pattern for test records: ids read before deleteTestRecord drive the deletion
            // of raw data basic, raw data detail and result rows.
            projectMgrDao.deleteTestRawdataBasic(idsList);
            projectMgrDao.deleteTestRawdataDetail(idsList);                
            projectMgrDao.deleteTestResult(idsList);                
        }        
    }
    
    /** 
     * function : searchProjectInfoByID(查询项目信息)
     * description: 查询项目信息，并更新项目时间
     * Input: String projectId
     * @return ProjectMgrDto
     */
    public ProjectMgrDto searchProjectInfoByID(String projectId) 
    {
        // The DAO entity goes to updateProjectTime before mapping, so every lookup through this
        // method also writes the project's time. The project must be found, since mergeEntityToDto
        // dereferences the entity.
        ProjectEntity entity = projectMgrDao.getProjectInfoByID(projectId);
        
        projectMgrDao.updateProjectTime(entity);        
        
        ProjectMgrDto projectMgrDto = new ProjectMgrDto();
        mergeEntityToDto(entity, projectMgrDto);
        
        return projectMgrDto;
    }
    
    /** 
     * function : openProjectInfoByID(打开项目信息)
     * description: 打开项目信息
     * Input: String projectId
     * @return ProjectMgrDto
     * @throws BusinessException
     *             exception
     */
    public ProjectMgrDto openProjectInfoByID(String projectId) 
            throws BusinessException
    {
        // 打开项目，根据PROJECT_ID查询项目信息
        ProjectEntity entity = projectMgrDao.getProInfoByID(projectId);
        // Unlike searchProjectInfoByID, this path reads through getProInfoByID and does not call
        // updateProjectTime.
        ProjectMgrDto projectMgrDto = new ProjectMgrDto();
        mergeEntityToDto(entity, projectMgrDto);
        
        // 非计划项目时，根据projectId确认有没有树结构数据，没有则自动生成一个
        if (!projectMgrDto.isPlanProjInfo())
        {            
            List<String> projectNodeidList = new ArrayList<String>();
            projectNodeidList = projectMgrDao.getNodeIdsByProjectId(projectId);
            // A null or empty node list means the project has no tree yet, so exactly one default
            // node is created.
            if (projectNodeidList == null || projectNodeidList.isEmpty())
            {
                // 创建DTO
                NodeDto nodeDto = new NodeDto();
                // 园区
                nodeDto .setNodeName(I18nResource
                        .getResource("wtt.projectmgr.tree.label.defaultNode"));
                // The default node gets type "2", the project id as both projectId and parentId,
                // and its label from the i18n key; newNode is called with 0 and null as its other
                // two arguments.
                nodeDto.setNodeType("2");
                nodeDto.setProjectId(entity.getId());
                nodeDto.setParentId(entity.getId());             
                // 插入记录(园区)
                nodeMgrService.newNode(nodeDto, 0, null);                
            }
        }
        // 网规数据
        else
        {
            log.info("\u7f51\u89c4\u6570\u636e");
        }        
        return projectMgrDto;
    }
    
    /**
     * 
     * function: isItemTesting
     * description : 是否正在测试    
     * Input: none  
     *
     * @return true - being tested               false - 休闲状态
     */
    public boolean isItemTesting()
    {
        // Only TestThreadMgrUtil is asked, whereas projectMgrInit checks both thread managers per
        // record.
        return TestThreadMgrUtil.getInstance().isTesting();
    }
    
    /** 
     * function : updateTtlId(更新PointTest模板Id和RoamTest模板Id)
     * description: 更新PointTest模板Id和RoamTest模板Id
     * Input: String projectId, String pointTestTplId, String roamTplId
     */
    public void updateTtlId(String projectId, String pointTestTplId, 
            String roamTplId)
    {
        // A fresh entity carries just the id and the two template ids to the DAO.
        ProjectEntity entity = new ProjectEntity();
        entity.setId(projectId);
        entity.setPointtestTplId(pointTestTplId);
        entity.setRoamTplId(roamTplId);
        
        projectMgrDao.updateTtlId(entity);
    }
    
    /**
     * 
     * function: updateProjectStat(更新主项目的状态)
     * description  : 更新主项目的状态
     * Input:  String projectId 主项目Id 
     */
    public void updateProjectStat(String projectId)
    {
        projectMgrDao.updateProjectStat(projectId);
    }

    /**
     *      
     * function: searchTestingPointObj<br>
     * description: 查询所有打点测试中的测试点<br>
     * Input: 无<br>
     * @return List TestObjectEntity 测试点列表<br>
     * @see com.huawei.enterprise.wtt.projectmgr.service.
     * IProjectMgrService#searchTestingPointObj()
     */
    public List<TestObjectEntity> searchTestingPointObj()
    {
        return projectMgrDao.queryTestingPointObj();
    }
    
    /**
     *      
     * function: searchRecordByPointObj<br>
     * description: 查询某个测试点的测试记录<br>
     * Input: String pointObjId 测试点Id<br>
     * @return List TestRecordEntity 测试记录列表<br>
     * @see com.huawei.enterprise.wtt.projectmgr.service.
     * IProjectMgrService#searchRecordByPointObj(java.lang.String)
     */
    public List<TestRecordEntity> searchRecordByPointObj(String pointObjId)
    {
        return projectMgrDao.queryTestRecordByPointObj(pointObjId);
    }
    
    /**
     *      
     * function: deleteRecordByRcdId<br>
     * description: 删除测试记录<br>
     * Input: String recordId 测试记录Id<br>
     * @return void 无<br>
     * @see com.huawei.enterprise.wtt.projectmgr.service.
     * IProjectMgrService#deleteRecordByRcdId(java.lang.String)
     */
    public void deleteRecordByRcdId(String recordId)
    {
        // Deletes by record id alone; projectMgrInit calls it only after both thread managers
        // report the record as not running.
        projectMgrDao.deleteRecordById(recordId);
    }
    
    /**
     *      
     * function: updatePointObjStat<br>
     * description: 更新测试点的状态<br>
     * Input: TestObjectEntity objectEntity 测试点Entity<br>
     * @return void 无<br>
     * @see com.huawei.enterprise.wtt.projectmgr.service.
     * IProjectMgrService#updatePointObjStat(com.huawei.enterprise.wtt.common.
     * model.TestObjectEntity)
     */
    public void updatePointObjStat(TestObjectEntity objectEntity)
    {
        // Writes whatever status the entity currently holds, as set by projectMgrInit to "0", "2"
        // or "3".
        projectMgrDao.updatePointObjState(objectEntity);
    }
    
    /**
     *      
     * function: searchTestingRecord<br>
     * description: 取得测试中的记录<br>
     * Input: 无<br>
     * @return List<String> 测试记录ID列表<br>
     * @see com.huawei.enterprise.wtt.projectmgr.service.
     * IProjectMgrService#searchTestingRecord()
     */
    public List<String> searchTestingRecord()
    {
        return projectMgrDao.queryTestingRecord();
    }
    
    /**
     *      
     * function: removeNoUseProject<br>
     * description: 删除无用的项目<br>
     * Input: String exceptId 除外Id<br>
     * @return void 无<br>
     * @see com.huawei.enterprise.wtt.projectmgr.service.
     * IProjectMgrService#removeNoUseProject(java.lang.String)
     */
    public void removeNoUseProject(String exceptId)
    {
        // exceptId is passed straight to deleteNoUseProject; projectMgrInit calls this first, with
        // the project it is initialising.
        projectMgrDao.deleteNoUseProject(exceptId);
    }
}
