/*
 * Moves data between TestPointPlanDto and TestObjectEntity and delegates persistence to the
 * injected test-point DAO. An insert assigns a fresh GUID, forces type 0 and stamps the creation
 * time, and each list query converts entities through one shared field-copy helper.
 * queryTestPointObj derives a point's status from its stored test record, writes that status back,
 * and then reads the point again to build the result. The DAO field is filled by @Resource
 * injection, so the methods depend on a container-managed instance.
 */
package com.huawei.enterprise.wtt.testpointmgr.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.pointtest.service.PointTestTplDto;
import com.huawei.enterprise.wtt.testpointmgr.dao.ITestPointMgrDao;
import com.huawei.enterprise.wtt.testpointmgr.service.ITestPointService;
import com.huawei.enterprise.wtt.testpointmgr.service.TestPointPlanDto;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public class TestPointServiceImpl implements ITestPointService
{
    
    private static final long serialVersionUID = -8979604428915422581L;
    
    private static UniKitLog log = new UniKitLog(TestPointServiceImpl.class);
    
    /**
     * This is filled by the container; on an instance built with new it stays null, and every
     * method would then throw on its first DAO call.
     */
    @Resource
    private ITestPointMgrDao testPointDao;
    
    @Override
    public TestPointPlanDto insertPointTest(TestPointPlanDto dto)
    {
        log.info("TestPointServiceImpl insertPointTest start");
        TestObjectEntity entity = new TestObjectEntity();
        // The GUID is written into the caller's DTO, and the entity then copies it, so the
        // returned object is the same instance carrying the new ID.
        dto.setElementId(RandomGUID.getGuid());
        // Integer.parseInt("0") yields 0, so the type is set to 0 on both DTO and entity whatever
        // the caller passed in.
        dto.setTestType(Integer.parseInt("0"));
        entity.setElementId(dto.getElementId());
        entity.setProjNodeId(dto.getProjectNodeId());
        entity.setName(dto.getTestName());
        entity.setType(Integer.parseInt("0"));
        entity.setPointX(dto.getPointX());
        entity.setPointY(dto.getPointY());
        entity.setPointtestTplId(dto.getPointTestTpleId());
        entity.setStatus(dto.getPointTestStatus());
        Date date = new Date();
        // The creation time is the current system clock in milliseconds, taken at the moment of
        // the insert.
        Timestamp created=new Timestamp(date.getTime());
        entity.setCreatedTime(created);
        testPointDao.insertTestPoint(entity);
        return dto;
    }
    
    @Override
    public List<TestPointPlanDto> queryTestPointInitList(String subImgId, String nodeKbn)
    {
        // If the DAO returns null or an empty list, the method returns an empty list and never
        // null.
        List<TestObjectEntity> entitys = testPointDao.queryTestPointInitList(subImgId);
        List<TestPointPlanDto> dtoLists = new ArrayList<TestPointPlanDto>();
        TestPointPlanDto dto = null;
        
        if(null != entitys && !entitys.isEmpty())
        {
            for(TestObjectEntity entity:entitys)
            {
                dto = mergeInterInitEntityToDto(entity);
                dtoLists.add(dto);
            }
        }
        return dtoLists;
    }
    
    @Override
    public List<TestPointPlanDto> queryAllTestPointInitList(List<String> subImgIds)
    {
        List<TestObjectEntity> entitys = testPointDao.queryAllTestPointInitList(subImgIds);
        List<TestPointPlanDto> dtoLists = new ArrayList<TestPointPlanDto>();
        TestPointPlanDto dto = null;
        
        if(null != entitys && !entitys.isEmpty())
        {
            for(TestObjectEntity entity:entitys)
            {
                dto = mergeInterInitEntityToDto(entity);
                dtoLists.add(dto);
            }
        }
        return dtoLists;
    }
    
    /**
     * Copies all ten DTO fields from the entity, including roamTplId and rssi, which
     * insertPointTest never sets.
     */
    private TestPointPlanDto mergeInterInitEntityToDto(TestObjectEntity entity)
    {
        TestPointPlanDto dto = new TestPointPlanDto();
        dto.setElementId(entity.getElementId());
        dto.setTestName(entity.getName());
        dto.setTestType(entity.getType());
        dto.setProjectNodeId(entity.getProjNodeId());
        dto.setPointTestTpleId(entity.getPointtestTplId());
        dto.setPointX(entity.getPointX());
        dto.setPointY(entity.getPointY());
        dto.setRoamTplId(entity.getRoamTplId());
        dto.setPointTestStatus(entity.getStatus());
        dto.setRssi(entity.getRssi());
        return dto;
    }
    
    @Override
    public void updateTestPoint(Map<String, String> mapPoint)
    {     
        // The map is passed through unchanged, so its keys must match the names the update
        // statement reads.
        testPointDao.updateTestPoint(mapPoint);
    }

    @Override
    public void deleteTestPointList(List<String> deleteTestPointIds)
    {
       testPointDao.deleteTestPoint(deleteTestPointIds);
    }
    
    @Override
    public void updateTestPointName(TestPointPlanDto dto)
    {
        // Only the ID and the name are set, so the update statement sees every other entity field
        // at its default value.
        TestObjectEntity entity = new TestObjectEntity();
        entity.setElementId(dto.getElementId());
        entity.setName(dto.getTestName());
        testPointDao.updateTestPointName(entity);
    }
    
    @Override
    public PointTestTplDto getDefaultPointTestTpl(String proId)
    {
        TemplateEntity entity = new TemplateEntity();
        entity = testPointDao.getDefaultPointTestTpl(proId);
        PointTestTplDto dto = new PointTestTplDto();
        // If no template is found, the result is an empty DTO with null id and name, not null.
        if(entity != null)
        {
            dto.setId(entity.getId());
            dto.setName(entity.getName());
        }
        return dto;
    }

    @Override
    public String updateTestPointStatus(TestPointPlanDto dto)
    {
        // The old status is read before the write so it can be returned; for example, updating "0"
        // to "1" returns "0", and null comes back if no row matched.
        String preStatus = testPointDao.queryStatusByObjId(dto.getElementId());
        TestObjectEntity entity = new TestObjectEntity();
        entity.setElementId(dto.getElementId());
        entity.setStatus(dto.getPointTestStatus());
        testPointDao.updateTestPointStatus(entity);
        return preStatus;
    }

    @Override
    public void updateTestPointRssi(TestPointPlanDto dto)
    {
        // Only the ID and the signal value are set; no other field of the point is touched.
        TestObjectEntity entity = new TestObjectEntity();
        entity.setElementId(dto.getElementId());
        entity.setRssi(dto.getRssi());
        testPointDao.updateTestPointRssi(entity);
    }


    @Override
    public void deleteTestPointByNodeID(String nodeId)
    {
        testPointDao.deleteTestPointByNodeID(nodeId);
    }

    @Override
    public Map<String, String> searchTotalByIds(List<String> ids)
    {
       List<String> stateList = testPointDao.queryStatesByIds(ids);
       String flag = "";
       // flag becomes "1" if any status equals "1" and otherwise stays empty; for example,
       // ["0","1","2"] gives "1" and ["0","2"] gives "".
       for(String status:stateList)
       {
           if("1".equals(status))
           {
               flag = "1";
           }
       }
       Map<String, String> testPointInfo = new HashMap<String, String>();
       // The record total is stored as its decimal string under "total".
       testPointInfo.put("total", testPointDao.queryTotalByPointObjIds(ids).toString());
       testPointInfo.put("state", flag);
       return testPointInfo;
    }


    @Override
    public void deleteRecordByTpID(List<String> deleteTestPointIds)
    {
        testPointDao.deleteRecordByTestPointID(deleteTestPointIds);
    }
    
    @Override
    public String queryTestPointObjStatById(String strTestPointObjId)
    {
        // If no object matches the ID, calling getStatus on the null result throws a
        // NullPointerException.
        TestObjectEntity testObjectEntity = testPointDao.queryTestPointObjById(strTestPointObjId);
        
        TestPointPlanDto dto = new TestPointPlanDto();
        
        dto.setPointTestStatus(testObjectEntity.getStatus());
        
        return dto.getPointTestStatus();
    }

    @Override
    public TestPointPlanDto queryTestPointObj(String strTestPointObjId)
    {
        TestRecordEntity testRecordEntity = testPointDao.queryTestResult(strTestPointObjId);
    
        TestObjectEntity testObjectEntity = new TestObjectEntity();

        testObjectEntity.setElementId(strTestPointObjId);
        // With no record, the signal is reset to zero and written at once, and the status becomes
        // "0".
        if(null == testRecordEntity)
        {
            testObjectEntity.setRssi(BigDecimal.ZERO);
            testPointDao.updateTestPointRssi(testObjectEntity);             
            testObjectEntity.setStatus("0");
        }
        else
        {
            // Record stat maps to point status as follows: 1 gives "1", 2 or 4 gives "3", and any
            // other value (for example 3 or 0) gives "2".
            int stat = testRecordEntity.getStat();
            if(stat == 1)
            {
                testObjectEntity.setStatus("1");
            }
            else if(stat == 2 || stat == 4)
            {
                testObjectEntity.setStatus("3");
            }
            else
            {
                testObjectEntity.setStatus("2");
            }
        }
        // The status is written in both branches, using an entity that carries only the ID and the
        // new status.
        testPointDao.updateTestPointStatus(testObjectEntity);
        // Reading the point again makes the returned DTO reflect the status and signal just
        // written; if the point is missing, the method returns null.
        TestObjectEntity entity = testPointDao.queryTestPointObjById(strTestPointObjId);
        TestPointPlanDto dto = null;
        if(null != entity)
        {
            dto = new TestPointPlanDto();
            dto = mergeInterInitEntityToDto(entity);
        }
        return dto;
    }
}
