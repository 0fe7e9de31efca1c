/*
 * Stores a roaming test's settings as name/value rows keyed by template ID, and converts those
 * rows to and from RangeTestSetDto through the injected paramSetDaoImpl. Reading maps each row's
 * name onto a DTO setter. Writing builds a fixed set of named rows and sends them in one batch
 * update. The other methods copy the rows of template "3" to a new template, delete a template's
 * data from three tables, check whether a project references a template, rename a template, and
 * look up the template of the current test object.
 */
package com.huawei.enterprise.wtt.templatemgr.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.templatemgr.dao.IParamSetDao;
import com.huawei.enterprise.wtt.templatemgr.service.IRangeSetService;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RangeTestSetDto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 漫游配置参数信息
 * 
 */
public class RangeSetServiceImpl extends ImplCommon implements
		IRangeSetService {

	private static final long serialVersionUID = 5696886477257065029L;

	private static UniKitLog log = new UniKitLog(RangeSetServiceImpl.class);

    /**漫游Dao层实例**/
	@Resource
	private IParamSetDao paramSetDaoImpl;

	/**
	 * 
	 * 组装测试项参数表 实体信息
	 * 
	 * @param templateID
	 *            模板ID
	 * @param name
	 *            名称
	 * @param value
	 *            值
	 * @return TestitemParameterEntity 实体对象
	 */
	private TestitemParameterEntity convertEntity(String templateID,
			String name, String value) {
		// Builds one parameter row from the template ID and a name/value pair;
		// updateRangeTestSetInfo calls it once per stored setting.
		TestitemParameterEntity tmpEntity = new TestitemParameterEntity();
		tmpEntity.setTplId(templateID);
		tmpEntity.setName(name);
		tmpEntity.setValue(value);
		return tmpEntity;
	}
  
	/**
	 * 
	 * (查询测试项参数表信息)<BR>
	 * 
	 * @param templateID
	 *            模板ID
	 * @param itemID
	 *            测试项ID
	 * @return List<TestitemParameterEntity> 测试数据集合
	 * 
	 */
	private List<TestitemParameterEntity> queryRangeSetInfo(String templateID,
			String itemID) {
		log.info("queryRangeSetInfo start");

        log.info("queryRangeSetInfo end");

		// Returns the DAO result as is, which may be null or empty; queryRangeTestSetInfo checks
		// for both.
		return paramSetDaoImpl.queryRoamParam(templateID, itemID);

	}

	/*
	 *  查询漫游配置参数
	 */
	@Override
	public RangeTestSetDto queryRangeTestSetInfo(String templateID,
			String itemID) {
		log.info("queryRangeTestSetInfo start");

		// A new DTO is always returned, never null; when no rows match, its template and item IDs
		// stay unset.
		RangeTestSetDto tmpDto = new RangeTestSetDto();

		List<TestitemParameterEntity> entityList = queryRangeSetInfo(
				templateID, itemID);

		if (null != entityList && !entityList.isEmpty()) {
			tmpDto.setTemplateID(templateID);
			tmpDto.setItemID(itemID);

			// Each row's name picks the DTO field that gets its value; for example, the row
			// ("pingSize", "64") leads to setPingSize("64"). Names not matched here go to
			// ssidParamSet, and names unknown there too, such as networkCardValue, are skipped.
			// When a name appears twice, the later row wins.
			for (TestitemParameterEntity tmpEntity : entityList) {
				if ("pingIpUrl".equals(tmpEntity.getName())) {
					tmpDto.setPingIpUrl(tmpEntity.getValue());
				} else if ("pingSize".equals(tmpEntity.getName())) {
					tmpDto.setPingSize(tmpEntity.getValue());
				} else if ("maxAvgTime".equals(tmpEntity.getName())) {
					tmpDto.setMaxAvgTime(tmpEntity.getValue());
				} else if ("maxLosePack".equals(tmpEntity.getName())) {
					tmpDto.setMaxLosePack(tmpEntity.getValue());
				} else if ("maxSwitchTime".equals(tmpEntity.getName())) {
					tmpDto.setMaxSwitchTime(tmpEntity.getValue());
				} else if ("minRssi".equals(tmpEntity.getName())) {
					tmpDto.setMinRssi(tmpEntity.getValue());
				} else if ("setComplete".equals(tmpEntity.getName())) {
					tmpDto.setSetComplete(tmpEntity.getValue());
				} else {
					ssidParamSet(tmpEntity, tmpDto);
				}
	    	}
		}
		log.info("queryRangeTestSetInfo end");

		return tmpDto;
	}

    /**
     * 专用于漫游设置参数管理。
     * 此方法不具通用性。
     * 
     * @param tmpEntity 对应数据表的记录。
     * @param tmpDto 存放设置记录的Dto对象。
     */
	private void ssidParamSet(TestitemParameterEntity tmpEntity,
			RangeTestSetDto tmpDto) {
		// Covers the SSID-related names. A null encryptPassword is replaced with "", so a DTO
		// built from a row with that name never holds null; this also changes the entity passed
		// in.
		if ("ssidName".equals(tmpEntity.getName())) {
			tmpDto.setSsidName(tmpEntity.getValue());
		} else if ("encrypt".equals(tmpEntity.getName())) {
			tmpDto.setEncrypt(tmpEntity.getValue());
		} else if ("encryptPassword".equals(tmpEntity.getName())) {
			if(null == tmpEntity.getValue())
			{
				tmpEntity.setValue("");
			}
			tmpDto.setEncryptPassword(tmpEntity.getValue());
		}
	}

	/**
	 * 
	 * (更新测试项参数表信息)
	 * 
	 * @param templateID
	 *            模板ID
	 * @param rangeTestSetDto
	 *            测试数据集合
	 * @param mac
	 *            网卡值
	 * 
	 */
	@Override
	public void updateRangeTestSetInfo(String templateID,
			RangeTestSetDto rangeTestSetDto, String mac) {
		log.info("updateRangeTestSetInfo start");

		// Rows are added in a fixed order and sent in one batch: eight settings from the DTO, an
		// optional password row, then setComplete and networkCardValue, which makes 10 or 11 rows.
		List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
		//对象加密实例
		EnCoder encode = new EnCoder();

		entityList.add(convertEntity(templateID, "pingIpUrl", rangeTestSetDto
				.getPingIpUrl()));
		entityList.add(convertEntity(templateID, "pingSize", rangeTestSetDto
				.getPingSize()));
		entityList.add(convertEntity(templateID, "maxAvgTime", rangeTestSetDto
				.getMaxAvgTime()));
		entityList.add(convertEntity(templateID, "maxLosePack", rangeTestSetDto
				.getMaxLosePack()));
		entityList.add(convertEntity(templateID, "maxSwitchTime",
				rangeTestSetDto.getMaxSwitchTime()));
		entityList.add(convertEntity(templateID, "minRssi", rangeTestSetDto
				.getMinRssi()));
		entityList.add(convertEntity(templateID, "ssidName", rangeTestSetDto
				.getSsidName()));
		entityList.add(convertEntity(templateID, "encrypt", rangeTestSetDto
				.getEncrypt()));
		
		//判断加密密码有无修改
		if("1".equals(rangeTestSetDto.getIsEncryptPwdChange()))
		{		
			// The password row is built only when the change flag is exactly "1"; otherwise no
			// encryptPassword row is sent. A null password is turned into "" first, so encodePWS
			// gets a string and the DTO keeps "".
			if(null == rangeTestSetDto.getEncryptPassword())
			{
				rangeTestSetDto.setEncryptPassword("");
			}
			//对密码进行加密   Guard实体密码进行加密存储
			entityList.add(convertEntity(templateID, "encryptPassword",
					encode.encodePWS(rangeTestSetDto.getEncryptPassword())));
		}

		// setComplete is always stored as "1", whatever the DTO holds; the mac argument is stored
		// under networkCardValue.
		entityList.add(convertEntity(templateID, "setComplete", "1"));

		entityList.add(convertEntity(templateID, "networkCardValue", mac));
		// Sets the DTO's flag to match the stored value, so the caller's object reflects the save.
		rangeTestSetDto.setSetComplete("1");

		paramSetDaoImpl.updateBatchRangeParam(entityList);
		log.info("updateRangeTestSetInfo end");

	}

	/*
	 * (插入测试项参数) 复制模板"3"的测试项参数到指定模板
	 */
	@Override
	public void insertRangeTestSetInfo(String templateID, String itemID) {
		log.info("queryRangeTestSetInfo start");

		// Reads the rows of template "3" for this item, assigns each returned entity the new
		// templateID, and inserts them as new rows; nothing is inserted when the query finds no
		// rows.
		List<TestitemParameterEntity> entityList = paramSetDaoImpl
				.queryRoamParam("3", itemID);

		if (null != entityList && !entityList.isEmpty()) {

			for (TestitemParameterEntity tmpEntity : entityList) {
				tmpEntity.setTplId(templateID);
			}
			paramSetDaoImpl.insertBatchNodeSet(entityList);
		}

		log.info("queryRangeTestSetInfo end");
	}

	/** {@inheritDoc} */
	@Override
	public void deleteRoamTplInfo(String tplID) {
		log.info("deleteRoamTplInfo start");

		// Removes the template record, then its parameter rows, then its SSID relation rows, all
		// by the same tplID.
		paramSetDaoImpl.deleteTemplateByID(tplID);

		paramSetDaoImpl.deleteTestitemParameterByTplID(tplID);

		paramSetDaoImpl.deleteRltSsidByTplId(tplID);

		log.info("deleteRoamTplInfo end");

	}

	/** {@inheritDoc} */
	@Override
	public boolean isRoamTplInUse(String tplID, String projectID) {
		log.info("isRoamTplInUse start");

		// Returns true if tplID is the project's default roam template; a null or empty default
		// falls through to the check of the project's full template list.
		String roamTplDef = paramSetDaoImpl
				.queryRoamTplDefByPorjectID(projectID);
		if (!StringUtil.isEmpty(roamTplDef) && roamTplDef.equals(tplID)) {
			return true;
		}

		List<String> roamTplALLList = paramSetDaoImpl
				.queryRoamTplAllByProjectID(projectID);
		if (null != roamTplALLList && !roamTplALLList.isEmpty()
				&& roamTplALLList.contains(tplID)) {

			return true;
		}
		log.info("isRoamTplInUse start");

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public void updateTemplateInfo(String tplID, String tplName) {

		// Straight delegation; no logging or checks.
		paramSetDaoImpl.updateTplName(tplID, tplName);
	}

	/** {@inheritDoc} */
	@Override
	public String selectTestingTplId() {
		log.info("selectTestingTplId start");
		String tplId = "";
		// tplId stays "" unless a test object exists and its type, as a string, is "1".
		TestObjectEntity tmpEntity = paramSetDaoImpl.queryTestingPointInfo();
		log.info("selectTestingTplId tmpEntity:" + tmpEntity);
		if (null != tmpEntity
				&& "1".equals(String.valueOf(tmpEntity.getType()))) {

			tplId = tmpEntity.getRoamTplId();
		}

		log.info("selectTestingTplId end");
		return tplId;
	}

	/** {@inheritDoc} */
	@Override
	public String getRoamTpl(String projId) {
		// Uses the same DAO query that isRoamTplInUse checks first.
		return paramSetDaoImpl.queryRoamTplDefByPorjectID(projId);
	}

}
