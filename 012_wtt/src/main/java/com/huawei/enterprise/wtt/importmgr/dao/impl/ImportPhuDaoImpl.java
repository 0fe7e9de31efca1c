/*
 * Persistence layer for the PHU import. Each method passes an entity, id or list to a named mapped
 * statement through the inherited queryForList, insert, update or batchInsert helpers, and returns
 * what they return. Statement ids follow an Entity.statement pattern, and three of them are held
 * in constants. No state is kept between calls, so the order of calls is set by the caller.
 */
package com.huawei.enterprise.wtt.importmgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.wtt.common.model.EventEntity;
import com.huawei.enterprise.wtt.common.model.ProjectNodeEntity;
import com.huawei.enterprise.wtt.common.model.RoamPointEntity;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataBasicEntity;
import com.huawei.enterprise.wtt.common.model.TestRawdataDetailEntity;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.importmgr.dao.IImportPhuDao;

import java.util.List;

public class ImportPhuDaoImpl extends BaseDaoImpl implements IImportPhuDao {
    private static final long serialVersionUID = -1255663221540763883L;

    /**
     * Mapped-statement id used by insertTemplateByPhu, so that method writes a
     * TestitemParameterEntity through the range-parameter statement.
     */
    private static final String SQL_INSERT_RANGE_PARAM = "TestitemParameterEntity.insertRangeParam";

    private static final String SQL_NODEMGR_INSERT_NODE = "ProjectNodeEntity.insertNode";

    /**
     * Statement id whose first returned row queryMaxSortEntity takes as the sibling with the
     * largest sort value.
     */
    private static final String SQL_NODEMGR_GET_MAX_SORT_NODE = "ProjectNodeEntity.getNodeWithLargestSort";

    @Override
    public List<TemplateEntity> queryTemplate(TemplateEntity entity) {
        // The given entity is passed whole as the statement parameter, and the matching template
        // rows come back as a list.
        return queryForList("TemplateEntity.selectTemplate", entity);
    }

    @Override
    public void insertTemplateByPhu(TestitemParameterEntity entity) {
        insert(SQL_INSERT_RANGE_PARAM, entity);
    }

    @Override
    public void insertProjectNodeByPhu(ProjectNodeEntity entity) {
        insert(SQL_NODEMGR_INSERT_NODE, entity);
    }

    @Override
    public ProjectNodeEntity queryMaxSortEntity(String projectId) {
        // Only the first row is used; an empty result makes the method return null, so callers
        // must check before reading the sort value.
        List<ProjectNodeEntity> entities = queryForList(SQL_NODEMGR_GET_MAX_SORT_NODE,
                projectId);
        ProjectNodeEntity maxSortEntity = null;
        if (!entities.isEmpty()) {
            maxSortEntity = entities.get(0);
        }
        return maxSortEntity;
    }

    @Override
    public void insertRoamPoint(RoamPointEntity entity) {
        insert("RoamPointEntity.insertRoamPoint", entity);
    }

    @Override
    public void updateRoamNextPointID(RoamPointEntity entity) {
        // Changes a stored point through update rather than insert; which columns change is set by
        // the mapped statement.
        update("RoamPointEntity.updateRoamNextPointID", entity);
    }

    @Override
    public void insertRoamLine(TestObjectEntity entity) {
        // Stores the roam line as a TestObjectEntity through the test-point insert statement.
        insert("TestObjectEntity.insertTestPoint", entity);
    }

    @Override
    public List<TestitemParameterEntity> queryParam(String tplId, String testitemId) {
        // Builds a probe entity carrying only the template id and test item id as statement
        // parameters; its other fields are left unset.
        TestitemParameterEntity entity = new TestitemParameterEntity();
        entity.setTplId(tplId);
        entity.setTestitemId(testitemId);
        return queryForList("TestitemParameterEntity.queryParamExist", entity);
    }

    @Override
    public void insertBatchRangeSet(List<TestitemParameterEntity> entityList) {
        // Sends the whole list in one batchInsert call rather than one insert per entity.
        batchInsert("TestitemParameterEntity.insertTemplateInfo", entityList);
    }

    @Override
    public void insertParam(TemplateEntity tplEntity) {
        insert("TemplateEntity.insertParam", tplEntity);
    }

    @Override
    public void insertTestRecord(TestRecordEntity recordEntity) {
        insert("TestRecordEntity.insertInfo", recordEntity);
    }

    @Override
    public void insertRawDataBasic(TestRawdataBasicEntity entity) {
        insert("TestRawdataBasicEntity.insertRawDataBasic", entity);
    }

    @Override
    public void insertRawDataDetail(TestRawdataDetailEntity entity) {
        insert("TestRawdataDetailEntity.insertRawDataDetail", entity);
    }

    @Override
    public void insertTestResult(TestResultEntity entity) {
        insert("TestResultEntity.insertResult", entity);
    }

    @Override
    public List<TestResultEntity> queryPhuRoamResult(String testRecordId) {
        // The bare record id string is the statement parameter, and the result rows are returned
        // as a list.
        return queryForList("TestResultEntity.getPhuRoamResult", testRecordId);
    }

    @Override
    public void updateRecordStat(TestRecordEntity entity) {
        update("TestRecordEntity.updateRecordStat", entity);
    }

    @Override
    public void insertEventData(EventEntity entity) {
        insert("EventEntity.insertEventData", entity);
    }

}
