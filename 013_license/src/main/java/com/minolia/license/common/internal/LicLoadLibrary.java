/*
 * Binds Java to a native licensing library through JNA. CLibrary.INSTANCE is created once, when
 * CLibrary is first initialized, by loading the library at the path LicLoadLibraryUtility returns,
 * and each abstract method is bound to the exported native function with exactly that name.
 * Callers invoke the methods on INSTANCE and pass structure objects, which JNA copies into native
 * memory before each call and reads back afterwards, so results arrive in those objects, in the
 * by-reference holders and in each method's return value. The nested Callback interfaces describe
 * function pointers that native code calls; Java code implements them and hands them over through
 * calls such as MinoLiaRegLogCallback. If the library cannot be loaded, CLibrary fails to
 * initialize and INSTANCE stays unusable in that JVM.
 */
package com.minolia.license.common.internal;

import com.minolia.license.als.map.NodeControlStaticConfigMap;
import com.minolia.license.als.map.NodeStaticFunctionInfoMap;
import com.minolia.license.als.map.NodeStaticResourceInfoMap;
import com.minolia.license.client.internal.map.LicClientCurrentValueMap;
import com.minolia.license.client.internal.map.LicClientStaticConfigMap;
import com.minolia.license.client.internal.map.LicClientStaticItemInfoMap;
import com.minolia.license.client.internal.map.LicClientStatisticsMap;
import com.minolia.license.common.LicenseException;
import com.minolia.license.manager.internal.event.map.LicEventActiveMap;
import com.minolia.license.manager.internal.map.LicAlarmInfoMap;
import com.minolia.license.manager.internal.map.LicApplicationStatisticMap;
import com.minolia.license.manager.internal.map.LicItemInfoListMap;
import com.minolia.license.manager.internal.map.LicItemPolicyMap;
import com.minolia.license.manager.internal.map.LicLKCompareMap;
import com.minolia.license.manager.internal.map.LicLKFileInfoMap;
import com.minolia.license.manager.internal.map.LicLicenseKeyInfoMap;
import com.minolia.license.manager.internal.map.LicLicenseKeyItemInfoMap;
import com.minolia.license.manager.internal.map.LicLicenseKeyTypeInfoMap;
import com.minolia.license.manager.internal.map.LicManagerItemValueMap;
import com.minolia.license.manager.internal.map.LicManagerStaticConfigMap;
import com.minolia.license.manager.internal.map.LicOperatorItemListMap;
import com.minolia.license.manager.internal.map.LicOperatorItemMinorErrListMap;
import com.minolia.license.manager.internal.map.LicOperatorItemUsageInfoMap;
import com.minolia.license.manager.internal.map.LicPeakInfoMap;
import com.minolia.license.manager.internal.map.LicPeakItemsDataMap;
import com.minolia.license.manager.internal.map.LicPermTempItemValueMap;
import com.minolia.license.manager.internal.map.LicPermTempKeyItemMap;
import com.minolia.license.manager.internal.map.LicStaticFunctionInfoMap;
import com.minolia.license.manager.internal.map.LicStaticResourceInfoMap;
import com.minolia.license.manager.internal.map.LicTrustInfoMap;
import com.minolia.license.manager.internal.map.LicTrustItemsDataMap;
import com.minolia.license.manager.internal.map.LicVerifyResultMap;
import com.minolia.license.manager.internal.map.LicVersionInfoMap;
import com.minolia.license.standalone.internal.LicErrorRecordMap;
import com.minolia.license.wrapper.LicSysTime;
import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.NativeLongByReference;

/**
 * <p/>
 * This class contains a set of definition classes for underlying structures get from native API
 * library, using to load library function.
 */
public interface LicLoadLibrary {

	/**
	 * <p/>
	 * This is the class to get native API library function. This class extends to
	 * <code>Library</code> in JNA.
	 */
	public interface CLibrary extends Library {
		/**
		 * the instance to get native API.
		 */
		public final static CLibrary INSTANCE = (CLibrary) Native.loadLibrary(LicLoadLibraryUtility
				.getNativeLibraryPathFromLicenseJar(), CLibrary.class);

		/**
		 * JNA looks up each symbol on the method's first call, so a function missing from the
		 * loaded library shows up as an UnsatisfiedLinkError at that call, not when INSTANCE is
		 * created.
		 */
		LicNativeLong ALM_Enable();

		LicNativeLong ALM_Shutdown();

