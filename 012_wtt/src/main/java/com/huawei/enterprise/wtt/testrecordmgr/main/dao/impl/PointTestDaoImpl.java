/*
 * Each method passes one id to the inherited queryForList together with a named statement id, and
 * returns the untyped result list as the element type the interface declares. Nothing is filtered
 * or checked here, so list contents depend entirely on the named statement.
 */
package com.huawei.enterprise.wtt.testrecordmgr.main.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.main.dao.IPointTestDao;
import com.huawei.enterprise.wtt.testrecordmgr.main.dao.entity.PointTestEntity;

import java.util.List;

/**
 * 测试项目DAO实现类
 * 
 */
public class PointTestDaoImpl
    extends
    BaseDaoImpl
    implements
    IPointTestDao {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 6997586837481708981L;

	/**
     * 取得所选测试项目
     * @param recId
     *            记录ID
     * @return 所选测试项目列表
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<String> querySelectedItems(String recId) {
        // The two literals join into the statement id "TestRawdataBasicEntity.getInfoByRecordId";
        // each result element is treated as a String.
        return (List<String>) queryForList("TestRawdataBasicEntity"
    		+ ".getInfoByRecordId", recId);
    }
    
    /**
     * 取得所有测试项目结果
     * @param recId 记录ID
     * @return 测试项目结果列表
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TestResultEntity> queryTestedItemsResult(String recId) {
        return (List<TestResultEntity>) queryForList(
        	"TestResultEntity.getInfoByRecordId", recId);
    }

	@SuppressWarnings("unchecked")
	@Override
	public List<PointTestEntity> queryNameInfo(String recordId) {
		// The raw list is returned without an explicit cast; the annotation suppresses the
		// unchecked warning.
		return queryForList("PointTestEntity.getNameInfoByRecordId"
				, recordId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PointTestEntity> queryObjectAllInfos(String objId) {
		// Keyed by point id rather than record id, so it returns rows across all records of that
		// point.
		return	queryForList("PointTestEntity.getRecordInfoByObjId"
				, objId);
	}
    
}
