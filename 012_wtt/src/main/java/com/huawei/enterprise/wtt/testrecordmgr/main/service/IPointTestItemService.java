package com.huawei.enterprise.wtt.testrecordmgr.main.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;

/**
 * the service of test item
 * 
 */
public interface IPointTestItemService extends Serializable{

    /**
     * get test item info
     * @param dto IN OUT
     * @throws BusinessException e
     */
    void setTestitemsVis(PointTestDto dto) throws BusinessException;;

    /**
     * set test item visable
     * @param dto IN OUT
     */
    void setVisiIcon(PointTestDto dto);;

    /**
     * get customer name
     * @param dto IN OUT
     */
    void setNameInfo(PointTestDto dto);

    /**
     * delete the record info by record id
     * @param dto IntoutDto
     */
    void deleteRslt(PointTestDto dto);

    /**
     * get record info by PointTestDto
     * @param dto IN OUT
     */
    void prepareTestData(PointTestDto dto);

    /**
     * start the test
     * @param dto IN OUT
     * @throws BusinessException e
     */
    void startTest(PointTestDto dto) throws BusinessException;
    
    /**
     * set some basic information
     * @param dto 
     */
    void setBasiProjInfo(PointTestDto dto);

    /**
     * get detail info
     * @param projNodeId OUT 
     * @param objectId OUT 
     * @param kbnId OUT 
     * @param testTplId OUT 
     * @param testType OUT 
     * @param sourcePage OUT 
     * @return PointTestDto
     * @throws BusinessException e
     */
    PointTestDto initDetail(String projNodeId, String objectId, String kbnId
        , String testTplId, String testType, String sourcePage) 
    		throws BusinessException;
   
    
    /**
     * return test status & get run records
     * @return PointTestDto
     * @throws BusinessException e
     */
    PointTestDto getProc() throws BusinessException;
    
    /**
     * stop test
     * @return PointTestDto
     * @throws BusinessException e
     */
    PointTestDto stopTest()
        throws
            BusinessException;
    
    /**
     * delete the test record info
     * @throws BusinessException e
     */
    void deleteRslt() throws BusinessException;
    
    /**
     * view the record info
     * @throws BusinessException e
     */
    void viewRecord() throws BusinessException;
    
    /**
     * judge and set start test from detail page
     * @return PointTestDto
     * @throws BusinessException e
     */
    PointTestDto startDetailTest() throws BusinessException;

}
