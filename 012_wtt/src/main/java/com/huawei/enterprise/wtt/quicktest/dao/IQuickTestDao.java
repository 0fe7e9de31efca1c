package com.huawei.enterprise.wtt.quicktest.dao;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <p>
 * Title:IQuickTestDao接口
 * </p>
 * <p>
 * Description:快速检测画面的信息的Dao层接口
 * </p>
 * 
 */
public interface IQuickTestDao extends IBaseDao, Serializable
{

    /**
     * 
     * [功能说明] 插入一条检测记录
     * 
     * @param vo
     *            检测记录的Model
     */
    void insertTestRecord(TestRecordEntity vo);

    /**
     * 
     * [功能说明]插入wtt_rawdata_basic_info的检测数据(数据列表以及某一条数据)
     * 
     * @param entityList
     *            wtt_rawdata_basic_info的检测数据的Model列表
     */
    void insertRowdataBasic(List<TestRawdataBasicEntity> entityList);

    /**
     * 
     * [功能说明]用于返回相关功能的itemId 用于UpdTestItemStat（更新过程需要这里的数据）
     * 
     * @param type
     *            需要取得的组别
     * 
     * @return List 数据列表
     */
    List<String> getItemIds(String type);

    /**
     * 
     * [功能说明]对可以支持打钩检测的选择检测状态进行判断，判断要检测用户名密码（返回0）或不用（返回1）
     * 
     * @param itemId
     *            检测项代码
     * @return String 返回是否需要检测用户名的值
     */
    String queryQuickItemChecked(String itemId);

    
}
