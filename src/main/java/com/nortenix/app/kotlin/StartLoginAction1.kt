package com.nortenix.app.kotlin

// Action created by SplashActivity.startLoginActivity.
class StartLoginAction1(@JvmField val activity: SplashActivity) : () -> Unit {
    /**
     * Acts on the activity given at construction and holds it for this object's life.
     */
    override external fun invoke()
}
