/*
 * Static helpers shared by the manager, client and simple-suite sides of the license wrapper. One
 * group of validators rejects malformed static configuration, item lists and operator lists by
 * throwing a LicenseException that carries a numeric code. Another group wraps calls into the
 * native library reached through LicLoadLibrary.CLibrary.INSTANCE. Most of these take a boolean
 * that picks the ALM_ or ALS_ entry point and the message set used by Utility.getErrorMessage,
 * throw on a nonzero return, and copy the filled JNA map structures into plain Java objects.
 * Variable-length queries call the native function twice: once to learn a count, then with a
 * buffer or contiguous structure array of that size. Callback registration builds a contiguous
 * LicCallbacksMap array of id/function pairs, registers it natively, then keeps the callback
 * objects in caller-supplied arrays at fixed slots.
 */
package com.minolia.license.common.internal;

import com.minolia.license.als.LicNodeStaticControlConfig;
import com.minolia.license.als.LicNodeStaticFunctionInfo;
import com.minolia.license.als.LicNodeStaticResourceInfo;
import com.minolia.license.callback.LicenseCallbacks;
import com.minolia.license.callback.LicenseClientCallbacks;
import com.minolia.license.callback.LicenseManagerCallbacks;
import com.minolia.license.callback.LicenseSimpleSuiteCallbacks;
import com.minolia.license.client.internal.LicClientStateNotifyCallbackImplement;
import com.minolia.license.common.LicItemCompareResult;
import com.minolia.license.common.LicItemInfo;
import com.minolia.license.common.LicLKCompare;
import com.minolia.license.common.LicLKItemInfo;
import com.minolia.license.common.LicLicenseFeature;
import com.minolia.license.common.LicPeakInfo;
import com.minolia.license.common.LicPeakItemInfo;
import com.minolia.license.common.LicPermTempItemValue;
import com.minolia.license.common.LicTrustInfo;
import com.minolia.license.common.LicenseCallbackException;
import com.minolia.license.common.LicenseException;
import com.minolia.license.event.LicEventActive;
import com.minolia.license.event.LicEventFeature;
import com.minolia.license.event.LicEventItem;
import com.minolia.license.event.LicEventLK;
import com.minolia.license.item.LicItemFeatureInfo;
import com.minolia.license.item.LicItemResult;
import com.minolia.license.lk.LicLicenseKeyInfo;
import com.minolia.license.lk.LicPermTempKeyItemInfo;
import com.minolia.license.lk.LicVerifyResult;
import com.minolia.license.manager.LicManagerStaticConfig;
import com.minolia.license.manager.LicStaticFunctionInfo;
import com.minolia.license.manager.LicStaticResourceInfo;
import com.minolia.license.manager.internal.LicStatisticCallbackImplement;
import com.minolia.license.manager.internal.event.map.LicEventActiveMap;
import com.minolia.license.manager.internal.event.map.LicEventFeatureMap;
import com.minolia.license.manager.internal.event.map.LicEventItemMap;
import com.minolia.license.manager.internal.map.LicItemCompareResultMap;
import com.minolia.license.manager.internal.map.LicItemInfoMap;
import com.minolia.license.manager.internal.map.LicItemPolicyMap;
import com.minolia.license.manager.internal.map.LicLKCompareMap;
import com.minolia.license.manager.internal.map.LicLicenseKeyInfoMap;
import com.minolia.license.manager.internal.map.LicPeakInfoMap;
import com.minolia.license.manager.internal.map.LicPeakItemInfoMap;
import com.minolia.license.manager.internal.map.LicPeakItemsDataMap;
import com.minolia.license.manager.internal.map.LicPermTempItemValueMap;
import com.minolia.license.manager.internal.map.LicPermTempKeyItemMap;
import com.minolia.license.manager.internal.map.LicTrustInfoMap;
import com.minolia.license.manager.internal.map.LicTrustItemsDataMap;
import com.minolia.license.manager.internal.map.LicVerifyResultMap;
import com.minolia.license.operator.LicOperatorItemInfo;
import com.minolia.license.wrapper.LicAdapter;
import com.sun.jna.Callback;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * class name: LicenseUtility An Utility class to provide common method in
 * Manager and Client
 */
public class LicenseUtility {

