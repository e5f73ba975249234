package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity$lcwEzFHzln2_8_KKYyXtBY2WMIE implements View.OnClickListener {
    public final OneLinkPayAmountActivity f$0;

    // The callback body is implemented in the native library.
    static {
        // Loading a library already loaded by the same class loader does nothing, so repeating
        // this in each class costs little after the first.
        System.loadLibrary("dilates");
    }

    @Override
    public final native void onClick(View view);

    /**
     * The activity is fixed at construction; f$0 is final, so one listener instance serves only
     * that activity.
     */
    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity$lcwEzFHzln2_8_KKYyXtBY2WMIE(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
