/*
 * Stand-in for com.ice.jni.registry.RegDWordValue of the ICE JNI Registry library (a REG_DWORD
 * value of the Windows registry); see Registry.
 */
package com.ice.jni.registry;

/**
 * A 32 bit number value.
 */
public class RegDWordValue extends RegistryValue {

    private final int data;

    /**
     * @param data the number
     */
    public RegDWordValue(int data) {
        this.data = data;
    }

    /**
     * @return the number
     */
    public int getData() {
        return data;
    }
}
