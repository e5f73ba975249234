package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

public final class FragmentTopUpAmountBinding {
    /**
     * This container hosts the child fragment. The binding keeps only its reference.
     */
    public final FragmentContainerView lytPayAmountFragment;
    public final LinearLayout rootView;

    public FragmentTopUpAmountBinding(LinearLayout rootView, FragmentContainerView lytPayAmountFragment) {
        this.rootView = rootView;
        this.lytPayAmountFragment = lytPayAmountFragment;
    }
}
