package com.nortenix.app.kotlin.home

/**
 * Captures the activity so the action can run against it later.
 */
class OnOptionsItemSelectedAction1(@JvmField val activity: HomeActivity) : () -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun invoke()
}
