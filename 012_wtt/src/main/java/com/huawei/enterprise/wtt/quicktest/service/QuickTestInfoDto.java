/*
 * Serializable state for one quick-test session, passed between the service and the page. It
 * carries the network cards, AP credentials and connection data, per-item results, progress and
 * completion flags, and the scanned AP list. Every list and map field starts empty and checkResult
 * starts as an empty string, while the other strings start null. Setters store the given
 * references directly, so a list or map passed in stays shared with the caller. The two Boolean
 * flags are held as wrapper objects but exposed only through primitive getters and setters.
 */
package com.huawei.enterprise.wtt.quicktest.service;

import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * Title:快速检测信息对象（在创建新项目旁边的按钮）
 * </p>
 * 
 */
public class QuickTestInfoDto implements Serializable
{

    private static final long serialVersionUID = 2616223212399090610L;

    // 获取系统网卡信息列表
    private List<WirelessNicDto> networkCardList = new ArrayList<WirelessNicDto>();

    // 页面传递的ap的用户名 不在DB中存储，只是暂时存储在本地（验证判断信息之后就清空）
    private String apUserName = null;

    // 页面传递的ap的密码 不在DB中存储，只是暂时存储在本地（验证判断信息之后就清空）
    private String apPassWord = null;

    // 记录关联的AP的ID 从WTT_QUICK_TEST_RECORD中取得
    private String relationAp = null;

    // 快速测试项目的详细信息的内容（key，stat键值对）,如果是选择的，则是stat+" is set;"
    // 前方为项目代码，后方为状态，状态有Not Chk ， is set ,检测完毕后有Ok,Ng,Skip
    private String checkResult = "";

    // 连接的AP SSID
    private String ssid = null;

    // 连接的AP BSSID
    private String bssid = null;

    // AP的加密方式
    private String privacy = null;

    // WTT主状态
    private String mainStatus;

    // 快速检测的记录Id 放在页面上用的
    private String testRecordId = null;

    // 检测项分组列表
    private List<GroupItemDto> groupItems = new ArrayList<GroupItemDto>();

    /**
     * No range is enforced; any int is stored as given, and a new instance reports 0.
     */
    private int progressValue = 0;

    // 是否全部检测完成
    private Boolean allFinished = new Boolean(false);

    // 是否已按停止按钮
    private Boolean stopped = new Boolean(false);

    // 快速检测项目的详细信息的内容（key有项目代码，value有状态，如果是选择的，则是stat+" is set;"前方为项目代码，后方为状态）
    private Map<String, String> itemsResult = new HashMap<String, String>();

    // 快速检测详细信息中隐藏检测的项目
    private String hiddenCheckedFlg;

    // 要检测的项目,用“,”分割
    private String testitems;

    // 为返回的结果用
    private String resultForBack;

    // 为返回的项目ID用
    private String itemidForBack;

    // 仅用于返回主页面的判断，为了保持大小
    private String returnToInit;
    // 网络名称，硬件制造商等信息
    private String selectedNetworkCard;

    // 扫描到的Ap列表
    private List<BssInfoDto> apList = new ArrayList<BssInfoDto>();

    /**
     * Returns the live list, so callers can add cards to it directly without calling the setter.
     */
    public List<WirelessNicDto> getNetworkCardList()
    {
        return networkCardList;
    }

    public void setNetworkCardList(List<WirelessNicDto> networkCardList)
    {
        this.networkCardList = networkCardList;
    }

    /**
     * Nothing in this class clears the user name or password; they stay set until a setter
     * overwrites them.
     */
    public String getApUserName()
    {
        return apUserName;
    }

    public void setApUserName(String apUserName)
    {
        this.apUserName = apUserName;
    }

    public String getApPassWord()
    {
        return apPassWord;
    }

    public void setApPassWord(String apPassWord)
    {
        this.apPassWord = apPassWord;
    }

    public String getRelationAp()
    {
        return relationAp;
    }

    public void setRelationAp(String relationAp)
    {
        this.relationAp = relationAp;
    }

    /**
     * checkResult holds the per-item states as one string, while itemsResult holds them as a map.
     * This class does not keep the two in step.
     */
    public String getCheckResult()
    {
        return checkResult;
    }

    public void setCheckResult(String checkResult)
    {
        this.checkResult = checkResult;
    }

    public String getSsid()
    {
        return ssid;
    }

    public void setSsid(String ssid)
    {
        this.ssid = ssid;
    }

    public String getBssid()
    {
        return bssid;
    }

    public void setBssid(String bssid)
    {
        this.bssid = bssid;
    }

    public String getTestRecordId()
    {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    public String getPrivacy()
    {
        return privacy;
    }

    public void setPrivacy(String privacy)
    {
        this.privacy = privacy;
    }

    public String getMainStatus()
    {
        return mainStatus;
    }

    public void setMainStatus(String mainStatus)
    {
        this.mainStatus = mainStatus;
    }

    public List<GroupItemDto> getGroupItems()
    {
        return groupItems;
    }

    /**
     * Like the other list setters, this keeps the caller's list instance, so later changes by
     * either side are visible to both.
     */
    public void setGroupItems(List<GroupItemDto> groupItems)
    {
        this.groupItems = groupItems;
    }

    public int getProgressValue()
    {
        return progressValue;
    }

    public void setProgressValue(int progressValue)
    {
        this.progressValue = progressValue;
    }

    /**
     * Unboxes the Boolean field, which cannot be null: it starts as false, and the setter accepts
     * only a primitive, which is autoboxed.
     */
    public boolean isAllFinished()
    {
        return allFinished;
    }

    public void setAllFinished(boolean allFinished)
    {
        this.allFinished = allFinished;
    }

    /**
     * Same rule as isAllFinished: a new instance reports false until setStopped(true) is called.
     */
    public boolean isStopped()
    {
        return stopped;
    }

    public void setStopped(boolean stopped)
    {
        this.stopped = stopped;
    }

    public Map<String, String> getItemsResult()
    {
        return itemsResult;
    }

    /**
     * Replaces the map reference; a null argument here would make getItemsResult return null.
     */
    public void setItemsResult(Map<String, String> itemsResult)
    {
        this.itemsResult = itemsResult;
    }

    public String getHiddenCheckedFlg()
    {
        return hiddenCheckedFlg;
    }

    public void setHiddenCheckedFlg(String hiddenCheckedFlg)
    {
        this.hiddenCheckedFlg = hiddenCheckedFlg;
    }

    public String getTestitems()
    {
        return testitems;
    }

    public void setTestitems(String testitems)
    {
        this.testitems = testitems;
    }

    public String getResultForBack()
    {
        return resultForBack;
    }

    public void setResultForBack(String resultForBack)
    {
        this.resultForBack = resultForBack;
    }

    public String getItemidForBack()
    {
        return itemidForBack;
    }

    public void setItemidForBack(String itemidForBack)
    {
        this.itemidForBack = itemidForBack;
    }

    public String getReturnToInit()
    {
        return returnToInit;
    }

    public void setReturnToInit(String returnToInit)
    {
        this.returnToInit = returnToInit;
    }

    public String getSelectedNetworkCard()
    {
        return selectedNetworkCard;
    }

    public void setSelectedNetworkCard(String selectedNetworkCard)
    {
        this.selectedNetworkCard = selectedNetworkCard;
    }

    public List<BssInfoDto> getApList()
    {
        return apList;
    }

    /**
     * Stores the given scan list as is; an empty default exists only until this is called.
     */
    public void setApList(List<BssInfoDto> apList)
    {
        this.apList = apList;
    }

}
