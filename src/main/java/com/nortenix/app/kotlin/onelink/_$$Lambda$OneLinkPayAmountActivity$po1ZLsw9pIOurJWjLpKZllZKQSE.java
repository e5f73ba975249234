package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity$po1ZLsw9pIOurJWjLpKZllZKQSE implements View.OnClickListener {
    public final OneLinkPayAmountActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onClick(View view);

    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity$po1ZLsw9pIOurJWjLpKZllZKQSE(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
