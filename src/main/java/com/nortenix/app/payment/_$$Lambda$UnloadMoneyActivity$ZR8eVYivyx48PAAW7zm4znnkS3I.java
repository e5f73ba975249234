package com.nortenix.app.payment;

import android.view.View;

public final class _$$Lambda$UnloadMoneyActivity$ZR8eVYivyx48PAAW7zm4znnkS3I implements View.OnClickListener {
    public final UnloadMoneyActivity f$0;

    // The body of onClick() lives in this native library.
    static {
        // This runs once per class on first use, so the library is loaded before any onClick
        // dispatch.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UnloadMoneyActivity$ZR8eVYivyx48PAAW7zm4znnkS3I(UnloadMoneyActivity unloadMoneyActivity) {
        this.f$0 = unloadMoneyActivity;
    }

    @Override
    public final native void onClick(View view);
}