		/**
		 * The fields of cfg are written to native memory before the call and read back after it,
		 * so anything the native side fills in is visible in cfg once the call returns.
		 */
		LicNativeLong ALM_Init(LicManagerStaticConfigMap cfg);

		LicNativeLong ALM_RegisterCallback(LicNativeLong cfg, LicCallbacksMap callback);

		/**
		 * Each Structure array passed to native code must be contiguous, as built by
		 * Structure.toArray. JNA does not derive itemNumber or functionNumber from the array
		 * lengths, so the caller must keep each count in line with its array.
		 */
		LicNativeLong ALM_RegisterStaticControlInfo(LicNativeLong itemNumber,
				LicStaticResourceInfoMap[] resourceArray, LicNativeLong functionNumber,
				LicStaticFunctionInfoMap[] functionArray);

		/**
		 * JNA passes a byte[] as a pointer to a temporary native copy and copies it back into the
		 * array afterwards. The array's length is not passed to native code.
		 */
		LicNativeLong ALM_SetProductKey(byte[] productKey);

		LicNativeLong ALM_GetMachineESN(LicMachineId machineId);

		/**
		 * The status is written through the reference; read it with getValue() after the call
		 * returns. The same holds for the two getters that follow.
		 */
		LicNativeLong ALM_GetNELicenseStatus(NativeLongByReference licenseStatus);

		LicNativeLong ALM_GetEmergencyRemainCount(NativeLongByReference emergencyCount);

		LicNativeLong ALM_GetRemainDays(NativeLongByReference day);

		LicNativeLong ALM_StartEmergency();

		/**
		 * number is passed by reference next to the array so the native side can report a count.
		 * value should be a contiguous array built by Structure.toArray.
		 */
		LicNativeLong ALM_GetLicenseItemValue(NativeLongByReference number,
				LicManagerItemValueMap[] value);

		/**
		 * content_len is passed separately because native code never sees a Java array's length.
		 * result is filled in natively and read back into the Java object after the call.
		 */
		LicNativeLong ALM_ActivateLicenseKey(LicNativeLong status, byte[] content,
				LicNativeLong content_len, LicVerifyResultMap result);

		/**
		 * There is no return value; any output lands in the fields of errMap, which JNA reads back
		 * after the call.
		 */
		void LM_GetErrMessage_ForJava(LicErrorCodeMap errMap);

		LicNativeLong ALM_GetVersionInfo(LicVersionInfoMap buffer);

		/**
		 * outBuf is a raw Pointer, so the caller must allocate enough memory for whatever the
		 * native side writes, for example with com.sun.jna.Memory. JNA does not check inLen
		 * against inBuf.
		 */
		LicNativeLong ALM_GenerateHash(byte[] inBuf, LicNativeLong inLen, Pointer outBuf);

		LicNativeLong ALM_NotifyLinkStatus(LicNativeLong plsClientId, LicNativeLong status);

		LicNativeLong ALM_VerifyLicenseKey(LicNativeLong firstFlag, byte[] licenseKey,
				LicVerifyResultMap result);

		/**
		 * machineId is a raw Pointer, so the caller allocates and sizes the memory behind it.
		 */
		LicNativeLong ALM_GetRevokeTicket(Pointer machineId);

		LicNativeLong ALM_GetRevokeTicketList(NativeLongByReference number, Pointer machineId);

		LicNativeLong ALM_GenerateRevokeTicket(Pointer machineId);

		LicNativeLong ALM_GetLicenseKeyInfo(LicLicenseKeyInfoMap licenseKeyInfo,
				NativeLongByReference number, LicLicenseKeyItemInfoMap[] info);

		LicNativeLong ALM_GetPermTempLKInfo(LicLicenseKeyInfoMap licenseKeyInfo,
				NativeLongByReference number, LicPermTempKeyItemMap[] info);

		LicNativeLong ALM_GetLicenseKeyContent(LicNativeLong firstFlag, byte[] licenseKey,
				LicLKFileInfoMap licenseKeyFileInfo);

		LicNativeLong ALM_GetAllItemFromFeature(byte[] feature, NativeLongByReference number,
				LicLKItemInfoMap[] licenseKeyItemInfo);

		LicNativeLong ALM_GetAllFeature(NativeLongByReference number,
				LicLicenseFeatureMap[] licFeatureInfo);

		LicNativeLong ALM_GetActiveEvents(LicEventActiveMap event);

