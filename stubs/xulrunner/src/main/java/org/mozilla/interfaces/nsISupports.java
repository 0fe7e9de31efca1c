package org.mozilla.interfaces;

/**
 * Stand-in for the XULRunner JavaXPCOM interface nsISupports: the root of every XPCOM interface.
 */
public interface nsISupports
{
    /** Interface id of nsISupports. */
    String NS_ISUPPORTS_IID = "{00000000-0000-0000-c000-000000000046}";
    
    /**
     * Returns this object seen through the interface with the given id, or null.
     */
    nsISupports queryInterface(String iid);
}
