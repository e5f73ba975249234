/* Stand-in for BlinkID's StatusTextStyler: styles a status message text view. */
package com.microblink.fragment.overlay.components.statusmsg;

import android.widget.TextView;

public interface StatusTextStyler {
    void applyStyle(TextView textView);
}