		LicNativeLong ALM_SetNotifyFlag(LicNativeLong enableFlag, LicNativeLong lisClientId);

		/**
		 * Because the parameter is typed as a plain Callback, any implementation is accepted. Keep
		 * the object strongly referenced while native code may still call it, because JNA frees
		 * the native stub once the Java object is collected.
		 */
		LicNativeLong ALM_ProcessCommand(LicNativeLong task, LicNativeLongByReference handle,
				Callback callback);

		/**
		 * The ALC_ functions are separate native symbols from the ALM_ ones. The same name with
		 * the other prefix reaches a different entry point.
		 */
		LicNativeLong ALC_Init(LicClientStaticConfigMap cfg);

		LicNativeLong ALC_RegisterCallback(LicNativeLong clientId, LicCallbacksMap callback);

		LicNativeLong ALC_RegisterStaticControlInfo(LicNativeLong resourceCount,
				LicClientStaticItemInfoMap[] info);

		LicNativeLong ALC_Enable();

		LicNativeLong ALC_Shutdown();

		/**
		 * requestCount and releaseCount are passed as given. Nothing on the Java side checks that
		 * a release matches an earlier request.
		 */
		LicNativeLong ALC_RequestResource(LicNativeLong clientId, LicNativeLong itemID,
				LicNativeLong requestCount);

		LicNativeLong ALC_ReleaseResource(LicNativeLong clientId, LicNativeLong itemID,
				LicNativeLong releaseCount);

		LicNativeLong ALC_CheckFunction(LicNativeLong clientId, LicNativeLong functionId);

		LicNativeLong ALC_GetItemControlValue(LicNativeLong clientId, LicNativeLong itemId,
				LicNativeLongByReference value);

		/**
		 * The four values come back through separate by-reference holders, so one native call
		 * supplies all of them.
		 */
		LicNativeLong LCCTRL_GetItemAllocValuesforOperator(LicNativeLong lisClientId,
				LicNativeLong itemId, LicNativeLongByReference pAllockValue,
				LicNativeLongByReference pUsedValue, LicNativeLongByReference pSharedValue,
				LicNativeLongByReference pRemainValue);

		LicNativeLong ALM_SetItemSharingStatus(LicNativeLong operatorId,
				LicOperatorItemListMap itemArray);

		LicNativeLong ALM_AddOperator(LicNativeLong operatorId);

		LicNativeLong ALM_SetOperatorLicense(LicNativeLong operatorId,
				LicOperatorItemListMap buddyInfo, LicNativeLong isAddHigherVersion,
				LicOperatorItemMinorErrListMap operatorItemErrorList);

		LicNativeLong ALM_RmvOperatorLicense(LicNativeLong operatorId,
				LicOperatorItemListMap itemArray);

		LicNativeLong ALM_RmvOperator(LicNativeLong operatorId);

		LicNativeLong ALM_GetOperatorItemUsageInfo(LicNativeLong operatorId,
				NativeLongByReference num, LicOperatorItemUsageInfoMap[] itemUsageInfo);

		/**
		 * pAllOperatorIdBuffer must be allocated by the caller. The count arrives through pNumber,
		 * and the Pointer itself tells native code nothing about the buffer's size.
		 */
		LicNativeLong ALM_GetOperatorIdList(NativeLongByReference pNumber,
				Pointer pAllOperatorIdBuffer);

		// Workspace calculate.
		LicNativeLong MinoLiaWorkSpaceCalc(byte[] configFileName, LicNativeLong buffLen,
				IntByReference errCode);

		// Initialization
		LicNativeLong MinoLiaStandAloneInit(Pointer workSpaceBuffer,
				LicNativeLong workSpaceSize, byte[] productKey, LicNativeLong buffLen,
				byte[] configFileName, byte[] accessCode, byte[] errCode,
				LicNativeLongByReference lmKey);

		// Verify

		LicNativeLong MinoLiaGetFirstFeature(LicNativeLong lmKey, Pointer desKey);

		/**
		 * This is called after MinoLiaGetFirstFeature with the same lmKey to walk the features
		 * in order. The desKey buffer is reused for each step.
		 */
		LicNativeLong MinoLiaGetNextFeature(LicNativeLong lmKey, Pointer desKey);

