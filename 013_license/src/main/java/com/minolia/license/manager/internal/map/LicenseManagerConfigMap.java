package com.minolia.license.manager.internal.map;

import com.minolia.license.callback.LicenseManagerCallbacks;
import com.minolia.license.common.LicItemInfo;
import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicDebugCallbackImplement;
import com.minolia.license.common.internal.LicDependentListMap;
import com.minolia.license.common.internal.LicGetConfigCallbackImplement;
import com.minolia.license.common.internal.LicGetEvaluationCallbackImplement;
import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.common.internal.LicenseUtility;
import com.minolia.license.common.internal.Utility;
import com.minolia.license.communication.LicManagerCommunication;
import com.minolia.license.communication.LicMessageReceiverInterface;
import com.minolia.license.communication.LicMessageSenderInterface;
import com.minolia.license.communication.ManagerMsgReceiver;
import com.minolia.license.communication.ManagerMsgSender;
import com.minolia.license.manager.LicManagerStaticConfig;
import com.minolia.license.manager.LicStaticFunctionInfo;
import com.minolia.license.manager.LicStaticResourceInfo;
import com.minolia.license.operator.LicOperatorItemInfo;
import com.minolia.license.operator.LicOperatorItemMinorErr;
import com.minolia.license.wrapper.LicAdapter;
import com.minolia.license.wrapper.LicCommManager;
import com.sun.jna.Callback;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the main Licence Manager configuration APIs.
 */

public final class LicenseManagerConfigMap {

	private static Callback backupCallbckFun[] = null;
	private static Callback backupOSCallbckFun[] = null;
	private static Callback backupGetConfig[] = null;
	private static Callback backupGetEvaluate[] = null;
	private static int itemCnt = 0;
	private static long userLogLevel = 0;
	private static LicAdapter adapt = null;

	private final LicManagerCommunication licenseComm;
	private final LicCommManager mgrComm;

	private LicMessageSenderInterface managerSndIf = null;
	private LicMessageReceiverInterface managerRcvIf = null;
	private String mgrIp = null;
	private int mgrPort;
	private InetAddress hostAddr = null;;
	
	public LicenseManagerConfigMap() {
		// The adapter is static, so each new instance replaces the one used by every static
		// method, including log and initStaticInfo.
		adapt = new LicAdapter(1);
		licenseComm = LicManagerCommunication.getInstance();
		mgrComm = LicCommManager.getInstance();
	}

	/**
	 * Uses the static adapter created by the constructor, so it must run after an instance exists;
	 * it also allocates the callback arrays read by log and registerCallback and sets the default
	 * log level to 2.
	 */
	public static void initStaticInfo() {
		backupCallbckFun = new Callback[10];
		backupOSCallbckFun = new Callback[15];
		adapt.initAdapterTimer();
		userLogLevel = 2L;
	}
	
