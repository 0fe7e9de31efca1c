/*
 * Serves project-level reads and a set of single-table deletes and status updates for projects and
 * their test data, each forwarding to a named statement through the BaseDaoImpl helpers. Cascading
 * removal is split into small calls. Id lookups keyed by a project or node id return lists, and
 * the list-taking deletes (roam points, AP radio and SSID, raw data, results) consume them. A
 * caller must therefore gather each id list before deleting the rows that lookup reads. Only
 * updateProjectTime and deleteRecordById do more than one call: the first stamps the entity before
 * updating, and the second runs four deletes for one record id. No state is kept besides constant
 * statement ids.
 */
package com.huawei.enterprise.wtt.projectmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao;

import java.util.List;

/**
 * 项目管理模块持久层实现
 */
public class ProjectMgrDaoImpl extends BaseDaoImpl implements IProjectMgrDao
{
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 6089440215056526093L;
    
    /**
     * 查询所有项目信息列表SQL语句
     */
    private static final String SQL_PROJECTMGR_GET_ALLPRJ = "ProjectEntity.getAllProject";
    
    /**
     * 查询最近操作的项目信息列表SQL语句
     */
    private static final String SQL_PROJECTMGR_GET_RECENTPRJ = "ProjectEntity.getRecentProject";
    
    /**
     * 更新项目名字SQL语句
     * 
     */
    private static final String SQL_PROJECTMGR_UPDATE_PRJNAME = "ProjectEntity.updateProjectName";
    
    /**
     * 删除项目SQL语句
     * 
     */
    private static final String SQL_PROJECTMGR_BULKDELETE_PRJ = "ProjectEntity.deleteProject";
    
    /**
     * 查询属于项目的项目结点ID
     */
    private static final String SQL_PROJECTMGR_GET_ALLPRJNODE_ID = "ProjectNodeEntity.selectIdsByProjectId";
    
    /**
     * 查询属于项目的测试点ID
     */
    private static final String SQL_PROJECTMGR_SELECT_TESTOBJECTIDS_BY_PROJECTID = "TestObjectEntity.selectIdsByProjectId";

    /**
     * 删除属于项目的项目结点
     */
    private static final String SQL_PROJECTMGR_DELETE_PROJECTNODE_BY_PROJECTID = "ProjectNodeEntity.deleteProjectNodeByProjectId";
    
    /**
     * 删除属于项目的测试点
     */
    private static final String SQL_PROJECTMGR_DELETE_TESTOBJECT_BY_PROJECTNODEID = "TestObjectEntity.deleteTestObjectByProjectNodeId";
    
    /**
     * 删除属于项目的漫游点记录
     */
    private static final String SQL_PROJECTMGR_DELETE_ROAMPOINT_BY_TESTPOINTID = "RoamPointEntity.deleteRoamPointByTestpointId";
    
    /**
     * 查询属于项目的项目结点的AP id
     */
    private static final String SQL_PROJECTMGR_SELECT_APBASICIDS_BY_PROJECTNODEID = "ApBasicEntity.selectIdsByProjectNodeId";
    
    /**
     * 删除属于项目的项目结点的id的AP基本信息记录
     */
    private static final String SQL_PROJECTMGR_DELETE_APBASIC_BY_PROJECTNODEID = "ApBasicEntity.deleteApBasicByProjectNodeId";

    /**
     * 删除属于项目的项目结点的id的AP连接关系
     */
    private static final String SQL_PROJECTMGR_DELETE_APCONNECTION_BY_PROJECTNODEID = "ApConnectionEntity.deleteApConnectionByProjectNodeId";
    
    /**
     * 删除属于项目的项目结点的AP射频信息
     */
    private static final String SQL_PROJECTMGR_DELETE_APRADIO_BY_APID = "ApRadioEntity.deleteApRadioByAPId";
    
    /**
     * 删除属于项目的项目结点的AP无线信息
     */
    private static final String SQL_PROJECTMGR_DELETE_APSSID_BY_APID = "ApSsidEntity.deleteApSsidByAPId";
    
    /**
     * 查询属于项目的项目结点的测试记录id的SQL语句
     */
    private static final String SQL_PROJECTMGR_SELECT_RECORDIDS_BY_PROJECTNODEID = "TestRecordEntity.selectIdsByProjectNodeId";
    
    /**
     * 删除属于项目的项目结点的测试记录的SQL语句
     */
    private static final String SQL_PROJECTMGR_DELETE_HISTORYRECORD_BY_PROJECTNODEID = "TestRecordEntity.deleteHistoryRecordByProjectNodeId";
    
