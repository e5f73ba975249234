package com.nortenix.app.payment.profile.views

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Initializer for a lazy property. Its invoke runs only on the first read, with owner as the
 * lifecycle owner.
 */
class CoreAccountDetailActivityNewSpecialViewModel1(private val owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> Any?)?) : Lambda<Any?>(0), Function0<Any?> {

    external override fun invoke(): Any?

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
