/*
 * Stand-in for BlinkID's BlinkIdOverlayController: puts the instructions over the camera and hands
 * scan outcomes to the ScanResultListener. The stand-in camera yields no frames, so no scan ends.
 */
package com.microblink.fragment.overlay.blinkid;

import android.content.Context;
import android.view.ViewGroup;

import com.microblink.entities.recognizers.HighResImagesBundle;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.ScanningOverlay;
import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings;
import com.microblink.view.recognition.ScanResultListener;

public class BlinkIdOverlayController implements ScanningOverlay {
    private final RecognizerBundle recognizerBundle;
    private final ScanResultListener scanResultListener;
    private final ReticleOverlayStrings strings;
    private final BlinkIdOverlayView overlayView;
    private final HighResImagesBundle highResImagesBundle = new HighResImagesBundle();

    public BlinkIdOverlayController(Context context, RecognizerBundle recognizerBundle, ScanResultListener scanResultListener,
                                    ReticleOverlayStrings strings, BlinkIdOverlayView overlayView) {
        this.recognizerBundle = recognizerBundle;
        this.scanResultListener = scanResultListener;
        this.strings = strings;
        this.overlayView = overlayView;
    }

    public HighResImagesBundle getHighResImagesBundle() {
        return highResImagesBundle;
    }

    @Override
    public void onRecognizerRunnerViewCreated(ViewGroup recognizerRunnerView) {
        String instructions = strings == null ? "" : strings.firstSideInstructionsText;
        recognizerRunnerView.addView(overlayView.createView(recognizerRunnerView, instructions));
    }
}