		/**
		 * lmKey is the handle that MinoLiaStandAloneInit writes through its lmKey reference.
		 * hashCode is copied into native memory and back into the array after the call.
		 */
		LicNativeLong MinoLiaVerify(LicNativeLong lmKey, byte[] hashCode);

		/**
		 * startTime comes back through an IntByReference, a 32-bit int, unlike the native-long
		 * holders used elsewhere.
		 */
		LicNativeLong MinoLiaVerifyTime(LicNativeLong lmKey, LicNativeLong time,
				byte[] hashCode, IntByReference startTime);

		/**
		 * valueBuffer and nameBuffer are sized by the caller. maxBufferSize is passed separately
		 * because native code cannot see their lengths, and keeping it within both arrays' lengths
		 * is up to the caller.
		 */
		LicNativeLong MinoLiaGetLicenseInfo(LicNativeLong lmKey, LicNativeLong licenseIndex,
				byte[] valueBuffer, byte[] nameBuffer, LicNativeLong maxBufferSize);

		LicNativeLong MinoLiaPrintControl(LicNativeLong format);

		/**
		 * There is no return value; the result is read back into the fields of errorCode after the
		 * call.
		 */
		void MinoLiaGetError(LicNativeLong lmKey, LicErrorRecordMap errorCode);

		/**
		 * This returns void, so there is no status to check. Anything written into responseBuf is
		 * copied back into the Java array after the call.
		 */
		void MinoLiaHashEx(Pointer hashSeed, byte[] responseBuf, LicNativeLong startTime);

		/**
		 * buffer is a raw Pointer that the caller allocates; productKey in
		 * MinoLiaGetProductVersion works the same way.
		 */
		LicNativeLong MinoLiaGetVersionInfo(LicNativeLong lmKey, Pointer buffer);

		/**
		 * The result is a plain Pointer to native text; read it with getString(0). Collecting the
		 * Pointer releases nothing.
		 */
		Pointer MinoLiaErrorString(LicNativeLong errorCode);

		/**
		 * machineId is copied in as a byte[], while revokeInfo is caller-allocated memory that the
		 * native side can write into.
		 */
		LicNativeLong MinoLiaGenerateRevokeTicket(byte[] machineId, Pointer revokeInfo);

		LicNativeLong MinoLiaGetProductVersion(LicNativeLong lmKey, Pointer productKey);

		LicNativeLong MinoLiaSetProductKey(byte[] productKey);

		/**
		 * This releases what MinoLiaStandAloneInit set up for lmKey, so lmKey must not be used
		 * after this call.
		 */
		LicNativeLong AdaptiveStandaloneInitFree(LicNativeLong lmKey);

		// Interface functions for call back function setting.

		LicNativeLong MinoLiaRegLogCallback(ALM_LOG_CALLBACK_FUNCTION cb_func);

		/**
		 * The callback passed here or to MinoLiaRegLogCallback must stay referenced for as long as
		 * native code may call it, or its stub can be freed underneath the native side.
		 */
		LicNativeLong MinoLiaRegSleepCallback(ALM_SLEEP_CALLBACK_FUNCTION cb_func);

		// ------------------------Internal Interface-----------------------//
		LicNativeLong LICMSGHandleMgrMsg(Pointer lpbData, LicNativeLong uLen);

		/**
		 * lpbData is a raw Pointer, and uLen is passed alongside it unchanged. JNA checks neither
		 * value against the other.
		 */
		LicNativeLong LICMSGHandleClientMsg(Pointer lpbData, LicNativeLong uLen);

		// Internal interface for simulating Timer Callback function
		void LMCtrlState_DailyLKVerify(LicNativeLong uTid);

		/**
		 * Like the daily variant, this returns nothing, so its effect can only be seen through
		 * other calls.
		 */
		void LMCtrlState_HourlyLKVerify(LicNativeLong uTid);

		LicNativeLong LMCmgrInvokeDailySyncTimer(LicNativeLong uTid);

		LicNativeLong LMCmgrNotifyLinkTimer(LicNativeLong uTid);

		LicNativeLong LMCmgrReportTimerHandler(LicNativeLong uTid);

		LicNativeLong LCCOMMON_InitTimerHandler(LicNativeLong uTid);

		LicNativeLong LCCOMMON_ReportTimerHandler(LicNativeLong uTid);

		LicNativeLong LIC_SimulatePauseTimer(LicNativeLong timerId);

		LicNativeLong LCCOMMON_CheckReqSentFlagTH(LicNativeLong timerid);

