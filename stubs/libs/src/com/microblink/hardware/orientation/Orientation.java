/* Stand-in for BlinkID's com.microblink.hardware.orientation.Orientation. */
package com.microblink.hardware.orientation;

public enum Orientation {
    ORIENTATION_PORTRAIT,
    ORIENTATION_PORTRAIT_UPSIDE,
    ORIENTATION_LANDSCAPE_RIGHT,
    ORIENTATION_LANDSCAPE_LEFT,
    ORIENTATION_UNKNOWN
}
