/*
 * Stand-in for BlinkID's RecognizerRunnerView (the camera view that runs the recognizers). A camera
 * is a device: this view shows a black preview and yields no frames, so no scan ever ends by itself.
 */
package com.microblink.view.recognition;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class RecognizerRunnerView extends FrameLayout {

    /** Scanning state of the camera. */
    public final ScanningState IIlIIlIllI = new ScanningState();

    private boolean torchOn;

    public RecognizerRunnerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void pauseScanning() {
        IIlIIlIllI.paused = true;
    }

    public void resumeScanning(boolean resetState) {
        IIlIIlIllI.paused = false;
    }

    /** There is no torch to switch: the callback is told it stays off. */
    public void setTorchState(boolean enabled, SuccessCallback callback) {
        torchOn = false;
        callback.onOperationDone(torchOn);
    }

    public interface SuccessCallback {
        void onOperationDone(boolean success);
    }

    public static class ScanningState {
        boolean paused = true;

        public boolean isPaused() {
            return paused;
        }
    }
}
