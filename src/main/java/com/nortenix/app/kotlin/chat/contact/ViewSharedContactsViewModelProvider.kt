/*
 * Builds the ContactsViewModel for lazy use: invoke asks Koin's getViewModel for it, scoped to the
 * lifecycle owner, and passes the optional qualifier and the parameters cast to a
 * ParametersDefinition.
 */
package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewSharedContactsViewModelProvider(
    val their: LifecycleOwner,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : () -> ContactsViewModel {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ContactsViewModel =
        their.getViewModel(ContactsViewModel::class, qualifier, parameters as ParametersDefinition?)
}
