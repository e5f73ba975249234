/* Stand-in for BlinkID's BlinkIdUISettings: settings of the BlinkID reticle scan screen. */
package com.microblink.uisettings;

import android.content.Context;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayController;
import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView;
import com.microblink.fragment.overlay.blinkid.reticleui.ReticleOverlayStrings;
import com.microblink.view.recognition.ScanResultListener;

public class BlinkIdUISettings extends BaseBlinkIdUiSettings {

    /** Intent key of the ReticleOverlayStrings. */
    public static final String lllllIlIll = UISettings.createIntentKey("BlinkIdUISettings", "strings");

    /** Intent key of the overlay style resource. */
    public static final String llIllIIlll = UISettings.createIntentKey("BlinkIdUISettings", "style");

    private final RecognizerBundle recognizerBundle;

    public BlinkIdUISettings(RecognizerBundle recognizerBundle) {
        this.recognizerBundle = recognizerBundle;
    }

    @Override
    public boolean isLockedToPortrait() {
        return false;
    }

    @Override
    public BlinkIdOverlayView createOverlayView() {
        return new BlinkIdOverlayView();
    }

    /**
     * Only the strings are read from the settings; the style stored under the other key is never
     * applied here.
     */
    public BlinkIdOverlayController createOverlayController(Context context, ScanResultListener listener) {
        return new BlinkIdOverlayController(context, recognizerBundle, listener,
                (ReticleOverlayStrings) getParcelable(lllllIlIll), createOverlayView());
    }
}
