package com.nortenix.app.kotlin.authentication.login;

import android.view.View;
import android.content.Intent;

public final class LoginRegisterMainActivityClickListener1 implements View.OnClickListener {
    // Read by onClick.
    public final LoginRegisterMainActivity activity;


    /**
     * The activity stored here is the only field onClick can read.
     */
    public LoginRegisterMainActivityClickListener1(LoginRegisterMainActivity loginRegisterMainActivity) {
        this.activity = loginRegisterMainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
