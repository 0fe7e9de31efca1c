package org.mozilla.interfaces;

/**
 * Stand-in for the XULRunner JavaXPCOM interface nsIServiceManager: looks up XPCOM services.
 */
public interface nsIServiceManager extends nsISupports
{
    nsISupports getServiceByContractID(String aContractID, String aIID);
}
