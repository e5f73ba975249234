package com.nortenix.app.kotlin.authentication.login;

import android.view.View;

public final class _$$Lambda$LoginRegisterMainActivity$UsFdOFze9rIZmVpjcP06sPoXI5g implements View.OnClickListener {
    // Read by the native implementation.
    public final LoginRegisterMainActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Every click goes to native code together with the activity captured at construction.
     */
    public _$$Lambda$LoginRegisterMainActivity$UsFdOFze9rIZmVpjcP06sPoXI5g(LoginRegisterMainActivity loginRegisterMainActivity) {
        this.f$0 = loginRegisterMainActivity;
    }

    @Override
    public final native void onClick(View view);
}
