package com.nortenix.app.kotlin.onelink;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$HQXXBJ6pT_dViwPwdER3IG1rn48 implements Observer {
    /**
     * An observer registered without a lifecycle keeps this activity reachable until it is removed
     * explicitly.
     */
    public final OneLinkPayAmountActivity f$0;

    // The callback body is implemented in the native library.
    static {
        System.loadLibrary("dilates");
    }

    /**
     * The value may be null when the LiveData holds null, so the body must handle a null argument.
     */
    @Override
    public final native void onChanged(Object obj);

    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity_PaymentApisKt$HQXXBJ6pT_dViwPwdER3IG1rn48(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
