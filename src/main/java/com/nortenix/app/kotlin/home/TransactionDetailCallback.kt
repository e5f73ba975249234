package com.nortenix.app.kotlin.home

import com.nortenix.common.model.Result

/**
 * Handles a Result with the activity and the error action captured as public fields.
 */
class TransactionDetailCallback(
        @JvmField val activity: HomeActivity,
        @JvmField val onErrorPositiveAction: () -> Unit
) :
        (Result) -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun invoke(result: Result)
}
