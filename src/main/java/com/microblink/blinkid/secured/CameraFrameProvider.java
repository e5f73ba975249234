/*
 * Builds a FrameProducer whose factory creates Camera2Frame objects tied to this provider, passing
 * frameQueueSize along to the producer.
 */
package com.microblink.blinkid.secured;

import com.microblink.hardware.camera.Camera2Frame;

public class CameraFrameProvider {

    public FrameProducer frameProvider = null;

    public CameraFrameProvider(final int frameQueueSize, final CameraSettings cameraSettings) {
        frameProvider = new FrameProducer(new FrameFactory() {
            @Override
            public CameraFrame createFrame() {
                // fails fast if the settings are missing or of an unexpected type
                ((CameraSettingsImpl) cameraSettings).getClass();
                // Passing the outer instance gives each new frame a reference back to this
                // provider.
                return new Camera2Frame(CameraFrameProvider.this);
            }
        }, frameQueueSize);
    }
}
