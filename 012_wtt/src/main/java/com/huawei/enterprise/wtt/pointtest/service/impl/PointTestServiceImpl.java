/*
 * Runs and reports point tests for measurement-point objects. startPointTest checks the network
 * adapter, looks up the object's point-test template, inserts a running test record, seeds one
 * raw-data row per template test item and then hands off to the shared test thread manager. The
 * instance field testRecordId carries the new record's ID between these steps and into getState,
 * so the record must be inserted before the raw data and the thread start. The other methods
 * convert stored records and templates to DTOs, repair an object whose template is missing, prune
 * stale unfinished records, and pick a signal value by SSID.
 */
package com.huawei.enterprise.wtt.pointtest.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.pointtest.dao.IPointTestDao;
import com.huawei.enterprise.wtt.pointtest.service.IPointTestService;
import com.huawei.enterprise.wtt.pointtest.service.PointTestRecordDto;
import com.huawei.enterprise.wtt.pointtest.service.PointTestStateDto;
import com.huawei.enterprise.wtt.pointtest.service.PointTestTplDto;
import com.huawei.enterprise.wtt.util.testutil.common.NetWorkUtil;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class PointTestServiceImpl implements IPointTestService {
    private static final long serialVersionUID = -3139871835153818140L;

    private static UniKitLog log = new UniKitLog(PointTestServiceImpl.class);

    /**
     * Set only by insertPointTestRecord and kept on the instance afterwards. insertRowdata, the
     * thread start and getState all read it, so it reflects the most recent test this instance
     * started.
     */
    private String testRecordId;

    public String getTestRecordId() {
        return testRecordId;
    }

    public void setTestRecordId(String testRecordId) {
        this.testRecordId = testRecordId;
    }

    @Resource
    private IPointTestDao pointTestDaoImpl;

    /**
     * Builds the record as point-test type 0 in state 1, with empty group, SSID and BSSID and
     * named by the current date string. Besides inserting it, it stores the new GUID in
     * testRecordId, which the later steps depend on.
     */
    private void insertPointTestRecord(String strPointObjId, String strTplId) {
        log.info("insertPointTestRecord Start");
        log.info("Parameter strPointObjId: " + strPointObjId);
        log.info("Parameter strTplId: " + strTplId);

        TestRecordEntity recordEntity = new TestRecordEntity();

        // 测试记录ID生成
        String guid = RandomGUID.getGuid();

        recordEntity.setId(guid);
        testRecordId = guid;

        // 测试记录类型:0-点测
        recordEntity.setType(Integer.parseInt("0"));

        // 测试组ID为空
        recordEntity.setGroupId("");

        // The record takes its project node ID from the stored test object.
        TestObjectEntity testObjectEntity = pointTestDaoImpl.queryPointObjectInfo(strPointObjId);

        // 项目节点ID
        recordEntity.setProjNodeId(testObjectEntity.getProjNodeId());

        // 测试对象ID
        recordEntity.setObjectId(strPointObjId);

        // 测试记录时间
        recordEntity.setTime(new Timestamp(System.currentTimeMillis()));

        // 测试状态(执行中)
        recordEntity.setStat(Integer.parseInt("1"));

        // SSID，BSSID置空
        recordEntity.setSsid("");

        recordEntity.setBssid("");

        // 测试记录名称
        recordEntity.setName(DateUtil.getStringDate());

        // 测试方案ID
        recordEntity.setTplId(strTplId);

        // 插入测试记录
        pointTestDaoImpl.insertTestRecord(recordEntity);

        log.info("insertPointTestRecord End");
    }

    /**
     * Turns the template's selected test items into a list of their IDs, in the order the DAO
     * returns them.
     */
    private List<String> testItemIdList(String strTplId) {
        log.info("testItemIdList Start");
        log.info("Parameter strTplId: " + strTplId);

        // 获取测点测试模板选中的测试项
        List<TestitemParameterEntity> entityList = pointTestDaoImpl.queryPointTestItemList(strTplId);

        List<String> testItems = new ArrayList<String>();
        int size = entityList.size();
        for (int i = 0; i < size; i++)
        {
            TestitemParameterEntity entity = entityList.get(i);
            testItems.add(entity.getTestitemId());
        }

        log.info("testItemIdList End");
        return testItems;
    }

    /**
     * Makes one raw-data base row per test item, each with its own GUID and the current time, all
     * tied to testRecordId. It inserts them as one batch, and an empty item list passes an empty
     * batch to the DAO.
     */
    private void insertRowdata(List<String> testItemIdList) {
        log.info("insertRowdata Start");
        log.info("Parameter testItemIdList: " + testItemIdList);

        TestRawdataBasicEntity rawdataBasicEntity = null;
        List<TestRawdataBasicEntity> entityList = new ArrayList<TestRawdataBasicEntity>();

        int itemsLenght = testItemIdList.size();
        for (int i = 0; i < itemsLenght; i++)
        {
            rawdataBasicEntity = new TestRawdataBasicEntity();

            rawdataBasicEntity.setId(RandomGUID.getGuid());

            rawdataBasicEntity.setTestitemId(testItemIdList.get(i));

            rawdataBasicEntity.setTestRecordId(testRecordId);

            rawdataBasicEntity.setTime(new Timestamp(System.currentTimeMillis()));
            entityList.add(rawdataBasicEntity);
        }
        // 初始化基表数据
        pointTestDaoImpl.insertRowdataBasic(entityList);

        log.info("insertRowdata End");
    }

    /**
     * 开始测点测试
     * 
     * @param strPointObjId 测点对象ID
     * @throws BusinessException 
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#startPointTest(java.lang.String)
     */
    @Override
    public void startPointTest(String strPointObjId) throws BusinessException {
        log.info("startPointTest Start");
        log.info("Parameter strPointObjId: " + strPointObjId);

        // 判断网卡状态
        NetWorkUtil.isOtherEthernetInUse();

        // 获取测点对象对应的测点测试模板
        TestObjectEntity testObjectEntity = pointTestDaoImpl.queryPointObjectInfo(strPointObjId);

        // 插入测试记录
        insertPointTestRecord(strPointObjId, testObjectEntity.getPointtestTplId());

        // 获取测试项ID列表
        List<String> itemsList = testItemIdList(testObjectEntity.getPointtestTplId());

        // 初始化基表数据
        insertRowdata(itemsList);

        // 测点测试开始
        TestThreadMgrUtil.getInstance().startTest(testObjectEntity.getPointtestTplId(),
            testRecordId,
            "0",
            pointTestDaoImpl);
        // The shared project-info holder is updated only after the test thread has been started.
        ProjectInfoGetter.setStrPointObjId(strPointObjId);
        ProjectInfoGetter.setPointTestFlg(false);
        log.info("startPointTest End");
    }

    /**
     * 获取测点测试状态
     * 
     * @return PointTestStateDto
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#getState()
     */
    @Override
    public PointTestStateDto getState() {

        log.info("getState Start");

        // State is read from the thread manager's shared result map, keyed by test item with a
        // status string as the value.
        Map<String, String> rsltMap = TestThreadMgrUtil.getInstance().getRsltMap();

        BigDecimal procVal = TestThreadMgrUtil.getInstance().getProcVal();

        PointTestStateDto pointTestStateDto = new PointTestStateDto();

        // Status "2" or "3" counts as tested and "1" marks the item in progress. Example: {a:2,
        // b:3, c:1, d:0} gives tested 2, remaining 2 and testing item c. If several items are "1",
        // the last one iterated wins. An empty map leaves the counts and record ID at the DTO's
        // defaults and sets only procVal.
        if (!rsltMap.isEmpty())
        {
            int testTotal = rsltMap.size();

            Iterator<Map.Entry<String, String>> it = rsltMap.entrySet().iterator();

            Map.Entry<String, String> entry = null;

            String status = "";

            String testingItem = "";

            int i = 0;

            while (it.hasNext())
            {
                entry = it.next();

                // Value为测试项测试状态
                status = entry.getValue();

                testingItem = entry.getKey();

                if ("2".equals(status)
                    || "3".equals(status))
                {
                    i++;
                }

                if ("1".equals(status))
                {
                    pointTestStateDto.setTestingItem(testingItem);
                }

                // These setters run on every pass, and only the values after the last entry
                // matter.
                pointTestStateDto.setTestedNum(i);

                pointTestStateDto.setExistNum(testTotal - i);

                pointTestStateDto.setTestRecordId(testRecordId);

            }
        }

        pointTestStateDto.setProcVal(procVal);

        log.info("getState End");

        return pointTestStateDto;
    }

    /**
     * 停止测点测试
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#stopPointTest()
     */
    @Override
    public void stopPointTest() {
        log.info("stopPointTest Start");

        // 停止测点测试
        TestThreadMgrUtil.getInstance().stopTest();
        log.info("stopPointTest End");

    }

    /**
     * 根据点测对象Id获取测试与结果
     * 
     * @param strPointObjId 测点对象Id
     * @return List<PointTestRecordDto>
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#queryRecordListByPointObjId(java.lang.String)
     */
    @Override
    public List<PointTestRecordDto> queryRecordListByPointObjId(String strPointObjId) {
        log.info("queryRecordListByPointObjId Start");
        log.info("Parameter strPointObjId: " + strPointObjId);

        // 取得测试与结果
        List<TestRecordEntity> testRecordEntities = pointTestDaoImpl.queryTestRecord(strPointObjId);

        // 与视图的匹配, Entity转换为DTO
        List<PointTestRecordDto> dtoList = new ArrayList<PointTestRecordDto>();

        // A null or empty DAO result gives an empty list rather than null.
        if (testRecordEntities != null && !testRecordEntities.isEmpty())
        {
            int size = testRecordEntities.size();
            for (int i = 0; i < size; i++)
            {
                TestRecordEntity tmp = testRecordEntities.get(i);
                dtoList.add(convertRecordEntityToDto(tmp));
            }
        }
        log.info("queryRecordListByPointObjId End");
        return dtoList;
    }

    /**
     * 将测试记录实体转换为DTO
     * @param entity 测试与结果实体
     * @return PointTestRecordDto
     */
    private PointTestRecordDto convertRecordEntityToDto(TestRecordEntity entity) {
        log.info("convertRecordEntityToDto Start");
        log.info("Parameter entity: " + entity);

        PointTestRecordDto dto = new PointTestRecordDto();
        dto.setId(entity.getId());
        dto.setStrObjectId(entity.getObjectId());
        dto.setStrProjNodeId(entity.getProjNodeId());
        dto.setType(entity.getType());
        dto.setState(entity.getStat());

        Timestamp time = entity.getTime();
        // The entity's time must be non-null. It is formatted as year-month-day and 24-hour
        // hours:minutes:seconds, with a new formatter made on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dto.setTime(formatter.format(time));

        log.info("convertRecordEntityToDto End");
        return dto;
    }

    /**
     * 根据模板类型查询模板
     * @param type 模板类型
     * @return List<PointTestTplDto>
     */
    @Override
    public List<PointTestTplDto> queryPointTestTpl(String type) {
        log.info("queryPointTestTpl Start");
        log.info("Parameter type: " + type);

        // 取得测点对象模板列表
        List<TemplateEntity> templateEntities = pointTestDaoImpl.queryPointObjTpl(type);

        // 与视图的匹配, Entity转换为DTO
        List<PointTestTplDto> dtoList = new ArrayList<PointTestTplDto>();
        // As with records, a null or empty template list gives an empty list.
        if (templateEntities != null && !templateEntities.isEmpty())
        {
            int size = templateEntities.size();
            PointTestTplDto dto = null;
            for (int i = 0; i < size; i++)
            {
                TemplateEntity entity = templateEntities.get(i);
                dto = new PointTestTplDto();
                dto.setId(entity.getId());
                dto.setName(entity.getName());
                dtoList.add(dto);
            }
        }
        log.info("queryPointTestTpl End");
        return dtoList;
    }

    /**
     * 获取缺省测点对象测试项目
     * @param strPointObjId 测点对象Id
     * @return PointTestTplDto
     * @throws BusinessException 
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#getDefaultPointObjTpl(java.lang.String)
     */
    @Override
    public PointTestTplDto getDefaultPointObjTpl(String strPointObjId) throws BusinessException {
        log.info("getDefaultPointObjTpl Start");
        log.info("Parameter strPointObjId: " + strPointObjId);

        // 取得测点对象模板
        TemplateEntity entity = pointTestDaoImpl.queryPointTplByPointObjId(strPointObjId);

        PointTestTplDto dto = new PointTestTplDto();

        // Fallback when the object has no usable template. If the project has no point-test
        // template, or its stored one cannot be found, the default template of type 0 is written
        // to the project. The object is then pointed at the project's template, and a
        // BusinessException is thrown instead of returning a DTO.
        if (null == entity)
        {
            ProjectEntity projectEntity = pointTestDaoImpl.queryProjectInfo(ProjectInfoGetter.getProjectId());
            // Captured before the project entity is replaced, so the update writes the roam
            // template ID back unchanged next to the new point-test template.
            String roamTplId = projectEntity.getRoamTplId();
            if (StringUtil.isEmpty(projectEntity.getPointtestTplId()))
            {
                TemplateEntity templateEntity = pointTestDaoImpl.queryDefTpl(Integer.parseInt("0"));
                // A fresh entity holding only the ID and the two template IDs is what the update
                // receives.
                projectEntity = new ProjectEntity();
                projectEntity.setId(ProjectInfoGetter.getProjectId());
                projectEntity.setRoamTplId(roamTplId);
                projectEntity.setPointtestTplId(templateEntity.getId());
                pointTestDaoImpl.updateProjectRoamTplId(projectEntity);
            }
            else
            {
                TemplateEntity templateEntity = pointTestDaoImpl.queryProjectInfoByRoamTplId(projectEntity);
                if (null == templateEntity)
                {
                    templateEntity = pointTestDaoImpl.queryDefTpl(Integer.parseInt("0"));
                    projectEntity = new ProjectEntity();
                    projectEntity.setId(ProjectInfoGetter.getProjectId());
                    projectEntity.setRoamTplId(roamTplId);
                    projectEntity.setPointtestTplId(templateEntity.getId());
                    pointTestDaoImpl.updateProjectRoamTplId(projectEntity);
                }
            }
            TestObjectEntity testObjectEntity = pointTestDaoImpl.queryPointObjectInfo(strPointObjId);
            // The project is read again so the object gets the point-test template ID as stored
            // after any update above.
            projectEntity = pointTestDaoImpl.queryProjectInfo(ProjectInfoGetter.getProjectId());
            testObjectEntity = new TestObjectEntity();
            testObjectEntity.setElementId(strPointObjId);
            testObjectEntity.setPointtestTplId(projectEntity.getPointtestTplId());
            pointTestDaoImpl.updatePointTplByPointObjId(testObjectEntity);
            // The caller sees this message key even though the object has just been linked to the
            // project's template.
            throw new BusinessException("wtt.templatemgr.message.delete.msg", null);
        }

        dto.setId(entity.getId());
        dto.setName(entity.getName());
        log.info("getDefaultPointObjTpl End");
        return dto;
    }

    /**
     * 更新测点测试模板
     * @param strPointObjId 测点对象Id
     * @param strPointObjTplId 测点对象模板Id
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#updateDefaultPointObjTpl(java.lang.String, java.lang.String)
     */
    @Override
    public void updateDefaultPointObjTpl(String strPointObjId, String strPointObjTplId) {
        log.info("updateDefaultPointObjTpl Start");
        log.info("Parameter strPointObjId: " + strPointObjId);
        log.info("Parameter strPointObjTplId: " + strPointObjTplId);
        // Only the element ID and template ID are set, because the update needs nothing else.
        TestObjectEntity entity = new TestObjectEntity();
        entity.setElementId(strPointObjId);
        entity.setPointtestTplId(strPointObjTplId);
        pointTestDaoImpl.updatePointTplByPointObjId(entity);
        log.info("updateDefaultPointObjTpl End");
    }

    /**
     * 删除测试记录
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#deletePointObjRecord(String)
     */
    @Override
    public void deletePointObjRecord(String recordId) {
        log.info("deletePointObjRecord Start");
        // Removes the record by its ID, whatever state it is in.
        pointTestDaoImpl.deleteHistoryRecord(recordId);
        log.info("deletePointObjRecord End");
    }

    /**
     * 判断是否有测试正在执行
     * @return true 表示正在测试， false 表示没在测试状态
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#isItemObjTesting()
     */
    @Override
    public boolean isItemObjTesting() {
        log.info("isItemObjTesting Start");
        log.info("isItemObjTesting End");
        // The answer comes straight from the thread manager's current state, not from stored
        // records.
        return TestThreadMgrUtil.getInstance().isTesting();
    }

    /**
     * 取得该点测对象的测试与结果
     * @param strPointObjId 测点对象Id
     * @return PointTestRecordDto
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#getPointObjResult(java.lang.String)
     */
    @Override
    public PointTestRecordDto getPointObjResult(String strPointObjId) {
        log.info("getPointObjResult Start");
        log.info("Parameter strPointObjId: " + strPointObjId);

        TestRecordEntity entity = pointTestDaoImpl.queryTestResult(strPointObjId);

        // With no stored result the caller gets an empty DTO, not null.
        PointTestRecordDto dto = new PointTestRecordDto();

        if (entity != null)
        {
            dto = convertRecordEntityToDto(entity);
        }

        log.info("getPointObjResult End");

        return dto;
    }

    /**
     * 查询对应测点对象的RecordID
     * 
     * @param strPointObjId 测点对象Id
     * @return recordId
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#getPointObjRecordID(java.lang.String)
     */
    @Override
    public String getPointObjRecordID(String strPointObjId) {
        log.info("getPointObjRecordID Start");
        log.info("Parameter strPointObjId: " + strPointObjId);
        String recordId = pointTestDaoImpl.queryPointObjRecordID(strPointObjId);
        log.info("getPointObjRecordID End");
        return recordId;
    }

    /**
     * 获取测点对象的测试记录ID，未完成且不在测试中的记录会被删除
     * @param strPointObjId 测点对象ID
     * @return String
     */
    @Override
    public String getPointObjTestingRecordID(String strPointObjId) {
        log.info("getPointObjTestingRecordID Start");
        log.info("Parameter strPointObjId: " + strPointObjId);
        // Records are checked in DAO order. A record in state 2, 3 or 4 is returned at once. Any
        // other record is returned if the thread manager is still running it, and deleted if not.
        // Example: [state 1 not running, state 2] deletes the first and returns the second's ID.
        // The method returns null when nothing qualifies.
        List<TestRecordEntity> entityList = pointTestDaoImpl.queryPointObjTestingRecordID(strPointObjId);

        for (TestRecordEntity testRecordEntity : entityList)
        {
            if (testRecordEntity.getStat() == 2
                || testRecordEntity.getStat() == 3
                || testRecordEntity.getStat() == 4)
            {
                log.info("getPointObjTestingRecordID End");
                return testRecordEntity.getId();
            }
            else
            {
                boolean pointTestRunning = TestThreadMgrUtil.getInstance().isTestingRecord(testRecordEntity.getId());
                if (!pointTestRunning)
                {
                    pointTestDaoImpl.deleteHistoryRecord(testRecordEntity.getId());
                }
                else
                {
                    log.info("getPointObjTestingRecordID End");
                    return testRecordEntity.getId();
                }
            }
        }

        log.info("getPointObjTestingRecordID End");

        return null;
    }

    /**
     * 获取当前测点的RSSI和SNR值
     * 
     * @param strPointObjId 测点对象Id
     * @param recordId 记录ID
     * @return Rssi Snr
     * @see com.huawei.enterprise.wtt.pointtest.service.IPointTestService#getRssiSNR(java.lang.String, java.lang.String)
     */
    @Override
    public String getRssiSNR(String strPointObjId, String recordId) {
        log.info("getRssiSNR Start");
        log.info("Parameter strPointObjId: " + strPointObjId);
        log.info("Parameter recordId: " + recordId);

        // 获取对应的测点对象
        TestObjectEntity testObjectEntity = pointTestDaoImpl.queryPointObjectInfo(strPointObjId);

        // Each SSID in the object's template is tried in order. The first value that is non-empty
        // and not "0" is returned, and "0" is the fallback when there are no SSIDs or no such
        // value.
        List<String> ssidNameLists = pointTestDaoImpl.getSsidInfo(testObjectEntity.getPointtestTplId());
        if (ssidNameLists != null && !ssidNameLists.isEmpty())
        {
            for (String ssidName : ssidNameLists)
            {
                String value = getRssiValue(ssidName, recordId);
                if (!StringUtil.isEmpty(value) && !"0".equals(value))
                {
                    log.info("getRssiSNR End");
                    return value;
                }
            }
        }
        log.info("getRssiSNR End");
        return "0";
    }

    /**
     * 获取当前测点指定SSID的RSSI和SNR值
     * 
     * @param ssidName SSID名称
     * @param recordId 记录ID
     * @return Rssi Snr
     */
    private String getRssiValue(String ssidName, String recordId) {
        log.info("getRssiValue Start");
        log.info("Parameter ssidName: " + ssidName);
        log.info("Parameter recordId: " + recordId);
        // 信号强度值
        List<TestResultEntity> entities = pointTestDaoImpl.queryRssiSNR(recordId);
        if (entities != null && !entities.isEmpty())
        {
            for (TestResultEntity entity : entities)
            {
                if (entity.getSsid().equals(ssidName))
                {
                    log.info("getRssiValue End");
                    return entity.getValue();
                }
            }
        }
        log.info("getRssiValue End");
        return "";
    }
}
