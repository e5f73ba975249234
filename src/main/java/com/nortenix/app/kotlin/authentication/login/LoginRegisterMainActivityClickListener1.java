package com.nortenix.app.kotlin.authentication.login;

import android.view.View;
import android.content.Intent;

public final class LoginRegisterMainActivityClickListener1 implements View.OnClickListener {
    // Read by onClick.
    public final LoginRegisterMainActivity f$0;


    /**
     * The activity stored here is the only field onClick can read.
     */
    public LoginRegisterMainActivityClickListener1(LoginRegisterMainActivity loginRegisterMainActivity) {
        this.f$0 = loginRegisterMainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.startActivity(new Intent(this.f$0, LoginActivity.class));
    }
}
