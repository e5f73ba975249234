/*
 * Shows the activity_login_register_main layout and attaches a click listener class, each given
 * this activity, to each of its two buttons.
 */
package com.nortenix.app.kotlin.authentication.login

import android.os.Bundle
import com.nortenix.common.activity.BaseDialogActivity
import android.view.View
import com.nortenix.app.R

class LoginRegisterMainActivity : BaseDialogActivity() {

    /**
     * The landing page: Login opens LoginActivity, Register opens RegisterActivity.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_register_main)
        // These lookups must come after setContentView, because the buttons exist only once the
        // layout is set.
        findViewById<View>(R.id.btnLogin).setOnClickListener(LoginRegisterMainActivityClickListener1(this))
        findViewById<View>(R.id.btnRegister).setOnClickListener(LoginRegisterMainActivityClickListener2(this))
    }

}
