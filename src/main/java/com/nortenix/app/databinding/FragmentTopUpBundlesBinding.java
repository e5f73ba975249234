package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FragmentTopUpBundlesBinding {
    public final Button btnSpecifyAmount;
    public final FrameLayout lytFragment;
    public final RelativeLayout rootView;

    /**
     * Of the nine arguments, only the root, btnSpecifyAmount and lytFragment are kept. Those are
     * the only views reachable through this binding.
     */
    public FragmentTopUpBundlesBinding(RelativeLayout rootView, Button btnSpecifyAmount, RelativeLayout lytTop, LinearLayout lytSpecifyAmount, View bottomLayoutOld, FrameLayout lytFragment, TextView textView, RelativeLayout lytOperatorSpecifyAmount, View optionsLayoutNewIncludedLayout) {
        this.rootView = rootView;
        this.btnSpecifyAmount = btnSpecifyAmount;
        this.lytFragment = lytFragment;
    }
}
