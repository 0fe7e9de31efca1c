/*
 * Stand-in for com.ice.jni.registry.RegStringValue of the ICE JNI Registry library (a REG_SZ
 * value of the Windows registry); see Registry.
 */
package com.ice.jni.registry;

/**
 * A string value.
 */
public class RegStringValue extends RegistryValue {

    private final String data;

    /**
     * @param data the string
     */
    public RegStringValue(String data) {
        this.data = data;
    }

    /**
     * @return the string
     */
    public String getData() {
        return data;
    }
}
