/*
 * Builds and drives the point-test screen model: it fills a PointTestDto with a record's project
 * and point names, a dropdown of the object's records, the visible test items and each item's
 * result, and it creates, starts, polls, stops and deletes tests through TestThreadMgrUtil and the
 * DAO. initDetail builds a fresh dto and, unless sourcePage is "0", keeps it in the pointTestForm
 * field. getProc, stopTest, deleteRslt(), viewRecord and startDetailTest all work on that stored
 * dto, so one of those initDetail calls must come first. A test status of "1" reads live progress
 * and results from the thread manager, while "4" is shown as stopped.
 */
package com.huawei.enterprise.wtt.testrecordmgr.main.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.configutil.UniKitConfigGeter;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.quicktest.service.GroupItemDto;
import com.huawei.enterprise.wtt.quicktest.service.TestItemDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.RecordDropdownModel;
import com.huawei.enterprise.wtt.testrecordmgr.main.dao.IPointTestDao;
import com.huawei.enterprise.wtt.testrecordmgr.main.dao.entity.PointTestEntity;
import com.huawei.enterprise.wtt.testrecordmgr.main.service.IPointTestItemService;
import com.huawei.enterprise.wtt.testrecordmgr.main.service.PointTestDto;
import com.huawei.enterprise.wtt.util.testutil.common.NetWorkUtil;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;

/**
 * <Description> 返回值用PointTestForm 对象传递 <br>
 */
public  class PointTestItemServiceImpl implements IPointTestItemService
{
    private static final long serialVersionUID = 3802775680448811130L;
    
    private static UniKitLog log = new UniKitLog(PointTestItemServiceImpl.class);
    
    /**
     * formForTransfer
     */
    private PointTestDto pointTestForm;
    
    /**
     * dao
     */
    @Resource
    private IPointTestDao pointTestDao;

    /**
     * Builds the item list for an existing record from the configured groups, then sets displayFlg
     * "1" on the items selected for that record. It also copies the record's stat and type into
     * testStat and testType, which setVisiIcon and prepareTestData read later. The first selected
     * item, in configuration order, becomes the initial iframe item.
     */
    @Override
    public void setTestitemsVis(PointTestDto dto) throws BusinessException
    {
        List<GroupItemDto> groupItems = ProjectInfoGetter.getTestitemsDto();
        List<TestItemDto> testItems = null;
        List<TestItemDto> initItems = new ArrayList<TestItemDto>();
        TestItemDto destDto = null;
        
        for (GroupItemDto groupItem : groupItems)
        {
            testItems = groupItem.getTestItems();
            
            for (TestItemDto testItem : testItems)
            {
                destDto = new TestItemDto();
                // The copy skips displayFlg and paramPageDto, so every new item starts with no
                // display flag, and later flag changes never touch the shared configuration
                // objects.
                BeanUtils.copyProperties(testItem,
                        destDto,
                        new String[]{"displayFlg", "paramPageDto"});
                initItems.add(destDto);
            }
        }
        
        List<String> dispItems = null;
        
        // 设置测试类型
        TestRecordEntity recordEntity = (TestRecordEntity)pointTestDao.queryForObject("TestRecordEntity.getRecordInfo",
                dto.getRecordId());
        
        // The throw happens before any dto field is changed, so a missing record leaves the dto as
        // the caller passed it.
        if (null == recordEntity)
        {
            throw new BusinessException("wtt.testmgr.pointTest.message.noRecord",
                    null);
        }
        dto.setTestStat(String.valueOf(recordEntity.getStat()));
        dto.setTestType(String.valueOf(recordEntity.getType()));
        // This returns the item ids selected for the record; matching below uses List.contains, so
        // each configured item is tested by string equality.
        dispItems = pointTestDao.querySelectedItems(dto.getRecordId());
        
        // Only the first match sets the initial iframe item; for example, if items B and D are
        // both selected, B wins when it comes earlier in the configuration.
        boolean first = true;
        
        for (TestItemDto dispDto : initItems)
        {
            if (dispItems.contains(dispDto.getQuickTestItemId()))
            {
                dispDto.setDisplayFlg("1");
                
                if (first)
                {
                    dto.setInitIframeItemId(dispDto.getQuickTestItemId());
                    first = false;
                }
            }
        }
        dto.setTestItems(initItems);
    }
    
