package com.minolia.license.als.map;

import com.minolia.license.als.LicNodeStaticControlConfig;
import com.minolia.license.als.LicNodeStaticFunctionInfo;
import com.minolia.license.als.LicNodeStaticResourceInfo;
import com.minolia.license.callback.LicenseSimpleSuiteCallbacks;
import com.minolia.license.common.LicItemInfo;
import com.minolia.license.common.LicItemValue;
import com.minolia.license.common.LicLKCompare;
import com.minolia.license.common.LicLicenseKeyTypeInfo;
import com.minolia.license.common.LicPeakInfo;
import com.minolia.license.common.LicPeakItemInfo;
import com.minolia.license.common.LicTrustInfo;
import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicDependentListMap;
import com.minolia.license.common.internal.LicGetConfigCallbackImplement;
import com.minolia.license.common.internal.LicItemChangeCallbackImplement;
import com.minolia.license.common.internal.LicItemValueMap;
import com.minolia.license.common.internal.LicLoadLibrary;
import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.common.internal.LicenseUtility;
import com.minolia.license.common.internal.Utility;
import com.minolia.license.lk.LicLicenseKeyInfo;
import com.minolia.license.lk.LicPermTempKeyItemInfo;
import com.minolia.license.lk.LicVerifyResult;
import com.minolia.license.manager.internal.map.LicItemInfoListMap;
import com.minolia.license.manager.internal.map.LicItemInfoMap;
import com.minolia.license.manager.internal.map.LicLicenseKeyInfoMap;
import com.minolia.license.manager.internal.map.LicLicenseKeyTypeInfoMap;
import com.minolia.license.manager.internal.map.LicPermTempKeyItemMap;
import com.minolia.license.manager.internal.map.LicVerifyResultMap;
import com.minolia.license.wrapper.LicAdapter;
import com.sun.jna.Callback;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Simple APIs related to Protect and Lock.
 */

public final class LicSimpleInterfaceMap {

    /**
     * Number of item callbacks registered so far.
     * Reset to zero on shutdown.
     */
    private static int itemCnt = 0;
    /*Adapter Object*/
    private static LicAdapter adapt;
    //this is ALS
    private final boolean isALM;


    /**
     * Creates the adapter and starts its timer.
     */
    public LicSimpleInterfaceMap() {
        // The adapter is static, so each new instance replaces the one shared by every method,
        // including the static initStaticInfo.
        adapt = new LicAdapter(3);
        adapt.initAdapterTimer();
        this.isALM = false;
    }

    /**
     * This api allocates the callback backup arrays and starts the adapter timer.
     */
    public static void initStaticInfo() {
        // Callback arrays are held in static fields so the JNA callback objects stay reachable
        // while native code still holds their function pointers. These sizes fix how many
        // application and OS callbacks can be stored.
        backupCallbckFun = new Callback[10];
        backupOSCallbckFun = new Callback[12];
        adapt.initAdapterTimer();
    }

    /**
     * This api is used to register callbacks.
     * @param callbackInterfaces It contain callback functions.
     * @throws LicenseException if any error occurs.
     */
    @SuppressWarnings({ "static-access" })
    public void registerCallback(LicenseSimpleSuiteCallbacks callbackInterfaces) throws LicenseException {
        // Passing backupCallbckFun lets the utility keep references to the registered callbacks.
        // initStaticInfo must have run first, or the array is null.
        LicenseUtility.registerAppCallbacks(adapt, callbackInterfaces, backupCallbckFun, false, false);
    }


    /**
     * This api is used to activate the given license key.
     * @param fileInputStream is the inputStream pointing to the license key file.
     * @param bForceActivate It informs to ignore revoked version error.
     * @param minorResultList It contains minor resulting rule's verification list.
     * @return Adapter result.
     * @throws LicenseException if an adapter failure occurs.
     */
    public long activateLicenseKey(FileInputStream fileInputStream, boolean bForceActivate, LicVerifyResult minorResultList)
            throws LicenseException {
        byte pcLKBuf[];
        try {
            // The buffer is sized from available(), so the whole key file is expected to be
            // readable in one go from the stream.
            pcLKBuf = new byte[fileInputStream.available()];
        } catch (IOException e) {
            throw new LicenseException(Utility.getErrorMessage(2013266007L, isALM),
                    2013266007L);
        }

		if(null == pcLKBuf) {
			throw new LicenseException("Input file size is large to process",
							2030043139L);
		}

        // A return of -1 from readFile is treated as a read failure and reported with the same
        // code as the available() failure.
        if (-1 == LicenseUtility.readFile(fileInputStream, pcLKBuf)) {
            throw new LicenseException(Utility.getErrorMessage(2013266007L, isALM),
                    2013266007L);
        }

        LicNativeLong lkBufLen = new LicNativeLong(pcLKBuf.length);

        LicVerifyResultMap minorResultListMap = new LicVerifyResultMap();
        LicNativeLong bForceFlag;

        if (bForceActivate) {
            bForceFlag = new LicNativeLong(1);
        } else {
            bForceFlag = new LicNativeLong(0);
        }

		// The key buffer and its length are passed separately; bForceFlag is the boolean mapped to
		// 1 or 0 as a native long.
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_ActivateLicenseKey(lkBufLen, pcLKBuf, bForceFlag, minorResultListMap);

        // The minor results are copied out before the return code is checked, so the caller's list
        // holds the rule details even when activation fails and an exception follows.
        LicenseUtility.fillMinorResult(minorResultList, minorResultListMap);
        if (0 != retVal.intValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }

        // Only reached when retVal is zero, so a successful call always returns 0.
        return retVal.longValue();
    }

