/*
 * Lazy initializer for a ChipInViewModel: a lazy delegate invokes it once, and it asks Koin for
 * the view model scoped to the given owner.
 */
package com.nortenix.app.kotlin.notification

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import kotlin.jvm.internal.Lambda

import com.nortenix.app.kotlin.chip.viewmodels.ChipInViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChipInViewModelProvider (
    @JvmField val owner: LifecycleOwner,
    @JvmField val qualifier: Qualifier?,
    @JvmField val parameters: Function0<*>?

) : Lambda<ViewModel>(0), Function0<ViewModel> {
    /**
     * The parameters are held as a bare Function0 and cast to Koin's ParametersDefinition; null is
     * passed on as no parameters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel =
        owner.getViewModel(ChipInViewModel::class, qualifier, parameters as ParametersDefinition?)

}
