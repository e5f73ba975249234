package com.nortenix.app.kotlin

// Default accept action of SplashActivity.showErrorAndContinue.
class ShowErrorAndContinueAction1(@JvmField val activity: SplashActivity) : () -> Unit {
    /**
     * Acts on the activity given at construction and holds it for this object's life.
     */
    override fun invoke() {
        // Goes on with the stored app config.
        activity.validateAppVersion()
    }
}
