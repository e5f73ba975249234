package com.nortenix.app.kotlin.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import org.jsoup.Jsoup
import org.koin.core.qualifier.Qualifier

class TransactionsHistoryViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Resolves TransactionsHistoryViewModel for owner on each call; the parameters supplier is
        // forwarded without being invoked here.
        return Jsoup.getViewModel(owner, TransactionsHistoryViewModel::class, qualifier, parameters)
    }
}