	/**
	 * Method properties: public Description:validate the static
	 * resource information list ,ensure resource data is correct,otherwise
	 * throws LicenseException
	 * 
	 * @param resInfo
	 *            : List<LicStaticResourceInfo>, static resource information
	 *            list to be used for creation of resource
	 * @throws LicenseException
	 */
	@SuppressWarnings("null")
	public static void validateResourceStaticControlInfo(
			List<LicStaticResourceInfo> resInfo) throws LicenseException {
		// isALM is fixed to true here, so every error message is resolved against the ALM message
		// set; the node variants below pass false. Checks run per element in a fixed order and the
		// first failing rule throws, so an element with a null name and a negative id reports
		// 2013265937, not 2013265936.
		boolean isALM = true;
		// A null list is not guarded and throws NullPointerException on size(); an empty list runs
		// no checks and returns normally.
		for (int utilIndex = 0; utilIndex < resInfo.size(); utilIndex++) {
			LicStaticResourceInfo tempRes = resInfo.get(utilIndex);
			// A null element and an element with a null name share code 2013265937, and the name
			// is null-checked before its length is read so length() is never called on null.
			if (null == tempRes) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265937L, isALM),
						2013265937L);
			}
			if (null == tempRes.getResItemName()) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265937L, isALM),
						2013265937L);
			}
			// Name length must be 1 to 68 characters inclusive: a 68-character name passes, while
			// an empty or 69-character name throws 2013265963.
			if ((0 == tempRes.getResItemName().length())
					|| (tempRes.getResItemName().length() > 68)) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265963L,
								isALM),
						2013265963L);
			}
			// The description is optional: null skips the check, otherwise at most 132 characters
			// are allowed and a 133-character description throws 2013265966.
			if (tempRes.getResItemDesc() != null
					&& tempRes.getResItemDesc().length() > 132) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265966L,
								isALM),
						2013265966L);
			}
			// Only negativity is checked, so zero is accepted for each of these seven fields, and
			// the fields are not compared with one another.
			if (tempRes.getClientNumber() < 0 || tempRes.getDefaultVal() < 0
					|| tempRes.getMaxVal() < 0 || tempRes.getMinVal() < 0
					|| tempRes.getResourceId() < 0
					|| tempRes.getResUnitType() < 0
					|| tempRes.getStepSize() < 0) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265936L, isALM),
						2013265936L);
			}
			// Dependency ids are validated last, so a bad dependency is reported only after the
			// element's own fields have passed; a null dependency list is accepted.
			validateDependentItems(tempRes.getDependentItemsList(), isALM);
		}
	}

	/**
	 * Method properties: public Description:validate the static
	 * function information list ensure,function data is correct,otherwise
	 * throws LicenseException
	 * 
	 * @param funcInfo
	 *            : List<LicStaticFunctionInfo>, static function information
	 *            list to be used for creation of function
	 * @throws LicenseException
	 */
	@SuppressWarnings("null")
	public static void validateFuncStaticControlInfo(
			List<LicStaticFunctionInfo> funcInfo) throws LicenseException {
		// Same rule order as the resource validator, but with function codes: 2013265972 for a
		// name outside 1 to 68 characters and 2013265976 for a description over 132, while null
		// entries or names still raise 2013265937 and negative numbers 2013265936.
		boolean isALM = true;
		for (int utilIndex = 0; utilIndex < funcInfo.size(); utilIndex++) {
			LicStaticFunctionInfo tempFunc = funcInfo.get(utilIndex);
			if (null == tempFunc) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265937L, isALM),
						2013265937L);
			}
			if (null == tempFunc.getFuncName()) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265937L, isALM),
						2013265937L);
			}
			if ((0 == tempFunc.getFuncName().length())
					|| (tempFunc.getFuncName().length() > 68)) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265972L, isALM),
						2013265972L);
			}
			if (tempFunc.getFuncDesc() != null
					&& tempFunc.getFuncDesc().length() > 132) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265976L, isALM),
						2013265976L);
			}
			// Three numeric fields are checked for negativity only; for example funType -1 throws
			// 2013265936 while funType 0 passes.
			if (tempFunc.getDefaultVal() < 0 || tempFunc.getFunctionId() < 0
					|| tempFunc.getFunType() < 0) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265936L, isALM),
						2013265936L);
			}
			validateDependentItems(tempFunc.getDependentItemsList(), isALM);
		}
	}

	/**
	 * Method properties: public Description:validate the static resource
	 * information list,ensure resource data is correct, otherwise throws
	 * LicenseException
	 * 
	 * @param resInfo
	 *            : List<LicNodeStaticResourceInfo>, static resource information
	 *            list to be used for creation of resource
	 * @throws LicenseException
	 */
	public static void validateStaticResourceInfo(
			List<LicNodeStaticResourceInfo> resInfo) throws LicenseException {
		// isALM is false here, so the same codes are resolved against the ALS message set; the
		// null and length rules match validateResourceStaticControlInfo.
		boolean isALM = false;
		for (int utilIndex = 0; utilIndex < resInfo.size(); utilIndex++) {
			LicNodeStaticResourceInfo resourceInfo = resInfo.get(utilIndex);
			if (null == resourceInfo) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265937L, isALM),
						2013265937L);
			}
			if (null == resourceInfo.getResItemName()) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265937L, isALM),
						2013265937L);
			}
			if ((0 == resourceInfo.getResItemName().length())
					|| (resourceInfo.getResItemName().length() > 68)) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265963L, isALM),
						2013265963L);
			}
			if (resourceInfo.getResItemDesc() != null
					&& resourceInfo.getResItemDesc().length() > 132) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265966L, isALM),
						2013265966L);
			}
			// Four numeric fields are checked here, against seven in the ALM resource validator;
			// each must be zero or greater.
			if (resourceInfo.getDefaultVal() < 0 || resourceInfo.getMaxVal() < 0
					|| resourceInfo.getResourceId() < 0
					|| resourceInfo.getResUnitType() < 0) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265936L, isALM),
						2013265936L);
			}
			validateDependentItems(resourceInfo.getDependentItemsList(),
					isALM);
		}
	}

	/**
	 * Method properties: public Description:validate the static function
	 * information list,ensure,function data is correct, otherwise throws
	 * LicenseException
	 * 
	 * @param funcInfo
	 *            :List<LicNodeStaticFunctionInfo>, static function information
	 *            list to be used for creation of function
	 * @throws LicenseException
	 */
	public static void validateStaticFuncInfo(
			List<LicNodeStaticFunctionInfo> funcInfo) throws LicenseException {
		// Node function validation follows validateFuncStaticControlInfo rule for rule, differing
		// only in the element type and in resolving messages with isALM false.
		boolean isALM = false;
		for (int utilIndex = 0; utilIndex < funcInfo.size(); utilIndex++) {
			LicNodeStaticFunctionInfo funcinfo = funcInfo.get(utilIndex);
			if (null == funcinfo) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265937L, isALM),
						2013265937L);
			}
			if (null == funcinfo.getFuncName()) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265937L, isALM),
						2013265937L);
			}
			if ((0 == funcinfo.getFuncName().length())
					|| (funcinfo.getFuncName().length() > 68)) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265972L, isALM),
						2013265972L);
			}
			if (funcinfo.getFuncDesc() != null
					&& funcinfo.getFuncDesc().length() > 132) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265976L, isALM),
						2013265976L);
			}
			if (funcinfo.getDefaultVal() < 0 || funcinfo.getFunctionId() < 0
					|| funcinfo.getFunType() < 0) {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013265936L, isALM),
						2013265936L);
			}
			validateDependentItems(funcinfo.getDependentItemsList(), isALM);
		}
	}

	/**
	 * Method properties: public Description: validate the dependency list,
	 * ensure no entry of the list is null and item id cannot be negative
	 * value, otherwise throws LicenseException
	 * 
	 * @param dependentList
	 *            : List<Long>, dependent item list of unique item ids
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @throws LicenseException
	 */
	public static void validateDependentItems(List<Long> dependentList,
			boolean isALM) throws LicenseException {
		// A null dependency list means no dependencies and passes, as does an empty one. Each
		// entry is null-checked before the comparison below, because unboxing a null Long for the
		// < 0 test would throw NullPointerException.
		if (null != dependentList) {
			for (Long dependent : dependentList) {
				if (null == dependent) {
					throw new LicenseException(
							Utility.getErrorMessage(
									2013265937L, isALM),
							2013265937L);
				}
				// Zero is a valid id; only values below zero throw 2013265936, so [3, 0] passes
				// and [3, -1] fails on its second entry.
				if (dependent < 0) {
					throw new LicenseException(
							Utility.getErrorMessage(2013265936L,
									isALM), 2013265936L);
				}
			}
		}
	}

	/**
	 * Method properties: public Description: validate the manager
	 * static config, product and version lengths must be valid and the
	 * numeric data must not be negative, otherwise throws LicenseException
	 * 
	 * @param stConfig
	 *            : LicManagerStaticConfig
	 * @throws LicenseException
	 */
	public static void validateInit(LicManagerStaticConfig stConfig)
			throws LicenseException {
		// Product is checked before version, and both before the numeric fields, so a config with
		// an empty product and a negative port reports 2013266072. Accepted lengths are 1 to 72; a
		// null product or version is not guarded and throws NullPointerException on length().
		if ((0 != stConfig.getProduct().length())
				&& (stConfig.getProduct().length() <= 72)) {
			if ((0 != stConfig.getVersion().length())
					&& (stConfig.getVersion().length() <= 72)) {
				// Nine numeric fields must each be zero or greater, so a value of 0 such as port 0
				// passes. This overload uses the single-argument getErrorMessage, without the
				// isALM flag.
				if ((stConfig.getClientCount() < 0)
						|| (stConfig.getFunCount() < 0)
						|| (stConfig.getLKMemSize() < 0)
						|| (stConfig.getManagerMode() < 0)
						|| (stConfig.getManagerPort() < 0)
						|| (stConfig.getReportTimeout() < 0)
						|| (stConfig.getResCount() < 0)
						|| (stConfig.getSafeMemSize() < 0 || stConfig.getMaxOperatorNum() < 0)) {
					throw new LicenseException(
							Utility.getErrorMessage(2013265936L),
							2013265936L);
				}
			} else {
				throw new LicenseException(
						Utility.getErrorMessage(2013266073L),
						2013266073L);
			}
		} else {
			throw new LicenseException(
					Utility.getErrorMessage(2013266072L),
					2013266072L);
		}
	}

	/**
	 * Method properties: public Description: validate the node
	 * static config, product and version lengths must be valid and the
	 * numeric data must not be negative, otherwise throws LicenseException
	 * 
	 * @param scConfig
	 *            :LicNodeStaticControlConfig
	 * @throws LicenseException
	 */
	public static void validateInit(
			LicNodeStaticControlConfig scConfig) throws LicenseException {
		// Node config follows the same product, version, numeric order as the manager overload,
		// with four numeric fields and messages resolved with isALM false.
		boolean isALM = false;
		if ((0 != scConfig.getProduct().length())
				&& (scConfig.getProduct().length() <= 72)) {
			if ((0 != scConfig.getVersion().length())
					&& (scConfig.getVersion().length() <= 72)) {
				if ((scConfig.getFunCount() < 0)
						|| (scConfig.getLKMemSize() < 0)
						|| (scConfig.getResCount() < 0)
						|| (scConfig.getSafeMemSize() < 0)) {
					throw new LicenseException(
							Utility.getErrorMessage(
									2013265936L, isALM),
							2013265936L);
				}
			} else {
				throw new LicenseException(
						Utility.getErrorMessage(
								2013266073L, isALM),
						2013266073L);
			}

		} else {
			throw new LicenseException(
					Utility.getErrorMessage(
							2013266072L, isALM),
					2013266072L);
		}
	}

	/**
	 * Method properties: public
	 * 
	 * @param itemName
	 *            : String, to be checked whether it is in the right length
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @throws LicenseException
	 */
	public static void validateItemName(final String itemName,
			boolean isALM) throws LicenseException {
		// Only the upper bound is enforced: an empty name passes and a 73-character name throws
		// 2013265988. Callers in this class test for null first, since length() on null would
		// throw NullPointerException.
		if (itemName.length() > 72) {
			throw new LicenseException(
					Utility.getErrorMessage(
							2013265988L, isALM),
					2013265988L);
		}
	}

	/**
	 * Method properties: public Description: To validate the operator item
	 * information list,ensure each list item content must not be null and item
	 * id cannot be negative value, otherwise throws LicenseException
	 * 
	 * @param itemInfoList
	 *            : List<LicOperatorItemInfo> (including operator item
	 *            information as operitemid,itemname,allocated percentage)
	 * @throws LicenseException
	 */
	public static void validateOperatorItemInfo(
			List<LicOperatorItemInfo> itemInfoList) throws LicenseException {
		// An empty list is rejected with 2013265936 before the loop; a null list is not guarded
		// and throws NullPointerException on isEmpty().
		if (itemInfoList.isEmpty()) {
			throw new LicenseException(
					Utility.getErrorMessage(2013265936L),
					2013265936L);
		}
		// Per element, a null entry throws 2013265937 and a negative operator item id throws
		// 2013265936; the else-if chain reads the id only for non-null entries.
		for (LicOperatorItemInfo operatorItem : itemInfoList) {
			if (null == operatorItem) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265937L),
						2013265937L);
			} else if (operatorItem.getOperItemId() < 0) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265936L),
						2013265936L);
			}
			// Item names are optional; when present they are length-checked with isALM true, so an
			// over-long name here is always reported through the ALM message set.
			if (null != operatorItem.getItemName()) {
				validateItemName(operatorItem.getItemName(), true);
			}
		}
	}

	/**
	 * Method properties: public Description: To validate the operator item
	 * information list,ensure each list item content must not be null and item
	 * id cannot be negative value, otherwise throws LicenseException
	 * 
	 * @param operatorId
	 *            : long,id of operator
	 * @param operItemInfo
	 *            : List<LicOperatorItemInfo> (including operator item
	 *            information as operitemid, itemname, allocated percentage)
	 * @throws LicenseException
	 */
	public static void validateOperatorItemInfo(long operatorId,
			List<LicOperatorItemInfo> operItemInfo) throws LicenseException {
		// A negative operator id and an empty item list share code 2013265936, and both are
		// checked before any element is inspected.
		if (operatorId < 0 || operItemInfo.isEmpty()) {
			throw new LicenseException(
					Utility.getErrorMessage(2013265936L),
					2013265936L);
		}
		for (LicOperatorItemInfo operatorItem : operItemInfo) {
			if (null == operatorItem) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265937L),
						2013265937L);
			} else if (operatorItem.getOperItemId() < 0) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265936L),
						2013265936L);
			}

			else if (operatorItem.getAllocatedPercent() < 0) {
				// Allocated percent is checked for negativity only; zero passes and the values are
				// not summed across items.
				throw new LicenseException(
						Utility.getErrorMessage(2013265936L),
						2013265936L);
			}

			if (null != operatorItem.getItemName()) {
				validateItemName(operatorItem.getItemName(), true);
			}
		}
	}

	/**
	 * Method properties: public Description: To validate item information
	 * list,including (itemid,itemname)
	 * 
	 * @param itemPolicy
	 *            : List<LicItemInfo>
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @throws LicenseException
	 */
	public static void validateItemInfo(List<LicItemInfo> itemPolicy,
			boolean isALM) throws LicenseException {
		// Null and empty lists get distinct codes: null gives 2013265937 and empty gives
		// 2013265936. setPeakTrustAttribute runs this check before it sizes its native array from
		// the list.
		if (null == itemPolicy) {
			throw new LicenseException(
					Utility.getErrorMessage(2013265937L, isALM),
					2013265937L);
		}
		if (itemPolicy.isEmpty()) {
			throw new LicenseException(
					Utility.getErrorMessage(2013265936L,
							isALM), 2013265936L);
		}
		for (LicItemInfo itemInfo : itemPolicy) {
			if (null == itemInfo) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265937L,
								isALM), 2013265937L);
			} else if (itemInfo.getItemId() < 0) {
				throw new LicenseException(
						Utility.getErrorMessage(2013265936L,
								isALM), 2013265936L);
			}
			// A null item name is allowed and skipped; setPeakTrustAttribute then leaves the
			// native name buffer unset for such items.
			if (null != itemInfo.getItemName()) {
				validateItemName(itemInfo.getItemName(), isALM);
			}
		}
	}

	/**
	 * Method properties: public Description: copies the native PermTemp
	 * license key item information into Java structures
	 * 
	 * @param itemsInfoArr
	 *            : LicPermTempKeyItemMap[]
	 * @param itemsInfo
	 *            : List<LicPermTempKeyItemInfo>
	 */
	public static void updateItemInfo(
			LicPermTempKeyItemMap[] itemsInfoArr,
			List<LicPermTempKeyItemInfo> itemsInfo) {
		// Results are appended, so itemsInfo keeps whatever it already held; one
		// LicPermTempKeyItemInfo is added per native array element, in array order.
		for (int i = 0; i < itemsInfoArr.length; i++) {
			LicPermTempKeyItemInfo itemInfo = new LicPermTempKeyItemInfo();
			itemInfo.setAcItemName(Utility
					.byteToString(itemsInfoArr[i].itemName));
			itemInfo.setAcItemDesc(Utility
					.byteToString(itemsInfoArr[i].itemDesc));
			itemInfo.setCurrentState(itemsInfoArr[i].currentState.longValue());
			itemInfo.setUiFeatureNum(itemsInfoArr[i].featureNum.longValue());
			itemInfo.setItemCurrentCtrlVal(itemsInfoArr[i].itemCurrentCtrlVal
					.longValue());
			itemInfo.setUiItemId(itemsInfoArr[i].uitemId.longValue());
			itemInfo.setUiItemLKVal(itemsInfoArr[i].itemLKVal.longValue());
			itemInfo.setItemMaxVal(itemsInfoArr[i].itemMaxVal.longValue());
			itemInfo.setItemMinmVal(itemsInfoArr[i].itemMinmVal.longValue());
			itemInfo.setItemType(itemsInfoArr[i].itemType.longValue());
			// featureNum both sets the stored feature count and sizes the copied feature array:
			// for featureNum 2, featureInfo[0] and featureInfo[1] are copied, and featureNum 0
			// yields an empty array rather than null.
			int featureCnt = itemsInfoArr[i].featureNum.intValue();
			LicItemFeatureInfo[] stFeatureInfo = new LicItemFeatureInfo[featureCnt];
			for (int j = 0; j < featureCnt; j++) {
				stFeatureInfo[j] = new LicItemFeatureInfo();
				stFeatureInfo[j].setFeatureName(Utility
						.byteToString(itemsInfoArr[i].featureInfo[j].featureName));
				stFeatureInfo[j].setSwDeadline(Utility
						.byteToString(itemsInfoArr[i].featureInfo[j].swDeadline));
				stFeatureInfo[j]
						.setFeatureId(itemsInfoArr[i].featureInfo[j].featureID
								.longValue());
				stFeatureInfo[j]
						.setFeatureItemVal(itemsInfoArr[i].featureInfo[j].uiFeatureItemVal
								.longValue());
				stFeatureInfo[j]
						.setFeatureType(itemsInfoArr[i].featureInfo[j].uiFeatureType
								.longValue());
				stFeatureInfo[j]
						.setTrialDays(itemsInfoArr[i].featureInfo[j].uiTrialDays
								.longValue());
			}
			itemInfo.setFeatureInfo(stFeatureInfo);
			itemsInfo.add(itemInfo);
		}
	}

	/**
	 * Method properties: public Description: copies the native license key
	 * information into the Java structure
	 * 
	 * @param licKeyInfo
	 *            : LicLicenseKeyInfo
	 * @param keyInfo
	 *            : LicLicenseKeyInfoMap
	 */

	public static void updateKeyInfo(LicLicenseKeyInfo licKeyInfo,
			LicLicenseKeyInfoMap keyInfo) {
		// Country, creator, custom and office go through Utility.byteArrayTrim, while creation
		// time, ESN, product version, product and serial go through Utility.nullByteToString; the
		// helper chosen for a field decides the form its setter receives.
		licKeyInfo.setFileCountry(Utility.byteArrayTrim(keyInfo.fileCountry));
		licKeyInfo.setFileCreateTime(Utility
				.nullByteToString(keyInfo.fileCreateTime));
		licKeyInfo.setFileCreator(Utility.byteArrayTrim(keyInfo.fileCreator));
		licKeyInfo.setFileCustom(Utility.byteArrayTrim(keyInfo.fileCustom));
		licKeyInfo.setFileEsn(Utility.nullByteToString(keyInfo.fileEsn));
		licKeyInfo.setFileOffice(Utility.byteArrayTrim(keyInfo.fileOffice));
		licKeyInfo.setFilePrdVersion(Utility
				.nullByteToString(keyInfo.filePrdVersion));
		licKeyInfo.setFileProduct(Utility.nullByteToString(keyInfo.fileProduct));
		licKeyInfo.setFileSN(Utility.nullByteToString(keyInfo.fileSN));
	}

	/**
	 * Method properties: public Description: get the items and feature active
	 * event information Bring license key active state event information
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return LicEventActive
	 * @throws LicenseException
	 */
	public static LicEventActive getActiveEvents(
			boolean isALM) throws LicenseException {
		// The first native call is made with an empty map to learn how many feature and item
		// events there are; those counts size the arrays attached for the second call below.
		LicEventActiveMap tmpActionMap = getItemAndFeatureCount(isALM);
		int featCnt = (int) tmpActionMap.uiFeatureEventCount.intValue();
		int itemCnt = (int) tmpActionMap.uiItemEventCount.intValue();
		LicEventActiveMap eventActionMapSec = new LicEventActiveMap();
		LicEventFeatureMap.ByReference eventFeatureMap = new LicEventFeatureMap.ByReference();
		LicEventFeatureMap.ByReference[] tmpEventFeatureMap = null;
		// JNA's toArray lays out featCnt structures contiguously starting at eventFeatureMap, so
		// pointing pstFeatureEvents at that first element exposes the whole array to native code.
		// When the count is zero the pointer stays unset and the temporary array stays null.
		if (featCnt > 0) {
			eventActionMapSec.pstFeatureEvents = eventFeatureMap;
			tmpEventFeatureMap = (LicEventFeatureMap.ByReference[]) eventFeatureMap
					.toArray(featCnt);
		}

		LicEventItemMap.ByReference eventItemMap = new LicEventItemMap.ByReference();

		LicEventItemMap.ByReference[] tmpEventItemMap = null;
		// Item events use the same contiguous layout: toArray(itemCnt) starts at eventItemMap,
		// which is the element stored in pstItemEvents.
		if (itemCnt > 0) {
			eventActionMapSec.pstItemEvents = eventItemMap;
			tmpEventItemMap = (LicEventItemMap.ByReference[]) eventItemMap
					.toArray(itemCnt);
		}

		// The second map carries the counts learned from the first call alongside the array
		// pointers attached above.
		eventActionMapSec.uiFeatureEventCount.setValue(featCnt);
		eventActionMapSec.uiItemEventCount.setValue(itemCnt);
		LicNativeLong ret;
		if (isALM) {
			ret = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetActiveEvents(eventActionMapSec);
		} else {
			ret = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetActiveEvents(eventActionMapSec);
		}

		// Any nonzero return is treated as an error code and passed both to getErrorMessage and to
		// the exception.
		if (ret.intValue() != 0) {
			throw new LicenseException(Utility.getErrorMessage(
					ret.longValue(), isALM), ret.longValue());
		}
		LicEventActive eventActive = new LicEventActive();

		eventActive
				.setFeatureEventCount(eventActionMapSec.uiFeatureEventCount
						.intValue());
		eventActive.setItemEventCount(eventActionMapSec.uiItemEventCount
				.intValue());

		// The feature list obtained from eventActive is filled in place and then set back, whereas
		// the item list below is a fresh ArrayList; both loops are bounded by the counts in the
		// second map as they stand after the native call.
		List<LicEventFeature> eventFeatureList = eventActive.getFeatureEvents();
		for (int i = 0; i < eventActionMapSec.uiFeatureEventCount.intValue(); i++) {

			LicEventFeature eventFeature = new LicEventFeature();
			eventFeature.setFeatureName(Utility
					.byteToString(tmpEventFeatureMap[i].acFeatureName));
			eventFeature
					.setEventReason(tmpEventFeatureMap[i].uiEventReason
							.longValue());
			eventFeature.setFeatureId(tmpEventFeatureMap[i].uiFeatureId
					.longValue());
			eventFeature
					.setFeatureStateLeftDays(tmpEventFeatureMap[i].uiFeatureStateLeftDays
							.longValue());
			eventFeature
					.setNewFeatureState(tmpEventFeatureMap[i].uiNewFeatureState
							.longValue());
			eventFeature
					.setOldFeatureState(tmpEventFeatureMap[i].uiOldFeatureState
							.longValue());
			eventFeatureList.add(eventFeature);
		}
		eventActive.setFeatureEvents(eventFeatureList);

		List<LicEventItem> eventItemList = new ArrayList<LicEventItem>();
		for (int i = 0; i < eventActionMapSec.uiItemEventCount.intValue(); i++) {

			LicEventItem eventItem = new LicEventItem();

			eventItem.setItemName(Utility
					.byteToString(tmpEventItemMap[i].acItemName));
			eventItem.setEventReason(tmpEventItemMap[i].uiEventReason
					.longValue());
			eventItem.setItemID(tmpEventItemMap[i].uiItemID.longValue());
			eventItem.setItemState(tmpEventItemMap[i].uiItemState.longValue());
			eventItem.setOperId(tmpEventItemMap[i].uiOperId.longValue());
			eventItemList.add(eventItem);
		}
		eventActive.setItemEvents(eventItemList);

		// The license-key event fields are read from tmpActionMap, the map filled by the first,
		// count-only call, not from eventActionMapSec.
		LicEventLK eventLK = new LicEventLK();
		eventLK.setEventReason(tmpActionMap.stLKEvent.uiEventReason
				.longValue());
		eventLK.setNodeNewLKState(tmpActionMap.stLKEvent.uiNodeNewLKState
				.longValue());
		eventLK.setNodeOldLKState(tmpActionMap.stLKEvent.uiNodeOldLKState
				.longValue());
		eventLK.setNodeStateLeftDays(tmpActionMap.stLKEvent.uiNodeStateLeftDays
				.longValue());
		// acStateStartTime is trimmed by Utility.byteArrayTrim and then decoded with the platform
		// default charset by the String constructor.
		eventLK.setStateStartTime(new String(
				Utility.byteArrayTrim(tmpActionMap.stLKEvent.acStateStartTime)));

		eventActive.setLKEvent(eventLK);
		return eventActive;
	}

	/**
	 * Method properties: private Description: get the total count of item and
	 * features present in active event
	 * 
	 * @param serverType
	 *            : boolean (true->ALM; false->ALS)
	 * @return LicEventActiveMap
	 * @throws LicenseException
	 */
	private static LicEventActiveMap getItemAndFeatureCount(
			boolean serverType) throws LicenseException {
		// A fresh LicEventActiveMap with no event arrays attached is passed; getActiveEvents reads
		// only its two counts and its embedded license-key event.
		LicEventActiveMap eventActionMap = new LicEventActiveMap();
		LicNativeLong ret;
		if (serverType) {
			ret = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetActiveEvents(eventActionMap);
		} else {
			ret = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetActiveEvents(eventActionMap);
		}
		if (ret.intValue() != 0) {
			throw new LicenseException(Utility.getErrorMessage(
					ret.longValue(), serverType), ret.longValue());
		}

		return eventActionMap;
	}

	/**
	 * Method properties: public Description: generate revoke ticket
	 * to user
	 * 
	 * @param serverType
	 *            : boolean (true->ALM; false->ALS)
	 * @return String
	 * @throws LicenseException
	 */
	public static String generateRevokeTicket(boolean serverType)
			throws LicenseException {
		// The native side writes the ticket into a 136-byte JNA Memory buffer, which is released
		// when the Memory object is garbage collected.
		Pointer revokeTicket = new Memory(136L);
		LicNativeLong result;
		if (serverType) {

			result = LicLoadLibrary.CLibrary.INSTANCE.ALM_GenerateRevokeTicket(revokeTicket);

		} else {
			result = LicLoadLibrary.CLibrary.INSTANCE.ALS_GenerateRevokeTicket(revokeTicket);
		}
		if (0 != result.intValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					result.longValue(), serverType), result.longValue());
		}
		// getString(0) reads from the start of the buffer up to the first NUL byte, so the result
		// is the text the native side terminated within those 136 bytes.
		return revokeTicket.getString(0);
	}

	/**
	 * Method properties: public Description: get revoke ticket to
	 * user
	 * 
	 * @param serverType
	 *            : boolean (true->ALM; false->ALS)
	 * @return String
	 * @throws LicenseException
	 */
	public static String getRevokeTicket(boolean serverType)
			throws LicenseException {
		// Same buffer contract as generateRevokeTicket but through the Get entry point; a nonzero
		// return throws before the buffer is read.
		Pointer revokeTicket = new Memory(136L);
		LicNativeLong retVal;
		if (serverType) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetRevokeTicket(revokeTicket);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetRevokeTicket(revokeTicket);
		}
		if (0 != retVal.intValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), serverType), retVal.longValue());
		}
		return revokeTicket.getString(0);
	}

	/**
	 * Method properties: public Description: Gets the list of revoke ticket
	 * from adaptive license manager/simple suite
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return List<String>
	 * @throws LicenseException
	 */
	public static List<String> getRevokeTicketList(boolean isALM)
			throws LicenseException {
		// Two-call pattern: the first call passes a null buffer so only the ticket count comes
		// back in itemCnt, and a count of zero returns the empty list without a second call.
		List<String> revokeList = new ArrayList<String>();
		NativeLongByReference itemCnt = new NativeLongByReference();
		long revokeCnt = 0;
		Pointer revokeTicket = null;
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetRevokeTicketList(itemCnt,
					revokeTicket);
			if (0 == retVal.intValue()) {
				revokeCnt = itemCnt.getValue().longValue();
				if (revokeCnt == 0) {
					return revokeList;
				} else {
					// Each ticket occupies a fixed 136-byte slot, so the buffer is 136 times the
					// count; for 3 tickets that is 408 bytes with slots starting at 0, 136 and
					// 272.
					revokeTicket = new Memory(136L
							* revokeCnt);
					retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetRevokeTicketList(itemCnt,
							revokeTicket);
				}
			}
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetRevokeTicketList(itemCnt,
					revokeTicket);
			if (0 == retVal.intValue()) {
				revokeCnt = itemCnt.getValue().longValue();
				if (revokeCnt == 0) {
					return revokeList;
				} else {
					revokeTicket = new Memory(136L
							* revokeCnt);
					retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetRevokeTicketList(itemCnt,
							revokeTicket);
				}
			}
		}
		// retVal here comes from the second call when a nonzero count was reported, or from the
		// first call if that one failed; either nonzero value is thrown with the platform-specific
		// message.
		if (0 == retVal.intValue()) {
			for (int i = 0; i < revokeCnt; i++) {
				// The copy loop uses the count from the first call. Each slot is decoded with the
				// platform default charset and trimmed; String.trim strips leading and trailing
				// characters up to U+0020, which includes the NUL bytes after a shorter ticket.
				byte[] revoke = revokeTicket.getByteArray(i
						* 136,
						136);
				revokeList.add(new String(revoke).trim());
			}
		} else {
			throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM),
					retVal.longValue());
		}
		return revokeList;
	}

	/**
	 * Method properties: public Description: Gets the emergency feature usage
	 * count from native library
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return long emergencyRemainCount
	 * @throws LicenseException
	 */
	public static long getEmergencyRemainCount(boolean isALM)
			throws LicenseException {
		// The count comes back through a native-long out-parameter and is read only after the call
		// has reported success.
		NativeLongByReference remainCount = new NativeLongByReference();
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetEmergencyRemainCount(remainCount);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetEmergencyRemainCount(remainCount);
		}
		if (0 != retVal.intValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
		return remainCount.getValue().longValue();
	}

	/**
	 * Method properties: public Description: Checking if the system has been
	 * enabled
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @throws LicenseException
	 */
	public static void checkSystemEnabled(boolean isALM)
			throws LicenseException {
		LicNativeLong retVal;
		// The LMINIT check is used for both ALM and ALS; isALM only picks the message set for the
		// exception. A return of zero means enabled.
		retVal = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_CheckIsEnabled();
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
	}

	/**
	 * Method properties: public Description: Checking if the system has been
	 * enabled
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return boolean
	 */
	public static boolean isSystemEnabled(boolean isALM) {
		boolean isEnabled = true;
		LicNativeLong retVal;
		// Non-throwing counterpart of checkSystemEnabled: any nonzero return maps to false. The
		// isALM parameter is not used.
		retVal = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_CheckIsEnabled();
		if (0 != retVal.longValue()) {
			isEnabled = false;
		}
		return isEnabled;
	}

	/**
	 * Method properties: public Description: Checking if the system has been
	 * initialized
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return boolean
	 */
	public static boolean isSystemInitialized(boolean isALM) {
		boolean isInitialized = true;
		LicNativeLong retVal;
		// The two sides use different success values: the ALM check succeeds on 0, the
		// simple-interface check only on 1. An ALS return of 0 therefore yields false, while an
		// ALM return of 0 yields true.
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_CheckIsInitialized();
		}

		else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.LICCOMM_IsSimpleItfInitialized();
		}
		if (isALM && (0 != retVal.longValue())) {
			isInitialized = false;
		} else if (!isALM && retVal.longValue() != 1L) {
			isInitialized = false;
		}
		return isInitialized;
	}

	/**
	 * Method properties: public Description: Checking if the licence client is
	 * enabled
	 * 
	 * @return boolean
	 */
	public static boolean isClientEnabled() {
		boolean isEnabled = true;
		LicNativeLong retVal;
		retVal = LicLoadLibrary.CLibrary.INSTANCE.LCINIT_CheckIsEnabled();
		if (0 != retVal.longValue()) {
			isEnabled = false;
		}
		return isEnabled;
	}

	/**
	 * Method properties: public Description: Checking if the licence client is
	 * initialized
	 * 
	 * @return boolean
	 */
	public static boolean isClientInitialized() {
		boolean isInitialized = true;
		LicNativeLong retVal;

		retVal = LicLoadLibrary.CLibrary.INSTANCE.LCINIT_CheckIsInitialized();

		if (0 != retVal.longValue()) {
			isInitialized = false;
		}

		return isInitialized;
	}

	/**
	 * Method properties: public Description: Checking if the system has been
	 * initialized
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @throws LicenseException
	 */
	public static void checkSystemInitialized(boolean isALM)
			throws LicenseException {
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_CheckIsInitialized();
		}

		else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.LICCOMM_IsSimpleItfInitialized();
		}

		// On ALM the nonzero return itself becomes the error code; on ALS the returned value is
		// not used as a code, and any value other than 1 reports the fixed code 2013266064
		// instead.
		if (isALM && (0 != retVal.longValue())) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		} else if (!isALM && retVal.longValue() != 1L) {
			throw new LicenseException(Utility.getErrorMessage(
					2013266064L, isALM),
					2013266064L);
		}

	}

	/**
	 * Method properties: public Description: Used to throw exception if the
	 * return Value of callback is negative
	 * 
	 * @param retVal
	 *            : long, return value of the callback
	 * @throws LicenseCallbackException
	 */
	public static void validateCallbackValue(final long retVal)
			throws LicenseCallbackException {
		// Zero and positive results pass; any negative callback result, such as -1, throws a
		// LicenseCallbackException built with its no-argument constructor.
		if (retVal < 0) {
			throw new LicenseCallbackException();
		}

	}

	/**
	 * Method properties: public Description:get the license remaining days
	 * 
	 * @param serverType
	 *            :boolean( true->ALM; false->ALS)
	 * @return long, remaining days
	 * @throws LicenseException
	 */
	public static long getRemainDays(boolean serverType)
			throws LicenseException {
		// Out-parameter pattern shared with getEmergencyRemainCount and getNELicenseStatus: pass a
		// NativeLongByReference, throw on nonzero, then read its value widened to long.
		NativeLongByReference remainingDays = new NativeLongByReference();
		LicNativeLong retVal;
		if (serverType) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetRemainDays(remainingDays);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetRemainDays(remainingDays);
		}
		if (0 != retVal.intValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), serverType), retVal.longValue());
		}
		return remainingDays.getValue().longValue();
	}

	/**
	 * Method properties: public Description: get the hash value of a string
	 * 
	 * @param inputData
	 *            :String
	 * @param isALM
	 *            :boolean( true->ALM; false->ALS)
	 * @return String
	 * @throws LicenseException
	 */
	public static String generateHash(String inputData, boolean isALM)
			throws LicenseException {
		byte[] input;
		// A null input is rejected with 2013265937 before any conversion; an empty string is
		// passed on with a data length of 0.
		if (null == inputData) {
			throw new LicenseException(Utility.getErrorMessage(2013265937L, isALM), 2013265937L);
		}
		input = Utility.getBytes(inputData);
		// dataLen is the length of the converted byte array, not of the Java string.
		LicNativeLong dataLen = new LicNativeLong(input.length);
		byte[] arra = null;
		// The native side writes into a 72-byte buffer, but only its first 40 bytes are copied out
		// and decoded with the platform default charset; no NUL search is done, so every byte in
		// that range becomes part of the returned string.
		Pointer outHash = new Memory(72L);
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GenerateHash(input, dataLen,
					outHash);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GenerateHash(input, dataLen, outHash);
		}

		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
		}
		arra = new byte[40];
		outHash.read(0, arra, 0, arra.length);
		return new String(arra);
	}

	/**
	 * Method properties: public Description: Get the all item count from the
	 * feature
	 * 
	 * @param featureName
	 *            : String
	 * @return itemCnt
	 * @throws LicenseException
	 */
	public static long getAllItemCountFromFeature(final String featureName,
			boolean isALM) throws LicenseException {
		byte[] featureNameByte = Utility.stringToByte(featureName);
		NativeLongByReference itemCnt = new NativeLongByReference();
		// A null structure array is passed so this call only fills itemCnt; getAllItemFromFeature
		// uses the result to size its real query.
		LicLKItemInfoMap[] lKItemInfoMapArr = null;
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetAllItemFromFeature(
					featureNameByte, itemCnt, lKItemInfoMapArr);

		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetAllItemFromFeature(
					featureNameByte, itemCnt, lKItemInfoMapArr);
		}

		if (retVal.intValue() != 0) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
		return itemCnt.getValue().longValue();
	}

	/**
	 * Method properties: public Description: get item list from the feature
	 * 
	 * @param featureName
	 *            : String
	 * @return List<LicLKItemInfo>
	 * @throws LicenseException
	 */
	public static List<LicLKItemInfo> getAllItemFromFeature(
			final String featureName, boolean isALM) throws LicenseException {
		byte[] featureNameByte = Utility.stringToByte(featureName);
		List<LicLKItemInfo> lKItemInfoList;
		// Count first, then fetch: a zero count returns an empty list without a second native
		// call, and featureNameByte converted above is reused for that second call.
		long itemCnt = getAllItemCountFromFeature(featureName, isALM);
		lKItemInfoList = new ArrayList<LicLKItemInfo>();
		if (itemCnt == 0) {
			return lKItemInfoList;
		}
		// itemNum gives the native side the number of slots, and JNA's toArray allocates itemCnt
		// LicLKItemInfoMap structures in one block starting at lKItemInfoMap.
		NativeLongByReference itemNum = new NativeLongByReference(
				new LicNativeLong(itemCnt));
		LicLKItemInfoMap lKItemInfoMap = new LicLKItemInfoMap();
		LicLKItemInfoMap[] lKItemInfoMapArr = (LicLKItemInfoMap[]) lKItemInfoMap
				.toArray((int) itemCnt);
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetAllItemFromFeature(
					featureNameByte, itemNum, lKItemInfoMapArr);

		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetAllItemFromFeature(
					featureNameByte, itemNum, lKItemInfoMapArr);
		}

		if (retVal.intValue() != 0) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
		// The copy loop is bounded by the count from the first call, not by any value written back
		// into itemNum. Adding at index i to a list that already holds i elements is an append.
		for (int i = 0; i < itemCnt; i++) {
			LicLKItemInfo lKItemInfo = new LicLKItemInfo();
			lKItemInfo.setItemName(Utility
					.byteToString(lKItemInfoMapArr[i].acItemName));
			lKItemInfo.setItemId(lKItemInfoMapArr[i].uiItemId.longValue());
			lKItemInfo.setLKVal(lKItemInfoMapArr[i].uiLKVal.longValue());
			lKItemInfo.setItemType(lKItemInfoMapArr[i].uiItemType.longValue());
			lKItemInfoList.add((int) i, lKItemInfo);
		}
		return lKItemInfoList;
	}

	/**
	 * Method properties: public Description: Get the all feature count from lk
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return long featrueCnt
	 * @throws LicenseException
	 */
	public static long getAllFeatureCount(boolean isALM)
			throws LicenseException {
		NativeLongByReference featureCnt = new NativeLongByReference();
		// Count-only call with a null array, mirroring getAllItemCountFromFeature.
		LicLicenseFeatureMap[] licFeatureMapArr = null;
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetAllFeature(featureCnt,
					licFeatureMapArr);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetAllFeature(featureCnt,
					licFeatureMapArr);
		}
		if (retVal.intValue() != 0) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
		return (long) featureCnt.getValue().longValue();
	}

	/**
	 * Method properties: public Description: get the feature list from lk
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return List<LicLicenseFeature>
	 * @throws LicenseException
	 */
	public static List<LicLicenseFeature> getAllFeature(boolean isALM)
			throws LicenseException {
		// The long count is narrowed to int for array sizing and list indexing; zero returns an
		// empty list without a second native call.
		int featCnt = (int) getAllFeatureCount(isALM);
		List<LicLicenseFeature> licFeatureList = new ArrayList<LicLicenseFeature>();
		if (featCnt == 0) {
			return licFeatureList;
		}
		NativeLongByReference featureCnt = new NativeLongByReference(
				new LicNativeLong(featCnt));
		LicLicenseFeatureMap licFeatureMap = new LicLicenseFeatureMap();
		LicLicenseFeatureMap[] licFeatureMapArr = (LicLicenseFeatureMap[]) licFeatureMap
				.toArray(featCnt);
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetAllFeature(featureCnt,
					licFeatureMapArr);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetAllFeature(featureCnt,
					licFeatureMapArr);
		}
		if (retVal.intValue() != 0) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}

		// Five fields are copied per feature; the name and software deadline are decoded from
		// fixed byte buffers through Utility.byteToString.
		for (int i = 0; i < featCnt; i++) {
			LicLicenseFeature licFeature = new LicLicenseFeature();
			licFeature.setFeatureName(Utility
					.byteToString(licFeatureMapArr[i].acFeatureName));
			licFeature.setSwDeadline(Utility
					.byteToString(licFeatureMapArr[i].acSwDeadline));
			licFeature.setFeatureId(licFeatureMapArr[i].uiFeatureID
					.longValue());
			licFeature.setFeatureType(licFeatureMapArr[i].uiFeatureType
					.longValue());
			licFeature.setTrialDays(licFeatureMapArr[i].uiTrialDays
					.longValue());
			licFeatureList.add((int) i, licFeature);
		}
		return licFeatureList;
	}

	/**
	 * Method properties: public Description: get the NE license status
	 * 
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return long licenseStatus
	 * @throws LicenseException
	 */
	public static long getNELicenseStatus(boolean isALM)
			throws LicenseException {
		// The raw status value is returned without any interpretation in this class.
		NativeLongByReference neStatus = new NativeLongByReference();
		LicNativeLong retVal;
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetNELicenseStatus(neStatus);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetNELicenseStatus(neStatus);
		}
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
		return neStatus.getValue().longValue();
	}

	/**
	 * Method properties: public Description: notify the link status of a
	 * device
	 * 
	 * @param deviceID
	 *            : long
	 * @param linkStatus
	 *            : long
	 * @return long, status
	 * @throws LicenseException
	 */

	public static long notifyLinkStatus(long deviceID, long linkStatus)
			throws LicenseException {
		LicNativeLong devID = new LicNativeLong(deviceID);
		LicNativeLong linkStat = new LicNativeLong(linkStatus);
		// Link status has only an ALM entry point, and its errors use the single-argument
		// getErrorMessage.
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_NotifyLinkStatus(devID,
				linkStat);
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
		// Every nonzero return throws above, so the value returned here is always 0.
		return retVal.longValue();
	}

	/**
	 * Method properties: public Description:clears the LK minor error data
	 * 
	 * @param minorResultList
	 *            :LicVerifyResult
	 */

	public static void clearMinorResult(LicVerifyResult minorResultList) {
		// The item result list is cleared in place rather than replaced, so the list object the
		// caller holds stays the same; it must be non-null.
		minorResultList.setLKLSN(null);
		minorResultList.setPrdName(null);
		minorResultList.setPrdVer(null);
		minorResultList.setLKEsn(null);
		minorResultList.setLkErrorCode(0L);
		minorResultList.getItemResultList().clear();
	}

	/**
	 * Method properties: public Description: fill the LK minor error data
	 * 
	 * @param minorResultList
	 *            :LicVerifyResult
	 * @param minorResultListMap
	 *            : LicVerifyResultMap
	 */

	public static void fillMinorResult(LicVerifyResult minorResultList,
			LicVerifyResultMap minorResultListMap) {
		// Clearing first means a LicVerifyResult reused across calls keeps no item results from an
		// earlier verification.
		clearMinorResult(minorResultList);
		minorResultList.setLkErrorCode(minorResultListMap.lkErrorCode
				.longValue());
		minorResultList.setLKLSN(Utility.nullByteToString(minorResultListMap.lkLSN));
		minorResultList.setPrdName(Utility.nullByteToString(minorResultListMap.prdName));
		minorResultList.setPrdVer(Utility.nullByteToString(minorResultListMap.prdVer));
		minorResultList.setLKEsn(Utility.nullByteToString(minorResultListMap.lkEsn));
		// itemCount is taken as the number of valid entries in itemResult; for itemCount 2 only
		// itemResult[0] and itemResult[1] are copied, in order.
		for (int i = 0; i < minorResultListMap.itemCount.longValue(); i++) {
			LicItemResult tempItemRes = new LicItemResult();
			tempItemRes.setItemErrorCode(minorResultListMap.itemResult[i].itemErrorCode
					.longValue());
			tempItemRes.setItemID(minorResultListMap.itemResult[i].itemID
					.longValue());
			tempItemRes.setItemName(Utility.nullByteToString(minorResultListMap.itemResult[i].itemName));
			tempItemRes.setItemType(minorResultListMap.itemResult[i].itemType
					.longValue());
			tempItemRes.setItemValue(minorResultListMap.itemResult[i].itemValue
					.longValue());
			tempItemRes.setSwDeadline(Utility.nullByteToString(minorResultListMap.itemResult[i].swDeadline));
			tempItemRes.setTrialDays(minorResultListMap.itemResult[i].trialDays
					.longValue());
			minorResultList.getItemResultList().add(tempItemRes);
		}
	}

	/**
	 * Method properties: public Description: read the file and fill file data
	 * to buffer, the stream position is restored afterwards
	 * 
	 * @param fileInputStream
	 *            : FileInputStream
	 * @param buf
	 *            : byte[], store file data into the array of bytes
	 * @return readLen, -1 on failure
	 */

	public static int readFile(FileInputStream fileInputStream, byte[] buf) {
		try {
			// A FileInputStream and its channel share one file position, so saving it here and
			// restoring it after the read leaves the stream where it started and lets the same
			// stream be read again.
			FileChannel chanel = fileInputStream.getChannel();
			long position = chanel.position();
			// The read length is the available() estimate, not buf.length; buf must be at least
			// that long, otherwise read throws IndexOutOfBoundsException, which is not caught
			// here. When available() is 0 the read returns 0.
			int fileReadLen = fileInputStream.read(buf, 0,
					fileInputStream.available());
			chanel.position(position);
			return fileReadLen;
		} catch (IOException e) {
			// An IOException from reading the position, reading the data or restoring the position
			// becomes -1, which compareLicense reports as code 2013266007.
			return -1;
		}
	}

	/**
	 * Method properties: public Description: get the size of
	 * LicManagerStaticConfig class
	 * 
	 * @return long , size
	 */
	public static long getManagerConfigSize() {
		long size = 0;
		// Nine native-long fields plus 144 bytes: with 8-byte native longs this is 72 + 144 = 216,
		// with 4-byte ones 36 + 144 = 180.
		size = size + LicNativeLong.SIZE + LicNativeLong.SIZE
				+ LicNativeLong.SIZE + LicNativeLong.SIZE + LicNativeLong.SIZE
				+ LicNativeLong.SIZE + LicNativeLong.SIZE + LicNativeLong.SIZE
				+ LicNativeLong.SIZE;

		// product name and version buffers
		size += 144L;
		return size;
	}

	/**
	 * Method properties: public Description: get the size of
	 * NodeStaticControlConfig class
	 * 
	 * @return long , size
	 */
	public static long getSimpleConfigSize() {
		long size = 0;
		// Five native-long fields plus 144 bytes: 40 + 144 = 184 with 8-byte native longs, 20 +
		// 144 = 164 with 4-byte ones.
		size = size + LicNativeLong.SIZE + LicNativeLong.SIZE
				+ LicNativeLong.SIZE + LicNativeLong.SIZE + LicNativeLong.SIZE;

		// product name and version buffers
		size += 144L;
		return size;
	}

	/**
	 * Method name: public Description: Read Long data from event callback
	 * function
	 * 
	 * @param events
	 *            : Pointer
	 * @param offset
	 *            : long
	 * @return long, data
	 */

	public static long readLongData(Pointer events, long offset) {
		long data;
		// The read width follows the native long size: 8 bytes are read directly with getLong,
		// otherwise 4 bytes are read with getInt and widened through Utility.intToLong. offset is
		// a byte offset from events.
		if (LicNativeLong.SIZE == 8) {
			data = events.getLong(offset);
		} else {
			data = Utility.intToLong(events.getInt(offset));
		}

		return data;
	}

	/**
	 * Method properties: public Description: Get the trust info of trust list
	 * items
	 * 
	 * @param trustInfo
	 *            :LicTrustInfo
	 * @param itemInfoList
	 *            : List<LicItemInfo>
	 * @param isAlm
	 *            : boolean (true->ALM; false->ALS)
	 */
	public static void getTrustInfo(LicTrustInfo trustInfo,
			List<LicItemInfo> itemInfoList, boolean isAlm)
			throws LicenseException {
		// Capacity for trusted items is the configured maximum resource count plus the maximum
		// function count; for maxima 10 and 6 that is 16 slots.
		int itemCount = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetMaxResCount()
				.intValue()
				+ LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetMaxFuncCount().intValue();
		LicItemInfoMap.ByReference itemInfoMap = new LicItemInfoMap.ByReference();
		LicTrustItemsDataMap trustInfoMap = null;
		// The items structure is built only when the caller supplied a list and the capacity is
		// nonzero; otherwise null is passed and the list is left untouched.
		if (null != itemInfoList && itemCount != 0) {
			trustInfoMap = new LicTrustItemsDataMap();
			trustInfoMap.itemCount.setLong(itemCount);
			trustInfoMap.itemInfoMap = (LicItemInfoMap.ByReference[]) itemInfoMap
					.toArray(itemCount);
		}
		LicTrustInfoMap trustItemsInfoMap = new LicTrustInfoMap();
		LicNativeLong retVal;
		if (isAlm) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetTrustInfo(trustItemsInfoMap,
					trustInfoMap);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetTrustInfo(trustItemsInfoMap,
					trustInfoMap);
		}
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isAlm), retVal.longValue());
		}
		// Any nonzero trustRunning value counts as running, whereas getPeakInfo treats only 1 as
		// running.
		if (0 != trustItemsInfoMap.trustRunning.intValue()) {
			trustInfo.setTrustRunning(true);
		} else {
			trustInfo.setTrustRunning(false);
		}
		trustInfo.setItemId(trustItemsInfoMap.itemId.longValue());
		trustInfo.setItemName(Utility.byteToString(trustItemsInfoMap.itemName));

		if (null != trustInfoMap) {
			// The count is re-read after the call, so only the entries the native side reported
			// are appended; for 16 slots and a reported count of 3, three LicItemInfo objects are
			// added.
			itemCount = trustInfoMap.itemCount.intValue();
			for (int i = 0; i < itemCount; i++) {
				LicItemInfo itemInfo = new LicItemInfo();
				itemInfo.setItemId(trustInfoMap.itemInfoMap[i].itemId
						.longValue());
				itemInfo.setItemName(Utility
						.byteToString(trustInfoMap.itemInfoMap[i].itemName));
				itemInfoList.add(itemInfo);
			}
		}
	}

	/**
	 * Method properties: public Description:Get the peak info
	 * 
	 * @param peakInfo
	 *            :LicPeakInfo
	 * @param peakItemInfoList
	 *            : List<LicPeakItemInfo>
	 * @param isAlm
	 *            : boolean (true->ALM; false->ALS)
	 */
	public static void getPeakInfo(LicPeakInfo peakInfo,
			List<LicPeakItemInfo> peakItemInfoList, boolean isAlm)
			throws LicenseException {
		LicPeakItemInfoMap.ByReference tempItemInfoMap = new LicPeakItemInfoMap.ByReference();
		LicPeakInfoMap pstPeakInfo = new LicPeakInfoMap();
		// Peak item capacity is the maximum resource count alone, unlike trust info, which also
		// adds the function maximum.
		int itemCnt = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetMaxResCount().intValue();
		LicPeakItemsDataMap pstPeakItems = null;
		if (null != peakItemInfoList && itemCnt != 0) {
			pstPeakItems = new LicPeakItemsDataMap();
			pstPeakItems.peakItemCount.setLong(itemCnt);
			pstPeakItems.peakItemInfo = (LicPeakItemInfoMap.ByReference[]) tempItemInfoMap
					.toArray(itemCnt);
		}
		LicNativeLong retVal;
		if (isAlm) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetPeakInfo(pstPeakInfo,
					pstPeakItems);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetPeakInfo(pstPeakInfo,
					pstPeakItems);
		}
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isAlm), retVal.longValue());
		}
		peakInfo.setItemId(pstPeakInfo.itemId.longValue());
		peakInfo.setItemName(Utility.byteToString(pstPeakInfo.itemName));
		peakInfo.setPeakCtrlValue(pstPeakInfo.peakCtrlValue.longValue());
		peakInfo.setPeakCurrentUsedHours(pstPeakInfo.peakCurrentUsedHours
				.longValue());
		peakInfo.setPeakLkValue(pstPeakInfo.peakLkValue.longValue());
		// Only the exact value 1 sets peakRunning; any other value, such as 2, is reported as not
		// running.
		if (pstPeakInfo.peakRunning.longValue() == 1L) {
			peakInfo.setPeakRunning(true);
		} else {
			peakInfo.setPeakRunning(false);
		}
		peakInfo.setPeakTotalUsedCount(pstPeakInfo.peakTotalUsedCount
				.longValue());
		peakInfo.setPeakCurrentUsedHours(pstPeakInfo.peakCurrentUsedHours
				.longValue());
		if (null != pstPeakItems) {
			// As in getTrustInfo, the count written back by the native call bounds the copy, and
			// entries are appended to whatever peakItemInfoList already holds.
			itemCnt = pstPeakItems.peakItemCount.intValue();
			for (int i = 0; i < itemCnt; i++) {
				LicPeakItemInfo tempPeakInfo = new LicPeakItemInfo();
				tempPeakInfo.setItemId(pstPeakItems.peakItemInfo[i].itemId
						.longValue());
				tempPeakInfo.setItemName(Utility
						.byteToString(pstPeakItems.peakItemInfo[i].itemName));
				if (pstPeakItems.peakItemInfo[i].peakRunning.longValue() == 1L) {
					tempPeakInfo.setPeakRunning(true);
				} else {
					tempPeakInfo.setPeakRunning(false);
				}
				peakItemInfoList.add(tempPeakInfo);
			}
		}

	}

	/**
	 * Method properties: public Description: Compare the license
	 * 
	 * @param fileInputStream
	 *            : FileInputStream
	 * @param isAlm
	 *            : boolean (true->ALM; false->ALS)
	 * @return LicLKCompare
	 */
	public static LicLKCompare compareLicense(FileInputStream fileInputStream,
			boolean isAlm) throws LicenseException {
		byte[] lkBuf = null;
		try {
			// The buffer is sized from available(), the stream's estimate of bytes readable
			// without blocking; an IOException here is reported as 2013266007.
			lkBuf = new byte[fileInputStream.available()];
		} catch (IOException e) {
			throw new LicenseException(Utility.getErrorMessage(2013266007L, isAlm),
					2013266007L);
		}
		if (null == lkBuf) {
			throw new LicenseException("Input file size is large to process",
					2030043139L);
		}
		// readFile restores the stream position, so the caller's stream sits at the same offset
		// after the comparison as before it.
		if (-1 == readFile(fileInputStream, lkBuf)) {
			throw new LicenseException(Utility.getErrorMessage(2013266007L, isAlm),
					2013266007L);
		}

		LicLKCompareMap lkCompareMap = new LicLKCompareMap();
		// Comparison slots are sized from the current function and resource counts rather than the
		// maxima used by getTrustInfo; for 3 functions and 5 resources, 8 LicItemCompareResultMap
		// structures are allocated contiguously.
		int itemCnt = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetFunCount().intValue()
				+ LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetResCount().intValue();
		lkCompareMap.itemCount = new LicNativeLong(itemCnt);
		LicItemCompareResultMap.ByReference tempItemCompareRes = new LicItemCompareResultMap.ByReference();
		lkCompareMap.itemResult = (LicItemCompareResultMap.ByReference[]) tempItemCompareRes
				.toArray(itemCnt);
		// The buffer length is passed as a separate native long alongside the raw byte array.
		LicNativeLong bufLen = new LicNativeLong(lkBuf.length);
		LicNativeLong retVal;
		if (isAlm) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_CompareLicenseKey(bufLen, lkBuf,
					lkCompareMap);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_CompareLicenseKey(bufLen, lkBuf,
					lkCompareMap);
		}
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isAlm), retVal.longValue());
		}
		if (retVal.longValue() != 0L) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isAlm), retVal.longValue());
		}
		LicLKCompare lkCompare = new LicLKCompare();
		lkCompare.setMinorError(lkCompareMap.minorError.longValue());

		// The loop uses itemCount as it stands after the call, so any count the native side writes
		// back decides how many entries are copied.
		for (int i = 0; i < lkCompareMap.itemCount.longValue(); i++) {
			LicItemCompareResult itemCompareRes = new LicItemCompareResult();
			itemCompareRes
					.setItemConfigValue(lkCompareMap.itemResult[i].itemConfigValue
							.longValue());
			itemCompareRes.setItemID(lkCompareMap.itemResult[i].itemID
					.longValue());
			itemCompareRes.setItemType(lkCompareMap.itemResult[i].itemType
					.longValue());
			itemCompareRes
					.setItemUsedValue(lkCompareMap.itemResult[i].itemUsedValue
							.longValue());
			itemCompareRes.setNewLKValue(lkCompareMap.itemResult[i].newLKValue
					.longValue());
			itemCompareRes
					.setCurrentLKValue(lkCompareMap.itemResult[i].currentLKValue
							.longValue());
			itemCompareRes.setResUnitType(lkCompareMap.itemResult[i].resUnitType
					.longValue());
			itemCompareRes.setItemName(Utility
					.byteToString(lkCompareMap.itemResult[i].itemName));
			lkCompare.getItemResult().add(itemCompareRes);
		}
		return lkCompare;
	}

	/**
	 * Method properties: public Description: Set peak or trust attribute of the
	 * item
	 * 
	 * @param state
	 *            : boolean
	 * @param itemPolicy
	 *            : List<LicItemInfo>
	 * @param attribute
	 *            : long
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 */
	public static void setPeakTrustAttribute(boolean state,
			List<LicItemInfo> itemPolicy, long attribute, boolean isALM)
			throws LicenseException {
		// Validation runs first, so a null or empty list, a null element or a negative id is
		// rejected before any native memory is built; the list size then fixes the native array
		// length.
		validateItemInfo(itemPolicy, isALM);
		LicNativeLong attribType = new LicNativeLong(attribute);
		int itemCount = itemPolicy.size();
		LicItemPolicyMap itemPolicyMap = new LicItemPolicyMap();
		// The boolean is encoded as 1 for true and 0 for false in the native itemState field.
		if (state) {
			itemPolicyMap.itemState.setLong(1L);
		} else {
			itemPolicyMap.itemState.setLong(0L);
		}

		itemPolicyMap.itemInfoCount.setLong(itemCount);
		LicItemInfoMap.ByReference tempItemInfoMap = new LicItemInfoMap.ByReference();
		// JNA's toArray allocates itemCount LicItemInfoMap structures contiguously starting at
		// tempItemInfoMap, and each one is filled in place by the loop below.
		itemPolicyMap.itemInfoMapArr = (LicItemInfoMap.ByReference[]) tempItemInfoMap
				.toArray(itemCount);
		for (int i = 0; i < itemCount; i++) {
			LicItemInfo tempItemInfo = itemPolicy.get(i);
			if (tempItemInfo == null) {
				throw new LicenseException(Utility.getErrorMessage(2013265937L, true), 2013265937L);
			}
			itemPolicyMap.itemInfoMapArr[i].itemId.setLong(tempItemInfo
					.getItemId());
			if (null != tempItemInfo.getItemName()) {
				// Each present name is copied into its own 72-byte buffer through
				// Utility.fillByte, the same 72 that validateItemName uses as its length limit;
				// items with a null name keep the structure's default itemName.
				byte[] itemName = new byte[72];
				Utility.fillByte(itemName, tempItemInfo.getItemName());
				itemPolicyMap.itemInfoMapArr[i].itemName = itemName;
			}
		}
		LicNativeLong retVal;
		if (isALM) {
			// The attribute type is passed through unchanged, and the size argument comes from
			// itemPolicyMap.getClassSize().
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_SetStaticAttribute(attribType,
					itemPolicyMap, new LicNativeLong(
							itemPolicyMap.getClassSize()));
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_SetStaticAttribute(attribType,
					itemPolicyMap, new LicNativeLong(
							itemPolicyMap.getClassSize()));
		}
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
	}

	/**
	 * Method properties: public Description: get a permanent and
	 * temporary value of an item
	 * 
	 * @param itemId
	 *            : long
	 * @param isALM
	 *            : boolean (true->ALM; false->ALS)
	 * @return LicPermTempItemValue
	 */
	public static LicPermTempItemValue getPermTempItemValue(long itemId,
			boolean isALM) throws LicenseException {
		// A negative id is rejected with 2013265936 before the native call; zero is allowed.
		if (itemId < 0) {
			throw new LicenseException(Utility.getErrorMessage(
					2013265936L, isALM),
					2013265936L);
		}
		LicNativeLong retVal = null;
		LicPermTempItemValueMap itemValues = new LicPermTempItemValueMap();
		LicNativeLong tmpItemId = new LicNativeLong(itemId);
		if (isALM) {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetPermTempItemValue(tmpItemId,
					itemValues);
		} else {
			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetPermTempItemValue(tmpItemId,
					itemValues);
		}

		if (retVal.longValue() != 0L) {
			throw new LicenseException(Utility.getErrorMessage(
					retVal.longValue(), isALM), retVal.longValue());
		}
		LicPermTempItemValue permTempItemValue = new LicPermTempItemValue();
		permTempItemValue.setPermanentValue(itemValues.permanentValue
				.longValue());
		permTempItemValue.setTemporaryValue(itemValues.temporaryValue
				.longValue());
		return permTempItemValue;
	}

	/**
	 * Method properties: public Description: Registers the OS
	 * callback to license management system
	 * 
	 * @param backupOSCallbckFun
	 *            :Callback[]
	 * @param adapt
	 *            : LicAdapter
	 * @param isLM
	 *            : boolean
	 * @param isLC
	 *            : boolean
	 */
	public static void registerOsCallback(Callback[] backupOSCallbckFun,
			LicAdapter adapt, boolean isLM, boolean isLC)
			throws LicenseException {
		// The starting count covers the twelve common callbacks; the manager branch raises it to
		// 15 and the client branch to 18, while the simple suite stays at 12.
		int osCallbackCnt = 12;

		// callback ids are consecutive, starting at 101
		ConcurrentHashMap<LicNativeLong, Callback> tmpMap = new ConcurrentHashMap<LicNativeLong, Callback>(
				osCallbackCnt);
		// Ids 101 and 103 both map to the malloc callback and 102 and 104 both map to the free
		// callback, so the same callback objects are registered under two ids each.
		tmpMap.put(new LicNativeLong(101L),
				adapt.getGfnMallocfunc());
		tmpMap.put(new LicNativeLong(102L),
				adapt.getGfnFreefunc());
		tmpMap.put(new LicNativeLong(103L),
				adapt.getGfnMallocfunc());
		tmpMap.put(new LicNativeLong(104L),
				adapt.getGfnFreefunc());
		tmpMap.put(new LicNativeLong(105L),
				adapt.getGfnsmCreatefunc());
		tmpMap.put(new LicNativeLong(106L),
				adapt.getGfnSmDeletefunc());
		tmpMap.put(new LicNativeLong(107L),
				adapt.getGfnsmPfunc());
		tmpMap.put(new LicNativeLong(108L),
				adapt.getGfnsmVfunc());
		tmpMap.put(new LicNativeLong(109L),
				adapt.getGfnGetSysTimefunc());
		tmpMap.put(new LicNativeLong(110L),
				adapt.getGfnGetStartTimer());
		tmpMap.put(new LicNativeLong(111L),
				adapt.getGfnGetStopTimer());
		tmpMap.put(new LicNativeLong(112L),
				adapt.getGfnReportfunc());

		// isLM is tested before isLC, so if both are true the manager set is registered and the
		// client-only ids 116 to 118 are not added.
		if (isLM) {
			tmpMap.put(new LicNativeLong(
					113L),
					adapt.getGfnManagerSendMsg());
			tmpMap.put(new LicNativeLong(
					114L),
					adapt.getGfnManagerRegRecvMsg());
			tmpMap.put(new LicNativeLong(
					115L),
					adapt.getGfnManagerAllocMsg());
			osCallbackCnt += 3;
		} else if (isLC) {
			// Ids 113 to 115 carry the client messaging callbacks in place of the manager ones,
			// and 116 to 118 add event read, event write and task-id callbacks that only the
			// client registers.
			tmpMap.put(new LicNativeLong(113L),
					adapt.getGfnClientSendMsg());
			tmpMap.put(new LicNativeLong(
					114L),
					adapt.getGfnClientRegRecvMsg());
			tmpMap.put(new LicNativeLong(
					115L),
					adapt.getGfnClientAllocMsg());
			tmpMap.put(new LicNativeLong(
					116L),
					adapt.getGfnEventReadfunc());
			tmpMap.put(new LicNativeLong(
					117L),
					adapt.getGfnEventWritefunc());
			tmpMap.put(new LicNativeLong(
					118L),
					adapt.getGfnGetTaskId());
			osCallbackCnt += 6;
		}

		LicNativeLong iResult = new LicNativeLong(0L);
		LicCallbacksMap tmpCallBack = new LicCallbacksMap();
		// JNA's toArray allocates the structures in one contiguous block starting at tmpCallBack,
		// so passing tmpCallBack to the native call hands over the whole array.
		LicCallbacksMap[] tmpArrCallBack = (LicCallbacksMap[]) tmpCallBack
				.toArray(osCallbackCnt);
		int osCallbackIndex = 0;
		for (int l = 0; l < osCallbackCnt; l++) {

			LicNativeLong iterateKey = new LicNativeLong(0L);
			// Array slot l gets id 101 + l, so the array is in ascending id order; for a client,
			// slot 17 holds id 118. The map is queried with a freshly built key of that value.
			osCallbackIndex = l + 101;
			iterateKey.setValue(osCallbackIndex);
			tmpArrCallBack[l].funcId = iterateKey;
			tmpArrCallBack[l].function = tmpMap.get(iterateKey);

		}
		// isALM only selects the error message set: true for manager and client, false for the
		// simple suite.
		boolean isALM = true;

		if (isLM) {
			iResult = LicLoadLibrary.CLibrary.INSTANCE.ALM_RegisterCallback(
					new LicNativeLong(osCallbackCnt), tmpCallBack);
		} else if (isLC) {
			iResult = LicLoadLibrary.CLibrary.INSTANCE.ALC_RegisterCallback(
					new LicNativeLong(osCallbackCnt), tmpCallBack);
		} else {
			iResult = LicLoadLibrary.CLibrary.INSTANCE.ALS_RegisterCallback(
					new LicNativeLong(osCallbackCnt), tmpCallBack);
			isALM = false;
		}

		if (0 != iResult.intValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					iResult.longValue(), isALM), iResult.longValue());
		}
		// After successful registration the callback objects are copied into the caller's array in
		// id order, so it must hold at least 12, 15 or 18 entries. Keeping them reachable from
		// Java matters, because JNA callback objects that are garbage collected can no longer be
		// invoked through pointers native code still holds.
		for (int l = 0; l < osCallbackCnt; l++) {
			backupOSCallbckFun[l] = tmpArrCallBack[l].function;
		}
	}

	/**
	 * Method properties: public Description: Register the callback
	 * functions for Manager, Client or Simple suite
	 * 
	 * @param adapt
	 *            : LicAdapter
	 * @param appCallbacks
	 *            : Object
	 * @param backupCallbckFun
	 *            : Callback[]
	 * @param isLM
	 *            : boolean
	 * @param isLC
	 *            : boolean
	 */
	public static void registerAppCallbacks(LicAdapter adapt,
			Object appCallbacks, Callback[] backupCallbckFun, boolean isLM,
			boolean isLC) throws LicenseException {
		// isDebug records whether a debug callback was supplied, so the adapter's log
		// implementation is set only after registration has succeeded.
		boolean isDebug = false;
		int callbackCount = 0;
		int beginIndex = 0;
		int endIndex = 0;
		// client callback ids are 501..503, manager and simple suite ids are 51..62
		if (isLC) {
			// The loop below switches on every id in the chosen range; ids without a case, such as
			// 58, fall to default and are skipped.
			beginIndex = 501;
			endIndex = 503;
		}

		else {
			beginIndex = 51;
			endIndex = 62;
		}

		// callbackMap keys are the native callback ids; only callbacks the application supplied
		// are added, so absent callbacks are not registered at all.
		Map<Integer, Callback> callbackMap = new ConcurrentHashMap<Integer, Callback>();
		for (; beginIndex <= endIndex; beginIndex++) {

			switch (beginIndex) {

			// Most ids cast appCallbacks to LicenseCallbacks, so for manager and simple suite the
			// object passed must implement that interface, or the cast throws ClassCastException.
			case 52:
				if (null != ((LicenseCallbacks) appCallbacks)
						.getEventNotifyCallback()) {
					callbackCount++;
					EventCallbackImplement stateNotify = new EventCallbackImplement(
							((LicenseCallbacks) appCallbacks)
									.getEventNotifyCallback());
					callbackMap.put((int) beginIndex, stateNotify);
				}
				break;

			case 53:
				if (null != ((LicenseCallbacks) appCallbacks)
						.getDebugHandlerCallback()) {
					callbackCount++;
					LicDebugCallbackImplement debugCall = new LicDebugCallbackImplement(
							((LicenseCallbacks) appCallbacks)
									.getDebugHandlerCallback());
					callbackMap.put((int) beginIndex, debugCall);
					isDebug = true;
				}
				break;

			case 51:
				if (null != ((LicenseCallbacks) appCallbacks)
						.getGetMachineEsnCallback()) {
					callbackCount++;
					LicEsnCallbackImplement esnImplement = new LicEsnCallbackImplement(
							((LicenseCallbacks) appCallbacks)
									.getGetMachineEsnCallback());
					callbackMap.put((int) beginIndex, esnImplement);
				}
				break;

			case 54:
				if (null != ((LicenseCallbacks) appCallbacks)
						.getIOReadCallback()) {
					callbackCount++;
					LicIOReadCallBackImplement ioRead = new LicIOReadCallBackImplement(
							((LicenseCallbacks) appCallbacks).getIOReadCallback());
					callbackMap.put((int) beginIndex, ioRead);
				}
				break;

			case 55:
				if (null != ((LicenseCallbacks) appCallbacks)
						.getIOWriteCallback()) {
					callbackCount++;
					LicIOWriteCallbackImplement ioWrite = new LicIOWriteCallbackImplement(
							((LicenseCallbacks) appCallbacks).getIOWriteCallback());
					callbackMap.put((int) beginIndex, ioWrite);
				}
				break;

			case 61:
				if (null != ((LicenseCallbacks) appCallbacks)
						.getNodeStateNotifyCallback()) {
					callbackCount++;
					LicNodeStateNotifyCallbackImplement stateNotify = new LicNodeStateNotifyCallbackImplement(
							((LicenseCallbacks) appCallbacks).getNodeStateNotifyCallback());
					callbackMap.put((int) beginIndex, stateNotify);
				}
				break;

			case 59:
				if (null != ((LicenseCallbacks) appCallbacks).getEventPolicyCallback()) {
					callbackCount++;
					LicEventPolicyCallbackImplement eventPolicy = new LicEventPolicyCallbackImplement(
							((LicenseCallbacks) appCallbacks)
									.getEventPolicyCallback());
					callbackMap.put((int) beginIndex, eventPolicy);
				}
				break;
			case 60:
				if (null != ((LicenseCallbacks) appCallbacks).getAlarmNotifyCallback()) {
					callbackCount++;
					LicAlarmNotifyCallbackImplement alarmNotify = new LicAlarmNotifyCallbackImplement(
							((LicenseCallbacks) appCallbacks)
									.getAlarmNotifyCallback());
					callbackMap.put((int) beginIndex, alarmNotify);
				}
				break;

			// Id 57 is taken only for non-manager registration and casts to
			// LicenseSimpleSuiteCallbacks; the isLM test runs first, so a manager object is never
			// cast to that type here.
			case 57:
				if (!isLM && null != ((LicenseSimpleSuiteCallbacks) appCallbacks)
						.getItemChangeListCallback()) {
					callbackCount++;
					LicItemChangeListCallbackImplement itemChngList = new LicItemChangeListCallbackImplement(
							((LicenseSimpleSuiteCallbacks) appCallbacks)
									.getItemChangeListCallback());
					callbackMap.put((int) beginIndex, itemChngList);
				}
				break;

			// Id 56 is the manager-only counterpart, cast to LicenseManagerCallbacks; 56 and 57
			// later share backup slot 5, and at most one of them is registered per call because
			// one requires isLM and the other requires its negation.
			case 56:
				if (isLM && null != ((LicenseManagerCallbacks) appCallbacks)
						.getStaticHandlerCallback()) {
					callbackCount++;
					LicStatisticCallbackImplement statCall = new LicStatisticCallbackImplement(
							((LicenseManagerCallbacks) appCallbacks)
									.getStaticHandlerCallback());
					callbackMap.put((int) beginIndex, statCall);
				}
				break;

			case 62:
				if (null != ((LicenseCallbacks) appCallbacks)
						.getPermTempItemChangeListCallback()) {
					callbackCount++;
					LicPermTempItemChangeListCallbackImplement prmTmpItemChangeList = new LicPermTempItemChangeListCallbackImplement(
							((LicenseCallbacks) appCallbacks)
									.getPermTempItemChangeListCallback());
					callbackMap.put((int) beginIndex, prmTmpItemChangeList);
				}
				break;

			// Client ids 501 to 503 cast to LicenseClientCallbacks; these cases are reached only
			// when isLC is true, since only then does the range start at 501.
			case 501:
				if (null != ((LicenseClientCallbacks) appCallbacks)
						.getStateNotifyCallback()) {
					callbackCount++;
					LicClientStateNotifyCallbackImplement stateNtfyImplement = new LicClientStateNotifyCallbackImplement(
							((LicenseClientCallbacks) appCallbacks)
									.getStateNotifyCallback());
					callbackMap.put((int) beginIndex, stateNtfyImplement);
				}
				break;

			case 502:
				if (null != ((LicenseClientCallbacks) appCallbacks)
						.getItemChangeListCallback()) {
					callbackCount++;
					LicItemChangeListCallbackImplement itemChngListImplement = new LicItemChangeListCallbackImplement(
							((LicenseClientCallbacks) appCallbacks)
									.getItemChangeListCallback());
					callbackMap.put((int) beginIndex, itemChngListImplement);
				}
				break;

			case 503:
				if (null != ((LicenseClientCallbacks) appCallbacks)
						.getDebugCallback()) {
					callbackCount++;
					LicDebugCallbackImplement debugCallback = new LicDebugCallbackImplement(
							((LicenseClientCallbacks) appCallbacks)
									.getDebugCallback());
					callbackMap.put((int) beginIndex, debugCallback);
					isDebug = true;
				}
				break;
			default:
				break;

			}
		}
		// An application object that supplies none of the callbacks for its range is rejected with
		// 2013265937 before anything is registered.
		if (callbackCount == 0) {
			throw new LicenseException(Utility.getErrorMessage(
					2013265937L),
					2013265937L);
		}
		// Registration happens before the objects are stored, so a native failure throws and
		// leaves backupCallbckFun untouched.
		registerAppCallback(isLM, isLC, callbackCount, callbackMap);
		storeUserObjects(backupCallbckFun, callbackMap);
		// the debug callback is stored at index 2, hand it to the adapter for logging
		if (isDebug) {
			// Slot 2 holds a LicDebugCallbackImplement whenever isDebug is true, because both id
			// 53 and id 503 create that type and storeUserObjects puts both into slot 2, so this
			// cast holds.
			adapt.setGetLogImplementation(0,
					(LicDebugCallbackImplement) backupCallbckFun[2]);
		}

	}

	/**
	 * Method properties: private Description: register the application
	 * callback functions with the native library
	 * 
	 * @param isLM
	 *            : boolean
	 * @param isLC
	 *            : boolean
	 * @param callbackCount
	 *            : int
	 * @param callbackMap
	 *            : Map<Integer, Callback>
	 */
	private static void registerAppCallback(boolean isLM, boolean isLC,
			int callbackCount, Map<Integer, Callback> callbackMap)
			throws LicenseException {

		// Builds the same contiguous LicCallbacksMap array as registerOsCallback, sized to exactly
		// the number of supplied callbacks.
		LicNativeLong iResult = new LicNativeLong(0L);
		LicCallbacksMap tmpCallBack = new LicCallbacksMap();
		LicCallbacksMap[] tmpArrCallBack = (LicCallbacksMap[]) tmpCallBack
				.toArray(callbackCount);
		Iterator<Map.Entry<Integer, Callback>> entrySet = callbackMap
				.entrySet().iterator();
		Map.Entry<Integer, Callback> next = null;

		int index = 0;
		// Entries are written in the map's iteration order, which ConcurrentHashMap does not
		// define; each slot pairs an id with its own function.
		while (entrySet.hasNext()) {
			next = entrySet.next();

			tmpArrCallBack[index].funcId = new LicNativeLong(next.getKey().intValue());
			tmpArrCallBack[index].function = next.getValue();
			index++;

		}

		boolean isALM = true;

		// The entry point is chosen as in registerOsCallback: manager first, then client,
		// otherwise the simple suite with isALM false for messages.
		if (isLM) {
			iResult = LicLoadLibrary.CLibrary.INSTANCE.ALM_RegisterCallback(
					new LicNativeLong(callbackCount), tmpCallBack);
		} else if (isLC) {
			iResult = LicLoadLibrary.CLibrary.INSTANCE.ALC_RegisterCallback(
					new LicNativeLong(callbackCount), tmpCallBack);
		} else {
			iResult = LicLoadLibrary.CLibrary.INSTANCE.ALS_RegisterCallback(
					new LicNativeLong(callbackCount), tmpCallBack);
			isALM = false;
		}

		if (0L != iResult.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(
					iResult.longValue(), isALM), iResult.longValue());
		}

	}

	/**
	 * Method properties: private Description:store the object of
	 * callback function
	 * 
	 * @param backupCallbckFun
	 *            : Callback[]
	 * @param callbackMap
	 *            : Map<Integer, Callback>
	 */

	private static void storeUserObjects(Callback[] backupCallbckFun,
			Map<Integer, Callback> callbackMap) {
		// Each id maps to a fixed slot: 51 or 501 to 0, 52 or 502 to 1, 53 or 503 to 2, 54 to 3,
		// 55 to 4, 56 or 57 to 5, 59 to 6, 60 to 7, 61 to 8 and 62 to 9. A manager or simple-suite
		// array therefore needs at least 10 entries and a client array at least 3.
		Iterator<Map.Entry<Integer, Callback>> entrySet = callbackMap
				.entrySet().iterator();

		while (entrySet.hasNext()) {
			Map.Entry<Integer, Callback> next = entrySet.next();
			// Ids without a case are ignored, and slots for callbacks the application did not
			// supply keep whatever the array already held.
			switch (next.getKey()) {

			case 53:
				backupCallbckFun[2] = next.getValue();
				break;
			case 51:
				backupCallbckFun[0] = next.getValue();
				break;

			case 52:
				backupCallbckFun[1] = next.getValue();
				break;

			case 54:
				backupCallbckFun[3] = next.getValue();
				break;

			case 55:
				backupCallbckFun[4] = next.getValue();
				break;

			case 59:
				backupCallbckFun[6] = next.getValue();
				break;
			case 60:
				backupCallbckFun[7] = next.getValue();
				break;

			case 56:
				backupCallbckFun[5] = next.getValue();
				break;

			case 57:
				backupCallbckFun[5] = next.getValue();
				break;

			case 61:
				backupCallbckFun[8] = next.getValue();
				break;

			case 501:
				backupCallbckFun[0] = next.getValue();
				break;

			case 502:
				backupCallbckFun[1] = next.getValue();
				break;

			case 503:
				backupCallbckFun[2] = next.getValue();
				break;

			case 62:
				backupCallbckFun[9] = next.getValue();
				break;

			}
		}

	}

}
