package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class OneLinkPayAmountActivityClickListener3 implements View.OnClickListener {
    public final OneLinkPayAmountActivity activity;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The clicked view is passed in; the activity to act on comes only from activity.
     */
    @Override
    public final native void onClick(View view);

    public /* synthetic */ OneLinkPayAmountActivityClickListener3(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.activity = oneLinkPayAmountActivity;
    }
}
