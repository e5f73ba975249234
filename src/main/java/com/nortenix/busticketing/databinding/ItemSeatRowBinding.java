package com.nortenix.busticketing.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemSeatRowBinding {
    public final TextView tvRow;

    /**
     * Only tvRow is kept; the root LinearLayout is not stored.
     */
    public ItemSeatRowBinding(LinearLayout rootView, TextView tvRow) {
        this.tvRow = tvRow;
    }

}