    /**
     * 根据从属于该项目的测试记录的id从test_rawdata_basic表中删除对应的测试原始数据基本信息记录的SQL语句
     */
    private static final String SQL_PROJECTMGR_DELETE_RAWDATABASIC_BY_RECORDID = "TestRawdataBasicEntity.deleteRawdataBasicByRecordIds";
    
    /**
     * 删除属于项目的项目结点的测试的测试数据的SQL语句
     */
    private static final String SQL_PROJECTMGR_DELETE_RAWDATADETAIL_BY_RECORDID = "TestRawdataDetailEntity.deleteRawdataDetailByRecordIds";
    
    /**
     * 删除属于项目的项目结点的测试的测试结果的SQL语句
     */
    private static final String SQL_PROJECTMGR_DELETE_RESULT_BY_RECORDID = "TestResultEntity.deleteResultByRecordIds";
    
    /**
     * 由项目ID查询项目基本信息
     */
    private static final String SQL_PROJECTMGR_SELECTPROJECTINFO_BY_ID = "ProjectEntity.getProjectInfoByID";
    
    /**
     * 由项目ID更新时间戳
     */
    private static final String SQL_PROJECTMGR_UPDATETIME_BY_ID = "ProjectEntity.updateProjectTime";
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#getAllProjectInfoList
     * ()
     */
    @Override
    public List<ProjectEntity> getAllProjectInfoList()
    {
        // Same statement as NewProjectDaoImpl.getAllProjectInfoList. The elements are not
        // type-checked here, so a mismatch surfaces as ClassCastException where they are read.
        return queryForList(SQL_PROJECTMGR_GET_ALLPRJ);
    }
    
