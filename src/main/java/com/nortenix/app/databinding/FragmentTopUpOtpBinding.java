package com.nortenix.app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FragmentTopUpOtpBinding {
    public final FrameLayout lytOTPFragment;
    public final LinearLayout rootView;

    /**
     * The LinearLayout argument is the root, and the FrameLayout is lytOTPFragment.
     */
    public FragmentTopUpOtpBinding(LinearLayout rootView, FrameLayout lytOTPFragment) {
        this.rootView = rootView;
        this.lytOTPFragment = lytOTPFragment;
    }
}
