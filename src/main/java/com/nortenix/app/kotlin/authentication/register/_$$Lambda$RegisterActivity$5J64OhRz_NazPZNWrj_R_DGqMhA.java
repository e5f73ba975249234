package com.nortenix.app.kotlin.authentication.register;

import androidx.lifecycle.Observer;

/**
 * Generated observer for RegisterActivity; the library must be loaded because onChanged has no
 * Java body.
 */
public final /* synthetic */ class _$$Lambda$RegisterActivity$5J64OhRz_NazPZNWrj_R_DGqMhA implements Observer {
    public final RegisterActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public /* synthetic */ _$$Lambda$RegisterActivity$5J64OhRz_NazPZNWrj_R_DGqMhA(RegisterActivity registerActivity) {
        this.f$0 = registerActivity;
    }

    @Override
    public final native void onChanged(Object obj);
}
