package com.huawei.enterprise.wtt.testrecordmgr.main.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.main.dao.entity.PointTestEntity;

import java.util.List;

/**
 * 测试项目DAO
 * 
 */
public interface IPointTestDao
    extends
    IBaseDao {

   
    /**
     * 取得所选测试项目
     * 
     * @param recId
     *            记录ID
     * @return 所选测试项目列表
     */
    List<String> querySelectedItems(String recId);

    /**
     * 取得已选测试项目结果记录
     * @param recId 记录ID
     * @return list List
     */
    List<TestResultEntity> queryTestedItemsResult(String recId);
    
    /**
     * 取得客户名称和路线信息
     * @param recordId 记录ID
     * @return list List
     */
    List<PointTestEntity> queryNameInfo(String recordId);

    /**
     * 取得某个选点的所有记录信息
     * @param objId 选点Id
     * @return List to PointTestEntity
     */
    List<PointTestEntity> queryObjectAllInfos(String objId) ;
    

}
