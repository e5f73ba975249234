package com.nortenix.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the included help layout are reached through the nested lytCustomSupport binding, not
 * as fields of this class.
 */
public final class FragmentCustomerSupportBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LayoutGetHelpCustomerSupportBinding lytCustomSupport;

    public FragmentCustomerSupportBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutGetHelpCustomerSupportBinding lytCustomSupport) {
        this.rootView = rootView;
        this.lytCustomSupport = lytCustomSupport;
    }
}
