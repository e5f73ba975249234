package com.nortenix.app.payment.profile.views

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Initializer for a lazy property. Its invoke runs only on the first read, with owner as the
 * lifecycle owner: the accounts' view model.
 */
class CoreAccountDetailActivityNewSpecialViewModel1(private val owner: LifecycleOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?) : Lambda<Any?>(0), Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        owner.getViewModel(AccountsViewModel::class, qualifier, parameters as ParametersDefinition?)
}
