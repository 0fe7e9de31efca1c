package com.minolia.license.als;

import com.minolia.license.als.map.LicSimpleInterfaceMap;
import com.minolia.license.callback.LicenseSimpleSuiteCallbacks;
import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicenseUtility;
import com.minolia.license.lk.LicLicenseKeyInfo;
import com.minolia.license.lk.LicPermTempKeyItemInfo;
import com.minolia.license.lk.LicVerifyResult;

import java.io.FileInputStream;
import java.util.List;

/**
 * Simple suite (stand-alone node) interface of the licence library: checks the input and hands it
 * to LicSimpleInterfaceMap.
 */
public final class LicenseSimpleInterface {

    /**
     * Created lazily by getInstance under the class lock. The instance methods themselves take no
     * lock.
     */
    private static LicenseSimpleInterface instance;

    private final LicSimpleInterfaceMap simpleMap;

    private LicenseSimpleInterface() {
        simpleMap = new LicSimpleInterfaceMap();
    }

    /**
     * @return the only instance
     */
    public static synchronized LicenseSimpleInterface getInstance() {
        // Tested under the class lock, so concurrent first calls build only one instance and one
        // LicSimpleInterfaceMap.
        if (null == instance) {
            instance = new LicenseSimpleInterface();
        }
        return instance;
    }

    /**
     * Registers the OS callbacks and initialises the node.
     * @param staticConfig product configuration
     * @throws LicenseException if the configuration is wrong or the native side refuses
     */
    public void controlInit(LicNodeStaticControlConfig staticConfig) throws LicenseException {
        // Runs first, so a configuration this rejects throws before initStaticInfo or the native
        // init run.
        LicenseUtility.validateInit(staticConfig);
        // A static call, so it sets up class-wide state rather than state of this instance.
        LicSimpleInterfaceMap.initStaticInfo();
        simpleMap.init(staticConfig);
    }

    /**
     * @param callbackInterfaces the application callbacks
     * @throws LicenseException if none is set or the native side refuses
     */
    public void registerCallback(LicenseSimpleSuiteCallbacks callbackInterfaces) throws LicenseException {
        simpleMap.registerCallback(callbackInterfaces);
    }

    /**
     * @param resList resource details
     * @param funcList function details
     * @throws LicenseException if the node is not initialised, an item is wrong or the native side refuses
     */
    public void registerStaticControlInfo(List<LicNodeStaticResourceInfo> resList,
            List<LicNodeStaticFunctionInfo> funcList) throws LicenseException {
        // the map sizes its callback slots in init, so it can't take items before
        LicenseUtility.checkSystemInitialized(false);
        // A null list skips validation but is still passed on to the map as null.
        if (null != resList) {
            LicenseUtility.validateStaticResourceInfo(resList);
        }
        if (null != funcList) {
            LicenseUtility.validateStaticFuncInfo(funcList);
        }
        simpleMap.registerStaticControlInfo(resList, funcList);
    }

    /**
     * @param prdKey the product key
     * @throws LicenseException if the native side refuses
     */
    public void setProductKeyAndEnable(String prdKey) throws LicenseException {
        simpleMap.setProductKeyAndEnable(prdKey);
    }

    /**
     * @param fileInputStream the licence key file
     * @param bForceActivate true to ignore the revoked version error
     * @param minorResultList filled with the verification result
     * @return 0
     * @throws LicenseException if the file can't be read or the native side refuses
     */
    public long activateLicenseKey(FileInputStream fileInputStream, boolean bForceActivate,
            LicVerifyResult minorResultList) throws LicenseException {
        // Returns whatever the map returns. The contract above says that is 0.
        return simpleMap.activateLicenseKey(fileInputStream, bForceActivate, minorResultList);
    }

    /**
     * @param licKeyInfo filled with the licence key information
     * @param itemInfoList filled with the items of the licence key
     * @throws LicenseException if the native side refuses
     */
    public void getPermTempLKInfo(LicLicenseKeyInfo licKeyInfo, List<LicPermTempKeyItemInfo> itemInfoList)
            throws LicenseException {
        simpleMap.getPermTempLKInfo(licKeyInfo, itemInfoList);
    }

    /**
     * @throws LicenseException if the native side refuses
     */
    public void shutdown() throws LicenseException {
        simpleMap.shutdown();
    }
}
