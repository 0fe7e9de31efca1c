package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.IChartDao;
import com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.dao.entity.HttpDownChartEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 类    名：IHttpDownDetailDao
 * 功能描述: Http记录详细数据获取
 */
public interface IHttpDownDetailDao extends IBaseDao, IChartDao, Serializable {
    
    /**
     * 【一句话功能简述】查询Http记录详细数据
     * @param testRecordId 测试记录ID
     * @param testItemID 某测试ID
     * @return 测试详细的数据
     */
    List<TestResultEntity> queryHttpDownDetail(String testRecordId, String testItemID);
    
    /**
     * 【一句话功能简述】查询散点图
     * @param testRecordId 测试ID
     * @param testItemID 某测试ID
     * @return 散点图数据
     */
    List<HttpDownChartEntity> queryHttpDownChart(String testRecordId, String testItemID);
    
    /**
     * The entity is passed straight to the mapper, so every field set on it acts as a filter.
     */
    List<TestResultEntity> querySsidInfo(TestResultEntity entity);
    
    
}
