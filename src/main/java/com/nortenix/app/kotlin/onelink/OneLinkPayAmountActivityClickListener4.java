package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class OneLinkPayAmountActivityClickListener4 implements View.OnClickListener {
    public final OneLinkPayAmountActivity activity;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onClick(View view);

    public /* synthetic */ OneLinkPayAmountActivityClickListener4(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.activity = oneLinkPayAmountActivity;
    }
}