    /**
     * This api activates emergency level. In case of issues, please
     * call the API ALS_GetPermTempLKInfo for details.
     * @throws LicenseException if any error occurs.
     */
    public void startEmergency() throws LicenseException {
        LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_StartEmergency();
        if (0 != retVal.intValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
    }

    /**
     * This api is used to inform product level information and sends
     * configuration details of resource and functionalities.
     * @param staticConfig Product configuration information.
     * @throws LicenseException if an error occurs during native api failure.
     */
    @SuppressWarnings("static-access")
    public void init(LicNodeStaticControlConfig staticConfig) throws LicenseException {
        // OS callbacks are registered before ALS_Init so they are in place when the native side
        // starts using them.
        LicenseUtility.registerOsCallback(backupOSCallbckFun, adapt, false, false);

        NodeControlStaticConfigMap statConf = new NodeControlStaticConfigMap(staticConfig);
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_Init(statConf);
        if (retVal.intValue() != 0) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
        // The callback backups are sized only after ALS_Init succeeds, with one slot per function
        // plus one per resource. registerStaticControlInfo checks against this length, so it
        // cannot run until init has. For example, 3 functions and 2 resources give 5 slots.
        backupGetConfigCallback = new LicGetConfigCallbackImplement[(int) staticConfig.getFunCount() + (int) staticConfig.getResCount()];
        backupItemChangeCallback = new LicItemChangeCallbackImplement[(int) staticConfig.getFunCount() + (int) staticConfig.getResCount()];
    }


    /**
     * This api is used to inform verification key for enabling key
     * verification based on machine. In case of issues, please
     * call the API ALS_GetPermTempLKInfo for details.
     * @param prdKey Productkey is a password protected verification key, given by Developer's
     * that enables verification based on keylock.
     * @throws LicenseException if an error occurs.
     */
    public void setProductKeyAndEnable(String prdKey) throws LicenseException {
        byte[] finalList = Utility.stringToByte(prdKey);
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_SetProductKeyAndEnable(finalList);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
    }

    /**
     * This api is used to inform static resource and function
     * features of the product at that time.
     * @param resList Resource details.
     * @param funcList Function details.
     * @throws LicenseException if an error occurs.
     */
    @SuppressWarnings("static-access")
    public void registerStaticControlInfo(List<LicNodeStaticResourceInfo> resList,
            List<LicNodeStaticFunctionInfo> funcList)
            throws LicenseException {
		int k;
        NodeStaticFunctionInfoMap stfn = new NodeStaticFunctionInfoMap();
        NodeStaticFunctionInfoMap astfuncInfo[];
        NodeStaticResourceInfoMap stRes = new NodeStaticResourceInfoMap();
        NodeStaticResourceInfoMap astResInfo[];
        int funcListSize, resListSize = 0;
        // A null or empty list is sent as a null array with a count of 0.
        if (null != funcList && !funcList.isEmpty()) {
            funcListSize = funcList.size();
            astfuncInfo = (NodeStaticFunctionInfoMap[]) stfn.toArray(funcListSize);
        } else {
            funcListSize = 0;
            astfuncInfo = null;
        }

        if (null != resList && !resList.isEmpty()) {
            resListSize = resList.size();
            astResInfo = (NodeStaticResourceInfoMap[]) stRes.toArray(resListSize);
        } else {
            resListSize = 0;
            astResInfo = null;
        }

        // itemCnt carries over between calls, so this checks that all items registered so far plus
        // this batch fit the slots allocated in init. The check happens before anything is
        // written.
        if ((funcListSize + resListSize + itemCnt) > backupGetConfigCallback.length) {
            throw new LicenseException(Utility.getErrorMessage(2013266086L, isALM),
                    2013266086L);
        }

        // Functions take callback slots first, then resources. itemCnt is the slot index shared by
        // both loops and by earlier calls.
        for (k = 0; k < funcListSize; k++) {

            astfuncInfo[k].functionId = new LicNativeLong(funcList.get(k).getFunctionId());
            astfuncInfo[k].funType = new LicNativeLong(funcList.get(k).getFunType());
            // The name is trimmed before conversion, and it must not be null. A description is
            // optional and is left unset when null.
            astfuncInfo[k].funcName = Utility.getBytes(funcList.get(k).getFuncName().trim());
            if (funcList.get(k).getFuncDesc() != null) {
                astfuncInfo[k].funcDesc = Utility.getBytes(funcList.get(k).getFuncDesc().trim());
            }
            astfuncInfo[k].defaultVal = new LicNativeLong(funcList.get(k).getDefaultVal());

            if (null != funcList.get(k).getDependentItemsList()
                    && !funcList.get(k).getDependentItemsList().isEmpty()) {
                int dependSize = funcList.get(k).getDependentItemsList().size();
                astfuncInfo[k].dependList = new LicDependentListMap.ByValue();
                astfuncInfo[k].dependList.dependentIDNum = new LicNativeLong(dependSize);
                // The ID list is sized for the native long width. For example, 3 IDs take 12 bytes
                // when the width is 4 and 24 bytes when it is 8.
                astfuncInfo[k].dependList.dependentIdList = new Memory(dependSize * LicNativeLong.SIZE);
                int l;

                // The element type must match the native long width, or the native side would read
                // the IDs at the wrong stride.
                if (LicNativeLong.SIZE == 4) {
                    int[] buf = new int[dependSize];
                    for (l = 0; l < dependSize; l++) {
                        // With a 4-byte native long, each ID is narrowed to int, so values outside
                        // the int range lose their high bits.
                        buf[l] = (funcList.get(k).getDependentItemsList().get(l)).intValue();

                    }
                    astfuncInfo[k].dependList.dependentIdList.write(0, buf, 0, dependSize);
                } else {
                    long[] buf = new long[dependSize];
                    for (l = 0; l < dependSize; l++) {
                        buf[l] = (funcList.get(k).getDependentItemsList().get(l));

                    }
                    astfuncInfo[k].dependList.dependentIdList.write(0, buf, 0, dependSize);
                }
            } else {

                // Even with no dependents, a one-element buffer is allocated so the list pointer
                // is never null. The count of 0 tells the native side to ignore it.
                astfuncInfo[k].dependList = new LicDependentListMap.ByValue();
                astfuncInfo[k].dependList.dependentIDNum = new LicNativeLong(0);
                astfuncInfo[k].dependList.dependentIdList = new Memory(1 * LicNativeLong.SIZE);
            }
            boolean isConfigNull = false;
            boolean isItemChangeNull = false;

            if (null == funcList.get(k).getGetConfig()) {
                astfuncInfo[k].getConfig = null;
                isConfigNull = true;
            }
            if (null == funcList.get(k).getItemChange()) {
                astfuncInfo[k].itemChange = null;
                isItemChangeNull = true;
            }

            if (!isConfigNull) {
                // The callback wrapper is stored in the static backup before its reference goes
                // into the struct, so it stays reachable after this method returns.
                backupGetConfigCallback[itemCnt] = new LicGetConfigCallbackImplement(funcList.get(k).getGetConfig());
                astfuncInfo[k].getConfig = (LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG) backupGetConfigCallback[itemCnt];

            }
            if (!isItemChangeNull) {
                backupItemChangeCallback[itemCnt] = new LicItemChangeCallbackImplement(funcList.get(k).getItemChange());
                astfuncInfo[k].itemChange = (LicLoadLibrary.CLibrary.ALC_CALLBACK_ITEM_CHANGE) backupItemChangeCallback[itemCnt];
            }
            // itemCnt advances for every item, even one with no callbacks, so its slots are left
            // null but still used.
            itemCnt++;
        }

        for (k = 0; k < resListSize; k++) {

            astResInfo[k].resourceId = new LicNativeLong(resList.get(k).getResourceId());
            astResInfo[k].resUnitType = new LicNativeLong(resList.get(k).getResUnitType());
            astResInfo[k].resUnitType = new LicNativeLong(resList.get(k).getResUnitType());
            astResInfo[k].resItemName = Utility.getBytes(resList.get(k).getResItemName().trim());
            if (resList.get(k).getResItemDesc() != null) {
                astResInfo[k].resItemDesc = Utility.getBytes(resList.get(k).getResItemDesc().trim());
            }

            astResInfo[k].defaultVal = new LicNativeLong(resList.get(k).getDefaultVal());
            astResInfo[k].minmVal = new LicNativeLong(resList.get(k).getMinmVal());
            astResInfo[k].maxVal = new LicNativeLong(resList.get(k).getMaxVal());


            // Resources follow the same dependent list rules as functions above.
            if (null != resList.get(k).getDependentItemsList() && !resList.get(k).getDependentItemsList().isEmpty()) {
                int dependSize = resList.get(k).getDependentItemsList().size();

                astResInfo[k].dependentItems = new LicDependentListMap.ByValue();
                astResInfo[k].dependentItems.dependentIDNum = new LicNativeLong(dependSize);
                astResInfo[k].dependentItems.dependentIdList = new Memory(dependSize * LicNativeLong.SIZE);
                int l;

                if (LicNativeLong.SIZE == 4) {
                    int[] buf = new int[dependSize];
                    for (l = 0; l < dependSize; l++) {
                        buf[l] = resList.get(k).getDependentItemsList().get(l).intValue();

                    }
                    astResInfo[k].dependentItems.dependentIdList.write(0, buf, 0, dependSize);
                } else {
                    long[] buf = new long[dependSize];
                    for (l = 0; l < dependSize; l++) {
                        buf[l] = resList.get(k).getDependentItemsList().get(l);

                    }
                    astResInfo[k].dependentItems.dependentIdList.write(0, buf, 0, dependSize);
                }
            } else {
                astResInfo[k].dependentItems = new LicDependentListMap.ByValue();
                astResInfo[k].dependentItems.dependentIDNum = new LicNativeLong(0);
                astResInfo[k].dependentItems.dependentIdList = new Memory(1 * LicNativeLong.SIZE);
            }

            boolean isConfigNull = false;
            boolean isItemChangeNull = false;

            if (null == resList.get(k).getGetConfig()) {
                astResInfo[k].getConfig = null;
                isConfigNull = true;
            }
            if (null == resList.get(k).getItemChange()) {
                astResInfo[k].itemChange = null;
                isItemChangeNull = true;
            }

            if (!isConfigNull) {
                backupGetConfigCallback[itemCnt] = new LicGetConfigCallbackImplement(resList.get(k).getGetConfig());
                astResInfo[k].getConfig = (LicLoadLibrary.CLibrary.ALM_CALLBACK_GET_CONFIG) backupGetConfigCallback[itemCnt];
            }

            if (!isItemChangeNull) {
                backupItemChangeCallback[itemCnt] = new LicItemChangeCallbackImplement(resList.get(k).getItemChange());
                astResInfo[k].itemChange = (LicLoadLibrary.CLibrary.ALC_CALLBACK_ITEM_CHANGE) backupItemChangeCallback[itemCnt];
            }
            // Shares the counter with the function loop, so resource slots follow straight after
            // the function slots.
            itemCnt++;
        }
        LicNativeLong funcListNativeSize = new LicNativeLong(funcListSize);
        LicNativeLong resListNativeSize = new LicNativeLong(resListSize);
		// Resources are passed before functions here, in the opposite order to this method's
		// parameters.
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_RegisterStaticControlInfo(resListNativeSize, astResInfo,
                funcListNativeSize,
                astfuncInfo);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }

    }