    /*
     * @see com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#getRecentProjectInfoList()
     */
    @Override
    public List<ProjectEntity> getRecentProjectInfoList()
    {
        // Any recency ordering or limit lives in the getRecentProject statement; nothing here
        // sorts or trims the list.
        return queryForList(SQL_PROJECTMGR_GET_RECENTPRJ);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#updateProjectName
     * (com.huawei.enterprise.wtt.common.model.ProjectEntity)
     */
    @Override
    public int updateProjectName(ProjectEntity projectEntity)
    {
        // Returns the int from the base update, so 0 means no row was updated. Unlike
        // NewProjectDaoImpl, which binds updateProjectNameAndPlanProj, this binds
        // updateProjectName.
        return update(SQL_PROJECTMGR_UPDATE_PRJNAME, projectEntity);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteProject(
     * java.lang.String)
     */
    @Override
    public void deleteProject(String projectId)
    {
        // Issues only the project statement. Node, test, AP and record rows go through the
        // separate delete methods in this class.
        delete(SQL_PROJECTMGR_BULKDELETE_PRJ, projectId);
        
    }
    
    /*
     * (non-Javadoc)
     * @see com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#
     * getNodeIdsByProjectId(java.lang.String)
     */
    @Override
    public List<String> getNodeIdsByProjectId(String projectId)
    {
        // The ids returned here feed the methods that take a single projectNodeId, such as
        // getAPIdsByProjectId or deleteTestObject, one call per id.
        return queryForList(SQL_PROJECTMGR_GET_ALLPRJNODE_ID, projectId);
    }
    
    /*
     * (non-Javadoc)
     * @see com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#
     * deleteProjectNode(java.lang.String)
     */
    @Override
    public void deleteProjectNode(String projectId)
    {
        // Node ids must be read through getNodeIdsByProjectId before this runs, since both work on
        // ProjectNodeEntity rows by the same project id.
        delete(SQL_PROJECTMGR_DELETE_PROJECTNODE_BY_PROJECTID, projectId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#getTestPointIdsByProjectId
     * (java.lang.String)
     */
    @Override
    public List<String> getTestPointIdsByProjectId(String projectNodeId)
    {
        // The argument named projectNodeId is passed as-is to the selectIdsByProjectId statement.
        // The returned test point ids are the list deleteRoamPoint takes.
        return queryForList(SQL_PROJECTMGR_SELECT_TESTOBJECTIDS_BY_PROJECTID,
            projectNodeId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteTestObject
     * (java.lang.String)
     */
    @Override
    public void deleteTestObject(String projectNodeId)
    {
        // Test point ids needed for deleteRoamPoint have to be read with
        // getTestPointIdsByProjectId before this removes test-object rows for the node.
        delete(SQL_PROJECTMGR_DELETE_TESTOBJECT_BY_PROJECTNODEID, projectNodeId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteRoamPoint
     * (java.util.List)
     */
    @Override
    public void deleteRoamPoint(List<String> testPointIds)
    {
        // The whole id list is the statement's single parameter, so one call covers every test
        // point in it.
        delete(SQL_PROJECTMGR_DELETE_ROAMPOINT_BY_TESTPOINTID, testPointIds);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteAPConnection
     * (java.lang.String)
     */
    @Override
    public void deleteAPConnection(String projectNodeId)
    {
        // Keyed by the node id directly, so it needs no AP id list.
        delete(SQL_PROJECTMGR_DELETE_APCONNECTION_BY_PROJECTNODEID, projectNodeId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#getAPIdsByProjectId
     * (java.lang.String)
     */
    @Override
    public List<String> getAPIdsByProjectId(String projectNodeId)
    {
        // Returns the AP ids that deleteAPRadio and deleteAPSsid take. Read them before
        // deleteAPBasic, which uses the same node id on ApBasicEntity statements.
        return queryForList(SQL_PROJECTMGR_SELECT_APBASICIDS_BY_PROJECTNODEID,
            projectNodeId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteAPBasic(
     * java.lang.String)
     */
    @Override
    public void deleteAPBasic(String projectNodeId)
    {
        // NodeMgrDaoImpl.deleteApBasicByNodeId binds the same statement.
        delete(SQL_PROJECTMGR_DELETE_APBASIC_BY_PROJECTNODEID, projectNodeId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteAPRadio(java
     * .util.List)
     */
    @Override
    public void deleteAPRadio(List<String> aPIds)
    {
        // One call with the whole AP id list from getAPIdsByProjectId.
        delete(SQL_PROJECTMGR_DELETE_APRADIO_BY_APID, aPIds);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteAPSsid(java
     * .util.List)
     */
    @Override
    public void deleteAPSsid(List<String> aPIds)
    {
        // Takes the same list shape as deleteAPRadio; both consume the result of
        // getAPIdsByProjectId.
        delete(SQL_PROJECTMGR_DELETE_APSSID_BY_APID, aPIds);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#getTestRecordIdsByProjectId
     * (java.lang.String)
     */
    @Override
    public List<String> getTestRecordIdsByProjectId(String projectNodeId)
    {
        // Returns the record ids consumed by deleteTestRawdataBasic, deleteTestRawdataDetail and
        // deleteTestResult. Gather them before deleteTestRecord removes the node's records.
        return queryForList(SQL_PROJECTMGR_SELECT_RECORDIDS_BY_PROJECTNODEID,
            projectNodeId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteTestRecord
     * (java.lang.String)
     */
    @Override
    public void deleteTestRecord(String projectNodeId)
    {
        // Removes records by node id; the id list for their dependent rows must already be
        // collected.
        delete(SQL_PROJECTMGR_DELETE_HISTORYRECORD_BY_PROJECTNODEID, projectNodeId);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteTestRawdataBasic
     * (java.util.List)
     */
    @Override
    public void deleteTestRawdataBasic(List<String> testRecordIds)
    {
        // Takes the whole record id list as one parameter. deleteRecordById covers the same table
        // for a single record id.
        delete(SQL_PROJECTMGR_DELETE_RAWDATABASIC_BY_RECORDID, testRecordIds);
        
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteTestRawdataDetail
     * (java.util.List)
     */
    @Override
    public void deleteTestRawdataDetail(List<String> testRecordIds)
    {
        // Same list parameter as deleteTestRawdataBasic; one call clears detail rows for every id
        // in it.
        delete(SQL_PROJECTMGR_DELETE_RAWDATADETAIL_BY_RECORDID, testRecordIds);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#deleteTestResult
     * (java.util.List)
     */
    @Override
    public void deleteTestResult(List<String> testRecordIds)
    {
        // The last of the three list-based record deletes, all taking the list from
        // getTestRecordIdsByProjectId.
        delete(SQL_PROJECTMGR_DELETE_RESULT_BY_RECORDID, testRecordIds);
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.huawei.enterprise.wtt.projectmgr.dao.IProjectMgrDao#getProjectInfoByID
     * (java.lang.String)
     */
    @Override
    public ProjectEntity getProjectInfoByID(String projectId)
    {
        // Bound to getProjectInfoByID, while getProInfoByID below runs a different statement. Both
        // cast to ProjectEntity and throw ClassCastException on another mapped type.
        return (ProjectEntity)queryForObject(SQL_PROJECTMGR_SELECTPROJECTINFO_BY_ID,
            projectId);
    }
    
    /**
     * 项目基本信息查询
     * 
     * @param projectId
     * @return ProjectEntity
     */
    @Override
    public ProjectEntity getProInfoByID(String projectId)
    {
        // The statement id is written inline. The signature matches getProjectInfoByID, but a
        // different statement runs.
        return (ProjectEntity)queryForObject("ProjectEntity.getProInfoByID", projectId);
    }
    
    /**
     * 更新时间戳
     * 
     * @param entity
     * @return void
     */
    @Override
    public void updateProjectTime(ProjectEntity entity)
    {
        // This changes the caller's entity: its updated field is overwritten with the value from
        // DateUtil.getNowTimeStamp(). Any value the caller had set is discarded, and the caller
        // sees the new one afterwards.
        entity.setUpdated(DateUtil.getNowTimeStamp());
        // The update runs after the stamp so the entity carries the fresh value into the
        // statement. In the other order the stale value would be written.
        update(SQL_PROJECTMGR_UPDATETIME_BY_ID, entity);
    }
    
    /**
     * 关联报告模板id
     * 
     * @param projectEntity
     * @return void
     */
    @Override
    public void updateTtlId(ProjectEntity projectEntity)
    {
        // The statement id is spelled updatetTplId. The entity is the only parameter, so the
        // template id has to be set on it beforehand.
        update("ProjectEntity.updatetTplId", projectEntity);
    }
    
    /**
     * 只改了项目stat
     * 
     * @param projectId
     * @return void
     */
    @Override
    public void updateProjectStat(String projectId)
    {
        // Only the project id is passed, so the new stat value is not chosen in Java but is fixed
        // inside the updatetStatById statement.
        update("ProjectEntity.updatetStatById", projectId);
    }
    
    /**
     * 查询正在测试的多个测试点信息
     * 
     * @return List<TestObjectEntity>
     */
    @Override
    public List<TestObjectEntity> queryTestingPointObj()
    {
        // Takes no parameter; which test points count as testing is decided by the statement.
        return queryForList("TestObjectEntity.queryTestingPointObj");
    }
    
    /**
     * 按照测试点ID查询测试记录
     * 
     * @param pointObjId
     * @return List<TestRecordEntity>
     */
    @Override
    public List<TestRecordEntity> queryTestRecordByPointObj(String pointObjId)
    {
        // Element type TestRecordEntity comes only from the assignment and is not checked at
        // runtime.
        List<TestRecordEntity> testRecordList = queryForList("TestRecordEntity.selectPointRecordID",
            pointObjId);
        return testRecordList;
    }

    /**
     * 按照测试记录ID删除测试记录
     * 
     * @param recordId
     * @return void
     */
    @Override
    public void deleteRecordById(String recordId)
    {
        // Four deletes share one record id and run in this order: the record, its results, raw
        // data basic, then raw data detail. If one throws, the later ones are not issued.
        delete("TestRecordEntity.deleteHistoryRecordById", recordId);
        delete("TestResultEntity.deleteResultByRecordId", recordId);
        delete("TestRawdataBasicEntity.deleteRawdataBasicByRecordId", recordId);
        delete("TestRawdataDetailEntity.deleteRawdataDetailByRecordId", recordId);
    }

    /**
     * 更新testobject表的状态
     * 
     * @param entity
     * @return void
     */
    @Override
    public void updatePointObjState(TestObjectEntity entity)
    {
        // The entity carries both the key and the new status; nothing is set here before the
        // update.
        update("TestObjectEntity.updateTestPointStatus", entity);
    }

    /**
     * 查询正在测试中的测试记录
     * 
     * @return List<String> 测试记录ID集合
     */
    @Override
    public List<String> queryTestingRecord()
    {
        // Returns record ids rather than entities, unlike queryTestRecordByPointObj; each id suits
        // deleteRecordById.
        return queryForList("TestRecordEntity.selectTestingRecord");
    }

    /**
     * 删除指定项目以外的无用项目
     * 
     * @param exceptId
     */
    @Override
    public void deleteNoUseProject(String exceptId)
    {
        // The single id is the statement's only parameter; per the interface, it names the project
        // to keep while other projects are deleted.
        delete("ProjectEntity.deleteNoUseProject", exceptId);
    }
}
