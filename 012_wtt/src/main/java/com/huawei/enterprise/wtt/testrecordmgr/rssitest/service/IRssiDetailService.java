/*
 * Declares three lookups for one test record. Each is keyed by a record id string and may throw
 * BusinessException. They return a record aggregate, a single string, and a list of BssInfoDto.
 */
package com.huawei.enterprise.wtt.testrecordmgr.rssitest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;

import java.io.Serializable;
import java.util.List;

/**
 * <信号强度测试详情service类>
 * 
 */
public interface IRssiDetailService extends Serializable
{

    /**
     * Returns the aggregate that holds the detail rows, the continuing string and the picture
     * tabs.
     */
    RssiRecordDto searchRssiInfo(String recId) throws BusinessException;

    String getTestStat(String recId) throws BusinessException;
	   /**
     * 根据ID 获取周围热点AP信息
     * 
     * @param id
     *            记录ID
     * @return list apInfo集合
     * @throws BusinessException
     *             BusinessException
     */
    public List<BssInfoDto> solveApInfoAround(String id) throws BusinessException;
}
