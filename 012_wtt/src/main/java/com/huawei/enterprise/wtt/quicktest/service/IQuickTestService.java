package com.huawei.enterprise.wtt.quicktest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Service contract for the quick-test screen: AP credentials, records, item states, network cards
 * and AP lists.
 */
public interface IQuickTestService extends Serializable
{

    /**
     * 
     * [功能说明] 判断是否输入用户名密码
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     * @param apUserName
     *            AP的用户名
     * @param apPassword
     *            AP的密码
     * @param ssidInfos
     *            SSID信息列表
     * @return boolean 是否需要输入用户名密码和ID是否存在（返回0）
     * @throws BusinessException
     *             异常
     */
    boolean validateUserName(QuickTestInfoDto dto, String apUserName, String apPassword,
            List<SSIDInfoModel> ssidInfos) throws BusinessException;
    
    /**
     * 
     * [功能说明] 判断是否输入用户名密码
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     * @param apUserName
     *            AP的用户名
     * @param apPassword
     *            AP的密码
     * @return boolean 是否需要输入用户名密码和ID是否存在（返回0）
     * @throws BusinessException
     *             异常
     */
    boolean validateUserName(QuickTestInfoDto dto, String apUserName, String apPassword) throws BusinessException;
    
    /**
     * 
     * [功能说明]更新相关的信息所代表的值
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     */
    void insertQuickTestRecord(QuickTestInfoDto dto);
    
    /**
     * 
     * [功能说明]更新数据所代表的值（新增检测数据）
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     * @param itemIds 检测项ID
     */
    void insertRowdata(QuickTestInfoDto dto, List<String> itemIds);
    
    /**
     * 
     * [功能说明] 删除主ID项目加速ID表中项的所有相关信息
     * 
     * @param quickTestRecordId
     *            删除快速检测记录
     */
    void deleteQuickTestRecord(String quickTestRecordId);
    
    /**
     * 
     * [功能说明] 清空dto的数据，便于快速检测模块重新使用
     * 
     * @param dto  快速检测DTO实例
     */
    void clearDtoInfomation(QuickTestInfoDto dto);
    
    /**
     * 
     * [功能说明] 开始测试
     * 
     * @param locSet 测试所需要的信息
     * @throws BusinessException 异常处理
     */
    void startTest(String locSet) throws BusinessException;
    
    /**
     * 
     * [功能说明] 检测项目打勾，点击确定按钮后，已经确定的项目存入DB中
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     */
    void saveSsidInfo(QuickTestInfoDto dto);
    
    /**
     * 
     * 
     * [功能说明] 适用于外网连接两个以上的网卡时，选择网卡的本地数据更新和显示的客户端数据的更新(进入网卡选择对话框时更新用)
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     */
    void setSelectedCard(QuickTestInfoDto dto);
    
    /**
     * 
     * [功能说明] 用属性文件中的内容更新本地数据（在加载快速检测项目时使用）
     * 
     * @return 检测项分组列表
     */
    List<GroupItemDto> getTestItems();
    
    /**
     * 
     * [功能说明] 显示结果明细的本地数据显示（要检测的是Entity对象)（显示结果明细对话框时使用）
     * 
     * @param quickTestRecordId 快速检测记录ID
     * @return 测试实体
     */
    TestRecordEntity getTestRecordInfo(String quickTestRecordId);
    
    /**
     * 
     * [功能说明] 确认是否存在这个ID的记录，如果不存在（第一次运行的时候），返回错误
     * 
     * @param quickRecId  快速检测记录ID
     * @throws BusinessException 业务异常
     */
    void chkRecordExist(String quickRecId) throws BusinessException;
    
    /**
     * 
     * [功能说明] 检测项目的默认选择（读取XML中的信息）（在选择是否检测下面的检测项打勾时使用）.
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     */
    void getDefaultSelect(QuickTestInfoDto dto);
    
    /**
     * 
     * [功能说明] 设置单项测试项的检测状态，检测中 is set;检测完毕，设置ok or ng
     * 
     * @param itemId
     *            测试项代码
     * @param status
     *            要修改的状态
     */
    void updChkStat(String itemId, String status);
    
    /**
     * 
     * [功能说明] 取得所有的测试项目状态，格式为测试项代码：状态 返回结果（例子): PIPE1: Not Chk,PIPE2: Not Chk,INT2LO: Not
     * Chk,INT2WEB: Not Chk,EXT: Not Chk
     * 
     * @param quickTestItemIds 测试项代码列表
     * @return 结果
     */
    String getTestItemsParamComplete(List<String> quickTestItemIds);
    
    /**
     * 
     * [功能说明]取得网卡信息列表 根据板子的编号，返回不同的数据（内建网卡和外接网卡的信息）
     * 
     * @return List 网卡对象模型
     * @param slot
     *            板卡号
     * @throws BusinessException
     *             异常
     */
    List<WirelessNicDto> searchNetworkCard(int slot) throws BusinessException;
    
    /**
     * 
     * 
     * [功能说明] 适用于只有一个无线网卡时选择网卡的本地数据更新（进入AP配置对话框时更新用）
     * 
     * @param card
     *            WirelessNicDto网卡信息模型
     */
    void setSelectedCard(WirelessNicDto card);
    
    /**
     * 
     * 
     * [功能说明] 用于初始化的默认ITEM的更新，和getDefaultSelect的区别就是这个是用于进入快速测试画面时（加载快速检测项目）
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     */
    void getDefaultInitSelect(QuickTestInfoDto dto);
    
    /**
     * 
     * 
     * [功能说明] 用于单独更新不同项目的状态（获取测试项目）
     * 
     * @param itemIds
     *            测试项
     * @param stats
     *            测试项状态
     */
    void updChkStat(List<String> itemIds, List<String> stats);
    
    
    /**
     * 
     * [功能说明]把AP连接情况放到本地和显示对象中，同时也更新数据库（期间要删除数据库中以前的记录和更新iperf.conf的内容）(得到无线网卡连接到AP发送给客户端)
     * 
     * @param dto
     *            QuickTestInfoDto快速检测的信息对象
     */
    void setQuickConnAp(QuickTestInfoDto dto);
    
    
    /**
     * 
     * [功能说明] 过滤扫描到的ap 列表
     * 
     * @param bssInfoDto 扫描到的ap列表
     */
    void getfilterApList(List<BssInfoDto> bssInfoDto);
    
    /**
     * [功能说明] 将快速检测结果返回
     * 
     * @return 数据值
     */
    Map<String,String> getItemsResult();
    
}
