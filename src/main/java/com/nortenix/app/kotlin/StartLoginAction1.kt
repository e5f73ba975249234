package com.nortenix.app.kotlin
import android.content.Intent
import com.nortenix.app.kotlin.authentication.login.LoginActivity
import com.nortenix.app.kotlin.authentication.login.LoginRegisterMainActivity
import com.nortenix.app.utils.SharedPreferenceUtils

// Action created by SplashActivity.startLoginActivity.
class StartLoginAction1(@JvmField val activity: SplashActivity) : () -> Unit {
    /**
     * Acts on the activity given at construction and holds it for this object's life.
     */
    override fun invoke() {
        // Someone who signed in on this device before goes straight to the login; a new user gets
        // the login/register landing page.
        val target = if (SharedPreferenceUtils.nortenixIDAfterLogin != null) LoginActivity::class.java
        else LoginRegisterMainActivity::class.java
        activity.startActivity(Intent(activity, target))
    }
}
