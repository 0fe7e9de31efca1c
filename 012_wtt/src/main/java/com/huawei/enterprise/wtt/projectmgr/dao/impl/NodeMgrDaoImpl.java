/*
 * Reads and changes the project-node tree and the test, roam and AP rows tied to a node. Each
 * method forwards to one or two named statements through the BaseDaoImpl helpers. Queries work per
 * project id, per parent id or per node id. getNoSameNameByPidAndName turns a count into a
 * boolean, and queryMaxSortEntity reduces a list to its first element or null. The node-scoped
 * delete methods each clear one kind of dependent row and leave the order of calls to the caller.
 * No state is kept besides the constant statement ids.
 */
package com.huawei.enterprise.wtt.projectmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.ProjectNodeEntity;
import com.huawei.enterprise.wtt.projectmgr.dao.INodeMgrDao;

import java.util.List;

/**
 * 项目结点管理持久层实现
 */
public class NodeMgrDaoImpl extends BaseDaoImpl implements INodeMgrDao
{
    
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = -4233713090419448304L;

    /**
     * 查询所有结点
     */
    private static final String SQL_NODEMGR_GET_NODE_BY_PRJID = "ProjectNodeEntity.getNodeByProjectId";
    
    /**
     * 工程分享查所有节点（包括测试点）
     */
    private static final String SQL_GET_ALLNODE_BY_PROJID = "ProjectNodeEntity.getAllNodeByProjectId";

    /**
     * 查询子结点
     */
    private static final String SQL_NODEMGR_GET_NODE_BY_PARENT_ID = "ProjectNodeEntity.getNodeByParentId";
    
    /**
     * 更新结点
     */
    private static final String SQL_NODEMGR_UPDATE_NODE = "ProjectNodeEntity.updateNode";
    
    /**
     * 查询子结点sort最大的结点
     */
    private static final String SQL_NODEMGR_GET_MAX_SORT_NODE = "ProjectNodeEntity.getNodeWithLargestSort";
    
    /**
     * 新增树结点
     */
    private static final String SQL_NODEMGR_INSERT_NODE = "ProjectNodeEntity.insertNode";
    
    /**
     * 由ID查询结点
     */
    private static final String SQL_PRJSUBNODE_GET_NODE_ID = "ProjectNodeEntity.getNodeById";
    
    /**
     * 判断同层级同名
     */
    private static final String SQL_PRJSUBNODE_GETNUM_SAMENAME = "ProjectNodeEntity.getNumSameNameByPidAndName";
    
    /**
     * 删除工程点
     */
    private static final String SQL_PRJSUBNODE_DELETE_NODE_BY_ID = "ProjectNodeEntity.deleteNode";
    
    /**
     * 编辑工程点
     */
    private static final String SQL_PRJSUBNODE_UPDATE_NODE_NAME = "ProjectNodeEntity.updateNodeName";
    
    /**
     * 查某工程下面的所有测试点
     */
    private static final String SQL_NODEMGR_GET_POINTOBJ_BY_PRJID = "ProjectNodeEntity.selectPointObjByProjectId";
    
    /**
     * 查某工程下面的所有漫游点
     */
    private static final String SQL_NODEMGR_GET_ROAMOBJ_BY_PRJID = "ProjectNodeEntity.selectRoamObjByProjectId";

    /**
     * 查询所有树结点
     * 
     * @param projectId
     * @return List<ProjectNodeEntity>
     */
    @Override
    public List<ProjectNodeEntity> queryNodeList(String projectId)
    {
        // Takes a bare project id, unlike queryAllNodeList, whose statement receives a whole
        // entity.
        return queryForList(SQL_NODEMGR_GET_NODE_BY_PRJID, projectId);
    }

    /**
     * 工程分享查所有树结点（包括测试点）
     * 
     * @param entity
     * @return List<ProjectNodeEntity>
     */
    @Override
    public List<ProjectNodeEntity> queryAllNodeList(ProjectNodeEntity entity)
    {
        // The entity is passed unchanged, so every field the getAllNodeByProjectId statement reads
        // has to be set by the caller.
        return queryForList(SQL_GET_ALLNODE_BY_PROJID, entity);
    }

    /**
     * 查询子结点
     * 
     * @param parentId
     * @return List<ProjectNodeEntity>
     */
    @Override
    public List<ProjectNodeEntity> queryNodesByParentId(String parentId)
    {
        // Children are fetched per parent id, so collecting a deeper subtree takes repeated calls
        // with each returned node's id.
        return queryForList(SQL_NODEMGR_GET_NODE_BY_PARENT_ID, parentId);
    }
    
    /**
     * 查询子结点名字
     * 
     * @param parentId
     * @return List<String>
     */
    @Override
    public List<String> queryNodeNamesByParentId(String parentId)
    {
        // The statement id is written inline rather than as a constant. The list holds names
        // instead of full entities.
        return queryForList("ProjectNodeEntity.getNodeNameByParentId", parentId);
    }

    /**
     * 更新结点
     * 
     * @param entity
     * @return void
     */
    @Override
    public void updateNodeSort(ProjectNodeEntity entity)
    {
        // Despite the method name, this is bound to the general updateNode statement. Which
        // columns change depends on that statement and on the fields set on the entity.
        update(SQL_NODEMGR_UPDATE_NODE, entity);
    }

