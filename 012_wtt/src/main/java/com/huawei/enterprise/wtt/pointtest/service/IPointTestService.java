package com.huawei.enterprise.wtt.pointtest.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;

import java.io.Serializable;
import java.util.List;

/**
 * Service for running point tests on one object at a time. stopPointTest, getState and
 * isItemObjTesting take no object id, so they act on whatever test is currently running.
 */
public interface IPointTestService extends Serializable {

    /**
     * [Get Test-record list by the point object Id] 
     * <dt>Function: queryRecordListByPointObjId</dt>
     * 
     * @param strPointObjId
     *            String
     * @return listPointTestRecordDto
     *            List<PointTestRecordDto>
     */
    List<PointTestRecordDto> queryRecordListByPointObjId(String strPointObjId);
    
    /**
     * [Get Test-tpl list by the point object Id] 
     * <dt>Function: queryPointTestTpl</dt>
     * 
     * @param strPointObjId
     *            String
     * @return listPointTestTplDto
     *            List<PointTestTplDto>
     */
    List<PointTestTplDto> queryPointTestTpl(String strPointObjId);
    
    /**
     * [Get Default Test-tpl by the point object Id] 
     * <dt>Function: getDefaultPointObjTpl</dt>
     * 
     * @param strPointObjId
     *            String
     * @return PointTestTplDto 
     *            PointTestTplDto
     */
    PointTestTplDto getDefaultPointObjTpl(String strPointObjId) throws BusinessException;
    
    /**
     * [Start Point Object Test] 
     * <dt>Function: startPointTest</dt>
     * 
     * @param strPointObjId
     *            String
     */
    void startPointTest(String strPointObjId) throws BusinessException;
    
    /**
     * [Update Default Point Object Test TPL] 
     * <dt>Function: updateDefaultPointObjTpl</dt>
     * 
     * @param strPointObjId
     *            String
     * @param strTplId
     *            String
     */
    void updateDefaultPointObjTpl(String strPointObjId, String strTplId);
    
    /**
     * [Stop Point Object Test] 
     * <dt>Function: stopPointTest</dt>
     */
    void stopPointTest();
    
    /**
     * [Get Test-status for top display] 
     * <dt>Function: getState</dt>
     * 
     * @return PointTestStateDto
     *            PointTestStateDto
     */
    PointTestStateDto getState();
    
    /**
     * [Delete history Record by Id] 
     * <dt>Function: deletePointObjRecord</dt>
     * 
     * @param recordObjectId
     *            String
     */
    void deletePointObjRecord(String recordObjectId);

    /**
     * [Is Item object testing]
     * <dt>Function: isItemObjTesting</dt>
     * 
     * @return boolean
     */
    boolean isItemObjTesting();

    /**
     * [Get Test Result by Object ID] 
     * <dt>Function: getPointObjResult</dt>
     * 
     * @param strPointObjId
     *            String
     * @return PointTestRecordDto
     *            PointTestRecordDto
     */
    PointTestRecordDto getPointObjResult(String strPointObjId);

    
    /**
     * [Get Test Record by Object ID] 
     * <dt>Function: getPointObjRecordID</dt>
     * 
     * @param strPointObjId
     *            String
     * @return String
     *            String
     */
    String getPointObjRecordID(String strPointObjId);
    
    /**
     * [Get Test Record by Object ID and testing status] 
     * <dt>Function: getPointObjTestingRecordID</dt>
     * 
     * @param strPointObjId
     *            String
     * @return String
     *            String
     */
    String getPointObjTestingRecordID(String strPointObjId);

    /**
     * [Get RSSI&SNR Test Result] 
     * <dt>Function: getRssiSNR</dt>
     * 
     * @param strPointObjId
     *            String
     * @param strRecordID
     *            String
     * @return String
     *            String
     */
    String getRssiSNR(String strPointObjId, String strRecordID);
}
