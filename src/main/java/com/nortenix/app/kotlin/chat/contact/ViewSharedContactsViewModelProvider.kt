package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.LifecycleOwner
import com.nortenix.app.kotlin.chat.contact.viewmodel.ContactsViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Called once by lazy, on first use of the view model. qualifier and parameters may be null.
 */
class ViewSharedContactsViewModelProvider(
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
