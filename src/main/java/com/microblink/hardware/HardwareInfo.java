package com.microblink.hardware;

import com.microblink.blinkid.secured.NativeLoader;

/**
 * Class providing access to low level hardware information through static native methods.
 */
public class HardwareInfo {
    static {
        // Runs once when the class initializes, so the native library is loaded before any native
        // method below is called.
        NativeLoader.ensureLoaded();
    }

    private static native String hardwareInfoNativeGet();

    /**
     * Get the total amount of bytes allocated by native objects.
     *
     * @hide
     */
    private static native long nativeAllocatedSize();

    /**
     * Hint native memory allocator that heap memory should be compacted
     *
     * @hide
     */
    private static native long doCompactNativeMemory();

}
