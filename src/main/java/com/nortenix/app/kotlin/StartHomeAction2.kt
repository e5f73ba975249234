/*
 * Closes the splash after StartHomeAction1, so Back doesn't return to it.
 */
package com.nortenix.app.kotlin

// Action created by SplashActivity.startHomeActivity.
class StartHomeAction2(@JvmField val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
