package org.mozilla.xpcom;

import java.lang.reflect.Field;

import org.mozilla.interfaces.nsISupports;

/**
 * Stand-in for the XULRunner JavaXPCOM class Mozilla: only the interface query a Java-side XPCOM
 * object hands on to.
 */
public final class Mozilla
{
    private Mozilla()
    {
    }
    
    /**
     * Returns the object when one of the interfaces its class implements declares the given id
     * (in a constant named NS_..._IID), otherwise null.
     */
    public static nsISupports queryInterface(nsISupports aObject, String aIID)
    {
        for (Class<?> type = aObject.getClass(); type != null; type = type.getSuperclass())
        {
            if (implementsIid(type.getInterfaces(), aIID))
            {
                return aObject;
            }
        }
        return null;
    }
    
    private static boolean implementsIid(Class<?>[] interfaces, String aIID)
    {
        for (Class<?> itf : interfaces)
        {
            for (Field field : itf.getFields())
            {
                try
                {
                    if (field.getName().endsWith("_IID") && aIID.equalsIgnoreCase((String)field.get(null)))
                    {
                        return true;
                    }
                }
                catch (IllegalAccessException e)
                {
                    continue;
                }
            }
            if (implementsIid(itf.getInterfaces(), aIID))
            {
                return true;
            }
        }
        return false;
    }
}
