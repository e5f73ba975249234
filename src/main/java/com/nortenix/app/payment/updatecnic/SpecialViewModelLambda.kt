package com.nortenix.app.payment.updatecnic

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Only thisViewModel is stored; qualifier and function are constructor arguments that are never
 * kept. The screen's lazy view model: the enable-wallet one, from Koin.
 */
internal class SpecialViewModelLambda(private val thisViewModel: LifecycleOwner, qualifier: Qualifier?, function: (() -> Any?)?) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = thisViewModel.getViewModel(EnableWalletViewModel::class, null, null)
}
