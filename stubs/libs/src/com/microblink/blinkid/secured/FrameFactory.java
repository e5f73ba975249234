/* Stand-in for BlinkID's FrameFactory. */
package com.microblink.blinkid.secured;

public interface FrameFactory {
    CameraFrame createFrame();
}
