/* Stand-in for BlinkID's Camera2Frame: an empty frame; the stand-in camera delivers no images. */
package com.microblink.hardware.camera;

import com.microblink.blinkid.secured.AbstractCameraFrame;
import com.microblink.blinkid.secured.CameraFrameProvider;

public class Camera2Frame extends AbstractCameraFrame {
    public final CameraFrameProvider provider;

    public Camera2Frame(CameraFrameProvider provider) {
        super(0, 0, 0);
        this.provider = provider;
    }
}
