package com.nortenix.app.kotlin.chat.contact.forwardmessage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Zero-argument function that builds the ViewModel. Lambda arity 0 matches Function0, and the
 * qualifier and parameters may be null.
 */
class FWMultiSelectActivitySpecialViewModel1(
    val thisViewModel: LifecycleOwner,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    external override operator fun invoke(): ViewModel

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
