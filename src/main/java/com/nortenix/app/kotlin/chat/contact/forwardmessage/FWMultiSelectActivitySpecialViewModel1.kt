/*
 * Supplies the activity's lazily built view model. When the lazy delegate invokes it, it asks
 * Koin's getViewModel on the given LifecycleOwner for an FWViewModel, passing the qualifier and
 * parameters through unchanged. Extending Lambda with arity 0 and implementing Function0 lets it
 * be handed to lazy as the initializer.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FWMultiSelectActivitySpecialViewModel1(
    val thisViewModel: LifecycleOwner,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): ViewModel =
        thisViewModel.getViewModel(FWViewModel::class, qualifier, parameters as org.koin.core.parameter.ParametersDefinition?)


}
