/*
 * Stand-in for BlinkID's BlinkIdOverlayController: puts the instructions over the camera and hands
 * scan outcomes to the ScanResultListener. The stand-in camera yields no frames, so no scan ends;
 * without an accepted licence (MicroblinkSDK accepts none) the scan reports that error instead.
 */
package com.microblink.fragment.overlay.blinkid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.microblink.MicroblinkSDK;
import com.microblink.entities.recognizers.HighResImagesBundle;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.ScanningOverlay;
import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings;
import com.microblink.licence.exception.InvalidLicenceKeyException;
import com.microblink.view.recognition.ScanResultListener;

public class BlinkIdOverlayController implements ScanningOverlay {
    private final RecognizerBundle recognizerBundle;
    private final ScanResultListener scanResultListener;
    private final ReticleOverlayStrings strings;
    private final BlinkIdOverlayView overlayView;
    private final HighResImagesBundle highResImagesBundle = new HighResImagesBundle();

    /**
     * The context is ignored in this stub.
     */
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
        if (MicroblinkSDK.applicationContext == null) {
            // A missing licence is assumed whenever MicroblinkSDK.applicationContext is null, with
            // no key checked; the error is posted to the main looper, so the listener gets it
            // after the overlay view is added.
            new Handler(Looper.getMainLooper()).post(() -> scanResultListener.onUnrecoverableError(
                    new InvalidLicenceKeyException("No valid licence has been set for scanning")));
        }
    }
}
