package com.nortenix.app.payment.profile.views

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * The type Add bank terms conditions view model lambda.
 *
 * @property thisViewModel
 */
internal class AddBankTermsConditionsViewModelLambda(private val thisViewModel: LifecycleOwner,
                                                     qualifier: Qualifier? = null,
                                                     function: Function0<*>? = null) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The lazy delegate calls this once. qualifier and function are constructor parameters only
     * and are not stored, so invoke sees just thisViewModel.
     */
    external override fun invoke(): Any?

    companion object { init { System.loadLibrary("dilates") } }
}
