/*
 * Opens the home screen; startHomeActivity runs it just before StartHomeAction2 closes the splash.
 */
package com.nortenix.app.kotlin
import android.content.Intent
import com.nortenix.app.kotlin.home.HomeActivity

// Action created by SplashActivity.startHomeActivity.
class StartHomeAction1(@JvmField val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
    }
}
