/* Stand-in for BlinkID's CameraSettingsImpl. */
package com.microblink.blinkid.secured;

public class CameraSettingsImpl implements CameraSettings {
}
