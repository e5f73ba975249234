package com.nortenix.app.kotlin

// Action created by validateAccessToken.
class ValidateAccessTokenAction(@JvmField val activity: SplashActivity) : () -> Unit {
    /**
     * Acts on the activity given at construction and holds it for this object's life.
     */
    override fun invoke() {
        // A valid token goes on to the user info.
        activity.fetchUserInfo()
    }
}
