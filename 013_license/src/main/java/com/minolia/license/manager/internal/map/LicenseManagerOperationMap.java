/*
 * Wraps a native license-manager library, reached through JNA's CLibrary.INSTANCE, converting Java
 * arguments into native structures and mapping the native results back into plain Java value
 * objects. Each status returned by an ALM_ call is checked, and any nonzero value becomes a
 * LicenseException carrying Utility.getErrorMessage text and the code itself. Queries whose result
 * length is unknown call the native function twice: first with a null buffer to learn the count,
 * then with an array of exactly that size. Stream-based methods read the whole stream into one
 * byte array and pass it with its length. The one piece of shared state is a static reference to
 * the most recently registered command callback.
 */
package com.minolia.license.manager.internal.map;

import com.minolia.license.callback.LicCommandCallback;
import com.minolia.license.common.LicItemInfo;
import com.minolia.license.common.LicLKCompare;
import com.minolia.license.common.LicLicenseKeyTypeInfo;
import com.minolia.license.common.LicPeakInfo;
import com.minolia.license.common.LicPeakItemInfo;
import com.minolia.license.common.LicTrustInfo;
import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.CommandCallabackImplement;
import com.minolia.license.common.internal.LicDependentListMap;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary;
import com.minolia.license.common.internal.LicMachineId;
import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.common.internal.LicNativeLongByReference;
import com.minolia.license.common.internal.LicenseUtility;
import com.minolia.license.common.internal.Utility;
import com.minolia.license.item.LicManagerItemValue;
import com.minolia.license.lk.LicLKFeatureAttributes;
import com.minolia.license.lk.LicLKFeatureInfo;
import com.minolia.license.lk.LicLKFileInfo;
import com.minolia.license.lk.LicLKGenericHeader;
import com.minolia.license.lk.LicLicenseKeyInfo;
import com.minolia.license.lk.LicLicenseKeyItemInfo;
import com.minolia.license.lk.LicPermTempKeyItemInfo;
import com.minolia.license.lk.LicVerifyResult;
import com.minolia.license.operator.LicOperatorItemUsageInfo;
import com.sun.jna.Callback;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class for maintaining the Real Time License Manager Implementation.
 */
public final class LicenseManagerOperationMap {
	
