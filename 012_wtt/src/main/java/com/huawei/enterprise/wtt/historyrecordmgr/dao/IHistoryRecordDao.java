package com.huawei.enterprise.wtt.historyrecordmgr.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordGroupEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 历史记录模块DAO层接口
 * 
 */
public interface IHistoryRecordDao extends IBaseDao, Serializable {
    /**
     * 查询历史记录总条数
     * 
     * @return Integer
     */
    Integer queryTotal();

    /**
     * 查询历史记录
     * 
     * @return List<TestRecordEntity>
     */
    List<TestRecordEntity> queryHistoryRecord();

    /**
     * 查询历史记录详细属性
     * 
     * @param string
     *            string string相应的id
     * @return List<TestRecordEntity>
     */
    List<TestRecordEntity> queryHistoryRecordDetail(String string);

    /**
     * 根据数据ID查询历史记录详细属性
     * 
     * @param string
     *            string 相应的数据ID
     * @return List<TestRecordEntity>
     */
    List<TestRecordEntity> queryHisRecordDetailByObjId(String string);

    /**
     * 根据ID删除历史记录
     * 
     * @param string
     *            string相应的id
     * @return int
     */
    int deleteHistoryRecord(String string);

    /**
     * 根据ID删除历史记录组
     * 
     * @param string
     *            string 相应ID
     * @return int
     */
    int deleteHistoryRecordGroup(String string);

    /**
     * 根据ID删除历史记录组中的记录
     * 
     * @param string
     *            string 相应ID
     * @return int
     */
    int deleteHistoryRecordByGroupId(String string);

    /**
     * 根据ID组查询历史记录组ID
     * 
     * @param lstGroupID
     *            lstGroupID
     * @return List<String>
     */
    List<String> queryHistoryRecordByGroupIds(List<String> lstGroupID);

    /**
     * 根据ID组删除历史记录组
     * 
     * @param lstGroupID
     *            lstGroupID
     * @return int
     */
    int deleteHistoryRecordByGroupIds(List<String> lstGroupID);

    /**
     * 根据ID组查询数据ID
     * 
     * @param string
     *            string
     * @return List<String>
     */
    List<String> queryRecordIdsByGroupId(String string);

    /**
     * 根据数据ID组删除历史记录
     * 
     * @param lstRecordId
     *            lstRecordId
     * @return int
     */
    int deleteRawDataBasicByRecordIds(List<String> lstRecordId);

    /**
     * 根据数据ID组删除历史记录
     * 
     * @param lstRecordId
     *            lstRecordId
     * @return int
     */
    int deleteRawDataDetailByRecordIds(List<String> lstRecordId);

    /**
     * 根据数据ID组删除历史记录
     * 
     * @param lstRecordId
     *            lstRecordId
     * @return int
     */
    int deleteResultByRecordIds(List<String> lstRecordId);

    /**
     * 修改历史记录名字
     * 
     * @param testRecordEntity
     *            testRecordEntity
     * @return int
     */
    int updateHistoryRecordById(TestRecordEntity testRecordEntity);

    /**
     * 修改历史记录组名字
     * 
     * @param testRecordGroupEntity
     *            testRecordGroupEntity
     * @return int
     */
    int updateHistoryRecordGroupById(TestRecordGroupEntity testRecordGroupEntity);

}
