/*
 * Registers one shared callback for WLAN notifications on the handle provided by WlanUtil, and
 * setTreadDown closes that handle. The registration uses the same handle that other code obtains
 * through WlanUtil.getOpenHandleRef, so closing it affects them too.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.util.jnautil.WlanNotifCallbackImpl;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.WlanapiProxy;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinNT;
import com.sun.jna.ptr.IntByReference;

/**
 * 注册监听
 * 
 */
public final class Registerlistener {
    /**
     * 日志对象
     */
    private static UniKitLog log = new UniKitLog(Registerlistener.class);

    /**
     * callBack对象
     */
    private static WlanNotifCallbackImpl callBack = new WlanNotifCallbackImpl();

    /**
     * 私有构造方法
     */
    private Registerlistener() {

    }

    /**
     * 关闭WLAN句柄
     */
    public static void setTreadDown() {
        //关闭连接
        WlanUtil.closeHandleRef();
    }

    /**
     * 注册监听
     */
    public static void startListener() {
        // 获得句柄
        WinNT.HANDLEByReference handleRef = null;
        try {
            handleRef = WlanUtil.getOpenHandleRef();
        } catch (BusinessException e) {
            log.error("open handle fail");
            // If the handle cannot be opened, no registration is attempted.
            return;
        }

        //回调函数写入，注册所有通知源
        int ret = WlanapiProxy.INST.WlanRegisterNotification(handleRef
                .getValue(), 65535, false, callBack,
                handleRef.getPointer(), Pointer.NULL, new IntByReference());
        // A nonzero return code is only logged; callers are not told that registration failed.
        if (0 != ret) {
            log.error("registerApListener fail");
        }
    }
}
