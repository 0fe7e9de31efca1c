/*
 * Data access for test records and record groups. Each method forwards its argument to one named
 * statement through the queryForObject, queryForList, delete or update helpers inherited from
 * BaseDaoImpl. The class keeps no state beyond the constant statement ids. Removing a group's data
 * spans several methods. queryRecordIdsByGroupId yields the record ids that the three ByRecordIds
 * deletes accept. deleteHistoryRecordByGroupId and deleteHistoryRecordGroup handle the record and
 * group rows, and callers decide the order.
 */
package com.huawei.enterprise.wtt.historyrecordmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordGroupEntity;
import com.huawei.enterprise.wtt.historyrecordmgr.dao.IHistoryRecordDao;

import java.util.List;

public class HistoryRecordDaoImpl extends BaseDaoImpl implements IHistoryRecordDao {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -6623041971587435226L;

    /**
     * SQL_HISTORYTOTAL
     */
    private static final String SQL_HISTORYTOTAL = "TestRecordEntity.getTotal";

    /**
     * SQL_HISTORYRECORD
     */
    private static final String SQL_HISTORYRECORD = "TestRecordEntity.getHistoryRecord";

    /**
     * SQL_HISTORYRECORDDETAIL
     */
    private static final String SQL_HISTORYRECORDDETAIL = "HistoryRecord.getHistoryRecordDetail";

    /**
     * SQL_HISTORYRECORDDETAILBYOBJID
     */
    private static final String SQL_HISTORYRECORDDETAILBYOBJID = "TestRecordEntity.getHistoryRecordDetailByObjId";

    /**
     * SQL_DELETEHISTORYRECORDBYID
     */
    private static final String SQL_DELETEHISTORYRECORDBYID = "TestRecordEntity.deleteHistoryRecordById";

    /**
     * SQL_DELETEHISTORYRECORDGROUPBYID
     */
    private static final String SQL_DELETEHISTORYRECORDGROUPBYID = "TestRecordGroupEntity.deleteHistoryRecordGroupById";

    /**
     * SQL_DELETEHISTORYRECORDBYGROUPID
     */
    private static final String SQL_DELETEHISTORYRECORDBYGROUPID = "TestRecordEntity.deleteHistoryRecordByGroupId";

    /**
     * SQL_SELECTHISTORYRECORDBYGROUPIDS
     */
    private static final String SQL_SELECTHISTORYRECORDBYGROUPIDS = "TestRecordEntity.selectHistoryRecordByGroupIds";

    /**
     * SQL_DELETEHISTORYRECORDGROUPBYIDS
     */
    private static final String SQL_DELETEHISTORYRECORDGROUPBYIDS = "TestRecordGroupEntity.deleteHistoryRecordGroupByIds";

    /**
     * SQL_SELECTRECORDIDSBYGROUPID
     */
    private static final String SQL_SELECTRECORDIDSBYGROUPID = "TestRecordEntity.selectIdsByGroupId";

    /**
     * SQL_DELETERAWDATABASICBYIDS
     */
    private static final String SQL_DELETERAWDATABASICBYIDS =
        "TestRawdataBasicEntity.deleteRawdataBasicByRecordIds";

    /**
     * SQL_DELETERAWDATADETAILBYIDS
     */
    private static final String SQL_DELETERAWDATADETAILBYIDS =
        "TestRawdataDetailEntity.deleteRawdataDetailByRecordIds";

    /**
     * SQL_DELETERESULTBYIDS
     */
    private static final String SQL_DELETERESULTBYIDS = "TestResultEntity.deleteResultByRecordIds";

    /**
     * SQL_UPDATEHISTORYRECORDNAME
     */
    private static final String SQL_UPDATEHISTORYRECORDNAME = "TestRecordEntity.updateHistoryRecordName";

    /**
     * SQL_UPDATEHISTORYRECORDGROUPNAME
     */
    private static final String SQL_UPDATEHISTORYRECORDGROUPNAME =
        "TestRecordGroupEntity.updateHistoryRecordGruopName";

    /**
     * {@inheritDoc}
     */
    public Integer queryTotal() {
        // The untyped result is cast to Integer, so a statement returning another numeric type
        // throws ClassCastException. A null result is returned as null.
        return (Integer) this.queryForObject(SQL_HISTORYTOTAL);
    }

