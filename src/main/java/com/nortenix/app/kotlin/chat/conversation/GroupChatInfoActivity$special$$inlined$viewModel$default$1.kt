package com.nortenix.app.kotlin.chat.conversation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model for the given owner; the two null arguments mean no qualifier and no
 * construction parameters.
 */
class `GroupChatInfoActivity$special$$inlined$viewModel$default$1`(
    @JvmField val `$this_viewModel`: LifecycleOwner,
    @JvmField val `$qualifier`: Qualifier?,
    @JvmField val `$parameters`: (() -> Any?)?
) : Lambda<Any?>(0), () -> Any? {

    external fun invoke_2(): ViewModel

    external override fun invoke(): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
