package com.nortenix.app.kotlin.home

/**
 * No-argument action bound to the activity and invoked without any input.
 */
class GetDCTransHistoryFragmentAction(@JvmField val activity: HomeActivity) : () -> Unit {

    /** The error dialog of a card transaction was closed: the loader goes away. */
    override fun invoke() {
        activity.hideLoadingDialog()
    }
}
