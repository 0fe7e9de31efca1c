package org.mozilla.interfaces;

/**
 * Stand-in for the XULRunner JavaXPCOM interface nsIObserverService: registers observers for a
 * notification topic and hands each notification of that topic on to them.
 */
public interface nsIObserverService extends nsISupports
{
    /** Interface id of nsIObserverService. */
    String NS_IOBSERVERSERVICE_IID = "{d07f5192-e3d1-11d2-8acd-00105a1b8860}";
    
    void addObserver(nsIObserver anObserver, String aTopic, boolean ownsWeak);
    
    void notifyObservers(nsISupports aSubject, String aTopic, String someData);
}
