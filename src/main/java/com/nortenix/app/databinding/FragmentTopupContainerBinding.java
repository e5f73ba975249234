package com.nortenix.app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * The root here is a ConstraintLayout. fragmentContainer holds the child fragments placed into it.
 */
public final class FragmentTopupContainerBinding {
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout rootView;

    public FragmentTopupContainerBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }
}
