/* Stand-in for BlinkID's BaseBlinkIdUiSettings: settings of the BlinkID scan screens. */
package com.microblink.uisettings;

import android.content.Intent;

import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView;

public abstract class BaseBlinkIdUiSettings extends UISettings {

    protected BaseBlinkIdUiSettings() {
    }

    protected BaseBlinkIdUiSettings(Intent intent) {
        super(intent);
    }

    public abstract boolean isLockedToPortrait();

    public abstract BlinkIdOverlayView createOverlayView();
}
