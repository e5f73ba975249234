package com.nortenix.app.dispute.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * A no-argument callback bound to the view model, whose body runs in the native library.
 */
class LaunchLinkAccountsJobFunction(@JvmField val viewModel: DisputeViewModel): Lambda<Any?>(0),
    Function0<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?
}