    /**
     * Joins the ids and results of the displayed items into two parallel comma-separated strings.
     * Results come from the thread manager's live map when testStat is "1", and otherwise from the
     * stored "totalResult" rows keyed by item id. An item with no result gets "0". For example,
     * visible A with result "2", hidden B, and visible C with no result give itemArray "A,C" and
     * rsltArray "2,0". dto.getTestItems must already be filled, as setTestitemsVis or
     * setBasiProjInfo does.
     */
    @Override
    public void setVisiIcon(PointTestDto dto)
    {
        Map<String, String> rsltMap = null;
        
        // testingFlg mirrors testStat; getProc checks it for "4" to skip polling a stopped test.
        dto.setTestingFlg(dto.getTestStat());
        
        if ("1".equals(dto.getTestStat()))
        {
            dto.setProcessValue(TestThreadMgrUtil.getInstance().getProcVal().intValue());
            rsltMap = TestThreadMgrUtil.getInstance().getRsltMap();
        }
        else
        {
            if ("4".equals(dto.getTestStat()))
            {
                dto.setCompleteInfo(I18nResource.getResource("wtt.testmgr.pointTest.label.stoped"));
            }
            else
            {
                dto.setCompleteInfo(I18nResource.getResource("wtt.testmgr.pointTest.label.finished"));
            }
            TestResultEntity paramEntity = new TestResultEntity();
            paramEntity.setTestRecordId(dto.getRecordId());
            paramEntity.setName("totalResult");
            // Asks only for the rows named "totalResult", so each item contributes its overall
            // result; if one item has several such rows, the last one put into the map wins.
            List<TestResultEntity> rsltEntities = pointTestDao.queryForList("TestResultEntity.getItemRsltByRecId",
                    paramEntity);
            
            if (null != rsltEntities && !rsltEntities.isEmpty())
            {
                rsltMap = new HashMap<String, String>();
                
                for (TestResultEntity entity : rsltEntities)
                {
                    rsltMap.put(entity.getTestitemId(), entity.getValue());
                }
            }
        }
        List<TestItemDto> testItems = dto.getTestItems();
        
        String testitemId = "";
        String result = "";
        StringBuffer itemArray = new StringBuffer();
        StringBuffer rsltArray = new StringBuffer();
        
        for (TestItemDto itemDto : testItems)
        {
            if (!"1".equals(itemDto.getDisplayFlg()))
            {
                continue;
            }
            testitemId = itemDto.getQuickTestItemId();
            
            // rsltMap stays null when a finished record has no stored results, so every visible
            // item then falls back to "0".
            if (null != rsltMap && rsltMap.containsKey(testitemId))
            {
                result = rsltMap.get(testitemId);
            }
            else
            {
                result = "0";
            }
            itemDto.setTestStat(result);
            
            itemArray.append(testitemId + ",");
            rsltArray.append(result + ",");
        }
        
        // Cutting off the last character removes the trailing comma left by the loop.
        dto.setItemArray(itemArray.toString().substring(0,
                itemArray.toString().length() - 1));
        dto.setRsltArray(rsltArray.toString().substring(0,
                rsltArray.toString().length() - 1));
        
        // A stopped record always shows full progress. This overrides only the value; completeInfo
        // keeps the stopped label set above.
        if ("4".equals(dto.getTestStat()))
        {
            dto.setProcessValue(100);
        }
    }
    
    /**
     * Reads the record's project and point names from the first row returned by queryNameInfo.
     * When the record belongs to an object, it also rebuilds the dto's record dropdown from all of
     * that object's records. If no rows come back, the dto is left untouched.
     */
    @Override
    public void setNameInfo(PointTestDto dto)
    {
        List<PointTestEntity> rslt = pointTestDao.queryNameInfo(dto.getRecordId());
        
        if (null != rslt && !rslt.isEmpty())
        {
            PointTestEntity rec = rslt.get(0);
            
            // nameType "2" means projectName holds a resource key, which is resolved through
            // I18nResource; any other value is shown as stored.
            if ("2".equals(rec.getNameType()))
            {
                dto.setProjectName(I18nResource.getResource(rec.getProjectName()));
            }
            else
            {
                dto.setProjectName(rec.getProjectName());
            }
            dto.setTestPointName(rec.getPointName());
            
            if (!StringUtil.isEmpty(rec.getObjectId()))
            {
                // The existing list is cleared and refilled in place rather than replaced, so the
                // dto's recordList must be non-null, and anything holding the same list object
                // sees the new entries.
                List<RecordDropdownModel> dropList = dto.getRecordList();
                dropList.clear();
                
                List<PointTestEntity> records = pointTestDao.queryObjectAllInfos(dto.getRecordId());
                
                if (null != records && !records.isEmpty())
                {
                    prepareDropdown(records, dropList, dto);
                }
            }
        }
    }
    
