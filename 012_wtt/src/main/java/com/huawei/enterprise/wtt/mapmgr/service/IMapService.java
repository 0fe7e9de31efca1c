package com.huawei.enterprise.wtt.mapmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Map image service. Uploaded pictures and pages rendered from PDFs are stored as sub-image node
 * files. An upload type of 1 means multi-image upload under the given node; 2 means node upload,
 * where new nodes go beside the given node. Where the return type is boolean, false reports a
 * failed file operation, and BusinessException carries business failures. Lists returned by the
 * insert methods hold node objects and, when the node limit is hit, a trailing error message.
 */
public interface IMapService extends Serializable {

    /**
     * 导入Pdf图片,返回解析的图片信息链表
     * @param list pdf流链表
     * @return object
     * @throws BusinessException 业务异常
     */
    Object[] importPdfList(List<Map<String, Object>> list) throws BusinessException;

    /**
     * 导入Pdf图片,返回新建的树节点<br/>
     * 为每个pdf图片新建子图节点，并把图片复制到mapUploadPath + "subImgNode_" + nodeId<br/>
    * @param nodeId 节点ID
     * @param type   类型 1为多图上传    2为节点上传
     * @param list   pdf图片文件名称链表
     * @return List<Object> 返回<?>||<NodeDto>的页面封装对象链表
     * @throws BusinessException 业务异常
     */
    List<Object> insertPdfImageList(String nodeId, int type, List<String> list) throws BusinessException;

    /**
     * 导出Pdf图片
     * @param list String
     * @return Map<String, Object>
     * @throws BusinessException 业务异常
     */
    Map<String, Object> exportPdfImage(List<String> list) throws BusinessException;

    /**
    * 导入图片,并更改节点关联的图片为当前上传的图片（当前上传的图片关联到当前节点）<br/>
     * 同时清空节点上的元素<br/>
     * @param nodeId 节点ID
     * @param fileType 文件类型 1为图片，其他为PDF
     * @param data 图片流，PDF时为pdf图片文件名称
     * @return byte[]
     */
    byte[] importSingleImage(String nodeId, int fileType, Object data);

    /**
     * 导入图片,返回新建的节点<br/>
     * 为每个图片新建子图节点，并把图片保存到mapUploadPath +"subImgNode_" + nodeId <br/>
     * @param nodeId 节点ID
     * @param uploadType 上传类型 1为多图上传    2为节点上传
     * @param list List<Map<String, Object>
     * @return List<Object> 返回图片导入的节点链表
     */
    List<Object> insertImageList(String nodeId, int uploadType, List<Map<String, Object>> list);

    /**
     * 根据图片id删除文件
     * @param bitmapId 图片的id
     * @return 是否删除成功，true成功；false失败。
     */
    boolean delSubImageFile(String bitmapId);

    /**
     * 根据图片的id返回图片文件
     * @param bitmapId String
     * @return byte[]
     */
    byte[] getMapData(String bitmapId);

    /**
     * 把defaultFileId的图片文件复制为newFileId的图片文件
     * @param defaultFileId defaultFileId;
     * @param newFileId newFileId
     * @return 是否复制成功，true成功；false失败。
     */
    boolean copySubImageFile(String defaultFileId, String newFileId);

    /**
     * 根据pdf文件名称返回pdf文件流
     * @param pdfName String
     * @return byte[]
     */
    byte[] getPdfStream(String pdfName);

    /**
     * 解析Pdf文件成节点图片
     * @param pdfFileNames List<String>
     * @return Object[]
     * @throws BusinessException 业务异常
     */
    Object[] parsePdfToImages(List<String> pdfFileNames) throws BusinessException;

    /**
     * <br/>
     * 为每个图片新建节点并赋图片 <br/>
     * <br/>
     * 1、为新建节点添加图片信息；<br/>
     * 2、返回节点信息（NodeDto）；<br/>
     * @param projectId 项目ID
     * <br/>
     * @param id 当前选择的节点ID
     * <br/>
     * @param uploadType 1为多图上传    2为节点上传
     * <br/>
     * @param imageNameList 上传图片名称集合
     * <br/>
     * @return 生成图片成功的节点信息集合<br/>
     *          节点数目超过上限时，还包括错误提示信息；<br/>
     * <br/>
     */
    List<Object> insertBatchImage(String projectId, String id, int uploadType, List<String> imageNameList);
    /**
     * <br/>
     * 根据图片名称更新子图节点关联的文件 <br/>
     * <br/>
     * 1、把图片按照缩放比例存入后台；<br/>
     * 2、为子图节点关联图片文件；<br/>
     * 3、删除临时图片文件；<br/>
     * @param subImgId 子图节点ID
     * <br/>
     * @param imageType 1图片    2PDF
     * <br/>
     * @param imageName 图片名称
     * <br/>
     * @return 更新后的图片数据<br/>
     * <br/>
     * @throws BusinessException 业务异常
     */
    byte[] updateNodeImage(String subImgId,int imageType,String imageName) throws BusinessException;
}
