package com.minolia.license.common.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Finds the native licence library: it ships in a jar on the class path under native/ and is
 * copied to a temporary file that the native loader can open.
 */
public final class LicLoadLibraryUtility {

    /**
     * System.mapLibraryName gives the platform file name, for example liblicense.so on Linux or
     * license.dll on Windows.
     */
    private static final String LIBRARY_RESOURCE = "native/" + System.mapLibraryName("license");

    private static String nativeLibraryPath;

    private LicLoadLibraryUtility() {
    }

    /**
     * Copies the native library out of the jar, once.
     * @return the path of the native library
     * @throws UnsatisfiedLinkError if the library is not on the class path or can't be copied
     */
    public static synchronized String getNativeLibraryPathFromLicenseJar() {
        // The path is cached after the first copy, so every later call gets the same file. Being
        // synchronized keeps two threads from copying it twice.
        if (null != nativeLibraryPath) {
            return nativeLibraryPath;
        }
        try (InputStream in = LicLoadLibraryUtility.class.getClassLoader().getResourceAsStream(LIBRARY_RESOURCE)) {
            if (null == in) {
                throw new UnsatisfiedLinkError("Native licence library not found: " + LIBRARY_RESOURCE);
            }
            // The suffix ends in the platform library extension. deleteOnExit removes the copy
            // when the JVM ends normally.
            File libFile = File.createTempFile("license", System.mapLibraryName(""));
            libFile.deleteOnExit();
            try (OutputStream out = new FileOutputStream(libFile)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            nativeLibraryPath = libFile.getAbsolutePath();
            return nativeLibraryPath;
        } catch (IOException e) {
            throw new UnsatisfiedLinkError("Native licence library can't be copied: " + e.getMessage());
        }
    }

    /**
     * @return the path of the native library
     */
    public static String getNativeLibraryPath() {
        return getNativeLibraryPathFromLicenseJar();
    }
}
