/*
 * Each method maps one template-parameter, template, related-SSID, project or test-object
 * operation onto one named statement of the inherited base DAO, so every method is a thin adapter.
 * Most methods pack their scalar arguments into a new TestitemParameterEntity,
 * TesterRelateSsidEntity or TemplateEntity, which becomes the single statement parameter. Others
 * pass a lone String id, or the caller's list or entity, straight to the inherited helper. The
 * class keeps no instance state; its only shared members are the static logger and the
 * statement-name constants. Each method runs one statement and none calls another, so the caller
 * must order work across related rows, such as removing a template along with its parameters and
 * SSID links.
 */
package com.huawei.enterprise.wtt.templatemgr.dao.impl;

import com.huawei.enterprise.unikit.common.base.dao.impl.BaseDaoImpl;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TesterRelateSsidEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.templatemgr.dao.IParamSetDao;

import java.util.List;

/**
 * class of ParamSetDaoImpl
 */
public class ParamSetDaoImpl extends BaseDaoImpl implements IParamSetDao {
	/**
	 * Required because IParamSetDao extends Serializable; changing the value makes streams written
	 * with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 7445597360953083242L;

	/**
	 * Static, so all instances share it and it is not part of any serialized state.
	 */
	private static UniKitLog log = new UniKitLog(ParamSetDaoImpl.class);
	/**
	 * constant for param set daoimpl
	 */
	private static final String SQL_CHECK_PARAM_EXIST = "TestitemParameterEntity.checkParamExist";
	/**
	 * Each constant is the statement name handed to an inherited query, insert, update or delete
	 * helper. Some names serve two methods: SQL_CHANGE_PARAM_EXIST is used by updateParam and
	 * updateNodeItemParam, and SQL_INSERT_TEMPLATE_INFO by insertParam(TestitemParameterEntity)
	 * and insertBatchNodeSet.
	 */
	private static final String SQL_QUERY_PARAM_EXIST = "TestitemParameterEntity.queryParamExist";
	private static final String SQL_CHANGE_PARAM_EXIST = "TestitemParameterEntity.changeParamExist";
	private static final String SQL_CHANGE_NODE_EXIST = "TestitemParameterEntity.changeNodeExist";
	private static final String SQL_CHANGE_RANGE_EXIST = "TestitemParameterEntity.changeRangeExist";
	private static final String SQL_SELECT_ALL_PARAM = "TestitemParameterEntity.selectAllParamInfo";
	private static final String SQL_SELECT_TEMPLATE = "TemplateEntity.selectTemplate";
	private static final String SQL_SELECT_ITEM_INFO = "TestitemParameterEntity.selectItemInfo";
	private static final String SQL_SELECT_ITEM_CHECKED = "TestitemParameterEntity.selectItemChecked";
	private static final String SQL_DELETE_TESTITEM = "TestitemParameterEntity.deleteTestitem";
	private static final String SQL_DELETE_NODE_TESTITEM = "TestitemParameterEntity.deleteNodeTestitem";
	private static final String SQL_DELETE_SUB_TESTITEM = "TestitemParameterEntity.deleteSubItem";
	private static final String SQL_INSERT_PARAM = "TestitemParameterEntity.insertParam";
	private static final String SQL_INSERT_TEMPLATE_INFO = "TestitemParameterEntity.insertTemplateInfo";
	private static final String SQL_INSERT_NODE_PARAM = "TestitemParameterEntity.insertNodeParam";
	private static final String SQL_INSERT_RANGE_PARAM = "TestitemParameterEntity.insertRangeParam";
	private static final String SQL_INSERT_TEMPLATE_PARAM = "TemplateEntity.insertParam";
	private static final String SQL_QUERY_RELATE_SSID_INFO = "TesterRelateSsidEntity.selectRelateSsid";
	private static final String SQL_INSERT_RELATE_SSID_PARAM = "TesterRelateSsidEntity.insertRelateSsid";
	private static final String SQL_DELETE_RELATE_SSID_PARAM = "TesterRelateSsidEntity.deleteSingleRelateSsid";
	private static final String SQL_UPDATE_RELATE_SSID_PARAM = "TesterRelateSsidEntity.updateRelateSsid";
	private static final String SQL_DELETE_ALL_RELATE_SSID = "TesterRelateSsidEntity.deleteAllRelateSsid";
	private static final String SQL_DELETE_SUB_RELATE_SSID = "TesterRelateSsidEntity.deleteSubItemRelateSsid";
	private static final String SQL_DELETE_RELATE_SSID_BY_NAME = "TesterRelateSsidEntity.deleteRelateSsidByName";
	private static final String SQL_TESTER_TEMPLATE_DELETE_BY_TPLID = "TemplateEntity.deleteTemplateByID";
	private static final String SQL_TESTER_TESTITEM_PARAMETER_DELETE_BY_TPLID = "TestitemParameterEntity.deleteTestitemParameterByTplID";
	private static final String SQL_TESTER_PROJECT_UPDATE_POINT_TPLID = "ProjectEntity.updateProjectPointID";
	private static final String SQL_TESTER_PROJECT_UPDATE_ROAM_TPLID = "ProjectEntity.updateProjectRoamID";
	private static final String SQL_TESTER_TEST_OBJECT_UPDATE_POINT_TPLID = "TestObjectEntity.updateTestObjectPointID";
	private static final String SQL_TESTER_TEST_OBJECT_UPDATE_ROAM_TPLID = "TestObjectEntity.updateTestObjectRoamID";
	private static final String SQL_TESTER_PROJECT_QUERY_POINT_TPLID_BY_PROJECTID = "ProjectEntity.getPointDefTplByProjectID";
	private static final String SQL_TESTER_PROJECT_QUERY_ROAM_TPLID_BY_PROJECTID = "ProjectEntity.getRoamDefTplByProjectID";
	private static final String SQL_POINT_TEMPLATE_ALL_QUERY_BY_PROJECTID = "TemplateInfoEntity.getPointTplIDByProjectID";
	private static final String SQL_ROAM_TEMPLATE_ALL_QUERY_BY_PROJECTID = "TemplateInfoEntity.getRoamTplIDByProjectID";
	private static final String SQL_UPDATE_TMPLATE_NAME = "TemplateEntity.updateTemplateName";
	private static final String SQL_SELECT_TESTING_POINT_INFO = "TestObjectEntity.selectTestingTplId";
	private static final String SQL_SET_COMPLETE_FLAG_INFO = "TestitemParameterEntity.updateSetComplete";
	/**
	 * Used only by updateItemSetCplInfo, when the entity's testitemId is empty; the constant above
	 * covers the non-empty case.
	 */
	private static final String SQL_ALL_SET_COMPLETE_FLAG_INFO = "TestitemParameterEntity.updateAllSetComplete";
	private static final String SQL_SELECT_ALL_SSID_SELECTED_INFO = "TesterRelateSsidEntity.selectAllRelate";

