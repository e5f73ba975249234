package com.nortenix.busticketing.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class ItemServiceBinding {
    public final TextView tvServiceTitle;

    /**
     * Only tvServiceTitle is kept; the FrameLayout root is not stored.
     */
    public ItemServiceBinding(FrameLayout rootView, TextView tvServiceTitle) {
        this.tvServiceTitle = tvServiceTitle;
    }

}
