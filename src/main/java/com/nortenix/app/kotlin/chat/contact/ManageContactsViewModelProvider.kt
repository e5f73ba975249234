package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Passed to lazy as the initializer, so it is called once, on first use of the view model.
 * qualifier and parameters may be null.
 */
class ManageContactsViewModelProvider(
    val their: LifecycleOwner,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : () -> ContactsViewModel {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): ContactsViewModel
}
