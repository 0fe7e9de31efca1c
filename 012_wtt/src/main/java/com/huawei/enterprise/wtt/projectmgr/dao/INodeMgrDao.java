package com.huawei.enterprise.wtt.projectmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.ProjectNodeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 结点管理持久层
 */
public interface INodeMgrDao extends IBaseDao, Serializable
{
    /**
     * 查询所有树结点
     * 
     * @param projectId
     * @return List<ProjectNodeEntity>
     */
    List<ProjectNodeEntity> queryNodeList(String projectId);

    /**
     * 工程分享查所有树结点（包括测试点）
     * 
     * @param entity
     * @return List<ProjectNodeEntity>
     */
    List<ProjectNodeEntity> queryAllNodeList(ProjectNodeEntity entity);

    /**
     * 查询下一级子结点
     * 
     * @param parentId
     * @return List<ProjectNodeEntity>
     */
    List<ProjectNodeEntity> queryNodesByParentId(String parentId);

    /**
     * 查询下一级子节点名字
     * 
     * @param parentId
     * @return List<String>
     */
    List<String> queryNodeNamesByParentId(String parentId);

    /**
     * 更新结点序号
     * 
     * @param entity
     */
    void updateNodeSort(ProjectNodeEntity entity);

    /**
     * 查询同一父结点下sort最大子结点
     * 
     * @param parentId
     * @return ProjectNodeEntity
     */
    ProjectNodeEntity queryMaxSortEntity(String parentId);

    /**
     * 新增树结点
     * 
     * @param nodeEntity
     */
    void insertNode(ProjectNodeEntity nodeEntity);

    /**
     * 查询结点信息
     * 
     * @param id
     * @return ProjectNodeEntity
     */
    ProjectNodeEntity queryNode(String id);

    /**
     * 判断同层级同名,返回true无同名冲突
     * 
     * @param parentId
     * @param nodeName
     * @return boolean
     */
    boolean getNoSameNameByPidAndName(String parentId, String nodeName);

    /**
     * 删除工程点
     * 
     * @param id
     */
    void deleteNode(String id);

    /**
     * 编辑工程点
     * 
     * @param entity
     */
    void updateNode(ProjectNodeEntity entity);

    /**
     * 扫描某工程下面的全部测试点
     * 
     * @param projectId
     * @return List<ProjectNodeEntity>
     */
    List<ProjectNodeEntity> queryNodePointObjList(String projectId);

    /**
     * 扫描某工程下面的全部漫游点
     * 
     * @param projectId
     * @return List<ProjectNodeEntity>
     */
    List<ProjectNodeEntity> queryNodeRoamObjList(String projectId);

    /**
     * 按照工程点删除测试点表TEST_OBJECT
     * 
     * @param nodeId
     */
    void deleteTestPointObjByNodeId(String nodeId);
    
    /**
     * 按照工程点删除漫游点表ROAM_OBJECT和漫游点轨迹表ROAM_POINT
     * 
     * @param nodeId
     */
    void deleteRoamPointObjByNodeId(String nodeId);
    
    /**
     * 按照工程点删除漫游点关联的AP基本信息表
     * 
     * @param nodeId
     */
    void deleteApBasicByNodeId(String nodeId);
    
    /**
     * 按照工程点删除漫游点关联的AP表
     * 
     * @param nodeId
     */
    void deleteRelateApByNodeId(String nodeId);
}