		/**
		 * These four LMINIT_ count getters take no arguments and return their count as the result,
		 * not through an out-parameter.
		 */
		LicNativeLong LMINIT_GetMaxFuncCount();

		LicNativeLong LMINIT_GetMaxResCount();

		LicNativeLong LMINIT_GetFunCount();

		LicNativeLong LMINIT_GetResCount();

		/**
		 * Unlike the LMINIT_ getters, this one delivers its count through pItemsCnt and leaves the
		 * return value for the call's own result.
		 */
		LicNativeLong LMCTRL_GetDependentIdCnt(LicNativeLong uFuncId,
				NativeLongByReference pItemsCnt);

		LicNativeLong LMINIT_CheckIsEnabled();

		LicNativeLong LMINIT_CheckIsInitialized();

		LicNativeLong LMKeyMgr_IsInitOver();

		LicNativeLong LCINIT_CheckIsEnabled();

		LicNativeLong LCINIT_CheckIsInitialized();

		// FOR ALS CONTROLLED
		LicNativeLong ALS_RegisterCallback(LicNativeLong cableId, LicCallbacksMap cb);

		/**
		 * The ALS_ functions form a parallel set to the ALM_ ones. Many have matching parameter
		 * lists but reach different native symbols.
		 */
		LicNativeLong ALS_Init(NodeControlStaticConfigMap controlStaticConfigMapInfo);

		LicNativeLong ALS_Shutdown();

		LicNativeLong ALS_SetProductKeyAndEnable(byte[] prodKey);

		/**
		 * As with the ALM_ registration, both arrays must be contiguous, and iResNum and iFuncNum
		 * are passed exactly as given.
		 */
		LicNativeLong ALS_RegisterStaticControlInfo(LicNativeLong iResNum,
				NodeStaticResourceInfoMap[] pResA, LicNativeLong iFuncNum,
				NodeStaticFunctionInfoMap[] pFuncA);

		LicNativeLong ALS_GetNELicenseStatus(NativeLongByReference enableLicense);

		LicNativeLong ALS_GetEmergencyRemainCount(NativeLongByReference count);

		LicNativeLong ALS_GetRemainDays(NativeLongByReference remainDays);

		LicNativeLong ALS_StartEmergency();

		/**
		 * fName is copied in as a byte[], and verifyResult is read back after the call returns.
		 */
		LicNativeLong ALS_ActivateLicenseKey(LicNativeLong flags, byte[] fName,
				LicNativeLong channelId, LicVerifyResultMap verifyResult);

		LicNativeLong ALS_GenerateRevokeTicket(Pointer buff);

		LicNativeLong ALS_GetPermTempLKInfo(LicLicenseKeyInfoMap licenseKeyInfo,
				NativeLongByReference number, LicPermTempKeyItemMap[] info);

		void LS_GetErrMessage_ForJava(LicErrorCodeMap apiErrCode);

		LicNativeLong ALS_GetRevokeTicket(Pointer buff);

		LicNativeLong ALS_GetRevokeTicketList(NativeLongByReference count, Pointer buff);

		LicNativeLong ALS_GetActiveEvents(LicEventActiveMap activeEvents);

		LicNativeLong ALS_SetNotifyFlag(LicNativeLong flag, LicNativeLong channelId);

		LicNativeLong ALS_GenerateHash(byte[] inBuf, LicNativeLong len, Pointer outBuf);

		/**
		 * Unlike ALM_GetLicenseItemValue, this takes LicItemValueMap rather than
		 * LicManagerItemValueMap, so the two calls cannot share one array.
		 */
		LicNativeLong ALS_GetLicenseItemValue(NativeLongByReference count, LicItemValueMap[] value);

		LicNativeLong ALS_GetAllItemFromFeature(byte[] featureName,
				NativeLongByReference numberOfItems, LicLKItemInfoMap[] info);

		LicNativeLong ALS_GetAllFeature(NativeLongByReference number,
				LicLicenseFeatureMap[] licFeatureInfo);

		LicNativeLong LICCOMM_IsSimpleItfInitialized();

		LicNativeLong ALC_IsItemShared(LicNativeLong itemId);

		LicNativeLong ALM_SetOperatorType(LicNativeLong operatorId, LicNativeLong operatorType);

		LicNativeLong ALM_GetPrimaryOperatorId(LicNativeLongByReference primaryOperatorId);

