package com.nortenix.app.payment.profile.views;

import android.view.View;

public final class _$$Lambda$MyMoneyActivity$V7NuZ_WHppmdOiEOfqim0C8SmzI implements View.OnClickListener {
    public final MyMoneyActivity f$0;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$MyMoneyActivity$V7NuZ_WHppmdOiEOfqim0C8SmzI(MyMoneyActivity myMoneyActivity) {
        this.f$0 = myMoneyActivity;
    }

    /**
     * Calling onClick throws UnsatisfiedLinkError at call time if no matching native symbol was
     * bound.
     */
    @Override
    public final native void onClick(View view);
}
