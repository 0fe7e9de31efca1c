/*
 * Builds the history list, deletes records together with their groups and stored test data,
 * renames records and loads a single record, doing all storage work through the injected
 * historyRecordDao. queryHistoryRecord expands each grouped top-level record into the detail
 * records of its group, so the group record itself never becomes a row. deleteHistoryRecord takes
 * a packed string of record and parent ids. It removes records first, then groups left without
 * children, and finally the raw data and results of every record id it collected.
 */
package com.huawei.enterprise.wtt.historyrecordmgr.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordGroupEntity;
import com.huawei.enterprise.wtt.historyrecordmgr.dao.IHistoryRecordDao;
import com.huawei.enterprise.wtt.historyrecordmgr.service.HistoryDetailDto;
import com.huawei.enterprise.wtt.historyrecordmgr.service.IHistoryRecordService;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

public class HistoryRecordServiceImpl implements IHistoryRecordService {
    /**
     * 序列化UID
     */
    private static final long serialVersionUID = 148338764056180016L;

    /**
     * log
     */
    private static UniKitLog log = new UniKitLog(HistoryRecordServiceImpl.class);

    /**
     * IHistoryRecordDao
     */
    @Resource
    private IHistoryRecordDao historyRecordDao;

    @Override
    public List<HistoryDetailDto> queryHistoryRecord() {
        log.info("SearchHistoryRecord Start");

        // Each top-level record either carries a group id, in which case its group's detail
        // records become the rows, or has none and becomes one row with no parent.
        List<TestRecordEntity> recordList = historyRecordDao.queryHistoryRecord();
        int len = recordList.size();
        List<HistoryDetailDto> rows = new ArrayList<HistoryDetailDto>();
        for (int i = 0; i < len; i++) {
            TestRecordEntity tmpRecord = recordList.get(i);
            HistoryDetailDto tmpDetail = null;
            if (!StringUtil.isEmpty(tmpRecord.getGroupId())) {
                List<TestRecordEntity> detailList = historyRecordDao.queryHistoryRecordDetail(tmpRecord
                        .getGroupId());
                int size = detailList.size();
                for (int j = 0; j < size; j++) {
                    TestRecordEntity tmp = detailList.get(j);
                    tmpDetail = new HistoryDetailDto();
                    tmpDetail.setId(tmp.getId());
                    tmpDetail.setName(tmp.getName());
                    if (tmp.getTime() == null) {
                        tmpDetail.setTime("");
                    } else {
                        // A null time gives an empty string; otherwise the time is written as
                        // year-month-day hour:minute:second text.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Timestamp time = tmp.getTime();
                        tmpDetail.setTime(formatter.format(time));
                    }
                    if (StringUtil.isEmpty(tmp.getSsid())) {
                        tmpDetail.setAp("");
                    } else {
                        // The AP column joins ssid and bssid, so ssid net with bssid b1 gives
                        // net(b1); an empty ssid gives an empty column whatever the bssid holds.
                        tmpDetail.setAp(tmp.getSsid() + "(" + tmp.getBssid() + ")");
                    }
                    // An empty parent id is stored as null so the row reads as top-level; rows
                    // whose parent id StringUtil.isEmpty treats as empty also get the state
                    // closed, while rows with a parent get no state.
                    if (!("").equals(tmp.getParentId())) {
                        tmpDetail.setParentId(tmp.getParentId());
                    } else {
                        tmpDetail.setParentId(null);
                    }
                    if (StringUtil.isEmpty(tmp.getParentId())) {
                        tmpDetail.setState("closed");
                    }
                    rows.add(tmpDetail);
                }
            } else {
                tmpDetail = new HistoryDetailDto();
                tmpDetail.setId(tmpRecord.getId());
                tmpDetail.setName(tmpRecord.getName());
                if (tmpRecord.getTime() == null) {
                    tmpDetail.setTime("");
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Timestamp time = tmpRecord.getTime();
                    tmpDetail.setTime(formatter.format(time));
                }
                if (StringUtil.isEmpty(tmpRecord.getSsid())) {
                    tmpDetail.setAp("");
                } else {
                    tmpDetail.setAp(tmpRecord.getSsid() + "(" + tmpRecord.getBssid() + ")");
                }
                // Ungrouped records are always top-level and never get the closed state.
                tmpDetail.setParentId(null);
                rows.add(tmpDetail);
            }
        }
        log.info("SearchHistoryRecord End");
        return rows;
    }