		/**
		 * Both overloads map to the same native symbol. JNA chooses by Java type: a Pointer is
		 * passed as is, a Structure as a pointer to its synced native memory, and attriLen is
		 * passed unchanged in both cases.
		 */
		LicNativeLong ALM_SetStaticAttribute(LicNativeLong type, Pointer staticAttrib,
				LicNativeLong attriLen);

		LicNativeLong ALM_SetStaticAttribute(LicNativeLong type, LicItemPolicyMap staticAttrib,
				LicNativeLong attriLen);

		/**
		 * The ALS_ overloads resolve the same way, to a single ALS_SetStaticAttribute symbol.
		 */
		LicNativeLong ALS_SetStaticAttribute(LicNativeLong type, Pointer staticAttrib,
				LicNativeLong attriLen);

		LicNativeLong ALS_SetStaticAttribute(LicNativeLong type, LicItemPolicyMap staticAttrib,
				LicNativeLong attriLen);

		LicNativeLong ALM_StartPeak();

		LicNativeLong ALS_StartPeak();

		LicNativeLong ALM_StopPeak();

		LicNativeLong ALS_StopPeak();

		LicNativeLong ALM_SetLogLevel(LicNativeLong logLevel);

		LicNativeLong ALS_SetLogLevel(LicNativeLong logLevel);

		LicNativeLong ALC_SetLogLevel(LicNativeLong logLevel);

		/**
		 * Both structures are filled in by the native side and read back into the Java objects
		 * after the call.
		 */
		LicNativeLong ALM_GetTrustInfo(LicTrustInfoMap trustInfo, LicTrustItemsDataMap trsItemData);

		LicNativeLong ALS_GetTrustInfo(LicTrustInfoMap trustInfo, LicTrustItemsDataMap trsItemData);

		LicNativeLong ALM_GetLicenseKeyTypeInfo(LicLicenseKeyTypeInfoMap info);

		LicNativeLong ALS_GetLicenseKeyTypeInfo(LicLicenseKeyTypeInfoMap info);

		LicNativeLong ALM_CompareLicenseKey(LicNativeLong firstFlag, byte[] licenseKey,
				LicLKCompareMap compareResult);

		LicNativeLong ALS_CompareLicenseKey(LicNativeLong firstFlag, byte[] licenseKey,
				LicLKCompareMap compareResult);

		/**
		 * count comes back through the reference in both overloads. The Pointer form leaves
		 * allocation to the caller, while the structure form reads results back into value.
		 */
		LicNativeLong ALM_GetStaticAttribute(LicNativeLong strType, Pointer value,
				NativeLongByReference count);

		LicNativeLong ALM_GetStaticAttribute(LicNativeLong strType, LicItemInfoListMap value,
				NativeLongByReference count);

		LicNativeLong ALS_GetStaticAttribute(LicNativeLong strType, LicItemInfoListMap value,
				NativeLongByReference count);

		LicNativeLong ALS_GetStaticAttribute(LicNativeLong strType, Pointer value,
				NativeLongByReference count);

		/**
		 * Here clientId is passed by value, but ALC_GetStaticAttribute takes it by reference so
		 * the getter can write it.
		 */
		LicNativeLong ALC_SetStaticAttribute(LicNativeLong strType, Pointer value,
				LicNativeLong clientId);

		LicNativeLong ALC_GetStaticAttribute(LicNativeLong strType, Pointer value,
				NativeLongByReference clientId);

		LicNativeLong ALM_GetPeakInfo(LicPeakInfoMap peakInfo, LicPeakItemsDataMap peakItemData);

		LicNativeLong ALS_GetPeakInfo(LicPeakInfoMap peakInfo, LicPeakItemsDataMap peakItemData);

		/**
		 * count is passed by value here, so no count is reported back to the caller.
		 */
		LicNativeLong ALM_GetPermTempItemValue(LicNativeLong count,
				LicPermTempItemValueMap permTempItemValueInfo);

		LicNativeLong ALS_GetPermTempItemValue(LicNativeLong count,
				LicPermTempItemValueMap permTempItemValueInfo);

		/**
		 * JNA binds each Callback interface through its single invoke method, and the NativeLong
		 * returned from invoke goes back to the native caller.
		 */
		interface ALM_CALLBACK_ALARM_NOTIFY extends Callback {
			NativeLong invoke(LicNativeLong handle, LicAlarmInfoMap alarmInfo);
		}

