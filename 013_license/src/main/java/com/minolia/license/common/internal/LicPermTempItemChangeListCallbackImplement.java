/*
 * Adapts the native callback that reports a changed item for a client into a call on the user's
 * LicItemChangeListCallback. The native side passes a reference to one change map. invoke copies
 * the map's item id, new value and old value into a one-element list and hands that list on with
 * the client id. If the user callback throws LicenseCallbackException, invoke reports the
 * library's error code to the native side instead of success.
 */
package com.minolia.license.common.internal;

import com.minolia.license.callback.LicItemChangeListCallback;
import com.minolia.license.common.LicItemChangeInfo;
import com.minolia.license.common.LicenseCallbackException;
import com.sun.jna.NativeLong;

import java.util.ArrayList;
import java.util.List;

/**
 * description: Internal class just for JNA specification, no use for the user.
 */
public final class LicPermTempItemChangeListCallbackImplement
        implements LicLoadLibrary.CLibrary.ALM_CALLBACK_PERM_TEMP_ITEM_CHANGE_LIST {

    private final LicItemChangeListCallback itfObj;

    /**
     * constructor method.
     *
     * @param userObj class object
     */
    public LicPermTempItemChangeListCallbackImplement(LicItemChangeListCallback userObj) {
        itfObj = userObj;
    }

    @Override
    public NativeLong invoke(LicNativeLong clientId, LicItemChangeInfoMap.ByReference itemInfo) {
        // A null reference is answered with success, and the user callback is not called.
        if (null == itemInfo) {
            return LicConstantPvt.LIC_OK_NATIVE;
        }
        // The list is sized for one entry because each native call carries exactly one change.
        List<LicItemChangeInfo> itemChngList = new ArrayList<LicItemChangeInfo>(1);
        LicItemChangeInfo changeInfo = new LicItemChangeInfo();
        changeInfo.setItemId(itemInfo.itemId.longValue());
        changeInfo.setNewValue(itemInfo.newValue.longValue());
        changeInfo.setOldValue(itemInfo.oldValue.longValue());
        itemChngList.add(changeInfo);
        try {
            itfObj.getItemChangeListConfig(clientId.longValue(), itemChngList);
        } catch (LicenseCallbackException e) {
            return LicConstantPvt.LIC_ERROR;
        }
        return LicConstantPvt.LIC_OK_NATIVE;
    }
}