    /**
     * This api is used to inform license key details of a product with
     * perpectual and temporary feature information.
     * @param licKeyInfo License key information.
     * @param itemInfoList Item details for getting resource and functionality.
     * @throws LicenseException if any error occurs.
     */

    @SuppressWarnings("static-access")
    public void getPermTempLKInfo(LicLicenseKeyInfo licKeyInfo, List<LicPermTempKeyItemInfo> itemInfoList)
            throws LicenseException {

        LicPermTempKeyItemMap itemInfoMap = new LicPermTempKeyItemMap();
        LicPermTempKeyItemMap itemInfoMapArr[];

        LicLicenseKeyInfoMap keyInfo = new LicLicenseKeyInfoMap();
        NativeLongByReference licenseCnt = new NativeLongByReference(new LicNativeLong(0));
		// The first call passes a null item array, only to learn the key info and how many items
		// exist.
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetPermTempLKInfo(keyInfo, licenseCnt, null);

        // With no item list to fill, only the key info from the first call is copied out.
        if ((itemInfoList == null) && (retVal.longValue() == 0L)) {
            LicenseUtility.updateKeyInfo(licKeyInfo, keyInfo);
            return;
        }

        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }

        // fill item count
        itemInfoList.clear();
        int itemCount = licenseCnt.getValue().intValue();
        if (itemCount == 0) {
            return;
        }