    /**
     * Adds one dropdown entry per record, labelled with its timestamp in yyyy-MM-dd HH:mm:ss, a
     * space, and the configured test_result name for its stat. A record with stat 1 is kept only
     * if it is at index 0 and it is either the record the thread manager is running or the dto was
     * started from the detail page. For example, a stat-1 record at index 2 is always skipped.
     */
    private void prepareDropdown(List<PointTestEntity> records,
            List<RecordDropdownModel> modelList,
            PointTestDto dto)
    {
        RecordDropdownModel model = null;
        String visName = "";
        
        for (PointTestEntity pointTestEntity : records)
        {
            if ("1".equals(String.valueOf(pointTestEntity.getStat())))
            {
                // 如果是最新一条测试记录，但也不是正在测试，则不进入下拉框
                if (0 != records.indexOf(pointTestEntity)
                        || (!TestThreadMgrUtil.getInstance().isTestingRecord(pointTestEntity.getRecId()) && !dto.isStartFromDetail()))
                {
                    continue;
                }
            }
            model = new RecordDropdownModel();
            model.setRecdId(pointTestEntity.getRecId());
            visName = DateUtil.formatTimestampToStr(pointTestEntity.getTime(),
                    "yyyy-MM-dd HH:mm:ss")
                    + " "
                    + UniKitConfigGeter.getConfigResourceName("test_result",
                            String.valueOf(pointTestEntity.getStat()));
            model.setRecordVisName(visName);
            modelList.add(model);
        }
    }
    
    /**
     * Prepares a dto for an object that has no record yet. It reads the project and point names by
     * object id and forces test type "0". Items are marked visible from the object's template item
     * list instead of a record's selection, with the same copy and first-visible rules as
     * setTestitemsVis.
     */
    @Override
    public void setBasiProjInfo(PointTestDto dto)
    {
        List<PointTestEntity> rslt = pointTestDao.queryForList("PointTestEntity.getProjInfo",
                dto.getStrObjectId());
        
        if (null != rslt && !rslt.isEmpty())
        {
            PointTestEntity rec = rslt.get(0);
            dto.setProjectName(rec.getProjectName());
            dto.setTestPointName(rec.getPointName());
        }
        dto.setTestType("0");
        
        List<GroupItemDto> groupItems = ProjectInfoGetter.getTestitemsDto();
        List<TestItemDto> testItems = null;
        List<TestItemDto> initItems = new ArrayList<TestItemDto>();
        TestItemDto destDto = null;
        
        for (GroupItemDto groupItem : groupItems)
        {
            testItems = groupItem.getTestItems();
            
            for (TestItemDto testItem : testItems)
            {
                destDto = new TestItemDto();
                BeanUtils.copyProperties(testItem,
                        destDto,
                        new String[]{"displayFlg", "paramPageDto"});
                initItems.add(destDto);
            }
        }
        
        // The object's template id comes from TestObjectEntity.selectTplId; prepareTestData uses
        // the same lookup, so the items shown here match the raw-data rows it later creates.
        List<String> dispItems = testItemIdList((String)pointTestDao.queryForObject("TestObjectEntity.selectTplId",
                dto.getStrObjectId()));
        boolean first = true;
        
        for (TestItemDto dispDto : initItems)
        {
            if (dispItems.contains(dispDto.getQuickTestItemId()))
            {
                dispDto.setDisplayFlg("1");
                
                if (first)
                {
                    dto.setInitIframeItemId(dispDto.getQuickTestItemId());
                    first = false;
                }
            }
        }
        dto.setTestItems(initItems);
    }
    
