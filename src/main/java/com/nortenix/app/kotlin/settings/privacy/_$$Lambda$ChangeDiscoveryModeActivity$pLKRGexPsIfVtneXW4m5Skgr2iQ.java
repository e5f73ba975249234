package com.nortenix.app.kotlin.settings.privacy;

import androidx.lifecycle.Observer;

public final class _$$Lambda$ChangeDiscoveryModeActivity$pLKRGexPsIfVtneXW4m5Skgr2iQ implements Observer {
    public final ChangeDiscoveryModeActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$ChangeDiscoveryModeActivity$pLKRGexPsIfVtneXW4m5Skgr2iQ(ChangeDiscoveryModeActivity changeDiscoveryModeActivity) {
        this.f$0 = changeDiscoveryModeActivity;
    }

    /**
     * The emitted value arrives untyped, as Object, with no cast before the native call.
     */
    @Override
    public final native void onChanged(Object value);
}
