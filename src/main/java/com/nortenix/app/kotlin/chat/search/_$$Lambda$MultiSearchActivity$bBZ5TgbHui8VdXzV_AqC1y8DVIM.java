package com.nortenix.app.kotlin.chat.search;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class _$$Lambda$MultiSearchActivity$bBZ5TgbHui8VdXzV_AqC1y8DVIM implements OnItemClickListener {
    public final MultiSearchActivity f$0;


    public _$$Lambda$MultiSearchActivity$bBZ5TgbHui8VdXzV_AqC1y8DVIM(MultiSearchActivity multiSearchActivity) {
        this.f$0 = multiSearchActivity;
    }

    /**
     * Called with the clicked Groupie item and its view; both come from the adapter, not from this
     * class.
     */
    @Override
    public final void onItemClick(Item item, View view) {
        f$0.openResult(item);
    }
}
