package com.nortenix.app.payment.profile.views

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * The type Bank account number view model lambda.
 *
 * @property thisViewModel
 */
internal class BankAccountNumberViewModelLambda(private val thisViewModel: LifecycleOwner,
                                            qualifier: Qualifier? = null,
                                            function: Function0<*>? = null) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The lazy delegate calls this once. qualifier and function are constructor parameters only
     * and are not stored, so only thisViewModel reaches invoke.
     */
    external override fun invoke(): Any?

    companion object { init { System.loadLibrary("dilates") } }
}
