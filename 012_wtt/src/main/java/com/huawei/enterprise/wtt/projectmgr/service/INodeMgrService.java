package com.huawei.enterprise.wtt.projectmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;
import java.util.List;

/**
 * service interface
 * 
 */
public interface INodeMgrService extends Serializable {

    /**
     * query result List
     * 
     * @param projectId project id
     * @return result
     */
    public List<NodeDto> queryNodeList(String projectId);

    /**
     * query result List for process line generation
     * 
     * @param projectId project id
     * @return result
     */
    public List<NodeDto> queryAllNodeList(String projectId);

    /**
     * query result List for expTree
     * 
     * @param projectId project id
     * @return result
     */
    public List<NodeDto> queryNodeListForExpTree(String projectId);

    /**
     * udpate node
     * 
     * @param node node which will be updated
     */
    public void updateNode(NodeDto node);

    /**
     * new node
     * 
     * @param node node which will be inserted
     * @param indexLocation int
     * @param parentId parent id
     * @return result
     * @throws BusinessException business problem will be throw
     */
    public Object newNode(NodeDto node, int indexLocation, Object parentId) throws BusinessException;

    /**
     * delete node
     * 
     * @param nodeId node id which will be deleted
     */
    public void deleteNode(String nodeId);

    /**
     * updateNodeName
     * 
     * @param node node which will be updated
     */
    public void updateNodeName(NodeDto node);

    /**
     * copy Node
     * 
     * @param copyedNodeId id which has been copyed
     * @return result
     */
    public Object copyNode(String copyedNodeId);

    /**
     * dragNdUpdate
     * 
     * @param nodeId node id which has been dragged
     * @param dragObjectId node id where was dropped
     * @param dragType the type of operation
     * @param haveSameParent whether siblings
     */
    public void dragAndUpdate(String nodeId, String dragObjectId, String dragType, int haveSameParent);

    /**
     * queryNodeById
     * 
     * @param nodeId node id
     * @return node node which was found
     */
    public NodeDto queryNodeById(String nodeId);

    /**
     * queryNodeById used by scale
     * 
     * @param nodeId node id
     * @return node node which was found
     */
    public NodeDto queryNodeByIdUsedByScale(String nodeId);

    /**
     * delete elements by node id
     * 
     * @param nodeId node id
     */
    public void deleteElementsByNodeId(String nodeId);

    /**
     * return full name of the node
     * 
     * @param nodeId node id
     * @return fullname full name
     */
    public String getFullName(String nodeId);

    /**
     * get Name by node id
     * 
     * @param nodeId node id
     * @return Name name
     */
    public String getNodeName(String nodeId);

    /**
     * new node
     * 
     * @param node the node which will be inserted
     * @param indexLocation int
     * @param parentId node id
     * @return result
     * @throws BusinessException business problem will be throw
     */
    public Object newNode(NodeDto node, int indexLocation, String parentId) throws BusinessException;

}
