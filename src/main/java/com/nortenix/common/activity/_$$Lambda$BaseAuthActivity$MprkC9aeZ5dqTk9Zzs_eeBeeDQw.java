package com.nortenix.common.activity;

import androidx.lifecycle.Observer;

public final class _$$Lambda$BaseAuthActivity$MprkC9aeZ5dqTk9Zzs_eeBeeDQw implements Observer {
    public final /* synthetic */ BaseAuthActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$BaseAuthActivity$MprkC9aeZ5dqTk9Zzs_eeBeeDQw(BaseAuthActivity baseAuthActivity) {
        f$0 = baseAuthActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
