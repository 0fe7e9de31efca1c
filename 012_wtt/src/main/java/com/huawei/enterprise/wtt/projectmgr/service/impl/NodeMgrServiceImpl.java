/*
 * Keeps a project's node tree in the database through the DAO: creating, copying, renaming,
 * deleting, dragging and listing nodes. Top-level nodes have the project id as their parent id.
 * Every change keeps each parent's children numbered by sort from 1 upward. The list queries first
 * renumber the whole tree with fitNodeListSortInPar and then convert entities to NodeDto.
 * queryNodeList also adds two synthetic type "3" children under each type "2" image node, plus
 * point and roam objects re-parented beneath them. Creating or copying returns either the new
 * NodeDto or a localized message string when the parent is full.
 */
package com.huawei.enterprise.wtt.projectmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.configutil.UniKitConfigGeter;
import com.huawei.enterprise.wtt.apinfomgr.dao.IApInfoMgrDao;
import com.huawei.enterprise.wtt.common.model.ProjectNodeEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.mapmgr.service.IMapService;
import com.huawei.enterprise.wtt.projectmgr.dao.INodeMgrDao;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.testpointmgr.service.ITestPointService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class NodeMgrServiceImpl implements INodeMgrService {
    private static final long serialVersionUID = -346960582088809601L;

    /**
     * Static logger shared by all instances; only start/end and parameter traces are written.
     */
    private static UniKitLog log = new UniKitLog(NodeMgrServiceImpl.class);
    @Resource
    private INodeMgrDao nodeMgrDao;
    @Resource
    private IMapService mapService;
    @Resource
    private ITestPointService testPointService;
    @Resource
    private IApInfoMgrDao apInfoMgrDao;

    @Override
    public List<NodeDto> queryAllNodeList(String proId) {
        ProjectNodeEntity entity = new ProjectNodeEntity();
        entity.setProjectId(proId);
        entity.setNodeType("2");
        List<ProjectNodeEntity> list = nodeMgrDao.queryAllNodeList(entity);
        return entitiesToDtos(list);
    }

    @Override
    public List<NodeDto> queryNodeList(String projectId) {
        log.info("queryNodeList start");
        log.info("parameter projectId=[" + projectId + "]");

        // 校正sort排序
        fitNodeListSortInPar(projectId);
        // The renumbering must run before this read so the returned sort values are already
        // corrected; projectId serves as the parent id of the top-level nodes.
        List<ProjectNodeEntity> nodeEntityList = nodeMgrDao.queryNodeList(projectId);

        List<NodeDto> nodeDtoList = entitiesToDtos(nodeEntityList);
        NodeDto imgNode = null;
        NodeDto pointTestNode = null;
        NodeDto roamTestNode = null;
        // The size is taken before the loop, so only the nodes read from the database are scanned,
        // not the synthetic ones appended inside it.
        int length = nodeDtoList.size();
        // 给图片加点测和漫游
        for (int i = 0; i < length; i++) {
            imgNode = nodeDtoList.get(i);
            if ("2".equals(imgNode.getNodeType())) {
                // 加点测
                pointTestNode = new NodeDto();
                // Ids are derived from the image id, e.g. image "abc" gets children "abc_0" (point
                // test) and "abc_1" (roaming). queryNodePointObjList and queryNodeRoamObjList
                // append the same suffixes to parent ids, so their objects hang under these nodes.
                pointTestNode.setId(imgNode.getId() + "_0");
                pointTestNode.setParentId(imgNode.getId());
                pointTestNode.setProjectId(imgNode.getProjectId());
                pointTestNode.setNodeName(I18nResource.getResource("wtt.projectmgr.tree.label.pointobject"));
                pointTestNode.setNodeType("3");
                pointTestNode.setSort(1);
                nodeDtoList.add(pointTestNode);
                // 加漫游
                roamTestNode = new NodeDto();
                roamTestNode.setId(imgNode.getId() + "_1");
                roamTestNode.setParentId(imgNode.getId());
                roamTestNode.setProjectId(imgNode.getProjectId());
                roamTestNode.setNodeName(I18nResource.getResource("wtt.projectmgr.tree.label.roamobject"));
                roamTestNode.setNodeType("3");
                roamTestNode.setSort(2);
                nodeDtoList.add(roamTestNode);
            }
        }

        // Point and roam objects are appended after all tree nodes; their parent ids and sorts
        // were already rewritten by the helper methods.
        List<NodeDto> nodePointList = queryNodePointObjList(projectId);
        List<NodeDto> nodeRoamList = queryNodeRoamObjList(projectId);

        nodeDtoList.addAll(nodePointList);
        nodeDtoList.addAll(nodeRoamList);

        log.info("result: nodelist's size = " + nodeDtoList.size());
        log.info("queryNodeList end");
        return nodeDtoList;
    }

    @Override
    public List<NodeDto> queryNodeListForExpTree(String projectId) {
        log.info("queryNodeListForExpTree start");
        log.info("parameter projectId=[" + projectId + "]");
        // 校正sort排序
        fitNodeListSortInPar(projectId);
        List<ProjectNodeEntity> nodeEntityList = nodeMgrDao.queryNodeList(projectId);

        List<NodeDto> nodeDtoList = entitiesToDtos(nodeEntityList);
        log.info("result: nodelist's size = " + nodeDtoList.size());
        log.info("queryNodeListForExpTree end");
        return nodeDtoList;
    }

    /**
     * 更新节点排序
     */
    @Override
    public void updateNode(NodeDto dto) {
        log.info("updateNode start");
        log.info("parameter id=[" + dto.getId() + "]");
        ProjectNodeEntity entity = new ProjectNodeEntity();
        entity = dtoToEntity(dto);
        nodeMgrDao.updateNodeSort(entity);
        log.info("updateNode start");
    }

    /**
     * 根据父级Id排序,没有错误提示
     * 
     * @param parentId
     *            父节点Id
     */
    private void fitNodeListSortInPar(String parentId) {
        log.debug("fitNodeListSortInPar start");
        log.debug("parameter projectId=[" + parentId + "]");
        List<ProjectNodeEntity> entities = nodeMgrDao.queryNodesByParentId(parentId);
        if (null != entities && !entities.isEmpty()) {
            int length = entities.size();
            for (int i = 0; i < length; i++) {
                ProjectNodeEntity entity = entities.get(i);
                // 如果不等,修改
                int sort = entity.getSort();
                if (sort != i + 1) {
                    entity.setSort(i + 1);
                    // The entity's sort was already changed in memory, so the update writes the
                    // corrected value.
                    updateNode(entityToDto(entity));
                }
                // 获取子节点
                String nodeType = entity.getNodeType();
                String nodeId = entity.getId();
                if ("1".equals(nodeType)) { // 文件夹
                    fitNodeListSortInPar(nodeId);
                }
            }
        }
        log.debug("fitNodeListSortInPar start");
    }

    /**
     * 将ProjectNodeEntity转为NodeDto 不进行属性变换
     */
    private NodeDto entityToDto(ProjectNodeEntity entity) {
        NodeDto nodeDto = new NodeDto();
        nodeDto.setId(entity.getId());
        nodeDto.setProjectId(entity.getProjectId());
        nodeDto.setParentId(entity.getParentId());
        nodeDto.setNodeName(entity.getName());
        nodeDto.setNodeType(entity.getNodeType());
        nodeDto.setScale(entity.getScale());
        nodeDto.setScaleUnit(entity.getScaleUnit());
        nodeDto.setSort(entity.getSort());
        return nodeDto;
    }

    /**
     * 将ProjectNodeEntity转为NodeDto，比例尺单位转换为配置的资源名称
     */
    private NodeDto entityToDtoWithScaleUnitName(ProjectNodeEntity entity) {
        NodeDto nodeDto = new NodeDto();
        nodeDto.setId(entity.getId());
        nodeDto.setProjectId(entity.getProjectId());
        nodeDto.setParentId(entity.getParentId());
        nodeDto.setNodeName(entity.getName());
        nodeDto.setNodeType(entity.getNodeType());
        nodeDto.setScale(entity.getScale());
        // The stored scale-unit code is replaced by its configured resource name under the
        // "img_scale_unit" key, so this DTO is for display, not for writing back.
        nodeDto.setScaleUnit(UniKitConfigGeter.getConfigResourceName("img_scale_unit", entity.getScaleUnit()));
        nodeDto.setSort(entity.getSort());
        return nodeDto;
    }

    /**
     * Inverse of entityToDto, field for field; used by updateNode.
     */
    private ProjectNodeEntity dtoToEntity(NodeDto dto) {
        ProjectNodeEntity entity = new ProjectNodeEntity();
        entity.setId(dto.getId());
        entity.setProjectId(dto.getProjectId());
        entity.setParentId(dto.getParentId());
        entity.setName(dto.getNodeName());
        entity.setNodeType(dto.getNodeType());
        entity.setScale(dto.getScale());
        entity.setScaleUnit(dto.getScaleUnit());
        entity.setSort(dto.getSort());
        return entity;
    }

    /**
     * Always returns a new list, empty on null or empty input. queryNodeList appends synthetic
     * nodes to the returned list, so it must not be shared.
     */
    private List<NodeDto> entitiesToDtos(List<ProjectNodeEntity> entities) {
        List<NodeDto> dtos = new ArrayList<NodeDto>();
        if (null == entities || entities.isEmpty()) {
            return dtos;
        } else {
            NodeDto nodeDto = null;
            for (ProjectNodeEntity entity : entities) {
                nodeDto = entityToDto(entity);
                dtos.add(nodeDto);
            }
        }
        return dtos;
    }

    /**
     * 功能：新建节点
     * 
     * @param dto
     *            节点Dto
     */
    @Override
    public Object newNode(NodeDto dto, int contentType, Object content) {
        log.info("newNode start");

        log.info("create new node parameter = [" + dto + "]");
        ProjectNodeEntity entity = new ProjectNodeEntity();
        entity.setId(RandomGUID.getGuid());
        entity.setProjectId(dto.getProjectId());
        entity.setParentId(dto.getParentId());
        entity.setName(dto.getNodeName());
        entity.setNodeType(dto.getNodeType());
        // 查询父节点下的最大Sort，设置新查询的sort=max（sort）+1 ,如果sort>=200，则返回节点超过界限提示
        String parentId = dto.getParentId();
        ProjectNodeEntity maxSortEntity = nodeMgrDao.queryMaxSortEntity(parentId);
        if (null == maxSortEntity) {
            entity.setSort(1);
        } else {
            int currentSort = maxSortEntity.getSort() + 1;
            if (currentSort >= 200) {
                // 文件夹中节点已满
                return I18nResource.getResource("unikit.common.treenode.error.nodenum");
            }
            entity.setSort(currentSort);
        }

        // The returned DTO is built before the insert but carries the same generated id and sort
        // as the inserted row.
        dto = entityToDto(entity);
        dto.setId(entity.getId());
        dto.setSort(entity.getSort());

        nodeMgrDao.insertNode(entity);

        // 主动调用上图
        if (null != content) {
            mapService.importSingleImage(entity.getId(), contentType, content);
        }

        log.info("create new node end, return nodeDto:[" + dto + "]");
        log.info("newNode end");
        return dto;
    }

    /**
     * 功能：删除节点
     * 
     * @param nodeId
     *            节点ID
     * 
     */
    @Override
    public void deleteNode(String nodeId) {
        log.info("deleteNode start");
        log.info("delete node by nodeId, parameter nodeId:[" + nodeId + "]");

        ProjectNodeEntity entity = nodeMgrDao.queryNode(nodeId);
        String parentId = entity.getParentId();
        String nodeType = entity.getNodeType();
        int sort = entity.getSort();
        // 将同级其他节点的sort修改（比当前删除节点的sort大的）
        List<ProjectNodeEntity> entities = nodeMgrDao.queryNodesByParentId(parentId);
        int tempSort = 0;
        if (null != entities && !entities.isEmpty()) {
            for (ProjectNodeEntity temp : entities) {
                tempSort = temp.getSort();
                if (tempSort > sort) {
                    temp.setSort(tempSort - 1);
                    updateNode(entityToDto(temp));
                }
            }
        }

        // An image node is a leaf: its row, test-point objects, roam objects, AP rows, related APs
        // and image files are removed. Any other node type first deletes each child recursively,
        // closing gaps among those children, and then removes its own row.
        if ("2".equals(nodeType)) { // 图片节点
            // 如果是图片节点，去删除测试点表，测试物体表，测试点对象表的数据
            nodeMgrDao.deleteNode(nodeId);
            nodeMgrDao.deleteTestPointObjByNodeId(nodeId);
            nodeMgrDao.deleteRoamPointObjByNodeId(nodeId);
            nodeMgrDao.deleteApBasicByNodeId(nodeId);
            nodeMgrDao.deleteRelateApByNodeId(nodeId);
            mapService.delSubImageFile(nodeId);
        } else {
            // 递归到底！
            List<ProjectNodeEntity> pEntities = nodeMgrDao.queryNodesByParentId(nodeId);
            if (null != pEntities && !pEntities.isEmpty()) {
                for (ProjectNodeEntity temp : pEntities) {
                    String tId = temp.getId();
                    deleteNode(tId);
                }
            }
            nodeMgrDao.deleteNode(nodeId);
        }
        log.info("delete node by nodeId, parameter nodeId:[" + nodeId + "]");
        log.info("deleteNode end");
    }

    // 重命名
    @Override
    public void updateNodeName(NodeDto dto) {
        log.info("updateNodeName start");
        ProjectNodeEntity entity = new ProjectNodeEntity();
        entity.setId(dto.getId());
        entity.setName(dto.getNodeName());
        nodeMgrDao.updateNode(entity);
        log.info("updateNodeName end");
    }

    // 复制图片节点(包括拷贝里面的子测试点)
    @Override
    public Object copyNode(String fromNodeId) {
        log.info("copy node Start!");
        log.info("query fromSubImgNode Start!");
        ProjectNodeEntity fromEntity = nodeMgrDao.queryNode(fromNodeId);
        String parentId = fromEntity.getParentId();
        // 得到兄弟节点名称列表
        List<String> subNodeNames = nodeMgrDao.queryNodeNamesByParentId(parentId);
        // 创建新的名称（名称累加）
        String copyStr = I18nResource.getResource("unikit.common.label.copystr");
        String tempName = fromEntity.getName() + copyStr;
        int sequence = 2;
        // Name generation: for name "A" and copy suffix S it tries "AS", then "AS(2)", "AS(3)" and
        // so on until no sibling already has that name.
        while (subNodeNames.contains(tempName)) {
            tempName = String.format(fromEntity.getName() + copyStr + "(%d)", sequence++);
        }
        // A copy name longer than 64 characters is refused before anything is written.
        if (tempName.length() > 64) {
            return I18nResource.getResource("unikit.common.treenode.error.copyname");
        }
        fromEntity.setId(RandomGUID.getGuid());
        fromEntity.setName(tempName);
        // sort设置为最后
        ProjectNodeEntity maxSortEntity = nodeMgrDao.queryMaxSortEntity(parentId);
        int currentSort = maxSortEntity.getSort() + 1;
        // Same 200 limit as newNode: the copy is stored only if max sort + 1 is at most 199.
        if (currentSort < 200) {
            fromEntity.setSort(maxSortEntity.getSort() + 1);
            // 插入新节点
            nodeMgrDao.insertNode(fromEntity);
            NodeDto dto = entityToDto(fromEntity);
            // 复制大图
            mapService.copySubImageFile(fromNodeId, dto.getId());
            log.info("copyNode End");
            return dto;
        } else {
            // 文件夹中节点已满
            return I18nResource.getResource("unikit.common.treenode.error.nodenum");
        }
    }

    /**
     * 拖拽完毕之后整体更新SORT
     * 
     * @param nodename
     *            当前节点名称
     * @param nodeId
     *            当前节点Id
     * @param targetParentId
     *            移动后的父节点Id
     * @param targetIndex
     *            移动后位置（从零开始计算）
     */
    @Override
    public void dragAndUpdate(String nodename, String nodeId, String targetParentId, int targetIndex) {
        log.info("drag end and update node, parameter nodeId:[" + nodeId + "]");
        log.info("drag end and update node, parameter nodename:[" + nodename + "]");
        log.info("drag end and update node, parameter targetParentId:[" + targetParentId + "]");
        log.info("drag end and update node, parameter targetIndex:[" + targetIndex + "]");

        NodeDto nodeDto = queryNodeById(nodeId);// 他本身
        String parentId = nodeDto.getParentId();// 原父 id
        String projectId = nodeDto.getProjectId();
        int nodeSort = nodeDto.getSort();
        List<ProjectNodeEntity> preEntities = nodeMgrDao.queryNodesByParentId(parentId);// 原父下的兄弟节点
        // The original parent id must be non-null, since equals is called on it.
        if (parentId.equals(targetParentId)) { // 1.在同文件夹（父目录相同）下移动
            if (null != preEntities && !preEntities.isEmpty()) {
                // 1.1：大于targetParentId的全部+1，然后再单独修改这个值
                for (ProjectNodeEntity temp : preEntities) {
                    // 排除当前节点
                    shiftSiblingInSameParent(temp, nodeId, nodeSort, targetIndex);
                }
            }
        } else {// 在不同文件夹移动
            // 2.1：原父下的兄弟节点大于沿数值的全减去1，然后修改这个在新位置里的数值
            if (null != preEntities && !preEntities.isEmpty()) {
                for (ProjectNodeEntity temp : preEntities) {
                    closeGapInOldParent(temp, nodeSort);
                }
            }
            // 2.2 查到新文件夹（targetParentId）节点下的其他nodes,（新位置）+1，然后再单独修改这个值
            List<ProjectNodeEntity> afterEntities = nodeMgrDao.queryNodesByParentId(targetParentId);
            if (null != afterEntities && !afterEntities.isEmpty()) {
                for (ProjectNodeEntity temp : afterEntities) {
                    openGapInNewParent(temp, nodeId, targetIndex);
                }
            }
        }

        // 更新当前节点的name，sort，parentId
        nodeDto.setNodeName(nodename);
        nodeDto.setParentId(targetParentId);
        nodeDto.setSort(targetIndex + 1);
        updateNode(nodeDto);

        // 校正sort排序
        fitNodeListSortInPar(projectId);
        log.info("dragAndUpdate end");
    }

    @Override
    public NodeDto queryNodeById(String nodeId) {
        log.info("query node by nodeId, parameter nodeId = [" + nodeId + "]");
        ProjectNodeEntity nodeEntity = nodeMgrDao.queryNode(nodeId);
        NodeDto dto = entityToDto(nodeEntity);
        log.info("query node by nodeId, return result = [" + dto + "]");
        return dto;
    }

    /**
     * The dragged node itself is skipped. Moving forward, e.g. sort 5 to targetIndex 1 (sort 2):
     * siblings with sort 2..4 gain 1. Moving back, e.g. sort 2 to targetIndex 4 (sort 5): siblings
     * with sort 3..5 lose 1. Dropping at the same position changes nothing.
     */
    private void shiftSiblingInSameParent(ProjectNodeEntity temp, String nodeId, int nodeSort, int targetIndex) {
        if (!temp.getId().equals(nodeId)) {
            int tempSort = temp.getSort();
            if (nodeSort > targetIndex + 1) { // 向前移动
                if (tempSort > targetIndex && tempSort < nodeSort) {
                    temp.setSort(tempSort + 1);
                    this.updateNode(entityToDto(temp));
                }
            } else if (nodeSort < targetIndex + 1) {
                if (tempSort < targetIndex + 2) {// 小于targetIndex+2
                    if (tempSort > nodeSort) {
                        temp.setSort(tempSort - 1);
                        this.updateNode(entityToDto(temp));
                    }
                }
            }
        }
    }

    /**
     * The moving node has sort equal to nodeSort, so it is never changed here; only the siblings
     * after it move down by one.
     */
    private void closeGapInOldParent(ProjectNodeEntity temp, int nodeSort) {
        int tempSort = temp.getSort();
        if (tempSort > nodeSort) {
            temp.setSort(tempSort - 1);
            this.updateNode(entityToDto(temp));
        }
    }

    /**
     * Siblings with sort > targetIndex, i.e. at or after the new position, move up by one. For
     * example, targetIndex 0 shifts every sibling, and the node takes sort 1.
     */
    private void openGapInNewParent(ProjectNodeEntity temp, String nodeId, int targetIndex) {
        if (!temp.getId().equals(nodeId)) {
            int tempSort = temp.getSort();
            if (tempSort > targetIndex) { // 比新位置大则+1
                temp.setSort(tempSort + 1);
                this.updateNode(entityToDto(temp));
            }
        }
    }

    @Override
    public NodeDto queryNodeByIdUsedByScale(String nodeId) {
        log.info("queryNodeByIdUsedByScale Start");
        log.info("param: nodeId [" + nodeId + "]");
        ProjectNodeEntity nodeEntity = nodeMgrDao.queryNode(nodeId);
        NodeDto dto = entityToDtoWithScaleUnitName(nodeEntity);
        log.info("returnValue: " + dto);
        log.info("queryNodeByIdUsedByScale End");
        return dto;
    }

    @Override
    public void deleteElementsByNodeId(String nodeId) {
        log.info("deleteElementsByNodeId starts");
        testPointService.deleteTestPointByNodeID(nodeId);
        apInfoMgrDao.deleteApsBynodeID(nodeId);
        log.info("deleteElementsByNodeId ends");
    }

    /**
     * Each parent id gets the "_0" suffix, and sorts restart at 1 for every consecutive run of the
     * same parent. For example, parents A,A,B give A_0:1, A_0:2, B_0:1. The initial parentId can
     * never equal a suffixed id, so the first entry always starts a run. Objects of one image are
     * numbered as one run only if the DAO returns them adjacent.
     */
    private List<NodeDto> queryNodePointObjList(String projectId) {
        List<NodeDto> nodeDtoList = null;
        List<ProjectNodeEntity> nodeEntityList = nodeMgrDao.queryNodePointObjList(projectId);
        int length = nodeEntityList.size();
        ProjectNodeEntity entity = null;
        String parentId = "";
        int index = -1;
        // 初始化parentId为图片的Id+_0
        for (int i = 0; i < length; i++) {
            entity = nodeEntityList.get(i);
            entity.setParentId(entity.getParentId() + "_0");
            // 处理每个点对应的sort值，在图片下从1开始，同一图片时递增
            if (!parentId.equals(entity.getParentId())) { // 出现新的图片
                index = 1;
                entity.setSort(index++);
                parentId = entity.getParentId();
            } else {
                // 同一图片时递增
                entity.setSort(index++);
            }
        }
        nodeDtoList = entitiesToDtos(nodeEntityList);
        return nodeDtoList;
    }

    /**
     * Same numbering as queryNodePointObjList, but with the "_1" suffix so roam objects hang under
     * the roaming node.
     */
    private List<NodeDto> queryNodeRoamObjList(String projectId) {
        List<NodeDto> nodeDtoList = null;
        List<ProjectNodeEntity> nodeEntityList = nodeMgrDao.queryNodeRoamObjList(projectId);
        int length = nodeEntityList.size();
        ProjectNodeEntity entity = null;
        String parentId = "";
        int index = -1;
        // 初始化parentId为图片的Id+_1
        for (int i = 0; i < length; i++) {
            entity = nodeEntityList.get(i);
            entity.setParentId(entity.getParentId() + "_1");
            // 处理每个点对应的sort值，在图片下从1开始，同一图片时递增
            if (!parentId.equals(entity.getParentId())) { // 出现新的图片
                index = 1;
                entity.setSort(index++);
                parentId = entity.getParentId();
            } else {
                // 同一图片时递增
                entity.setSort(index++);
            }
        }
        nodeDtoList = entitiesToDtos(nodeEntityList);
        return nodeDtoList;
    }

    @Override
    public String getFullName(String nodeId) {
        NodeDto nodeDto = queryNodeById(nodeId);
        String nodeName = nodeDto.getNodeName();
        String parentId = nodeDto.getParentId();
        String projectId = nodeDto.getProjectId();
        String fullName = nodeName;
        NodeDto tempNodeDto = null;
        String parentName = null;
        while (!projectId.equals(parentId)) {
            tempNodeDto = queryNodeById(parentId);
            parentName = tempNodeDto.getNodeName();
            parentId = tempNodeDto.getParentId();
            fullName = parentName + "/" + fullName;
        }
        // 加上项目名称
        return ProjectInfoGetter.getProjectName() + "/" + fullName;
    }

    @Override
    public String getNodeName(String nodeId) {
        NodeDto nodeDto = queryNodeById(nodeId);
        return nodeDto.getNodeName();
    }

    /**
     * 新建节点，并按图片名称更新节点图片
     * 
     * @param nodeDto
     *            节点Dto
     * @param imageType
     *            图片类型
     * @param imageName
     *            图片名称
     * @return 新节点Dto，节点已满时返回提示信息
     * @throws BusinessException
     */
    @Override
    public Object newNode(NodeDto nodeDto, int imageType, String imageName) throws BusinessException {
        log.info("create new node parameter = [" + nodeDto + "]");
        ProjectNodeEntity entity = new ProjectNodeEntity();
        String projectId = nodeDto.getProjectId();
        entity.setId(RandomGUID.getGuid());
        entity.setProjectId(projectId);
        entity.setParentId(nodeDto.getParentId());
        entity.setName(nodeDto.getNodeName());
        entity.setNodeType(nodeDto.getNodeType());
        // 查询父节点下的最大Sort，如果max（sort）+1>=200，则返回节点超过界限提示
        String parentId = nodeDto.getParentId();
        ProjectNodeEntity maxSortEntity = nodeMgrDao.queryMaxSortEntity(parentId);
        int currentSort = 1;
        if (null != maxSortEntity) {
            currentSort = maxSortEntity.getSort() + 1;
            if (currentSort >= 200) {
                // 文件夹中节点已满
                return I18nResource.getResource("unikit.common.treenode.error.nodenum");
            }
        }
        entity.setSort(currentSort);
        nodeDto = entityToDto(entity);
        nodeDto.setId(entity.getId());
        nodeDto.setSort(entity.getSort());
        nodeMgrDao.insertNode(entity);
        // 调用上图
        if (!StringUtil.isEmpty(imageName)) {
            mapService.updateNodeImage(entity.getId(), imageType, imageName);
        }
        log.info("create new node end, return nodeDto:[" + nodeDto + "]");
        log.debug("create new node");
        return nodeDto;
    }
}