	/**
	 * The four methods that use the network-card, SSID-rename and template-wide SSID delete
	 * statements log nothing, unlike the rest of the class.
	 */
	private static final String SQL_QUERY_ROAM_PARAM_EXIST = "TestitemParameterEntity.queryRoamParamExist";
	private static final String SQL_QUERY_NETWORKCARD = "TestitemParameterEntity.queryNodeNetworkCard";
	private static final String SQL_UPDATE_NETWORKCARD = "TestitemParameterEntity.updateNodeNetworkCard";
	private static final String SQL_UPDATE_RELATE_SSID_NAME = "TesterRelateSsidEntity.updateRelateSsidName";
	private static final String SQL_DELETE_RELATE_SSID_BY_TPLID = "TesterRelateSsidEntity.deleteAllRelateSsidByTplId";

	@Override
	public boolean isExist(String tplId, String testitemId) {

		// The statement takes a single parameter, so both ids travel in one new entity; tplId and
		// testitemId are the only fields set on it.
		log.info("enter in ParamSetDaoImpl");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);

		// The result is cast to Integer and unboxed, so a null result throws NullPointerException.
		// A count of 0 returns false, and any count above 0, for example 2, returns true.
		int cnt = ((Integer) queryForObject(SQL_CHECK_PARAM_EXIST, entity));
		if (cnt > 0) {
			log.info("exit in ParamSetDaoImpl, data exists");
			return true;
		} else {
			log.info("exit in ParamSetDaoImpl, data doesn't exist");
			return false;
		}
	}

	@Override
	public void updateParam(List<TestitemParameterEntity> entityList) {
		log.info("update database start");
		// The list is handed to batchUpdate unchanged; this method does not check it for null or
		// empty.
		batchUpdate(SQL_CHANGE_PARAM_EXIST, entityList);
		log.info("update database end");

	}

	@Override
	public void updateBatchNodeParam(List<TestitemParameterEntity> entityList) {
		log.info("updateNodeParam database");
		// Same pattern as updateParam; only the statement name differs.
		batchUpdate(SQL_CHANGE_NODE_EXIST, entityList);
		log.info("updateNodeParam end");

	}

	@Override
	public void updateBatchRangeParam(List<TestitemParameterEntity> entityList) {
		log.info("updateNodeParam database");
		// Range counterpart of updateBatchNodeParam, differing only in the statement name.
		batchUpdate(SQL_CHANGE_RANGE_EXIST, entityList);
		log.info("updateNodeParam end");

	}

	@Override
	public List<TestitemParameterEntity> queryParam(String tplId, String testitemId) {
		log.info("queryParam by tplId and testitemId----- start");
		// tplId and testitemId are the only values this method supplies to the statement.
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		log.info("queryParam by tplId and testitemId----- end");
		// Both log lines run before queryForList, so the end message does not show that the query
		// finished. The list is returned as the helper yields it.
		return queryForList(SQL_QUERY_PARAM_EXIST, entity);

	}

	@Override
	public List<TestitemParameterEntity> queryParam(String tplId) {
		log.info("queryParam by tplId ----- start");
		// The bare tplId string is the statement parameter here, unlike the two-argument overload,
		// which wraps its ids in an entity.
		List<TestitemParameterEntity> list = queryForList(SQL_SELECT_ALL_PARAM, tplId);
		log.info("queryParam by tplId ----- end");
		return list;

	}

	@Override
	public List<TemplateEntity> queryParam(int tplType, int tplDef) {
		log.info("select template by tplType and tplDef ----- start");
		// The two ints go into type and defaultTpl of a TemplateEntity; the interface names the
		// same arguments typeId and isDefault.
		TemplateEntity entity = new TemplateEntity();
		entity.setType(tplType);
		entity.setDefaultTpl(tplDef);
		log.info("select template by tplType and tplDef ----- end");
		return queryForList(SQL_SELECT_TEMPLATE, entity);

	}

	@Override
	public List<TestitemParameterEntity> queryParam(String tplId, String testitemId, int subId) {
		log.info("select nodeTest template sub item database ----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		// subId is a primitive, so it is always set; 0 is passed like any other value. This
		// narrows the two-argument lookup to one sub item.
		entity.setSubId(subId);
		log.info("select nodeTest template sub item database ----- end");
		return queryForList(SQL_SELECT_ITEM_INFO, entity);

	}

	@Override
	public List<TestitemParameterEntity> queryNodeItemParam(String tplId, String testitemName) {
		log.info("queryNodeItemParam database ----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		// The second argument is stored as the entity's name, not its testitemId, so callers must
		// pass the item name here.
		entity.setName(testitemName);
		log.info("queryNodeItemParam database ----- end");
		return queryForList(SQL_SELECT_ITEM_CHECKED, entity);

	}

	@Override
	public void deleteParam(String tplId, String testitemId) {
		log.info("delete testitem data by tplId and testitemId ----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		// deleteParam and deleteNodeTestitem build the same entity and differ only in the
		// statement they run.
		delete(SQL_DELETE_TESTITEM, entity);
		log.info("delete testitem data by tplId and testitemId ----- end");

	}

	@Override
	public void deleteNodeTestitem(String tplId, String testitemId) {
		log.info("delete node testitem database by tplId and testitemId ----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		delete(SQL_DELETE_NODE_TESTITEM, entity);
		log.info("delete node testitem database by tplId and testitemId ----- end");

	}

	@Override
	public void deleteSubTestitem(String tplId, String testitemId, int subId) {
		log.info("delete deleteSubTestitem by tplId, testitemId and subId ----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		entity.setSubId(subId);
		// deleteSubTestitemRltSsid takes the same three values for SSID links, but this method
		// does not call it, so callers must invoke both to clear a sub item fully.
		delete(SQL_DELETE_SUB_TESTITEM, entity);
		log.info("delete deleteSubTestitem by tplId, testitemId and subId ----- end");

	}

	@Override
	public void insertParam(String testitemId) {
		log.info("insert TestitemParameterEntity database by testitemId ----- start");
		// Only the test item id is passed, as a bare String, with no template id.
		insert(SQL_INSERT_PARAM, testitemId);
		log.info("insert TestitemParameterEntity database by testitemId ----- end");

	}

	@Override
	public void insertParam(TestitemParameterEntity paramEntity) {

		log.info("insert TestitemParameterEntity database by paramEntity ----- start");
		// Shares its statement with insertBatchNodeSet, which sends a whole list through
		// batchInsert instead of one entity.
		insert(SQL_INSERT_TEMPLATE_INFO, paramEntity);
		log.info("insert TestitemParameterEntity database by paramEntity ----- end");

	}

	@Override
	public void insertNodeParam(String tplId, String testitemId) {
		log.info("insert insertNodeParam by tplId and testitemId ----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		// insertNodeParam and insertRangeParam set the same two fields and differ only in the
		// statement name.
		insert(SQL_INSERT_NODE_PARAM, entity);
		log.info("insert insertNodeParam by tplId and testitemId ----- end");

	}

	@Override
	public void insertRangeParam(String tplId, String testitemId) {
		log.info("insert insertRangeParam by tplId and testitemId ----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		insert(SQL_INSERT_RANGE_PARAM, entity);
		log.info("insert insertRangeParam by tplId and testitemId ----- end");

	}

	@Override
	public void insertParam(TemplateEntity tplEntity) {

		log.info("insert TemplateEntity ----- start");
		// Java picks this overload for a TemplateEntity argument; it runs the TemplateEntity
		// insert statement, not a test item parameter statement.
		insert(SQL_INSERT_TEMPLATE_PARAM, tplEntity);
		log.info("insert TemplateEntity ----- end");

	}

	@Override
	public void insertBatchNodeSet(List<TestitemParameterEntity> entityList) {

		log.info("insertBatchNodeSet ----- start");
		batchInsert(SQL_INSERT_TEMPLATE_INFO, entityList);
		log.info("insertBatchNodeSet ----- start");

	}

	@Override
	public void updateNodeItemParam(List<TestitemParameterEntity> list) {

		log.info("updateNodeItemParam start");
		// Runs the same update statement as updateParam, so both methods affect stored rows in the
		// same way for equal lists.
		batchUpdate(SQL_CHANGE_PARAM_EXIST, list);
		log.info("updateNodeItemParam end");

	}

	@Override
	public List<TesterRelateSsidEntity> queryRltSsidParam(String tplId, String testitemId, int subId) {
		log.info("select ssid relate database ----- start");
		TesterRelateSsidEntity entity = new TesterRelateSsidEntity();
		entity.setTplId(tplId);
		// Builds the same tplId, item and sub-id triple as deleteSubTestitemRltSsid, so a query
		// and a delete with equal arguments supply the same key values.
		entity.setTestItemId(testitemId);
		entity.setTestitemSubId(subId);
		log.info("select ssid relate database ----- end");
		return queryForList(SQL_QUERY_RELATE_SSID_INFO, entity);

	}

	@Override
	public void insertRltSsidParam(List<TesterRelateSsidEntity> list) {

		log.info("insertRltSsidParam start");
		// The list goes to batchInsert unchanged; no element is checked here.
		batchInsert(SQL_INSERT_RELATE_SSID_PARAM, list);
		log.info("insertRltSsidParam end");

	}

	@Override
	public void deleteRelateSsid(TesterRelateSsidEntity entity) {

		log.info("deleteRelateSsid start");
		// The caller's entity is passed as is, so the statement receives whichever fields the
		// caller has set.
		delete(SQL_DELETE_RELATE_SSID_PARAM, entity);
		log.info("deleteRelateSsid end");

	}

	@Override
	public void updateRltSsidParam(List<TesterRelateSsidEntity> list) {

		log.info("updateRltSsidParam start");
		batchUpdate(SQL_UPDATE_RELATE_SSID_PARAM, list);
		log.info("updateRltSsidParam end");

	}

	@Override
	public void deleteRltSsidParam(String tplId, String testitemId) {

		log.info("deleteRltSsidParam start");
		TesterRelateSsidEntity entity = new TesterRelateSsidEntity();
		entity.setTplId(tplId);
		entity.setTestItemId(testitemId);
		// Leaves subId unset, unlike deleteSubTestitemRltSsid, which adds it to the same two ids.
		delete(SQL_DELETE_ALL_RELATE_SSID, entity);
		log.info("deleteRltSsidParam end");

	}

	@Override
	public void deleteSubTestitemRltSsid(String tplId, String testitemId, int subId) {
		log.info("deleteSubTestitemRltSsid start");
		TesterRelateSsidEntity entity = new TesterRelateSsidEntity();
		entity.setTplId(tplId);
		entity.setTestItemId(testitemId);
		entity.setTestitemSubId(subId);
		delete(SQL_DELETE_SUB_RELATE_SSID, entity);
		log.info("deleteSubTestitemRltSsid end");

	}

	@Override
	public void deleteSsidByTdName(String tplId, String ssidName) {
		log.info("deleteSsidByTdName start");
		TesterRelateSsidEntity entity = new TesterRelateSsidEntity();
		entity.setTplId(tplId);
		// Keys on the template id and the SSID name instead of item ids.
		entity.setSsidName(ssidName);
		delete(SQL_DELETE_RELATE_SSID_BY_NAME, entity);
		log.info("deleteSsidByTdName end");

	}

	@Override
	public void deleteTemplateByID(String tplID) {
		log.info("deleteTemplateByID start");
		// Passes the bare template id; parameter rows and SSID links for the same template are
		// removed only through their own delete methods.
		delete(SQL_TESTER_TEMPLATE_DELETE_BY_TPLID, tplID);
		log.info("deleteTemplateByID end");

	}

	@Override
	public void deleteTestitemParameterByTplID(String tplID) {
		log.info("deleteTestitemParameterByTplID start");
		delete(SQL_TESTER_TESTITEM_PARAMETER_DELETE_BY_TPLID, tplID);
		log.info("deleteTestitemParameterByTplID end");

	}

	@Override
	public void updateProjectPointID(String tplID) {
		log.info("updateProjectPointID start");
		// This method and the three after it each pass only the template id to their update
		// statement.
		update(SQL_TESTER_PROJECT_UPDATE_POINT_TPLID, tplID);
		log.info("updateProjectPointID end");

	}

	@Override
	public void updateProjectRoamID(String tplID) {
		log.info("updateProjectRoamID start");
		update(SQL_TESTER_PROJECT_UPDATE_ROAM_TPLID, tplID);
		log.info("updateProjectRoamID end");

	}

	@Override
	public void updateTestObjectPointID(String tplID) {
		log.info("updateTestObjectPointID start");
		update(SQL_TESTER_TEST_OBJECT_UPDATE_POINT_TPLID, tplID);
		log.info("updateTestObjectPointID end");

	}

	@Override
	public void updateTestObjectRoamID(String tplID) {
		log.info("updateTestObjectRoamID start");
		update(SQL_TESTER_TEST_OBJECT_UPDATE_ROAM_TPLID, tplID);
		log.info("updateTestObjectRoamID end");

	}

	@Override
	public String queryPointTplDefByPorjectID(String projectID) {
		log.info("queryPointTplDefByPorjectID start");
		// queryForObject is cast to String, so a null result comes back as null. Unlike most
		// methods here, no end message is logged.
		return (String) queryForObject(SQL_TESTER_PROJECT_QUERY_POINT_TPLID_BY_PROJECTID, projectID);

	}

	@Override
	public String queryRoamTplDefByPorjectID(String projectID) {
		log.info("queryRoamTplDefByPorjectID start");
		return (String) queryForObject(SQL_TESTER_PROJECT_QUERY_ROAM_TPLID_BY_PROJECTID, projectID);

	}

	@Override
	public List<String> queryPointTplAllByProjectID(String projectID) {
		log.info("queryPointTplAllByProjectID start");
		// Returns the list queryForList yields for the project id; the point and roam variants
		// differ only in statement name.
		return queryForList(SQL_POINT_TEMPLATE_ALL_QUERY_BY_PROJECTID, projectID);

	}

	@Override
	public List<String> queryRoamTplAllByProjectID(String projectID) {
		log.info("queryRoamTplAllByProjectID start");
		return queryForList(SQL_ROAM_TEMPLATE_ALL_QUERY_BY_PROJECTID, projectID);

	}

	@Override
	public void updateTplName(String tplId, String tplName) {
		log.info("updateTplName start");
		TemplateEntity entity = new TemplateEntity();
		// The template id and the new name travel in one TemplateEntity; no other field is set.
		entity.setId(tplId);
		entity.setName(tplName);
		update(SQL_UPDATE_TMPLATE_NAME, entity);
		log.info("updateTplName end");

	}

	@Override
	public TestObjectEntity queryTestingPointInfo() {
		log.info("queryTestingPointInfo start");
		// Calls the one-argument queryForObject, so the statement gets no parameter; the result is
		// cast to TestObjectEntity and may be null.
		TestObjectEntity tmpEntity = (TestObjectEntity) queryForObject(SQL_SELECT_TESTING_POINT_INFO);
		log.info("queryTestingPointInfo end");

		return tmpEntity;

	}

	@Override
	public void updateItemSetCplInfo(TestitemParameterEntity entity) {
		log.info("updateItemSetCplInfo start");
		// getTestitemId() is dereferenced directly, so a null id throws NullPointerException. An
		// empty id selects the statement for all items; any other id, for example item1, selects
		// the single-item statement.
		if (!entity.getTestitemId().isEmpty()) {
			update(SQL_SET_COMPLETE_FLAG_INFO, entity);
		} else {
			update(SQL_ALL_SET_COMPLETE_FLAG_INFO, entity);
		}

		log.info("updateItemSetCplInfo end");

	}

	@Override
	public List<TesterRelateSsidEntity> checkItemRltSsidInfo(String tplID) {
		log.info("checkItemRltSsidInfo start");
		// The bare template id is the parameter, and the list is returned unchanged.
		List<TesterRelateSsidEntity> entityList = queryForList(SQL_SELECT_ALL_SSID_SELECTED_INFO, tplID);
		log.info("checkItemRltSsidInfo end");
		return entityList;

	}

	@Override
	public List<TestitemParameterEntity> queryRoamParam(String tplId, String testitemId) {
		log.info("queryRoamParam by tplId and testitemId----- start");
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		log.info("queryRoamParam by tplId and testitemId----- end");
		// Uses the same two-field entity as queryParam(String, String) but runs the roaming
		// statement.
		return queryForList(SQL_QUERY_ROAM_PARAM_EXIST, entity);

	}

	@Override
	public String queryNetworkCard(String tplId, String testitemId) {
		TestitemParameterEntity entity = new TestitemParameterEntity();
		entity.setTplId(tplId);
		entity.setTestitemId(testitemId);
		// Expects a single String result; a null result is returned as null.
		return (String) queryForObject(SQL_QUERY_NETWORKCARD, entity);

	}

	@Override
	public void updateNetworkCardInfo(TestitemParameterEntity inputNetworkCardinfo) {

		// The caller's entity is passed without any check of its fields.
		update(SQL_UPDATE_NETWORKCARD, inputNetworkCardinfo);

	}

	@Override
	public void updateRltSsidName(TesterRelateSsidEntity relateSsid) {

		update(SQL_UPDATE_RELATE_SSID_NAME, relateSsid);

	}

	@Override
	public void deleteRltSsidByTplId(String tplId) {

		// Removes SSID links by template id alone, a wider match than deleteRltSsidParam, which
		// also needs a test item id.
		delete(SQL_DELETE_RELATE_SSID_BY_TPLID, tplId);

	}

}
