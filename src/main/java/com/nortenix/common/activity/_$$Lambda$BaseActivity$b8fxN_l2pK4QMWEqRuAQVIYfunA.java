package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

public final class _$$Lambda$BaseActivity$b8fxN_l2pK4QMWEqRuAQVIYfunA implements Observer {
    public final /* synthetic */ BaseActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$BaseActivity$b8fxN_l2pK4QMWEqRuAQVIYfunA(BaseActivity baseActivity) {
        f$0 = baseActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
