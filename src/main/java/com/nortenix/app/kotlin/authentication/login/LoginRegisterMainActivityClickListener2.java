/*
 * Click listener that opens RegisterActivity from the LoginRegisterMainActivity it holds; the
 * clicked view is not read.
 */
package com.nortenix.app.kotlin.authentication.login;

import android.view.View;
import android.content.Intent;
import com.nortenix.app.kotlin.authentication.register.RegisterActivity;

public final class LoginRegisterMainActivityClickListener2 implements View.OnClickListener {
    // Read by onClick.
    public final LoginRegisterMainActivity activity;


    /**
     * Every click opens RegisterActivity from the activity captured at construction.
     */
    public LoginRegisterMainActivityClickListener2(LoginRegisterMainActivity loginRegisterMainActivity) {
        this.activity = loginRegisterMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Starting from the activity as the Context keeps the new screen in the current task, so
        // FLAG_ACTIVITY_NEW_TASK is not needed.
        this.activity.startActivity(new Intent(this.activity, RegisterActivity.class));
    }
}
