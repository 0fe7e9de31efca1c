package com.huawei.enterprise.unikit.common.flexservice;

import com.huawei.enterprise.unikit.util.guardutil.GuardOperation;

/**
 * UniKitFlexService.
 * 
 * 
 */
public class UniKitFlexService
{
    /**
     * unikitDsManager
     */
    private UniKitDsManager unikitDsManager;

    /**
     * @return the unikitDsManager
     */
    public UniKitDsManager getUnikitDsManager()
    {
        return unikitDsManager;
    }

    /**
     * @param unikitDsManager
     *            the unikitDsManager to set
     */
    public void setUnikitDsManager(UniKitDsManager unikitDsManager)
    {
        this.unikitDsManager = unikitDsManager;
    }

    /**
     * requestGuardCheck
     * 
     * @return int
     */
    public int requestGuardCheck()
    {
        // Each method here throws NullPointerException if unikitDsManager or its guardMgrService
        // has not been set.
        return unikitDsManager.getGuardMgrService().requestGuardCheck();
    }

    /**
     * requestParamsCheck
     * 
     * @param startInfo
     *            startInfo
     * @return boolean
     */
    public boolean requestParamsCheck(String startInfo)
    {
        return unikitDsManager.getGuardMgrService().requestParamsCheck(startInfo);
    }

    /**
     * @param signArea
     *            signArea
     * @param timeArea
     *            timeArea
     * @return int
     * @see com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService#httpAuth(java.lang.String,
     *      java.lang.String)
     */
    public int w3Auth(String signArea, String timeArea)
    {
        // This forwards to httpAuth, so the name w3Auth differs from the service method it calls.
        return unikitDsManager.getGuardMgrService().httpAuth(signArea, timeArea);
    }

    /**
     * @param licenceFileList
     *            licenceFileList
     * @return int
     * @see com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService#guardAuth(java.lang.Object)
     */
    public int licenseFileAuth(Object licenceFileList)
    {
        // The licence file list is passed on unchanged as an Object; the service decides its type.
        return unikitDsManager.getGuardMgrService().guardAuth(licenceFileList);
    }

    /**
     * @param specialLicenceFile
     *            specialLicenceFile
     * @return int
     * @see com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService#applyAuth(java.lang.Object)
     */
    public int specialAuth(Object specialLicenceFile)
    {
        return unikitDsManager.getGuardMgrService().applyAuth(specialLicenceFile);
    }

    /**
     * getOverTimeRestDays
     * 
     * @return int
     */
    public int getOverTimeRestDays()
    {
        // This is the only method that bypasses the injected service and reads GuardOperation
        // statically.
        return GuardOperation.getOverTimeRestDays();
    }

    /**
     * @return int
     * @see com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService#freeAuth()
     */
    public int freeAuth()
    {
        // The int result is passed through unchanged; its meaning is set by the guard service.
        return unikitDsManager.getGuardMgrService().freeAuth();
    }
}
