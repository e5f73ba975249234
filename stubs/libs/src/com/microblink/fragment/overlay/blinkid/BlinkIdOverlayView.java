/* Stand-in for BlinkID's BlinkIdOverlayView: the overlay's layout over the camera. */
package com.microblink.fragment.overlay.blinkid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BlinkIdOverlayView {
    /** Shows the first instruction line over the camera view. */
    public View createView(ViewGroup parent, CharSequence instructions) {
        TextView text = new TextView(parent.getContext());
        text.setText(instructions);
        return text;
    }
}