        // The array is sized from the count returned by the first call, and the second call fills
        // it.
        itemInfoMapArr = (LicPermTempKeyItemMap[]) itemInfoMap.toArray(itemCount);

        retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetPermTempLKInfo(keyInfo, licenseCnt, itemInfoMapArr);

        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }

        // The key info is refreshed from the second call so it matches the items returned with it.
        LicenseUtility.updateKeyInfo(licKeyInfo, keyInfo);
        LicenseUtility.updateItemInfo(itemInfoMapArr, itemInfoList);
    }


    /**
     * This method is used to clear the initialized data for reinit.
     */
    private void clearInitializationData() throws LicenseException {
        // Resetting itemCnt lets a later init and registerStaticControlInfo start filling callback
        // slots from zero.
        itemCnt = 0;
        adapt.clearAdapterModule();
        adapt.clearAdapterTimer();
        adapt.setGetLogImplementation(0, null);
        // Dropping the backups makes the callbacks collectable. After this, initStaticInfo and
        // init must run again before callbacks are registered.
        backupGetConfigCallback = null;
        backupItemChangeCallback = null;
        backupCallbckFun = null;
        backupOSCallbckFun = null;
    }

    /**
     * This api is used for termination of support for current product and it destroys the communicating thread
     * between the Application and Adapter.
     * @throws LicenseException if an error occurs.
     */
    public void shutdown() throws LicenseException {
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_Shutdown();
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
        // Local state is cleared only when native shutdown succeeds. On failure the exception
        // leaves callbacks and the adapter in place.
        clearInitializationData();
    }

    /**
     * This api is used to inform notify flag (either 0 or 1) being set and it is used to enable get
     * configuration API and item change API.
     * @param licEvtType License event.
     * @param ntfyFlag Notify flag.
     * @throws LicenseException if an error occurs.
     */
    public void setNotifyFlag(long licEvtType, boolean ntfyFlag) throws LicenseException {
        LicNativeLong licEventType = new LicNativeLong(licEvtType);
        LicNativeLong notifyFlag;
        if (ntfyFlag) {
            notifyFlag = new LicNativeLong(1);
        } else {
            notifyFlag = new LicNativeLong(0);
        }
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_SetNotifyFlag(licEventType, notifyFlag);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
    }

    /**
     * This api is used to get item details.
     * @throws LicenseException if any error occurs.
     * @param itemVal Item list.
     */
    public void getLicenseItemValue(List<LicItemValue> itemVal) throws LicenseException {
        LicItemValueMap itemMap = new LicItemValueMap();
        LicItemValueMap itemMapArr[] = null;

        int itemCount = itemVal.size();
        int tempItemCnt = itemCount;
        int k;
        // The total of functions and resources is the largest number of dependents any item can
        // have, so each item's dependent buffer is sized to hold that many.
        int totItemCnt = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetFunCount().intValue() + LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetResCount().intValue();

        // An empty list means all items are requested. A first call with a null array returns how
        // many there are.
        if (0 == itemCount) {
            NativeLongByReference itemNativeCnt = new NativeLongByReference(new LicNativeLong(0));
			LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetLicenseItemValue(itemNativeCnt, null);
            if (0L != retVal.longValue()) {
                throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
            }

            itemCount = itemNativeCnt.getValue().intValue();

            itemMapArr = (LicItemValueMap[]) itemMap.toArray(itemCount);
            for (k = 0; k < itemCount; k++) {
                itemMapArr[k].dependList = new LicDependentListMap.ByValue();
                itemMapArr[k].dependList.dependentIDNum = new LicNativeLong(totItemCnt);
                // Each buffer holds totItemCnt native longs. For example, 4 functions and 6
                // resources give 10 slots of 8 bytes, which is 80 bytes.
                itemMapArr[k].dependList.dependentIdList = new Memory(totItemCnt * LicNativeLong.SIZE);
            }
        } else {

            // With a non-empty list, the caller's item IDs and names select which items are
            // queried.
            itemMapArr = (LicItemValueMap[]) itemMap.toArray(itemCount);
            for (k = 0; k < itemCount; k++) {
                LicItemValue tempItemVal = itemVal.get(k);
                itemMapArr[k].itemID.setValue(tempItemVal.getItemId());
                if (null != tempItemVal.getItemName()) {
                    itemMapArr[k].itemName = Utility.stringToByte(tempItemVal.getItemName());
                }

                itemMapArr[k].dependList = new LicDependentListMap.ByValue();
                itemMapArr[k].dependList.dependentIDNum = new LicNativeLong(totItemCnt);
                itemMapArr[k].dependList.dependentIdList = new Memory(totItemCnt * LicNativeLong.SIZE);
            }
        }

        NativeLongByReference itemNativeCnt = new NativeLongByReference(new LicNativeLong(itemCount));
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetLicenseItemValue(itemNativeCnt, itemMapArr);

        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
        for (k = 0; k < itemCount; k++) {
            LicItemValue tempItemVal = new LicItemValue();
            tempItemVal.setItemId(itemMapArr[k].itemID.longValue());
            tempItemVal.setItemName(Utility.nullByteToString(itemMapArr[k].itemName));
            tempItemVal.setItemType(itemMapArr[k].itemType.longValue());
            tempItemVal.setItemLKVal(itemMapArr[k].itemLKVal.longValue());
            tempItemVal.setItemConfigVal(itemMapArr[k].itemConfigVal.longValue());
            tempItemVal.setItemCurrentCtrlVal(itemMapArr[k].itemCurrentCtrlVal.longValue());
            // The native side rewrites dependentIDNum to the real count, and only that many IDs
            // are read back.
            int dependListCnt = itemMapArr[k].dependList.dependentIDNum.intValue();
            long[] longArr = new long[dependListCnt];
            int[] intArr = new int[dependListCnt];

            if (0 != dependListCnt) {
                // The read width must match what native code wrote. 4-byte values are widened
                // through intToLong.
                if (8 == LicNativeLong.SIZE) {
                    itemMapArr[k].dependList.dependentIdList.read(0, longArr, 0, dependListCnt);
                } else {
                    itemMapArr[k].dependList.dependentIdList.read(0, intArr, 0, dependListCnt);
                }
                for (int j = 0; j < dependListCnt; j++) {
                    if (8 == LicNativeLong.SIZE) {
                        tempItemVal.getDependentItems().add(longArr[j]);
                    } else {
                        tempItemVal.getDependentItems().add(Utility.intToLong(intArr[j]));
                    }
                }
            }
            // tempItemCnt keeps the original list size. An empty list is appended to, and
            // otherwise each entry is replaced in place, in the same order.
            if (0 == tempItemCnt) {
                itemVal.add(tempItemVal);
            } else {
                itemVal.set(k, tempItemVal);
            }
        }
    }

    /**
     * This api is used to get configuration parameters.
     * @return Product configuration information.
     * @throws LicenseException if an error occurs.
     */

    public LicNodeStaticControlConfig getConfigParameters() throws LicenseException {
        LicNodeStaticControlConfig nodeConfig = new LicNodeStaticControlConfig();
        // Attribute type 2 is read as the packed configuration block parsed below.
        LicNativeLong uiAttrType = new LicNativeLong(2);
        long size = (long) LicenseUtility.getSimpleConfigSize();
        Pointer pcAttr = new Memory((long) size);
        NativeLongByReference puiAttrLen = new NativeLongByReference(new LicNativeLong(size));
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetStaticAttribute(uiAttrType, pcAttr, puiAttrLen);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
        // The block layout is resCount, funCount, a 72-byte product name, a 72-byte version,
        // safeMemSize and LKMemSize. With 8-byte native longs the offsets are 0, 8, 16, 88, 160
        // and 168. With 4-byte native longs they are 0, 4, 8, 80, 152 and 156.
        long offSet = 0;
        nodeConfig.setResCount(LicenseUtility.readLongData(pcAttr, offSet));
        offSet = offSet + LicNativeLong.SIZE;
        nodeConfig.setFunCount(LicenseUtility.readLongData(pcAttr, offSet));
        offSet = offSet + LicNativeLong.SIZE;
        // Trailing bytes are trimmed before the 72-byte field becomes a String in the platform
        // default charset.
        String prdName = new String(Utility.byteArrayTrim(pcAttr.getByteArray(offSet,
                72)));
        nodeConfig.setProduct(prdName);
        offSet = offSet + 72;
        String version = new String(Utility.byteArrayTrim(pcAttr.getByteArray(offSet,
                72)));
        nodeConfig.setVersion(version);
        offSet = offSet + 72;

        nodeConfig.setSafeMemSize(LicenseUtility.readLongData(pcAttr, offSet));
        offSet = offSet + LicNativeLong.SIZE;
        nodeConfig.setLKMemSize(LicenseUtility.readLongData(pcAttr, offSet));
        offSet = offSet + LicNativeLong.SIZE;
        return nodeConfig;
    }

    /**
     * This api is used to start peak.
     * @throws LicenseException if an error occurs.
     */
    public void startPeak() throws LicenseException {
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_StartPeak();

        if (retVal.longValue() != 0L) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
    }

    /**
     * This api is used to stop peak.
     * @throws LicenseException if an error occurs.
     */
    public void stopPeak() throws LicenseException {
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_StopPeak();
        if (retVal.longValue() != 0L) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
    }

    /**
     * This api is used to get Trust information.
     * @param trustInfo Trust information.
     * @param itemInfoList Item list.
     * @throws LicenseException if an error occurs.
     */

    public void getTrustInfo(LicTrustInfo trustInfo, List<LicItemInfo> itemInfoList) throws LicenseException {
        LicenseUtility.getTrustInfo(trustInfo, itemInfoList, isALM);
    }

    /**
     *This api is used to retrieve license key information.
     * @return license key type information.
     * @throws LicenseException if an error occurs.
     */
    public LicLicenseKeyTypeInfo getLicenseKeyTypeInfo() throws LicenseException {
        LicLicenseKeyTypeInfoMap licenseKeyTypeInfo = new LicLicenseKeyTypeInfoMap();
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetLicenseKeyTypeInfo(licenseKeyTypeInfo);
        if (retVal.longValue() != 0L) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
        LicLicenseKeyTypeInfo lkInfoType = new LicLicenseKeyTypeInfo();
        lkInfoType.setLkDeadline(licenseKeyTypeInfo.lkDeadline.longValue());
        lkInfoType.setLkPolicy(licenseKeyTypeInfo.lkPolicy.longValue());
        lkInfoType.setLkType(licenseKeyTypeInfo.lkType.longValue());
        return lkInfoType;
    }

    /**
     * This api is used to compare between two license
     * key files.
     * @param fileInputStream for current license key.
     * @return enum values which identifies current license is higher or lower or same as input license.
     * @throws LicenseException if an error occurs.
     */
    public LicLKCompare compareLicense(FileInputStream fileInputStream) throws LicenseException {
        return LicenseUtility.compareLicense(fileInputStream, isALM);
    }

    /**
     * This api is used to get peak information.
     * @param peakInfo Peak information.
     * @param peakItemInfo Peak items information.
     * @throws LicenseException if an error occurs.
     */
    public void getPeakInfo(LicPeakInfo peakInfo, List<LicPeakItemInfo> peakItemInfo) throws LicenseException {
        LicenseUtility.getPeakInfo(peakInfo, peakItemInfo, isALM);
    }

    /**
     * This api takes to set peak and trust policy for an item.
     * @param state to be enabled or disabled.
     * @param itemPolicy Trust policy.
     * @param attribute Peak attribute.
     * @throws LicenseException if an error occurs.
     */
    public void setPeakTrustAttribute(boolean state, List<LicItemInfo> itemPolicy, long attribute)
            throws LicenseException {
        LicenseUtility.setPeakTrustAttribute(state, itemPolicy, attribute, isALM);
    }

    /**
     * This api is used to get peak trust attribute.
     * @param attribute Peak trust attribute information.
     * @return Item List.
     * @throws LicenseException if an error occurs.
     *
     */

    @SuppressWarnings("static-access")
    public List<LicItemInfo> getPeakTrustAttribute(long attribute) throws LicenseException {
        LicNativeLong attrType = new LicNativeLong(attribute);
        LicItemInfoMap.ByReference tempItemInfo = new LicItemInfoMap.ByReference();

        long itemCount = 0;

        // The buffer is sized from the maximum counts rather than the current ones, so it can hold
        // any result.
        itemCount = LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetMaxResCount().longValue();

        // attribute 4 also covers functions
        if (attribute == 4) {
            // For attribute 4, the function maximum is added on top of the resource maximum.
            itemCount += LicLoadLibrary.CLibrary.INSTANCE.LMINIT_GetMaxFuncCount().longValue();
        }

        LicItemInfoListMap itemInfoListMap = new LicItemInfoListMap();
        if (itemCount > 0) {
            itemInfoListMap.itemCnt.setLong(itemCount);
            itemInfoListMap.itemInfoMapArr = (LicItemInfoMap.ByReference[]) tempItemInfo
                    .toArray((int) itemCount);
            // The length passed is two pointer sizes, which matches the item count and array
            // fields of the list struct rather than the item data.
            NativeLongByReference attrLen = new NativeLongByReference(new LicNativeLong(2 * Pointer.SIZE));
			LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetStaticAttribute(attrType, itemInfoListMap, attrLen);

            if (0L != retVal.longValue()) {
                throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
            }

            List<LicItemInfo> itemInfoList = new ArrayList<LicItemInfo>();
            byte arr[] = new byte[72];
            // The count is reread after the call, and only the items the native side reported are
            // converted.
            itemCount = itemInfoListMap.itemCnt.longValue();
            for (int i = 0; i < itemCount; i++) {
                LicItemInfo itemInfo = new LicItemInfo();
                itemInfo.setItemId(itemInfoListMap.itemInfoMapArr[i].itemId.longValue());
                arr = itemInfoListMap.itemInfoMapArr[i].itemName;

                itemInfo.setItemName(Utility.byteToString(arr));
                itemInfoList.add(itemInfo);
            }

            return itemInfoList;
        }

        // When both maximums are zero, no native call is made and an empty list is returned.
        return new ArrayList<LicItemInfo>();

    }

    /**
     * This api is used to set the static attribute with the param type and value.
     * @param synchPnAttr Value which is set to the type specified by the type param.
     * @param type Attribute type to set.
     * @throws LicenseException if an error occurs.
     */

    public void setStaticAttribute(long synchPnAttr, long type) throws LicenseException {

        // The value buffer is exactly one native long wide, and that width is passed as the
        // length.
        Pointer synchValue = new Memory(LicNativeLong.SIZE);

        if (LicNativeLong.SIZE == 8) {
            synchValue.setLong(0, synchPnAttr);
        } else {
            // With a 4-byte native long, values above Integer.MAX_VALUE are rejected instead of
            // being truncated. Negative values are only narrowed.
            if (synchPnAttr > Integer.MAX_VALUE) {
                throw new LicenseException(Utility.getErrorMessage(2013265936L, isALM), 2013265936L);
            }
            synchValue.setInt(0, (int) synchPnAttr);
        }

        LicNativeLong attribType = new LicNativeLong(type);
		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_SetStaticAttribute(attribType, synchValue, new LicNativeLong(LicNativeLong.SIZE));

        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }
    }
    

    /**
     * This api is used to get static attribute.
     * @param uiAttrType Attribute type to query.
     * @return static attribute.
     * @throws LicenseException if an error occurs.
     */
    public long getStaticAttribute(int uiAttrType) throws LicenseException {

        LicNativeLong uiAttr = new LicNativeLong(uiAttrType);
        NativeLongByReference attrLen = new NativeLongByReference(new LicNativeLong(LicNativeLong.SIZE));
        Pointer pcAttr = new Memory(LicNativeLong.SIZE);

		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_GetStaticAttribute(uiAttr, pcAttr, attrLen);

        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }

        // The result is read at the native long width. 4-byte values go through intToLong.
        if (8 == LicNativeLong.SIZE) {
            return pcAttr.getLong(0);
        } else {
            return Utility.intToLong(pcAttr.getInt(0));
        }

    }

    /**
     * This api is used to enable or disable the version check.
     * @param check true enables the version check; false sets the attribute to ignore the version.
     * @throws LicenseException if an error occurs.
     */

    public void setVersionCheck(boolean check) throws LicenseException {

        // Attribute type 7 holds the version check setting.
        LicNativeLong type = new LicNativeLong(7L);

        Pointer verCheckValue = new Memory(LicNativeLong.SIZE);

        // The stored value is inverted: 0 keeps the version check on, and 1 makes it ignore the
        // version.
        if (check) {
            verCheckValue.setNativeLong(0, new LicNativeLong(0));
        } else {
            verCheckValue.setNativeLong(0, new LicNativeLong(1));
        }

        LicNativeLong size = new LicNativeLong(LicNativeLong.SIZE);

		LicNativeLong retVal = LicLoadLibrary.CLibrary.INSTANCE.ALS_SetStaticAttribute(type, verCheckValue, size);

        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue(), isALM), retVal.longValue());
        }

    }

	/**
	 * Backup of the application callbacks, kept so they are not garbage collected.
	 * For internal use only.
	 */
	private static Callback[] backupCallbckFun;

	/**
	 * Backup of the OS callbacks, kept so they are not garbage collected.
	 * For internal use only.
	 */
	private static Callback[] backupOSCallbckFun;

	/**
	 * Backup of the getConfig callbacks, kept so they are not garbage collected.
	 * For internal use only.
	 */
	private static Callback[] backupGetConfigCallback;

	/**
	 * Backup of the itemChange callbacks, kept so they are not garbage collected.
	 * For internal use only.
	 */
	private static Callback[] backupItemChangeCallback;

}
