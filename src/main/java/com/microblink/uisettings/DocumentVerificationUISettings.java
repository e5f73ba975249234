/*
 * Builds a portrait-only document verification overlay from settings carried in an Intent; callers
 * must store the strings and style under the key constants declared here for the overlay to read
 * them.
 */
package com.microblink.uisettings;

import android.content.Intent;

import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView;
import com.microblink.fragment.overlay.blinkid.documentverification.DocumentVerificationOverlayStrings;
import com.microblink.fragment.overlay.blinkid.documentverification.DocumentVerificationOverlayView;

/** UI settings for activities that use the {@link com.microblink.fragment.overlay.blinkid.documentverification.DocumentVerificationOverlayView}.
 */
public class DocumentVerificationUISettings extends BaseBlinkIdUiSettings {

    // Intent keys for the overlay style resource and the overlay strings
    public static final String KEY_STYLE = UISettings.createIntentKey("DocumentVerificationUISettings", "style");
    public static final String KEY_STRINGS = UISettings.createIntentKey("DocumentVerificationUISettings", "strings");

    public DocumentVerificationUISettings(Intent intent) {
        super(intent);
    }

    @Override
    public boolean isLockedToPortrait() {
        // Fixed to true regardless of what the Intent holds.
        return true;
    }

    @Override
    public BlinkIdOverlayView createOverlayView() {
        // The stored strings must be DocumentVerificationOverlayStrings or the cast throws; a
        // missing style key falls back to 0.
        return new DocumentVerificationOverlayView(true, (DocumentVerificationOverlayStrings) getParcelable(KEY_STRINGS),
                getInt(KEY_STYLE, 0), null);
    }
}
