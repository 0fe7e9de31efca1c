package org.mozilla.interfaces;

/**
 * Stand-in for the XULRunner JavaXPCOM interface nsIObserver: receives the notifications of an
 * nsIObserverService.
 */
public interface nsIObserver extends nsISupports
{
    /** Interface id of nsIObserver. */
    String NS_IOBSERVER_IID = "{db242e01-e4d9-11d2-9dde-000064657374}";
    
    void observe(nsISupports aSubject, String aTopic, String aData);
}
