/*
 * Manages roam test points, the roam objects that group them, and the runs of a roam test.
 * insertRoamPoint builds a doubly linked chain of points: it reads the previous point id from
 * ProjectInfoGetter and tags every point of the chain with the static roamObjectId. insertRoamLine
 * or insertRoamObj then stores an object row under that same id, and insertRoamLine also clears
 * the chain state. The template lookups repair a project whose roam template is missing by writing
 * a default template of type 1. startRoamTest writes a test record and a first basic-data row,
 * then hands the run to RoamThreadMgrUtil. getDynamicRssiData and getNewestRssiData read RSSI
 * values between the timestamps of stored basic-data rows.
 */
package com.huawei.enterprise.wtt.roampointmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.model.ProjectEntity;
import com.huawei.enterprise.wtt.common.model.RoamPointEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.pointtest.service.PointTestTplDto;
import com.huawei.enterprise.wtt.roampointmgr.dao.IRoamPointMgrDao;
import com.huawei.enterprise.wtt.roampointmgr.service.IRoamPointService;
import com.huawei.enterprise.wtt.roampointmgr.service.RoamPointDto;
import com.huawei.enterprise.wtt.testpointmgr.service.TestPointPlanDto;
import com.huawei.enterprise.wtt.util.testutil.common.NetWorkUtil;
import com.huawei.enterprise.wtt.util.threadutil.RoamThreadMgrUtil;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class RoamPointServiceImpl implements IRoamPointService
{

    private static final long serialVersionUID = 7459924042909204527L;

    /**
     * Static, so every instance and thread shares it. insertRoamPoint sets it when a chain starts,
     * insertRoamLine and insertRoamObj read it as the object's element id, and insertRoamLine and
     * clearRoamDataOfDB reset it to null.
     */
    private static String roamObjectId;

    private static UniKitLog log = new UniKitLog(RoamPointServiceImpl.class);

    /**
     * Injected data access object that every query and update in this class goes through;
     * startRoamTest also passes it to the roam thread manager.
     */
    @Resource
    private IRoamPointMgrDao roamPointDaoImpl;

    /**
     * Holds the id of the current test record: startRoamTest assigns it before
     * insertRoamTestRecord reads it as the new record's id, so those two steps must stay in that
     * order.
     */
    private String testRecordId;

    /**
     * 
     * <Getter method for testRecordId>
     * 
     */

    public String getTestRecordId()
    {
        return testRecordId;
    }

    /**
     * 
     * <Setter method for testRecordId>
     * 
     */

    public void setTestRecordId(String testRecordId)
    {
        this.testRecordId = testRecordId;
    }

    /**
     * <Roam的adhoc测试点的X,Y坐标信息插入到数据库>
     * 
     * @param dto
     */
    @Override
    public RoamPointDto insertRoamPoint(RoamPointDto dto)
    {
        log.info("RoamPointServiceImpl insertRoamPoint start");
        RoamPointEntity entity = new RoamPointEntity();

        // The same fresh id goes on both the dto and the entity, so the caller gets back the id
        // under which the point is stored.
        String roamPointID = RandomGUID.getGuid();
        dto.setElementId(roamPointID);
        entity.setId(roamPointID);

        // An empty previous-point id means this point starts a new chain, so a new object id is
        // generated and the point gets no predecessor.
        if (StringUtil.isEmpty(ProjectInfoGetter.getPreRoamPointID()))
        {
            roamObjectId = RandomGUID.getGuid();
        }
        else
        {
            // Otherwise the chain is linked both ways: the new point records its predecessor, and
            // the predecessor's row gets its next id updated. Example: points A then B give A.prev
            // empty and B.prev = A, and A.next is set to B before B is inserted.
            entity.setPrePointId(ProjectInfoGetter.getPreRoamPointID());
            dto.setPrePointId(ProjectInfoGetter.getPreRoamPointID());
            RoamPointEntity tempEntity = new RoamPointEntity();
            tempEntity.setId(ProjectInfoGetter.getPreRoamPointID());
            tempEntity.setNextPointId(roamPointID);
            roamPointDaoImpl.updateRoamNextPointID(tempEntity);
        }

        // The new point becomes the predecessor that the next insertRoamPoint call links to.
        ProjectInfoGetter.setPreRoamPointID(roamPointID);
        // Every point of one chain carries the same roamObjectId as its test point id, which is
        // how the points are grouped under one object.
        entity.setTestPointId(roamObjectId);
        dto.setTestPointId(roamObjectId);
        entity.setXpoint(dto.getPointX());
        entity.setYpoint(dto.getPointY());
        roamPointDaoImpl.insertRoamPoint(entity);

        log.info("RoamPointServiceImpl insertRoamPoint end");
        return dto;
    }

    /**
     * <根据ID获取acdhoc测试点的数据信息>
     * 
     * @param id
     *            当前测试点ID
     * @return 将数据信息返回到上层
     */
    @Override
    public RoamPointDto queryRoamPoint(String id)
    {
        log.info("queryRoamPoint start");
        log.info("parameter id :" + id);
        RoamPointEntity entity = new RoamPointEntity();
        entity = roamPointDaoImpl.queryRoamPoint(id);
        RoamPointDto dto = new RoamPointDto();
        // A missing row yields an empty dto instead of null. Coordinates are not copied here,
        // unlike in mergeInterInitEntityToDto.
        if (entity != null)
        {
            dto.setElementId(entity.getId());
            dto.setNextPointId(entity.getNextPointId());
            dto.setPrePointId(entity.getPrePointId());
            dto.setTestPointId(entity.getTestPointId());
        }
        log.info("queryRoamPoint end");
        return dto;
    }

    /**
     * <根据项目ID获取增值测试下拉列表中的默认的模板>
     * 
     * @param proId
     *            当前项目ID
     * @return 默认的模板
     */
    @Override
    public PointTestTplDto getDefaultRoamTestTpl(String proId)
    {
        log.info("getDefaultRoamTestTpl start");
        log.info("parameter proId :" + proId);
        TemplateEntity entity = new TemplateEntity();
        entity = roamPointDaoImpl.getDefaultRoamTestTpl(proId);
        PointTestTplDto dto = new PointTestTplDto();
        // If the project has no default template, an empty dto with a null id comes back;
        // insertRoamObj can pass that null id on as the template id.
        if (entity != null)
        {
            dto.setId(entity.getId());
            dto.setName(entity.getName());
        }
        log.info("getDefaultRoamTestTpl end");
        return dto;

    }

    /**
     * <增值测试bean实体插入到buzobject数据库表中>
     * 
     * @param dto
     */
    @Override
    public TestPointPlanDto insertRoamLine(TestPointPlanDto dto)
    {
        log.info("RoamPointServiceImpl insertRoamLine start");
        TestObjectEntity entity = new TestObjectEntity();
        // The object takes the current static chain id, so at least one insertRoamPoint call must
        // come first in the same chain; otherwise the element id is null.
        dto.setElementId(roamObjectId);
        // Test type 1 is set on both the returned dto and the stored entity, so they agree.
        dto.setTestType(Integer.parseInt("1"));
        entity.setElementId(dto.getElementId());
        entity.setProjNodeId(dto.getProjectNodeId());
        entity.setName(dto.getTestName());
        entity.setType(Integer.parseInt("1"));
        entity.setRoamTplId(dto.getRoamTplId());
        entity.setStatus(dto.getPointTestStatus());
        Date date = new Date();
        // The creation time is the moment of insertion, taken from the current clock.
        Timestamp created = new Timestamp(date.getTime());
        entity.setCreatedTime(created);
        roamPointDaoImpl.insertRoamLine(entity);
        // Resetting the previous-point id and the object id closes the chain, so the next
        // insertRoamPoint call starts a new object.
        ProjectInfoGetter.setPreRoamPointID(null);
        roamObjectId = null;
        log.info("RoamPointServiceImpl insertRoamLine end");
        return dto;
    }

    /**
     * <初始化当前底图上roam测试点数据信息>
     * 
     * @param subImgId
     *            当前子底图的id
     * @return Roam测试点List
     */
    @Override
    public List<RoamPointDto> queryRoamPointInitList(String subImgId)
    {
        log.info("queryRoamPointInitList start");
        log.info("parameter subImgId :" + subImgId);
        List<RoamPointEntity> entitys = roamPointDaoImpl.queryRoamPointInitList(subImgId);
        List<RoamPointDto> dtoLists = new ArrayList<RoamPointDto>();
        RoamPointDto dto = null;
        // A null or empty result from the data access object gives an empty list, never null.
        if (null != entitys && !entitys.isEmpty())
        {
            for (RoamPointEntity entity : entitys)
            {
                dto = mergeInterInitEntityToDto(entity);
                // Each point costs one extra query for the name of the object its test point id
                // refers to.
                dto.setRoamName(roamPointDaoImpl.queryRoamObjectByRoamObjId(entity.getTestPointId()));
                dtoLists.add(dto);
            }
        }
        log.info("queryRoamPointInitList end");
        return dtoLists;
    }

    /**
     * <roampoint的entity数据信息转化为dto数据信息>
     * 
     * @param entity
     *            需要转化的对象
     * @return 转化之后的dto对象数据信息
     */
    private RoamPointDto mergeInterInitEntityToDto(RoamPointEntity entity)
    {
        // Copies the ids, links and coordinates. A null entity throws NullPointerException at the
        // first getter, so callers must pass a row that exists.
        RoamPointDto dto = new RoamPointDto();
        dto.setElementId(entity.getId());
        dto.setNextPointId(entity.getNextPointId());
        dto.setPointX(entity.getXpoint());
        dto.setPointY(entity.getYpoint());
        dto.setPrePointId(entity.getPrePointId());
        dto.setTestPointId(entity.getTestPointId());
        return dto;
    }

    /**
     * <删除和插入roam测试点之后数据的信息存入到数据库的方法>
     * 
     * @param mapPoint
     *            需要更新的测试点数据信息
     */
    @Override
    public void updateRoamPoint(Map<String, String> mapPoint)
    {
        log.info("updateRoamPoint start");
        // The same id map is written first to the point rows and then to the basic-data rows, so
        // both stay consistent after points are inserted or deleted.
        roamPointDaoImpl.updateRoamPoint(mapPoint);
        roamPointDaoImpl.updateRoamPointInBasic(mapPoint);
        log.info("updateRoamPoint end");
    }

    /**
     * 
     * <Roam的点ID并且名称和对应的具备的TemplateID>
     * 
     */
    @Override
    public TestPointPlanDto queryrRoamInfoByPointID(String roamPointID)
    {
        log.info("queryrRoamInfoByPointID start");
        log.info("parameter roamPointID :" + roamPointID);
        TestObjectEntity entity = roamPointDaoImpl.queryrRoamInfoByPointID(roamPointID);
        TestPointPlanDto dto = new TestPointPlanDto();
        // If no object matches the point id, the caller gets an empty dto with null id, name and
        // template id.
        if (entity != null)
        {
            dto.setElementId(entity.getElementId());
            dto.setTestName(entity.getName());
            dto.setRoamTplId(entity.getRoamTplId());
        }
        log.info("queryrRoamInfoByPointID end");
        return dto;
    }

    /**
     * 
     * <Roam的测试点双击会有提示显示出具备的模板信息>
     * 
     */
    @Override
    public PointTestTplDto getDefaultRoamObjTpl(String strPointObjId)
    {
        log.info("getDefaultRoamObjTpl Start");
        log.info("parameter roamPointID :" + strPointObjId);
        // Unlike getDefRoamObjTpl, a missing template entity is not repaired here; an empty
        // template answer is returned instead.
        TemplateEntity entity = roamPointDaoImpl.queryRoamTplByPointObjId(strPointObjId);
        PointTestTplDto dto = new PointTestTplDto();
        if (entity != null)
        {
            dto.setId(entity.getId());
            dto.setName(entity.getName());
        }
        log.info("getDefaultRoamObjTpl End");
        return dto;
    }

    /**
     * 
     * <根据Roam双击弹出的对应的模板进行更新保存的处理>
     * 
     */
    @Override
    public void updateDefaultRoamObjTpl(String strPointObjId, String strPointObjTplId)
    {
        log.info("updateDefaultRoamObjTpl Start");
        log.info("parameter strPointObjId :" + strPointObjId + " and strPointObjTplId :" + strPointObjTplId);
        // Only the element id and the template id are set; the update is keyed on the element id
        // and changes only the object's template.
        TestObjectEntity entity = new TestObjectEntity();
        entity.setElementId(strPointObjId);
        entity.setRoamTplId(strPointObjTplId);
        roamPointDaoImpl.updateRoamTplByPointObjId(entity);
        log.info("updateDefaultRoamObjTpl End");
    }

    /**
     * 
     * <查询出对应cruise类型的模板信息>
     * 
     */
    @Override
    public List<PointTestTplDto> queryRoamTestTpl()
    {
        log.info("queryRoamTestTpl Start");
        // Only templates of type 1 are listed, each reduced to its id and name; with none found
        // the list is empty.
        List<TemplateEntity> templateEntities = roamPointDaoImpl.queryRoamObjTpl(Integer
                .parseInt("1"));
        List<PointTestTplDto> dtoList = new ArrayList<PointTestTplDto>();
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
        log.info("queryRoamTestTpl End");
        return dtoList;
    }

    /**
     * <获取增值测试对象当前的关联测试模板的名称，如果当前模板已删除则重置为默认模板并提示用户重新选择>
     * 
     * @param strRoamObjId
     *            增值对象ID
     * @throws BusinessException
     */
    @Override
    public PointTestTplDto getDefRoamObjTpl(String strRoamObjId)
        throws BusinessException
    {
        log.info("getDefaultRoamObjTpl Start");
        log.info("Parameter: " + strRoamObjId);
        TemplateEntity entity = roamPointDaoImpl.queryRoamTplByPointObjId(strRoamObjId);
        PointTestTplDto dto = new PointTestTplDto();
        // No template found for the object means its template is gone. The project's roam template
        // is checked and repaired, then copied onto the object, and the method throws instead of
        // returning.
        if (null == entity)
        {
            ProjectEntity projectEntity = roamPointDaoImpl.queryProjectInfo(ProjectInfoGetter.getProjectId());
            String pointTplId = projectEntity.getPointtestTplId();
            // If the project has no roam template, the default template of type 1 becomes its
            // template. The project's point test template id is carried over so the update keeps
            // it.
            if (StringUtil.isEmpty(projectEntity.getRoamTplId()))
            {
                TemplateEntity templateEntity = roamPointDaoImpl.queryDefTpl(Integer
                        .parseInt("1"));
                projectEntity = new ProjectEntity();
                projectEntity.setId(ProjectInfoGetter.getProjectId());
                projectEntity.setRoamTplId(templateEntity.getId());
                projectEntity.setPointtestTplId(pointTplId);
                roamPointDaoImpl.updateProjectRoamTplId(projectEntity);
                
            }
            else
            {
                // If the project names a template, it is looked up; a template that no longer
                // exists is replaced by the default in the same way.
                TemplateEntity templateEntity = roamPointDaoImpl.queryProjectInfoByRoamTplId(projectEntity);
                if (null == templateEntity)
                {
                    templateEntity = roamPointDaoImpl.queryDefTpl(Integer.parseInt("1"));
                    projectEntity = new ProjectEntity();
                    projectEntity.setId(ProjectInfoGetter.getProjectId());
                    projectEntity.setRoamTplId(templateEntity.getId());
                    projectEntity.setPointtestTplId(pointTplId);
                    roamPointDaoImpl.updateProjectRoamTplId(projectEntity);
                }
            }
            TestObjectEntity testObjectEntity = roamPointDaoImpl.queryRoamObjectInfo(strRoamObjId);
            // The project is read again so the object receives whichever template id is stored on
            // the project after the repair above.
            projectEntity = roamPointDaoImpl.queryProjectInfo(ProjectInfoGetter.getProjectId());
            testObjectEntity = new TestObjectEntity();
            testObjectEntity.setElementId(strRoamObjId);
            testObjectEntity.setRoamTplId(projectEntity.getRoamTplId());
            roamPointDaoImpl.updateRoamTplByPointObjId(testObjectEntity);
            // The exception carries a message key for the caller to show. No dto is returned on
            // this path, even though the object now has a template.
            throw new BusinessException("wtt.templatemgr.message.delete.msg", null);
        }
        dto.setId(entity.getId());
        dto.setName(entity.getName());
        log.info("roamTplName: " + dto.getName());
        log.info("getDefaultRoamObjTpl End");
        return dto;
    }

    /**
     * <根据roam对象的id，取出roam对象的名称进行展示>
     * 
     * @param strRoamObjId
     *            增值测试对象ID
     * @return 增值测试对象的名称
     */
    @Override
    public String getRoamObjectName(String strRoamObjId)
    {
        log.info("getRoamObjectName Start");
        log.info("Parameter: " + strRoamObjId);
        String roamName = roamPointDaoImpl.queryRoamObjectByRoamObjId(strRoamObjId);
        log.info("roamName: " + roamName);
        log.info("getRoamObjectName End");
        return roamName;
    }

    /**
     * 删除roam测试点信息
     * 
     * @param deleteRoamPointIds
     *            Roam测试点ID
     */
    @Override
    public void deleteRoamLine(List<String> deleteRoamPointIds)
    {
        log.info("deleteRoamLine Start");
        roamPointDaoImpl.deleteRoamLine(deleteRoamPointIds);
        log.info("deleteRoamLine end");

    }

    /**
     * <删除roam对象信息>
     * 
     * @param deleteRoamObjID
     *            Roam对象ID
     */
    @Override
    public void deleteRoamObject(List<String> deleteRoamObjID)
    {
        log.info("deleteRoamObject Start");
        roamPointDaoImpl.deleteRecordByRoamObjID(deleteRoamObjID);
        roamPointDaoImpl.deleteRoamObject(deleteRoamObjID);
        log.info("deleteRoamObject end");
    }

    /**
     * <查看当前项目的测试模板，若不存在将默认的模板更新到项目>
     * 
     * @param projID
     *            项目ID
     * @return 当前模板信息
     * @throws BusinessException
     *             业务异常信息
     */
    @Override
    public PointTestTplDto queryRoamDefTplInfo(String projID)
        throws BusinessException
    {
        log.info("queryRoamDefTplInfo Start");
        log.info("Parameter projID:" + projID);
        // The lookup uses the projID argument, while the repair below reads and writes the project
        // given by ProjectInfoGetter.getProjectId().
        TemplateEntity entity = roamPointDaoImpl.selectRoamDefTpl(projID);
        PointTestTplDto dto = new PointTestTplDto();
        if (null == entity)
        {
            ProjectEntity projectEntity = roamPointDaoImpl.queryProjectInfo(ProjectInfoGetter.getProjectId());
            String pointTplId = projectEntity.getPointtestTplId();
            if (StringUtil.isEmpty(projectEntity.getRoamTplId()))
            {
                TemplateEntity templateEntity = roamPointDaoImpl.queryDefTpl(Integer
                        .parseInt("1"));
                projectEntity = new ProjectEntity();
                projectEntity.setId(ProjectInfoGetter.getProjectId());
                projectEntity.setRoamTplId(templateEntity.getId());
                projectEntity.setPointtestTplId(pointTplId);
                roamPointDaoImpl.updateProjectRoamTplId(projectEntity);
                
            }
            else
            {
                TemplateEntity templateEntity = roamPointDaoImpl.queryProjectInfoByRoamTplId(projectEntity);
                if (null == templateEntity)
                {
                    templateEntity = roamPointDaoImpl.queryDefTpl(Integer.parseInt("1"));
                    projectEntity = new ProjectEntity();
                    projectEntity.setId(ProjectInfoGetter.getProjectId());
                    projectEntity.setRoamTplId(templateEntity.getId());
                    projectEntity.setPointtestTplId(pointTplId);
                    roamPointDaoImpl.updateProjectRoamTplId(projectEntity);
                }
            }
            // Unlike getDefRoamObjTpl, only the project's template is repaired here and no object
            // is touched before the exception is thrown.
            throw new BusinessException("wtt.templatemgr.message.delete.msg", null);
        }
        dto.setId(entity.getId());
        dto.setName(entity.getName());
        log.info("Id: " + dto.getId() + " name: " + dto.getName());
        log.info("queryRoamDefTplInfo End");
        return dto;
    }

    /**
     * <查询第一个测试点>
     * 
     * @param strRoamObjId
     *            Roam对象ID
     * @return 当前的第一个Roam测试点
     */
    @Override
    public RoamPointDto queryRoamFirstPoint(String strRoamObjId)
    {
        log.info("queryRoamDefTplInfo Start");
        log.info("Parameter strRoamObjId:" + strRoamObjId);
        RoamPointEntity entity = roamPointDaoImpl.queryRoamFirstPoint(strRoamObjId);
        RoamPointDto dto = null;
        // The data access object's result goes straight into mergeInterInitEntityToDto, so an
        // object with no first point throws NullPointerException there.
        dto = mergeInterInitEntityToDto(entity);
        log.info("queryRoamDefTplInfo end");
        return dto;
    }

    /**
     * <判断后台当前是否正在运行cruise 测试>
     * 
     * @return 该cruise是否正在运行
     */
    @Override
    public boolean isRoamObjTesting()
    {
        log.info("isRoamObjTesting Start");
        // The answer comes only from the roam thread manager singleton's in-memory state, not from
        // the database.
        return RoamThreadMgrUtil.getInstance().isTesting();
    }

    /**
     * <开始测试roam>
     * 
     * @param roamPoint
     * @throws BusinessException
     */
    @Override
    public String startRoamTest(RoamPointDto roamPoint)
        throws BusinessException
    {
        log.info("startRoamTest Start");

        NetWorkUtil.isOtherEthernetInUse();

        log.info("Parameter: " + roamPoint.getTestPointId());

        // The roam object id is taken from the clicked point's test point id.
        String roamObjId = roamPoint.getTestPointId();

        TestObjectEntity testObjectEntity = roamPointDaoImpl.queryRoamObjectInfo(roamObjId);
        // A fresh record id is stored in the field before insertRoamTestRecord, which reads it.
        testRecordId = RandomGUID.getGuid();
        // The record's timestamp is reused for the first basic-data row, so the starting click and
        // the record share one time.
        Timestamp recordCreateTime = insertRoamTestRecord(roamObjId,
            testObjectEntity.getRoamTplId(),
            testObjectEntity.getProjNodeId());
        // This first row marks the starting point; getDynamicRssiData later finds it again by
        // record id and coordinates.
        insertRawdataBasicData("00", testRecordId, recordCreateTime, roamPoint);
        // Records which roam object is under test in ProjectInfoGetter.
        ProjectInfoGetter.setStrPointObjId(roamObjId);
        // The test thread starts only after the record and the first row are stored, and it gets
        // the data access object for its own writes.
        RoamThreadMgrUtil.getInstance().startRoamTest(testObjectEntity.getRoamTplId(),
            testRecordId,
            roamPointDaoImpl);

        log.info("startRoamTest End");
        // The caller uses this id as testRecId in later getDynamicRssiData and deleteRoamObj
        // calls.
        return testRecordId;
    }

    /**
     * 
     * <Roam测试启动之后，DB中插入对于测试记录 >
     * 
     * @param strRoamObjId
     *            增值对象ID
     * @param strTplId
     *            模板ID
     * 
     */
    private Timestamp insertRoamTestRecord(String strRoamObjId, String strTplId, String projNodeId)
    {
        log.info("insertRoamTestRecord Start");
        log.info("Parameter: " + strRoamObjId);
        TestRecordEntity recordEntity = new TestRecordEntity();
        // The id comes from the testRecordId field, which startRoamTest has just set.
        recordEntity.setId(testRecordId);
        recordEntity.setType(Integer.parseInt("1"));
        recordEntity.setGroupId("");
        recordEntity.setProjNodeId(projNodeId);
        recordEntity.setObjectId(strRoamObjId);
        // This timestamp is returned at the end and becomes the time of the first basic-data row.
        recordEntity.setTime(new Timestamp(System.currentTimeMillis()));
        recordEntity.setStat(Integer.parseInt("1"));
        recordEntity.setSsid("");
        recordEntity.setBssid("");
        // The record is named with the current date string from DateUtil.
        recordEntity.setName(DateUtil.getStringDate());
        recordEntity.setTplId(strTplId);
        roamPointDaoImpl.insertTestRecord(recordEntity);
        log.info("insertRoamTestRecord End");
        return recordEntity.getTime();
    }

    /**
     * 
     * <Roam启动之后在DB中测试的基础数据 >
     * 
     * @param testitemId
     * @param recordId
     * @param time
     * @param roamPoint
     * 
     */
    private void insertRawdataBasicData(String testitemId, String recordId, Timestamp time, RoamPointDto roamPoint)
    {
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setId(RandomGUID.getGuid());
        basicEntity.setTestitemId(testitemId);
        basicEntity.setTestRecordId(recordId);
        basicEntity.setTime(time);
        // Coordinates are stored as BigDecimal; getStartClickPointTime later matches on the same
        // values to find this row's time.
        basicEntity.setXpoint(new BigDecimal(roamPoint.getPointX()));
        basicEntity.setYpoint(new BigDecimal(roamPoint.getPointY()));
        // The point's element id goes into the ssid column; getNewestRssiData uses that column as
        // the key of each RSSI segment.
        basicEntity.setSsid(roamPoint.getElementId());
        roamPointDaoImpl.insertClickPointBasicData(basicEntity);
    }

    /**
     * <停止测试roam>
     */
    @Override
    public void stopRoamTest()
    {
        log.info("stopRoamTest Start");
        // 停止测试
        RoamThreadMgrUtil.getInstance().stopRoam();

        log.info("stopRoamTest End");
    }

    /**
     * <获取rssi数据>
     * 
     * @param roamPoint
     * @param testRecId
     * @param testStartPos
     *            测试开始位置
     */
    @Override
    public List<String> getDynamicRssiData(RoamPointDto roamPoint, String testRecId, String testStartPos)

    {
        log.info("getDynamicRssiData Start");
        log.info("testRecordId: " + testRecId);
        // The end of the RSSI window is one second before now, and the new row for this click is
        // stored with that same time.
        Timestamp recordCreateTime = new Timestamp(System.currentTimeMillis() - 1 * 1000L);

        insertRawdataBasicData("00", testRecId, recordCreateTime, roamPoint);

        RoamPointEntity prePoint;
        // With testStartPos "head" the earlier click is looked up through the point's previous id;
        // any other value uses its next id, for a walk in the opposite direction.
        if ("head".equals(testStartPos))
        {
            prePoint = roamPointDaoImpl.queryPreRoamPoint(roamPoint.getPrePointId());
        }
        else
        {
            prePoint = roamPointDaoImpl.queryPreRoamPoint(roamPoint.getNextPointId());
        }

        /* 加一个判断是为了预防数据插入时间与读取数据时差为负值的情况 */
        Timestamp startCreateTime = getStartClickPointTime(testRecId, prePoint.getXpoint(), prePoint.getYpoint());
        // If the end is before the start, it is moved one second later. Example: start
        // 10:00:05.500 and end 10:00:05.000 make the end 10:00:06.000.
        if (recordCreateTime.compareTo(startCreateTime) < 0)
        {
            recordCreateTime.setTime(recordCreateTime.getTime() + 1 * 1000L);
        }

        log.info("getDynamicRssiData end");

        // The result is the RSSI strings the data access object returns for this record between
        // the two times.
        return getRssiData(startCreateTime, recordCreateTime, testRecId);

    }

    /**
     * <根据时间范围从DB中获取对应的Rssi>
     * 
     * @param startTime
     * @param endTime
     * @param testRecId
     */
    private List<String> getRssiData(Timestamp startTime, Timestamp endTime, String testRecId)
    {
        // Only the record id and the time range are set; the entity is just the parameter holder
        // for the range query.
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setTestRecordId(testRecId);
        basicEntity.setTime(startTime);
        basicEntity.setEndTime(endTime);
        return roamPointDaoImpl.queryRssiDataRecord(basicEntity);
    }

    /**
     * <获取pre_point对应的基础数据记录的time>
     * 
     * @param testRecId
     * @param xPoint
     * @param yPoint
     */
    private Timestamp getStartClickPointTime(String testRecId, int xPoint, int yPoint)
    {
        // The row is matched on the record id and the exact coordinates stored by
        // insertRawdataBasicData.
        TestRawdataBasicEntity basicEntity = new TestRawdataBasicEntity();
        basicEntity.setTestRecordId(testRecId);
        basicEntity.setXpoint(new BigDecimal(xPoint));
        basicEntity.setYpoint(new BigDecimal(yPoint));
        return roamPointDaoImpl.queryStartClickPointTime(basicEntity);
    }

    /**
     * <取消测试roam任务>
     */
    @Override
    public void cancelRoamTest()
    {
        // Cancelling is handed to the thread manager singleton, just as stopRoamTest hands over
        // stopping; this service keeps no state for either.
        log.info("cancelRoamTest Start");
        // 取消测试
        RoamThreadMgrUtil.getInstance().cancelRoam();
        log.info("cancelRoamTest End");
    }

    /**
     * 
     * <插入Roam对象>
     * 
     * @param dto
     * @param projId
     * @param tplId
     * 
     */
    @Override
    public void insertRoamObj(TestPointPlanDto dto, String projId, String tplId)
    {
        log.info("insertRoamObj Start");
        log.info("projId: " + projId);
        log.info("tplId: " + tplId);
        // A null or empty template id falls back to the project's default template; if the project
        // has none, the id stays null.
        if (null == tplId || tplId.isEmpty())
        {
            PointTestTplDto projDto = getDefaultRoamTestTpl(projId);
            tplId = projDto.getId();
        }

        TestObjectEntity entity = new TestObjectEntity();
        // Uses the static chain id like insertRoamLine, but does not clear the chain state, so
        // later insertRoamPoint calls keep adding to the same object.
        entity.setElementId(roamObjectId);
        entity.setProjNodeId(dto.getProjectNodeId());
        entity.setName(dto.getTestName());
        entity.setType(Integer.parseInt("1"));
        entity.setRoamTplId(tplId);
        entity.setStatus(dto.getPointTestStatus());
        Date date = new Date();
        Timestamp created = new Timestamp(date.getTime());
        entity.setCreatedTime(created);
        roamPointDaoImpl.insertRoamLine(entity);
        log.info("insertRoamObj End");

    }

    /**
     * <清除数据库中相关数据信息>
     * 
     * @return Roam增值测试点ID List
     */
    @Override
    public List<String> clearRoamDataOfDB()
    {
        log.info("clearRoamDataOfDB Start");
        // 清空后台缓存的Roam数据
        ProjectInfoGetter.setPreRoamPointID(null);
        roamObjectId = null;

        // Each returned point contributes its object id to objIdList and its own id to rpIdList,
        // and the object's data is deleted at once.
        List<RoamPointEntity> roamObjList = roamPointDaoImpl.getOneRoamObjectId();
        List<String> objIdList = new ArrayList<String>();
        List<String> rpIdList = new ArrayList<String>();
        if (roamObjList != null && !roamObjList.isEmpty())
        {
            for (RoamPointEntity entity : roamObjList)
            {
                objIdList.add(entity.getTestPointId());
                rpIdList.add(entity.getId());
                roamPointDaoImpl.deleteRoamObjData(entity.getTestPointId());
            }
        }

        if (objIdList != null && !objIdList.isEmpty())
        {
            for (String id : objIdList)
            {
                roamPointDaoImpl.deleteRoamObjData(id);
            }
        }

        log.info("clearRoamDataOfDB End");
        // The point ids are returned, not the object ids, so the caller learns which points were
        // removed.
        return rpIdList;
    }

    /**
     * 删除缓存中和数据库中数据及测试记录数据
     * 
     * @param objectId
     *            Roam对象ID
     * @param testRecId
     *            测试记录ID
     */
    @Override
    public void deleteRoamObj(String objectId, String testRecId)
    {
        log.info("deleteRoamObj Start");
        log.info("objectId: " + objectId + " and testRecId: " + testRecId);
        // Record data is deleted only for a non-empty record id, and object data only for a
        // non-empty object id; clearRoamDataOfDB below runs in every case.
        if (null != testRecId && !testRecId.isEmpty())
        {
            // 根据testRecId删除测试记录相关数据
            roamPointDaoImpl.deleteRecordRelateData(testRecId);
        }
        if (null != objectId && !objectId.isEmpty())
        {
            roamPointDaoImpl.deleteRoamObjData(objectId);
        }
        // 清除缓存和数据库中数据
        clearRoamDataOfDB();
        log.info("deleteRoamObj End");
    }

    /**
     * 
     * <根据Roam对象ID获取它的最新的测试记录id，若没有记录则返回空>
     * 
     * @param objectId
     * 
     */
    @Override
    public String queryNewestTestRecord(String objectId)
    {
        log.info("queryNewestTestRecord Start");
        log.info("objectId: " + objectId);
        TestRecordEntity entity = roamPointDaoImpl.queryTestResult(objectId);
        // An empty string, not null, signals that the object has no test record.
        String recordId = "";
        if (null != entity)
        {
            recordId = entity.getId();
        }
        log.info("queryNewestTestRecord End");
        return recordId;
    }

    /**
     * 
     * <获取在当前subImage中的所有Roam对象里最新的测试结果信息>
     * 
     * @param subImgId
     * 
     */
    @Override
    public Map<String, Map<String, List<String>>> getAllRoamObjResult(String subImgId)
    {
        log.info("getAllRoamObjResult Start");
        log.info("subImgId: " + subImgId);
        Map<String, Map<String, List<String>>> rssiDataMap = new HashMap<String, Map<String, List<String>>>();
        Map<String, List<String>> rssiCollectionMap = new HashMap<String, List<String>>();

        // For each object in the sub image, the newest record's RSSI segments are collected under
        // the object's element id; objects without segments are left out.
        List<TestObjectEntity> objEntityList = roamPointDaoImpl.queryTestCruiseInitList(subImgId);
        if (null != objEntityList && !objEntityList.isEmpty())
        {
            for (TestObjectEntity objEntity : objEntityList)
            {
                // 根据cruise对象id获取该对象的最新测试记录
                rssiCollectionMap = getNewestRssiData(objEntity.getElementId());
                if (!rssiCollectionMap.isEmpty())
                {
                    rssiDataMap.put(objEntity.getElementId(), rssiCollectionMap);
                }
            }
        }
        log.info("getAllRoamObjResult End");
        return rssiDataMap;
    }

    /**
     * 
     * <根据该cruise对象id获取最新测试记录id，
     * 以及所有的测试结果信息>
     * 
     * @param roamObjId
     * 
     */
    @Override
    public Map<String, List<String>> getNewestRssiData(String roamObjId)
    {
        log.info("getNewestRssiData Start");
        log.info("roamObjId: " + roamObjId);
        Map<String, List<String>> rssiCollectionMap = new HashMap<String, List<String>>();
        TestRecordEntity entity = roamPointDaoImpl.queryTestResult(roamObjId);
        if (null != entity)
        {
            String recId = entity.getId();
            // 获取该测试记录下的所有点的基础数据
            List<TestRawdataBasicEntity> basicEntityList = roamPointDaoImpl.selectBasicDataByRecId(recId);
            if (null != basicEntityList && !basicEntityList.isEmpty())
            {
                int len = basicEntityList.size();
                // 根据每个点的时间范围获取2段相邻间的所有Rssi值
                for (int i = 1; i < len; i++)
                {
                    List<String> rssiList = getRssiData(basicEntityList.get(i - 1).getTime(),
                        basicEntityList.get(i).getTime(),
                        recId);
                    // The key is the point id stored in the ssid column; a repeated id overwrites
                    // the earlier segment.
                    rssiCollectionMap.put(basicEntityList.get(i - 1).getSsid(), rssiList);
                }
            }
        }
        log.info("getNewestRssiData End");
        return rssiCollectionMap;
    }

    /**
     * 
     * <获取当前roamObj的测试结果个数，并返回当前是否有任务正在被测>
     * 
     * @param ids
     * 
     */
    @Override
    public Map<String, String> getTotalRecordByIds(List<String> ids)
    {
        log.info("getTotalRecordByIds Start");
        List<String> stateList = roamPointDaoImpl.queryStatesByIds(ids);
        String flag = "";
        // The state is "1" if any listed object has status "1", otherwise an empty string.
        for (String status : stateList)
        {
            if ("1".equals(status))
            {
                flag = "1";
            }
        }
        Map<String, String> roamObjectInfo = new HashMap<String, String>();
        // The result map has two keys: "total" holds the record count for the ids as text, and
        // "state" holds the flag computed above.
        roamObjectInfo.put("total", roamPointDaoImpl.queryTotalByRoamObjIds(ids).toString());
        roamObjectInfo.put("state", flag);
        log.info("getTotalRecordByIds End");
        return roamObjectInfo;
    }

}
