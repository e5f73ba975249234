package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class OneLinkPayAmountActivityClickListener2 implements View.OnClickListener {
    /**
     * Holding the activity here keeps it reachable for as long as this listener stays set on a
     * view.
     */
    public final OneLinkPayAmountActivity activity;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onClick(View view);

    public /* synthetic */ OneLinkPayAmountActivityClickListener2(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.activity = oneLinkPayAmountActivity;
    }
}
