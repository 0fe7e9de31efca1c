package com.huawei.enterprise.wtt.historyrecordmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Record ids passed through this service are plain strings. deleteHistoryRecord takes a composite
 * "id:parentId;..." string, not a single id.
 */
public interface IHistoryRecordService extends Serializable {
    /**
     * 功能说明 : 查询历史记录
     * @return 历史记录列表
     */
    List<HistoryDetailDto> queryHistoryRecord();

    /**
     * 功能说明 : 删除历史记录
     * @param id id
     */
    void deleteHistoryRecord(String id);

    /**
     * 功能说明 : 更新历史记录名称
     * @param id id
     * @param name name
     */
    void updateHistoryRecordName(String id, String name);
    
    /**
     * 功能说明 : 获取历史记录测试数据
     * @param testRecordEntity 记录ID
     * @return TestRecordEntity
     * @throws BusinessException BusinessException
     */
    TestRecordEntity getRecordData(String testRecordEntity) throws BusinessException;
}
