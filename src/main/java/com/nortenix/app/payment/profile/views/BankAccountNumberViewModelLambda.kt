package com.nortenix.app.payment.profile.views

import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

/**
 * The type Bank account number view model lambda.
 *
 * @property thisViewModel
 */
internal class BankAccountNumberViewModelLambda(private val thisViewModel: LifecycleOwner,
                                            qualifier: Qualifier? = null,
                                            function: Function0<*>? = null) : Lambda<Any?>(0), Function0<Any?> {
    /** The activity's AccountsViewModel from Koin, built on the lazy delegate's first read. */
    override fun invoke(): Any? = thisViewModel.getViewModel(AccountsViewModel::class)
}
