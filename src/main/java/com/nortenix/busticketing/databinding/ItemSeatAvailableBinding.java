package com.nortenix.busticketing.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ItemSeatAvailableBinding {
    public final ImageView btnSeat;

    /**
     * Only the seat ImageView is kept; the root layout is not stored.
     */
    public ItemSeatAvailableBinding(LinearLayout rootView, ImageView btnSeat) {
        this.btnSeat = btnSeat;
    }

}
