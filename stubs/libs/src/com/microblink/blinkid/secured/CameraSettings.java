/* Stand-in for BlinkID's CameraSettings. */
package com.microblink.blinkid.secured;

public interface CameraSettings {
}