	/**
	 * Used to set the log level.<br>
	 * Methods that throws LicenseException
	 * 
	 * @param logLevel
	 *            The log level.
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void setLogLevel(long logLevel) throws LicenseException {
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_SetLogLevel(new LicNativeLong(
				logLevel));
		if (retVal.longValue() != 0L) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
		// The Java log level is updated only after the native level is accepted, so both stay in
		// step.
		userLogLevel = logLevel;
	}

	/**
	 * Used to initialize the Licence Manager.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param managerStaticConfig
	 *            The LicManagerStaticConfig object representing static manager
	 *            configurations object.
         * @throws  com.minolia.license.common.LicenseException
         * @see     LicManagerStaticConfig
	 */
	public void init(LicManagerStaticConfig managerStaticConfig)
			throws LicenseException {
		// The OS callbacks are registered before ALM_Init, so they are in place when native
		// initialization runs; backupOSCallbckFun must already be allocated by initStaticInfo.
		LicenseUtility.registerOsCallback(backupOSCallbckFun, adapt, true,
				false);
		LicManagerStaticConfigMap mgrStatConf = new LicManagerStaticConfigMap(
				managerStaticConfig);
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_Init(mgrStatConf);
		// IP and port are stored even when native init fails, so a later getConfigParameters may
		// report them regardless.
		mgrIp = managerStaticConfig.getManagerIp();
		mgrPort = managerStaticConfig.getManagerPort();
		if (0L != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
		// Both callback backup arrays are sized to the function plus resource count of this
		// configuration and itemCnt is reset, so each init starts slot numbering from 0.
		backupGetConfig = new LicGetConfigCallbackImplement[(int) managerStaticConfig
				.getFunCount()
				+ (int) managerStaticConfig.getResCount()];
		backupGetEvaluate = new LicGetEvaluationCallbackImplement[(int) managerStaticConfig
				.getFunCount()
				+ (int) managerStaticConfig.getResCount()];
		itemCnt = 0;
	}

	/**
	 * Used to register the callbacks for various interface such as Logging,
	 * Notification interface.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param callbackInterfaces
	 *            The LicenseManagerCallbacks object representing callbacks to
	 *            be registered.
         * @throws  com.minolia.license.common.LicenseException
         * @see     LicenseManagerCallbacks
	 */
	public void registerCallback(LicenseManagerCallbacks callbackInterfaces)
			throws LicenseException {
		LicenseUtility.registerAppCallbacks(adapt, callbackInterfaces,
				backupCallbckFun, true, false);
	}

	/**
	 * Used to set the product key in the license manager.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param prodSecData
			  The Product Key Data.
         * @throws  com.minolia.license.common.LicenseException
	 * @return 0 on success and nonzero value(error code) on failure.
	 */
	public long setProductKey(String prodSecData) throws LicenseException {
		// The key is converted to bytes before the native call; the method returns only 0, since
		// any other code throws.
		byte[] finalList = Utility.stringToByte(prodSecData);
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE
				.ALM_SetProductKey(finalList);
		if (0L != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
		return retVal.longValue();
	}

	/**
	 * Used to register the static control infomation. The information shall be
	 * either resource control information or function control information.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param resourceInfoList
			  The List of Static Resource Information objects.
         * @param funcInfoList
			  The List of Static Function Information objects.
         * @throws  com.minolia.license.common.LicenseException
	 * @see     LicStaticResourceInfo
	 * @see     LicStaticFunctionInfo
	 */
	public void registerStaticControlInfo(
			List<LicStaticResourceInfo> resourceInfoList,
			List<LicStaticFunctionInfo> funcInfoList) throws LicenseException {
		// Function and resource arrays stay null when their list is null or empty; the native call
		// then receives a count of 0 with a null array.
		LicStaticFunctionInfoMap stfn = new LicStaticFunctionInfoMap();
		LicStaticFunctionInfoMap[] astfuncInfo = null;
		LicStaticResourceInfoMap stRes = new LicStaticResourceInfoMap();
		LicStaticResourceInfoMap[] astResInfo = null;

		int resListSize;
		int funcListSize;
		if ((null != funcInfoList) && (!funcInfoList.isEmpty())) {
			funcListSize = funcInfoList.size();
			astfuncInfo = (LicStaticFunctionInfoMap[]) stfn
					.toArray(funcListSize);
		} else {
			funcListSize = 0;
		}
		if ((null != resourceInfoList) && (!resourceInfoList.isEmpty())) {
			resListSize = resourceInfoList.size();
			astResInfo = (LicStaticResourceInfoMap[]) stRes
					.toArray(resListSize);
		} else {
			resListSize = 0;
		}
		// The callback backup arrays are sized in init to the total function plus resource count,
		// so the items registered so far plus this batch must fit; the whole call is rejected
		// before anything is written.
		if ((funcListSize + resListSize + itemCnt) > backupGetConfig.length) {
			throw new LicenseException(Utility
					.getErrorMessage(2013266086L),
					2013266086L);
		}
		for (int k = 0; k < funcListSize; k++) {
			astfuncInfo[k].functionId = new LicNativeLong(funcInfoList.get(k)
					.getFunctionId());
			astfuncInfo[k].funType = new LicNativeLong(funcInfoList.get(k)
					.getFunType());
			// The function name is required: a null name fails here, while a null description is
			// simply left unset.
			astfuncInfo[k].funcName = Utility.getBytes(funcInfoList.get(k)
					.getFuncName().trim());
			if (funcInfoList.get(k).getFuncDesc() != null) {
				astfuncInfo[k].funcDesc = Utility.getBytes(funcInfoList.get(k)
						.getFuncDesc().trim());
			}
			astfuncInfo[k].defaultVal = new LicNativeLong(funcInfoList.get(k)
					.getDefaultVal());
			if ((null != funcInfoList.get(k).getDependentItemsList())
					&& (!funcInfoList.get(k).getDependentItemsList().isEmpty())) {
				int dependSize = funcInfoList.get(k).getDependentItemsList()
						.size();
				astfuncInfo[k].dependList = new LicDependentListMap.ByValue();
				astfuncInfo[k].dependList.dependentIDNum = new LicNativeLong(
						dependSize);
				astfuncInfo[k].dependList.dependentIdList = new Memory(dependSize
						* LicNativeLong.SIZE);
				// The dependency ids are written at the native long width: 4 bytes each as ints,
				// otherwise 8 bytes each, matching the buffer sized as dependSize *
				// LicNativeLong.SIZE.
				if (LicNativeLong.SIZE == 4) { // In case of 32 bit code
					int[] buf = new int[dependSize];
					for (int l = 0; l < dependSize; l++) {
						// Each dependency entry is cast to Long, so the list must hold Long
						// values; on the 4-byte path values outside the int range are truncated by
						// intValue.
						buf[l] = ((Long) funcInfoList.get(k)
								.getDependentItemsList().get(l)).intValue();
					}
					astfuncInfo[k].dependList.dependentIdList.write(0, buf, 0,
							dependSize);
				} else {
					long[] buf = new long[dependSize];
					for (int l = 0; l < dependSize; l++) {
						buf[l] = ((Long) funcInfoList.get(k)
								.getDependentItemsList().get(l));
					}
					astfuncInfo[k].dependList.dependentIdList.write(0, buf, 0,
							dependSize);
				}
			} else {
				// With no dependencies the count is 0 but a one-element buffer is still allocated,
				// so the native struct never receives an empty allocation.
				astfuncInfo[k].dependList = new LicDependentListMap.ByValue();
				astfuncInfo[k].dependList.dependentIDNum = new LicNativeLong(0);
				astfuncInfo[k].dependList.dependentIdList = new Memory(
						1 * LicNativeLong.SIZE);
			}
			boolean isConfigNull = false;
			boolean isEvaluateNull = false;
			if (null == funcInfoList.get(k).getGetConfig()) {
				astfuncInfo[k].getConfig = null;
				isConfigNull = true;
			}
			if (null == funcInfoList.get(k).getGetEvaluate()) {
				astfuncInfo[k].getEvalVal = null;
				isEvaluateNull = true;
			}
			if (!isConfigNull) {
				// Storing the JNA callback in a static array keeps it reachable, since the native
				// side holds only a function pointer and a collected callback object would leave
				// that pointer dangling.
				backupGetConfig[itemCnt] = new LicGetConfigCallbackImplement(funcInfoList.get(k).getGetConfig());
				// The same object stored in the backup slot is handed to native code, so the slot
				// and the struct field always refer to one callback.
				astfuncInfo[k].getConfig = (LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG) backupGetConfig[itemCnt];
			}
			if (!isEvaluateNull) { 
				backupGetEvaluate[itemCnt] = new LicGetEvaluationCallbackImplement(funcInfoList.get(k).getGetEvaluate());
				astfuncInfo[k].getEvalVal = (LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_EVALUATION) backupGetEvaluate[itemCnt];
			}
			// itemCnt advances for every item, even one with neither callback, so slot numbers
			// stay aligned with registration order across calls.
			itemCnt ++;
		}
		for (int k = 0; k < resListSize; k++) {
			astResInfo[k].resourceId = new LicNativeLong(resourceInfoList.get(k)
					.getResourceId());
			astResInfo[k].resUnitType = new LicNativeLong(resourceInfoList.get(k)
					.getResUnitType());
			astResInfo[k].clientNumber = new LicNativeLong(resourceInfoList.get(k)
					.getClientNumber());
			astResInfo[k].stepSize = new LicNativeLong(resourceInfoList.get(k)
					.getStepSize());
			// The resource name is required in the same way; a null description leaves itemDesc
			// unset.
			astResInfo[k].itemName = Utility.getBytes(resourceInfoList.get(k)
					.getResItemName().trim());
			if (resourceInfoList.get(k).getResItemDesc() != null) {
				astResInfo[k].itemDesc = Utility.getBytes(resourceInfoList.get(k)
						.getResItemDesc().trim());
			}
			astResInfo[k].defaultVal = new LicNativeLong(resourceInfoList.get(k)
					.getDefaultVal());
			astResInfo[k].minmVal = new LicNativeLong(resourceInfoList.get(k)
					.getMinVal());
			astResInfo[k].maxVal = new LicNativeLong(resourceInfoList.get(k)
					.getMaxVal());
			if ((null != resourceInfoList.get(k).getDependentItemsList())
					&& (!resourceInfoList.get(k).getDependentItemsList()
							.isEmpty())) {
				int dependSize = resourceInfoList.get(k).getDependentItemsList()
						.size();
				astResInfo[k].dependList = new LicDependentListMap.ByValue();
				astResInfo[k].dependList.dependentIDNum = new LicNativeLong(
						dependSize);
				astResInfo[k].dependList.dependentIdList = new Memory(dependSize
						* LicNativeLong.SIZE);
				if (LicNativeLong.SIZE == 4) { // In case of 32 bit code
					int[] buf = new int[dependSize];
					for (int l = 0; l < dependSize; l++) {
						buf[l] = ((Long) resourceInfoList.get(k)
								.getDependentItemsList().get(l)).intValue();
					}
					astResInfo[k].dependList.dependentIdList
							.write(0, buf, 0, dependSize);
				} else {
					long[] buf = new long[dependSize];
					for (int l = 0; l < dependSize; l++) {
						buf[l] = ((Long) resourceInfoList.get(k)
								.getDependentItemsList().get(l));
					}
					astResInfo[k].dependList.dependentIdList.write(0, buf, 0,
							dependSize);
				}
			} else {
				astResInfo[k].dependList = new LicDependentListMap.ByValue();
				astResInfo[k].dependList.dependentIDNum = new LicNativeLong(0);
				astResInfo[k].dependList.dependentIdList = new Memory(
						1 * LicNativeLong.SIZE);
			}
			boolean isConfigNull = false;
			boolean isEvaluateNull = false;
			if (null == resourceInfoList.get(k).getGetConfig()) {
				astResInfo[k].getConfig = null;
				isConfigNull = true;
			}
			if (null == resourceInfoList.get(k).getGetEvaluate()) {
				astResInfo[k].getEvalVal = null;
				isEvaluateNull = true;
			}
			if (!isConfigNull) { 
				backupGetConfig[itemCnt] = new LicGetConfigCallbackImplement(resourceInfoList.get(k).getGetConfig());
				astResInfo[k].getConfig = (LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG) backupGetConfig[itemCnt];
			}
			if (!isEvaluateNull) {
				backupGetEvaluate[itemCnt] = new LicGetEvaluationCallbackImplement(resourceInfoList.get(k).getGetEvaluate());
				astResInfo[k].getEvalVal = (LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_EVALUATION) backupGetEvaluate[itemCnt];
			}
			itemCnt ++;
		}
		LicNativeLong funcListNativeSize = new LicNativeLong(funcListSize);
		LicNativeLong resListNativeSize = new LicNativeLong(resListSize);
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE
				.ALM_RegisterStaticControlInfo(resListNativeSize, astResInfo,
						funcListNativeSize, astfuncInfo);
		if (0L != retVal.longValue()) {
			// Rolls back the slots claimed by this batch so a later retry reuses them; the
			// callback objects already stored there are simply overwritten next time.
			itemCnt = itemCnt - (funcListSize + resListSize);
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * Used to enable the Manager.<br>
	 * Methods that throws LicenseExcpetion
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void enable() throws LicenseException {
		// External communication is on exactly when a message sender was set before enable;
		// otherwise the built-in server is started below.
		if (getManagerSndIf() != null) {
			licenseComm.setExternalCommEnabled(true);
		} else {
			licenseComm.setExternalCommEnabled(false);
		}
       
        //Start the built-in communication server when no external message sender is set
        if (!licenseComm.isExternalCommEnabled()) {
        	try {
				// The stored manager IP must resolve; an unresolvable host fails enable before any
				// server thread starts.
				hostAddr = InetAddress.getByName(mgrIp);
			} catch (UnknownHostException e) {
				log("ERROR", 
           				"Communication module initialization failed. UnknownHostException, " + e.getMessage());
				throw new LicenseException(
						"Communication module initialization failed. UnknownHostException, " + e.getMessage(),
						2030043137L);
			}
        	// Setting the sender also installs a default receiver when none is set, so both
        	// interfaces exist before the server starts.
        	setManagerSndIf(new ManagerMsgSender());
        	//Initialize the communication server with the IP and port from the static configuration
        	if (0 != mgrComm.initServer(mgrPort, hostAddr)) {
        		//Stop all threads if already running and clear messages sender and receiver 
        		mgrComm.setThreadStopFlag();
        		// On server start failure the threads are told to stop and both interfaces are
        		// cleared, so a retry of enable starts again from the built-in path.
        		setManagerSndIf(null);
                setManagerRcvIf(null);
        		throw new LicenseException(
                        "Unable to start communication server, Ip/port may be wrong or in use",
                        2030043138L);
        	}
        }
        
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_Enable();
		if (0 != retVal.longValue()) { 
        	//Stop all threads if already running and clear messages sender and receiver 
			if (!licenseComm.isExternalCommEnabled())  {
				mgrComm.setThreadStopFlag();
				setManagerSndIf(null);
	            setManagerRcvIf(null);
			}
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	private void clearInitializationData() throws LicenseException {
        // Server threads are stopped only for the built-in server; an external sender is just
        // detached below.
        if (!licenseComm.isExternalCommEnabled()) { 
        	mgrComm.setThreadStopFlag();
        }
		itemCnt = 0;
		// After this the adapter timer and all callback arrays are gone, so initStaticInfo must
		// run again before init.
		adapt.setGetLogImplementation(0, null);
		adapt.clearAdapterModule();
		adapt.clearAdapterTimer();
		backupGetConfig = null;
		backupGetEvaluate = null;
		managerSndIf = null;
		licenseComm.setMsgSendIf(null);
		managerRcvIf = null;
		licenseComm.setMsgReceiveIf(null);
		backupCallbckFun = null;
		backupOSCallbckFun = null;
	}
	
	/**
	 * Used to shutdown the Manager. This API cleans the Manager specific
	 * information including the timer registered with the OS Abstraction layer
	 * and frees all the memory allocated.<br>
	 * Methods that throws LicenseExcpetion
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void shutdown() throws LicenseException {
		// The native shutdown runs under the communication shutdown mutex so it does not overlap
		// with message handling on the server threads.
		mgrComm.acquireShutDownMutex();
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_Shutdown();
		mgrComm.releaseShutDownMutex();
		try {
			// The pause gives the communication threads time to finish before their interfaces and
			// the adapter are cleared; an interrupt only logs and shutdown carries on.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			log("DEBUG", "InterruptedException while shut down " + e.getMessage());
		}
		// Java-side state is cleared only after a successful native shutdown; on failure
		// everything stays registered so shutdown can be retried.
		if (0 == retVal.longValue()) {
			clearInitializationData();
		} else {
			throw new LicenseException(Utility.getErrorMessage(retVal.longValue()), retVal.longValue());
		}
	}

	/**
	 * Used to set the sharing status of the items. Applicable to dual mode
	 * only.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param enable
	 *            The boolean value to indicate the enable/disable status.
         * @param itemInfoList
			  The List of Item Information objects.
         * @throws  com.minolia.license.common.LicenseException
	 * @see     LicOperatorItemInfo   
	 */
	public void setItemSharingStatus(boolean enable,
			List<LicOperatorItemInfo> itemInfoList) throws LicenseException {
		// The item list must not be null; an empty list sends a count of 0.
		int listSize = itemInfoList.size();
		LicOperatorItemListMap itemList = new LicOperatorItemListMap();
		itemList.itemCount = new LicNativeLong(listSize);

		LicOperatorItemInfoMap.ByReference itemMap = new LicOperatorItemInfoMap.ByReference();
		itemList.itemInfoList = (LicOperatorItemInfoMap.ByReference[]) itemMap.toArray(listSize);

		for (int i = 0; i < listSize; i++) {
			LicOperatorItemInfo tempItemInfo = itemInfoList.get(i);
			itemList.itemInfoList[i].itemId = new LicNativeLong(tempItemInfo
					.getOperItemId());
			itemList.itemInfoList[i].allocatedPercent = new LicNativeLong(
					tempItemInfo.getAllocatedPercent());
			if (null == tempItemInfo.getItemName()) {
				itemList.itemInfoList[i].itemName = Utility.stringToByte("");
			} else {
				itemList.itemInfoList[i].itemName = Utility
						.stringToByte(tempItemInfo.getItemName());
			}
		}
		LicNativeLong longEnable;
		if (enable) {
			longEnable = new LicNativeLong(1);
		} else {
			longEnable = new LicNativeLong(0);
		}
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_SetItemSharingStatus(
				longEnable, itemList);

		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * This API is used to add a new operator.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param operatorId
	 *            The Operator ID.
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void addOperator(long operatorId) throws LicenseException {
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE
				.ALM_AddOperator(new LicNativeLong(operatorId));
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * This API is used to set the operator license.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param operatorId
			  The Operator ID.
	 * @param itemInfoList
			  The List of Item Information objects.
	 * @param bForceAllocate			  
			  boolean value to set the operator allocation.
         * @param minorErrorList			  
			  The List of Finer Errors.
         * @throws  com.minolia.license.common.LicenseException
	 * @see     LicOperatorItemMinorErr
	 */
	public void setOperatorLicense(long operatorId,
			List<LicOperatorItemInfo> itemInfoList, boolean bForceAllocate,
			List<LicOperatorItemMinorErr> minorErrorList)
			throws LicenseException {

		// itemInfoList must not be null here; only removeOperatorLicense accepts a null list.
		int itemListSize = itemInfoList.size();
		LicOperatorItemListMap itemList = new LicOperatorItemListMap();
		itemList.itemCount = new LicNativeLong(itemListSize);
		LicOperatorItemInfoMap.ByReference itemInfo = new LicOperatorItemInfoMap.ByReference();
		itemList.itemInfoList = (LicOperatorItemInfoMap.ByReference[]) itemInfo.toArray(itemListSize);
		LicOperatorItemMinorErrListMap minorErrors = new LicOperatorItemMinorErrListMap();
		LicOperatorItemMinorErrMap.ByReference itemError = new LicOperatorItemMinorErrMap.ByReference();
		// The minor error array has one slot per input item, so native code can report at most one
		// entry per item.
		minorErrors.itemErrorMap = (LicOperatorItemMinorErrMap.ByReference[]) itemError
				.toArray(itemListSize);
		minorErrors.itemErrorNum = new LicNativeLong(itemListSize);

		for (int i = 0; i < itemListSize; i++) {
			LicOperatorItemInfo tempItemInfo = itemInfoList.get(i);
			// The fields are set in place here, unlike setItemSharingStatus, which assigns new
			// values; this relies on the struct array elements already holding these objects.
			itemList.itemInfoList[i].allocatedPercent.setValue(tempItemInfo
					.getAllocatedPercent());
			itemList.itemInfoList[i].itemId.setValue(tempItemInfo
					.getOperItemId());
			if (null == tempItemInfo.getItemName()) {
				// A null item name is sent as the encoding of an empty string rather than a null
				// field.
				itemList.itemInfoList[i].itemName = Utility.stringToByte("");
			} else {
				itemList.itemInfoList[i].itemName = Utility
						.stringToByte(tempItemInfo.getItemName());
			}
		}
		LicNativeLong allocate;
		if (bForceAllocate) {
			allocate = new LicNativeLong(1);
		} else {
			allocate = new LicNativeLong(0);
		}
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_SetOperatorLicense(
				new LicNativeLong(operatorId), itemList, allocate, minorErrors);

		// The minor errors reported by native code are copied out before the return code is
		// checked, so the caller's list is filled even when the call fails.
		int errList = minorErrors.itemErrorNum.intValue();
		// The caller's list is cleared first and must be modifiable; it ends up holding exactly
		// itemErrorNum entries.
		minorErrorList.clear();
		for (int i = 0; i < errList; i++) {
			LicOperatorItemMinorErr tempErr = new LicOperatorItemMinorErr();
			tempErr.setItemID(minorErrors.itemErrorMap[i].itemID.longValue());
			tempErr.setItemName(Utility
					.byteToString(minorErrors.itemErrorMap[i].itemName));
			tempErr.setOprAllocatedValue(minorErrors.itemErrorMap[i].oprAllocatedValue
					.longValue());
			tempErr.setOprUsedValue(minorErrors.itemErrorMap[i].oprUsedValue
					.longValue());
			tempErr.setMinorError(minorErrors.itemErrorMap[i].minorError
					.longValue());

			minorErrorList.add(i, tempErr);
		}

		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * This API is used to remove the operator license.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param operatorId
			  The Operator ID.
	 * @param itemInfoList
			  The List of Item Information objects.		  
         * @throws  com.minolia.license.common.LicenseException
	 * @see     LicOperatorItemInfo
	 */
	public void removeOperatorLicense(long operatorId,
			List<LicOperatorItemInfo> itemInfoList) throws LicenseException {
		// A null item list is passed to native code as a null struct, with no item count.
		LicOperatorItemListMap itemList = null;
		if (itemInfoList != null) {
			int itemListSize = itemInfoList.size();
			itemList = new LicOperatorItemListMap();
			itemList.itemCount = new LicNativeLong(itemListSize);
			LicOperatorItemInfoMap.ByReference itemInfo = new LicOperatorItemInfoMap.ByReference();
			itemList.itemInfoList = (LicOperatorItemInfoMap.ByReference[]) itemInfo
					.toArray(itemListSize);

			for (int i = 0; i < itemListSize; i++) {
				LicOperatorItemInfo tempItemInfo = itemInfoList.get(i);
				itemList.itemInfoList[i].allocatedPercent.setValue(tempItemInfo
						.getAllocatedPercent());
				itemList.itemInfoList[i].itemId.setValue(tempItemInfo
						.getOperItemId());
				if (null == tempItemInfo.getItemName()) {
					itemList.itemInfoList[i].itemName = Utility
							.stringToByte("");
				} else {
					itemList.itemInfoList[i].itemName = Utility
							.stringToByte(tempItemInfo.getItemName());
				}

			}
		}
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_RmvOperatorLicense(
				new LicNativeLong(operatorId), itemList);
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}

	}

	/**
	 * This API is used to remove the operator.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param operatorId
			  The Operator ID.	  
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void removeOperator(long operatorId) throws LicenseException {
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE
				.ALM_RmvOperator(new LicNativeLong(operatorId));
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * This API is used to set the operator type.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param operatorId
	 *            The Operator ID.
	 * @param operatorType
	 *            The type of operator.
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void setOperatorType(long operatorId, long operatorType)
			throws LicenseException {
		LicNativeLong oprID = new LicNativeLong(operatorId);
		LicNativeLong oprType = new LicNativeLong(operatorType);

		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_SetOperatorType(oprID,
				oprType);

		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * This method is used for the logging information.
	 * 
	 * @param logLevel
			  The level to be set for logging.	  
	 * @param inputLog
	 *            The string to be logged.
	 */
	public static void log(String logLevel, String inputLog) {
		LicDebugCallbackImplement logImplement = null;

		if (backupCallbckFun != null) {
			// The logging callback is expected in slot 2 of the application callback array;
			// nothing is logged before callbacks are registered or after shutdown clears the
			// array.
			logImplement = (LicDebugCallbackImplement) backupCallbckFun[2];
			if (logImplement != null) {
				// A message is passed on only when its level maps to a value at or above the
				// configured level; the configured value changes only when native ALM_SetLogLevel
				// succeeds.
				if (userLogLevel <= LicDebugCallbackImplement
						.getLogLevel(logLevel)) {
					logImplement.getItfObj().log(logLevel, inputLog);
				}
			}
		}
	}
	
	/**
	 * This API is used to get the message sender interface.<br>
     * @return              LicMessageSenderInterface.
     * @see                 LicMessageSenderInterface     
	 */
  	public LicMessageSenderInterface getManagerSndIf() {
		return managerSndIf;
	}

  	/**
  	 * This API is used to set the message sender interface.<br>
  	 * @param  mgrSendIf  
           * @see                 LicMessageSenderInterface
  	 */
	public void setManagerSndIf(LicMessageSenderInterface mgrSendIf) {
		managerSndIf = mgrSendIf;
		licenseComm.setMsgSendIf(managerSndIf);
        if (managerRcvIf == null) {
        	setManagerRcvIf(new ManagerMsgReceiver());
        }
	}

	/**
	 * This API is used to get the message receiver interface.<br>
	 * @return		LicMessageReceiverInterface.
	 */
  	public LicMessageReceiverInterface getManagerRcvIf() {
		return managerRcvIf;
	}

  	/**
  	 * This API is used to set the message receiver interface.<br>
	 * @param  mgrRcvIf  
  	 */
	public void setManagerRcvIf(LicMessageReceiverInterface mgrRcvIf) {
		managerRcvIf = mgrRcvIf;
		licenseComm.setMsgReceiveIf(managerRcvIf);
	}
	
	/**
	 * This API is used to set the static attribute.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param synchPnAttr
			   The value for synchronization attribute.
         * @param type
			   The particular type.		  
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void setStaticAttribute(long synchPnAttr, long type) throws LicenseException {

		Pointer synchValue = new Memory(LicNativeLong.SIZE);
		LicNativeLong retVal;

		// The value is written at the native long width; with a 4-byte native long, values above
		// Integer.MAX_VALUE are rejected before the native call.
		if (LicNativeLong.SIZE == 8) { 
			synchValue.setLong(0, synchPnAttr);
		} else {
			if (synchPnAttr > (long) Integer.MAX_VALUE) {
				throw new LicenseException(Utility
						.getErrorMessage(2013265936L),
						2013265936L);
			}
			synchValue.setInt(0, (int) synchPnAttr);

		}
		LicNativeLong attribType = new LicNativeLong(type);

		// The declared length is always LicNativeLong.SIZE, matching the buffer written above.
		retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_SetStaticAttribute(attribType,
				synchValue, new LicNativeLong(LicNativeLong.SIZE));

		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * This API is used to get the static attribute.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param uiAttrType
			  Attribute type.	  
         * @throws  com.minolia.license.common.LicenseException	 
         * @return          this method returns long value
	 */
	public long getStaticAttribute(int uiAttrType) throws LicenseException {

		LicNativeLong uiAttr = new LicNativeLong(uiAttrType);

		NativeLongByReference attrLen = new NativeLongByReference(
				new LicNativeLong(LicNativeLong.SIZE));

		Pointer pcAttr = new Memory(LicNativeLong.SIZE);

		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetStaticAttribute(
				uiAttr, pcAttr, attrLen);
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
		// The attribute is read back at the native long width; the 4-byte value is widened through
		// Utility.intToLong.
		if (8 == LicNativeLong.SIZE) {
			return pcAttr.getLong(0);
		} else {
			int attrib = pcAttr.getInt(0);
			return Utility.intToLong(attrib);
		}
	}
	
	/**
	 * This API is used to set the version check.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param check
			 Boolean value to set version check.	  
         * @throws  com.minolia.license.common.LicenseException
	 */
	public void setVersionCheck(boolean check) throws LicenseException {
		LicNativeLong type;
		Pointer verCheckValue = new Memory(LicNativeLong.SIZE);

		// Attribute type 7 is used here; true writes 0 and false writes 1 into the value buffer.
		type = new LicNativeLong(7L);
		if (check) {
			verCheckValue.setNativeLong(0, new LicNativeLong(0));
		} else {
			verCheckValue.setNativeLong(0, new LicNativeLong(1));
		}

		LicNativeLong size = new LicNativeLong(LicNativeLong.SIZE);
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_SetStaticAttribute(type,
				verCheckValue, size);

		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
	}

	/**
	 * This API is used to get the configuration parameters.<br>
	 * Methods that throws LicenseExcpetion
	 * 
         * @throws  com.minolia.license.common.LicenseException
	 * @return          this method returns LicManagerStaticConfig object representing configurations object.
         * @see     LicManagerStaticConfig
	 */
	public LicManagerStaticConfig getConfigParameters() throws LicenseException {
		LicManagerStaticConfig mgConfig = new LicManagerStaticConfig();
		LicNativeLong uiAttrType = new LicNativeLong(2L);
		long temp;
		// The buffer size comes from getManagerConfigSize, so it must cover the offsets read
		// below, 208 bytes when the native long is 8 bytes.
		long size = LicenseUtility.getManagerConfigSize();
		Pointer pcAttr = new Memory(size);
		NativeLongByReference puiAttrLen = new NativeLongByReference(
				new LicNativeLong(size));
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetStaticAttribute(uiAttrType,
				pcAttr, puiAttrLen);
		if (0 != retVal.longValue()) {
			throw new LicenseException(Utility.getErrorMessage(retVal
					.longValue()), retVal.longValue());
		}
		long offset = 0;
		
		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setManagerMode(temp);
		offset = offset + LicNativeLong.SIZE;

		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setClientCount(temp);
		offset = offset + LicNativeLong.SIZE;

		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setResCount(temp);
		offset = offset + LicNativeLong.SIZE;

		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setFunCount(temp);
		offset = offset + LicNativeLong.SIZE;

		// The layout read here is fixed: four native longs, a 72-byte product field, a 72-byte
		// version field, then four more native longs. With 8-byte longs the product starts at 32,
		// the version at 104 and the trailing fields at 176, 184, 192 and 200; with 4-byte longs
		// those are 16, 88 and 160 to 172.
		String data = new String(Utility.byteArrayTrim(pcAttr.getByteArray(
				offset, 72)));
		mgConfig.setProduct(data);
		offset = offset + 72;

		String data2 = new String(Utility.byteArrayTrim(pcAttr.getByteArray(
				offset, 72)));
		mgConfig.setVersion(data2);
		offset = offset + 72;

		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setSafeMemSize(temp);
		offset = offset + LicNativeLong.SIZE;

		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setLKMemSize(temp);
		offset = offset + LicNativeLong.SIZE;

		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setReportTimeout(temp);
		offset = offset + LicNativeLong.SIZE;

		temp = LicenseUtility.readLongData(pcAttr, offset);
		mgConfig.setMaxOperatorNum(temp);

		// IP and port are not part of the native attribute; they are the values remembered by
		// init.
		mgConfig.setManagerIp(mgrIp);
		mgConfig.setManagerPort(mgrPort);
		return mgConfig;
	}

	/**
	 * This API is used to set the peak trust attribute.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param state
	 *            The boolean value to set peak trust attribute.
	 * @param itemPolicy
			  The List of Item Information objects.
	 * @param attribute
	 *            The attribute type - resource or Function.
         * @throws  com.minolia.license.common.LicenseException
         * @see     LicItemInfo
	 */
	public void setPeakTrustAttribute(boolean state,
			List<LicItemInfo> itemPolicy, long attribute) throws LicenseException {
		LicenseUtility.setPeakTrustAttribute(state, itemPolicy, attribute, true);
	}

	/**
	 * This API is used to get the peak trust attribute.<br>
	 * Methods that throws LicenseExcpetion
	 * 
	 * @param attribute
			  The attribute.	  
         * @throws  com.minolia.license.common.LicenseException
	 */
	public List<LicItemInfo> getPeakTrustAttribute(long attribute)
			throws LicenseException {
		LicNativeLong attrType = new LicNativeLong(attribute);
		LicItemInfoMap.ByReference tempItemInfo = new LicItemInfoMap.ByReference();
		NativeLongByReference attrLen;
		LicNativeLong retVal;
		long itemCount = 0;

		// The list is sized to the maximum resource count, plus the maximum function count for
		// attribute 4, so native code can fill every possible item.
		itemCount = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetMaxResCount().longValue();

		// Attribute 4 covers functions as well as resources
		if (attribute == 4L) {
			itemCount = (itemCount + LicLoadLibrary.CLibrary.INSTANCE
					.LMINIT_GetMaxFuncCount().longValue());
		}

		LicItemInfoListMap itemInfoListMap = new LicItemInfoListMap();
		itemInfoListMap.itemCnt.setLong(itemCount);
		// With a maximum of 0 no native call is made and an empty list is returned.
		if (itemCount > 0) {
			itemInfoListMap.itemInfoMapArr = (LicItemInfoMap.ByReference[]) tempItemInfo
					.toArray((int) itemCount);
			attrLen = new NativeLongByReference(new LicNativeLong(
					(2 * Pointer.SIZE)));

			retVal = LicLoadLibrary.CLibrary.INSTANCE.ALM_GetStaticAttribute(attrType,
					itemInfoListMap, attrLen);

			if (0 != retVal.longValue()) {
				throw new LicenseException(Utility.getErrorMessage(retVal
						.longValue()), retVal.longValue());
			}

			List<LicItemInfo> itemInfoList = new ArrayList<LicItemInfo>();
			byte arr[] = new byte[72];
			// The count is re-read after the call, since native code sets it to the number of
			// items actually returned.
			itemCount = itemInfoListMap.itemCnt.longValue();
			for (int i = 0; i < itemCount; i++) {
				LicItemInfo itemInfo = new LicItemInfo();
				itemInfo.setItemId(itemInfoListMap.itemInfoMapArr[i].itemId.longValue());
				arr = itemInfoListMap.itemInfoMapArr[i].itemName;
				itemInfo.setItemName(Utility.byteToString(arr));
				itemInfoList.add(itemInfo);
			}
			return itemInfoList;
		} else {
			return new ArrayList<LicItemInfo>();
		}
	}	

}
