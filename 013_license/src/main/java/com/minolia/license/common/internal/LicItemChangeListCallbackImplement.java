/*
 * Converts a native list of changed items into a List of LicItemChangeInfo and hands it, with the
 * operator ID, to a user LicItemChangeListCallback. invoke checks that there is a user object and
 * a list, sizes the Java list from itemNum, and calls formItemChangeList. That method reads
 * itemNum contiguous LicItemChangeInfoMap records starting at the pstItemChangeInfo pointer.
 */
package com.minolia.license.common.internal;

import com.minolia.license.callback.LicItemChangeListCallback;
import com.minolia.license.common.LicItemChangeInfo;
import com.minolia.license.common.LicenseCallbackException;
import com.sun.jna.NativeLong;

import java.util.ArrayList;
import java.util.List;

/**
 * description: internal class, the caller can not call.
 *
 */
public final class LicItemChangeListCallbackImplement implements LicLoadLibrary.CLibrary.ALC_CALLBACK_ITEM_CHANGE_LIST {

    private final LicItemChangeListCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicItemChangeListCallbackImplement(LicItemChangeListCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong operatorId, LicItemChangeListMap pstItemList) {
        try {
            // A missing user callback or a null list pointer both count as success, with nothing
            // delivered.
            if (null == itfObj || null == pstItemList) {
                return LicConstantPvt.LIC_OK_NATIVE;
            }
            List<LicItemChangeInfo> itemChngList = new ArrayList<LicItemChangeInfo>(
                    pstItemList.itemNum.intValue());
            formItemChangeList(itemChngList, pstItemList);
            itfObj.getItemChangeListConfig(operatorId.longValue(), itemChngList);
            return LicConstantPvt.LIC_OK_NATIVE;
        } catch (LicenseCallbackException e) {
            return LicConstantPvt.LIC_ERROR;
        }

    }

    /**
     * method formItemChangeList.
     *
     * @param itemChngList the itemChngList
     * @param pstItemList the pstItemList
     */
    private void formItemChangeList(List<LicItemChangeInfo> itemChngList,
            LicItemChangeListMap pstItemList) {
        int itemNumber = pstItemList.itemNum.intValue();
        // toArray maps itemNum consecutive structures starting at the pointed-to first element.
        // With itemNum 3 it yields records 0 to 2 read from native memory, so itemNum must not
        // exceed the native array length.
        LicItemChangeInfoMap[] itemInfoMapArr = (LicItemChangeInfoMap[]) pstItemList.pstItemChangeInfo
                .toArray(itemNumber);
        for (int i = 0; i < itemNumber; i++) {
            LicItemChangeInfo itemInfo = new LicItemChangeInfo();
            // Fields are read by name, so the struct's oldValue-before-newValue layout does not
            // affect the result.
            itemInfo.setItemId(itemInfoMapArr[i].itemId.longValue());
            itemInfo.setNewValue(itemInfoMapArr[i].newValue.longValue());
            itemInfo.setOldValue(itemInfoMapArr[i].oldValue.longValue());
            itemChngList.add(itemInfo);

        }

    }
}
