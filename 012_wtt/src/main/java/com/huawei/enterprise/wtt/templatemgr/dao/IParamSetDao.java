package com.huawei.enterprise.wtt.templatemgr.dao;

import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TesterRelateSsidEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Interface of ParamSetDaoImpl
 */
public interface IParamSetDao extends Serializable {
    /**
     * checkParamExist
     * @param tplId
     * @param testitemId
     * @return boolean
     */
    boolean isExist(String tplId, String testitemId);

    /**
     * changeParamExist
     * @param list
     */
    void updateParam(List<TestitemParameterEntity> list);

    /**
     * changeNodeExist
     * @param list
     */
    void updateBatchNodeParam(List<TestitemParameterEntity> list);

    /**
     * changeRangeExist
     * @param list
     */
    void updateBatchRangeParam(List<TestitemParameterEntity> list);

    /**
     * queryParamExist
     * @param tplId
     * @param testitemId
     * @return List
     */
    List<TestitemParameterEntity> queryParam(String tplId, String testitemId);

    /**
     * selectAllParamInfo
     * @param tplId
     * @return List
     */
    List<TestitemParameterEntity> queryParam(String tplId);

    /**
     * selectTemplate
     * @param typeId
     * @param isDefault
     * @return List
     */
    List<TemplateEntity> queryParam(int typeId, int isDefault);

    /**
     * selectItemInfo
     * @param tplId
     * @param testitemId
     * @param subId
     * @return List
     */
    List<TestitemParameterEntity> queryParam(String tplId, String testitemId, int subId);

    /**
     * selectItemChecked
     * @param tplId
     * @param testitemName
     * @return List
     */
    List<TestitemParameterEntity> queryNodeItemParam(String tplId, String testitemName);

    /*
    * deleteSubItem
    * @param tplId
    * @param testitemId
    * @param subId
    * void
    */
    void deleteSubTestitem(String tplId, String testitemId, int subId);

    /**
     * deleteTestitem
     * @param tplId
     * @param testitemId
     * void
     */
    void deleteParam(String tplId, String testitemId);

    /**
     * deleteNodeTestitem
     * @param tplId
     * @param testitemId
     */
    void deleteNodeTestitem(String tplId, String testitemId);

    /**
     * insertParam
     * @param testitemId
     */
    void insertParam(String testitemId);

    /**
     * insertTemplateInfo
     * @param entityList
     */
    void insertBatchNodeSet(List<TestitemParameterEntity> entityList);

    /**
     * changeParamExist
     * @param list
     */
    void updateNodeItemParam(List<TestitemParameterEntity> list);

    /**
     * insertTemplateInfo
     * @param entity
     */
    void insertParam(TestitemParameterEntity entity);

    /**
     * insertNodeParam
     * @param tplId
     * @param testitemId
     */
    void insertNodeParam(String tplId, String testitemId);

    /**
     * insertRangeParam
     * @param tplId
     * @param testitemId
     */
    void insertRangeParam(String tplId, String testitemId);

    /**
     * insertParam
     * @param param
     */
    void insertParam(TemplateEntity param);

    /**
     * selectRelateSsid
     * @param tplId
     * @param testitemId
     * @param subId
     * @return
     */
    List<TesterRelateSsidEntity> queryRltSsidParam(String tplId, String testitemId, int subId);

    /**
     * insertRelateSsid
     * @param list
     */
    void insertRltSsidParam(List<TesterRelateSsidEntity> list);

    /**
     * deleteSingleRelateSsid
     * @param entity
     */
    void deleteRelateSsid(TesterRelateSsidEntity entity);

    /**
     * updateRelateSsid
     * @param list
     */
    void updateRltSsidParam(List<TesterRelateSsidEntity> list);

    /**
     * deleteAllRelateSsid
     * @param tplId
     * @param testitemId
     */
    void deleteRltSsidParam(String tplId, String testitemId);

    /**
     * deleteSubItemRelateSsid
     * @param tplId
     * @param testitemId
     * @param subId
     */
    void deleteSubTestitemRltSsid(String tplId, String testitemId, int subId);

    /**
     * deleteRelateSsidByName
     * @param tplId
     * @param ssidName
     */
    void deleteSsidByTdName(String tplId, String ssidName);

    /**
     * deleteTemplateByID
     * @param tplID
     */
    void deleteTemplateByID(String tplID);

    /**
     * delete testitemparameter where tplID
     * @param tplID
     */
    void deleteTestitemParameterByTplID(String tplID);

    /**
     * updateProjectPointID
     * @param tplID
     */
    void updateProjectPointID(String tplID);

    /**
     * updateProjectRoamID
     * @param tplID
     */
    void updateProjectRoamID(String tplID);

    /**
     * updateTestObjectPointID
     * @param tplID
     */
    void updateTestObjectPointID(String tplID);

    /**
     * updateTestObjectRoamID
     * @param tplID
     */
    void updateTestObjectRoamID(String tplID);

    /**
     * queryPointTplDefByPorjectID
     * @param projectID
     * @return
     */
    String queryPointTplDefByPorjectID(String projectID);

    /**
     * queryRoamTplDefByPorjectID
     * @param projectID
     * @return
     */
    String queryRoamTplDefByPorjectID(String projectID);

    /**
     * queryPointTplAllByProjectID
     * @param projectID
     * @return List
     */
    List<String> queryPointTplAllByProjectID(String projectID);

    /**
     * queryRoamTplAllByProjectID
     * @param projectID
     * @return List
     */
    List<String> queryRoamTplAllByProjectID(String projectID);

    /**
     * updateTplName
     * @param tplId
     * @param tplName
     */
    void updateTplName(String tplId, String tplName);

    /**
     * queryTestingPointInfo
     * @return
     */
    TestObjectEntity queryTestingPointInfo();

    /**
     * updateSetComplete
     * @param entity
     */
    void updateItemSetCplInfo(TestitemParameterEntity entity);

    /**
     * checkItemRltSsidInfo
     * @param tplID
     * @return List
     */
    List<TesterRelateSsidEntity> checkItemRltSsidInfo(String tplID);

    /*
     *query WLAN roaming test template parameter data
     */
    List<TestitemParameterEntity> queryRoamParam(String tplId, String testitemId);

    /*
     *query the networkcard information
     */
    String queryNetworkCard(String tplId, String testitemId);

    /*
     *update the networkcardinfo
     */
    void updateNetworkCardInfo(TestitemParameterEntity inputNetworkCardinfo);

    /*
     *update the relate ssidName
     */
    void updateRltSsidName(TesterRelateSsidEntity relateSsid);

    /*
     *delete all relateSsid by tplId
     */
    void deleteRltSsidByTplId(String tplId);
}
