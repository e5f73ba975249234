/* Stand-in for BlinkID's NativeLoader: there is no native recognition library to load. */
package com.microblink.blinkid.secured;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void ensureLoaded() {
    }
}
