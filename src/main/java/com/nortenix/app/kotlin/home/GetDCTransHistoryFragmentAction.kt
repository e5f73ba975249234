package com.nortenix.app.kotlin.home

/**
 * No-argument action bound to the activity and invoked without any input.
 */
class GetDCTransHistoryFragmentAction(@JvmField val activity: HomeActivity) : () -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun invoke()
}
