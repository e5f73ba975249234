/*
 * Groupie item-click listener that passes any tapped item, whatever its type, to the activity's
 * openResult. The clicked View is not used.
 */
package com.nortenix.app.kotlin.chat.search;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class MultiSearchActivityItemClickListener implements OnItemClickListener {
    public final MultiSearchActivity activity;


    public MultiSearchActivityItemClickListener(MultiSearchActivity multiSearchActivity) {
        this.activity = multiSearchActivity;
    }

    @Override
    public final void onItemClick(Item item, View view) {
        activity.openResult(item);
    }
}
