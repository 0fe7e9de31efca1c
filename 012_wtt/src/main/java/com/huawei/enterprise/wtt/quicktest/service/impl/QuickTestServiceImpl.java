/*
 * Quick-test service that links the screen-side QuickTestInfoDto to the database through
 * IQuickTestDao and to process-wide state held in ProjectInfoGetter's static accessors. A typical
 * run checks the AP credentials, saves the SSID settings, and creates a test record whose
 * generated id is written back into the DTO. It then inserts one raw-data row per chosen item
 * under that id and hands the record id to TestThreadMgrUtil, whose result map is later copied
 * out; a record can be deleted together with its dependent data. Other methods discover and select
 * the wireless NIC, keep item selection as "selected" parameter rows, read the item catalogue from
 * an XML file, and reduce scanned AP lists to one entry per SSID.
 */
package com.huawei.enterprise.wtt.quicktest.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.quicktest.dao.IQuickTestDao;
import com.huawei.enterprise.wtt.quicktest.service.GroupItemDto;
import com.huawei.enterprise.wtt.quicktest.service.IQuickTestService;
import com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto;
import com.huawei.enterprise.wtt.quicktest.service.TestItemDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.aprelate.ApRelate;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class QuickTestServiceImpl implements IQuickTestService
{
    private static final long serialVersionUID = -1946598493994348565L;
    
    /**
     * Shared logger; most public methods bracket their work with Start and End info lines.
     */
    private static UniKitLog log = new UniKitLog(QuickTestServiceImpl.class);
    
    @Resource
    private IQuickTestDao quickTestDao;
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#validateUserName(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto, java.lang.String, java.lang.String)
     */
    public boolean validateUserName(QuickTestInfoDto quickTestInfoDto, String apUserName,
            String apPassword) throws BusinessException
    {
        // Delegates with a null list, so a successful check is reported only through the returned
        // flag.
        return validateUserName(quickTestInfoDto, apUserName, apPassword, null);
    }
    
    /**
     * Builds an SSIDInfoModel from the DTO, preferring the explicit credentials when they are
     * non-empty, marks the shared project state as wanting a connection to this SSID and BSSID,
     * then asks ApRelate whether the AP can be connected. On success the model is appended to
     * ssidInfoList when one is given, and any exception from the check is rethrown as a
     * BusinessException with the localized apconnect error text.
     */
    public boolean validateUserName(QuickTestInfoDto quickTestInfoDto, String apUserName,
            String apPassword, List<SSIDInfoModel> ssidInfoList) throws BusinessException
    {
        log.info("param: quickTestInfoDto [" + quickTestInfoDto.getSsid() + " "
                + quickTestInfoDto.getBssid() + " " + quickTestInfoDto.getPrivacy() + "]");
        SSIDInfoModel ssidInfo = new SSIDInfoModel();
        ssidInfo.setSsidName(quickTestInfoDto.getSsid());
        ssidInfo.setBssid(quickTestInfoDto.getBssid());
        
        // An empty argument falls back to the DTO's stored value, e.g. apUserName "" with a DTO
        // username "guest" gives "guest"; the password below follows the same rule.
        if (StringUtil.isEmpty(apUserName))
        {
            ssidInfo.setUserName(quickTestInfoDto.getApUserName());
        }
        else
        {
            ssidInfo.setUserName(apUserName);
        }
        if (StringUtil.isEmpty(apPassword))
        {
            ssidInfo.setPassword(quickTestInfoDto.getApPassWord());
        }
        else
        {
            ssidInfo.setPassword(apPassword);
        }
        ssidInfo.setPrivacy(quickTestInfoDto.getPrivacy());
        
        // 设置 存在连接需求的标志
        ProjectInfoGetter.setConnectApBssid(quickTestInfoDto.getBssid());
        ProjectInfoGetter.setConnectApSsid(quickTestInfoDto.getSsid());
        ProjectInfoGetter.setDoApConnect(true);
        // The connection flags above stay set whether or not the check below succeeds.
        boolean checkResut = false;
        try
        {
            // A false result is returned normally; only an exception from the check becomes a
            // BusinessException.
            checkResut = ApRelate.isApConnect(ssidInfo);
            if (checkResut)
            {
                if (null != ssidInfoList)
                {
                    ssidInfoList.add(ssidInfo);
                }
            }
        }
        catch (Exception e)
        {
            throw new BusinessException(e, I18nResource
                    .getResource("wtt.quicktest.quicktest.error.apconnect"), null);
        }
        
        log.info("returnValue: " + checkResut);
        return checkResut;
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#saveSsidInfo(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto)
     */
    
    public void saveSsidInfo(QuickTestInfoDto quickTestInfoDto)
    {
        log.info("saveSsidInfo Start");
        log.info("param: quickTestInfoDto [" + quickTestInfoDto.getSsid() + " "
                + quickTestInfoDto.getBssid() + " " + quickTestInfoDto.getPrivacy() + "]");
        // One entity is reused for the delete and all five inserts, so tplId, testitemId and the
        // valueType first set below carry over to every later row.
        TestitemParameterEntity entity = new TestitemParameterEntity();
        entity.setTplId("1");
        entity.setTestitemId("99");
        // 先删除
        quickTestDao.delete("TestitemParameterEntity.deleteSsidInfo", entity);
        // 插入SSID
        entity.setName(quickTestInfoDto.getSsid() + "_SSID");
        // Row names are the SSID plus a suffix, e.g. SSID "lab" gives rows lab_SSID, lab_BSSID,
        // lab_USERNAME, lab_PASSWORD and lab_PRIVACY, all under the same tplId and testitemId.
        entity.setValue(quickTestInfoDto.getSsid());
        entity.setValueType("1");
        quickTestDao.insert("TestitemParameterEntity.insertSsidInfo", entity);
        // 插入BSSID
        entity.setName(quickTestInfoDto.getSsid() + "_BSSID");
        entity.setValue(quickTestInfoDto.getBssid());
        entity.setValueType("1");
        quickTestDao.insert("TestitemParameterEntity.insertSsidInfo", entity);
        // 插入UserName
        entity.setName(quickTestInfoDto.getSsid() + "_USERNAME");
        // valueType is not set again here, so this row and the next two keep the "1" set for the
        // SSID row.
        entity.setValue(quickTestInfoDto.getApUserName());
        quickTestDao.insert("TestitemParameterEntity.insertSsidInfo", entity);
        // 插入PassWord
        entity.setName(quickTestInfoDto.getSsid() + "_PASSWORD");
        entity.setValue(quickTestInfoDto.getApPassWord());
        quickTestDao.insert("TestitemParameterEntity.insertSsidInfo", entity);
        // 插入Privacy
        entity.setName(quickTestInfoDto.getSsid() + "_PRIVACY");
        entity.setValue(quickTestInfoDto.getPrivacy());
        quickTestDao.insert("TestitemParameterEntity.insertSsidInfo", entity);
        log.info("saveSsidInfo End");
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#insertQuickTestRecord(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto)
     */
    
    public void insertQuickTestRecord(QuickTestInfoDto quickTestInfoDto)
    {
        log.info("insertQuickTestRecord Start");
        log.info("param: quickTestInfoDto [" + quickTestInfoDto.getSsid() + " "
                + quickTestInfoDto.getBssid() + "]");
        TestRecordEntity recordEntity = new TestRecordEntity();
        // The GUID is both the record key and written back into the DTO; insertRowdata reads the
        // record id from the DTO, so this method must run before it.
        String guid = RandomGUID.getGuid();
        recordEntity.setId(guid);
        quickTestInfoDto.setTestRecordId(guid);
        recordEntity.setType(Integer.parseInt("2"));
        recordEntity.setGroupId("");
        recordEntity.setProjNodeId("");
        // Creation time is stored as a timestamp, while the record name is the current date string
        // from DateUtil.
        recordEntity.setTime(new Timestamp(System.currentTimeMillis()));
        recordEntity.setStat(Integer.parseInt("1"));
        recordEntity.setSsid(quickTestInfoDto.getSsid());
        recordEntity.setBssid(quickTestInfoDto.getBssid());
        recordEntity.setName(DateUtil.getStringDate());
        
        quickTestDao.insertTestRecord(recordEntity);
        log.info("insertQuickTestRecord End");
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#startTest(java.lang.String)
     */
    
    public void startTest(String recordId) throws BusinessException
    {
        log.info("startTest Start");
        log.info("param: recordId [" + recordId + "]");
        // Hands the record id and this service's DAO to the shared TestThreadMgrUtil instance; the
        // fixed string arguments are passed as they stand.
        TestThreadMgrUtil.getInstance().startTest("1", recordId, "2", quickTestDao);
        log.info("startTest End");
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#getDefaultSelect(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto)
     */
    
    public void getDefaultSelect(QuickTestInfoDto dto)
    {
        // Turns the stored "selected" parameter rows into a comma-separated list of groupId_itemId
        // pairs in dto.itemidForBack, e.g. items 3 and 5 marked "1" in groups g1 and g2 give
        // "g1_3,g2_5". Group ids are looked up in the DTO's group list, so that list must already
        // be filled.
        log.info("getDefaultSelect Start");
        TestitemParameterEntity paramEntity = new TestitemParameterEntity();
        paramEntity.setTplId("1");
        paramEntity.setName("selected");
        List<TestitemParameterEntity> entities = quickTestDao.queryForList(
                "TestitemParameterEntity.selectItemChecked", paramEntity);
        StringBuffer chkItem = new StringBuffer();
        String grpId = "";
        // With no stored rows at all every item in the DTO counts as selected; with rows present
        // but none equal to "1" the result is the empty string.
        if (null != entities && !entities.isEmpty())
        {
            for (TestitemParameterEntity entity : entities)
            {
                if ("1".equals(entity.getValue()))
                {
                    // Stored items whose id is not found in the DTO's current groups are skipped,
                    // so rows for items no longer listed add nothing.
                    grpId = getGroupId(dto, entity.getTestitemId());
                    if (StringUtil.isEmpty(grpId))
                    {
                        continue;
                    }
                    chkItem.append(grpId);
                    chkItem.append('_');
                    chkItem.append(entity.getTestitemId());
                    chkItem.append(",");
                }
            }
        }
        else
        {
            chkItem = getAllGroupItemId(dto);
        }
        
        if (0 == chkItem.length())
        {
            dto.setItemidForBack("");
        }
        else
        {
            // Drops the trailing comma every appended pair leaves, e.g. "g1_3,g2_5," becomes
            // "g1_3,g2_5".
            dto.setItemidForBack(chkItem.toString().substring(0, chkItem.length() - 1));
        }
        log.info("getDefaultSelect End");
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#insertRowdata(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto, java.util.List)
     */
    
    public void insertRowdata(QuickTestInfoDto quickTestInfoDto, List<String> testItemIdList)
    {
        log.info("insertRowdata Start");
        log.info("param: quickTestInfoDto [" + quickTestInfoDto.getTestRecordId() + "]");
        TestRawdataBasicEntity rawdataBasicEntity = null;
        // Builds one basic raw-data row per item id, each with its own GUID and timestamp and the
        // record id taken from the DTO, then inserts all of them in one DAO call; an empty id list
        // passes an empty list to the DAO.
        List<TestRawdataBasicEntity> entityList = new ArrayList<TestRawdataBasicEntity>();
        int itemsLenght = testItemIdList.size();
        for (int i = 0; i < itemsLenght; i++)
        {
            rawdataBasicEntity = new TestRawdataBasicEntity();
            rawdataBasicEntity.setId(RandomGUID.getGuid());
            rawdataBasicEntity.setTestitemId(testItemIdList.get(i));
            rawdataBasicEntity.setTestRecordId(quickTestInfoDto.getTestRecordId());
            rawdataBasicEntity.setTime(new Timestamp(System.currentTimeMillis()));
            entityList.add(rawdataBasicEntity);
        }
        quickTestDao.insertRowdataBasic(entityList);
        log.info("insertRowdata End");
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#deleteQuickTestRecord(java.lang.String)
     */
    public void deleteQuickTestRecord(String recordId)
    {
        log.info("deleteQuickTestRecord Start");
        log.info("param: recordId [" + recordId + "]");
        // The first three statements take a list of record ids and the last takes the single id;
        // data keyed by the record id is removed detail first, then basic raw data, then results,
        // and the record row last.
        ArrayList<String> list = new ArrayList<String>();
        list.add(recordId);
        // 删除详细数据
        quickTestDao.delete("TestRawdataDetailEntity.deleteRawdataDetailByRecordIds", list);
        // 删除原始数据
        quickTestDao.delete("TestRawdataBasicEntity.deleteRawdataBasicByRecordIds", list);
        // 删除测试结果
        quickTestDao.delete("TestResultEntity.deleteResultByRecordIds", list);
        // 从测试记录表中删除
        quickTestDao.delete("TestRecordEntity.deleteHistoryRecordById", recordId);
        log.info("deleteQuickTestRecord End");
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#clearDtoInfomation(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto)
     */
    
    public void clearDtoInfomation(QuickTestInfoDto quickTestInfoDto)
    {
        log.info("clearDtoInfomation Start");
        // Resets per-run state so the same DTO can start a new run; getItemsResult must return a
        // non-null map for the clear to work.
        quickTestInfoDto.setTestRecordId("");
        quickTestInfoDto.setCheckResult("");
        quickTestInfoDto.setAllFinished(false);
        quickTestInfoDto.setStopped(false);
        quickTestInfoDto.setProgressValue(0);
        quickTestInfoDto.setMainStatus("");
        quickTestInfoDto.getItemsResult().clear();
        log.info("clearDtoInfomation End");
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#setSelectedCard(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto)
     */
    
    public void setSelectedCard(QuickTestInfoDto quickTestInfoDto)
    {
        // Finds the card whose MAC equals the DTO's selected MAC and makes it the current NIC; the
        // first match wins, and with no match the current NIC keeps its earlier value.
        List<WirelessNicDto> networkCardList = quickTestInfoDto.getNetworkCardList();
        int listSize = networkCardList.size();
        for (int i = 0; i < listSize; i++)
        {
            if (networkCardList.get(i).getMac().equals(quickTestInfoDto.getSelectedNetworkCard()))
            {
                ProjectInfoGetter.setWirelessNicDto(networkCardList.get(i));
                break;
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#getTestItems()
     */
    
    public List<GroupItemDto> getTestItems()
    {
        // Builds the path <user dir>/config/testitem/itemFilter.xml with StringUtil.STR_SEPARATOR
        // between the parts.
        StringBuffer xmlDir = new StringBuffer();
        xmlDir.append(FileUtil.getUserDir());
        xmlDir.append(StringUtil.STR_SEPARATOR);
        xmlDir.append("config");
        xmlDir.append(StringUtil.STR_SEPARATOR);
        xmlDir.append("testitem");
        xmlDir.append(StringUtil.STR_SEPARATOR);
        xmlDir.append("itemFilter.xml");
        // 元素解析取得测试项列表
        TestitemXmlParse xmlParse = new TestitemXmlParse(xmlDir.toString());
        // Groups and their items come from the XML; their display flags are then narrowed using
        // the item ids the database returns.
        List<GroupItemDto> itemGroups = xmlParse.getGroupItems();
        // 获取测试项信息，项为空时，返回空列表
        if (null != itemGroups && !itemGroups.isEmpty())
        {
            List<String> itemIds = quickTestDao.getItemIds("2");
            if (null != itemIds && !itemIds.isEmpty())
            {
                int size = itemGroups.size();
                int itemSize = 0;
                GroupItemDto itemGroupDto = null;
                List<TestItemDto> testItems = null;
                TestItemDto itemDto = null;
                String dispGroup = "0";
                for (int i = 0; i < size; i++)
                {
                    dispGroup = "0";
                    itemGroupDto = itemGroups.get(i);
                    testItems = itemGroupDto.getTestItems();
                    itemSize = testItems.size();
                    for (int j = 0; j < itemSize; j++)
                    {
                        itemDto = testItems.get(j);
                        // An item missing from the database id list is hidden; an item already
                        // flagged "0" in the XML stays hidden even when its id is present.
                        if (!itemIds.contains(itemDto.getQuickTestItemId()))
                        {
                            itemDto.setDisplayFlg("0");
                        }
                        if ("1".equals(itemDto.getDisplayFlg()))
                        {
                            dispGroup = "1";
                        }
                    }
                    // A group is shown ("1") when at least one of its items is still shown, e.g.
                    // items a (listed, "1") and b (not listed) give b "0" and the group "1".
                    itemGroupDto.setGrpDispFlg(dispGroup);
                }
                // Returns the parsed list itself with its flags updated in place.
                return itemGroups;
            }
            
        }
        else
        {
            return new ArrayList<GroupItemDto>();
        }
        // Reached when the database returns no item ids: the caller gets an empty list even though
        // the XML had groups.
        return new ArrayList<GroupItemDto>();
    }

    public TestRecordEntity getTestRecordInfo(String recordId)
    {
        // Returns null when no record has the id; the cast relies on the statement mapping to
        // TestRecordEntity.
        return (TestRecordEntity)quickTestDao.queryForObject("TestRecordEntity.getRecordInfo", recordId);
    }
    
    public void chkRecordExist(String recordId) throws BusinessException
    {
        // Same lookup as getTestRecordInfo, but a missing record raises a BusinessException with
        // the noRecord message key instead of returning null.
        TestRecordEntity recordEntity = (TestRecordEntity)quickTestDao.queryForObject("TestRecordEntity.getRecordInfo", recordId);
        if (null == recordEntity)
        {
            throw new BusinessException("wtt.testmgr.pointTest.message.noRecord", null);
        }
    }
    /**
     * 取得测试项所属的分组ID，找不到时返回空字符串
     *
     * @param dto
     * @param testitemId
     */
    private String getGroupId(QuickTestInfoDto dto, String testitemId)
    {
        // Linear search over every group and item; the first item with a matching id supplies the
        // group id, and "" means not found, which callers treat as a skip.
        List<TestItemDto> testitems = null;
        List<GroupItemDto> groupItems = dto.getGroupItems();
        for (GroupItemDto group : groupItems)
        {
            testitems = group.getTestItems();
            for (TestItemDto testitem : testitems)
            {
                if (testitemId.equals(testitem.getQuickTestItemId()))
                {
                    return testitem.getGroupId();
                }
            }
        }
        return "";
    }
    
    /**
     * 拼接所有测试项的"分组ID_测试项ID,"
     *
     * @param dto
     */
    private StringBuffer getAllGroupItemId(QuickTestInfoDto dto)
    {
        List<TestItemDto> testitems = null;
        List<GroupItemDto> groupItems = dto.getGroupItems();
        // Every pair is followed by a comma, e.g. groups g1 {3,4} and g2 {5} give
        // "g1_3,g1_4,g2_5,"; callers strip the last comma.
        StringBuffer sb = new StringBuffer();
        for (GroupItemDto group : groupItems)
        {
            testitems = group.getTestItems();
            for (TestItemDto testitem : testitems)
            {
                sb.append(testitem.getGroupId());
                sb.append('_');
                sb.append(testitem.getQuickTestItemId());
                sb.append(",");
            }
        }
        return sb;
    }
    /**
    * 更新测试项的选中状态
    * 
    * @param allItems
    * @param allStats
    */
    public void updChkStat(String allItems, String allStats)
    {
        log.info("Items update Start");
        // Items and statuses are paired by position, so allItems "3,5" with allStats "1,0" stores
        // item 3 as "1" and item 5 as "0"; allStats needs at least as many entries as allItems or
        // the loop throws IndexOutOfBoundsException.
        List<String> items = Arrays.asList(allItems.split(","));
        List<String> stats = Arrays.asList(allStats.split(","));
        int size = items.size();
        if (size <= 0)
        {
            log.info("Items update End");
            return;
        }
        TestitemParameterEntity entity = new TestitemParameterEntity();
        // 先删除
        entity.setTplId("1");
        entity.setName("selected");
        // All existing "selected" rows for the template are deleted before the new set is written,
        // so the stored set then matches exactly the items given.
        quickTestDao.delete("TestitemParameterEntity.deleteByName", entity);
        List<TestitemParameterEntity> entities = new ArrayList<TestitemParameterEntity>();
        
        // 插入
        for (int i = 0; i < size; i++)
        {
            entity = new TestitemParameterEntity();
            entity.setTplId("1");
            entity.setTestitemId(items.get(i));
            entity.setName("selected");
            entity.setValue(stats.get(i));
            entities.add(entity);
        }
        // Written in one batch with the same statement id that saveSsidInfo uses for its inserts.
        quickTestDao.batchInsert("TestitemParameterEntity.insertSsidInfo", entities);
        log.info("Items update End");
    }
    
    /**
    *
    * @param itemsList
    */
    public String getTestItemsParamComplete(List<String> itemsList)
    {
        // Collects the ids whose DAO flag is "0", each followed by a comma, e.g. ["3","7","9"]
        // with flags "0","1","0" gives "3,9,"; an empty input list gives "".
        StringBuffer sb = new StringBuffer();
        for (String testItemID : itemsList)
        {
            // One query per item, so the cost grows with the list size.
            String completeFlag = quickTestDao.queryQuickItemChecked(testItemID);
            if ("0".equals(completeFlag))
            {
                sb.append(testItemID);
                sb.append(",");
            }
        }
        return sb.toString();
            
    }

    /**
    * 搜索网卡
    * 
    * @return
    * @throws BusinessException
    */
    public List<WirelessNicDto> searchNetworkCard(int searchTimes) throws BusinessException
    {
        // Polls for NICs up to searchTimes times; with searchTimes of zero or less the empty list
        // is stored and returned without any search.
        List<WirelessNicDto> networkCardList = new ArrayList<WirelessNicDto>();
        for (int i = 0; i < searchTimes; ++i)
        {
            // Each attempt replaces the list, so what is stored and returned at the end is
            // whatever the last attempt returned.
            networkCardList = SignalDetecter.getNicList();
            
            // 网卡列表不为空，就默认选择第一个网卡
            if (null != networkCardList && !networkCardList.isEmpty())
            {
                // The first card becomes the current NIC by default, and polling stops at the
                // first non-empty result.
                ProjectInfoGetter.setWirelessNicDto(networkCardList.get(0));
                break;
            }
            try
            {
                // A failed attempt waits one second; an interruption is only logged and polling
                // goes on.
                Thread.sleep(1000); // 每次延长1s
            }
            catch (InterruptedException e)
            {
                log.error("Thread sleep fail!!!", e);
            }
        }
        // 把查找到的网卡信息设置到项目信息中
        ProjectInfoGetter.setNicList(networkCardList);
        return networkCardList;
    }
    
    /**
    * 获取网卡的对象赋值到网卡的对象中去
    * 
    * @param wirelessNicDto
    */
    public void setSelectedCard(WirelessNicDto wirelessNicDto)
    {
        // Prefers the stored list's own object with the same MAC over the one passed in; the list
        // from ProjectInfoGetter must be non-null, and with a non-empty list but no MAC match the
        // current NIC is left unchanged.
        List<WirelessNicDto> networkCardList = ProjectInfoGetter.getNicList();
        int listSize = networkCardList.size();
        if (listSize != 0)
        {
            for (int i = 0; i < listSize; i++)
            {
                // 当网卡列表对象的mac地址与传过来的网卡mac地址一致时，将列表中的网卡对象赋给项目信息中的当前网卡
                if (networkCardList.get(i).getMac().equals(wirelessNicDto.getMac()))
                {
                    ProjectInfoGetter.setWirelessNicDto(networkCardList.get(i));
                    break;
                }
            }
        }
        // 若网卡列表为空，则直接将传过来的对象放入项目信息中的网卡对象中
        else
        {
            ProjectInfoGetter.setWirelessNicDto(wirelessNicDto);
        }
    }
    
    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#getDefaultInitSelect(com.huawei.enterprise.wtt.quicktest.service.QuickTestInfoDto)
     */
    
    public void getDefaultInitSelect(QuickTestInfoDto dto)
    {
        // Same steps and results as getDefaultSelect, including the same log text, so a change to
        // one should be made to the other to keep them alike.
        log.info("getDefaultSelect Start");
        TestitemParameterEntity paramEntity = new TestitemParameterEntity();
        paramEntity.setTplId("1");
        paramEntity.setName("selected");
        List<TestitemParameterEntity> entities = quickTestDao.queryForList(
                "TestitemParameterEntity.selectItemChecked", paramEntity);
        StringBuffer chkItem = new StringBuffer();
        String grpId = "";
        if (null != entities && !entities.isEmpty())
        {
            for (TestitemParameterEntity entity : entities)
            {
                if ("1".equals(entity.getValue()))
                {
                    grpId = getGroupId(dto, entity.getTestitemId());
                    if (StringUtil.isEmpty(grpId))
                    {
                        continue;
                    }
                    chkItem.append(grpId);
                    chkItem.append('_');
                    chkItem.append(entity.getTestitemId());
                    chkItem.append(",");
                }
            }
        }
        else
        {
            chkItem = getAllGroupItemId(dto);
        }
        
        if (0 == chkItem.length())
        {
            dto.setItemidForBack("");
        }
        else
        {
            dto.setItemidForBack(chkItem.toString().substring(0, chkItem.length() - 1));
        }
        log.info("getDefaultSelect End");
    }

    /* (non-Javadoc)
     * @see com.huawei.enterprise.wtt.quicktest.service.IQuickTestService#updChkStat(java.util.List, java.util.List)
     */
    
    public void updChkStat(List<String> allItems, List<String> allStats)
    {
        log.info("Items update Start");
        
        // List-based twin of the comma-string updChkStat: the same delete-then-batch-insert, with
        // allStats needing at least as many entries as allItems; unlike that method it logs no End
        // line after the insert.
        int size = allItems.size();
        if (size <= 0)
        {
            log.info("Items update End");
            return;
        }
        TestitemParameterEntity entity = new TestitemParameterEntity();
        // 先删除
        entity.setTplId("1");
        entity.setName("selected");
        quickTestDao.delete("TestitemParameterEntity.deleteByName", entity);
        List<TestitemParameterEntity> entities = new ArrayList<TestitemParameterEntity>();
        
        // 插入
        for (int i = 0; i < size; i++)
        {
            entity = new TestitemParameterEntity();
            entity.setTplId("1");
            entity.setTestitemId(allItems.get(i));
            entity.setName("selected");
            entity.setValue(allStats.get(i));
            entities.add(entity);
        }
        quickTestDao.batchInsert("TestitemParameterEntity.insertSsidInfo", entities);
    }

/**
* 对快速连接的AP进行赋值
* 遍历AP列表，SSID与已连接SSID一致的AP设为快速连接AP
* 
* @param dto
*/
public void setQuickConnAp(QuickTestInfoDto dto)
{

	// Every AP whose SSID equals the connected SSID is set in turn, so with several matches the
	// last one in list order ends up as the quick-connect AP; with no match the previous value
	// stays.
	List<BssInfoDto> apList = dto.getApList();
	for(BssInfoDto apInfo:apList)
	{
		if(apInfo.getSsid().equals(ProjectInfoGetter.getConnectEdApSsid()))
		{
			ProjectInfoGetter.setQuickConnAp(apInfo);
		}

	}

}

/**
* 对AP列表进行过滤 同一个SSID的只取RSSI最强的
* SSID为空的AP直接过滤掉
* 
* @param apList
*/
public void getfilterApList(List<BssInfoDto> apList)
{
  // Sorts by SSID ascending and, within one SSID, by numeric RSSI ascending, e.g. A:-50, B:-60,
  // A:-70 sort to A:-70, A:-50, B:-60.
  Comparator<BssInfoDto> comparator = new Comparator<BssInfoDto>()
  {
      
      public int compare(BssInfoDto bss1, BssInfoDto bss2)
      {
          // APs without an SSID sort first
          if (bss1.getSsid() != null && bss2.getSsid() != null)
          {
              if (bss1.getSsid().equals(bss2.getSsid()))
              {
                  // RSSI strings must parse as integers, otherwise the sort fails with a
                  // NumberFormatException.
                  Integer rssi1 = Integer.parseInt(bss1.getRssi());
                  Integer rssi2 = Integer.parseInt(bss2.getRssi());
                  //升序
                  return (rssi1 - rssi2);
              }
              else
              {
                  return bss1.getSsid().compareTo(bss2.getSsid());
              }
          }
          else
          {
              // A null SSID maps to 0 and a non-null one to 1, so null SSIDs sort before the rest
              // and two nulls compare equal.
              return (bss1.getSsid() == null ? 0 : 1) - (bss2.getSsid() == null ? 0 : 1);
          }
          
      }
  };
  Collections.sort(apList, comparator);
  // Holds the SSID of the most recently kept AP; it starts as "" so the first non-empty SSID met
  // is always kept.
  String ssid = "";
  int size = apList.size();
  //逆序循环，移除SSID重复的AP
  for (int i = size - 1; i >= 0; i--)
  {
      // Walking backwards meets the last entry of each SSID run first, which after the ascending
      // sort has the highest RSSI, and it is kept; removing at i does not shift the lower indexes
      // still to be visited. E.g. A:-70, A:-50, B:-60 becomes A:-50, B:-60.
      BssInfoDto tmp = apList.get(i);
      //SSID为空的时候，直接过滤掉
      if (StringUtil.isEmpty(tmp.getSsid()))
      {
          apList.remove(i);
          continue;
      }
      if (!ssid.equals(tmp.getSsid()))
      {
          ssid = tmp.getSsid();
      }
      else
      {
          apList.remove(i);
      }
  }
}

/**
* 获取读取的测试结果
* @return
*/
public Map<String, String> getItemsResult()
{
  // Copies the thread manager's result map entry by entry into a new HashMap, so entries later
  // added to or removed from either map do not show in the other.
  Map<String,String> rsltMap = new HashMap<String, String>();
  Iterator<Map.Entry<String, String>> its = TestThreadMgrUtil.getInstance().getRsltMap().entrySet().iterator();
  Map.Entry<String, String> entry = null;
  while (its.hasNext())
  {
      entry = its.next();
      rsltMap.put(entry.getKey(), entry.getValue());
  }
  return rsltMap;
}
}
