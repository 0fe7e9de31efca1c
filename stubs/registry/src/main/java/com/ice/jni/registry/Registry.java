/*
 * Stand-in for com.ice.jni.registry.Registry of the ICE JNI Registry library, which reads the
 * Windows registry through a native DLL and is not served by Maven Central. This machine has no
 * Windows registry, so no subkey exists and openSubkey finds none.
 */
package com.ice.jni.registry;

/**
 * Entry to the registry: the root keys and opening of subkeys.
 */
public class Registry {

    /** root key of the current user's settings */
    public static final RegistryKey HKEY_CURRENT_USER = new RegistryKey();

    private Registry() {
        // nothing to do
    }

    /**
     * Open a subkey below a root key
     * 
     * @param topKey root key
     * @param keyName path of the subkey below the root key
     * @param access access mode
     * @return the subkey, or null when it does not exist (always here: there is no registry)
     */
    public static RegistryKey openSubkey(RegistryKey topKey, String keyName, int access) {
        return null;
    }
}