    @Override
    public void deleteHistoryRecord(String id) {
        log.info("DeleteHistoryRecord Start" + id);
        // The id string is a semicolon-separated list of recordId:parentId pairs, and a null
        // string throws NullPointerException here. For r1:g1;g2, r1 is deleted as a child and g1
        // is remembered, while g2 goes to the group branch; r3: lands there too, because split
        // drops the trailing empty part.
        String[] str = id.split(";");
        int len = str.length;
        Set<String> totalSet = new HashSet<String>();
        Set<String> recordIds = new HashSet<String>();
        for (int i = 0; i < len; i++) {
            // tmp[0]表示所选记录的id,tmp[1]表示所选记录的父ID
            String[] tmp = str[i].split(":");
            if ((tmp.length == 2) && (!("").equals(tmp[1]))) {
                // tmp[1]不等于空的，则这个记录就是一个下属子记录
                historyRecordDao.deleteHistoryRecord(tmp[0]);
                recordIds.add(tmp[0]);
                // 记录其所属的总表ID
                totalSet.add(tmp[1]);
            } else {
                // tmp[1]等于空的说明有两种情况，一种是这个记录也是一个总表而不是一个下属子记录，另一种是单独的没有总表与其对应的单独记录
                int flag = historyRecordDao.deleteHistoryRecordGroup(tmp[0]);
                // flag=0说明是删除的单独记录，因为没有总表与其对应
                if (flag == 0) {
                    historyRecordDao.deleteHistoryRecord(tmp[0]);
                    // Collected ids feed the raw-data and result deletes at the end, whichever
                    // branch removed the record.
                    recordIds.add(tmp[0]);
                } else {
                    // 将其下的下属数据先保存集合起来
                    recordIds.addAll(historyRecordDao.queryRecordIdsByGroupId(tmp[0]));
                    // flag不为0说明是删除的有总表与其对应的记录
                    historyRecordDao.deleteHistoryRecordByGroupId(tmp[0]);
                }
            }
        }
        // 删除子记录后，查找总表还有哪些子记录，没有的才删除对应的总表记录
        List<String> ids = new ArrayList<String>(totalSet);
        // Only parents of deleted children are checked here; groups removed whole in the else
        // branch are not in totalSet.
        List<String> recordListByIds = new ArrayList<String>();
        // Skips the lookup when no child was deleted, so the dao never receives an empty id list;
        // the same guard protects the group delete below.
        if (!ids.isEmpty()) {
            recordListByIds = historyRecordDao.queryHistoryRecordByGroupIds(ids);
        }
        Set<String> existSet = new HashSet<String>(recordListByIds);
        // Any id the lookup returns keeps its group record; the rest, such as g1 after its only
        // child r1 is gone, are deleted.
        totalSet.removeAll(existSet);
        List<String> noExistList = new ArrayList<String>(totalSet);
        if (!noExistList.isEmpty()) {
            historyRecordDao.deleteHistoryRecordByGroupIds(noExistList);
        }

        // Each of the three deletes gets its own copy of the same id set; if nothing was collected
        // they receive empty lists.
        historyRecordDao.deleteRawDataBasicByRecordIds(new ArrayList<String>(recordIds));
        historyRecordDao.deleteRawDataDetailByRecordIds(new ArrayList<String>(recordIds));
        historyRecordDao.deleteResultByRecordIds(new ArrayList<String>(recordIds));
        log.info("DeleteHistoryRecord End");
    }

    @Override
    public void updateHistoryRecordName(String id, String name) {
        log.info("updateHistoryRecordName Start" + id + "&" + name);
        TestRecordEntity recordEntity = new TestRecordEntity();
        TestRecordGroupEntity recordGroupEntity = new TestRecordGroupEntity();
        recordEntity.setId(id);
        recordEntity.setName(name);
        // The same id and name are written to both the record and the group table, so the rename
        // takes effect in whichever table holds that id.
        historyRecordDao.updateHistoryRecordById(recordEntity);
        recordGroupEntity.setId(id);
        recordGroupEntity.setName(name);

        historyRecordDao.updateHistoryRecordGroupById(recordGroupEntity);
        log.info("updateHistoryRecordName End" + id + "&" + name);
    }

    @Override
    public TestRecordEntity getRecordData(String recordId) throws BusinessException {
        // Runs the mapped statement TestRecordEntity.getRecordInfo with the id and casts the
        // result; the action treats a null result as a missing record.
        return (TestRecordEntity) historyRecordDao.queryForObject("TestRecordEntity.getRecordInfo", recordId);
    }

}
