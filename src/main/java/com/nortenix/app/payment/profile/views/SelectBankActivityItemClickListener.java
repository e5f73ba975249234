package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * Groupie item click listener. It receives the tapped Item and its view as arguments, so no item
 * is captured here.
 */
public final class SelectBankActivityItemClickListener implements OnItemClickListener {
    public final SelectBankActivity activity;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public SelectBankActivityItemClickListener(SelectBankActivity selectBankActivity) {
        this.activity = selectBankActivity;
    }

    @Override
    public final native void onItemClick(Item item, View view);
}
