package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

public final class _$$Lambda$BaseAuthActivity$x68wUAwpq2QgNNPVlm_m4_6FblE implements Observer {
    public final /* synthetic */ BaseAuthActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$BaseAuthActivity$x68wUAwpq2QgNNPVlm_m4_6FblE(BaseAuthActivity baseAuthActivity) {
        f$0 = baseAuthActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
