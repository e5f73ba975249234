package com.nortenix.app.kotlin.authentication.register;

import androidx.lifecycle.Observer;

public final /* synthetic */ class _$$Lambda$RegisterActivity$6dmeFupGj7O2TKU009frYvcvp5w implements Observer {
    public final RegisterActivity f$0;

    static {
        // The library loads once at class initialisation, before any instance can receive
        // onChanged.
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$RegisterActivity$6dmeFupGj7O2TKU009frYvcvp5w(RegisterActivity registerActivity) {
        this.f$0 = registerActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
