/*
 * Stand-in for com.ice.jni.registry.RegistryValue of the ICE JNI Registry library (a value of a
 * Windows registry key); see Registry.
 */
package com.ice.jni.registry;

/**
 * A value stored under a registry key.
 */
public abstract class RegistryValue {
}
