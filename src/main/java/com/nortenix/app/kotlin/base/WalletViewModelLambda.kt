package com.nortenix.app.kotlin.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.nortenix.app.payment.viewmodel.WalletViewModel
import org.jsoup.Jsoup
import org.koin.core.qualifier.Qualifier

class WalletViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Resolves WalletViewModel for owner when invoked; a null qualifier is forwarded as is.
        return Jsoup.getViewModel(owner, WalletViewModel::class, qualifier, parameters)
    }
}
