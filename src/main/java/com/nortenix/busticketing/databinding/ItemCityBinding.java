package com.nortenix.busticketing.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemCityBinding {
    public final TextView tvCity;

    /**
     * Only tvCity is kept; the root LinearLayout is not stored.
     */
    public ItemCityBinding(LinearLayout rootView, TextView tvCity) {
        this.tvCity = tvCity;
    }

}
