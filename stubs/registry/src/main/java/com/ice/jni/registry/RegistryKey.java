/*
 * Stand-in for com.ice.jni.registry.RegistryKey of the ICE JNI Registry library (a key of the
 * Windows registry); see Registry.
 */
package com.ice.jni.registry;

/**
 * A key of the registry.
 */
public class RegistryKey {

    /**
     * Get a value of this key
     * 
     * @param valueName name of the value
     * @return the value, or null when the key holds none under that name (always here: no key
     *         holds values without a registry)
     */
    public RegistryValue getValue(String valueName) {
        return null;
    }
}