    /**
     * 查询同一父结点下sort最大子结点
     * 
     * @param parentId
     * @return ProjectNodeEntity
     */
    @Override
    public ProjectNodeEntity queryMaxSortEntity(String parentId)
    {
        ProjectNodeEntity maxSortEntity = null;
        // Takes a list from getNodeWithLargestSort and keeps at most one element. Example: if rows
        // with sort 5 and 3 come back, the one at index 0 is returned, so the statement's ordering
        // decides which.
        List<ProjectNodeEntity> entities = queryForList(SQL_NODEMGR_GET_MAX_SORT_NODE,
            parentId);
        // A parent with no matching child yields an empty list, which is mapped to null, so
        // callers must handle a null return.
        if (entities.isEmpty())
        {
            maxSortEntity = null;
        }
        else
        {
            // Any rows after the first are ignored.
            maxSortEntity = entities.get(0);
        }
        return maxSortEntity;
    }

    /**
     * 新增树结点
     * 
     * @param nodeEntity
     */
    @Override
    public void insertNode(ProjectNodeEntity nodeEntity)
    {
        // The whole entity is the insert's parameter object; nothing is checked or defaulted here.
        insert(SQL_NODEMGR_INSERT_NODE, nodeEntity);
    }

    /**
     * 查询结点id,返回实体
     * 
     * @param id
     * @return ProjectNodeEntity
     */
    @Override
    public ProjectNodeEntity queryNode(String id)
    {
        // The cast throws ClassCastException if the statement maps to another type.
        ProjectNodeEntity entity = (ProjectNodeEntity)queryForObject(SQL_PRJSUBNODE_GET_NODE_ID,
            id);
        return entity;
    }

    /**
     * 判断同层级同名
     * 
     * @param parentId
     * @param nodeName
     * @return boolean
     */
    @Override
    public boolean getNoSameNameByPidAndName(String parentId, String nodeName)
    {
        // A scratch entity carries parentId and nodeName together, because each helper call here
        // takes a single parameter object.
        ProjectNodeEntity entity = new ProjectNodeEntity();
        entity.setParentId(parentId);
        entity.setName(nodeName);
        // Auto-unboxing the Integer to int throws NullPointerException if the statement yields
        // null.
        int sameNameNum = (Integer)queryForObject(SQL_PRJSUBNODE_GETNUM_SAMENAME,
            entity);
        // The result is true only when the count is 0. Example: a count of 0 gives true, and a
        // count of 1 or 2 gives false.
        return sameNameNum == 0;
    }
    
    /**
     * 删除工程点
     * 
     * @param id
     * @return void
     */
    @Override
    public void deleteNode(String id)
    {
        // Issues only the node statement; test, roam and AP rows for the node are cleared by the
        // separate delete methods below.
        delete(SQL_PRJSUBNODE_DELETE_NODE_BY_ID, id);
    }
    
    /**
     * 编辑工程点
     * 
     * @param entity
     * @return void
     */
    @Override
    public void updateNode(ProjectNodeEntity entity)
    {
        // Bound to updateNodeName, so this edit path and updateNodeSort run different statements
        // on the same entity type.
        update(SQL_PRJSUBNODE_UPDATE_NODE_NAME, entity);
    }

    /**
     * 扫描某工程下面的全部测试点
     * 
     * @param projectId
     * @return List<ProjectNodeEntity>
     */
    @Override
    public List<ProjectNodeEntity> queryNodePointObjList(String projectId)
    {
        // Same project id as queryNodeRoamObjList, but a different statement.
        return queryForList(SQL_NODEMGR_GET_POINTOBJ_BY_PRJID, projectId);
    }

    /**
     * 扫描某工程下面的全部漫游点
     * 
     * @param projectId
     * @return List<ProjectNodeEntity>
     */
    @Override
    public List<ProjectNodeEntity> queryNodeRoamObjList(String projectId)
    {
        // Mirrors queryNodePointObjList with the roam-object statement.
        return queryForList(SQL_NODEMGR_GET_ROAMOBJ_BY_PRJID, projectId);
    }

    /**
     * 按照工程点删除测试点表TEST_OBJECT
     * 
     * @param nodeId
     */
    @Override
    public void deleteTestPointObjByNodeId(String nodeId)
    {
        // Uses a TestObjectEntity statement keyed by the node id; the node row itself is left to
        // deleteNode.
        delete("TestObjectEntity.deleteTestPointObjByNodeId", nodeId);
    }

    /**
     * 按照工程点删除漫游点表ROAM_OBJECT和漫游点轨迹表ROAM_POINT
     * 
     * @param nodeId
     */
    @Override
    public void deleteRoamPointObjByNodeId(String nodeId)
    {
        // Two statements run back to back with the same node id: roam points first, then roam
        // objects. If the first throws, the second is never issued.
        delete("TestObjectEntity.deleteRoamPointObjByNodeId", nodeId);
        delete("TestObjectEntity.deleteRoamObjectByNodeId", nodeId);
    }

    /**
     * 按照工程点删除漫游点关联的AP基本信息表
     * 
     * @param nodeId
     */
    @Override
    public void deleteApBasicByNodeId(String nodeId)
    {
        // Shares the deleteApBasicByProjectNodeId statement with ProjectMgrDaoImpl.deleteAPBasic.
        delete("ApBasicEntity.deleteApBasicByProjectNodeId", nodeId);
    }

    /**
     * 按照工程点删除漫游点关联的AP表
     * 
     * @param nodeId
     */
    @Override
    public void deleteRelateApByNodeId(String nodeId)
    {
        // Kept apart from deleteApBasicByNodeId, so removing a node's AP data takes a call to
        // each.
        delete("PointRelateApEntity.deleteRelateApBasicByProjectNodeId", nodeId);
    }
}
