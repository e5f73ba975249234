package com.nortenix.app.dispute.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Binds one ticket code to the call, since invoke itself takes no arguments.
 */
class LaunchGetDisputeDetailsJobFunction(@JvmField val viewModel: DisputeViewModel,@JvmField val ticketCode: String): Lambda<Any?>(0),
    Function0<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?
}
