/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.SupportDefinition. */
package com.drateria.sdk.fourf;

import android.content.Context;

import com.drateria.sdk.fourf.camera.FourFCameraException;
import com.drateria.sdk.fourf.camera.IFourFCamera;

/**
 * The SDK's table of supported devices and their camera quirks. A camera is a device: the stand-in
 * supports no device and selects no camera.
 */
public final class SupportDefinition {
    private SupportDefinition() {
    }

    public static boolean queryDeviceSupported() {
        return false;
    }

    public static IFourFCamera selectCamera(Context context) throws FourFCameraException {
        throw new FourFCameraException(2, "No supported camera on this device");
    }

    public static boolean canPreviewZoom() {
        return false;
    }

    public static boolean forceManualFocus() {
        return false;
    }

    public static boolean override_min_focus_distance() {
        return false;
    }

    public static boolean requires_capture_abort() {
        return false;
    }

    public static boolean unreliableFocusDistanceCapable() {
        return false;
    }
}
