package com.nortenix.app.payment.updatecnic

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Only thisViewModel is stored; qualifier and function are constructor arguments that are never
 * kept.
 */
internal class SpecialViewModelLambda(private val thisViewModel: LifecycleOwner, qualifier: Qualifier?, function: (() -> Any?)?) : Lambda<Any>(0), Function0<Any> {
    external override fun invoke(): Any

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
