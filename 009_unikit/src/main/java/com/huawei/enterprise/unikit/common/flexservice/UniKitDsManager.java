/*
 * Holds the guard manager service that UniKitFlexService reaches through getGuardMgrService for
 * each guard call; the field is null until setGuardMgrService injects it.
 */
package com.huawei.enterprise.unikit.common.flexservice;

import com.huawei.enterprise.unikit.guardmgr.service.IGuardMgrService;

/**
 * UniKitDsManager.
 * 
 * 
 */
public class UniKitDsManager
{
    /**
     * guardMgrService
     */
    private IGuardMgrService guardMgrService;

    /**
     * @return the guardMgrService
     */
    public IGuardMgrService getGuardMgrService()
    {
        return guardMgrService;
    }

    /**
     * @param guardMgrService
     *            the guardMgrService to set
     */
    public void setGuardMgrService(IGuardMgrService guardMgrService)
    {
        this.guardMgrService = guardMgrService;
    }
}
