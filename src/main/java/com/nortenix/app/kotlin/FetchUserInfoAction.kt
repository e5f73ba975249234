package com.nortenix.app.kotlin

// Action created by fetchUserInfo.
class FetchUserInfoAction(@JvmField val activity: SplashActivity) : () -> Unit {
    /**
     * Acts on the activity given at construction and holds it for this object's life.
     */
    override fun invoke() {
        // The user signs in again.
        activity.startLoginActivity()
    }
}
