package com.nortenix.app.dispute.ui.main

/**
 * A suspend callback bound to the view model, whose body runs in the native library.
 */
class LaunchGetDisputeReasonsJobFunction(@JvmField val viewModel: DisputeViewModel) : suspend () -> Any? {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override suspend fun invoke(): Any?
}