    /**
     * Maps each parameter row of the template to its test item id, in query order; duplicate ids
     * are kept, which does not matter for the contains checks that use the list.
     */
    private List<String> testItemIdList(String strTplId)
    {
        List<TestitemParameterEntity> entityList = pointTestDao.queryForList("TestitemParameterEntity.queryPointTestItemList",
                strTplId);
        List<String> testItems = new ArrayList<String>();
        
        for (TestitemParameterEntity entity : entityList)
        {
            testItems.add(entity.getTestitemId());
        }
        
        return testItems;
    }
    
    /**
     * Deletes everything stored for the dto's current recordId. Raw detail rows, raw basic rows
     * and result rows go first, each bulk delete taking a one-element id list, and the record row
     * is removed last by its plain id.
     */
    @Override
    public void deleteRslt(PointTestDto dto)
    {
        List<String> recordIds = new ArrayList<String>();
        recordIds.add(dto.getRecordId());
        pointTestDao.delete("TestRawdataDetailEntity.deleteRawdataDetailByRecordIds",
                recordIds);
        pointTestDao.delete("TestRawdataBasicEntity.deleteRawdataBasicByRecordIds",
                recordIds);
        pointTestDao.delete("TestResultEntity.deleteResultByRecordIds",
                recordIds);
        pointTestDao.delete("TestRecordEntity.deleteHistoryRecordById",
                dto.getRecordId());
    }
    
    /**
     * Inserts a new record with a fresh GUID and status 1, and stores that GUID in both recordId
     * and seldRrecordId, which startTest passes on to the thread manager. Type "2" records have
     * empty project and object ids, template "1", and the SSID from getSSIDParam. Any other type
     * is saved as type 0, bound to the object and to that object's template. One raw-data basic
     * row is then batch-inserted per test item, each with its own GUID, so three items give three
     * rows that share the record id.
     */
    @Override
    public void prepareTestData(PointTestDto dto)
    {
        TestRecordEntity recordEntity = new TestRecordEntity();
        String guid = RandomGUID.getGuid();
        recordEntity.setId(guid);
        dto.setSeldRrecordId(guid);
        dto.setRecordId(guid);
        recordEntity.setGroupId("");
        recordEntity.setTime(new java.sql.Timestamp(System.currentTimeMillis()));
        recordEntity.setStat(Integer.parseInt("1"));
        dto.setTestStat("1");
        recordEntity.setName(DateUtil.getStringDate());
        List<String> testItems = null;
        String tplId = "";
        
        // Only "2" selects the standalone path; null or any other value is treated like "0" here
        // and again in startTest.
        if ("2".equals(dto.getTestType()))
        {
            recordEntity.setType(Integer.parseInt("2"));
            recordEntity.setProjNodeId("");
            recordEntity.setObjectId("");
            
            SSIDInfoModel ssidInfo = getSSIDParam();
            
            // When no SSID parameters exist, ssid and bssid are simply not set on the record.
            if (null != ssidInfo)
            {
                recordEntity.setSsid(ssidInfo.getSsidName());
                recordEntity.setBssid(ssidInfo.getBssid());
            }
            recordEntity.setTplId("1");
            dto.setTestTplId("1");
        }
        else
        {
            recordEntity.setType(Integer.parseInt("0"));
            recordEntity.setProjNodeId(dto.getStrProjNodeId());
            recordEntity.setObjectId(dto.getStrObjectId());
            recordEntity.setSsid("");
            recordEntity.setBssid("");
            tplId = (String)pointTestDao.queryForObject("TestObjectEntity.selectTplId",
                    dto.getStrObjectId());
            recordEntity.setTplId(tplId);
            dto.setTestTplId(tplId);
        }
        
        pointTestDao.insert("TestRecordEntity.insertInfo", recordEntity);
        
        if ("2".equals(dto.getTestType()))
        {
            // For type "2", the items are the ones currently flagged as displayed in the dto, so
            // its item list must be filled before this call; other types take the template's item
            // list from the database.
            testItems = getTestItems(dto);
        }
        else
        {
            testItems = pointTestDao.queryForList("ThreadUtilEntity.getItemIdByTplId",
                    tplId);
        }
        
        // With no items, the record row stays inserted but gets no raw-data rows.
        if (null != testItems && !testItems.isEmpty())
        {
            TestRawdataBasicEntity rawdataBasicEntity = null;
            List<TestRawdataBasicEntity> entityList = new ArrayList<TestRawdataBasicEntity>();
            int itemsLenght = testItems.size();
            
            for(int i = 0; i < itemsLenght; i++)
            {
                rawdataBasicEntity = new TestRawdataBasicEntity();
                rawdataBasicEntity.setId(RandomGUID.getGuid());
                rawdataBasicEntity.setTestitemId(testItems.get(i));
                rawdataBasicEntity.setTestRecordId(guid);
                rawdataBasicEntity.setTime(new java.sql.Timestamp(
                        System.currentTimeMillis()));
                entityList.add(rawdataBasicEntity);
            }
            pointTestDao.batchInsert("TestRawdataBasicEntity.insertInfo",
                    entityList);
        }
    }
    
