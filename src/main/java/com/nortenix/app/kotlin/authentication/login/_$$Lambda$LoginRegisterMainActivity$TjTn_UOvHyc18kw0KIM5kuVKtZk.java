package com.nortenix.app.kotlin.authentication.login;

import android.view.View;

public final class _$$Lambda$LoginRegisterMainActivity$TjTn_UOvHyc18kw0KIM5kuVKtZk implements View.OnClickListener {
    // Read by the native implementation.
    public final LoginRegisterMainActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * The activity stored here is the only field the native onClick can read.
     */
    public _$$Lambda$LoginRegisterMainActivity$TjTn_UOvHyc18kw0KIM5kuVKtZk(LoginRegisterMainActivity loginRegisterMainActivity) {
        this.f$0 = loginRegisterMainActivity;
    }

    @Override
    public final native void onClick(View view);
}
