/*
 * Stores and serves map images for project tree nodes. PDFs in a temporary directory are converted
 * to images, and uploaded images or converted pages become new child nodes whose picture is kept
 * at the map upload path under "subImgNode_" plus the node id. Insertion methods resolve a parent,
 * build an unsaved node with a unique name and the next sort value, write the image file, and then
 * insert the row through nodeDao. Replacement methods overwrite an existing node's image and then
 * clear its elements through nodeMgrService. Read, copy and delete helpers work on the same
 * id-based file paths.
 */
package com.huawei.enterprise.wtt.mapmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.pdftoimages.PdfToImage;
import com.huawei.enterprise.wtt.common.model.ProjectNodeEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.mapmgr.service.IMapService;
import com.huawei.enterprise.wtt.projectmgr.dao.INodeMgrDao;
import com.huawei.enterprise.wtt.projectmgr.service.INodeMgrService;
import com.huawei.enterprise.wtt.projectmgr.service.NodeDto;
import com.huawei.enterprise.wtt.util.GraphicsUtil;
import com.huawei.enterprise.wtt.util.WlanFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class MapServiceImpl implements IMapService {
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -4751706660308973301L;
    /**
     * UniKitLog .
     */
    private static UniKitLog log = new UniKitLog(MapServiceImpl.class);
    /**
     * IMAGE_NAME .
     */
    private static final String IMAGE_NAME = "name";
    /**
     * BYTES .
     */
    private static final String BYTES = "bytes";

    /**
     * 节点管理数据访问对象.
     */
    @Resource
    private INodeMgrDao nodeDao;
    /**
     * 节点管理服务层对象.
     */
    @Resource
    private INodeMgrService nodeMgrService;
    @Override
    public Object[] importPdfList(List<Map<String, Object>> contentList) throws BusinessException {
        log.info("exportPdfImage Start");
        log.info("param: contentList.size [" + contentList.size() + "]");
        // Hands the caller's content maps, which parsePdfToImages builds with "name" and "bytes"
        // keys, to PdfToImage together with the PDF temp directory; the returned array is passed
        // back as is.
        Object[] objs = PdfToImage.pdftoImage(FileUtil.getPdfTempDir(), contentList);
        log.info("exportPdfImage End");
        return objs;
    }

    @Override
    public Map<String, Object> exportPdfImage(List<String> list) throws BusinessException {
        log.info("exportPdfImage Start");
        log.info("param: imageNameList.size [" + list.size() + "]");
        // Zips the named files from the PDF temp directory; the result may be null, which the next
        // check guards before logging it.
        Map<String, Object> map = PdfToImage.zipFiles(FileUtil.getPdfTempDir(), list);

        if (null != map) {
            log.info("returnValue: " + map.toString());
        }

        log.info("exportPdfImage End");
        return map;
    }

    @Override
    public List<Object> insertPdfImageList(String id, int type, List<String> list) throws BusinessException {
        log.info("insertPdfImageList Start");
        log.info("param: id [" + id + "]");
        log.info("param: type [" + type + "]");
        log.info("param: pdfNameList.size [" + list.size() + "]");
        List<Object> nodeList = new ArrayList<Object>();

        // With type 1 the given id is itself the parent; otherwise the new nodes become siblings
        // of that node.
        String parentId = getParentId(id, type);
        ProjectNodeEntity node = null;

        for (String name : list) {
            // Drops everything from the last dot, so "plan.v2.png" gives the node name "plan.v2".
            String nodeName = name.substring(0, name.lastIndexOf("."));

            node = getNewNodeEntity(parentId, nodeName);
            // A null node means the parent has reached its sort limit; a localized error text is
            // added and the loop stops, leaving nodes already created in place.
            if (null == node) {
                nodeList.add(I18nResource.getResource("unikit.common.treenode.error.nodenum"));
                break;
            }

            String saveFilename = getImgPathById(node.getId());
            // The image is copied under the new node id before the row is inserted, so the file
            // path matches the id stored with the node.
            FileUtil.copyFile(getPdfTempFilePath(name), saveFilename);
            nodeDao.insertNode(node);
            nodeList.add(getNodeDtoByEntity(node));
        }

        // The whole PDF temp directory is emptied after the loop, also when the loop stopped
        // early, so unused converted pages are gone afterwards.
        PdfToImage.delAllFile(FileUtil.getPdfTempDir());

        log.info("returnValue: nodeList.size " + nodeList.size());
        log.info("insertPdfImageList End");
        return nodeList;
    }

    @Override
    public byte[] importSingleImage(String id, int contentType, Object content) {
        log.info("importSingleImage Start");
        log.info("param: id [" + id + "]");
        log.info("param: contentType [" + contentType + "]");
        log.info("param: content is data");

        String saveFilename = getImgPathById(id);

        byte[] datas = null;
        // Type 1 treats content as raw image bytes, writes them as JPG and returns the uploaded
        // bytes rather than the converted file. Any other type treats content as a file name in
        // the PDF temp directory, copies it, empties that directory and returns the bytes read
        // back from the saved file.
        if (contentType == 1) {
            log.info("IMG_CONTENT_TYPE : IMG");

            // 转换图片格式
            log.info("prepare converToJpg ing ......");
            GraphicsUtil.convertToJpg((byte[])content, saveFilename);
            datas = (byte[])content;
        } else {
            log.info("IMG_CONTENT_TYPE : PDF");

            FileUtil.copyFile(getPdfTempFilePath(content.toString()), saveFilename);
            PdfToImage.delAllFile(FileUtil.getPdfTempDir());
            datas = FileUtil.getFileStream(saveFilename);
        }

        // Elements on the node are cleared after its image is replaced, in both branches.
        nodeMgrService.deleteElementsByNodeId(id);

        log.info("returnValue: data");
        log.info("importSingleImage End");
        return datas;
    }

    @Override
    public List<Object> insertImageList(String id, int type, List<Map<String, Object>> list) {
        log.info("insertImageList Start");
        log.info("param: id [" + id + "]");
        log.info("param: type [" + type + "]");
        log.info("param: contentList.size [" + list.size() + "]");
        List<Object> nodeList = new ArrayList<Object>();
        String parentId = getParentId(id, type);

        for (Map<String, Object> map : list) {

            // 去掉文件名后缀作为节点名称
            String nodeName = map.get("name").toString();

            // Each map carries the file name under "name" and the image bytes under "bytes". Only
            // the last extension is removed, and a name without a dot is kept whole.
            int suffixIndex = nodeName.lastIndexOf(".");
            if (suffixIndex != -1) {
                nodeName = nodeName.substring(0, suffixIndex);
            }

            // Names longer than 64 characters are skipped silently, with no entry in the returned
            // list.
            if (nodeName.length() > 64) {
                continue;
            }
            ProjectNodeEntity node = getNewNodeEntity(parentId, nodeName);

            if (null == node) {
                nodeList.add(I18nResource.getResource("unikit.common.treenode.error.nodenum"));
                break;
            }

            // The file is written as JPG from the "bytes" entry before the node row is inserted.
            String saveFilename = getImgPathById(node.getId());

            // 转换图片格式
            GraphicsUtil.convertToJpg((byte[])map.get("bytes"), saveFilename);
            nodeDao.insertNode(node);
            nodeList.add(getNodeDtoByEntity(node));
        }

        log.info("returnValue: nodeList.size " + nodeList.size());
        log.info("insertImageList End");
        return nodeList;
    }

    /**
     * 获取父节点ID
     * @param id 当前结点的ID
     * @param type 1为多图上传    2为节点上传
     * @return String
     */
    private String getParentId(final String id, final int type) {
        log.debug("getParentId Start");
        log.debug("param: id [" + id + "]");
        log.debug("param: type [" + type + "]");
        String parentId = id;

        // For any type other than 1 the node is read to get its parent, e.g. type 2 with a child
        // id returns that child's parent id.
        if (1 != type) {
            parentId = nodeDao.queryNode(id).getParentId();
        }

        log.debug("returnValue: " + parentId);
        log.debug("getParentId End");
        return parentId;
    }

    /**
     * 创建一个新的节点实体对象（未存入数据库）
     * @param parentId 父节点ID
     * @param name 导入子节点名称
     * @return ProjectNodeEntity，节点数目达到上限时为null
     */
    private ProjectNodeEntity getNewNodeEntity(final String parentId, final String name) {
        log.debug("getNewNodeEntity Start");
        log.debug("param: parentId [" + parentId + "]");
        log.debug("param: name [" + name + "]");
        ProjectNodeEntity node = new ProjectNodeEntity();
        // The project id comes from ProjectInfoGetter, not from the parent node.
        String projectId = ProjectInfoGetter.getProjectId();

        node.setId(RandomGUID.getGuid());
        node.setProjectId(projectId);
        node.setParentId(parentId);

        String nodeName = name;
        int currentNum = 1;

        // Loops while the DAO reports the candidate name as taken under this parent. The suffix is
        // added to the base name each time, so "floor" is tried, then "floor_001", then
        // "floor_002".
        while (!nodeDao.getNoSameNameByPidAndName(parentId, nodeName)) {
            nodeName = name + formatPostfix(currentNum);
            currentNum++;
        }

        node.setName(nodeName);

        int sortNum = 1;
        // Sort is one past the largest sibling sort, or 1 when there are no siblings, and the
        // query runs twice. A largest sort of 198 gives 199, while 199 gives 200 and returns null,
        // which callers treat as the node limit.
        if (null != nodeDao.queryMaxSortEntity(parentId)) {
            sortNum = nodeDao.queryMaxSortEntity(parentId).getSort() + 1;

            // 避免节点数目超过二百
            if (sortNum >= 200) {
                return null;
            }
        }

        node.setSort(sortNum);
        // Every node built here gets node type "2".
        node.setNodeType("2");

        log.debug("returnValue: node.getId " + node.getId());
        log.debug("getNewNodeEntity End");
        return node;
    }

    /**
     * 将int类型的值转换成"_000"
     * @param num 将要转换的int
     * @return String
     */
    private String formatPostfix(int num) {
        log.debug("formatPostfix Start");
        log.debug("param: num [" + num + "]");
        // Pads to at least three digits: 7 becomes "_007" and 1234 becomes "_1234".
        String formatValue = String.format("_%03d", num);
        log.debug("returnValue: " + formatValue);
        log.debug("formatPostfix End");
        return formatValue;
    }

    /**
     * 用引用nodeEntity的值，给返回值赋值
     * @param entity NodeEntity
     * @return NodeDto
     */
    private NodeDto getNodeDtoByEntity(ProjectNodeEntity entity) {
        // Copies eight fields; the entity name becomes the DTO node name.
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

    @Override
    public boolean delSubImageFile(String bitmapId) {
        log.info("delSubImageFile Start");
        log.info("param: subImgId [" + bitmapId + "]");
        String filePath = getImgPathById(bitmapId);
        boolean successed = FileUtil.deleteFile(filePath);

        log.info("returnValue:" + successed);
        log.info("delSubImageFile End");
        return successed;
    }

    @Override
    public boolean copySubImageFile(String fromSubImgId, String toSubImgId) {
        log.info("copySubImageFile Start");
        log.info("param: fromSubImgId [" + fromSubImgId + "]");
        log.info("param: toSubImgId [" + toSubImgId + "]");
        // Reads the whole source file into memory and writes it to the target id's path; the
        // returned result is that of the upload step only.
        byte[] bytes = FileUtil.getFileStream(getImgPathById(fromSubImgId));
        boolean successed = FileUtil.uploadFile(bytes, getImgPathById(toSubImgId));

        log.info("returnValue:" + successed);
        log.info("copySubImageFile End");
        return successed;
    }

    @Override
    public byte[] getMapData(String bitmapId) {
        log.info("getMapData Start");
        log.info("param: subImgId [" + bitmapId + "]");
        String filePath = getImgPathById(bitmapId);

        log.info("returnValue:data");
        log.info("getMapData End");
        return FileUtil.getFileStream(filePath);
    }

    /**
     * 返回图片路径
     * @param bitmapId 图片ID
     * @return 图片路径
     */
    private String getImgPathById(String bitmapId) {
        // The id is appended directly after "subImgNode_", giving one file per node under the map
        // upload path.
        return FileUtil.getMapUploadPath() + "subImgNode_" + bitmapId;

    }

    @Override
    public byte[] getPdfStream(String pdfName) {
        return FileUtil.getFileStream(getPdfTempFilePath(pdfName));
    }

    /**
     * 返回PDF临时目录下指定文件的路径，文件须位于该目录内
     * @param fileName 文件名称
     * @return 文件路径
     */
    private static String getPdfTempFilePath(String fileName) {
        String baseDir = FileUtil.getPdfTempDir();
        String filePath = baseDir + fileName;
        try {
            // Both paths are made canonical so that "." and ".." segments resolve; an empty base
            // directory stands for the working directory.
            String basePath = new File(baseDir.isEmpty() ? "." : baseDir).getCanonicalPath();
            String targetPath = new File(filePath).getCanonicalPath();
            // The target must lie strictly inside the base: "../other.pdf" resolves outside it and
            // is rejected, and the base directory itself fails because a separator is required
            // after it.
            if (!targetPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("invalid file name: " + fileName);
            }
        } catch (IOException e) {
            // Canonicalisation errors are reported as the same IllegalArgumentException, keeping
            // the original cause.
            throw new IllegalArgumentException("invalid file name: " + fileName, e);
        }
        return filePath;
    }

    /**
     * <br/>
     * 根据PDF文件名称解析图片 <br/>
     * <br/>
     * 1、获取PDF文件流；<br/>
     * 2、将PDF文件流转换成图片；<br/>
     * @param pdfFileNames
     *            pdf文件名称集合
     * <br/>
     * @return 返回图片文件名称及图片文件数据集合 <br/>
     * <br/>
     * @throws BusinessException
     *             业务异常
     */
    @Override
    public Object[] parsePdfToImages(List<String> pdfFileNames) throws BusinessException {
        log.info("exportPdfImage Start");
        log.debug("param: pdfFileNames.size [" + pdfFileNames.size() + "]");

        // 将pdf文件解析成图片
        List<Map<String, Object>> contentList = new LinkedList<Map<String, Object>>();
        Iterator<String> iterPdfFileName = pdfFileNames.iterator();
        while (iterPdfFileName.hasNext()) {
            String pdfFileName = iterPdfFileName.next();
            // Each name is read through getPdfStream, so it passes the temp-directory containment
            // check before conversion.
            byte[] pdfBytes = getPdfStream(pdfFileName);
            Map<String, Object> content = new HashMap<String, Object>();
            content.put("name", pdfFileName);
            content.put("bytes", pdfBytes);
            contentList.add(content);
        }

        // The read files go to the same converter as importPdfList, wrapped in maps with "name"
        // and "bytes" keys.
        Object[] objs = PdfToImage.pdftoImage(FileUtil.getPdfTempDir(), contentList);

        log.info("exportPdfImage End");
        return objs;
    }

    @Override
    public List<Object> insertBatchImage(String projectId, String nodeId, int type, List<String> imageNameList) {
        log.info("insertImageList Start");
        log.info("param: id [" + nodeId + "]");
        log.info("param: type [" + type + "]");
        log.info("param: contentList.size [" + imageNameList.size() + "]");
        List<Object> nodeList = new ArrayList<Object>();
        String parentId = getParentId(nodeId, type);

        for (String imageName : imageNameList) {
            // 去掉文件名后缀
            String nodeName = imageName;
            // The node name is the image name without its last extension and with edge whitespace
            // and dots trimmed.
            nodeName = constructNodeNameByImageName(imageName);
            if (nodeName.length() > 64) {
                continue;
            }
            ProjectNodeEntity node = getNewNodeEntity(parentId, nodeName);

            if (null == node) {
                nodeList.add(I18nResource.getResource("unikit.common.treenode.error.nodenum"));
                break;
            }

            // When the file copy fails, no row is inserted and nothing is added for that image;
            // the loop moves on.
            if (!addNode(nodeList, node, imageName)) {
                continue;
            }
        }

        log.info("returnValue: nodeList.size " + nodeList.size());
        log.info("insertImageList End");
        return nodeList;
    }

    /**
     * 构造节点名称
     * @param imageName 图片名称
     * @return 创建的节点关联的新图片名称
     */
    private String constructNodeNameByImageName(String imageName) {
        String nodeName = imageName;
        // 去掉文件名后缀
        int suffixIndex = imageName.lastIndexOf('.');
        if (suffixIndex != -1) {
            nodeName = imageName.substring(0, suffixIndex);
        }
        // The pattern matches leading and trailing runs of whitespace and dots, which are given to
        // StringUtil.trim for removal at both ends.
        nodeName = StringUtil.trim(nodeName, "^[\\s.]*|[\\s.]*$");
        return nodeName;
    }


    /**
     * 图片编号更新子图节点图片名称<br/>
     * @param node 节点对象
     * @param imageName 数据
     * @return 如果成功为true，失败为false;
     */
    private boolean updateSubImgNodeImgInfo(ProjectNodeEntity node, String imageName) {
        // A null node or name returns false before any file work.
        if (node == null || imageName == null) {
            return false;
        }

        // 子图节点关联文件
        String destPath = WlanFileUtil.getImgPathById(node.getId());
        String srcPath  = WlanFileUtil.getUploadTmpImgPath(imageName);
        // 复制临时区域中的文件到正式区域
        if(!FileUtil.copyFile(srcPath, destPath)) {
            return false;
        }
        return true;
    }

    /**
     * <br/>
     * 1、设置节点的图片信息；<br/>
     * 2、为节点结果集添加信息；<br/>
     * @param nodeList
     *            节点结果集
     * <br/>
     * @param node
     *            节点信息
     * <br/>
     * @param imageName
     *            上传图片名称
     * <br/>
     * @return 创建图片并成功添加信息，则返回true，反之返回false<br/>
     * <br/>
     */
    private boolean addNode(List<Object> nodeList, ProjectNodeEntity node, String imageName) {
        // The file is copied before the row is inserted, so a failed copy leaves no node row
        // without an image.
        if(!updateSubImgNodeImgInfo(node, imageName)) {
            // 更新子图节点关联的图片失败
            log.error("set node image info unsuccessfully.");
            return false;
        }
        nodeDao.insertNode(node);
        nodeList.add(getNodeDtoByEntity(node));
        return true;
    }

    @Override
    public byte[] updateNodeImage(String subImgId, int imageType, String imageName) throws BusinessException {
        log.info("param: imageName [" + imageName + "]");
        // 根据类型,从不同的路径下获取图片
        String imageFilePath;
        // Type 1 reads from the upload temp area; any other type reads from the PDF temp directory
        // and goes through its containment check.
        if (imageType == 1) {
            imageFilePath = WlanFileUtil.getUploadTmpImgPath(imageName);
        } else {
            imageFilePath = getPdfTempFilePath(imageName);
        }
        log.info("ImportImageFilePath: [" + imageFilePath + "]");
        // A missing source file stops the method with BusinessException before anything is
        // written.
        if (!FileUtil.isFileExist(imageFilePath)) {
            log.error("ImportImageFilePath: file not exist.");
            throw new BusinessException("file not exist.", null);
        }
        // 将图片按比例写入后台，并重命名
        String mapFilePath = WlanFileUtil.getImgPathById(subImgId);
        // The image is written as JPG at the node's path, and then the temp source is deleted.
        GraphicsUtil.convertToJpg(imageFilePath, mapFilePath);
        // 删除临时文件
        FileUtil.deleteFile(imageFilePath);
        // 获取后台存储图片长宽
        int imgSize[] = GraphicsUtil.getImgHeigthWidth(mapFilePath);
        // A size lookup that fails, or that does not return exactly two values, throws. By then
        // the new image is written and the temp file is deleted, while the node's elements are
        // kept.
        if (imgSize == null || imgSize.length != 2) {
            log.error("GraphicsUtil: getImgHeigthWidth failure.");
            throw new BusinessException("Get image height width failure.", null);
        }
        // Elements are cleared only after the new image has been written and measured.
        nodeMgrService.deleteElementsByNodeId(subImgId);
        byte[] data = FileUtil.getFileStream(mapFilePath);
        log.info("importSingleImage End");
        return data;
    }

}