		/**
		 * invoke returns void, so the native caller gets no status from Java.
		 */
		interface ALM_CALLBACK_CMD_RESULT extends Callback {
			void invoke(LicNativeLong taskId, Pointer result);
		}

		/**
		 * currentValue and usage are Structure arguments, which JNA reads before invoke and writes
		 * back after it returns, so fields set in Java reach the native caller.
		 */
		interface ALC_CALLBACK_GET_ITEM_USAGE extends Callback {
			NativeLong invoke(LicNativeLong clientId, LicNativeLong itemId,
					LicClientCurrentValueMap currentValue, LicClientStatisticsMap usage);
		}

		interface ALM_CALLBACK_EVENT_NOTIFY extends Callback {
			NativeLong invoke(LicNativeLong handle, LicNativeLong events, Pointer eventDetails);
		}

		interface ALM_CALLBACK_STATISTIC_HANDLER extends Callback {
			/**
			 * Because statist is typed as a ByReference structure, it arrives as a pointer to
			 * native memory that JNA syncs around invoke.
			 */
			NativeLong invoke(LicNativeLong clientId, LicApplicationStatisticMap.ByReference statist);
		}

		interface ALM_CALLBACK_TYPE_NODE_STATE_NOTIFY extends Callback {
			void invoke(NativeLong status, NativeLong serverId);
		}

		/**
		 * The declared LicenseException cannot propagate into native code. JNA passes any
		 * exception thrown from invoke to its callback exception handler instead.
		 */
		interface ALC_CALLBACK_ITEM_CHANGE extends Callback {
			NativeLong invoke(LicNativeLong clientId, LicNativeLong action,
					LicNativeLong resourceId, LicNativeLong Value) throws LicenseException;
		}

		interface LIC_CALLBACK_EVENT_WRITE extends Callback {
			NativeLong invoke(LicNativeLong uLen, LicNativeLong lpbData);
		}

		interface ALM_CALLBACK_LICENSE_POLICY_EVENT_NOTIFY extends Callback {
			NativeLong invoke(LicNativeLong peResultId, LicNativeLong peRequiredData);
		}

		interface LIC_CALLBACK_GET_SELF_TASKID extends Callback {
			NativeLong invoke(LicNativeLongByReference taskId);
		}

		interface LIC_ALM_REPORT_ERROR_FUNC extends Callback {
			NativeLong invoke(Pointer error_message, LicNativeLong exit_flag,
					LicNativeLong isAssert, LicNativeLong errorId, Pointer string);
		}

		interface ALM_CALLBACK_GET_MACHINE_ESN extends Callback {
			/**
			 * The implementation reports a length by calling setValue on ret_length. Writes to
			 * data's fields are copied back after invoke.
			 */
			NativeLong invoke(NativeLongByReference ret_length, LicMachineId data);
		}

		interface ALC_CALLBACK_STATE_NTFY extends Callback {
			NativeLong invoke(LicNativeLong esnFlag);
		}

		interface ALM_CALLBACK_GET_EVALUATION extends Callback {
			NativeLong invoke(LicNativeLong evaFalg, LicNativeLongByReference peLicKeySize);
		}

		interface ALM_CALLBACK_GET_CONFIG extends Callback {
			NativeLong invoke(LicNativeLong configType, LicNativeLongByReference configValue);
		}

		/**
		 * timerCallbackFunc arrives as a JNA proxy for a native function pointer, so calling its
		 * invoke runs native code. beginTime is read from native memory before invoke.
		 */
		interface LIC_START_TIMER_FUNC extends Callback {
			NativeLong invoke(NativeLongByReference lpTimeId, LicNativeLong uInterval,
					LicSysTime beginTime, LIC_TIMER_CALLBACK_FUNC timerCallbackFunc,
					LicNativeLong iIsAbsoluteTimerFlag, LicNativeLong bNeedFreeMem,
					LicNativeLong isRegularCheck);
		}

		interface ALM_CALLBACK_IOWRITEFUNC extends Callback {
			NativeLong invoke(LicNativeLong buffer, Pointer len, LicNativeLong sizeinByte,
					LicNativeLong sizeToWrite);
		}

		interface ALM_CALLBACK_PERM_TEMP_ITEM_CHANGE_LIST extends Callback {
			/**
			 * itemInfo is a ByReference structure, so it points at native memory that is synced
			 * around invoke.
			 */
			NativeLong invoke(LicNativeLong clientId, LicItemChangeInfoMap.ByReference itemInfo);
		}

