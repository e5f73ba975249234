/* Stand-in for BlinkID's DocumentVerificationOverlayView. */
package com.microblink.fragment.overlay.blinkid.documentverification;

import com.microblink.fragment.overlay.blinkid.BlinkIdOverlayView;
import com.microblink.fragment.overlay.verification.OverlayTorchStateListener;

public class DocumentVerificationOverlayView extends BlinkIdOverlayView {
    public final boolean showFlashlightWarning;
    public final DocumentVerificationOverlayStrings strings;
    public final int style;
    public final OverlayTorchStateListener torchStateListener;

    /**
     * The arguments are only stored; the inherited createView uses none of them.
     */
    public DocumentVerificationOverlayView(boolean showFlashlightWarning, DocumentVerificationOverlayStrings strings, int style,
                                           OverlayTorchStateListener torchStateListener) {
        this.showFlashlightWarning = showFlashlightWarning;
        this.strings = strings;
        this.style = style;
        this.torchStateListener = torchStateListener;
    }
}
