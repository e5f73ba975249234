/*
 * Resolves WalletViewModel through Koin on demand. The owner, the optional qualifier and the
 * optional parameter supplier are stored now and used only when invoked.
 */
package com.nortenix.app.kotlin.base

import org.koin.core.parameter.DefinitionParameters
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.nortenix.app.payment.viewmodel.WalletViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WalletViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // No caching happens here, and each call repeats the lookup.
        return owner.getViewModel(WalletViewModel::class, qualifier, parameters)
    }
}
