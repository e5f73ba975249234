/*
 * Function object that, when called, asks Koin for a TransactionsHistoryViewModel bound to the
 * stored lifecycle owner.
 */
package com.nortenix.app.kotlin.base

import org.koin.core.parameter.DefinitionParameters
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TransactionsHistoryViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The parameter supplier is handed over as a function and is not evaluated here. A null
        // qualifier or null parameters are passed through as they are.
        return owner.getViewModel(TransactionsHistoryViewModel::class, qualifier, parameters)
    }
}
