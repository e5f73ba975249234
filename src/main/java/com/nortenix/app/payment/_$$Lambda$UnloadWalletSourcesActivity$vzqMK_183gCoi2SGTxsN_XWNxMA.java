package com.nortenix.app.payment;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class _$$Lambda$UnloadWalletSourcesActivity$vzqMK_183gCoi2SGTxsN_XWNxMA implements OnItemClickListener {
    public final UnloadWalletSourcesActivity f$0;

    // The body of onItemClick() lives in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UnloadWalletSourcesActivity$vzqMK_183gCoi2SGTxsN_XWNxMA(UnloadWalletSourcesActivity unloadWalletSourcesActivity) {
        this.f$0 = unloadWalletSourcesActivity;
    }

    /**
     * Groupie passes the clicked Item and its view, so any Item subtype can arrive here and
     * casting is left to native code.
     */
    @Override
    public final native void onItemClick(Item item, View view);
}