    /**
     * {@inheritDoc}
     */
    public List<TestRecordEntity> queryHistoryRecord() {
        // No parameter object is passed, so the statement alone decides which records appear.
        return this.queryForList(SQL_HISTORYRECORD);
    }

    /**
     * {@inheritDoc}
     */
    public List<TestRecordEntity> queryHistoryRecordDetail(String recordID) {
        // Its statement id uses the HistoryRecord namespace, unlike the TestRecordEntity ids
        // beside it, so it is looked up under that name.
        return this.queryForList(SQL_HISTORYRECORDDETAIL, recordID);
    }
    
    /**
     * {@inheritDoc}
     */
    public List<TestRecordEntity> queryHisRecordDetailByObjId(String objId) {
        // Returns the same type as queryHistoryRecordDetail, but passes the data object id as the
        // parameter instead of the record id.
        return this.queryForList(SQL_HISTORYRECORDDETAILBYOBJID, objId);
    }
    
    /**
     * {@inheritDoc}
     */
    public int deleteHistoryRecord(String recordID) {
        // Returns the count reported by the inherited delete for the single id given.
        return this.delete(SQL_DELETEHISTORYRECORDBYID, recordID);
    }

    /**
     * {@inheritDoc}
     */
    public int deleteHistoryRecordGroup(String recordGroupID) {
        return this.delete(SQL_DELETEHISTORYRECORDGROUPBYID, recordGroupID);
    }

    /**
     * {@inheritDoc}
     */
    public int deleteHistoryRecordByGroupId(String recordID) {
        // The argument is a group id, and it goes to the statement that deletes records by group.
        return this.delete(SQL_DELETEHISTORYRECORDBYGROUPID, recordID);
    }

    /**
     * {@inheritDoc}
     */
    public List<String> queryHistoryRecordByGroupIds(List<String> lstGroupID) {
        // The list of group ids is passed whole as a single parameter object.
        return this.queryForList(SQL_SELECTHISTORYRECORDBYGROUPIDS, lstGroupID);
    }

    /**
     * {@inheritDoc}
     */
    public int deleteHistoryRecordByGroupIds(List<String> lstGroupID) {
        // Despite the method name, this runs the TestRecordGroupEntity statement, so it removes
        // group rows for the given ids.
        return this.delete(SQL_DELETEHISTORYRECORDGROUPBYIDS, lstGroupID);
    }

    /**
     * {@inheritDoc}
     */
    public List<String> queryRecordIdsByGroupId(String recordID) {
        // The argument is a group id, and the result is a list of record id strings.
        return this.queryForList(SQL_SELECTRECORDIDSBYGROUPID, recordID);
    }

    /**
     * {@inheritDoc}
     */
    public int deleteRawDataBasicByRecordIds(List<String> lstRecordId) {
        // Each of the three bulk deletes passes the whole id list as one parameter object to a
        // statement in a different namespace: basic raw data, detail raw data and results.
        return this.delete(SQL_DELETERAWDATABASICBYIDS, lstRecordId);
    }

    /**
     * {@inheritDoc}
     */
    public int deleteRawDataDetailByRecordIds(List<String> lstRecordId) {
        return this.delete(SQL_DELETERAWDATADETAILBYIDS, lstRecordId);
    }

    /**
     * {@inheritDoc}
     */
    public int deleteResultByRecordIds(List<String> lstRecordId) {
        return this.delete(SQL_DELETERESULTBYIDS, lstRecordId);
    }

    /**
     * {@inheritDoc}
     */
    public int updateHistoryRecordById(TestRecordEntity testRecordEntity) {
        // The whole entity is the parameter object, bound to the statement that updates the record
        // name.
        return this.update(SQL_UPDATEHISTORYRECORDNAME, testRecordEntity);
    }

    /**
     * {@inheritDoc}
     */
    public int updateHistoryRecordGroupById(TestRecordGroupEntity testRecordGroupEntity) {
        // Works like updateHistoryRecordById, but takes a group entity and uses the group-name
        // statement.
        return this.update(SQL_UPDATEHISTORYRECORDGROUPNAME, testRecordGroupEntity);
    }

}
