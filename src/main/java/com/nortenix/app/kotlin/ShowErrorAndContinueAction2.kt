package com.nortenix.app.kotlin

// Default reject action of SplashActivity.showErrorAndContinue.
class ShowErrorAndContinueAction2(@JvmField val activity: SplashActivity) : () -> Unit {
    /**
     * Acts on the activity given at construction and holds it for this object's life.
     */
    override fun invoke() {
        // Closes the app.
        activity.finish()
    }
}