    /**
     * Returns the ids of items whose displayFlg is "1", in the dto's list order.
     */
    private List<String> getTestItems(PointTestDto dto)
    {
        List<TestItemDto> items = dto.getTestItems();
        List<String> testItems = new ArrayList<String>();
        
        for (TestItemDto item : items)
        {
            if ("1".equals(item.getDisplayFlg()))
            {
                testItems.add(item.getQuickTestItemId());
            }
        }
        
        return testItems;
    }
    
    /**
     * Reads the name/value parameters of template "1", item "99" into a map; a repeated name keeps
     * its last value. Each key ending in "_SSID" holds an SSID name, and the companion keys are
     * built from that value. For example, a pair X_SSID=Lab leads to lookups of Lab_BSSID,
     * Lab_USERNAME, Lab_PASSWORD and Lab_PRIVACY. It returns the first model built, or null when
     * there is none.
     */
    private SSIDInfoModel getSSIDParam()
    {
        TestitemParameterEntity paramEntity = new TestitemParameterEntity();
        paramEntity.setTplId("1");
        paramEntity.setTestitemId("99");
        List<TestitemParameterEntity> testitemParams = pointTestDao.queryForList("TestitemParameterEntity.queryParamExist",
                paramEntity);
        List<SSIDInfoModel> ssidInfos = new ArrayList<SSIDInfoModel>();
        Map<String, String> ssidMaps = new HashMap<String, String>();
        
        for (TestitemParameterEntity entity : testitemParams)
        {
            ssidMaps.put(entity.getName(), entity.getValue());
        }
        
        Iterator<Map.Entry<String, String>> it = ssidMaps.entrySet().iterator();
        Map.Entry<String, String> entry = null;
        SSIDInfoModel model = null;
        String ssid = "";
        
        // HashMap iteration order is unspecified, so with several _SSID keys the model returned
        // first does not follow their insertion order.
        while(it.hasNext())
        {
            entry = it.next();
            
            if (entry.getKey().endsWith("_SSID"))
            {
                ssid = entry.getValue();
                model = new SSIDInfoModel();
                model.setSsidName(ssid);
                model.setBssid(ssidMaps.get(ssid + "_BSSID"));
                model.setUserName(ssidMaps.get(ssid + "_USERNAME"));
                model.setPassword(ssidMaps.get(ssid + "_PASSWORD"));
                model.setPrivacy(ssidMaps.get(ssid + "_PRIVACY"));
                ssidInfos.add(model);
            }
        }
        
        if (null != ssidInfos && !ssidInfos.isEmpty())
        {
            return ssidInfos.get(0);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * <Description> <br>
     * 此处开始线程，线程中进行数据初始化和正式测试 <br>
     * 
     * @param dto
     * @throws BusinessException
     */
    @Override
    public void startTest(PointTestDto dto)
        throws BusinessException
    {
        // Every type other than "2" is passed to the thread manager as "0". The thread uses the
        // template id and seldRrecordId that prepareTestData set, so that method must run first.
        // Only an explicit "0" marks the object as testing and records its id in
        // ProjectInfoGetter, so a null type starts a type-0 thread without updating the object.
        String testType = "";
        
        if ("2".equals(dto.getTestType()))
        {
            testType = "2";
        }
        else
        {
            testType = "0";
        }
        TestThreadMgrUtil.getInstance().startTest(dto.getTestTplId(),
                dto.getSeldRrecordId(),
                testType,
                pointTestDao);
        
        // 设置测试点状态为正在测试中
        if ("0".equals(dto.getTestType()))
        {
            TestObjectEntity entity = new TestObjectEntity();
            entity.setElementId(dto.getStrObjectId());
            entity.setStatus("1");
            pointTestDao.update("TestObjectEntity.updateTestPointStatus", entity);
            // 保存到ProjectInfoGetter的StrPointObjId中
            ProjectInfoGetter.setStrPointObjId(dto.getStrObjectId());
        }
    }
    
    /**
     * An empty recordId, or the literal text "null" in any case, takes the new-test path through
     * setBasiProjInfo. Otherwise the existing record is loaded by setNameInfo, setTestitemsVis and
     * setVisiIcon, in that order, since setVisiIcon needs the items and testStat filled by
     * setTestitemsVis. A non-empty paramItemId then replaces the initial iframe item.
     */
    @Override
    public PointTestDto initDetail(String recordId,
            String sourcePage,
            String paramItemId,
            String strProjNodeId,
            String strObjectId,
            String strKbnId)
        throws BusinessException
    {
        log.info("Enter in init");
        PointTestDto pointTestTempForm = new PointTestDto();
        pointTestTempForm.setRecordId(recordId);
        pointTestTempForm.setSeldRrecordId(pointTestTempForm.getRecordId());
        pointTestTempForm.setSourcePage(sourcePage);
        pointTestTempForm.setStrProjNodeId(strProjNodeId);
        pointTestTempForm.setStrObjectId(strObjectId);
        pointTestTempForm.setStrKbnId(strKbnId);
        pointTestTempForm.setStartFromDetail(false);
        
        if (StringUtil.isEmpty(recordId) || "null".equalsIgnoreCase(recordId))
        {
            setBasiProjInfo(pointTestTempForm);
        }
        else
        {
            // 此套数据进行测试数据中显示和工具初值数据初始化
            setNameInfo(pointTestTempForm);
            setTestitemsVis(pointTestTempForm);
            setVisiIcon(pointTestTempForm);
            
            if (!StringUtil.isEmpty(paramItemId))
            {
                pointTestTempForm.setInitIframeItemId(paramItemId);
            }
        }
        // sourcePage "0" returns the dto without storing it and leaves any earlier stored form in
        // place; every other value replaces the form used by the polling and stop methods.
        if ("0".equals(sourcePage))
        {
            return pointTestTempForm;
        }
        else
        {
            this.pointTestForm = pointTestTempForm;
        }
        log.info("Exit from init");
        return this.pointTestForm;
    }
    
    /**
     * <Description> <br>
     * 返回值用PointTestForm 对象传递 <br>
     * 
     * @throws BusinessException
     * @see com.huawei.enterprise.wtt.testrecordmgr.main.service.IPointTestItemService#getProc()
     */
    @Override
    public PointTestDto getProc()
        throws BusinessException
    {
        // If the stored form is marked stopped ("4"), it is returned unchanged. Otherwise progress
        // comes from the thread manager: below 100 the label reads the alreadyFinish text plus the
        // percent (40 gives that text followed by "40%"), and from 100 up it reads finished.
        // setVisiIcon then refreshes the item results; when testStat is "1" it leaves this label
        // as set here.
        log.info("Enter in getProc");
        
        if ("4".equals(pointTestForm.getTestingFlg()))
        {
            return pointTestForm;
        }
        pointTestForm.setProcessValue(TestThreadMgrUtil.getInstance().getProcVal().intValue());
        
        if (100 > pointTestForm.getProcessValue())
        {
            pointTestForm.setCompleteInfo(I18nResource.getResource("wtt.testmgr.pointTest.label.alreadyFinish")
                    + pointTestForm.getProcessValue() + "%");
        }
        else
        {
            pointTestForm.setCompleteInfo(I18nResource.getResource("wtt.testmgr.pointTest.label.finished"));
        }
        setVisiIcon(this.pointTestForm);
        log.info("Exit from getProc");
        return pointTestForm;
    }
    
    /**
     * <Description> <br>
     * 返回值用PointTestForm 对象传递<br>
     * 
     * @throws BusinessException
     */
    @Override
    public PointTestDto stopTest()
        throws BusinessException
    {
        // Stops the running thread and marks the stored form as stopped ("4"), with stopTestFlg
        // "1" and the stopped label.
        log.info("Enter in stopTest");
        
        TestThreadMgrUtil.getInstance().stopTest();
        
        pointTestForm.setTestingFlg("4");
        pointTestForm.setStopTestFlg("1");
        // This is a plain character replacement, so "1,2,1" becomes "0,2,0", and any "1" inside a
        // longer value is changed as well.
        pointTestForm.setRsltArray(pointTestForm.getRsltArray().replaceAll("1",
                "0"));
        pointTestForm.setCompleteInfo(I18nResource.getResource("wtt.testmgr.pointTest.label.stoped"));
        
        // 在测试停止后，对项目测试标记为可测试
        if (!ProjectInfoGetter.isProjectTestFlg())
        {
            // pointTestFlg always ends as the inverse of the project test flag; startDetailTest
            // sets it the same way when a test begins.
            ProjectInfoGetter.setPointTestFlg(true);
        }
        else
        {
            ProjectInfoGetter.setPointTestFlg(false);
        }
        
        log.info("Exit from stopTest");
        
        return pointTestForm;
    }
     
    /**
     * Deletes the data of the stored form's current recordId, in the same order as
     * deleteRslt(dto).
     */
    @Override
    public void deleteRslt() throws BusinessException
    {
        log.info("Enter in deleteRslt");
        
        deleteRslt(pointTestForm);
        
        log.info("Exit from deleteRslt");
    }
    
    /**
     * Switches the stored form to the record picked in the dropdown (seldRrecordId) and reloads
     * names, items and results in the order setVisiIcon depends on.
     */
    @Override
    public void viewRecord() throws BusinessException
    {
        log.info("Enter in viewRecord");
        
        pointTestForm.setRecordId(pointTestForm.getSeldRrecordId());
        setNameInfo(this.pointTestForm);
        setTestitemsVis(this.pointTestForm);
        setVisiIcon(this.pointTestForm);
        
        log.info("Exit from viewRecord");
    }
    
    /**
     * Starts a new test from the detail page on the stored form. It creates the record, reloads
     * the dropdown, which now keeps the new status-1 record because startFromDetail is true,
     * rebuilds the items, starts the thread and refreshes the results. If a BusinessException
     * occurs, the form's properties are restored from a backup and the exception is rethrown.
     */
    @Override
    public PointTestDto startDetailTest() throws BusinessException
    {
        log.info("Enter in startTest");
        
        NetWorkUtil.isOtherEthernetInUse();
        PointTestDto bakDto = new PointTestDto();
        // copyProperties copies the list reference, so bakDto and the form share one recordList,
        // and restoring the properties does not undo changes made to that list.
        BeanUtils.copyProperties(pointTestForm, bakDto);
        // The list size is saved before setNameInfo refills the list; the catch block compares
        // against it to drop the entry added for the new record.
        int recordCount = pointTestForm.getRecordList().size();
        try
        {
            pointTestForm.setStopTestFlg("0");
            pointTestForm.setStartFromDetail(true);
            prepareTestData(pointTestForm);
            setNameInfo(pointTestForm);
            setTestitemsVis(this.pointTestForm);
            startTest(pointTestForm);
            setVisiIcon(pointTestForm);
            
            // 在测试开始后，对项目进行测试除位置外的状态标记
            if (!ProjectInfoGetter.isProjectTestFlg())
            {
                ProjectInfoGetter.setPointTestFlg(true);
            }
            else
            {
                ProjectInfoGetter.setPointTestFlg(false);
            }
        }
        catch (BusinessException be)
        {
            BeanUtils.copyProperties(bakDto, pointTestForm);
            List<RecordDropdownModel> recordList = pointTestForm.getRecordList();
            if (recordCount < recordList.size())
            {
                // Index 0 is removed because prepareDropdown only keeps a status-1 record in the
                // first position, which is where the new record's entry sits.
                recordList.remove(0);
            }
            throw be;
        }
        
        log.info("Exit from startTest");
        
        return pointTestForm;
    }
}