		interface ALM_CALLBACK_DEBUG_HANDLER extends Callback {
			/**
			 * sLogMsg is native memory; read the text with getString(0) inside invoke.
			 */
			NativeLong invoke(NativeLong nLogLevel, Pointer sLogMsg);
		}

		/**
		 * p arrives as a plain Pointer, so freeing it is up to the implementation.
		 */
		interface LIC_MEMFREE_FUNC extends Callback {
			NativeLong invoke(Pointer p);
		}

		interface LIC_STOP_TIMER_FUNC extends Callback {
			NativeLong invoke(LicNativeLong timerId);
		}

		interface LIC_MEMALLOC_FUNC extends Callback {
			/**
			 * If the implementation returns com.sun.jna.Memory, that object must stay referenced,
			 * because Memory frees its native block when it is collected.
			 */
			Pointer invoke(LicNativeLong size);
		}

		interface LIC_TIMER_CALLBACK_FUNC extends Callback {
			/**
			 * This proxy or implementation returns void, so a timer callback reports nothing back.
			 */
			void invoke(LicNativeLong tid);
		}

		interface LIC_CALLBACK_EVENT_READ extends Callback {
			NativeLong invoke(LicNativeLong lpbData, LicNativeLong maxLen,
					LicNativeLong dwOffset, NativeLongByReference bytesReadIn);
		}

		interface ALC_CALLBACK_ITEM_CHANGE_LIST extends Callback {
			/**
			 * itemChangeInfo is a Structure argument, read from native memory before invoke.
			 */
			NativeLong invoke(LicNativeLong clientId, LicItemChangeListMap itemChangeInfo);
		}

		interface ALM_CALLBACK_IOREADFUNC extends Callback {
			NativeLong invoke(LicNativeLong buffer, Pointer len, NativeLongByReference sizeinByte,
					LicNativeLong sizeToRead);
		}

		interface LIC_SM_V_FUNC extends Callback {
			NativeLong invoke(LicNativeLong nSemHandle);
		}

		interface ALM_LOG_CALLBACK_FUNCTION extends Callback {
			/**
			 * msg is native memory; read the text with getString(0) inside invoke.
			 */
			NativeLong invoke(LicNativeLong level, Pointer msg);
		}

		interface LIC_SM_P_FUNC extends Callback {
			NativeLong invoke(LicNativeLong nSemHandle, LicNativeLong uWaitTimerId);
		}

		interface LIC_SM_DELETE_FUNC extends Callback {
			NativeLong invoke(LicNativeLong nSemHandle);
		}

		interface LIC_SM_CREATE_FUNC extends Callback {
			/**
			 * The new handle goes back to the native caller through setValue on pNewSemHandle
			 * before invoke returns.
			 */
			NativeLong invoke(Pointer lpszSemName, NativeLongByReference pNewSemHandle);
		}

		interface LIC_GET_SYSTIME_FUNC extends Callback {
			/**
			 * Fields set on sysTime inside invoke are written back to native memory when invoke
			 * returns.
			 */
			NativeLong invoke(LicSysTime sysTime);
		}

		interface ALM_SLEEP_CALLBACK_FUNCTION extends Callback {
			/**
			 * There are no arguments, so the implementation gets nothing from the native caller
			 * apart from the call itself.
			 */
			NativeLong invoke();
		}

		interface LIC_SEND_MSG_FUNC extends Callback {
			NativeLong invoke(LicNativeLong lpBuf, LicNativeLong unLen, Pointer lpbData,
					LicNativeLong uLen);
		}

		interface LIC_REG_RECV_MSG_FUNC extends Callback {
			/**
			 * invoke returns void, so the native side cannot learn from it whether the message was
			 * handled.
			 */
			void invoke(Pointer lpbData);
		}

		interface LIC_RECV_MSG_FUNC extends Callback {
			NativeLong invoke(Pointer lpBuf, LicNativeLong unLen);
		}

		interface LIC_ALLOC_MSG_FUNC extends Callback {
			/**
			 * The returned Pointer must stay valid after invoke returns. If it is
			 * com.sun.jna.Memory, keep that object referenced so it is not freed.
			 */
			Pointer invoke(LicNativeLong uTid, LicNativeLong tmpMask, LicNativeLong tmpMypid);
		}
	}
}