	/**
	 * Static, so it is shared by every instance; processCommand overwrites it only after a
	 * successful registration, so a failed call leaves the earlier callback referenced.
	 */
	private static Callback cmdCallBackStatic;   // keeps a reference so the native callback is not garbage collected
    /**
     * Method to get machine ESN.
     * 
     * @return string denoting the machine ESN.
     * @throws LicenseException
     */
    public String getMachineESN() throws LicenseException {
        LicMachineId neEsn = new LicMachineId();
        // The native call fills neEsn in place; its returned value is only a status code, not the
        // ESN.
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetMachineESN(neEsn);
        String esn;
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        } else {
            // The machineprint bytes are turned into a Java string by Utility.nullByteToString, so
            // whatever follows the string in the fixed-size field is left out.
            esn = Utility.nullByteToString(neEsn.machineprint);
        }
        return esn;
    }
    
    /**
     * Method to verify whether the LK file is valid or not.
     * 
     * @param fileInputStream stream of the license key file.
     * @param minorResultList list to hold various minor result of verification.
     * @return the return value of the operation.
     * @throws LicenseException
     */
    public long verifyLicenseKey(final FileInputStream fileInputStream, final LicVerifyResult minorResultList) throws LicenseException {
        // Native output structure; whatever it holds after the call is copied into the caller's
        // minorResultList even when verification fails.
        final LicVerifyResultMap verRes = new LicVerifyResultMap();
        long bufLen;
        try {
            // The buffer is sized from available(), so this relies on a file stream reporting all
            // of its remaining bytes; an empty file gives a zero-length buffer, and zero is passed
            // as the length.
            byte pcLKBuf[] = new byte[fileInputStream.available()];
            if(null == pcLKBuf) {
            	throw new LicenseException("Input file size is large to process", 2030043139L);
            }
            // A -1 from readFile and an IOException from available() are both reported with the
            // same error code, so callers cannot tell the two apart.
            if(-1 == LicenseUtility.readFile(fileInputStream, pcLKBuf)) {
            	throw new LicenseException(Utility.getErrorMessage(2013266035L), 2013266035L);
            }
            bufLen = pcLKBuf.length;
            LicNativeLong retVal = CLibrary.INSTANCE.ALM_VerifyLicenseKey(
                    new LicNativeLong(bufLen), pcLKBuf, verRes);
            
            // Minor results are copied before the status check so that the caller can still see
            // why verification failed after the exception is thrown.
            LicenseUtility.fillMinorResult(minorResultList, verRes);
            if (0L != retVal.longValue()) {
                throw new LicenseException(Utility.getErrorMessage(retVal
                        .longValue()), retVal.longValue());
            }
            return retVal.longValue();
        } catch (IOException ioExcep) {
            // Catches an IOException from available() or from anything else in the try block;
            // LicenseExceptions thrown inside the block are not caught here and pass through
            // unchanged.
            throw new LicenseException(Utility.getErrorMessage(2013266035L), 2013266035L);
        }
    }
    
    /**
     * Method to activate the LK file.
     * 
     * @param fileInputStream stream of the license key file.
     * @param bForceActivate flag indicating whether to force activate or not.
     * @param minorResultList list to hold various minor result of verification.
     * @return the return value of the operation.
     * @throws LicenseException
     */
    public long activateLicenseKey(final FileInputStream fileInputStream, final boolean bForceActivate, final LicVerifyResult minorResultList) throws LicenseException {
        // Same read-then-call sequence as verifyLicenseKey, but here the IOException from
        // available() is caught on its own and mapped to a different error code.
        final LicVerifyResultMap verRes = new LicVerifyResultMap();
        long bufLen;
        byte pcLKBuf[];
        try {
             pcLKBuf = new byte[fileInputStream.available()];
        } catch (IOException ioExcep) {
            throw new LicenseException(Utility.getErrorMessage(2013266007L), 2013266007L);
        }
        if(null == pcLKBuf) {
        	throw new LicenseException("Input file size is large to process", 2030043139L);
        }
        if(-1 == LicenseUtility.readFile(fileInputStream, pcLKBuf)) {
    		throw new LicenseException(Utility.getErrorMessage(2013266007L), 2013266007L);
        }
        bufLen = pcLKBuf.length;
        // The native API takes its flag as a native long, so the boolean is mapped to 1 or 0.
        long bFlag = (bForceActivate) ? 1L : 0L;
        LicNativeLong bForceFlag = new LicNativeLong(bFlag);
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_ActivateLicenseKey(
                new LicNativeLong(bufLen), pcLKBuf, bForceFlag, verRes);
        // Filled before the status check, so a failed activation still reports its minor results.
        LicenseUtility.fillMinorResult(minorResultList, verRes);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        }
        return retVal.longValue();
    }
    
    /**
     * Method to start an emergency period for an already verified
     * and activated license key.
     * 
     * @throws LicenseException
     */
    public void startEmergency() throws LicenseException {
        // Takes no input; any state check, such as whether a key is active, is left to the native
        // side, and a failure arrives only as the status code.
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_StartEmergency();
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        }
    }
    
    /**
     * Method to get the details of the active license.
     * 
     * @param licKeyInfo object for holding various details of the license key.
     * @param licKeyItemInfoList list containing the details of individual
     *            product features.
     * @throws LicenseException
     */
    public void getLicenseKeyInfo(final LicLicenseKeyInfo licKeyInfo,
            final List<LicLicenseKeyItemInfo> licKeyItemInfoList)
            throws LicenseException {
        final LicLicenseKeyItemInfoMap keyItemInfo = new LicLicenseKeyItemInfoMap();
        final LicLicenseKeyInfoMap keyInfo = new LicLicenseKeyInfoMap();

        // The count starts at zero and is written by the native side on the first call, which
        // receives a null item array.
        NativeLongByReference licenseCnt = new NativeLongByReference(new LicNativeLong(
                0));
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetLicenseKeyInfo(
                keyInfo, licenseCnt, null);
        // A null list means only the header is wanted: on success the key info is copied and the
        // method returns after one native call; on failure control falls through to the throw
        // below.
        if (licKeyItemInfoList == null) {
            if (retVal.longValue() == 0) {
                LicenseUtility.updateKeyInfo(licKeyInfo, keyInfo);
                return;
            }
        }
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        } else {
            // When the key has no items the method returns here, and licKeyInfo is left as the
            // caller passed it, because updateKeyInfo runs only after the second call.
            int itemCnt = licenseCnt.getValue().intValue();
            if (itemCnt == 0) {
                return;
            }
            // JNA's Structure.toArray gives itemCnt structures in one contiguous native block,
            // with keyItemInfo as the first element, so the native side can write into them as a C
            // array.
            LicLicenseKeyItemInfoMap[] keyItemInfoArr = (LicLicenseKeyItemInfoMap[]) keyItemInfo
                    .toArray(itemCnt);
            // The second call passes licenseCnt again, now holding the count from the first call,
            // together with an array of that size.
            retVal = CLibrary.INSTANCE.ALM_GetLicenseKeyInfo(keyInfo,
                    licenseCnt, keyItemInfoArr);
            if (0L != retVal.longValue()) {
                throw new LicenseException(Utility.getErrorMessage(retVal
                        .longValue()), retVal.longValue());
            } else {
                // Items are appended without clearing the list, so entries already in the caller's
                // list stay in front of the new ones.
                LicenseUtility.updateKeyInfo(licKeyInfo, keyInfo);
                for (int i = 0; i < itemCnt; i++) {
                    LicLicenseKeyItemInfo tempKeyItemInfo = new LicLicenseKeyItemInfo();
                    tempKeyItemInfo.setCurrentState(keyItemInfoArr[i].currentState
                            .longValue());
                    tempKeyItemInfo.setFeatureName(Utility
                            .nullByteToString(keyItemInfoArr[i].featureName));
                    tempKeyItemInfo.setItemDesc(Utility
                            .nullByteToString(keyItemInfoArr[i].itemDesc));
                    tempKeyItemInfo.setItemId(keyItemInfoArr[i].itemId
                            .longValue());
                    tempKeyItemInfo.setItemLKVal(keyItemInfoArr[i].itemLKVal
                            .longValue());
                    tempKeyItemInfo.setItemMaxVal(keyItemInfoArr[i].itemMaxVal
                            .longValue());
                    tempKeyItemInfo.setItemMinmVal(keyItemInfoArr[i].itemMinmVal
                            .longValue());
                    tempKeyItemInfo.setItemName(Utility
                            .nullByteToString(keyItemInfoArr[i].itemName));
                    tempKeyItemInfo.setItemType(keyItemInfoArr[i].itemType
                            .longValue());
                    tempKeyItemInfo.setSwDeadline(Utility
                            .nullByteToString(keyItemInfoArr[i].swDeadline));
                    tempKeyItemInfo.setTrialDays(keyItemInfoArr[i].trialDays
                            .longValue());
                    // Each native entry is copied into a new Java object, so the result does not
                    // depend on the native memory behind keyItemInfoArr.
                    licKeyItemInfoList.add(tempKeyItemInfo);
                }
            }
        }

    }
    
    /**
     * Get the information of perpetual/temporary/expired license feature key
     * 
     * @param licKeyInfo object for holding various details of the license key.
     * @param itemInfoList list containing the details of individual product
     *            features.
     * @throws LicenseException
     */
    public void getPermTempLKInfo(final LicLicenseKeyInfo licKeyInfo,
            final List<LicPermTempKeyItemInfo> itemInfoList)
            throws LicenseException {
        final LicPermTempKeyItemMap itemInfoMap = new LicPermTempKeyItemMap();
        final LicLicenseKeyInfoMap keyInfo = new LicLicenseKeyInfoMap();

        NativeLongByReference licenseCnt = new NativeLongByReference(new LicNativeLong(
                0));
        // Same two-pass pattern as getLicenseKeyInfo, here for perpetual, temporary and expired
        // feature keys.
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetPermTempLKInfo(keyInfo,
                licenseCnt, null);
        // With a null list only the header is filled on success; a failure still reaches the throw
        // below.
        if (itemInfoList == null) {
            if (retVal.longValue() == 0) {
                LicenseUtility.updateKeyInfo(licKeyInfo, keyInfo);
                return;
            }
        }
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        } else {
            // Unlike getLicenseKeyInfo, the caller's list is emptied first, so on success it holds
            // only the current items, and it stays empty when the count is zero.
            itemInfoList.clear();
            int itemCnt = licenseCnt.getValue().intValue();
            if (itemCnt == 0) {
                return;
            }
            // One contiguous native array of itemCnt structures, written in place by the second
            // native call.
            LicPermTempKeyItemMap[] itemInfoMapArr = (LicPermTempKeyItemMap[]) itemInfoMap
                    .toArray(itemCnt);
            retVal = CLibrary.INSTANCE.ALM_GetPermTempLKInfo(keyInfo,
                    licenseCnt, itemInfoMapArr);
            if (0L != retVal.longValue()) {
                throw new LicenseException(Utility.getErrorMessage(retVal
                        .longValue()), retVal.longValue());
            } else {
                LicenseUtility.updateKeyInfo(licKeyInfo, keyInfo);
                // The per-item copying is done in LicenseUtility.updateItemInfo, not in this
                // class.
                LicenseUtility.updateItemInfo(itemInfoMapArr, itemInfoList);
            }
        }

    }
    
    /**
     * Method to get the current license controlling value for features in
     * currently active license key.
     * 
     * @param itemVal list of items to query; if empty, it is filled with all
     *            items.
     * @throws LicenseException
     */
    public void getLicenseItemValue(final List<LicManagerItemValue> itemVal)
            throws LicenseException {
        final LicManagerItemValueMap itemMap = new LicManagerItemValueMap();
        LicManagerItemValueMap[] itemMapArr = null;
        int i, j, k;
        int tempItemCnt;

        // The size of the caller's list picks the mode: zero means fetch every item, anything else
        // means look up exactly the listed items.
        tempItemCnt = itemVal.size();
        int origItemCnt = tempItemCnt;
        // Upper bound on the number of dependent IDs any single item can report, taken as the
        // function count plus the resource count; it sizes each dependency buffer below.
        int totItemCnt = CLibrary.INSTANCE.LMINIT_GetFunCount().intValue()
                + CLibrary.INSTANCE.LMINIT_GetResCount().intValue();
        // Fetch-all mode: a first native call with a null array returns the number of items
        // available.
        if (0 == tempItemCnt) {
            LicNativeLongByReference itemNativeCnt = new LicNativeLongByReference(new LicNativeLong(0));

            LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetLicenseItemValue(
                    itemNativeCnt, null);
            if (0L != retVal.longValue()) {
                throw new LicenseException(Utility.getErrorMessage(retVal
                        .longValue()), retVal.longValue());
            } else {
                tempItemCnt = itemNativeCnt.getValue().intValue();
                itemMapArr = (LicManagerItemValueMap[]) itemMap
                        .toArray(tempItemCnt);
                for (i = 0; i < tempItemCnt; i++) {
                    // Each entry gets its own native buffer sized for totItemCnt native longs; for
                    // example, with 8-byte longs and a total of 5, that is 40 bytes, and
                    // dependentIDNum tells the native side how many slots it may fill.
                    itemMapArr[i].dependList = new LicDependentListMap.ByValue();
                    itemMapArr[i].dependList.dependentIDNum = new LicNativeLong(
                            totItemCnt);
                    itemMapArr[i].dependList.dependentIdList = new Memory(
                            totItemCnt * LicNativeLong.SIZE);
                }
            }
        } else {
            // Lookup mode: the structures are filled from the caller's entries in list order, so
            // output index k matches input index k.
            itemMapArr = (LicManagerItemValueMap[]) itemMap.toArray(tempItemCnt);
            for (i = 0; i < tempItemCnt; i++) {
                LicManagerItemValue tempItemVal = itemVal.get(i);
                // The item ID is always copied; the name is set only when present, otherwise the
                // structure's default is left as it is.
                itemMapArr[i].iItemID.setValue(tempItemVal.getItemId());
                if (null != tempItemVal.getItemName()) {
                    itemMapArr[i].itemName = Utility.stringToByte(tempItemVal
                            .getItemName());
                }
                itemMapArr[i].dependList = new LicDependentListMap.ByValue();
                itemMapArr[i].dependList.dependentIDNum = new LicNativeLong(
                        totItemCnt);
                itemMapArr[i].dependList.dependentIdList = new Memory(
                        totItemCnt * LicNativeLong.SIZE);
            }
        }

        // In both modes the count passed here equals the number of structures allocated, either
        // the native count from the first call or the caller's list size.
        final LicNativeLongByReference itemNativeCnt = new LicNativeLongByReference(
                new LicNativeLong(tempItemCnt));
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetLicenseItemValue(
                itemNativeCnt, itemMapArr);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        } else {
            for (k = 0; k < tempItemCnt; k++) {
                LicManagerItemValue mgrItemVal = new LicManagerItemValue();
                mgrItemVal.setItemConfigVal(itemMapArr[k].itemConfigVal
                        .longValue());
                mgrItemVal.setItemCurrentCtrlVal(itemMapArr[k].itemCurrentCtrlVal
                        .longValue());
                mgrItemVal.setItemId(itemMapArr[k].iItemID.longValue());
                mgrItemVal.setItemLKVal(itemMapArr[k].itemLKVal.longValue());
                mgrItemVal
                        .setItemName(Utility
                                .nullByteToString(itemMapArr[k].itemName));
                mgrItemVal.setItemType(itemMapArr[k].iItemType.longValue());
                mgrItemVal.setItemUsedVal(itemMapArr[k].itemUsedVal
                        .longValue());
                mgrItemVal.setMaxValueInLife(itemMapArr[k].maxValueInLife
                        .longValue());

                // After the call dependentIDNum holds the number of IDs actually written, not the
                // capacity set before the call, and that number sizes the arrays below.
                int dependListCnt = itemMapArr[k].dependList.dependentIDNum
                        .intValue();

                long longArr[] = new long[dependListCnt];
                int intArr[] = new int[dependListCnt];

                // The buffer holds native longs, so the read width must match LicNativeLong.SIZE:
                // an 8-byte long is read into a long array, otherwise into an int array.
                if (dependListCnt != 0) {
                    if (8 == LicNativeLong.SIZE) {
                        // 64-bit machine
                        itemMapArr[k].dependList.dependentIdList.read(0,
                                longArr, 0, dependListCnt);
                    } else {
                        itemMapArr[k].dependList.dependentIdList.read(0,
                                intArr, 0, dependListCnt);
                    }
                    for (j = 0; j < dependListCnt; j++) {
                        if (8 == LicNativeLong.SIZE) {
                            // 64-bit machine
                            mgrItemVal.getDependentItems().add(longArr[j]);
                        } else {
                            // Utility.intToLong widens each 4-byte ID to a Java long before it is
                            // added to the dependent-item list.
                            mgrItemVal
                                    .getDependentItems()
                                    .add(Utility
                                            .intToLong(intArr[j]));
                        }
                    }
                }

                // In fetch-all mode the originally empty list is appended to; in lookup mode each
                // input entry is replaced in place by a new object with the native results.
                if (0 == origItemCnt) {
                    itemVal.add(mgrItemVal);
                } else {
                    itemVal.set(k, mgrItemVal);
                }
            }
        }
    }
    
    /**
     * Method to get the contents of existing LK file.
     * 
     * @param fileInputStream stream of the license key file.
     * @return the license key file information including its features.
     * @throws LicenseException
     */
    public LicLKFileInfo getLicenseKeyContent(final FileInputStream fileInputStream)
            throws LicenseException {
        // Same read-whole-stream approach as activateLicenseKey, with the same error code for both
        // read failures.
        long bufLen;
        byte pcLKBuf[];
        try {
            pcLKBuf = new byte[fileInputStream.available()];
        } catch (IOException ioExcep) {
            throw new LicenseException(Utility.getErrorMessage(2013266007L), 2013266007L);
        }
        if(null == pcLKBuf) {
        	throw new LicenseException("Input file size is large to process", 2030043139L);
        }
        
        if(-1 == LicenseUtility.readFile(fileInputStream, pcLKBuf)) {
    		throw new LicenseException(Utility.getErrorMessage(2013266007L), 2013266007L);
        }
        bufLen = pcLKBuf.length;

        final LicLKFileInfoMap lkFileInfoMap = new LicLKFileInfoMap();

        // Only parses the given buffer into lkFileInfoMap; unlike activateLicenseKey it passes no
        // force flag and no verification result.
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetLicenseKeyContent(
                new LicNativeLong(bufLen), pcLKBuf, lkFileInfoMap);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        } else {
            final LicLKFileInfo lkFileInfo = new LicLKFileInfo();
            // Converting the structures into Java objects is left to fillLKFileInfo, which runs
            // only on success.
            fillLKFileInfo(lkFileInfoMap, lkFileInfo);
            
            return lkFileInfo;
        }
    }
    
    /**
     * Copies the parsed native file structure into Java objects: first the generic header fields,
     * then one feature entry for each of the itemCount features, each with its attributes and its
     * resource and function byte streams.
     */
    private void fillLKFileInfo(final LicLKFileInfoMap lkFileInfoMap, final LicLKFileInfo lkFileInfo) {
        final LicLKGenericHeader genericHeader = new LicLKGenericHeader();
        // Two conversions are used: Utility.byteArrayTrim for some fields, and new
        // String(...).trim() for others, which decodes with the platform's default charset and
        // drops leading and trailing characters up to and including space, so padding NUL bytes
        // are removed too.
        genericHeader.setFileCountry(Utility.byteArrayTrim(lkFileInfoMap.genericHeader.fileCountry));
        genericHeader.setFileCreateTime(new String(lkFileInfoMap.genericHeader.fileCreateTime).trim());
        genericHeader.setFileCreator(Utility.byteArrayTrim(lkFileInfoMap.genericHeader.fileCreator));
        genericHeader.setFileCustom(Utility.byteArrayTrim(lkFileInfoMap.genericHeader.fileCustom));
        genericHeader.setFileOffice(Utility.byteArrayTrim(lkFileInfoMap.genericHeader.fileOffice));
        genericHeader.setFileSN(new String(lkFileInfoMap.genericHeader.fileSN).trim());
        
        lkFileInfo.setGenericHeader(genericHeader);
        
        List<LicLKFeatureInfo> lkFeatInfoList = new ArrayList<LicLKFeatureInfo>();
        // itemCount comes from the native side and must not exceed the length of the lkFeatInfo
        // array, or the index access fails.
        for(int i = 0 ; i < lkFileInfoMap.itemCount.intValue() ; i++) {
            LicLKFeatureInfo lkFeatInfo = new LicLKFeatureInfo();
            LicLKFeatureAttributesMap featAttrMap = lkFileInfoMap.lkFeatInfo[i].featInfo;
            LicLKFeatureAttributes featAttr = new LicLKFeatureAttributes();
            featAttr.setAttrib(new String(featAttrMap.attrib).trim());
            featAttr.setEsn(new String(featAttrMap.esn).trim());
            featAttr.setFeatName(new String(featAttrMap.featName).trim());
            featAttr.setPrdName(new String(featAttrMap.prdName).trim());
            featAttr.setPrdVer(new String(featAttrMap.prdVer).trim());
            
            // Each feature carries two variable-length native streams, resources and functions,
            // each read only when its pointer is non-null and its size is positive; otherwise the
            // Java side gets null.
            LicVarStream resBuff = lkFileInfoMap.lkFeatInfo[i].resBuff;
            byte buf[] = null;
            if(resBuff.pcStream != null && resBuff.uiBufSize.intValue() > 0)
            {
            	// One byte less than uiBufSize is copied, so the last byte of the native buffer is
            	// left out; for example, a size of 10 yields a 9-byte array, and a size of 1
            	// yields an empty array rather than null.
            	buf = new byte[resBuff.uiBufSize.intValue()-1];
	            resBuff.pcStream.read(0, buf, 0, buf.length);
            }
            LicVarStream funcBuff = lkFileInfoMap.lkFeatInfo[i].funcBuff;
            byte buffunc[] = null;
            if(funcBuff.pcStream != null && funcBuff.uiBufSize.intValue() > 0)
            {
            	buffunc = new byte[funcBuff.uiBufSize.intValue()-1];
            	funcBuff.pcStream.read(0, buffunc, 0, buffunc.length);
            }
            
            // A null here means the stream was missing or empty, while a zero-length array means
            // its size was exactly 1.
            lkFeatInfo.setResource(buf);
            lkFeatInfo.setFunction(buffunc);
            lkFeatInfo.setFeatInfo(featAttr);
            lkFeatInfoList.add(lkFeatInfo);
        }
        lkFileInfo.setLkFeatInfo(lkFeatInfoList);
    
    }
    
    /**
     * Method to get the usage information for an operator for all the items
     * (resources/functionalities)
     * 
     * @param operatorId id of which operator you want to get usage information.
     * @return list containing the items usage of specified operator.
     * @throws LicenseException
     */
    public List<LicOperatorItemUsageInfo> getOperatorItemUsageInfo(final long operatorId)
            throws LicenseException {
        LicOperatorItemUsageInfoMap[] usageInfoArr;
        // The count of items is not asked for through a first native call; it is the function
        // count plus the resource count, and the array is sized to that.
        int itemCnt = CLibrary.INSTANCE.LMINIT_GetFunCount().intValue()
                + CLibrary.INSTANCE.LMINIT_GetResCount().intValue();
        // With no functions and no resources there is nothing to query, so a fixed error code is
        // raised before any native call is made.
        if (itemCnt == 0) {
            throw new LicenseException(Utility.getErrorMessage(2013266180L), 2013266180L);
        }
        final LicOperatorItemUsageInfoMap usageInfo = new LicOperatorItemUsageInfoMap();
        // A contiguous native array of itemCnt structures for the native side to fill.
        usageInfoArr = (LicOperatorItemUsageInfoMap[]) usageInfo.toArray(itemCnt);

        // Passes the capacity of the array; any value the native side writes back is not read
        // again.
        NativeLongByReference itemRefCnt = new NativeLongByReference(new LicNativeLong(
                itemCnt));
        
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetOperatorItemUsageInfo(
                new LicNativeLong(operatorId), itemRefCnt, usageInfoArr);

        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        } else {
            List<LicOperatorItemUsageInfo> itemUsageInfo = new ArrayList<LicOperatorItemUsageInfo>();
            // The loop covers all itemCnt entries of the array, the total from LMINIT_GetFunCount
            // plus LMINIT_GetResCount.
            for (int i = 0; i < itemCnt; i++) {
                LicOperatorItemUsageInfo tempUsageInfo = new LicOperatorItemUsageInfo();
                tempUsageInfo.setAllocatedPercent(usageInfoArr[i].allocatedPercent
                        .longValue());
                tempUsageInfo.setAllocatedVal(usageInfoArr[i].allocatedVal
                        .longValue());
                tempUsageInfo.setAvailableVal(usageInfoArr[i].availableVal
                        .longValue());
                // Any nonzero native flag counts as shared; only exactly zero maps to false.
                if (0L == usageInfoArr[i].sharedFlag.longValue()) {
                    tempUsageInfo.setBShared(false);
                } else {
                    tempUsageInfo.setBShared(true);
                }
                tempUsageInfo.setItemId(usageInfoArr[i].itemID.longValue());
                // Uses Utility.byteToString here, whereas the other methods use nullByteToString
                // for item names.
                tempUsageInfo
                        .setItemName(Utility
                                .byteToString(usageInfoArr[i].itemName));
                tempUsageInfo
                        .setItemState(usageInfoArr[i].itemState.longValue());
                tempUsageInfo.setItemType(usageInfoArr[i].itemType.longValue());
                tempUsageInfo.setUsedVal(usageInfoArr[i].usedVal.longValue());
                itemUsageInfo.add(tempUsageInfo);
            }
            return itemUsageInfo;
        }
        
    }
    
    /**
     * Method to get the list of all the operators.
     * 
     * @return a list containing the operator id's.
     * @throws LicenseException
     */
    public List<Long> getOperatorIdList() throws LicenseException {
        
        // Created with no initial value; the first call, which passes a null list, only has to
        // write the operator count.
        NativeLongByReference operatorCnt = new NativeLongByReference();
        long retVal1 = 0L;
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetOperatorIdList(
                operatorCnt, null);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        }
        
        // Zero operators gives a new, empty, modifiable list without a second native call.
        int oprCnt = operatorCnt.getValue().intValue();
        if (0 == oprCnt) {
            return new ArrayList<Long>();
        }
        
        // A raw native buffer of oprCnt native longs, for example 3 operators times 4 bytes, or 12
        // bytes, on a platform with 4-byte longs.
        Pointer oprList = new Memory(oprCnt * LicNativeLong.SIZE);
        retVal = CLibrary.INSTANCE.ALM_GetOperatorIdList(operatorCnt, oprList);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        } else {
            long longArr[] = new long[oprCnt];
            int intArr[] = new int[oprCnt];
            // The read width must match the native long size; reading 4-byte values as 8-byte
            // longs would pair up adjacent IDs.
            if (8 == LicNativeLong.SIZE) {
                // 64-bit machine
                oprList.read(0, longArr, 0, oprCnt);
            } else {
                oprList.read(0, intArr, 0, oprCnt);
            }
            List<Long> operatorIdList = new ArrayList<Long>();
            for (int i = 0; i < oprCnt; i++) {
                if (8 == LicNativeLong.SIZE) {
                    operatorIdList.add(longArr[i]);
                } else {
                    // 32-bit machine: treat the value as unsigned
                    if (intArr[i] < 0) {
                        // Adds 2^31 back to the low 31 bits; for example, an int of -1 gives
                        // 0x7FFFFFFF + 2147483648 = 4294967295, the full 32-bit pattern read as a
                        // positive long.
                        retVal1 = (intArr[i] & 0x7FFFFFFFL) + 2147483648L;
                    } else {
                        retVal1 = intArr[i]; 
                    }
                    operatorIdList.add(retVal1);
                }
            }
            return operatorIdList;
        }
    }
    
    /**
     * This method is used to notify ALM whether some certain notification from
     * License Manager via callback method is needed or not, flag means whether
     * notify or not.
     * 
     * @param licEvtType request event type.
     * @param ntfyFlag flag indicating to notify or not.
     * @throws LicenseException
     */
    public void setNotifyFlag(final long licEvtType, final boolean ntfyFlag)
            throws LicenseException {
        final LicNativeLong licEventType = new LicNativeLong(licEvtType);
        // The native side takes its flag as a native long, so true maps to 1 and false to 0.
        final LicNativeLong notifyFlag = (ntfyFlag) ? new LicNativeLong(1)
                : new LicNativeLong(0);
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_SetNotifyFlag(
                licEventType, notifyFlag);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        }
    }
    
    /**
     * Method for processing a command request from ALM to get the user a
     * feedback.
     * 
     * @param cmdType command type to process at client side.
     * @param timeOut time out value.
     * @param cmdCallback callback method to get the user's feedback.
     * @throws LicenseException
     */
    public void processCommand(final long cmdType, final long timeOut,
            final LicCommandCallback cmdCallback) throws LicenseException {
        final LicNativeLong commandType = new LicNativeLong(cmdType);
        final LicNativeLong timeOutTmp = new LicNativeLong(timeOut);
        // The timeout is passed by reference, so the native side may write to it, but its value is
        // not read again here.
        final LicNativeLongByReference timeOutPara = new LicNativeLongByReference(
                timeOutTmp);

        // Adapts the caller's LicCommandCallback to the JNA Callback type that the native library
        // can call.
        final CommandCallabackImplement cmdCallbackImpl = new CommandCallabackImplement(
                cmdCallback);

        LicNativeLong retVal = CLibrary.INSTANCE.ALM_ProcessCommand(
                commandType, timeOutPara, cmdCallbackImpl);
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        }
        // Stored only after a successful call, so that JNA keeps the callback object in use;
        // without a live reference it could be garbage collected while native code still holds it.
        cmdCallBackStatic = cmdCallbackImpl;
    }
    
    /**
     * Method to get the primary operator id.
     * 
     * @return the primary operator id.
     * @throws LicenseException
     */
    public long getPrimaryOperatorId() throws LicenseException {
        LicNativeLongByReference operatorId = new LicNativeLongByReference();
        
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetPrimaryOperatorId(operatorId);
        
        if (0L != retVal.longValue()) {
            throw new LicenseException(Utility.getErrorMessage(retVal
                    .longValue()), retVal.longValue());
        }
        
        // Read only after the status check, so a failure never returns the uninitialised value.
        return operatorId.getLongValue();
    }
    
    /**
     * Starts a peak period through a single native call and throws on any nonzero status.
     */
    public void startPeak() throws LicenseException {
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_StartPeak();
        if(retVal.longValue() != 0) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue()), retVal.longValue());
        }
    }
    
    /**
     * Counterpart of startPeak; calls ALM_StopPeak and throws on any nonzero status.
     */
    public void stopPeak() throws LicenseException {
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_StopPeak();
        if(retVal.longValue() != 0) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue()), retVal.longValue());
        }
    }
    
    /**
     * Delegates to LicenseUtility.getTrustInfo with true as the third argument; both output
     * parameters are filled there, not in this class.
     */
    public void getTrustInfo(final LicTrustInfo trustInfo, final List<LicItemInfo> itemInfoList) throws LicenseException {
        LicenseUtility.getTrustInfo(trustInfo, itemInfoList, true);
    }
    
    /**
     * Calls the native function once and copies the deadline, policy and type fields into a new
     * Java object only after a zero status.
     */
    public LicLicenseKeyTypeInfo getLicenseKeyTypeInfo() throws LicenseException {
        final LicLicenseKeyTypeInfoMap licenseKeyTypeInfo = new LicLicenseKeyTypeInfoMap();
        LicNativeLong retVal = CLibrary.INSTANCE.ALM_GetLicenseKeyTypeInfo(licenseKeyTypeInfo);
        if(retVal.longValue() != 0) {
            throw new LicenseException(Utility.getErrorMessage(retVal.longValue()), retVal.longValue());
        }
        LicLicenseKeyTypeInfo lkInfoType = new LicLicenseKeyTypeInfo();
        lkInfoType.setLkDeadline(licenseKeyTypeInfo.lkDeadline.longValue());
        lkInfoType.setLkPolicy(licenseKeyTypeInfo.lkPolicy.longValue());
        lkInfoType.setLkType(licenseKeyTypeInfo.lkType.longValue());
        return lkInfoType;
    }
    
    /**
     * Reading and comparing the stream is done entirely in LicenseUtility.compareLicense, called
     * with true as the second argument.
     */
    public LicLKCompare compareLicense(final FileInputStream fileInputStream) throws LicenseException {
        return LicenseUtility.compareLicense(fileInputStream, true);
    }
    
    /**
     * Delegates to LicenseUtility.getPeakInfo with true as the flag; the peak summary and item
     * list are filled there.
     */
    public void getPeakInfo(final LicPeakInfo peakInfo, final List<LicPeakItemInfo> peakItemInfo) throws LicenseException {
        LicenseUtility.getPeakInfo(peakInfo, peakItemInfo, true);
    }
}
