/* Stand-in for BlinkID's com.microblink.fragment.overlay.ScanningOverlay: the UI drawn over the camera. */
package com.microblink.fragment.overlay;

import android.view.ViewGroup;

public interface ScanningOverlay {
    /** Adds the overlay's views on top of the camera view. */
    void onRecognizerRunnerViewCreated(ViewGroup recognizerRunnerView);
}
