/*
 * RecyclerView whose top fading edge strength is always zero, so only the bottom edge can fade
 * when fading edges are enabled on it.
 */
package com.nortenix.stickers.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0.0f;
    }
}
