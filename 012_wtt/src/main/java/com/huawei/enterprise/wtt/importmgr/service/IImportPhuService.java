package com.huawei.enterprise.wtt.importmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 导入PHU文件业务处理接口类
 * 
 */
public interface IImportPhuService extends Serializable {
    /**
     * 处理phu文件
     * @param resultList  phu解析的数据链表
     * @param projectId 项目Id
     * @throws BusinessException 业务异常
     */
    void importPhuData(List<Map<String, Object>> resultList, String projectId)throws BusinessException;
}
