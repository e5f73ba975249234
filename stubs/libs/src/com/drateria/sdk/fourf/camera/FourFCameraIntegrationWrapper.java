/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.camera.FourFCameraIntegrationWrapper. */
package com.drateria.sdk.fourf.camera;

/**
 * Hands camera frames to the 4F engine. The engine is a device library that is not here: frames
 * are dropped and a camera error ends nothing, since no capture runs.
 */
public final class FourFCameraIntegrationWrapper {
    private FourFCameraIntegrationWrapper() {
    }

    public static void fatalError() {
    }

    public static void sendFullFrame(byte[] jpeg, float distanceCm) {
    }

    public static void processCamera2PreviewFrame(ImagePlane[] planes, float distanceCm) {
    }

    public static void processCamera2FocusSweepFrame(ImagePlane[] planes, float distanceCm) {
    }
}
