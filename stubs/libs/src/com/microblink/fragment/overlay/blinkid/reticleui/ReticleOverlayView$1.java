/* Stand-in for the reticle overlay's status text styler in BlinkID (white text on the snackbar). */
package com.microblink.fragment.overlay.blinkid.reticleui;

import android.graphics.Color;
import android.widget.TextView;

import com.microblink.fragment.overlay.components.statusmsg.StatusTextStyler;

public class ReticleOverlayView$1 implements StatusTextStyler {
    @Override
    public void applyStyle(TextView textView) {
        textView.setTextColor(Color.WHITE);
    }
}
